/*
 * Runs the last screen of the photography booking flow. It shows a scrollable payment note and a
 * Continue button, and a click hands the photographer row, reservation details, referral name and
 * total to the hosting activity's PaymentPhotographyListener to start the payment. newInstance
 * disables the caller's layout. onDestroy enables it again and sets the action bar title back to
 * "Referral Screen", the screen shown before this one. onAttach must run before any click, because
 * it is where the listener is taken from the activity.
 */
package com.app.ezbottleservice.fragment.photography;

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
import com.app.ezbottleservice.listener.PaymentPhotographyListener;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.pojo.ResevationDetailsPOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.util.AppUtil;

/**
 * The fragment passes itself to the listener as the completion callback, so async results for the
 * payment come back through onTaskComplete.
 */
public class PaymentFragmentPhotography extends BaseContainerFragment implements AsyncTaskCompleteListener {
    private static String TAG = PaymentFragmentPhotography.class.getSimpleName();
    /**
     * Static, so every instance shares it; it holds the name of the step last logged and prefixes
     * error messages.
     */
    private static String MODULE = "";
    /**
     * Set in onAttach from the host activity; null until then.
     */
    PaymentPhotographyListener mPaymentListener;
    Typeface typeface;
    UserPojo userpojo;
    private LinearLayout linMainBottle;
    private GetPhotoByCityResPOJO.ResultObj result;
    private Button btnpayment;
    private ResevationDetailsPOJO resevationDetailsPOJO;
    private String ref_name;
    /**
     * Sent to the listener as text through string concatenation, so 150.0f becomes "150.0".
     */
    private float totalAmount;

    /**
     * Values are written straight into fields, not an arguments Bundle. The given layout is
     * disabled right away so the screen underneath takes no touches while this one is shown.
     */
    public static Fragment newInstance(String ref_name, GetPhotoByCityResPOJO.ResultObj result, ResevationDetailsPOJO
            resevationDetailsPOJO, LinearLayout linm, float totalAmount) {
        PaymentFragmentPhotography fragment = new PaymentFragmentPhotography();
        ApplicationClass.enableDisableViewGroup(linm, false);
        fragment.ref_name = ref_name;
        fragment.result = result;
        fragment.linMainBottle = linm;
        fragment.resevationDetailsPOJO = resevationDetailsPOJO;
        fragment.totalAmount = totalAmount;
        return fragment;
    }

    /**
     * Only when a layout was handed in does this undo what newInstance and onCreate did. It
     * re-enables the layout and restores the previous step's title in both the action bar and the
     * shared AppUtil.TAB1_NAME.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (linMainBottle != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Referral Screen");
            AppUtil.TAB1_NAME = "Referral Screen";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be an AppCompatActivity with a support action bar, or these casts
        // and calls throw.
        setHasOptionsMenu(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Payment");
        // The font is loaded here so it is ready before onCreateView calls InitUI.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        AppUtil.TAB1_NAME = "Payment";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // PaymentPhotographyListener.
        mPaymentListener = (PaymentPhotographyListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = null;
        MODULE = "onCreateView";
        Log.e(TAG, MODULE);
        // Any exception while inflating or binding is logged rather than thrown, so the method may
        // return null or a partly set-up view.
        try {
            mainView = inflater.inflate(R.layout.fragment_payment_photography, null);
            InitUI(mainView);
            userpojo = ApplicationClass.getPreferenceUserPOJO(getActivity());

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
        return mainView;
    }

    /*
    *
    * Initialization of Views
    * */
    private void InitUI(View mainview) {
        try {
            TextView txt_notepayment = (TextView) mainview.findViewById(R.id.txt_notepayment);
            txt_notepayment.setText(getActivity().getResources().getString(R.string
                    .txt_description_paymentscreenPhotography));
            txt_notepayment.setTypeface(typeface);
            txt_notepayment.setMovementMethod(new ScrollingMovementMethod());

            btnpayment = (Button) mainview.findViewById(R.id.btn_continue_payment);
            btnpayment.setTypeface(typeface);
            btnpayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("PaymentFragment.onCreateView(...).new OnClickListener() {...}.onClick()");
                    // The click is ignored when the photographer row or the reservation details
                    // are missing.
                    if (result == null || resevationDetailsPOJO == null) {
                        return;
                    }
                    float total = totalAmount;
                    // Passes a fixed item name, currency and amount string "25", then the booking
                    // fields. The full name is joined with one space, for example "Ann" and "Lee"
                    // give "Ann Lee". The final argument 1 matches the only task id onTaskComplete
                    // handles.
                    mPaymentListener.startOrderPaymentProcessphotography("Reservation Fee", "USD", "25",
                            PaymentFragmentPhotography.this, result.getPID(), ref_name, resevationDetailsPOJO
                                    .getDescription(), resevationDetailsPOJO.getMimimumHours(), "" + total,
                            resevationDetailsPOJO.getPhoneNumber(), resevationDetailsPOJO.getDate(),
                            resevationDetailsPOJO.getAddress(), resevationDetailsPOJO.getFirstName() + " " +
                                    resevationDetailsPOJO.getLastName(), resevationDetailsPOJO
                                    .getEmailAddress(), 1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskComplete(String result, int taskId) {
        try {
            switch (taskId) {

                case 1:
                    if (!result.equalsIgnoreCase("Exception")) {
                        System.out.println("result loung " + result);
                        System.out.println("result loung " + result);

                    }
                    break;


            }
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
    }
}
