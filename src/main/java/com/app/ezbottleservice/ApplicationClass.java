package com.app.ezbottleservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.app.ezbottleservice.listener.ServiceCallBack;
import com.app.ezbottleservice.task.WebAPIRequest;
import com.app.ezbottleservice.util.GPSTracker;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * The app's Application: the app-wide state that the screens share, the stored user and flags, and
 * the helpers every screen calls statically.
 */
public class ApplicationClass extends Application {
	private static final String TAG = "ApplicationClass";
	private static final String PREFERENCES = "ezbottleservice";
	private static final String USER_KEY = "USERPOJO";
	private static final String STATE_KEY = "STATE";

	/** "3" after an e-mail sign-in, "1" after a Facebook one. */
	public static String LOGIN_FB_SIGNUP_TYPE = "";
	public static boolean HIDE_MENU_SCREEN_ITS_FROM_INVITE = false;
	public static boolean SHARE_PHOTO_DONE = false;
	/** The last push message: "" until one arrives. */
	public static String APP_NOTIFICATION = "";
	/** Where the service keeps the uploaded user photos; UploadImage answers the file name. */
	public static String IMAGE_URL = "http://service.example/NewVersion/2.7/webservice/uploads/";
	public static double current_latitude, current_longitude;

	private static SharedPreferences preferences(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/** The signed-in user, or null when nobody is signed in. */
	public static UserPojo getPreferenceUserPOJO(Context context) {
		String json = preferences(context).getString(USER_KEY, null);
		return json == null ? null : new Gson().fromJson(json, UserPojo.class);
	}

	/** Stores the signed-in user; null signs out. */
	public static void savePreferenceUSERPOJO(UserPojo user, Context context) {
		SharedPreferences.Editor editor = preferences(context).edit();
		if (user == null)
			editor.remove(USER_KEY);
		else
			editor.putString(USER_KEY, new Gson().toJson(user));
		editor.commit();
	}

	public static boolean getPreferenceBoolean(String key, Activity activity) {
		return preferences(activity).getBoolean(key, false);
	}

	public static void savePreferenceBoolean(String key, boolean value, Context context) {
		preferences(context).edit().putBoolean(key, value).commit();
	}

	/** Reads the device's position into current_latitude and current_longitude. */
	public static void getState(Activity activity) {
		GPSTracker gps = new GPSTracker(activity);
		if (gps.canGetLocation()) {
			current_latitude = gps.latitude;
			current_longitude = gps.longitude;
		}
	}

	/** Remembers the state the user chose ("null" for the current location). */
	public static void setState(String state, Activity activity) {
		preferences(activity).edit().putString(STATE_KEY, state).commit();
	}

	public static ImageLoader getImageLoader(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited())
			imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		return imageLoader;
	}

	public static DisplayImageOptions getOption() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	/** Shows the given drawable while loading, for an empty URL and when loading fails. */
	public static DisplayImageOptions getOption(int stubImage) {
		return new DisplayImageOptions.Builder().showImageOnLoading(stubImage).showImageForEmptyUri(stubImage)
				.showImageOnFail(stubImage).cacheInMemory(true).cacheOnDisk(true).build();
	}

	public static DisplayImageOptions getDisplayOptions(Context context, int stubImage) {
		return getOption(stubImage);
	}

	/** POSTs body to url and hands the reply, parsed, to callBack: null when it failed. */
	public static void getJsonWithHTTPPost(Activity activity, final int requestId, final ServiceCallBack callBack,
			final String url, final JSONObject body) {
		new JsonTask(requestId, callBack).execute(url, body.toString());
	}

	/** GETs url and hands the reply, parsed, to callBack: null when it failed. */
	public static void getJsonWithHTTPGET(Activity activity, final int requestId, final ServiceCallBack callBack,
			final String url) {
		new JsonTask(requestId, callBack).execute(url);
	}

	private static class JsonTask extends AsyncTask<String, Void, JSONObject> {
		private final int requestId;
		private final ServiceCallBack callBack;

		JsonTask(int requestId, ServiceCallBack callBack) {
			this.requestId = requestId;
			this.callBack = callBack;
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			try {
				String result = params.length > 1 ? WebAPIRequest.performPostwithjson(params[0], new JSONObject(params[1]))
						: new WebAPIRequest().performGet(params[0]);
				return new JSONObject(result);
			} catch (Exception e) {
				Log.e(TAG, "request " + params[0] + " failed: " + e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			callBack.serviceCallback(requestId, result);
		}
	}

	public static void alertWithOK(Activity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/** Offers to text, call or e-mail the company. */
	public static void contacthostDialogcall(final Activity activity) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_share_code);
		final String phone = activity.getString(R.string.company_phone);
		((TextView) dialog.findViewById(R.id.txt_share_facebook)).setText(" Select ");
		contactOption(dialog, R.id.txt_share_twitter, " Text ", new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
		contactOption(dialog, R.id.txt_share_email, " Call ", new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
		contactOption(dialog, R.id.txt_share_msg, " Email ", new Intent(Intent.ACTION_SENDTO,
				Uri.parse("mailto:" + activity.getString(R.string.company_email))));
		dialog.findViewById(R.id.txt_cancel_sharecodedialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private static void contactOption(final Dialog dialog, int id, String label, final Intent intent) {
		TextView option = (TextView) dialog.findViewById(id);
		option.setText(label);
		option.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				try {
					v.getContext().startActivity(intent);
				} catch (Exception e) {
					Log.e(TAG, "no app for " + intent + ": " + e);
				}
			}
		});
	}

	/** Enables or disables every view inside the group; a null group is left alone. */
	public static void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
		if (viewGroup == null)
			return;
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View view = viewGroup.getChildAt(i);
			view.setEnabled(enabled);
			if (view instanceof ViewGroup)
				enableDisableViewGroup((ViewGroup) view, enabled);
		}
	}

	public static void setVibrate(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null)
			vibrator.vibrate(100);
	}

	public static boolean isEmailValid(CharSequence email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/** The number in the text, or 0 when there is none. */
	public static float stringToFloat(String value) {
		try {
			return Float.parseFloat(value);
		} catch (Exception e) {
			return 0;
		}
	}

	public static void copyFile(String source, String destination) {
		try {
			InputStream in = new FileInputStream(source);
			try {
				new java.io.File(destination).getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(destination);
				try {
					byte[] buffer = new byte[8192];
					int read;
					while ((read = in.read(buffer)) > 0)
						out.write(buffer, 0, read);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "copyFile " + source + " failed: " + e);
		}
	}

	/** A value that differs from call to call, for file names. */
	public static String getUniqueTimeStep() {
		return String.valueOf(System.currentTimeMillis());
	}
}
