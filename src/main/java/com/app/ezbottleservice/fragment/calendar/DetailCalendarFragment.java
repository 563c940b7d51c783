/*
 * Shows a reservation confirmation screen for one deal picked from a list. newInstance stores the
 * deal list, the picked position and the venue in fields, and onCreateView reads them to fill the
 * header, one row per bottle, the price lines and an image gallery. The gallery is a ViewPager
 * whose adapter creates one ImageSlideFragment per venue gallery image, each loaded through a
 * static ImageLoader that onCreateView sets up, so that method must run before any slide or the
 * event dialog. One button opens an event-info dialog built from the venue; the other hands the
 * picked deal to the calendar screen. Most steps log the exceptions they catch instead of letting
 * them propagate.
 */
package com.app.ezbottleservice.fragment.calendar;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.CalendarFragment;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.util.ConstUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * State arrives only through newInstance; the public no-argument constructor leaves mdealList,
 * postion, venuePOJO and the other fields at their defaults.
 */
public class DetailCalendarFragment extends BaseContainerFragment implements View.OnClickListener {
    private static String TAG = DetailCalendarFragment.class.getSimpleName();
    /**
     * Static, so it is shared by every instance and by ImageSlideFragment; each method overwrites
     * it, and log lines carry the name of the method entered most recently.
     */
    private static String MODULE = "";
    /**
     * Static and assigned in onCreateView; ImageSlideFragment and eventInfoDialog read it, so it
     * must be set before either runs.
     */
    private static ImageLoader imageLoader;
    Button btn_confirm_detailvenue, btn_event_info_detailvenue;
    TextView txt_dateTitle_detailvenue, txt_description_detailvenue, txt_guests_detailvenue, txt_table_detailvenue;
    TextView txt_note_detailvenue, txt_date_detailvenue, txt_table_type_detailvenue, txt_no_of_guests_detailvenue;
    TextView txt_description_detail_detailvenue, txt_subTotal_detailvenue, txt_tax_detailvenue, txt_venue_charge_tip_detailvenue;
    TextView txt_total_detailvenue, txt_title_detailvenue, txt_gallery_total_detailvenue;
    ViewPager mViewPager;
    VenuePOJO venuePOJO;
    Typeface typeface;
    GetDealResPOJO.DEAL getdealPOJO;
    ArrayList<GetDealResPOJO.DEAL> mdealList;
    ArrayList<GetDealResPOJO.DEAL.BottlePOJO> bottledealList;
    Context mcontext;
    int detailId;
    /**
     * Index into mdealList of the deal the user clicked; every deal-specific text and the confirm
     * action read the deal at this index.
     */
    private int postion;
    private LinearLayout linear_listData;
    Dialog dialogfor_eventinfo;
    /**
     * Holds the deal date as formatted by ConstUtil in onCreateView; InitView writes it into the
     * date view.
     */
    String DateToStr;

