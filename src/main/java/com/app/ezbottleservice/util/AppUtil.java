/*
 * Static helpers shared across screens: module type codes and tab labels, a font loader, date
 * string conversions, a network presence check and action-bar Up setup. Each date helper builds
 * new SimpleDateFormat instances, so no formatter is shared between calls. These helpers use the
 * device's default locale and time zone. Most failures are logged and swallowed, so callers get
 * null, an empty string or a null Date instead of an exception. MODULE is a single static label
 * that some methods reassign and all of them read in their log lines.
 */
package com.app.ezbottleservice.util;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtil {
    /**
     * Distinct integer codes 1 to 6 for the app's module types.
     */
    public static final int PHOTOGRAPHY_TYPE = 1;
    public static final int EVENT_TYPE = 2;
    public static final int DINING_TYPE = 3;
    public static final int BOTTLE_SERVICE_TYPE = 4;
    public static final int EVENT_TYPE_PLANNING = 5;
    public static final int VIP_BARCODE = 6;


    private static String TAG = AppUtil.class.getSimpleName();
    /**
     * Only the String overload of getCreatedDateToConvertDateFormat and
     * getReservationDateToConvertDateFormat reassign this. The other helpers log whatever value
     * was last assigned, which starts as the empty string.
     */
    private static String MODULE = "";

    public static int INVITECODESCREEN = 0;
    /**
     * These labels are mutable public statics, so any code can rename the tabs at runtime.
     */
    public static String TAB1_NAME = "Reserve Tonight";
    public static String TAB2_NAME = "Booking";
    public static String TAB3_NAME = "Rewards";
    public static String TAB4_NAME = "Contact Us";
    public static String TAB5_NAME = "Options";


    /**
     * Loads the bundled TTF asset on every call. If creating the typeface throws, the exception is
     * printed and null is returned.
     */
    public static Typeface getFontStyleApply(Context mcontext) {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(mcontext.getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeface;
    }

    /**
     * Converts the long through ConstUtil.getDateFormat into a Date, then prints it with the full
     * weekday and month names. Any exception yields null rather than a string.
     */
    public static String getVenueScreenShowDate(long ml) {
        String DateToStr = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
            Date getfinalDate = ConstUtil.getDateFormat(ml);
            DateToStr = format.format(getfinalDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DateToStr;
    }

    /**
     * Works like getVenueScreenShowDate but leaves out the weekday, and returns null on any
     * exception. The String overload below returns an empty string on failure instead.
     */
    public static String getCreatedDateToConvertDateFormat(long ml) {
        String DateToStr = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy");
            Date getfinalDate = ConstUtil.getDateFormat(ml);
            DateToStr = format.format(getfinalDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DateToStr;
    }

    /**
     * Reads a yyyy-MM-dd HH:mm:ss timestamp and prints only the date, with full weekday and
     * abbreviated month; the time is dropped. Any failure, including a null datestr, returns the
     * empty string because every Exception is caught.
     */
    public static String getCreatedDateToConvertDateFormat(String datestr) {
        MODULE = "getCreatedDateToConvertDateFormat";
        Log.e(TAG, MODULE + " datestr :" + datestr);
        String DateToStr = "";
        SimpleDateFormat formatter;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date myDate = formatter.parse(datestr);
            DateToStr = new SimpleDateFormat("EEEE, MMM dd, yyyy").format(myDate);
        } catch (Exception e1) {
            e1.printStackTrace();
            Log.e(TAG, MODULE + " error :" + e1.toString());
        }
        return DateToStr;
    }


    public static String getReservationDateToConvertDateFormat(String datestr) {
        MODULE = "getReservationDateToConvertDateFormat";
        Log.e(TAG, MODULE + " datestr :" + datestr);
        String DateToStr = "";
        SimpleDateFormat formatter;
        try {
            // Parses and formats with the same pattern, so valid input comes back in that
            // canonical form. Lenient parsing also rolls out-of-range fields, such as day 32, into
            // the following month. Unparseable input yields the empty string.
            formatter = new SimpleDateFormat("EEEE, MMM dd, yyyy");
            Date myDate = formatter.parse(datestr);
            DateToStr = formatter.format(myDate);
        } catch (Exception e1) {
            e1.printStackTrace();
            Log.e(TAG, MODULE + " error :" + e1.toString());
        }
        return DateToStr;
    }


    public static boolean isNetworkConnected(Context mcontext) {
        ConnectivityManager cm = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result depends only on whether the system reports an active network: false when
        // getActiveNetworkInfo returns null, true otherwise.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            return false;
        }
        return true;
    }

    /**
     * Takes a yyyy-MM-dd string. Returns an empty string on a ParseException.
     */
    public static String getConvertDateToPastDetail(String datestr) {
        // DateFormat.parse reads from the start of the string and ignores trailing text, so a
        // longer yyyy-MM-dd HH:mm:ss value is also accepted. Only ParseException is caught, so a
        // null datestr propagates as an exception.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date myDate;
        String finalDate = "";
        try {
            myDate = dateFormat.parse(datestr);
            SimpleDateFormat timeFormat = new SimpleDateFormat("EEE, dd MMM yyyy");
            finalDate = timeFormat.format(myDate);
            Log.i(TAG, MODULE + " finaldate " + finalDate);
            System.out.println(" finalDate >" + finalDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, MODULE + " error: " + e.toString());
        }
        return finalDate;
    }

    /**
     * Normalizes a date string to yyyy-MM-dd, with code choosing the input pattern. Codes 1 and 3
     * both read yyyy-MM-dd, and code 2 reads full month name, day, year and 12-hour time with
     * AM/PM. Code 4 reads yyyy-MM-dd HH:mm:ss. A ParseException yields the empty string.
     */
    public static String getConvertmyDateFormatBooking(String datestr, int code) {
        Date myDate = null;
        String finalDate = "";

        try {
            if (code == 1) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                myDate = dateFormat.parse(datestr);
            } else if (code == 2) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd,yyyy   hh:mm aa");
                myDate = dateFormat.parse(datestr);
            } else if (code == 3) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                myDate = dateFormat.parse(datestr);
            } else if (code == 4) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                myDate = dateFormat.parse(datestr);
            }
            // Any time of day parsed above is dropped here; only year, month and day remain.
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
            finalDate = timeFormat.format(myDate);
            Log.i(TAG, MODULE + " finaldate " + finalDate);
            System.out.println(" finalDate >" + finalDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, MODULE + " error: " + e.toString());
        }
        return finalDate;
    }

    /**
     * Accepts the same code-selected input patterns as getConvertmyDateFormatBooking. It prints
     * full weekday, abbreviated month, day and year, the same shape the String overload of
     * getCreatedDateToConvertDateFormat produces.
     */
    public static String getConvertDateToNewFormatBooking(String datestr, int code) {
        Date myDate = null;
        String finalDate = "";

        try {
            if (code == 1) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                myDate = dateFormat.parse(datestr);
            } else if (code == 2) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd,yyyy   hh:mm aa");
                myDate = dateFormat.parse(datestr);
            } else if (code == 3) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                myDate = dateFormat.parse(datestr);
            } else if (code == 4) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                myDate = dateFormat.parse(datestr);
            }
            SimpleDateFormat timeFormat = new SimpleDateFormat("EEEE, MMM dd, yyyy");
            finalDate = timeFormat.format(myDate);
            Log.i(TAG, MODULE + " finaldate " + finalDate);
            System.out.println(" finalDate >" + finalDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, MODULE + " error: " + e.toString());
        }
        return finalDate;
    }

    /**
     * Returns the parsed Date itself for the same four codes, keeping the time of day for codes 2
     * and 4. The result stays null when code is not 1 to 4 or when parsing fails.
     */
    public static Date getDateFromString(String datestr, int code) {
        Date myDate = null;

        try {
            if (code == 1) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                myDate = dateFormat.parse(datestr);
            } else if (code == 2) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd,yyyy   hh:mm aa");
                myDate = dateFormat.parse(datestr);
            } else if (code == 3) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                myDate = dateFormat.parse(datestr);
            } else if (code == 4) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                myDate = dateFormat.parse(datestr);
            }

            Log.i(TAG, MODULE + " Date " + myDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, MODULE + " error: " + e.toString());
        }
        return myDate;
    }

    /**
     * getSupportActionBar() returns null when the activity has no action bar, so call this only
     * after the activity has one.
     */
    public static void setHomeBack(AppCompatActivity act) {
        act.getSupportActionBar().setHomeButtonEnabled(true);
        act.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
}
