/*
 * Shows an event's detail screen, built from the event result that arrives as JSON in the
 * "ResultPojo" extra. That result sets the toolbar title and feeds a swipeable image gallery whose
 * "x of N" counter follows the current page. Three of the four buttons pass the same JSON or the
 * event ID on to the table, club info and review screens, and the fourth opens the contact dialog.
 * When the extra is missing, the gallery is never set up and no button does anything, because
 * onClick checks resultPojo first.
 */
package com.app.ezbottleservice.eventnew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.ReviewRatingListing;
import com.app.ezbottleservice.adapter.ViewPagerImageAdapter;
import com.app.ezbottleservice.pojo.GetVenueEventNewPojo;
import com.google.gson.Gson;

import java.util.ArrayList;

public class EventDetailsNew extends AppCompatActivity implements View.OnClickListener {

    private Button bt_reservATable, bt_contactPromoter, bt_NightclubInfo, bt_contactReview;
    private TextView textViewPager;

    /**
     * Null when the extra is missing, and onClick tests it before any button acts.
     */
    GetVenueEventNewPojo.ResultPojo resultPojo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details_new);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        textViewPager = (TextView) findViewById(R.id.textViewPager);

        bt_reservATable = (Button) findViewById(R.id.bt_reservATable);
        bt_contactPromoter = (Button) findViewById(R.id.bt_contactPromoter);
        bt_NightclubInfo = (Button) findViewById(R.id.bt_NightclubInfo);
        bt_contactReview = (Button) findViewById(R.id.bt_contactReview);
        bt_reservATable.setOnClickListener(this);
        bt_contactPromoter.setOnClickListener(this);
        bt_NightclubInfo.setOnClickListener(this);
        bt_contactReview.setOnClickListener(this);

        resultPojo = new Gson().fromJson(getIntent().getStringExtra("ResultPojo"), GetVenueEventNewPojo.ResultPojo.class);

        if (resultPojo != null) {
            getSupportActionBar().setTitle(resultPojo.getEventtitle());

            final ViewPager pager = (ViewPager) findViewById(R.id.pager);

            final ArrayList<String> imageList = new ArrayList<>();

            // Each gallery entry adds its image URL. An entry whose getImages call throws is
            // skipped, and the remaining entries still load.
            if (resultPojo.getEventGallery() != null) {
                for (int i = 0; i < resultPojo.getEventGallery().size(); i++) {
                    try {
                        imageList.add(resultPojo.getEventGallery().get(i).getImages());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
            // The counter reads "1 of N" for N images, or "0 of 0" when the gallery is empty or
            // absent.
            if (imageList.size() > 0) {
                textViewPager.setText("1 of " + imageList.size());
            } else {
                textViewPager.setText("0 of " + imageList.size());

            }
            // The adapter gets the same list the counter uses, so the number of pages always
            // equals N.
            pager.setAdapter(new ViewPagerImageAdapter(getSupportFragmentManager(), imageList, this));
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Pages count from 0 and the counter from 1: selecting page 2 of five images
                    // shows "3 of 5".
                    textViewPager.setText((position + 1) + " of " + imageList.size());

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if(resultPojo!=null) {
            switch (v.getId()) {

                // Starts the reservation flow by passing the event on as JSON under "ResultPojo",
                // the key this screen's onCreate also reads.
                case R.id.bt_reservATable:
                    startActivity(new Intent(EventDetailsNew.this, TableLocation.class)
                    .putExtra("ResultPojo",(new Gson().toJson(resultPojo))));

                    break;
                case R.id.bt_contactPromoter:
                    ApplicationClass.contacthostDialogcall(EventDetailsNew.this);
                    break;
                case R.id.bt_NightclubInfo:
                    startActivity(new Intent(EventDetailsNew.this, NightClubInfoNew.class)
                            .putExtra("ResultPojo",(new Gson().toJson(resultPojo))));
                    break;
                case R.id.bt_contactReview:

                    // The event ID goes under the key "venueId" with viewFrom set to "EVENT".
                    // Request code 123 marks this launch if the review screen returns a result.
                    startActivityForResult(
                            new Intent(this, ReviewRatingListing.class)
                                    .putExtra("venueId", resultPojo.getEventID())
                                    .putExtra("viewFrom", "EVENT"), 123);

                    break;
            }
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home and acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
