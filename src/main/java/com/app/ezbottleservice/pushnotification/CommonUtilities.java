/*
 * Holds push-registration constants and a helper that turns a text message into an app-wide
 * broadcast. A receiver registered for DISPLAY_MESSAGE_ACTION reads the text back under the
 * EXTRA_MESSAGE key.
 */
package com.app.ezbottleservice.pushnotification;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String SERVER_URL = "http://app-backend.example/NewVersion/2.7/webservice/list.php?action=RegisterForAPNSAndroid";
    static  final String TAG = "CommonUtilities";

    public static final String DISPLAY_MESSAGE_ACTION = "com.app.ezbottleservice.pushnotification.DISPLAY_MESSAGE";

    public static final String EXTRA_MESSAGE = "message";
    /**
     * The call sends the broadcast and returns at once. The message reaches nobody unless a
     * receiver for this action is registered at that moment.
     */
    public static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
