/*
 * Shows a past booking's details on a "Redeem Voucher" screen. newInstance calls
 * ApplicationClass.enableDisableViewGroup with false on the passed booking layout and keeps that
 * layout. onDestroyView calls it with true and resets the action bar to "Booking". onCreateView
 * loads the typeface, sets the title and inflates fragment_pastdeal_detail. InitView then binds
 * the labels and fills them from the booking's non-null fields.
 */
package com.app.ezbottleservice.fragment.booking;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.BookingNewPojo;
import com.app.ezbottleservice.util.AppUtil;

public class PastDetailFragment extends BaseContainerFragment {

    private static String TAG = PastDetailFragment.class.getSimpleName();
    /**
     * Static and shared by all instances; each method overwrites it only to tag its own log lines.
     */
    private static String MODULE = "";
    private BookingNewPojo dealbook;
    private LinearLayout linmain;
    PastDetailFragment pastf;
    private Typeface typeface;
    private TextView txt_reservationDate_pastdeal, txt_description_pastdeal;
    private TextView txt_Date_pastdeal, txt_status_desc_pastdeal, txt_total_price_pastdeal, txt_description_detail_pastdeal;
    private TextView txt_price_pastdeal, txt_venueName_pastdeal, txt_status_pastdeal, txt_venue_pastdeal;

    /**
     * The layout is switched off when the fragment is created, before it is shown, and is switched
     * back only in onDestroyView.
     */
    public static Fragment newInstance(BookingNewPojo dealbooking, String tag, LinearLayout linMainBooking) {
        PastDetailFragment mFrag = new PastDetailFragment();

        // Fields are set directly rather than through an arguments bundle.
        mFrag.dealbook = dealbooking;
        mFrag.TagStr = tag;
        ApplicationClass.enableDisableViewGroup(linMainBooking, false);
        mFrag.linmain = linMainBooking;
        return mFrag;

    }
    private String TagStr;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // linmain is null unless newInstance set it; in that case the layout is not re-enabled and
        // the action bar is left unchanged here.
        if (linmain != null) {

            ApplicationClass.enableDisableViewGroup(linmain,true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Booking");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppUtil.TAB2_NAME is static, so this label stays visible to other screens after this
        // fragment is gone.
        AppUtil.TAB2_NAME = "Redeem Voucher";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null if setup throws, so no view is returned.
        View mainView = null;
        MODULE = "onCreateView";
        Log.d(TAG, MODULE);

        try {


            // Loaded before InitView, because InitView applies it to every label it binds.
            typeface = Typeface.createFromAsset(getActivity().getAssets(),"AVENIR LT 65 MEDIUM_0.TTF");
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Redeem Voucher");

            // A null parent means the root's layout params are not resolved against the container.
            mainView = inflater.inflate(R.layout.fragment_pastdeal_detail, null);

            InitView(mainView);

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
        return mainView;
    }

    private void InitView(View mainView) {
        MODULE = "InitView";
        Log.d(TAG, MODULE);
        try {
            txt_description_detail_pastdeal = (TextView) mainView.findViewById(R.id.txt_description_detail_pastdeal);
            txt_status_desc_pastdeal = (TextView) mainView.findViewById(R.id.txt_status_desc_pastdeal);
            txt_total_price_pastdeal = (TextView) mainView.findViewById(R.id.txt_total_price_pastdeal);
            txt_Date_pastdeal = (TextView) mainView.findViewById(R.id.txt_Date_pastdeal);
            txt_venueName_pastdeal = (TextView) mainView.findViewById(R.id.txt_venueName_pastdeal);

            txt_description_detail_pastdeal.setTypeface(typeface);
            txt_status_desc_pastdeal.setTypeface(typeface);
            txt_total_price_pastdeal.setTypeface(typeface);
            txt_Date_pastdeal.setTypeface(typeface);
            txt_venueName_pastdeal.setTypeface(typeface);

            txt_description_pastdeal = (TextView) mainView.findViewById(R.id.txt_description_pastdeal);
            txt_status_pastdeal = (TextView) mainView.findViewById(R.id.txt_status_pastdeal);
            txt_venue_pastdeal = (TextView) mainView.findViewById(R.id.txt_venue_pastdeal);
            txt_price_pastdeal = (TextView) mainView.findViewById(R.id.txt_price_pastdeal);
            txt_reservationDate_pastdeal = (TextView) mainView.findViewById(R.id.txt_reservationDate_pastdeal);

            txt_description_pastdeal.setTypeface(typeface);
            txt_status_pastdeal.setTypeface(typeface);
            txt_venue_pastdeal.setTypeface(typeface);
            txt_price_pastdeal.setTypeface(typeface);
            txt_reservationDate_pastdeal.setTypeface(typeface);
            // The booking must have been set by newInstance; each field is written only when its
            // getter is non-null.
            if (dealbook.getVenuename() != null) {
                txt_venueName_pastdeal.setText(dealbook.getVenuename());
            }
            if (dealbook.getDealDate() != null) {
                String datestr = AppUtil.getConvertDateToPastDetail(dealbook.getDealDate());
                txt_Date_pastdeal.setText("" + datestr);
                txt_Date_pastdeal.setText("" + dealbook.getDealDate());
            }
            if (dealbook.getPricestr() != null) {
                // For example, a price string of "45" is shown as "$45".
                txt_total_price_pastdeal.setText("$" + dealbook.getPricestr());
            }
            if (dealbook.getStatusstr() != null) {
                txt_status_desc_pastdeal.setText("" + dealbook.getStatusstr());

            }
            if (dealbook.getDescription() != null) {
                txt_description_detail_pastdeal.setText("" + dealbook.getDescription());
            }
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }

    }

    /**
     * onDestroy runs after onDestroyView, so even when onDestroyView has turned up navigation on,
     * it ends off here with the title "Booking".
     */
    @Override
    public void onDestroy() {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Booking");
        // Called after the action bar calls, so the host activity is still reachable through
        // getActivity().
        super.onDestroy();
    }
}
