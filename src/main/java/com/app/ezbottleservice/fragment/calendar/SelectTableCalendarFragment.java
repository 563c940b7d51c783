/*
 * Lists the table deals a venue offers on its deal date and opens a deal's detail when a row is
 * tapped. newInstance keeps the VenuePOJO in a field and also as Gson JSON in the arguments, so
 * onCreate can rebuild it when the field is empty. InitView posts VenueID and the deal date to the
 * getDeal action as task 1. onTaskComplete parses the reply with Gson, stores the deals and
 * bottles in public lists and sets a new MyDealAdapter. Tapping a row passes the deal, its
 * position, the deal list and the bottle list to
 * CalendarFragment.calendarFragment.addDetailcalendarFragment.
 */
package com.app.ezbottleservice.fragment.calendar;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.MainFragmentActivity;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.CalendarFragment;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.ConstUtil;
import com.app.ezbottleservice.view.LoadMoreListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectTableCalendarFragment extends BaseContainerFragment
		implements AsyncTaskCompleteListener {

	private static String TAG = SelectTableCalendarFragment.class
			.getSimpleName();
	private static String MODULE = "";
	Typeface typeface;
	private VenuePOJO venueMPojo;
	public String dealId;

	public static Fragment newInstance(VenuePOJO venuePojo) {

		SelectTableCalendarFragment mFrgment = new SelectTableCalendarFragment();
		mFrgment.venueMPojo = venuePojo;
		Bundle args = new Bundle();
		// Serialising to JSON lets the venue be rebuilt from the arguments when the fragment is
		// recreated without going through newInstance.
		args.putString("venuePojo", new Gson().toJson(venuePojo));
		mFrgment.setArguments(args);
		return mFrgment;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments are parsed only when the field is empty; a fragment made by newInstance
		// keeps its original object.
		if (venueMPojo == null && getArguments() != null) {
			venueMPojo = new Gson().fromJson(
					getArguments().getString("venuePojo"), VenuePOJO.class);
		}
		setHasOptionsMenu(false);
	}

	LoadMoreListView listview_select_table;
	/**
	 * Replaced as a whole by each successful getDeal reply; the adapter reads the list object it
	 * was given.
	 */
	public ArrayList<GetDealResPOJO.DEAL> dealList = new ArrayList<GetDealResPOJO.DEAL>();
	/**
	 * Filled from the bottle entries at the top level of the reply and passed unchanged to the
	 * detail screen for every row.
	 */
	public ArrayList<GetDealResPOJO.DEAL.BottlePOJO> mBottleArrlist = new ArrayList<GetDealResPOJO.DEAL.BottlePOJO>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		((MainFragmentActivity)getActivity()).setVisiblitySearchMenu(false);
		View viewMain = null;
		MODULE = "onCreateView";
		Log.e(TAG, MODULE);
		try {


			typeface = Typeface.createFromAsset(getActivity().getAssets(),
					"AVENIR LT 65 MEDIUM_0.TTF");

			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(
					true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
					"Select Table");

			viewMain = inflater.inflate(R.layout.fragment_select_table, null);

			// InitView starts the network request, so the list stays empty until onTaskComplete
			// sets an adapter.
			InitView(viewMain);
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
		return viewMain;
	}

	private void InitView(View viewMain) {
		MODULE = "InitView";
		Log.e(TAG, MODULE);
		try {

			listview_select_table = (LoadMoreListView) viewMain
					.findViewById(R.id.listview_select_table);

			// Today's date is formatted only for printing; the request uses the venue's deal date
			// instead.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String DateToStr = format.format(new Date());
			System.out.println(DateToStr);
			System.out.println(DateToStr);

			String datestr;
			// If venueMPojo is null this throws, and the outer catch logs it without sending any
			// request.
			datestr = venueMPojo.getDealDate();
			Log.i(TAG, MODULE + " datestr > " + datestr);

			JSONObject json = new JSONObject();
			try {

				json.put("VenueID", venueMPojo.getID());
				json.put("Date", datestr);
				// Task ID 1 is the case onTaskComplete handles to fill the list.
				CustomAsynTaskJSonPostFRAGMENT asynSearchTask = new CustomAsynTaskJSonPostFRAGMENT(
						SelectTableCalendarFragment.this, 1,
						"Loading...",
						"http://bookings.example/NewVersion/2.7/webservice/list.php?action=getDeal", json);
				asynSearchTask.execute("");
			} catch (JSONException e) {

				e.printStackTrace();
			}

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}

	}

	@Override
	public void onDestroy() {
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Calendar");
		((MainFragmentActivity)getActivity()).setVisiblitySearchMenu(false);
		super.onDestroy();
	}

	@Override
	public void onTaskComplete(String result, int taskId) {

		MODULE = "onTaskComplete";
		Log.e(TAG, MODULE);
		try {

			if (result != "Exception") {
				switch (taskId) {

				case 1:
					GetDealResPOJO getDealResPOJO = new Gson().fromJson(result,
							GetDealResPOJO.class);

					// A status other than TRUE (case ignored) leaves both lists and the current
					// adapter as they were.
					if (getDealResPOJO.getStatus().equalsIgnoreCase("TRUE")) {
						// The same JSON is parsed a second time as a single DEAL, only to read a
						// bottle array at the top level of the reply.
						GetDealResPOJO.DEAL mdeal = new Gson().fromJson(result, GetDealResPOJO.DEAL.class);
						mBottleArrlist = mdeal.getBottle();
						dealList = getDealResPOJO.getDeal();
						// A new adapter is made for each reply, and it keeps the deal list object
						// from this reply.
						listview_select_table.setAdapter(new MyDealAdapter(
								dealList));

					}

					break;

				}
			}
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	/**
	 * Binds each deal to a row: table type, venue icon, bottle and free counts, price, guest count
	 * and deals remaining.
	 */
	class MyDealAdapter extends BaseAdapter {
		private ArrayList<GetDealResPOJO.DEAL> dealList = new ArrayList<GetDealResPOJO.DEAL>();
		LayoutInflater inflate;
		public ImageLoader imageLoader;

		/**
		 * Needs the fragment to be attached, because the inflater and image loader come from
		 * getActivity().
		 */
		MyDealAdapter(ArrayList<GetDealResPOJO.DEAL> dealList) {
			this.dealList = dealList;
			inflate = getActivity().getLayoutInflater();
			imageLoader = ApplicationClass.getImageLoader(getActivity());
		}

		@Override
		public int getCount() {
			return dealList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return dealList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The row position is used as the item ID, so IDs are stable only while the list is
			// unchanged.
			return arg0;
		}

		@Override
		public View getView(final int postion, View convertview, ViewGroup arg2) {
			Log.v("hi....", "getview...");
			ViewHolder vholder;
			// New rows inflate the layout and cache their child views in a ViewHolder tag;
			// recycled rows reuse the cached views.
			if (convertview == null) {
				convertview = inflate.inflate(R.layout.list_item_select_table,
						null);
				vholder = new ViewHolder();
				vholder.imgView_select_table = (ImageView) convertview
						.findViewById(R.id.imgView_select_table);
				vholder.txt_title_selecttableList = (TextView) convertview
						.findViewById(R.id.txt_title_selecttableList);
				vholder.txt_bottle_selecttableList = (TextView) convertview
						.findViewById(R.id.txt_bottle_selecttableList);
				vholder.txt_free_count_selecttableList = (TextView) convertview
						.findViewById(R.id.txt_free_count_selecttableList);
				vholder.txt_price_selecttableList = (TextView) convertview.findViewById(R.id.txt_price_selecttableList);
				vholder.txt_guests_allowed_selecttableList = (TextView) convertview.findViewById(R.id.txt_guests_allowed_selecttableList);
				vholder.btn_deals_selecttable= (Button) convertview.findViewById(R.id.btn_deals_selecttable);
				
				convertview.setTag(vholder);
			} else {
				vholder = (ViewHolder) convertview.getTag();
			}

			// MODULE is static, so each bound row overwrites the name any other method last stored
			// there.
			MODULE = "getView";
			Log.e(TAG, MODULE);
			try {
				vholder.txt_title_selecttableList.setTypeface(typeface);
				vholder.txt_title_selecttableList.setText(" " + dealList
						.get(postion).getTableType());
				
				if (dealList.get(postion).getVenueIcon() != null) {
					imageLoader.displayImage(dealList.get(postion)
							.getVenueIcon(), vholder.imgView_select_table);
				}
				vholder.txt_bottle_selecttableList.setTypeface(typeface);
				// With getNoOfBottles() returning 3, this shows "3 Bottles"; the free count and
				// price follow the same pattern, for example "Starting Price : $250".
				vholder.txt_bottle_selecttableList.setText(dealList.get(postion).getNoOfBottles() + " Bottles");
				vholder.txt_free_count_selecttableList.setTypeface(typeface);
				vholder.txt_free_count_selecttableList.setText(dealList.get(postion).getNoOfFreeCompBottles() + " Free");
				vholder.txt_price_selecttableList.setTypeface(typeface);
				vholder.txt_price_selecttableList.setText("Starting Price : $" + dealList.get(postion).getPrice());
				vholder.txt_guests_allowed_selecttableList.setTypeface(typeface);
				vholder.txt_guests_allowed_selecttableList.setText(dealList.get(postion).getGuest() + " gueste are allowed");
				vholder.btn_deals_selecttable.setTypeface(typeface);
				vholder.btn_deals_selecttable.setText(dealList.get(postion).getNoOfDeal() + " deals remaining");
				
				// A new listener is set on every bind, so a recycled row always opens the deal at
				// its current position.
				convertview.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MODULE = "setOnClickListener(getview)";
						Log.e(TAG, MODULE + dealList.get(postion).getId());
						try {
							Log.e(TAG, MODULE + ConstUtil.TAB_NUMBER);
							 Log.e(TAG, MODULE + "1 " + ConstUtil.TAB_NUMBER);
							// Passes the tapped deal's ID, the whole list, the position, the deal
							// itself and the shared bottle list; an error here is logged and the
							// tap does nothing.
							CalendarFragment.calendarFragment.addDetailcalendarFragment(
									dealList.get(postion).getId(), dealList,
									postion, dealList.get(postion),mBottleArrlist);

						} catch (Exception e) {
							Log.e(TAG, MODULE + " error :" + e.toString());
						}
					}
				});
			} catch (Exception e) {

				Log.e(TAG, MODULE + " error :" + e.toString());

			}

			return convertview;

		}

		/**
		 * Holds the looked-up child views of one row so getView skips findViewById on recycled
		 * rows.
		 */
		class ViewHolder {
			ImageView imgView_select_table;
			TextView txt_title_selecttableList, txt_bottle_selecttableList,
					txt_free_count_selecttableList,txt_price_selecttableList,txt_guests_allowed_selecttableList;
			Button btn_deals_selecttable;

		}
	}

}
