/*
 * Shows one event owner's services grouped by category, lets the user pick a quantity per service,
 * keeps a running price total and passes the picks on to the reservation details step. InitUI
 * posts the owner's PID as task 1. onTaskComplete parses the reply into resPojo, builds the
 * category list and the category-to-services map, and binds the adapter. The plus and minus
 * buttons in each row write the new count onto that row's service object and call updateTextView.
 * The confirm button reads those same objects. As in the other flow screens, the container is
 * switched off in newInstance and back on in onDestroy.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.EventOwnerPOJO;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.pojo.TotalBottleSelectModel;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuEventPlanningFragment extends BaseContainerFragment implements View.OnClickListener,
        AsyncTaskCompleteListener {

    private static String TAG = "ConfirmReservationPhotographyFragment";
    private static String MODULE = "";
    private LinearLayout linMainBottle;
    int hour, minute;
    private Context mCotext;
    /**
     * The chosen owner; InitUI reads its company name for the title and its PID for the request,
     * so newInstance must get a non-null value.
     */
    private GetPhotoByCityResPOJO.ResultObj result;
    private TextView txttitle, txttotalcount;
    ExpandableListView expListView;
    /**
     * Category names in reply order; each one is a key into listDataChild.
     */
    List<String> listDataHeader;
    /**
     * If two reply entries share a category name, the header list holds that name twice, but the
     * map keeps only the later entry's services, so both groups show the same list.
     */
    HashMap<String, List<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData>> listDataChild;
    /**
     * Null until a reply with Status TRUE arrives; the confirm button and updateTextView do
     * nothing while it is null.
     */
    EventOwnerPOJO resPojo;
    ExpandableListAdapter listAdapter;

    String time_selected;
    Typeface typeface;

    /**
     * The container and owner are set on plain fields, not arguments, so they exist only on an
     * instance made through this method.
     */
    public static Fragment newInstance(GetPhotoByCityResPOJO.ResultObj resultObj, LinearLayout linMainBottle) {
        MenuEventPlanningFragment fragment = new MenuEventPlanningFragment();
        ApplicationClass.enableDisableViewGroup(linMainBottle, false);
        fragment.linMainBottle = linMainBottle;
        fragment.result = resultObj;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a fragment built by newInstance restores the container, and the title and TAB1_NAME
        // go back to "Reservation Details".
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

        // Kept for the font in onCreateView and for ApplicationClass.setVibrate in the row
        // buttons.
        mCotext = getActivity();
        AppUtil.TAB1_NAME = "Menu";
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Menu");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        typeface = Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(R.layout.fragment_menu_eventplanning, null);

        if (viewMain != null) {
            InitUI(viewMain);
        }
        return viewMain;
    }

    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);

        txttitle = (TextView) viewMain.findViewById(R.id.txt_title_detailvenue);
        txttotalcount = (TextView) viewMain.findViewById(R.id.txt_totalprice_detailvenue);
        // Starts at "$0"; it changes only when updateTextView runs after a count button is
        // pressed.
        txttotalcount.setText("$0");
        txttitle.setText(result.getCompanyName());
        txttitle.setTypeface(AppUtil.getFontStyleApply(getActivity()));

        expListView = (ExpandableListView) viewMain.findViewById(R.id.lvExp);
        JSONObject json = new JSONObject();
        try {
            // The PID is sent as a string. The 1 passed below is the task id that onTaskComplete
            // switches on, and the reply comes back through this fragment as the
            // AsyncTaskCompleteListener.
            json.put("EventOwnerID", result.getPID() + "");
            new CustomAsynTaskJSonPostFRAGMENT(MenuEventPlanningFragment.this, 1, "Loading...", "https://velvetevening.example/NewVersion/2.7/webservice/list.php?action=GetEventOwnerServices", json).execute("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        viewMain.findViewById(R.id.btn_confirm_detailvenue).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps before the reply has been parsed are ignored.
                if (resPojo != null) {
                    ArrayList<TotalBottleSelectModel> mTotalbottleArlist = new ArrayList<TotalBottleSelectModel>();
                    try {
                        // Each category's services are scanned, and each one with a count above
                        // zero becomes a TotalBottleSelectModel holding name, price, count as
                        // text, category and service id. For example, two units of one service
                        // give a single entry with count "2", not two entries.
                        for (int i = 0; i < listDataHeader.size(); i++) {

                            List<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData> childList = new ArrayList();
                            childList = listDataChild.get(listDataHeader.get(i));
                            String mtypeStr = listDataHeader.get(i);
                            for (int j = 0; j < childList.size(); j++) {
                                if (childList.get(j).getUserCountForLocal() > 0) {

                                    mTotalbottleArlist.add(new TotalBottleSelectModel(childList.get(j).getServiceName(), childList.get(j).getServicePrice(), childList.get(j).getUserCountForLocal() + "", mtypeStr, childList.get(j).getEventServiceID()));
                                }

                            }
                        }
                        Log.v(TAG, MODULE + " mTotalbottleArlist.size()> " + mTotalbottleArlist.size());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when nothing was picked, and then passes an empty list.
                    HomeFragment.homeFragment.addReservationDetailsEventPlanningFragment2(result,
                            linMainBottle, resPojo, mTotalbottleArlist);

                }
            }
        });

    }

    private static String utilTime(int value) {

        if (value < 10)
            return "0" + String.valueOf(value);
        else
            return String.valueOf(value);
    }

    // Used to convert 24hr format to 12hr format with AM/PM values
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


        String hoursStr = "";
        if (hours < 10)
            hoursStr = "0" + hours;
        else
            hoursStr = "" + hours;


        // Append in a StringBuilder
        String aTime = new StringBuilder().append(hoursStr).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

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
        // Null results are skipped, and only task 1 is handled.
        if (result != null && result != "Exception") {
            switch (taskId) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The Status check ignores case; any other value leaves the list as it
                        // was. A reply without a Status key throws a JSONException, which is
                        // caught below.
                        if (jsonObject.getString("Status").equalsIgnoreCase("TRUE")) {
                            Gson gson = new Gson();
                            resPojo = gson.fromJson(result, EventOwnerPOJO.class);

                            listDataHeader = new ArrayList<String>();

                            listDataChild = new HashMap<String, List<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData>>();
                            int len = resPojo.getResult().size();
                            // The two passes build the header list and the map from the same
                            // entries in the same order, so group i of the adapter matches result
                            // i.
                            for (int i = 0; i < len; i++) {
                                listDataHeader.add(resPojo.getResult().get(i).getServiceCategory());

                            }

                            for (int i = 0; i < len; i++) {
                                listDataChild.put(resPojo.getResult().get(i).getServiceCategory(), resPojo.getResult().get(i).getData());

                            }

                            listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild);

                            // setting list adapter
                            expListView.setAdapter(listAdapter);

                            // Every group is opened so all services show at once.
                            for (int i = 0; i < listDataHeader.size(); i++) {
                                expListView.expandGroup(i);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }

    }

    // Recomputes the selected items and shows their total price.
    private void updateTextView() {


        // Builds the same selection as the confirm button, then adds price times count. For
        // example, price "12.5" with count 2 and price "10" with count 1 give 25.0 + 10.0, shown
        // as "$35.0".
        if (resPojo != null) {
            ArrayList<TotalBottleSelectModel> mTotalbottleArlist = new ArrayList<TotalBottleSelectModel>();

            try {
                for (int i = 0; i < listDataHeader.size(); i++) {

                    List<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData> childList = new ArrayList();
                    childList = listDataChild.get(listDataHeader.get(i));
                    String mtypeStr = listDataHeader.get(i);
                    for (int j = 0; j < childList.size(); j++) {
                        if (childList.get(j).getUserCountForLocal() > 0) {

                            mTotalbottleArlist.add(new TotalBottleSelectModel(childList.get(j).getServiceName(), childList.get(j).getServicePrice(), childList.get(j).getUserCountForLocal() + "", mtypeStr, childList.get(j).getEventServiceID()));
                        }

                    }
                }
                Log.v(TAG, MODULE + " mTotalbottleArlist.size()> " + mTotalbottleArlist.size());

            } catch (Exception e) {
                e.printStackTrace();
            }

            float total = 0;
            for (int i = 0; i < mTotalbottleArlist.size(); i++) {

                // A price that Float.parseFloat rejects throws here, outside the try. The row
                // button that called this method catches it, and by then the new count is already
                // stored.
                float mvalue = Float.parseFloat(mTotalbottleArlist.get(i).getPricestr());
                float internalprice = Integer.parseInt(mTotalbottleArlist.get(i).getNumberOfBottle()) * mvalue;
                Log.v(TAG, MODULE + " internalprice > " + internalprice);
                total = total + internalprice;
            }
            txttotalcount.setText("$" + total);


        }
    }

    /**
     * Holds the fragment's own header list and map, not copies, so counts written onto the service
     * objects show again whenever rows are rebound.
     */
    private class ExpandableListAdapter extends BaseExpandableListAdapter {

        private Context _context;
        private List<String> _listDataHeader; // header titles
        // child data in format of header title, child title
        private HashMap<String, List<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData>> _listDataChild;

        public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                     HashMap<String, List<EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData>> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            // Final so the button listeners below act on the service for this bind, not on
            // whatever the row showed before it was reused.
            final EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData childText = (EventOwnerPOJO.ResultObj.EventOwnerPOJOResultData) getChild(groupPosition, childPosition);

            // A reused row keeps its old listeners until they are replaced below, which happens on
            // every bind.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_item, null);
            }


            Button btnMinus = (Button) convertView.findViewById(R.id.btnMinus_bottle_count);
            Button btnPlus = (Button) convertView.findViewById(R.id.btnPlus_bottle_count);

            final TextView txtcount = (TextView) convertView.findViewById(R.id.txtCountBottle_number);
            txtcount.setTypeface(typeface, Typeface.BOLD);
            // The count comes from the service object, not the row, so it survives scrolling and
            // row reuse.
            txtcount.setText(childText.getUserCountForLocal() + "");
            btnMinus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        ApplicationClass.setVibrate(mCotext);
                        // The count is read back from the text view. Minus stops at zero: a count
                        // of 0 stays 0, and neither the object nor the total changes.
                        int mdefaultvalue = Integer.parseInt(txtcount.getText().toString());
                        Log.v(TAG, MODULE + " childview MODULE >>" + mdefaultvalue);
                        if (mdefaultvalue > 0) {
                            mdefaultvalue--;

                            txtcount.setText(mdefaultvalue + "");
                            // The service object is what updateTextView and the confirm button
                            // read, so both the text and the object must be updated.
                            childText.setUserCountForLocal(mdefaultvalue);

                            updateTextView();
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
                        ApplicationClass.setVibrate(mCotext);
                        int mdefaultvalue = Integer.parseInt(txtcount.getText().toString());
                        Log.v(TAG, MODULE + " childview MODULE >>" + mdefaultvalue);
                        // Counts only ever come from these buttons, so this is always true and
                        // plus adds one each time.
                        if (mdefaultvalue >= 0) {
                            mdefaultvalue++;
                            txtcount.setText(mdefaultvalue + "");
                            childText.setUserCountForLocal(mdefaultvalue);

                            updateTextView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            TextView textView_title = (TextView) convertView.findViewById(R.id.textView_title);
            TextView textView_price = (TextView) convertView.findViewById(R.id.textView_price);
            textView_title.setText(childText.getServiceName());
            // The price is shown as received, after a dollar sign.
            textView_price.setText("$" + childText.getServicePrice());
            return convertView;
        }


        @Override
        public int getChildrenCount(int groupPosition) {
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this._listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this._listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, and hasStableIds returns false to match.
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }

            TextView lblListHeader = (TextView) convertView
                    .findViewById(R.id.lblListHeader);
            lblListHeader.setText(headerTitle);
            ExpandableListView eLV = (ExpandableListView) parent;
            // The group is opened each time its header is drawn, so groups end up open whenever
            // they are shown.
            eLV.expandGroup(groupPosition);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

}
