/*
 * Shows the fixed introduction text of the event planning flow in a custom font, with a single
 * continue button. newInstance passes the hosting container to
 * ApplicationClass.enableDisableViewGroup with false and keeps it. onDestroy passes the same
 * container back with true and sets the action bar title and AppUtil.TAB1_NAME to "Event
 * Planning". Pressing continue hands that container to the static HomeFragment instance for the
 * city selection step.
 */
package com.app.ezbottleservice.fragment.eventplan2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.BottleServiceFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.util.AppUtil;

public class IntroducationEventPlanningFragment2 extends BaseContainerFragment implements View.OnClickListener {

    private static String TAG = BottleServiceFragment.class.getSimpleName();
    private static String MODULE = "";
    private Context mCotext;
    private LinearLayout linmainIntroducation;
    private FrameLayout linMainBottle;
    private Button btnContinue;
    private TextView txtIntro,txt_inviteCode;
    private final String text="Whether you're planning a private party or corporate event, Velvet Evening provides event planning services including our event planner and a list of venue spaces available for your event.";
    Typeface typeface;

    /**
     * The container is kept in a plain field, not in the fragment arguments, so only an instance
     * built here has it; a fragment rebuilt through the default constructor has a null
     * linMainBottle, and onDestroy then skips its restore step.
     */
    public static Fragment newInstance(FrameLayout linm) {
        IntroducationEventPlanningFragment2 fragment = new IntroducationEventPlanningFragment2();
        ApplicationClass.enableDisableViewGroup(linm, false);
        fragment.linMainBottle = linm;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (linMainBottle != null) {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Event Planning");
            AppUtil.TAB1_NAME="Event Planning";
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is stored because onCreateView needs a context to load the font, and
        // onCreate always runs before it; the casts assume an AppCompatActivity host with a
        // support action bar.
        mCotext = getActivity();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Introducation");
        AppUtil.TAB1_NAME="Introducation";
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before InitUI runs because InitUI applies it to the intro text.
        typeface = Typeface.createFromAsset(mCotext.getAssets(),"AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(R.layout.fragment_introduction, null);

        if (viewMain != null) {
            InitUI(viewMain);
        }

        return viewMain;
    }

    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);
        try {
            txt_inviteCode = (TextView) viewMain.findViewById(R.id.txtBtn_inviteCode);
            txt_inviteCode.setVisibility(View.GONE);
            btnContinue = (Button) viewMain.findViewById(R.id.btn_continue_introducation);
            btnContinue.setOnClickListener(this);

            txtIntro= (TextView) viewMain.findViewById(R.id.txtIntroducation);
            txtIntro.setText(text);
            txtIntro.setTypeface(typeface);

            linmainIntroducation= (LinearLayout) viewMain.findViewById(R.id.linMainIntroducation);

        } catch (Exception e) {
            // Any failed lookup or cast is only logged, so a layout missing one of these ids
            // leaves the screen partly set up instead of crashing.
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.btn_continue_introducation:
                // HomeFragment.homeFragment must already be set, or this throws a
                // NullPointerException.
                HomeFragment.homeFragment.addChooseCityEventPlanningFragment2(linMainBottle);
                break;
            default:
                break;
        }

    }
}
