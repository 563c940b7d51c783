/*
 * Shows a fixed introduction text for a photography service, with one continue button that opens
 * the next screen. newInstance disables the views inside the layout it is given. onDestroy enables
 * them again and restores both the action bar title and the static AppUtil.TAB1_NAME. onCreate
 * must run before onCreateView, because it stores the activity context that onCreateView needs to
 * load the font asset. InitUI then binds the views and applies that font.
 */
package com.app.ezbottleservice.fragment.photography;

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

public class IntroducationPhotographyFragment extends BaseContainerFragment implements View.OnClickListener{

	private static String TAG = BottleServiceFragment.class.getSimpleName();
	/**
	 * Static, so it is shared by every instance; InitUI overwrites it before logging.
	 */
	private static String MODULE = "";
	private Context mCotext;
	
	/**
	 * Set only through newInstance; if the fragment is built any other way it stays null and
	 * onDestroy skips the restore.
	 */
	private FrameLayout linMainBottle;
	private final String text =  "For over a decade, we have been proudly providing our professional photography services for all special events and occasions. Expect vibrant, colorful, and clear photos with Velvet Hours! Browse through a collection of photos from our gallery. Fill out the photography request form and a Velvet Hours host will contact you within 24 hours regarding your reservation. We guarantee the quality of our work!\n\nPhotography package includes:\n"
			+" \u2022 An onsite professional photographer dressed in formal attire\n"
			+" \u2022 A private online viewing gallery personalized to your event\n"
			+" \u2022 A disc copy of all photos taken during your event\n"
			+" \u2022 Depending on service package, the average turnaround time is 48 hours"
			+"\n\nPayment: Once your reservation has been approved, 50% of the total amount will be due. The remaining balance will be due when you receive your disc of photos. Payments can be made in form of a check or credit card.";
    
	Typeface typeface;
	private TextView txtInviteCode,txtIntro;
	private Button btnContinue;
	private LinearLayout linmainIntroducation;
	
	/**
	 * Disables linm as soon as the fragment is created, before it is attached; onDestroy undoes
	 * this.
	 */
	public static Fragment newInstance(FrameLayout linm) {
		IntroducationPhotographyFragment f = new IntroducationPhotographyFragment();
		ApplicationClass.enableDisableViewGroup(linm, false);
		f.linMainBottle = linm;
		
		return f;
	}

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// The action bar title and TAB1_NAME are restored together with the views, so they change
    	// only when newInstance supplied a layout.
    	if (linMainBottle!=null) {
    		ApplicationClass.enableDisableViewGroup(linMainBottle, true);
    		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Velvet Hours");
    		AppUtil.TAB1_NAME ="Velvet Hours";
		}
    	
    }
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured here because onCreateView reads assets through it, before InitUI runs.
		mCotext = getActivity();
		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Introducation");
		AppUtil.TAB1_NAME = "Introducation";
		((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
	}
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
		// Loaded before InitUI, which applies it to the introduction text.
		typeface = Typeface.createFromAsset(mCotext.getAssets(),
				"AVENIR LT 65 MEDIUM_0.TTF");
    	// Inflated with no parent; the framework attaches the returned view.
    	View viewMain = inflater.inflate(R.layout.fragment_introduction, null);
    	
    	if(viewMain!=null){
    		InitUI(viewMain);
    	}
    	
    	return viewMain;
	}
    
    /***
	 * Component initialise
	 * **/
	private void InitUI(View viewMain) {
    	MODULE ="InitUI";
		Log.i(TAG, MODULE);
		// A failed lookup skips every later step but is only logged, so the fragment still returns
		// its view.
		try {
			btnContinue = (Button) viewMain.findViewById(R.id.btn_continue_introducation);
			btnContinue.setOnClickListener(this);
			txtIntro = (TextView) viewMain.findViewById(R.id.txtIntroducation);
			txtIntro.setText(text);
			txtIntro.setTypeface(typeface);
			txtInviteCode = (TextView) viewMain.findViewById(R.id.txtBtn_inviteCode);
			txtInviteCode.setVisibility(View.GONE);
			// Kept for onClick, which hands it to the next screen.
			linmainIntroducation = (LinearLayout) viewMain.findViewById(R.id.linMainIntroducation);
		} catch (Exception e) {
			Log.e(TAG,MODULE+" error "+e.toString());
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_continue_introducation:
			// Passes this screen's layout through HomeFragment's static instance; if InitUI failed
			// before the lookup, null is passed.
			HomeFragment.homeFragment.addChooseCityPhotographyFragment(linmainIntroducation);
			break;

		default:
			break;
		}
	}
}
