/*
 * Shows venues for one night on three swipeable pages (clubs, all, lounges) under a seven-day
 * strip for picking the night. In city mode, updateDataAll posts a request whose JSON reply comes
 * back through onTaskComplete. The reply is split by venue type into three lists, and only the
 * list for the page at selectedTab is pushed into that page's child fragment. In invite mode,
 * onCreateView makes no request; the lists given to newInstance are handed to the pages instead.
 * Swiping or tapping a tab label restyles the three labels and reloads that page from the stored
 * lists. A layout of the caller is disabled on creation and re-enabled, with a matching action bar
 * title, in onDestroy.
 */
package com.app.ezbottleservice.fragment;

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
import com.app.ezbottleservice.pojo.CalendarModel;
import com.app.ezbottleservice.pojo.DealResPojo;
import com.app.ezbottleservice.pojo.VenueInvitePojo;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.pojo.VenueResPojo;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.app.ezbottleservice.view.LoadMoreListView;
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
 * Listens both for its own clicks (tab labels and calendar toggles) and for the reply of task id
 * 1, which updateDataAll posts.
 */
public class VenueFragment extends BaseContainerFragment implements
		AsyncTaskCompleteListener, View.OnClickListener {
	/**
	 * Root view from onCreateView; setTopTag looks its views up here, so it can only run after the
	 * inflate.
	 */
	View viewMain;
	/** The loading dialog and the delayed tab selection of onCreateView; onDestroy ends both. */
	private ProgressDialog pd;
	private final Handler handler = new Handler();
	LoadMoreListView listview_vanue;
	private static String TAG = VenueFragment.class.getSimpleName();
	/**
	 * Static, so all instances share it; updateDataAll sets it to "AllVenueData" and the log lines
	 * use it as a prefix.
	 */
	private static String MODULE = "";
	/**
	 * linchoosecity is set only by the city newInstance; in onDestroy, a non-null value selects
	 * the city-mode branch.
	 */
	private LinearLayout linMainVenue, linchoosecity;
	/**
	 * Set only by the invite newInstance overloads; onDestroy re-enables it when linchoosecity is
	 * null.
	 */
	LinearLayout linmainBottleservice;

	public FrameLayout contentm;
	private TextView selectedDt_txt;
	private LinearLayout calendar_ttl_dt_layout;
	private RelativeLayout calendar_parent_layout,calendarLayout;
	/**
	 * The three child references are assigned in MyPagerAdapter.getItem and stay null until the
	 * pager creates each page.
	 */
	private AllVenueFragment allVenueFragment;
	private ClubVenueFragment clubVenueFragment;
	private LoungeVenueFragment loungeVenueFragment;

	private List<CalendarModel> listCalendarDates;
	private RecyclerView calendar_listview;

	/**
	 * Set by the city newInstance: the id is sent as "city" in the request, and the name goes into
	 * the action bar title.
	 */
	String strCityName, strCityId;
	/**
	 * Millis of the night shown and queried. Set by newInstance and by a calendar tap; in invite
	 * mode it is 0 when the invite list is empty.
	 */
	long dateNewlong;
	String DateToStr;
	Typeface typeface;
	TextView textView_1, textView_2, textView_3,textView_currentdate;
	View v1, v2;
	private ImageView calendarBtn;

	/**
	 * Mirrors the visibility of calendarLayout; only enableDisableCalendarView changes it.
	 */
	private boolean isCalendraViewShow = false;

	/**
	 * Both dates are set to today by createCalendar; a calendar tap overwrites selectedDate.
	 */
	private Date crntDate;
	private Date selectedDate;

	/**
	 * Invite-mode venues. InitUI and the invite newInstance read their deal date, city and type.
	 */
	ArrayList<VenueInvitePojo> venueARList;

	ArrayList<DealResPojo> dealARList;

	/**
	 * type and venuecityname come from the last item InitUI loops over.
	 */
	String type;

	String venuecityname;

	private boolean isFromInvite = false;
	
	// all, club and lounge venues
	ArrayList<VenuePOJO> venueList,clubsVenueList,loungesVenueList;

	/**
	 * Disables linm before the fragment is shown and keeps it, so that onDestroy can enable it
	 * again. The arguments go straight into fields, not into a Bundle.
	 */
	public static Fragment newInstance(String strcity, String strcityid,
			long longnewdate, LinearLayout linm) {
		VenueFragment mFrgment = new VenueFragment();
		mFrgment.strCityName = strcity;
		mFrgment.strCityId = strcityid;
		mFrgment.dateNewlong = longnewdate;
		ApplicationClass.enableDisableViewGroup((ViewGroup) linm, false);
		mFrgment.linchoosecity = linm;
		return mFrgment;
	}

	/**
	 * Removing the handler callbacks drops the delayed tab selection posted in onCreateView, so it
	 * cannot run after destruction. The rest restores the caller: in city mode the title becomes
	 * "Select City"; otherwise AppUtil.INVITECODESCREEN chooses between "Introducation" and
	 * "Bottle Service". AppUtil.TAB1_NAME is kept equal to the title in each branch.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		if (pd != null)
			pd.dismiss();

		if (linchoosecity != null) {
			ApplicationClass.enableDisableViewGroup((ViewGroup) linchoosecity,
					true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
					"Select City");
			AppUtil.TAB1_NAME = "Select City";

		} else {
			if (AppUtil.INVITECODESCREEN == 1) {

				ApplicationClass.enableDisableViewGroup(linmainBottleservice,
						true);
				((AppCompatActivity) getActivity()).getSupportActionBar()
						.setTitle("Introducation");
				AppUtil.TAB1_NAME = "Introducation";

			} else {

				ApplicationClass.enableDisableViewGroup(linmainBottleservice,
						true);
				((AppCompatActivity) getActivity()).getSupportActionBar()
						.setTitle("Bottle Service");
				AppUtil.TAB1_NAME = "Bottle Service";
			}

		}

	}

	

	/**
	 * Turns on up navigation and titles the screen "Deals" in invite mode, or "<city> Deals"
	 * otherwise. strCityName is read only when AppUtil.INVITECODESCREEN is not 1, which is the
	 * case where the city newInstance filled it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((AppCompatActivity) getActivity()).getSupportActionBar()
				.setDisplayHomeAsUpEnabled(true);
		if (AppUtil.INVITECODESCREEN == 1) {
			((AppCompatActivity) getActivity()).getSupportActionBar()
					.setTitle("Deals");

		} else {
			((AppCompatActivity) getActivity()).getSupportActionBar()
					.setTitle(strCityName + " Deals");

		}
		if (ApplicationClass.HIDE_MENU_SCREEN_ITS_FROM_INVITE == true) {
		}
		
		// Keeps AppUtil.TAB1_NAME equal to the title set just above.
		AppUtil.TAB1_NAME = AppUtil.INVITECODESCREEN == 1 ? "Deals" : strCityName + " Deals";
		Log.e(TAG, MODULE + " tab number " + ConstUtil.TAB_NUMBER);
	}

	/**
	 * The order of steps matters. The pager and InitUI need textView_currentdate, createCalendar
	 * needs selectedDt_txt, and setTopTag needs the calendar views, so each lookup comes before
	 * its first use.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ConstUtil.TAB_NUMBER = 1;
		Log.e(TAG, MODULE + " tab number " + ConstUtil.TAB_NUMBER);
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"AVENIR LT 65 MEDIUM_0.TTF");
		viewMain = inflater.inflate(R.layout.fragment_venue, null);
		contentm = (FrameLayout) viewMain.findViewById(R.id.contentm);
		linMainVenue = (LinearLayout) viewMain.findViewById(R.id.linvenue);
		
		
		DateToStr=AppUtil.getVenueScreenShowDate(dateNewlong);
		
		textView_currentdate = (TextView) viewMain.findViewById(R.id.textView_currentdate);
		textView_currentdate.setTypeface(typeface);
		textView_currentdate.setText(""+DateToStr);
		

		mViewPager = (ViewPager) viewMain.findViewById(R.id.viewPager);
		// The pages are children of this fragment through getChildFragmentManager.
		mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
		
		// A limit of 3 with three pages keeps every page created and alive. That keeps all three
		// child fields set for onPageSelected and onTaskComplete.
		mViewPager.setOffscreenPageLimit(3);
		
		// Must follow the lookup of textView_currentdate, because in invite mode InitUI overwrites
		// the date text set above.
		InitUI();

		calendar_parent_layout = (RelativeLayout) viewMain
				.findViewById(R.id.calendar_ttl_layout);
		calendar_ttl_dt_layout = (LinearLayout) viewMain
				.findViewById(R.id.calendar_ttl_middle_dt_layout);
		calendarBtn = (ImageView) viewMain
				.findViewById(R.id.img_calendarttl_calendar);
		selectedDt_txt = (TextView) viewMain
				.findViewById(R.id.textView_date_ttl);
		calendarLayout = (RelativeLayout) viewMain
				.findViewById(R.id.calendar_layout);

		calendar_listview = (RecyclerView) viewMain
				.findViewById(R.id.calendar_listview);
		// createCalendar also writes "Tonight" into selectedDt_txt, so that view has to be found
		// first.
		listCalendarDates = createCalendar();
		CalendarAdapter adapter = new CalendarAdapter(listCalendarDates);
		calendar_listview.setAdapter(adapter);

		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getActivity(), LinearLayoutManager.HORIZONTAL, false);
		calendar_listview.setLayoutManager(layoutManager);

		if (isCalendraViewShow == false) {
			calendarLayout.setVisibility(View.GONE);
		} else {
			calendarLayout.setVisibility(View.VISIBLE);
		}

		// Only city mode fetches; invite mode already holds its lists.
		if (AppUtil.INVITECODESCREEN != 1) {
			updateDataAll(strCityName, strCityId, dateNewlong);
		}

		if (AppUtil.INVITECODESCREEN == 1) {
			// Invite mode hides the date picker bar, since the night comes from the invite.
			calendar_parent_layout.setVisibility(View.GONE);

		}

		setTopTag();

	//to show overlay
	pd=ProgressDialog.show(getActivity(), "", "Loading...");
	// After 1000 ms the runnable dismisses the dialog and clicks textView_2. That click runs
	// onClick, which highlights the "all" label and moves to page 1. A ViewPager starts on page 0,
	// so the move fires onPageSelected(1), which loads the all-venues page.
	handler.postDelayed(new Runnable() {
		@Override
		public void run() {
			
			pd.dismiss();
			
			textView_2.performClick();

			mViewPager.setCurrentItem(1, true);

		}
	}, 1000);
		
		
		
		return viewMain;
	}

	

	/**
	 * Builds the request body: the city id, the date formatted by ConstUtil.getMyDate, type "0",
	 * skip "0" and totalRecords 100. Task id 1 routes the reply to onTaskComplete. This is also
	 * called again from a calendar tap with the new date. A JSON or other exception is logged, and
	 * then no request is sent.
	 */
	private void updateDataAll(String mcityname, String mcityid, long mdatelong) {
		MODULE = "AllVenueData";
		Log.v(TAG, MODULE);
		try {

			String mNewdate = ConstUtil.getMyDate(mdatelong);
			Log.v(TAG, MODULE + " cityname " + mcityname + " & city id "
					+ mcityid + " & date mNewdate " + mNewdate);

					JSONObject jsonm = new JSONObject();
			try {
				System.out.println("AllVenueFragment.updateDataAll() 1");
				jsonm.put("city", mcityid);
				jsonm.put("date", mNewdate);
				jsonm.put("type", "0");
				jsonm.put("skip", "0");
				jsonm.put("totalRecords", 100);
				new CustomAsynTaskJSonPostFRAGMENT(this, 1, "Loading...",
						"http://venues.example/NewVersion/2.7/webservice/list.php?action=GetVenueStateNew",
						jsonm).execute("");
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e(TAG, MODULE + " json error " + e.toString());
			}

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
			e.printStackTrace();

		}

	}

	/**
	 * Wires the three tab labels to the pages: textView_1 goes to page 0 (clubs), textView_2 to
	 * page 1 (all) and textView_3 to page 2 (lounges). The calendar bar and button are wired to
	 * toggle the date strip.
	 */
	private void setTopTag() {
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

		// On each page change, all three labels are reset and the selected one is highlighted.
		// selectedTab is updated so that onTaskComplete knows which page to refresh.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public void onPageSelected(int postion) {
				Log.d("foo", "**** onPageSelected = " + postion);

				textView_1.setBackgroundColor(getResources().getColor(
						R.color.transperent));
				textView_2.setBackgroundColor(getResources().getColor(
						R.color.transperent));
				textView_3.setBackgroundColor(getResources().getColor(
						R.color.transperent));

				textView_1.setTextColor(getResources().getColor(
						R.color.appBLue));
				textView_2.setTextColor(getResources().getColor(
						R.color.appBLue));
				textView_3.setTextColor(getResources().getColor(
						R.color.appBLue));

				switch (postion) {
				case 0:
					selectedTab=0;
					textView_1.setBackgroundColor(getResources().getColor(
							R.color.appBLue));
					textView_1.setTextColor(getResources().getColor(
							R.color.white));

					DateToStr=AppUtil.getVenueScreenShowDate(dateNewlong);
					textView_currentdate.setText(""+DateToStr);
					
					
					// In invite mode page 0 gets the whole invite lists through
					// updateInviteDataALLCall, the same call page 1 uses; page 2 uses
					// updateInviteDataloung.
					if (AppUtil.INVITECODESCREEN == 1) {
						clubVenueFragment.updateInviteDataALLCall(venueARList,
								dealARList, linMainVenue);
					} else {

						clubVenueFragment.updateDataClub(clubsVenueList, linMainVenue);
					}
					break;

				case 1:
					selectedTab=1;
					textView_2.setBackgroundColor(getResources().getColor(
							R.color.appBLue));
					textView_2.setTextColor(getResources().getColor(
							R.color.white));
					DateToStr=AppUtil.getVenueScreenShowDate(dateNewlong);
					textView_currentdate.setText(""+DateToStr);
					
					if (AppUtil.INVITECODESCREEN == 1) {
						allVenueFragment.updateInviteDataALLCall(venueARList,
								dealARList, linMainVenue);
					} else {

						allVenueFragment.updateDataAll(venueList, linMainVenue);
					}
					break;

				case 2:
					selectedTab=2;
					textView_3.setBackgroundColor(getResources().getColor(
							R.color.appBLue));
					textView_3.setTextColor(getResources().getColor(
							R.color.white));
					DateToStr=AppUtil.getVenueScreenShowDate(dateNewlong);
					textView_currentdate.setText(""+DateToStr);
					
					if (AppUtil.INVITECODESCREEN == 1) {
						loungeVenueFragment.updateInviteDataloung(venueARList,
								dealARList, linMainVenue);
					} else {

						loungeVenueFragment.updateDataloung(loungesVenueList, linMainVenue);
					}
					break;

				default:

					break;
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				Log.d("foo", "**** onPageScrolled = " + position);

				Log.d("foo", "**** onPageScrolled = arg2 "
						+ positionOffsetPixels);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	/**
	 * A result of "Exception" is ignored, which leaves the previous lists in place. Any other
	 * reply to task 1 first replaces all three lists with new empty ones.
	 */
	@Override
	public void onTaskComplete(String result, int taskId) {

		if (taskId == 1 && !result.equalsIgnoreCase("Exception")) {
			venueList = new ArrayList<>();
			clubsVenueList=new ArrayList<VenuePOJO>();
			loungesVenueList=new ArrayList<>();
			
			VenueResPojo venueResPojo = new Gson().fromJson(result,
					VenueResPojo.class);

			if (venueResPojo.getStatus().equalsIgnoreCase("TRUE")) {
				System.out.println("JD " + venueList.size());

				ArrayList<VenuePOJO> templlist = venueResPojo
						.getVenue();
				
				
				
				// Every venue with a non-null type goes into venueList; a type of "Club" (any
				// case) also goes into clubs, and any other type into lounges. Example: the types
				// Club, Lounge, null and Bar give venueList 3 items, clubsVenueList 1 and
				// loungesVenueList 2.
				for(VenuePOJO venue :templlist){
					
					// A venue with a null type is left out of all three lists.
					if(venue.getType()!=null){
						venueList.add(venue);
					
					if (venue.getType().equalsIgnoreCase("Club")) {
						
						System.out.println("Club "+venue.getType());
						clubsVenueList.add(venue);

					} else {
						
						System.out.println("Lounge "+venue.getType());
						loungesVenueList.add(venue);

					}
					
					}
					
				}
				// Only the page at selectedTab is refreshed here; the other pages get their lists
				// when they are selected. When the status is TRUE but no typed venue came back, the
				// selected page receives the empty lists.
				if (venueList != null) {
					// Each branch also re-highlights the label of selectedTab, which a calendar
					// tap has cleared.
					if(selectedTab==1){
						selectedTab=1;
						textView_2.setBackgroundColor(getResources().getColor(
								R.color.appBLue));
						textView_2.setTextColor(getResources().getColor(
								R.color.white));
						
						DateToStr=AppUtil.getVenueScreenShowDate(dateNewlong);
						textView_currentdate.setText(""+DateToStr);
						
						
						allVenueFragment.updateDataAll(venueList, linMainVenue);
						
					}else if(selectedTab==0){
						
						selectedTab=0;
						textView_1.setBackgroundColor(getResources().getColor(
								R.color.appBLue));
						textView_1.setTextColor(getResources().getColor(
								R.color.white));
						DateToStr=AppUtil.getVenueScreenShowDate(dateNewlong);
						textView_currentdate.setText(""+DateToStr);
						
						clubVenueFragment.updateDataClub(clubsVenueList, linMainVenue);
						
					}else if(selectedTab==2){
						
						selectedTab=2;
						textView_3.setBackgroundColor(getResources().getColor(
								R.color.appBLue));
						textView_3.setTextColor(getResources().getColor(
								R.color.white));
						DateToStr=AppUtil.getVenueScreenShowDate(dateNewlong);
						textView_currentdate.setText(""+DateToStr);
						loungeVenueFragment.updateDataloung(loungesVenueList, linMainVenue);
						
					}
					
				}
			} else {

				// When the status isn't TRUE, the selected page is handed the empty lists created
				// above, which clears what it showed.
				if(selectedTab==1){
					selectedTab=1;
					textView_2.setBackgroundColor(getResources().getColor(
							R.color.appBLue));
					textView_2.setTextColor(getResources().getColor(
							R.color.white));
					
					DateToStr=AppUtil.getVenueScreenShowDate(dateNewlong);
					textView_currentdate.setText(""+DateToStr);
					
					allVenueFragment.updateDataAll(venueList, linMainVenue);
				}else if(selectedTab==0){
					selectedTab=0;
					textView_1.setBackgroundColor(getResources().getColor(
							R.color.appBLue));
					textView_1.setTextColor(getResources().getColor(
							R.color.white));
					DateToStr=AppUtil.getVenueScreenShowDate(dateNewlong);
					textView_currentdate.setText(""+DateToStr);
					
					clubVenueFragment.updateDataClub(clubsVenueList, linMainVenue);
				}else if(selectedTab==2){
					selectedTab=2;
					textView_3.setBackgroundColor(getResources().getColor(
							R.color.appBLue));
					textView_3.setTextColor(getResources().getColor(
							R.color.white));
					DateToStr=AppUtil.getVenueScreenShowDate(dateNewlong);
					textView_currentdate.setText(""+DateToStr);
					
					loungeVenueFragment.updateDataloung(loungesVenueList, linMainVenue);	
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
	 * All labels are cleared first. A tab label then highlights itself and changes the page, and
	 * onPageSelected loads the data when the page changes. A calendar toggle leaves all three
	 * labels cleared.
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
	 * Runs only in invite mode. The loop overwrites its values on each pass, so the date text,
	 * city and type come from the last invite item, and the title becomes "<city> Deals". Any
	 * exception is printed and ignored.
	 */
	private void InitUI() {
		try {
			if (AppUtil.INVITECODESCREEN == 1) {
				for (int i = 0; i < venueARList.size(); i++) {

					DateToStr = ConstUtil
							.getConvertStringToDate(venueARList.get(i).getDealDate());

					venuecityname = venueARList.get(i).getVenueCity();

					type = venueARList.get(i).getType();
				}
				((AppCompatActivity) getActivity()).getSupportActionBar()
						.setTitle(venuecityname + " Deals");
					textView_currentdate.setText(""+DateToStr);
					
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	ViewPager mViewPager;
	/**
	 * Starts at 1 to match page 1, the page the delayed runnable selects; onTaskComplete refreshes
	 * only this page.
	 */
	int selectedTab=1;

	/**
	 * Disables linMainBottle until onDestroy. The night is taken from the first item's deal date
	 * through ConstUtil.getDealDateConvertdateformat; with an empty list, dateNewlong stays 0.
	 */
	public static Fragment newInstance(ArrayList<VenueInvitePojo> arrayList,
			ArrayList<DealResPojo> dealarrayList, LinearLayout linMainBottle) {
		VenueFragment mVFrg = new VenueFragment();
		mVFrg.venueARList = arrayList;
		mVFrg.dealARList = dealarrayList;
		
		ApplicationClass.enableDisableViewGroup((ViewGroup) linMainBottle, false);
		mVFrg.linmainBottleservice = linMainBottle;
		if (arrayList.size() > 0) {
			Date tDate = ConstUtil.getDealDateConvertdateformat(arrayList
					.get(0).getDealDate());
			
			mVFrg.dateNewlong = tDate.getTime();
		}
		return mVFrg;
	}

	/**
	 * Same as the overload above, and it also records isFromInvite.
	 */
	public static Fragment newInstance(ArrayList<VenueInvitePojo> arrayList,
			ArrayList<DealResPojo> dealarrayList, LinearLayout linMainBottle,
			boolean isFromInvite) {

		VenueFragment mVFrg = new VenueFragment();
		mVFrg.venueARList = arrayList;
		mVFrg.dealARList = dealarrayList;
		ApplicationClass.enableDisableViewGroup((ViewGroup) linMainBottle, false);
		mVFrg.linmainBottleservice = linMainBottle;
		mVFrg.isFromInvite = isFromInvite;
		if (arrayList.size() > 0) {

			Date tDate = ConstUtil.getDealDateConvertdateformat(arrayList
					.get(0).getDealDate());

			mVFrg.dateNewlong = tDate.getTime();

		}
		return mVFrg;
	}

	private void enableDisableCalendarView() {
		if (isCalendraViewShow == false) {
			calendarLayout.setVisibility(View.VISIBLE);
			isCalendraViewShow = true;
		} else {
			calendarLayout.setVisibility(View.GONE);
			isCalendraViewShow = false;
		}
	}

	/**
	 * Builds seven entries for consecutive days, starting with today as given by
	 * ConstUtil.getDateFormat. Each entry holds its millis, "MM/dd" text and a label. Example: if
	 * today is a Friday, the labels read Tonight, Sat, Sun, Mon, Tue, Wed, Thu.
	 */
	private List<CalendarModel> createCalendar() {

		List<CalendarModel> listDates = new ArrayList<CalendarModel>();

		long crntDT = Calendar.getInstance().getTimeInMillis();
		crntDate = ConstUtil.getDateFormat(crntDT);
		selectedDate = ConstUtil.getDateFormat(crntDT);

		Calendar c = Calendar.getInstance();
		c.setTime(crntDate);
		for (int i = 0; i < 7; i++) {
			// Skipping the add when i is 0 makes the first entry today itself.
			if (i > 0)
				c.add(Calendar.DATE, 1);

			long timeInMilli = c.getTimeInMillis();
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
			String caldate = sdf.format(c.getTime());
			int dayofWeek = c.get(Calendar.DAY_OF_WEEK);
			String calWeekDay = "";
			if (i == 0) {
				calWeekDay = "Tonight";
				selectedDt_txt.setText(calWeekDay);
			} else {

				// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
				if (dayofWeek == 1) {
					calWeekDay = "Sun";

				} else if (dayofWeek == 2) {

					calWeekDay = "Mon";
				} else if (dayofWeek == 3) {

					calWeekDay = "Tue";
				} else if (dayofWeek == 4) {

					calWeekDay = "Wed";
				} else if (dayofWeek == 5) {

					calWeekDay = "Thu";
				} else if (dayofWeek == 6) {

					calWeekDay = "Fri";
				} else if (dayofWeek == 7) {

					calWeekDay = "Sat";
				}

			}
			listDates.add(new CalendarModel(timeInMilli, caldate, calWeekDay));
		}

		return listDates;
	}

	/**
	 * Holds the list from createCalendar by reference and shows one cell per entry.
	 */
	private class CalendarAdapter extends
			RecyclerView.Adapter<ViewHolder> {

		private List<CalendarModel> mCalendar;

		public CalendarAdapter(List<CalendarModel> calendar) {
			mCalendar = calendar;
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, final int position) {
			final CalendarModel calendar = mCalendar.get(position);
			viewHolder.txtDate.setText(calendar.getCalendarDate());
			viewHolder.txtDay.setText(calendar.getCalendarDay());

			viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String selectedDt = mCalendar.get(position)
							.getCalendarDate();
					SimpleDateFormat format = new SimpleDateFormat(
							"MM/dd");
					try {
						// The "MM/dd" text has no year, so selectedDate carries only month and
						// day; a parse failure is printed, and the old value stays.
						selectedDate = format.parse(selectedDt);
						System.out.println(selectedDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (mCalendar.get(position).getCalendarDay()
							.equals("Tonight")) {
						selectedDt_txt.setText("Tonight");
					} else {
						String calendarText = mCalendar.get(position)
								.getCalendarDay()
								+ " " + selectedDt;
						selectedDt_txt.setText(calendarText);
					}
					// The strip was open for the tap, so this toggle closes it.
					enableDisableCalendarView();
					long selectedDateInmilli =mCalendar.get(position)
							.getDateinMilli();
					// dateNewlong is updated before the fetch, so both the request and the date
					// text in onTaskComplete use the new night.
					dateNewlong=selectedDateInmilli;
					// The guests screen takes its arrival date from here: the night picked.
					HomeFragment.homeFragment.mydate = dateNewlong;
					
					// This local shadows the field; onTaskComplete later recomputes the field from
					// dateNewlong.
					String DateToStr=AppUtil.getVenueScreenShowDate(selectedDateInmilli);
					
					textView_currentdate.setText(""+DateToStr);
					
					
					textView_1.setBackgroundColor(getResources().getColor(
							R.color.transperent));
					textView_2.setBackgroundColor(getResources().getColor(
							R.color.transperent));
					textView_3.setBackgroundColor(getResources().getColor(
							R.color.transperent));

					textView_1.setTextColor(getResources().getColor(
							R.color.appBLue));
					textView_2.setTextColor(getResources().getColor(
							R.color.appBLue));
					textView_3.setTextColor(getResources().getColor(
							R.color.appBLue));

					// The reply refreshes only the page at selectedTab and highlights its label
					// again.
					updateDataAll(strCityName, strCityId,
							dateNewlong);
				}
			});

		}

		@Override
		public int getItemCount() {
			return mCalendar.size();
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflate the custom layout
			Context context = parent.getContext();
			LayoutInflater inflater = LayoutInflater.from(context);
			// Passing false leaves attaching the cell to the RecyclerView.
			View contactView = inflater.inflate(R.layout.list_item_calendar,
					parent, false);
			ViewHolder viewHolder = new ViewHolder(contactView);
			return viewHolder;
		}
	}

	/**
	 * Caches the date text, day text and clickable layout of one calendar cell.
	 */
	private class ViewHolder extends RecyclerView.ViewHolder {

		public  TextView txtDate;
		public  TextView txtDay;
		public LinearLayout item_layout;

		public ViewHolder(View itemView) {
			super(itemView);
			item_layout = (LinearLayout) itemView
					.findViewById(R.id.calendaritem_layout);
			txtDate = (TextView) itemView.findViewById(R.id.calendar_date);
			txtDay = (TextView) itemView.findViewById(R.id.calendar_day);
		}

	}

	/**
	 * Always three pages; getItem records each page it creates in the matching child field of the
	 * outer fragment.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public Fragment getItem(int pos) {
		    BaseContainerFragment fragment;
		    
		    switch (pos) {
		    case 0:
		        clubVenueFragment= ClubVenueFragment.newInstance("FirstFragment, Instance 1");
		        fragment = clubVenueFragment;
		        break;
		    case 1:
		        allVenueFragment = AllVenueFragment.newInstance("SecondFragment, Instance 1");
		        fragment = allVenueFragment ;
		        break;
		    case 2:
		        loungeVenueFragment = LoungeVenueFragment.newInstance("ThirdFragment, Instance 1");
		        fragment = loungeVenueFragment;
		        break;
		    default:
		        // should never happen
		        allVenueFragment = AllVenueFragment.newInstance("SecondFragment, Instance 1");
		        fragment = allVenueFragment ;
		        break;
		    }
		    return fragment;
		}
	}

}
