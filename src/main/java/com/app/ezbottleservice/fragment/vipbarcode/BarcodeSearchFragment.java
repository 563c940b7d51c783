/*
 * Lists a city's barcode deals across three pager pages (club, all, lounge) and offers a seven-day
 * date strip for choosing the night. In city mode, updateDataAll posts a request and
 * onTaskComplete splits the JSON reply by type into three lists. It then pushes the list for the
 * page in selectedTab into the matching child fragment. In invite mode (AppUtil.INVITECODESCREEN
 * == 1), lists handed to the second newInstance are used instead, no request is made and the
 * calendar bar is hidden. Tab clicks, swipes and calendar picks all go through shared fields
 * (selectedTab, dateNewlong, the three lists and the child fragment references), and onDestroy
 * re-enables whichever layout the factory disabled.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.BarcodePOJO;
import com.app.ezbottleservice.pojo.BarcodeResPojo;
import com.app.ezbottleservice.pojo.CalendarModel;
import com.app.ezbottleservice.pojo.DealResPojo;
import com.app.ezbottleservice.pojo.VenueInvitePojo;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the barcode deals of a city split into club, all and lounge tabs,
 * with a seven-day date picker.
 */
public class BarcodeSearchFragment extends BaseContainerFragment implements AsyncTaskCompleteListener, View.OnClickListener {

	private static String TAG = BarcodeSearchFragment.class.getSimpleName();

	/**
	 * Static, so every instance shares it; updateDataAll overwrites it with its own name, and
	 * later log lines from any method carry that value.
	 */
	private static String MODULE = "";

	ViewPager mViewPager;

	String strCityId;

	String strCityName;

	/**
	 * Every parsed entry whose type is non-null; rebuilt from scratch on each accepted response
	 * and null until the first one arrives.
	 */
	ArrayList<BarcodePOJO> venueList;
	/**
	 * Entries whose type equals "Club" ignoring case.
	 */
	ArrayList<BarcodePOJO> clubsVenueList;
	/**
	 * Every other non-null type, whatever its text, lands here.
	 */
	ArrayList<BarcodePOJO> loungesVenueList;

	/**
	 * Set only inside MyPagerAdapter.getItem, so these stay null until the pager has built the
	 * page.
	 */
	private AllBarcodeFragment allVenueFragment;

	private LoungeBarcodeFragment loungeVenueFragment;

	private ClubBarcodeFragment clubVenueFragment;

	TextView textView_currentdate;

	TextView textView_1;

	TextView textView_2;

	TextView textView_3;

	/**
	 * Pager position of the visible page: 0 club, 1 all, 2 lounge. Starts at 1 so a response
	 * arriving before any swipe fills the all page.
	 */
	int selectedTab = 1;

	/**
	 * Milliseconds of the night being listed; comes from the city factory, is replaced by a
	 * calendar pick, and feeds both the request and every date label.
	 */
	long dateNewlong;

	public FrameLayout contentm;
	/**
	 * Non-null only when the city factory was used, which is how onDestroy picks the title to
	 * restore.
	 */
	private LinearLayout linchoosecity;
	private LinearLayout linMainVenue;

	/**
	 * Invite-mode data handed in by the second newInstance; InitUI reads venueARList and
	 * onPageSelected passes both lists to the child fragments.
	 */
	private ArrayList<VenueInvitePojo> venueARList;
	ArrayList<DealResPojo> dealARList;
	ViewGroup linmainBottleservice;
	View viewMain;

	private RelativeLayout calendar_parent_layout;
	private LinearLayout calendar_ttl_dt_layout;
	private ImageView calendarBtn;
	private TextView selectedDt_txt;
	private RelativeLayout calendarLayout;
	/**
	 * Mirrors whether calendarLayout is shown; enableDisableCalendarView flips it along with the
	 * visibility.
	 */
	private boolean isCalendraViewShow = false;
	private RecyclerView calendar_listview;
	private List<CalendarModel> listCalendarDates;
	private Date crntDate;
	private Date selectedDate;

	Typeface typeface;

