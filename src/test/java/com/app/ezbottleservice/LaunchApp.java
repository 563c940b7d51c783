package com.app.ezbottleservice;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): starts the app from its launcher in
 * Robolectric, as a new user, against the web service stand-in, and prints what the screen it
 * lands on shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppHost.start();
        try {
            SplashScreen splash = AppHost.launch(SplashScreen.class);
            AppHost.idleFor(2000);
            Activity screen = AppHost.next(splash, TutorialActivity.class);
            System.out.println("\n=== " + screen.getClass().getSimpleName() + " (web service stand-in at "
                    + AppHost.server.url() + ") ===\n" + AppHost.texts(screen.getWindow().getDecorView()));
        } finally {
            AppHost.stop();
        }
    }
}
