/*
 * Shows one booking as a check-in voucher and drives an animated red/green status image next to
 * it. newInstance stores the BookingNewPojo. onAttach casts the host activity to BookingInterface,
 * and onCreate reports this fragment through it. onCreateView inflates fragment_checkin, and
 * InitView fills the labels from the booking's non-null fields. The image starts red 300 ms after
 * setup; onResume and onRedButton pass a notification string to button_anim_green, which picks red
 * for an empty string and green for other values except "fail". The static MODULE string only tags
 * log lines with the current step.
 */
package com.app.ezbottleservice.fragment.booking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.BookingNewPojo;
import com.app.ezbottleservice.util.AppUtil;

public class CheckInFragment extends BaseContainerFragment {


    private static String TAG = CheckInFragment.class.getSimpleName();
    /**
     * Static, so all instances share it; each method overwrites it before logging, so a log line
     * names whichever step wrote it last.
     */
    private static String MODULE = "";
    Typeface typeface;
    private Button btn_ticket_chekindeal;
    private TextView txt_reservationDate_checkindeal, txt_description_checkindeal, txt_descrp_checkin;
    private TextView txt_venue_checkindeal, txt_Date_checkindeal, txt_total_price_checkindeal, txt_description_detail_checkindeal;
    private TextView txt_price_checkindeal, txt_venueName_checkindeal, txtReservationName;
    Activity mactivity;
    private ImageView imgbtn_red_notifi;
    /**
     * Holds the AnimationDrawable most recently set by button_anim_green; that method always
     * starts this field last, whichever branch ran.
     */
    AnimationDrawable logoAnimation;
    Handler handler;
    private Context mcontext;
    /**
     * Set only by newInstance; InitView reads it without a null check, so it must be assigned
     * before the view is built.
     */
    private BookingNewPojo mdealBooking;
    BookingInterface bookinterface;
    private TextView txtReservationNameDetail;

