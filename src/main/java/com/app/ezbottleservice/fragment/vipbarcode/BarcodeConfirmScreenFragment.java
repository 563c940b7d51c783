/*
 * Shows a confirmation form for a VIP bar card reservation. It fills the card name and price from
 * the venue record and collects the guest's first and last name plus an arrival time. newInstance
 * hands in the deal, the venue, the chosen date and a container that stays disabled until
 * onDestroy re-enables it. onCreate caches the activity and sets the title, and onCreateView
 * builds the views through InitUI. Clicks go through onClick either to a time-only picker dialog,
 * whose result updateTime formats into the arrival button's label, or to gotoNextScreenCall, which
 * validates the form and hands the label text and names to HomeFragment.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

import android.app.Dialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.BarcodePOJO;
import com.app.ezbottleservice.pojo.OwnerBarcodePOJO;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;

import java.util.Calendar;
import java.util.Date;

public class BarcodeConfirmScreenFragment extends BaseContainerFragment implements View.OnClickListener {

    private static String TAG = BarcodeConfirmScreenFragment.class.getSimpleName();
    /**
     * MODULE is static, so it is shared by every instance and holds whichever method name was last
     * assigned before logging.
     */
    private static String MODULE = "";
    private LinearLayout linTable;
    private LinearLayout linMainGuests;
    Typeface typeface;
    private Button btnTimeArrival;
    private TextView txt_vip_price_barcodeconfirm,txt_card_name_barcodeconfirm,txtTotalPrice_barcodeconfirm,txtSubtotal_barcodeconfirm,txtAmountDue_barcodeconfirm;
    OwnerBarcodePOJO mVenuePojo;
    BarcodePOJO mDeal;
    /**
     * The chosen date in milliseconds, set only by newInstance; it feeds both arrival labels and
     * the not-in-the-past check in gotoNextScreenCall.
     */
    private long datelongformat = 0;
    long datelong = 0;
    private Button btnBookIt;
    private Context mcontext;
    private EditText edtFirstName, edtLastName;

    /**
     * Fields are assigned directly on the new instance. Every view in linm is disabled while this
     * screen is open, and linm is kept in linTable so onDestroy can enable it again.
     */
    public static Fragment newInstance(BarcodePOJO mdeal, OwnerBarcodePOJO mvenuePojo, LinearLayout linm, long datelong) {
        BarcodeConfirmScreenFragment mtab = new BarcodeConfirmScreenFragment();
        mtab.mDeal = mdeal;
        mtab.mVenuePojo = mvenuePojo;
        mtab.datelongformat = datelong;
        ApplicationClass.enableDisableViewGroup(linm, false);
        mtab.linTable = linm;
        return mtab;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a screen created with a container restores it, together with the action bar title
        // and AppUtil.TAB1_NAME that onCreate changed.
        if (linTable != null) {
            ApplicationClass.enableDisableViewGroup(linTable, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("VIP Bar Card Menu");
            AppUtil.TAB1_NAME = "VIP Bar Card Menu";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mcontext must be set here because InitUI, the picker dialog and the alerts all use it,
        // and onCreate runs before onCreateView.
        mcontext = getActivity();
        AppUtil.TAB1_NAME = "Confirm Reservation";
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Confirm Reservation");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The typeface is loaded before InitUI because every label there applies it.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(R.layout.fragment_barcode_confirm, null);
        if (viewMain != null) {
            InitUI(viewMain);
        }
        return viewMain;
    }

    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);
        // Any exception is logged and swallowed, so a failure partway leaves the later views
        // unbound or unfilled.
        try {
            linMainGuests = (LinearLayout) viewMain.findViewById(R.id.linMainBarcodeConfirm);
            btnTimeArrival = (Button) viewMain.findViewById(R.id.btnTimeArrival);
            btnTimeArrival.setOnClickListener(this);
            btnBookIt = (Button) viewMain.findViewById(R.id.btnBookIt);
            btnBookIt.setOnClickListener(this);
            edtFirstName = (EditText) viewMain.findViewById(R.id.edt_FirstName);
            edtLastName = (EditText) viewMain.findViewById(R.id.edt_LastName);

            txt_card_name_barcodeconfirm = (TextView) viewMain.findViewById(R.id.txt_card_name_barcodeconfirm);
            txt_card_name_barcodeconfirm.setTypeface(typeface);
            txt_vip_price_barcodeconfirm = (TextView) viewMain.findViewById(R.id.txt_vip_price_barcodeconfirm);
            txt_vip_price_barcodeconfirm.setTypeface(typeface);
            txtSubtotal_barcodeconfirm = (TextView) viewMain.findViewById(R.id.txtSubtotal_barcodeconfirm);
            txtSubtotal_barcodeconfirm.setTypeface(typeface);
            txtTotalPrice_barcodeconfirm = (TextView) viewMain.findViewById(R.id.txtTotalPrice_barcodeconfirm);
            txtTotalPrice_barcodeconfirm.setTypeface(typeface);
            txtAmountDue_barcodeconfirm = (TextView) viewMain.findViewById(R.id.txtAmountDue_barcodeconfirm);
            txtAmountDue_barcodeconfirm.setTypeface(typeface, Typeface.BOLD);

            // Without a venue record, the texts and the arrival label keep whatever the layout
            // defines.
            if (mVenuePojo != null) {
                txt_vip_price_barcodeconfirm.setText(mVenuePojo.getVIPPrice());
                txt_card_name_barcodeconfirm.setText("" + mVenuePojo.getBarCodeName());
                // Subtotal and total both show the VIP price: the label string, a space, then "$"
                // and the price; a price of 25 gives "<label> $25".
                txtSubtotal_barcodeconfirm.setText(mcontext.getResources().getString(R.string.txt_Subtotal) + " " + "$" + mVenuePojo.getVIPPrice());
                txtTotalPrice_barcodeconfirm.setText(mcontext.getResources().getString(R.string.txt_Total_Price) + " " + "$" + mVenuePojo.getVIPPrice());
                // The initial label is the chosen date at midnight, matching the picker's default
                // of 00:00, with the date in the same format as picked times. It ends in lowercase
                // "am", while picked times end in "AM".
                String DateToStr = AppUtil.getVenueScreenShowDate(datelongformat);
                btnTimeArrival.setText(DateToStr + " " + "12:00 am");
            }
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }


    @Override
    public void onClick(View v) {

        // Only the two buttons registered in InitUI reach this switch; other ids fall through with
        // no action.
        switch (v.getId()) {
            case R.id.btnTimeArrival:
                customDateandTimePickerDialog();
                break;
            case R.id.btnBookIt:
                gotoNextScreenCall();
                break;
        }
    }


    /**
     * The returned suffix depends only on hour; the adjusted hour and min never reach the result.
     * Hours 0 through 11 give "AM" and 12 through 23 give "PM".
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

        MODULE = "customDateandTimePickerDialog";
        Log.i(TAG, MODULE);
        try {

            // The dialog uses the cached activity context, and its views are looked up after
            // setContentView and show.
            final Dialog dialog = new Dialog(mcontext);
            dialog.setContentView(R.layout.custom_dateandtime_dialog);
            dialog.setTitle("Arrival Time");
            dialog.show();

            DatePicker mDate = (DatePicker) dialog.findViewById(R.id.datePicker1);
            // Only the time is picked; the date is fixed by datelongformat, so the date picker is
            // hidden.
            mDate.setVisibility(View.GONE);

            final TimePicker notifyTime = (TimePicker) dialog.findViewById(R.id.timePicker1);
            // The picker starts at 00:00 on every opening, not at the time currently shown on the
            // button.
            notifyTime.setCurrentHour(0);
            notifyTime.setCurrentMinute(0);

            Button btnSet = (Button) dialog.findViewById(R.id.btnSet_dialog);
            btnSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getCurrentHour gives 0 to 23, which updateTime turns into 12-hour text.
                    String time_selected = updateTime(notifyTime.getCurrentHour(), notifyTime.getCurrentMinute());
                    // The date prefix here comes from getVenueScreenShowDate, the same
                    // formatter used for the initial label in InitUI.
                    String DateToStr = AppUtil.getVenueScreenShowDate(datelongformat);
                    btnTimeArrival.setText(DateToStr + " " + time_selected);

                    dialog.dismiss();
                }
            });

            // Cancel closes the dialog and leaves the button label unchanged.
            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_dialog);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    private void gotoNextScreenCall() {
        try {
            // The arrival time handed on is the button's visible text, either the initial label or
            // the last picked time.
            String arrivalTime = btnTimeArrival.getText().toString().trim();
            String firstname = edtFirstName.getText().toString().trim();

            // The current time goes through ConstUtil's formatter so that it can be compared with
            // the chosen date, which is converted by the same helper family.
            Calendar calendar = Calendar.getInstance();
            long mTime = calendar.getTimeInMillis();
            Date mDate = ConstUtil.getSelectandCurrentFormat(mTime);

            // The chosen date goes from milliseconds to a string and back to a Date before the
            // comparison below.
            String mydatestr = ConstUtil.getSelectandCurrentStringFormat(datelongformat);
            Date myDate = ConstUtil.getStringToConvertDateFormat(mydatestr);

            // Like the first name, the last name is trimmed, so a value of only spaces
            // fails the empty check.
            String lastName = edtLastName.getText().toString().trim();
            // Checks run in order (first name, last name, date), and only the first failing name
            // check shows an alert.
            if (firstname.length() == 0) {
                ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().getString(R.string.app_name), mcontext.getResources().getString(R.string.txt_reservation_firstname_dialogmsg));
            } else if (lastName.length() == 0) {
                ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().getString(R.string.app_name), mcontext.getResources().getString(R.string.txt_reservation_lastname_dialogmsg));
            } else if (myDate.after(mDate) || myDate.equals(mDate)) {
                HomeFragment.homeFragment.addInviteBarcodeDetailFragment(arrivalTime, firstname, lastName, linMainGuests, mDeal, mVenuePojo);
            }
        } catch (Exception e) {
            // Exceptions here, for example from date conversion, are printed and logged, and the
            // screen stays as it is.
            e.printStackTrace();
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    /**
     * Converts 24-hour picker values to 12-hour text with two-digit hours and minutes: (0,5) gives
     * "12:05 AM", (12,0) gives "12:00 PM", (13,30) gives "01:30 PM", (9,7) gives "09:07 AM".
     */
    private String updateTime(int hours, int mins) {
        String timeSet;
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
        if (hours < 10)
            hoursStr = "0" + hours;
        else
            hoursStr = hours + "";
        // Append in a StringBuilder
        String aTime = new StringBuilder().append(hoursStr).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        return aTime;
    }


}
