/*
 * Shows the payment step of event planning and starts the reservation-fee payment through the host
 * activity. newInstance stores the referral name, provider result, reservation details and
 * container, and disables the container. onAttach casts the activity to
 * EventPrivatePaymentListener, and onCreate sets the title, TAB1_NAME and font before onCreateView
 * builds the note and the continue button. The button sends a fixed 25 USD fee together with the
 * reservation fields to that listener. onDestroy returns the title to "Referral Screen", and
 * onTaskComplete only prints results for task 1.
 */
package com.app.ezbottleservice.fragment.eventplan;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.listener.EventPrivatePaymentListener;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.pojo.ResevationDetailsPOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.util.AppUtil;

public class PaymentFragmentEventPlanning extends BaseContainerFragment implements AsyncTaskCompleteListener {
	
	private static String TAG =PaymentFragmentEventPlanning.class.getSimpleName();
	private static String MODULE = "";
	Typeface typeface;

	Button btn_continue_payment;
	private LinearLayout linMainBottle;
	private String ref_name;
	private ResevationDetailsPOJO resevationDetailsPOJO;
	private GetPhotoByCityResPOJO.ResultObj result;
	
	UserPojo userpojo;
	EventPrivatePaymentListener mPaymentListener;

	/**
	 * ref_name is stored untouched and later passed to the payment call as the referral argument.
	 */
	public static Fragment newInstance(String ref_name,GetPhotoByCityResPOJO.ResultObj result,
			ResevationDetailsPOJO resevationDetailsPOJO,LinearLayout linMainBottle) {
		PaymentFragmentEventPlanning fragment = new PaymentFragmentEventPlanning();
		ApplicationClass.enableDisableViewGroup(linMainBottle, false);
		fragment.ref_name=ref_name;
		fragment.result=result;
		fragment.linMainBottle = linMainBottle;
		fragment.resevationDetailsPOJO=resevationDetailsPOJO;
		return fragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only with a container present does it restore the previous step's title, TAB1_NAME and
		// enabled state.
		if (linMainBottle!=null) {
			((AppCompatActivity) getActivity()).getSupportActionBar()
			.setDisplayHomeAsUpEnabled(true);
			ApplicationClass.enableDisableViewGroup(linMainBottle, true);
			((AppCompatActivity) getActivity()).getSupportActionBar()
			.setTitle("Referral Screen");
			AppUtil.TAB1_NAME="Referral Screen";
		}
	}
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
// This fragment adds no items to the options menu.
setHasOptionsMenu(false);
	
	((AppCompatActivity) getActivity()).getSupportActionBar()
			.setDisplayHomeAsUpEnabled(true);
			((AppCompatActivity) getActivity()).getSupportActionBar()
			.setTitle("Payment");
	// Loaded in onCreate, which runs before onCreateView, so InitUI can apply it to the note and
	// the button.
	typeface = Typeface.createFromAsset(getActivity().getAssets(),
			"AVENIR LT 65 MEDIUM_0.TTF");
	AppUtil.TAB1_NAME="Payment";
}

@Override
public void onAttach(Activity activity) {
	super.onAttach(activity);
	// The host activity must implement EventPrivatePaymentListener or this cast throws
	// ClassCastException on attach; the continue button calls into this field.
	mPaymentListener = (EventPrivatePaymentListener) activity;
}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainView = null;
		MODULE = "onCreateView";
		Log.e(TAG, MODULE);
		// If inflation throws, mainView stays null and null is returned as the view; a failure
		// inside InitUI is caught there instead.
		try {
			
			mainView = inflater.inflate(R.layout.fragment_payment_photography,
					null);
			InitUI(mainView); 
			
			// Reads the stored user through ApplicationClass after the UI is built.
			userpojo = ApplicationClass.getPreferenceUserPOJO(getActivity());
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
		return mainView;
	}

	private void InitUI(View mainview) {
		try {
			TextView txt_notepayment = (TextView) mainview
					.findViewById(R.id.txt_notepayment);
			// The note gives the same $25 fee that the click passes as the amount "25".
			String text="Velvet Evenings charges a $25 reservation fee. If your reservation cannot be honored, we will gladly" +
					" refund the fee. All denied reservations will NOT be charged.\n\nReservation services include:\n\n A detailed" +
					" phone consultation with our event planning staff\n\n\tComplementary themed event planing services\n\nWe look"+
					" forward to planning your special event!";
			txt_notepayment.setText(text);
			txt_notepayment.setTypeface(typeface);
			
			// Lets the note scroll inside its TextView when the text is taller than the view.
			txt_notepayment.setMovementMethod(new ScrollingMovementMethod());
			btn_continue_payment=(Button) mainview.findViewById(R.id.btn_continue_payment);
			btn_continue_payment.setTypeface(typeface);
			btn_continue_payment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					System.out.println("PaymentFragment.onCreateView(...).new OnClickListener() {...}.onClick()");

					int hour=1;
					// Runs at click time, outside InitUI's try, so a rate Float.parseFloat cannot
					// read throws from the click itself.
					float rateInt=Float.parseFloat(""+result.getRate());
					float total=hour*rateInt;
					// The amount is the constant "25" in "USD" with the label "Reservation Fee",
					// while the event total goes as a separate string: with hour 1, a rate whose
					// text is "150" sends "150.0". The name is built as first + " " + last, and
					// "{[]}", "Private" and 2 are passed as fixed values.
					mPaymentListener.startOrderPaymentProcessEventPayment("Reservation Fee", "USD", "25", resevationDetailsPOJO.getFirstName()+" "+resevationDetailsPOJO.getLastName(), resevationDetailsPOJO.getAddress(), resevationDetailsPOJO.getDescription(), resevationDetailsPOJO.getPhoneNumber(), resevationDetailsPOJO.getDate(), ""+total, "{[]}",result.getPID(),ref_name,resevationDetailsPOJO.getEmailAddress(),"Private",2);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTaskComplete(String result, int taskId) {
		try {	
		// Only task id 1 with a result other than "Exception" (compared case-insensitively) is
		// printed; a null result throws here and is caught and logged.
		if(taskId == 1 && !result.equalsIgnoreCase("Exception")){
			
			System.out.println("result loung "+result);
			System.out.println("result loung "+result);
			
		}
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}
	}

}