    /**
     * The booking is kept in a plain field, not in the arguments bundle.
     */
    public static Fragment newInstance(BookingNewPojo dealbooking) {
        CheckInFragment chInFrag = new CheckInFragment();
        chInFrag.mdealBooking = dealbooking;
        return chInFrag;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // After super.onAttach, getActivity() returns the host; button_anim_green later uses this
        // context to load drawables.
        mcontext = getActivity();
        // Throws ClassCastException if the host activity does not implement BookingInterface.
        bookinterface = (BookingInterface) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on onAttach having already set bookinterface, which the fragment lifecycle
        // guarantees.
        bookinterface.onBookingFragmentName(this);
        // AppUtil.TAB2_NAME is static, so this label stays visible to other screens after this
        // fragment is gone.
        AppUtil.TAB2_NAME = "Check In";


    }
    @Override
    public void onDestroy() {
        // Sets the action bar back to the "Reservation Voucher" title, with up navigation on, when
        // this fragment is destroyed.
        super.onDestroy();

        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Reservation Voucher");


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null if anything in the try block throws, and onCreateView then returns null (no
        // view).
        View mainView = null;
        MODULE = "onCreateView";
        Log.e(TAG, MODULE);

        try {




            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Check In");
            mactivity = getActivity();
            // Must be loaded before InitView runs, because InitView applies it to every label.
            typeface = Typeface.createFromAsset(getActivity().getAssets(),"AVENIR LT 65 MEDIUM_0.TTF");
            // A null parent means the root's layout params are not resolved against the container.
            mainView = inflater.inflate(R.layout.fragment_checkin, null);
            InitView(mainView);

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
        return mainView;
    }

    private void InitView(View mainView) {
        MODULE = "InitView";
        Log.e(TAG, MODULE);
        try {


            imgbtn_red_notifi = (ImageView) mainView.findViewById(R.id.imgbtn_red_notifi);
            btn_ticket_chekindeal = (Button) mainView.findViewById(R.id.btn_ticket_chekindeal);
            txt_venueName_checkindeal = (TextView) mainView.findViewById(R.id.txt_venueName_checkindeal);
            txt_Date_checkindeal = (TextView) mainView.findViewById(R.id.txt_Date_checkindeal);
            txt_total_price_checkindeal = (TextView) mainView.findViewById(R.id.txt_total_price_checkindeal);
            txt_description_detail_checkindeal = (TextView) mainView.findViewById(R.id.txt_description_detail_checkindeal);
            txtReservationNameDetail = (TextView) mainView.findViewById(R.id.txt_reservationName_checkindeal);

            txt_venueName_checkindeal.setTypeface(typeface);
            txt_Date_checkindeal.setTypeface(typeface);
            txt_total_price_checkindeal.setTypeface(typeface);
            txt_description_detail_checkindeal.setTypeface(typeface);
            btn_ticket_chekindeal.setTypeface(typeface);
            txtReservationNameDetail.setTypeface(typeface);

            txt_venue_checkindeal = (TextView) mainView.findViewById(R.id.txt_venue_checkindeal);
            txt_reservationDate_checkindeal = (TextView) mainView.findViewById(R.id.txt_reservationDate_checkindeal);
            txt_price_checkindeal = (TextView) mainView.findViewById(R.id.txt_price_checkindeal);
            txt_description_checkindeal = (TextView) mainView.findViewById(R.id.txt_description_checkindeal);
            txt_descrp_checkin = (TextView) mainView.findViewById(R.id.txt_descrp_checkin);
            txtReservationName = (TextView) mainView.findViewById(R.id.txt_rName_checkindeal);

            txt_venue_checkindeal.setTypeface(typeface);
            txt_reservationDate_checkindeal.setTypeface(typeface);
            txt_price_checkindeal.setTypeface(typeface);
            txt_description_checkindeal.setTypeface(typeface);
            txt_descrp_checkin.setTypeface(typeface);
            txtReservationName.setTypeface(typeface);

            // Each field is written only when its getter is non-null; otherwise the label keeps
            // its layout default text.
            if (mdealBooking.getVenuename() != null) {
                txt_venueName_checkindeal.setText("" + mdealBooking.getVenuename());
            }
            if (mdealBooking.getDealDate() != null) {
                //convertdate
                String datestr = AppUtil.getConvertDateToPastDetail(mdealBooking.getDealDate());
                txt_Date_checkindeal.setText("" + datestr);
                txt_Date_checkindeal.setText("" + mdealBooking.getDealDate());
            }
            if (mdealBooking.getPricestr() != null) {
                // For example, a price string of "120" is shown as "$120".
                txt_total_price_checkindeal.setText("$" + mdealBooking.getPricestr());
            }
            if (mdealBooking.getDescription() != null) {
                txt_description_detail_checkindeal.setText("" + mdealBooking.getDescription());
            }

            if (mdealBooking.getVoucherCode() != null) {
                // The voucher code is shown as the button's text.
                btn_ticket_chekindeal.setText("" + mdealBooking.getVoucherCode());
            }
            if (mdealBooking.getReservationPersonName() != null) {
                txtReservationNameDetail.setText("" + mdealBooking.getReservationPersonName());
            }


            // Start the red notification animation shortly after the view is set up
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // An empty string selects the red branch in button_anim_green.
                    button_anim_green("");
                }
            }, 300);

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MODULE = "onResume";
        // This runs after onCreateView, so with an empty APP_NOTIFICATION the red animation is set
        // here and again when the delayed runnable fires.
        Log.d(TAG, MODULE +" message "+ ApplicationClass.APP_NOTIFICATION);
        try {
            // A null APP_NOTIFICATION throws inside the try and is only logged.
            if(!ApplicationClass.APP_NOTIFICATION.equalsIgnoreCase("fail"))
            {
                button_anim_green(ApplicationClass.APP_NOTIFICATION);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, MODULE + " error button " + e.toString());
        }
    }
    /**
     * Picks the drawable by comparing the string case-insensitively. An empty string selects
     * anim_act_red. The exact booking-success message selects anim_act_green and also shows a
     * toast. Any other value except "fail" selects anim_act_green. For "fail" no drawable is set
     * and the previous logoAnimation is started again; if none exists yet, the null start throws
     * and is logged.
     */
    private void button_anim_green(String notification) {
        // Get a reference to the ImageView and start the animation
        try {
            System.gc();
            Log.e(TAG, MODULE +" button_anim_green button ");
            if (notification.equalsIgnoreCase("")) {
                Log.e(TAG, MODULE +" red button ");
                imgbtn_red_notifi.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.anim_act_red));
                // The cast holds only while the drawable resource is an animation-list; a
                // different type throws ClassCastException, which is caught and logged.
                logoAnimation = (AnimationDrawable) imgbtn_red_notifi.getDrawable();
            }
            else if(notification.equalsIgnoreCase("Congratulations! Your reservation has been booked successfully"))
            {
                Toast.makeText(getActivity()," deal done "+notification,Toast.LENGTH_SHORT).show();
                Log.e(TAG, MODULE + " green button ");
                imgbtn_red_notifi.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.anim_act_green));
                logoAnimation = (AnimationDrawable) imgbtn_red_notifi.getDrawable();
            } else  if(!notification.equalsIgnoreCase("fail")){
                Log.e(TAG, MODULE +" green button ");
                imgbtn_red_notifi.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.anim_act_green));
                logoAnimation = (AnimationDrawable) imgbtn_red_notifi.getDrawable();

            }

            // Called after the branch so that one start call covers all three cases.
            logoAnimation.start();
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error button " + e.toString());
        }
    }

    /**
     * Public entry for passing a result in from outside; a null result throws inside the try and
     * is logged.
     */
    public void onRedButton(String result)
    {
        MODULE = "onRedButton";
        Log.d(TAG, MODULE + " result "+result);
        try {
            // An empty result is ignored here, so it cannot switch an already green image back to
            // red.
            if(!result.equalsIgnoreCase("")) {

               button_anim_green(result);

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, MODULE + " error button " + e.toString());
        }
    }

}
