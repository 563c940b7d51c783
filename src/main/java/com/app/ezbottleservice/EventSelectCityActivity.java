package com.app.ezbottleservice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.app.ezbottleservice.util.AppUtil;

/**
 * The cities with events; its layout holds EventSelectCityActivityFragment.
 */
public class EventSelectCityActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_select_city);
		getSupportActionBar().setTitle("Events");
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
