/*
 * Shows a list of venues in a load-more list view and routes taps on a venue to the next screen.
 * The host screen fills the list by calling updateDataAll for normal mode or
 * updateInviteDataALLCall for invite mode, after onCreateView has found the message text and the
 * list view. Normal data is reordered so priced venues come first, then sold-out venues, then
 * closed ones. Invite data is copied field by field into VenuePOJO objects and keeps its order.
 * Each row's behaviour depends on the static AppUtil.INVITECODESCREEN flag, and map taps go to the
 * host activity captured in onAttach.
 */
package com.app.ezbottleservice.fragment;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.ReviewRatingListing;
import com.app.ezbottleservice.pojo.DealResPojo;
import com.app.ezbottleservice.pojo.VenueInvitePojo;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.MapInterFace;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.GPSTracker;
import com.app.ezbottleservice.view.LoadMoreListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/*All Venue Classes Fragment......
******************************/
public class AllVenueFragment extends BaseContainerFragment implements AsyncTaskCompleteListener{

	/**
	 * TAG and MODULE are static, so every instance shares them. Each method overwrites MODULE only
	 * to label its log lines.
	 */
	private static String TAG =AllVenueFragment.class.getSimpleName();
	private static String MODULE = "";

	ArrayList<VenuePOJO> venueList;
	private LinearLayout linvenues;
	public LoadMoreListView listview_vanue;
	TextView txt_message;
	Typeface typeface;

	FrameLayout framContaner;
	/**
	 * Deal list from the last invite-mode update. It stays null until updateInviteDataALLCall
	 * runs, and invite-mode row taps pass it on.
	 */
	ArrayList<DealResPojo>mdealARlist;

	/**
	 * Set in onAttach from the host activity; the map button in each row calls it.
	 */
	MapInterFace mMapListener;
	String cityName = "",cityId="-1";
	String stringLatitude="",stringLongitude="";
	long datelong = 0;

