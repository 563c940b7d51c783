/*
 * Runs the referral step between the reservation details and the payment screen. It shows a
 * referral name field, and Continue reads whatever text is there and passes it, with the
 * photographer row, reservation details, layout and total, to HomeFragment to open the payment
 * screen. newInstance disables the caller's layout. onDestroy enables it again and sets the title
 * to "Confirm Reservation", while the payment screen's onDestroy sets it back to "Referral
 * Screen".
 */
package com.app.ezbottleservice.fragment.photography;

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

public class ReferralScreenFragmentPhotography extends BaseContainerFragment {
    private static String TAG = ReferralScreenFragmentPhotography.class.getSimpleName();
    private static String MODULE = "";
    private LinearLayout linMainBottle;
    private GetPhotoByCityResPOJO.ResultObj result;
    EditText edt_referral_name;
    TextView txt_referral_name;
    TextView txt_ref_prog;
    Button btn_continue_referralscreen;

    private float totalAmount;
    private ResevationDetailsPOJO resevationDetailsPOJO;
    Typeface typeface;
    /**
     * Starts empty and is overwritten from the text field on each click.
     */
    String ref_name = "";

    /**
     * Leaves every field at its default; newInstance is what fills them.
     */
    public ReferralScreenFragmentPhotography() {
    }

    /**
     * Stores the booking state in fields and disables the given layout right away.
     */
    public static Fragment newInstance(GetPhotoByCityResPOJO.ResultObj result, ResevationDetailsPOJO
            resevationDetailsPOJO, LinearLayout linm, float totalAmount) {
        ReferralScreenFragmentPhotography fragment = new ReferralScreenFragmentPhotography();
        ApplicationClass.enableDisableViewGroup(linm, false);
        fragment.linMainBottle = linm;
        fragment.result = result;
        fragment.resevationDetailsPOJO = resevationDetailsPOJO;
        fragment.totalAmount = totalAmount;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only when a layout was given does this re-enable it and restore the previous step's
        // title in the action bar and AppUtil.TAB1_NAME.
        if (linMainBottle != null) {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Confirm Reservation");
            AppUtil.TAB1_NAME = "Confirm Reservation";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Referral Screen");
        AppUtil.TAB1_NAME = "Referral Screen";
        // Loaded here so the font is ready when onCreateView calls InitUI.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = null;
        MODULE = "onCreateView";
        Log.e(TAG, MODULE);
        try {
            mainView = inflater.inflate(R.layout.fragment_referral_screen, null);
            // Binding is skipped when inflation gives no view; exceptions are logged and the
            // method may return null.
            if (mainView != null) {
                InitUI(mainView);
            }

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
        return mainView;
    }

    /*
    *
    * Referral Screen
    * */
    private void InitUI(View mainview) {
        try {
            edt_referral_name = (EditText) mainview.findViewById(R.id.edt_referral_name);
            txt_referral_name = (TextView) mainview.findViewById(R.id.txt_referral_name);
            txt_referral_name.setTypeface(typeface);
            txt_ref_prog = (TextView) mainview.findViewById(R.id.txt_ref_prog);
            txt_ref_prog.setTypeface(typeface);
            btn_continue_referralscreen = (Button) mainview.findViewById(R.id.btn_continue_referralscreen);
            btn_continue_referralscreen.setTypeface(typeface);
            btn_continue_referralscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field gives "", which is passed on as is; nothing checks the
                    // referral name.
                    ref_name = edt_referral_name.getText().toString();
                    // Each click calls this again. The layout is passed on so the payment screen
                    // can disable it and re-enable it in its own onDestroy.
                    HomeFragment.homeFragment.addPaymentFragmentPhotography(ref_name, result, resevationDetailsPOJO,
                            linMainBottle, totalAmount);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
