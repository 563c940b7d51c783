/*
 * Shows a splash screen for two seconds, then opens the tutorial, the main screen or the login
 * screen. Meanwhile it logs a Base64 SHA digest of each signing certificate. When online, it
 * registers the device for GCM push messages. If a saved user exists and the server has not
 * recorded this device, it also posts the token and user ID as task 1.
 */
package com.app.ezbottleservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;

import com.app.ezbottleservice.pushnotification.ConnectionDetector;
import com.app.ezbottleservice.pushnotification.WakeLocker;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPost;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.android.gcm.GCMRegistrar;
import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity implements AsyncTaskCompleteListener {
	private static String TAG = "SplashScreen";
	/**
	 * Static and shared, and onTaskComplete overwrites it, which changes the module text in later
	 * log lines.
	 */
	private static String MODULE = TAG;
	ConnectionDetector cdetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		try {
			// getSupportActionBar can return null when the theme has no action bar, and the try
			// keeps that from stopping startup.
			getSupportActionBar().hide();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			cdetector = new ConnectionDetector(SplashScreen.this);

			// Hashes each signing certificate and logs it in Base64. A missing package or digest
			// algorithm is only logged.
			PackageInfo info = getPackageManager().getPackageInfo("com.app.ezbottleservice", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());

				Log.d(MODULE, TAG + " KeyHash:" + Base64.encodeToString(md.digest(), Base64.DEFAULT));

			}
		}

		catch (PackageManager.NameNotFoundException e) {
			Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
		} catch (NoSuchAlgorithmException e) {
			Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
		}

		final Gson gson = new Gson();
		final UserPojo user = ApplicationClass.getPreferenceUserPOJO(SplashScreen.this);
		// Read only to be logged.
		String regid = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.e(TAG, MODULE + " register id " + regid);

		if (cdetector.isConnectingToInternet()) {
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			registerReceiver(mHandleMessageReceiver,
					new IntentFilter("com.app.ezbottleservice.pushnotification.DISPLAY_MESSAGE"));
			ConstUtil.DEVICE_TOKEN_ID = GCMRegistrar.getRegistrationId(this);
			Log.e(MODULE, TAG + " GCM DEvice Reg Id : " + ConstUtil.DEVICE_TOKEN_ID);

			// An empty registration id means the device is not yet registered, so registration
			// starts here.
			if (ConstUtil.DEVICE_TOKEN_ID.equals("")) {
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
			} else {
				// Nothing is sent when the server already knows this device, when no user is
				// saved, or when the saved user ID is empty.
				if (GCMRegistrar.isRegisteredOnServer(this) || (user == null) || user.getUserID().equalsIgnoreCase("")) {
				} else {
					JSONObject json = new JSONObject();
					try {

						json.put("device_token", ConstUtil.DEVICE_TOKEN_ID);
						json.put("userID", user.getUserID());
						CustomAsynTaskJSonPost asyncRequest = new CustomAsynTaskJSonPost(SplashScreen.this, 1,
								"Loading...",
								"http://service.example/NewVersion/2.7/webservice/list.php?action=RegisterForAPNSAndroid",
								json);
						asyncRequest.execute("");

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Writes the loaded user back to preferences, whether or not the device was online.
		ApplicationClass.savePreferenceUSERPOJO(user, SplashScreen.this.getApplicationContext());

		// After 2000 ms, a launch without the TUTORIAL flag goes to the tutorial. A saved user
		// goes to the main screen, with login type 3 when the social ID is empty and 1 otherwise.
		// Anyone else goes to login. Each branch finishes this screen.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				if (!ApplicationClass.getPreferenceBoolean("TUTORIAL", SplashScreen.this)) {
					startActivity(new Intent(SplashScreen.this, TutorialActivity.class));
					finish();
				} else if (user != null) {
					if (user.getSocialID().equalsIgnoreCase(""))
						ApplicationClass.LOGIN_FB_SIGNUP_TYPE = "3";
					else
						ApplicationClass.LOGIN_FB_SIGNUP_TYPE = "1";
					Intent mainIntent = new Intent(SplashScreen.this, MainFragmentActivity.class);
					startActivity(mainIntent);
					finish();
				} else {
					Intent mainIntent = new Intent(SplashScreen.this, MainLogin.class);
					startActivity(mainIntent);
					finish();
				}
			}
		}, 2000);
	}

	/**
	 * Left empty so Back cannot leave the splash before the delayed routing runs.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		try {
			// The receiver is registered only when online, so it may never have been registered.
			// Unregistering it then throws IllegalArgumentException, which the catch absorbs.
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}

	// pushnotification Broadcastreceiver
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// The wake lock is released right after it is acquired, so the device is woken only
			// briefly and the message itself is not read.
			try {
				// Waking up mobile if it is sleeping
				WakeLocker.acquire(getApplicationContext());

				// Releasing wake lock
				WakeLocker.release();

			} catch (Exception e) {
				Log.e("Broadcast Receiver Error", "> " + e.getMessage());
			}
		}
	};

	@Override
	public void onTaskComplete(String result, int taskId) {

		MODULE = "onTaskComplete";
		Log.d(TAG, MODULE);

		try {
			Log.i(TAG, MODULE + " result splash screen " + result);
			// Task 1 is the token registration, and its reply is only logged.
			if (taskId == 1 && !result.equalsIgnoreCase("Exception")) {

				Log.i(TAG, MODULE + " result splash screen " + result);

			}

		} catch (Exception e) {
			Log.e(TAG + " UnRegister Receiver Error", "> " + e.getMessage());
		}
	}
}
