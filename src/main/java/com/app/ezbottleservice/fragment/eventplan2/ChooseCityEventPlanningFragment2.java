/*
 * Shows a list of cities fetched from a web service and passes the picked city's name and id on to
 * HomeFragment. newInstance disables the given container while this screen is open, and onDestroy
 * enables it again and restores the title. InitUI starts async task 1. onTaskComplete parses that
 * task's JSON into cityList and a MyStateAdapter built from the same list, so list positions match
 * cityList indexes. A row click marks that row in the adapter, stores the city name and id, and
 * calls searchCityDone. searchCityDone either forwards the city or shows an alert if none is set.
 */
package com.app.ezbottleservice.fragment.eventplan2;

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

public class ChooseCityEventPlanningFragment2 extends BaseContainerFragment implements AsyncTaskCompleteListener, View.OnClickListener {
	/**
	 * Log tag; MODULE is overwritten with the current step name so log lines show where they came
	 * from.
	 */
	private static String TAG = ChooseCityEventPlanningFragment2.class.getSimpleName();
	private static String MODULE = "";
	private Context mCotext;
	private FrameLayout linMainIntroducation;
	/**
	 * Starts empty and stays empty until a row is clicked; searchCityDone treats empty as "no city
	 * chosen".
	 */
	private String cityname="" ;
	private LinearLayout linMainChoosecity;
	private Button btnSearchcity;

	Typeface typeface;
	ArrayList<StateResPojo.StatesPojo> cityList;

	ListView listView_location_pick;
	MyStateAdapter mystateadapter;

	private String cityid;

