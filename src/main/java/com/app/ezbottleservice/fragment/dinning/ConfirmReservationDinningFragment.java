/*
 * Shows a summary of a dining reservation held in a DinningExtraPOJO: restaurant name, formatted
 * date, price per person, guest count and a breakdown of subtotal, tax, service charge and total.
 * The computed total is written back into that same object. The confirm button passes the object
 * and container to HomeFragment.homeFragment for the referral screen. newInstance disables the
 * caller's container, and onDestroy re-enables it and sets the title to "Reservation Details".
 */
package com.app.ezbottleservice.fragment.dinning;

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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ConfirmReservationDinningFragment extends  BaseContainerFragment  implements View.OnClickListener{

    private static String TAG = "ConfirmReservationPhotographyFragment";
    private static String MODULE = "";
    private Context mCotext;
    Typeface typeface;
    private FrameLayout linMainBottle;
    /**
     * This one object is read for display, updated with the total and passed on.
     */
    private DinningExtraPOJO result;
    int hour;
    int minute;
    String time_selected;

    /**
     * The fields are assigned directly on the new instance, and linm is disabled before the
     * fragment is attached.
     */
    public static Fragment newInstance(FrameLayout linm, DinningExtraPOJO result) {
        ConfirmReservationDinningFragment fragment = new ConfirmReservationDinningFragment();
        ApplicationClass.enableDisableViewGroup(linm, false);
        fragment.linMainBottle = linm;
        fragment.result = result;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a container passed to newInstance is re-enabled and gets the title restored.
        if (linMainBottle != null) {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Reservation Details");
            AppUtil.TAB1_NAME="Reservation Details";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mCotext=getActivity();
        AppUtil.TAB1_NAME="Confirm Reservation";
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Confirm Reservation");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
    }

    private ImageLoader iamgeLoader;
    DisplayImageOptions options;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        typeface = Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        iamgeLoader = ApplicationClass.getImageLoader(getActivity());
        options = ApplicationClass.getOption();
        View viewMain = inflater.inflate(R.layout.fragment_confirm_reservation_dinning, null);
        if (viewMain != null)
            InitUI(viewMain);
        return viewMain;
    }

    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);

        try {
            TextView txt_date=(TextView)viewMain.findViewById(R.id.txt_date_detailvenue);
            TextView txt_no_of_guests_detailvenue=(TextView)viewMain.findViewById(R.id.txt_no_of_guests_detailvenue);
            TextView txt_rateperhour=(TextView)viewMain.findViewById(R.id.txt_description_detail_detailvenue);
            Button txt_total=(Button)viewMain.findViewById(R.id.btn_event_info_detailvenue_total);
            TextView txt_title_detailvenue=(TextView)viewMain.findViewById(R.id.txt_title_detailvenue);
            txt_title_detailvenue.setText(result.getRestuarantByCityObj().getRestaurantName());
            String DateToStr = ConstUtil.getConvertStringToDate(result.getRestuarantByCityObj().getDate());
            System.out.println(DateToStr);
            txt_date.setText(DateToStr);
            txt_rateperhour.setText("$"+result.getRestuarantByCityObj().getPricePerPerson());
            // The guest count is girls plus guys; for example, 2 and 1 make "3 Persons".
            int totalGuestCount=result.getGirlsCount()+result.getGuysCount();
            txt_no_of_guests_detailvenue.setText(totalGuestCount+" Persons");

            // The subtotal is price times guests, rounded to cents. For example, "25.50" times 3
            // is 76.5, which becomes 7650 and then 76.5.
            float subtotal=Math.round(Float.parseFloat(result.getRestuarantByCityObj().getPricePerPerson())*totalGuestCount*100)/100f;
            // The percentages are whole percent values, for example "9.5" and "18". A non-numeric
            // value throws NumberFormatException, which the catch below logs, so the later fields
            // are not set.
            float taxValue=Float.parseFloat(result.getRestuarantByCityObj().getTaxPercentage());
            float serciceTax=Float.parseFloat(result.getRestuarantByCityObj().getVenueChargePercentage());
             // Here *100 and /100 cancel into percent, and rounding keeps cents: 76.5 times 9.5 is
             // 726.75, which rounds to 727 and gives 7.27.
             float tax10 = Math.round(subtotal*taxValue )/100f;
             // The same rule is used for service: 76.5 times 18 is 1377, which gives 13.77.
             float service10 =  Math.round(subtotal*serciceTax )/100f;
            // The total adds the parts and rounds to cents: 76.5 plus 7.27 plus 13.77 gives 97.54.
            float totalamount=Math.round((subtotal+tax10+service10)*100)/100f;

            // Float's default toString is used, so 76.5 is shown as "$76.5", not "$76.50".
            String totaltext="Subtotal : $"+subtotal+"\n\n"+"Tax : "+taxValue +"% = $"+tax10+"\n\n"+
            "Venue Service Charge/Tip : "+serciceTax +"% = $"+service10+"\n\n"+
            "\n"+"Total Price : $"+totalamount;
            txt_total.setText(totaltext);
            // The total is stored on the shared object, so the next screen gets the same amount
            // shown here.
            result.setTotalAmountToPay(totalamount);



            viewMain.findViewById(R.id.btn_confirm_detailvenue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The object now carries the total, and the container goes to the referral
                    // screen so it can be re-enabled later.
                    HomeFragment.homeFragment.addReferralScreenFragmentDinning(result, linMainBottle);
                }
            });


        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }







    /**
     * Pads values below ten with a leading zero, so 7 becomes "07" and 12 stays "12".
     */
    private static String utilTime(int value) {

        if (value < 10)
            return "0" + String.valueOf(value);
        else
            return String.valueOf(value);
    }

    // Used to convert 24hr format to 12hr format with AM/PM values
    private String updateTime(int hours, int mins) {

        // Hour 0 becomes 12 AM, 1 to 11 stay AM, 12 is PM, and 13 to 23 drop twelve and become PM.
        // For example, hours 13 and mins 5 give "01:05 PM".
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

        String hoursStr = String.valueOf(hours);
        // The hour after conversion is also padded, so 9 gives "09".
        if (hours < 10)
            hoursStr = "0" + hours;

        String aTime = new StringBuilder().append(hoursStr).append(':').append(minutes)
                .append(" ").append(timeSet).toString();

        return aTime;
    }

    /**
     * No view id is handled here; the confirm button has its own listener set in InitUI.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }

    }




}
