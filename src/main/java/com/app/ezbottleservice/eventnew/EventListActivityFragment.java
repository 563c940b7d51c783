/*
 * Loads the events for the city chosen in the hosting EventListActivity and lists them under one
 * header per event date. onCreateView reads the city from the host, sets up the list, then calls
 * getGetVenueEventNew, which posts the first 100 records from offset 0 for that city from today's
 * date onward. When the response arrives, the callback builds the date sections and sets a
 * SimpleSectionedRecyclerViewAdapter wrapping a SimpleAdapter over the same event list. The city
 * must be read before the request is built, because its ID goes into the request body.
 */
package com.app.ezbottleservice.eventnew;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.listener.ServiceCallBack;
import com.app.ezbottleservice.pojo.GetVenueEventNewPojo;
import com.app.ezbottleservice.pojo.StateResPojo;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventListActivityFragment extends Fragment {
    /**
     * Assigned in onCreateView and given its adapter only later, inside the network callback.
     */
    RecyclerView mRecyclerView;

    private StateResPojo.StatesPojo cityPojo;

    public EventListActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host activity to be an EventListActivity. The city is read here,
        // before getGetVenueEventNew runs, because the request body needs its ID.
        cityPojo = ((EventListActivity) (getActivity())).cityPojo;

        View view = inflater.inflate(R.layout.fragment_event_list, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewEventList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // setLayoutManager replaces any earlier manager, so this vertical one is the one the list
        // actually uses.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        getGetVenueEventNew();

        return view;
    }

    private void getGetVenueEventNew() {
        // The dialog is dismissed first thing in the callback, so it closes on every response,
        // including a null one.
        final ProgressDialog pd = ProgressDialog.show(getActivity(), "", "Loading...");
        JSONObject jsonObject = new JSONObject();

        try {
            // The paging values are sent as strings: start at record 0 and return up to 100
            // records.
            jsonObject.put("skip", "0");
            jsonObject.put("totalRecords", "100");
            jsonObject.put("city", cityPojo.getCityID());
            Date cDate = new Date();
            // Formats the current device date as yyyy-MM-dd in the default time zone.
            String fDate = new SimpleDateFormat("yyyy-MM-dd").format(cDate);
            jsonObject.put("date", fDate);


            ApplicationClass.getJsonWithHTTPPost(
                    getActivity(),
                    1,
                    new ServiceCallBack() {
                        @Override
                        public void serviceCallback(int id, JSONObject jsonResult) {
                            // The dialog is dismissed before parsing, so it closes even when
                            // nothing is shown.
                            pd.dismiss();

                            if (jsonResult != null) {
                                Gson gson = new Gson();
                                GetVenueEventNewPojo getVenueEventNewPojo = gson.fromJson(jsonResult.toString(), GetVenueEventNewPojo.class);

                                // With a null result or an empty result list, no adapter is set
                                // and the list stays empty.
                                if (getVenueEventNewPojo != null && getVenueEventNewPojo.getResult() != null && getVenueEventNewPojo.getResult().size() > 0) {
                                    // One section header per distinct event date
                                    ArrayList<String> mHeader = new ArrayList<>();
                                    List<SimpleSectionedRecyclerViewAdapter.Section> sections = new ArrayList<>();
                                    for (int i = 0; i < getVenueEventNewPojo.getResult().size(); i++) {
                                        // Only the first appearance of a date starts a section,
                                        // positioned at that event's index. For example, dates A,
                                        // A, B, A give sections at 0 (A) and 2 (B), and the event
                                        // at index 3 falls under B.
                                        if (!mHeader.contains(getVenueEventNewPojo.getResult().get(i).getEventDate())) {
                                            mHeader.add(getVenueEventNewPojo.getResult().get(i).getEventDate());
                                            sections.add(new SimpleSectionedRecyclerViewAdapter.Section(i, getVenueEventNewPojo.getResult().get(i).getEventDate()));
                                        }
                                    }

                                    SimpleAdapter mAdapter = new SimpleAdapter(getActivity(), getVenueEventNewPojo.getResult());

                                    // The array is sized to the section count so toArray fills it
                                    // instead of allocating a new one.
                                    SimpleSectionedRecyclerViewAdapter.Section[] dummy = new SimpleSectionedRecyclerViewAdapter.Section[sections.size()];
                                    // The sectioned adapter inflates section_header for each
                                    // header, writes the date into section_text, and delegates the
                                    // event rows to mAdapter.
                                    SimpleSectionedRecyclerViewAdapter mSectionedAdapter = new SimpleSectionedRecyclerViewAdapter(getActivity(), R.layout.section_header, R.id.section_text, mAdapter);
                                    mSectionedAdapter.setSections(sections.toArray(dummy));

                                    mRecyclerView.setAdapter(mSectionedAdapter);
                                }
                            }
                        }
                    },
                    "http://api.example/NewVersion/2.7/webservice/list.php?action=GetVenueEventNew",
                    jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
