/*
 * Shows the detail screen for one VIP bar card: a swipeable image gallery, date, VIP price, card
 * name, venue title and description, plus buttons for an event-info dialog and for confirming. The
 * venue and barcode objects must be set through one of the two newInstance factories before the
 * view is built. Each factory disables the caller's layout, and onDestroy re-enables it and
 * restores the action bar title. onCreateView sets up the shared image loader and date string,
 * then InitView binds widgets and calls galleryImagesShowCall, whose pager builds one
 * ImageSlideFragment per gallery entry; confirm passes the same objects and date on to
 * HomeFragment's confirm screen.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.BarcodePOJO;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.OwnerBarcodePOJO;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class DetailBarcodeFragment extends BaseContainerFragment implements View.OnClickListener {

    private static String TAG = DetailBarcodeFragment.class.getSimpleName();
    /**
     * Static, so every instance and the nested ImageSlideFragment overwrite the same value; each
     * method assigns its own name here before logging, and it is used only to label log lines.
     */
    private static String MODULE = "";

    /**
     * Static so the static nested ImageSlideFragment can reach it; it is only assigned and
     * initialised in onCreateView, so slides depend on the outer view having been created first.
     */
    private static ImageLoader imageLoader;
    private float mPrice;
    private int postion;
    int detailId;
    Context mcontext;
    Button btn_event_info_detailbarcode,btn_confirm_detailbarcode;
    TextView txt_description_detail_detailbarcode,txt_date_detailbarcode,txt_card_name_detailbarcode,txt_vip_price_detailbarcode,txt_title_detailbarcode,txt_gallery_total_detailvenue;
    ViewPager mViewPager;
    String DateToStr;

   /**
    All Pojo responce ArrayList
   ----------------------------------------------------------------------------------
   */

    ArrayList<GetDealResPOJO.DEAL> mdealList=new ArrayList<>();
    ArrayList<GetDealResPOJO.DEAL.BottlePOJO> bottledealList =new ArrayList<>();
    ArrayList<OwnerBarcodePOJO> mtotalbottlearlist=new ArrayList<>();
    /**
     * Venue record that supplies the date, VIP price, card name, description and the event-info
     * dialog fields; set only by the factories.
     */
    OwnerBarcodePOJO venuePOJO;
    /**
     * Supplies the venue name and the gallery list that sizes the pager, feeds each slide's image
     * URL and drives the "n of N" counter.
     */
    BarcodePOJO getdealPOJO;
    /**
     * Received from the first factory and passed unchanged to the confirm screen; stays 0 when the
     * second factory is used.
     */
    long datelong=0;

    /**
     * Kept as a field so the cancel button's listener can dismiss the dialog.
     */
    Dialog dialogfor_eventinfo;
    /**
     * linmenubottle and linselectguests hold the caller's layout that was disabled for this
     * screen; only the one matching the factory used is non-null, and onDestroy re-enables it.
     */
    private LinearLayout linMainDetail,linmenubottle,linselectguests;
    Typeface typeface;

    /**
     * Sets the fields directly on the new instance rather than through arguments, and disables
     * linmenu right away so the caller's menu can't be used while this screen is up.
     */
    public static Fragment newInstance(OwnerBarcodePOJO deal2, BarcodePOJO mBarcodePojo, ArrayList<OwnerBarcodePOJO> dealList, LinearLayout linmenu, long mydate) {
        DetailBarcodeFragment mdetailfrg = new DetailBarcodeFragment();
        mdetailfrg.venuePOJO = deal2;
        mdetailfrg.linmenubottle = linmenu;
        mdetailfrg.mtotalbottlearlist = dealList;
        mdetailfrg.getdealPOJO=mBarcodePojo;
        mdetailfrg.datelong=mydate;
        ApplicationClass.enableDisableViewGroup(linmenu, false);
        return mdetailfrg;
    }

    /**
     * Undoes the factory's disabling by re-enabling whichever stored layout is non-null, and
     * resets both the action bar title and AppUtil.TAB1_NAME to the list screen's title.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (linmenubottle != null) {
            ApplicationClass.enableDisableViewGroup(linmenubottle, true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("VIP Bar Card");
            AppUtil.TAB1_NAME="VIP Bar Card";
        }
        if (linselectguests != null) {
            ApplicationClass.enableDisableViewGroup(linselectguests, true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("VIP Bar Card");
            AppUtil.TAB1_NAME="VIP Bar Card";
        }
    }

    /**
     * Second entry point: no gallery list or date is stored, so datelong stays 0; linm is disabled
     * and kept as linselectguests for onDestroy to re-enable.
     */
    public static Fragment newInstance(OwnerBarcodePOJO mVenuePojo, BarcodePOJO deal, LinearLayout linm) {
        DetailBarcodeFragment mdetailfrgment = new DetailBarcodeFragment();
        mdetailfrgment.venuePOJO = mVenuePojo;
        mdetailfrgment.getdealPOJO=deal;
        ApplicationClass.enableDisableViewGroup(linm, false);
        mdetailfrgment.linselectguests = linm;
        return mdetailfrgment;
    }

    /**
     * Sets the title while the fragment is created; onCreateView sets it again along with the up
     * button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.TAB1_NAME="VIP Bar Card Menu";
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("VIP Bar Card Menu");
    }

    /**
     * Loads the typeface, initialises the shared image loader, formats the venue date and inflates
     * the layout before InitView fills it; if any step throws, the error is logged and null is
     * returned, leaving the fragment without a view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewMain = null;
        MODULE = "onCreateView";
        Log.e(TAG, MODULE);
        try {
            mcontext = getActivity();
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("VIP Bar Card Menu");
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
            // When venuePOJO is null, DateToStr stays null, so the date view later gets no text.
            if (venuePOJO != null) DateToStr=ConstUtil.getConvertStringToDate(venuePOJO.getDealDate());
            System.out.println(DateToStr);
            viewMain = inflater.inflate(R.layout.fragment_detail_barcode, null);
            InitView(viewMain);
        } catch (Exception e1) {
            Log.e(TAG, MODULE + " error :" + e1.toString());
        }
        return viewMain;
    }

    /**
     * Finds each widget, applies the custom typeface and click listeners, builds the gallery, then
     * fills the text fields from venuePOJO and getdealPOJO; any exception is logged and stops the
     * remaining steps.
     */
    private void InitView(View viewMain) {
        MODULE = "InitView";
        Log.e(TAG, MODULE);
        try {
            linMainDetail = (LinearLayout) viewMain.findViewById(R.id.linmaindetailfrag);
            btn_event_info_detailbarcode = (Button) viewMain.findViewById(R.id.btn_event_info_detailbarcode);
            btn_event_info_detailbarcode.setTypeface(typeface);
            btn_event_info_detailbarcode.setOnClickListener(this);

            btn_confirm_detailbarcode= (Button) viewMain.findViewById(R.id.btn_confirm_detailbarcode);
            btn_confirm_detailbarcode.setTypeface(typeface);
            btn_confirm_detailbarcode.setOnClickListener(this);

            txt_date_detailbarcode=(TextView)viewMain.findViewById(R.id.txt_date_detailbarcode);
            txt_date_detailbarcode.setTypeface(typeface);

            txt_card_name_detailbarcode=(TextView)viewMain.findViewById(R.id.txt_card_name_detailbarcode);
            txt_card_name_detailbarcode.setTypeface(typeface);

            txt_vip_price_detailbarcode=(TextView)viewMain.findViewById(R.id.txt_vip_price_detailbarcode);
            txt_vip_price_detailbarcode.setTypeface(typeface);

            txt_title_detailbarcode=(TextView)viewMain.findViewById(R.id.txt_title_detailbarcode);
            txt_title_detailbarcode.setTypeface(typeface);

            txt_description_detail_detailbarcode=(TextView)viewMain.findViewById(R.id.txt_description_detail_detailbarcode);
            txt_description_detail_detailbarcode.setTypeface(typeface);

            txt_gallery_total_detailvenue=(TextView)viewMain.findViewById(R.id.txt_gallery_total_detailbarcode);
            txt_gallery_total_detailvenue.setTypeface(typeface);

            mViewPager=(ViewPager)viewMain.findViewById(R.id.gallery_img);
            // Runs before the texts are filled; a failure inside it is caught there and does not
            // stop the rest of InitView.
            galleryImagesShowCall();

            txt_date_detailbarcode.setText(DateToStr);

            if (venuePOJO != null) {

                txt_vip_price_detailbarcode.setText("$"+venuePOJO.getVIPPrice());
                txt_card_name_detailbarcode.setText(""+venuePOJO.getBarCodeName());
                txt_description_detail_detailbarcode.setText(venuePOJO.getDescription());
            }
            Log.v(TAG," gallery images size > "+getdealPOJO.getGallery().size());
            if (getdealPOJO!=null){
                txt_title_detailbarcode.setText(""+getdealPOJO.getVenueName());
                // Starts the counter at page one, matching setCurrentItem(0) in
                // galleryImagesShowCall; with 4 images it reads " 1 of 4".
                txt_gallery_total_detailvenue.setText(" 1 of "+getdealPOJO.getGallery().size());
            }

        } catch (Exception e1) {
            Log.e(TAG, MODULE + " error :" + e1.toString());
        }
    }
    /**
     * Attaches a pager adapter over getdealPOJO's gallery and keeps the counter text in step with
     * the selected page.
     */
    private void galleryImagesShowCall() {
        try {
            mViewPager.setAdapter(new PlaceSlidesFragmentAdapter(getChildFragmentManager(),
                    getdealPOJO));
            // Using the gallery size as the offscreen limit keeps every slide alive; with 5
            // images, swiping back to page 1 does not rebuild or reload it.
            mViewPager.setOffscreenPageLimit(getdealPOJO.getGallery().size());
            mViewPager.setCurrentItem(0, true);
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {
                }
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                // position is zero-based, so selecting position 2 of a 5-image gallery shows "3 of
                // 5".
                public void onPageSelected(int position) {
                    txt_gallery_total_detailvenue.setText((position+1) + " of " + getdealPOJO.getGallery().size());
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, MODULE + " error " + ex.toString());
        }
    }

    /**
     * Routes the two buttons: event info opens the dialog, confirm asks HomeFragment to open the
     * confirm screen; exceptions from either are logged and swallowed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_event_info_detailbarcode:
                MODULE = "btn_event_info_detailvenue";
                Log.e(TAG, MODULE);
                try {
                    eventInfoDialog();
                } catch (Exception e1) {
                    Log.e(TAG, MODULE + " error :" + e1.toString());
                }
                break;
            case R.id.btn_confirm_detailbarcode:
                try {
                    // Passes linMainDetail so the next screen receives this screen's root layout,
                    // along with the deal, venue and datelong unchanged.
                    HomeFragment.homeFragment.addBarcodeConfirmScreenFragment(getdealPOJO,venuePOJO,linMainDetail,datelong);
                } catch (Exception e) {
                    Log.e(TAG,MODULE+ " error :"+e.toString());
                }
                break;
        }
    }

    /**
     * One pager page showing a single gallery image, loaded through the outer class's static
     * imageLoader.
     */
    @SuppressLint("ValidFragment")
    public static class ImageSlideFragment extends Fragment {
        BarcodePOJO imgVenueList;
        int fragmentPOs = 0;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        /**
         * Stores the barcode object and index in fields rather than arguments, so they are only
         * present on instances built through this method.
         */
        public static Fragment newInstance(BarcodePOJO mvenuelist, int fragmentPOs) {
            ImageSlideFragment fragment = new ImageSlideFragment();
            fragment.imgVenueList = mvenuelist;
            fragment.fragmentPOs = fragmentPOs;
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            ImageView view = null;
            MODULE = "onCreateView";
            Log.e(TAG, MODULE);
            try {
                Log.e(TAG, MODULE + "ImageSlideFragment");
                // When no barcode object was given, no view is inflated and null is returned.
                if (imgVenueList != null) {
                    view = (ImageView) inflater.inflate(R.layout.list_image_gallery, container, false);
                    Log.v(MODULE, TAG + " imgVenueList.getGallery().get(fragmentPOs) " + imgVenueList.getGallery().get(fragmentPOs).getImage());
                    // fragmentPOs indexes the gallery list, so it must be below
                    // getGallery().size(); the adapter only hands out positions under its count.
                    imageLoader.displayImage(imgVenueList.getGallery().get(fragmentPOs).getImage(), view);
                }
            } catch (Exception e1) {
                Log.e(TAG, MODULE + " error :" + e1.toString());
                view.setImageResource(R.drawable.holder);
            }
            return view;
        }
    }

    /**
     * Feeds the ViewPager one ImageSlideFragment per gallery entry of the given barcode object.
     */
    public class PlaceSlidesFragmentAdapter extends FragmentPagerAdapter {
        private BarcodePOJO mDealPojo;
        private int mCount;

        public PlaceSlidesFragmentAdapter(FragmentManager fm, BarcodePOJO dealPOJO) {
            super(fm);
            mDealPojo = dealPOJO;
            // Snapshot taken at construction and used only in the log; getCount reads the live
            // gallery size each time.
            mCount = mDealPojo.getGallery().size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageSlideFragment.newInstance(mDealPojo, position);
        }

        @Override
        public int getCount() {
            Log.e(TAG, MODULE + " place slides fragment :" + mCount);
            return mDealPojo.getGallery().size();
        }
    }

    /**
     * Builds a title-less dialog with the event-info layout, stretches it to full width, wires its
     * cancel button and fills music, DJ, dress code and the flyer image from venuePOJO.
     */
    private void eventInfoDialog() {
        MODULE = "eventInfoDialog";
        Log.e(TAG, MODULE);
        try {
            dialogfor_eventinfo = new Dialog(getActivity());
            dialogfor_eventinfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogfor_eventinfo.setContentView(R.layout.fragment_event_info);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the window's current attributes so that only width and height differ when
            // they are applied.
            lp.copyFrom(dialogfor_eventinfo.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogfor_eventinfo.show();
            // Applied after show(), once the dialog's window is displayed, so the full-width size
            // takes effect on it.
            dialogfor_eventinfo.getWindow().setAttributes(lp);

            Button btn_cancel_eventinfo = (Button) dialogfor_eventinfo.findViewById(R.id.btn_cancel_eventinfo);
            btn_cancel_eventinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogfor_eventinfo.dismiss();
                }
            });

            ImageView imgview_eventinfo= (ImageView) dialogfor_eventinfo.findViewById(R.id.imgview_eventinfo);
            TextView txt_music_eventinfovenue=(TextView)dialogfor_eventinfo.findViewById(R.id.txt_music_eventinfovenue);
            TextView txt_djname_eventinfovenue=(TextView)dialogfor_eventinfo.findViewById(R.id.txt_djname_eventinfovenue);
            TextView txt_dress_code_name_eventinfovenue=(TextView)dialogfor_eventinfo.findViewById(R.id.txt_dress_code_name_eventinfovenue);

            // Without a venue record, the dialog still opens, but its text and image views stay as
            // the layout defines them.
            if (venuePOJO!=null){
                txt_music_eventinfovenue.setText(""+venuePOJO.getMusic());
                txt_dress_code_name_eventinfovenue.setText(""+venuePOJO.getDressCode());
                txt_djname_eventinfovenue.setText(""+venuePOJO.getDJInfo());
                Log.v(TAG,MODULE+" venuePOJO.getEventFlyer() "+venuePOJO.getEventFlyer());
                ImageLoader mimageLoader = ImageLoader.getInstance();
                mimageLoader.displayImage(venuePOJO.getEventFlyer(), imgview_eventinfo);
            }
        } catch (Exception e2) {
            Log.e(TAG, MODULE + " error :" + e2.toString());
        }
    }
}
