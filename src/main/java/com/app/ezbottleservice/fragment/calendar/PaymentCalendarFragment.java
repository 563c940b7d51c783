/*
 * Shows the payment screen for a chosen deal and, when a payment succeeds, posts a PurchaseDeal
 * request with the user ID, deal ID, referral name and transaction ID. newInstance puts the deal
 * and referral name straight into fields. onCreateView builds the view and loads the stored user,
 * and paymentDone sends the request through CustomAsynTaskJSonPostFRAGMENT as task 1, whose reply
 * comes back in onTaskComplete. The hosting activity must implement OrderPaymentListener, because
 * onAttach casts it. The action bar reads Payment while the view exists and Referral Screen after
 * the fragment is destroyed.
 */
package com.app.ezbottleservice.fragment.calendar;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.ReservationFeePaymentActivity;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.task.OrderPaymentListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCalendarFragment extends BaseContainerFragment implements
		AsyncTaskCompleteListener {
	private static String TAG = PaymentCalendarFragment.class.getSimpleName();
	/**
	 * Static, so every instance shares it; each method stores its own name here for log messages.
	 */
	private static String MODULE = "";
	Button btn_continue_payment;
	Typeface typeface;
	OrderPaymentListener mPaymentListener;
	UserPojo userpojo;
	GetDealResPOJO.DEAL mDeal;
	/**
	 * An empty string means no referral; paymentDone checks for it to pick its branch.
	 */
	String ref_nameStr ="";

	/**
	 * The deal and referral name are set on fields, not in an arguments Bundle, so they live only
	 * in this instance.
	 */
	public static Fragment newInstance(GetDealResPOJO.DEAL mdeal, String ref_name) {

		PaymentCalendarFragment payFrag = new PaymentCalendarFragment();
		payFrag.mDeal = mdeal;
		payFrag.ref_nameStr = ref_name;

		return payFrag;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// While this flag is false the framework does not call onCreateOptionsMenu for this
		// fragment.
		setHasOptionsMenu(false);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clears items added by the activity or other fragments, so only the tab1 menu shows.
		menu.clear();
		inflater.inflate(R.menu.tab1, menu);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement OrderPaymentListener.
		mPaymentListener = (OrderPaymentListener) activity;
	}

	/**
	 * Does nothing when isPaymentSuceess is false; otherwise sends the purchase with id as the
	 * TransactionID.
	 */
	public void paymentDone(boolean isPaymentSuceess, String id) {
		MODULE = "paymentDone";
		Log.e(TAG, MODULE);
		if (isPaymentSuceess) {
			try {
				// Both branches send the same four fields and differ only in ReferralName: "" when
				// no referral was entered, otherwise the entered text, for example "VIP".
				if (ref_nameStr.equalsIgnoreCase("")) {
					JSONObject json = new JSONObject();
					try {
						// userpojo is set only in onCreateView, so this needs the view to have
						// been created; otherwise the NullPointerException lands in the outer
						// catch and is logged.
						json.put("UserID", userpojo.getUserID());
						json.put("DealID", mDeal.getId());
						json.put("ReferralName", "");
						json.put("TransactionID", id);
						// Task ID 1 is the value onTaskComplete checks to recognise this reply.
						CustomAsynTaskJSonPostFRAGMENT asynLoginTask = new CustomAsynTaskJSonPostFRAGMENT(
								PaymentCalendarFragment.this, 1,
								"Loading...",
								"https://bookings.example/NewVersion/2.7/webservice/list.php?action=PurchaseDeal", json);
						asynLoginTask.execute("");
					} catch (JSONException e1) {

						e1.printStackTrace();
					}
				} else {
					JSONObject json = new JSONObject();
					try {
						json.put("UserID", userpojo.getUserID());
						json.put("DealID", mDeal.getId());
						json.put("ReferralName", ref_nameStr);
						json.put("TransactionID", id);
						CustomAsynTaskJSonPostFRAGMENT asynLoginTask = new CustomAsynTaskJSonPostFRAGMENT(
								PaymentCalendarFragment.this, 1,
								"Loading...",
								"https://bookings.example/NewVersion/2.7/webservice/list.php?action=PurchaseDeal", json);
						asynLoginTask.execute("");
					} catch (JSONException e1) {

						e1.printStackTrace();
					}
				}

			} catch (Exception e) {
				Log.e(TAG, MODULE + " error :" + e.toString());
			}

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mainView = null;
		MODULE = "onCreateView";
		Log.e(TAG, MODULE);
		try {
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(
					true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Payment");

			mainView = inflater.inflate(R.layout.fragment_payment, null);
			typeface = Typeface.createFromAsset(getActivity().getAssets(),
					"AVENIR LT 65 MEDIUM_0.TTF");
			TextView txt_notepayment = (TextView) mainView
					.findViewById(R.id.txt_notepayment);
			txt_notepayment.setTypeface(typeface);
			ReservationFeePaymentActivity rf = new ReservationFeePaymentActivity();
			btn_continue_payment = (Button) mainView
					.findViewById(R.id.btn_continue_payment);
			btn_continue_payment.setTypeface(typeface);

			btn_continue_payment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					System.out
							.println("PaymentFragment.onCreateView(...).new OnClickListener() {...}.onClick()");
				}
			});

			// Loads the logged-in user from preferences; paymentDone reads its user ID.
			userpojo = ApplicationClass.getPreferenceUserPOJO(getActivity());

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}

		return mainView;
	}

	/**
	 * Sets the title back to the referral screen before the fragment goes away.
	 */
	@Override
	public void onDestroy() {

		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(
				true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Referral Screen");
		super.onDestroy();
	}

	@Override
	public void onTaskComplete(String result, int taskId) {

		try {
			if (taskId == 1) {

				// A result of "Exception" is taken as a failed request, and nothing is printed for
				// it.
				if (!result.equalsIgnoreCase("Exception")) {
					System.out.println("result loung " + result);
					System.out.println("result loung " + result);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}
}
