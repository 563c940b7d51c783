/*
 * Collects the customer's reservation details for the chosen event before confirmation. A tap on
 * the date field opens a dialog with a date picker and a time picker, and "Set" writes the
 * formatted date and a 12-hour time back into the field. The continue button checks the fields one
 * at a time in a fixed order and reports only the first one that fails. When every check passes,
 * it fills a ResevationDetailsPOJO and passes it, along with the event from newInstance and the
 * container layout, to HomeFragment.homeFragment.addConfirmReservationEventPlanningFragment. The
 * container stays disabled from newInstance until onDestroy re-enables it and restores the
 * "Service Profile" title.
 */
package com.app.ezbottleservice.fragment.eventplan;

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
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.pojo.ResevationDetailsPOJO;
import com.app.ezbottleservice.util.AppUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReservationDetailsEventPlanningFragment extends
        BaseContainerFragment implements View.OnClickListener {
    /**
     * Log tag. MODULE is static, so every instance shares it.
     */
    private static String TAG = BottleServiceFragment.class.getSimpleName();
    private static String MODULE = "";
    private Context mCotext;
    private LinearLayout linMainBottle;
    Typeface typeface;

    public ReservationDetailsEventPlanningFragment() {
    }

    /**
     * The chosen event is never read here; it is only forwarded to the confirmation step.
     */
    private GetPhotoByCityResPOJO.ResultObj resultObj;

    /**
     * The container is disabled as soon as the fragment is created. onDestroy re-enables it, which
     * keeps the screen underneath from taking touches in the meantime.
     */
    public static Fragment newInstance(GetPhotoByCityResPOJO.ResultObj resultObj,
                                       LinearLayout linm) {
        ReservationDetailsEventPlanningFragment fragment = new ReservationDetailsEventPlanningFragment();

        ApplicationClass.enableDisableViewGroup(linm, false);
        fragment.linMainBottle = linm;
        fragment.resultObj = resultObj;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a fragment that was given a container restores it, the up arrow and the title of
        // the service profile screen it came from.
        if (linMainBottle != null) {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
                    "Service Profile");
            AppUtil.TAB1_NAME = "Service Profile";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for onCreateView, which reads the font asset through it after this callback has
        // run.
        mCotext = getActivity();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
                "Reservation Details");
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setHomeButtonEnabled(true);
        AppUtil.TAB1_NAME = "Reservation Details";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        typeface = Typeface.createFromAsset(mCotext.getAssets(),
                "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(
                R.layout.fragment_reservation_details_photography, null);
        if (viewMain != null) {
            InitUI(viewMain);
        }
        return viewMain;
    }

    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);
        try {
            ((LinearLayout) viewMain.findViewById(R.id.l1)).setVisibility(LinearLayout.GONE);
            final EditText editText_description = (EditText) viewMain
                    .findViewById(R.id.editText_description);
            final TextView textview_date = (TextView) viewMain
                    .findViewById(R.id.textview_date);
            final EditText edittext_address = (EditText) viewMain
                    .findViewById(R.id.edittext_address);
            final EditText ed_phone = (EditText) viewMain
                    .findViewById(R.id.ed_phone);
            final EditText ed_firstname = (EditText) viewMain
                    .findViewById(R.id.ed_firstname);
            final EditText ed_lastName = (EditText) viewMain
                    .findViewById(R.id.ed_lastName);
            final EditText ed_emailAddress = (EditText) viewMain
                    .findViewById(R.id.ed_emailAddress);

            // The checks run in this order: description, date, address, phone, first name, last
            // name, email present, then email format. Each field is trimmed before its length is
            // tested, so a field of only spaces counts as empty.
            viewMain.findViewById(R.id.btn_continue_reserve)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (editText_description.getText().toString()
                                    .trim().length() == 0) {
                                editText_description.setError("Required");
                                editText_description.requestFocus();
                            } else if (textview_date.getText().toString()
                                    .trim().length() == 0) {
                                // The date is a TextView filled from the dialog and not typed, so
                                // a missing date is reported in an alert instead of with setError
                                // on the field.
                                ApplicationClass.alertWithOK(getActivity(),
                                        "Date Required");
                            } else if (edittext_address.getText().toString()
                                    .trim().length() == 0) {
                                edittext_address.setError("Required");
                                edittext_address.requestFocus();
                            } else if (ed_phone.getText().toString().trim()
                                    .length() == 0) {
                                ed_phone.setError("Required");
                                ed_phone.requestFocus();
                            } else if (ed_firstname.getText().toString().trim()
                                    .length() == 0) {
                                ed_firstname.setError("Required");
                                ed_firstname.requestFocus();
                            } else if (ed_lastName.getText().toString().trim()
                                    .length() == 0) {
                                ed_lastName.setError("Required");
                                ed_lastName.requestFocus();
                            } else if (ed_emailAddress.getText().toString()
                                    .trim().length() == 0) {
                                ed_emailAddress.setError("Required");
                                ed_emailAddress.requestFocus();
                            } else if (!ApplicationClass
                                    .isEmailValid(ed_emailAddress.getText())) {

                                ed_emailAddress
                                        .setError("Please Enter Valid Email Address.");
                                ed_emailAddress.requestFocus();

                            } else {
                                // The values are stored as typed, without trimming, so leading or
                                // trailing spaces that passed the checks are kept.
                                ResevationDetailsPOJO resevationDetailsPOJO = new ResevationDetailsPOJO();
                                resevationDetailsPOJO
                                        .setDescription(editText_description
                                                .getText().toString());
                                resevationDetailsPOJO
                                        .setDate(textview_date.getText()
                                                .toString());
                                resevationDetailsPOJO
                                        .setAddress(edittext_address.getText()
                                                .toString());
                                resevationDetailsPOJO
                                        .setPhoneNumber(ed_phone.getText()
                                                .toString());
                                resevationDetailsPOJO
                                        .setFirstName(ed_firstname.getText()
                                                .toString());
                                resevationDetailsPOJO
                                        .setLastName(ed_lastName.getText()
                                                .toString());
                                resevationDetailsPOJO
                                        .setEmailAddress(ed_emailAddress
                                                .getText().toString());

                                // The event from newInstance, the filled details and the same
                                // container go forward to the confirmation screen.
                                HomeFragment.homeFragment
                                        .addConfirmReservationEventPlanningFragment(
                                                resultObj,
                                                resevationDetailsPOJO,
                                                linMainBottle);
                            }
                        }
                    });

            textview_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog and picker view are built on every tap, so the pickers open at
                    // their own defaults rather than at the last chosen value.
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            getActivity());
                    View view = getActivity().getLayoutInflater().inflate(
                            R.layout.date_time_picker, null);
                    final DatePicker datePicker1 = (DatePicker) view
                            .findViewById(R.id.datePicker1);
                    final TimePicker timePicker1 = (TimePicker) view
                            .findViewById(R.id.timePicker1);

                    alert.setView(view);

                    alert.setTitle("Set Date & Time");

                    alert.setPositiveButton("Set",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton) {
                                    // The date comes from the picker's calendar view as
                                    // milliseconds. It is then turned into a Date for formatting.
                                    long ddd = datePicker1.getCalendarView()
                                            .getDate();

                                    Date date = new Date(ddd);
                                    // The pattern gives the full month name, a two-digit day, a
                                    // comma with no space after it, and a four-digit year.
                                    DateFormat format = new SimpleDateFormat(
                                            "MMMM dd,yyyy");
                                    String date_selected = format
                                            .format(date);
                                    // The 24-hour time from the picker is turned into 12-hour text
                                    // and also kept in time_selected.
                                    time_selected = updateTime(
                                            timePicker1.getCurrentHour(),
                                            timePicker1.getCurrentMinute());

                                    // The date and the time are joined with three spaces. The
                                    // field is then non-empty, which is what the date check tests.
                                    textview_date.setText(date_selected
                                            + "   " + time_selected);
                                }
                            });

                    // Cancel closes the dialog without touching the field, so any earlier date
                    // stays.
                    alert.setNegativeButton("Cancel", null);
                    alert.create().show();
                }
            });

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    /**
     * Pads to two digits: 7 gives "07" and 12 stays "12".
     */
    private static String utilTime(int value) {
        if (value < 10)
            return "0" + String.valueOf(value);
        else
            return String.valueOf(value);

    }

    int hour, minute;
    String time_selected;

    /**
     * Converts a 24-hour time to 12-hour text with zero padding. Hour 0 becomes 12 AM, 1 to 11
     * stay AM, 12 is PM, and 13 to 23 lose 12 and are PM. For example, 15 and 5 give "03:05 PM",
     * and 0 and 30 give "12:30 AM".
     */
    private String updateTime(int hours, int mins) {
        String aTime = "";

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
        String hr = "";
        if (hours < 10)
            hr = "0" + hours;
        else
            hr = String.valueOf(hours);
        // The result takes the form hh:mm followed by a space and AM or PM.
        aTime = new StringBuilder().append(hr).append(':').append(minutes)
                .append(" ").append(timeSet).toString();

        return aTime;
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled here. The form's listeners are attached directly in InitUI.
        switch (v.getId()) {
            default:
                break;
        }
    }
}
