/*
 * Lists the "Planning" events of one city and lets the user open a venue's map or its service
 * profile. InitUI posts a JSON request as task 1; onTaskComplete parses the reply with Gson into
 * resPojo and, when its status is "TRUE" ignoring case, fills the ListView through
 * ResultListAdapter. Tapping a row's second image starts MapDetailNewActivity with the venue's
 * coordinates, and tapping the venue image asks HomeFragment.homeFragment to add the service
 * profile screen. linMainBottle stays disabled from newInstance until onDestroy, which also resets
 * the title and AppUtil.TAB1_NAME to "Select City".
 */
package com.app.ezbottleservice.fragment.eventplan2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.MapDetailNewActivity;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.BottleServiceFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

public class PhotoByCityEventPlanningFragment2 extends BaseContainerFragment implements View.OnClickListener, AsyncTaskCompleteListener
{
	/**
	 * Taken from BottleServiceFragment, so this screen's log lines appear under that class's name.
	 */
	private static String TAG = BottleServiceFragment.class.getSimpleName();
	private static String MODULE = "";
	private LinearLayout linMainBottle;
	/**
	 * Captured in onCreate; onCreateView reads it for the font, so it relies on onCreate having
	 * run first.
	 */
	private Context mCotext;
	Typeface typeface;
	/**
	 * The last parsed reply; the venue image click reads the chosen item from it by position.
	 */
	GetPhotoByCityResPOJO resPojo; 
	/**
	 * Used as the action bar title and passed on with the selected venue; cityIDString is what the
	 * request sends as "city".
	 */
	private String cityString = "";
	private String cityIDString = "";
	ListView listView_photobycity;
	
