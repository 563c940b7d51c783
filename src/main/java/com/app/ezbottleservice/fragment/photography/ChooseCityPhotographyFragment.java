/*
 * Lets the user pick a city for photography bookings from a list fetched from a web service, then
 * hands that pick to the home fragment. InitUI hides the calendar and the search button, wires the
 * list click and starts a GET task with id 1. onTaskComplete parses the reply and, when its Status
 * is TRUE, fills cityList and MyStateAdapter from the same state list. A list click marks the row,
 * copies its city name and id into fields, and calls searchCityDone. That method opens the city's
 * photographers through HomeFragment.homeFragment, or shows an alert when no city is set.
 */
package com.app.ezbottleservice.fragment.photography;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.StateResPojo;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskGetFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCityPhotographyFragment extends BaseContainerFragment
        implements  AsyncTaskCompleteListener, View.OnClickListener{

    private static String TAG = ChooseCityPhotographyFragment.class.getSimpleName();
    /**
     * Static, so every instance shares it. InitUI sets it to its own name, and searchCityDone logs
     * whatever value it last held.
     */
    private static String MODULE = "";
    private Context mCotext;
    private Button btnSearchcity;
    /**
     * Empty means no city is chosen yet, and searchCityDone checks this to choose between opening
     * the city and showing the alert. cityid is only ever set together with it, on a list click.
     */
    private String cityname="";
    private  String cityid;

    private LinearLayout linMainChoosecity;


    public static Fragment newInstance(View linm){
        ChooseCityPhotographyFragment cityfrag= new ChooseCityPhotographyFragment();

        return  cityfrag;
    }



    /** Listview*/
    ListView listView_location_pick;
    MyStateAdapter mystateadapter;
    /**
     * Set from the same list the adapter gets, so a click position indexes the same row in both.
     * It stays null until the first TRUE reply, which is also when the list first has rows to
     * click.
     */
    ArrayList<StateResPojo.StatesPojo> cityList;

    public ChooseCityPhotographyFragment() {}


    Typeface typeface;




    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used for the font, the inflater, the image loader and the dialogs. The adapter's
        // toggleinfo also casts it to Activity, so it must be the hosting activity.
        mCotext = getActivity();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select City");
        AppUtil.TAB1_NAME = "Select City";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Loaded before InitUI, so the adapter's getView, which runs later, finds it set.
        typeface= Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(R.layout.fragment_choose_city, null);
        if (viewMain != null) {
            InitUI(viewMain);
        }

        return viewMain;
    }

    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);
        try {

            calendarViewParent = (LinearLayout) viewMain.findViewById(R.id.calendar1);

            // The layout's calendar is not used here; only the current time is kept in mDate,
            // which searchCityDone formats for its log line.
            calendarViewParent.setVisibility(View.GONE);

            mDate = Calendar.getInstance().getTimeInMillis();


            listView_location_pick = (ListView) viewMain.findViewById(R.id.listView_location_pick);
            /** Item Click Listener **/
            listView_location_pick.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // Flags only this row as selected before its city is read; the same position
                    // indexes cityList because both come from one reply.
                    mystateadapter.toggleinfo(position);

                    cityname=cityList.get(position).getCityName();
                    cityid=cityList.get(position).getCityID();
                    // Selection acts at once: a row click goes straight into the same path as the
                    // search button.
                    searchCityDone();

                }

            });
            linMainChoosecity=(LinearLayout)viewMain.findViewById(R.id.linMainChooseCity);
            /** Search. click listener */
            btnSearchcity = (Button) viewMain.findViewById(R.id.btnSearch_city);
            // The button stays hidden, so a list click is the way into searchCityDone, although
            // the button's handler is still set.
            btnSearchcity.setVisibility(View.GONE);
            btnSearchcity.setOnClickListener(this);

            // Task id 1 is the only id onTaskComplete handles; the reply comes back to this
            // fragment as its AsyncTaskCompleteListener.
            new CustomAsynTaskGetFRAGMENT(this, 1, "Loading...",
                    "http://service.example/NewVersion/2.7/webservice/list.php?action=GetCityPhoto").execute("");

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnSearch_city:
                searchCityDone();
                break;
            default:
                break;
        }
    }
    private  LinearLayout calendarViewParent = null;

    /** Opens the photographers of the selected city, or asks the user to pick a city first */
    private void searchCityDone()
    {
        try {
            Date myDate = ConstUtil.getDateFormat(mDate);
            Log.v(TAG, MODULE + " myDate " + myDate);

            // Example: before any click cityname is "", so the alert with the city-select message
            // is shown. After a row click it holds that row's name, and the home fragment opens
            // its photographers from the name, the id and this screen's layout.
            if (!cityname.equalsIgnoreCase("")) {

                HomeFragment.homeFragment.addPhotoByCityPhotography(cityname,cityid,linMainChoosecity);

            }else {
                ConstUtil.alertdialogWithOK(mCotext, getResources().getString(R.string.dialog_title_txt), getResources().getString(R.string.city_select_dialog_msg));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    long mDate;

    @Override
    public void onTaskComplete(String result, int taskId) {
        if (result != "Exception") {
            switch (taskId) {
                case 1:
                    try {
                        JSONObject jObject = new JSONObject(result);
                        // Only a Status of TRUE, in any letter case, fills the list; any other
                        // status leaves the list as it was. A JSONException, such as one from a
                        // missing Status key, is printed and the list is left unchanged.
                        if (jObject.getString("Status").equalsIgnoreCase("TRUE")) {
                            Gson gson = new Gson();
                            StateResPojo resPojo = gson.fromJson(result, StateResPojo.class);

                            cityList = resPojo.getStates();

                            mystateadapter = new MyStateAdapter(resPojo.getStates(), mCotext);
                            listView_location_pick.setAdapter(mystateadapter);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
            }
        }
    }

    /**
     * Shows one row per city with its name, state and image. It keeps a parallel list of selection
     * flags, one per entry, built all false when the adapter is made.
     */
    public class MyStateAdapter extends BaseAdapter {
        ArrayList<StateResPojo.StatesPojo> stateList ;
        Context mactivity;
        private ImageLoader imageLoader;
        LayoutInflater mInflater;
        ViewGroup container;
        int adapterFrom;

        boolean myboolvalue=false;
        ArrayList<Boolean> mboolArrList;

        public MyStateAdapter(ArrayList<StateResPojo.StatesPojo> list , Context mContext){
            stateList =list;
            mInflater = LayoutInflater.from(mContext);
            imageLoader = ImageLoader.getInstance();
            // Initialises the shared ImageLoader singleton with the default configuration each
            // time an adapter is built, before getView calls displayImage.
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
            this.mactivity=mContext;
            setbooleanvalue();
        }

        private void setbooleanvalue(){
            mboolArrList=new ArrayList<Boolean>();

            for (int i=0;i<stateList.size();i++){
                mboolArrList.add(i,false);
            }
        }

        /** Marks only the given position as selected */
        public void toggleinfo(int pios2){

            // Rewrites every flag by removing and reinserting at the same index, so the flag list
            // stays the same size as stateList. Example: with three rows and pios2 = 1, the flags
            // become false, true, false.
            for (int j=0;j<stateList.size();j++){

                if (j==pios2){
                    mboolArrList.remove(pios2);
                    mboolArrList.add(pios2,true);

                }else{
                    mboolArrList.remove(j);
                    mboolArrList.add(j,false);
                }
            }
            ((Activity)mactivity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted through the activity's UI thread, so the list redraw runs there
                    // whichever thread calls toggleinfo.
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getCount() {
            return stateList.size();
        }

        @Override
        public Object getItem(int position) {
            return stateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.e(getClass().getSimpleName(),"getview......");
            ViewHolderM holder;
            // Inflates the row and looks up its three views only when the list offers no recycled
            // row; a recycled row brings its ViewHolderM back through its tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_city_item_new, null);

                holder = new ViewHolderM();
                holder.cityNm = (TextView) convertView
                        .findViewById(R.id.txt_citynm);
                holder.stateNm = (TextView) convertView
                        .findViewById(R.id.txt_statenm);
                holder.cityImg=(ImageView)convertView
                        .findViewById(R.id.city_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderM) convertView.getTag();
            }
            // Text and image are set on every call, for new and recycled rows alike, so a reused
            // row never keeps another city's values.
            holder.cityNm.setTypeface(typeface);
            holder.cityNm.setText(stateList.get(position).getCityName());
            holder.stateNm.setTypeface(typeface);
            holder.stateNm.setText(stateList.get(position).getStateName());


            // The ImageLoader loads the city image from its URL into the row's ImageView.
            imageLoader.displayImage(stateList.get(position).getCityImage(),holder.cityImg);


            return convertView;
        }


    }



    /**
     * Holds one row's views so that recycled rows skip the findViewById lookups.
     */
    public class ViewHolderM {
        TextView cityNm;
        TextView stateNm;
        ImageView cityImg;
    }

}
