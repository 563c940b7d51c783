/*
 * Shows the confirmation step of an event-planning reservation and passes it on to the referral
 * step. newInstance takes the chosen provider result, the reservation details and the host
 * container, and disables that container at once. onCreate sets the action bar title and
 * AppUtil.TAB1_NAME, then onCreateView inflates the layout and InitUI fills in the company name,
 * formatted date, rate and total. The confirm button hands the same three objects to
 * HomeFragment's referral step, and onDestroy re-enables the container and restores the
 * "Reservation Details" title.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.pojo.ResevationDetailsPOJO;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;

public class ConfirmReservationEventPlanningFragment extends BaseContainerFragment implements
		View.OnClickListener {

	private static String TAG = "ConfirmReservationPhotographyFragment";
	private static String MODULE = "";
	Typeface typeface;
	private Context mCotext;
	String time_selected;
	private LinearLayout linMainBottle;
	int hour;
	int minute;
	
	private ResevationDetailsPOJO resevationDetailsPOJO;
	private GetPhotoByCityResPOJO.ResultObj result;

	/**
	 * Disables linMainBottle through ApplicationClass.enableDisableViewGroup as soon as the
	 * instance is built, before it is attached; onDestroy makes the matching call with true, so
	 * the container stays disabled for as long as this fragment lives.
	 */
	public static Fragment newInstance(GetPhotoByCityResPOJO.ResultObj result,ResevationDetailsPOJO resevationDetailsPOJO,
			LinearLayout linMainBottle) {
		ConfirmReservationEventPlanningFragment fragment = new ConfirmReservationEventPlanningFragment();
		ApplicationClass.enableDisableViewGroup(linMainBottle, false);
		fragment.linMainBottle = linMainBottle;
		fragment.result=result;
		fragment.resevationDetailsPOJO=resevationDetailsPOJO;

		return fragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The restore only runs when a container was supplied; the title and TAB1_NAME go back to
		// those of the previous step.
		if (linMainBottle != null) {
			ApplicationClass.enableDisableViewGroup(linMainBottle, true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reservation Details");
			AppUtil.TAB1_NAME="Reservation Details";
		}
	}

	/**
	 * Needs an attached AppCompatActivity with a support action bar, because getSupportActionBar()
	 * returns null without one and the calls below would throw.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached here because onCreateView uses it to load the font asset.
		mCotext = getActivity();
		AppUtil.TAB1_NAME="Confirm Reservation";
		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Confirm Reservation");		
		((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
 

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		typeface = Typeface.createFromAsset(mCotext.getAssets(),
				"AVENIR LT 65 MEDIUM_0.TTF");
		// Inflated with a null parent, so layout parameters on the XML root are not resolved
		// against the container.
		View viewMain = inflater.inflate(
				R.layout.fragment_confirm_reservation_photography, null);

		if (viewMain != null) {
			InitUI(viewMain);
		}

		return viewMain;
	}

	private void InitUI(View viewMain) {
		MODULE = "InitUI";
		Log.i(TAG, MODULE);

		// Any exception below is logged and swallowed, and every step after it is skipped; for
		// example, a rate that cannot be parsed leaves the confirm button without a listener and
		// the location row still visible.
		try {
			
			((TextView) viewMain.findViewById(R.id.txt_description_detailvenue))
			.setText("Package Price");
			TextView txt_date = (TextView) viewMain
					.findViewById(R.id.txt_date_detailvenue);
			TextView txt_rateperhour = (TextView) viewMain
					.findViewById(R.id.txt_description_detail_detailvenue);
			
			Button txt_total = (Button) viewMain
					.findViewById(R.id.btn_event_info_detailvenue_total);
			
		
			TextView txt_title_detailvenue=(TextView) viewMain.findViewById(R.id.txt_title_detailvenue);
			// The "" + concatenation shows a null company name as the text "null" instead of
			// throwing.
			txt_title_detailvenue.setText(""+result.getCompanyName());
			
				// The reservation date string is reformatted by ConstUtil before it is shown.
				String DateToStr = ConstUtil.getConvertStringToDateForPhotography(resevationDetailsPOJO.getDate());		
				System.out.println(DateToStr);
				txt_date.setText(DateToStr);

			
				txt_rateperhour.setText("$"+result.getRate());
				int hour=1;
				// The rate is turned into text first, so it parses whatever getRate returns; with
				// hour fixed at 1, a rate whose text is "40" shows "$40" and "Total Price :
				// $40.0".
				float rateInt=Float.parseFloat(""+result.getRate());
				float total=hour*rateInt;
				txt_total.setText("Total Price : $" + total);
			


			viewMain.findViewById(R.id.btn_confirm_detailvenue)
					.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// Relies on the static HomeFragment.homeFragment being set at this
							// point, and forwards the same result, reservation and container
							// unchanged.
							HomeFragment.homeFragment
							.addReferralScreenFragmentEventPlanning(result,resevationDetailsPOJO,linMainBottle);
						}
					});
			
			
			//hide location
			RelativeLayout relLocation=(RelativeLayout) viewMain.findViewById(R.id.rel_guests_location);
			// The shared layout has a location row, and this flow hides it.
			relLocation.setVisibility(View.GONE);
			

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, MODULE + " error " + e.toString());
		}

	}

	

	private static String utilTime(int value) {

		if (value < 10)
			return "0" + String.valueOf(value);
		else
			return String.valueOf(value);
	}

	// Used to convert 24hr format to 12hr format with AM/PM values
	private String updateTime(int hours, int mins) {

		String timeSet = "";
		if (hours > 12) {
			hours -= 12;
			timeSet = "PM";
		} else if (hours == 0) {
			hours += 12;
			timeSet = "AM";
		} else if (hours == 12)
			timeSet = "PM";
		else
			timeSet = "AM";

		String minutes = "";
		if (mins < 10)
			minutes = "0" + mins;
		else
			minutes = String.valueOf(mins);

		// Append in a StringBuilder
		String aTime = new StringBuilder().append(hours < 10 ? "0" + hours : hours).append(':').append(minutes).append(" ").append(timeSet).toString();

		return aTime;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		}
	}

}
