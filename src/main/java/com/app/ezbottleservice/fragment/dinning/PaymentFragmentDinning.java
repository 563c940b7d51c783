/*
 * Shows the dining payment screen: a scrollable note and a continue button that hands the
 * reservation details to the host activity's DinningPaymentListner. newInstance disables the
 * caller's FrameLayout and stores the booking data. onAttach binds the listener, and onCreate sets
 * the action bar and loads the typeface that InitUI later applies in onCreateView. The click
 * handler reads fields from the stored DinningExtraPOJO and passes them on. onDestroy re-enables
 * the FrameLayout and resets the action bar title.
 */
package com.app.ezbottleservice.fragment.dinning;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.listener.DinningPaymentListner;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.util.AppUtil;

/**
 * Payment Fragment for Dinning module
 */
public class PaymentFragmentDinning extends BaseContainerFragment implements AsyncTaskCompleteListener {
	/**
	 * MODULE is static, so every instance shares it; onCreateView overwrites it, and later log
	 * lines use it as a prefix.
	 */
	private static String TAG = PaymentFragmentDinning.class.getSimpleName(), MODULE = "";
	Button btn_continue_payment;
	UserPojo userpojo;
	DinningPaymentListner mPaymentListener;
	Typeface typeface;
	/**
	 * Set only by newInstance, so the click handler depends on the fragment having been built
	 * through that factory.
	 */
	private DinningExtraPOJO result;
	/**
	 * Kept so onDestroy can re-enable the layout that newInstance disabled.
	 */
	private FrameLayout linMainBottle;

	/**
	 * static instance for this fragment
	 *
	 * @param frameLayout layout disabled while this fragment is shown
	 * @param bookingData reservation data to pay for
	 * @return the new fragment
	 */
	public static Fragment newInstance(FrameLayout frameLayout, DinningExtraPOJO bookingData) {

		PaymentFragmentDinning fragment1 = new PaymentFragmentDinning();
		// The layout is disabled as soon as the fragment is created, even before it is attached;
		// the matching re-enable is in onDestroy.
		ApplicationClass.enableDisableViewGroup(frameLayout,false);
		fragment1.result = bookingData;
		fragment1.linMainBottle = frameLayout;
		return fragment1;
	}

	/**
	 * fragment is destroyed
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a fragment built with a layout has anything to restore, so this guard skips the
		// action bar and layout reset otherwise.
		if (linMainBottle != null) {
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			ApplicationClass.enableDisableViewGroup(linMainBottle, true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Referral Screen");
		}
	}

	/**
	 * fragment is created
	 *
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen adds no options menu items of its own.
		setHasOptionsMenu(false);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Payment");
		// Loaded here because InitUI, which runs later from onCreateView, applies it to the note
		// and the button; the asset must exist in the APK.
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
		// Writes a shared static in AppUtil, so other code that reads TAB1_NAME sees "Payment"
		// while this screen is up.
		AppUtil.TAB1_NAME = "Payment";
	}

	/**
	 * initialize payment listener
	 *
	 * @param activity
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity does not implement
		// DinningPaymentListner.
		mPaymentListener = (DinningPaymentListner) activity;
	}

	/**
	 * view is created
	 *
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return the inflated view, or null on error
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = null;
		MODULE = "onCreateView";
		Log.e(TAG, MODULE);
		try {
			// Inflated with a null parent, so layout params from the XML root are not resolved
			// against the container.
			mainView = inflater.inflate(R.layout.fragment_payment_photography, null);
			InitUI(mainView);
			userpojo = ApplicationClass.getPreferenceUserPOJO(getActivity());
		} catch (Exception e) {
			// Returns whatever mainView holds at this point: null if inflation failed, or the
			// inflated view if a later step threw.
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
		return mainView;
	}

	/**
	 * initialize UI parameters
	 *
	 * @param mainview
	 */
	private void InitUI(View mainview) {
		try {

			TextView txt_notepayment = (TextView) mainview.findViewById(R.id.txt_notepayment);
			txt_notepayment.setText(getActivity().getResources()
					.getString(R.string.txt_description_payment_dinning));
			txt_notepayment.setTypeface(typeface);
			// Lets a long description scroll inside the TextView rather than being cut off.
			txt_notepayment.setMovementMethod(new ScrollingMovementMethod());

			btn_continue_payment = (Button) mainview.findViewById(R.id.btn_continue_payment);
			btn_continue_payment.setTypeface(typeface);

			/**
			 * start the payment module
			 */
			btn_continue_payment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					System.out.println("PaymentFragment.onCreateView(...).new OnClickListener() {...}.onClick()");
					// The event type is optional; this branch sends its event name, and the other
					// branch sends an empty string.
					if (result.getEventtypeResultObj() != null) {
						// Fee label, currency and "25" are fixed. The guest total is guys plus
						// girls, so 2 and 5 give 7, and the float total is passed as its string
						// form.
						mPaymentListener.startOrderPaymentDinningPayment("Reservation Fee", "USD", "25",
								result.getRestuarantByCityObj().getEventMenuID(),
								result.getEventtypeResultObj().getEventName(), result.getReferralName(), result.getPhoneNumber(),
								result.getRestuarantByCityObj().getPricePerPerson(),
								result.getRestuarantByCityObj().getPartySize(),
								result.getGuysCount(), result.getGirlsCount(), result.getReservationName(), result.getArrivalTime(),
								result.getGuysCount() + result.getGirlsCount(), result.getTotalAmountToPay() + "", 3);
					}
					else {
						// Identical to the call above except that the event name is empty, since
						// no event type was chosen.
						mPaymentListener.startOrderPaymentDinningPayment("Reservation Fee", "USD", "25",
								result.getRestuarantByCityObj().getEventMenuID(),
								"", result.getReferralName(), result.getPhoneNumber(),
								result.getRestuarantByCityObj().getPricePerPerson(),
								result.getRestuarantByCityObj().getPartySize(),
								result.getGuysCount(), result.getGirlsCount(), result.getReservationName(), result.getArrivalTime(),
								result.getGuysCount() + result.getGirlsCount(), result.getTotalAmountToPay() + "", 3);
					}
				}
			});
		} catch (Exception e) {
			// A failure here is only printed, so the view may still be returned with the button
			// left unwired.
			e.printStackTrace();
		}
	}

	/**
	 * Get response of async task run
	 *
	 * @param result
	 * @param taskId
	 */
	@Override
	public void onTaskComplete(String result, int taskId) {
		try {
			// Only task 1 is handled; responses for any other task id are ignored.
			if (taskId == 1) {
				// The string "Exception" marks a failed task; any other result is only printed. A
				// null result throws here and is caught below.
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
