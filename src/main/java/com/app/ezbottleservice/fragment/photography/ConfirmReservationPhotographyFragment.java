/*
 * Shows a photography reservation for the user to confirm: the company name, the date, one row for
 * each service with a count above zero, and the subtotal. It must be built with newInstance, which
 * supplies the company result, the reservation details, the calling screen's layout and the
 * service data. newInstance also disables that layout while this screen is shown, and onDestroy
 * re-enables it and restores the previous title. InitUI works out the picked services and the
 * total from the service data. The confirm button then passes the same objects and the rounded
 * total to the referral screen through HomeFragment.homeFragment.
 */
package com.app.ezbottleservice.fragment.photography;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.EventOwnerPOJO;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.pojo.ResevationDetailsPOJO;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;

import java.util.ArrayList;

public class ConfirmReservationPhotographyFragment extends BaseContainerFragment
        implements View.OnClickListener{

    private static String TAG ="ConfirmReservationPhotographyFragment";
    private static String MODULE = "";
    private LinearLayout linMainBottle;
    private Context mCotext;
    /**
     * These fields are set only by newInstance, so with the default constructor they stay null.
     * InitUI's first use of them then throws into its catch, and the screen is left unfilled.
     */
    private GetPhotoByCityResPOJO.ResultObj result;
    private ResevationDetailsPOJO resevationDetailsPOJO;

    private EventOwnerPOJO eventOwnerPojo;
    int hour, minute;
    String time_selected;
    Typeface typeface;
    /**
     * Zero until InitUI sets it. The confirm click reads it when clicked, so it passes the rounded
     * subtotal, or zero if InitUI stopped before that point.
     */
    float totalAmount =0;

    public ConfirmReservationPhotographyFragment(){

    }
    public static Fragment newInstance(GetPhotoByCityResPOJO.ResultObj resultObj,
                                       ResevationDetailsPOJO resevationDetailsPOJO,
                                       LinearLayout linMainBottle, EventOwnerPOJO eventOwnerPojo){
        ConfirmReservationPhotographyFragment fragment = new ConfirmReservationPhotographyFragment();
        // Disables the caller's layout so it takes no touches while this screen is on top;
        // onDestroy turns it back on.
        ApplicationClass.enableDisableViewGroup(linMainBottle, false);
        fragment.linMainBottle = linMainBottle;
        fragment.result=resultObj;
        fragment.resevationDetailsPOJO=resevationDetailsPOJO;
        fragment.eventOwnerPojo=eventOwnerPojo;
        return fragment;
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Restores only when a layout was passed in, putting the title and tab name back to the
        // reservation details screen the user returns to.
        if (linMainBottle != null) {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Reservation Details");
            AppUtil.TAB1_NAME="Reservation Details";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCotext = getActivity();
        AppUtil.TAB1_NAME="Confirm Reservation";
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Confirm Reservation");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Loaded before InitUI, which applies it to the text views of every row.
        typeface= Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(R.layout.fragment_confirm_reservation_evetnplanning_2, null);
        if (viewMain != null) {
            InitUI(viewMain);
        }

        return viewMain;
    }

    private void InitUI(View viewMain)
    {
        MODULE="InitUI";
        Log.i(TAG,MODULE);


        try{

            // Filled in category order, then in item order within each category; this order is the
            // order of the rows drawn below.
            ArrayList<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData> dataList =new ArrayList<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData>();

            float totalValue=0;
            // Collect the services with a count above zero and sum up their prices
            for(int i=0; i<eventOwnerPojo.getResult().size(); i++)
            {
                String serviceCategoryLocal =eventOwnerPojo.getResult().get(i).getServiceCategory();

                for (int j=0; j<eventOwnerPojo.getResult().get(i).getData().size(); j++)
                {
                    // Every item, picked or not, gets its category name copied onto it, because
                    // each row later reads the category from the item alone. This changes the
                    // service objects that were passed in.
                    eventOwnerPojo.getResult().get(i).getData().get(j).setServiceCategoryLocal(serviceCategoryLocal);

                    if(eventOwnerPojo.getResult().get(i).getData().get(j).getUserCountForLocal()>0){

                        dataList.add(eventOwnerPojo.getResult().get(i).getData().get(j));

                        float f_user_count=eventOwnerPojo.getResult().get(i).getData().get(j).getUserCountForLocal();

                        // Example: a price of "25.5" with count 2 adds 51.0, and "10" with count 1
                        // adds 10.0, for a total of 61.0. A price that does not parse throws
                        // NumberFormatException, and the catch then leaves the rest of the screen
                        // unfilled.
                        totalValue=  totalValue+ (Float.parseFloat(eventOwnerPojo.getResult().get(i).getData().get(j).getServicePrice()) * f_user_count);

                    }
                }
            }


            TextView txt_description_detailvenue = (TextView) viewMain.findViewById(R.id.txt_title_detailvenue);

            txt_description_detailvenue.setText(result.getCompanyName());

            LinearLayout linearlist = (LinearLayout) viewMain.findViewById(R.id.linear_eventplanning2_list);
            // Starts the container empty so it holds only the rows added below.
            linearlist.removeAllViews();

            for (int i = 0; i < dataList.size(); i++)
            {
                // Each row is inflated unattached from the system inflater and then appended to
                // the container in dataList order.
                LayoutInflater li = (LayoutInflater) mCotext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View v = li.inflate(R.layout.row_list_eventplanning_menu_on_confirm, null);

                TextView txt_NoOfservice=(TextView)v.findViewById(R.id.txt_NoOfservice);
                TextView txt_NoOfservice_value=(TextView)v.findViewById(R.id.txt_NoOfservice_value);
                TextView txt_dateTitle_serviceTitle=(TextView)v.findViewById(R.id.txt_dateTitle_serviceTitle);
                TextView txt_dateTitle_serviceTitleValue=(TextView)v.findViewById(R.id.txt_dateTitle_serviceTitleValue);

                txt_NoOfservice.setTypeface(typeface);
                txt_NoOfservice_value.setTypeface(typeface);
                txt_dateTitle_serviceTitle.setTypeface(typeface);
                txt_dateTitle_serviceTitleValue.setTypeface(typeface);

                txt_dateTitle_serviceTitle.setText(dataList.get(i).getServiceCategoryLocal());
                txt_dateTitle_serviceTitleValue.setText(dataList.get(i).getServiceName());
                // Shows the count itself, for example "No of Service :2".
                txt_NoOfservice.setText("No of Service :"+dataList.get(i).getUserCountForLocal());

                // Same product as in the sum above, rounded to cents. The float is concatenated as
                // is, so 51 shows as "$51.0" and not "$51.00".
                float finaltotal=Math.round(Float.parseFloat(dataList.get(i).getServicePrice()) * dataList.get(i).getUserCountForLocal() * 100) / 100f;
                txt_NoOfservice_value.setText("$"+finaltotal);

                linearlist.addView(v);
            }


            TextView txt_date = (TextView) viewMain.findViewById(R.id.txt_date_detailvenue);

            Button txt_total = (Button) viewMain.findViewById(R.id.btn_event_info_detailvenue_total);


            String DateToStr = ConstUtil.getConvertStringToDateForPhotography(resevationDetailsPOJO.getDate());

            System.out.println(DateToStr);
            txt_date.setText(DateToStr);
            // Rounded to cents, so float noise in the sum is neither shown nor passed on.
            totalValue=Math.round(totalValue * 100) / 100f;
            // With the 61.0 sum from the example above this reads "Subtotal : $61.0"; the field
            // below keeps the same value for the confirm click.
            txt_total.setText("Subtotal : $"+totalValue);
            totalAmount=totalValue;

            viewMain.findViewById(R.id.btn_confirm_detailvenue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {

                    // Passes on the company result, the reservation details, the caller's layout
                    // and the rounded total.
                    HomeFragment.homeFragment.addReferralScreenFragmentPhotography(
                            result, resevationDetailsPOJO, linMainBottle,totalAmount);
                }
            });



        } catch (Exception e) {
            // Any failure, such as a null field or a price that will not parse, is printed and
            // logged, and the rows built so far stay on screen.
            e.printStackTrace();
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12".
     */
    private static String utilTime(int value) {

        if (value < 10)
            return "0" + String.valueOf(value);
        else
            return String.valueOf(value);
    }
    /**
     * Turns a 24-hour time into a 12-hour string with AM or PM. Examples: 13 and 5 give "01:05
     * PM", 0 and 30 give "12:30 AM", and 12 and 0 give "12:00 PM".
     */
    private String updateTime(int hours, int mins) {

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

        String hoursStr="";
        if (hours<10){
            hoursStr="0"+hours;
        }else {
            hoursStr=""+hours;
        }

        String aTime = new StringBuilder().append(hoursStr).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        return aTime;
    }

    @Override
    public void onClick(View v) {
        // No view id has a case here, so every click ends in default.
        switch (v.getId()) {
            default:

                break;
        }
    }

    /**
     * An adapter over picked service items that uses the same row layout as InitUI. Its value cell
     * shows the unit price string, not price times count as in the rows InitUI builds.
     */
    public class MenuSelectedEventList extends BaseAdapter
    {
        ArrayList<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData> resultObj;
        LayoutInflater mInflater;
        ViewGroup container;

        public MenuSelectedEventList(ArrayList<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData> resultObj)
        {
            this.resultObj =resultObj;
        }
        @Override
        public int getCount() {
            return resultObj.size();
        }

        @Override
        public Object getItem(int position) {
            return resultObj.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            if (convertView == null)
            {
                holder = new ViewHolder();

                // The inflater is taken from the hosting activity each time a fresh row has to be
                // built.
                mInflater = LayoutInflater.from(getActivity());
                convertView = mInflater.inflate(R.layout.row_list_eventplanning_menu_on_confirm, null);

                holder.txt_NoOfservice=(TextView)convertView.findViewById(R.id.txt_NoOfservice);
                holder.txt_NoOfservice_value=(TextView)convertView.findViewById(R.id.txt_NoOfservice_value);
                holder.txt_dateTitle_serviceTitle=(TextView)convertView.findViewById(R.id.txt_dateTitle_serviceTitle);
                holder.txt_dateTitle_serviceTitleValue=(TextView)convertView.findViewById(R.id.txt_dateTitle_serviceTitleValue);


                // Fonts are set only when a row is first built, since a recycled row keeps them;
                // the texts below are set on every call.
                holder.txt_NoOfservice.setTypeface(typeface);
                holder.txt_NoOfservice_value.setTypeface(typeface);
                holder.txt_dateTitle_serviceTitle.setTypeface(typeface);
                holder.txt_dateTitle_serviceTitleValue.setTypeface(typeface);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.txt_dateTitle_serviceTitle.setText(resultObj.get(position).getServiceCategoryLocal());
            holder.txt_dateTitle_serviceTitleValue.setText(resultObj.get(position).getServiceName());
            holder.txt_NoOfservice.setText("No of Service :"+resultObj.get(position).getUserCountForLocal());
            holder.txt_NoOfservice_value.setText("$"+resultObj.get(position).getServicePrice());

            return convertView;
        }

        /**
         * Holds one row's four text views so that recycled rows skip the lookups.
         */
        public class ViewHolder
        {
            TextView txt_NoOfservice;
            TextView txt_NoOfservice_value;
            TextView txt_dateTitle_serviceTitle;
            TextView txt_dateTitle_serviceTitleValue;

        }
    }
}
