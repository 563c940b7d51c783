/*
 * Collects an optional referral name on the step just before payment and passes the booking data
 * along unchanged. onCreate parses three JSON extras (guest details, event, deal) into fields,
 * then InitUI wires the views and applies a custom font. Pressing continue starts
 * PaymemtEventActivity with the typed referral text plus the same three objects re-serialized
 * under the keys they were read from.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ezbottleservice.R;
import com.app.ezbottleservice.fragment.ReferralScreenFragment;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.GetVenueEventNewPojo;
import com.app.ezbottleservice.util.AppUtil;
import com.google.gson.Gson;

public class ReferralScreenActicity extends AppCompatActivity {

    private static String TAG = ReferralScreenFragment.class.getSimpleName();
    private static String MODULE = "";
    Typeface typeface;
    TextView txt_referral_name, txt_ref_prog;
    EditText edt_referral_name;
    Button btn_continue_referralscreen;
    String ref_name = "";
    private GetVenueEventNewPojo.ResultPojo resultPojo;
    private GetDealResPOJO.DEAL getdealPOJO;
    private SelectGuestsActivity.GuestsToReservationPojo guestsToReservationPojo;
    private LinearLayout linmainReferal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_screen_acticity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each extra is a JSON string written by the previous screen under exactly these keys;
        // Gson returns null for a missing extra, and these objects are never changed here, only
        // forwarded.
        guestsToReservationPojo = new Gson().fromJson(getIntent().getStringExtra("GuestsToReservationPojo"), SelectGuestsActivity.GuestsToReservationPojo.class);
        resultPojo = new Gson().fromJson(getIntent().getStringExtra("ResultPojo"), GetVenueEventNewPojo.ResultPojo.class);
        getdealPOJO = new Gson().fromJson(getIntent().getStringExtra("GetDealResPOJO.DEAL"), GetDealResPOJO.DEAL.class);


        // AppUtil.TAB1_NAME is a shared static, so setting it here changes what any other code
        // reads from it afterwards.
        AppUtil.TAB1_NAME = "Referral Screen";
        // The typeface must be loaded before InitUI, which applies it to both labels and the
        // button; the asset name must match the file exactly.
        typeface = Typeface.createFromAsset(getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        InitUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back key, returning to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void InitUI() {
        linmainReferal = (LinearLayout) findViewById(R.id.linMain_referralScreen);
        edt_referral_name = (EditText) findViewById(R.id.edt_referral_name);
        txt_referral_name = (TextView) findViewById(R.id.txt_referral_name);
        txt_referral_name.setTypeface(typeface);
        txt_ref_prog = (TextView) findViewById(R.id.txt_ref_prog);
        txt_ref_prog.setTypeface(typeface);
        btn_continue_referralscreen = (Button) findViewById(R.id.btn_continue_referralscreen);
        btn_continue_referralscreen.setTypeface(typeface);
        btn_continue_referralscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The referral text is taken exactly as typed, untrimmed, and may be empty;
                // nothing blocks continuing without it.
                ref_name = edt_referral_name.getText().toString();
                Intent intent = new Intent(ReferralScreenActicity.this, PaymemtEventActivity.class);
                intent.putExtra("ref_name", ref_name);
                // Re-serializing under the keys onCreate read lets the payment screen parse the
                // objects the same way.
                intent.putExtra("GuestsToReservationPojo", new Gson().toJson(guestsToReservationPojo));
                intent.putExtra("ResultPojo", new Gson().toJson(resultPojo));
                intent.putExtra("GetDealResPOJO.DEAL", new Gson().toJson(getdealPOJO));
                startActivity(intent);
            }
        });
    }
}
