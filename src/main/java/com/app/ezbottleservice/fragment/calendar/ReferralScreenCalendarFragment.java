/*
 * Collects an optional referral name and passes it on to the calendar flow. Pressing continue
 * reads the text field and hands the text to addPaymentCalFragment on the shared
 * CalendarFragment.calendarFragment instance. The action bar reads Referral Screen while the view
 * exists and Confirm Reservation after the fragment is destroyed.
 */
package com.app.ezbottleservice.fragment.calendar;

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
import android.widget.TextView;

import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.CalendarFragment;

public class ReferralScreenCalendarFragment extends BaseContainerFragment {

	private static String TAG = ReferralScreenCalendarFragment.class
			.getSimpleName();
	private static String MODULE = "";
	TextView txt_referral_name;
	EditText edt_referral_name;
	Button btn_continue_referralscreen;
	/**
	 * Updated on each continue press; an empty field gives the empty string, never null.
	 */
	String ref_name = "";
	TextView txt_ref_prog;
	Typeface typeface;

	public static Fragment newInstance() {

		ReferralScreenCalendarFragment mFrgment = new ReferralScreenCalendarFragment();

		return mFrgment;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View mainView = null;
		MODULE = "onCreateView";
		Log.e(TAG, MODULE);
		try {
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(
					true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
					"Referral Screen");

			typeface = Typeface.createFromAsset(getActivity().getAssets(),
					"AVENIR LT 65 MEDIUM_0.TTF");
			// Inflated with no parent, so a failure in any later lookup leaves mainView non-null
			// but only partly set up, since the catch logs and returns it.
			mainView = inflater.inflate(R.layout.fragment_referral_screen,
					null);

			edt_referral_name = (EditText) mainView
					.findViewById(R.id.edt_referral_name);

			txt_referral_name = (TextView) mainView
					.findViewById(R.id.txt_referral_name);
			txt_referral_name.setTypeface(typeface);
			txt_ref_prog = (TextView) mainView.findViewById(R.id.txt_ref_prog);
			txt_ref_prog.setTypeface(typeface);

			btn_continue_referralscreen = (Button) mainView
					.findViewById(R.id.btn_continue_referralscreen);
			btn_continue_referralscreen.setTypeface(typeface);

			btn_continue_referralscreen.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// The text is read at click time, so whatever the user typed last is what gets
					// sent.
					ref_name = edt_referral_name.getText().toString();
					// CalendarFragment.calendarFragment must be set when the button is pressed;
					// the try in onCreateView does not cover this handler, because it runs later.
					CalendarFragment.calendarFragment.addPaymentCalFragment(ref_name);
				}
			});

		} catch (Exception e) {
			Log.e(TAG, MODULE + " error :" + e.toString());
		}

		return mainView;
	}

	/**
	 * Sets the title back for the confirm-reservation screen shown before this one.
	 */
	@Override
	public void onDestroy() {

		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(
				true);
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
				"Confirm Reservation");
		super.onDestroy();
	}

}