    /**
     * Copies the arguments straight into fields of the new fragment rather than into an arguments
     * Bundle.
     */
    public static Fragment newInstance(String title, ArrayList<GetDealResPOJO.DEAL> venue, int positionOfClickedItem, VenuePOJO alladat, GetDealResPOJO.DEAL venue_detail, ArrayList<GetDealResPOJO.DEAL.BottlePOJO> mBottleArrlist) {
        DetailCalendarFragment mFrgment = new DetailCalendarFragment();
        mFrgment.mdealList = venue;
        mFrgment.postion = positionOfClickedItem;
        mFrgment.venuePOJO = alladat;
        mFrgment.getdealPOJO = venue_detail;
        mFrgment.bottledealList = mBottleArrlist;
        return mFrgment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewMain = null;
        MODULE = "onCreateView";
        Log.e(TAG, MODULE);
        try {
            // Kept so InitView can fetch the layout inflater service when it builds the bottle
            // rows.
            mcontext = getActivity();
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Confirm Reservation");
            // If this or any later step throws, the catch leaves viewMain null, so the fragment
            // returns no view at all.
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
            imageLoader = ImageLoader.getInstance();
            // Runs on each onCreateView; the static loader is shared with the nested slide
            // fragments and the dialog.
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
            SimpleDateFormat mFormat = new SimpleDateFormat("EEE, dd MMM, yyyy");
            // Throws, and so leaves the view null, when venuePOJO was never supplied.
            DateToStr = ConstUtil.getConvertStringToDate(venuePOJO.getDealDate());
            System.out.println(DateToStr);

            viewMain = inflater.inflate(R.layout.fragment_detail_venue, null);
            // Inflating before InitView is required, because InitView finds every widget inside
            // this view.
            InitView(viewMain);
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
        return viewMain;
    }


    /**
     * Binds the widgets, applies the font, builds the bottle rows, wires the gallery and fills the
     * price and counter texts. Everything is in one try block, so the first failure skips every
     * step after it and leaves those views as the layout defines them.
     */
    private void InitView(View viewMain) {
        MODULE = "InitView";
        Log.e(TAG, MODULE);
        try {

            btn_event_info_detailvenue = (Button) viewMain.findViewById(R.id.btn_event_info_detailvenue);
            btn_event_info_detailvenue.setTypeface(typeface);
            btn_event_info_detailvenue.setOnClickListener(this);
            btn_confirm_detailvenue = (Button) viewMain.findViewById(R.id.btn_confirm_detailvenue);
            btn_confirm_detailvenue.setTypeface(typeface);
            btn_confirm_detailvenue.setOnClickListener(this);


            //For Header >> Date, Description, Guests & Table.//
            txt_dateTitle_detailvenue = (TextView) viewMain.findViewById(R.id.txt_dateTitle_detailvenue);
            txt_description_detailvenue = (TextView) viewMain.findViewById(R.id.txt_description_detailvenue);
            txt_guests_detailvenue = (TextView) viewMain.findViewById(R.id.txt_guests_detailvenue);
            txt_table_detailvenue = (TextView) viewMain.findViewById(R.id.txt_table_detailvenue);
            txt_dateTitle_detailvenue.setTypeface(typeface);
            txt_description_detailvenue.setTypeface(typeface);
            txt_guests_detailvenue.setTypeface(typeface);
            txt_table_detailvenue.setTypeface(typeface);

            //Note.//
            txt_note_detailvenue = (TextView) viewMain.findViewById(R.id.txt_note_detailvenue);
            txt_note_detailvenue.setTypeface(typeface);

            //Date.//
            txt_date_detailvenue = (TextView) viewMain.findViewById(R.id.txt_date_detailvenue);
            txt_date_detailvenue.setTypeface(typeface);


            //For Body >> Table Type & No Of Guest.//
            txt_table_type_detailvenue = (TextView) viewMain.findViewById(R.id.txt_table_type_detailvenue);
            txt_table_type_detailvenue.setTypeface(typeface);
            txt_no_of_guests_detailvenue = (TextView) viewMain.findViewById(R.id.txt_no_of_guests_detailvenue);
            txt_no_of_guests_detailvenue.setTypeface(typeface);


            //For Body >> Table Description, Subtotal, Tax,Venue Service Charge, Total Price.//
            txt_description_detail_detailvenue = (TextView) viewMain.findViewById(R.id.txt_description_detail_detailvenue);
            txt_description_detail_detailvenue.setTypeface(typeface);
            txt_subTotal_detailvenue = (TextView) viewMain.findViewById(R.id.txt_subTotal_detailvenue);
            txt_subTotal_detailvenue.setTypeface(typeface);
            txt_tax_detailvenue = (TextView) viewMain.findViewById(R.id.txt_tax_detailvenue);
            txt_tax_detailvenue.setTypeface(typeface);
            txt_venue_charge_tip_detailvenue = (TextView) viewMain.findViewById(R.id.txt_venue_charge_tip_detailvenue);
            txt_venue_charge_tip_detailvenue.setTypeface(typeface);
            txt_total_detailvenue = (TextView) viewMain.findViewById(R.id.txt_total_detailvenue);
            txt_total_detailvenue.setTypeface(typeface);

            //Gallery View.//
            txt_title_detailvenue = (TextView) viewMain.findViewById(R.id.txt_title_detailvenue);
            txt_title_detailvenue.setTypeface(typeface);
            txt_gallery_total_detailvenue = (TextView) viewMain.findViewById(R.id.txt_gallery_total_detailvenue);
            txt_gallery_total_detailvenue.setTypeface(typeface);

            linear_listData = (LinearLayout) viewMain.findViewById(R.id.linear_listData);
            // Clears the container first, so that each bottle of the picked deal appears once in
            // the rows added below.
            linear_listData.removeAllViews();
            // An empty mdealList adds no rows. Otherwise postion must be a valid index into
            // mdealList; if it is not, the exception skips the rest of InitView, so the gallery,
            // prices and page counter stay unfilled.
            for (int x = 0; mdealList.size() != 0 && x < mdealList.get(postion).getBottle().size(); x++) {
                GetDealResPOJO.DEAL.BottlePOJO obj = mdealList.get(postion).getBottle().get(x);
                // Each row is inflated without a parent and then appended to linear_listData, so
                // the rows stack in the order of the deal's bottle list.
                View v = ((LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.list_bottle_detailvenuefragment, null);
                TextView txt_typeofalcohol = (TextView) v.findViewById(R.id.txt_typeofalcohol);
                txt_typeofalcohol.setTypeface(typeface);
                // Concatenating with an empty string means a null type shows as the text "null"
                // instead of throwing.
                txt_typeofalcohol.setText("" + obj.getTypeOfAlcohol());
                TextView txt_brandname = (TextView) v.findViewById(R.id.txt_brandname);
                txt_brandname.setText("" + obj.getBrandName());
                TextView txt_noofbottles = (TextView) v.findViewById(R.id.txt_noofbottles);
                txt_noofbottles.setTypeface(typeface);
                // The count is appended as is, so a count of 3 reads "No of bottles : 3".
                txt_noofbottles.setText("No of bottles : " + obj.getBottleCount());
                String price = "";
                // Only the exact string "0" shows "Free". Any other value gets a dollar prefix, so
                // "25" shows "$25" and "0.00" shows "$0.00". A null price shows "$null".
                if ("0".equalsIgnoreCase(obj.getBottlePrice())) {
                    price = "Free";
                } else {
                    price = "$" + obj.getBottlePrice();
                }
                TextView txt_bottleprice = (TextView) v.findViewById(R.id.txt_bottleprice);
                txt_bottleprice.setTypeface(typeface);
                txt_bottleprice.setText(price);
                linear_listData.addView(v);
            }

            mViewPager = (ViewPager) viewMain.findViewById(R.id.gallery_img);
            // The adapter takes its page count from venuePOJO's gallery, so a missing gallery
            // throws here and ends InitView.
            mViewPager.setAdapter(new PlaceSlidesFragmentAdapter(getChildFragmentManager()));
            // The limit equals the number of images, so for 5 images up to 5 pages are kept on
            // each side of the current one and no slide is destroyed while swiping.
            mViewPager.setOffscreenPageLimit(venuePOJO.getGallery().size());
            // Starts on the first image, which matches the initial " 1 of N" counter set below.
            mViewPager.setCurrentItem(0, true);
            txt_date_detailvenue.setText(DateToStr);
            // With an empty deal list these texts keep their layout defaults; otherwise all of
            // them come from the same deal at postion.
            if (mdealList.size() != 0) {
                txt_table_type_detailvenue.setText("" + mdealList.get(postion).getTableType());
                txt_no_of_guests_detailvenue.setText(mdealList.get(postion).getGuest() + " persons");
                txt_description_detail_detailvenue.setText(mdealList.get(postion).getDescription());
                // Values are appended after a dollar sign without formatting, so a tax of "4.5"
                // reads "Tax : $4.5".
                txt_tax_detailvenue.setText("Tax : $" + mdealList.get(postion).getTaxes());
                txt_venue_charge_tip_detailvenue.setText("Venue Service Charge/Tip : $" + mdealList.get(postion).getServiceCharge());
                txt_subTotal_detailvenue.setText("Subtotal : $" + mdealList.get(postion).getPrice());
                txt_total_detailvenue.setText("Total Price : $" + mdealList.get(postion).getTotalAmount());
            }
            if (venuePOJO != null) {
                txt_title_detailvenue.setText("" + venuePOJO.getName());
                // The first counter text begins with a space, as in " 1 of 5", while later updates
                // from the page listener have none, as in "2 of 5".
                txt_gallery_total_detailvenue.setText(" 1 of " + venuePOJO.getGallery().size());
            }

            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Page positions start at zero, so selecting position 1 of a 5-image gallery
                    // shows "2 of 5".
                    txt_gallery_total_detailvenue.setText(position + 1 + " of " + venuePOJO.getGallery().size());
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
    }


    /**
     * Inner class, so it reads the enclosing fragment's venuePOJO each time it is asked for a page
     * or a count.
     */
    public class PlaceSlidesFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Captured once at construction and used only in the log line; getCount re-reads the
         * gallery size on each call.
         */
        private int mCount = venuePOJO.getGallery().size();

        public PlaceSlidesFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position;
            // each call returns a new slide tied to one gallery index.
            return ImageSlideFragment.newInstance(venuePOJO, position);
        }

        @Override
        public int getCount() {
            Log.e(TAG, MODULE + " place slides fragment :" + mCount);
            return venuePOJO.getGallery().size();
        }
    }


    @SuppressLint("ValidFragment")
    public static class ImageSlideFragment extends Fragment {
        VenuePOJO imgVenueList;
        /**
         * Index into the venue's gallery list of the image this slide shows.
         */
        int fragmentPOs = 0;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }


        public static Fragment newInstance(VenuePOJO title, int position) {
            ImageSlideFragment fragment = new ImageSlideFragment();
            fragment.imgVenueList = title;
            fragment.fragmentPOs = position;
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            ImageView view = null;
            // Writes the outer class's static MODULE, so it also changes what the enclosing
            // fragment's later log lines report.
            MODULE = "onCreateView";
            Log.e(TAG, MODULE);
            try {
                Log.e(TAG, MODULE + "ImageSlideFragment");
                // Without a venue the slide returns a null view, and its page shows nothing.
                if (imgVenueList != null) {
                    // Inflated against the container without attaching, so the layout parameters
                    // come from the container and the pager adds the view itself.
                    view = (ImageView) inflater.inflate(R.layout.list_image_gallery, container, false);
                    // Depends on the static imageLoader set in the outer onCreateView; an
                    // out-of-range index throws, the exception is logged, and the slide still
                    // returns the inflated view with no image.
                    imageLoader.displayImage(imgVenueList.getGallery().get(fragmentPOs).getImge(), view);
                }

            } catch (Exception e) {
                Log.e(TAG, MODULE + " error :" + e.toString());
            }
            return view;
        }


    }


