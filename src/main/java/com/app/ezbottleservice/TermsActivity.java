/*
 * Shows a bundled HTML page from the app's assets in a WebView, under an action bar titled "Terms
 * of use" whose up arrow acts as the back button.
 */
package com.app.ezbottleservice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

public class TermsActivity extends AppCompatActivity implements View.OnClickListener {
	private WebView wViewTerms;
	private String TAG = TermsActivity.class.getSimpleName();
	private static String MODULE = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The support action bar is set up before the layout is inflated; it comes from the
		// activity theme, not from activity_terms.
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Terms of use");
		setContentView(R.layout.activity_terms);
		String path = "file:///android_asset/ReservetonightappPrivacyPolicy.html";
		wViewTerms = (WebView) findViewById(R.id.webview_terms);
		wViewTerms.loadUrl(path);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rValue = false;
		switch (item.getItemId()) {
			// This is the id of the up arrow enabled above; returning true marks the selection as
			// handled.
			case android.R.id.home:
				onBackPressed();
				rValue = true;
				break;
			default:
				rValue = super.onOptionsItemSelected(item);
				break;
		}
		return rValue;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		}
	}

}
