/*
 * Lets the user pick a city for event planning. Building the view starts a background request
 * (task id 1) whose JSON reply, when Status is TRUE, becomes the city list shown by
 * MyStateAdapter. Tapping a row marks it selected, records the city name and id, and calls
 * searchCityDone, which passes them with the choose-city layout to HomeFragment's photo-by-city
 * step, or shows an alert if no name is set. newInstance disables the introduction container it is
 * given; onDestroy re-enables it and restores the "Introducation" title.
 */
package com.app.ezbottleservice.fragment.eventplan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.StateResPojo;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskGetFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCityEventPlanningFragment extends BaseContainerFragment
		implements AsyncTaskCompleteListener, View.OnClickListener {

	private static String TAG = ChooseCityEventPlanningFragment.class
			.getSimpleName();
	private static String MODULE = "";
	private Button btnSearchcity;
	Typeface typeface;
	private LinearLayout linMainChoosecity;
	private FrameLayout linMainIntroducation;
	private Context mCotext;
	ListView listView_location_pick;
	long mDate;
	/**
	 * The name starts empty, so searchCityDone shows the alert until a row is tapped; the id stays
	 * null until then.
	 */
	private String cityname = "", cityid;
	private LinearLayout calendarViewParent = null;

	/**
	 * The passed container is disabled here and stays so until onDestroy.
	 */
	public static Fragment newInstance(FrameLayout linm) {

		ChooseCityEventPlanningFragment cityfrag = new ChooseCityEventPlanningFragment();
		ApplicationClass.enableDisableViewGroup(linm, false);
		cityfrag.linMainIntroducation = linm;
		return cityfrag;

	}

	MyStateAdapter mystateadapter;
	ArrayList<StateResPojo.StatesPojo> cityList;

	/**
	 * Re-enables the container disabled in newInstance and puts back the previous screen's title
	 * in both the action bar and the shared tab name.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// enable all the views in the view groups
		if (linMainIntroducation != null) {
			ApplicationClass.enableDisableViewGroup(linMainIntroducation, true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Introducation");
			AppUtil.TAB1_NAME = "Introducation";
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCotext = getActivity();
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select City");
		AppUtil.TAB1_NAME = "Select City";
	}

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

	private void InitUI(View viewMain) {
		MODULE = "InitUI";
		Log.i(TAG, MODULE);
		try {
			// setup calendar
			calendarViewParent = (LinearLayout) viewMain
					.findViewById(R.id.calendar1);
			// The calendar is hidden, and mDate is set to now; it is used only for the log line in
			// searchCityDone.
			calendarViewParent.setVisibility(View.GONE);
			mDate = Calendar.getInstance().getTimeInMillis();

			listView_location_pick = (ListView) viewMain
					.findViewById(R.id.listView_location_pick);
			// cityList and the adapter hold the same list from the reply, so the tapped position
			// indexes both.
			listView_location_pick.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					mystateadapter.toggleinfo(position);
					cityname = cityList.get(position).getCityName();
					cityid = cityList.get(position).getCityID();

					searchCityDone();
				}
			});
			linMainChoosecity = (LinearLayout) viewMain
					.findViewById(R.id.linMainChooseCity);
			btnSearchcity = (Button) viewMain.findViewById(R.id.btnSearch_city);
			btnSearchcity.setVisibility(View.GONE);
			// The button is hidden but still wired, so making it visible leads to the same
			// searchCityDone path.
			btnSearchcity.setOnClickListener(this);
			// The 1 is the task id that onTaskComplete matches; the reply arrives through this
			// fragment's listener.
			new CustomAsynTaskGetFRAGMENT(this, 1, "Loading...",
					"http://api.example/NewVersion/2.7/webservice/list.php?action=GetCityEvent")
					.execute("");

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error " + e.toString());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSearch_city:
			searchCityDone();
			break;
		default:
			break;
		}

	}

	private void searchCityDone() {
		try {
			// The formatted date is only logged and not passed on.
			Date myDate = ConstUtil.getDateFormat(mDate);
			Log.v(TAG, MODULE + " myDate " + myDate);
			// A non-empty city name moves on to the next fragment together with its id and this
			// screen's layout.
			if (!cityname.equalsIgnoreCase(""))
				HomeFragment.homeFragment.addPhotoByCityEventPlanningFragment(
						cityname, cityid, linMainChoosecity);
			else {
				ConstUtil.alertdialogWithOK(mCotext, getResources()
						.getString(R.string.dialog_title_txt), getResources()
						.getString(R.string.city_select_dialog_msg));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onTaskComplete(String result, int taskId) {

		// The reply is parsed twice: JSONObject checks Status, then Gson maps the same text onto
		// StateResPojo.
		if (result != "Exception") {
			switch (taskId) {
			case 1:
				try {
					JSONObject introObject = new JSONObject(result);
					if (introObject.getString("Status").equalsIgnoreCase(
							"TRUE")) {
						StateResPojo resPojo = new Gson().fromJson(result,
								StateResPojo.class);
						cityList = resPojo.getStates();
						mystateadapter = new MyStateAdapter(resPojo.getStates(),
								mCotext);
						listView_location_pick.setAdapter(mystateadapter);

					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply shows an alert instead of a list.
					ConstUtil.alertdialogWithOK(mCotext, getResources()
							.getString(R.string.dialog_title_txt),
							"Unable to load cities. Please try again.");
				}

			}
		}
	}

	/**
	 * Caches a row's name, state and image views so recycled rows skip the lookups.
	 */
	public class ViewHolderM {
		TextView cityNm, stateNm;
		ImageView cityImg;
	}

	/**
	 * Keeps one selection flag per city, in the same order as stateList.
	 */
	public class MyStateAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		ViewGroup container;
		ArrayList<StateResPojo.StatesPojo> stateList;
		ArrayList<Boolean> mboolArrList;
		int adapterFrom;
		boolean myboolvalue = false;

		private ImageLoader imageLoader;
		Context mactivity;

		public MyStateAdapter(ArrayList<StateResPojo.StatesPojo> stateList, Context mContext) {
			this.stateList = stateList;
			mInflater = LayoutInflater.from(mContext);
			imageLoader = ImageLoader.getInstance(); // Get singleton instance
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(getActivity()));
			mactivity = mContext;

			setbooleanvalue();

		}

		/**
		 * Builds one false flag per city, so nothing is selected at first.
		 */
		private void setbooleanvalue() {
			mboolArrList = new ArrayList<Boolean>();
			for (int i = 0; i < stateList.size(); i++) {
				mboolArrList.add(i, false);
			}

		}

		/**
		 * Rewrites every flag so that only the tapped position is true, e.g. four cities and
		 * position 2 give [false, false, true, false]; the refresh is posted through the context,
		 * which must be an Activity.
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

				@Override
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderM holder;

			Log.e(this.getClass().getSimpleName(), "getview......");

			// Views are inflated and looked up only for new rows, while the font and texts are set
			// on every bind so recycled rows show their new city.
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
			} else {
				holder = (ViewHolderM) convertView.getTag();
			}
			holder.cityNm.setTypeface(typeface);
			holder.cityNm.setText(stateList.get(position).getCityName());
			holder.stateNm.setTypeface(typeface);
			holder.stateNm.setText(stateList.get(position).getStateName());
			// Universal Image Loader fetches the city image from its address in the background and
			// puts it into the row's image view.
			imageLoader.displayImage(stateList.get(position).getCityImage(),
					holder.cityImg);

			return convertView;
		}
	}

}
