/*
 * Loads states and cities from a GetCity endpoint through ApplicationClass.getJsonWithHTTPGET
 * while a progress dialog is shown, then fills the list with a StateCityAdapter. Tapping a row
 * turns that row's StateResPojo.StatesPojo into JSON with Gson and passes it to EventListActivity
 * as the StatesPojo extra. The view is returned at once; the adapter and the click listener are
 * attached later, inside the callback.
 */
package com.app.ezbottleservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.ezbottleservice.adapter.StateCityAdapter;
import com.app.ezbottleservice.eventnew.EventListActivity;
import com.app.ezbottleservice.listener.ServiceCallBack;
import com.app.ezbottleservice.pojo.StateResPojo;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EventSelectCityActivityFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_select_city, container,
                false);

        final ListView listViewEventSelectCity = (ListView) view.findViewById(R.id.listViewEventSelectCity);


        // Shown before the request starts and dismissed first thing in the callback, whatever the
        // result, so a null or failed response does not leave it on screen.
        final ProgressDialog pd = ProgressDialog.show(getActivity(), "", "Loading...");
        ApplicationClass.getJsonWithHTTPGET(getActivity(), 1, new ServiceCallBack() {
            @Override
            public void serviceCallback(int id, JSONObject jsonResult) {
                pd.dismiss();
                // A null response, a Status other than "true" in any case, or a null Gson result
                // all leave the list empty with no message.
                if (jsonResult != null) {
                    try {
                        String responseCode = jsonResult.getString("Status");
                        if (responseCode.equalsIgnoreCase("true")) {
                            StateResPojo stateResPojo = new Gson().fromJson(jsonResult.toString(), StateResPojo.class);
                            if (stateResPojo != null) {
                                // Kept final so the click listener can index it. The row position
                                // from the click picks the entry.
                                final ArrayList<StateResPojo.StatesPojo> cityList = stateResPojo.getStates();
                                StateCityAdapter mystateadapter = new StateCityAdapter(
                                        stateResPojo.getStates(), getActivity());
                                listViewEventSelectCity.setAdapter(mystateadapter);
                                listViewEventSelectCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> arg0,
                                                            View arg1, int arg2, long arg3) {

                                        // arg2 is the tapped row's position. Example: tapping the
                                        // third row sends cityList.get(2) as a JSON string, which
                                        // the next screen has to parse back.
                                        startActivity(new Intent(getActivity(), EventListActivity.class)
                                                .putExtra("StatesPojo", new Gson().toJson(cityList.get(arg2)))
                                        );
                                    }
                                });

                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, "http://service.example/NewVersion/2.7/webservice/list.php?action=GetCity");
        return view;
    }

}
