/*
 * Signs in through MainLogin's Facebook button using the Facebook SDK, with the result of the
 * SDK's login activity supplied by the test. One test answers the Graph "me" request through
 * FacebookGraphShadow and checks the sign-up through CreateUser and the opening of the main
 * screen. The other test leaves that request to the real SDK, where it fails, and checks that
 * nothing is sent or stored. setUp starts AppHost and saves the TUTORIAL preference before any
 * screen is launched.
 */
package com.app.ezbottleservice;

import static com.app.ezbottleservice.AppHost.click;
import static com.app.ezbottleservice.AppHost.launch;
import static com.app.ezbottleservice.AppHost.next;
import static com.app.ezbottleservice.AppHost.server;
import static com.app.ezbottleservice.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.facebook.FacebookForTests;
import com.facebook.Session;
import com.facebook.Settings;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Sign-in with Facebook: the app's code, the real SDK, and Facebook's answers given by the test. */
@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        ApplicationClass.savePreferenceBoolean("TUTORIAL", true, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppHost.stop();
        // The active Session is static, so clearing it keeps one test's open session out of the
        // next.
        Session.setActiveSession(null);
    }

    /** Taps the Facebook button and answers Facebook's login screen with a token. */
    private static MainLogin signInWithFacebook() {
        MainLogin login = launch(MainLogin.class);
        click(login.findViewById(android.R.id.content), R.id.img_fb_btn);
        // The SDK starts its login activity for a result; the recorded intent is needed to send
        // that result back.
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.facebook.LoginActivity", shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Answers the login activity with RESULT_OK and an intent carrying token-1; idling lets
        // the SDK open the session.
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, FacebookForTests.signedIn(facebook.intent, "token-1"));
        AppHost.idle();
        assertTrue(Session.getActiveSession().isOpened());
        return login;
    }

    @Test
    // Only com.facebook.Request (and the classes named like it) is instrumented, for the shadow.
    @Config(shadows = FacebookGraphShadow.class, instrumentedPackages = "com.facebook.Request")
    public void aUserThatFacebookHandsOnIsSignedUpAndOpensTheMainScreen() throws Exception {
        // The user that the shadow hands to the app's "me" callback; its name and email become the
        // signed-up user's.
        FacebookGraphShadow.me = new JSONObject().put("id", "1001").put("first_name", "Cara").put("last_name", "Diaz")
                .put("email", "cara@example.com").put("birthday", "04/02/1990");
        final MainLogin login = signInWithFacebook();
        // The main screen is started only after the sign-up answers, so the test waits until the
        // login screen has started something.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        next(login, MainFragmentActivity.class);
        UserPojo user = ApplicationClass.getPreferenceUserPOJO(login);
        assertEquals("Cara", user.getUserName());
        assertEquals("cara@example.com", user.getUserEmail());
        // LOGIN_FB_SIGNUP_TYPE is static and must read "1" after a Facebook sign-up.
        assertEquals("1", ApplicationClass.LOGIN_FB_SIGNUP_TYPE);
        assertTrue(!user.getSocialID().equals(""));
        // Exactly one sign-up request reaches the server.
        assertEquals(1, server.calls("CreateUser"));
    }

    @Test
    public void whenFacebookDoesNotAnswerNothingIsSent() throws Exception {
        MainLogin login = signInWithFacebook();
        // The SDK asks Facebook for "me" on its own threads; here that request fails.
        final ThreadPoolExecutor sdk = (ThreadPoolExecutor) Settings.getExecutor();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the SDK's executor has finished at least one task and has none
                // running, so the "me" request has ended.
                return sdk.getCompletedTaskCount() > 0 && sdk.getActiveCount() == 0;
            }
        });
        // Idles further so that any work posted after the failed request has run before the
        // checks.
        AppHost.idleFor(1000);
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals(0, server.calls("CreateUser"));
        // No user is saved in the preferences when Facebook gives no user.
        assertNull(ApplicationClass.getPreferenceUserPOJO(login));
    }
}
