/*
 * Shows club venues in a list, with a message line that appears when there is nothing to show.
 * onAttach keeps the host activity as a MapInterFace, and onCreateView inflates the layout, finds
 * the two views and reads the GPS position once. Outside code then calls updateInviteDataALLCall
 * or updateDataClub; each builds clubsVenueList from its input and sets a new
 * MYClubVenueListAdapter, or clears the list and shows the not-found message. Both update methods
 * store linvenues, datelong and the deal list, which the adapter's click handlers later read, and
 * both need onCreateView to have run so the views exist. AppUtil.INVITECODESCREEN decides both how
 * rows are labelled and where a row tap leads.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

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
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class ClubBarcodeFragment extends BaseContainerFragment implements
		AsyncTaskCompleteListener {
	private static String TAG = ClubBarcodeFragment.class.getSimpleName();
	/**
	 * Static and shared by every instance; each method overwrites it with its own name before
	 * logging, so a log line shows whichever method wrote it last.
	 */
	private static String MODULE = "";

	/**
	 * Set in onAttach and used only by the map button in each row.
	 */
	MapInterFace mMapListener;

	private LinearLayout linvenues;

	/**
	 * Stores the text in the arguments bundle under the key "msg".
	 */
	public static ClubBarcodeFragment newInstance(String text) {
		ClubBarcodeFragment cvfrag = new ClubBarcodeFragment();
		Bundle b = new Bundle();
		b.putString("msg", text);
		cvfrag.setArguments(b);
		return cvfrag;
	}

	Typeface typeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity does not implement MapInterFace,
		// so only such activities can host this fragment.
		mMapListener = (MapInterFace) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		MODULE = "onCreateView";
		Log.e(TAG, MODULE);

		View viewMain = null;

		// Any failure here, such as a missing font asset, is only logged, and the method then
		// returns null, so the fragment has no view.
		try {

			typeface = Typeface.createFromAsset(getActivity().getAssets(),
					"AVENIR LT 65 MEDIUM_0.TTF");
			// Inflating with a null parent means the root's layout_ attributes from the XML are
			// not applied.
			viewMain = inflater.inflate(R.layout.club_venue_fragment, null);
			InitView(viewMain);
		} catch (Exception e1) {
			Log.e(TAG, MODULE + " error :" + e1.toString());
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

			// Location is read only once, at view creation; if canGetLocation() is false, both
			// strings stay "".
			GPSTracker gpsTracker = new GPSTracker(getActivity());
			if (gpsTracker.canGetLocation()) {
				stringLatitude = String.valueOf(gpsTracker.latitude);
				Log.e(TAG, MODULE + " stringLatitude " + stringLatitude);
				stringLongitude = String.valueOf(gpsTracker.longitude);
				Log.e(TAG, MODULE + " stringLongitude " + stringLongitude);
			}

		} catch (Exception e1) {
			Log.e(TAG, MODULE + " error :" + e1.toString());
		}
	}

	/**
	 * Replaced by a new list on each update call; the adapter keeps a reference to whichever list
	 * it was built with.
	 */
	ArrayList<BarcodePOJO> clubsVenueList = new ArrayList();
	ArrayList<DealResPojo> mdealARlist;

	public LoadMoreListView listview_club_vanue;
	TextView txt_message_club;
	String stringLatitude = "";
	String stringLongitude = "";
	String cityName = "";
	/**
	 * datelong stays 0 until an update call sets it; it and cityName are passed on when a row is
	 * booked.
	 */
	String cityId = "-1";
	long datelong = 0;

	/**
	 * Entries of dealARList and venueARList are paired by index i, so venueARList must have an
	 * entry at every index where dealARList has a "Club". For example, types Club, Lounge, Club
	 * give two rows, built from deals 0 and 2, with galleries from venues 0 and 2.
	 */
	public void updateInviteDataALLCall(
			ArrayList<VenueInvitePojo> venueARList, ArrayList<DealResPojo> dealARList,
			long date, LinearLayout linven) {

		try {

			linvenues = linven;

			// The new list is replaced at once by the caller's reference, so mdealARlist is the
			// caller's list, not a copy, and later changes to it show up in what a row tap passes
			// on.
			mdealARlist = new ArrayList<DealResPojo>();
			mdealARlist = dealARList;

			datelong = date;
			if (dealARList != null && dealARList.size() > 0) {

				clubsVenueList = new ArrayList<BarcodePOJO>();

				ArrayList<VenueInvitePojo.GalleryPOJO> mgalARlist;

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

					// An entry with a null Type is skipped. Only entries
					// whose Type is exactly "Club" reach the list.
					if ("Club".equals(Type)) {

						// The gallery comes from the venue at the same index as the deal; each
						// image's getImge value is wrapped in a GalleryBarcodePOJO.
						mgalARlist = venueARList.get(i).getGallery();
						ArrayList<GalleryBarcodePOJO> GalleryARList = new ArrayList<GalleryBarcodePOJO>();

						for (int j = 0; j < mgalARlist.size(); j++) {
							GalleryBarcodePOJO mGalleryPOJO = new GalleryBarcodePOJO(
									mgalARlist.get(j).getImge());

							GalleryARList.add(mGalleryPOJO);
						}

						BarcodePOJO mVenuePOJO = new BarcodePOJO(
								MinPrice,
								VenueOwnerID,
								ID,
								VID,
								AgeLimit,
								DressCode,
								Address,
								Music,
								VenueIcon,
								EventFlyer,
								DJInfo,
								StateName,
								City,
								Latitude,
								Longitude,
								CreatedDate,
								first_name,
								user_email,
								last_name,
								Contact,
								VenueName,
								CompanyName,
								Type,
								id,
								GalleryARList);
						clubsVenueList.add(mVenuePOJO);
					}
				}

				// The list is never null here; it is empty when no entry has Type "Club".
				if (clubsVenueList != null && clubsVenueList.size() > 0) {
					txt_message_club.setVisibility(View.GONE);
					listview_club_vanue.setAdapter(new MYClubVenueListAdapter(
							clubsVenueList));
				} else {
					if (listview_club_vanue != null) {

						listview_club_vanue.setAdapter(null);
					}
					txt_message_club.setVisibility(View.VISIBLE);
					txt_message_club.setText(getActivity().getString(
							R.string.not_found_barcode_msg));
				}

			} else {

				if (listview_club_vanue != null) {

					listview_club_vanue.setAdapter(null);
				}
				txt_message_club.setVisibility(View.VISIBLE);
				txt_message_club.setText(getActivity().getString(
						R.string.not_found_barcode_msg));
			}

		} catch (Exception e) {
			// Any failure above, such as venueARList being shorter than dealARList, ends here; the
			// list is cleared and the message shown. setText with a resource id is used because it
			// does not go through getActivity.
			e.printStackTrace();
			if (listview_club_vanue != null) {
				listview_club_vanue.setAdapter(null);
			}
			if (txt_message_club != null) {
				txt_message_club.setVisibility(View.VISIBLE);
				txt_message_club.setText(R.string.not_found_barcode_msg);
			}
		}
	}

	/**
	 * Sorts the given entries into open, sold out and closed groups and shows them in that order.
	 * For example, A (SoldOut "1", MinPrice "50"), B (MinPrice "0") and C (MinPrice "20") are
	 * shown as C, A, B. Entries with a null Type are dropped.
	 */
	public void updateDataClub(ArrayList<BarcodePOJO> dataList, long date,
			LinearLayout linm) {

		MODULE = "updateDataloung";
		Log.e(TAG, MODULE);

		try {

			linvenues = linm;

			datelong = date;
			if (dataList != null && dataList.size() > 0) {

				txt_message_club.setVisibility(View.GONE);
				clubsVenueList = new ArrayList<BarcodePOJO>();

				// An alias of the caller's list, not a copy; the loop only reads it.
				ArrayList<BarcodePOJO> tempList = dataList;
				ArrayList<BarcodePOJO> soldList = new ArrayList<BarcodePOJO>();
				ArrayList<BarcodePOJO> closedList = new ArrayList<BarcodePOJO>();
				ArrayList<BarcodePOJO> priorDataList = new ArrayList<BarcodePOJO>();

				if (tempList != null && tempList.size() > 0) {
					for (int i = 0; i < tempList.size(); i++) {

						if (tempList.get(i).getType() != null) {
							// SoldOut is tested first, so a sold-out entry goes to soldList even
							// if it has a price.
							if (tempList.get(i).getSoldOut() != null
									&& tempList.get(i).getSoldOut().equals("1")) {
								soldList.add(tempList.get(i));
							} else if (tempList.get(i).getMinPrice() != null
									&& !tempList.get(i).getMinPrice()
									.equals("0")) {
								priorDataList.add(tempList.get(i));
							} else if (tempList.get(i).getMinPrice() == null
									|| tempList.get(i).getMinPrice()
									.equals("0")) {
								closedList.add(tempList.get(i));
							}
						}
						// The groups are merged once, on the last pass; because dataList was
						// checked to be non-empty, the last index is always reached.
						if (i == tempList.size() - 1) {
							// open venues first, then sold out, then closed
							clubsVenueList.addAll(priorDataList);
							clubsVenueList.addAll(soldList);
							clubsVenueList.addAll(closedList);

							// This can still be empty when every entry has a null Type, and then
							// the message is shown instead.
							if (clubsVenueList != null
									&& clubsVenueList.size() > 0) {
								txt_message_club.setVisibility(View.GONE);
								listview_club_vanue
										.setAdapter(new MYClubVenueListAdapter(
												clubsVenueList));
							} else {
								txt_message_club.setVisibility(View.VISIBLE);
								txt_message_club.setText(getActivity()
										.getString(
												R.string.not_found_barcode_msg));
							}
						}
					}
				}
			} else {

				if (listview_club_vanue != null) {

					listview_club_vanue.setAdapter(null);
				}
				txt_message_club.setVisibility(View.VISIBLE);
				txt_message_club.setText(getActivity().getString(
						R.string.not_found_barcode_msg));
			}
		} catch (Exception e1) {
			Log.e(TAG, MODULE + " error :" + e1.toString());
			e1.printStackTrace();
		}

	}

	/**
	 * Only logs; no result is handled here.
	 */
	@Override
	public void onTaskComplete(String result, int taskId) {

		MODULE = "onTaskComplete";
		Log.e(TAG, MODULE);

	}

	/**
	 * Binds BarcodePOJO rows for the list and wires each row's tap and map button to the
	 * fragment's shared state.
	 */
	public class MYClubVenueListAdapter extends BaseAdapter {

		public ImageLoader imageLoader;

		ArrayList<BarcodePOJO> clubvenueList;
		LayoutInflater mInflater;
		ViewGroup container;

		public MYClubVenueListAdapter(ArrayList<BarcodePOJO> venueList) {
			clubvenueList = venueList;

			imageLoader = ImageLoader.getInstance();
			// Initialises the shared ImageLoader instance with the default configuration each time
			// an adapter is built.
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(getActivity()));

			mInflater = (LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Logs on every call, and the list calls getCount often.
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
			return position;
		}

		/**
		 * Uses the ViewHolder pattern: views are looked up only when no row is recycled, then
		 * reused through the view's tag. Listeners are set on every bind so that they capture the
		 * current position and item.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			MODULE = "getView";
			View view = convertView;
			try {
				final ViewHolder holder;

				if (convertView == null) {
					view = mInflater.inflate(R.layout.list_clubs_item, null);

					holder = new ViewHolder();

					holder.textView_name = (TextView) view
							.findViewById(R.id.txt_title_clubs);
					holder.ImageView_userImage = (android.widget.ImageView) view
							.findViewById(R.id.rel_image_bg_set);

					holder.txt_description = (TextView) view
							.findViewById(R.id.txt_description);
					holder.btn_price_txt = (TextView) view
							.findViewById(R.id.btn_price_txt);
					holder.txtbtn_club_loung = (TextView) view
							.findViewById(R.id.txtbtn_club_loung);

					holder.btn_map_relimagechild = (ImageButton) view
							.findViewById(R.id.btn_map_relimagechild);

					holder.txtVenueStatus = (TextView) view
							.findViewById(R.id.txt_venuestatus);

					holder.ratingBar = (RatingBar) view
							.findViewById(R.id.ratingBar_venueitm);

					view.setTag(holder);
				} else {
					holder = (ViewHolder) view.getTag();
				}

				final BarcodePOJO mBarcodePojo = (BarcodePOJO) getItem(position);
				if (mBarcodePojo != null) {
					holder.textView_name.setText(mBarcodePojo.getVenueName());
					holder.textView_name.setTypeface(typeface);

					imageLoader.displayImage(mBarcodePojo.getVenueIcon(),
							holder.ImageView_userImage);

					// The label is always the fixed text "Bar Minimum"; only the price line
					// depends on the data.
					holder.txt_description.setText("Bar Minimum");

					holder.txt_description.setTypeface(typeface);
					// The price shows only when MinPrice is neither null nor "0"; for example,
					// "75" shows "Starting Price : $75".
					if (clubvenueList.get(position).getMinPrice() != null
							&& !(clubvenueList.get(position).getMinPrice())
							.equals("0")) {

						holder.btn_price_txt.setVisibility(View.VISIBLE);
						holder.btn_price_txt.setText("Starting Price : $"
								+ mBarcodePojo.getMinPrice());
					} else {
						holder.btn_price_txt.setVisibility(View.GONE);
					}
					holder.btn_price_txt.setTypeface(typeface);
					// The status label is set only outside the invite screen, with the same order
					// as updateDataClub: SOLD OUT first, then no label when priced, else CLOSED.
					// On the invite screen a recycled row keeps its earlier status.
					if (AppUtil.INVITECODESCREEN != 1) {
						if (clubvenueList.get(position).getSoldOut() != null
								&& clubvenueList.get(position).getSoldOut()
								.equals("1")) {
							holder.txtVenueStatus.setVisibility(View.VISIBLE);
							holder.txtVenueStatus.setText("SOLD OUT");
						} else if (clubvenueList.get(position).getMinPrice() != null
								&& !(clubvenueList.get(position).getMinPrice())
								.equals("0")) {

							holder.txtVenueStatus.setVisibility(View.GONE);
						} else {
							holder.txtVenueStatus.setVisibility(View.VISIBLE);
							holder.txtVenueStatus.setText("CLOSED");
						}
					}
					holder.ratingBar.setVisibility(View.GONE);
					holder.txtbtn_club_loung.setText(""
							+ mBarcodePojo.getType());
					holder.txtbtn_club_loung.setTypeface(typeface);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// On the invite screen every row is clickable and the full deal list
							// is passed along. Otherwise booking requires a MinPrice other than
							// null or "0" and a SoldOut other than "1".
							if (AppUtil.INVITECODESCREEN == 1) {
								HomeFragment.homeFragment
										.addBarcodeInviteSelectTableFragment(
												clubvenueList.get(position),
												linvenues, mdealARlist);
							} else {
								// only open, not sold out venues can be booked
								if (clubvenueList.get(position).getMinPrice() != null
										&& !(clubvenueList.get(position)
										.getMinPrice()).equals("0")
										&& (clubvenueList.get(position)
										.getSoldOut() == null
										|| !clubvenueList.get(position)
										.getSoldOut().equals("1"))) {
									Log.e(TAG, MODULE
											+ " getview......."
											+ mBarcodePojo.getID());

									// Passes the datelong and linvenues from the most recent
									// update call, along with cityName.
									HomeFragment.homeFragment
											.addBarcodeSelectTableFragment(
													mBarcodePojo, linvenues,
													datelong, cityName);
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
										// Only latitude and longitude are copied into the
										// VenuePOJO before it is handed to the host activity for
										// the map.
										VenuePOJO mVenuePOJO = new VenuePOJO();

										mVenuePOJO
												.setLatitude(clubvenueList.get(
														position).getLatitude());
										mVenuePOJO
												.setLongitude(clubvenueList.get(
														position)
														.getLongitude());

										mMapListener.mapDataPassToAct(
												ClubBarcodeFragment.this,
												mVenuePOJO);
									} catch (Exception e) {
										// A failure here, such as mMapListener being null, is
										// logged and the tap does nothing.
										Log.e(TAG, MODULE + " error :"
												+ e.toString());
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
		 * Holds the row's views so that they are looked up only once per inflated row.
		 */
		public class ViewHolder {
			ImageView ImageView_userImage;
			TextView textView_name;
			TextView btn_price_txt;
			TextView txt_description;
			TextView txtbtn_club_loung;
			ImageButton btn_map_relimagechild;
			TextView txtVenueStatus;
			RatingBar ratingBar;
		}
	}

}
