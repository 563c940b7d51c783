package com.app.ezbottleservice;

import static com.app.ezbottleservice.AppHost.call;
import static com.app.ezbottleservice.AppHost.launch;
import static com.app.ezbottleservice.AppHost.server;
import static com.app.ezbottleservice.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.ezbottleservice.fragment.booking.BookingFragment;
import com.app.ezbottleservice.pojo.BookingNewPojo;
import com.app.ezbottleservice.util.ConstUtil;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** Push messages: sent through the service, delivered by the GCM client, shown and passed to the screens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private UserPojo user;
    private ActivityController<SplashScreen> splash;

    /** A user launches the app, which registers the device with the service. */
    @Before
    public void setUp() throws Exception {
        AppHost.start();
        user = AppHost.signedInUser("ann@example.com");
        splash = Robolectric.buildActivity(SplashScreen.class).setup();
        AppHost.idle();
        StartTest.runStartedServices();
        assertEquals(1, server.calls("RegisterForAPNSAndroid"));
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** Waits for the GCM client to hand a message to the app, and lets the app's service take it. */
    private static void deliver() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
            }
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
        AppHost.idle();
    }

    @Test
    public void aMessageSentWhileTheMainScreenIsOpenIsShownAndKept() throws Exception {
        // The splash hands over to the main screen and, finished, is destroyed.
        AppHost.idleFor(2000);
        AppHost.next(splash.get(), MainFragmentActivity.class);
        splash.pause().stop().destroy();
        call("SendPush", new JSONObject().put("userID", user.getUserID()).put("message", "Your table is ready"));
        deliver();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your table is ready", shadowOf(shown).getContentText());
        assertEquals("Your table is ready", ApplicationClass.APP_NOTIFICATION);
    }

    /**
     * The status light of the check-in screen of deal as it resumes. Nothing in the app opens that
     * screen (see README); this opens it as BookingFragment.addCheckinFragment does.
     */
    private static int checkInLight(BookingFragment booking, BookingNewPojo deal) {
        booking.addCheckinFragment(deal);
        AppHost.idle();
        ImageView light = (ImageView) AppHost.top(booking, R.id.contentmbooking).getView().findViewById(R.id.imgbtn_red_notifi);
        int shown = shadowOf(light.getDrawable()).getCreatedFromResId();
        booking.popFragment();
        AppHost.idle();
        return shown;
    }

    @Test
    public void theVenuesAnswerTurnsTheCheckInLightGreen() throws Exception {
        String id = call("PurchaseDeal", new JSONObject().put("UserID", user.getUserID())
                .put("DealID", "1012@" + ConstUtil.getMyDate(System.currentTimeMillis())).put("TransactionID", "T1"))
                .getAsJsonArray("Deal").get(0).getAsJsonObject().get("ID").getAsString();
        MainFragmentActivity main = launch(MainFragmentActivity.class);
        BookingFragment booking = (BookingFragment) AppHost.tab(main, 1);
        ListView upcoming = (ListView) booking.getView().findViewById(R.id.listview_upcoming);
        int row = AppHost.waitForRow(upcoming, "Club Nova");
        BookingNewPojo deal = (BookingNewPojo) upcoming.getAdapter().getItem(row);
        assertEquals(R.drawable.anim_act_red, checkInLight(booking, deal));

        call("AnswerBooking", new JSONObject().put("PurchaseID", id).put("Answer", "1"));
        deliver();
        assertEquals(R.drawable.anim_act_green, checkInLight(booking, deal));
        assertEquals(" deal done Congratulations! Your reservation has been booked successfully", ShadowToast.getTextOfLatestToast());
        // The splash screen, still open, woke the device with its receiver and let it sleep again.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