	/**
	 * Display form of a date built by AppUtil.getVenueScreenShowDate; several methods recompute it
	 * before writing textView_currentdate.
	 */
	String DateToStr;

	/** The loading dialog and the delayed tab selection of onCreateView; onDestroy ends both. */
	private ProgressDialog pd;
	private final Handler handler = new Handler();

	/**
	 * City-mode factory. The values are stored straight into fields rather than an arguments
	 * Bundle, and the caller's layout is disabled until onDestroy turns it back on.
	 */
	public static Fragment newInstance(String strcity, String strcityid,
									   long longnewdate, LinearLayout linm) {
		BarcodeSearchFragment mFrgment = new BarcodeSearchFragment();
		mFrgment.strCityName = strcity;
		mFrgment.strCityId = strcityid;
		mFrgment.dateNewlong = longnewdate;
		ApplicationClass.enableDisableViewGroup(linm, false);
		mFrgment.linchoosecity = linm;
		return mFrgment;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the pending tab-selection Runnable so it cannot touch views or the dialog after
		// the fragment is gone.
		handler.removeCallbacksAndMessages(null);
		if (pd != null)
			pd.dismiss();
		
		// A non-null linchoosecity means the city factory built this fragment; otherwise the
		// invite factory did, and the restored title then depends on AppUtil.INVITECODESCREEN.
		if (linchoosecity != null) {
			ApplicationClass.enableDisableViewGroup(linchoosecity, true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select City");
			AppUtil.TAB1_NAME = "Select City";
		} else {
			if (AppUtil.INVITECODESCREEN == 1) {
				ApplicationClass.enableDisableViewGroup(linmainBottleservice, true);
				((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("VIP BAR card");
				AppUtil.TAB1_NAME = "VIP BAR card";
			} else {
				ApplicationClass.enableDisableViewGroup(linmainBottleservice, true);
				((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Bottle Service");
				AppUtil.TAB1_NAME = "Bottle Service";
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if (AppUtil.INVITECODESCREEN == 1) {
				((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Deals");
		} else {
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(strCityName + " Deals");
		}

		// Stored globally as well, so code outside this class can read the current tab title.
		AppUtil.TAB1_NAME = (AppUtil.INVITECODESCREEN == 1) ? "Deals" : strCityName + " Deals";

		Log.e(TAG, MODULE + " tab number " + ConstUtil.TAB_NUMBER);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {

		// Global counter shared through ConstUtil; this screen marks itself as tab 1 each time its
		// view is built.
		ConstUtil.TAB_NUMBER = 1;

		Log.e(TAG, MODULE + " tab number " + ConstUtil.TAB_NUMBER);

		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"AVENIR LT 65 MEDIUM_0.TTF");
		viewMain = inflater.inflate(R.layout.fragment_venue, null);

		contentm = (FrameLayout) viewMain.findViewById(R.id.contentm);

		linMainVenue = (LinearLayout) viewMain.findViewById(R.id.linvenue);

		DateToStr = AppUtil.getVenueScreenShowDate(dateNewlong);

		textView_currentdate = (TextView) viewMain
				.findViewById(R.id.textView_currentdate);

		textView_currentdate.setTypeface(typeface);

		mViewPager = (ViewPager) viewMain.findViewById(R.id.viewPager);

		// Uses the child fragment manager so the three pages are nested inside this fragment
		// rather than the activity.
		mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

		// A limit of 3 exceeds the two neighbours a three-page pager can have, so all three child
		// fragments get created and kept. Their fields are then set for onPageSelected and
		// onTaskComplete.
		mViewPager.setOffscreenPageLimit(3);

		// Must follow the lookup of textView_currentdate above, because in invite mode InitUI
		// writes the date label.
		InitUI();

		calendar_parent_layout = (RelativeLayout)viewMain.findViewById(R.id.calendar_ttl_layout);

		calendar_ttl_dt_layout = (LinearLayout)viewMain.findViewById(R.id.calendar_ttl_middle_dt_layout);

		calendarBtn = (ImageView)viewMain.findViewById(R.id.img_calendarttl_calendar);

		selectedDt_txt = (TextView)viewMain.findViewById(R.id.textView_date_ttl);

		calendarLayout = (RelativeLayout)viewMain.findViewById(R.id.calendar_layout);

		calendar_listview = (RecyclerView) viewMain.findViewById(R.id.calendar_listview);
		// Must run after selectedDt_txt is found, since building the first day writes "Tonight"
		// into it.
		listCalendarDates = createCalendar();
		CalendarAdapter adapter = new CalendarAdapter(listCalendarDates);
		// Attach the adapter to the recyclerview to populate items
		calendar_listview.setAdapter(adapter);
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getActivity(),
				LinearLayoutManager.HORIZONTAL,
				false
		);
		calendar_listview.setLayoutManager(layoutManager);

		// The strip starts hidden because the flag is false at this point; the calendar button
		// later toggles it.
		if(isCalendraViewShow == false){
			calendarLayout.setVisibility(View.GONE);
		}
		else{
			calendarLayout.setVisibility(View.VISIBLE);
		}

		// Only city mode fetches from the server; the reply arrives later in onTaskComplete with
		// task id 1.
		if (AppUtil.INVITECODESCREEN != 1) {
			updateDataAll(strCityName, strCityId, dateNewlong);
		}

		if (AppUtil.INVITECODESCREEN == 1) {
			calendar_parent_layout.setVisibility(View.GONE);
		}

		// Must come after the calendar views are found, because it attaches click listeners to
		// calendar_ttl_dt_layout and calendarBtn.
		setTopTag();

		pd = ProgressDialog.show(getActivity(), "","Loading...");
		// Select the "all" tab once the pager fragments are in place
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pd.dismiss();
				// The click highlights the middle label and moves the pager. Going from the
				// initial page 0 to page 1 fires onPageSelected, which hands the current lists to
				// the all fragment.
				textView_2.performClick();
				mViewPager.setCurrentItem(1, true);
			}
		}, 1000);

		return viewMain;

	}

	/**
	 * Builds the JSON body and starts an asynchronous POST with task id 1, whose result comes back
	 * through onTaskComplete. mcityname is only logged. The date is formatted by
	 * ConstUtil.getMyDate from the millisecond value.
	 */
	public void updateDataAll(final String mcityname,final String mcityid, long mdatelong){
		MODULE = "updateDataAll";
		Log.v(TAG, MODULE);

		try {
			// Any failure here, such as getUserID on a null user, lands in the outer catch, so no
			// request is sent and only a log line is written.
			UserPojo user = ApplicationClass.getPreferenceUserPOJO(getActivity());
			String userID = user.getUserID();
			String mNewdate = ConstUtil.getMyDate(mdatelong);

			Log.v(TAG, MODULE + " cityname " + mcityname
					+ " & city id " + mcityid
					+ " & date mNewdate " + mNewdate);

			JSONObject jsonm = new JSONObject();

			try {
				jsonm.put("city", mcityid);
				jsonm.put("date",mNewdate);
				jsonm.put("type","0");
				jsonm.put("skip","0");
				// A fixed page: skip 0 and totalRecords 100 are sent on every call, with no paging
				// beyond this.
				jsonm.put("totalRecords", 100);
				jsonm.put("UserID", userID);

				Log.v(MODULE, TAG + " JsonObj " + jsonm.toString());

				// The id 1 passed here is what onTaskComplete checks before handling the result.
				new CustomAsynTaskJSonPostFRAGMENT(this, 1, "Loading...",
						"https://venues.example/NewVersion/2.7/webservice/list.php?action=GetBarCodeByCity", jsonm).execute("");
			} catch (JSONException e) {
				e.printStackTrace();

				Log.e(TAG, MODULE + " json error " + e.toString());
			}

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
			e.printStackTrace();
		}

	}

	// Top custom tag
	private void setTopTag() {
		// Tab labels and calendar controls all route to this fragment's onClick.
		textView_1 = (TextView) viewMain.findViewById(R.id.textView_1);
		textView_1.setTypeface(typeface);
		textView_2 = (TextView) viewMain.findViewById(R.id.textView_2);
		textView_2.setTypeface(typeface);
		textView_3 = (TextView) viewMain.findViewById(R.id.textView_3);
		textView_3.setTypeface(typeface);

		textView_1.setOnClickListener(this);
		textView_2.setOnClickListener(this);
		textView_3.setOnClickListener(this);

		calendar_ttl_dt_layout.setOnClickListener(this);
		calendarBtn.setOnClickListener(this);

		// Every swipe or programmatic page change goes through onPageSelected. It records the
		// page, recolours the labels and pushes data into that page's fragment.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				Log.d("foo", "**** onPageScrolled = " + arg0);
				Log.d("foo", "**** onPageScrolled = arg2 " + arg2);
			}

			@SuppressLint("NewApi")
			@Override
			public void onPageSelected(int postion) {
				Log.d("foo", "**** onPageSelected = " + postion);

				// Later server responses use this to decide which child fragment to refresh.
				selectedTab = postion;

				textView_1.setBackgroundColor(getResources().getColor(
						R.color.transperent));

				textView_2.setBackgroundColor(getResources().getColor(
						R.color.transperent));

				textView_3.setBackgroundColor(getResources().getColor(
						R.color.transperent));

				textView_1.setTextColor(getResources().getColor(R.color.appBLue));
				textView_2.setTextColor(getResources().getColor(R.color.appBLue));
				textView_3.setTextColor(getResources().getColor(R.color.appBLue));

				switch (postion) {
				case 0:

					// DateToStr is only recomputed here; the label itself is not rewritten on a
					// page change.
					DateToStr = AppUtil.getVenueScreenShowDate(dateNewlong);

					textView_1.setBackgroundColor(getResources().getColor(
							R.color.appBLue));
					textView_1.setTextColor(getResources().getColor(
							R.color.white));

					// In invite mode the club page gets the same venue and deal lists as the other
					// pages, through the invite method.
					if (AppUtil.INVITECODESCREEN == 1) {
						clubVenueFragment.updateInviteDataALLCall(venueARList,
								dealARList, dateNewlong, linMainVenue);
					} else {

						// clubsVenueList is still null if no response has arrived yet.
						clubVenueFragment.updateDataClub(
								clubsVenueList,
								dateNewlong,
								linMainVenue);

					}
					break;

				case 1:

					DateToStr = AppUtil.getVenueScreenShowDate(dateNewlong);

					textView_2.setBackgroundColor(getResources().getColor(
							R.color.appBLue));
					textView_2.setTextColor(getResources().getColor(
							R.color.white));

					if (AppUtil.INVITECODESCREEN == 1) {
						allVenueFragment.updateInviteDataALLCall(venueARList,
								dealARList, dateNewlong, linMainVenue);
					} else {

						allVenueFragment.updateDataAll(
								venueList,
								dateNewlong,
								linMainVenue);

					}
					break;

				case 2:

					DateToStr = AppUtil.getVenueScreenShowDate(dateNewlong);

					textView_3.setBackgroundColor(getResources().getColor(
							R.color.appBLue));
					textView_3.setTextColor(getResources().getColor(
							R.color.white));

					if (AppUtil.INVITECODESCREEN == 1) {
						loungeVenueFragment.updateInviteDataloung(venueARList,
								dealARList, dateNewlong, linMainVenue);
					} else {

						loungeVenueFragment.updateDataloung(
								loungesVenueList,
								dateNewlong,
								linMainVenue);

					}
					break;

				default:
					break;

				}

			}
		});
	}

	// Pager adapter for the club, all and lounge tabs
	private class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 3;
		}

		// Returns the fragment to display for this page
		@Override
		public Fragment getItem(int pos) {
			switch (pos) {

			case 0:

				clubVenueFragment = ClubBarcodeFragment
						.newInstance("FirstFragment, Instance 1");

				return clubVenueFragment;

			case 1:

				allVenueFragment = AllBarcodeFragment
						.newInstance("SecondFragment, Instance 1");

				return allVenueFragment;

			case 2:

				loungeVenueFragment = LoungeBarcodeFragment
						.newInstance("ThirdFragment, Instance 1");

				return loungeVenueFragment;

			// getCount returns 3, so positions 0 to 2 cover all calls; this branch repeats
			// position 1.
			default:
				allVenueFragment = AllBarcodeFragment
						.newInstance("SecondFragment, Instance 1");
				return allVenueFragment;
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Handles only task 1. A result of "Exception" changes nothing, so the lists and the visible
	 * page keep their previous contents.
	 */
	@Override
	public void onTaskComplete(String result, int taskId) {


		if(taskId == 1){
			if( !result.equalsIgnoreCase("Exception") ) {
				// New lists on every accepted response, so entries from a previously chosen date
				// never mix with the new ones.
				venueList = new ArrayList<BarcodePOJO>();
				clubsVenueList = new ArrayList<BarcodePOJO>();
				loungesVenueList = new ArrayList<BarcodePOJO>();

				Gson gson = new Gson();
				final BarcodeResPojo venueResPojo = gson.fromJson(result, BarcodeResPojo.class);

				if (venueResPojo != null) {
					// Status is compared ignoring case. When it is not "TRUE", the freshly created
					// empty lists are what the visible page receives below.
					if (venueResPojo.getStatus().equalsIgnoreCase("TRUE")){
						ArrayList<BarcodePOJO> templlist = venueResPojo.getBarcode();

						for (BarcodePOJO venue : templlist) {
							// Entries with a null type are dropped from all three lists.
							if (venue.getType() != null) {

								venueList.add(venue);

								if (venue.getType() != null) {
									// Example: types "Club", "club", "Lounge" and "Bar" put the
									// first two in clubsVenueList and the last two in
									// loungesVenueList, and all four go into venueList.
									if (venue.getType().equalsIgnoreCase("Club") ) {
										System.out.println("Club " + venue.getType());
										clubsVenueList.add(venue);
									} else {
										System.out.println("Lounge " + venue.getType());
										loungesVenueList.add(venue);
									}

								}
							}
						}

						// An empty successful result still refreshes the selected tab, so it shows
						// the empty list for the new date.
						if (venueList != null) {

							// Only the page in selectedTab is refreshed; the other pages receive
							// their lists on the next onPageSelected.
							if (selectedTab == 1) {
								textView_2.setBackgroundColor(getResources().getColor(R.color.appBLue));
								textView_2.setTextColor(getResources().getColor(R.color.white));

								DateToStr = AppUtil.getVenueScreenShowDate(dateNewlong);

								textView_currentdate.setText("" + DateToStr);

								allVenueFragment.updateDataAll(venueList,
										dateNewlong, linMainVenue);

							} else if (selectedTab == 0) {
								textView_1.setBackgroundColor(getResources().getColor(R.color.appBLue));
								textView_1.setTextColor(getResources().getColor(R.color.white));

								DateToStr = AppUtil.getVenueScreenShowDate(dateNewlong);

								textView_currentdate.setText("" + DateToStr);

								clubVenueFragment.updateDataClub(
										clubsVenueList,
										dateNewlong, linMainVenue);

							} else if (selectedTab == 2) {
								textView_3.setBackgroundColor(getResources().getColor(R.color.appBLue));
								textView_3.setTextColor(getResources().getColor(R.color.white));

								DateToStr = AppUtil.getVenueScreenShowDate(dateNewlong);

								textView_currentdate.setText("" + DateToStr);

								loungeVenueFragment.updateDataloung(
										loungesVenueList,
										dateNewlong, linMainVenue);

							}
						}
					}
					else {
						// Rejected status: the visible page is given the empty lists and the date
						// label still moves to dateNewlong.
						if (selectedTab == 1) {
							textView_2.setBackgroundColor(getResources().getColor(R.color.appBLue));
							textView_2.setTextColor(getResources().getColor(R.color.white));

							DateToStr = AppUtil.getVenueScreenShowDate(dateNewlong);

							textView_currentdate.setText("" + DateToStr);

							allVenueFragment.updateDataAll(venueList,
									dateNewlong, linMainVenue);

						} else if (selectedTab == 0) {
							textView_1.setBackgroundColor(getResources().getColor(R.color.appBLue));
							textView_1.setTextColor(getResources().getColor(R.color.white));

							DateToStr = AppUtil.getVenueScreenShowDate(dateNewlong);

							textView_currentdate.setText("" + DateToStr);

							clubVenueFragment.updateDataClub(
									clubsVenueList,
									dateNewlong, linMainVenue);

						} else if (selectedTab == 2) {
							textView_3.setBackgroundColor(getResources().getColor(R.color.appBLue));
							textView_3.setTextColor(getResources().getColor(R.color.white));

							DateToStr = AppUtil.getVenueScreenShowDate(dateNewlong);

							textView_currentdate.setText("" + DateToStr);

							loungeVenueFragment.updateDataloung(
									loungesVenueList,
									dateNewlong, linMainVenue);

						}
					}

				} else {

					// Gson returned no object, so the same refresh runs with the three empty
					// lists.
					if (selectedTab == 1) {
						textView_2.setBackgroundColor(getResources().getColor(R.color.appBLue));
						textView_2.setTextColor(getResources().getColor(R.color.white));

						DateToStr = AppUtil.getVenueScreenShowDate(dateNewlong);

						textView_currentdate.setText("" + DateToStr);

						allVenueFragment.updateDataAll(venueList,
								dateNewlong, linMainVenue);

					} else if (selectedTab == 0) {
						textView_1.setBackgroundColor(getResources().getColor(R.color.appBLue));
						textView_1.setTextColor(getResources().getColor(R.color.white));

						DateToStr = AppUtil.getVenueScreenShowDate(dateNewlong);

						textView_currentdate.setText("" + DateToStr);

						clubVenueFragment.updateDataClub(
								clubsVenueList,
								dateNewlong, linMainVenue);

					} else if (selectedTab == 2) {
						textView_3.setBackgroundColor(getResources().getColor(R.color.appBLue));
						textView_3.setTextColor(getResources().getColor(R.color.white));

						DateToStr = AppUtil.getVenueScreenShowDate(dateNewlong);

						textView_currentdate.setText("" + DateToStr);

						loungeVenueFragment.updateDataloung(
								loungesVenueList,
								dateNewlong, linMainVenue);

					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		System.out.println("VenueFragment.onResume()");
		super.onResume();
	}

	/**
	 * Clears the highlight from all three labels first, so exactly one label ends up highlighted
	 * after a tab click. A calendar-control click leaves none highlighted until onPageSelected or
	 * onTaskComplete recolours one.
	 */
	@Override
	public void onClick(View v) {

		textView_1.setBackgroundColor(getResources().getColor(
				R.color.transperent));

		textView_2.setBackgroundColor(getResources().getColor(
				R.color.transperent));

		textView_3.setBackgroundColor(getResources().getColor(
				R.color.transperent));

		textView_1.setTextColor(getResources().getColor(R.color.appBLue));
		textView_2.setTextColor(getResources().getColor(R.color.appBLue));
		textView_3.setTextColor(getResources().getColor(R.color.appBLue));

		switch (v.getId()) {
			case R.id.calendar_ttl_middle_dt_layout:

				enableDisableCalendarView();

				break;

			case R.id.img_calendarttl_calendar:

				enableDisableCalendarView();

				break;

			case R.id.textView_1:

				textView_1.setBackgroundColor(getResources().getColor(
						R.color.appBLue));
				textView_1.setTextColor(getResources().getColor(R.color.white));

				// Changing the page makes onPageSelected repeat the colouring and push this page's
				// data.
				mViewPager.setCurrentItem(0, true);

				break;

			case R.id.textView_2:

				textView_2.setBackgroundColor(getResources().getColor(
						R.color.appBLue));
				textView_2.setTextColor(getResources().getColor(R.color.white));

				mViewPager.setCurrentItem(1, true);

				break;

			case R.id.textView_3:

				textView_3.setBackgroundColor(getResources().getColor(
						R.color.appBLue));
				textView_3.setTextColor(getResources().getColor(R.color.white));

				mViewPager.setCurrentItem(2, true);

				break;

			default:
				break;
		}
	}

	/**
	 * Invite mode only. Each loop pass overwrites the date, city and type, so the last entry in
	 * venueARList wins; with three entries, index 2 supplies the title city. Any exception is
	 * caught and printed, leaving the view as inflated.
	 */
	private void InitUI() {
		try {

			if (AppUtil.INVITECODESCREEN == 1) {
				String venuecityname = null;
				String type = null;
				for (int i = 0; i < venueARList.size(); i++) {
					DateToStr = ConstUtil.getConvertStringToShowDate(venueARList
							.get(i).getDealDate());

					venuecityname = venueARList.get(i).getVenueCity();

					type = venueARList.get(i).getType();
				}

				if (ApplicationClass.HIDE_MENU_SCREEN_ITS_FROM_INVITE) {

					for (int i = 0; i < venueARList.size(); i++) {
						DateToStr = ConstUtil.getConvertStringToShowDate(venueARList
								.get(i).getDealDate());

						venuecityname = venueARList.get(i).getVenueCity();

						type = venueARList.get(i).getType();
					}

					if (venueARList.size() > 0) {

						Date tDate = ConstUtil.getDealDateConvertdateformat(venueARList
								.get(0).getDealDate());

						long mydate = tDate.getTime();

						DateToStr = AppUtil.getVenueScreenShowDate(mydate);

						textView_currentdate.setText("" + DateToStr);

					}
				}

				((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("" + venuecityname + " Deals");

				textView_currentdate.setText("" + DateToStr);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Invite-mode factory: the lists and the bottle-service layout are stored directly in fields.
	 * linchoosecity stays null, so onDestroy takes its invite branch.
	 */
	public static Fragment newInstance(ArrayList<VenueInvitePojo> arrayList,
			ArrayList<DealResPojo> dealarrayList, ViewGroup linMainBottle) {
		BarcodeSearchFragment mVFrg = new BarcodeSearchFragment();
		mVFrg.venueARList = arrayList;
		mVFrg.dealARList = dealarrayList;
		ApplicationClass.enableDisableViewGroup(linMainBottle, false);
		mVFrg.linmainBottleservice = linMainBottle;
		return mVFrg;
	}

	/**
	 * Toggles calendarLayout and keeps isCalendraViewShow in step, so both calendar controls share
	 * one open or closed state.
	 */
	private void enableDisableCalendarView(){
		if(isCalendraViewShow == false){
			calendarLayout.setVisibility(View.VISIBLE);
			isCalendraViewShow = true;
		}
		else{
			calendarLayout.setVisibility(View.GONE);
			isCalendraViewShow = false;
		}

	}
	/**
	 * Builds seven entries starting at the current moment, each one day later through
	 * Calendar.add, which carries over month and year ends. Index 0 is labelled "Tonight" and also
	 * sets the header text; the rest get a three-letter weekday name.
	 */
	private List<CalendarModel> createCalendar() {
		List<CalendarModel> listDates = new ArrayList<CalendarModel>();

		long crntDT = Calendar.getInstance().getTimeInMillis();
		crntDate = ConstUtil.getDateFormat(crntDT);
		selectedDate = ConstUtil.getDateFormat(crntDT);
		Calendar c = Calendar.getInstance();
		c.setTime(crntDate);
		for (int i = 0; i < 7; i++) {
			if(i > 0){
				c.add(Calendar.DATE, 1);
			}

			// This millisecond value, not the MM/dd text, is what a click later copies into
			// dateNewlong for the request.
			long timeInMilli = c.getTimeInMillis();
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
			String caldate = sdf.format(c.getTime());
			int dayofWeek = c.get(Calendar.DAY_OF_WEEK);
			String calWeekDay="";

			if(i==0) {
				calWeekDay = "Tonight";
				selectedDt_txt.setText(calWeekDay);
			}
			else
			if (dayofWeek == Calendar.SUNDAY) {
				calWeekDay = "Sun";
			}
			else if (dayofWeek == Calendar.MONDAY) {
				calWeekDay = "Mon";
			}
			else if (dayofWeek == Calendar.TUESDAY) {
				calWeekDay = "Tue";
			}
			else if (dayofWeek == Calendar.WEDNESDAY) {
				calWeekDay = "Wed";
			}
			else if (dayofWeek == Calendar.THURSDAY) {
				calWeekDay = "Thu";
			}
			else if (dayofWeek == Calendar.FRIDAY) {
				calWeekDay = "Fri";
			}
			else if (dayofWeek == Calendar.SATURDAY) {
				calWeekDay = "Sat";
			}

			CalendarModel cal = new CalendarModel(timeInMilli, caldate, calWeekDay);
			listDates.add(cal);
		}
		return listDates;
	}

	private class ViewHolder extends RecyclerView.ViewHolder {
		public LinearLayout item_layout;
		public TextView txtDate;
		public TextView txtDay;


		public ViewHolder(View itemView) {
			super(itemView);
			this.item_layout = (LinearLayout) itemView.findViewById(R.id.calendaritem_layout);
			this.txtDate = (TextView) itemView.findViewById(R.id.calendar_date);
			this.txtDay = (TextView) itemView.findViewById(R.id.calendar_day);

		}
	}

	/**
	 * Holds the seven-entry list from createCalendar; the list is never changed after
	 * construction.
	 */
	private class CalendarAdapter extends RecyclerView.Adapter<ViewHolder> {

		private List<CalendarModel> mCalendar;

		public CalendarAdapter(List<CalendarModel> calendar) {
			mCalendar = calendar;
		}

		// For each row , Inflate the layout
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflate the custom layout
			Context context = parent.getContext();
			LayoutInflater inflater = LayoutInflater.from(context);

			// Inflate the layout
			View contactView = inflater.inflate(R.layout.list_item_calendar, parent, false);

			// Return a new holder instance
			ViewHolder viewHolder = new ViewHolder(contactView);
			return viewHolder;


		}

		// Bind the data for each row (position will give each row index)
		@Override
		public void onBindViewHolder(ViewHolder viewHolder, final int position) {
			// Get the data model based on position
			final CalendarModel calendar = mCalendar.get(position);

			viewHolder.txtDate.setText(calendar.getCalendarDate());
			viewHolder.txtDay.setText(calendar.getCalendarDay());

			viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The MM/dd text is parsed back into selectedDate, but the request below uses
					// the stored millisecond value instead.
					String selectedDt = mCalendar.get(position).getCalendarDate();
					SimpleDateFormat format = new SimpleDateFormat("MM/dd");

					try {
						selectedDate = format.parse(selectedDt);
						System.out.println(selectedDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}

					if (mCalendar.get(position).getCalendarDay().equals("Tonight")) {
						selectedDt_txt.setText("Tonight");
					}
					else {
						// Non-first days show the weekday, a space, then the MM/dd label.
						String str = mCalendar.get(position).getCalendarDay() + " " + selectedDt;
						selectedDt_txt.setText(str);
					}
					// Picking a day also closes the strip.
					enableDisableCalendarView();
					long selectedDateInmilli = mCalendar.get(position).getDateinMilli();
					// This local shadows the field DateToStr, so the field keeps its old value
					// here.
					String DateToStr;

					// Updated before the request so onTaskComplete and later page changes format
					// and send the chosen night.
					dateNewlong = selectedDateInmilli;

					DateToStr = AppUtil.getVenueScreenShowDate(selectedDateInmilli);

					textView_currentdate.setText("" + DateToStr);

					// Labels are cleared while the request runs; onTaskComplete re-highlights the
					// selectedTab label when the reply arrives.
					textView_1.setBackgroundColor(getResources().getColor(
							R.color.transperent));

					textView_2.setBackgroundColor(getResources().getColor(
							R.color.transperent));

					textView_3.setBackgroundColor(getResources().getColor(
							R.color.transperent));

					textView_1.setTextColor(getResources().getColor(R.color.appBLue));
					textView_2.setTextColor(getResources().getColor(R.color.appBLue));
					textView_3.setTextColor(getResources().getColor(R.color.appBLue));

					// Re-fetches for the same city with the new date; the reply refreshes only the
					// page in selectedTab.
					updateDataAll(strCityName, strCityId, dateNewlong);
				}
			});
			}


		// Return the total count of items
		@Override
		public int getItemCount() {
			return mCalendar.size();
		}

	}
}
