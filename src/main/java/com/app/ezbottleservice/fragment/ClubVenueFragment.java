/*
 * Shows club venues in a load-more list. The host pushes venue data in through one of two public
 * update methods, each of which rebuilds clubsVenueList and attaches a fresh
 * MYClubVenueListAdapter, or shows a not-found message when nothing qualifies. The invite path
 * converts VenueInvitePojo items of type "Club" into VenuePOJO objects and keeps the deal list for
 * later table selection. The regular path reorders venues into priced, sold-out and closed groups.
 * Each row sends taps to HomeFragment's table-selection screens, to the host activity's map
 * handler or, in invite mode, to the review listing; the update methods rely on views found during
 * onCreateView, and AppUtil.INVITECODESCREEN is read when rows are bound and tapped.
 */
package com.app.ezbottleservice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class ClubVenueFragment extends BaseContainerFragment implements
		AsyncTaskCompleteListener {
	/**
	 * MODULE is static and each method overwrites it just before logging, so it only labels the
	 * log line being written; TAG is the simple class name.
	 */
	private static String MODULE = "", TAG = ClubVenueFragment.class
			.getSimpleName();

	TextView txt_message_club;
	public LoadMoreListView listview_club_vanue;
	MapInterFace mMapListener;
	/**
	 * Rows currently shown; the update methods that rebuild it assign a new list rather than
	 * clearing the old one, and the adapter holds that same list.
	 */
	ArrayList<VenuePOJO> clubsVenueList = new ArrayList<VenuePOJO>();
	/**
	 * These stay as empty strings unless GPSTracker reports a location in InitView; here they are
	 * only logged.
	 */
	String stringLatitude = "", stringLongitude = "";

	/**
	 * Container handed in by the host on each update and passed on to HomeFragment when a row is
	 * tapped.
	 */
	LinearLayout linvenues;
	/**
	 * Deals from the last invite update; only the invite-mode row tap uses them, and
	 * updateDataClub does not change them.
	 */
	ArrayList<DealResPojo> mdealARlist;

	/**
	 * Stores the text under the "msg" argument key; nothing in this class reads it back.
	 */
	public static ClubVenueFragment newInstance(String text) {

		ClubVenueFragment cvfrag = new ClubVenueFragment();

		Bundle b = new Bundle();
		b.putString("msg", text);

		cvfrag.setArguments(b);

		return cvfrag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement MapInterFace
		this.mMapListener = (MapInterFace) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stays null if inflation throws, in which case the fragment supplies no view.
		View viewMain = null;
		MODULE = "onCreateView";
		Log.e(TAG, MODULE);
		try {
			// Inflating with a null root means the layout_* attributes on the layout's root are
			// not applied from a parent.
			viewMain = inflater.inflate(R.layout.club_venue_fragment, null);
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
			txt_message_club = (TextView) viewMain
					.findViewById(R.id.txt_message_club);
			listview_club_vanue = (LoadMoreListView) viewMain
					.findViewById(R.id.listview_club_vanue);


			// The position is read once, when the view is built; if no location is available, the
			// coordinates keep their earlier values.
			GPSTracker gpsTracker = new GPSTracker(getActivity());
			if (gpsTracker.canGetLocation()) {
				stringLatitude = String.valueOf(gpsTracker.latitude);
				Log.e(TAG, MODULE + " stringLatitude " + stringLatitude);
				stringLongitude = String.valueOf(gpsTracker.longitude);
				Log.e(TAG, MODULE + " stringLongitude " + stringLongitude);
			}

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	/**
	 * Only venues whose type is exactly "Club" are kept. A venue with a null type is skipped.
	 */
	public void updateInviteDataALLCall(ArrayList<VenueInvitePojo> venueARList,ArrayList<DealResPojo> dealARList, LinearLayout linven) {
		try {
			linvenues = linven;
			mdealARlist = new ArrayList<DealResPojo>();
			// The caller's deal list is kept by reference for the invite-mode row tap.
			mdealARlist = dealARList;
			if(venueARList!=null && venueARList.size()>0){
				// Rebuilt from scratch, so rows from an earlier update never carry over.
				clubsVenueList = new ArrayList<VenuePOJO>();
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
					// The comparison is case-sensitive, so a type of "club" or "CLUB" is dropped
					// as well.
					if ("Club".equals(Typestr)) {

						ArrayList<VenueInvitePojo.GalleryPOJO> mgalARlist = venueARList.get(i).getGallery();
						// Gallery entries are copied into VenuePOJO's own gallery type, keeping
						// each ID with its image and in the same order.
						ArrayList<VenuePOJO.GalleryPOJO> GalleryARList = new ArrayList<VenuePOJO.GalleryPOJO>();

						for (int j = 0; j < mgalARlist.size(); j++) {
							GalleryARList.add(new VenuePOJO.GalleryPOJO(mgalARlist.get(j).getID(), mgalARlist.get(j).getImge()));
						}

						// The arguments are positional strings, so their order must match the
						// VenuePOJO constructor exactly; swapping two of them would still compile.
						clubsVenueList.add(new VenuePOJO(idstr, namestr,
								cnamestr, addresstr, venueiconstr, venuemainiconstr, musicstr,
								Latitudestr, longstr, AgeLimitstr, entrycomstr,
								dresscodestr, dealdatestr, expiredatestr, Typestr,
								EventFlyerstr, DJInfostr, Descriptionstr,
								NoOfBottlesstr, NoOfFreeCompBottlesstr, Pricestr, rating, GalleryARList));
					}

				}

				//setList venue list
				if (clubsVenueList != null && clubsVenueList.size() > 0) {
					// Hides any not-found text left by an earlier empty update.
					txt_message_club.setVisibility(View.GONE);
					listview_club_vanue.setAdapter(new MYClubVenueListAdapter(
							clubsVenueList));
				} else{
					// Example: three venues, none of type "Club", leave clubsVenueList empty, so
					// this branch detaches the adapter and shows the message.
					if(listview_club_vanue !=null)
						listview_club_vanue.setAdapter(null);
					txt_message_club.setVisibility(View.VISIBLE);
					txt_message_club.setText(getActivity().getString(R.string.not_found_venues_msg));
				}
			}else{
				//when not found any venue
				if(listview_club_vanue !=null)
					listview_club_vanue.setAdapter(null);
				txt_message_club.setVisibility(View.VISIBLE);
				txt_message_club.setText(getActivity().getString(R.string.not_found_venues_msg));
			}


		} catch (Exception e) {
			// Any exception is only printed; fields assigned before it keep their new values.
			e.printStackTrace();

		}
	}

	public void updateDataClub(ArrayList<VenuePOJO> dataList, LinearLayout linm) {
		MODULE = "updateDataloung";
		Log.e(TAG, MODULE);
		try {
			linvenues = linm;
			if (dataList != null && dataList.size() > 0) {
				clubsVenueList = new ArrayList<VenuePOJO>();
				// Alias of the caller's list; the groups below hold the same VenuePOJO objects,
				// not copies.
				ArrayList<VenuePOJO> tempList = dataList;
				ArrayList<VenuePOJO> soldList = new ArrayList<VenuePOJO>();
				ArrayList<VenuePOJO> closedList = new ArrayList<VenuePOJO>();
				ArrayList<VenuePOJO> priorDataList = new ArrayList<VenuePOJO>();

				if (tempList != null && tempList.size() > 0) {
					for (int i = 0; i < tempList.size(); i++) {
						// Venues with a null type are left out of every group.
						if (tempList.get(i).getType() != null) {

							// Sold out takes precedence over price: a venue with soldOut "1" goes
							// to soldList even if it has a price.
							if (tempList.get(i).getSoldOut() != null && tempList.get(i).getSoldOut().equals("1")) {
								soldList.add(tempList.get(i));
							} else if (tempList.get(i).getPrice() != null && !tempList.get(i).getPrice().equals("0")) {
								priorDataList.add(tempList.get(i));
							} else if (tempList.get(i).getPrice() == null || tempList.get(i).getPrice().equals("0")) {
								closedList.add(tempList.get(i));
							}
						}
						// The groups are merged only on the last iteration, in the order priced,
						// sold out, closed. Example: [A price "50", B soldOut "1", C price "0"]
						// and [C, B, A] both become A, B, C.
						if (i == tempList.size() - 1) {
							clubsVenueList.addAll(priorDataList);
							clubsVenueList.addAll(soldList);
							clubsVenueList.addAll(closedList);
							// If every venue had a null type, nothing is attached, and the
							// previous adapter and message stay as they were.
							if (clubsVenueList != null && clubsVenueList.size() > 0) {
								txt_message_club.setVisibility(View.GONE);
								listview_club_vanue.setAdapter(new MYClubVenueListAdapter(clubsVenueList));
							}
						}
					}
				}
			}else{
				//when not found any venue
				if(listview_club_vanue !=null)
					listview_club_vanue.setAdapter(null);
				txt_message_club.setVisibility(View.VISIBLE);
				txt_message_club.setText(getActivity().getString(R.string.not_found_venues_msg));
			}



		} catch (Exception e1) {
			Log.e(TAG, MODULE + " error :" + e1.toString());
			e1.printStackTrace();
		}
	}

	@Override
	public void onTaskComplete(String result, int taskId) {
		MODULE = "onTaskComplete";
		Log.e(TAG, MODULE);
	}

	/**
	 * Binds each VenuePOJO to a list_clubs_item row and reuses rows through ViewHolder tags stored
	 * on the row views.
	 */
	public class MYClubVenueListAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		ArrayList<VenuePOJO> clubvenueList;
		public ImageLoader imageLoader;
		ViewGroup container;
		int adapterFrom;

		public MYClubVenueListAdapter(ArrayList<VenuePOJO> venueList) {
			clubvenueList = venueList;
			// ImageLoader is a shared singleton, and each new adapter calls init on it again with
			// a default configuration.
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(getActivity()));
		}

		@Override
		public int getCount() {
			Log.v("venuefragment....", " clubvenueList.size() >> "
					+ clubvenueList.size());
			return clubvenueList.size();
		}

		@Override
		public Object getItem(int position) {
			return clubvenueList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the ID, so IDs carry no meaning across list replacements.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Log.v("venuefragment....", " position >> " + position);
			ViewHolder holder;
			// A row is inflated only when no recycled view is offered; otherwise the cached holder
			// saves the findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				mInflater = LayoutInflater.from(getActivity());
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
				holder.txtVenueStatus = (TextView) convertView.findViewById(R.id.txt_venuestatus);
				holder.ratingLayout = (RelativeLayout) convertView.findViewById(R.id.ratingBar_venueitm_layout);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar_venueitm);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every field below is set on each bind because recycled rows still show the previous
			// venue's values.
			holder.textView_name.setText(clubvenueList.get(position).getName());

			imageLoader.displayImage(
					clubvenueList.get(position).getVenueIcon(),
					holder.ImageView_userImage);

			holder.txt_description.setText(clubvenueList.get(position)
					.getDescription());

			// Uses the same priced test as updateDataClub (non-null and not exactly "0"). Example:
			// a price of "120" shows "Starting Price : $120".
			if(clubvenueList.get(position).getPrice()!=null && !clubvenueList.get(position).getPrice().equals("0")){
				holder.btn_price_txt.setVisibility(View.VISIBLE);
				holder.btn_price_txt.setText("Starting Price : $"+ clubvenueList.get(position).getPrice());
			} else {
				holder.btn_price_txt.setVisibility(View.GONE);
			}

			// The status is set only outside invite mode; in invite mode the status view keeps
			// whatever state the layout or a previous bind gave it.
			if(AppUtil.INVITECODESCREEN != 1) {
				if (clubvenueList.get(position).getSoldOut() != null && clubvenueList.get(position).getSoldOut().equals("1")) {
					holder.txtVenueStatus.setVisibility(View.VISIBLE);
					holder.txtVenueStatus.setText("SOLD OUT");
				} else if (clubvenueList.get(position).getPrice() != null && !clubvenueList.get(position).getPrice().equals("0")) {
					holder.txtVenueStatus.setVisibility(View.GONE);

				} else {
					holder.txtVenueStatus.setVisibility(View.VISIBLE);
					holder.txtVenueStatus.setText("CLOSED");
				}
			}
			// An empty or "0" rating hides the bar; otherwise the trimmed string is parsed as a
			// float, so " 4.5" sets a rating of 4.5.
			if(!clubvenueList.get(position).getRating().equals("") && !clubvenueList.get(position).getRating().equals("0")) {
				holder.ratingLayout.setVisibility(View.VISIBLE);
				holder.ratingBar.setRating(Float.valueOf(clubvenueList.get(position).getRating().trim()));
			} else {
				holder.ratingLayout.setVisibility(View.GONE);
			}

			// In invite mode, tapping the rating opens the review listing for this venue with
			// viewFrom set to "VENUE".
			if(AppUtil.INVITECODESCREEN == 1){
				holder.ratingLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent nextIntent = new Intent(getActivity(), ReviewRatingListing.class);
						nextIntent.putExtra("venueId", clubvenueList.get(position).getID());
						nextIntent.putExtra("viewFrom", "VENUE");
						startActivity(nextIntent);
					}
				});
			}

			// Concatenating with "" turns a null type into the text "null" instead of throwing.
			holder.txtbtn_club_loung.setText(""
					+ clubvenueList.get(position).getType());

			// In invite mode a tap always opens table selection together with the deals. Otherwise
			// it only proceeds when the price is set and not "0" and the sold-out flag is not "1".
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.e(TAG, MODULE + " getview......."+clubvenueList.get(position).getID());
					if(AppUtil.INVITECODESCREEN == 1){
						HomeFragment.homeFragment.addInviteSelectTableFragment(clubvenueList.get(position), linvenues, mdealARlist);
					}else{
						if(clubvenueList.get(position).getPrice()!=null && !clubvenueList.get(position).getPrice().equals("0")) {
							if(clubvenueList.get(position).getSoldOut()==null || !clubvenueList.get(position).getSoldOut().equals("1")){
								HomeFragment.homeFragment.addSelectTableFragment(clubvenueList.get(position),linvenues);
							}
						}
					}
				}
			});

			holder.btn_map_relimagechild
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MODULE = "onClick";
							Log.e(TAG, MODULE);
							try {

								// Hands this fragment and the venue to the host activity cast in
								// onAttach; any exception from it is logged and swallowed.
								mMapListener.mapDataPassToAct(
										ClubVenueFragment.this,
										clubvenueList.get(position));

							} catch (Exception e1) {
								Log.e(TAG, MODULE + " error :" + e1.toString());
							}
						}
					});

			return convertView;
		}

		public class ViewHolder {
			TextView textView_name;
			ImageView ImageView_userImage;
			TextView txt_description;
			TextView btn_price_txt;
			TextView txtbtn_club_loung;
			TextView txtVenueStatus;
			ImageButton btn_map_relimagechild;
			RelativeLayout ratingLayout;
			RatingBar ratingBar;
		}

	}

}
