package com.app.ezbottleservice.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Placeholder until the Facebook sharing screens are joined; finishes at once.
 */
public class MActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED, new Intent());
		finish();
	}
}
