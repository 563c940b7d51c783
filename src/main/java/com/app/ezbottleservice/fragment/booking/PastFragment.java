/*
 * Fetches the signed-in user's past bookings from a web service and shows them in a list, newest
 * first. onCreate reads the stored user. onCreateView inflates the layout and calls
 * updatepastDeals, which posts the user ID as JSON through CustomAsynTaskJSonPostFRAGMENT and tags
 * the request with task id 1. The task reports back through onTaskComplete, which parses the reply
 * with Gson into five typed booking lists. setdatainlisting merges those lists into one list of
 * BookingNewPojo rows, sorts it by date and either shows it through MYPastBookingListAdapter or
 * shows a not-found message; tapping a row hands that row to BookingFragment.bookingfragment.
 */
package com.app.ezbottleservice.fragment.booking;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.BarcodeBooking;
import com.app.ezbottleservice.pojo.BookingNewPojo;
import com.app.ezbottleservice.pojo.Dealbooking;
import com.app.ezbottleservice.pojo.EventBooking;
import com.app.ezbottleservice.pojo.PhotographyBooking;
import com.app.ezbottleservice.pojo.PurchaseDealResPOJO;
import com.app.ezbottleservice.pojo.RestaurantBooking;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.view.LoadMoreListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AsyncTaskCompleteListener so the async post can deliver its reply and task id back to
 * onTaskComplete.
 */
