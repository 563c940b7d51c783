package com.app.ezbottleservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.app.ezbottleservice.task.WebAPIRequest;

import stubs.server.WebServiceStandIn;

/**
 * The host around the app under test: the web service stand-in on this machine, the device's
 * package signature, and the steps a user takes from screen to screen.
 */
public final class AppHost {
    public static WebServiceStandIn server;

    private AppHost() {
    }

    /** A fresh web service stand-in, which the app is pointed at, and a signed package. */
    public static void start() throws Exception {
        if (server != null)
            server.stop();
        server = WebServiceStandIn.start(0);
        // A fresh process: the app-wide state starts over.
        ApplicationClass.LOGIN_FB_SIGNUP_TYPE = "";
        ApplicationClass.HIDE_MENU_SCREEN_ITS_FROM_INVITE = false;
        ApplicationClass.APP_NOTIFICATION = "";
        ApplicationClass.SHARE_PHOTO_DONE = false;
        // The GCM stand-in's poller of an earlier app stops; this app's registration starts its own.
        java.lang.reflect.Field poller = com.google.android.gcm.GCMRegistrar.class.getDeclaredField("poller");
        poller.setAccessible(true);
        Thread running = (Thread) poller.get(null);
        if (running != null)
            running.interrupt();
        poller.set(null, null);
        com.app.ezbottleservice.util.AppUtil.INVITECODESCREEN = 0;
        com.app.ezbottleservice.util.AppUtil.TAB1_NAME = "Reserve Tonight";
        com.app.ezbottleservice.util.AppUtil.TAB2_NAME = "Booking";
        com.app.ezbottleservice.util.AppUtil.TAB3_NAME = "Rewards";
        com.app.ezbottleservice.util.AppUtil.TAB4_NAME = "Contact Us";
        com.app.ezbottleservice.util.AppUtil.TAB5_NAME = "Options";
        System.setProperty(WebAPIRequest.SERVER_PROPERTY, server.url());
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.signatures = new Signature[] { new Signature("0102030405") };
    }

    /** Stops the stand-in; requests still on their way find it closed (not the real hosts). */
    public static void stop() {
        server.stop();
        server = null;
    }

    /** Calls the stand-in as the app does: action with body; the reply. */
    public static JsonObject call(String action, JSONObject body) {
        String reply = WebAPIRequest.performPostwithjson(
                "http://service.example/NewVersion/2.7/webservice/list.php?action=" + action, body);
        return JsonParser.parseString(reply).getAsJsonObject();
    }

    /** Signs up a user through the stand-in and stores it as the signed-in user. */
    public static UserPojo signedInUser(String email) throws Exception {
        JSONObject body = new JSONObject().put("firstname", "Ann").put("lastname", "Lee").put("bdate", "1-1-1990 ")
                .put("email", email).put("password", "secret1").put("contactNo", "5550101").put("loginType", 3);
        UserPojo user = new Gson().fromJson(call("CreateUser", body).toString(), UserPojo.class);
        ApplicationClass.savePreferenceUSERPOJO(user, RuntimeEnvironment.getApplication());
        ApplicationClass.savePreferenceBoolean("TUTORIAL", true, RuntimeEnvironment.getApplication());
        return user;
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Opens the screen that from has started, which must be of type. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        if (!intent.getComponent().getClassName().equals(type.getName()))
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        return launch(type, intent);
    }

    /** Chooses tab index (0 to 4) of the main screen, as a tap on it does; its root screen. */
    public static android.support.v4.app.Fragment tab(MainFragmentActivity main, int index) {
        android.widget.TabHost tabs = (android.widget.TabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(index);
        idle();
        return main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
    }

    /** The screen on top of the stack that root keeps in its container. */
    public static android.support.v4.app.Fragment top(android.support.v4.app.Fragment root, int container) {
        return root.getChildFragmentManager().findFragmentById(container);
    }

    /** Waits until the screen on top of the container that root keeps is of type; that screen. */
    public static <T extends android.support.v4.app.Fragment> T screen(final android.support.v4.app.Fragment root,
            final int container, final Class<T> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return type.isInstance(top(root, container));
            }
        });
        return type.cast(top(root, container));
    }

    /** The row that list shows for its item position, built by the list's own adapter. */
    public static View row(android.widget.ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The position of the first row of list whose texts contain text; -1 when none does. */
    public static int rowWith(android.widget.ListView list, String text) {
        if (list.getAdapter() == null)
            return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (texts(row(list, i)).contains(text))
                return i;
        return -1;
    }

    /** Waits until list shows a row with text; that row's position. */
    public static int waitForRow(final android.widget.ListView list, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowWith(list, text) >= 0;
            }
        });
        return rowWith(list, text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View root, int id) {
        shown(root, id).performClick();
        idle();
    }

    public static void type(View root, int id, String text) {
        ((TextView) shown(root, id)).setText(text);
    }

    /** The view id under root; fails unless it and every view that holds it are visible, as a user must see it. */
    private static View shown(View root, int id) {
        View view = root.findViewById(id);
        for (View in = view; in != null; in = in.getParent() instanceof View ? (View) in.getParent() : null)
            assertEquals("not shown: " + view.getResources().getResourceEntryName(id), View.VISIBLE, in.getVisibility());
        return view;
    }

    /** The message of the dialog on show, or null. */
    public static String alertMessage() {
        android.app.AlertDialog alert = alert();
        return alert == null ? null : String.valueOf(shadowOf(alert).getMessage());
    }

    /** The last alert shown that is still on show (progress dialogs aside), or null. */
    private static android.app.AlertDialog alert() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof android.app.AlertDialog && !(shown.get(i) instanceof android.app.ProgressDialog)
                    && shown.get(i).isShowing())
                return (android.app.AlertDialog) shown.get(i);
        return null;
    }

    /** Presses the button of the alert on show (DialogInterface.BUTTON_POSITIVE, ...). */
    public static void pressAlert(int which) {
        alert().getButton(which).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets the main thread run until condition holds, as the app's requests complete. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting");
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Waits until the service has run action count times and the app has taken its answers: no
     * progress dialog is on show.
     */
    public static void waitForAnswer(final String action, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                if (server.calls(action) < count)
                    return false;
                for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                    if (shown instanceof android.app.ProgressDialog && shown.isShowing())
                        return false;
                return true;
            }
        });
    }

    /** The texts that the views under root show, one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        else if (view.getContentDescription() != null)
            out.append('[').append(view.getContentDescription()).append("]\n");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
