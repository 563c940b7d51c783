/*
 * Lets the user pick a city from a server-supplied list and a date from a calendar, then returns
 * both to the calling activity. onCreate starts the city fetch as task 1 and shows the device's
 * current locality. onTaskComplete parses the reply with Gson into the nested city types and
 * installs an adapter whose per-row flags keep a single row checked. Row taps copy the chosen name
 * and id into fields, and the done menu action checks them with the calendar's date before
 * finishing with RESULT_OK and extras. Tapping the current-location text instead returns RESULT_OK
 * with no extras.
 */
package com.app.ezbottleservice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CalendarView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskGet;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationPickActivity extends AppCompatActivity implements AsyncTaskCompleteListener{

	private String Tag = LocationPickActivity.class.getSimpleName();
	private static String ModuleTag = "";

	ListView listView_location_pick;
	Typeface typeface;

	MyStateAdapter mystateadapter;
	/**
	 * Stays empty until a row is tapped; the done action treats the empty value as "no city
	 * chosen" and shows the city dialog.
	 */
	private String cityname = "";
	private String cityid;
	CalendarView calendarView1;
	/**
	 * Calendar date read once in onCreate; the done action rejects any later pick whose formatted
	 * date falls before it.
	 */
	long mDate;
	/**
	 * Assigned only when the city fetch succeeds; row taps index into it by position, so it must
	 * hold the same list, in the same order, that the adapter shows.
	 */
	ArrayList<StateResPojo.StatesPojo> cityList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_pick);

		listView_location_pick=(ListView)findViewById(R.id.listView_location_pick);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Reserve Tonight");

		typeface=Typeface.createFromAsset(getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
		// Task id 1 routes the reply to the only case in onTaskComplete; the list stays empty
		// until that reply arrives.
		new CustomAsynTaskGet(LocationPickActivity.this, 1, "Loading...",
				"http://api.example/NewVersion/2.7/webservice/list.php?action=GetCity")
		.execute(new String[] {""});


		TextView textView1_curloc = (TextView)findViewById(R.id.textView1_curloc);
		calendarView1 = (CalendarView)findViewById(R.id.calendarView1);
		Log.e(getClass().getName(),  " date :"+	calendarView1.getDate());

		Log.e(getClass().getName(),  ""+calendarView1.getDate());
		mDate = calendarView1.getDate();

		try{
			// Reverse-geocodes the stored coordinates to at most one address; if none comes back,
			// the text view keeps its layout text, and an IOException is printed so the screen
			// still loads.
			ApplicationClass.getState(LocationPickActivity.this);
			Geocoder gcd = new Geocoder(LocationPickActivity.this, Locale.getDefault());
			List<Address> addresses = gcd.getFromLocation(ApplicationClass.current_latitude,  ApplicationClass.current_longitude, 1);

			if (addresses.size() > 0)
			{
				textView1_curloc.setText("Current Location : "+addresses.get(0).getLocality());
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		textView1_curloc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Stores the literal string "null" as the state and returns RESULT_OK without an
				// intent, so the caller gets no city_name, city_id or date_name.
				ApplicationClass.setState("null", LocationPickActivity.this);
				setResult(Activity.RESULT_OK);
				LocationPickActivity.this.onBackPressed();
			}
		});
		listView_location_pick.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Updates the check marks first, then copies the tapped city's name and id; the
				// position maps straight into cityList because the adapter shows that list in
				// order.
				mystateadapter.toggleinfo(position);
				cityname = cityList.get(position).getCityName();
				cityid = cityList.get(position).getCityID();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.location_pick, menu);
		return true;
	}
	private void rightAction() {
		onBackPressed();
	}
	private void leftAction(View imageButton_left) {
		onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id){

		case android.R.id.home :
			onBackPressed();
			break ;
		case R.id.action_done_location :
			ModuleTag = "action_done_location";

			try {
				// Both dates pass through ConstUtil.getDateFormat, so the comparison uses whatever
				// precision it yields; if it keeps only the day, the opening day passes through
				// equals and any earlier day fails.
				Date myDate = ConstUtil.getDateFormat(mDate);
				Log.e(Tag,ModuleTag+" myDate "+myDate);
				// A city is required before the date is checked at all; without one, only the city
				// dialog appears.
				if(!cityname.equalsIgnoreCase("")){
				long newmDate = calendarView1.getDate();
				Date getfinalDate = ConstUtil.getDateFormat(newmDate);
					Log.e(Tag,ModuleTag+" getfinalDate "+getfinalDate);
					if(getfinalDate.after(myDate) || getfinalDate.equals(myDate)){
						System.out.println(Tag+" condition true "+ModuleTag );

						Intent resultIntent = new Intent();
						resultIntent.putExtra("city_name", cityname);
						resultIntent.putExtra("city_id", cityid);
						// date_name carries the calendar's raw millisecond value, not the
						// formatted Date used for the check.
						resultIntent.putExtra("date_name", newmDate);
						setResult(Activity.RESULT_OK, resultIntent);
						LocationPickActivity.this.onBackPressed();
					}else{
						ConstUtil.alertdialogWithOK(LocationPickActivity.this,getResources().getString(R.string.dialog_title_txt),getResources().getString(R.string.date_select_dialog_msg));
					}

				}else{
					ConstUtil.alertdialogWithOK(LocationPickActivity.this,getResources().getString(R.string.dialog_title_txt),getResources().getString(R.string.city_select_dialog_msg));
				}
			} catch (Exception e) {

			}

			break ;

		default :
			return super.onOptionsItemSelected(item);

		}
		return true;
	}

	public void onTaskComplete(String result, int taskId) {
		// Only task 1 is handled, and only a reply whose Status is "TRUE" (any case) replaces the
		// list; any other reply leaves the screen as it was.
		if(result!="Exception"){
			switch (taskId) {
			case 1:
				try{

					JSONObject json = new JSONObject(result);
					if(json.getString("Status").equalsIgnoreCase("TRUE")){

						StateResPojo stateresponsepojo = new Gson().fromJson(result, StateResPojo.class);

						cityList = stateresponsepojo.getStates();
						// getStates returns the same list object both times, so cityList and the
						// adapter share one list and click positions line up.
						mystateadapter = new MyStateAdapter(stateresponsepojo.getStates(),LocationPickActivity.this);
						listView_location_pick.setAdapter(mystateadapter);
					}

				}catch(JSONException e){
					e.printStackTrace();
				}
				break;
			}
		}
	}



	/**
	 * Gson target for the city reply: the JSON keys Status and States fill the same-named fields,
	 * and each entry carries CityID, CityName and StatesCode.
	 */
	private class StateResPojo {
		private String Status;
		private ArrayList<StatesPojo> States;
		public StateResPojo() {
			States = new ArrayList<StateResPojo.StatesPojo>();
		}
		public String getStatus() {
			return Status;
		}
		public void setStatus(String status) {
			Status = status;
		}
		public ArrayList<StatesPojo> getStates() {
			return States;
		}
		public void setStates(ArrayList<StatesPojo> states) {
			States = states;
		}

		private class StatesPojo{
			private String CityID;
			private String CityName;
			private String StatesCode;
			public StatesPojo() {
			}
			public String getCityID() {
				return CityID;
			}
			public void setCityID(String cityID) {
				CityID = cityID;
			}
			public String getCityName() {
				return CityName;
			}
			public void setCityName(String cityName) {
				CityName = cityName;
			}
			public String getStatesCode() {
				return StatesCode;
			}
			public void setStatesCode(String statesCode) {
				StatesCode = statesCode;
			}
		}
	}

	public class ViewHolderM {
		CheckedTextView checkedTextView1;
	}
	/**
	 * Keeps one Boolean per city in mboolArrList, parallel by index to stateList, and binds each
	 * row's checked state from it.
	 */
	public class MyStateAdapter extends BaseAdapter {
		ArrayList<StateResPojo.StatesPojo> stateList;
		LayoutInflater mInflater;
		int adapterFrom;
		ArrayList<Boolean> mboolArrList;
		boolean myboolvalue =false;
		Activity mactivity;
		ViewGroup container; 
		public MyStateAdapter(ArrayList<StateResPojo.StatesPojo> list,Activity locationPickActivity) {
			this.stateList = list;
			mInflater = LayoutInflater.from(LocationPickActivity.this);

			mactivity = locationPickActivity;
			setbooleanvalue();

		}


		/**
		 * Adds one false per city so mboolArrList.get(position) in getView is valid for every row.
		 */
		private void setbooleanvalue(){
			mboolArrList = new ArrayList<Boolean>() ;
			for(int i=0;i<stateList.size();i++){
				mboolArrList.add(i, false);
			}
		}

		// Marks only the given row as checked and refreshes the list
		public void toggleinfo(int position) {

			// Each flag is replaced by a remove and an insert at the same index, which keeps the
			// list's size and order; with three cities and position 1 the flags become false,
			// true, false.
			for(int j=0;j<stateList.size();j++){

				if(j==position){

					mboolArrList.remove(position);
					mboolArrList.add(position, true); 
				}else{
					mboolArrList.remove(j);
					mboolArrList.add(j, false); 
				}


			}

			// runOnUiThread runs the refresh at once when called on the UI thread, as it is from
			// the item click listener.
			mactivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					notifyDataSetChanged();
				}
			});


		}





		public int getCount() {
			return stateList.size();
		}

		public Object getItem(int position) {
			return stateList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			Log.e(getClass().getSimpleName(), "getview......");

			ViewHolderM holder;

			// A row is inflated only when no recycled view is offered, and its CheckedTextView is
			// cached in a ViewHolderM tag so reused rows skip findViewById.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.list_city_item , null);
				holder = new ViewHolderM();
				holder.checkedTextView1 = (CheckedTextView) convertView
						.findViewById(R.id.checkedTextView1);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolderM) convertView.getTag();
			}

			// Typeface, text and checked state are all set on every bind because a recycled row
			// still shows the previous city's values.
			holder.checkedTextView1.setTypeface(typeface);
			holder.checkedTextView1.setText(stateList.get(position).getCityName());
			holder.checkedTextView1.setChecked(mboolArrList.get(position));

			return convertView;
		}

	}
}
