/*
 * Offers a two-button choice between private event space and event planning, and hands either
 * choice to the home fragment together with the container it received. While it is shown, the
 * container is disabled and the action-bar title is "Event Planning". onDestroy re-enables the
 * container and sets the title and tab name back to "Reserve Tonight".
 */
package com.app.ezbottleservice.fragment.eventplan;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.BottleServiceFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.util.AppUtil;

public class SubEventPlanningFragment extends BaseContainerFragment implements View.OnClickListener
{
    private static String TAG = BottleServiceFragment.class.getSimpleName();
    private static String MODULE = "";

    private Context         mCotext;
    /**
     * Container disabled by newInstance and re-enabled in onDestroy; it is also passed on to
     * whichever screen a button opens.
     */
    private FrameLayout    linMainBottle;
    Typeface typeface;
    
    public static Fragment newInstance(FrameLayout linm)
    {
        SubEventPlanningFragment fragment = new SubEventPlanningFragment();
        // The lock starts at creation, before the fragment is attached, and lasts until onDestroy.
        ApplicationClass.enableDisableViewGroup(linm, false);
        fragment.linMainBottle = linm;
        return fragment;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Without a container from newInstance, onDestroy neither re-enables anything nor restores
        // the title.
        if (linMainBottle != null)
        {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reserve Tonight");
            AppUtil.TAB1_NAME = "Reserve Tonight";
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mCotext = getActivity();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Event Planning");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        // Keeps the shared tab name matching the title just set.
        AppUtil.TAB1_NAME = "Event Planning";
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        typeface = Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(R.layout.fragment_subevent_planning, null);
        if (viewMain != null)
        {
            InitUI(viewMain);
        }
        return viewMain;
    }
    
    private void InitUI(View viewMain)
    {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);
        try
        {
            // This fragment listens to both buttons itself; onClick tells them apart by view id.
            viewMain.findViewById(R.id.btn_PrivateEventSpace).setOnClickListener(this);
            viewMain.findViewById(R.id.btn_EventPlanning).setOnClickListener(this);
        }
        catch (Exception e)
        {
            // If the first button is missing from the layout, the exception stops the second
            // listener from being attached, and it is only logged.
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Both buttons open an introduction screen, each a different one, and pass the same
            // container so the next screen can keep managing it.
            case R.id.btn_PrivateEventSpace:
                HomeFragment.homeFragment.addIntroducationEventPlanningFragment(linMainBottle);
                break;
            case R.id.btn_EventPlanning:
                HomeFragment.homeFragment.addIntroducationEventPlanningFragment2(linMainBottle);
                break;

            default:
                break;
        }
    }
}
