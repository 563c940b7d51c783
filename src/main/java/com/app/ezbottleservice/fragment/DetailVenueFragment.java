/*
 * Shows a reservation confirmation screen for one venue deal: a swipeable venue photo gallery with
 * a page counter, the bottles for the booking, the guest count, the table type, and a subtotal
 * with tax, service charge and total. A caller builds it through one of two newInstance overloads.
 * Each overload stores its data directly on the new instance and passes the caller's layout to
 * ApplicationClass.enableDisableViewGroup with false; onDestroy passes that layout again with true
 * and restores the action bar title. onCreateView loads the typeface and the shared image loader,
 * then InitView fills the bottle rows, the gallery and the prices in that order.
 * AppUtil.INVITECODESCREEN decides whether the bottles and price come from the deal itself or from
 * the caller.
 */
package com.app.ezbottleservice.fragment;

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
import android.text.Html;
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

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.TotalBottleSelectModel;
import com.app.ezbottleservice.pojo.VenuePOJO;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * The two buttons use this fragment as their click listener, and onClick dispatches by view id.
 */
public class DetailVenueFragment extends BaseContainerFragment implements View.OnClickListener {

    private static String TAG = DetailVenueFragment.class.getSimpleName();
    /**
     * Holds the name of the method last entered and is written and read by the nested classes too;
     * it is used only as a prefix in log lines.
     */
    private static String MODULE = "";
    ArrayList<GetDealResPOJO.DEAL> mdealList = new ArrayList<>();
    ArrayList<GetDealResPOJO.DEAL.BottlePOJO> bottledealList = new ArrayList<>();
    /**
     * Holds the bottles chosen by the caller. Only the first newInstance overload replaces this
     * list, so after the other overload it stays empty and the non-invite branch of
     * bottlesListShowCall adds no rows.
     */
    ArrayList<TotalBottleSelectModel> mtotalbottlearlist = new ArrayList<>();
    Context mcontext;
    ViewPager mViewPager;
    String DateToStr = null;

    /**
     * Static so the static ImageSlideFragment can use it. It is only initialised in onCreateView,
     * which has to run before any slide builds its view.
     */
    private static ImageLoader imageLoader;
    private LinearLayout linear_listData, linMainDetail;
    /**
     * Each newInstance overload sets one of the last two, and onDestroy re-enables whichever is
     * non-null.
     */
    private LinearLayout linmenubottle, linselectguests;
    Dialog dialogfor_eventinfo;
    Button btn_confirm_detailvenue, btn_event_info_detailvenue;
    Typeface typeface;

    TextView txt_date_detailvenue, txt_table_type_detailvenue, txt_no_of_guests_detailvenue, txt_description_detail_detailvenue,
            txt_subTotal_detailvenue, txt_tax_detailvenue, txt_venue_charge_tip_detailvenue, txt_total_detailvenue, txt_title_detailvenue, txt_gallery_total_detailvenue;

    VenuePOJO venuePOJO;
    GetDealResPOJO.DEAL getdealPOJO;
    int detailId;
    /**
     * Subtotal shown on screen. The first newInstance sets it and invite mode replaces it with the
     * deal price; otherwise it stays at 0f, and the tax, tip and total then also come out as 0.0.
     */
    private float mPrice;
    private int postion;


    public static Fragment newInstance(VenuePOJO mvenuelist, float mprice, GetDealResPOJO.DEAL mdealpojo, ArrayList<TotalBottleSelectModel> mBottleArList, LinearLayout linmenu) {
        DetailVenueFragment mdetailfrg = new DetailVenueFragment();
        mdetailfrg.venuePOJO = mvenuelist;
        mdetailfrg.getdealPOJO = mdealpojo;
        mdetailfrg.mtotalbottlearlist = mBottleArList;
        mdetailfrg.mPrice = mprice;
        mdetailfrg.linmenubottle = linmenu;
        // onDestroy later passes the same layout to this method again with true.
        ApplicationClass.enableDisableViewGroup(linmenu,false);
        return mdetailfrg;
    }