	public static Fragment newInstance(String cityString, String cityId, LinearLayout linm)
	{
		PhotoByCityEventPlanningFragment2 fragment = new PhotoByCityEventPlanningFragment2();
		fragment.cityString = cityString;
		fragment.cityIDString = cityId;
		fragment.linMainBottle = linm;
		ApplicationClass.enableDisableViewGroup(linm,false);
		return fragment;
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		if(linMainBottle != null)
		{
			ApplicationClass.enableDisableViewGroup(linMainBottle,true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select City");
			AppUtil.TAB1_NAME = "Select City";
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		mCotext = getActivity();
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(""+cityString);
		((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
		
		// The ""+ concatenation turns a null city name into the text "null"; the title set just
		// above uses the same form.
		AppUtil.TAB1_NAME = ""+cityString;
	}


	/** 
	 * It  initialize the screen & ui with care from scratch.
	 * */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		typeface = Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
		View viewMain = inflater.inflate(R.layout.fragment_photobycity_photography, null);

		if(viewMain != null)
		{
			InitUI(viewMain);
		}

		return viewMain;
	}
	
	/*
	 * @scope: init UI all resource use in appliction
	 */
	private void InitUI(View viewMain) 
	{
		MODULE="InitUI";Log.i(TAG, MODULE);
		// init all view

		try 
		{
			listView_photobycity = (ListView)viewMain.findViewById(R.id.listView_photobycity);
			// The body carries skip 0, type "Planning", totalRecords 100 and the city id; the 1
			// given to the task is the id that onTaskComplete switches on.
			JSONObject json = new JSONObject();
			json.put("skip",0);
			json.put("type", "Planning");
			json.put("totalRecords",100);
			json.put("city",cityIDString);
			CustomAsynTaskJSonPostFRAGMENT getListByCityTask = new CustomAsynTaskJSonPostFRAGMENT(this, 1,"Loading...","https://venueplanner.example/NewVersion/2.7/webservice/list.php?action=GetEventByCity",json);
			
			// The request runs asynchronously, so the list stays empty until onTaskComplete sets
			// an adapter.
			getListByCityTask.execute("");
		} 
		catch (Exception e) 
		{
			Log.e(TAG,MODULE + " error "+e.toString());
		}
	}

	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		}
		
	}


	@Override
	public void onTaskComplete(String result, int taskId) {
		if(result != "Exception"){
			
			switch(taskId)
			{
			case 1:
				try
				{
					Gson gson = new Gson();
					resPojo = gson.fromJson(result,GetPhotoByCityResPOJO.class);
					// For any status other than "TRUE", no adapter is set and the list stays
					// empty; null and parse errors are caught and printed, with the same outcome.
					if(resPojo.getStatus().equalsIgnoreCase("TRUE"))
					{
						listView_photobycity.setAdapter(new ResultListAdapter(resPojo.getResult()));
					}
				}
				catch(NullPointerException npe){
					npe.printStackTrace();
				}
				catch(Exception e){
					e.printStackTrace();
				}
				break;
			}
			
			
		}
		
	}
	/**
	 * Binds each ResultObj to a row_list_photolist row; getItemId is just the position.
	 */
	public class ResultListAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		ImageLoader imageLoader;
		DisplayImageOptions options;
		ViewGroup container;
		ArrayList<GetPhotoByCityResPOJO.ResultObj>resultObj;
	
		public ResultListAdapter(ArrayList<GetPhotoByCityResPOJO.ResultObj>resultObj) {
			this.resultObj = resultObj;
			imageLoader = ApplicationClass.getImageLoader(getActivity());
			options = ApplicationClass.getOption(R.drawable.default_img);
		}

		@Override
		public int getCount() {
			return resultObj.size();
		}

		@Override
		public Object getItem(int position) {
			return resultObj.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			

			ViewHolder holder;

			// A row is inflated and its views looked up only when the list has none to recycle;
			// the font is set once at that point, and the holder kept in the tag serves every
			// later reuse.
			if (convertView == null) {

				holder = new ViewHolder();

				mInflater = LayoutInflater.from(getActivity());
				convertView = mInflater.inflate(R.layout.row_list_photolist,
						null);

				holder.textView1 = (TextView) convertView
						.findViewById(R.id.textView1);
				holder.imageView1 = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder.imageView2 = (ImageView) convertView
						.findViewById(R.id.imageView2);
				holder.textView2 = (TextView) convertView
						.findViewById(R.id.textView2);
				holder.textView1.setTypeface(typeface);
				holder.textView2.setTypeface(typeface);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Company and event names are joined with two spaces, so company "A" and event "B"
			// show as "A  (B)".
			holder.textView1.setText(resultObj.get(position).getCompanyName()+"  ("+resultObj.get(position).getEventName()+")");
			
			
			// The empty-text branch matters because rows are recycled: without it, a row with no
			// rate would keep the previous row's price. A rate of "150" shows "Package Price
			// :$150".
			if(resultObj.get(position).getRate() != null && resultObj.get(position).getRate().length()>0){
				holder.textView2.setText("Package Price :$"+resultObj.get(position).getRate());
			}else{
				holder.textView2.setText("");
			}
			
			
			imageLoader.displayImage(resultObj.get(position).getVenueIcon(), holder.imageView1, options);
			// Listeners are set again on every bind, so a recycled row acts on its current
			// position and not the one it was first built for.
			holder.imageView2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(), MapDetailNewActivity.class);
					i.putExtra("LAT", resultObj.get(position).getLatitude());
					i.putExtra("LNG", resultObj.get(position).getLongitude());
					startActivity(i);
				}
			});
			holder.imageView1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Looks the item up in resPojo's result list rather than the adapter's own
					// list, and passes linMainBottle and the city name on to the next screen.
					HomeFragment.homeFragment.addServiceProfileEventPlanning2(linMainBottle,resPojo.getResult().get(position),cityString);
				}
			});

			

			return convertView;
		}

		/**
		 * Caches the row's views so findViewById runs only once per inflated row.
		 */
		public class ViewHolder {
			TextView textView1;
			ImageView imageView1,imageView2;
			TextView textView2;
		}
	
	}

}
