/*
 * Collects the details of a photography reservation and passes them on for confirmation.
 * newInstance disables the given parent layout and stores the selected result and event owner on
 * the instance. onDestroy re-enables that layout and sets the action bar title back to "Service
 * Profile". InitUI wires up two handlers. The date field opens a date-and-time dialog that writes
 * formatted text into it. The continue button checks each field in order, then builds a
 * ResevationDetailsPOJO and hands it to HomeFragment.homeFragment.
 */
package com.app.ezbottleservice.fragment.photography;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.BottleServiceFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.EventOwnerPOJO;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.pojo.ResevationDetailsPOJO;
import com.app.ezbottleservice.util.AppUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReservationDetailsPhotographyFragment  extends BaseContainerFragment implements View.OnClickListener{

	private Context mCotext;
	/**
	 * The log tag is taken from BottleServiceFragment's simple name, not from this class.
	 */
	private static String TAG=BottleServiceFragment.class.getSimpleName();
	/**
	 * Static and shared by every instance; InitUI sets it to its own name so that its log lines
	 * carry it.
	 */
	private static String MODULE="";


	private LinearLayout linMainBottle;

	/**
	 * Never read here except to be passed unchanged to the confirmation step.
	 */
	private GetPhotoByCityResPOJO.ResultObj resultObj;
	Typeface typeface;

	
	private EventOwnerPOJO eventOwnerPojo;
	/**
	 * Use this instead of the constructor, because the fields are set directly on the new
	 * instance. Disabling linI blocks input to the screen underneath while this fragment is shown.
	 */
	public static Fragment newInstance(GetPhotoByCityResPOJO.ResultObj result,LinearLayout linI,EventOwnerPOJO eventOwnerPojo)
	{
		ReservationDetailsPhotographyFragment fragment= new ReservationDetailsPhotographyFragment();
		ApplicationClass.enableDisableViewGroup(linI, false);
		fragment.linMainBottle=linI;
		fragment.resultObj=result;
		fragment.eventOwnerPojo=eventOwnerPojo;
		return fragment;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The parent layout is only restored when one was supplied through newInstance.
		if(linMainBottle!=null)
		{
			ApplicationClass.enableDisableViewGroup(linMainBottle, true);
			((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Service Profile");
			// Kept the same as the action bar title so that both show the same screen name.
			AppUtil.TAB1_NAME="Service Profile";
		}
	}

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because onCreateView needs it to load the font, which relies on onCreate
        // running first.
        mCotext = getActivity();

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Reservation Details");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

        AppUtil.TAB1_NAME="Reservation Details";

    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The font is loaded from the app assets each time the view is created.
		typeface=Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
		
		// Inflated with no parent; if inflation yields null, no listeners are wired and null is
		// returned.
		View viewMain=inflater.inflate(R.layout.fragment_reservation_details_photography, null);
		if(viewMain!=null)
		{
			InitUI(viewMain);
		}
		return viewMain;
	}
	
	private void InitUI(View viewMain)
	{
		MODULE="InitUI";
		Log.i(TAG, MODULE);
		try
		{
			// Declared final so that the anonymous click listeners below can read them.
			final EditText editText_description=(EditText) viewMain.findViewById(R.id.editText_description);
			final TextView textview_date=(TextView) viewMain.findViewById(R.id.textview_date);
			final EditText edittext_address=(EditText) viewMain.findViewById(R.id.edittext_address);
			final EditText ed_phone=(EditText) viewMain.findViewById(R.id.ed_phone);
			EditText text=(EditText) viewMain.findViewById(R.id.ed_hour);
			final EditText ed_firstname=(EditText) viewMain.findViewById(R.id.ed_firstname);
			final EditText ed_lastName=(EditText) viewMain.findViewById(R.id.ed_lastName);
			final EditText ed_emailAddress=(EditText) viewMain.findViewById(R.id.ed_emailAddress);
			
			
			viewMain.findViewById(R.id.btn_continue_reserve).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only the first empty field gets an error and focus, and later checks are
					// skipped. Trimming means text made only of spaces counts as empty.
					if(editText_description.getText().toString().trim().length()==0)
					{
						editText_description.setError("Required");
						editText_description.requestFocus();
					}
					else if(textview_date.getText().toString().trim().length()==0)
					{
						// The date is a TextView filled in by the dialog, so a missing date shows
						// an alert rather than an inline error.
						ApplicationClass.alertWithOK(getActivity(), "Date Required");
					}
					else if(edittext_address.getText().toString().trim().length()==0)
					{
						edittext_address.setError("Required");
						edittext_address.requestFocus();
					}
					else if(ed_phone.getText().toString().trim().length()==0)
					{
						ed_phone.setError("Required");
						ed_phone.requestFocus();
					}
					else if(ed_firstname.getText().toString().trim().length()==0)
					{
						ed_firstname.setError("Required");
						ed_firstname.requestFocus();
					}
					else if(ed_lastName.getText().toString().trim().length()==0)
					{
						ed_lastName.setError("Required");
						ed_lastName.requestFocus();
					}
					else if(ed_emailAddress.getText().toString().trim().length()==0)
					{
						ed_emailAddress.setError("Required");
						ed_emailAddress.requestFocus();
					}
					else if(!ApplicationClass.isEmailValid(ed_emailAddress.getText()))
					{
						ed_emailAddress.setError("Please Enter Valid Email Address.");
						ed_emailAddress.requestFocus();
					}
					else
					{
						// The stored values are the untrimmed field text, so leading and trailing
						// spaces are kept.
						ResevationDetailsPOJO resevationDetailsPOJO=new ResevationDetailsPOJO();
						resevationDetailsPOJO.setDescription(editText_description.getText().toString());
						resevationDetailsPOJO.setDate(textview_date.getText().toString());
						resevationDetailsPOJO.setAddress(edittext_address.getText().toString());
						resevationDetailsPOJO.setPhoneNumber(ed_phone.getText().toString());
						// Minimum hours is always sent as the fixed string "5"; the text of the
						// ed_hour field is not read.
						resevationDetailsPOJO.setMimimumHours("5");
						resevationDetailsPOJO.setFirstName(ed_firstname.getText().toString());
						resevationDetailsPOJO.setLastName(ed_lastName.getText().toString());
						resevationDetailsPOJO.setEmailAddress(ed_emailAddress.getText().toString());
						
						// The same parent layout and event owner are passed on with the new
						// reservation.
						HomeFragment.homeFragment.addConfirmReservationPhotographyFragment(resultObj, resevationDetailsPOJO, linMainBottle,eventOwnerPojo);
					}
				}
			});
			
			textview_date.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 	// The dialog view holds a DatePicker and a TimePicker that are read only
					 	// when "Set" is pressed.
					 	AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

				        View view = getActivity().getLayoutInflater().inflate(R.layout.date_time_picker, null);
				        final DatePicker datePicker1 = (DatePicker) view.findViewById(R.id.datePicker1);
				        final TimePicker timePicker1 = (TimePicker) view.findViewById(R.id.timePicker1);

				        alert.setView(view);

				        alert.setTitle("Set Date & Time");
				        alert.setPositiveButton("Set", new android.content.DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				                // The date comes from the picker's calendar view as milliseconds,
				                // not from the picker's own year, month and day values.
				                long dateTime = datePicker1.getCalendarView().getDate();
				                Date selectedDate = new Date(dateTime);
				                // The pattern gives the full month name, a two-digit day, a comma
				                // with no space after it, and a four-digit year.
				                DateFormat converter = new SimpleDateFormat("MMMM dd,yyyy");
				                String selectedDateStr = converter.format(selectedDate);

				            // The formatted time is also kept in the time_selected field.
				            time_selected= updateTime(timePicker1.getCurrentHour(), timePicker1.getCurrentMinute());
				         
				               // The date and time are joined by three spaces, and the result is
				               // the only value stored for both.
				               textview_date.setText(selectedDateStr+"   "+time_selected);
				            }
				        });
				        // Cancel closes the dialog and leaves the current text as it was.
				        alert.setNegativeButton("Cancel", null);
				        alert.create().show();					
				}
			});
			}
		catch(Exception e)
		{
			// Any failure during setup is only logged, so the view may come back with some
			// listeners missing.
			Log.e(TAG, MODULE+" error "+e.toString());
		}
	}
	
	String time_selected;
	int hour;
	int minute;
	  /**
	   * Pads values below 10 with a leading zero, so 7 becomes "07" and 12 stays "12".
	   */
	  private static String utilTime(int value) {

	        if (value < 10)
	            return "0" + String.valueOf(value);
	        else
	            return String.valueOf(value);
	    }

	    // Formats a 24-hour time as "hh:mm AM/PM"
	    private String updateTime(int hours, int mins) {

	        String timeSet = "";
	        // Example: 14 becomes 2 PM, 0 becomes 12 AM, 12 stays 12 PM, and 1 to 11 stay AM.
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
	        // Single-digit minutes get a leading zero, so 5 becomes "05".
	        if (mins < 10)
	            minutes = "0" + mins;
	        else
	            minutes = String.valueOf(mins);

	        String hoursStr = "";
	        // Padding is applied after the 12-hour conversion, so 14 with 5 minutes gives "02:05
	        // PM".
	        if (hours < 10)
	            hoursStr = "0" + hours;
	        else
	            hoursStr = String.valueOf(hours);

	        String aTime = hoursStr + ":" + minutes + " " + timeSet;

	        return aTime;

	    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
