/*
 * Shows the introduction screen that opens the event-planning flow. newInstance disables the host
 * FrameLayout and keeps it. onCreate sets the action bar title and AppUtil.TAB1_NAME to
 * "Introducation". onCreateView loads the font, inflates the layout and calls InitUI, which hides
 * the invite-code view, sets the intro text with that font and wires the continue button to this
 * fragment's onClick. Continuing hands the container to HomeFragment's choose-city step, and
 * onDestroy re-enables the container and sets the title back to "Event Planning".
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

public class IntroducationEventPlanningFragment extends BaseContainerFragment implements View.OnClickListener{
	
	private static String TAG = BottleServiceFragment.class.getSimpleName();
	private static String MODULE = "";
	Typeface typeface;
	private Context mCotext;
	private FrameLayout linMainBottle;
	private LinearLayout linmainIntroducation;
	private TextView txtIntro,txt_inviteCode;
	private Button btnContinue;
	
	/**
	 * A fixed introduction paragraph that InitUI places in txtIntro.
	 */
	private final String text = "Whether you're planning a private party or corporate event, Velvet Evenings provides event planning services including our event planner and a list of venue spaces available for your event.";
	
	public static Fragment newInstance(FrameLayout linm) {
		IntroducationEventPlanningFragment fragment = new IntroducationEventPlanningFragment();
		// The container is disabled before attachment; onDestroy re-enables it only if it was
		// non-null.
		ApplicationClass.enableDisableViewGroup(linm, false);
		fragment.linMainBottle = linm;
		return fragment;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (linMainBottle!=null) {
			ApplicationClass.enableDisableViewGroup(linMainBottle, true);
			((AppCompatActivity) getActivity()).getSupportActionBar()
			.setDisplayHomeAsUpEnabled(true);
			((AppCompatActivity) getActivity()).getSupportActionBar()
			.setTitle("Event Planning");
			
			AppUtil.TAB1_NAME = "Event Planning";
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so that onCreateView can reach the assets, which means onCreate must run first.
		mCotext = getActivity();
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Introducation");
		AppUtil.TAB1_NAME="Introducation";
		((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Loaded before InitUI runs, because InitUI applies it to the intro text.
		typeface = Typeface.createFromAsset(mCotext.getAssets(),
				"AVENIR LT 65 MEDIUM_0.TTF");
		View viewMain = inflater.inflate(R.layout.fragment_introduction, null);

		if (viewMain != null) {
			InitUI(viewMain);
		}

		return viewMain;
	}

	private void InitUI(View viewMain) {
		MODULE = "InitUI";
		Log.i(TAG, MODULE);

		// Failures are only logged, with no stack trace, and every later view lookup is skipped.
		try {
			txt_inviteCode = (TextView) viewMain.findViewById(R.id.txtBtn_inviteCode);
			// The shared introduction layout has an invite-code view, and this flow hides it.
			txt_inviteCode.setVisibility(View.GONE);
			btnContinue = (Button) viewMain.findViewById(R.id.btn_continue_introducation);
			// The fragment itself is the listener; onClick dispatches by view id.
			btnContinue.setOnClickListener(this);
			
			txtIntro = (TextView) viewMain.findViewById(R.id.txtIntroducation);
			txtIntro.setText(text);
			

			txtIntro.setTypeface(typeface);
			
			linmainIntroducation = (LinearLayout) viewMain.findViewById(R.id.linMainIntroducation);
			

			
		} catch (Exception e) {
			Log.e(TAG, MODULE + " error " + e.toString());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_continue_introducation:
			// Passes the same container on to the next step through the static
			// HomeFragment.homeFragment.
			HomeFragment.homeFragment
			.addChooseCityEventPlanningFragment(linMainBottle);
			break;
		default:
			break;
		}
		
	}

}
