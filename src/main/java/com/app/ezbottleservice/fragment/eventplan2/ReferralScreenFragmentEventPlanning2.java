/*
 * Collects a referral name and, when continue is tapped, passes it to
 * HomeFragment.homeFragment.addPaymentFragmentEventPlanning2 along with the venue, reservation
 * details and event owner received in newInstance. While shown, linMainBottle is disabled; on
 * destroy it is re-enabled and the action bar title and AppUtil.TAB1_NAME are reset to "Confirm
 * Reservation". onCreate sets the "Referral Screen" title and loads the font that InitUI applies
 * to the two labels and the button.
 */
package com.app.ezbottleservice.fragment.eventplan2;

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
import com.app.ezbottleservice.pojo.EventOwnerPOJO;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.pojo.ResevationDetailsPOJO;
import com.app.ezbottleservice.util.AppUtil;

public class ReferralScreenFragmentEventPlanning2 extends BaseContainerFragment 
{
	private static String TAG = ReferralScreenFragmentEventPlanning2.class.getSimpleName();
	private static String MODULE = "";
	Typeface typeface;
	Button btn_continue_referralscreen;
	EditText edt_referral_name;
	TextView txt_referral_name,txt_ref_prog;
	private LinearLayout linMainBottle;
	/**
	 * Starts empty and is overwritten with the field's text on each tap, so an empty field sends
	 * an empty name.
	 */
	String ref_name ="";
	private GetPhotoByCityResPOJO.ResultObj result;
	private ResevationDetailsPOJO resevationDetailsPOJO;
	private EventOwnerPOJO eventOwnerPojo;

	/**
	 * The venue, reservation and owner are stored only to be forwarded; the caller's group is
	 * disabled here and re-enabled in onDestroy.
	 */
	public static Fragment newInstance(GetPhotoByCityResPOJO.ResultObj result,ResevationDetailsPOJO resevationDetailsPOJO, LinearLayout linMainBottle,EventOwnerPOJO eventOwnerPojo)
	{
		ReferralScreenFragmentEventPlanning2 fragment = new ReferralScreenFragmentEventPlanning2();
		ApplicationClass.enableDisableViewGroup(linMainBottle,false);
		fragment.linMainBottle = linMainBottle;
		fragment.result = result;
		fragment.resevationDetailsPOJO = resevationDetailsPOJO;
		fragment.eventOwnerPojo = eventOwnerPojo;
		return fragment;
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// Only a non-null group triggers the restore of the earlier screen's title.
		if(linMainBottle != null)
		{
			ApplicationClass.enableDisableViewGroup(linMainBottle,true);	
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Confirm Reservation");
			AppUtil.TAB1_NAME = "Confirm Reservation";
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Referral Screen");
		// Loaded before onCreateView runs, so InitUI can apply it.
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
		AppUtil.TAB1_NAME = "Referral Screen";
	}

	/** 
	 * It  initialize the screen & ui with care from scratch.
	 * */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View mainView = null;
		MODULE="onCreateView";
		Log.e(TAG, MODULE);
		try 
		{
			// If inflation throws, the error is only logged and null is returned as the view.
			mainView = inflater.inflate(R.layout.fragment_referral_screen, null);

			if(mainView != null)
			{
				InitUI(mainView);
			}
		} 
		catch (Exception e1) 
		{
			Log.e(TAG, MODULE + " error :"+ e1.toString());
		}
		return mainView;
	}


	/*
	 * @scope: init UI all resource use in appliction
	 */
	private void InitUI(View mainview) 
	{
		try
		{
			// The EditText gets no font; only the two labels and the button do.
			edt_referral_name =(EditText)mainview.findViewById(R.id.edt_referral_name);
			
			txt_referral_name = (TextView)mainview.findViewById(R.id.txt_referral_name);
			txt_referral_name.setTypeface(typeface);
			
			txt_ref_prog = (TextView)mainview.findViewById(R.id.txt_ref_prog);
			txt_ref_prog.setTypeface(typeface);
			
			btn_continue_referralscreen =(Button)mainview.findViewById(R.id.btn_continue_referralscreen);
			btn_continue_referralscreen.setTypeface(typeface);
			
			btn_continue_referralscreen.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0)
				{
					// Read at tap time rather than in InitUI, so the most recently typed name is
					// the one sent on.
					ref_name = edt_referral_name.getText().toString();

					HomeFragment.homeFragment.addPaymentFragmentEventPlanning2(ref_name,result,resevationDetailsPOJO,linMainBottle,eventOwnerPojo);
				}
			});
		} 
		catch (Exception e) 
		{
			// Any setup error, such as a null view from a missing id, is printed, and the steps
			// after it do not run, which can leave the button without a listener.
			e.printStackTrace();
		}
	}	
}
