/*
 * Fills a details screen from one event reply passed as Gson JSON in the "ResultPojo" extra. The
 * venue name goes to both the title and a text view, the icon goes to the shared image loader, and
 * each detail line gets a fixed label. Up acts as Back.
 */
package com.app.ezbottleservice.eventnew;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ezbottleservice.ApplicationClass;
import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.GetVenueEventNewPojo;
import com.app.ezbottleservice.util.AppUtil;
import com.google.gson.Gson;

/**
 * The night club of an event ("ResultPojo"): its name, music, dress code, DJ and contact.
 */
public class NightClubInfoNew extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_night_club_info_new);
		AppUtil.setHomeBack(this);
		// The extra must be present, since every line that follows reads from the parsed event.
		GetVenueEventNewPojo.ResultPojo event = new Gson().fromJson(getIntent().getStringExtra("ResultPojo"),
				GetVenueEventNewPojo.ResultPojo.class);
		getSupportActionBar().setTitle(event.getVenueName());
		// The icon URL goes to the app's shared image loader with its common display options. Each
		// labelled line after this joins a fixed prefix to its value, so a missing value reads,
		// for example, "Music: null".
		ApplicationClass.getImageLoader(this).displayImage(event.getVenueIcon(),
				(ImageView) findViewById(R.id.img_nightclub), ApplicationClass.getOption());
		((TextView) findViewById(R.id.txt_nightclub_name)).setText(event.getVenueName());
		((TextView) findViewById(R.id.txt_nightclub_description)).setText(event.getVenueEventDescription());
		((TextView) findViewById(R.id.txt_nightclub_music)).setText("Music: " + event.getMusic());
		((TextView) findViewById(R.id.txt_nightclub_dresscode)).setText("Dress code: " + event.getDressCode());
		((TextView) findViewById(R.id.txt_nightclub_dj)).setText("DJ: " + event.getDJInfo());
		((TextView) findViewById(R.id.txt_nightclub_contact)).setText("Contact: " + event.getVenueEventPhone());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