	/**
	 * Stores the given text under the "msg" argument key so it survives fragment recreation with
	 * the arguments bundle.
	 */
	public static AllVenueFragment newInstance(String text) {

		AllVenueFragment allfrag = new AllVenueFragment();
		Bundle b = new Bundle();
		b.putString("msg", text);

		allfrag.setArguments(b);

		return allfrag;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the tracker cannot get a location, both coordinate strings stay empty.
		GPSTracker gpsTracker = new GPSTracker(getActivity());
		if (gpsTracker.canGetLocation()) {
			stringLatitude = String.valueOf(gpsTracker.latitude);
			Log.e(TAG,MODULE+" stringLatitude "+stringLatitude);
			stringLongitude = String.valueOf(gpsTracker.longitude);
			Log.e(TAG,MODULE+" stringLongitude "+stringLongitude);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View viewMain = null;
		MODULE = "onCreateView";
		Log.e(TAG, MODULE);

		try {
			// Any failure while loading the asset font or inflating is caught and logged, and then
			// a null view is returned.
			typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
			viewMain = inflater.inflate(R.layout.all_venue_fragment, null);
			InitView(viewMain);

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
		return viewMain;
	}


	/*init view*/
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


	/*set Adaptar*/
	public void updateDataAll(ArrayList<VenuePOJO> dataList,LinearLayout lin) {
		// The given layout is kept in linvenues so a later row tap can hand it to the select-table
		// screen.
		MODULE = "updateDataAll";
		Log.v(TAG, MODULE);
		try {
			linvenues = lin;
			// A null or empty input skips sorting and falls through to the not-found branch below.
			if(dataList!=null && dataList.size()>0){
				venueList = new ArrayList<VenuePOJO>();
				ArrayList<VenuePOJO> tempList = dataList;

				ArrayList<VenuePOJO> soldList = new ArrayList<>();
				ArrayList<VenuePOJO> closedList = new ArrayList<>();
				ArrayList<VenuePOJO> priorDataList = new ArrayList<>();

				if(tempList!=null && tempList.size()>0){
					for (int i = 0; i < tempList.size(); i++) {
						// Entries whose type is null are dropped from the list entirely.
						if (tempList.get(i).getType() != null) {

							// Sold out is checked first, so a venue with soldOut "1" and price
							// "40" goes to the sold list, not the operational one.
							if (tempList.get(i).getSoldOut() != null && tempList.get(i).getSoldOut().equals("1")) {
								soldList.add(tempList.get(i));//sold out

							} else if (tempList.get(i).getPrice() != null && !tempList.get(i).getPrice().equals("0")) {
								priorDataList.add(tempList.get(i));//operational

							} else if (tempList.get(i).getPrice() == null || tempList.get(i).getPrice().equals("0")) {
								closedList.add(tempList.get(i));//closed

							}
						}

						// The three groups are merged only on the last pass, so the adapter is set
						// once. Example: input A(price "0"), B(price "40"), C(price "40", soldOut
						// "1") is shown as B, C, A. If every entry was dropped, the list view and
						// message keep their previous state.
						if (i == tempList.size() - 1) {
							venueList.addAll(priorDataList);
							venueList.addAll(soldList);
							venueList.addAll(closedList);

							if (venueList != null && venueList.size() > 0) {
								txt_message.setVisibility(View.GONE);
								listview_vanue.setAdapter(new MYAllVenueListAdapter(venueList));
							}
						}
					}
				}
			}else {
				// getActivity() must return an attached activity here, because the message text
				// comes from resources.
				if (listview_vanue!=null){
					listview_vanue.setAdapter(null);
				}
				txt_message.setVisibility(View.VISIBLE);
				txt_message.setText(getActivity().getString(R.string.not_found_venues_msg));
			}
		} catch (Exception e) {
			Log.e(TAG,MODULE+" error :"+e.toString());
			e.printStackTrace();
		}
	}


	public void updateInviteDataALLCall(ArrayList<VenueInvitePojo> venueARList,ArrayList<DealResPojo> dealARList,LinearLayout linmvenue) {
		try {
			this.linvenues = linmvenue;
			// The field ends up pointing at the caller's list itself, which an invite-mode tap
			// later passes to the select-table screen.
			mdealARlist = new ArrayList<>();
			mdealARlist = dealARList;

			// Invite venues are not sorted and no sold-out value is copied. As a result, rows
			// built from them rely only on price for their status.
			if (venueARList != null && venueARList.size() > 0) {

				venueList = new ArrayList<VenuePOJO>();
				for (int i = 0; i < venueARList.size(); i++) {

					String idstr = venueARList.get(i).getID();
					String namestr = venueARList.get(i).getName();
					String cnamestr = venueARList.get(i).getCompanyName();
					String addresstr = venueARList.get(i).getAddress();
					String venueiconstr = venueARList.get(i).getVenueIcon();
					String venuemainiconstr = venueARList.get(i).getVenueMainIcon();
					String musicstr = venueARList.get(i).getMusic();
					String Latitudestr = venueARList.get(i).getLatitude();
					String longstr = venueARList.get(i).getLongitude();
					String AgeLimitstr = venueARList.get(i).getAgeLimit();
					String entrycomstr = venueARList.get(i).getEntryComps();
					String dresscodestr = venueARList.get(i).getDressCode();
					String dealdatestr = venueARList.get(i).getDealDate();
					String expiredatestr = venueARList.get(i).getExpireDate();
					String Typestr = venueARList.get(i).getType();
					String EventFlyerstr = venueARList.get(i).getEventFlyer();
					String DJInfostr = venueARList.get(i).getDJInfo();
					String Descriptionstr = venueARList.get(i).getDescription();
					String NoOfBottlesstr = venueARList.get(i).getNoOfBottles();
					String NoOfFreeCompBottlesstr = venueARList.get(i).getNoOfFreeCompBottles();
					String Pricestr = venueARList.get(i).getPrice();
					String rating = venueARList.get(i).getRating();
					final ArrayList<VenueInvitePojo.GalleryPOJO> mgalARlist = venueARList.get(i).getGallery();
					ArrayList<VenuePOJO.GalleryPOJO> GalleryARList = new ArrayList<VenuePOJO.GalleryPOJO>();
					// Each gallery entry is rebuilt as a VenuePOJO.GalleryPOJO from its ID and
					// image. A null gallery throws, and the outer catch only prints the trace.
					for (int j = 0; j < mgalARlist.size(); j++) {
						GalleryARList.add(new VenuePOJO.GalleryPOJO(mgalARlist.get(j).getID(), mgalARlist.get(j).getImge()));
					}

					venueList.add(new VenuePOJO(idstr, namestr, cnamestr, addresstr, venueiconstr, venuemainiconstr, musicstr, Latitudestr, longstr,
							AgeLimitstr, entrycomstr, dresscodestr, dealdatestr, expiredatestr,
							Typestr, EventFlyerstr, DJInfostr, Descriptionstr, NoOfBottlesstr, NoOfFreeCompBottlesstr, Pricestr,rating, GalleryARList));
				}

				if (venueList!=null){
					txt_message.setVisibility(View.GONE);
					listview_vanue.setAdapter(new MYAllVenueListAdapter(venueList));
				}
			}else {
				if (listview_vanue!=null){
					listview_vanue.setAdapter(null);
				}
				txt_message.setVisibility(View.VISIBLE);
				txt_message.setText(getActivity().getString(R.string.not_found_venues_msg));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * No background task is started here, so this callback only logs.
	 */
	@Override
	public void onTaskComplete(String result, int taskId) {
		MODULE = "onTaskComplete";
		Log.e(TAG, MODULE);
	}


	/*my adapter class*/
	public class MYAllVenueListAdapter extends BaseAdapter {
		/**
		 * The adapter keeps its own reference to the list it was built with, which hides the
		 * fragment's field of the same name inside this class.
		 */
		ArrayList<VenuePOJO> venueList;
		LayoutInflater mInflater;
		int adapterFrom;
		ViewGroup container;

		public MYAllVenueListAdapter(ArrayList<VenuePOJO> venueList) {
			this.venueList = venueList;
			// The image loader comes from the application class and is used to load each row's
			// venue icon.
			imageLoader = ApplicationClass.getImageLoader(getActivity());
		}

		public class ViewHolder {
			TextView textView_name;
			ImageView ImageView_userImage;
			TextView txt_description;
			TextView btn_price_txt;
			TextView txtbtn_club_loung;
			ImageButton btn_map_relimagechild;
			TextView txtVenueStatus;
			RelativeLayout ratingLayout;
			RatingBar ratingBar;
		}

		@Override
		public int getCount() {
			Log.v("venuefragment....", " venueList.size() >> "+ venueList.size());
			return venueList.size();
		}

		@Override
		public Object getItem(int position) {
			return venueList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public ImageLoader imageLoader;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Log.v("venuefragment....", " position >> "+position);

			ViewHolder holder;

			// Follows the view-holder pattern. A row layout is inflated and its child views are
			// looked up only when there is no recycled view, and the holder is then reused through
			// the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();

				mInflater = LayoutInflater.from(getActivity());
				convertView = mInflater.inflate(R.layout.list_clubs_item, null);
				holder.textView_name = (TextView) convertView.findViewById(R.id.txt_title_clubs);
				holder.ImageView_userImage = (ImageView) convertView.findViewById(R.id.rel_image_bg_set);
				holder.txt_description = (TextView) convertView.findViewById(R.id.txt_description);
				holder.btn_price_txt = (TextView) convertView.findViewById(R.id.btn_price_txt);
				holder.txtbtn_club_loung = (TextView) convertView.findViewById(R.id.txtbtn_club_loung);
				holder.btn_map_relimagechild = (ImageButton) convertView.findViewById(R.id.btn_map_relimagechild);
				holder.txtVenueStatus = (TextView) convertView.findViewById(R.id.txt_venuestatus);
				holder.ratingLayout = (RelativeLayout)convertView.findViewById(R.id.ratingBar_venueitm_layout);
				holder.ratingBar = (RatingBar)convertView.findViewById(R.id.ratingBar_venueitm);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}



			holder.textView_name.setTypeface(typeface);
			holder.textView_name.setText(venueList.get(position).getName());

			imageLoader.displayImage(venueList.get(position).getVenueIcon(), holder.ImageView_userImage);

			holder.txt_description.setTypeface(typeface);
			holder.txt_description.setText(venueList.get(position).getDescription());

			holder.btn_price_txt.setTypeface(typeface);
			// A price such as "35" shows as "Starting Price : $35". A null or "0" price hides the
			// price label.
			if (venueList.get(position).getPrice()!=null && !venueList.get(position).getPrice().equals("0")){
				holder.btn_price_txt.setVisibility(View.VISIBLE);
				holder.btn_price_txt.setText("Starting Price : $"+venueList.get(position).getPrice());
			}else {
				holder.btn_price_txt.setVisibility(View.GONE);
			}
			// In invite mode the status label is left untouched. Otherwise it reads SOLD OUT
			// first, then CLOSED when there is no usable price, and is hidden for operational
			// venues.
			if (AppUtil.INVITECODESCREEN != 1){
				if (venueList.get(position).getSoldOut()!=null && venueList.get(position).getSoldOut().equals("1")){
					holder.txtVenueStatus.setVisibility(View.VISIBLE);
					holder.txtVenueStatus.setText("SOLD OUT");
				}else {
					if (venueList.get(position).getPrice()!=null && !venueList.get(position).getPrice().equals("0")){
						holder.txtVenueStatus.setVisibility(View.GONE);
					}else {
						holder.txtVenueStatus.setVisibility(View.VISIBLE);
						holder.txtVenueStatus.setText("CLOSED");
					}
				}
			}

			// An empty or "0" rating hides the rating row. Otherwise the trimmed text is parsed,
			// so " 4.5" sets 4.5 stars.
			if (venueList.get(position).getRating().equals("") || venueList.get(position).getRating().equals("0")){
				holder.ratingLayout.setVisibility(View.GONE);
			}else {
				holder.ratingLayout.setVisibility(View.VISIBLE);
				holder.ratingBar.setRating(Float.valueOf(venueList.get(position).getRating().trim()));
			}
			// Opening the review list from the rating row is wired only in invite mode, and it
			// passes the venue ID and the "VENUE" origin.
			if (AppUtil.INVITECODESCREEN==1){
				holder.ratingLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent nextIntent = new Intent(getActivity(), ReviewRatingListing.class);
						nextIntent.putExtra("venueId",venueList.get(position).getID());
						nextIntent.putExtra("viewFrom","VENUE");
						startActivity(nextIntent);
					}
				});
			}

			holder.txtbtn_club_loung.setTypeface(typeface);
			holder.txtbtn_club_loung.setText(""+venueList.get(position).getType());

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					try {
						Log.d(TAG,MODULE+" getview....."+venueList.get(position).getID());

						// Invite mode opens table selection for any venue together with the deal
						// list. Normal mode opens it only when the price is set and not "0" and
						// soldOut is not "1".
						if (AppUtil.INVITECODESCREEN==1){
							// linvenues and mdealARlist come from the last update call, so an
							// update must have run before rows exist.
							HomeFragment.homeFragment.addInviteSelectTableFragment(venueList.get(position),linvenues,mdealARlist);

						}else {
							///  NORMAL SCREEN
							if (venueList.get(position).getPrice()!=null && !venueList.get(position).getPrice().equals("0")){
								if (venueList.get(position).getSoldOut()==null || !venueList.get(position).getSoldOut().equals("1")) {
									HomeFragment.homeFragment.addSelectTableFragment(venueList.get(position),linvenues);
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
						Log.e(TAG,MODULE+" error "+e.toString());
					}

				}
			});


			// The map button hands this fragment and the tapped venue to the host activity through
			// MapInterFace.
			holder.btn_map_relimagechild.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MODULE = "onClick";
					Log.e(TAG, MODULE);

					try {
						mMapListener.mapDataPassToAct(AllVenueFragment.this, venueList.get(position));
					} catch (Exception e) {
						Log.e(TAG, MODULE + " error :" + e.toString());
					}

				}
			});


			return convertView;
		}

	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement MapInterFace; otherwise this cast throws while
		// attaching.
		mMapListener = (MapInterFace) activity;
	}


}
