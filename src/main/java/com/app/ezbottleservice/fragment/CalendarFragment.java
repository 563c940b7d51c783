/*
 * Shows a month grid of days beside a list of venues that have deals in the shown month, fetched
 * from a web service around the device's location. Setup in onCreateView and InitView builds the
 * grid for today's month, then CalendarVenueListUpdate reads GPS and updateListViewDefault posts
 * the month's first and last dates as task 1. onTaskComplete stores the venues in
 * datavenueCalList, pulls their day numbers into mdealdateArrList and rebuilds the grid so deal
 * days are coloured. The arrows change the shared month and year fields and repeat the request;
 * tapping a day filters the list through datewisefilter and marks the cell through myImag. Venue
 * rows open child fragments in content_frame or hand the venue to the host activity's
 * MapInterFace.
 */
package com.app.ezbottleservice.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.calendar.DetailCalendarFragment;
import com.app.ezbottleservice.fragment.calendar.PaymentCalendarFragment;
import com.app.ezbottleservice.fragment.calendar.ReferralScreenCalendarFragment;
import com.app.ezbottleservice.fragment.calendar.SelectTableCalendarFragment;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.pojo.VenueResPojo;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.task.MapInterFace;
import com.app.ezbottleservice.util.ConstUtil;
import com.app.ezbottleservice.util.GPSTracker;
import com.app.ezbottleservice.view.LoadMoreListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarFragment extends BaseContainerFragment implements
		AsyncTaskCompleteListener, OnClickListener {

	private static String TAG = CalendarFragment.class.getSimpleName();
	/**
	 * Static and shared by every instance and by the inner adapters; most methods overwrite it on
	 * entry, so a log label names the method that set it last, not always the one logging.
	 */
	private static String MODULE = "";

	/**
	 * Container that replaceFragment fills with the select-table, detail, referral and payment
	 * screens.
	 */
	public FrameLayout content_frame;
	LoadMoreListView listview_calendar;
	TextView txt_message_cal;
	/**
	 * Created as now in calenderdisplay, then moved to day 1 of the shown month by
	 * setGridCellAdapterToDate; ConstUtil derives the first and last dates of the requested month
	 * from it.
	 */
	private Calendar _calendar;
	private TextView currentMonth;
	private ImageView prevMonth, nextMonth;
	private GridView calendarView;
	private TextView selectedDayMonthYear;
	private static final String dateTemplate = "MMMM yyyy";
	private GridCellAdapter adapter;
	/**
	 * Set in onCreateView and cleared in onDestroy; venue row clicks reach
	 * addSelectTableCalFragment through this reference.
	 */
	public static CalendarFragment calendarFragment;
	public ImageLoader imageLoader;
	private Activity mactivity;
	/**
	 * The shown month, 1-based (1 is January), and its year; the arrows change them and the grid,
	 * header and request all follow them.
	 */
	private int year, month;
	private Calendar curentmonthcalendar;

	/**
	 * Today's year and 1-based month, read once in InitView; they bound backward navigation and
	 * decide when deal days and today are highlighted.
	 */
	int thisYear, thisMonth;
	Typeface typeface;
	/**
	 * Stay empty until GPS gives a fix; empty values, or both exactly "0", make
	 * updateListViewDefault send default coordinates instead.
	 */
	String stringLatitude = "", stringLongitude = "";

	/**
	 * Venues from the last successful response; the grid adapter colours days from it and
	 * datewisefilter filters it for a picked day.
	 */
	ArrayList<VenuePOJO> datavenueCalList = new ArrayList<VenuePOJO>();
	public static Fragment newInstance() {
		CalendarFragment mFrgment = new CalendarFragment();
		return mFrgment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	MapInterFace mMapCALListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement MapInterFace; otherwise this cast throws
		// ClassCastException during attach.
		mMapCALListener = (MapInterFace) activity;
	}

	@Override
	public void onDestroy() {
		// Clears the static reference only if it still points here, so a newer instance that has
		// already replaced it keeps working.
		if (calendarFragment == this) {
			calendarFragment = null;
		}
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Resets the deal days on each new view, so no days stay highlighted before the first
		// response arrives.
		mdealdateArrList = new ArrayList<String>();
		View viewMain = null;
		MODULE = "onCreateView";
		Log.e(TAG, MODULE);
		// Any exception here is only logged, so the method can return null or a view whose setup
		// stopped part way.
		try {
			// The loader is initialised with default settings on each view creation and again in
			// each MYDATAListAdapter constructor.
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(getActivity()));
			ConstUtil.TAB_NUMBER = 4;
			typeface = Typeface.createFromAsset(getActivity().getAssets(),
					"AVENIR LT 65 MEDIUM_0.TTF");
			mactivity = getActivity();
			// Publishes this instance so the list rows' click handlers can call
			// addSelectTableCalFragment on it.
			calendarFragment = CalendarFragment.this;
			viewMain = inflater.inflate(R.layout.fragment_calendar, null);
			InitView(viewMain);
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}

		return viewMain;
	}

	private LinearLayout ll_calenderview;

	private void InitView(View viewMain) {
		MODULE = "InitView";
		Log.e(TAG, MODULE);
		try {
			content_frame = (FrameLayout) viewMain
					.findViewById(R.id.content_frame);
			listview_calendar = (LoadMoreListView) viewMain
					.findViewById(R.id.listview_calendar);
			txt_message_cal = (TextView) viewMain
					.findViewById(R.id.txt_message_cal);
			txt_message_cal.setTypeface(typeface);

			selectedDayMonthYear = (TextView) viewMain
					.findViewById(R.id.selectedDayMonthYear);
			selectedDayMonthYear.setTypeface(typeface);

			currentMonth = (TextView) viewMain.findViewById(R.id.currentMonth);
			calendarView = (GridView) viewMain.findViewById(R.id.calendar);
			ll_calenderview = (LinearLayout) viewMain
					.findViewById(R.id.ll_calenderview);
			nextMonth = (ImageView) viewMain.findViewById(R.id.nextMonth);
			// Both arrows go to this fragment's onClick, which tells them apart by view identity.
			nextMonth.setOnClickListener(this);
			prevMonth = (ImageView) viewMain.findViewById(R.id.prevMonth);
			prevMonth.setOnClickListener(this);
			// Tapping the date header shows the grid again (a day pick hides it) and resets the
			// list to every venue of the month, dropping the day filter.
			selectedDayMonthYear.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!calhideboolean){
						ll_calenderview.setVisibility(View.VISIBLE);
						listview_calendar.setAdapter(null);
						listview_calendar.setAdapter(new MYDATAListAdapter(
								datavenueCalList));
					}
				}
			});
			curentmonthcalendar = Calendar.getInstance();
			thisYear = curentmonthcalendar.get(Calendar.YEAR);
			Log.d(TAG, "# thisYear : " + thisYear);
			// Made 1-based to match month, so the two can be compared directly.
			thisMonth = curentmonthcalendar.get(Calendar.MONTH) + 1;
			Log.d(TAG, "@ thisMonth : " + thisMonth);
			// calenderdisplay creates _calendar, which CalendarVenueListUpdate reads for the
			// month's first and last dates, so it has to run first.
			calenderdisplay();
			CalendarVenueListUpdate();
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	/**
	 * Derives the first and last date strings of the month held in _calendar, refreshes the
	 * location strings when GPS can give one, then sends the month request. Without a fix the
	 * location strings keep their earlier values, which start empty.
	 */
	public void CalendarVenueListUpdate() {
		MODULE = "CalendarVenueListUpdate()";
		Log.e(TAG, MODULE + " :");

		try {
			String mnewLastDate = ConstUtil.getLastDateOfMonth(_calendar);
			Log.e(TAG, MODULE + " mnewLastDate :" + mnewLastDate);

			String mnewFirstDate = ConstUtil.getFirstDateOfMonth(_calendar);
			Log.e(TAG, MODULE + " mnewFirstDate :" + mnewFirstDate);

			// A new tracker is created on each call, so each request uses the latest reading.
			GPSTracker gpsTracker = new GPSTracker(getActivity());
			if (gpsTracker.canGetLocation()) {
				stringLatitude = String.valueOf(gpsTracker.latitude);
				Log.e(TAG, MODULE + " stringLatitude " + stringLatitude);

				stringLongitude = String.valueOf(gpsTracker.longitude);
				Log.e(TAG, MODULE + " stringLongitude " + stringLongitude);

			}
			updateListViewDefault(mnewLastDate, mnewFirstDate);
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	/**
	 * Display Calendar In GridView
	 */
	private void calenderdisplay() {
		// Resets _calendar, month and year to now, so calling this again brings the grid back to
		// today's month whatever was shown.
		MODULE = "calenderdisplay";
		Log.e(TAG, MODULE);
		try {
			_calendar = Calendar.getInstance(Locale.getDefault());
			month = _calendar.get(Calendar.MONTH) + 1;
			year = _calendar.get(Calendar.YEAR);
			Log.e(TAG, MODULE + "Calendar Instance:= " + "Month: " + month
					+ " " + "Year: " + year);
			adapter = new GridCellAdapter(mactivity, R.id.calendar_day_gridcell,
					month, year);
			adapter.notifyDataSetChanged();

			calendarView.setAdapter(adapter);

			// The header is the "MMMM yyyy" form of _calendar in upper case, a full month name
			// followed by the year.
			currentMonth.setText(DateFormat.format(dateTemplate,
					_calendar.getTime()).toString().toUpperCase());
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@SuppressWarnings("static-access")
	@Override
	public void onClick(View v) {
		// Going back is allowed while the shown year is not before the current one; both inner
		// branches move back one month, wrapping January to December of the previous year. With
		// today in year Y, January of Y goes to December of Y-1, after which thisYear<=year fails
		// and further taps do nothing.
		if (v == prevMonth) {
			if(thisYear<=year){
				
				if (thisMonth >= month && month > 1) {
					--month;
					setGridCellAdapterToDate(month, year);
				} else {
					if (month <= 1) {
						month = 12;
						--year;
					} else {
						--month;
					}
					Log.d(TAG, "Setting Prev Month in GridCellAdapter: " + "Month: "
							+ month + " Year: " + year);
					setGridCellAdapterToDate(month, year);
				}
				
			}

		}
		// Going forward has no limit; December (12) wraps to January (1) of the next year.
		if (v == nextMonth) {
			if (month > 11) {
				month = 1;
				++year;
			} else {
				++month;
			}
			Log.d(TAG, "Setting Next Month in GridCellAdapter: " + "Month: "
					+ month + " Year: " + year);
			setGridCellAdapterToDate(month, year);
		}

	}

	/**
	 * Builds a fresh grid for the given month, moves _calendar to day 1 of that month, updates the
	 * header and requests that month's venues, so grid, header and list follow the arrows
	 * together.
	 */
	private void setGridCellAdapterToDate(int month, int year) {
		MODULE = "setGridCellAdapterToDate";
		Log.e(TAG, MODULE + " setGridCellAdapterToDate :" + month);
		try {
			adapter = new GridCellAdapter(mactivity, R.id.calendar_day_gridcell,
					month, year);

			// Calendar months are 0-based, so month 3 becomes index 2; the header and the first
			// and last dates below depend on this move.
			_calendar.set(year, month - 1, 1);
			currentMonth.setText(DateFormat.format(dateTemplate,
					_calendar.getTime()).toString().toUpperCase());

			adapter.notifyDataSetChanged();
			calendarView.setAdapter(adapter);

			// Computed after _calendar has moved, so the request covers the newly shown month.
			String mLastDate = ConstUtil.getLastDateOfMonth(_calendar);
			Log.e(TAG, MODULE + " mLastDate :" + mLastDate);
			String mFirstDate = ConstUtil.getFirstDateOfMonth(_calendar);
			Log.e(TAG, MODULE + " mFirstDate :" + mFirstDate);
			updateListViewDefault(mLastDate, mFirstDate);
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	/**
	 * Sets the header to today's long date, whatever month is shown, then posts one JSON request
	 * as task 1 with the location, radius "1000", skip 0, totalRecords 100 and the month's last
	 * and first dates. The branches differ only in location: fixed numeric coordinates in the
	 * first, the GPS strings in the second.
	 */
	public void updateListViewDefault(String mLastDate, String mFirstDate) {

		SimpleDateFormat format = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
		String DateToStr = format.format(new Date());
		selectedDayMonthYear.setText("" + DateToStr);
		Log.e(TAG, MODULE + " mFirstDatemFirstDate " + mFirstDate);
		Log.e(TAG, MODULE + " mLastDate " + mLastDate);
		Log.e(TAG, MODULE + " cityname & city id  & date long");

		// Falls back when either coordinate is empty or both are exactly "0".
		if ((stringLatitude.equalsIgnoreCase(""))
				|| stringLongitude.equalsIgnoreCase("")
				|| ((stringLatitude.equalsIgnoreCase("0")) 
					&& (stringLongitude.equalsIgnoreCase("0")))) {
			// No usable location: fall back to a default position
			JSONObject json = new JSONObject();
			try {
				json.put("latitude", 34.05);
				json.put("longitude", -118.25);
				json.put("radius", "1000");
				json.put("skip", 0);
				json.put("totalRecords", 100);
				json.put("currentmonth", mLastDate);
				json.put("startcurrentmonth", mFirstDate);

				// Task id 1 tells onTaskComplete to rebuild both the grid and the list from the
				// response.
				new CustomAsynTaskJSonPostFRAGMENT(this, 1, "Loading...",
						"https://venues.example/NewVersion/2.7/webservice/list.php?action=GetVenueMonth", json)
						.execute("");
			} catch (JSONException e) {
				// On a JSON error only the stack trace is printed and no request is sent, so the
				// grid and list keep their earlier content.
				e.printStackTrace();
			}

		} else {

			JSONObject json = new JSONObject();
			try {
				json.put("latitude", stringLatitude);
				json.put("longitude", stringLongitude);
				json.put("radius", "1000");
				json.put("skip", 0);
				json.put("totalRecords", 100);
				json.put("currentmonth", mLastDate);
				json.put("startcurrentmonth", mFirstDate);

				new CustomAsynTaskJSonPostFRAGMENT(this, 1, "Loading...",
						"https://venues.example/NewVersion/2.7/webservice/list.php?action=GetVenueMonth", json)
						.execute("");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Day-of-month strings from the third dash-separated part of each venue's deal date; getView
	 * colours a cell whose day text is in this list.
	 */
	ArrayList<String> mdealdateArrList = new ArrayList<String>();

	@Override
	public void onTaskComplete(String result, int taskId) {
		MODULE = "onTaskComplete";
		Log.e(TAG, MODULE);
		try {
			if ((taskId == 1) && (!result.equalsIgnoreCase("Exception"))) {

				System.out.println(TAG + MODULE + "result  " + result);
				VenueResPojo venueResPojo = new Gson().fromJson(result,
						VenueResPojo.class);
				if (venueResPojo != null
						&& venueResPojo.getStatus().equalsIgnoreCase("TRUE")) {
					txt_message_cal.setVisibility(View.GONE);
					datavenueCalList = venueResPojo.getVenue();

					System.out.println("Calendar ARRList "
							+ 	datavenueCalList.size());
					// Must run before the new grid adapter is built, so its getView sees this
					// month's deal days.
					MygetdealDaYofMonth(datavenueCalList);

					// A new adapter is needed because the old one's cells were drawn before the
					// venues arrived.
					adapter = new GridCellAdapter(mactivity,
							R.id.calendar_day_gridcell, month, year);
					calendarView.setAdapter(null);
					calendarView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					if (datavenueCalList != null) {
						listview_calendar.setAdapter(new MYDATAListAdapter(
								datavenueCalList));
					}
				} else {
					if (listview_calendar != null) {
						listview_calendar.setAdapter(null);
					}

					txt_message_cal.setVisibility(View.VISIBLE);

					txt_message_cal.setText(getActivity().getString(
							R.string.not_found_venues_msg));
				}
			} else if ((taskId == 2) && (!result.equalsIgnoreCase("Exception"))) {
				VenueResPojo venueResPojo = new Gson().fromJson(result,
						VenueResPojo.class);
				if (venueResPojo.getStatus().equalsIgnoreCase("TRUE")) {
					datavenueCalList = venueResPojo.getVenue();
					if (datavenueCalList != null) {
						listview_calendar.setAdapter(new MYDATAListAdapter(
								datavenueCalList));
						txt_message_cal.setVisibility(View.GONE);
					}
				}

			}
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	/**
	 * Replaces mdealdateArrList with the third dash-separated part of each deal date, so a deal
	 * date "A-B-15" gives "15". Grid cells hold days without leading zeros, such as "5", and
	 * matching is exact string equality, so a day only highlights when this part has that same
	 * form. A deal date with fewer than three parts throws, ending the loop but keeping the days
	 * collected before it.
	 */
	private void MygetdealDaYofMonth(ArrayList<VenuePOJO> datavenueCalList2) {
		MODULE = "MygetdealDaYofMonth";
		Log.e(TAG, MODULE + " " + datavenueCalList2.size());
		try {

			mdealdateArrList = new ArrayList<String>();
			for (int b = 0; b < datavenueCalList2.size(); b++) {
				String[] day_done = datavenueCalList2.get(b).getDealDate()
						.split("-");
				Log.e(TAG, MODULE + " mdayofmonth : 0 " + day_done[0]);
				Log.e(TAG, MODULE + " mdayofmonth : 1 " + day_done[1]);
				Log.e(TAG, MODULE + " mdayofmonth : 2 " + day_done[2]);
				
				mdealdateArrList.add(day_done[2]);
			
			}
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	/**
	 * Shows only the venues whose deal date string equals the picked date as ConstUtil formats it,
	 * provided the picked date is not before today as ConstUtil.getdateToDateformat gives it; an
	 * earlier date brings up an alert instead. When b is true the grid is hidden so the list takes
	 * the space.
	 */
	private void datewisefilter(Date parsedDate, boolean b) {
		MODULE = "datewisefilter";
		Log.e(TAG, MODULE);

		try {
			ArrayList<VenuePOJO> dateDemoArrlist = new ArrayList<VenuePOJO>();
			Calendar calm = Calendar.getInstance();
			Date currntDate = calm.getTime();
			Log.e(TAG, MODULE + " currntDate " + currntDate);
			Log.e(TAG, MODULE + " sect date  :::: parsedDate " + parsedDate);

			Date getcurDate = ConstUtil.getdateToDateformat(currntDate);

			Log.e(TAG, MODULE + " getcurDate " + getcurDate);

			if (parsedDate.after(getcurDate) || parsedDate.equals(getcurDate)) {
				System.out.println(TAG + " condition true " + MODULE
						+ "  pasedate : " + parsedDate);
				String finalDealdate = ConstUtil
						.getConvertDateToString(parsedDate);
				Log.e(TAG, MODULE + " finalDealdate " + finalDealdate);
				Log.e(TAG, MODULE + " datavenueCalList.size() "
						+ datavenueCalList.size());
				Log.e(TAG, MODULE + " dateDemoArrlist.size() "
						+ dateDemoArrlist.size());
				dateDemoArrlist.clear();
				for (int g = 0; g < datavenueCalList.size(); g++) {
					if (datavenueCalList.get(g).getDealDate()
							.equalsIgnoreCase(finalDealdate)) {
						dateDemoArrlist.add(datavenueCalList.get(g));
					}
				}
				Log.e(TAG, MODULE + " dateDemoArrlist.size() after >  "
						+ dateDemoArrlist.size());
				if (dateDemoArrlist != null) {
					 // The loader is cleared and destroyed here, and the MYDATAListAdapter built
					 // just below calls init on it again in its constructor.
					 imageLoader.clearDiscCache();
					 imageLoader.clearMemoryCache();
					 imageLoader.destroy();
					txt_message_cal.setVisibility(View.GONE);
					ll_calenderview.setVisibility(View.VISIBLE);
					listview_calendar.setAdapter(null);
					listview_calendar.setAdapter(new MYDATAListAdapter(
							dateDemoArrlist));
				}

				// An empty filter result keeps the empty list but shows the not-found message
				// above it.
				if (dateDemoArrlist.size() == 0) {
					txt_message_cal.setVisibility(View.VISIBLE);
					txt_message_cal.setText(getActivity().getString(
							R.string.not_found_venues_msg));
				}

				Log.e(TAG, MODULE + " b " + b);
				// Hiding the grid leaves calhideboolean false, so tapping the date header can show
				// it again.
				if (b) {
					ll_calenderview.setVisibility(View.GONE);
					calhideboolean = false;
				}

			} else {
				ConstUtil.alertdialogWithOK(
						mactivity,
						getResources().getString(R.string.dialog_title_txt),
						getResources().getString(
								R.string.date_select_dialog_msg));
			}
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}

	}
	
	/**
	 * Read by the date header's click handler, which re-shows the grid only while this is false.
	 */
	private boolean calhideboolean=false;

	/*
	 * Adapter for the calendar day grid
	 */
	public class GridCellAdapter extends BaseAdapter {
		/**
		 * Added when counting the leading cells from the previous month: the first one is
		 * daysInPrevMonth - trailingSpaces + 1, so with 31 days and 3 leading cells they read 29,
		 * 30, 31.
		 */
		private static final int DAY_OFFSET = 1;
		private static final String tag = "GridCellAdapter";
		private final Context _context;

		/**
		 * One entry per cell as "day-COLOR-MonthName-year", such as "7-WHITE-March-" followed by
		 * the year. GREY marks days of the neighbouring months, BLUE the cell whose day equals
		 * today's day-of-month in whichever month is built, WHITE every other day.
		 */
		private final List<String> list;

		private final String[] weekdays = new String[] { "Sun", "Mon", "Tue",
				"Wed", "Thu", "Fri", "Sat" };
		private final String[] months = { "January", "February", "March",
				"April", "May", "June", "July", "August", "September",
				"October", "November", "December" };

		/**
		 * February is listed with 28 days; printMonth adds the leap day.
		 */
		private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30,
				31, 30, 31 };

		/**
		 * Parses cell tags such as "7-March-" plus the year; the English locale lets the English
		 * month names in months parse whatever the device language.
		 */
		private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
				"dd-MMM-yyyy", Locale.ENGLISH);

		private int currentDayOfMonth;
		private int currentWeekDay;
		private Button gridcell;

		boolean mbool = false;
		private int daysInMonth;
		private int daysInPrevMonth = 0;
		private final HashMap<String, Integer> eventsPerMonthMap;
		/**
		 * One flag per cell, true only for the selected cell; myImag sets them and getView gives
		 * that cell the selected background.
		 */
		ArrayList<Boolean> mboolArrList;

		private TextView num_events_per_day;

		/**
		 * The 1-based month this adapter shows; getView compares it with thisMonth, and the
		 * fragment's year field with thisYear, to decide whether the current month is on screen.
		 */
		private int monthnumbernxtprvclick;

		/*
		 * Constructor
		 */
		public GridCellAdapter(Context context, int textViewResourceId,
				int month, int year) {
			this._context = context;
			this.list = new ArrayList<String>();
			Log.d(tag, "==> Passed in Date FOR Month: " + month + " "
					+ "Year: " + year);
			// Today's day-of-month is read once here; printMonth marks the matching cell BLUE.
			Calendar calendar = Calendar.getInstance();
			setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			Log.d(tag, "New Calendar:= " + calendar.getTime().toString());
			Log.d(tag, "CurrentDayOfWeek :" + getCurrentWeekDay());
			Log.d(tag, "CurrentDayOfMonth :" + getCurrentDayOfMonth());

			monthnumbernxtprvclick = month;

			// printMonth must fill list before setbooleanvalue sizes the flags from it; in the
			// other order the flags would be empty and getView's lookup would throw.
			printMonth(month, year);

			eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
			setbooleanvalue();

		}

		/**
		 * Gives every cell an unselected flag, so a new adapter starts with nothing selected.
		 */
		private void setbooleanvalue() {
			mboolArrList = new ArrayList<Boolean>();
			for (int i = 0; i < list.size(); i++) {
				Log.e("boolean value : ", " i " + i);
				mboolArrList.add(i, false);
			}
		}

		private String getMonthAsString(int i) {
			// i is 0-based: 0 is January and 11 is December; other values throw.
			return months[i];
		}

		private String getWeekDayAsString(int i) {
			return weekdays[i];
		}

		private int getNumberOfDaysOfMonth(int i) {
			return daysOfMonth[i];
		}

		public String getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Builds the list of day cells for the given month
		 */
		private void printMonth(int mm, int yy) {
			Log.d(tag, "==> printMonth: mm: " + mm + " " + "yy: " + yy);

			int trailingSpaces = 0;

			// Converts the 1-based month to the 0-based index that the tables and
			// GregorianCalendar use.
			int curmonth = mm - 1;
			String currentMonthName = getMonthAsString(curmonth);
			daysInMonth = getNumberOfDaysOfMonth(curmonth);
			Log.d(tag, "Current Month:  " + currentMonthName + " having "
					+ daysInMonth + " days.");

			GregorianCalendar cal = new GregorianCalendar(yy, curmonth, 1);
			Log.d(tag, "Gregorian Calendar:= " + cal.getTime().toString());

			int prevMonth = 0;
			int nextMonth = 0;
			int nextyr = yy;
			int prevyr = yy;
			// December's neighbours are November of the same year and January of the next;
			// January's are December of the previous year and February; any other month has both
			// neighbours in the same year.
			if (curmonth == 11) {
				prevMonth = curmonth - 1;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 0;
				prevyr = yy;
				nextyr = yy + 1;
				Log.d(tag, "*->PrevYear: " + prevyr + " PrevMonth:" + prevMonth
						+ " NextMonth: " + nextMonth + " NextYear: " + nextyr);
			} else if (curmonth == 0) {
				prevMonth = 11;
				prevyr = yy - 1;
				nextyr = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 1;
				Log.d(tag, "**--> PrevYear: " + prevyr + " PrevMonth:" + prevMonth
						+ " NextMonth: " + nextMonth + " NextYear: " + nextyr);
			} else {
				prevMonth = curmonth - 1;
				nextMonth = curmonth + 1;
				nextyr = yy;
				prevyr = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				Log.d(tag, "***---> PrevYear: " + prevyr + " PrevMonth:"
						+ prevMonth + " NextMonth: " + nextMonth
						+ " NextYear: " + nextyr);
			}

			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the number
			// of leading cells before day 1 in a grid that starts on Sunday, matching the weekdays
			// order.
			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
			trailingSpaces = currentWeekDay;

			Log.d(tag, "Week Day:" + currentWeekDay + " is "
					+ getWeekDayAsString(currentWeekDay));
			Log.d(tag, "No. Trailing space to Add: " + trailingSpaces);
			Log.d(tag, "No. of Days in Previous Month: " + daysInPrevMonth);

			// In a leap year February (mm 2) gets 29 days, and when March (mm 3) is shown its
			// leading cells count back from 29.
			if (cal.isLeapYear(cal.get(Calendar.YEAR))) {
				if (mm == 2) {
					++daysInMonth;
				} else if (mm == 3) {
					++daysInPrevMonth;
				}
			}

			for (int i = 0; i < trailingSpaces; i++) {
				Log.d(tag, "PREV MONTH:= " + prevMonth + " => "
						+ getMonthAsString(prevMonth) + " "
						+ String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)
								+ i));
				list.add(String
						.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)
								+ i)
						+ "-"
						+ "GREY"
						+ "-"
						+ getMonthAsString(prevMonth) + "-" + prevyr);
			}

			for (int i = 1; i <= daysInMonth; i++) {
				Log.d(currentMonthName, String.valueOf(i) + " "
						+ getMonthAsString(curmonth) + " " + yy);
				if (i == getCurrentDayOfMonth()) {
					list.add(String.valueOf(i) + "-" + "BLUE" + "-"
							+ getMonthAsString(curmonth) + "-" + yy);
				} else {
					list.add(String.valueOf(i) + "-" + "WHITE" + "-"
							+ getMonthAsString(curmonth) + "-" + yy);
				}
			}

			// The bound list.size() % 7 is read again after each add, so the loop pads to the next
			// multiple of 7: 34 cells get one more (35 % 7 is 0), and 30 cells get five.
			for (int i = 0; i < list.size() % 7; i++) {

				Log.d(tag, "NEXT MONTH:= " + getMonthAsString(nextMonth));
				list.add(String.valueOf(i + 1) + "-" + "GREY" + "-"
						+ getMonthAsString(nextMonth) + "-" + nextyr);
			}
		}

		/*
		 * Returns an empty map of events per month
		 */
		private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,
				int month) {
			HashMap<String, Integer> map = new HashMap<String, Integer>();
			return map;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		String[] myday_color;

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			MODULE = "getview";
			View row = convertView;

			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) _context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.screen_gridcell, parent, false);
			}

			// This field is overwritten on every call, so it refers to whichever cell was bound
			// last; the click handler uses its view argument instead.
			gridcell = (Button) row
					.findViewById(R.id.calendar_day_gridcell);

			Log.d(tag, "Current Day: " + getCurrentDayOfMonth());

			// Gives [day, COLOR, MonthName, year] from the cell entry.
			final String[] day_color = list.get(position).split("-");
			// Deal days and today are marked only while the shown month is the current one.
			boolean currentMonthShown = thisMonth == monthnumbernxtprvclick && thisYear == year;
			String theday = day_color[0];
			String themonth = day_color[2];
			String theyear = day_color[3];
			Log.e("" + TAG, MODULE + " theday " + theday);
			gridcell.setText(theday);
			// The tag "day-MonthName-year" is what the click handler parses with dateFormatter.
			gridcell.setTag(theday + "-" + themonth + "-" + theyear);
			Log.d(tag, "Setting GridCell " + theday + "-" + themonth + "-"
					+ theyear);

			Log.e(" tag " + TAG, "  day_color[1] " + theday);

			try {
				// Only days of the shown month are coloured here. Each pass over the venues sets
				// the text colour again, so after the loop it follows the last venue only; the
				// block below sets the colour once more for every cell.
				if (day_color[1].equals("WHITE")) {

					Log.e(TAG, MODULE + "  daycolorlength " + list.size());
					for (int n = 0; n < datavenueCalList.size(); n++) {
						String[] day_done = datavenueCalList.get(n)
								.getDealDate().split("-");
						Log.e(TAG, MODULE + " mdayofmonth : 0 " + day_done[0]);
						Log.e(TAG, MODULE + " mdayofmonth : 1 " + day_done[1]);
						Log.e(TAG, MODULE + " mdayofmonth : 2 " + day_done[2]);
						Log.e(TAG, MODULE + " monthnumbernxtprvclick "
								+ monthnumbernxtprvclick);
						Log.e(TAG, MODULE + " thisMonth " + thisMonth);

						if (theday.equalsIgnoreCase(day_done[2])
								&& !day_color[1].equals("GREY")) {
							Log.e(TAG, MODULE + " button blue ");
							if (currentMonthShown) {
								Log.e(TAG, MODULE
										+ " button blue (after condition sucess)");
								gridcell.setTextColor(getResources().getColor(
										R.color.appBLue));
							} else {
								gridcell.setTextColor(getResources().getColor(
										R.color.black));
							}
						} else if (theday.equalsIgnoreCase(day_done[2])
								&& day_color[1].equals("GREY")) {
							Log.e(TAG, MODULE + " condition ");
							gridcell.setTextColor(getResources().getColor(
									R.color.edit_bg));
						} else {
							Log.e(" date", " +WHITE " + theday);
							gridcell.setTextColor(getResources().getColor(
									R.color.black));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, MODULE + " error : " + e.toString());
			}

			// Days of the neighbouring months (GREY) ignore taps. For others the tag is parsed to
			// a date, shown in the header, used to filter the list with the grid hidden, and the
			// cell is marked selected; a parse failure only prints its stack trace.
			gridcell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {

					if (day_color[1].equals("GREY")) {
						Log.e("display date btn click ", " not click ");
					} else {

						String date_month_year = (String) view.getTag();
						Log.e("Selected date", date_month_year);

						try {
							Date parsedDate = dateFormatter
									.parse(date_month_year);
							Log.d("GridCellAdapter",
									"Parsed Date: " + parsedDate.toString());

							SimpleDateFormat formatterm = new SimpleDateFormat(
									"EEEE, MMMM dd, yyyy");
							String finalDate = formatterm.format(parsedDate);
							selectedDayMonthYear.setText("" + finalDate);
							datewisefilter(parsedDate, true);

							// Runs even when datewisefilter has refused a past date with its
							// alert, so that cell is still marked.
							myImag(position, true);

						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}
			});

			// Draws the selected background from the flag myImag set; unselected cells get a white
			// background.
			if ((mboolArrList.get(position))) {
				gridcell.setBackground(_context.getResources().getDrawable(
						R.drawable.edt_google));
			} else {
				gridcell.setBackgroundColor(_context.getResources().getColor(
						R.color.white));
			}

			// A day whose number is in mdealdateArrList is coloured appBLue only while the shown
			// month and year are the current ones. The match uses the day number alone, not the month.
			// Any other day gets a white background and black text, which replaces a selection
			// background set just above.
			if (mdealdateArrList.contains(theday)) {
				if (currentMonthShown) {
					Log.e(TAG, MODULE
							+ " button blue (after condition sucess)");
					gridcell.setTextColor(getResources().getColor(
							R.color.appBLue));
				} else {
					gridcell.setTextColor(getResources().getColor(
							R.color.black));
				}

				
			} else {
				gridcell.setBackgroundColor(_context.getResources().getColor(
						R.color.white));
				gridcell.setTextColor(getResources().getColor(R.color.black));
			}
			// Checked last, so today's cell is drawn in gray_2 while the current month is shown,
			// even when it also has deals.
			if (day_color[1].equals("BLUE")
					&& currentMonthShown) {
				gridcell.setTextColor(getResources().getColor(R.color.gray_2));

			}
			return row;
		}

		/**
		 * Sets the flag at position j to true and every other flag to false, removing and
		 * re-adding at the same index so the list keeps one flag per cell, then redraws the grid
		 * on the UI thread.
		 */
		private void myImag(int j, boolean b) {

			Log.e("myimg", " J " + j);
			Log.e("myimg", " b " + b);

			for (int k = 0; k < list.size(); k++) {

				if (k == j) {
					Log.e("myimg", "fhfghfghfgh J " + j);
					mboolArrList.remove(j);
					mboolArrList.add(j, true);
				} else {
					Log.e("myimg", " nnnnnsfsdfg " + k);
					mboolArrList.remove(k);
					mboolArrList.add(k, false);
				}

			}
			mactivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					notifyDataSetChanged();
				}
			});

		}

		@SuppressWarnings("unused")
		public int getCurrentDayOfMonth() {
			return currentDayOfMonth;
		}

		private void setCurrentDayOfMonth(int currentDayOfMonth) {
			this.currentDayOfMonth = currentDayOfMonth;
		}

		public void setCurrentWeekDay(int currentWeekDay) {
			this.currentWeekDay = currentWeekDay;
		}

		@SuppressWarnings("unused")
		public int getCurrentWeekDay() {
			return currentWeekDay;
		}
	}

	/**
	 * Lists venues, each row showing name, icon, description, starting price and type; tapping a
	 * row opens the select-table screen for that venue, and the map button passes the venue to the
	 * host activity.
	 */
	public class MYDATAListAdapter extends BaseAdapter {

		LayoutInflater mInflater;
		ArrayList<VenuePOJO> datacalList;
		int adapterFrom;

		ViewGroup container;

		/**
		 * Holds a row's views in the row's tag, so recycled rows skip the findViewById lookups.
		 */
		public class ViewHolder {

			TextView textView_name;
			ImageView ImageView_userImage;
			TextView txt_description, txtbtn_club_loung;
			ImageButton btn_map_relimagechild;
			TextView btn_price_txt;
		}

		/**
		 * Keeps the given list reference and initialises the fragment's shared image loader again
		 * before any row is drawn.
		 */
		public MYDATAListAdapter(ArrayList<VenuePOJO> venueList) {

			datacalList = venueList;
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(getActivity()));
		}

		@Override
		public int getCount() {
			Log.v("calendarfragment....", " datacalList.size() >> "
					+ datacalList.size());
			return datacalList.size();
		}

		@Override
		public Object getItem(int position) {
			return datacalList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			Log.v("calendarfragment....", " position >> " + position);
			Log.e("calendarfragment....", " position >> " + position);
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();

				mInflater = LayoutInflater.from(getActivity());
				// Inflated with no parent; a recycled row reuses its holder from the tag.
				convertView = mInflater.inflate(R.layout.list_clubs_item, null);
				holder.textView_name = (TextView) convertView
						.findViewById(R.id.txt_title_clubs);
				holder.ImageView_userImage = (ImageView) convertView
						.findViewById(R.id.rel_image_bg_set);
				holder.txt_description = (TextView) convertView
						.findViewById(R.id.txt_description);
				holder.btn_price_txt = (TextView) convertView
						.findViewById(R.id.btn_price_txt);
				holder.txtbtn_club_loung = (TextView) convertView
						.findViewById(R.id.txtbtn_club_loung);
				holder.btn_map_relimagechild = (ImageButton) convertView
						.findViewById(R.id.btn_map_relimagechild);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Log.v(TAG, MODULE + " datacalList.get(position).getdealdate()"
					+ datacalList.get(position).getDealDate());
			holder.textView_name.setText(datacalList.get(position).getName());
			imageLoader.displayImage(datacalList.get(position)
					.getVenueMainIcon(), holder.ImageView_userImage);
			holder.txt_description.setText(datacalList.get(position)
					.getDescription());

			// A missing price is shown as "$0".
			if (datacalList.get(position).getPrice() != null) {
				holder.btn_price_txt.setText("Starting Price : $"
						+ datacalList.get(position).getPrice());
			} else {
				holder.btn_price_txt.setText("Starting Price : $0");
			}
			holder.txtbtn_club_loung.setText(""
					+ datacalList.get(position).getType());

			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e(TAG, MODULE + " getview......."
							+ datacalList.get(position).getID());
					Log.e(TAG, MODULE + " getview.......");
					// Goes through the static calendarFragment set in onCreateView rather than the
					// enclosing instance.
					calendarFragment
							.addSelectTableCalFragment(datacalList.get(position));
				}
			});

			holder.btn_map_relimagechild
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							MODULE = "onClick";
							Log.e(TAG, MODULE);
							try {
								// Hands the fragment and the tapped venue to the activity's
								// MapInterFace; any exception is logged and the tap has no effect.
								mMapCALListener.mapDataPassToAct(
										CalendarFragment.this,
										datacalList.get(position));
							} catch (Exception e) {
								Log.e(TAG, MODULE + " error :" + e.toString());
							}
						}
					});
			return convertView;
		}
	}

	/**
	 * The venue last opened through addSelectTableCalFragment; addDetailcalendarFragment passes it
	 * on, so the select-table step has to come first or null is passed.
	 */
	private VenuePOJO mVenuePojo;

	/**
	 * Remembers the venue, then shows the select-table screen for it in content_frame in place of
	 * the current child.
	 */
	public void addSelectTableCalFragment(VenuePOJO vpojo) {
		Fragment fgslect = SelectTableCalendarFragment.newInstance(vpojo);
		mVenuePojo = vpojo;
		replaceFragment(fgslect, R.id.content_frame, false);
	}

	public void addDetailcalendarFragment(String mid,
			ArrayList<GetDealResPOJO.DEAL> deal, int post, GetDealResPOJO.DEAL deal2,
			ArrayList<GetDealResPOJO.DEAL.BottlePOJO> mBottleArrlist) {
		// Builds the detail screen from the given deal data and the venue saved by
		// addSelectTableCalFragment.
		Fragment fgdetail = DetailCalendarFragment.newInstance(mid, deal, post,
				mVenuePojo, deal2, mBottleArrlist);
		replaceFragment(fgdetail, R.id.content_frame, false);
	}

	/**
	 * Set by addReferralScreenCalFragment and read by addPaymentCalFragment, so the referral step
	 * has to come before payment or the payment screen receives null.
	 */
	private GetDealResPOJO.DEAL DealPojo;

	public void addReferralScreenCalFragment(GetDealResPOJO.DEAL deal) {
		Fragment fgrs = ReferralScreenCalendarFragment.newInstance();
		DealPojo = deal;
		replaceFragment(fgrs, R.id.content_frame, false);
	}

	public void addPaymentCalFragment(String ref_name) {
		// Opens payment for the deal saved at the referral step, together with the referral name.
		Fragment fgrs = PaymentCalendarFragment.newInstance(DealPojo, ref_name);
		replaceFragment(fgrs, R.id.content_frame, false);
	}

}
