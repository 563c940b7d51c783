package com.app.ezbottleservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.app.ezbottleservice.pushnotification.AlertDialogManager;
import com.app.ezbottleservice.pushnotification.ConnectionDetector;
import com.app.ezbottleservice.pushnotification.WakeLocker;
import com.google.android.gcm.GCMRegistrar;

public class MainGcmActivitiy extends AppCompatActivity{

	private String TAG = MainGcmActivitiy.class.getSimpleName();
	ConnectionDetector cd;

	AlertDialogManager alert = new AlertDialogManager();

	AsyncTask<Void, Void, Void> mRegisterTask;

	// Whether mHandleMessageReceiver is currently registered
	private boolean receiverRegistered = false;

	//gcm
	public static String name;
	public static String email;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Creating Connection Detector class instance
		cd = new ConnectionDetector(getApplicationContext());

		// Check if Internet present
		if (!cd.isConnectingToInternet()) {
			// Internet Connection is not present
			alert.showAlertDialog(MainGcmActivitiy.this, "Internet Connection Error",
					"Please connect to working Internet connection", false);
			// stop executing code by return
			return;
		}

		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(this);
		// Make sure the manifest was properly set
		GCMRegistrar.checkManifest(this);
		registerReceiver(mHandleMessageReceiver,
				new IntentFilter("com.app.ezbottleservice.pushnotification.DISPLAY_MESSAGE"));
		receiverRegistered = true;

		// Get GCM registration id
		final String regId = GCMRegistrar.getRegistrationId(this);

		// Check if regid already presents
		if (regId.equals("")) {
			// Registration is not present, register now with GCM			
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		} else {
			// Device is already registered on GCM
			if (GCMRegistrar.isRegisteredOnServer(this)) {
				// Skips registration.				
				Toast.makeText(getApplicationContext(), "Already registered with GCM", Toast.LENGTH_LONG).show();

			}
		}
	}



	//gcm
	private void registerInBackground(){

		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msgstr="";
				try {
					String regId = GCMRegistrar.getRegistrationId(getApplicationContext());
					Log.e(TAG, " regId "+regId);
					msgstr = "positive";
				} catch (Exception ex) {
					msgstr = "Error :" + ex.getMessage();
				}
				return msgstr;
			}

			@Override
			protected void onPostExecute(String msg) {
				if(msg.equalsIgnoreCase("positive")){
					Toast.makeText(getApplicationContext(), " Registerrrrrr ", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/**
	 * Receiving push messages
	 * */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Waking up mobile if it is sleeping
			WakeLocker.acquire(getApplicationContext());

			// Releasing wake lock
			WakeLocker.release(); 
		}
	};

	@Override
	protected void onDestroy() {
		if (receiverRegistered) {
			unregisterReceiver(mHandleMessageReceiver);
			receiverRegistered = false;
		}
		GCMRegistrar.onDestroy(this);
		super.onDestroy();
	}
}
