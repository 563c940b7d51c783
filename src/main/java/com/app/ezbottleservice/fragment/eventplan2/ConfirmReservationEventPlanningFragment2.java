/*
 * Shows a confirmation summary of the event-planning services the user picked, with the company
 * name, the reservation date, one row per picked service and a subtotal. newInstance stores the
 * vendor result, the reservation details and the event-owner data, and disables the given
 * container. onDestroy enables that container again and sets the title back to "Reservation
 * Details". InitUI flattens the event-owner results, which are grouped by service category, into
 * one list of items with a count above zero. It adds the price times the count of each such item
 * to the total. It inflates one row per item and builds the subtotal from that total. The confirm
 * button passes the same three objects and the container to HomeFragment's referral screen.
 */
package com.app.ezbottleservice.fragment.eventplan2;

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

public class ConfirmReservationEventPlanningFragment2 extends BaseContainerFragment implements View.OnClickListener {
    /**
     * Log tag used with MODULE in InitUI's log lines.
     */
    private static String TAG = "ConfirmReservationPhotographyFragment";
    private static String MODULE = "";
    private LinearLayout linMainBottle;
    private Context mCotext;
    private GetPhotoByCityResPOJO.ResultObj result;
    private ResevationDetailsPOJO resevationDetailsPOJO;
    Typeface typeface;

    int hour, minute;
    String time_selected;
    private EventOwnerPOJO eventOwnerPojo;

