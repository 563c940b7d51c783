/*
 * Shows the events offered in one city as a list. onCreate sets the action bar title and
 * AppUtil.TAB1_NAME to the city name. onCreateView builds the view and posts a JSON request for
 * that city id under task id 1. onTaskComplete parses the reply with Gson and, when its status is
 * "TRUE", gives the result list to ResultListAdapter. Tapping a row's venue icon asks
 * HomeFragment.homeFragment to open the service profile for that event, and tapping the second
 * image opens MapDetailNewActivity at the event's coordinates. The layout passed to newInstance
 * stays disabled while this fragment lives, and onDestroy re-enables it and restores the "Select
 * City" title.
 */
package com.app.ezbottleservice.fragment.eventplan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.MapDetailNewActivity;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.BottleServiceFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

public class PhotoByCityEventPlanningFragment extends BaseContainerFragment implements
        View.OnClickListener, AsyncTaskCompleteListener {
    /**
     * Log tag for this class. MODULE is static, so every instance shares the name of the step
     * being logged.
     */
    private static String TAG = BottleServiceFragment.class.getSimpleName();
    private static String MODULE = "";
    private Context mCotext;
    private LinearLayout linMainBottle;
    /**
     * cityString is shown as the title and handed on to the service profile, while cityIDString is
     * sent as the "city" request field. Both start empty, so a fragment made without newInstance
     * would request with an empty city.
     */
    private String cityString = "", cityIDString = "";

    Typeface typeface;

    /**
     * Holds the last parsed reply. Row icon clicks read events from it by position, so it must
     * hold the same list the adapter was built from, which onTaskComplete guarantees by creating
     * both from one reply.
     */
    GetPhotoByCityResPOJO resPojo;

    /**
     * Fields are set directly on the new instance. linm is disabled at once so the screen
     * underneath ignores touches while this one is on top. onDestroy undoes that.
     */
    public static Fragment newInstance(String city, String cityid,
                                       LinearLayout linm) {
        PhotoByCityEventPlanningFragment fragment = new PhotoByCityEventPlanningFragment();
        fragment.cityString = city;
        fragment.cityIDString = cityid;
        fragment.linMainBottle = linm;

        ApplicationClass.enableDisableViewGroup(linm, false);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a fragment that was given a container layout restores it, the up arrow and the
        // previous "Select City" title.
        if (linMainBottle != null) {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
                    "Select City");
            AppUtil.TAB1_NAME = "Select City";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for onCreateView, which needs it to load the font asset. The lifecycle runs
        // onCreate first, so this field is set by then.
        mCotext = getActivity();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
                "" + cityString);
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setHomeButtonEnabled(true);
        // TAB1_NAME mirrors the title. Concatenating with "" makes a null city show as the text
        // "null" instead of throwing.
        AppUtil.TAB1_NAME = "" + cityString;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The row views of ResultListAdapter use this typeface. The adapter is only attached after
        // the request completes, which is after this line has run.
        typeface = Typeface.createFromAsset(mCotext.getAssets(),
                "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(
                R.layout.fragment_photobycity_photography, null);
        if (viewMain != null) {
            // InitUI both finds the list and starts the network request, so each new view triggers
            // a fresh load.
            InitUI(viewMain);
        }
        return viewMain;
    }

    ListView listView_photobycity;

    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);
        try {
            listView_photobycity = (ListView) viewMain
                    .findViewById(R.id.listView_photobycity);

            // The request body has the form
            // {"skip":0,"type":"Private","totalRecords":100,"city":cityIDString}.
            JSONObject json = new JSONObject();
            json.put("skip", 0);
            json.put("type", "Private");
            json.put("totalRecords", 100);
            json.put("city", cityIDString);
            // Task id 1 is passed back to onTaskComplete, which uses it to choose the parsing
            // branch.
            new CustomAsynTaskJSonPostFRAGMENT(this,
                    1, "Loading...",
                    "http://api.example/NewVersion/2.7/webservice/list.php?action=GetEventByCity",
                    json).execute("");
        } catch (Exception e) {
            // A failure while building the request is only logged, so the list stays empty and no
            // request is sent.
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so clicks routed here do nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onTaskComplete(String result, int taskId) {
        if (result != "Exception") {
            switch (taskId) {
                case 1:
                    try {
                        // A reply without status or result throws NullPointerException on the next
                        // lines. That is caught below, and the list keeps whatever adapter it had.
                        resPojo = new Gson().fromJson(result,
                                GetPhotoByCityResPOJO.class);

                        // The status match ignores case, so "true" also passes. Any other status
                        // leaves the list unchanged.
                        if (resPojo.getStatus().equalsIgnoreCase("TRUE")) {
                            listView_photobycity
                                    .setAdapter(new ResultListAdapter(resPojo
                                            .getResult()));
                        }

                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Binds each event in the parsed result list to one row of row_list_photolist.
     */
    public class ResultListAdapter extends BaseAdapter {
        ArrayList<GetPhotoByCityResPOJO.ResultObj> resultObj;
        LayoutInflater mInflater;
        ViewGroup container;
        ImageLoader imageLoader;
        DisplayImageOptions options;

        public ResultListAdapter(
                ArrayList<GetPhotoByCityResPOJO.ResultObj> result) {
            this.resultObj = result;
            // The loader and display options are fetched once per adapter. The options are built
            // with R.drawable.default_img.
            imageLoader = ApplicationClass.getImageLoader(getActivity());
            options = ApplicationClass
                    .getOption(R.drawable.default_img);
        }

        @Override
        public int getCount() {

            return resultObj.size();
        }

        @Override
        public Object getItem(int pos) {

            return resultObj.get(pos);
        }

        @Override
        public long getItemId(int pos) {

            // The position itself serves as the row id, because events carry no id that is used
            // here.
            return pos;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2) {

            ViewHolder holder;

            // A new row is inflated and its children are looked up only once. The holder is stored
            // in the view tag so that recycled rows skip the findViewById calls.
            if (view == null) {
                holder = new ViewHolder();

                mInflater = LayoutInflater.from(getActivity());
                view = mInflater.inflate(R.layout.row_list_photolist, null);

                holder.textView1 = (TextView) view
                        .findViewById(R.id.textView1);
                holder.imageView1 = (ImageView) view
                        .findViewById(R.id.imageView1);
                holder.imageView2 = (ImageView) view
                        .findViewById(R.id.imageView2);

                holder.textView2 = (TextView) view
                        .findViewById(R.id.textView2);
                holder.textView1.setTypeface(typeface);
                holder.textView2.setTypeface(typeface);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // For example, company "Acme" and event "Gala" give "Acme  (Gala)", with two spaces. A
            // rate of 250 then shows as "Package Price :$250".
            holder.textView1.setText(""
                    + resultObj.get(position).getCompanyName() + "  ("
                    + resultObj.get(position).getEventName() + ")");
            holder.textView2.setText("Package Price :$"
                    + resultObj.get(position).getRate());

            // The venue icon loads asynchronously into imageView1, so a recycled row is reloaded
            // for its new position.
            imageLoader.displayImage(resultObj.get(position).getVenueIcon(),
                    holder.imageView1, options);

            // Listeners are set again on every bind so that a recycled row captures its current
            // position and not the one it was first created for.
            holder.imageView2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Intent i = new Intent(getActivity(),
                            MapDetailNewActivity.class);
                    i.putExtra("LAT", resultObj.get(position).getLatitude());
                    i.putExtra("LNG", resultObj.get(position).getLongitude());
                    startActivity(i);
                }
            });

            holder.imageView1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // The container layout and city name go along, so the service profile screen
                    // can disable the same layout and show the city.
                    HomeFragment.homeFragment.addServiceProfileEventPlanning(
                            linMainBottle, resPojo.getResult().get(position),
                            cityString);
                }
            });

            return view;
        }

        /**
         * Caches the four child views of one row so they are looked up once per inflated row.
         */
        public class ViewHolder {
            TextView textView1, textView2;
            ImageView imageView1, imageView2;
        }
    }
}
