/*
 * Shows a list of venue rows for barcode purchase, built either from BarcodePOJO data via
 * updateDataAll or from invite deals via updateInviteDataALLCall. Both update methods store the
 * containing layout and the date in shared fields, then bind a fresh MYAllVenueListAdapter, or
 * show the not-found message when there is no data. The adapter's row clicks hand the chosen venue
 * to HomeFragment.homeFragment to open a table-selection screen, and the map button hands the
 * venue's coordinates to the host activity through MapInterFace. Both update methods use views
 * that InitView sets up, so they need onCreateView to have run first.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.BarcodePOJO;
import com.app.ezbottleservice.pojo.DealResPojo;
import com.app.ezbottleservice.pojo.GalleryBarcodePOJO;
import com.app.ezbottleservice.pojo.VenueInvitePojo;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.MapInterFace;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.GPSTracker;
import com.app.ezbottleservice.view.LoadMoreListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AllBarcodeFragment extends BaseContainerFragment implements AsyncTaskCompleteListener {
	private static String TAG = AllBarcodeFragment.class.getSimpleName();
	/**
	 * MODULE is static, so every instance shares it. Each method overwrites it with its own name
	 * before logging, which means log tags show the last method that ran.
	 */
	private static String MODULE = "";

	public LoadMoreListView listview_vanue;
	TextView txt_message;
	FrameLayout framContaner;
	Typeface typeface;
	ArrayList<BarcodePOJO> venueList;
	/**
	 * Set in onAttach by casting the host activity. The map button in each row uses it to pass
	 * coordinates upward.
	 */
	MapInterFace mMapListener;
	private LinearLayout linvenues;
	String cityName = "";
	/**
	 * Only updateInviteDataALLCall fills this. Row clicks in invite mode pass it on, so it is null
	 * there if only updateDataAll has run.
	 */
	ArrayList<DealResPojo> mdealARlist;

	String cityId = "-1";

	String stringLatitude = "";
	String stringLongitude = "";

	String userID = "-1";
	/**
	 * Date passed in by either update method and forwarded unchanged to the table-selection
	 * screens when a row is clicked.
	 */
	long datelong = 0;

	/**
	 * The message is stored under the "msg" argument key; nothing in this class reads it back.
	 */
	public static AllBarcodeFragment newInstance(String msg) {
		AllBarcodeFragment allfrag = new AllBarcodeFragment();
		Bundle b = new Bundle();
		b.putString("msg", msg);
		allfrag.setArguments(b);
		return allfrag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Coordinates are stored only when GPSTracker reports it can get a location; otherwise
		// both strings keep their empty default.
		GPSTracker gpsTracker = new GPSTracker(getActivity());
		if (gpsTracker.canGetLocation()) {

			stringLatitude = String.valueOf(gpsTracker.latitude);
			Log.e(TAG, MODULE + " stringLatitude " + stringLatitude);

			stringLongitude = String.valueOf(gpsTracker.longitude);
			Log.e(TAG, MODULE + " stringLongitude " + stringLongitude);
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View viewMain = null;
		MODULE = "onCreateView";
		Log.e(TAG, MODULE);

		try {
			// Any failure here, such as a missing font asset or layout, is caught and logged, and
			// the method then returns null.
			typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
			viewMain = inflater.inflate(R.layout.all_venue_fragment, null);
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
			txt_message = (TextView) viewMain.findViewById(R.id.txt_message);
			txt_message.setTypeface(typeface);

			listview_vanue = (LoadMoreListView) viewMain.findViewById(R.id.listview_vanue);

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	/**
	 * Orders the rows into three groups and binds them to the list. The LinearLayout and date are
	 * stored first, so later row clicks can use them. Exceptions are logged and swallowed, so
	 * calling this before the views exist leaves the screen unchanged.
	 */
	public void updateDataAll(ArrayList<BarcodePOJO> dataList, long date, LinearLayout lin) {
		MODULE = "updateDataAll";
		Log.v(TAG, MODULE);

		try {
			linvenues = lin;
			datelong = date;
			if (dataList != null && dataList.size() > 0) {
				venueList = new ArrayList<BarcodePOJO>();
				ArrayList<BarcodePOJO> tempList = dataList;

				ArrayList<BarcodePOJO> soldList = new ArrayList<BarcodePOJO>();
				ArrayList<BarcodePOJO> closedList = new ArrayList<BarcodePOJO>();
				ArrayList<BarcodePOJO> priorDataList = new ArrayList<BarcodePOJO>();

				if (tempList != null && tempList.size() > 0) {
					for (int i = 0; i < tempList.size(); i++) {
						// Entries whose type is null are dropped entirely. For example, input [A
						// price "50", B sold "1", C price "0", D type null] produces [A, B, C],
						// and D is left out.
						if (tempList.get(i).getType() != null) {
							// The sold-out check comes first, so a sold-out venue with a price
							// still lands in the sold group rather than the priced group.
							if (tempList.get(i).getSoldOut() != null && tempList.get(i).getSoldOut().equals("1")) {
								soldList.add(tempList.get(i));
							} else if (tempList.get(i).getMinPrice() != null && !tempList.get(i).getMinPrice().equals("0")) {
								priorDataList.add(tempList.get(i));
							} else if (tempList.get(i).getMinPrice() == null || tempList.get(i).getMinPrice().equals("0")) {
								closedList.add(tempList.get(i));
							}
						}

						// The merge and adapter binding run once, on the final iteration, after
						// every entry has been grouped.
						if (i == tempList.size() - 1) {

							// Priced venues first, then sold out, then closed
							venueList.addAll(priorDataList);
							venueList.addAll(soldList);
							venueList.addAll(closedList);

							if (venueList != null && venueList.size() > 0) {
								txt_message.setVisibility(View.GONE);
								listview_vanue.setAdapter(new MYAllVenueListAdapter(venueList));
							} else {
								// This branch is reached when every entry had a null type, so no
								// row survived the grouping.
								txt_message.setVisibility(View.VISIBLE);
								txt_message.setText(getActivity().getString(R.string.not_found_barcode_msg));
							}
						}
					}
				}
			} else {

				// Clearing the adapter removes rows left from an earlier call, so the message is
				// not shown over stale data.
				if (listview_vanue != null) {
					listview_vanue.setAdapter(null);
				}
				txt_message.setVisibility(View.VISIBLE);
				txt_message.setText(getActivity().getString(R.string.not_found_barcode_msg));

			}
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * Binds each row from the list handed to its constructor, which may differ from the fragment's
	 * own venueList field. Both the image loader and the inflater come from the fragment's
	 * activity, so the adapter must be built while the fragment is attached.
	 */
	public class MYAllVenueListAdapter extends BaseAdapter {

		ArrayList<BarcodePOJO> venueList;
		ViewGroup container;
		public ImageLoader imageLoader;
		LayoutInflater mInflater;

		public MYAllVenueListAdapter(ArrayList<BarcodePOJO> geofenceList) {
			this.venueList = geofenceList;
			imageLoader = ApplicationClass.getImageLoader(getActivity());
			mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			Log.v("venuefragment....", " venueList.size() >> " + venueList.size());
			return venueList.size();
		}

		@Override
		public Object getItem(int position) {
			return venueList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are unique only within the current list.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			MODULE = "getView";

			View view = convertView;

			try {

				final ViewHolder holder;

				// A new row layout is inflated only when no recycled view is offered. Recycled
				// rows reuse the ViewHolder stored in their tag, which avoids repeating the
				// findViewById lookups.
				if (convertView == null) {

					view = mInflater.inflate(R.layout.list_clubs_item, null);
					holder = new ViewHolder();

					holder.textView_name = (TextView) view.findViewById(R.id.txt_title_clubs);

					holder.ImageView_userImage = (ImageView) view.findViewById(R.id.rel_image_bg_set);

					holder.txt_description = (TextView) view.findViewById(R.id.txt_description);
					holder.btn_price_txt = (TextView) view.findViewById(R.id.btn_price_txt);

					holder.txtbtn_club_loung = (TextView) view.findViewById(R.id.txtbtn_club_loung);
					holder.btn_map_relimagechild = (ImageButton) view.findViewById(R.id.btn_map_relimagechild);

					holder.txtVenueStatus = (TextView) view.findViewById(R.id.txt_venuestatus);
					holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar_venueitm);

					view.setTag(holder);

				} else {

					holder = (ViewHolder) view.getTag();
				}

				final BarcodePOJO mBarcodePojo = (BarcodePOJO) getItem(position);

				if (mBarcodePojo != null) {

					holder.textView_name.setTypeface(typeface);
					holder.textView_name.setText(mBarcodePojo.getVenueName());
					imageLoader.displayImage(mBarcodePojo.getVenueIcon(), holder.ImageView_userImage);

					holder.txt_description.setTypeface(typeface);
					holder.txt_description.setText("Bar Minimum");

					holder.btn_price_txt.setTypeface(typeface);

					// A price of null or "0" hides the price label, matching the grouping rule in
					// updateDataAll.
					if (venueList.get(position).getMinPrice() != null && !venueList.get(position).getMinPrice().equals("0")) {
						holder.btn_price_txt.setVisibility(View.VISIBLE);
						holder.btn_price_txt.setText("Starting Price : $" + mBarcodePojo.getMinPrice());
					} else {
						holder.btn_price_txt.setVisibility(View.GONE);
					}

					// In invite mode the status label is neither set nor hidden here. Otherwise it
					// shows "SOLD OUT" first, then "CLOSED" for rows without a price.
					if (AppUtil.INVITECODESCREEN != 1) {
						if (venueList.get(position).getSoldOut() != null && venueList.get(position).getSoldOut().equals("1")) {
							holder.txtVenueStatus.setVisibility(View.VISIBLE);
							holder.txtVenueStatus.setText("SOLD OUT");
						} else {
							if (venueList.get(position).getMinPrice() != null && !venueList.get(position).getMinPrice().equals("0")) {
								holder.txtVenueStatus.setVisibility(View.GONE);
							} else {
								holder.txtVenueStatus.setVisibility(View.VISIBLE);
								holder.txtVenueStatus.setText("CLOSED");
							}
						}
					}
					holder.ratingBar.setVisibility(View.GONE);
					holder.txtbtn_club_loung.setTypeface(typeface);
					holder.txtbtn_club_loung.setText("" + mBarcodePojo.getType());
					// The listener is reattached on every bind. The captured position and
					// mBarcodePojo therefore always refer to the row currently shown in this view.
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							try {
								// In invite mode the row from the adapter's list is passed along
								// with the deal list, and no price or sold-out check is made.
								if(AppUtil.INVITECODESCREEN==1){
									HomeFragment.homeFragment.addBarcodeInviteSelectTableFragment(venueList.get(position), linvenues,
											mdealARlist);
								}else{
									// Outside invite mode, a row opens the table screen only when
									// it has a non-"0" price and a sold-out flag other than "1".
									if (venueList.get(position).getMinPrice() != null && !venueList.get(position).getMinPrice().equals("0")) {
										if (venueList.get(position).getSoldOut() == null || !venueList.get(position).getSoldOut().equals("1")) {
											{
												Log.d(TAG, MODULE + " getview....." + mBarcodePojo.getID());
												HomeFragment.homeFragment.addBarcodeSelectTableFragment(mBarcodePojo, linvenues, datelong, cityName);
											}
										}
									}
								}
								
							} catch (Exception e) {
								e.printStackTrace();
								Log.e(TAG, MODULE + " error " + e.toString());
							}
						}
					});

					// Only latitude and longitude are copied into the new VenuePOJO before it is
					// passed to the host activity.
					holder.btn_map_relimagechild.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MODULE = "onClick";
							Log.e(TAG, MODULE);
							try {
								VenuePOJO venuePOJO = new VenuePOJO();
								venuePOJO.setLatitude(mBarcodePojo.getLatitude());
								venuePOJO.setLongitude(mBarcodePojo.getLongitude());
								mMapListener.mapDataPassToAct(AllBarcodeFragment.this,venuePOJO);

							} catch (Exception e3) {
								Log.e(TAG, MODULE + " error :" + e3.toString());
							}
						}
					});

				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
			} catch (OutOfMemoryError e) {
				System.gc();
				Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
			}
			return view;
		}

		/**
		 * Holds the row's child views so recycled rows can be rebound without looking them up
		 * again.
		 */
		public class ViewHolder {
			TextView textView_name, txt_description, txtbtn_club_loung, btn_price_txt, txtVenueStatus;

			ImageView ImageView_userImage;
			ImageButton btn_map_relimagechild;
			RatingBar ratingBar;
		}
	}

	@Override
	public void onTaskComplete(String result, int taskId) {
		MODULE = "onTaskComplete";
		Log.e(TAG, MODULE);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement MapInterFace, or this cast throws ClassCastException
		// during attach.
		mMapListener = (MapInterFace) activity;
	}

	/**
	 * Builds one BarcodePOJO per deal, keeping the deals' order with no grouping by price or
	 * sold-out state. Any exception is printed and swallowed.
	 */
	public void updateInviteDataALLCall(ArrayList<VenueInvitePojo> venueARList,
			ArrayList<DealResPojo> dealARList,long date,LinearLayout linmvenues) {
		try {
			linvenues = linmvenues;
			mdealARlist = new ArrayList<>();
			mdealARlist = dealARList;
			datelong = date;
			if (dealARList != null && dealARList.size() > 0) {
				venueList = new ArrayList<BarcodePOJO>();
				for (int i = 0; i < dealARList.size(); i++) {

					String MinPrice = dealARList.get(i).getMinPrice();
					String VenueOwnerID = dealARList.get(i).getVenueOwnerID();
					String ID = dealARList.get(i).getID();
					String VID = dealARList.get(i).getVID();
					String AgeLimit = dealARList.get(i).getAgeLimit();
					String DressCode = dealARList.get(i).getDressCode();
					String Address = dealARList.get(i).getAddress();

					String Music = dealARList.get(i).getMusic();
					String VenueIcon = dealARList.get(i).getVenueIcon();
					String EventFlyer = dealARList.get(i).getEventFlyer();
					String DJInfo = dealARList.get(i).getDJInfo();
					String StateName = dealARList.get(i).getStateName();

					String City = dealARList.get(i).getCity();
					String Latitude = dealARList.get(i).getLatitude();

					String Longitude = dealARList.get(i).getLongitude();

					String CreatedDate = dealARList.get(i).getCreatedDate();
					String first_name = dealARList.get(i).getFirst_name();
					String user_email = dealARList.get(i).getUser_email();
					String last_name = dealARList.get(i).getLast_name();
					String Contact = dealARList.get(i).getContact();
					String VenueName = dealARList.get(i).getVenueName();
					String CompanyName = dealARList.get(i).getCompanyName();
					String Type = dealARList.get(i).getType();
					String id = dealARList.get(i).getId();

					// Gallery images come from venueARList at the same index as the deal, so
					// venueARList must hold at least as many entries as dealARList. Each gallery
					// item's image URL is wrapped in a GalleryBarcodePOJO.
					ArrayList<VenueInvitePojo.GalleryPOJO> mgalARlist = venueARList.get(i)
							.getGallery();
					ArrayList<GalleryBarcodePOJO> GalleryARList = new ArrayList<>();
   for(int j=0;j<mgalARlist.size();j++){
	    String url=mgalARlist.get(j).getImge();
	   GalleryARList.add(new GalleryBarcodePOJO(url));
   }
  
					// The fields read above go straight into the constructor; sold-out status is
					// not among them.
					venueList.add(new BarcodePOJO(MinPrice, VenueOwnerID, ID,
							VID, AgeLimit, DressCode, Address, Music,
							VenueIcon, EventFlyer, DJInfo, StateName, City,
							Latitude, Longitude, CreatedDate, first_name,
							user_email, last_name, Contact, VenueName,
							CompanyName, Type, id,GalleryARList));
				}
				if (venueList != null) {
					txt_message.setVisibility(View.GONE);
					listview_vanue
							.setAdapter(new MYAllVenueListAdapter(venueList));
				}
			} else {

				// Passing a null or empty deal list clears any rows already bound and shows the
				// not-found message.
				if (listview_vanue != null) {
					listview_vanue.setAdapter(null);
				}
				txt_message.setVisibility(View.VISIBLE);
				txt_message.setText(getActivity().getString(
						R.string.not_found_barcode_msg));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
