package com.app.ezbottleservice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;

import com.app.ezbottleservice.util.AppUtil;

/**
 * One gallery image, the whole screen wide; its URL comes as "PATH".
 */
public class FullScreenImageActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_image);
		AppUtil.setHomeBack(this);
		ApplicationClass.getImageLoader(this).displayImage(getIntent().getStringExtra("PATH"),
				(ImageView) findViewById(R.id.img_fullscreen), ApplicationClass.getOption());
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
