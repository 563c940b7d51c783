/*
 * Lists the photographers for one city. Creating the view posts a JSON request with skip 0, at
 * most 100 records and the city id as async task 1. onTaskComplete parses the reply with Gson and,
 * when the status is TRUE, fills the ListView through ResultListAdapter. In each row, the image
 * opens the photographer profile through HomeFragment, and the review card or rating area opens
 * ReviewRatingListing. A local broadcast named "Photo_Review_Rating_Updated" reloads the list. The
 * receiver is registered in onCreateView and unregistered in onDestroy. newInstance disables the
 * caller's layout, and onDestroy enables it again and restores the "Select City" title.
 */
package com.app.ezbottleservice.fragment.photography;

import android.app.Activity;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.ReviewRatingListing;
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

public class PhotoByCityPhotography extends BaseContainerFragment implements View.OnClickListener,
        AsyncTaskCompleteListener {
    private static String TAG = BottleServiceFragment.class.getSimpleName();
    private static String MODULE = "";
    /**
     * Set in onCreate and used for assets and LocalBroadcastManager, so onCreate must run before
     * onCreateView and onDestroy.
     */
    private Context mCotext;
    private Button btnContinue;
    private TextView txtIntro;
    /**
     * cityString becomes the action bar title and cityIDString is sent as "city" in the request.
     */
    private String cityString = "", cityIDString = "";
    ListView listView_photobycity;
    private LinearLayout linMainBottle;
    /**
     * Holds the last parsed reply; each reload replaces it.
     */
    GetPhotoByCityResPOJO resPojo;
    Typeface typeface;

    /**
     * Disables the given layout at once; onDestroy re-enables it.
     */
    public static Fragment newInstance(String cityString, String citId, LinearLayout linm) {
        PhotoByCityPhotography bottleservicefragment = new PhotoByCityPhotography();
        bottleservicefragment.cityString = cityString;
        bottleservicefragment.cityIDString = citId;
        bottleservicefragment.linMainBottle = linm;
        ApplicationClass.enableDisableViewGroup(linm, false);
        return bottleservicefragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (linMainBottle != null) {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select City");
            AppUtil.TAB1_NAME = "Select City";
        }
        // Pairs with the registration in onCreateView, so broadcasts no longer trigger reloads
        // once the fragment is gone.
        LocalBroadcastManager.getInstance(mCotext).unregisterReceiver(mReviewUpdateReceiver);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCotext = getActivity();

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(cityString);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

        // Mirrors the title into the shared tab name that the other screens also overwrite.
        AppUtil.TAB1_NAME = cityString;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The font must exist before InitUI, because adapter rows apply it when they are first
        // inflated.
        typeface = Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        View viewMain = inflater.inflate(R.layout.fragment_photobycity_photography, null);
        if (viewMain != null)
            InitUI(viewMain);
        // Registered after InitUI, so every matching broadcast re-runs loadPhotos and refills the
        // existing ListView.
        LocalBroadcastManager.getInstance(mCotext).registerReceiver(mReviewUpdateReceiver,
                new IntentFilter("Photo_Review_Rating_Updated"));
        return viewMain;
    }

    /*
    *
    * Initialization of view Components
    * */
    public void InitUI(View viewMain) {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);
        try {
            listView_photobycity = (ListView) viewMain.findViewById(R.id.listView_photobycity);
            // The list view is looked up first because the reply from this request is bound into
            // it.
            loadPhotos();

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    /**
     * Always asks for the first page of up to 100 records for cityIDString. Task id 1 shows a
     * "Loading..." message, and the reply arrives in onTaskComplete under case 1.
     */
    private void loadPhotos() {
        try {
            JSONObject json = new JSONObject();
            json.put("skip", 0);
            json.put("totalRecords", 100);
            json.put("city", cityIDString);

            new CustomAsynTaskJSonPostFRAGMENT(PhotoByCityPhotography.this, 1, "Loading...",
                    "http://service.example/NewVersion/2.7/webservice/list.php?action=GetPhotoByCity", json)
                    .execute("");
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    /*
    *
    * on-Click
    * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onTaskComplete(String result, int taskId) {
        if (result != "Exception") {
            switch (taskId) {
                case 1:

                    try {
                        // A malformed or null reply throws inside the try and is only printed. The
                        // status check ignores case, so "true" also passes. Each successful reply
                        // installs a new adapter, which resets the list to the new rows.
                        resPojo = new Gson().fromJson(result, GetPhotoByCityResPOJO.class);
                        if (resPojo.getStatus().equalsIgnoreCase("TRUE")) {
                            listView_photobycity.setAdapter(new ResultListAdapter(resPojo.getResult()));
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
     * Review screens are started with request code 4. Any RESULT_OK reply just shows a toast with
     * both codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Toast.makeText(getActivity(), "req code " + requestCode + " result code :" + resultCode, Toast
                    .LENGTH_LONG).show();
        }
    }

    /**
     * Wraps the reply's list directly, so getCount and getItem read that same list; a null list
     * throws in getCount.
     */
    public class ResultListAdapter extends BaseAdapter {
        ArrayList<GetPhotoByCityResPOJO.ResultObj> resultObj;
        LayoutInflater mInflater;
        ImageLoader imageLoader;
        DisplayImageOptions options;
        ViewGroup container;

        public ResultListAdapter(ArrayList<GetPhotoByCityResPOJO.ResultObj> resultObj) {
            this.resultObj = resultObj;
            this.imageLoader = ApplicationClass.getImageLoader(getActivity());
            this.options = ApplicationClass.getOption(R.drawable.default_img);
        }

        public int getCount() {
            return resultObj.size();
        }

        public Object getItem(int position) {
            return resultObj.get(position);
        }

        /**
         * Ids are plain positions, so they do not follow a row if the data changes.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // View holder pattern: views are looked up and fonts set once per newly inflated row.
            // Recycled rows reuse the holder from the tag, so every per-row value below, including
            // visibility and click listeners, must be set on each bind, or data from the previous
            // row stays.
            if (convertView == null) {
                holder = new ViewHolder();
                mInflater = LayoutInflater.from(getActivity());

                convertView = mInflater.inflate(R.layout.row_list_photolist, null);

                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
                holder.relRatingView = (RelativeLayout) convertView.findViewById(R.id.lin_review);
                holder.reviewCardView = (CardView) convertView.findViewById(R.id.cardview_reviewCount);
                holder.txt_reviewCount = (TextView) convertView.findViewById(R.id.txt_reviewCount);
                holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
                holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
                holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
                holder.textView1.setTypeface(typeface);
                holder.txt_reviewCount.setTypeface(typeface);
                holder.textView2.setTypeface(typeface);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Fixes the bar at five stars on every bind.
            holder.ratingBar.setMax(5);
            holder.ratingBar.setNumStars(5);
            // A rating of "3.5" shows three and a half stars. Zero or below hides the bar with
            // INVISIBLE, which keeps its space in the row.
            float ratingValue = ApplicationClass.stringToFloat(resultObj.get(position).getRating());
            if (ratingValue > 0) {
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.ratingBar.setRating(ratingValue);
            } else {
                holder.ratingBar.setVisibility(View.INVISIBLE);
            }

            // Company "Studio" with type "Wedding" shows as "Studio  (Wedding)", with two spaces
            // before the bracket.
            holder.textView1.setText(resultObj.get(position).getCompanyName() + "  (" + resultObj
                    .get(position).getPhotoType() + ")");
            // A rate of "40" shows as "Rate :$40".
            holder.textView2.setText("Rate :$" + resultObj.get(position).getRate());
            imageLoader.displayImage(resultObj.get(position).getVenueIcon(), holder.imageView1, options);
            // null, "" or "0" all show "No Reviews"; "12" shows "12 Reviews".
            if (resultObj.get(position).getReviewsCount() != null && !resultObj.get(position).getReviewsCount()
                    .equals("") && !resultObj.get(position).getReviewsCount().equals("0")) {
                holder.txt_reviewCount.setText(resultObj.get(position).getReviewsCount() + " Reviews");
            } else {
                holder.txt_reviewCount.setText("No Reviews");
            }

            // The second image is hidden on every bind, so recycled rows never show it.
            holder.imageView2.setVisibility(View.GONE);
            // Listeners are set on every bind so that a recycled row acts on its current position,
            // not the one it was first built for.
            holder.imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the row from resultObj, the list the adapter was built from.
                    HomeFragment.homeFragment.addServiceProfilePhotography(linMainBottle, resultObj
                            .get(position));
                }
            });
            // The review card and the rating area both open the same review list with the row's ID
            // as venueId and viewFrom "PHOTO". Request code 4 routes the result to
            // onActivityResult.
            holder.reviewCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getActivity(), ReviewRatingListing.class).putExtra("venueId",
                            resultObj.get(position).getID()).putExtra("viewFrom", "PHOTO"), 4);
                }
            });

            holder.relRatingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(new Intent(getActivity(), ReviewRatingListing.class).putExtra("venueId",
                            resultObj.get(position).getID()).putExtra("viewFrom", "PHOTO"), 4);
                }
            });

            return convertView;
        }

        public class ViewHolder {
            private TextView textView1;
            private TextView textView2;
            private ImageView imageView1, imageView2;
            private RelativeLayout relRatingView;
            private CardView reviewCardView;
            private RatingBar ratingBar;
            private TextView txt_reviewCount;
        }
    }

    /**
     * Any matching broadcast reloads the whole list from the server rather than changing a single
     * row.
     */
    private BroadcastReceiver mReviewUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadPhotos();
        }
    };
}
