package com.app.ezbottleservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.app.ezbottleservice.pushnotification.CommonUtilities;
import com.app.ezbottleservice.task.WebAPIRequest;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import org.json.JSONObject;

/**
 * Receives the push registration and messages: the registration id goes to the service for the
 * signed-in user, a message is shown as a notification and passed on to the open screens.
 */
public class GCMIntentService extends GCMBaseIntentService {
	private static final String TAG = "GCMIntentService";
	private static final String CHANNEL = "bookings";

	public GCMIntentService() {
		super(CommonUtilities.SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		ConstUtil.DEVICE_TOKEN_ID = registrationId;
		UserPojo user = ApplicationClass.getPreferenceUserPOJO(context);
		if (user == null || user.getUserID() == null || user.getUserID().equals(""))
			return;
		try {
			JSONObject json = new JSONObject();
			json.put("device_token", registrationId);
			json.put("userID", user.getUserID());
			String result = WebAPIRequest.performPostwithjson(CommonUtilities.SERVER_URL, json);
			if (!result.equals("Exception") && new JSONObject(result).optString("Status").equalsIgnoreCase("TRUE"))
				GCMRegistrar.setRegisteredOnServer(context, true);
		} catch (Exception e) {
			Log.e(TAG, "registration not sent: " + e);
		}
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String message = intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE);
		if (message == null)
			return;
		ApplicationClass.APP_NOTIFICATION = message;
		CommonUtilities.displayMessage(context, message);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26)
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Bookings", NotificationManager.IMPORTANCE_DEFAULT));
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, SplashScreen.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		manager.notify(0, new NotificationCompat.Builder(context, CHANNEL).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name)).setContentText(message).setContentIntent(open)
				.setAutoCancel(true).build());
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.e(TAG, "push error " + errorId);
	}
}