    /**
     * All three data objects must be non-null: InitUI dereferences each of them, and any exception
     * there is caught, which ends the setup early.
     */
    public static Fragment newInstance(GetPhotoByCityResPOJO.ResultObj resultObj, ResevationDetailsPOJO resevationDetailsPOJO, LinearLayout linMain, EventOwnerPOJO eventOwnerPojo) {
        ConfirmReservationEventPlanningFragment2 fragment = new ConfirmReservationEventPlanningFragment2();
        ApplicationClass.enableDisableViewGroup(linMain, false);
        fragment.linMainBottle = linMain;
        fragment.result = resultObj;
        fragment.resevationDetailsPOJO = resevationDetailsPOJO;
        fragment.eventOwnerPojo=eventOwnerPojo;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only when the fragment was built without newInstance; the title is then left as it
        // is.
        if (linMainBottle != null) {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reservation Details");
            AppUtil.TAB1_NAME = "Reservation Details";

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCotext = getActivity();
        // Sets the title and the shared tab name together so they match while this screen is
        // shown.
        AppUtil.TAB1_NAME = "Confirm Reservation";
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Confirm Reservation");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loaded before InitUI, which applies it to every inflated row.
        typeface = Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(R.layout.fragment_confirm_reservation_evetnplanning_2, null);
        if (viewMain != null) {
            InitUI(viewMain);
        }

        return viewMain;
    }

    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);
        try {
            // Flat list of picked items across all categories, kept in the order the categories
            // and items arrive.
            ArrayList<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData> dataList=new ArrayList<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData>();
            float totalValue=0;
            for (int i = 0; i < eventOwnerPojo.getResult().size(); i++) {
               // The category name is stamped onto each item because rows are drawn from the flat
               // list, where the category grouping is lost.
               String serviceCategoryLocal=eventOwnerPojo.getResult().get(i).getServiceCategory();
                for (int j = 0; j < eventOwnerPojo.getResult().get(i).getData().size(); j++) {
                    eventOwnerPojo.getResult().get(i).getData().get(j).setServiceCategoryLocal(serviceCategoryLocal);
                // Only items with a count above zero count as picked. Example: price "25.50" with
                // count 2 adds 51.0 to the total.
                if(eventOwnerPojo.getResult().get(i).getData().get(j).getUserCountForLocal()>0){
                    dataList.add(eventOwnerPojo.getResult().get(i).getData().get(j));
                    float userCount=eventOwnerPojo.getResult().get(i).getData().get(j).getUserCountForLocal();
                    String priceStr=eventOwnerPojo.getResult().get(i).getData().get(j).getServicePrice();
                    // Float.parseFloat throws on a non-numeric price. The outer catch then skips
                    // the rest of InitUI, so no rows, date, subtotal or confirm action are set.
                    totalValue=totalValue+Float.parseFloat(priceStr)*userCount;
                    }
                }
                }
            
            TextView txt_description_detailvenue = (TextView) viewMain.findViewById(R.id.txt_title_detailvenue);

            txt_description_detailvenue.setText(result.getCompanyName());

            LinearLayout linearlist = (LinearLayout) viewMain.findViewById(R.id.linear_eventplanning2_list);

            // Clears the container first so rows are not added twice if the view is inflated
            // again.
            linearlist.removeAllViews();

            for (int i = 0; i < dataList.size(); i++) {
                LayoutInflater li = (LayoutInflater) mCotext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, so the row's layout params come from addView, not
                // from the XML root attributes.
                View v = li.inflate(R.layout.row_list_eventplanning_menu_on_confirm, null);
               
                
                TextView txt_NoOfservice = (TextView) v.findViewById(R.id.txt_NoOfservice);
                TextView txt_NoOfservice_value = (TextView) v.findViewById(R.id.txt_NoOfservice_value);
                TextView txt_dateTitle_serviceTitle = (TextView) v.findViewById(R.id.txt_dateTitle_serviceTitle);
                TextView txt_dateTitle_serviceTitleValue = (TextView) v.findViewById(R.id.txt_dateTitle_serviceTitleValue);
                
                txt_NoOfservice.setTypeface(typeface);
                txt_NoOfservice_value.setTypeface(typeface);
                txt_dateTitle_serviceTitle.setTypeface(typeface);
                txt_dateTitle_serviceTitleValue.setTypeface(typeface);

                txt_dateTitle_serviceTitle.setText(dataList.get(i).getServiceCategoryLocal());
                txt_dateTitle_serviceTitleValue.setText(dataList.get(i).getServiceName());
                txt_NoOfservice.setText("No of Service :" + dataList.get(i).getUserCountForLocal());
                // Per-row amount is the unit price times the count, so price "10" with count 3
                // shows "$30.0", because float concatenation adds ".0".
                float finaltotal=Float.parseFloat(dataList.get(i).getServicePrice())*dataList.get(i).getUserCountForLocal();
                txt_NoOfservice_value.setText("$" + finaltotal);
                linearlist.addView(v);
            }

            TextView txt_date = (TextView) viewMain.findViewById(R.id.txt_date_detailvenue);
            Button txt_total = (Button) viewMain.findViewById(R.id.btn_event_info_detailvenue_total);

            // The reservation date string is converted to display form by ConstUtil before it is
            // shown.
            String DateToStr = ConstUtil.getConvertStringToDateForPhotography(resevationDetailsPOJO.getDate());
            System.out.println(DateToStr); 
            txt_date.setText(DateToStr);
            // Shows the running total from the first loop, for example "Subtotal : $81.0" for rows
            // of 51.0 and 30.0.
            txt_total.setText("Subtotal : $"+totalValue);

            // Confirm forwards the objects received in newInstance unchanged, along with the
            // container that onDestroy will enable again.
            viewMain.findViewById(R.id.btn_confirm_detailvenue).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HomeFragment.homeFragment.addReferralScreenFragmentEventPlanning2(result, resevationDetailsPOJO, linMainBottle,eventOwnerPojo);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    /**
     * Pads to two digits: 7 becomes "07", 12 stays "12".
     */
    private static String utilTime(int value) {

        if (value < 10)
            return "0" + String.valueOf(value);
        else
            return String.valueOf(value);
    }

    // Used to convert 24hr format to 12hr format with AM/PM values
    private String updateTime(int hours, int mins) {

        String timeSet = "";
        // Hour 0 becomes 12 AM, 12 stays 12 PM, and 13 to 23 drop by 12 and become PM. For
        // example, (13, 5) gives "01:05 PM" and (0, 30) gives "12:30 AM". Hours and minutes are
        // both padded to two digits.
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
        String aTime = new StringBuilder().append(hours < 10 ? "0" : "").append(hours).append(':').append(minutes).append(" ").append(timeSet).toString();

        return aTime;
    }

    /**
     * No view ids are handled, so every click falls to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                return;
        }
    }

    /**
     * Adapter over the flat list of picked items. Unlike the rows InitUI inflates, its price
     * column shows the unit price, not the price times the count.
     */
    public class MenuSelectedEventList extends BaseAdapter {
        ArrayList<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData> resultObj;
        ViewGroup container;
        LayoutInflater mInflater;

        public MenuSelectedEventList(ArrayList<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData> resultObj) {
            this.resultObj = resultObj;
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
            if (convertView == null) {

                holder = new ViewHolder();
                // The inflater comes from the fragment's activity, so it is only created once
                // getView runs and a row has to be inflated.
                mInflater = LayoutInflater.from(getActivity());
                convertView = mInflater.inflate(R.layout.row_list_eventplanning_menu_on_confirm, null);
                holder.txt_NoOfservice = (TextView) convertView.findViewById(R.id.txt_NoOfservice);
                holder.txt_NoOfservice_value = (TextView) convertView.findViewById(R.id.txt_NoOfservice_value);
                holder.txt_dateTitle_serviceTitle = (TextView) convertView.findViewById(R.id.txt_dateTitle_serviceTitle);
                holder.txt_dateTitle_serviceTitleValue = (TextView) convertView.findViewById(R.id.txt_dateTitle_serviceTitleValue);
                
                // The typeface is applied only when a row is first inflated, because recycled rows
                // keep it.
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
            holder.txt_NoOfservice.setText("No of Service :" + resultObj.get(position).getUserCountForLocal());
            // For example, price "10" with count 3 shows "$10" here, not the row total.
            holder.txt_NoOfservice_value.setText("$" + resultObj.get(position).getServicePrice());
            return convertView;

        }

        /**
         * Caches the four text views of a row so recycled rows skip findViewById.
         */
        public class ViewHolder {
            TextView txt_NoOfservice,txt_NoOfservice_value,txt_dateTitle_serviceTitle,txt_dateTitle_serviceTitleValue;
        }

    }
}
