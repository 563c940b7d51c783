/*
 * Provides a fragment screen for a venue's event information. newInstance stores the venue list,
 * venue id and list position directly on a new instance. onCreateView inflates the event-info
 * layout, initialises the Universal Image Loader singleton with default settings for the hosting
 * activity, and then passes the view to InitView, which currently only logs.
 */
package com.app.ezbottleservice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Fragment for the event info of a venue, created with the venue list, venue id and position.
 */

public class Event_Info_Fragment extends BaseContainerFragment {

    private static String TAG = Event_Info_Fragment.class.getSimpleName();
    /**
     * MODULE holds the name of the method currently running, so each log line can say where it
     * came from.
     */
    private static String MODULE = "";
    public ImageLoader imageLoader;
    TextView txt_dress_code_name_eventinfovenue;
    TextView txt_djname_eventinfovenue;
    TextView txt_music_eventinfovenue;
    ImageView imgview_eventinfo;
    private int venuepostion;
    private String mvenueID;
    private ArrayList<VenuePOJO> mvenueList;

    public static Fragment newInstance(ArrayList<VenuePOJO> mvpojo, String mvenueid,
                                       int mvenuepos) {

        Event_Info_Fragment mFrgment = new Event_Info_Fragment();
        // The arguments are set as plain fields instead of being put in an arguments Bundle, so
        // they live only on this instance object.
        mFrgment.mvenueList = mvpojo;
        mFrgment.mvenueID = mvenueid;
        mFrgment.venuepostion = mvenuepos;
        return mFrgment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Stays null if inflation throws, so the catch below logs the error and null is returned
        // as the view.
        View mainview = null;
        MODULE = "onCreateView";
        Log.e(TAG, MODULE);
        try {
            // Inflated with a null parent, so the view is not attached here; the fragment manager
            // attaches the returned view.
            mainview = inflater.inflate(R.layout.fragment_event_info, null);

            imageLoader = ImageLoader.getInstance();
            // Runs on every view creation; the loader must be initialised with a configuration
            // before it can display images.
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

            InitView(mainview);
        } catch (Exception e1) {
            Log.e(TAG, MODULE + " error :" + e1.toString());
        }

        return mainview;
    }

    private void InitView(View mainview) {
        MODULE = "InitView";
        Log.e(TAG, MODULE);
    }

}
