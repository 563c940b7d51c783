/*
 * Drives the Rewards tab of the main screen against the service and checks both the screens and
 * the points the service records. setUp signs in two users, the friend first and then the user,
 * and the tab is opened as the user, whose promo code it shows. Helpers build on each other:
 * openRewards opens the tab, screen returns whatever sits in the rewards container, enterCode and
 * submit drive the promo form, and takePhoto feeds a picture through the camera result. The photo
 * share tests depend on installShareApp and on the options menu that shareShown builds.
 */
package com.app.ezbottleservice;

import static com.app.ezbottleservice.AppHost.call;
import static com.app.ezbottleservice.AppHost.click;
import static com.app.ezbottleservice.AppHost.launch;
import static com.app.ezbottleservice.AppHost.server;
import static com.app.ezbottleservice.AppHost.tab;
import static com.app.ezbottleservice.AppHost.text;
import static com.app.ezbottleservice.AppHost.top;
import static com.app.ezbottleservice.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;

import com.app.ezbottleservice.fragment.rewards.EnterCode_Fragment;
import com.app.ezbottleservice.fragment.rewards.RewardsDetail_Fragment;
import com.app.ezbottleservice.fragment.rewards.TakePhotoDetailFragment;
import com.app.ezbottleservice.fragment.rewards.TellAFriend_Fragment;
import com.app.ezbottleservice.util.ConstUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** The Rewards tab: points, reward details, the promo code shared and entered, a photo shared or saved. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    /**
     * The friend's promo code is the one the user enters, and both accounts are checked for the
     * points it earns.
     */
    private UserPojo friend, user;
    private MainFragmentActivity main;
    private Fragment rewards;
    /**
     * The file the camera was asked to write, set by takePhoto and checked afterwards to see
     * whether the photo was deleted or kept.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        friend = AppHost.signedInUser("bo@example.com");
        // The user is signed in last, and the tab's promo code check confirms that the screens
        // then run as this user.
        user = AppHost.signedInUser("ann@example.com");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private void openRewards() {
        main = launch(MainFragmentActivity.class);
        // The Rewards fragment is tab 2; later tests switch tabs and assign it again to get a
        // fresh total.
        rewards = tab(main, 2);
    }

    /** The total that the tab shows once its request is answered. */
    private String total() throws Exception {
        // The total loads after the tab opens, so this waits until the field ends with " points"
        // and then returns the full text.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(rewards.getView(), R.id.txt_point_total_rewards).endsWith(" points");
            }
        });
        return text(rewards.getView(), R.id.txt_point_total_rewards);
    }

    private Fragment screen() {
        // Reward details, the tell-a-friend screen and the photo screen all replace each other
        // inside this container, so the current one is always looked up here.
        return top(rewards, R.id.content_rewards);
    }

    /** An app on the device that takes ACTION_SEND of type; its package is pkg. */
    private static void installShareApp(String pkg, String type) {
        // Registers an activity with the shadow package manager so that a query for ACTION_SEND of
        // that type resolves to pkg; without it the app finds no mail app.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".ComposeActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), info);
    }

    private static void pointsOf(UserPojo who, String expected) throws Exception {
        // Asks the service directly for the total, so the check does not depend on what the screen
        // shows.
        assertEquals(expected, call("GetRewardPoints", new JSONObject().put("UserID", who.getUserID())).get("Total").getAsString());
    }

    @Test
    public void theTotalSumsThePointsOfTheUsersBookings() throws Exception {
        String today = ConstUtil.getMyDate(System.currentTimeMillis());
        // Books deal 1012 for today as the user before the tab opens; the tab then reads 100
        // points for that booking.
        call("PurchaseDeal", new JSONObject().put("UserID", user.getUserID()).put("DealID", "1012@" + today).put("TransactionID", "T1"));
        openRewards();
        assertEquals("100 points", total());
    }

    @Test
    public void aRewardShowsItsDetailsAndTheLoyaltyClubHasNoPrice() throws Exception {
        openRewards();
        // rel4 opens the champagne reward at 1000 pts, and after going back, rel1 opens the
        // Loyalty Club, whose points field is hidden.
        click(rewards.getView(), R.id.rel4_rewards);
        View detail = ((RewardsDetail_Fragment) screen()).getView();
        assertEquals("Bottle of Champagne", text(detail, R.id.txt_title_rewardslist));
        assertEquals("1000 pts", text(detail, R.id.txtbtn_pts_rewards));
        main.onBackPressed();
        AppHost.idle();

        click(rewards.getView(), R.id.rel1_rewards);
        detail = ((RewardsDetail_Fragment) screen()).getView();
        assertEquals("Loyalty Club", text(detail, R.id.txt_title_rewardslist));
        assertEquals(View.GONE, detail.findViewById(R.id.txtbtn_pts_rewards).getVisibility());
    }

    @Test
    public void tellAFriendSharesThePromoCodeByEmailOrSaysNoAppIsThere() throws Exception {
        openRewards();
        click(rewards.getView(), R.id.textView_tell_afriend);
        View tell = ((TellAFriend_Fragment) screen()).getView();
        assertEquals(user.getPromoCode(), text(tell, R.id.txt_promo_code));

        click(tell, R.id.txt_share_your_code);
        // The share dialog's email item is tried before any mail app is installed, so it only
        // shows the dialog below.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_share_email).performClick();
        AppHost.idle();
        assertEquals("No gmail application available, please install to share.", AppHost.alertMessage());

        installShareApp("com.google.android.gm.gmail", "text/plain");
        click(tell, R.id.txt_share_your_code);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_share_email).performClick();
        // Once an app is installed, the email item starts a send intent aimed at that package,
        // with the user's promo code in the body.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google.android.gm.gmail", mail.getPackage());
        assertEquals("Reserve Tonight", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains(user.getPromoCode() + " and we both earn"));
    }

    private EnterCode_Fragment enterCode() {
        click(rewards.getView(), R.id.textView_tell_afriend);
        click(screen().getView(), R.id.txt_enter_code);
        return (EnterCode_Fragment) screen();
    }

    /** Types code, submits it and waits for the service's answer. */
    private void submit(View form, String code) throws Exception {
        // Counts the CheckPromoCode calls first so that waitForAnswer waits for this submission's
        // answer, not an earlier one, and any alert checked afterwards belongs to it.
        int before = server.calls("CheckPromoCode");
        AppHost.type(form, R.id.edt_enter_promocode, code);
        click(form, R.id.txt_submit_promocode);
        AppHost.waitForAnswer("CheckPromoCode", before + 1);
    }

    @Test
    public void aFriendsPromoCodeEarnsBothOfThemPoints() throws Exception {
        openRewards();
        View form = enterCode().getView();
        // The lowercased code is accepted with no alert, and each user gets 20 points.
        submit(form, friend.getPromoCode().toLowerCase());
        assertNull(AppHost.alertMessage());
        pointsOf(user, "20");
        pointsOf(friend, "20");
    }

    @Test
    public void emptyUnknownOwnAndSecondCodesAreRefused() throws Exception {
        openRewards();
        View form = enterCode().getView();
        // With the field empty, the form refuses locally: an alert appears and no CheckPromoCode
        // request is sent.
        click(form, R.id.txt_submit_promocode);
        assertEquals(" please enter promo code ", AppHost.alertMessage());
        AppHost.pressAlert(Dialog.BUTTON_POSITIVE);
        assertEquals(0, server.calls("CheckPromoCode"));

        // An unknown code and the user's own code are both refused by the service with the same
        // message.
        for (String code : new String[] { "NOSUCH1", user.getPromoCode() }) {
            submit(form, code);
            assertEquals(code, "Promo Code is invalid", AppHost.alertMessage());
            AppHost.pressAlert(Dialog.BUTTON_POSITIVE);
        }
        // The first use of the friend's code succeeds; using it a second time is refused, and the
        // user's points stay at 20.
        submit(form, friend.getPromoCode());
        submit(form, friend.getPromoCode());
        assertEquals("Promo Code is invalid", AppHost.alertMessage());
        pointsOf(user, "20");
    }

    /** Takes a picture with the camera from the tab; the screen that shows it. */
    private TakePhotoDetailFragment takePhoto() throws Exception {
        openRewards();
        click(rewards.getView(), R.id.textView_take_photo);
        // Picking Take Photo starts the camera for a result; the intent's EXTRA_OUTPUT gives the
        // file the app expects the picture in.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        FileOutputStream out = new FileOutputStream(photo);
        // Writes a small 8x8 JPEG at quality 90 to that file so the app finds a real image, then
        // returns RESULT_OK with no data, as a camera would after saving to EXTRA_OUTPUT.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // Gives the app 600 ms to handle the result before the photo screen is read from the
        // container.
        AppHost.idleFor(600);
        return (TakePhotoDetailFragment) screen();
    }

    /** Whether the action bar offers Share, as the window builds its menu. */
    private boolean shareShown() {
        // Builds a fresh menu through onCreateOptionsMenu, so visibility reflects the screen now
        // shown, not a menu created earlier.
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.action_share).isVisible();
    }

    /** The photo's share dialog, opened from the action bar's Share item. */
    private Dialog shareDialog() {
        assertTrue(shareShown());
        // Selecting the Share item opens the dialog offering email or save.
        shadowOf(main).clickMenuItem(R.id.action_share);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPhotoSentByEmailEarnsPointsAndIsNotKept() throws Exception {
        // The share app is registered for image/jpeg because the photo is sent as that type.
        installShareApp("com.google.android.gm.gmail", "image/jpeg");
        takePhoto();
        shareDialog().findViewById(R.id.txt_share_email).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("Table Finder", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        File shared = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The attached file must have content, and the RewardPoints call is made in the
        // background, so the test waits for exactly one.
        assertTrue(shared.length() > 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.calls("RewardPoints") == 1;
            }
        });
        assertTrue(ApplicationClass.SHARE_PHOTO_DONE);

        // Leaving the photo screen hides Share and deletes both the taken photo and the copy that
        // was shared.
        main.onBackPressed();
        AppHost.idle();
        assertFalse(shareShown());
        assertFalse(photo.exists());
        assertFalse(shared.exists());
        // Switching away and back makes the tab reload, and the email share has earned 10 points.
        tab(main, 0);
        rewards = tab(main, 2);
        assertEquals("10 points", total());
    }

    @Test
    public void aSavedPhotoIsKept() throws Exception {
        takePhoto();
        // Saving shows a confirmation, keeps the photo after leaving the screen and earns no
        // points.
        shareDialog().findViewById(R.id.txt_share_msg).performClick();
        AppHost.idle();
        assertEquals("File save successfully!", AppHost.alertMessage());
        main.onBackPressed();
        AppHost.idle();
        assertTrue(photo.exists());
        assertEquals(0, server.calls("RewardPoints"));
    }
}
