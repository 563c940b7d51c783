/*
 * Lets the user pick a city from a list loaded from the server, then passes that city and the
 * current time to the home fragment's barcode search. On creation the fragment sets the action bar
 * title, inflates its layout, hides the calendar container and the search button, and sends a GET
 * request whose reply (task id 1) fills the list through MyStateAdapter. Tapping a row marks it,
 * stores its name and id, and runs searchCityDone at once. A calendar path also exists: monthly
 * JSON posts reply with task id 2, whose deal dates are coloured on a CaldroidFragment, and the
 * dates coloured last time are cleared when a reply is not TRUE. newInstance passes the caller's
 * layout to ApplicationClass.enableDisableViewGroup with false, and onDestroy makes the same call
 * with true and restores the title.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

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
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.DealResPojo;
import com.app.ezbottleservice.pojo.DealResponsePojo;
import com.app.ezbottleservice.pojo.StateResPojo;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskGetFRAGMENT;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCityBarcodeFragment extends BaseContainerFragment implements
		AsyncTaskCompleteListener, View.OnClickListener {
	/** Resource variables **/
	private static String TAG = ChooseCityBarcodeFragment.class.getSimpleName();
	/**
	 * Shared by every instance because it is static; InitUI and calenderviewselectedmethod
	 * overwrite it so that later log lines carry the name of the last step that ran.
	 */
	private static String MODULE = "";

	/**
	 * The layout is kept on the new instance so that onDestroy can pass it back to
	 * enableDisableViewGroup with true; when linm is null, onDestroy only resets the title.
	 */
	public static Fragment newInstance(LinearLayout linm) {
		ChooseCityBarcodeFragment cityfrag = new ChooseCityBarcodeFragment();
		ApplicationClass.enableDisableViewGroup(linm, false);
		cityfrag.linMainIntroducation = linm;
		return cityfrag;
	}

	/**
	 * Both branches set the same title and tab name and differ only in re-enabling the caller's
	 * layout; getActivity() must still return the AppCompatActivity here, or the cast and the
	 * action bar call fail.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (linMainIntroducation != null) {
			ApplicationClass.enableDisableViewGroup(linMainIntroducation, true);
			((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("VIP BAR card");
			AppUtil.TAB1_NAME = "VIP BAR card";
		} else {
			((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("VIP BAR card");
			AppUtil.TAB1_NAME = "VIP BAR card";
		}
	}

	/**
	 * Set in onCreate, which runs before onCreateView, so the typeface load, the adapter and the
	 * calendar's fragment manager can all rely on it.
	 */
	private Context mCotext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCotext = getActivity();		
		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Select City");
		AppUtil.TAB1_NAME = "Select City";
	}

	/** Instance variable **/
	Typeface typeface;

	/**
	 * The font is read from assets each time the view is created, and every adapter row uses it;
	 * inflating with a null parent means the root's layout params from XML are not applied.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		typeface = Typeface.createFromAsset(mCotext.getAssets(),
				"AVENIR LT 65 MEDIUM_0.TTF");
		View viewMain = inflater.inflate(R.layout.fragment_choose_city, null);
		if (viewMain != null) {
			InitUI(viewMain);
		}
		return viewMain;
	}

	/** UI resource variables **/
	private LinearLayout linMainIntroducation;
	private LinearLayout linMainChoosecity;
	private Button btnSearchcity;

	/**
	 * An empty name means no row has been tapped yet, and searchCityDone then shows the
	 * city-select dialog instead of searching.
	 */
	private String cityname = "";
	private String cityid;
	/**
	 * The calendar listener uses this flag to ignore the first onChangeMonth call it receives.
	 */
	private boolean monthchangeflag = false;
	private LinearLayout calendarViewParent = null;

	/**
	 * Holds the same list that the adapter is given, so a clicked position indexes the same city
	 * in both.
	 */
	ArrayList<StateResPojo.StatesPojo> cityList;

	/** Initialize UI **/
	private void InitUI(View viewMain) {
		// Records the step name for the log and wraps all view lookups, so a missing view only
		// logs an error instead of crashing the fragment.
		MODULE = "InitUI";
		Log.i(TAG, "" + MODULE);
		try {
			calendarViewParent = (LinearLayout) viewMain
					.findViewById(R.id.calendar1);
			// The calendar stays hidden here; only calenderviewselectedmethod would fill this
			// container.
			calendarViewParent.setVisibility(View.GONE);

			// mDate holds the moment the UI was built, and searchCityDone passes it on as the
			// search time.
			mDate = Calendar.getInstance().getTimeInMillis();

			listView_location_pick = (ListView) viewMain
					.findViewById(R.id.listView_location_pick);
			listView_location_pick
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {

							// Marks the tapped row before reading the city, then goes straight to
							// the search, so no button press is needed.
							mystateadapter.toggleinfo(position);
							cityname = cityList.get(position).getCityName();
							cityid = cityList.get(position).getCityID();

							searchCityDone();

						}
					});

			linMainChoosecity = (LinearLayout) viewMain
					.findViewById(R.id.linMainChooseCity);

			btnSearchcity = (Button) viewMain.findViewById(R.id.btnSearch_city);
			// Kept hidden, so in practice a search starts only from a row tap, although the click
			// handler is still attached.
			btnSearchcity.setVisibility(View.GONE);
			btnSearchcity.setOnClickListener(this);

			// Task id 1 routes the reply to the city-list branch of onTaskComplete.
			new CustomAsynTaskGetFRAGMENT(this, 1, "Loading...",
					"http://api.example/NewVersion/2.7/webservice/list.php?action=GetCityBarCode").execute(new String[] { "" });

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error " + e.toString());
		}
	}

	/**
	 * Posts a month-range request for the selected city; the start date uses the zero-based
	 * Calendar.MONTH plus one, so day 5 of March (index 2) becomes "year-3-5" with no zero
	 * padding.
	 */
	private void webservicecitycall() {
		try {

			String mLastDate = ConstUtil.getLastDateOfMonth(Calendar
					.getInstance());
			Log.e(TAG, MODULE + " mLastDate :" + mLastDate);
			Calendar c = Calendar.getInstance();
			int yy = c.get(Calendar.YEAR);
			int mm = c.get(Calendar.MONTH);
			int dd = c.get(Calendar.DAY_OF_MONTH);

			String startdatestr = yy + "-" + (mm + 1) + "-" + dd;
			Log.e(TAG, MODULE + " mLastDatestartdatestr :" + startdatestr);

			// startdatestr always contains dashes, so in practice this check only stops the
			// request when getLastDateOfMonth returns an empty string.
			if (!startdatestr.equals("") && !mLastDate.equals("")) {
				JSONObject json = new JSONObject();
				json.put("latitude", "34.101282");
				json.put("longitude", "-118.3285841");
				json.put("radius", "20000");
				json.put("skip", "0");
				json.put("totalRecords", "500");
				json.put("enddate", mLastDate);
				json.put("startdate", startdatestr);
				json.put("city", cityid);

				// Uses task id 2, the same id as the month update, so both replies take the
				// calendar branch of onTaskComplete.
				new CustomAsynTaskJSonPostFRAGMENT(this, 2, "Loading...",
						"http://api.example/NewVersion/2.7/webservice/list.php?action=GetBarVenueMonth",
						json, false).execute(new String[] { "" });
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/** Custom calender view method for design **/

	CaldroidFragment caldroidFragment;
	long mDate, mfinaldatelong;
	Date mfinaldateselect;
	private ArrayList<Date> mLastdateStrARlist = new ArrayList<Date>();

	/**
	 * Caldroid takes a one-based month, hence the plus one; the calendar fragment replaces
	 * whatever is in the calendar1 container.
	 */
	private void calenderviewselectedmethod() {
		MODULE = "calenderviewselectedmethod";
		Log.i(TAG, "" + MODULE);
		mDate = Calendar.getInstance().getTimeInMillis();

		caldroidFragment = new CaldroidFragment();
		Bundle args = new Bundle();
		Calendar cal = Calendar.getInstance();
		args.putInt("month", cal.get(Calendar.MONTH) + 1);
		args.putInt("year", cal.get(Calendar.YEAR));

		args.putBoolean("squareTextViewCell", false);
		caldroidFragment.setArguments(args);

		FragmentManager fragManager = ((FragmentActivity) mCotext)
				.getSupportFragmentManager();
		FragmentTransaction t = fragManager.beginTransaction();
		t.replace(R.id.calendar1, caldroidFragment);
		t.commit();

		final CaldroidListener listener = new CaldroidListener() {
			@Override
			public void onSelectDate(Date date, View view) {
				try {
					// The selected day is kept as epoch milliseconds; clearing before setting
					// leaves exactly one highlighted date.
					mfinaldatelong = date.getTime();

					Log.e(TAG, "mfinaldatelong  " + mfinaldatelong);

					caldroidFragment.clearSelectedDates();
					caldroidFragment.setSelectedDate(date);
					caldroidFragment.refreshView();
				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}

			@Override
			public void onChangeMonth(int month, int year) {
				String s = "month: " + month + " year: " + year;

				// The first call only sets the flag, so requests start from the second month
				// change; a month or year of zero is also ignored.
				if (monthchangeflag && month != 0 && year != 0) {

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

	/**
	 * The new month is passed straight to Calendar.set, which counts months from zero.
	 */
	private void nextpreviousBtnCall(int month, int year) {
		try {
			Calendar _calendar = Calendar.getInstance();
			// Day 5 exists in every month, so setting it cannot roll the date into the following
			// month the way day 31 could.
			_calendar.set(year, month, 5);
			String mLastDate = ConstUtil.getLastDateOfMonth(_calendar);
			Log.e(TAG, MODULE + " mLastDate :" + mLastDate);

			String mFirstDate = ConstUtil.getFirstDateOfMonth(_calendar);
			Log.e(TAG, MODULE + " mFirstDate :" + mFirstDate);

			if (!mLastDate.equals("") && !mFirstDate.equals("")) {
				updatemonthwebservicecall(mLastDate, mFirstDate);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Sends the same fixed location values as webservicecitycall, but with month-range keys and no
	 * city id; the reply again comes back as task id 2.
	 */
	private void updatemonthwebservicecall(String mLastDate, String mFirstDate) {
		try {
			JSONObject json = new JSONObject();
			json.put("latitude", "34.101282");
			json.put("longitude", "-118.3285841");
			json.put("radius", "20000");
			json.put("skip", "0");
			json.put("totalRecords", "500");
			json.put("currentmonth", mLastDate);
			json.put("startcurrentmonth", mFirstDate);
			new CustomAsynTaskJSonPostFRAGMENT(
					this,
					2,
					"Loading...",
					"http://api.example/NewVersion/2.7/webservice/list.php?action=GetVenueMonth",
					json, false).execute(new String[] { "" });
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the search button is handled; any other view id falls through to the default branch
		// and does nothing.
		switch (v.getId()) {
		case R.id.btnSearch_city:
			searchCityDone();
			break;

		default:
			break;
		}
	}

	/** call when select city **/
	private void searchCityDone() {

		try {

			// myDate and newmDate are both built from mDate, the time stored when the UI was set
			// up.
			Date myDate = ConstUtil.getDateFormat(mDate);
			Log.v(TAG, "" + MODULE + " myDate " + myDate);

			if (!cityname.equalsIgnoreCase("")) {

				long newmDate = mDate;

				Date getfinalDate = ConstUtil.getDateFormat(newmDate);

				Log.v(TAG, "" + MODULE + " getfinalDate " + getfinalDate);

				// Only a date on or after myDate is sent on to HomeFragment; an earlier one shows
				// the date-select dialog.
				if (getfinalDate.after(myDate) || getfinalDate.equals(myDate)) {
					System.out.println(TAG+" condition true cityname "+cityname);
					// Passes the chosen name and id, the time in milliseconds and this fragment's
					// main layout to the home fragment, which opens the search list.
					HomeFragment.homeFragment.addBarcodeSearchListFragment(cityname, cityid, newmDate,
							linMainChoosecity);
				} else {
					ConstUtil
							.alertdialogWithOK(
									mCotext,
									getResources().getString(
											R.string.dialog_title_txt),
									getResources().getString(
											R.string.date_select_dialog_msg));
				}
			} else {
				ConstUtil.alertdialogWithOK(
						mCotext,
						getResources()
								.getString(R.string.dialog_title_txt),
						getResources()
								.getString(R.string.city_select_dialog_msg));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Response
	@Override
	public void onTaskComplete(String result, int taskId) {

		// The task returns the string "Exception" to signal failure; in that case neither branch
		// runs.
		if (result != "Exception") {
			switch (taskId) {

			case 1:
				try {
					// The Status field is checked before Gson parsing, so when the value is not
					// TRUE the list keeps its current contents.
					JSONObject obj = new JSONObject(result);
					String status = obj.getString("Status");
					if (status.equalsIgnoreCase("TRUE")) {
						StateResPojo resPojo = new Gson().fromJson(result,
								StateResPojo.class);
						// cityList and the adapter get the same list, keeping click positions in
						// step with the rows shown.
						cityList = resPojo.getStates();
						mystateadapter = new MyStateAdapter(resPojo
								.getStates(), mCotext);
						listView_location_pick.setAdapter(mystateadapter);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {

					DealResponsePojo dealResPojo;
					ArrayList<DealResPojo> mdealaray;
					dealResPojo = new Gson().fromJson(result,
							DealResponsePojo.class);

					// A reply whose status is not TRUE removes the colour from the dates marked
					// last time and then forgets them, so stale deal days do not remain
					// highlighted.
					if (dealResPojo != null
							&& dealResPojo.getStatus().equalsIgnoreCase("TRUE")) {
						mdealaray = dealResPojo.getDeal();

						selectdealsetincalendaar(mdealaray);
					} else {
						if (mLastdateStrARlist == null) {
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
		}
	}

	/**
	 * Each deal date is converted twice: one list is coloured now, and mLastdateStrARlist
	 * remembers the same dates so a later reply whose status is not TRUE can clear them.
	 */
	private void selectdealsetincalendaar(ArrayList<DealResPojo> mdealaray) {
		try {

			Log.v(TAG, " mdealaray.size() " + mdealaray.size());
			ArrayList<Date> mdateStrARlist = new ArrayList<Date>();
			mLastdateStrARlist = new ArrayList<Date>();
			if (mdealaray != null) {
				for (int i = 0; i < mdealaray.size(); i++) {
					mdateStrARlist.add(ConstUtil
							.getDealDateConvertdateformat(mdealaray.get(i)
									.getDealDate()));
					mLastdateStrARlist.add(ConstUtil
							.getDealDateConvertdateformat(mdealaray.get(i)
									.getDealDate()));

				}
				setCustomResourceForDates(mdateStrARlist);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Every date gets the orange text colour, then one refreshView redraws the calendar; the color
	 * is a resource id, as setTextColorForDate expects.
	 */
	private void setCustomResourceForDates(ArrayList<Date> mdateStrARlist) {
		try {
			Log.v(TAG, " mdealaray.size() " + mdateStrARlist.size());
			for (int i = 0; i < mdateStrARlist.size(); i++) {
				if (caldroidFragment != null) {
					caldroidFragment.setTextColorForDate(R.color.orange,
							mdateStrARlist.get(i));
				}
			}
			caldroidFragment.refreshView();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Reverses setCustomResourceForDates for the given dates, with one redraw at the end.
	 */
	private void setClearResourceForDates(ArrayList<Date> mdateStrARlist) {
		try {
			Log.v(TAG, " mdealaray.size() " + mdateStrARlist.size());
			for (int i = 0; i < mdateStrARlist.size(); i++) {
				if (caldroidFragment != null) {
					caldroidFragment.clearTextColorForDate(mdateStrARlist
							.get(i));
				}
			}
			caldroidFragment.refreshView();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	ListView listView_location_pick;
	MyStateAdapter mystateadapter;

	/**
	 * Binds each city to a row showing the city name, the state name and an image loaded by URL;
	 * mboolArrList keeps one selected flag per row.
	 */
	public class MyStateAdapter extends BaseAdapter {

		ArrayList<StateResPojo.StatesPojo> stateList;
		LayoutInflater mInflater;
		Context mactivity;
		int adapterFrom;
		ArrayList<Boolean> mboolArrList;
		ViewGroup container;
		boolean myboolvalue = false;
		private ImageLoader imageLoader;

		/**
		 * The ImageLoader singleton is set up with a default configuration from the fragment's
		 * activity each time an adapter is built.
		 */
		public MyStateAdapter(ArrayList<StateResPojo.StatesPojo> list, Context mContext) {

			stateList = list;
			mInflater = LayoutInflater.from(mContext);
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

			mactivity = mContext;
			setbooleanvalue();

		}

		/**
		 * Makes one false flag per city, so the flag list and the city list have the same size.
		 */
		private void setbooleanvalue() {
			mboolArrList = new ArrayList<Boolean>();
			for (int i = 0; i < stateList.size(); i++) {
				mboolArrList.add(i, false);
			}
		}

		/**
		 * Sets the flag at position to true and every other flag to false; removing and re-adding
		 * at the same index keeps the list size unchanged. The redraw is posted to the UI thread.
		 */
		public void toggleinfo(int position) {

			for (int j = 0; j < stateList.size(); j++) {
				if (j == position) {
					mboolArrList.remove(position);
					mboolArrList.add(position, true);
				} else {
					mboolArrList.remove(j);
					mboolArrList.add(j, false);
				}
			}

			((Activity) mactivity).runOnUiThread(new Runnable() {
				public void run() {
					notifyDataSetChanged();
				}
			});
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
			// Row ids are just positions, so they are stable only as long as the list is not
			// reordered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Log.e(getClass().getSimpleName(), "getview......");
			ViewHolderM holder;
			// Reused rows keep their ViewHolderM in the tag, so findViewById runs only when a row
			// is first inflated.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_city_item_new,
						null);

				holder = new ViewHolderM();

				holder.cityNm = (TextView) convertView
						.findViewById(R.id.txt_citynm);
				holder.stateNm = (TextView) convertView
						.findViewById(R.id.txt_statenm);
				holder.cityImg = (ImageView) convertView
						.findViewById(R.id.city_img);

				convertView.setTag(holder);

			} else
				holder = (ViewHolderM) convertView.getTag();

			// Uses the typeface field of the enclosing fragment, which onCreateView sets before
			// the adapter exists.
			holder.cityNm.setTypeface(typeface);
			holder.cityNm.setText(stateList.get(position).getCityName());
			holder.stateNm.setTypeface(typeface);
			holder.stateNm.setText(stateList.get(position).getStateName());
			imageLoader.displayImage(stateList.get(position).getCityImage(),
					holder.cityImg);

			return convertView;
		}

	}

	/**
	 * Caches the three child views of a city row for reuse in getView.
	 */
	public class ViewHolderM {
		TextView stateNm, cityNm;
		ImageView cityImg;

	}

}
