package com.app.ezbottleservice;

import static com.app.ezbottleservice.AppHost.click;
import static com.app.ezbottleservice.AppHost.launch;
import static com.app.ezbottleservice.AppHost.row;
import static com.app.ezbottleservice.AppHost.tab;
import static com.app.ezbottleservice.AppHost.text;
import static com.app.ezbottleservice.AppHost.top;
import static com.app.ezbottleservice.AppHost.type;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.app.ezbottleservice.fragment.HomeFragment;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.billing.PaidForTests;

/** Tests that start on the Reserve Tonight tab of a signed-in user, against a fresh stand-in. */
public abstract class HomeTabTest {
    protected MainFragmentActivity main;
    protected HomeFragment home;
    protected UserPojo user;

    @Before
    public void openHomeTab() throws Exception {
        AppHost.start();
        user = AppHost.signedInUser("ann@example.com");
        main = launch(MainFragmentActivity.class);
        home = (HomeFragment) tab(main, 0);
    }

    @After
    public void tearDown() {
        PaidForTests.set(false);
        AppHost.stop();
    }

    /** A main screen of the test's own on the Reserve Tonight tab, which the test can close as the system does. */
    protected ActivityController<MainFragmentActivity> ownMainScreen() {
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        main = controller.get();
        home = (HomeFragment) tab(main, 0);
        return controller;
    }

    /** Once action has answered and only the latest dialog is up, closes the main screen as the system does; that dialog. */
    protected Dialog closeWhenAnswered(ActivityController<MainFragmentActivity> controller, final String action) throws Exception {
        final Dialog loading = ShadowDialog.getLatestDialog();
        AppHost.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog shown : ShadowDialog.getShownDialogs())
                    if (shown != loading && shown.isShowing())
                        return false;
                return AppHost.server.calls(action) == 1;
            }
        });
        controller.pause().stop().destroy();
        return loading;
    }

    /** The screen on top of the Reserve Tonight tab, once it is of type. */
    protected <T extends Fragment> T screen(Class<T> type) throws Exception {
        return AppHost.screen(home, R.id.content_homefrag, type);
    }

    /** Home → Invite Code → Bottle Service, code typed in the dialog and submitted. */
    protected void redeem(String code) throws Exception {
        click(home.getView(), R.id.imgBtnInvite);
        click(top(home, R.id.content_homefrag).getView(), R.id.txtBtn_BottleService);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        type(dialog.findViewById(android.R.id.content), R.id.editText, code);
        click(dialog.findViewById(android.R.id.content), R.id.submit);
    }

    /** Each row of a venue or bar-card list: its title, then its status where it has one. */
    protected static java.util.List<String> names(android.widget.ListView list) {
        java.util.List<String> names = new java.util.ArrayList<String>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            names.add((text(row(list, i), R.id.txt_title_clubs) + " " + text(row(list, i), R.id.txt_venuestatus)).trim());
        return names;
    }
}
