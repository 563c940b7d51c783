/*
 * First dining step. It shows an intro text, fetches event types from a web service, and fills a
 * spinner with "Please select" followed by each event name. The request is started in onCreateView
 * after InitUI has found the spinner. onTaskComplete, keyed by task id 1, parses the reply and
 * sets the adapter. Continue opens the city chooser with the chosen event, or with null for the
 * placeholder. newInstance disables the caller's container; onDestroy re-enables it and restores
 * the "Reserve Tonight" title.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.BottleServiceFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskGetFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectEventTypeFragment extends BaseContainerFragment implements View.OnClickListener, AsyncTaskCompleteListener {
    private static String TAG = BottleServiceFragment.class.getSimpleName();
    private static String MODULE = "";
    private Context mCotext;
    private FrameLayout linMainBottle;
    private Button btnContinue;
    private final String text = "We have partnered with local restaurants and lounges to accommodate large parties of 8 or more guests. Select from the restaurants Prix-Fixe Menu of delicious appetizers, main courses, and desserts from the top restaurants in LA!";
    private TextView txtIntro;
    Typeface typeface;
    Spinner spinner_eventType;
    /**
     * Null until a successful response arrives. Entry i is shown at spinner position i + 1,
     * because position 0 is the placeholder.
     */
    ArrayList<GetResEventTypePojo.ResultObj> eventList;

    /**
     * Disables the container right away. It is turned back on only in onDestroy.
     */
    public static Fragment newInstance(FrameLayout linMain) {
        SelectEventTypeFragment fragment = new SelectEventTypeFragment();
        ApplicationClass.enableDisableViewGroup(linMain, false);
        fragment.linMainBottle = linMain;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (linMainBottle != null) {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setTitle("Reserve Tonight");
            AppUtil.TAB1_NAME="Reserve Tonight";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mCotext = getActivity();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select Event Type");
        // Records the current screen title in the shared static that each dining step overwrites.
        AppUtil.TAB1_NAME="Select Event Type";
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setHomeButtonEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The typeface is created before InitUI, which applies it to the intro text.
        typeface = Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(R.layout.fragment_sub_eventplanning_dinning, null);
        if (viewMain != null) {
            InitUI(viewMain);
            // Task id 1 routes the reply to case 1 in onTaskComplete. InitUI runs first so the
            // spinner exists when the reply arrives.
            new CustomAsynTaskGetFRAGMENT(this, 1, "Loading...",
                    "http://api.example/NewVersion/2.7/webservice/list.php?action=GetResEventType").execute("");
        }
        return viewMain;
    }

    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);
        try

        {
            // A failed lookup here is only logged, and any field after it stays null.
            btnContinue = (Button) viewMain.findViewById(R.id.btn_continue_selectType);
            btnContinue.setOnClickListener(this);
            txtIntro = (TextView) viewMain.findViewById(R.id.txtIntroducation);
            txtIntro.setText(text);
            txtIntro.setTypeface(typeface);
            spinner_eventType = (Spinner) viewMain.findViewById(R.id.spinner_eventType);
        } catch (

                Exception e

                )

        {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue_selectType:
                // Before an adapter is set, the spinner reports no selection (-1). Neither branch
                // matches that, so Continue does nothing until the list loads.
                int pos = spinner_eventType.getSelectedItemPosition();
                if (pos == 0) {
                    // The placeholder at position 0 continues with a null event.
                    HomeFragment.homeFragment.addChooseCityDiningFragment(linMainBottle, null);
                } else if (eventList != null && eventList.size() > 0) {
                    // Shift by one for the placeholder: position 2 picks eventList.get(1).
                    HomeFragment.homeFragment.addChooseCityDiningFragment(linMainBottle, eventList.get(pos - 1));

                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onTaskComplete(String result, int taskId) {
        // The task reports failure with the text "Exception". The reply is then ignored, and the
        // spinner keeps no adapter.
        if (!"Exception".equals(result)) {
            switch (taskId) {
                case 1:
                    try {
                        String status = new JSONObject(result)
                                .getString("Status");
                        // Any status other than a case-insensitive "TRUE" leaves the spinner
                        // unchanged.
                        if (status.equalsIgnoreCase("TRUE")) {
                            // Gson maps the whole reply onto GetResEventTypePojo, whose result
                            // list becomes eventList.
                            GetResEventTypePojo resPojo = new Gson().fromJson(result, GetResEventTypePojo.class);
                            eventList = resPojo.getResult();
                            ArrayList<String> listStr = new ArrayList<String>();
                            // The placeholder goes first, which is why onClick subtracts one from
                            // the position.
                            listStr.add("Please select");
                            for (int i = 0; i < eventList.size(); i++) {
                                listStr.add(eventList.get(i).getEventName());
                            }
                            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                                    getActivity(),
                                    android.R.layout.simple_spinner_item,
                                    listStr);
                            spinnerArrayAdapter
                                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_eventType.setAdapter(spinnerArrayAdapter);


                        }
                    } catch (JSONException e) {
                        // A malformed reply or a missing Status key lands here, is printed, and
                        // leaves the spinner unchanged.
                        e.printStackTrace();
                    }
                default:
                    break;
            }
        }

    }


}
