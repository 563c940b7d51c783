/*
 * Stand-in for Google's GCM client library (gcm.jar, com.google.android.gcm), which no registry
 * serves and whose push service is gone. Only the members the app calls, doing the same work:
 * the registration id is kept in the app's preferences, and a registration is handed to the
 * app's GCMIntentService through GCMBroadcastReceiver as a REGISTRATION intent.
 *
 * Google's push server is replaced by the web service stand-in (stubs/server): when the system
 * property gcm.server (or ezbottleservice.server) names it, a poller asks it for the messages
 * sent to this device and hands each one on as a RECEIVE intent.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GCMRegistrar {
    private static final String TAG = "GCMRegistrar";
    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String REGISTRATION_ID = "regId";
    private static final String ON_SERVER = "onServer";
    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";
    private static Thread poller;

    private GCMRegistrar() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Any device runs the stand-in. */
    public static void checkDevice(Context context) {
    }

    /** The manifest must declare GCMBroadcastReceiver; throws when it does not. */
    public static void checkManifest(Context context) {
        Intent intent = new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName());
        if (context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty())
            throw new IllegalStateException("No receiver for " + ACTION_REGISTRATION + " in the manifest");
    }

    public static String getRegistrationId(Context context) {
        String id = preferences(context).getString(REGISTRATION_ID, "");
        if (id.length() > 0)
            startPolling(context, id);
        return id;
    }

    /** Registers this device: a new registration id reaches the app's GCMIntentService. */
    public static void register(Context context, String... senderIds) {
        String id = "APA91-" + UUID.randomUUID();
        preferences(context).edit().putString(REGISTRATION_ID, id).putBoolean(ON_SERVER, false).commit();
        context.sendBroadcast(new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName())
                .putExtra(EXTRA_REGISTRATION_ID, id));
        startPolling(context, id);
    }

    public static boolean isRegisteredOnServer(Context context) {
        return preferences(context).getBoolean(ON_SERVER, false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        preferences(context).edit().putBoolean(ON_SERVER, flag).commit();
    }

    /**
     * Lets go of context, as Google's library does when the screen that used it is destroyed. The
     * poller hands messages on through the application context, so they keep reaching the app.
     */
    public static void onDestroy(Context context) {
    }

    private static String pushServer() {
        String server = System.getProperty("gcm.server");
        return server != null ? server : System.getProperty("ezbottleservice.server");
    }

    private static synchronized void startPolling(Context context, final String id) {
        final String server = pushServer();
        if (server == null || poller != null)
            return;
        final Context app = context.getApplicationContext();
        poller = new Thread("gcm-poller") {
            @Override
            public void run() {
                while (!isInterrupted()) {
                    try {
                        for (String message : fetch(server, id))
                            app.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(app.getPackageName())
                                    .putExtra("message", message));
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        Log.w(TAG, "push server not reached: " + e);
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException ie) {
                            return;
                        }
                    }
                }
            }
        };
        poller.setDaemon(true);
        poller.start();
    }

    /** The messages the push server holds for this registration id; it forgets them. */
    private static String[] fetch(String server, String id) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server
                + "/gcm/receive?registration_id=" + URLEncoder.encode(id, "UTF-8")).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0)
                bytes.write(buffer, 0, read);
            JSONArray messages = new JSONObject(bytes.toString("UTF-8")).getJSONArray("messages");
            String[] result = new String[messages.length()];
            for (int i = 0; i < result.length; i++)
                result[i] = messages.getString(i);
            return result;
        } finally {
            connection.disconnect();
        }
    }
}