    /**
     * Undoes what newInstance did to the caller's layout and puts back that screen's title, both
     * in the action bar and in AppUtil.TAB1_NAME.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (linmenubottle != null) {
            ApplicationClass.enableDisableViewGroup(linmenubottle,true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Menu");
            AppUtil.TAB1_NAME ="Menu";
        }
        if (linselectguests != null) {
            ApplicationClass.enableDisableViewGroup(linselectguests,true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Reservation Information");
            AppUtil.TAB1_NAME ="Reservation Information";
        }
    }

    /**
     * Used from the guest selection screen. No price or bottle list is passed, so mPrice stays 0f
     * and mtotalbottlearlist stays empty unless invite mode takes them from the deal.
     */
    public static Fragment newInstance(VenuePOJO mvenuelist, GetDealResPOJO.DEAL mdealpojo, LinearLayout linm) {
        DetailVenueFragment mdetailfrgment = new DetailVenueFragment();
        mdetailfrgment.venuePOJO = mvenuelist;
        mdetailfrgment.getdealPOJO = mdealpojo;
        ApplicationClass.enableDisableViewGroup(linm,false);
        mdetailfrgment.linselectguests = linm;
        return mdetailfrgment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the view exists, so the shared tab name already holds this screen's title;
        // onDestroy replaces it when the fragment goes away.
        AppUtil.TAB1_NAME = "Confirm Reservation";
    }

