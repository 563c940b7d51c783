/*
 * Collects the booking details for a dining reservation: two guest counters, a reservation name, a
 * phone number and an arrival time. It checks the guest total against the restaurant's party size
 * and writes everything into the shared DinningExtraPOJO. The date comes from the reservation's
 * selected date and is formatted once. The time is picked in a dialog and joined to that date in a
 * single text view, and the confirm handler reads that text back. newInstance disables the
 * caller's container; onDestroy re-enables it and sets the title to the city name. Confirm passes
 * the reservation to HomeFragment.homeFragment for the confirmation step.
 */
package com.app.ezbottleservice.fragment.dinning;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.util.AppUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReservationInformationMenuFragment extends BaseContainerFragment implements OnClickListener, AsyncTaskCompleteListener {

    Button btn_confirm_detailvenue;
    private static String TAG = "ConfirmReservationPhotographyFragment";
    private static String MODULE = "";
    private FrameLayout linMainBottle;
    /**
     * Activity captured in onCreate. onCreateView uses it to load the typeface.
     */
    private Context mCotext;
    private DinningExtraPOJO result;
    EditText editText_description, ed_phone;
    TextView textview_date;
    /**
     * Time part of the arrival text. It starts as "12:00 am" in InitUI and is replaced by the
     * output of updateTime.
     */
    String time_selected;
    Typeface typeface;
    /**
     * Date part, computed once in InitUI and reused by the time dialog, so only the time portion
     * ever changes.
     */
    private String formattedDate = "";

    /**
     * Disables the container right away. It is turned back on only in onDestroy. The fields are
     * assigned directly, not through an arguments Bundle.
     */
    public static Fragment newInstance(FrameLayout linMainBottle,
                                       DinningExtraPOJO selectedReataurant) {
        ReservationInformationMenuFragment fragment = new ReservationInformationMenuFragment();
        ApplicationClass.enableDisableViewGroup(linMainBottle, false);
        fragment.linMainBottle = linMainBottle;
        fragment.result = selectedReataurant;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (linMainBottle != null) {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
                    result.getCityName() + "");
            // Concatenating with "" turns a null city name into the text "null" rather than
            // throwing. result is non-null here whenever it was set together with the container in
            // newInstance.
            AppUtil.TAB1_NAME=result.getCityName()+"";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCotext = getActivity();
        AppUtil.TAB1_NAME = "Reservation Information";
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
                "Reservation Information");
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setHomeButtonEnabled(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The typeface is loaded before InitUI because the counters use it.
        typeface = Typeface.createFromAsset(mCotext.getAssets(),
                "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(
                R.layout.fragment_reservation_info_diningxml, null);
        if (viewMain != null) {
            InitUI(viewMain);
            TextView txt_title_detailvenue = (TextView) viewMain
                    .findViewById(R.id.txt_title_detailvenue);
            // The heading appends the party size string from the restaurant object, so
            // getRestuarantByCityObj must be non-null when the view is created.
            txt_title_detailvenue.setText(getString(R.string.enterNumberOgGuests) + " " + result.getRestuarantByCityObj().getPartySize());
        }
        return viewMain;
    }

    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);

        // First counter; its value becomes the guys count on confirm.
        final Button btnMinus = (Button) viewMain
                .findViewById(R.id.btnMinus_bottle_count);
        final Button btnPlus = (Button) viewMain
                .findViewById(R.id.btnPlus_bottle_count);
        btnMinus.setTextColor(Color.RED);

        btnPlus.setTextColor(Color.GREEN);

        final TextView txtcount = (TextView) viewMain
                .findViewById(R.id.txtCountBottle_number);
        txtcount.setTypeface(typeface, Typeface.BOLD);

        btnMinus.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    int mdefaultvalue;
                    // Text that is not an integer throws NumberFormatException. The catch below
                    // prints it and leaves the counter unchanged.
                    mdefaultvalue = Integer.parseInt(txtcount.getText()
                            .toString());
                    Log.v(TAG, MODULE + " childview MODULE >>" + mdefaultvalue);
                    // The count never goes below zero: 1 becomes 0, and 0 stays 0.
                    if (mdefaultvalue > 0) {
                        mdefaultvalue--;
                        txtcount.setText("" + mdefaultvalue);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnPlus.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    int mdefaultvalue;
                    mdefaultvalue = Integer.parseInt(txtcount.getText()
                            .toString());
                    Log.v(TAG, MODULE + " childview MODULE >>" + mdefaultvalue);
                    // No upper bound: 7 becomes 8, and so on. A negative value would block the
                    // increment.
                    if (mdefaultvalue >= 0) {
                        mdefaultvalue++;
                        txtcount.setText("" + mdefaultvalue);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Second counter, same rules as the first. Its value becomes the girls count on confirm.
        final Button btnMinus2 = (Button) viewMain
                .findViewById(R.id.btnMinus_bottle_count2);
        final Button btnPlus2 = (Button) viewMain
                .findViewById(R.id.btnPlus_bottle_count2);
        btnMinus2.setTextColor(Color.RED);

        btnPlus2.setTextColor(Color.GREEN);

        final TextView txtcount2 = (TextView) viewMain
                .findViewById(R.id.txtCountBottle_number2);
        txtcount2.setTypeface(typeface, Typeface.BOLD);

        btnMinus2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    int mdefaultvalue;
                    mdefaultvalue = Integer.parseInt(txtcount2.getText()
                            .toString());
                    Log.v(TAG, MODULE + " childview MODULE >>" + mdefaultvalue);
                    if (mdefaultvalue > 0) {
                        mdefaultvalue--;
                        txtcount2.setText("" + mdefaultvalue);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnPlus2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    int mdefaultvalue;
                    mdefaultvalue = Integer.parseInt(txtcount2.getText()
                            .toString());
                    Log.v(TAG, MODULE + " childview MODULE >>" + mdefaultvalue);
                    if (mdefaultvalue >= 0) {
                        mdefaultvalue++;
                        txtcount2.setText("" + mdefaultvalue);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        editText_description = (EditText) viewMain
                .findViewById(R.id.editText_description);
        ed_phone = (EditText) viewMain.findViewById(R.id.ed_phone);
        textview_date = (TextView) viewMain.findViewById(R.id.textview_date);

        // The selected date is epoch milliseconds. The pattern gives the full month name, a
        // two-digit day, a comma and a four-digit year with no space after the comma.
        long dateTime = result.getSelectedDate();
        Date date = new Date(dateTime);
        // SimpleDateFormat uses the device's default locale and time zone, so both the month name
        // and the calendar day follow the device settings.
        DateFormat dateFormat = new SimpleDateFormat("MMMM dd,yyyy");
        formattedDate = dateFormat.format(date);

        // The default uses lowercase "am", while updateTime produces uppercase "AM" or "PM".
        time_selected = "12:00 am";

        textview_date.setText(formattedDate + "   " + time_selected);

        btn_confirm_detailvenue = (Button) viewMain
                .findViewById(R.id.btn_confirm_detailvenue);
        btn_confirm_detailvenue.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both counters are parsed outside the try below, so non-numeric counter text
                // would throw out of this handler.
                int boysCount = Integer.parseInt(txtcount.getText().toString()), girlsCount = Integer.parseInt(txtcount2.getText().toString());
                int total = boysCount + girlsCount;
                int partySize = 0;
                // A missing restaurant object or a non-numeric party size leaves partySize at 0,
                // so the minimum check passes for any guest total.
                try {
                    partySize = Integer.parseInt(result.getRestuarantByCityObj().getPartySize());
                } catch (NullPointerException | NumberFormatException e) {
                    e.printStackTrace();
                }
                // With a party size of 8, 3 guys plus 4 girls gives 7 and raises the alert, while
                // 5 plus 3 gives 8 and passes.
                if (partySize > total) {
                    ApplicationClass.alertWithOK(getActivity(), "Please select minimum number of guests.");
                } else if (editText_description.getText().toString().trim().length() == 0) {
                    editText_description.setError("Required");
                    editText_description.requestFocus();
                } else if (textview_date.getText().toString().trim().length() == 0) {
                    ApplicationClass.alertWithOK(getActivity(), "Arrival Time Required");
                } else {
                    result.setGirlsCount(girlsCount);
                    result.setGuysCount(boysCount);
                    result.setReservationName(editText_description.getText().toString());
                    result.setPhoneNumber(ed_phone.getText().toString());
                    // The arrival time is stored as the displayed text, date and time together,
                    // not as a numeric timestamp.
                    result.setArrivalTime(textview_date.getText().toString());
                    HomeFragment.homeFragment.addConfirmReservationDinningFragment(result, linMainBottle);
                }
            }
        });

        textview_date.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View view = inflater.inflate(R.layout.date_time_picker, null);
                DatePicker datePicker = (DatePicker) view
                        .findViewById(R.id.datePicker1);
                // Only the time is chosen here; the date stays the one formatted in InitUI.
                datePicker.setVisibility(View.GONE);
                final TimePicker timePicker1 = (TimePicker) view
                        .findViewById(R.id.timePicker1);
                // The picker always opens at 00:00, not at the time chosen before.
                timePicker1.setCurrentHour(0);
                timePicker1.setCurrentMinute(0);
                alert.setView(view);
                alert.setTitle("Set Date & Time");
                alert.setPositiveButton("Set",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // getCurrentHour returns 0 to 23, and updateTime turns it into
                                // 12-hour text.
                                time_selected = updateTime(
                                        timePicker1.getCurrentHour(),
                                        timePicker1.getCurrentMinute());
                                textview_date.setText(formattedDate
                                        + "   " + time_selected);

                            }
                        });

                // Cancel leaves both time_selected and the text view unchanged.
                alert.setNegativeButton("Cancel", null);
                alert.create().show();
            }
        });

    }

    /**
     * Pads single-digit values with a leading zero: 5 becomes "05", 12 stays "12".
     */
    private static String utilTime(int value) {

        if (value < 10)
            return "0" + String.valueOf(value);
        else
            return String.valueOf(value);
    }

    // Used to convert 24hr format to 12hr format with AM/PM values
    private String updateTime(int hours, int mins) {

        // Hour 0 becomes 12 AM, 1 to 11 stay AM, 12 is PM, and 13 to 23 drop by 12 and are PM. For
        // example, 14 hours and 5 minutes gives "02:05 PM", and 0 hours and 30 minutes gives
        // "12:30 AM".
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

        // Minutes below 10 get a leading zero, so 5 becomes "05".
        String minutes = "";
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        String hoursStr = "";
        // Hours are padded too, so the hour is always two digits, from "01" to "12".
        if (hours < 10) {
            hoursStr = "0" + hours;
        } else {
            hoursStr = "" + hours;
        }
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

    @Override
    public void onTaskComplete(String result, int taskId) {

    }
}
