/*
 * Shows one city's dining venues for a single day. InitUI builds a 30-day horizontal date strip,
 * registers a local broadcast receiver and fires the first load. loadRestaurant posts the city and
 * date query, and onTaskComplete (task id 1) either installs a fresh list adapter or shows a
 * not-found message. longDate is the shared state: newInstance sets it, a calendar tap replaces
 * it, and the review broadcast and the venue tap both read it. newInstance disables the parent
 * container's views, and onDestroy re-enables them and removes the receiver.
 */
package com.app.ezbottleservice.fragment.dinning;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.MapDetailNewActivity;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.ReviewRatingListing;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.BottleServiceFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.CalendarModel;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoByCityDiningFragment extends BaseContainerFragment implements View.OnClickListener, AsyncTaskCompleteListener {

    private static String TAG = BottleServiceFragment.class.getSimpleName();
    /**
     * Shared by every instance because it is static; InitUI sets it to its own name before logging
     * so that error lines say where they came from.
     */
    private static String MODULE = "";
    private Context mCotext;
    Typeface typeface;
    private RelativeLayout layout;
    private TextView textView_date;
    private ListView listView_photobycity;
    private TextView txt_message;
    private FrameLayout linMainBottle;
    /**
     * Epoch milliseconds of the day on show. It is passed to each load, printed in textView_date
     * and copied into the extras for the next screen when a venue is tapped.
     */
    private long longDate;
    private String cityString = "";
    private String cityIDString = "";

    private LinearLayout calendar_ttl_dt_layout;
    private ImageView calendarBtn;
    private TextView selectedDt_txt;
    private RelativeLayout calendarLayout;
    private RecyclerView calendar_listview;
    private List<CalendarModel> listCalendarDates;
    private Date selectedDate;
    private Date crntDate;
    /**
     * Tracks whether calendarLayout is visible; only enableDisableCalendarView flips it after the
     * first layout pass.
     */
    private boolean isCalendraViewShow = false;
    private GetResEventTypePojo.ResultObj eventTypePojo;
    GetRestuarantByCityPOJO resPojo;

    /**
     * Inputs are written straight into fields rather than into an arguments Bundle. The given
     * container is disabled at once and stays disabled until onDestroy re-enables it.
     */
    public static Fragment newInstance(String cityname, String cityid, long newmDate, GetResEventTypePojo.ResultObj resultEventType, FrameLayout linMainIntroducation) {
        PhotoByCityDiningFragment fragment = new PhotoByCityDiningFragment();
        fragment.cityString = cityname;
        fragment.cityIDString = cityid;
        fragment.linMainBottle = linMainIntroducation;
        fragment.eventTypePojo = resultEventType;
        fragment.longDate = newmDate;
        ApplicationClass.enableDisableViewGroup(linMainIntroducation, false);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is kept as the context for fonts, the layout manager and the broadcast
        // manager; onCreateView and onDestroy both depend on it being set here first.
        mCotext = getActivity();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("" + cityString);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        // The city name goes to the shared static AppUtil.TAB1_NAME as well as to the action bar
        // title.
        AppUtil.TAB1_NAME = "" + cityString;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The font is loaded before inflation because InitUI and every list row built later by
        // ResultListAdapter apply this same typeface.
        typeface = Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(R.layout.fragment_photobycity_dining, null);
        if (viewMain != null) {
            InitUI(viewMain);
        }
        return viewMain;
    }

    /**
     * Looks up the views, fills the date label, builds the calendar strip, registers the review
     * receiver and starts the first load. Any exception is only logged, and the steps after it are
     * skipped, including registration and loading.
     */
    private void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);

        try {
            layout = (RelativeLayout) viewMain.findViewById(R.id.rel_layout);
            textView_date = (TextView) layout.findViewById(R.id.textView_date);
            String DateToStr = AppUtil.getVenueScreenShowDate(longDate);
            textView_date.setTypeface(typeface);
            textView_date.setText("" + DateToStr);
            txt_message = (TextView) viewMain.findViewById(R.id.txt_message);
            txt_message.setTypeface(typeface);
            listView_photobycity = (ListView) viewMain.findViewById(R.id.listView_photobycity);
            calendar_ttl_dt_layout = (LinearLayout) viewMain.findViewById(R.id.calendar_ttl_middle_dt_layout);
            calendarBtn = (ImageView) viewMain.findViewById(R.id.img_calendarttl_calendar);
            selectedDt_txt = (TextView) viewMain.findViewById(R.id.textView_date_ttl);
            calendarLayout = (RelativeLayout) viewMain.findViewById(R.id.calendar_layout);
            calendar_listview = (RecyclerView) viewMain.findViewById(R.id.calendar_listview);

            // Must follow the selectedDt_txt lookup, because createCalendar writes "Tonight" into
            // that header while it builds the first entry.
            listCalendarDates = createCalendar();
            CalendarAdapter adapter = new CalendarAdapter(listCalendarDates);
            calendar_listview.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mCotext, LinearLayoutManager.HORIZONTAL, false);
            calendar_listview.setLayoutManager(layoutManager);
            // On first creation the flag is false, so the strip starts hidden; a rebuilt view
            // keeps whatever state the last toggle left.
            if (!isCalendraViewShow) {
                calendarLayout.setVisibility(View.GONE);
            } else {
                calendarLayout.setVisibility(View.VISIBLE);
            }

            // Registration happens on every view build; onDestroy is the only place that
            // unregisters.
            LocalBroadcastManager.getInstance(mCotext).registerReceiver(mReviewUpdateReceiver,
                    new IntentFilter("Dinning_Review_Rating_Updated"));

            setOnClickListener();
            loadRestaurant(longDate, cityIDString);

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    /**
     * Reloads for longDate, the day on show, and for the current city id.
     */
    private BroadcastReceiver mReviewUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadRestaurant(longDate, cityIDString);
        }
    };

    @Override
    public void onDestroy() {
        // Parent views and the "Select City" title are restored only when a container was passed
        // in; the receiver is unregistered in every case.
        super.onDestroy();
        if (linMainBottle != null) {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select City");
        }
        LocalBroadcastManager.getInstance(mCotext).unregisterReceiver(mReviewUpdateReceiver);
    }

    //Load restaurants by city id for the given date
    private void loadRestaurant(long date, String cityId) {
        // The body asks for records from offset 0, at most 100, for the city id and the date text
        // from ConstUtil.getMyDate. If put throws, the partly filled object is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("skip", 0);
            json.put("totalRecords", 100);
            json.put("city", cityId);
            String mNewdate = ConstUtil.getMyDate(date);
            json.put("date", mNewdate);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Task id 1 routes the reply to case 1 in onTaskComplete; this fragment is the listener
        // that receives it.
        CustomAsynTaskJSonPostFRAGMENT cosDialNodeTask = new CustomAsynTaskJSonPostFRAGMENT(PhotoByCityDiningFragment.this, 1,
                "Loading...",
                "http://api.example/NewVersion/2.7/webservice/list.php?action=GetRestuarantByCity", json);
        cosDialNodeTask.execute("");

    }

    private void setOnClickListener() {
        calendar_ttl_dt_layout.setOnClickListener(this);
        calendarBtn.setOnClickListener(this);
    }

    /**
     * Flips the strip between VISIBLE and GONE and keeps isCalendraViewShow in step with it.
     */
    private void enableDisableCalendarView() {
        if (!isCalendraViewShow) {
            calendarLayout.setVisibility(View.VISIBLE);
            isCalendraViewShow = true;
        } else {
            calendarLayout.setVisibility(View.GONE);
            isCalendraViewShow = false;
        }
    }

    /**
     * Returns 30 entries, one per day starting today, and as side effects sets crntDate and
     * selectedDate to today. Example: if today is Friday 03/14, the list runs (03/14, Tonight),
     * (03/15, Sat), (03/16, Sun) and so on up to (04/12, Sat), since 29 days after a Friday is a
     * Saturday.
     */
    private List<CalendarModel> createCalendar() {
        List<CalendarModel> listDates = new ArrayList<CalendarModel>();
        long crntDT = Calendar.getInstance().getTimeInMillis();
        crntDate = ConstUtil.getDateFormat(crntDT);
        selectedDate = ConstUtil.getDateFormat(crntDT);
        Calendar c = Calendar.getInstance();
        c.setTime(crntDate);
        for (int i = 0; i < 30; i++) {
            // The first pass skips the increment, so index 0 is today itself and each later index
            // is one day further on.
            if (i > 0)
                c.add(Calendar.DATE, 1);
            // The stored millis carry whatever time of day ConstUtil.getDateFormat left on
            // crntDate; later loads use these millis, not the MM/dd text.
            long timeInMilli = c.getTimeInMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
            String caldate = sdf.format(c.getTime());
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is the mapping
            // in the chain below.
            int dayofWeek = c.get(Calendar.DAY_OF_WEEK);
            String calWeekDay = "";
            // Index 0 is labelled "Tonight" instead of a weekday; the calendar click handler tests
            // for this exact label.
            if (i == 0) {
                calWeekDay = "Tonight";
                selectedDt_txt.setText(calWeekDay);
            } else {
                if (dayofWeek == 1)
                    calWeekDay = "Sun";
                else if (dayofWeek == 2)
                    calWeekDay = "Mon";
                else if (dayofWeek == 3)
                    calWeekDay = "Tue";
                else if (dayofWeek == 4)
                    calWeekDay = "Wed";
                else if (dayofWeek == 5)
                    calWeekDay = "Thu";
                else if (dayofWeek == 6)
                    calWeekDay = "Fri";
                else if (dayofWeek == 7)
                    calWeekDay = "Sat";
            }

            listDates.add(new CalendarModel(timeInMilli, caldate, calWeekDay));
        }
        return listDates;
    }

    @Override
    public void onClick(View v) {
        // The middle date layout and the calendar icon both do the same thing: they toggle the
        // strip.
        switch (v.getId()) {
            case R.id.calendar_ttl_middle_dt_layout:
                enableDisableCalendarView();
                break;

            case R.id.img_calendarttl_calendar:
                enableDisableCalendarView();
                break;
        }
    }

    /**
     * Handles the reply for task id 1 by parsing it with Gson into GetRestuarantByCityPOJO. A
     * status of TRUE (any case) with a non-empty result shows a new ResultListAdapter; any other
     * status, or an empty or null result, clears the list and shows the not-found text. Parse and
     * null errors are only printed, which leaves the previous list on screen.
     */
    @Override
    public void onTaskComplete(String result, int taskId) {
        if (result != "Exception") {
            switch (taskId) {
                case 1:
                    try {
                        resPojo = new Gson().fromJson(result, GetRestuarantByCityPOJO.class);

                        // A null status throws here; the catch below swallows it before any view
                        // changes.
                        if (resPojo.getStatus().equalsIgnoreCase("TRUE")) {
                            if (resPojo.getResult() != null && resPojo.getResult().size() > 0) {
                                txt_message.setVisibility(View.GONE);
                                // A new adapter is built on every successful load, so the list
                                // starts again from its top row.
                                listView_photobycity.setAdapter(new ResultListAdapter(resPojo.getResult()));

                            } else {
                                if (listView_photobycity != null) {
                                    listView_photobycity.setAdapter(null);
                                }
                                txt_message.setVisibility(View.VISIBLE);
                                txt_message.setText(getActivity().getString(R.string.not_found_venues_msg));
                            }
                        } else {
                            if (listView_photobycity != null) {
                                listView_photobycity.setAdapter(null);
                            }
                            txt_message.setVisibility(View.VISIBLE);
                            txt_message.setText(getActivity().getString(R.string.not_found_venues_msg));
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Binds each CalendarModel's date and day label to a horizontal cell. Tapping a cell makes
     * that day current and reloads the venues for it.
     */
    private class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
        private List<CalendarModel> mCalendar;
        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtDate;
            public TextView txtDay;
            public LinearLayout item_layout;
            public ViewHolder(View itemView) {
                super(itemView);
                item_layout = (LinearLayout) itemView.findViewById(R.id.calendaritem_layout);
                txtDate = (TextView) itemView.findViewById(R.id.calendar_date);
                txtDay = (TextView) itemView.findViewById(R.id.calendar_day);
            }
        }
        /**
         * The adapter keeps the list it is given and reads it by position on bind and on click.
         */
        public CalendarAdapter(List<CalendarModel> calendar) {
            mCalendar = calendar;
        }
        @Override
        public CalendarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View contactView = inflater.inflate(R.layout.list_item_calendar, parent, false);
            ViewHolder viewHolder = new ViewHolder(contactView);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {

            // The final position is captured by the click handler below, which reads mCalendar at
            // that index when the cell is tapped.
            CalendarModel calendar = mCalendar.get(position);
            viewHolder.txtDate.setText(calendar.getCalendarDate());
            viewHolder.txtDay.setText(calendar.getCalendarDay());
            viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String selectedDt = mCalendar.get(position).getCalendarDate();
                    SimpleDateFormat format = new SimpleDateFormat("MM/dd");

                    try {
                        selectedDate = format.parse(selectedDt);
                        System.out.println(selectedDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The first cell shows "Tonight" in the header; other cells show day and date,
                    // for example "Sat 03/15".
                    if (mCalendar.get(position).getCalendarDay().equals("Tonight")) {
                        selectedDt_txt.setText("Tonight");
                    } else {
                        String str = mCalendar.get(position).getCalendarDay() + " " + selectedDt;
                        selectedDt_txt.setText(str);
                    }
                    // The strip is closed after each pick, and isCalendraViewShow becomes false
                    // again.
                    enableDisableCalendarView();
                    // Milliseconds from the model, not the parsed MM/dd text, drive the label and
                    // the reload below.
                    long selectedDateInmilli = mCalendar.get(position).getDateinMilli();
                    // The restaurant picked next is booked for this day.
                    longDate = selectedDateInmilli;
                    String DateToStr = AppUtil.getVenueScreenShowDate(selectedDateInmilli);
                    textView_date.setText("" + DateToStr);
                    // Reloads for the picked day; onTaskComplete then replaces the list or shows
                    // the not-found message.
                    loadRestaurant(selectedDateInmilli, cityIDString);
                }
            });
        }
        @Override
        public int getItemCount() {
            return mCalendar.size();
        }
    }

    /**
     * Fills one row per restaurant, using the holder pattern so that reused rows skip view
     * lookups. Every click target in a row is rebound on each getView call, so it acts on the
     * current position.
     */
    public class ResultListAdapter extends BaseAdapter {

        LayoutInflater mInflater;
        ArrayList<GetRestuarantByCityPOJO.RestuarantByCityObj> resultObj;
        ImageLoader imageLoader;
        ViewGroup container;
        DisplayImageOptions options;

        public ResultListAdapter(ArrayList<GetRestuarantByCityPOJO.RestuarantByCityObj> resultObj) {
            this.resultObj = resultObj;
            // The image loader and display options (with default_img as the placeholder) are
            // fetched once per adapter, not once per row.
            imageLoader = ApplicationClass.getImageLoader(getActivity());
            options = ApplicationClass.getOption(R.drawable.default_img);
        }

        public class ViewHolder {
            TextView textView1;
            ImageView imageView1;
            ImageView imageView2;
            TextView textView2;

            RatingBar ratingBar;
            RelativeLayout linRatingView;
            CardView reviewCardView;
            TextView txtReviewCount;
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
            // Row ids are simply positions; the list has no stable ids.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ResultListAdapter.ViewHolder holder;
            // A null convertView means a new row: it is inflated, its views are cached in a
            // holder, and the holder is stored as the tag. A reused row reads the holder back from
            // its tag instead.
            if (convertView == null) {
                holder = new ResultListAdapter.ViewHolder();
                mInflater = LayoutInflater.from(getActivity());
                convertView = mInflater.inflate(R.layout.row_list_restaurant_dining, null);
                holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
                holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
                holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
                holder.textView1.setTypeface(typeface);
                holder.textView2.setTypeface(typeface);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar1);
                holder.linRatingView = (RelativeLayout) convertView.findViewById(R.id.a);
                holder.reviewCardView = (CardView) convertView.findViewById(R.id.cardview_reviewCount);
                holder.txtReviewCount = (TextView) convertView.findViewById(R.id.txt_reviewCount);
                holder.txtReviewCount.setTypeface(typeface);
                convertView.setTag(holder);
            } else {
                holder = (ResultListAdapter.ViewHolder) convertView.getTag();
            }

            // Star count and maximum are set on every bind so that each reused row shows five
            // stars.
            holder.ratingBar.setMax(5);
            holder.ratingBar.setNumStars(5);
            // The rating text becomes a float via ApplicationClass.stringToFloat. "4.5" shows 4.5
            // stars, while 0 or less hides the bar with INVISIBLE, which keeps its space in the
            // row.
            float ratingValue = ApplicationClass.stringToFloat(resultObj.get(position).getRating());
            if (ratingValue > 0) {
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.ratingBar.setRating(ratingValue);
            } else {
                holder.ratingBar.setVisibility(View.INVISIBLE);
            }

            holder.textView1.setText(resultObj.get(position).getRestaurantName());
            holder.textView2.setText("Price Per Person :$" + resultObj.get(position).getPricePerPerson());
            // A review count that is null, empty or "0" shows "No Reviews"; "12" shows "12
            // Reviews".
            if (resultObj.get(position).getReviewsCount() != null && !resultObj.get(position).getReviewsCount().equals("") && !resultObj.get(position).getReviewsCount().equals("0")) {
                holder.txtReviewCount.setText(resultObj.get(position).getReviewsCount() + " " + "Reviews");
            } else {
                holder.txtReviewCount.setText("No Reviews");
            }

            // The venue icon loads asynchronously into imageView1 with the placeholder options.
            imageLoader.displayImage(resultObj.get(position).getVenueIcon(), holder.imageView1, options);

            holder.imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the map screen with the venue's latitude and longitude as LAT and LNG
                    // extras.
                    Intent i = new Intent(getActivity(), MapDetailNewActivity.class);
                    i.putExtra("LAT", resultObj.get(position).getLatitude());
                    i.putExtra("LNG", resultObj.get(position).getLongitude());
                    startActivity(i);
                }
            });

            holder.imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Bundles the city, the event type, longDate and the tapped restaurant, and
                    // hands them to HomeFragment.homeFragment together with the parent container.
                    DinningExtraPOJO dinningExtraPOJO = new DinningExtraPOJO();
                    dinningExtraPOJO.setCityId(cityIDString);
                    dinningExtraPOJO.setCityName(cityString);
                    dinningExtraPOJO.setEventtypeResultObj(eventTypePojo);
                    // longDate holds the last calendar tap, which is also the day of the most
                    // recent load request.
                    dinningExtraPOJO.setSelectedDate(longDate);

                    GetRestuarantByCityPOJO.RestuarantByCityObj selectedReataurant = resultObj.get(position);
                    dinningExtraPOJO.setRestuarantByCityObj(selectedReataurant);

                    HomeFragment.homeFragment.addServiceProfileDinning(dinningExtraPOJO, linMainBottle);
                }
            });


            holder.linRatingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the review list for this venue's ID with viewFrom set to DINNING,
                    // under request code 5; the review count card below opens the same screen.
                    startActivityForResult(new Intent(getActivity(),ReviewRatingListing.class)
                            .putExtra("venueId",resultObj.get(position).getID()).putExtra("viewFrom", "DINNING"),5);
                }
            });

            holder.reviewCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(new Intent(getActivity(),ReviewRatingListing.class)
                            .putExtra("venueId",resultObj.get(position).getID()).putExtra("viewFrom", "DINNING"),5);
                }
            });

            return convertView;
        }
    }
}