    /**
     * Requires venuePOJO to be non-null, because its deal date is read before inflating. Any
     * exception is logged and null is returned, which leaves the fragment with no view. mcontext
     * and typeface are set before InitView because the bottle rows need both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewMain = null;
        MODULE = "onCreateView";
        Log.e(TAG, MODULE);
        try {
            mcontext = getActivity();
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Confirm Reservation");
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
            imageLoader = ImageLoader.getInstance();
            // Calling init on an ImageLoader that is already initialised keeps the existing
            // configuration; the library only logs a warning.
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

            // The formatted date is kept in DateToStr and shown near the end of InitView.
            DateToStr = ConstUtil.getConvertStringToDate(venuePOJO.getDealDate());
            System.out.println(DateToStr);
            viewMain = inflater.inflate(R.layout.fragment_detail_venue, null);
            InitView(viewMain);
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
        return viewMain;
    }

    /**
     * Binds the views, builds the bottle rows and the gallery, then fills the date, deal and venue
     * texts. All of it shares one try block, so the first exception stops every later step. For
     * example, a non-numeric tax percentage leaves the title and gallery counter unset.
     */
    private void InitView(View viewMain) {
        MODULE = "InitView";
        Log.e(TAG, MODULE);
        try {

            linMainDetail = (LinearLayout) viewMain.findViewById(R.id.linmaindetailfrag);
            btn_event_info_detailvenue = (Button) viewMain.findViewById(R.id.btn_event_info_detailvenue);
            btn_event_info_detailvenue.setTypeface(typeface);
            btn_event_info_detailvenue.setOnClickListener(this);

            btn_confirm_detailvenue = (Button) viewMain.findViewById(R.id.btn_confirm_detailvenue);
            btn_confirm_detailvenue.setTypeface(typeface);
            btn_confirm_detailvenue.setOnClickListener(this);


            txt_date_detailvenue = (TextView) viewMain.findViewById(R.id.txt_date_detailvenue);
            txt_date_detailvenue.setTypeface(typeface);
            txt_table_type_detailvenue = (TextView) viewMain.findViewById(R.id.txt_table_type_detailvenue);
            txt_table_type_detailvenue.setTypeface(typeface);
            txt_no_of_guests_detailvenue = (TextView) viewMain.findViewById(R.id.txt_no_of_guests_detailvenue);
            txt_no_of_guests_detailvenue.setTypeface(typeface);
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

            txt_title_detailvenue = (TextView) viewMain.findViewById(R.id.txt_title_detailvenue);
            txt_title_detailvenue.setTypeface(typeface);
            txt_gallery_total_detailvenue = (TextView) viewMain.findViewById(R.id.txt_gallery_total_detailvenue);
            txt_gallery_total_detailvenue.setTypeface(typeface);

            linear_listData = (LinearLayout) viewMain.findViewById(R.id.linear_listData);
            // Needs linear_listData, mcontext and typeface to be set already.
            bottlesListShowCall();

            mViewPager = (ViewPager) viewMain.findViewById(R.id.gallery_img);

            // Needs mViewPager, which is found just above.
            galleryImagesShowCall();


            txt_date_detailvenue.setText(DateToStr);

            if (getdealPOJO != null) {
                // Invite mode shows the deal's exact guest count; the other mode shows its
                // minimum.
                if (AppUtil.INVITECODESCREEN == 1) {
                    // In this mode the deal's own price replaces mPrice. A value like "99.50" is
                    // accepted.
                    mPrice = Float.parseFloat(getdealPOJO.getPrice());
                    txt_no_of_guests_detailvenue.setText(getdealPOJO.getGuest() + " persons");
                } else {
                    txt_no_of_guests_detailvenue.setText(getdealPOJO.getMinGuest() + " persons");
                }
                txt_table_type_detailvenue.setText("" + getdealPOJO.getTableType());
                txt_description_detail_detailvenue.setText(getdealPOJO.getDescription());
                // Percentages are applied to the subtotal and rounded to cents. For example, 8.875%
                // of 200 gives a tax of 17.75, and 20% of 200 gives a tip of 40.0.
                float taxvalue = Math.round(Float.parseFloat(getdealPOJO.getTaxPercentege()) * mPrice) / 100f;
                txt_tax_detailvenue.setText("Tax:" + getdealPOJO.getTaxPercentege() + "% = $" + taxvalue);


                // Uses the same formula as the tax, so a 15% charge on 80 gives round(1200) / 100
                // = 12.0.
                float tipvalue = Math.round(Float.parseFloat(getdealPOJO.getVenueChargePercentege()) * mPrice) / 100f;
                txt_venue_charge_tip_detailvenue.setText("Venue Service Charge/Tip:" + getdealPOJO.getVenueChargePercentege() + "% = $" + tipvalue);
                txt_subTotal_detailvenue.setText("Subtotal: $" + mPrice);
                // Continuing the example: 17.75 + 40.0 + 200.0 = 257.75. The float sum is rounded
                // to cents.
                float totalvalue = Math.round((taxvalue + tipvalue + mPrice) * 100) / 100f;

                String s = "<b>(amount due at venue)</b>";
                // The whole line goes through Html.fromHtml so the TextView keeps the bold span.
                txt_total_detailvenue.setText(Html.fromHtml("Total Price: $" + totalvalue + " " + s));
            }
            Log.v(TAG, " gallery images size > " + venuePOJO.getGallery().size());

            if (venuePOJO != null) {
                txt_title_detailvenue.setText("" + venuePOJO.getName());
                // Starts the counter at page 1, and the pager's listener updates it on each page
                // change. With an empty gallery this still reads "1 of 0".
                txt_gallery_total_detailvenue.setText(" 1 of " + venuePOJO.getGallery().size());
            }
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
    }


    /**
     * Attaches the slide adapter through the child fragment manager, so the slide fragments belong
     * to this fragment and not to the activity. The offscreen limit equals the gallery size, so
     * once a photo page is built it is kept alive and not destroyed when scrolled away.
     */
    private void galleryImagesShowCall() {

        try {
            mViewPager.setAdapter(new PlaceSlidesFragmentAdapter(getChildFragmentManager()));

            mViewPager.setOffscreenPageLimit(venuePOJO.getGallery().size());

            mViewPager.setCurrentItem(0, true);


            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                    // Pages are zero-based: selecting index 1 of a five-photo gallery shows "2 of
                    // 5".
                    txt_gallery_total_detailvenue.setText((arg0 + 1) + " of " + venuePOJO.getGallery().size());
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });

        } catch (Exception ex) {
            Log.e(TAG, MODULE + " error " + ex.toString());
        }

    }


    /**
     * One gallery page, showing the image at index fragmentPOs of the venue's gallery.
     */
    @SuppressLint("ValidFragment")
    public static class ImageSlideFragment extends Fragment {


        VenuePOJO imgVenueList;

        int fragmentPOs = 0;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        /**
         * The fields are set directly on the new instance and not through a Bundle, so they exist
         * only on instances made here.
         */
        public static Fragment newInstance(VenuePOJO mvenuelist, int fragmentPOs) {
            ImageSlideFragment mimageslide = new ImageSlideFragment();
            mimageslide.imgVenueList = mvenuelist;
            mimageslide.fragmentPOs = fragmentPOs;
            return mimageslide;
        }

        /**
         * Inflates list_image_gallery, whose root must be an ImageView for the cast, and loads the
         * image through the outer class's static loader. With no venue it returns null. If the
         * gallery lookup throws, the inflated view is still returned, without an image.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView view = null;
            MODULE = "onCreateView";
            Log.e(TAG, MODULE);
            try {

                Log.e(TAG, MODULE + "ImageSlideFragment");
                if (imgVenueList != null) {
                    view = (ImageView) inflater.inflate(R.layout.list_image_gallery, container, false);
                    imageLoader.displayImage(imgVenueList.getGallery().get(fragmentPOs).getImge(), view);
                }

            } catch (Exception e) {
                Log.e(TAG, MODULE + " error :" + e.toString());
            }
            return view;
        }

    }


    /**
     * Inner rather than static because every call reads venuePOJO from the enclosing fragment.
     */
    public class PlaceSlidesFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Captured once at construction and used only in the log line; getCount reads the gallery
         * size afresh on each call.
         */
        private int mCount = venuePOJO.getGallery().size();

        public PlaceSlidesFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only for a position whose fragment the fragment manager
         * does not already hold, so each slide is built once per position.
         */
        @Override
        public Fragment getItem(int position) {
            return ImageSlideFragment.newInstance(venuePOJO, position);
        }

        @Override
        public int getCount() {
            Log.e(TAG, MODULE + " place slides fragment :" + mCount);
            return venuePOJO.getGallery().size();
        }
    }

    /**
     * Rebuilds the bottle rows from scratch, clearing the container first so that a second call
     * does not duplicate them. Outside invite mode the rows come from the caller's selection; in
     * invite mode they come from the deal's own bottle list. A price string of exactly "0" shows
     * as Free, while "0.00" shows as $0.00 because the check compares strings. If a row fails, the
     * rows added before it stay and the rest are skipped.
     */
    private void bottlesListShowCall() {
        try {

            linear_listData.removeAllViews();

            if (AppUtil.INVITECODESCREEN != 1) {
                for (int i = 0; i < mtotalbottlearlist.size(); i++) {
                    final TotalBottleSelectModel objBotle = mtotalbottlearlist.get(i);
                    LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater.inflate(R.layout.list_bottle_detailvenuefragment, null);


                    TextView txt_typeofalcohol = (TextView) v.findViewById(R.id.txt_typeofalcohol);
                    txt_typeofalcohol.setTypeface(typeface);
                    txt_typeofalcohol.setText("" + objBotle.getTypeofalcohol());

                    TextView txt_brandname = (TextView) v.findViewById(R.id.txt_brandname);
                    txt_brandname.setText("" + objBotle.getTitleStr());

                    TextView txt_noofbottles = (TextView) v.findViewById(R.id.txt_noofbottles);
                    txt_noofbottles.setTypeface(typeface);
                    txt_noofbottles.setText("No of bottles : " + objBotle.getNumberOfBottle());

                    String price;
                    if (objBotle.getPricestr().equalsIgnoreCase("0")) {
                        price = "Free";
                    } else {
                        price = "$" + objBotle.getPricestr();
                    }

                    TextView txt_bottleprice = (TextView) v.findViewById(R.id.txt_bottleprice);
                    txt_bottleprice.setTypeface(typeface);
                    txt_bottleprice.setText(price);

                    linear_listData.addView(v);

                }
            } else {
                // Invite code flow: the bottles come with the deal itself
                mdealList.add(getdealPOJO);
                // The deal is appended again on every call, and this loop keeps only the bottle
                // list of the last deal, which is the one just added.
                for (int i = 0; i < mdealList.size(); i++) {
                    bottledealList = mdealList.get(i).getBottle();
                }
                for (int i = 0; i < bottledealList.size(); i++) {
                    GetDealResPOJO.DEAL.BottlePOJO botlepojo = bottledealList.get(i);
                    LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater.inflate(R.layout.list_bottle_detailvenuefragment, null);


                    TextView txt_typeofalcohol = (TextView) v.findViewById(R.id.txt_typeofalcohol);
                    txt_typeofalcohol.setTypeface(typeface);
                    txt_typeofalcohol.setText("" + botlepojo.getTypeOfAlcohol());

                    TextView txt_brandname = (TextView) v.findViewById(R.id.txt_brandname);
                    txt_brandname.setText("" + botlepojo.getBrandName());

                    TextView txt_noofbottles = (TextView) v.findViewById(R.id.txt_noofbottles);
                    txt_noofbottles.setTypeface(typeface);
                    txt_noofbottles.setText("No of bottles : " + botlepojo.getBottleCount());

                    String price;
                    if (botlepojo.getBottlePrice().equalsIgnoreCase("0")) {
                        price = "Free";
                    } else {
                        price = "$" + botlepojo.getBottlePrice();
                    }

                    TextView txt_bottleprice = (TextView) v.findViewById(R.id.txt_bottleprice);
                    txt_bottleprice.setTypeface(typeface);
                    txt_bottleprice.setText(price);

                    linear_listData.addView(v);

                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    /**
     * Confirm passes the deal and this screen's root layout to the home fragment's static
     * instance, and event info opens the dialog. Other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_detailvenue:

                try {
                    HomeFragment.homeFragment.addReferralScreenFragment(getdealPOJO, linMainDetail);
                } catch (Exception e) {
                    Log.e(TAG, MODULE + " error :" + e.toString());
                }

                break;

            case R.id.btn_event_info_detailvenue:
                MODULE = "btn_event_info_detailvenue";
                Log.e(TAG, MODULE);
                try {

                    eventInfoDialog();

                } catch (Exception e) {
                    Log.e(TAG, MODULE + " error :" + e.toString());
                }
                break;

            default:
                break;
        }

    }

    /**
     * Builds a new dialog on each call and stores it in the field that the cancel button
     * dismisses. The no-title feature has to be requested before setContentView, because Android
     * rejects the request after content is set. The full-width layout attributes are applied to
     * the window after show().
     */
    private void eventInfoDialog() {

        MODULE = "eventInfoDialog";
        Log.e(TAG, MODULE);
        try {
            dialogfor_eventinfo = new Dialog(getActivity());
            dialogfor_eventinfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogfor_eventinfo.setContentView(R.layout.fragment_event_info);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogfor_eventinfo.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogfor_eventinfo.show();
            dialogfor_eventinfo.getWindow().setAttributes(lp);

            Button btn_cancel_eventinfo = (Button) dialogfor_eventinfo.findViewById(R.id.btn_cancel_eventinfo);
            btn_cancel_eventinfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Dismisses the dialog held in the field, which is the one most recently
                    // opened.
                    dialogfor_eventinfo.dismiss();
                }
            });
            ImageView imgview_eventinfo = (ImageView) dialogfor_eventinfo.findViewById(R.id.imgview_eventinfo);
            TextView txt_music_eventinfovenue = (TextView) dialogfor_eventinfo.findViewById(R.id.txt_music_eventinfovenue);
            TextView txt_djname_eventinfovenue = (TextView) dialogfor_eventinfo.findViewById(R.id.txt_djname_eventinfovenue);
            TextView txt_dress_code_name_eventinfovenue = (TextView) dialogfor_eventinfo.findViewById(R.id.txt_dress_code_name_eventinfovenue);


            if (venuePOJO != null) {
                txt_music_eventinfovenue.setText("" + venuePOJO.getMusic());
                txt_dress_code_name_eventinfovenue.setText("" + venuePOJO.getDressCode());
                txt_djname_eventinfovenue.setText("" + venuePOJO.getDJInfo());


                // Returns the same singleton that onCreateView initialised.
                ImageLoader mimageLoader = ImageLoader.getInstance();
                Log.v(TAG, MODULE + " venuePOJO.getEventFlyer() " + venuePOJO.getEventFlyer());

                mimageLoader.displayImage(venuePOJO.getEventFlyer(), imgview_eventinfo);
            }

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }

    }

    /**
     * List adapter over deals using the view holder pattern: a row's TextViews are looked up once
     * when the row is inflated, then taken from the tag when the row is recycled.
     */
    public class MYBottleAdapter extends BaseAdapter {
        LayoutInflater mInflater;
        ArrayList<GetDealResPOJO.DEAL> dealList;
        ViewGroup container;
        int adapterFrom;
        ArrayList<GetDealResPOJO.DEAL.BottlePOJO> bottledealList;

        public MYBottleAdapter(ArrayList<GetDealResPOJO.DEAL> venueList) {
            this.dealList = venueList;

        }

        @Override
        public int getCount() {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.v("detailfragment....", " position >> " + position);
            Log.v("detailfragment....", " position >> " + position);

            ViewHolder holder = null;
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

            // The same position indexes both the deal list and that deal's bottles, so row 2 shows
            // bottle 2 of deal 2. A deal with fewer bottles than its position plus one makes get
            // throw.
            holder.txt_typeofalcohol.setText(dealList.get(position).getBottle().get(position).getTypeOfAlcohol());
            holder.txt_brandname.setText(dealList.get(position).getBottle().get(position).getBrandName());
            holder.txt_noofbottles.setText("No of bottles : " + dealList.get(position).getBottle().get(position).getBottleCount());
            if (dealList.get(position).getBottle().get(position).getBottlePrice().equalsIgnoreCase("0")) {
                holder.txt_bottleprice.setText("Free");
            } else {
                holder.txt_bottleprice.setText("$" + dealList.get(position).getBottle().get(position).getBottlePrice());
            }

            return convertView;


        }


        /**
         * Holds the four row TextViews, stored as the row view's tag.
         */
        public class ViewHolder {
            TextView txt_typeofalcohol, txt_brandname, txt_noofbottles, txt_bottleprice;

        }

    }

}
