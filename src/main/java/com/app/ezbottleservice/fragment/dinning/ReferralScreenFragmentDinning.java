/*
 * Collects an optional referral name for a dining reservation and passes the reservation on to the
 * payment step. newInstance disables the caller's container (linMainBottle) and stores the shared
 * DinningExtraPOJO; onDestroy re-enables that container and sets the action bar title back to
 * "Confirm Reservation". onCreate loads the typeface before onCreateView inflates the layout and
 * InitUI wires the views. The Continue button writes the text into the same DinningExtraPOJO and
 * calls HomeFragment.homeFragment to add the payment fragment.
 */
package com.app.ezbottleservice.fragment.dinning;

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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.util.AppUtil;

public class ReferralScreenFragmentDinning extends BaseContainerFragment {
    TextView txt_referral_name, txt_ref_prog;
    EditText edt_referral_name;
    Button btn_continue_referralscreen;
    /**
     * Reservation object handed along from the previous step. It is changed in place, and the same
     * instance goes on to the payment step.
     */
    private DinningExtraPOJO result;
    Typeface typeface;
    /**
     * Container that newInstance disables while this screen is up. A null value makes onDestroy
     * skip both the re-enable and the title reset.
     */
    private FrameLayout linMainBottle;
    private static String TAG = ReferralScreenFragmentDinning.class
            .getSimpleName();
    private static String MODULE = "";
    /**
     * Copy of the referral text, captured when Continue is tapped.
     */
    String ref_name = "";

    /**
     * The container is disabled as soon as this is called, before the fragment is attached. It is
     * turned back on only in onDestroy, so each call should lead to the fragment actually being
     * shown. Both fields are set directly rather than through an arguments Bundle, so they exist
     * only on this instance.
     */
    public static Fragment newInstance(FrameLayout linMainBottle,
                                       DinningExtraPOJO dinningExtraPOJO) {
        ReferralScreenFragmentDinning fr=new ReferralScreenFragmentDinning();
        ApplicationClass.enableDisableViewGroup(linMainBottle, false);
        fr.linMainBottle = linMainBottle;
        fr.result = dinningExtraPOJO;
        return fr;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are set together in newInstance, so this test also tells whether the
        // fragment was built through it.
        if (linMainBottle != null) {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
                    "Confirm Reservation");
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
        // Records the current screen title in the shared static that each dining step overwrites
        // in its own lifecycle callbacks.
        AppUtil.TAB1_NAME = "Referral Screen";

        // onCreate runs before onCreateView, so the typeface is ready when InitUI applies it to
        // the text views and the button.
        typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "AVENIR LT 65 MEDIUM_0.TTF");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
        View mainView = null;
        MODULE = "onCreateView";
        Log.e(TAG, MODULE);
        try {

            // Inflating with a null parent means the layout root's own layout parameters are not
            // resolved against the container.
            mainView = inflater.inflate(R.layout.fragment_referral_screen, null);
            if (mainView != null) {
                InitUI(mainView);
            }
        } catch (Exception e1) {
            // An exception from inflation or InitUI is only logged, and a null view is returned.
            Log.e(TAG, MODULE + " error :" + e1.toString());
        }
        return mainView;
    }

    private void InitUI(View mainview) {
        try {
            edt_referral_name = (EditText) mainview
                    .findViewById(R.id.edt_referral_name);
            txt_referral_name = (TextView) mainview
                    .findViewById(R.id.txt_referral_name);
            txt_referral_name.setTypeface(typeface);
            txt_ref_prog = (TextView) mainview
                    .findViewById(R.id.txt_ref_prog);
            txt_ref_prog.setTypeface(typeface);

            btn_continue_referralscreen = (Button) mainview
                    .findViewById(R.id.btn_continue_referralscreen);
            btn_continue_referralscreen.setTypeface(typeface);

            btn_continue_referralscreen
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empty text is accepted and nothing is trimmed, so the referral name
                            // can be an empty string.
                            ref_name = edt_referral_name.getText().toString();
                            result.setReferralName(edt_referral_name.getText().toString());
                            // Hands the updated reservation and the same container to the payment
                            // step. This fragment does not enable the container itself.
                            HomeFragment.homeFragment.addPaymentFragmentDinning(result, linMainBottle);
                        }
                    });
        } catch (Exception e) {
            // If a view lookup fails, setTypeface throws before the listener is set, so the button
            // is left without a click action.
            e.printStackTrace();
        }
    }
}
