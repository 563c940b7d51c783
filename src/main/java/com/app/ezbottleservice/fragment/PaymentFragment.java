/*
 * Runs the payment step of a reservation and reports a finished payment to the server. newInstance
 * copies the deal, referral name and reservation details into fields and disables the referral
 * screen's layout; onDestroy turns that layout back on and restores the "Referral Screen" title.
 * The continue button passes a fixed 25 USD reservation fee and all those details to the hosting
 * activity through OrderPaymentListener, together with this fragment. When paymentDone is called
 * with success, it posts a PurchaseDeal request as task 1, and onTaskComplete shows the server's
 * message. onAttach must run before the button is tapped, and onCreateView must run before
 * paymentDone, because they set the listener and the user record.
 */
package com.app.ezbottleservice.fragment;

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
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.TotalBottleSelectModel;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.task.OrderPaymentListener;
import com.app.ezbottleservice.util.AppUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFragment extends BaseContainerFragment implements AsyncTaskCompleteListener {
    private static String TAG = ReferralScreenFragment.class.getSimpleName();
    private static String MODULE = "";
    private LinearLayout linReferal;
    Button btn_continue_payment;
    Typeface typeface;
    UserPojo userpojo;
    private int totalguestcount;
    private String reservationname;
    private String arrivalTimedate;
    private String phonenumber;
    private int totalgrils ;
    private int totalboys;
    OrderPaymentListener mPaymentListener;
    GetDealResPOJO.DEAL mDeal;
    /**
     * An empty string means no referral name was entered; paymentDone checks this to decide what
     * to send as ReferralName.
     */
    String ref_nameStr="";
    ArrayList<TotalBottleSelectModel> mTotalBottleArList;

    public static Fragment newInstance(GetDealResPOJO.DEAL mdeal, String ref_name, LinearLayout linm,
                                       int totalguestcount, int totalgrils, int totalboys, String reservationname, String arrivalTimedate,
                                       String phonenumber, ArrayList<TotalBottleSelectModel> mTotalBottleArList) {
        PaymentFragment payFrag = new PaymentFragment();
        payFrag.mDeal=mdeal;
        payFrag.ref_nameStr=ref_name;
        payFrag.linReferal=linm;
        // Disables the referral screen's views so they cannot be tapped while payment is on top;
        // onDestroy enables them again through linReferal.
        ApplicationClass.enableDisableViewGroup(linm, false);
        payFrag.totalguestcount = totalguestcount;
        payFrag.totalgrils = totalgrils;
        payFrag.totalboys = totalboys;
        payFrag.reservationname = reservationname;
        payFrag.arrivalTimedate = arrivalTimedate;
        payFrag.phonenumber = phonenumber;
        payFrag.mTotalBottleArList = mTotalBottleArList;
        return payFrag;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // linReferal is set only by newInstance; without it the referral screen's state and title
        // are left as they are.
        if (linReferal!=null){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ApplicationClass.enableDisableViewGroup(linReferal, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Referral Screen");
            AppUtil.TAB1_NAME = "Referral Screen";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the shared AppUtil.TAB1_NAME in step with the action bar title; onDestroy writes
        // "Referral Screen" back.
        AppUtil.TAB1_NAME ="Payment";
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Payment");
        // Loaded in onCreate so the typeface exists before onCreateView calls InitUI, which
        // applies it.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // OrderPaymentListener; the continue button depends on this reference.
        mPaymentListener=(OrderPaymentListener)activity;
    }
    /**
     * Does nothing when the payment failed. On success it builds a JSON body of UserID, DealID,
     * ReferralName and TransactionID, where TransactionID is the id passed in, and posts it with
     * task id 1, whose reply arrives in onTaskComplete.
     */
    public void paymentDone(boolean isPaymentSuceess,String id){
        MODULE="paymentDone";
        Log.e(TAG,MODULE);
        if (isPaymentSuceess){
            try {
                // The two branches send the same body except for ReferralName: "" when nothing was
                // entered, otherwise the entered name.
                if (ref_nameStr.equalsIgnoreCase("")){
                    final JSONObject json = new JSONObject();
                    try {
                        // userpojo is filled in onCreateView; if this runs before the view exists,
                        // the NullPointerException is caught by the outer catch and only logged.
                        json.put("UserID", userpojo.getUserID());
                        json.put("DealID", mDeal.getId());
                        json.put("ReferralName","");
                        json.put("TransactionID", id);
                        // Task id 1 is the only id onTaskComplete acts on, so the two must match.
                        new CustomAsynTaskJSonPostFRAGMENT(this, 1, "Loading...",
                                "https://api.example/NewVersion/2.7/webservice/list.php?action=PurchaseDeal",
                                json).execute("");
                    } catch (final JSONException e1) {
                        e1.printStackTrace();
                    }
                }else{
                    final JSONObject json = new JSONObject();
                    try {
                        json.put("UserID", userpojo.getUserID());
                        json.put("DealID", mDeal.getId());
                        json.put("ReferralName", ref_nameStr);
                        json.put("TransactionID", id);
                        new CustomAsynTaskJSonPostFRAGMENT(this, 1, "Loading...",
                                "https://api.example/NewVersion/2.7/webservice/list.php?action=PurchaseDeal",
                                json).execute("");
                    } catch (final JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }catch (final Exception e1){
                Log.e(TAG,MODULE+" error :"+e1.toString());
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView=null;
        MODULE="onCreateView";
        Log.e(TAG,MODULE);
        try {
            mainView=inflater.inflate(R.layout.fragment_payment, null);
            InitUI(mainView);
            // Reads the stored user from preferences after the UI is built; paymentDone needs it
            // for UserID.
            userpojo=ApplicationClass.getPreferenceUserPOJO(getActivity());
        }catch (final Exception e1){
            Log.e(TAG,MODULE+" error :"+e1.toString());
        }
        return mainView;
    }


    private void InitUI(View mainview) {
        try {
            TextView txt_notepayment=(TextView) mainview.findViewById(R.id.txt_notepayment);
            txt_notepayment.setText(getActivity().getResources().getString(R.string.txt_description_paymentscreenBottleService));
            txt_notepayment.setTypeface(typeface);
            btn_continue_payment=(Button)mainview.findViewById(R.id.btn_continue_payment);
            btn_continue_payment.setTypeface(typeface);
            btn_continue_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("PaymentFragment.onCreateView(...).new OnClickListener() {...}.onClick()");
                    // The two calls differ only in the second-to-last argument, 0 when
                    // AppUtil.INVITECODESCREEN is 1 and 1 otherwise; the fee "25", the "USD"
                    // currency and the final 4 are the same in both.
                    if (AppUtil.INVITECODESCREEN==1){
                        mPaymentListener.startOrderPaymentProcess("Reservation Fee", "USD", "25", PaymentFragment.this, mDeal, ref_nameStr, totalguestcount, totalgrils, totalboys, reservationname, arrivalTimedate, phonenumber, mTotalBottleArList, 0, 4);
                    }else{
                        mPaymentListener.startOrderPaymentProcess("Reservation Fee", "USD", "25", PaymentFragment.this, mDeal, ref_nameStr, totalguestcount, totalgrils, totalboys, reservationname, arrivalTimedate, phonenumber, mTotalBottleArList, 1, 4);
                    }

                }
            });
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskComplete(String result, int taskId) {
        try {
            // Only task 1 is handled. A result of "Exception" counts as failure; any other answer
            // is logged and its message shown.
            if (taskId == 1) {
                if (!result.equalsIgnoreCase("Exception")) {
                    System.out.println("result loung " + result);
                    System.out.println("result loung " + result);
                    // The reply is parsed as JSON and its "Message" field is shown, or an empty
                    // string if that field is absent; a reply that is not JSON throws
                    // JSONException, which is caught and logged.
                    ApplicationClass.alertWithOK(getActivity(), new JSONObject(result).optString("Message"));
                }
            }
        }catch (final Exception e1){
            Log.e(TAG,MODULE+" error :"+e1.toString());
        }
    }
}
