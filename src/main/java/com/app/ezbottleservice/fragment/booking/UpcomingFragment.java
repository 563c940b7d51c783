/*
 * Shows the signed-in user's upcoming bookings as one sorted list. onCreate reads the stored user,
 * and onCreateView loads the font and inflates the layout; InitView then finds the views and sends
 * a JSON request holding the user ID through an asynchronous task that calls back onTaskComplete
 * with task id 1. The reply is parsed with Gson into five booking lists, which setdatainlisting
 * turns into one list of BookingNewPojo, each entry with a single kind flag set, sorted newest
 * first and shown by the inner adapter. An empty result shows a not-found message instead, and
 * tapping a row opens a status, voucher or detail screen through BookingFragment.bookingfragment.
 */
package com.app.ezbottleservice.fragment.booking;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.BaseContainerFragment;
import com.app.ezbottleservice.pojo.BarcodeBooking;
import com.app.ezbottleservice.pojo.BookingNewPojo;
import com.app.ezbottleservice.pojo.Dealbooking;
import com.app.ezbottleservice.pojo.EventBooking;
import com.app.ezbottleservice.pojo.PhotographyBooking;
import com.app.ezbottleservice.pojo.PurchaseDealResPOJO;
import com.app.ezbottleservice.pojo.RestaurantBooking;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPostFRAGMENT;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.view.LoadMoreListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingFragment extends BaseContainerFragment implements
        AsyncTaskCompleteListener {
    /**
     * Tag used for every log line of the fragment and its adapter.
     */
    private static String TAG = UpcomingFragment.class.getSimpleName();
    /**
     * Name of the step being run, added to log messages. It is static and overwritten by each
     * method on entry, including the adapter's getView, so it names whichever method set it last.
     */
    private static String MODULE = "";

    /**
     * Stored user read in onCreate. Its user ID is the only value sent in the request, so it must
     * be set before updateUpcomingDeals runs.
     */
    UserPojo userpojo;
    /**
     * Message view that setdatainlisting shows only when the merged list is empty and hides
     * otherwise.
     */
    TextView txt_message_upcoming;
    /**
     * This list and the four below hold the last parsed reply, one list per booking kind. Each
     * reply reassigns them before they are passed to setdatainlisting.
     */
    ArrayList<Dealbooking> purchasedealList;
    ArrayList<PhotographyBooking> photographydealList;
    ArrayList<EventBooking> eventdealList;
    ArrayList<RestaurantBooking> resturantdealList;
    ArrayList<BarcodeBooking> barcodedealList;
    LoadMoreListView listview_upcoming;
    /**
     * Font loaded in onCreateView and applied to the message view and to every text view in each
     * row.
     */
    Typeface typeface;
    /**
     * Activity captured in onCreate; the adapter reads its drawables and colours through it.
     */
    private Context mcontext;

    /**
     * Factory that returns a new fragment with no arguments set.
     */
    public static UpcomingFragment newInstance(String string) {
        UpcomingFragment mFrgment = new UpcomingFragment();
        return mFrgment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MODULE = "onCreate";
        Log.e(TAG, MODULE);
        // If this fails, the exception is logged and userpojo stays null. The request in
        // updateUpcomingDeals then throws inside its outer catch, and no list is loaded.
        try {
            mcontext = getActivity();
            userpojo = ApplicationClass
                    .getPreferenceUserPOJO(getActivity());
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainview = null;
        MODULE = "onCreateView";
        Log.e(TAG, MODULE);
        try {
             // The font must exist before InitView runs, because InitView applies it to the
             // message view.
             typeface = Typeface.createFromAsset(getActivity()
                    .getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");

            // The layout is inflated with no parent. Any failure here or in InitView is logged,
            // and null is returned as the fragment's view.
            mainview = inflater.inflate(R.layout.fragment_upcoming, null);
            InitView(mainview);
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }

        return mainview;
    }

    private void InitView(View mainview) {
        MODULE = "InitView";
        Log.e(TAG, MODULE);
        try {
            // Both views are looked up before the request is sent, because onTaskComplete writes
            // to them when the reply arrives.
            txt_message_upcoming = (TextView) mainview
                    .findViewById(R.id.txt_message_upcoming);
            txt_message_upcoming.setTypeface(typeface);
            listview_upcoming = (LoadMoreListView) mainview
                    .findViewById(R.id.listview_upcoming);

            // Starts the only load as soon as the views exist; onResume does not reload.
            updateUpcomingDeals();

        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }
    }

    /*
     * Requests the upcoming bookings of the user from the server; the list
     * is filled in onTaskComplete.
     */
    public void updateUpcomingDeals() {
        MODULE = "updateUpcomingDeals";
        Log.e(TAG, MODULE);
        try {
            // The request body is a single JSON object, for example {"UserID":"42"} for a user
            // whose ID is 42.
            JSONObject json = new JSONObject();

            try {
                json.put("UserID", userpojo.getUserID());

                // Task id 1 is the value onTaskComplete checks to treat the reply as the upcoming
                // list. The fragment itself is passed as the listener that receives the reply.
                new CustomAsynTaskJSonPostFRAGMENT(this, 1, "Loading...",
                        "https://api.example/NewVersion/2.7/webservice/list.php?action=GetUpcomingDeals",
                        json).execute("");
            } catch (JSONException e) {
                // A JSONException from put is only printed, and no request is sent.
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.e(TAG, MODULE + " error :" + e.toString());
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Called with the reply text and the id the task was started with; only ids 1 and 2 are
     * handled, and any other id is ignored.
     */
    @Override
    public void onTaskComplete(String result, int taskId) {
        /*
         * PARSE THE RESPONSE FROM THE SERVER JSON FORMAT
		 */
        MODULE = "onTaskComplete";
        Log.e(TAG, MODULE);
        try {
            if (taskId == 1) {
                // A reply equal to "Exception", ignoring case, is skipped and leaves the screen as
                // it was.
                if (!result.equalsIgnoreCase("Exception")) {
                    System.out.println("result upcoming " + result);

                    // Gson maps the reply onto PurchaseDealResPOJO. A reply that is not valid JSON
                    // throws, and the catch below prints and logs it.
                    PurchaseDealResPOJO purchaseResPojo = new Gson()
                            .fromJson(result, PurchaseDealResPOJO.class);

                    // The message is hidden first; setdatainlisting shows it again when all five
                    // lists together are empty.
                    txt_message_upcoming.setVisibility(View.GONE);
                    purchasedealList = purchaseResPojo.getDeal();
                    photographydealList = purchaseResPojo.getPhotoGraphy();
                    eventdealList = purchaseResPojo.getEvent();
                    resturantdealList = purchaseResPojo.getRestaurant();
                    barcodedealList = purchaseResPojo.getVIPDeal();
                    // Any of the five lists may be null when the reply lacks that group;
                    // setdatainlisting skips null and empty lists.
                    setdatainlisting(purchasedealList,photographydealList,eventdealList,resturantdealList,barcodedealList);
                }
            } else if (taskId == 2) {
                if (!result.equalsIgnoreCase("Exception")) {

                    // For task id 2 the status field must equal "TRUE", ignoring case. Only the
                    // deal list is then replaced and the message hidden when that list is
                    // non-null, and the list view keeps its current adapter.
                    PurchaseDealResPOJO venueResPojo = new Gson()
                            .fromJson(result, PurchaseDealResPOJO.class);
                    if (venueResPojo.getStatus().equalsIgnoreCase("TRUE")) {
                        purchasedealList = venueResPojo.getDeal();
                        if (purchasedealList != null)
                            txt_message_upcoming.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, MODULE + " error :" + e.toString());
        }

    }

    /**
     * Builds one BookingNewPojo for each entry of the five lists, in the order deals, photography,
     * events, restaurants and barcode bookings, with one kind flag set true per entry. It then
     * sorts the result newest first and installs a new adapter. Any exception stops the build, is
     * logged and leaves the list view as it was.
     */
    private void setdatainlisting(ArrayList<Dealbooking> purchasedealList2,
                                  ArrayList<PhotographyBooking> photographydealList2,
                                  ArrayList<EventBooking> eventdealList2,
                                  ArrayList<RestaurantBooking> resturantdealList2,
                                  ArrayList<BarcodeBooking> barcodedealList2) {
        MODULE = "setdatainlisting";
        Log.i(TAG, MODULE);
        try {

              // The list is rebuilt on every call, so a new reply fully replaces the rows shown
              // before.
              ArrayList<BookingNewPojo> mbookingArlist=new ArrayList<>();

            if(purchasedealList2!=null && purchasedealList2.size()>0){
                for(int i=0;i<purchasedealList2.size();i++) {
                    String purchaseID = purchasedealList2.get(i).getID();
                    String venuenamestr = purchasedealList2.get(i).getVenueName();
                    // Each entry's date is read three ways with the same format code: dealDatestr
                    // is the text shown in the row, dt is the Date used for sorting and mydate is
                    // a second text form kept in the pojo. Deals pass code 1, photography and
                    // events pass 2, and restaurants and barcode bookings pass 4.
                    String dealDatestr = AppUtil.getConvertDateToNewFormatBooking(purchasedealList2.get(i).getDealDate(), 1);
                    final Date dt = AppUtil.getDateFromString(purchasedealList2.get(i).getDealDate(),1);
                    String mydate = AppUtil.getConvertmyDateFormatBooking(purchasedealList2.get(i).getDealDate(),1);
                    String statusstr = purchasedealList2.get(i).getStatus();
                    String pricestr = purchasedealList2.get(i).getTotalAmount();
                    String vouchercodestr = purchasedealList2.get(i).getVoucherCode();
                    String dscriptionstr = purchasedealList2.get(i).getDescription();
                    String isdealacceptedstr = purchasedealList2.get(i).getIsDealAccepted();
                    String contactaddressstr = purchasedealList2.get(i).getContactAddress();
                    // Deal entries carry no reservation name or email, so empty strings are stored
                    // for them.
                    String reservationnamestr = "";
                    String email = "";
                    // Exactly one of these five flags is true. The adapter uses it to pick the row
                    // icon and, for barcode bookings, to open the voucher screen on tap.
                    boolean isdealbok = true;
                    boolean iseventbok = false;
                    boolean isphotographybok = false;
                    boolean isresturantbok = false;
                    boolean isbarcodebook = false;

                    mbookingArlist.add(new BookingNewPojo(purchaseID, venuenamestr, dealDatestr, statusstr, pricestr,
                            vouchercodestr, dscriptionstr, isdealacceptedstr, contactaddressstr, reservationnamestr,
                            isdealbok, iseventbok, isphotographybok,isresturantbok,isbarcodebook,mydate,email,dt));

                }

            }

            if(photographydealList2!=null && photographydealList2.size()>0){

                for(int i=0;i<photographydealList2.size();i++){

                    String idstr = photographydealList2.get(i).getID();
                    String venuenamestr = photographydealList2.get(i).getCompanyName();
                    String dealDatestr = AppUtil.getConvertDateToNewFormatBooking(photographydealList2.get(i).getEventDate(), 2);
                    Date dt = AppUtil.getDateFromString(photographydealList2.get(i).getEventDate(),2);
                    // Here mydate comes from getDate, while the display and sort dates above come
                    // from getEventDate.
                    String mydate = AppUtil.getConvertmyDateFormatBooking(photographydealList2.get(i).getDate(),2);
                    String statusstr = photographydealList2.get(i).getStatus();
                    String pricestr = photographydealList2.get(i).getTotalAmount();
                    String vouchercodestr = photographydealList2.get(i).getVoucherCode();
                    String dscriptionstr = photographydealList2.get(i).getDescription();
                    String isdealacceptedstr = photographydealList2.get(i).getIsDealAccepted();
                    String contactaddressstr = photographydealList2.get(i).getContact();
                    String reservationnamesstr = photographydealList2.get(i).getReservationPersonName();
                    String email = photographydealList2.get(i).getReservationEmail();
                    boolean isdealbok = false;
                    boolean iseventbok = false;
                    boolean isphotographybok = true;
                    boolean isresturantbok = false;
                    boolean isbarcodebook =false;

                    mbookingArlist.add(new BookingNewPojo(idstr, venuenamestr, dealDatestr, statusstr, pricestr,
                            vouchercodestr, dscriptionstr, isdealacceptedstr, contactaddressstr, reservationnamesstr,
                            isdealbok, iseventbok, isphotographybok,isresturantbok,isbarcodebook,mydate,email,dt));

                }

            }

            if(eventdealList2!=null && eventdealList2.size()>0){

                for(int i=0;i<eventdealList2.size();i++) {
                    String idstr = eventdealList2.get(i).getID();
                    String venuenamestr = eventdealList2.get(i).getCompanyName();
                    String dealDatestr = AppUtil.getConvertDateToNewFormatBooking(eventdealList2.get(i).getEventDate(), 2);
                    Date dt = AppUtil.getDateFromString(eventdealList2.get(i).getEventDate(),2);
                    String mydate = AppUtil.getConvertmyDateFormatBooking(eventdealList2.get(i).getEventDate(),2);
                    String statusstr = eventdealList2.get(i).getStatus();
                    String pricestr = eventdealList2.get(i).getTotalAmount();
                    String vouchercodestr = eventdealList2.get(i).getVoucherCode();
                    String dscriptionstr = eventdealList2.get(i).getDescription();
                    String isdealacceptedstr = eventdealList2.get(i).getIsDealAccepted();
                    String contactaddressstr = eventdealList2.get(i).getContact();
                    String reservationnamesstr = eventdealList2.get(i).getReservationPersonName();
                    String email = eventdealList2.get(i).getReservationEmail();
                    boolean isdealbok = false;
                    boolean iseventbok = true;
                    boolean isphotographybok = false;
                    boolean isresturantbok = false;
                    boolean isbarcodebook =false;

                    mbookingArlist.add(new BookingNewPojo(idstr, venuenamestr, dealDatestr, statusstr, pricestr,
                            vouchercodestr, dscriptionstr, isdealacceptedstr, contactaddressstr, reservationnamesstr,
                            isdealbok, iseventbok, isphotographybok,isresturantbok,isbarcodebook,mydate,email,dt));

            }

            }

            if(resturantdealList2!=null && resturantdealList2.size()>0){

                for(int i=0;i<resturantdealList2.size();i++) {
                    String idstr = resturantdealList2.get(i).getID();
                    String venuenamestr = resturantdealList2.get(i).getCompanyName();
                    String dealDatestr = AppUtil.getConvertDateToNewFormatBooking(resturantdealList2.get(i).getDate(), 4);
                    Date dt = AppUtil.getDateFromString(resturantdealList2.get(i).getDate(),4);
                    String mydate = AppUtil.getConvertmyDateFormatBooking(resturantdealList2.get(i).getDate(),4);
                    String statusstr = resturantdealList2.get(i).getStatus();
                    String pricestr = resturantdealList2.get(i).getTotalAmount();
                    String vouchercodestr = resturantdealList2.get(i).getVoucherCode();
                    // Restaurant entries have no description, so an empty string is stored.
                    String dscriptionstr = "";
                    String isdealacceptedstr = resturantdealList2.get(i).getIsDealAccepted();
                    String contactaddressstr = resturantdealList2.get(i).getContact();
                    String reservationnamesstr = resturantdealList2.get(i).getReservationPersonName();
                    String email = resturantdealList2.get(i).getUser_email();
                    boolean isdealbok = false;
                    boolean iseventbok = false;
                    boolean isphotographybok = false;
                    boolean isresturantbok = true;
                    boolean isbarcodebook =false;

                    mbookingArlist.add(new BookingNewPojo(idstr, venuenamestr, dealDatestr, statusstr, pricestr,
                            vouchercodestr, dscriptionstr, isdealacceptedstr, contactaddressstr, reservationnamesstr,
                            isdealbok, iseventbok, isphotographybok,isresturantbok,isbarcodebook,mydate,email,dt));

                }

            }

            if(barcodedealList2!=null && barcodedealList2.size()>0){
                for(int i=0;i<barcodedealList2.size();i++) {
                    String idstr = barcodedealList2.get(i).getID();
                    String venuenamestr = barcodedealList2.get(i).getCompanyName();
                    String dealDatestr = AppUtil.getConvertDateToNewFormatBooking(barcodedealList2.get(i).getDate(), 4);
                    Date dt = AppUtil.getDateFromString(barcodedealList2.get(i).getDate(),4);
                    String mydate = AppUtil.getConvertmyDateFormatBooking(barcodedealList2.get(i).getDate(),4);
                    String statusstr = barcodedealList2.get(i).getStatus();
                    // Barcode bookings take the price from getPrice instead of getTotalAmount, and
                    // they store the barcode assign ID in the description slot.
                    String pricestr = barcodedealList2.get(i).getPrice();
                    String vouchercodestr = barcodedealList2.get(i).getVoucherCode();
                    String dscriptionstr = barcodedealList2.get(i).getBarCodeAssignID();
                    String isdealacceptedstr = barcodedealList2.get(i).getIsDealAccepted();
                    String contactaddressstr = barcodedealList2.get(i).getContact();
                    String reservationnamesstr = barcodedealList2.get(i).getReservationPersonName();
                    String email = barcodedealList2.get(i).getUser_email();
                    boolean isdealbok = false;
                    boolean iseventbok = false;
                    boolean isphotographybok = false;
                    boolean isresturantbok = false;
                    boolean isbarcodebook =true;

                    mbookingArlist.add(new BookingNewPojo(idstr, venuenamestr, dealDatestr, statusstr, pricestr,
                            vouchercodestr, dscriptionstr, isdealacceptedstr, contactaddressstr, reservationnamesstr,
                            isdealbok, iseventbok, isphotographybok,isresturantbok,isbarcodebook,mydate,email,dt));


                }

            }


            // The list is never null here, so only the size decides between showing rows and
            // showing the message.
            if (mbookingArlist != null && mbookingArlist.size() > 0) {

                // Sorting happens before the adapter is built, so the rows appear in date order.
                getDesceindingOrderList(mbookingArlist);
                listview_upcoming.setAdapter(new MYUpcomingBookingListAdapter(
                        mbookingArlist));
                txt_message_upcoming.setVisibility(View.GONE);
            } else {
                // Clearing the adapter removes rows left from an earlier reply when the new reply
                // is empty.
                if (listview_upcoming != null)
                    listview_upcoming.setAdapter(null);
                txt_message_upcoming.setVisibility(View.VISIBLE);
                txt_message_upcoming.setText(getActivity().getString(
                        R.string.not_found_deal_msg));
            }

        } catch (Exception e) {
            Log.e(TAG,
                    MODULE + " error " + e.toString()
            );
        }

    }

    /**
     * Sorts the list in place, newest first, because comparing rhs to lhs reverses the natural
     * Date order. For example, an entry dated one day later is placed before the earlier one. When
     * either date is null, the pair is treated as equal.
     */
    private void getDesceindingOrderList(ArrayList<BookingNewPojo> mbookingArlist) {
        Collections.sort(mbookingArlist , new Comparator<BookingNewPojo>() {

            @Override
            public int compare(BookingNewPojo lhs, BookingNewPojo rhs) {

                if(lhs.getDateTime()!=null && rhs.getDateTime()!=null) {
                    return rhs.getDateTime().compareTo(lhs.getDateTime());
                }else{
                    return 0;
                }
            }
        });
    }


    /**
     * Adapter listing the user's upcoming bookings.
     */

    public class MYUpcomingBookingListAdapter extends BaseAdapter {
        int adapterFrom;
        ArrayList<BookingNewPojo> purchasedealList;
        ViewGroup container;
        /**
         * The inflater is taken from getActivity() when the adapter is created, so the adapter
         * must be built while the fragment is attached.
         */
        LayoutInflater mInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        /**
         * Keeps the given list itself, so the order produced by setdatainlisting is the row order.
         */
        public MYUpcomingBookingListAdapter(ArrayList<BookingNewPojo> venueList) {

            this.purchasedealList = venueList;
        }

        @Override
        public int getCount() {
            // Logs the list size on every call the list view makes.
            Log.v(TAG,
                    " purchasedealList.size() >> " + purchasedealList.size());
            return purchasedealList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the BookingNewPojo at that position; getView casts it back.
            return purchasedealList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MODULE = "getView";
            ViewHolder holder;
            try {
                // A row view is inflated only when none is recycled. Its ViewHolder is stored as
                // the tag, so reused views skip the findViewById calls.
                if (convertView == null) {
                    convertView = mInflater.inflate(
                            R.layout.list_pastdeal_item, null);
                    holder = new ViewHolder();

                    holder.txt_venueName = (TextView) convertView
                            .findViewById(R.id.txt_venueName);
                    holder.txt_total_price = (TextView) convertView
                            .findViewById(R.id.txt_total_price);
                    holder.txt_date_pastdeal = (TextView) convertView
                            .findViewById(R.id.txt_date_pastdeal);
                    holder.txt_status_pastdeal = (TextView) convertView
                            .findViewById(R.id.txt_status_pastdeal);

                    holder.imgdealicon = (ImageView) convertView.findViewById(R.id.imgDealicon_booking);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                final BookingNewPojo mBookingPojo = (BookingNewPojo) getItem(position);

                if (mBookingPojo != null) {



                    // The icon is chosen by the first kind flag that is true; setdatainlisting
                    // sets only one flag per entry.
                    if(mBookingPojo.isDealBooking()){
                        holder.imgdealicon.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ibooking_deal));
                    }else if(mBookingPojo.isPhotographyBooking()){
                        holder.imgdealicon.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ibooking_photography));
                    }else if(mBookingPojo.isEventBooking()){
                        holder.imgdealicon.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ibooking_event));
                    }else if(mBookingPojo.isResturantbooking()){
                        holder.imgdealicon.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ibooking_resturant));
                    }else if(mBookingPojo.isBarcodeBooking()){
                        holder.imgdealicon.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.ibooking_barcode));
                    }


                    holder.txt_venueName.setTypeface(typeface);

                    Log.e(TAG, MODULE + " mBookingPojo.getVenuename() >> "
                            + mBookingPojo.getVenuename());
                    // A null venue name skips setText, and the price below is treated the same
                    // way.
                    if (mBookingPojo.getVenuename() != null)
                        holder.txt_venueName.setText(mBookingPojo.getVenuename());

                    holder.txt_total_price.setTypeface(typeface);
                    if (mBookingPojo.getPricestr() != null) {
                        // The price is shown with a dollar sign in front, so a value of "120"
                        // displays as "$120".
                        holder.txt_total_price.setText("$"
                                + mBookingPojo.getPricestr());

                    }
                    holder.txt_date_pastdeal.setTypeface(typeface);
                    holder.txt_date_pastdeal.setText(mBookingPojo.getDealDate());

                    holder.txt_status_pastdeal.setTypeface(typeface);

                    // IsDealAccepted "0", "1" and "2" map to Pending in yellow, Approved in green
                    // and Declined in red. Other values set neither text nor colour. A null value
                    // throws; the catch logs it and returns the row as filled so far.
                    if (mBookingPojo.getIsDealAccepted().equals("0")) {

                        holder.txt_status_pastdeal.setText("Pending");
                        holder.txt_status_pastdeal.setTextColor(mcontext.getResources()
                                .getColor(R.color.yellow_txt_color));

                    } else if (mBookingPojo.getIsDealAccepted().equals("1")) {

                        holder.txt_status_pastdeal.setText("Approved");
                        holder.txt_status_pastdeal.setTextColor(mcontext.getResources()
                                .getColor(R.color.green_txt_color));

                    } else if (mBookingPojo.getIsDealAccepted().equals("2")) {

                        holder.txt_status_pastdeal.setText("Declined");
                        holder.txt_status_pastdeal.setTextColor(mcontext.getResources()
                                .getColor(R.color.red_txt_color));

                    }

                    // Each bind sets a new listener, which replaces the one from a recycled view
                    // and captures this row's pojo and position.
                    convertView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Log.d(TAG, MODULE + " getview......."
                                    + mBookingPojo.getId());
                            // Pending ("0") and declined ("2") bookings open the reservation
                            // status screen. An approved barcode booking opens the voucher screen,
                            // and every other approved booking opens the detail screen.
                            // purchasedealList.get(position) is the same object as mBookingPojo.
                            if (mBookingPojo.getIsDealAccepted().equals("0")) {
                                BookingFragment.bookingfragment
                                        .addReservationStatusFragment(purchasedealList
                                                .get(position));
                            } else if (mBookingPojo.getIsDealAccepted()
                                    .equals("1")) {
                                if(mBookingPojo.isBarcodeBooking()){
                                    BookingFragment.bookingfragment
                                            .addReservationVoucherFragment(purchasedealList
                                                    .get(position));
                                }else{
                                    BookingFragment.bookingfragment
                                            .addUpcomingDetailFragment(purchasedealList
                                                    .get(position));
                                }


                            } else if (mBookingPojo.getIsDealAccepted().equals("2")) {
                                BookingFragment.bookingfragment
                                        .addReservationStatusFragment(purchasedealList
                                                .get(position));
                            }

                        }
                    });

                }
            } catch (Exception e) {

                // This log uses MODULE as the tag and TAG in the message, the reverse of the order
                // used elsewhere in the class.
                Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
            } catch (OutOfMemoryError e) {
                // On OutOfMemoryError a garbage collection is requested, and the partly bound row
                // is still returned.
                System.gc();
                Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
            }
            return convertView;
        }

        /**
         * Holds a row's four text views and its icon, so getView can bind a recycled row without
         * looking them up again.
         */
        public class ViewHolder {
            TextView txt_status_pastdeal, txt_date_pastdeal, txt_total_price,
                    txt_venueName;

            ImageView imgdealicon;

        }
    }

}
