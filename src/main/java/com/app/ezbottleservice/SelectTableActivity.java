/*
 * Loads the deals for one venue on its deal date and lists them. onCreate decodes the venue from
 * the VENUEOBJ JSON extra and posts its ID and date as task 1. onTaskComplete parses the reply
 * and, when the status is TRUE, replaces the deal list and attaches a new adapter backed by that
 * field.
 */
package com.app.ezbottleservice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPost;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectTableActivity extends AppCompatActivity implements View.OnClickListener,
AsyncTaskCompleteListener {

	ListView listView_deal;
	
	/**
	 * Starts empty, so the adapter counts zero until a successful reply replaces the list.
	 */
	private ArrayList<GetDealResPOJO.DEAL> dealList = new ArrayList<GetDealResPOJO.DEAL>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_table);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		VenuePOJO pojo = new Gson().fromJson(getIntent().getStringExtra("VENUEOBJ"),VenuePOJO.class);
	
		listView_deal = (ListView) findViewById(R.id.listView_deal);
		
		// String concatenation turns a null deal date into the text "null" instead of throwing.
		String datestr = ""+pojo.getDealDate();
		JSONObject body = new JSONObject();
		try {
			body.put("VenueID", pojo.getID());
			body.put("Date", datestr);
			// Task id 1 selects the matching case in onTaskComplete.
			CustomAsynTaskJSonPost asyncRequest = new CustomAsynTaskJSonPost(
					SelectTableActivity.this, 1, "Loading...\t" ,
					"http://service.example/NewVersion/2.7/webservice/list.php?action=getDeal", body);
			asyncRequest.execute("");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	
	@Override
	public void onTaskComplete(String result, int taskId) {
		// The task reports failure with the literal string Exception, so any other text is treated
		// as a JSON reply.
		if(!"Exception".equals(result)){
			switch (taskId) {
			case 1:
				GetDealResPOJO getDealResPOJO = new Gson().fromJson(result,GetDealResPOJO.class); 
				// Any status other than TRUE, in any letter case, keeps the previous list and
				// adapter.
				if(getDealResPOJO.getStatus().equalsIgnoreCase("TRUE")){
					dealList = getDealResPOJO.getDeal();
					listView_deal.setAdapter(new MyDealAdapter());
				}
				break;
				
			default:
				break;
			}	
		}
	}
	
	class MyDealAdapter extends BaseAdapter{
		LayoutInflater inflate;
		public MyDealAdapter() {
			inflate = getLayoutInflater();
		}
		@Override
		public int getCount() {
			// Reads the activity field on every call, so the count follows whichever list was
			// assigned before the adapter was set.
			return dealList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return dealList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			View view;
				// A new row view is inflated, without a parent, for every call.
				view = inflate.inflate(R.layout.row_select_table, null);
				Log.v("hi....", "getview...");
			return view;
		}
		
		
		class ViewHolder{
		}
	}
}
