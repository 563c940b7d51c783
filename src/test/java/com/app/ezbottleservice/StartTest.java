/*
 * Checks where SplashScreen sends the app on three kinds of start: a first launch, a later launch
 * with no user, and a launch with a stored user. Each test starts and stops AppHost around itself.
 * runStartedServices is shared with PushTest; it handles the GCM service intents the app has
 * queued so that device registration reaches the service.
 */
package com.app.ezbottleservice;

import static com.app.ezbottleservice.AppHost.idleFor;
import static com.app.ezbottleservice.AppHost.launch;
import static com.app.ezbottleservice.AppHost.next;
import static com.app.ezbottleservice.AppHost.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: SplashScreen routes a new user, a returning one and a signed-in one. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** Runs the push services that the app has started, as the device would. */
    static void runStartedServices() {
        Intent intent;
        // Takes queued service intents until none are left, handling each one in a new
        // GCMIntentService, so registration and any results it causes all run before the next
        // step.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
    }

    @Test
    public void firstLaunchShowsTheTutorialThenTheSignInScreen() {
        SplashScreen splash = launch(SplashScreen.class);
        // Advances time two seconds, after which the splash has moved on to the next screen.
        idleFor(2000);
        TutorialActivity tutorial = next(splash, TutorialActivity.class);
        tutorial.findViewById(R.id.btn_tutorial_start).performClick();
        next(tutorial, MainLogin.class);
        // Pressing Start on the tutorial stores TUTORIAL, so later launches skip the tutorial.
        assertTrue(ApplicationClass.getPreferenceBoolean("TUTORIAL", tutorial));
    }

    @Test
    public void laterLaunchWithoutAUserOpensTheSignInScreen() {
        // Setting TUTORIAL directly stands for a device that has already seen the tutorial.
        ApplicationClass.savePreferenceBoolean("TUTORIAL", true, RuntimeEnvironment.getApplication());
        SplashScreen splash = launch(SplashScreen.class);
        idleFor(2000);
        next(splash, MainLogin.class);
    }

    @Test
    public void launchWithAStoredUserRegistersTheDeviceAndOpensTheMainScreen() throws Exception {
        UserPojo user = AppHost.signedInUser("ann@example.com");
        SplashScreen splash = launch(SplashScreen.class);
        runStartedServices();
        String token = GCMRegistrar.getRegistrationId(splash);
        // The token the client registered is the one the service holds for this user, and the
        // client marks itself as registered on the server.
        assertEquals(token, server.deviceTokenOf(user.getUserID()));
        assertTrue(GCMRegistrar.isRegisteredOnServer(splash));
        idleFor(2000);
        next(splash, MainFragmentActivity.class);
        assertEquals("3", ApplicationClass.LOGIN_FB_SIGNUP_TYPE);
    }

    @Test
    public void aDeviceRegisteredEarlierIsNotSentAgain() throws Exception {
        AppHost.signedInUser("ann@example.com");
        launch(SplashScreen.class);
        runStartedServices();
        // The second launch finds the device already registered, so the service is still called
        // only once.
        launch(SplashScreen.class);
        runStartedServices();
        idleFor(500);
        assertEquals(1, server.calls("RegisterForAPNSAndroid"));
    }
}
