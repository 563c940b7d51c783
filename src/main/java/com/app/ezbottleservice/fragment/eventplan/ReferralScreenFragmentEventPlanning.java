/*
 * Asks for an optional referral name before payment. The selected event and the reservation
 * details that newInstance receives are passed through unchanged. When the continue button is
 * pressed, the typed name and both objects go to
 * HomeFragment.homeFragment.addPaymentFragmentEventPlanning along with the container layout. That
 * layout is disabled from newInstance until onDestroy re-enables it and restores the "Confirm
 * Reservation" title of the screen before it.
 */
package com.app.ezbottleservice.fragment.eventplan;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.pojo.ResevationDetailsPOJO;
import com.app.ezbottleservice.util.AppUtil;

public class ReferralScreenFragmentEventPlanning extends
        BaseContainerFragment {
    private static String TAG = ReferralScreenFragmentEventPlanning.class
            .getSimpleName();
    private static String MODULE = "";
    private LinearLayout linMainBottle;
    Typeface typeface;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them. A
     * fragment re-created that way has no event, details or layout set.
     */
    public ReferralScreenFragmentEventPlanning() {

    }

    /**
     * The container is disabled before the fragment is shown so that only this screen takes input.
     * The event and details are held only to be passed on to the payment step.
     */
    public static Fragment newInstance(GetPhotoByCityResPOJO.ResultObj resultObj,
                                       ResevationDetailsPOJO resevationDetailsPOJO, LinearLayout linMainBottle) {
        ReferralScreenFragmentEventPlanning fragment = new ReferralScreenFragmentEventPlanning();
        ApplicationClass.enableDisableViewGroup(linMainBottle, false);
        fragment.linMainBottle = linMainBottle;
        fragment.result = resultObj;
        fragment.resevationDetailsPOJO = resevationDetailsPOJO;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a fragment that was given a container re-enables it and puts back the previous
        // screen's title.
        if (linMainBottle != null) {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setTitle("Confirm Reservation");
            AppUtil.TAB1_NAME = "Confirm Reservation";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
                "Referral Screen");
        AppUtil.TAB1_NAME = "Referral Screen";

        // The font is loaded in onCreate so that it is ready when onCreateView calls InitUI to
        // style the labels and the button.
        typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "AVENIR LT 65 MEDIUM_0.TTF");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View mainView = null;
        MODULE = "onCreateView";
        Log.e(TAG, MODULE);
        // If inflating or set-up fails, the error is logged and a null view is returned.
        try {

            mainView = inflater.inflate(R.layout.fragment_referral_screen,
                    null);

            if (mainView != null) {
                InitUI(mainView);

            }

        } catch (Exception e1) {
            Log.e(TAG, MODULE + " error :" + e1.toString());
        }

        return mainView;
    }

    EditText edt_referral_name;
    TextView txt_referral_name, txt_ref_prog;
    Button btn_continue_referralscreen;
    /**
     * Holds the text read when continue is pressed.
     */
    String ref_name = "";

    private void InitUI(View mainview) {

        try {
            edt_referral_name = (EditText) mainview
                    .findViewById(R.id.edt_referral_name);
            txt_referral_name = (TextView) mainview
                    .findViewById(R.id.txt_referral_name);
            txt_referral_name.setTypeface(typeface);
            txt_ref_prog = (TextView) mainview.findViewById(R.id.txt_ref_prog);
            txt_ref_prog.setTypeface(typeface);
            btn_continue_referralscreen = (Button) mainview
                    .findViewById(R.id.btn_continue_referralscreen);
            btn_continue_referralscreen.setTypeface(typeface);

            btn_continue_referralscreen
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {

                            // No check is made here, so an empty field passes an empty name to the
                            // payment step.
                            ref_name = edt_referral_name.getText().toString();

                            HomeFragment.homeFragment
                                    .addPaymentFragmentEventPlanning(ref_name,
                                            result, resevationDetailsPOJO,
                                            linMainBottle);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both fields are set only by newInstance and are read by the continue button's listener.
     */
    private GetPhotoByCityResPOJO.ResultObj result;
    private ResevationDetailsPOJO resevationDetailsPOJO;
}
