/*
 * Shows the payment note at the end of the event booking flow and hands the collected booking back
 * to the main screen. onCreate restores the guest details, venue and deal from JSON intent extras
 * and copies the guest fields into local fields. InitUI styles the note and the button with a
 * typeface loaded from the assets. Pressing Continue closes this activity and the ones below it in
 * the same task, then starts MainFragmentActivity with ISFROMEVENT set. The three objects are
 * re-serialized under the keys they arrived with, together with the referral name.
 */
package com.app.ezbottleservice.eventnew;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.MainFragmentActivity;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.UserPojo;
import com.app.ezbottleservice.fragment.ReferralScreenFragment;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.GetVenueEventNewPojo;
import com.app.ezbottleservice.pojo.TotalBottleSelectModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PaymemtEventActivity extends AppCompatActivity {

    private static String TAG = ReferralScreenFragment.class.getSimpleName();
    private static String MODULE = "";
    UserPojo userpojo;
    private Typeface typeface;
    private SelectGuestsActivity.GuestsToReservationPojo guestsToReservationPojo;
    private LinearLayout linReferal;
    private GetVenueEventNewPojo.ResultPojo resultPojo;
    GetDealResPOJO.DEAL mDeal;
    Button btn_continue_payment;
    ArrayList<TotalBottleSelectModel> mTotalBottleArList;


    private String reservationname, phonenumber, arrivalTimedate;

    private int totalboys, totalgrils, totalguestcount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymemt_event);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The typeface is loaded from the app's assets before InitUI applies it to the note and
        // the button.
        typeface = Typeface.createFromAsset(getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        userpojo = ApplicationClass.getPreferenceUserPOJO(this);
        // Its fields are read on the following lines, so this extra must be present when the
        // activity starts.
        guestsToReservationPojo = new Gson().fromJson(getIntent().getStringExtra("GuestsToReservationPojo"), SelectGuestsActivity.GuestsToReservationPojo.class);
        resultPojo = new Gson().fromJson(getIntent().getStringExtra("ResultPojo"), GetVenueEventNewPojo.ResultPojo.class);
        mDeal = new Gson().fromJson(getIntent().getStringExtra("GetDealResPOJO.DEAL"), GetDealResPOJO.DEAL.class);
        // This replaces the field's empty default, which is set at construction, with the extra;
        // the value is null if the extra is absent.
        ref_nameStr = getIntent().getStringExtra("ref_name");
        totalguestcount = guestsToReservationPojo.getFinalCount();
        totalgrils = guestsToReservationPojo.getCountGirls();
        totalboys = guestsToReservationPojo.getCountGuys();
        reservationname = guestsToReservationPojo.getReservationName();
        arrivalTimedate = guestsToReservationPojo.getArrivalTime();
        phonenumber = guestsToReservationPojo.getPhone();
        // The bottle selection built in MenuBottleActivity arrives nested inside the guests
        // object.
        mTotalBottleArList = guestsToReservationPojo.getMtotalbottlearlist();
        InitUI();
    }


    private void InitUI() {
        try {
            TextView txt_notepayment = (TextView) findViewById(R.id.txt_notepayment);
            txt_notepayment.setText(getResources().getString(R.string.txt_description_paymentscreenBottleService));
            txt_notepayment.setTypeface(typeface);

            btn_continue_payment = (Button) findViewById(R.id.btn_continue_payment);
            btn_continue_payment.setTypeface(typeface);
            btn_continue_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("PaymentFragment.onCreateView(...).new OnClickListener() {...}.onClick()");
                    // finishAffinity closes this activity and those below it in the task, so Back
                    // from the main screen does not return into the booking flow.
                    finishAffinity();
                    Intent intent = new Intent(PaymemtEventActivity.this, MainFragmentActivity.class);
                    intent.putExtra("ref_name", ref_nameStr);
                    // Marks the launch as coming from the event flow. The objects below are
                    // re-serialized to JSON under the same keys they were received with.
                    intent.putExtra("ISFROMEVENT", true);
                    intent.putExtra("GuestsToReservationPojo", new Gson().toJson(guestsToReservationPojo));
                    intent.putExtra("ResultPojo", new Gson().toJson(resultPojo));
                    intent.putExtra("GetDealResPOJO.DEAL", new Gson().toJson(mDeal));
                    startActivity(intent);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Defaults to empty and is overwritten in onCreate with the ref_name extra.
     */
    String ref_nameStr = "";

}
