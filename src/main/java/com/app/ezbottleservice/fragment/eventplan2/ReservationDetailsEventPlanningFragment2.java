/*
 * Collects reservation contact details for an event-planning service and passes them on. A factory
 * disables the caller's bottle layout and stores the selected service, the event owner and the
 * chosen bottle list. onCreate retitles the action bar, and onCreateView inflates the form and
 * wires it in InitUI. Tapping the date field opens a date-and-time dialog whose result is written
 * back into that field as text. The continue button checks the fields in a fixed order and, once
 * all pass, packs them into a ResevationDetailsPOJO and forwards it with the stored objects to
 * HomeFragment's confirmation step, while onDestroy re-enables the bottle layout and restores the
 * previous title.
 */
package com.app.ezbottleservice.fragment.eventplan2;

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
import com.app.ezbottleservice.pojo.TotalBottleSelectModel;
import com.app.ezbottleservice.util.AppUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReservationDetailsEventPlanningFragment2 extends BaseContainerFragment implements View.OnClickListener
{
    /**
     * Log tag taken from BottleServiceFragment's simple name, so this fragment's log lines appear
     * under that name.
     */
    private static String TAG = BottleServiceFragment.class.getSimpleName();
    /**
     * Static name of the step being run, read by the error log in InitUI; being static, it is
     * shared by every instance of this class.
     */
    private static String MODULE = "";
    private EventOwnerPOJO eventOwnerPojo;
    private GetPhotoByCityResPOJO.ResultObj resultObj;
    private Context mCotext;
    Typeface typeface;
    int hour;
    int minute;
    String time_selected;
    private LinearLayout linMainBottle;
    /**
     * Bottle selections handed through unchanged to the confirmation step.
     */
    private ArrayList<TotalBottleSelectModel> mTotalbottleArlistFOrEventTopayment;
    /**
     * Builds the fragment by setting fields directly rather than through arguments, so these
     * values live only in this instance. The passed layout is disabled here at creation and stays
     * disabled until onDestroy re-enables it.
     */
    public static Fragment newInstance(GetPhotoByCityResPOJO.ResultObj resultObjfind, LinearLayout linMainBottles, EventOwnerPOJO eventOwnerPOJO2, ArrayList<TotalBottleSelectModel> mTotalbottleArlist2) {

        ReservationDetailsEventPlanningFragment2 fragment6 = new ReservationDetailsEventPlanningFragment2();
        ApplicationClass.enableDisableViewGroup(linMainBottles, false);

        fragment6.linMainBottle = linMainBottles;
        fragment6.resultObj = resultObjfind;
        fragment6.eventOwnerPojo=eventOwnerPOJO2;
        fragment6.mTotalbottleArlistFOrEventTopayment=mTotalbottleArlist2;
        return fragment6;
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // With no layout stored, neither the layout nor the action bar is touched, so the title
        // set in onCreate remains.
        if (linMainBottle != null) {

            ApplicationClass.enableDisableViewGroup(linMainBottle, true);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Service Profile");
            // Keeps the shared tab name in step with the title restored above.
            AppUtil.TAB1_NAME = "Service Profile";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Cached activity context that onCreateView uses to load the font asset, so onCreate must
        // run before the view is built.
        mCotext = getActivity();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reservation Details");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        AppUtil.TAB1_NAME = "Reservation Details";
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        typeface = Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(R.layout.fragment_reservation_details_photography,
                null);

        if (viewMain != null) {
            InitUI(viewMain);
        }
        return viewMain;
    }

    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);

        try {

            // The l1 block of this shared layout is hidden on this screen.
            LinearLayout l1=(LinearLayout)viewMain.findViewById(R.id.l1);
            l1.setVisibility(View.GONE);
            final EditText editText_description=(EditText) viewMain.findViewById(R.id.editText_description);
            final TextView textview_date=(TextView) viewMain.findViewById(R.id.textview_date);
            final EditText edittext_address=(EditText) viewMain.findViewById(R.id.edittext_address);
            final EditText ed_phone=(EditText) viewMain.findViewById(R.id.ed_phone);
            final EditText ed_firstname=(EditText) viewMain.findViewById(R.id.ed_firstname);
            final EditText ed_lastName=(EditText) viewMain.findViewById(R.id.ed_lastName);
            final EditText ed_emailAddress=(EditText) viewMain.findViewById(R.id.ed_emailAddress);

            // Checks run top to bottom and stop at the first failure, so only one field is flagged
            // per tap; with the description filled but no date, only the Date Required alert shows
            // and the address is not checked yet.
            viewMain.findViewById(R.id.btn_continue_reserve).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(editText_description.getText().toString().trim().length()==0)
                    {
                        editText_description.setError("Required");
                        editText_description.requestFocus();
                    }
                    else if(textview_date.getText().toString().trim().length()==0)
                    {
                        // The date is a TextView filled only by the picker dialog, so an alert is
                        // shown instead of an inline field error.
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
                        // Values are stored untrimmed, even though emptiness was judged on the
                        // trimmed text.
                        ResevationDetailsPOJO resevationDetailsPOJO=new ResevationDetailsPOJO();
                        resevationDetailsPOJO.setDescription(editText_description.getText().toString());
                        resevationDetailsPOJO.setDate(textview_date.getText().toString());
                        resevationDetailsPOJO.setAddress(edittext_address.getText().toString());
                        resevationDetailsPOJO.setPhoneNumber(ed_phone.getText().toString());
                        resevationDetailsPOJO.setFirstName(ed_firstname.getText().toString());
                        resevationDetailsPOJO.setLastName(ed_lastName.getText().toString());
                        resevationDetailsPOJO.setEmailAddress(ed_emailAddress.getText().toString());
                        // Forwards everything through HomeFragment's static homeFragment instance,
                        // passing the same bottle layout along with the service, owner and bottle
                        // list.
                        HomeFragment.homeFragment.addConfirmReservationEventPlanningFragment2(resultObj,resevationDetailsPOJO,linMainBottle,eventOwnerPojo,mTotalbottleArlistFOrEventTopayment);
                    }


                }
            });

            textview_date.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                        AlertDialog.Builder alert=new AlertDialog.Builder(getActivity());
                        // A fresh dialog and pickers are built on each tap, so they start from the
                        // pickers' defaults rather than from the value already shown in the field.
                        View view=getActivity().getLayoutInflater().inflate(R.layout.date_time_picker, null);

                        final DatePicker datePicker1=( DatePicker )view.findViewById(R.id.datePicker1);
                        final TimePicker timePicker1=( TimePicker )view.findViewById(R.id.timePicker1);

                        alert.setView(view);
                        alert.setTitle("Set Date & Time");
                        alert.setPositiveButton("Set", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The date is read from the picker's calendar view as epoch
                                // milliseconds and formatted as the full month name, a two-digit
                                // day, a comma and a four-digit year with no space between.
                                long dateTime=datePicker1.getCalendarView().getDate();
                                Date date=new Date(dateTime);
                                DateFormat dateFormat=new SimpleDateFormat("MMMM dd,yyyy");
                                  String formattedDate=dateFormat.format(date);

                                // The picker gives the hour in 24-hour form, which updateTime
                                // converts; the result is also kept in time_selected.
                                time_selected=updateTime(timePicker1.getCurrentHour(),timePicker1.getCurrentMinute());

                                // Date and time are joined by three spaces, and the now non-empty
                                // field passes the Date Required check.
                                textview_date.setText(formattedDate +"   "+time_selected);


                            }
                        });
                        // Cancel closes the dialog and leaves the field text as it was.
                        alert.setNegativeButton("Cancel", null);
                        alert.create().show();

                }
            });



        } // try ends
        catch (Exception e) {
            // Any failure while wiring the form is only logged, and the view is still returned
            // with whatever listeners were set before the failure.
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    /**
     * Pads values below 10 with one leading zero; 7 gives 07 and 12 stays 12.
     */
    private static String utilTime(int value) {

        if (value < 10)
            return "0" + String.valueOf(value);
        else
            return String.valueOf(value);
    }

    // Used to convert 24hr format to 12hr format with AM/PM values
    private String updateTime(int hours, int mins) {

        // Hours 13 to 23 drop by 12 and get PM, 0 becomes 12 AM, 12 stays 12 PM, and 1 to 11 stay
        // AM; for example 13 and 5 give 01:05 PM, and 0 and 30 give 12:30 AM.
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

        // Hours are zero-padded too, so for picker values the time part is always two digits, a
        // colon and two digits before the suffix.
        String hoursStr="";
        if(hours<10)
            hoursStr="0"+hours;
        else
            hoursStr=String.valueOf(hours);

        String aTime = hoursStr + ":" + minutes + " "
                + timeSet;

        return aTime;
    }

    @Override
    public void onClick(View v) {
        // Every view id falls to the empty default branch; the form's buttons use their own
        // listeners set in InitUI.
        switch (v.getId()) {

            default:break;
        }
    }
}
