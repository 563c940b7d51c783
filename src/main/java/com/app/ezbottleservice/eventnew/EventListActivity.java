/*
 * Reads the city passed as Gson JSON in the "StatesPojo" extra, titles the action bar with its
 * name and shows the event list layout. The Up arrow acts as Back.
 */
package com.app.ezbottleservice.eventnew;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.app.ezbottleservice.R;
import com.app.ezbottleservice.pojo.StateResPojo;
import com.app.ezbottleservice.util.AppUtil;
import com.google.gson.Gson;

/**
 * The events of one city, by date; its layout holds EventListActivityFragment, which reads cityPojo.
 */
public class EventListActivity extends AppCompatActivity {
	StateResPojo.StatesPojo cityPojo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The city is parsed before setContentView, so the fragment that the layout creates can
		// already read cityPojo.
		cityPojo = new Gson().fromJson(getIntent().getStringExtra("StatesPojo"), StateResPojo.StatesPojo.class);
		setContentView(R.layout.activity_event_list);
		getSupportActionBar().setTitle(cityPojo.getCityName());
		AppUtil.setHomeBack(this);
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
