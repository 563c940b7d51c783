/*
 * Fills a list with lounge venue rows and sends taps on them to table-selection or map screens.
 * The hosting code calls one of two update methods. updateDataloung orders ready-made BarcodePOJO
 * items as priced, then sold out, then closed. updateInviteDataloung builds items from lounge-type
 * deals, taking each deal's gallery from the venue list at the same index. Both update methods
 * store linvenues and datelong, and the invite one also stores mdealARlist, which the inner
 * adapter's click handlers read later. onCreateView must run before either update, because both
 * update methods use the message view without a null check.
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

public class LoungeBarcodeFragment extends BaseContainerFragment implements
		AsyncTaskCompleteListener {
	private static String TAG = LoungeBarcodeFragment.class.getSimpleName();
	/**
	 * Static and reassigned on entry to most methods, including getView and the map click handler,
	 * so log lines carry the most recently entered method name, shared by every instance.
	 */
	private static String MODULE = "";

	TextView txt_message_loung;
	public LoadMoreListView listview_lounge_vanue;
	ArrayList<BarcodePOJO> loungevenueList = new ArrayList<BarcodePOJO>();
	private LinearLayout linvenues;

	/**
	 * Assigned in onAttach by casting the activity, so a host activity that does not implement
	 * MapInterFace makes attachment throw ClassCastException.
	 */
	MapInterFace mMapListener;
	/**
	 * Deal list from the last invite update, handed unchanged to the invite table fragment when a
	 * row is tapped in invite mode.
	 */
	ArrayList<DealResPojo> mdealARlist;

	/**
	 * The coordinates stay empty strings when the GPS tracker reports that no location is
	 * available.
	 */
	String stringLatitude = "", stringLongitude = "", cityName = "";
	String cityId = "-1";
	/**
	 * Date passed to the last update call, forwarded to the table fragment on a non-invite tap.
	 */
	long datelong = 0;

	public LoungeBarcodeFragment() {
	}

	Typeface typeface;

	public static LoungeBarcodeFragment newInstance(String text) {

		LoungeBarcodeFragment lvfrag = new LoungeBarcodeFragment();

		Bundle b = new Bundle();
		// The text is stored under the "msg" key of the fragment arguments.
		b.putString("msg", text);

		lvfrag.setArguments(b);

		return lvfrag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mMapListener = (MapInterFace) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View viewMain = null;
		MODULE = "onCreateView";
		Log.e(TAG, MODULE);
		try {
			// The typeface is loaded before inflation so getView can apply it to every row; if
			// loading fails, the exception skips inflation and this method returns a null view.
			typeface = Typeface.createFromAsset(getActivity().getAssets(),
					"AVENIR LT 65 MEDIUM_0.TTF");
			viewMain = inflater.inflate(R.layout.lounge_venue_fragment, null);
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

			txt_message_loung = (TextView) viewMain
					.findViewById(R.id.txt_message_loung);
			listview_lounge_vanue = (LoadMoreListView) viewMain
					.findViewById(R.id.listview_lounge_vanue);

			// Coordinates are read once, at view creation, and are not refreshed by later updates.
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
	 * Replaces the list contents with dataList reordered into three groups, or shows the not-found
	 * message when dataList is null or empty; lin and date are kept for the click handlers.
	 */
	public void updateDataloung(ArrayList<BarcodePOJO> dataList, long date,
			LinearLayout lin) {
		MODULE = "updateDataloung";
		Log.e(TAG, MODULE);
		try {
			linvenues = lin;
			datelong = date;
			if (dataList != null && dataList.size() > 0) {
				txt_message_loung.setVisibility(View.GONE);
				// A fresh list is built, so an adapter created by an earlier call keeps its own
				// old list until a new adapter is set below.
				loungevenueList = new ArrayList<BarcodePOJO>();

				ArrayList<BarcodePOJO> tempList = dataList;
				ArrayList<BarcodePOJO> soldList = new ArrayList<BarcodePOJO>();
				ArrayList<BarcodePOJO> closedList = new ArrayList<BarcodePOJO>();
				ArrayList<BarcodePOJO> priorDataList = new ArrayList<BarcodePOJO>();

				if (tempList != null && tempList.size() > 0) {
					for (int i = 0; i < tempList.size(); i++) {
						// Items whose type is null are dropped and land in none of the three
						// groups.
						if (tempList.get(i).getType() != null) {
							// Sold out takes priority over price. For example, items A (price
							// "0"), B (soldOut "1", price "40") and C (price "30") are grouped as
							// C priced, B sold, A closed, and displayed in the order C, B, A.
							if (tempList.get(i).getSoldOut() != null
									&& tempList.get(i).getSoldOut()
											.equals("1")) {
								soldList.add(tempList.get(i));
							} else {
								if (tempList.get(i).getMinPrice() != null
										&& !tempList.get(i).getMinPrice()
												.equals("0")) {
									priorDataList.add(tempList.get(i));
								} else {
									if (tempList.get(i).getMinPrice() == null
											|| tempList.get(i).getMinPrice()
													.equals("0")) {
										closedList.add(tempList.get(i));
									}
								}
							}
						}

						// The merged list and adapter are built only on the last iteration, after
						// every item has been classified; the list is empty if every type was
						// null.
						if (i == tempList.size() - 1) {
							loungevenueList.addAll(priorDataList);
							loungevenueList.addAll(soldList);
							loungevenueList.addAll(closedList);

							if (loungevenueList != null
									&& loungevenueList.size() > 0) {
								txt_message_loung.setVisibility(View.GONE);
								listview_lounge_vanue
										.setAdapter(new MYLoungeVenueListAdapter(
												loungevenueList));
							} else {
								listview_lounge_vanue.setAdapter(null);
								txt_message_loung.setVisibility(View.VISIBLE);
								txt_message_loung
										.setText(getActivity()
												.getString(
														R.string.not_found_barcode_msg));
							}
						}
					}
				}

			} else {
				if (listview_lounge_vanue != null) {
					listview_lounge_vanue.setAdapter(null);
				}
				txt_message_loung.setVisibility(View.VISIBLE);
				// getActivity() is used here, so this path needs the fragment to be attached.
				txt_message_loung.setText(getActivity().getString(
						R.string.not_found_barcode_msg));
			}

		} catch (Exception e1) {
			Log.e(TAG, MODULE + " error :" + e1.toString());
			e1.printStackTrace();
		}
	}

	/**
	 * Builds lounge rows from deals. venueARList is read by the same index as dealARList, so it
	 * must be at least as long as the index of the last lounge deal.
	 */
	public void updateInviteDataloung(ArrayList<VenueInvitePojo> venueARList,
			ArrayList<DealResPojo> dealARList, long date, LinearLayout linmv) {

		try {
			linvenues = linmv;
			mdealARlist = new ArrayList<DealResPojo>();
			// The new list created above is discarded: mdealARlist ends up referring to the
			// caller's list itself, which may be null.
			mdealARlist = dealARList;
			datelong = date;
			if (dealARList != null && dealARList.size() > 0) {
				loungevenueList = new ArrayList<BarcodePOJO>();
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

					// A deal with a null type is skipped like any other non-lounge deal.
					if ("Lounge".equals(Type)) {
						ArrayList<VenueInvitePojo.GalleryPOJO> mgalARlist = venueARList
								.get(i).getGallery();
						ArrayList<GalleryBarcodePOJO> GalleryARList = new ArrayList<GalleryBarcodePOJO>();
						// Each gallery image string is wrapped in a GalleryBarcodePOJO so the
						// BarcodePOJO holds its own gallery type.
						for (int j = 0; j < mgalARlist.size(); j++) {
							GalleryARList.add(new GalleryBarcodePOJO(mgalARlist
									.get(j).getImge()));
						}
						loungevenueList.add(new BarcodePOJO(MinPrice,
								VenueOwnerID, ID, VID, AgeLimit, DressCode,
								Address, Music, VenueIcon, EventFlyer, DJInfo,
								StateName, City, Latitude, Longitude,
								CreatedDate, first_name, user_email, last_name,
								Contact, VenueName, CompanyName, Type, id,
								GalleryARList));
					}
				}

				// Empty when no deal has type "Lounge", which shows the not-found message instead
				// of an empty list.
				if (loungevenueList != null && loungevenueList.size() > 0) {
					txt_message_loung.setVisibility(View.GONE);
					listview_lounge_vanue
							.setAdapter(new MYLoungeVenueListAdapter(
									loungevenueList));
				} else {
					if (listview_lounge_vanue != null) {
						listview_lounge_vanue.setAdapter(null);
					}
					txt_message_loung.setVisibility(View.VISIBLE);
					txt_message_loung.setText(getActivity().getString(
							R.string.not_found_barcode_msg));
				}
			} else {
				if (listview_lounge_vanue != null) {
					listview_lounge_vanue.setAdapter(null);
				}
				txt_message_loung.setVisibility(View.VISIBLE);
				txt_message_loung.setText(getActivity().getString(
						R.string.not_found_barcode_msg));
			}
		} catch (Exception e) {
			// Any exception, such as an index error from a shorter venueARList, skips the adapter
			// update, so the list keeps showing the previous adapter.
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Binds each BarcodePOJO to a club-item row. Clicks route to HomeFragment, or to the host
	 * activity for the map, using the outer fragment's stored state.
	 */
	public class MYLoungeVenueListAdapter extends BaseAdapter {
		ArrayList<BarcodePOJO> venueList;
		LayoutInflater mInflater;
		ViewGroup container;
		public ImageLoader imageLoader;

		public MYLoungeVenueListAdapter(ArrayList<BarcodePOJO> venueList) {
			this.venueList = venueList;
			imageLoader = ImageLoader.getInstance();
			// The shared ImageLoader singleton is initialised with default settings every time an
			// adapter is created.
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(getActivity()));
			mInflater = (LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			Log.v("venuefragment....",
					" loungevenueList.size() >> " + venueList.size());
			return venueList.size();
		}

		@Override
		public Object getItem(int position) {
			return venueList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id, since items carry no numeric key here.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			MODULE = "getView";
			try {
				final ViewHolder holder;
				// Views are looked up and given the typeface only when a row is first inflated;
				// recycled rows reuse the holder stored in the view tag.
				if (convertView == null) {
					view = mInflater.inflate(R.layout.list_clubs_item, null);
					holder = new ViewHolder();

					holder.textView_name = (TextView) view
							.findViewById(R.id.txt_title_clubs);
					holder.textView_name.setTypeface(typeface);
					holder.ImageView_userImage = (ImageView) view
							.findViewById(R.id.rel_image_bg_set);
					holder.txt_description = (TextView) view
							.findViewById(R.id.txt_description);
					holder.txt_description.setTypeface(typeface);
					holder.btn_price_txt = (TextView) view
							.findViewById(R.id.btn_price_txt);
					holder.btn_price_txt.setTypeface(typeface);
					holder.txtbtn_club_loung = (TextView) view
							.findViewById(R.id.txtbtn_club_loung);
					holder.txtbtn_club_loung.setTypeface(typeface);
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

					imageLoader.displayImage(mBarcodePojo.getVenueIcon(),
							holder.ImageView_userImage);
					holder.txt_description.setText("Bar Minimum");

					// The price label shows only for a non-null price other than "0". For example,
					// "45" becomes "Starting Price : $45".
					if (venueList.get(position).getMinPrice() != null
							&& !venueList.get(position).getMinPrice()
									.equals("0")) {
						holder.btn_price_txt.setVisibility(View.VISIBLE);
						holder.btn_price_txt.setText("Starting Price : $"
								+ mBarcodePojo.getMinPrice());
					} else {
						holder.btn_price_txt.setVisibility(View.GONE);
					}

					// The status badge is set only outside invite mode. In invite mode it keeps
					// the visibility from the layout or from the row's earlier binding when the
					// view is recycled.
					if (AppUtil.INVITECODESCREEN != 1) {
						if (venueList.get(position).getSoldOut() != null
								&& venueList.get(position).getSoldOut()
										.equals("1")) {
							holder.txtVenueStatus.setVisibility(View.VISIBLE);
							holder.txtVenueStatus.setText("SOLD OUT");
						} else {
							if (venueList.get(position).getMinPrice() != null
									&& !venueList.get(position).getMinPrice()
											.equals("0")) {
								holder.txtVenueStatus.setVisibility(View.GONE);
							} else {
								holder.txtVenueStatus
										.setVisibility(View.VISIBLE);
								holder.txtVenueStatus.setText("CLOSED");
							}
						}
					}

					holder.ratingBar.setVisibility(View.GONE);

					holder.txtbtn_club_loung.setText(""
							+ mBarcodePojo.getType());

					// Listeners are replaced on every bind, so the captured position always
					// matches the row currently shown.
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// In invite mode, a tap always opens the invite table with the shared
							// deal list. Otherwise a tap does something only when the price is
							// non-null and not "0" and soldOut is not "1", so closed and sold-out
							// venues do not respond.
							if (AppUtil.INVITECODESCREEN == 1) {
								// Relies on the static HomeFragment.homeFragment reference being
								// set when the tap happens.
								HomeFragment.homeFragment
										.addBarcodeInviteSelectTableFragment(
												venueList.get(position),
												linvenues, mdealARlist);
							} else {
								// Same test used for ordering in updateDataloung: a non-null price
								// other than "0", and soldOut not equal to "1".
								if (venueList.get(position).getMinPrice() != null
										&& !venueList.get(position)
												.getMinPrice().equals("0")
										&& (venueList.get(position)
												.getSoldOut() == null
										|| !venueList.get(position)
												.getSoldOut().equals("1"))) {
									Log.e(TAG, MODULE + " getview......."
											+ mBarcodePojo.getID());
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
										// Only latitude and longitude are filled in; the host
										// activity receives this fragment together with the
										// coordinates.
										VenuePOJO venuePOJO = new VenuePOJO();
										venuePOJO
												.setLatitude(venueList.get(
														position).getLatitude());
										venuePOJO
												.setLongitude(venueList.get(
														position).getLongitude());
										mMapListener
												.mapDataPassToAct(
														LoungeBarcodeFragment.this,
														venuePOJO);
									} catch (Exception e) {
										Log.e(TAG, MODULE + " error :"
												+ e.toString());
									}
								}
							});

				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
			} catch (OutOfMemoryError e) {
				// On OutOfMemoryError a collection is requested and the view is still returned,
				// possibly partly bound.
				System.gc();
				Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
			}
			return view;
		}

		/**
		 * Caches the row's child views so that getView finds them only once for each inflated row.
		 */
		public class ViewHolder {

			TextView textView_name;
			ImageView ImageView_userImage;
			TextView txt_description;
			TextView btn_price_txt;
			TextView txtbtn_club_loung, txtVenueStatus;
			ImageButton btn_map_relimagechild;
			RatingBar ratingBar;

		}
	}

	@Override
	public void onTaskComplete(String result, int taskId) {
		MODULE = "onTaskComplete";
		Log.e(TAG, MODULE);
	}
}