	/**
	 * Disables every view in linMain before returning, and keeps a reference so onDestroy can
	 * enable them again.
	 */
	public static Fragment newInstance(FrameLayout linMain) {
		ChooseCityEventPlanningFragment2 cityfrag = new ChooseCityEventPlanningFragment2();
		ApplicationClass.enableDisableViewGroup(linMain, false);
		cityfrag.linMainIntroducation = linMain;
		return cityfrag;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null when the fragment was built without newInstance; the title and tab name are then
		// left unchanged.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Loaded on each view creation; the adapter's getView reads this field when it styles each
		// row.
		typeface = Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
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
			// hide the calendar container
			calendarViewParent = ((LinearLayout) viewMain.findViewById(R.id.calendar1));
			calendarViewParent.setVisibility(View.GONE);
			// Current time in milliseconds; searchCityDone only converts and logs it.
			mDate = Calendar.getInstance().getTimeInMillis();
			listView_location_pick = (ListView) viewMain.findViewById(R.id.listView_location_pick);
			listView_location_pick.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Position indexes both the adapter and cityList, which hold the same response
					// list, so the clicked row and the stored city agree.
					mystateadapter.toggleinfo(position);
					cityname=cityList.get(position).getCityName();
					cityid=cityList.get(position).getCityID();
					searchCityDone();
				}
			});
			linMainChoosecity = (LinearLayout) viewMain.findViewById(R.id.linMainChooseCity);
			btnSearchcity = (Button) viewMain.findViewById(R.id.btnSearch_city);
			// The button is hidden, so in practice a row click is what calls searchCityDone.
			btnSearchcity.setVisibility(View.GONE);
			btnSearchcity.setOnClickListener(this);
			// Task id 1 selects the parsing branch in onTaskComplete.
			new CustomAsynTaskGetFRAGMENT(this, 1, "Loading...", "http://api.example/NewVersion/2.7/webservice/list.php?action=GetCityEvent").execute("");
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error " + e.toString());
		}
	}

	long mDate;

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

	private LinearLayout calendarViewParent = null;

	private void searchCityDone() {
		try {
			Date myDate = ConstUtil.getDateFormat(mDate);
			Log.v(TAG, MODULE + " myDate " + myDate);
			// Any non-empty name is forwarded with its id and the choose-city layout; an empty
			// name shows the select-city dialog instead.
			if(!cityname.equalsIgnoreCase("")){
				HomeFragment.homeFragment.addPhotoByCityEventPlanningFragment2(cityname, cityid, linMainChoosecity);
			} else {
				ConstUtil.alertdialogWithOK(
						mCotext, getResources().getString(R.string.dialog_title_txt),
						
						getResources().getString(R.string.city_select_dialog_msg));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onTaskComplete(String result, int taskId) {
		// The task reports failure with the literal string "Exception"; in that case the list
		// stays empty.
		if (!"Exception".equals(result)) {
			switch (taskId) {

			case 1:
				try {
					// Status is compared ignoring case, so "true" also passes. Any other value, or
					// a JSONException, leaves cityList and the adapter unset.
					if (new JSONObject(result).getString("Status").equalsIgnoreCase("TRUE")) {
						// The same JSON string is read a second time with Gson into the typed
						// response.
						StateResPojo resPojo = new Gson().fromJson(result, StateResPojo.class);
						cityList = resPojo.getStates();
						mystateadapter = new MyStateAdapter(resPojo.getStates(), mCotext);
						listView_location_pick.setAdapter(mystateadapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			default:
				break;
			}
		}
	}

	/**
	 * Caches a row's views in the row's tag so recycled rows skip findViewById.
	 */
	public class ViewHolderM {
		TextView cityNm, stateNm;
		ImageView cityImg;
	}

	public class MyStateAdapter extends BaseAdapter {
		ArrayList<StateResPojo.StatesPojo> stateList;
		Context mactivity;
		int adapterFrom;
		ViewGroup container;
		LayoutInflater mInflater;
		private ImageLoader imageLoader;
		/**
		 * One flag per row, kept in the same order as stateList.
		 */
		ArrayList<Boolean> mboolArrList;
		boolean myboolvalue = false;

		public MyStateAdapter(ArrayList<StateResPojo.StatesPojo> list, Context mContext) {
			this.stateList = list;
			this.mInflater = LayoutInflater.from(mContext);
			imageLoader = ImageLoader.getInstance();
			// Initialises the shared ImageLoader singleton with the default configuration each
			// time an adapter is built.
			imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
			this.mactivity = mContext;
			setbooleanvalue();
		}

		/**
		 * Fills one false flag per row, because myboolvalue is false.
		 */
		private void setbooleanvalue() {
			mboolArrList = new ArrayList<Boolean>();
			for (int i = 0; i < stateList.size(); i++) {
				mboolArrList.add(i, myboolvalue);

			}

		}

		/**
		 * Sets the flag at position to true and all others to false. Each remove followed by an
		 * add at the same index replaces that element in place. Example: with 3 rows and position
		 * 1 the flags become [false, true, false]. Refreshing through runOnUiThread requires the
		 * adapter's context to be an Activity.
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
		public View getView(final int position, View convertView, final ViewGroup parent) {
			Log.e(getClass().getSimpleName(), "getview......");
			ViewHolderM holder;
			// A null convertView means a new row is inflated and its holder is built; otherwise
			// the holder stored in the tag is reused.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_city_item_new, null);
				holder = new ViewHolderM();

				holder.cityNm = (TextView) convertView.findViewById(R.id.txt_citynm);
				holder.stateNm = (TextView) convertView.findViewById(R.id.txt_statenm);
				holder.cityImg = (ImageView) convertView.findViewById(R.id.city_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderM) convertView.getTag();
			}

			holder.cityNm.setTypeface(typeface);
			holder.cityNm.setText(stateList.get(position).getCityName());
			holder.stateNm.setTypeface(typeface);
			holder.stateNm.setText(stateList.get(position).getStateName());
			// The image loads asynchronously from the city image URL into the row's ImageView.
			imageLoader.displayImage(stateList.get(position).getCityImage(), holder.cityImg);

			return convertView;

		}
	}
}
