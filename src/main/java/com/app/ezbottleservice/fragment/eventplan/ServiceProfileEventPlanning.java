/*
 * Shows one provider's profile: its company name in a custom font, an expandable description with
 * a More/Less toggle, an image pager with an "n of total" counter, and a continue button. The
 * result, a container view and a city name are handed in through newInstance, and InitUI and the
 * pager adapter read them. The container is disabled as soon as the fragment is created and
 * re-enabled in onDestroy, which also puts the city name back as the action-bar title. onCreate
 * sets the title to "Service Profile". onTaskComplete can fill a list of results, each row showing
 * type, company and hourly rate.
 */
package com.app.ezbottleservice.fragment.eventplan;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.BottleServiceFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.GetPhotoByCityResPOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.view.ExpandableTextView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class ServiceProfileEventPlanning extends BaseContainerFragment implements View.OnClickListener, AsyncTaskCompleteListener
{
    private static String TAG = BottleServiceFragment.class.getSimpleName();
    /**
     * Static, so all instances share it; InitUI overwrites it before logging so that error lines
     * name the step.
     */
    private static String MODULE = "";

    private Context                 mCotext;
    /**
     * Container view disabled by newInstance while this fragment exists; onDestroy re-enables it
     * and only then touches the action bar.
     */
    private LinearLayout            linMainBottle;
    /**
     * Provider data from newInstance; the title, description, pager counter, page fragments and
     * continue button all read this one object.
     */
    private GetPhotoByCityResPOJO.ResultObj result;
    Typeface                        typeface;
    /**
     * Kept only so that onDestroy can restore it as the action-bar title and tab name.
     */
    private String                  strcityname;
    private TextView                txtIntro;
    private Button                  btnContinue;
    ListView                        listView_photobycity;
    ImageLoader   iamgeLoader;
    DisplayImageOptions options;

    /**
     * The values are written straight into fields rather than an arguments Bundle, so the caller
     * must use this factory for InitUI to have data.
     */
    public static Fragment newInstance(GetPhotoByCityResPOJO.ResultObj result, LinearLayout linm, String strcity)
    {
        ServiceProfileEventPlanning fragment = new ServiceProfileEventPlanning();
        fragment.result = result;
        fragment.linMainBottle = linm;
        fragment.strcityname = strcity;
        // Disabling happens at creation, before the fragment is even attached, so the container is
        // locked from the moment this is called.
        ApplicationClass.enableDisableViewGroup(linm, false);
        fragment.linMainBottle = linm;
        return fragment;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // A fragment built without newInstance has no container, and then neither the re-enable
        // nor the title restore runs.
        if (linMainBottle != null)
        {
            ApplicationClass.enableDisableViewGroup(linMainBottle, true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("" + strcityname);
            // String concatenation turns a null city into the text "null" rather than throwing.
            AppUtil.TAB1_NAME = "" + strcityname;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Captured here because onCreateView needs it for the font assets, and the framework
        // always calls onCreate first.
        mCotext = getActivity();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Service Profile");
        // Keeps the shared tab name in step with the title just set, so other screens see "Service
        // Profile".
        AppUtil.TAB1_NAME = "Service Profile";
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Loaded from the app's assets by file name on every view creation; the title, the
        // More/Less toggle and the list rows use it.
        typeface = Typeface.createFromAsset(mCotext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        iamgeLoader = ApplicationClass.getImageLoader(getActivity());
        options = ApplicationClass.getOption();
        // Passing no parent means the root's layout parameters from XML are not applied against a
        // container.
        View viewMain = inflater.inflate(R.layout.fragment_service_profile_photography, null);
        if (viewMain != null)
        {
            InitUI(viewMain);
        }
        return viewMain;
    }

    /**
     * Any exception, such as a null result or view, is only logged. Every step after the
     * failing one is skipped, including the listeners attached later.
     */
    private void InitUI(View viewMain)
    {
        MODULE = "InitUI";
        Log.i(TAG, MODULE);
        try
        {
        final TextView textView_pager = (TextView) viewMain.findViewById(R.id.textView_pager);
        TextView textview_title = (TextView) viewMain.findViewById(R.id.textview_title);
        textview_title.setTypeface(typeface);
        textview_title.setText(result.getCompanyName());
        final  ExpandableTextView expandtext = (ExpandableTextView)viewMain.findViewById(R.id.lorem_ipsum);
        expandtext.setText(result.getDescription());
        final TextView textView_moreless = (TextView) viewMain.findViewById(R.id.textView_moreless);
        textView_moreless.setTypeface(typeface);
        // Without text there is nothing to expand, so the toggle is hidden; INVISIBLE still keeps
        // its space in the layout.
        if(result.getDescription() == null || result.getDescription().length() == 0)
        {
            textView_moreless.setVisibility(View.INVISIBLE);
        }
        else
        {
            textView_moreless.setVisibility(View.VISIBLE);
        }

        textView_moreless.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // The label is picked from the state before toggling: if the text is expanded now,
                // the call below collapses it, so the label becomes "More".
                if(expandtext.isExpanded())
                {
                    textView_moreless.setText("More");
                }
                else
                {
                    textView_moreless.setText("Less");
                }
                expandtext.expandFromOutside();
            }
        });
        ViewPager pager_slider_top = (ViewPager) viewMain.findViewById(R.id.viewpager);
        // The child fragment manager makes the page fragments belong to this fragment, not to the
        // activity.
        ScreenSlidePagerAdapter mPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        pager_slider_top.setAdapter(mPagerAdapter);
        // With 4 gallery images the counter first reads "1 of 4"; with a null or empty gallery it
        // keeps whatever the layout shows.
        if (result.getGallery() != null && result.getGallery().size() > 0)
        {
            textView_pager.setText("1 of " + result.getGallery().size());
        }
        pager_slider_top.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // Positions start at zero, so position 2 of a 5-image gallery shows "3 of 5".
                textView_pager.setText((position + 1) + " of " + result.getGallery().size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });

        viewMain.findViewById(R.id.btn_continue_serviceProfile).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                // The same result and container go to the next screen, so it works on this
                // provider and can keep the container disabled.
                HomeFragment.homeFragment.addReservationDetailsEventPlanningFragment(result,linMainBottle);
            }
        });
        }
        catch (Exception e)
        {
            Log.e(TAG, MODULE + " error " + e.toString());
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only a default branch exists, so any click routed here does nothing.
        switch (v.getId())
        {
        default:
            break;
        }
    }

    @Override
    public void onTaskComplete(String result, int taskId)
    {
        if (result != "Exception")
        {
            switch (taskId)
            {
            // Only task id 1 is handled: its body is parsed as a photo-by-city response, and the
            // list is filled only if status equals "TRUE", ignoring case.
            case 1:
                try
                {
                    GetPhotoByCityResPOJO resPojo = new Gson().fromJson(result, GetPhotoByCityResPOJO.class);
                    if (resPojo.getStatus().equalsIgnoreCase("TRUE"))
                    {
                        // Shows the result list's string form as a short toast before the adapter
                        // is attached.
                        Toast.makeText(getActivity(), "resPojo.getResult() "+resPojo.getResult(), Toast.LENGTH_SHORT).show();

                        ResultListAdapter adapter = new ResultListAdapter(resPojo.getResult());
                        listView_photobycity.setAdapter(adapter);

                    }
                } catch (NullPointerException e) {
                    // A parse failure or a missing status field ends up in these handlers and
                    // leaves the list unchanged.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * Stays 0 when result or its gallery is null, so the pager then shows no pages.
         */
        int NUM_PAGES = 0;

        public ScreenSlidePagerAdapter(FragmentManager fm)
        {
            super(fm);
            try {
                NUM_PAGES = result.getGallery().size();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

        @Override
        public Fragment getItem(int position)
        {
            // Each page gets its index and the whole result, and picks its own image from the
            // gallery.
            return ScreenSlidePageFragment.newInstance(position, mCotext,result);
        }

        @Override
        public int getCount()
        {
            return NUM_PAGES;
        }
    }
    /**
     * Backs the list with one row per result, using the view-holder pattern so that recycled rows
     * skip inflation and lookups.
     */
    public class ResultListAdapter extends BaseAdapter {
        ArrayList<GetPhotoByCityResPOJO.ResultObj> resultObj;
        LayoutInflater mInflater;
        ImageLoader imageLoader;
        ViewGroup container;

        public ResultListAdapter(ArrayList<GetPhotoByCityResPOJO.ResultObj> resultObj) {
            this.resultObj = resultObj;

            // Initialises the shared ImageLoader singleton with a default configuration built from
            // the activity.
            ImageLoader imageLoader= ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ResultListAdapter.ViewHolder holder;

            // A new row is inflated and its views looked up once and stored as the tag; a recycled
            // row takes its holder back from the tag, and only the texts are rebound.
            if (convertView == null) {
                holder = new ResultListAdapter.ViewHolder();
                mInflater = LayoutInflater.from(getActivity());
                convertView = mInflater.inflate(R.layout.row_list_photolist, null);

                holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
                holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);

                holder.textView1.setTypeface(typeface);
                holder.textView2.setTypeface(typeface);
                convertView.setTag(holder);
            } else {
                holder = (ResultListAdapter.ViewHolder) convertView.getTag();
            }
            // Photo type "Portrait" and company "Studio" give "Portrait  (Studio)", with two
            // spaces before the parenthesis.
            holder.textView1.setText(resultObj.get(position).getPhotoType()+"  ("+resultObj.get(position).getCompanyName()+")");
            // A rate of 50 is shown as "Hour Rate :$50".
            holder.textView2.setText("Hour Rate :$"+resultObj.get(position).getRate());

            return convertView;
        }

        public class ViewHolder {
            TextView textView1;
            ImageView imageView1;
            TextView textView2;
        }
    }
}
