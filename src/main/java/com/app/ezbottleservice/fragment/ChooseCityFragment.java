/*
 * Lets the user pick a city from a list fetched from a web service, then hands that city to the
 * home fragment to open its venue list. InitUI starts a GET whose response comes back through
 * onTaskComplete as task 1, which fills cityList and the MyStateAdapter. A row tap stores the city
 * name and ID and calls searchCityDone. The calendar helpers post venue-month requests as task 2;
 * the result either colors deal dates on a CaldroidFragment or clears the dates colored last time,
 * which are kept in mLastdateStrARlist. While the fragment lives, the layout passed to newInstance
 * stays disabled and the action bar title and AppUtil.TAB1_NAME name the city picker.
 */
package com.app.ezbottleservice.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.StateResPojo;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.pojo.VenueResPojo;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskGetFRAGMENT;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCityFragment extends BaseContainerFragment implements AsyncTaskCompleteListener, View.OnClickListener {

	private static String TAG = ChooseCityFragment.class.getSimpleName(); 
	/**
	 * Static and shared by every instance; each method that logs with it overwrites it, so log
	 * lines show whichever method last set it.
	 */
	private static String MODULE = "";
	
	private Context mCotext;
	Typeface typeface;
	
	ListView listView_location_pick;
	/**
	 * Both stay unset until a row is tapped; searchCityDone treats an empty cityname as no city
	 * chosen.
	 */
	private String cityname = "", cityid;
	/**
	 * False until the first Caldroid onChangeMonth callback, so that first callback sends no
	 * request; nothing shown sets it back to false.
	 */
	private boolean monthchangeflag = false;
	MyStateAdapter mystateadapter;
	private LinearLayout calendarViewParent = null;
	
	CaldroidFragment caldroidFragment;
	private Button btnSearchcity;
	
	long mDate;
	long mfinaldatelong;
	Date mfinaldateselect;
	
	
	/**
	 * Dates colored by the last successful venue-month response, kept so a later failed response
	 * can clear exactly those colors.
	 */
	private ArrayList<Date> mLastdateStrARlist = new ArrayList<Date>();
	private LinearLayout linMainChoosecity;
	
	ArrayList<StateResPojo.StatesPojo> cityList;
	private LinearLayout linMainIntroducation;
	
	/**
	 * Disables the caller's layout before returning, and stores it on the instance so onDestroy
	 * can enable it again.
	 */
	public static Fragment newInstance(LinearLayout linMain) {

		ChooseCityFragment cityfrag = new ChooseCityFragment();
		ApplicationClass.enableDisableViewGroup(linMain, false);
		cityfrag.linMainIntroducation = linMain;
		return cityfrag;
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes what newInstance and onCreate changed: re-enables the layout and puts back the
		// previous title and tab name.
		if(linMainIntroducation != null){
			ApplicationClass.enableDisableViewGroup(linMainIntroducation, true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Introducation");
			AppUtil.TAB1_NAME = "Introducation";
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept as the fragment's Context; onCreateView, the adapter and the dialogs all rely on it
		// being set here before the view is built.
		mCotext = getActivity();
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select City");
		AppUtil.TAB1_NAME = "Select City";
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View viewMain;
		// Obtain handles to UI objects
		typeface = Typeface.createFromAsset(mCotext.getAssets(),
				"AVENIR LT 65 MEDIUM_0.TTF");
		viewMain = inflater.inflate(R.layout.fragment_choose_city,
				null);
		if (viewMain != null) {
			InitUI(viewMain);
		}
		return viewMain;
	}

	private void InitUI(View viewMain) {
		MODULE = "InitUI";
		Log.i(TAG, MODULE);
		try {
			calendarViewParent = (LinearLayout) viewMain.findViewById(R.id.calendar1);
			// The calendar container and the search button start hidden, so after this a row tap
			// is the way to trigger searchCityDone.
			calendarViewParent.setVisibility(View.GONE);
			// mDate is the time of view creation, and it is what searchCityDone passes on as the
			// chosen date.
			mDate = Calendar.getInstance().getTimeInMillis();
			listView_location_pick = (ListView) viewMain.findViewById(R.id.listView_location_pick);
			listView_location_pick.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The highlight flag is set before the city fields are read, then the search
					// runs right away using the tapped city.
					mystateadapter.toggleinfo(position);
					 cityname = cityList.get(position).getCityName();
				     cityid  = cityList.get(position).getCityID();
	                 searchCityDone();
				}
			});
			
			linMainChoosecity = (LinearLayout) viewMain.findViewById(R.id.linMainChooseCity);
			btnSearchcity = (Button) viewMain.findViewById(R.id.btnSearch_city);
			btnSearchcity.setVisibility(View.GONE);
			btnSearchcity.setOnClickListener(this);
			
			// Task id 1 is how onTaskComplete knows this response is the city list.
			new CustomAsynTaskGetFRAGMENT(this, 1, "Loading...",
				          "http://venues.example/NewVersion/2.7/webservice/list.php?action=GetCity").execute(new String[] {""});
			 
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error " + e.toString());
		}
	}
	
	private void webservicecitycall() {
		try {
			String mLastDate = ConstUtil.getLastDateOfMonth(Calendar.getInstance());
			Log.e(TAG, MODULE+" mLastDate :"+mLastDate);
			Calendar c = Calendar.getInstance();
			int yy = c.get(Calendar.YEAR);
			int mm = c.get(Calendar.MONTH);
			int dd = c.get(Calendar.DATE);
			// Calendar.MONTH is zero-based, so a MONTH of 2 and a DATE of 5 give "yyyy-3-5"; parts
			// are not zero-padded.
			String startdatestr = yy+"-"+(mm+1)+"-"+dd;
			Log.e(TAG, MODULE+" mLastDatestartdatestr :"+startdatestr);
			if(!startdatestr.equals("") && !mLastDate.equals("")){
				JSONObject json = new JSONObject();
				json.put("latitude", "34.101282");
				json.put("longitude", "-118.3285841");
				json.put("radius", "20000");
				json.put("skip", "0");
				json.put("totalRecords", "500");
				json.put("currentmonth", mLastDate);
				json.put("startcurrentmonth", startdatestr);
				// Unlike updatemonthwebservicecall, this request also sends the selected city ID,
				// so it needs cityid to be set.
				json.put("city", cityid);	
		    	new CustomAsynTaskJSonPostFRAGMENT(this, 2, "Loading...",
				        "http://venues.example/NewVersion/2.7/webservice/list.php?action=GetVenueMonth", json, false).execute(new String[] {""});
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void calenderviewselectedmethod() {
		
		mDate = Calendar.getInstance().getTimeInMillis();
		
		// Builds a new Caldroid calendar for the current month and replaces whatever is in the
		// calendar1 container; the listener is attached after the transaction is committed.
		caldroidFragment = new CaldroidFragment();
		Bundle args = new Bundle();
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based and one is added before it is passed to Caldroid.
		args.putInt("month", cal.get(Calendar.MONTH) + 1);
		args.putInt("year", cal.get(Calendar.YEAR));
		args.putBoolean("squareTextViewCell", false);

		caldroidFragment.setArguments(args);
		
		FragmentManager fragManager = ((FragmentActivity) mCotext).getSupportFragmentManager();
		FragmentTransaction t = fragManager.beginTransaction();
		t.replace(R.id.calendar1, caldroidFragment);
		t.commit();

		// Setup listener
		final CaldroidListener listener = new CaldroidListener() {

			@Override
			public void onSelectDate(Date date, View view) {
				try {
					mfinaldatelong = date.getTime();
					Log.e(TAG, "mfinaldatelong  "+mfinaldatelong);
					// Clearing first keeps exactly one date selected; refreshView redraws the grid
					// with the new selection.
					caldroidFragment.clearSelectedDates();
					caldroidFragment.setSelectedDate(date);
					caldroidFragment.refreshView();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onChangeMonth(int month, int year) {
				String text = "month: " + month + " year: " + year;
				// The first call comes from the initial display, not from the user
				if(monthchangeflag){
					// A zero month or year is skipped, so no request is built from it.
					if(month != 0 && year != 0)
					nextpreviousBtnCall(month, year);
				}
				monthchangeflag = true;
			}

			@Override
			public void onLongClickDate(Date date, View view) {
			}

			@Override
			public void onCaldroidViewCreated() {
				if (caldroidFragment.getLeftArrowButton() != null) {
				}
			}

		};
		caldroidFragment.setCaldroidListener(listener);
	}

	private void nextpreviousBtnCall(int month, int year) {
		try {
			String mLastDate, mFirstDate;
			Calendar _calendar = Calendar.getInstance();
			// Calendar.set changes the year, month and day but keeps the current time of day; any
			// day inside the month gives the date helpers a calendar within that month.
			_calendar.set(year, month, 5);
			mLastDate = ConstUtil.getLastDateOfMonth(_calendar);
			Log.e(TAG, MODULE+" mLastDate :"+mLastDate);
			mFirstDate = ConstUtil.getFirstDateOfMonth(_calendar);
			Log.e(TAG, MODULE+" mFirstDate :"+mFirstDate);
			// A request is sent only when both boundary strings are non-empty.
			if(!mLastDate.equals("") && !mFirstDate.equals("")){
				updatemonthwebservicecall(mLastDate,mFirstDate);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void updatemonthwebservicecall(String mLastDate,String mFirstDate) {
		try {
			JSONObject json = new JSONObject();
			json.put("latitude", "34.101282");
			json.put("longitude", "-118.3285841");
			json.put("radius", "20000");
			json.put("skip", "0");
			json.put("totalRecords", "500");
			json.put("currentmonth", mLastDate);	
			json.put("startcurrentmonth", mFirstDate);
	    	// Posts under task id 2, the same id as webservicecitycall, so both responses are
	    	// handled by the calendar-coloring branch.
	    	new CustomAsynTaskJSonPostFRAGMENT(this, 2, "Loading...",
			        "http://venues.example/NewVersion/2.7/webservice/list.php?action=GetVenueMonth", json, false).execute(new String[] {""});
			
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSearch_city:
			searchCityDone();
			break;
		}
	}
 
	
	private void searchCityDone() {
		try {
			Date myDate = ConstUtil.getDateFormat(mDate);
			Log.v(TAG, MODULE+" myDate "+myDate);
			// An empty city name, meaning no row has been tapped, shows the choose-a-city dialog
			// instead of moving on.
			if(!cityname.equalsIgnoreCase("")){
				Date getfinalDate = ConstUtil.getDateFormat(mDate);
				Log.v(TAG, MODULE+" getfinalDate "+getfinalDate);
				if(getfinalDate.after(myDate) || getfinalDate.equals(myDate)){
					 System.out.println(TAG +" condition true cityname "+cityname);
					 // Goes through the static HomeFragment.homeFragment reference, passing the
					 // city, its ID, mDate and this fragment's root layout.
					 HomeFragment.homeFragment.addVenueListFragment(cityname, cityid, mDate, linMainChoosecity);
				} else {
					ConstUtil.alertdialogWithOK(mCotext, getResources().getString(R.string.dialog_title_txt), getResources().getString(R.string.date_select_dialog_msg));
				}
			} else {
				ConstUtil.alertdialogWithOK(mCotext, getResources().getString(R.string.dialog_title_txt), getResources().getString(R.string.city_select_dialog_msg));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	
	@Override
	public void onTaskComplete(String result, int taskId) {
		if (result != "Exception") {
			switch (taskId) {
			case 1: {
				try {			
					// The status field is read with a plain JSONObject before Gson maps the whole
					// response into StateResPojo.
					JSONObject json = new JSONObject(result);
					if (json.getString("Status").equalsIgnoreCase("TRUE")) {
						
						Gson gson = new Gson();
						StateResPojo resPojo =  gson.fromJson(result, StateResPojo.class);
						 cityList = resPojo.getStates();
						 // cityList and the adapter hold the same list returned by getStates, so
						 // row positions in the click handler line up with adapter rows.
						 mystateadapter = new MyStateAdapter(resPojo.getStates(), mCotext);
						 listView_location_pick.setAdapter(mystateadapter);
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}		
				break;
			}		
			case 2: {
				try {			
					Gson gson = new Gson();				
					VenueResPojo venueResPojo = gson.fromJson(result, VenueResPojo.class);
					if (venueResPojo != null && venueResPojo.getStatus().equalsIgnoreCase("TRUE")) {
						 ArrayList<VenuePOJO> mdealaray = venueResPojo.getVenue();
						selectdealsetincalendaar(mdealaray);
						
					} else {
						  // On a failed or non-TRUE response, the dates colored last time are
						  // cleared and the record is reset to empty, so a second failure clears
						  // nothing.
						  if(mLastdateStrARlist == null){
							  mLastdateStrARlist = new ArrayList<Date>();
						  }
						  setClearResourceForDates(mLastdateStrARlist);
						  mLastdateStrARlist = new ArrayList<Date>();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}		
				break;
			}			
			default:
				break;
			}
		}
	}

		
	private void selectdealsetincalendaar(
			ArrayList<VenuePOJO> mdealaray) {
		try {
			Log.v(TAG, " mdealaray.size() "+ mdealaray.size());
			ArrayList<Date> mdateStrARlist = new ArrayList<Date>();
			// Replaced before the loop, so it lists only this response's dates; both lists get the
			// same converted date for each venue.
			mLastdateStrARlist = new ArrayList<Date>();
			if (mdealaray != null) {
				for (int i = 0; i < mdealaray.size(); i++) {
					mdateStrARlist.add(ConstUtil.getDealDateConvertdateformat(mdealaray.get(i).getDealDate()));
					mLastdateStrARlist.add(ConstUtil.getDealDateConvertdateformat(mdealaray.get(i).getDealDate()));
				}
				setCustomResourceForDates(mdateStrARlist);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void setCustomResourceForDates(ArrayList<Date> mdateStrARlist) {
		try {
			Log.v(TAG, " mdealaray.size() "+ mdateStrARlist.size());
			for(int i=0; i< mdateStrARlist.size(); i++){
				if(caldroidFragment != null){
					caldroidFragment.setTextColorForDate(R.color.orange, mdateStrARlist.get(i));
				}
			}
			// The calendar is redrawn once after all dates are colored rather than once per date;
			// any exception is caught and printed.
			caldroidFragment.refreshView();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	private void setClearResourceForDates(ArrayList<Date> mdateStrARlist) {
		try {
			Log.v(TAG, " mdealaray.size() "+ mdateStrARlist.size());
			for(int i=0; i< mdateStrARlist.size(); i++){
				if(caldroidFragment != null){
					// Removes the custom text color from each date that setCustomResourceForDates
					// colored earlier.
					caldroidFragment.clearTextColorForDate(mdateStrARlist.get(i));
				}
			}
			caldroidFragment.refreshView();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	 /**
	  * Holds the three row views in the row's tag so recycled rows skip findViewById.
	  */
	 public class ViewHolderM {
			TextView cityNm;
			ImageView cityImg;
			TextView stateNm;
		}
	 
	 	public class MyStateAdapter extends BaseAdapter{

		    ArrayList<StateResPojo.StatesPojo> stateList;
		    LayoutInflater mInflater;
		    Context mactivity;
		    boolean myboolvalue  = false;
			/**
			 * One flag per city at the same index as stateList; setbooleanvalue starts them all
			 * false.
			 */
			ArrayList<Boolean> mboolArrList;
			ViewGroup container;
			int adapterFrom;
			private ImageLoader imageLoader;

		    public MyStateAdapter(ArrayList<StateResPojo.StatesPojo> list,Context mContext) {
		        
		    	stateList = list;
		        mInflater = LayoutInflater.from(mContext);
		        mactivity = mContext;
		        imageLoader = ApplicationClass.getImageLoader(mactivity);
		        setbooleanvalue();
		    }
		    private void setbooleanvalue() {
				mboolArrList = new ArrayList<Boolean>();
				for(int i=0; i<stateList.size(); i++){
					mboolArrList.add(i, false);
				}		
				
			}
		    
		    // Marks only the given position as selected
		    public void toggleinfo(int position) {
		    	for(int j=0; j< stateList.size(); j++){
		    		if(j == position){
		    			// Remove followed by add at the same index swaps the value and keeps the
		    			// list size. With three cities and position 1, the flags become [false,
		    			// true, false].
		    			mboolArrList.remove(position);
						mboolArrList.add(position, true);
		    		}else
		    		{
		    			mboolArrList.remove(j);
						mboolArrList.add(j, false);   	
		    			
		    		}
		    	}
		    	
		    	((Activity)mactivity).runOnUiThread(new Runnable() {
					@Override
					public void run() {
				    	notifyDataSetChanged();
					}
				}) ;
		    }

		    @Override
		    public int getCount() {
		        return stateList.size();
		    }

		    @Override
		    public Object getItem(int position) {
		        return stateList.get(position);
		    }

		    @Override
		    public long getItemId(int position) {
		        // The row position doubles as the item ID.
		        return position;
		    }

		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		        Log.e(getClass().getSimpleName(), "getview......");
		        ViewHolderM holder;
		        // A recycled row already has its holder in the tag, so only new rows are inflated
		        // and looked up.
		        if (convertView == null) {
		            convertView = mInflater.inflate(R.layout.list_city_item_new, null);
		            holder = new ViewHolderM();
		            holder.cityNm = (TextView) convertView.findViewById(R.id.txt_citynm);
		            holder.stateNm = (TextView) convertView.findViewById(R.id.txt_statenm);
		            holder.cityImg = (ImageView) convertView.findViewById(R.id.city_img);
		            
		            convertView.setTag(holder);
		        }
		        else {
		            holder = (ViewHolderM) convertView.getTag();
		        }
		        
		        holder.cityNm.setTypeface(typeface);
		        holder.cityNm.setText(stateList.get(position).getCityName());
		        
		        holder.stateNm.setTypeface(typeface);
		        holder.stateNm.setText(stateList.get(position).getStateName());
		        
		        // The image loader fetches the city image and sets it on the row's ImageView;
		        // recycled rows are handed the new URL every time.
		        imageLoader.displayImage(stateList.get(position).getCityImage(), holder.cityImg);

		        return convertView;
		    }


	 	}
}
