/*
 * Shows a booking that has passed the barcode check and posts a redeem request for it as soon as
 * the view is built. InitView fills the labels from the booking, then picks one of two endpoints:
 * a VIP barcode redeem that sends only the purchase id, or a general redeem that also sends a type
 * code chosen from the kind of booking. The request reports back through onTaskComplete with task
 * id 1. There the JSON reply is parsed into MessageDealPOJO: a "FALSE" status shows a retry toast,
 * and any other status shows a success dialog whose Ok button clears the second tab's fragments.
 * The title and shared tab name are set on create and set back to the scanner screen's title on
 * destroy.
 */
package com.app.ezbottleservice.fragment.booking;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ezbottleservice.MainFragmentActivity;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.BookingNewPojo;
import com.app.ezbottleservice.pojo.MessageDealPOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInBarcodeDetailFragment extends BaseContainerFragment implements AsyncTaskCompleteListener {

	private static String TAG = CheckInBarcodeDetailFragment.class.getSimpleName();
	private static String MODULE = "";
	private Context mcontext;
	private BookingNewPojo mdealBooking;
	private TextView txt_description_detail_checkindeal;
	private TextView txt_description_checkindeal;
	private TextView txt_Date_checkindeal;
	private TextView txt_reservationDate_checkindeal;
	private TextView txt_total_price_checkindeal;
	private TextView txt_price_checkindeal;
	private TextView txt_venueName_checkindeal;
	private TextView txt_venue_checkindeal;
	private TextView txtReservationName;
	private TextView txtReservationNameDetail;

	private RelativeLayout mExperienceLayout;

	/**
	 * The booking is set directly on the field, and InitView reads it without a null check, so it
	 * must be non-null.
	 */
	public static Fragment newInstance(BookingNewPojo dealbooking) {
		CheckInBarcodeDetailFragment chInFrag = new CheckInBarcodeDetailFragment();
		chInFrag.mdealBooking = dealbooking;
		return chInFrag;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The toast and dialog in onTaskComplete use this context.
		mcontext = getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is shared static state; onDestroy sets it back to the scanner screen's title,
		// "Check In with BAR code".
		AppUtil.TAB2_NAME = "Check In";
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Check In");

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Check In with BAR code");
		AppUtil.TAB2_NAME = "Check In with BAR code";
	}

	Typeface typeface;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = null;
		// MODULE is static and shared by every instance; each method resets it on entry only to
		// label its log lines.
		MODULE = "onCreateView";
		Log.e(TAG, MODULE);
		try {

			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Check In");

			mactivity = getActivity();
			typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");

			// Any failure during inflation or setup is logged, and null is returned as the view.
			mainView = inflater.inflate(R.layout.fragment_checkin, null);
			InitView(mainView);

		} catch (Exception e1) {
			Log.e(TAG, MODULE + " error :" + e1.toString());
		}
		return mainView;
	}

	private void InitView(View mainView) {
		MODULE = "InitView";
		Log.e(TAG, MODULE);
		try {
			mExperienceLayout = (RelativeLayout) mainView.findViewById(R.id.rel_checkin_detail_upcomingbooking);
			mExperienceLayout.setVisibility(View.GONE);

			txt_venueName_checkindeal = (TextView) mainView.findViewById(R.id.txt_venueName_checkindeal);
			txt_Date_checkindeal = (TextView) mainView.findViewById(R.id.txt_Date_checkindeal);
			txt_total_price_checkindeal = (TextView) mainView.findViewById(R.id.txt_total_price_checkindeal);
			txt_description_detail_checkindeal = (TextView) mainView.findViewById(R.id.txt_description_detail_checkindeal);
			txtReservationNameDetail = (TextView) mainView.findViewById(R.id.txt_reservationName_checkindeal);

			txt_venueName_checkindeal.setTypeface(typeface);
			txt_Date_checkindeal.setTypeface(typeface);
			txt_total_price_checkindeal.setTypeface(typeface);
			txt_description_detail_checkindeal.setTypeface(typeface);
			txtReservationNameDetail.setTypeface(typeface);

			txt_venue_checkindeal = (TextView) mainView.findViewById(R.id.txt_venue_checkindeal);
			txt_reservationDate_checkindeal = (TextView) mainView.findViewById(R.id.txt_reservationDate_checkindeal);
			txt_price_checkindeal = (TextView) mainView.findViewById(R.id.txt_price_checkindeal);
			txt_description_checkindeal = (TextView) mainView.findViewById(R.id.txt_description_checkindeal);
			txtReservationName = (TextView) mainView.findViewById(R.id.txt_rName_checkindeal);
			txt_venue_checkindeal.setTypeface(typeface);
			txt_reservationDate_checkindeal.setTypeface(typeface);
			txt_price_checkindeal.setTypeface(typeface);
			txt_description_checkindeal.setTypeface(typeface);
			txtReservationName.setTypeface(typeface);

			// The converted date is concatenated with "", so a null result would display as the
			// text "null".
			String datestr = AppUtil.getConvertDateToPastDetail(mdealBooking.getDealDate());

			txt_Date_checkindeal.setText("" + datestr);

			// Each optional field is written only when non-null; otherwise the layout's default
			// text stays.
			if (mdealBooking.getVenuename() != null) {
				txt_venueName_checkindeal.setText("" + mdealBooking.getVenuename());
			}

			if (mdealBooking.getPricestr() != null) {
				txt_total_price_checkindeal.setText("$" + mdealBooking.getPricestr());
			}

			if (mdealBooking.getDescription() != null) {
				txt_description_detail_checkindeal.setText("" + mdealBooking.getDescription());
			}

			if (mdealBooking.getReservationPersonName() != null) {
				txtReservationNameDetail.setText("" + mdealBooking.getReservationPersonName());
			}
			// The redeem request is sent from view setup, so it goes out again every time
			// onCreateView runs for this fragment.
			if (mdealBooking.isBarcodeBooking()) {
				updateBarcodeRedeemDeals();
			} else {

				// Other bookings are redeemed with a type code

				String type = "1";

				if (mdealBooking.isEventBooking()) {
					type = "4";
				} else if (mdealBooking.isPhotographyBooking()) {
					type = "2";
				} else if (mdealBooking.isResturantbooking()) {
					type = "3";
				} else if (mdealBooking.isDealBooking()) {
					type = "1";
				}
				
				updateOtherTypeRedeemDeals(mdealBooking.getId(),type);

			}

		} catch (Exception e1) {
			Log.e(TAG, MODULE + " error :" + e1.toString());
		}
	}

	/**
	 * Posts {"PurchaseID": id} to the VIP redeem action; task id 1 routes the reply to
	 * onTaskComplete.
	 */
	public void updateBarcodeRedeemDeals() {

		MODULE = "updateBarcodeRedeemDeals";
		Log.e(TAG, MODULE);
		try {

			JSONObject json = new JSONObject();

			try {
				json.put("PurchaseID", mdealBooking.getId());

				new CustomAsynTaskJSonPostFRAGMENT(this, 1, "Loading...", "https://booking.example/NewVersion/2.7/webservice/list.php?action=RedeemVIPBarCode", json).execute("");

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		} catch (Exception e1) {
			Log.e(TAG, MODULE + " error :" + e1.toString());
		}
	}

	/**
	 * Posts the purchase id plus the type code. Both redeem calls share task id 1, so a single
	 * branch handles both replies in the same way.
	 */
	public void updateOtherTypeRedeemDeals(String purchaseId, String type) {

		MODULE = "updateOtherTypeRedeemDeals";
		Log.e(TAG, MODULE);
		try {

			JSONObject json = new JSONObject();

			try {
				json.put("PurchaseID", purchaseId);
				json.put("Type", type);
				new CustomAsynTaskJSonPostFRAGMENT(this, 1, "Loading...", "https://booking.example/NewVersion/2.7/webservice/list.php?action=RedeemBarCode", json).execute("");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		} catch (Exception e1) {
			Log.e(TAG, MODULE + " error :" + e1.toString());
		}
	}

	@Override
	public void onTaskComplete(String result, int taskId) {

		MODULE = "onTaskComplete";
		Log.d(TAG, MODULE);
		if (taskId == 1) {

			try {
				// A reply equal to "Exception", in any case, is skipped with no message to the
				// user.
				if (!result.equalsIgnoreCase("Exception")) {

					System.out.println("result cancel deal " + result);

					MessageDealPOJO msgDealResPojo = new Gson().fromJson(result, MessageDealPOJO.class);
					// Only an explicit "FALSE" status, compared without case, counts as a failure;
					// any other status goes to the success dialog with the server's message.
					if (msgDealResPojo != null && msgDealResPojo.getStatus().equalsIgnoreCase("FALSE")) {
						Toast.makeText(mcontext, mcontext.getResources().getString(R.string.txt_try_again), Toast.LENGTH_SHORT).show();
					} else {

						final AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
						builder.setTitle("Success");
						builder.setMessage(msgDealResPojo.getMessage());
						// The dialog cannot be cancelled, so the user must press Ok, which is what
						// clears the tab.
						builder.setCancelable(false);
						builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

							// The dialog is dismissed before the tab's fragments are removed, and
							// any exception from the removal is swallowed.
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								try {
									((MainFragmentActivity) getActivity()).removeAllfragmentFromTab2(true);
								} catch (Exception e) {

								}

							}

						});
						builder.setCancelable(false);
						builder.create().show();

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, MODULE + " error :" + e.toString());

			}
		}

	}

	/**
	 * mactivity is set in onCreateView.
	 */
	Activity mactivity;
	AnimationDrawable logoAnimation;
	Handler handler;
}