public class PastFragment extends BaseContainerFragment implements
		AsyncTaskCompleteListener {

	private static String TAG = PastFragment.class.getSimpleName();
	/**
	 * Static and shared by every instance and by the inner adapter; each method overwrites it
	 * before logging, so it labels only the most recent step.
	 */
	private static String MODULE = "";

	/**
	 * Set in onCreate and read by the adapter to load the row icons, so rows can only be bound
	 * after onCreate has run.
	 */
	private Context mcontext;

	TextView txt_message_past;

	UserPojo userpojo;
	LoadMoreListView listview_past;

	/**
	 * These five lists hold the last reply parsed for task id 1 and are replaced on each new
	 * reply.
	 */
	ArrayList<Dealbooking> purchasedealList;
	ArrayList<PhotographyBooking> photographydealList;
	ArrayList<EventBooking> eventdealList;
	ArrayList<RestaurantBooking> resturantdealList;
	ArrayList<BarcodeBooking> barcodedealList;

	/**
	 * Loaded in onCreateView and applied to the empty-list message and to every row's text views;
	 * the adapter reads it, so it must be set before any row is bound.
	 */
	Typeface typeface;

	/**
	 * Return a new instance of this fragment; the argument is not used.
	 */
	public static PastFragment newInstance(String string) {

		PastFragment mFrgment = new PastFragment();

		return mFrgment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MODULE = "onCreate";
		Log.e(TAG, MODULE);

		try {

			mcontext = getActivity();

			// If this throws, the catch leaves userpojo null; updatepastDeals then fails inside
			// its own try when it logs the user ID and sends no request.
			userpojo = ApplicationClass.getPreferenceUserPOJO(getActivity());

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainview = null;
		MODULE = "onCreateView";
		Log.e(TAG, MODULE);
		try {
			// The font file must exist in the app's assets. If loading it throws, the catch below
			// leaves mainview null and the fragment returns no view.
			typeface = Typeface.createFromAsset(getActivity().getAssets(),
					"AVENIR LT 65 MEDIUM_0.TTF");
			mainview = inflater.inflate(R.layout.fragment_past, null);

			txt_message_past =  (TextView) mainview.findViewById(R.id.txt_message_past);

			txt_message_past.setTypeface(typeface);

			listview_past = (LoadMoreListView) mainview
					.findViewById(R.id.listview_past);

			// The request is sent each time the view is created, so coming back to this screen
			// fetches the list again.
			updatepastDeals();
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}

		return mainview;
	}

	public void updatepastDeals() {

		MODULE = "updateUpcomingDeals";
		Log.e(TAG, MODULE);
		try {

			Log.e(TAG, MODULE + " uid : " + userpojo.getUserID());

			JSONObject json = new JSONObject();

			try {
				json.put("UserID", userpojo.getUserID());
				// The request body carries only UserID. Task id 1 is the value onTaskComplete
				// checks to send the reply down the listing path.
				new CustomAsynTaskJSonPostFRAGMENT(
						PastFragment.this,
						1,
						"Loading...",
						"https://api.example/NewVersion/2.7/webservice/list.php?action=GetPastDeals",
						json).execute("");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

	@Override
	public void onTaskComplete(String result, int taskId) {

		MODULE = "onTaskComplete";
		Log.e(TAG, MODULE);

		try {

			// The literal "Exception" (compared ignoring case) is treated as a failed request. A
			// null result throws here and ends in the catch below, leaving the screen unchanged.
			// No status field is checked on this path.
			if (taskId == 1 && !result.equalsIgnoreCase("Exception")) {

				System.out.println("result past " + result);
				Gson gson = new Gson();
				// Malformed JSON makes Gson throw, which skips the rest of this branch and keeps
				// the previous lists.
				PurchaseDealResPOJO obj = gson.fromJson(result,
						PurchaseDealResPOJO.class);
				purchasedealList = obj.getDeal();
				photographydealList = obj.getPhotoGraphy();
				eventdealList = obj.getEvent();
				resturantdealList = obj.getRestaurant();
				barcodedealList = obj.getVIPDeal();

				// Any of these lists may be null when the reply omits that kind; setdatainlisting
				// skips null or empty lists.
				setdatainlisting(purchasedealList, photographydealList,
						eventdealList, resturantdealList, barcodedealList);

			} else if (taskId == 2 && !result.equalsIgnoreCase("Exception")) {

				// A task id 2 reply only replaces purchasedealList, and only when its status
				// equals TRUE ignoring case; the visible list is not rebuilt here.
				Gson gson = new Gson();
				PurchaseDealResPOJO obj = gson.fromJson(result,
						PurchaseDealResPOJO.class);

				if (obj.getStatus().equalsIgnoreCase("TRUE")) {
					purchasedealList = obj.getDeal();

					if (purchasedealList != null) {

					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, MODULE + " error :" + e.toString());
		}

	}

	/**
	 * Flattens five booking kinds into one row type. Each loop calls the same BookingNewPojo
	 * constructor and sets exactly one kind flag. Each row gets three forms of its date from
	 * AppUtil: dealDatestr for display, mydate, and a Date used only for sorting.
	 */
	private void setdatainlisting(ArrayList<Dealbooking> purchasedealList2,
			ArrayList<PhotographyBooking> photographydealList2,
			ArrayList<EventBooking> eventdealList2,
			ArrayList<RestaurantBooking> resturantdealList2,
			ArrayList<BarcodeBooking> barcodedealList2) {

		MODULE = "setdatainlisting";
		Log.i(TAG, MODULE);
		try {
			// Rows are appended in the order deals, photography, events, restaurants, VIP
			// barcodes; the sort below then reorders them by date.
			ArrayList<BookingNewPojo> mbookingArlist = new ArrayList<BookingNewPojo>();

			if (purchasedealList2 != null && purchasedealList2.size() > 0) {
				for (int i = 0; i < purchasedealList2.size(); i++) {

					String idstr = purchasedealList2.get(i).getId();
					String venuenamestr = purchasedealList2.get(i)
							.getVenueName();
					// Deal dates come from the purchase date with format code 4. The same code is
					// passed to all three AppUtil calls so the three date forms read the same
					// input the same way.
					String dealDatestr = AppUtil
							.getConvertDateToNewFormatBooking(
									purchasedealList2.get(i).getPurchaseDate(),
									4);

					// Date object for Past deals sort Order
					Date dt = AppUtil.getDateFromString(purchasedealList2.get(i)
							.getPurchaseDate(), 4);

					String mydate = AppUtil
							.getConvertmyDateFormatBooking(
									purchasedealList2.get(i).getPurchaseDate(),
									4);
					String statusstr = purchasedealList2.get(i).getStatus();
					String pricestr = purchasedealList2.get(i).getTotalAmount();

					String vouchercodestr = purchasedealList2.get(i)
							.getVoucherCode();
					String dscriptionstr = purchasedealList2.get(i)
							.getDescription();
					String isdealacceptedstr = purchasedealList2.get(i)
							.getIsDealAccepted();

					String contactaddressstr = purchasedealList2.get(i)
							.getContactAddress();
					// Deal bookings have no reservation name or email in this mapping, so both
					// slots are empty strings.
					String reservationnamestr = "";
					String email = "";
					// getView picks the row icon from the first true flag in its if-else chain, so
					// exactly one flag is set per row.
					boolean isdealbok = true;
					boolean iseventbok = false;
					boolean isphotographybok = false;
					boolean isresturantbok = false;
					boolean isbarcodebook = false;

					mbookingArlist.add(new BookingNewPojo(idstr, venuenamestr,
							dealDatestr, statusstr, pricestr, vouchercodestr,
							dscriptionstr, isdealacceptedstr,
							contactaddressstr, reservationnamestr, isdealbok,
							iseventbok, isphotographybok, isresturantbok,
							isbarcodebook, mydate, email, dt));
				}
			}

			if (photographydealList2 != null && photographydealList2.size() > 0) {
				for (int i = 0; i < photographydealList2.size(); i++) {

					String idstr = photographydealList2.get(i).getID();
					String venuenamestr = photographydealList2.get(i)
							.getCompanyName();
					// Photography rows use the event date with format code 2, unlike deals,
					// restaurants and barcodes, which use code 4.
					String dealDatestr = AppUtil
							.getConvertDateToNewFormatBooking(
									photographydealList2.get(i).getEventDate(),
									2);

					// Date object for Past deals sort Order
					Date dt = AppUtil.getDateFromString(photographydealList2
							.get(i).getEventDate(), 2);

					String mydate = AppUtil
							.getConvertmyDateFormatBooking(photographydealList2
									.get(i).getEventDate(), 2);

					String statusstr = photographydealList2.get(i).getStatus();
					String pricestr = photographydealList2.get(i)
							.getTotalAmount();

					String vouchercodestr = photographydealList2.get(i)
							.getVoucherCode();
					String dscriptionstr = photographydealList2.get(i)
							.getDescription();
					String isdealacceptedstr = photographydealList2.get(i)
							.getIsDealAccepted();

					// For photography, events, restaurants and barcodes, getContact fills the
					// contact-address slot that deals fill from getContactAddress.
					String contactaddressstr = photographydealList2.get(i)
							.getContact();
					String reservationnamesstr = photographydealList2.get(i)
							.getReservationPersonName();

					String email = photographydealList2.get(i)
							.getReservationEmail();

					boolean isdealbok = false;
					boolean iseventbok = false;
					boolean isphotographybok = true;
					boolean isresturantbok = false;
					boolean isbarcodebook = false;

					mbookingArlist.add(new BookingNewPojo(idstr, venuenamestr,
							dealDatestr, statusstr, pricestr, vouchercodestr,
							dscriptionstr, isdealacceptedstr,
							contactaddressstr, reservationnamesstr, isdealbok,
							iseventbok, isphotographybok, isresturantbok,
							isbarcodebook, mydate, email, dt));
				}
			}

			if (eventdealList2 != null && eventdealList2.size() > 0) {
				for (int i = 0; i < eventdealList2.size(); i++) {

					String idstr = eventdealList2.get(i).getID();
					String venuenamestr = eventdealList2.get(i)
							.getCompanyName();
					String dealDatestr = AppUtil
							.getConvertDateToNewFormatBooking(
									eventdealList2.get(i).getEventDate(), 2);

					// Date object for Past deals sort Order
					Date dt = AppUtil.getDateFromString(eventdealList2.get(i)
							.getEventDate(), 2);

					String mydate = AppUtil
							.getConvertmyDateFormatBooking(eventdealList2.get(i)
									.getEventDate(), 2);

					String statusstr = eventdealList2.get(i).getStatus();
					String pricestr = eventdealList2.get(i).getTotalAmount();

					String vouchercodestr = eventdealList2.get(i)
							.getVoucherCode();
					String dscriptionstr = eventdealList2.get(i)
							.getDescription();
					String isdealacceptedstr = eventdealList2.get(i)
							.getIsDealAccepted();

					String contactaddressstr = eventdealList2.get(i)
							.getContact();
					String reservationnamesstr = eventdealList2.get(i)
							.getReservationPersonName();

					String email = eventdealList2.get(i).getReservationEmail();

					boolean isdealbok = false;
					boolean iseventbok = true;
					boolean isphotographybok = false;
					boolean isresturantbok = false;
					boolean isbarcodebook = false;

					mbookingArlist.add(new BookingNewPojo(idstr, venuenamestr,
							dealDatestr, statusstr, pricestr, vouchercodestr,
							dscriptionstr, isdealacceptedstr,
							contactaddressstr, reservationnamesstr, isdealbok,
							iseventbok, isphotographybok, isresturantbok,
							isbarcodebook, mydate, email, dt));
				}
			}

			if (resturantdealList2 != null && resturantdealList2.size() > 0) {
				for (int i = 0; i < resturantdealList2.size(); i++) {

					String idstr = resturantdealList2.get(i).getID();
					String venuenamestr = resturantdealList2.get(i)
							.getRestaurantName();
					String dealDatestr = AppUtil
							.getConvertDateToNewFormatBooking(
									resturantdealList2.get(i).getDate(), 4);

					// Date object for Past deals sort Order
					Date dt = AppUtil.getDateFromString(resturantdealList2.get(i)
							.getDate(), 4);

					String mydate = AppUtil
							.getConvertmyDateFormatBooking(
									resturantdealList2.get(i).getDate(), 4);

					String statusstr = resturantdealList2.get(i).getStatus();
					String pricestr = resturantdealList2.get(i)
							.getTotalAmount();

					String vouchercodestr = resturantdealList2.get(i)
							.getVoucherCode();
					String dscriptionstr = resturantdealList2.get(i)
							.getDescription();
					String isdealacceptedstr = resturantdealList2.get(i)
							.getIsDealAccepted();

					String contactaddressstr = resturantdealList2.get(i)
							.getContact();
					String reservationnamesstr = resturantdealList2.get(i)
							.getReservationPersonName();

					// Restaurant rows take the email from getUser_email, not from a reservation
					// email field.
					String email = resturantdealList2.get(i).getUser_email();

					boolean isdealbok = false;
					boolean iseventbok = false;
					boolean isphotographybok = false;
					boolean isresturantbok = true;
					boolean isbarcodebook = false;

					mbookingArlist.add(new BookingNewPojo(idstr, venuenamestr,
							dealDatestr, statusstr, pricestr, vouchercodestr,
							dscriptionstr, isdealacceptedstr,
							contactaddressstr, reservationnamesstr, isdealbok,
							iseventbok, isphotographybok, isresturantbok,
							isbarcodebook, mydate, email, dt));
				}
			}

			if (barcodedealList2 != null && barcodedealList2.size() > 0) {
				for (int i = 0; i < barcodedealList2.size(); i++) {

					String idstr = barcodedealList2.get(i).getID();
					String venuenamestr = barcodedealList2.get(i)
							.getCompanyName();
					String dealDatestr = AppUtil
							.getConvertDateToNewFormatBooking(
									barcodedealList2.get(i).getDate(), 4);

					// Date object for Past deals sort Order
					Date dt = AppUtil.getDateFromString(barcodedealList2.get(i)
							.getDate(), 4);

					String mydate = AppUtil
							.getConvertmyDateFormatBooking(
									barcodedealList2.get(i).getDate(), 4);

					String statusstr = barcodedealList2.get(i).getStatus();
					// VIP barcode rows take the price from getPrice, where the other kinds use
					// getTotalAmount.
					String pricestr = barcodedealList2.get(i).getPrice();

					String vouchercodestr = barcodedealList2.get(i)
							.getVoucherCode();
					String dscriptionstr = barcodedealList2.get(i)
							.getDescription();
					// Barcode bookings supply no acceptance value, so this slot is always "1".
					String isdealacceptedstr = "1";
					String contactaddressstr = barcodedealList2.get(i)
							.getContact();
					String reservationnamesstr = barcodedealList2.get(i)
							.getReservationPersonName();

					String email = barcodedealList2.get(i).getUser_email();

					boolean isdealbok = false;
					boolean iseventbok = false;
					boolean isphotographybok = false;
					boolean isresturantbok = false;
					boolean isbarcodebook = true;

					mbookingArlist.add(new BookingNewPojo(idstr, venuenamestr,
							dealDatestr, statusstr, pricestr, vouchercodestr,
							dscriptionstr, isdealacceptedstr,
							contactaddressstr, reservationnamesstr, isdealbok,
							iseventbok, isphotographybok, isresturantbok,
							isbarcodebook, mydate, email, dt));
				}
			}

			// mbookingArlist is never null here; only its size decides between showing rows and
			// showing the message.
			if (mbookingArlist != null && mbookingArlist.size() > 0) {
				txt_message_past.setVisibility(View.GONE);
				// SORT ARRAY IN DESECINDING ORDER.
				getDesceindingOrderList(mbookingArlist);

				// SHOW DATA HERE
				listview_past
						.setAdapter(new MYPastBookingListAdapter(mbookingArlist));
			} else {
				// Removing the adapter clears rows from an earlier load, so an empty reply does
				// not leave old bookings visible.
				if (listview_past != null) {
					listview_past.setAdapter(null);
				}
				txt_message_past.setVisibility(View.VISIBLE);
				txt_message_past.setText(getActivity().getString(R.string.not_found_deal_msg));
			}

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error " + e.toString());
		}

	}

	/**
	 * Sorts the list in place, latest date first. For example, for lhs dated 1 March and rhs dated
	 * 5 March, rhs.compareTo(lhs) is positive, so 5 March is placed before 1 March.
	 */
	private void getDesceindingOrderList(ArrayList<BookingNewPojo> mbookingArlist) {

		Collections.sort(mbookingArlist, new Comparator<BookingNewPojo>() {

			@Override
			public int compare(BookingNewPojo lhs, BookingNewPojo rhs) {
				// When either row has a null date, the pair compares as equal and the comparator
				// gives no order between them.
				if (lhs.getDateTime() != null && rhs.getDateTime() != null) {
					return rhs.getDateTime().compareTo(lhs.getDateTime());
				} else {
					return 0;
				}
			}
		});

	}

	/**
	 * Backed by the sorted list from setdatainlisting. Its purchasedealList field holds
	 * BookingNewPojo rows and hides the outer field of the same name.
	 */
	public class MYPastBookingListAdapter extends BaseAdapter {

		public ImageLoader imageLoader;
		LayoutInflater mInflater;
		int adapterFrom;
		ViewGroup container;

		ArrayList<BookingNewPojo> purchasedealList;

		public MYPastBookingListAdapter(ArrayList<BookingNewPojo> venueList) {

			this.purchasedealList = venueList;

			imageLoader = ImageLoader.getInstance();
			// Initialises the shared ImageLoader instance with its default configuration for the
			// current activity each time an adapter is built.
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(getActivity()));
			mInflater = (LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {

			Log.v(TAG, " purchasedealList.size() >> "
					+ purchasedealList.size());
			return purchasedealList.size();
		}

		@Override
		public Object getItem(int position) {

			return purchasedealList.get(position);
		}

		@Override
		public long getItemId(int position) {

			// Row ids are just positions, so an id identifies a row only until the list changes.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View v = convertView;
			ViewHolder holder;

			MODULE = "getView";
			try {
				// A new row is inflated only when nothing is recycled. Its view lookups and font
				// setup are stored in a ViewHolder tag, and a recycled row reuses that holder.
				if (convertView == null) {
					v = mInflater.inflate(R.layout.list_pastdeal_item, null);
					holder = new ViewHolder();

					holder.txt_venueName = (TextView) v
							.findViewById(R.id.txt_venueName);
					holder.txt_total_price = (TextView) v
							.findViewById(R.id.txt_total_price);
					holder.txt_date_pastdeal = (TextView) v
							.findViewById(R.id.txt_date_pastdeal);
					holder.txt_status_pastdeal = (TextView) v
							.findViewById(R.id.txt_status_pastdeal);

					holder.imgdealicon = (ImageView) v
							.findViewById(R.id.imgDealicon_booking);
					holder.txt_venueName.setTypeface(typeface);
					holder.txt_total_price.setTypeface(typeface);
					holder.txt_date_pastdeal.setTypeface(typeface);
					holder.txt_status_pastdeal.setTypeface(typeface);
					v.setTag(holder);

				} else {
					holder = (ViewHolder) v.getTag();
				}

				BookingNewPojo mBookingPojo = (BookingNewPojo) getItem(position);

				// Because every row has exactly one kind flag set, one of these branches always
				// sets the icon.
				if (mBookingPojo != null) {
					if (mBookingPojo.isDealBooking()) {
						holder.imgdealicon.setImageDrawable(mcontext
								.getResources().getDrawable(
										R.drawable.ibooking_deal));
					} else if (mBookingPojo.isPhotographyBooking()) {
						holder.imgdealicon.setImageDrawable(mcontext
								.getResources().getDrawable(
										R.drawable.ibooking_photography));
					} else if (mBookingPojo.isEventBooking()) {
						holder.imgdealicon
								.setImageDrawable(mcontext.getResources()
										.getDrawable(R.drawable.ibooking_event));
					} else if (mBookingPojo.isResturantbooking()) {
						holder.imgdealicon.setImageDrawable(mcontext
								.getResources().getDrawable(
										R.drawable.ibooking_resturant));
					} else if (mBookingPojo.isBarcodeBooking()) {
						holder.imgdealicon.setImageDrawable(mcontext
								.getResources().getDrawable(
										R.drawable.ibooking_barcode));
					}

					if (mBookingPojo.getVenuename() != null) {
						holder.txt_venueName.setText((purchasedealList
								.get(position).getVenuename()));
					} else {
						// Rows with no venue name show the literal placeholder "Venue Name".
						holder.txt_venueName.setText(("Venue Name"));
					}

					// The price is shown with a "$" prefix. When it is null, setText is skipped
					// and the view keeps whatever text it already had.
					if (mBookingPojo.getPricestr() != null) {
						holder.txt_total_price.setText(("$" + purchasedealList
								.get(position).getPricestr()));
					}

					holder.txt_date_pastdeal
							.setText(mBookingPojo.getDealDate());
					holder.txt_status_pastdeal.setText(mBookingPojo
							.getStatusstr());

					// The listener is replaced on each bind and captures the final position, so a
					// tap opens the row bound at that moment.
					v.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.v(TAG, MODULE
									+ " getview......."
									+ purchasedealList.get(position).getId());

							// Relies on the static BookingFragment.bookingfragment being set; the
							// row object itself is passed on to open the past-booking detail.
							BookingFragment.bookingfragment
									.addPastDetailFragment(purchasedealList
											.get(position));

						}
					});

				}

			} catch (java.lang.Exception e) {
				Log.e(MODULE, "" + TAG + ", Exceptoin Occurs : " + e);
			} catch (java.lang.OutOfMemoryError e) {
				// After an out-of-memory error the method requests a collection and still returns
				// v, which may be only partly filled.
				System.gc();
				Log.e(MODULE, "" + TAG + ", Exceptoin Occurs : " + e);
			}

			return v;
		}

		/**
		 * Holds the four text views and the icon of one row so recycled rows skip repeated
		 * findViewById calls.
		 */
		public class ViewHolder {
			TextView txt_venueName;
			TextView txt_total_price;
			TextView txt_date_pastdeal;
			TextView txt_status_pastdeal;
			ImageView imgdealicon;

		}
	}

}
