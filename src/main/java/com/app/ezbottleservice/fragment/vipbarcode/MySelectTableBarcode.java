/*
 * Shows a venue owner's VIP bar-card deals in a list, with a row of gallery thumbnails above it.
 * There are two factories: one carries a deal date and city, and the other carries a ready-made
 * list of deals for the invite-code flow. When the view is made, AppUtil.INVITECODESCREEN picks
 * the path. Any value but 1 posts a JSON request as task 1, and onTaskComplete puts in the parsed
 * list; 1 makes tableDetailShow convert the supplied deals locally. Both paths end in
 * MyDealAdapter, whose row taps pass the chosen deal on to HomeFragment.homeFragment. The
 * factories disable the caller's layout, and onDestroy enables it again and resets the action-bar
 * title.
 */
package com.app.ezbottleservice.fragment.vipbarcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.MainFragmentActivity;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.pojo.BarcodePOJO;
import com.app.ezbottleservice.pojo.DealResPojo;
import com.app.ezbottleservice.pojo.GalleryBarcodePOJO;
import com.app.ezbottleservice.pojo.GetOwnerBarcodeResPojo;
import com.app.ezbottleservice.pojo.OwnerBarcodePOJO;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.app.ezbottleservice.view.LoadMoreListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * class Defined Using Dispaly DealDate of Venue Barcode
 * 
 */
public class MySelectTableBarcode extends BaseContainerFragment implements AsyncTaskCompleteListener {
    public String dealId;
    private Context mContext;
    private static String TAG = MySelectTableBarcode.class.getSimpleName();
    /**
     * Static and overwritten at the start of most methods, so log lines from any instance carry
     * whichever method set it last.
     */
    private static String MODULE = "";
    /**
     * Found in InitView; its adapter is set either by tableDetailShow or later by onTaskComplete.
     */
    LoadMoreListView listview_select_table;
    /**
     * The caller's layout, disabled by both factories. onDestroy enables it again only when this
     * is non-null, and skips the whole title reset otherwise.
     */
    private LinearLayout linvenus;
    /**
     * Not filled here; it is passed on to the next screen when a row is tapped.
     */
    private LinearLayout linmainTable;
    /**
     * Supplies the owner id for the request and the gallery images for the thumbnails.
     */
    private BarcodePOJO mVenuelist;
    /**
     * Static, so every instance shares it; onCreateView calls init on it each time a view is made.
     * The adapter uses its own loader from ApplicationClass.
     */
    private static ImageLoader imageLoader;
    /**
     * Filled in one of two ways: tableDetailShow refills it with converted invite-code deals, or
     * onTaskComplete replaces it with the server's list.
     */
    public ArrayList<OwnerBarcodePOJO> dealList = new ArrayList<OwnerBarcodePOJO>();
    /**
     * Converted by ConstUtil.getMyDate for the request date and passed on when a row is tapped.
     * Stays 0 when the three-argument factory is used; a row then passes on its own deal date.
     */
    long datelong = 0;
    /**
     * Read only by onDestroy for the title. The invite-code factory leaves it null.
     */
    String strCityName;
    /**
     * Declare view Pager Class Reference
     */
    ViewPager mViewPager;

    /**
     * Gets one thumbnail view per gallery image from addGalleryImageViewCall.
     */
    LinearLayout mGalleryLayout;

    /**
     * Parameterize Constructor with Parameter passing
     * 
     * @param venuePojo
     *            ==> BarcodePOJO Instance
     * @param linm
     * @return Fragment
     */
    public static Fragment newInstance(BarcodePOJO venuePojo, LinearLayout linm, long datelong, String strCityName) {
        MySelectTableBarcode mtab = new MySelectTableBarcode();
        mtab.mVenuelist = venuePojo;
        // The caller's layout is disabled as soon as the fragment is built, before it is shown.
        ApplicationClass.enableDisableViewGroup(linm, false);
        mtab.linvenus = linm;
        // Converted into the request date in InitView and handed to the next screen on a row tap.
        mtab.datelong = datelong;
        mtab.strCityName = strCityName;
        return mtab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        mContext = getActivity();
        // Sets the shared tab label and the title; onDestroy later puts back a "Deals" title.
        AppUtil.TAB1_NAME = "VIP Bar Card";
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("VIP Bar Card");
    }

    /**
     * Stays empty unless the invite-code factory supplies a list; only tableDetailShow reads it.
     */
    ArrayList<DealResPojo> mdealARlist = new ArrayList<DealResPojo>();