    @Override
    public void onClick(View v) {
        // The buttons are told apart by view id; any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_event_info_detailvenue:
                MODULE = "btn_event_info_detailvenue";
                Log.e(TAG, MODULE);
                try {
                    eventInfoDialog();
                } catch (Exception e) {
                    Log.e(TAG, MODULE + " error :" + e.toString());
                }
                break;

            case R.id.btn_confirm_detailvenue:
                try {
                    // Passes the deal at postion to the calendar screen through its static
                    // calendarFragment field. MODULE is not set here, so a failure is logged under
                    // whichever method name was stored last.
                    CalendarFragment.calendarFragment.addReferralScreenCalFragment(mdealList.get(postion));
                } catch (Exception e) {
                    Log.e(TAG, MODULE + " error :" + e.toString());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds a new dialog on every call and keeps it in a field, so that onDestroy can close the
     * one most recently built.
     */
    private void eventInfoDialog() {
        MODULE = "eventInfoDialog";
        Log.e(TAG, MODULE);
        try {
            dialogfor_eventinfo = new Dialog(getActivity());
            dialogfor_eventinfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogfor_eventinfo.setContentView(R.layout.fragment_event_info);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // The dialog's current window attributes are copied first, so only the width and
            // height below differ from them.
            lp.copyFrom(dialogfor_eventinfo.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogfor_eventinfo.show();
            // The copied attributes are written back after show, which makes the dialog span the
            // screen width and wrap its content height.
            dialogfor_eventinfo.getWindow().setAttributes(lp);

            Button btn_cancel_eventinfo = (Button) dialogfor_eventinfo.findViewById(R.id.btn_cancel_eventinfo);
            btn_cancel_eventinfo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only hides this dialog; the field still refers to it afterwards.
                    dialogfor_eventinfo.dismiss();
                }
            });

            TextView txt_musicTitle_eventinfovenue = (TextView) dialogfor_eventinfo.findViewById(R.id.txt_musicTitle_eventinfovenue);
            txt_musicTitle_eventinfovenue.setTypeface(typeface);
            TextView txt_djinfo_eventinfovenue = (TextView) dialogfor_eventinfo.findViewById(R.id.txt_djinfo_eventinfovenue);
            txt_djinfo_eventinfovenue.setTypeface(typeface);
            TextView txt_dress_code_eventinfovenue = (TextView) dialogfor_eventinfo.findViewById(R.id.txt_dress_code_eventinfovenue);
            txt_dress_code_eventinfovenue.setTypeface(typeface);

            ImageView imgview_eventinfo = (ImageView) dialogfor_eventinfo.findViewById(R.id.imgview_eventinfo);

            TextView txt_music_eventinfovenue = (TextView) dialogfor_eventinfo.findViewById(R.id.txt_music_eventinfovenue);
            txt_music_eventinfovenue.setTypeface(typeface);
            TextView txt_djname_eventinfovenue = (TextView) dialogfor_eventinfo.findViewById(R.id.txt_djname_eventinfovenue);
            txt_djname_eventinfovenue.setTypeface(typeface);
            TextView txt_dress_code_name_eventinfovenue = (TextView) dialogfor_eventinfo.findViewById(R.id.txt_dress_code_name_eventinfovenue);
            txt_dress_code_name_eventinfovenue.setTypeface(typeface);
            // Without a venue the dialog still shows, with the labels the layout provides and no
            // venue values.
            if (venuePOJO != null) {
                txt_music_eventinfovenue.setText("" + venuePOJO.getMusic());
                txt_dress_code_name_eventinfovenue.setText("" + venuePOJO.getDressCode());
                txt_djname_eventinfovenue.setText("" + venuePOJO.getDJInfo());

                // The flyer is loaded only when its address is present and non-empty; otherwise
                // the image view keeps what the layout gives it.
                if (venuePOJO.getEventFlyer() != null && venuePOJO.getEventFlyer().length() > 0) {
                    imageLoader.displayImage(venuePOJO.getEventFlyer(), imgview_eventinfo);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
    }

    @Override
    public void onDestroy() {
        // A dialog still on screen is dismissed before the fragment is torn down.
        if (dialogfor_eventinfo != null && dialogfor_eventinfo.isShowing()) {
            dialogfor_eventinfo.dismiss();
        }
        // After super.onDestroy, the action bar is switched back to the up arrow and the "Select
        // Table" title.
        super.onDestroy();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select Table");
    }

    /**
     * A list adapter over whole deals in which a row's position indexes both the deal and the
     * bottle inside it, so row 2 shows bottle 2 of deal 2. Each row therefore needs its deal to
     * hold at least position + 1 bottles.
     */
    public class MYBottleAdapter extends BaseAdapter {
        LayoutInflater mInflater;
        ArrayList<GetDealResPOJO.DEAL> dealList;
        ArrayList<GetDealResPOJO.DEAL.BottlePOJO> bottledealList;
        int adapterFrom;
        ViewGroup container;

        public MYBottleAdapter(ArrayList<GetDealResPOJO.DEAL> venueList) {
            this.dealList = venueList;
        }

        @Override
        public int getCount() {
            // The row count is the number of deals, not the number of bottles.
            Log.v("venuefragment....", " venueList.size() >> " + dealList.size());
            return dealList.size();
        }

        @Override
        public Object getItem(int position) {
            return dealList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            Log.v("detailfragment....", " position >> " + position);
            Log.v("detailfragment....", " position >> " + position);
            // A new row builds a ViewHolder and stores it as the view's tag; a recycled row reuses
            // that holder and skips the lookups by id.
            if (convertView == null) {
                holder = new ViewHolder();
                mInflater = LayoutInflater.from(getActivity());
                convertView = mInflater.inflate(R.layout.list_bottle_detailvenuefragment, null);
                holder.txt_typeofalcohol = (TextView) convertView.findViewById(R.id.txt_typeofalcohol);
                holder.txt_brandname = (TextView) convertView.findViewById(R.id.txt_brandname);
                holder.txt_noofbottles = (TextView) convertView.findViewById(R.id.txt_noofbottles);
                holder.txt_bottleprice = (TextView) convertView.findViewById(R.id.txt_bottleprice);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.txt_typeofalcohol.setText(dealList.get(position).getBottle().get(position).getTypeOfAlcohol());
            holder.txt_brandname.setText(dealList.get(position).getBottle().get(position).getBrandName());
            holder.txt_noofbottles.setText("No of bottles : " + dealList.get(position).getBottle().get(position).getBottleCount());
            // Uses the same rule as the rows in InitView: a price of exactly "0" shows "Free" and
            // any other value gets a dollar prefix.
            if (dealList.get(position).getBottle().get(position).getBottlePrice().equalsIgnoreCase("0")) {
                holder.txt_bottleprice.setText("Free");
            } else {
                holder.txt_bottleprice.setText("$" + dealList.get(position).getBottle().get(position).getBottlePrice());
            }
            return convertView;
        }

        /**
         * Caches the four text views of a bottle row so that getView can refill a recycled row
         * without calling findViewById again.
         */
        public class ViewHolder {
            TextView txt_typeofalcohol, txt_brandname, txt_noofbottles, txt_bottleprice;

        }
    }


}
