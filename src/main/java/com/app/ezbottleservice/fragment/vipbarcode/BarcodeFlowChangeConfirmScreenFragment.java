/*
 * Shows the confirmation form for the alternate VIP bar card flow. It builds one name field per
 * minimum guest, then a phone number field and an arrival time button, and hands the collected
 * values to HomeFragment. newInstance passes in the deal, the venue, the chosen date and a
 * container that stays disabled until onDestroy. InitUI sizes strNames from the venue's minimum
 * guest count, and addBarcodeNameDetails fills the scroll container. A single TextWatcher,
 * together with the focus listener's record of the focused field, copies each field's text into
 * strNames by the field's tag index. strTimeArrival tracks the arrival label, and
 * gotoNextScreenCall checks the reserving person's name, the phone and the date before navigating.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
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

public class BarcodeFlowChangeConfirmScreenFragment extends BaseContainerFragment implements View.OnClickListener {

    private static String TAG = BarcodeFlowChangeConfirmScreenFragment.class.getSimpleName();
    /**
     * MODULE is static and shared across instances; each method overwrites it before logging.
     */
    private static String MODULE = "";
    private LinearLayout linTable;
    private LinearLayout linMainGuests;
    Typeface typeface;
    OwnerBarcodePOJO mVenuePojo;
    BarcodePOJO mDeal;
    private long datelongformat = 0;
    long datelong = 0;
    private Button btnBookIt;
    private Context mcontext;
    /**
     * Holds one name per guest slot, with index 0 for the reserving person; only the shared
     * textWatcher writes to it after InitUI.
     */
    private String[] strNames;
    /**
     * Stays 0 when there is no venue record, and then no name rows are built.
     */
    private int min_guest_count = 0;
    private TextView txt_bar_amount_barcodeconfirm, txt_no_guest_barcodeconfirm;
    private LinearLayout linscroll_barcode_details_name_contatiner;
    /**
     * strTimeArrival mirrors the arrival button label and is the value submitted, so it is
     * refreshed whenever the label changes.
     */
    private String strTimeArrival = "", strPhoneNum;
    private EditText edt_phonenum;

    /**
     * Fields are assigned directly. Every view in linm is disabled while this screen is open, and
     * linm is kept so onDestroy can enable it again.
     */
    public static Fragment newInstance(BarcodePOJO mdeal, OwnerBarcodePOJO mvenuePojo, LinearLayout linm, long datelong) {
        BarcodeFlowChangeConfirmScreenFragment mtab = new BarcodeFlowChangeConfirmScreenFragment();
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
        // Only a screen created with a container restores it, together with the title and
        // AppUtil.TAB1_NAME that onCreate changed.
        if (linTable != null) {
            ApplicationClass.enableDisableViewGroup(linTable, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("VIP Bar Card");
            AppUtil.TAB1_NAME = "VIP Bar Card";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cached activity is used by the row inflation, the dialog and the alerts.
        mcontext = getActivity();
        AppUtil.TAB1_NAME = "Confirm Reservation";
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Confirm Reservation");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(R.layout.fragment_barcode_confirm_flow_change, null);
        if (viewMain != null) {
            InitUI(viewMain);
        }
        return viewMain;
    }

    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);
        try {
            linMainGuests = (LinearLayout) viewMain.findViewById(R.id.linMainBarcodeConfirm_flow_change);
            btnBookIt = (Button) viewMain.findViewById(R.id.btnBookIt_flow_change);
            btnBookIt.setOnClickListener(this);
            txt_bar_amount_barcodeconfirm = (TextView) viewMain.findViewById(R.id.txt_bar_amount_barcodeconfirm);
            txt_bar_amount_barcodeconfirm.setTypeface(typeface);
            txt_no_guest_barcodeconfirm = (TextView) viewMain.findViewById(R.id.txt_no_guest_barcodeconfirm);
            txt_no_guest_barcodeconfirm.setTypeface(typeface);

            if (mVenuePojo != null) {
                txt_no_guest_barcodeconfirm.setText(mVenuePojo.getMinGuest());
                txt_bar_amount_barcodeconfirm.setText("" + mVenuePojo.getVIPPrice());
                // A non-numeric minimum guest value throws here, the catch below logs it, and the
                // scroll container then gets no rows.
                min_guest_count = Integer.parseInt(mVenuePojo.getMinGuest());
                strNames = new String[min_guest_count];

                // Every slot starts as an empty string so the equals check on strNames[0] in
                // gotoNextScreenCall works for fields never typed in.
                for (int i = 0; i < min_guest_count; i++) {
                    strNames[i] = "";
                }

            }

            linscroll_barcode_details_name_contatiner = (LinearLayout) viewMain.findViewById(R.id.linscroll_barcode_details_name_contatiner);
            // Clears any children the layout itself holds before the rows are added.
            linscroll_barcode_details_name_contatiner.removeAllViews();
            addBarcodeNameDetails();

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    private void addBarcodeNameDetails() {

        try {
            // With a minimum of 3 guests this adds "Reserving person" (index 0), "Guest 1" and
            // "Guest 2", followed by the phone and arrival rows.
            for (int i = 0; i < min_guest_count; i++) {

                View mBannerView = addBarcodeNameView(i, min_guest_count, true);
                if (mBannerView != null) {
                    linscroll_barcode_details_name_contatiner.addView(mBannerView);
                }
            }
            // The index is ignored on this call. It appends the phone row itself and returns the
            // arrival row, which is added afterwards, so the phone row sits above the arrival
            // time.
            View mBannerView = addBarcodeNameView(0, min_guest_count, false);
            if (mBannerView != null) {
                linscroll_barcode_details_name_contatiner.addView(mBannerView);
            }
        } catch (Exception ex) {
            Log.e(TAG, MODULE + " error " + ex.toString());
        }
    }


    private View addBarcodeNameView(final int ind, int total, boolean isName) {
        // This overwrites the static TAG, so log lines from this class use "addBarcodeNameView" as
        // TAG from here on; this method logs with MODULE as the tag.
        TAG = "addBarcodeNameView";
        Log.d(MODULE, TAG + " called.");
        View fView = null;
        try {

            LayoutInflater inflater = getActivity().getLayoutInflater();

            if (isName) {
                fView = inflater.inflate(R.layout.barcode_confirm_name_layout, null);
                TextView txtName = (TextView) fView.findViewById(R.id.txtName);
                txtName.setTypeface(typeface);
                // Slot 0 is labeled as the reserving person, and the others are numbered by their
                // index, so guest labels run from 1 to count minus one.
                if (ind == 0) {
                    txtName.setText(mcontext.getResources().getString(R.string.txt_Reserving_person));
                } else {
                    txtName.setText("Guest " + (ind));
                }
                EditText edt_Name = (EditText) fView.findViewById(R.id.edt_Name);
                edt_Name.setTypeface(typeface);
                // The Integer index stored here is read back by textWatcher through toString and
                // parseInt to choose the strNames slot.
                edt_Name.setTag(ind);

                // All name fields share one watcher and one focus listener, which is why the
                // focused view decides where the text goes.
                edt_Name.addTextChangedListener(textWatcher);
                edt_Name.setOnFocusChangeListener(focuseListener);
            } else {
                // The phone number row is added directly; the arrival time row is returned to the caller
                View fView1 = inflater.inflate(R.layout.barcode_confirm_phonenumber_layout, null);
                TextView txtPhoneNumber = (TextView) fView1.findViewById(R.id.txtphone);
                txtPhoneNumber.setText("Phone Number");
                txtPhoneNumber.setTypeface(typeface);
                // edt_phonenum is set only in this branch and is read by gotoNextScreenCall.
                edt_phonenum = (EditText) fView1.findViewById(R.id.edt_phone);
                linscroll_barcode_details_name_contatiner.addView(fView1);

                fView = inflater.inflate(R.layout.barcode_confirm_arrival_time_layout, null);
                TextView txtTimeOfArrival = (TextView) fView.findViewById(R.id.txtTimeOfArrival);
                txtTimeOfArrival.setTypeface(typeface);
                final Button btnTimeArrival = (Button) fView.findViewById(R.id.btnTimeArrival);
                btnTimeArrival.setTypeface(typeface);
                // The date prefix uses getCreatedDateToConvertDateFormat, the same formatter as
                // the Set handler, so the label keeps one date format.
                String DateToStr = AppUtil.getCreatedDateToConvertDateFormat(datelongformat);
                btnTimeArrival.setText(DateToStr + " " + "12:00 am");
                // Captured at build time so that booking without opening the picker still submits
                // the initial label.
                strTimeArrival = btnTimeArrival.getText().toString().trim();

                btnTimeArrival.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is passed in because it is local to this method and the
                        // dialog must update it.
                        customDateandTimePickerDialog(btnTimeArrival);
                    }
                });
            }


        } catch (OutOfMemoryError e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return fView;
    }

    /**
     * Records which name field has focus so the shared textWatcher knows which strNames slot to
     * update; the record is cleared when focus leaves.
     */
    private View.OnFocusChangeListener focuseListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                focusedView = v;
            } else {
                focusedView = null;
            }
        }
    };

    private View focusedView = null;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Text changes that happen while no field holds focus are not stored.
            if (focusedView != null) {

                // The tag of each name field holds its index in strNames
                int edtInd = Integer.parseInt(focusedView.getTag().toString());
                // Typing "Ann" into the "Guest 2" field, tagged 2, sets strNames[2] to "Ann".
                strNames[edtInd] = s.toString();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the book button is registered with this listener; arrival clicks use their own
            // anonymous listener.
            case R.id.btnBookIt_flow_change:
                gotoNextScreenCall();
                break;
        }
    }

    /**
     * The returned suffix depends only on hour: 0 through 11 give "AM" and 12 through 23 give
     * "PM".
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

    private void customDateandTimePickerDialog(final Button btnTimeArrival) {

        MODULE = "customDateandTimePickerDialog";
        Log.i(TAG, MODULE);
        try {

            final Dialog dialog = new Dialog(mcontext);
            dialog.setContentView(R.layout.custom_dateandtime_dialog);
            dialog.setTitle("Arrival Time");
            dialog.show();

            DatePicker mDate = (DatePicker) dialog.findViewById(R.id.datePicker1);
            // Only the time is picked; the date stays fixed by datelongformat.
            mDate.setVisibility(View.GONE);

            final TimePicker notifyTime = (TimePicker) dialog.findViewById(R.id.timePicker1);
            // The picker starts at 00:00 on each opening, whatever the label currently shows.
            notifyTime.setCurrentHour(0);
            notifyTime.setCurrentMinute(0);

            Button btnSet = (Button) dialog.findViewById(R.id.btnSet_dialog);
            btnSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String time_selected = updateTime(notifyTime.getCurrentHour(), notifyTime.getCurrentMinute());

                    String DateToStr = AppUtil.getCreatedDateToConvertDateFormat(datelongformat);
                    btnTimeArrival.setText(DateToStr + " " + time_selected);
                    // Keeps strTimeArrival in step with the label, because gotoNextScreenCall
                    // submits this field and not the button text.
                    strTimeArrival = btnTimeArrival.getText().toString().trim();

                    dialog.dismiss();
                }
            });

            // Cancel leaves both the label and strTimeArrival unchanged.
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

            Calendar calendar = Calendar.getInstance();
            long mTime = calendar.getTimeInMillis();
            // The current time and the chosen date both pass through ConstUtil converters before
            // they are compared below.
            Date mDate = ConstUtil.getSelectandCurrentFormat(mTime);

            String mydatestr = ConstUtil.getSelectandCurrentStringFormat(datelongformat);
            Date myDate = ConstUtil.getStringToConvertDateFormat(mydatestr);

            // The phone number is trimmed, so a value of only spaces fails the empty check.
            strPhoneNum = edt_phonenum.getText().toString().trim();
            // Only the reserving person's name is required, and guest slots may stay empty. With
            // no venue record, strNames is null and the name alert shows. With a minimum of 0
            // guests, the array is empty, strNames[0] throws, and the catch logs it.
            if (strNames != null && !strNames[0].equals("")) {

                if (strPhoneNum != null && !strPhoneNum.equals("")) {
                    // Navigation happens only when the chosen date is on or after the current one;
                    // otherwise the method returns with no alert.
                    if (myDate.after(mDate) || myDate.equals(mDate)) {
                        // The whole strNames array goes on, including any empty guest slots.
                        HomeFragment.homeFragment.addInviteBarcodeChangeFlowDetailFragment(strTimeArrival, strNames, strPhoneNum, linMainGuests, mDeal, mVenuePojo);
                    }
                } else {
                    ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().getString(R.string.app_name), mcontext.getResources().getString(R.string.txt_phonenumber_dialogmsg));
                }

            } else {
                ConstUtil.showAlertDialogBox(mcontext, mcontext.getResources().getString(R.string.app_name), mcontext.getResources().getString(R.string.txt_reservation_name_dialogmsg));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    /**
     * Converts 24-hour picker values to 12-hour text with zero-padded fields: (0,0) gives "12:00
     * AM", (12,15) gives "12:15 PM", (18,5) gives "06:05 PM".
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
