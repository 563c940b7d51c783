/*
 * Loads a list of dining cities from a GET request, and when a row is tapped it records that
 * city's name and id and hands them to HomeFragment.homeFragment with mDate, which is set to the
 * current time in InitUI. newInstance disables the caller's container, and onDestroy re-enables it
 * and restores the "Select Event Type" title. Results arrive through onTaskComplete, keyed by task
 * id. Id 1 fills cityList and the adapter. Id 2 carries venue deals for a month, whose dates are
 * coloured orange on a Caldroid calendar, or cleared when the response is not TRUE. The calendar
 * container is hidden in InitUI and is filled only by calenderviewselectedmethod, whose month
 * changes request that month's deals.
 */
package com.app.ezbottleservice.fragment.dinning;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.StateResPojo;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.pojo.VenueResPojo;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskGetFRAGMENT;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCityDiningFragment extends  BaseContainerFragment implements AsyncTaskCompleteListener, View.OnClickListener {

    private static String TAG = ChooseCityDiningFragment.class.getSimpleName();
    /**
     * Static, so it is shared by every instance; each step stores its own name here to prefix log
     * lines.
     */
    private static String MODULE = "";
    private Context mCotext;
    ListView listView_location_pick;
    private Button btnSearchcity;
    /**
     * An empty cityname means no city is picked, and searchCityDone checks for that; cityid stays
     * null until a row is tapped.
     */
    private String cityname = "",cityid;
    /**
     * The caller's container, disabled while this fragment is shown and re-enabled in onDestroy.
     */
    private FrameLayout linMainIntroducation;
    Typeface typeface;
    CaldroidFragment caldroidFragment;
    /**
     * Starts false, so the first onChangeMonth callback only sets it and sends no request.
     */
    private boolean monthchangeflag=false;
    /**
     * Not read here except to be passed on to HomeFragment with the chosen city.
     */
    GetResEventTypePojo.ResultObj  resultEventType;
    private LinearLayout calendarViewParent =null;
    /**
     * Set to the same list the adapter shows, so a ListView position indexes both; it is null
     * until task 1 succeeds.
     */
    ArrayList<StateResPojo.StatesPojo> cityList;

    /**
     * Fields are set directly on the new instance rather than through arguments, and linm is
     * disabled at once, before the fragment is attached.
     */
    public static Fragment newInstance(FrameLayout linm, GetResEventTypePojo.ResultObj  resultEventType2) {
        ChooseCityDiningFragment cityfrag = new ChooseCityDiningFragment();
        ApplicationClass.enableDisableViewGroup(linm, false);
        cityfrag.linMainIntroducation = linm;
        cityfrag.resultEventType = resultEventType2;
        return cityfrag;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a fragment made through newInstance with a container has anything to re-enable and
        // a title to restore.
        if (linMainIntroducation != null) {
            ApplicationClass.enableDisableViewGroup(linMainIntroducation, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select Event Type");
            AppUtil.TAB1_NAME="Select Event Type";

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The activity is kept in mCotext for assets, the fragment manager, dialogs and the
        // adapter.
        mCotext=getActivity();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select City");
        AppUtil.TAB1_NAME="Select City";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The font is loaded each time the view is created, and adapter rows read it from this
        // outer field.
        typeface =Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(R.layout.fragment_choose_city, null);
        if (viewMain != null)
            InitUI(viewMain);
        return viewMain;
    }

      private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);

        try {
              // The calendar container starts hidden; only calenderviewselectedmethod places a
              // calendar into it.
              calendarViewParent = (LinearLayout) viewMain.findViewById(R.id.calendar1);
              calendarViewParent.setVisibility(View.GONE);
              // mDate is the time of view creation, and it is the time searchCityDone passes on.
              mDate=   Calendar.getInstance().getTimeInMillis();
              listView_location_pick=(ListView)viewMain.findViewById(R.id.listView_location_pick);
              listView_location_pick.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                  @Override
                  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                      // toggleinfo ignores the position and only refreshes the list.
                      mystateadapter.toggleinfo(position);
                      // cityList and the adapter share one list, so this position names the row
                      // that was tapped.
                      cityname=cityList.get(position).getCityName();
                      cityid=cityList.get(position).getCityID();
                      // A tap moves straight to the next screen, since the search button is hidden
                      // below.
                      searchCityDone();
                  }
              });
            btnSearchcity=(Button)viewMain.findViewById(R.id.btnSearch_city);
            btnSearchcity.setVisibility(View.GONE);
            btnSearchcity.setOnClickListener(this);
              // Task id 1 makes onTaskComplete treat the response as the city list.
              new CustomAsynTaskGetFRAGMENT(
                      this,
                      1,
                      "Loading...",
                      "http://service.example/NewVersion/2.7/webservice/list.php?action=GetCityDining")
                      .execute(new String[]{""});
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }
      /**
       * The POST body uses fixed coordinates, radius, skip and record count. currentmonth comes
       * from ConstUtil.getLastDateOfMonth for now, and startcurrentmonth is today as
       * year-month-day with no zero padding. The month is Calendar.MONTH plus one because Calendar
       * counts months from zero.
       */
      private void webservicecitycall(){
          try {
              String  mLastDate= ConstUtil.getLastDateOfMonth(Calendar.getInstance());

              Log.e(TAG, MODULE + " mLastDate :" + mLastDate);
              Calendar c = Calendar.getInstance();
              int yy = c.get(Calendar.YEAR);
              int mm = c.get(Calendar.MONTH);
              int dd = c.get(Calendar.DAY_OF_MONTH);
              String   startdatestr =  yy+"-"+(mm+1)+"-"+dd;
              Log.e(TAG, MODULE + " mLastDatestartdatestr :" + startdatestr);
              // startdatestr always contains dashes, so in practice only an empty mLastDate stops
              // the request.
              if((!startdatestr.equals("") && !mLastDate.equals(""))){
                  JSONObject json = new JSONObject();
                  json.put("latitude",  "34.101282");
                  json.put("longitude",     "-118.3285841");
                  json.put("radius", "20000");
                  json.put("skip",    "0");
                  json.put("totalRecords",    "500");
                  json.put("currentmonth",mLastDate);
                  json.put("startcurrentmonth",   startdatestr);
                  // cityid is that of the last tapped row.
                  json.put("city",   cityid);

                  // Task id 2 is shared with month changes, so both responses are handled by the
                  // calendar branch.
                  new CustomAsynTaskJSonPostFRAGMENT(
                          this,
                          2,
                          "Loading...",
                          "http://service.example/NewVersion/2.7/webservice/list.php?action=GetVenueMonthDinning",
                          json, false)
                          .execute(new String[]{""});

              }

      }catch(Exception e){
          e.printStackTrace();
      }


      }
    /**
     * The calendar is built for the current month. The value is Calendar.MONTH plus one because
     * the month argument given to Caldroid is one-based. The calendar replaces whatever is in the
     * calendar1 container, and mDate is reset to now.
     */
    private void calenderviewselectedmethod(){

            mDate=   Calendar.getInstance().getTimeInMillis();
        caldroidFragment = new CaldroidFragment();
        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        args.putBoolean("squareTextViewCell", false);
        caldroidFragment.setArguments(args);
        FragmentManager fragManager = ((FragmentActivity) mCotext).getSupportFragmentManager();
        FragmentTransaction t = fragManager.beginTransaction();
        t.replace(com.app.ezbottleservice.R.id.calendar1, caldroidFragment);
        // commit is asynchronous, so the calendar appears after this method returns; the listener
        // set below is in place before then.
        t.commit();
        // Setup listener
        final CaldroidListener listener = new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                try {
                    // The tapped date is stored in mfinaldatelong.
                    mfinaldatelong=date.getTime();
                    Log.e(TAG,"mfinaldatelong  "+mfinaldatelong);
                    // Clearing before setting keeps a single selected date on the calendar.
                    caldroidFragment.clearSelectedDates();
                    caldroidFragment.setSelectedDate(date);
                    caldroidFragment.refreshView();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChangeMonth(int month, int year) {
                String s = "month: " + month + " year: " + year;
                // the first call comes from the initial display, not from a month change
                if (monthchangeflag && !(month == 0) && !(year == 0))
                    nextpreviousBtnCall(month, year);
                monthchangeflag = true;
            }

            @Override
            public void onLongClickDate(Date date, View view) {

            }

            @Override
            public void onCaldroidViewCreated() {
                if (caldroidFragment.getLeftArrowButton() != null) {
                }
            }

        };
        caldroidFragment.setCaldroidListener(listener);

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
      /**
       * The Calendar is set to day five of the given month and year and handed to both ConstUtil
       * helpers. A request is sent only when neither helper returns an empty string, and any
       * exception is only printed.
       */
      private void nextpreviousBtnCall(int month,int year) {
          try {
              Calendar _calendar = Calendar.getInstance();
              _calendar.set(year,month,5);
              String  mLastDate= ConstUtil.getLastDateOfMonth(_calendar);
              Log.e(TAG, MODULE + " mLastDate :" + mLastDate);
              String   mFirstDate= ConstUtil.getFirstDateOfMonth(_calendar);
              Log.e(TAG, MODULE + " mFirstDate :" + mFirstDate);
              if((!mLastDate.equals("") && !mFirstDate.equals(""))){
                  updatemonthwebservicecall(mLastDate, mFirstDate);

              }

          }catch(Exception e){
              e.printStackTrace();
          }


      }
    /**
     * Posts the same fixed fields as webservicecitycall, but with no city key and with the
     * caller's first and last dates, under task id 2.
     */
    private void updatemonthwebservicecall(String mLastDate, String mFirstDate) {
        try {
            JSONObject json = new JSONObject();
            json.put("latitude",  "34.101282");
            json.put("longitude",     "-118.3285841");
            json.put("radius", "20000");
            json.put("skip",    "0");
            json.put("totalRecords",    "500");
            json.put("currentmonth",mLastDate);
            json.put("startcurrentmonth", mFirstDate );

            new CustomAsynTaskJSonPostFRAGMENT(
                    this,
                    2,
                    "Loading...",
                    "http://service.example/NewVersion/2.7/webservice/list.php?action=GetVenueMonthDinning",
                    json, false)
                    .execute(new String[]{""});
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * An empty cityname shows an alert. Otherwise myDate and getfinalDate, both made by
     * ConstUtil.getDateFormat from mDate, are compared. Navigation happens when the second is the
     * same as or later than the first, and an alert is shown otherwise.
     */
    private void searchCityDone() {

        try{

            Date myDate = ConstUtil.getDateFormat(mDate);
            Log.v(TAG, MODULE + " myDate " + myDate);
            if(cityname.equalsIgnoreCase("")){
                ConstUtil.alertdialogWithOK(mCotext,getResources().getString(R.string.dialog_title_txt),getResources().getString(R.string.city_select_dialog_msg));
            }else{
                long newmDate=mDate;
                Date getfinalDate=ConstUtil.getDateFormat(newmDate);
                Log.v(TAG, MODULE + " getfinalDate " + getfinalDate);
                if (getfinalDate.after(myDate) || getfinalDate.equals(myDate)){
                    System.out.println(TAG+" condition true cityname "+cityname);

                    // HomeFragment is reached through its static homeFragment field. It receives
                    // the name, id, time in milliseconds, event type and container, so the next
                    // screen can re-enable the same container.
                    HomeFragment.homeFragment.addPhotoByCityDiningFragment(cityname,cityid,newmDate, resultEventType,linMainIntroducation);
                }
                else{
                    ConstUtil.alertdialogWithOK(mCotext,getResources().getString(R.string.dialog_title_txt),getResources().getString(R.string.date_select_dialog_msg));
                }

            }
        }
            catch(Exception e){
                e.printStackTrace();
            }

    }
    /**
     * Row views are found once and kept in the row's tag, so recycled rows skip findViewById.
     */
    public class ViewHolderM {
        TextView cityNm;
        TextView stateNm;

        ImageView cityImg;

    }
    /**
     * Null until task 1 succeeds. Before then the list has no rows, so the click handler cannot
     * reach it.
     */
    MyStateAdapter mystateadapter;

    /**
     * Keeps the list it was given by reference, so it is the same object as cityList.
     */
    public class MyStateAdapter extends BaseAdapter {
        ArrayList<StateResPojo.StatesPojo> stateList = new ArrayList<StateResPojo.StatesPojo>();
        Context mactivity;
        private ImageLoader imageLoader;
        boolean myboolvalue = false;
        int adapterFrom;
        ViewGroup container;
        LayoutInflater mInflater;

        public MyStateAdapter(ArrayList<StateResPojo.StatesPojo> list, Context mContext) {

            stateList = list;
            // The shared ImageLoader instance is initialised with a default configuration each
            // time an adapter is built.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

            mactivity = mContext;
        }

        /**
         * Runs notifyDataSetChanged on the UI thread.
         */
        public void toggleinfo(int position) {
            ((Activity) mactivity).runOnUiThread(new Runnable() {
                public void run() {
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
            // The position serves as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.e(this.getClass().getSimpleName(), "getview......");

            ViewHolderM holder;
            // A new row is inflated only when there is no recycled view; otherwise the holder
            // comes from its tag.
            if (convertView == null) {
                holder = new ViewHolderM();
                mInflater = LayoutInflater.from(getActivity());

                convertView = mInflater
                        .inflate(R.layout.list_city_item_new, null);

                holder.cityNm = (TextView) convertView
                        .findViewById(R.id.txt_citynm);
                holder.stateNm = (TextView) convertView
                        .findViewById(R.id.txt_statenm);
                holder.cityImg = (ImageView) convertView
                        .findViewById(R.id.city_img);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolderM) convertView.getTag();
            }
            // Every bind sets the typeface, because a recycled row may come from any position.
            holder.cityNm.setTypeface(typeface);
            holder.cityNm.setText(stateList.get(position).getCityName());
            holder.stateNm.setTypeface(typeface);
            holder.stateNm.setText(stateList.get(position).getStateName());
            // The image loads from the row's URL into the recycled ImageView.
            imageLoader.displayImage(stateList.get(position).getCityImage(), holder.cityImg);

            return convertView;
        }
    }

    @Override
    public void onTaskComplete(String result, int taskId) {
        // The task reports failure as the text "Exception", and this check stands between that and
        // parsing.
        if(result!="Exception"){
            switch (taskId) {

                case 1:
                    try {
                        JSONObject obj = new JSONObject(result);
                        // Status is compared ignoring case. On any other value the list keeps its
                        // current contents.
                        if(obj.getString("Status").equalsIgnoreCase("TRUE")){
                              // The response is parsed twice: with JSONObject for Status, then
                              // with Gson into StateResPojo.
                              StateResPojo  resPojo =new Gson().fromJson(result, StateResPojo.class);
                              cityList=resPojo.getStates();
                              // The adapter gets the same list object just stored in cityList.
                              mystateadapter=new MyStateAdapter(resPojo.getStates(), mCotext);
                        listView_location_pick.setAdapter(mystateadapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                   case 2:
                    try {
                        // A TRUE status colours the month's deal dates. Any other status clears
                        // the dates coloured by the previous success and starts an empty record.
                        VenueResPojo venueResPojo = new Gson().fromJson(result, VenueResPojo.class);
                        if (venueResPojo != null && venueResPojo.getStatus().equalsIgnoreCase("TRUE")) {
                            ArrayList<VenuePOJO> mdealaray = new ArrayList<VenuePOJO>();
                            mdealaray = venueResPojo.getVenue();
                            selectdealsetincalendaar(mdealaray);
                        }else{
                            // A null record becomes empty, so the clear call below gets a list to
                            // loop over.
                            if(mLastdateStrARlist==null ){
                                mLastdateStrARlist = new ArrayList<Date>();
                            }
                            setClearResourceForDates(mLastdateStrARlist);
                            mLastdateStrARlist = new ArrayList<Date>();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    default:
                    break;


            }

        }

    }

    /**
     * Holds the dates coloured by the last successful deal response, so a later failure can clear
     * them.
     */
    private ArrayList<Date> mLastdateStrARlist =new ArrayList<Date>();
    /**
     * mDate is the time handed on after a city is chosen; mfinaldatelong is the last date tapped
     * on the calendar.
     */
    long date=0,mDate,mfinaldatelong;
    /**
     * Each deal date is converted twice, into a list to colour now and into a fresh
     * mLastdateStrARlist for a later clear. Dates coloured by an earlier response are not cleared
     * here, only in the failure branch of task 2.
     */
    private void selectdealsetincalendaar(ArrayList<VenuePOJO> mdealaray) {
        try {
            Log.v(TAG, " mdealaray.size() " + mdealaray.size());
                if(mdealaray!=null) {
                    ArrayList<Date> mdateStrARlist = new ArrayList<Date>();
                       mLastdateStrARlist = new ArrayList<Date>();
                    for (int i=0;i<mdealaray.size();i++){
                        mdateStrARlist.add(ConstUtil.getDealDateConvertdateformat(mdealaray.get(i).getDealDate()))  ;
                        mLastdateStrARlist.add(ConstUtil.getDealDateConvertdateformat(mdealaray.get(i).getDealDate()))  ;
                    }
                    setCustomResourceForDates(mdateStrARlist);

            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Gives each date the orange text colour when a calendar exists and then redraws it;
     * exceptions are only printed.
     */
    private void setCustomResourceForDates(ArrayList<Date> mdateStrARlist) {
        try {
            Log.v(TAG, " mdealaray.size() " + mdateStrARlist.size());
            for (int i=0;i<mdateStrARlist.size();i++) {
                if(caldroidFragment!=null) {
                caldroidFragment.setTextColorForDate(
                        R.color.orange,
                        mdateStrARlist.get(i));
            }
            }
            caldroidFragment.refreshView();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes the text colour from each listed date when a calendar exists and then redraws it;
     * exceptions are only printed.
     */
    private void setClearResourceForDates(ArrayList<Date> mdateStrARlist) {
        try {
            Log.v(TAG, " mdealaray.size() " + mdateStrARlist.size());
            for (int i=0;i<mdateStrARlist.size();i++) {
                if(caldroidFragment!=null) {
                      caldroidFragment.clearTextColorForDate(mdateStrARlist.get(i));
                }
            }
            caldroidFragment.refreshView();
        }catch(Exception e){
            e.printStackTrace();
        }
    }


}
