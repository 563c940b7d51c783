package com.app.ezbottleservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Shown on the first launch only: what the app does. Its button remembers that the tutorial was
 * seen ("TUTORIAL") and goes on to the sign-in screen.
 */
public class TutorialActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		getSupportActionBar().hide();
		findViewById(R.id.btn_tutorial_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApplicationClass.savePreferenceBoolean("TUTORIAL", true, TutorialActivity.this);
				startActivity(new Intent(TutorialActivity.this, MainLogin.class));
				finish();
			}
		});
	}
}
