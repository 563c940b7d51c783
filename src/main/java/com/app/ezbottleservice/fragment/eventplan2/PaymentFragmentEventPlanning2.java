/*
 * Shows the event-planning payment step: a scrollable note about the fixed reservation fee and a
 * continue button that hands the whole reservation to the host activity. The host must implement
 * EventPlanningPaymentListener, because onAttach casts it and the button's click calls
 * startOrderPaymentProcessEventPlanningPayment on it. newInstance disables the passed
 * linMainBottle group, and onDestroy re-enables it and sets the action bar title and
 * AppUtil.TAB1_NAME back to "Referral Screen". onCreate sets the "Payment" title and loads the
 * font before onCreateView builds the views that use it.
 */
package com.app.ezbottleservice.fragment.eventplan2;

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
import com.app.ezbottleservice.listener.EventPlanningPaymentListener;
import com.app.ezbottleservice.pojo.EventOwnerPOJO;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.pojo.ResevationDetailsPOJO;
import com.app.ezbottleservice.pojo.TotalBottleSelectModel;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.util.AppUtil;

import java.util.ArrayList;

public class PaymentFragmentEventPlanning2 extends BaseContainerFragment implements AsyncTaskCompleteListener
{
	private static String TAG = PaymentFragmentEventPlanning2.class.getSimpleName();
	/**
	 * Static, so every instance shares it; it holds the name of the method that is logging and
	 * prefixes its error messages.
	 */
	private static String MODULE = "";
	Typeface typeface;
	Button btn_continue_payment;
	/**
	 * The caller's view group, switched off while this screen is shown; when it is null, onDestroy
	 * skips restoring the title and the group.
	 */
	private LinearLayout linMainBottle;
	private GetPhotoByCityResPOJO.ResultObj result;
	UserPojo userpojo;
	/**
	 * Set in onAttach from the host activity; the continue button sends the payment request
	 * through it.
	 */
	EventPlanningPaymentListener mPaymentListener;
	private String ref_name;
	/**
	 * Selected bottles whose counts and prices make up the total sent with the payment; the list
	 * itself is also passed on.
	 */
	ArrayList<TotalBottleSelectModel> mTotalbottleArlistFOrEventTopayment;
	private ResevationDetailsPOJO resevationDetailsPOJO;
	private EventOwnerPOJO eventOwnerPojo;

	/**
	 * Fields are assigned directly on the new instance, and
	 * ApplicationClass.enableDisableViewGroup is called with false right away, before the fragment
	 * is attached; onDestroy makes the matching call with true.
	 */
	public static Fragment newInstance(String ref_name, GetPhotoByCityResPOJO.ResultObj result, ResevationDetailsPOJO resevationDetailsPOJO, LinearLayout linMainBottle,EventOwnerPOJO eventOwnerPojo,ArrayList<TotalBottleSelectModel> mTotalbottleArlistFOrEventTopayment)
	{
		PaymentFragmentEventPlanning2 fragment = new PaymentFragmentEventPlanning2();
		ApplicationClass.enableDisableViewGroup(linMainBottle,false);	
		fragment.ref_name = ref_name;
		fragment.result = result;
		fragment.linMainBottle = linMainBottle;
		fragment.resevationDetailsPOJO = resevationDetailsPOJO;
		fragment.eventOwnerPojo = eventOwnerPojo;
		fragment.mTotalbottleArlistFOrEventTopayment = mTotalbottleArlistFOrEventTopayment;
		return fragment;
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// Restores the previous screen's state only when a group was given; the title and
		// TAB1_NAME are set together because both name the visible tab.
		if(linMainBottle != null)
		{
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			ApplicationClass.enableDisableViewGroup(linMainBottle,true);	
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Referral Screen");
			AppUtil.TAB1_NAME = "Referral Screen";
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Payment");
		AppUtil.TAB1_NAME = "Payment";
		// Loaded here because onCreate runs before onCreateView, so InitUI can apply the font to
		// the note and the button.
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
	}


	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement
		// EventPlanningPaymentListener.
		mPaymentListener = (EventPlanningPaymentListener)activity;
	}


	/** 
	 * It  initialize the screen & ui with care from scratch.
	 * */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View mainView = null;
		MODULE="onCreateView";		Log.e(TAG, MODULE);	
		try 
		{
			// Inflated with a null parent; if inflation throws, the exception is only logged and
			// null is returned as the view.
			mainView = inflater.inflate(R.layout.fragment_payment_photography, null);

			InitUI(mainView);
			userpojo = ApplicationClass.getPreferenceUserPOJO(getActivity());

		} 
		catch (Exception e1) 
		{Log.e(TAG, MODULE + " error :"+ e1.toString());	}
		return mainView;

	}
	
	
	/*
	 * @scope: init UI all resource use in appliction
	 */
	private void InitUI(View mainview) 
	{
		try 
		{
			TextView txt_notepayment = (TextView) mainview.findViewById(R.id.txt_notepayment);
			String str = "Venue Planner charges a $25 reservation fee. If your reservation cannot be honored, we will gladly refund the fee. All denied reservations will NOT be charged.\n\nReservation services include:\n\n  A detailed phone consultation with our event planning staff\n\n \tComplementary themed event planing services\n\nWe look forward to planning your special event!";
			txt_notepayment.setText(str);
			txt_notepayment.setTypeface(typeface);
			// Lets the long fee note scroll inside its TextView.
			txt_notepayment.setMovementMethod(new ScrollingMovementMethod());

			
			btn_continue_payment = (Button)mainview.findViewById(R.id.btn_continue_payment);
			btn_continue_payment.setTypeface(typeface);

			btn_continue_payment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) 
				{
					// Sums count times unit price over every selected bottle, so counts must parse
					// as integers and prices as floats. For example, count "3" at "12.5" plus
					// count "1" at "20" gives 37.5 + 20 = 57.5, and an empty list leaves the total
					// at 0.
					float total = 0;
					for(int i=0;i<mTotalbottleArlistFOrEventTopayment.size();i++){
						int count = Integer.parseInt(mTotalbottleArlistFOrEventTopayment.get(i).getNumberOfBottle());
						float rateInt = Float.parseFloat(mTotalbottleArlistFOrEventTopayment.get(i).getPricestr());
						total = total + (count*rateInt);
					}	
					// The charge is always the fixed "25" USD reservation fee, matching the note
					// text. The bottle total goes as a separate string from float concatenation,
					// rounded to cents, such as "81.0".
					mPaymentListener.startOrderPaymentProcessEventPlanningPayment("Reservation Fee","USD","25",resevationDetailsPOJO.getFirstName()+" "+resevationDetailsPOJO.getLastName(),resevationDetailsPOJO.getAddress(),resevationDetailsPOJO.getDescription(),resevationDetailsPOJO.getPhoneNumber(),resevationDetailsPOJO.getDate(),""+Math.round(total * 100) / 100f,mTotalbottleArlistFOrEventTopayment,result.getPID(),ref_name,resevationDetailsPOJO.getEmailAddress(),"Planning",5);	
				}
			});


		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * No task is started in this class; the callback only prints the result for task id 1 when it
	 * is not "Exception" (compared ignoring case) and logs any error.
	 */
	@Override
	public void onTaskComplete(String result, int taskId) 
	{
		try
		{
			if(taskId == 1 && !result.equalsIgnoreCase("Exception"))
			{
				System.out.println("result loung "+result);
				
				
				System.out.println("result loung "+result);

			}
		}
		catch(Exception e)
		{
			Log.e(TAG, MODULE+" error :"+ e.toString());
		}

	}

}
