/*
 * Shows a payment screen for a barcode deal. The continue button hands the deal, venue, guest and
 * arrival details to the hosting activity's payment flow. When that flow reports success through
 * paymentDone, the fragment posts a purchase request to the web service and shows the server's
 * reply message in an OK alert. Two factory methods fill the fields directly: one for a single
 * named guest, and one for a guest-name list with a phone number. Both disable the caller's layout
 * until onDestroy enables it again. The hosting activity must implement OrderPaymentListener, and
 * paymentDone relies on userpojo, which is loaded in onCreateView.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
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
import com.app.ezbottleservice.pojo.BarcodePOJO;
import com.app.ezbottleservice.pojo.OwnerBarcodePOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.task.OrderPaymentListener;
import com.app.ezbottleservice.util.AppUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentBarcodeFragment extends BaseContainerFragment implements AsyncTaskCompleteListener
{
	private static String TAG = PaymentBarcodeFragment.class.getSimpleName();
	/**
	 * Holds the name of the method last entered and is used only as a prefix in log messages; it
	 * is static, so every instance shares it.
	 */
	private static String MODULE = "";
	
	/**
	 * Layout of the previous screen, disabled while this fragment is alive and re-enabled in
	 * onDestroy when not null.
	 */
	private LinearLayout linReferal;
	private BarcodePOJO mDeal;
	private OwnerBarcodePOJO mVenuePojo;
	
	private String firstName;
	private String arrivalTimedate;
	private String lastName;
	
	/**
	 * Guest names from the second factory; InitUI takes the first entry as firstName, and
	 * paymentDone sends all of them as ReservationNames.
	 */
	private String[] mGusestNames;
	Button btn_continue_payment;
	OrderPaymentListener mPaymentListener;
	
	Typeface typeface;
	UserPojo userpojo;
	
	private String strPhoneNumber;
	
	/**
	 * Single-guest factory: mGusestNames stays null, and the phone number is an empty string so
	 * MobileNumber is still sent.
	 */
	public static Fragment newInstance(BarcodePOJO mDeal, final LinearLayout linm, OwnerBarcodePOJO mVenuePojo,String strFirstName,String strArrivalDateTime, String strLastName)
	{
		PaymentBarcodeFragment payFrag = new PaymentBarcodeFragment();
		payFrag.mDeal=mDeal;
		payFrag.linReferal=linm;
		// Disables the caller's layout at construction time, before the fragment is even shown;
		// onDestroy re-enables it.
		ApplicationClass.enableDisableViewGroup(payFrag.linReferal, false);
		payFrag.firstName=strFirstName;
	
		payFrag.arrivalTimedate=strArrivalDateTime;	
		payFrag.lastName = strLastName;
		payFrag.strPhoneNumber = "";
		payFrag.mVenuePojo = mVenuePojo;
		
		return payFrag;
	}
	public static Fragment newInstance(BarcodePOJO mDeal,final LinearLayout linm, OwnerBarcodePOJO mVenuePojo, String strArrivalDateTime, String[] strGuestNames, String strPhoneNum)
	
	{
		PaymentBarcodeFragment payFrag = new PaymentBarcodeFragment();
		payFrag.mDeal=mDeal;
		payFrag.linReferal=linm;
		ApplicationClass.enableDisableViewGroup(payFrag.linReferal, false);
		payFrag.mGusestNames=strGuestNames;
		payFrag.arrivalTimedate=strArrivalDateTime;
		payFrag.mVenuePojo = mVenuePojo;
		
		// Names start empty; InitUI replaces firstName with the trimmed first guest name when the
		// list has at least one entry, while lastName stays empty.
		payFrag.firstName = "";
		payFrag.lastName = "";
		payFrag.strPhoneNumber = strPhoneNum;
		
		return payFrag;
	}

	@Override
	public void onDestroy() 
	{
	    super.onDestroy();
		// Both branches restore the title "Confirm Reservation" in the action bar and in
		// AppUtil.TAB1_NAME; only a non-null linReferal is re-enabled.
		if (linReferal != null)
		{	  	
			((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			ApplicationClass.enableDisableViewGroup(linReferal, true);

			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Confirm Reservation");

			AppUtil.TAB1_NAME="Confirm Reservation";
		}else{
			
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Confirm Reservation");
			
			AppUtil.TAB1_NAME="Confirm Reservation";
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState)  
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Records the title in the shared AppUtil field as well as in the action bar; onDestroy
		// resets both.
		AppUtil.TAB1_NAME="Payment";
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Payment");
		// Loaded here because InitUI, run from onCreateView, applies it to the note text and the
		// button.
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF"); 
	}
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		// The cast throws a ClassCastException if the hosting activity does not implement
		// OrderPaymentListener.
		mPaymentListener=(OrderPaymentListener)activity;
	}
	
	/**
	 * Callback from the payment flow. A failed payment does nothing; on success id is the
	 * transaction id. An empty arrivalTimedate sends an empty ReferralName, any other value sends
	 * it as ArrivalTime. Both branches post to the same action with task id 1.
	 */
	public void paymentDone(boolean isPaymentSuceess,String id)
	{
		MODULE="paymentDone";
		Log.e(TAG, MODULE);
		if(isPaymentSuceess)
		{
	try{	
		// A null arrivalTimedate throws here; the outer catch only logs it, so no request is sent.
		if (arrivalTimedate.equalsIgnoreCase("")) 
		{
			JSONObject json = new JSONObject();
			try {
				json.put("UserID",userpojo.getUserID());
				json.put("VIPDealID",mVenuePojo.getVIPDealID());
				json.put("ReferralName", "");
				json.put("TransactionID",id);
				json.put("MobileNumber",strPhoneNumber);
		
				JSONArray jArray=new JSONArray();
				// Copies the names by index, so {"Ann", "Bob"} becomes the JSON array
				// ["Ann","Bob"]; a null array throws and is logged by the outer catch.
				for (int i = 0; i <mGusestNames.length; i++) {
					jArray.put(i, mGusestNames[i]);
				}
				json.put("ReservationNames",jArray);
				// Task id 1 routes the server's reply to case 1 in onTaskComplete.
				new CustomAsynTaskJSonPostFRAGMENT(this, 1,"Loading...", "https://tablespot.example/NewVersion/2.7/webservice/list.php?action=PurchaseBarCodeDeal", json)
				.execute("");
			
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}	else {
			JSONObject json = new JSONObject();
			try {
				json.put("UserID",userpojo.getUserID());
				json.put("VIPDealID",mVenuePojo.getVIPDealID());
				json.put("ArrivalTime",arrivalTimedate);
				json.put("TransactionID",id);
				json.put("MobileNumber",strPhoneNumber);
				JSONArray jArray=new JSONArray();
				for (int i = 0; i <mGusestNames.length; i++) {
					jArray.put(i, mGusestNames[i]);
				}
				json.put("ReservationNames",jArray);
				new CustomAsynTaskJSonPostFRAGMENT(this, 1,"Loading...", "https://tablespot.example/NewVersion/2.7/webservice/list.php?action=PurchaseBarCodeDeal", json)
				.execute("");	
			
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
            }catch (Exception e)
            {
                Log.e(TAG, MODULE + " error :" + e.toString());
            }
        }
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View mainView = null;
		MODULE = "onCreateView";
		Log.e(TAG, MODULE );
	try{
		mainView=inflater.inflate(R.layout.fragment_payment, null);
		InitUI(mainView);
	    // Loaded after InitUI because only paymentDone reads it, and that happens after the button
	    // has been pressed.
	    userpojo = ApplicationClass.getPreferenceUserPOJO(getActivity());
	    }
	catch (Exception e) {
	    Log.e(TAG, MODULE + " error :" + e.toString());
		}
	  return mainView;
	}
	
	private void InitUI(View mainview)
	{
		try{
		TextView txt_notepayment=(TextView)mainview.findViewById(R.id.txt_notepayment);
		txt_notepayment.setTypeface(typeface);
		if(mGusestNames != null && mGusestNames.length>0)
		{
		   firstName = mGusestNames[0].toString().trim();
		}
		btn_continue_payment=(Button)mainview.findViewById(R.id.btn_continue_payment);
		btn_continue_payment.setTypeface(typeface);
		btn_continue_payment.setOnClickListener(new android.view.View.OnClickListener()
		{@Override
			public void onClick(View v) 
			{
				System.out.println("PaymentFragment.onCreateView(...).new OnClickListener() {...}.onClick()");
				// Passes this fragment so the activity can call paymentDone back on it; the fee,
				// the currency and both trailing integers are fixed here.
				mPaymentListener.startBarcodeOrderPaymentProcess("Reservation Fee", "USD", "25", PaymentBarcodeFragment.this, mDeal,mVenuePojo,firstName,arrivalTimedate,lastName, 1, mGusestNames,6);
		
			}
		});
		}
				catch(Exception e)
				{
					e.printStackTrace();
				}
	}

	@Override
	public void onTaskComplete(String result, int taskId)
	{
		try {
			switch (taskId) 
			{
			case 1:
				
				// The task reports failure as the literal string "Exception", in which case
				// nothing is shown.
				if (!result.equalsIgnoreCase("Exception")) 
				{
					System.out.println("result loung " + result);
				
					System.out.println("result loung " + result);
					// optString yields an empty string when Message is missing; a reply that is
					// not valid JSON throws and is only logged.
					ApplicationClass.alertWithOK(getActivity(), new JSONObject(result).optString("Message"));
				}
				break;
			}
	}catch (Exception e)
	  {
		Log.e(TAG, MODULE + " error :" + e.toString());
	  }
	}
	
}
