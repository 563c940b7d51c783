/*
 * Shows the final summary of a reservation and passes the same data on to the referral screen when
 * the user confirms. onCreate rebuilds three objects from JSON intent extras: the guest selection,
 * the event result and the chosen deal. It then sets up the toolbar, font and image loader.
 * InitView binds the views and fills them, first the bottle rows through bottlesListShowCall, then
 * the date, guest count, deal text and the computed tax, tip and total. The confirm button
 * serializes the three objects again under the same extra keys, and the event info button opens a
 * dialog filled from the event result.
 */
package com.app.ezbottleservice.eventnew;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.GetVenueEventNewPojo;
import com.app.ezbottleservice.pojo.TotalBottleSelectModel;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class ConfirmReservationActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "JD";
    /**
     * Static and rewritten by InitView, onClick and eventInfoDialog, so it holds the name of
     * whichever method logged last, and every instance of this activity shares it.
     */
    private static String MODULE = "ConfirmReservationActivity";
    private LinearLayout linear_listData;
    Button  btn_event_info_detailvenue, btn_confirm_detailvenue;
    TextView txt_date_detailvenue, txt_table_type_detailvenue, txt_no_of_guests_detailvenue;

    TextView txt_description_detail_detailvenue, txt_subTotal_detailvenue;
    TextView txt_tax_detailvenue, txt_venue_charge_tip_detailvenue;
    TextView txt_total_detailvenue, txt_title_detailvenue, txt_gallery_total_detailvenue;
    private LinearLayout linMainDetail;
    private LinearLayout linmenubottle;
    private LinearLayout linselectguests;
    Typeface typeface;
    private ImageLoader imageLoader;
    /**
     * Used only when AppUtil.INVITECODESCREEN is 1. bottlesListShowCall appends getdealPOJO here
     * on each call, so repeated calls grow this list.
     */
    ArrayList<GetDealResPOJO.DEAL> mdealList = new ArrayList<GetDealResPOJO.DEAL>();
    /**
     * Replaced in onCreate by the bottle list carried in the guest selection. It drives the rows
     * when AppUtil.INVITECODESCREEN is not 1.
     */
    ArrayList<TotalBottleSelectModel> mtotalbottlearlist = new ArrayList<TotalBottleSelectModel>();
    private ArrayList<GetDealResPOJO.DEAL.BottlePOJO> bottledealList = new ArrayList<>();
    /**
     * Subtotal taken from the guest selection, and the base for the tax, tip and total figures in
     * InitView.
     */
    float mPrice;
    /**
     * Date text produced by ConstUtil.getConvertStringToDate, computed once in onCreate and shown
     * as it is.
     */
    String DateToStr;

    Dialog dialogfor_eventinfo;
    private int postion;

    private GetVenueEventNewPojo.ResultPojo resultPojo;
    private GetDealResPOJO.DEAL getdealPOJO;
    private SelectGuestsActivity.GuestsToReservationPojo guestsToReservationPojo;

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow reports android.R.id.home, so it acts like the back key.
    if (item.getItemId() == android.R.id.home)
    {
        onBackPressed();
    }
    return super.onOptionsItemSelected(item);
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_reservation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Gson returns null when an extra is missing. The guest selection and event result are
        // used below outside any try, so both extras must be present. A missing deal only leaves
        // getdealPOJO null, which InitView checks.
        guestsToReservationPojo = new Gson().fromJson(getIntent().getStringExtra("GuestsToReservationPojo"), SelectGuestsActivity.GuestsToReservationPojo.class);
        resultPojo = new Gson().fromJson(getIntent().getStringExtra("ResultPojo"), GetVenueEventNewPojo.ResultPojo.class);

        getdealPOJO = new Gson().fromJson(getIntent().getStringExtra("GetDealResPOJO.DEAL"), GetDealResPOJO.DEAL.class);
        mtotalbottlearlist = (guestsToReservationPojo.getMtotalbottlearlist());
        // The font file must exist in the app's assets, because createFromAsset throws otherwise
        // and onCreate does not catch it.
        typeface = Typeface.createFromAsset(getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");

        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, and eventInfoDialog calls displayImage on it
        // after this initialization.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        DateToStr = ConstUtil.getConvertStringToDate(resultPojo.getEventDate());

        // Runs last, so the parsed objects, date string and typeface are ready before any view is
        // filled.
        InitView();
    }

    private void InitView() {

        MODULE = "InitView";
        Log.e(TAG, MODULE);
        // One try covers all the binding. The first exception, such as a missing view or an
        // unparsable percentage, is logged and every later step is skipped, and those views keep
        // their layout text.
        try {
            mPrice = guestsToReservationPojo.getPrice();
            linMainDetail = (LinearLayout) findViewById(R.id.linmaindetailfrag);
            btn_event_info_detailvenue = (Button) findViewById(R.id.btn_event_info_detailvenue);
            btn_event_info_detailvenue.setTypeface(typeface);
            btn_event_info_detailvenue.setOnClickListener(this);
            btn_confirm_detailvenue = (Button) findViewById(R.id.btn_confirm_detailvenue);
            btn_confirm_detailvenue.setTypeface(typeface);
            btn_confirm_detailvenue.setOnClickListener(this);
            txt_date_detailvenue = (TextView) findViewById(R.id.txt_date_detailvenue);
            txt_date_detailvenue.setTypeface(typeface);
            txt_table_type_detailvenue = (TextView) findViewById(R.id.txt_table_type_detailvenue);
            txt_table_type_detailvenue.setTypeface(typeface);
            txt_no_of_guests_detailvenue = (TextView) findViewById(R.id.txt_no_of_guests_detailvenue);
            txt_no_of_guests_detailvenue.setTypeface(typeface);
            txt_description_detail_detailvenue = (TextView) findViewById(R.id.txt_description_detail_detailvenue);
            txt_description_detail_detailvenue.setTypeface(typeface);
            txt_subTotal_detailvenue = (TextView) findViewById(R.id.txt_subTotal_detailvenue);
            txt_subTotal_detailvenue.setTypeface(typeface);
            txt_tax_detailvenue = (TextView) findViewById(R.id.txt_tax_detailvenue);
            txt_tax_detailvenue.setTypeface(typeface);
            txt_venue_charge_tip_detailvenue = (TextView) findViewById(R.id.txt_venue_charge_tip_detailvenue);
            txt_venue_charge_tip_detailvenue.setTypeface(typeface);
            txt_total_detailvenue = (TextView) findViewById(R.id.txt_total_detailvenue);
            txt_total_detailvenue.setTypeface(typeface);
            txt_title_detailvenue = (TextView) findViewById(R.id.txt_title_detailvenue);
            txt_title_detailvenue.setTypeface(typeface);
            txt_gallery_total_detailvenue = (TextView) findViewById(R.id.txt_gallery_total_detailvenue);
            txt_gallery_total_detailvenue.setTypeface(typeface);
            linear_listData = (LinearLayout) findViewById(R.id.linear_listData);
            // The bottle rows are built before any text is set, and bottlesListShowCall catches
            // its own errors, so a failure in the steps below still leaves the list on screen.
            bottlesListShowCall();
            txt_date_detailvenue.setText(DateToStr);

            // Example: a final count of 4 shows "4 persons".
            txt_no_of_guests_detailvenue.setText(guestsToReservationPojo.getFinalCount() + " persons");
            // Without a deal, the table type, description and every price line keep their layout
            // text.
            if (getdealPOJO != null) {
                txt_table_type_detailvenue.setText(" " + getdealPOJO.getTableType());
                txt_description_detail_detailvenue.setText(getdealPOJO.getDescription());

                // Tax and venue charge arrive as percentage strings. A bad string throws
                // NumberFormatException, caught below, which skips the rest of this block.
                // Example: tax "8.875" on mPrice 200 gives 17.75. Amounts are rounded to cents.
                float taxvalue = Math.round(Float.parseFloat(getdealPOJO.getTaxPercentege()) * mPrice) / 100f;
                txt_tax_detailvenue.setText("Tax:" + getdealPOJO.getTaxPercentege() + "% = $" + taxvalue);
                // Uses the same rounding as the tax line: a charge of "20" on 200 gives
                // Math.round(4000) / 100 = 40.0.
                float tipvalue = Math.round(Float.parseFloat(getdealPOJO.getVenueChargePercentege()) * mPrice) / 100f;

                txt_venue_charge_tip_detailvenue.setText("Venue Service Charge/Tip:" + getdealPOJO.getVenueChargePercentege() + "%" + " = " + "$" + tipvalue);

                txt_subTotal_detailvenue.setText("Subtotal: $" + mPrice);
                // Both charges are taken from the subtotal, not compounded: 200 + 17.75 + 40 =
                // 257.75. Floats are printed as they are, so 200 appears as "200.0".
                float totalvalue = Math.round((taxvalue + tipvalue + mPrice) * 100) / 100f;
                String s = "<b>(amount due at venue)</b>";
                // Html.fromHtml renders the b tag, so only the note in parentheses is bold.
                txt_total_detailvenue.setText(Html.fromHtml("Total Price: $" + totalvalue + " " + s));

            }
            if (resultPojo != null) {
                txt_title_detailvenue.setText("" + resultPojo.getVenueName());
                if (resultPojo.getGallery() != null) {
                    Log.v(TAG, " gallery images size > " + resultPojo.getGallery().size());
                    // The counter is set once to "1 of" the gallery size, and nothing in this
                    // activity changes it later.
                    txt_gallery_total_detailvenue.setText(" 1 of " + resultPojo.getGallery().size());
                }
            }

        } catch (Exception e) {

            Log.e(TAG, MODULE + " error :" + e.toString());
        }
    }

    private void bottlesListShowCall() {
        try {
            // Clearing first stops the rows from doubling if this method runs again.
            linear_listData.removeAllViews();
            // When AppUtil.INVITECODESCREEN is 1, the rows come from the deal's own bottles.
            // Otherwise they come from the user's selection list.
            if (AppUtil.INVITECODESCREEN != 1) {
                for (int i = 0; i < mtotalbottlearlist.size(); i++) {
                    TotalBottleSelectModel objBotle = mtotalbottlearlist.get(i);

                    // A new row layout is inflated for each bottle and added to the container in
                    // list order, with no reuse of views.
                    final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    final View addView = layoutInflater.inflate(R.layout.list_bottle_detailvenuefragment, null);
                    TextView txt_typeofalcohol = ((TextView) addView.findViewById(R.id.txt_typeofalcohol));
                    txt_typeofalcohol.setTypeface(typeface);
                    txt_typeofalcohol.setText("" + objBotle.getTypeofalcohol());
                    ((TextView) addView.findViewById(R.id.txt_brandname)).setText("" + objBotle.getTitleStr());

                    TextView txt_noofbottles = ((TextView) addView.findViewById(R.id.txt_noofbottles));
                    txt_noofbottles.setTypeface(typeface);
                    txt_noofbottles.setText("No of bottles : " + objBotle.getNumberOfBottle());
                    String price = "";
                    // Only the exact string "0" shows "Free", so "0.00" is shown as "$0.00". A
                    // null price string throws, the catch below logs it, and no further rows are
                    // added.
                    if (objBotle.getPricestr().equalsIgnoreCase("0")) {
                        price = "Free";

                    } else {
                        price = "$" + objBotle.getPricestr();
                    }

                    TextView txt_bottleprice = ((TextView) addView.findViewById(R.id.txt_bottleprice));
                    txt_bottleprice.setTypeface(typeface);
                    txt_bottleprice.setText(price);
                    linear_listData.addView(addView);

                }


            } else {
                // If getdealPOJO is null, the getBottle call below throws, the catch logs it, and
                // no rows are added.
                mdealList.add(getdealPOJO);


                // Each pass replaces the list instead of adding to it, so only the last deal's
                // bottles are shown, and that deal is always getdealPOJO.
                for (int i = 0; i < mdealList.size(); i++) {
                    bottledealList = mdealList.get(i).getBottle();
                }
                for (int i = 0; i < bottledealList.size(); i++) {
                    GetDealResPOJO.DEAL.BottlePOJO botlepojo = bottledealList.get(i);


                    final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    final View addView = layoutInflater.inflate(R.layout.list_bottle_detailvenuefragment, null);
                    TextView txt_typeofalcohol = ((TextView) addView.findViewById(R.id.txt_typeofalcohol));
                    txt_typeofalcohol.setTypeface(typeface);
                    txt_typeofalcohol.setText("" + botlepojo.getTypeOfAlcohol());
                    ((TextView) addView.findViewById(R.id.txt_brandname)).setText("" + botlepojo.getBrandName());

                    TextView txt_noofbottles = ((TextView) addView.findViewById(R.id.txt_noofbottles));
                    txt_noofbottles.setTypeface(typeface);
                    txt_noofbottles.setText("No of bottles : " + botlepojo.getBottleCount());
                    String price = "";
                    // The same rule applies here: only the exact string "0" counts as free.
                    if (botlepojo.getBottlePrice().equalsIgnoreCase("0")) {
                        price = "Free";

                    } else {
                        price = "$" + botlepojo.getBottlePrice();
                    }

                    TextView txt_bottleprice = ((TextView) addView.findViewById(R.id.txt_bottleprice));
                    txt_bottleprice.setTypeface(typeface);
                    txt_bottleprice.setText(price);
                    linear_listData.addView(addView);

                }
            }
        } catch (Exception e) {
            // A failure stops at the row where it happens, and the rows already added stay on
            // screen.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Serializes the three objects under the keys that onCreate read, so the next screen
            // receives the same payload. A null deal is sent as the JSON text null.
            case R.id.btn_confirm_detailvenue:
                Intent intent = new Intent(ConfirmReservationActivity.this, ReferralScreenActicity.class);
                intent.putExtra("GuestsToReservationPojo",(new Gson().toJson(guestsToReservationPojo)));
                intent.putExtra("ResultPojo", new Gson().toJson(resultPojo));
                intent.putExtra("GetDealResPOJO.DEAL",(new Gson().toJson(getdealPOJO)));
                startActivity(intent);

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


    private void eventInfoDialog() {
        MODULE = "eventInfoDialog";
        Log.e(TAG, MODULE);
        try {

            dialogfor_eventinfo = new Dialog(ConfirmReservationActivity.this);
            // Must come before setContentView, because Android rejects window features requested
            // after the content is set.
            dialogfor_eventinfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogfor_eventinfo.setContentView(R.layout.fragment_event_info);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copying the current attributes keeps every value except the width and height changed
            // below.
            lp.copyFrom(dialogfor_eventinfo.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogfor_eventinfo.show();
            // The parameters are applied after show, so the dialog spans the full screen width and
            // its height fits the content.
            dialogfor_eventinfo.getWindow().setAttributes(lp);
            Button btn_cancel_eventinfo;
            btn_cancel_eventinfo = (Button) dialogfor_eventinfo.findViewById(R.id.btn_cancel_eventinfo);

            // if button is clicked, close the custom dialog
            btn_cancel_eventinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialogfor_eventinfo.dismiss();

                }
            });




            ImageView imgview_eventinfo;
            TextView txt_music_eventinfovenue, txt_djname_eventinfovenue, txt_dress_code_name_eventinfovenue;
            imgview_eventinfo = (ImageView) dialogfor_eventinfo.findViewById(R.id.imgview_eventinfo);
            txt_music_eventinfovenue = (TextView) dialogfor_eventinfo.findViewById(R.id.txt_music_eventinfovenue);

            txt_djname_eventinfovenue = (TextView) dialogfor_eventinfo.findViewById(R.id.txt_djname_eventinfovenue);
            txt_dress_code_name_eventinfovenue = (TextView) dialogfor_eventinfo.findViewById(R.id.txt_dress_code_name_eventinfovenue);
            if (resultPojo != null) {
                // The "" + prefix turns a null getter result into the text "null" instead of
                // throwing.
                txt_music_eventinfovenue.setText("" + resultPojo.getMusic());
                txt_dress_code_name_eventinfovenue.setText("" + resultPojo.getDressCode());

                txt_djname_eventinfovenue.setText("" + resultPojo.getDJInfo());
                com.nostra13.universalimageloader.core.ImageLoader mimageLoader;
                mimageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                Log.v(TAG,MODULE+" venuePOJO.getEventFlyer() "+resultPojo.getEventFlyer());
                // Loads through the singleton initialized in onCreate, and the image view is
                // filled once the flyer image has loaded.
                mimageLoader.displayImage(resultPojo.getEventFlyer(), imgview_eventinfo);
            }
        } catch (Exception e) {

            Log.e(TAG, MODULE + " error :" + e.toString());
        }

    }


    /**
     * List adapter that shows one row per bottle across a list of deals. It uses the same row
     * layout and the same free-price rule as bottlesListShowCall.
     */
    public class MYBottleAdapter extends BaseAdapter {

        ArrayList<GetDealResPOJO.DEAL> dealList;
        /**
         * Hides the activity field of the same name, and is filled once in the constructor with
         * the bottles of every deal.
         */
        ArrayList<GetDealResPOJO.DEAL.BottlePOJO> bottledealList;
        int adapterFrom;
        LayoutInflater mInflater;
        ViewGroup container;

        public MYBottleAdapter(ArrayList<GetDealResPOJO.DEAL> venueList) {

            dealList = venueList;
            // One row per bottle, over all deals.
            bottledealList = new ArrayList<GetDealResPOJO.DEAL.BottlePOJO>();
            for (GetDealResPOJO.DEAL deal : dealList) {
                bottledealList.addAll(deal.getBottle());
            }

        }

        /**
         * Counts bottles, not deals. The log line prints the deal count, which differs unless each
         * deal holds exactly one bottle.
         */
        public int getCount() {

            Log.v("venuefragment....", " venueList.size() >> " + dealList.size());

            return bottledealList.size();

        }

        public Object getItem(int position) {

            return bottledealList.get(position);

        }

        /**
         * The position serves as the id, so ids stay stable only while the list does not change.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Caches the four row views so that a reused row skips the findViewById lookups.
         */
        public class ViewHolder {
            TextView txt_typeofalcohol, txt_brandname, txt_noofbottles, txt_bottleprice;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Log.v("detailfragment....", " position >> " + position);
            Log.v("detailfragment....", " position >> " + position);

            ViewHolder holder;
            // A null convertView means there is no row to reuse, so a new one is inflated and
            // tagged. Otherwise the holder stored in its tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                mInflater = LayoutInflater.from(ConfirmReservationActivity.this);
                convertView = mInflater.inflate(R.layout.list_bottle_detailvenuefragment, null);


                holder.txt_typeofalcohol = (TextView) convertView.findViewById(R.id.txt_typeofalcohol);
                holder.txt_brandname = (TextView) convertView.findViewById(R.id.txt_brandname);
                holder.txt_noofbottles = (TextView) convertView.findViewById(R.id.txt_noofbottles);
                holder.txt_bottleprice = (TextView) convertView.findViewById(R.id.txt_bottleprice);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GetDealResPOJO.DEAL.BottlePOJO bottle = bottledealList.get(position);
            holder.txt_typeofalcohol.setText(bottle.getTypeOfAlcohol());
            holder.txt_brandname.setText(bottle.getBrandName());
            holder.txt_noofbottles.setText("No of bottles : " + bottle.getBottleCount());
            // Only the exact string "0" shows "Free", as in bottlesListShowCall.
            if (bottle.getBottlePrice().equalsIgnoreCase("0")) {
                holder.txt_bottleprice.setText("Free");
            } else {
                holder.txt_bottleprice.setText("$" + bottle.getBottlePrice());
            }

            return convertView;

        }

    }
}