    /**
     * Invite-code variant. Leaves datelong at 0 and strCityName unset, and fills mdealARlist
     * instead; each invited card carries its own date.
     */
    public static Fragment newInstance(BarcodePOJO vpojo, LinearLayout lin, ArrayList<DealResPojo> dealARlist) {
        MySelectTableBarcode mtable = new MySelectTableBarcode();
        // Same effect as in the other factory: the caller's layout stays disabled until onDestroy.
        ApplicationClass.enableDisableViewGroup(lin, false);
        mtable.mdealARlist = dealARlist;
        mtable.linvenus = lin;
        mtable.mVenuelist = vpojo;
        return mtable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainFragmentActivity) getActivity()).setVisiblitySearchMenu(false);
        // Stays null if inflating or InitView throws; the error is only logged and null is
        // returned.
        View viewMain = null;
        MODULE = "onCreateView";
        Log.e(TAG, MODULE);
        try {
            // Inflate the layout for this fragment
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            imageLoader = ImageLoader.getInstance();
            // Universal Image Loader's init does nothing when the loader is already set up, so
            // repeat views keep the first configuration.
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

            // Inflated with no parent, so the root's layout parameters from the XML are not
            // resolved against the container.
            viewMain = inflater.inflate(R.layout.fragment_select_table_barcode, null);
            InitView(viewMain);

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
        return viewMain;
    }

    @SuppressLint("SimpleDateFormat")
    private void InitView(View viewMain) {
        MODULE = "InitView";
        Log.e(TAG, MODULE);
        try {

            linmainTable = (LinearLayout) viewMain.findViewById(R.id.linMainSelectTable);
            listview_select_table = (LoadMoreListView) viewMain.findViewById(R.id.listview_select_table);

            String urlArg = "";

            // Today's date in yyyy-MM-dd form is only printed; the request takes its date from
            // datelong.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String DateToStr = format.format(new Date());
            System.out.println(DateToStr);

            System.out.println(DateToStr);

            // A value of 1 takes the local path, which reads mdealARlist; any other value asks the
            // server.
            if (AppUtil.INVITECODESCREEN != 1) {
                // If this or a later step throws, the outer catch logs it and the gallery below is
                // not filled either.
                UserPojo user = ApplicationClass.getPreferenceUserPOJO(getActivity());
                String userID = user.getUserID();
                String mNewdate = ConstUtil.getMyDate(datelong);
                System.out.println(" deal date : " + mNewdate);

                JSONObject json = new JSONObject();
                try {

                    // Owner id from the venue object; a null mVenuelist throws here and ends up in
                    // the outer catch.
                    json.put("OwnerID", mVenuelist.getVenueOwnerID());
                    json.put("date", "");
                    // skip "0" and totalRecords "100" are sent as strings.
                    json.put("skip", "0");
                    json.put("totalRecords", "100");

                    json.put("UserID", userID);
                    // put replaces the empty date set above, so the request carries mNewdate.
                    json.put("date", mNewdate);

                    urlArg = "https://service.example/NewVersion/2.7/webservice/list.php?action=GetOwnerBarCode";

                    // The result comes back through onTaskComplete with task id 1, so the list
                    // stays empty until then.
                    new CustomAsynTaskJSonPostFRAGMENT(MySelectTableBarcode.this, 1, "Loading...", urlArg, json)
                            .execute("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                tableDetailShow();

            }
            // Filled on both paths, after the request has started or the local list is shown.
            mGalleryLayout = (LinearLayout) viewMain.findViewById(R.id.linearLayout_gallery_contatiner);
            // Clears whatever children the inflated layout holds before the thumbnails are added.
            mGalleryLayout.removeAllViews();
            addGalleryImageViewCall();

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());

        }
    }

    private void addGalleryImageViewCall() {
        try {
            // A null gallery throws inside the try and is only logged, which leaves the container
            // empty.
            for (int i = 0; i < mVenuelist.getGallery().size(); i++) {

                // Each index is passed together with the full gallery; a null view is skipped.
                View mBannerView = addFlipperBannerView(i, mVenuelist.getGallery(), mVenuelist.getGallery().size());
                if (mBannerView != null) {
                    mGalleryLayout.addView(mBannerView);
                }

            }
        } catch (Exception ex) {
            Log.e(TAG, MODULE + " error " + ex.toString());
        }
    }

    /**
     * Inflates one thumbnail and starts loading the image at fragmentPOs. The index is stored as
     * the view's tag so the click handler can read it back.
     */
    private View addFlipperBannerView(final int fragmentPOs, ArrayList<GalleryBarcodePOJO> gallery, int size) {

        // TAG is static, so this assignment changes the tag used by every later log in the class.
        TAG = "addFlipperBannerView";
        Log.d(MODULE, TAG + " called.");

        View fView = null;
        try {
            fView = getActivity().getLayoutInflater().inflate(R.layout.list_image_gallery_barcode, null);

            ImageView mGalleryView = (ImageView) fView.findViewById(R.id.imgGallery_venuedetail);
            // The boxed index goes into the tag; the click handler turns it back into an int with
            // toString and parseInt.
            mGalleryView.setTag(fragmentPOs);
            Log.v(MODULE,
                    TAG + " imgVenueList.getGallery().get(fragmentPOs) "
                            + gallery.get(fragmentPOs).getImage());

            // Loading runs asynchronously; the view is returned before the image arrives.
            imageLoader.displayImage(gallery.get(fragmentPOs).getImage(), mGalleryView);

            mGalleryView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    int position = Integer.parseInt(v.getTag().toString());

                    // Opens the gallery screen at the tapped position, with the whole gallery and
                    // the venue object.
                    HomeFragment.homeFragment.openBarcodeGalleryImageFragment(position, mVenuelist.getGallery(), mVenuelist);

                }
            });

        } catch (OutOfMemoryError e) {
            // An out-of-memory error is caught and logged like any other. Whatever view was built
            // so far, or null, is still returned.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return fView;
    }

    /**
     * Copies each DealResPojo into an OwnerBarcodePOJO and shows the result. dealList is
     * cleared first, so each deal shows once however often the view is made.
     */
    private void tableDetailShow() {

        try {
            dealList.clear();

            /**
             * DataList Fill On Table List View Adapter
             */

            for (int i = 0; i < mdealARlist.size(); i++) {
                // table id

                String id = mdealARlist.get(i).getId();
                String TableType = mdealARlist.get(i).getTableType();
                String Taxes = mdealARlist.get(i).getTaxes();
                String ServiceCharge = mdealARlist.get(i).getServiceCharge();
                String Price = mdealARlist.get(i).getPrice();
                String TotalAmount = mdealARlist.get(i).getTotalAmount();
                String isMonthly = mdealARlist.get(i).getIsMonthly();
                String VanueID = mdealARlist.get(i).getVanueID();
                String VenueOwnerID = mdealARlist.get(i).getVenueOwnerID();
                String DealDate = mdealARlist.get(i).getDealDate();
                String Description = mdealARlist.get(i).getDescription();
                String NoOfDeal = mdealARlist.get(i).getNoOfDeal();
                String CretedDate = mdealARlist.get(i).getCretedDate();
                String Status = mdealARlist.get(i).getStatus();
                String DealCode = mdealARlist.get(i).getDealCode();
                String TaxPercentege = mdealARlist.get(i).getTaxPercentege();
                String VenueChargePercentege = mdealARlist.get(i).getVenueChargePercentege();
                // getId and getID are separate getters, and each value goes into its own
                // constructor slot.
                String ID = mdealARlist.get(i).getID();
                String VID = mdealARlist.get(i).getVID();
                String AgeLimit = mdealARlist.get(i).getAgeLimit();
                String DressCode = mdealARlist.get(i).getDressCode();
                String Address = mdealARlist.get(i).getAddress();
                String Music = mdealARlist.get(i).getMusic();
                String VenueIcon = mdealARlist.get(i).getVenueIcon();
                String EventFlyer = mdealARlist.get(i).getEventFlyer();
                String DJInfo = mdealARlist.get(i).getDJInfo();
                String StateName = mdealARlist.get(i).getStateName();
                String City = mdealARlist.get(i).getCity();
                String Latitude = mdealARlist.get(i).getLatitude();
                String Longitude = mdealARlist.get(i).getLongitude();
                String CreatedDate = mdealARlist.get(i).getCreatedDate();
                String first_name = mdealARlist.get(i).getFirst_name();
                String user_email = mdealARlist.get(i).getUser_email();
                String last_name = mdealARlist.get(i).getLast_name();
                String Contact = mdealARlist.get(i).getContact();
                String VenueName = mdealARlist.get(i).getVenueName();
                String CompanyName = mdealARlist.get(i).getCompanyName();
                String Type = mdealARlist.get(i).getType();
                String VIPDealID = mdealARlist.get(i).getVIPDealID();
                String VIPPrice = mdealARlist.get(i).getVIPPrice();
                String MinGuest = mdealARlist.get(i).getMinGuest();
                String MinPrice = mdealARlist.get(i).getMinPrice();

                // The arguments are positional Strings, so this order must match
                // OwnerBarcodePOJO's constructor; a swapped pair would still compile.
                dealList.add(new OwnerBarcodePOJO(id, TableType, Taxes, ServiceCharge, Price, TotalAmount, isMonthly,
                        VanueID, VenueOwnerID, DealDate, Description, NoOfDeal, CretedDate, Status, DealCode,
                        TaxPercentege, VenueChargePercentege, ID, VID, AgeLimit, DressCode, Address, Music, VenueIcon,
                        EventFlyer, DJInfo, StateName, City, Latitude, Longitude, CreatedDate, first_name, user_email,
                        last_name, Contact, VenueName, CompanyName, Type, VIPDealID, VIPPrice,MinGuest,MinPrice));
            }
            if (dealList != null) {
                // The adapter keeps this same list object, not a copy.
                MyDealAdapter myDealAdapter = new MyDealAdapter(dealList);
                listview_select_table.setAdapter(myDealAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
    }

    /**
     * Adapter Class For Showing List
     */
    class MyDealAdapter extends BaseAdapter {
        /**
         * Shadows the fragment's dealList. Inside the adapter, including the row click handler,
         * this is the list given to the constructor.
         */
        private ArrayList<OwnerBarcodePOJO> dealList = new ArrayList<OwnerBarcodePOJO>();
        /**
         * The field initializer runs before the constructor body, so getActivity must already be
         * non-null when the adapter is built. The constructor then replaces this with the system
         * inflater service.
         */
        LayoutInflater inflate = getActivity().getLayoutInflater();
        public ImageLoader imageLoader;

        MyDealAdapter(ArrayList<OwnerBarcodePOJO> dealList) {
            this.dealList = dealList;
            // A loader separate from the static field above, used for row icons.
            imageLoader = ApplicationClass.getImageLoader(getActivity());
            inflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return dealList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return dealList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The position doubles as the id, since the items carry no numeric key.
            return arg0;
        }

        @Override
        public View getView(final int postion, View convertView, ViewGroup parent) {

            MODULE = "getView";
            ViewHolder vholder;
            View view = convertView;

            try {
                // Only a new row is inflated and set up. A recycled row reuses its ViewHolder from
                // the tag, and the colors and hidden fields set here carry over with it.
                if (convertView == null) {
                    view = inflate.inflate(R.layout.list_item_select_table, null);
                    vholder = new ViewHolder();

                    vholder.imgView_select_table = (ImageView) view.findViewById(R.id.imgView_select_table);
                    vholder.txt_title_selecttableList = (TextView) view.findViewById(R.id.txt_title_selecttableList);
                    vholder.txt_title_selecttableList.setTextColor(getResources().getColor(R.color.black));
                    vholder.btn_deals_selecttable = (Button) view.findViewById(R.id.btn_deals_selecttable);

                    vholder.txt_price_selecttableList = (TextView) view.findViewById(R.id.txt_price_selecttableList);
                    vholder.txt_price_selecttableList.setTextColor(getResources().getColor(R.color.black));
                    vholder.txt_bottle_selecttableList = (TextView) view.findViewById(R.id.txt_bottle_selecttableList);

                    // This field and the three that follow stay hidden on every row.
                    vholder.txt_bottle_selecttableList.setVisibility(View.GONE);

                    vholder.txt_guests_allowed_selecttableList = (TextView) view
                            .findViewById(R.id.txt_guests_allowed_selecttableList);
                    vholder.txt_guests_allowed_selecttableList.setVisibility(View.GONE);
                    vholder.txtSymbol_tablelist = (TextView) view.findViewById(R.id.txt_symbol_selecttableList);

                    vholder.txtSymbol_tablelist.setVisibility(View.GONE);

                    vholder.txt_free_count_selecttableList = (TextView) view
                            .findViewById(R.id.txt_free_count_selecttableList);

                    vholder.txt_free_count_selecttableList.setVisibility(View.GONE);

                    view.setTag(vholder);

                } else {
                    vholder = (ViewHolder) view.getTag();
                }

                final OwnerBarcodePOJO mBarcodePojo = (OwnerBarcodePOJO) getItem(postion);
                if (mBarcodePojo != null) {
                    Log.e(TAG, MODULE + " table type >> " + mBarcodePojo.getBarCodeName());
                    // A null VIPPrice shows as the text "null", because string concatenation turns
                    // null into that word; the same holds for MinGuest.
                    vholder.txt_title_selecttableList.setText("Bar Min : $"+mBarcodePojo.getVIPPrice());

                    vholder.txt_price_selecttableList.setText("Guest Count : "+mBarcodePojo.getMinGuest());

                    // For example, NoOfDeal "3" shows "3 " plus the txt_available string; a null
                    // value blanks the button.
                    if (mBarcodePojo.getNoOfDeal() != null)
                        vholder.btn_deals_selecttable.setText(
                                mBarcodePojo.getNoOfDeal() + " " + mContext.getResources().getString(R.string.txt_available));
                    else
                        vholder.btn_deals_selecttable.setText("");

                    imageLoader.displayImage(mBarcodePojo.getVenueIcon(), vholder.imgView_select_table);

                    // A new listener is set on every getView call, so a recycled row always acts
                    // on the item it shows now.
                    view.setOnClickListener(new View.OnClickListener() {
                        /**
                         * In This Method Click Event Fire on Selecte Table
                         * Item
                         * 
                         * @param v
                         *            ==> Refernce Of View
                         */
                        @Override
                        public void onClick(View v) {
                            MODULE = "setOnClickListener(getview)";
                            Log.e(TAG, MODULE + mBarcodePojo.getId());

                            // Any exception from the date conversion or from the navigation call
                            // is caught below and logged, and the tap then has no effect.
                            try {
                                Log.e(TAG, MODULE + ConstUtil.TAB_NUMBER);
                                // Hands over the row's id, the whole list, the position, the item,
                                // this screen's layout and the deal date (an invited card's own).
                                HomeFragment.homeFragment.addChangeSelectBarcodeConfirmDetailFragment(
                                        dealList.get(postion).getId(), dealList, postion, mBarcodePojo, linmainTable,
                                        datelong != 0 ? datelong : ConstUtil.getDealDateConvertdateformat(mBarcodePojo.getDealDate()).getTime());

                            } catch (Exception e) {
                                Log.e(TAG, MODULE + " error :" + e.toString());
                            }
                        }
                    });

                }
            } catch (Exception e1) {
                Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e1);

            } catch (OutOfMemoryError e) {

                // Requests garbage collection after an out-of-memory error. In both catches the
                // view built so far is returned.
                System.gc();
                Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
            }
            return view;
        }

        /**
         * Holds one row's looked-up views, stored in the row's tag so recycled rows skip
         * findViewById.
         */
        class ViewHolder {
            ImageView imgView_select_table;
            TextView txt_free_count_selecttableList;
            TextView txt_title_selecttableList;
            Button btn_deals_selecttable;
            TextView txt_price_selecttableList;
            TextView txt_bottle_selecttableList;
            TextView txt_guests_allowed_selecttableList;
            TextView txtSymbol_tablelist;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without a caller layout, the title and home-button reset below is skipped too.
        if (linvenus != null) {
            // Enable all the VIEW
            ApplicationClass.enableDisableViewGroup(linvenus, true);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Deals");
            // Replaces the title just set. The invite-code flow keeps "Deals"; otherwise the city
            // goes in front, so "Austin" gives "Austin Deals", and a null city gives "null Deals".
            if (AppUtil.INVITECODESCREEN == 1)
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Deals");
            else
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(strCityName + " Deals");
        }
    }

    @Override
    public void onTaskComplete(String result, int taskId) {
        MODULE = "onTaskComplete";
        Log.e(TAG, MODULE);

        try {
            if (result != "Exception") {
                // Task 1 is the owner bar-code request started in InitView; other ids are ignored.
                switch (taskId) {


                    case 1:

                        Log.v(MODULE, TAG + " JACK result JJJJ " + result);
                        // A null or missing status throws inside the try and is only logged. The
                        // check accepts "true" in any letter case.
                        GetOwnerBarcodeResPojo getDealResPOJO = new Gson().fromJson(result, GetOwnerBarcodeResPojo.class);
                        if (getDealResPOJO.getStatus().equalsIgnoreCase("TRUE")) {
                            dealList = new ArrayList<>();
                            // The field now points to the parsed list. When the status is not
                            // TRUE, the list and adapter stay as they were.
                            dealList = getDealResPOJO.getOwnerBarcode();
                            MyDealAdapter myDealAdapter = new MyDealAdapter(dealList);
                            listview_select_table.setAdapter(myDealAdapter);
                        }

                        break;

                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }

    }

}
