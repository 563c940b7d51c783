/*
 * Checks MainFragmentActivity's tab host. Tab fragments are found by their titles as tags, and
 * choosing a tab sets the action bar title and ConstUtil.TAB_NUMBER. Back takes off a screen
 * pushed into the Reserve Tonight tab's own container. setUp starts AppHost and signs in before
 * launching, so the main screen opens as a signed-in user.
 */
package com.app.ezbottleservice;

import static com.app.ezbottleservice.AppHost.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TabHost;

import com.app.ezbottleservice.fragment.BottleServiceFragment;
import com.app.ezbottleservice.fragment.ContactUSFragment;
import com.app.ezbottleservice.fragment.HomeFragment;
import com.app.ezbottleservice.fragment.OptionFragment;
import com.app.ezbottleservice.fragment.booking.BookingFragment;
import com.app.ezbottleservice.fragment.rewards.RewardsFragment;
import com.app.ezbottleservice.util.ConstUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen: its five tabs and the stack of screens inside a tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainFragmentActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        AppHost.signedInUser("ann@example.com");
        main = launch(MainFragmentActivity.class);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private Fragment tab(String name) {
        // Each tab's fragment is tagged with the tab's title.
        return main.getSupportFragmentManager().findFragmentByTag(name);
    }

    @Test
    public void eachTabShowsItsRootScreenWithItsTitle() {
        assertTrue(tab("Reserve Tonight") instanceof HomeFragment);
        assertEquals("Reserve Tonight", main.getSupportActionBar().getTitle());
        // Robolectric keeps the tabs in its TabHost shadow: choosing a tab is setCurrentTab.
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        String[] titles = { "Booking", "Rewards", "Contact Us", "Options" };
        Class<?>[] screens = { BookingFragment.class, RewardsFragment.class, ContactUSFragment.class, OptionFragment.class };
        for (int i = 0; i < titles.length; i++) {
            // Index 0 is Reserve Tonight, so titles[i] belongs to tab i + 1.
            tabs.setCurrentTab(i + 1);
            AppHost.idle();
            assertTrue(screens[i].isInstance(tab(titles[i])));
            assertEquals(titles[i], main.getSupportActionBar().getTitle());
            // TAB_NUMBER counts tabs from 1: choosing Booking, at index 1, sets it to 2.
            assertEquals(i + 2, ConstUtil.TAB_NUMBER);
        }
        tabs.setCurrentTab(0);
        // Returning to the first tab restores its title.
        AppHost.idle();
        assertEquals("Reserve Tonight", main.getSupportActionBar().getTitle());
    }

    @Test
    public void backTakesTheScreenPushedInsideATabOffAgain() {
        HomeFragment home = (HomeFragment) tab("Reserve Tonight");
        // Bottle Service pushes its screen into the home tab's child container content_homefrag.
        home.getView().findViewById(R.id.imgBtnBottleService).performClick();
        AppHost.idle();
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.content_homefrag) instanceof BottleServiceFragment);
        main.onBackPressed();
        AppHost.idle();
        // Back pops that screen off and leaves the container empty. The title returns to the tab's
        // own, and the activity is not finishing.
        assertNull(home.getChildFragmentManager().findFragmentById(R.id.content_homefrag));
        assertEquals("Reserve Tonight", main.getSupportActionBar().getTitle());
        assertTrue(!main.isFinishing());
    }
}
