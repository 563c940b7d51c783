package com.app.ezbottleservice.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Constants and the date, dialog and preference helpers that the screens share. The service writes
 * its dates as yyyy-MM-dd.
 */
public class ConstUtil {
	private static final String TAG = ConstUtil.class.getSimpleName();
	private static final String SERVICE_DATE = "yyyy-MM-dd";

	/** Request code of the share screens. */
	public static int SHARE = 101;
	/** The tab on show, 1 to 5. */
	public static int TAB_NUMBER = 1;
	/** The push registration id of this device, "" until registered. */
	public static String DEVICE_TOKEN_ID = "";

	private static Date parse(String pattern, String value) {
		try {
			return new SimpleDateFormat(pattern).parse(value);
		} catch (Exception e) {
			Log.e(TAG, "cannot read " + value + " as " + pattern);
			return null;
		}
	}

	private static String reformat(String value, String from, String to) {
		Date date = parse(from, value);
		return date == null ? "" : new SimpleDateFormat(to).format(date);
	}

	/** The day of the time given, at midnight. */
	public static Date getDateFormat(long millis) {
		return getdateToDateformat(new Date(millis));
	}

	/** The day of the date given, at midnight. */
	public static Date getdateToDateformat(Date date) {
		return getDealDateConvertdateformat(getConvertDateToString(date));
	}

	/** A service date (yyyy-MM-dd) as a Date; null when it is not one. */
	public static Date getDealDateConvertdateformat(String dealDate) {
		return parse(SERVICE_DATE, dealDate);
	}

	/** A Date as the service writes it. */
	public static String getConvertDateToString(Date date) {
		return new SimpleDateFormat(SERVICE_DATE).format(date);
	}

	/** A time as the service writes its dates. */
	public static String getMyDate(long millis) {
		return getConvertDateToString(new Date(millis));
	}

	/** A service date as shown on the screens, e.g. "Friday, March 07, 2025". */
	public static String getConvertStringToDate(String dealDate) {
		return reformat(dealDate, SERVICE_DATE, "EEEE, MMMM dd, yyyy");
	}

	/** A service date as shown in the bar-card search header, e.g. "March 07, 2025". */
	public static String getConvertStringToShowDate(String dealDate) {
		return reformat(dealDate, SERVICE_DATE, "MMMM dd, yyyy");
	}

	/**
	 * The date and time the reservation forms write ("March 07,2025   09:30 PM") as shown on the
	 * confirm screens ("Friday, Mar 07, 2025 09:30 PM").
	 */
	public static String getConvertStringToDateForPhotography(String formDate) {
		return reformat(formDate, "MMMM dd,yyyy   hh:mm aa", "EEEE, MMM dd, yyyy hh:mm aa");
	}

	public static Date getSelectandCurrentFormat(long millis) {
		return getDateFormat(millis);
	}

	public static String getSelectandCurrentStringFormat(long millis) {
		return getMyDate(millis);
	}

	public static Date getStringToConvertDateFormat(String date) {
		return getDealDateConvertdateformat(date);
	}

	/** The last day of the calendar's month, as the service writes dates. */
	public static String getLastDateOfMonth(Calendar calendar) {
		Calendar last = (Calendar) calendar.clone();
		last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
		return getConvertDateToString(last.getTime());
	}

	/** The first day of the calendar's month, as the service writes dates. */
	public static String getFirstDateOfMonth(Calendar calendar) {
		Calendar first = (Calendar) calendar.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		return getConvertDateToString(first.getTime());
	}

	public static void showAlertDialogBox(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	public static void alertdialogWithOK(Context context, String title, String message) {
		showAlertDialogBox(context, title, message);
	}

	/** Writes the picture to a JPEG file to share and answers its path; "" when that fails. */
	public static String BitMapToString(Bitmap bitmap) {
		try {
			File file = new File(Environment.getExternalStorageDirectory() + "/.Vanue/Share/share"
					+ System.currentTimeMillis() + ".jpg");
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			Log.e(TAG, "cannot write the picture: " + e);
			return "";
		}
	}

	public static String decodeURLString(String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	/** The string stored under key in the preferences file named; defaultValue when absent. */
	public static String getStringFromPreferences(Activity activity, Object defaultValue, String key, String preferenceName) {
		return activity.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getString(key,
				(String) defaultValue);
	}
}
