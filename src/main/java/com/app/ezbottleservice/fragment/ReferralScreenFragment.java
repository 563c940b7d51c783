/*
 * Asks for an optional referral name and then opens the payment screen. On continue, the typed
 * text and this screen's root layout go to HomeFragment.homeFragment.addPaymentFragment, which
 * hands the layout to PaymentFragment so it can disable the layout and later enable it again.
 * onCreate sets the title and AppUtil.TAB1_NAME to "Referral Screen", and onDestroy sets both back
 * to "Confirm Reservation".
 */
package com.app.ezbottleservice.fragment;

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

import com.app.ezbottleservice.R;
import com.app.ezbottleservice.util.AppUtil;

public class ReferralScreenFragment extends BaseContainerFragment{
    private static String TAG = ReferralScreenFragment.class.getSimpleName();
    private static String MODULE = "";
    Typeface typeface;
    TextView txt_referral_name;
    TextView txt_ref_prog;
    EditText edt_referral_name;
    Button btn_continue_referralscreen;
    String ref_name="";
    private LinearLayout linmainReferal;
    /**
     * Returns a fragment with no fields set; linmainReferal is filled later from the inflated view
     * in InitUI.
     */
    public static Fragment newInstance(LinearLayout linm) {
        ReferralScreenFragment mFrgment=new ReferralScreenFragment();


        return mFrgment;
    }

    @Override
    public void onDestroy() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Confirm Reservation");
        AppUtil.TAB1_NAME = "Confirm Reservation";
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Referral Screen");
        AppUtil.TAB1_NAME = "Referral Screen";
        // Loaded here so InitUI, which runs later from onCreateView, can apply it to the labels
        // and button.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView=null;
        MODULE="onCreateView";
        Log.e(TAG,MODULE);
        try {
            mainView=inflater.inflate(R.layout.fragment_referral_screen, null);
            // InitUI runs only when inflation produced a view; otherwise null is returned.
            if (mainView!=null){
                InitUI(mainView);
            }
        }catch (final Exception e1){
            Log.e(TAG,MODULE+" error :"+e1.toString());
        }
        return mainView;
    }


    private void InitUI(View mainview) {
        try {
            linmainReferal=(LinearLayout)mainview.findViewById(R.id.linMain_referralScreen);
            edt_referral_name=(EditText)mainview.findViewById(R.id.edt_referral_name);
            txt_referral_name=(TextView)mainview.findViewById(R.id.txt_referral_name);
            txt_referral_name.setTypeface(typeface);
            txt_ref_prog=(TextView)mainview.findViewById(R.id.txt_ref_prog);
            txt_ref_prog.setTypeface(typeface);
            btn_continue_referralscreen=(Button)mainview.findViewById(R.id.btn_continue_referralscreen);
            btn_continue_referralscreen.setTypeface(typeface);
            btn_continue_referralscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read as typed; an empty field gives "", which PaymentFragment
                    // treats as no referral.
                    ref_name=edt_referral_name.getText().toString();
                    // Passes the root layout rather than the button, so PaymentFragment can
                    // disable and re-enable the whole screen.
                    HomeFragment.homeFragment.addPaymentFragment(ref_name,linmainReferal);
                }
            });
        }catch(Exception e)
        {
            e.printStackTrace();

        }
    }
}
