/*
 * Collects the guest details for a deal: counts of guys and girls, reservation name, phone number
 * and an arrival time on a date fixed by the caller. One onClick routes every button by view id;
 * the plus and minus buttons change countGuys and countGirls, which gotoNextScreenCall later adds
 * up and checks. After validation, control passes to HomeFragment.homeFragment:
 * addInviteDetailFragment when AppUtil.INVITECODESCREEN is 1, otherwise addDetailFragment with the
 * price and bottle list. newInstance disables the caller's table layout, and onDestroy enables it
 * again and restores the "Table Location" title.
 */
package com.app.ezbottleservice.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.TotalBottleSelectModel;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectGuestsFragment extends BaseContainerFragment implements View.OnClickListener {
    private static String TAG = SelectGuestsFragment.class.getSimpleName();
    private static String MODULE = "";

    GetDealResPOJO.DEAL mDeal;
    VenuePOJO mVenuePojo;
    private Context mcontext;
    private Button btnMinus_guys, btnPlus_guys, btnMinus_girls, btnPlus_girls, btnArrivaltime, btnContinueguests;
    /**
     * Guest counts start at zero; the minus buttons never take them below zero.
     */
    private int countGuys = 0;
    private int countGirls = 0;
    private TextView txtCountGirls, txtcountGuys, txtminguests,txtphone;
    private EditText edtReservationName, edtPhonenumber;
    /**
     * Reservation date in milliseconds from newInstance; it is formatted with
     * AppUtil.getVenueScreenShowDate for the arrival-time button label.
     */
    private long datelongformat = 0;
    ArrayList<TotalBottleSelectModel> mtotalbottlearlist = new ArrayList<>();
    private LinearLayout linTable, linMainGuests;

    /**
     * Passed unchanged to addDetailFragment; this class does no arithmetic with it.
     */
    float price;

    public static Fragment newInstance(float mPrice, ArrayList<TotalBottleSelectModel> mBottleArList, final GetDealResPOJO.DEAL mdeal, VenuePOJO mvenuePojo, final LinearLayout linm, long datelong) {
        final SelectGuestsFragment mtab = new SelectGuestsFragment();
        mtab.mDeal = mdeal;
        mtab.mVenuePojo = mvenuePojo;
        mtab.datelongformat = datelong;
        mtab.mtotalbottlearlist = mBottleArList;
        mtab.price = mPrice;
        // Disables the table screen's views while this screen is on top; onDestroy enables them
        // again through linTable.
        ApplicationClass.enableDisableViewGroup(linm, false);
        mtab.linTable = linm;
        return mtab;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // linTable is set only by newInstance, so the table screen is restored only when it was
        // disabled there.
        if (linTable != null) {
            ApplicationClass.enableDisableViewGroup(linTable, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Table Location");
            AppUtil.TAB1_NAME = "Table Location";

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for resource lookups and for the arrival-time dialog.
        mcontext = getActivity();
        AppUtil.TAB1_NAME = "Select Guests";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select Guests");
        View viewMain = inflater.inflate(R.layout.fragment_select_guests, null);
        if (viewMain != null) {
            InitUI(viewMain);
        }
        return viewMain;
    }

    private void InitUI(final View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);
        try {
            linMainGuests = (LinearLayout) viewMain.findViewById(R.id.linMainSelectGuests);
            btnMinus_guys = (Button) viewMain.findViewById(R.id.btnMinus_guys_guests);
            btnMinus_guys.setOnClickListener(this);

            btnMinus_girls = (Button) viewMain.findViewById(R.id.btnMinus_girls_guests);
            btnMinus_girls.setOnClickListener(this);

            btnPlus_girls = (Button) viewMain.findViewById(R.id.btnPlus_girls_guests);
            btnPlus_girls.setOnClickListener(this);

            btnPlus_guys = (Button) viewMain.findViewById(R.id.btnPlus_guys_guests);
            btnPlus_guys.setOnClickListener(this);

            btnArrivaltime = (Button) viewMain.findViewById(R.id.btnArrivalTime);
            btnArrivaltime.setOnClickListener(this);
            final String DateToStr = AppUtil.getVenueScreenShowDate(datelongformat);
            // The default label uses the deal date with midnight, which matches the picker's
            // starting time of 0:00; this default has lowercase "am", while updateTime produces
            // uppercase.
            btnArrivaltime.setText(DateToStr + " 12:00 am");

            btnContinueguests = (Button) viewMain.findViewById(R.id.btnContinue_Guests);
            btnContinueguests.setOnClickListener(this);

            edtReservationName = (EditText) viewMain.findViewById(R.id.edt_ReservationName_Guests);
            edtPhonenumber = (EditText) viewMain.findViewById(R.id.edt_Phone_Guests);
            txtphone=(TextView)viewMain.findViewById(R.id.txtPhone_Guests);
            txtCountGirls = (TextView) viewMain.findViewById(R.id.txtCountGirls_Guests);
            txtcountGuys = (TextView) viewMain.findViewById(R.id.txtCountGuys_Guests);
            txtminguests = (TextView) viewMain.findViewById(R.id.txtMinimumGuests);
            // The minimum-guests text comes from getMinGuest in the normal flow, and only when
            // that is non-null, and from getGuest in the invite flow; the number is only shown,
            // and gotoNextScreenCall checks only for a total above zero.
            if (AppUtil.INVITECODESCREEN != 1) {
                if (mDeal.getMinGuest() != null) {
                    txtminguests.setText(mcontext.getResources().getString(R.string.txt_enter_number_of_guests) + " " + mDeal.getMinGuest());

                }
            } else {
                txtminguests.setText(mcontext.getResources().getString(R.string.txt_enter_number_of_guests) + " " + mDeal.getGuest());
            }
        } catch (final Exception e) {
            Log.e(TAG,MODULE + " error " + e.toString());
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btnMinus_guys_guests:
                ApplicationClass.setVibrate(getActivity());
                // Decrements only from a positive count, so the count and its label stay at 0 or
                // above.
                if (countGuys > 0) {
                    countGuys--;
                    txtcountGuys.setText(countGuys + "");
                }
                break;
            case R.id.btnPlus_guys_guests:
                ApplicationClass.setVibrate(getActivity());
                // Plus has no upper limit; the label is updated after each increment.
                countGuys++;
                if (countGuys > 0) {
                    txtcountGuys.setText(countGuys + "");
                }
                break;
            case R.id.btnMinus_girls_guests:
                ApplicationClass.setVibrate(getActivity());
                if (countGirls > 0) {
                    countGirls--;
                    txtCountGirls.setText(countGirls + "");
                }
                break;
            case R.id.btnPlus_girls_guests:
                ApplicationClass.setVibrate(getActivity());
                countGirls++;
                if (countGirls > 0) {
                    txtCountGirls.setText(countGirls + "");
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
     * Returns only the AM/PM marker for a 24-hour hour: 0 to 11 give "AM", and 12 and above give
     * "PM", for example 0 → "AM", 12 → "PM", 15 → "PM".
     */
    public String showTime(final int hour, final int min) {
        String format;
        if (hour == 0) {
            int mhour = hour + 12;
            format = "AM";
        } else if (hour == 12) {
            format = "PM";

        } else if (hour > 12) {
            int mhour = hour - 12;
            format = "PM";
        } else {
            format = "AM";
        }

        return format;
    }

    private void customDateandTimePickerDialog() {
        MODULE = "customDateandTimePickerDialog";
        Log.i(TAG, MODULE);
        try {
            final Dialog dialog = new Dialog(mcontext);
            dialog.setContentView(R.layout.custom_dateandtime_dialog);
            dialog.setTitle("Arrival Time");
            dialog.show();
            final DatePicker mDatePicket = (DatePicker) dialog.findViewById(R.id.datePicker1);
            // The date is fixed by datelongformat, so the date picker is hidden and only a time is
            // picked.
            mDatePicket.setVisibility(View.GONE);
            final TimePicker notifyTime = (TimePicker) dialog.findViewById(R.id.timePicker1);
            // The picker starts at 0:00 to match the default "12:00 am" label.
            notifyTime.setCurrentHour(0);
            notifyTime.setCurrentMinute(0);

            final Button btnSet = (Button) dialog.findViewById(R.id.btnSet_dialog);
            btnSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Set rebuilds the label from the same date plus the chosen time in
                    // updateTime's format, for example 20:15 gives "<date> 08:15 PM".
                    final String time_selected = updateTime(notifyTime.getCurrentHour(), notifyTime.getCurrentMinute());
                    final String DateToStr = AppUtil.getVenueScreenShowDate(datelongformat);
                    btnArrivaltime.setText(DateToStr + " " + time_selected);
                    dialog.dismiss();
                }
            });
            final Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_dialog);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dialog.dismiss();
                }
            });
        } catch (final Exception e1) {
            Log.e(TAG,MODULE + " error " + e1.toString());
        }
    }

    private void gotoNextScreenCall() {
        try {

            // Total guests, which must be at least one before the screen can move on.
            final int mfinalcount = countGirls + countGuys;

            final String reservationname = edtReservationName.getText().toString().trim();
            final Calendar c = Calendar.getInstance();
            final long mTime = c.getTimeInMillis();
            ConstUtil.getSelectandCurrentFormat(mTime);
            final String mydatestr = ConstUtil.getSelectandCurrentStringFormat(datelongformat);
            ConstUtil.getStringToConvertDateFormat(mydatestr);
            final String phonrStr=edtPhonenumber.getText().toString();
            // Checks run in order, with one alert for each failure: guests above zero, then a
            // non-empty trimmed reservation name, then a non-empty phone number checked as
            // entered, without trimming.
            if (mfinalcount > 0) {
                if (reservationname != null && !reservationname.equals("")) {
                    if (phonrStr != null && !phonrStr.equals("")) {
                        // The invite flow gets no price or bottle list; the other flow also
                        // receives price and mtotalbottlearlist.
                        if (AppUtil.INVITECODESCREEN!=1){
                            // The arrival time is passed as the button's label text, meaning the
                            // formatted date followed by the time string.
                            HomeFragment.homeFragment.addDetailFragment(btnArrivaltime.getText().toString().trim(), mfinalcount, reservationname,phonrStr, countGirls, countGuys,price,mtotalbottlearlist , mDeal, linMainGuests);
                        }else{
                            HomeFragment.homeFragment.addInviteDetailFragment(btnArrivaltime.getText().toString().trim(),mfinalcount, reservationname,linMainGuests,mDeal,phonrStr,countGirls,countGuys);
                        }
                    } else {
                        ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().getString(R.string.app_name), mcontext.getResources().getString(R.string.txt_phonenumber_dialogmsg));

                    }
                } else {
                    ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().getString(R.string.app_name), mcontext.getResources().getString(R.string.txt_reservation_name_dialogmsg));
                }
            } else {
                ApplicationClass.alertWithOK(getActivity(), "Please select mininum number of guests.");
            }
        } catch (final Exception e1) {
            e1.printStackTrace();
            Log.e(TAG,MODULE + " error " + e1.toString());
        }
    }

    // Formats a 24-hour time as "hh:mm AM/PM"
    private String updateTime(int hours, final int mins) {
        // Turns hour and minute into 12-hour text with two-digit fields.
        String timeSet;

        // Examples: 0:05 gives "12:05 AM", 9:45 gives "09:45 AM", 12:30 gives "12:30 PM", and
        // 15:07 gives "03:07 PM".
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12) {
            timeSet = "PM";
        } else {
            timeSet = "AM";
        }

        String minutes;
        // Minutes under 10 get a leading zero, so 7 becomes "07".
        if (mins < 10) {
            minutes = "0" + mins;
        } else {
            minutes = String.valueOf(mins);
        }
        String hoursStr;
        // Hours are padded the same way after the 12-hour conversion, so 3 becomes "03".
        if (hours < 10) {
            hoursStr = "0" + hours;
        } else {
            hoursStr = hours + "";
        }


        final String aTime = hoursStr + ":" + minutes + " " + timeSet;

        return aTime;
    }



}
