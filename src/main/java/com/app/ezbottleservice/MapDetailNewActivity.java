package com.app.ezbottleservice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ezbottleservice.util.AppUtil;

/**
 * Where a place is: its coordinates ("LAT", "LNG"), and a button that shows them in the device's
 * map app.
 */
public class MapDetailNewActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_detail_new);
		getSupportActionBar().setTitle("Map");
		AppUtil.setHomeBack(this);
		final String lat = getIntent().getStringExtra("LAT"), lng = getIntent().getStringExtra("LNG");
		((TextView) findViewById(R.id.txt_location_map)).setText("Location: " + lat + ", " + lng);
		findViewById(R.id.btn_open_map).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng)));
				} catch (Exception e) {
					Toast.makeText(MapDetailNewActivity.this, "No map application available", Toast.LENGTH_SHORT).show();
				}
			}
		});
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
