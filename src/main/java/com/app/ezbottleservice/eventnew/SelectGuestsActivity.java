/*
 * Lets the user set counts of guys and girls, an arrival time, a reservation name and a phone
 * number for a deal, then packages them for the confirmation screen. onCreate parses the event,
 * the deal and an extras object carrying the selected bottles and final price, and turns the event
 * date into milliseconds. onClick routes the counter buttons, the time dialog and continue.
 * gotoNextScreenCall validates the input and sends a GuestsToReservationPojo, the event and the
 * deal as JSON to ConfirmReservationActivity.
 */
package com.app.ezbottleservice.eventnew;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.GetVenueEventNewPojo;
import com.app.ezbottleservice.pojo.TotalBottleSelectModel;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SelectGuestsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Final price carried in from EventExtraPojo; it is copied unchanged into the outgoing
     * GuestsToReservationPojo.
     */
    float price;
    GetDealResPOJO.DEAL mDeal;
    private Button btnMinus_guys, btnMinus_girls, btnPlus_girls, btnPlus_guys, btnArrivaltime, btnContinueguests;
    private TextView txtCountGirls, txtcountGuys, txtphone, txtminguests;
    /**
     * The guest counters start at 0 and the minus handlers stop at 0, so neither count goes
     * negative.
     */
    private int countGuys = 0;
    private int countGirls = 0;
    private LinearLayout linMainGuests, linTable;
    private EditText edtPhonenumber, edtReservationName;
    private GetVenueEventNewPojo.ResultPojo resultPojo;
    ArrayList<TotalBottleSelectModel> mtotalbottlearlist = new ArrayList<>();
    /**
     * Event date in epoch milliseconds; the arrival button label always takes its date part from
     * this value.
     */
    private long datelongformat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_guests);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        resultPojo = new Gson().fromJson(getIntent().getStringExtra("ResultPojo"), GetVenueEventNewPojo.ResultPojo.class);
        mDeal = new Gson().fromJson(getIntent().getStringExtra("GetDealResPOJO.DEAL"), GetDealResPOJO.DEAL.class);
        // The EventExtraPojo extra must be present: Gson returns null for a missing string, and
        // the getter calls below would then throw before the UI is set up.
        MenuBottleActivity.EventExtraPojo mEventExtraPojo = new Gson().fromJson(getIntent().getStringExtra("EventExtraPojo"), MenuBottleActivity.EventExtraPojo.class);
        mtotalbottlearlist = mEventExtraPojo.getmTotalbottleArlist();
        price = mEventExtraPojo.getFinalPrice();
        // The event date string is parsed into a Date by ConstUtil and kept as milliseconds for
        // the date labels.
        Date tDate = ConstUtil.getDealDateConvertdateformat(resultPojo.getEventDate());
        datelongformat = tDate.getTime();
        initUI();
    }


    private void initUI() {
        try {

            linMainGuests = (LinearLayout) findViewById(R.id.linMainSelectGuests);
            btnMinus_guys = (Button) findViewById(R.id.btnMinus_guys_guests);
            btnMinus_guys.setOnClickListener(this);

            btnMinus_girls = (Button) findViewById(R.id.btnMinus_girls_guests);
            btnMinus_girls.setOnClickListener(this);

            btnPlus_girls = (Button) findViewById(R.id.btnPlus_girls_guests);
            btnPlus_girls.setOnClickListener(this);

            btnPlus_guys = (Button) findViewById(R.id.btnPlus_guys_guests);
            btnPlus_guys.setOnClickListener(this);

            btnArrivaltime = (Button) findViewById(R.id.btnArrivalTime);
            btnArrivaltime.setOnClickListener(this);
            // The default label is the event date plus midnight; the picker dialog can change only
            // the time part, never the date.
            String DateToStr = AppUtil.getVenueScreenShowDate(datelongformat);
            btnArrivaltime.setText(DateToStr + " 12:00 am");

            btnContinueguests = (Button) findViewById(R.id.btnContinue_Guests);
            btnContinueguests.setOnClickListener(this);

            edtReservationName = (EditText) findViewById(R.id.edt_ReservationName_Guests);
            edtPhonenumber = (EditText) findViewById(R.id.edt_Phone_Guests);

            txtphone = (TextView) findViewById(R.id.txtPhone_Guests);
            txtCountGirls = (TextView) findViewById(R.id.txtCountGirls_Guests);
            txtcountGuys = (TextView) findViewById(R.id.txtCountGuys_Guests);
            txtminguests = (TextView) findViewById(R.id.txtMinimumGuests);
            // Displays the deal's guest figure; gotoNextScreenCall itself only requires a total
            // above zero.
            txtminguests.setText(getResources().getString(R.string.txt_enter_number_of_guests) + " " + mDeal.getGuest());


        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMinus_guys_guests:
                ApplicationClass.setVibrate(this);
                // At 0 a minus press still vibrates but leaves the count and its label unchanged.
                if (countGuys > 0) {
                    countGuys--;
                    txtcountGuys.setText("" + countGuys);
                }
                break;

            case R.id.btnPlus_guys_guests:
                ApplicationClass.setVibrate(this);
                // There is no upper limit; the label shows the new value, e.g. 0 becomes "1".
                countGuys++;
                if (countGuys > 0) {
                    txtcountGuys.setText("" + countGuys);
                }
                break;

            case R.id.btnMinus_girls_guests:
                ApplicationClass.setVibrate(this);
                if (countGirls > 0) {
                    countGirls--;
                    txtCountGirls.setText("" + countGirls);
                }
                break;

            case R.id.btnPlus_girls_guests:
                ApplicationClass.setVibrate(this);
                countGirls++;
                if (countGirls > 0) {
                    txtCountGirls.setText("" + countGirls);
                }
                break;

            case R.id.btnArrivalTime:
                customDateandTimePickerDialog();
                break;

            case R.id.btnContinue_Guests:
                gotoNextScreenCall();
                break;


        }


    }

    /**
     * Only the AM/PM label is returned; the hour adjustment stays local. Hour 0 gives "AM", 12
     * gives "PM", 15 gives "PM", 9 gives "AM".
     */
    public String showTime(int hour, int min) {
        String format;
        if (hour == 0) {
            hour += 12;
            format = "AM";
        } else if (hour == 12) {
            format = "PM";
        } else if (hour > 12) {
            hour -= 12;
            format = "PM";
        } else {
            format = "AM";
        }
        return format;
    }

    private void customDateandTimePickerDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.custom_dateandtime_dialog);
            dialog.setTitle("Arrival Time");
            dialog.show();
            DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);
            // The date picker is hidden because the date is fixed to the event date; only the time
            // is chosen here.
            datePicker.setVisibility(View.GONE);
            final TimePicker notifyTime = (TimePicker) dialog.findViewById(R.id.timePicker1);
            // The picker starts at 00:00, so pressing Set without changes produces "12:00 AM" via
            // updateTime.
            notifyTime.setCurrentHour(0);
            notifyTime.setCurrentMinute(0);

            Button btnSet = (Button) dialog.findViewById(R.id.btnSet_dialog);
            btnSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Set rebuilds the whole label from the event date and the picked time; Cancel
                    // dismisses without touching the existing label.
                    String time_selected = updateTime(notifyTime.getCurrentHour(), notifyTime.getCurrentMinute());
                    String DateToStr = AppUtil.getVenueScreenShowDate(datelongformat);
                    btnArrivaltime.setText(DateToStr + " " + time_selected);
                    dialog.dismiss();

                }
            });

            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_dialog);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {

        }


    }

    private void gotoNextScreenCall() {
        try {

            // Total guests is the sum of both counters, e.g. 2 girls and 3 guys give 5.
            int mfinalcount = countGirls + countGuys;
            String reservationname = edtReservationName.getText().toString().trim();

            Calendar calendar = Calendar.getInstance();
            long mTime = calendar.getTimeInMillis();
            Date curdatereturn = ConstUtil.getSelectandCurrentFormat(mTime);
            String mydatestr = ConstUtil.getSelectandCurrentStringFormat(datelongformat);
            Date seldate = ConstUtil.getStringToConvertDateFormat(mydatestr);

            // The phone text is not trimmed, unlike the name, so input of only spaces passes the
            // empty check.
            String phonrStr = edtPhonenumber.getText().toString();
            // Checks run in order (guest total, then name, then phone); the first failure shows
            // its message and no screen is started.
            if (mfinalcount > 0) {

                if (reservationname != null && !reservationname.equals("")) {

                    if (phonrStr != null && !phonrStr.equals("")) {
                        Intent intent = new Intent(this, ConfirmReservationActivity.class);
                        GuestsToReservationPojo guestsToReservationPojo = new GuestsToReservationPojo();
                        // Arrival time is stored as the button's display text (event date plus
                        // e.g. "09:30 PM"), not as a timestamp.
                        guestsToReservationPojo.setArrivalTime(btnArrivaltime.getText().toString().trim());
                        guestsToReservationPojo.setFinalCount(mfinalcount);
                        guestsToReservationPojo.setReservationName(reservationname);
                        guestsToReservationPojo.setPhone(phonrStr);
                        guestsToReservationPojo.setCountGirls(countGirls);
                        guestsToReservationPojo.setCountGuys(countGuys);

                        guestsToReservationPojo.setPrice(price);
                        guestsToReservationPojo.setMtotalbottlearlist(mtotalbottlearlist);
                        // These keys are the ones ReferralScreenActicity reads, so the objects can
                        // be passed along unchanged down the booking flow.
                        intent.putExtra("GuestsToReservationPojo", new Gson().toJson(guestsToReservationPojo));
                        intent.putExtra("ResultPojo", new Gson().toJson(resultPojo));
                        intent.putExtra("GetDealResPOJO.DEAL", new Gson().toJson(mDeal));
                        startActivity(intent);

                    } else {
                        ConstUtil.showAlertDialogBox(this, getResources().getString(R.string.app_name),
                                getResources().getString(R.string.txt_phonenumber_dialogmsg));
                    }


                } else {
                    ConstUtil.showAlertDialogBox(this, getResources().getString(R.string.app_name),
                            getResources().getString(R.string.txt_reservation_name_dialogmsg));
                }

            } else {

                ApplicationClass.alertWithOK(this, "Please select mininum number of guests.");
            }
        } catch (Exception e) {
            // Any exception is only logged; the user stays on this screen with no message.
            e.printStackTrace();
        }

    }

    /**
     * Converts a 24-hour time to a zero-padded 12-hour string: (15, 5) gives "03:05 PM", (0, 0)
     * gives "12:00 AM", (12, 30) gives "12:30 PM", (9, 45) gives "09:45 AM".
     */
    private String updateTime(int hours, int mins) {

        String timeSet = "";
        // Hours above 12 are checked first, so 13 to 23 map to 1 to 11 PM before the midnight and
        // noon cases.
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

        String hoursStr = "";
        // Hours are padded to two digits after conversion, so 1 PM prints as "01", not "1".
        if (hours < 10)
            hoursStr = "0" + hours;
        else
            hoursStr = hours + "";
        String aTime = hoursStr + ":" + minutes + " " + timeSet;

        return aTime;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Data carrier serialized with Gson between booking screens; Gson maps these private fields by
     * name, so renaming one changes the JSON key the next screen must read.
     */
    public static class GuestsToReservationPojo {
        private String arrivalTime, reservationName, phone;
        private int finalCount, countGirls, countGuys;
        /**
         * Starts as an empty list, but setMtotalbottlearlist replaces it with the list from
         * EventExtraPojo, which is null when that JSON has no such list.
         */
        private ArrayList<TotalBottleSelectModel> mtotalbottlearlist = new ArrayList<>();
        private float price;

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public String getReservationName() {
            return reservationName;
        }

        public void setReservationName(String reservationName) {
            this.reservationName = reservationName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getFinalCount() {
            return finalCount;
        }

        public void setFinalCount(int finalCount) {
            this.finalCount = finalCount;
        }

        public int getCountGirls() {
            return countGirls;
        }

        public void setCountGirls(int countGirls) {
            this.countGirls = countGirls;
        }

        public int getCountGuys() {
            return countGuys;
        }

        public void setCountGuys(int countGuys) {
            this.countGuys = countGuys;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public ArrayList<TotalBottleSelectModel> getMtotalbottlearlist() {
            return mtotalbottlearlist;
        }

        public void setMtotalbottlearlist(ArrayList<TotalBottleSelectModel> mtotalbottlearlist) {
            this.mtotalbottlearlist = mtotalbottlearlist;
        }
    }


}
