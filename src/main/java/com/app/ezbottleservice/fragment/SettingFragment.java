/*
 * Builds the settings screen inside the Options tab: four buttons for changing the password,
 * terms, sign-out and profile, all in the same asset font. Terms and profile are handed to
 * OptionFragment.opFrag. Password change opens ChangePswActivity unless the stored signup type is
 * "0" or "1". Sign-out asks for confirmation before clearing the stored user and returning to
 * MainLogin. newInstance passes the given frame layout to enableDisableViewGroup with false and
 * keeps it, and onDestroy passes it back with true and resets the action bar, so that restore
 * happens only when the fragment is created through newInstance.
 */
package com.app.ezbottleservice.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.ChangePswActivity;
import com.app.ezbottleservice.MainLogin;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.util.AppUtil;
import com.facebook.Session;

public class SettingFragment extends BaseContainerFragment{
	View viewMain;
	Button button_changePsw;
	Typeface typeface;
	/**
	 * Layout handed to newInstance; stays null when the fragment is built any other way, which
	 * makes onDestroy skip its restore.
	 */
	private FrameLayout framelayoutforEnableDisable;
	private int parentId=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setHasOptionsMenu(false);
		// Settings is in the Options tab, so it names that tab.
		AppUtil.TAB5_NAME="Settings";
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The typeface is read from assets again on each onCreateView and shared by all four
		// buttons.
		typeface=Typeface.createFromAsset(getActivity().getAssets(),"AVENIR LT 65 MEDIUM_0.TTF");
		viewMain=inflater.inflate(R.layout.fragment_setting, null);
	
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Settings");
		
	    button_changePsw=(Button)viewMain.findViewById(R.id.button_changePsw);
	    button_changePsw.setTypeface(typeface);
		button_changePsw.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.e(getClass().getSimpleName(), " changepwd click"); 
				try
				{
					Log.e(getClass().getSimpleName(), " LOGIN_FB_SIGNUP_TYPE  "+ ApplicationClass.LOGIN_FB_SIGNUP_TYPE);
					Log.e(getClass().getSimpleName(), " changepwd click "+ApplicationClass.getPreferenceUserPOJO(getActivity()).getSocialID()); 
					
					// Signup types "1" and "0" only get an alert, and any other value opens
					// ChangePswActivity. A null type throws here and is only logged by the catch
					// below.
					if(ApplicationClass.LOGIN_FB_SIGNUP_TYPE.equalsIgnoreCase("1") || ApplicationClass.LOGIN_FB_SIGNUP_TYPE.equalsIgnoreCase("0") )
					{
							Log.e(getClass().getSimpleName(), " isLoginFromFb click "+ApplicationClass.getPreferenceUserPOJO(getActivity()).getSocialID()); 
							ApplicationClass.alertWithOK(getActivity(), "This feature are not available");
					}
					else
					{
						startActivity(new Intent(getActivity(),ChangePswActivity.class));
					}
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					Log.e(getClass().getSimpleName(), " changepwd click"+e.toString()); 
				}
			}
		});
		
        Button button_terms=(Button)viewMain.findViewById(R.id.button_terms);
        button_terms.setTypeface(typeface);
		button_terms.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OptionFragment.opFrag.addTermsFragment();
			}
		});
		
		Button button_signOut=(Button)viewMain.findViewById(R.id.button_signOut);
		button_signOut.setTypeface(typeface);
		button_signOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
				alert.setTitle("Reserve Tonight");
				alert.setMessage("Are you sure want to logout?");
				alert.setNegativeButton("No",null);
				
				alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) 
				    {
				    	// The null user is saved before the Facebook session is closed, so the
				    	// stored user is replaced even if closing the session fails.
				    	ApplicationClass.savePreferenceUSERPOJO(null, getActivity());
				    	
				    	try
				    	{
				    		// getActiveSession returns null when no session is open; the resulting
				    		// exception is swallowed so logout still finishes this activity and
				    		// opens MainLogin.
				    		Session.getActiveSession().closeAndClearTokenInformation();
				    	}
				    	catch (NullPointerException nue) 
						{
				    		
				    	}
						catch (Exception e) 
						{
						}
				    	
				    	getActivity().finish();
				    	startActivity(new Intent(getActivity(),MainLogin.class));	
				    }
				});
				alert.create().show();
			}
		});
		
		Button btnprofile=(Button)viewMain.findViewById(R.id.button_myprofile);
		btnprofile.setTypeface(typeface);
		btnprofile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try
				{
					OptionFragment.opFrag.addProfileFragment();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});
		
		
		return viewMain;
	}
    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
    }
    

	public static Fragment newInstance(FrameLayout framelayoutforEnableDisable, int parentId) 
	{
		SettingFragment mFrgment=new SettingFragment();
		// Called at creation, before the fragment is attached, so the change to the layout starts
		// as soon as the fragment is built, not when it is first shown.
		ApplicationClass.enableDisableViewGroup(framelayoutforEnableDisable, false);
		mFrgment.framelayoutforEnableDisable=framelayoutforEnableDisable;
		 mFrgment.parentId=parentId;
		return mFrgment;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Only a fragment made through newInstance holds the layout, so only then is it passed
		// back with true and the action bar set back to the Options title without the up arrow.
		if(framelayoutforEnableDisable!=null)
		{
			ApplicationClass.enableDisableViewGroup(framelayoutforEnableDisable, true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Options");
		}
	}
	
}
