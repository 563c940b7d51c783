/*
 * Robolectric tests that drive the account screens end to end. Each test launches a screen through
 * AppHost, types into and clicks views by id, and follows started activities with next. It then
 * checks what the app stored in its preferences, the alerts, toasts and field errors it showed,
 * and what the test service recorded. Work that a screen does after a service reply finishes after
 * the click, so it is awaited with waitFor and a condition. The static call helper talks to the
 * service directly, to set up or check the state the screens should see.
 */
package com.app.ezbottleservice;

import static com.app.ezbottleservice.AppHost.alertMessage;
import static com.app.ezbottleservice.AppHost.call;
import static com.app.ezbottleservice.AppHost.click;
import static com.app.ezbottleservice.AppHost.launch;
import static com.app.ezbottleservice.AppHost.next;
import static com.app.ezbottleservice.AppHost.server;
import static com.app.ezbottleservice.AppHost.tab;
import static com.app.ezbottleservice.AppHost.top;
import static com.app.ezbottleservice.AppHost.type;
import static com.app.ezbottleservice.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ezbottleservice.fragment.LoyaltyFragment;
import com.app.ezbottleservice.fragment.MyProfileFragment;
import com.app.ezbottleservice.fragment.SettingFragment;
import com.app.ezbottleservice.fragment.TermsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs: sign up, sign in, password, profile, sign out, terms, loyalty, contact. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Each test starts AppHost afresh and stores the TUTORIAL preference as true before any screen
     * launches, and tearDown stops AppHost again, so no state carries between tests.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.start();
        ApplicationClass.savePreferenceBoolean("TUTORIAL", true, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * Peeking, unlike getNextStartedActivity, leaves the started intent queued, so a later next
     * call on the same activity can still find it.
     */
    private static Callable<Boolean> started(final Activity activity) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        };
    }

    /**
     * Used where the alert appears only after a service reply, not directly on the click.
     */
    private static Callable<Boolean> alertShown() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return alertMessage() != null;
            }
        };
    }

    /**
     * Every sign-up starts from the login screen's sign-up button, so each call yields a fresh,
     * empty form.
     */
    private static SignUpActivity signUpScreen() {
        MainLogin login = launch(MainLogin.class);
        click(login.findViewById(android.R.id.content), R.id.img_signup_btn);
        return next(login, SignUpActivity.class);
    }

    /** Fills the sign-up form; the birth date is picked in the date dialog, years ago today. */
    private static void fill(SignUpActivity screen, String first, String email, String password, int yearsAgo, int daysMore) {
        View form = screen.findViewById(android.R.id.content);
        type(form, R.id.editText_fn, first);
        type(form, R.id.editTex_ln, "Lee");
        type(form, R.id.editText_phone, "5550101");
        type(form, R.id.editText_email, email);
        type(form, R.id.editText_psw, password);
        // Both password fields get the same value, so the confirmation check passes unless a test
        // retypes one of them afterwards.
        type(form, R.id.editText_psw_confirm, password);
        click(form, R.id.editText_birthdate);
        Calendar birth = Calendar.getInstance();
        // Years are subtracted before days. For example, yearsAgo 21 and daysMore 10 give a
        // birthday 21 years and 10 days back, just past the age limit. yearsAgo 20 with daysMore 0
        // gives exactly 20 today.
        birth.add(Calendar.YEAR, -yearsAgo);
        birth.add(Calendar.DATE, -daysMore);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog takes a zero-based month, which is what Calendar.MONTH returns, so no
        // adjustment is needed.
        picker.updateDate(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
        // The positive button hands the picked date to the screen, and idle then runs the UI work
        // this queues.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /**
     * A first sign-up must store the user and set the sign-up type to "3". A second sign-up with
     * the same email but another name and password must be refused by the service with an alert.
     */
    @Test
    public void signUpStoresTheUserAndOpensTheMainScreen() throws Exception {
        SignUpActivity screen = signUpScreen();
        fill(screen, "Ann", "ann@example.com", "secret1", 25, 0);
        click(screen.findViewById(android.R.id.content), R.id.button_signup);
        waitFor(started(screen));
        next(screen, MainFragmentActivity.class);
        UserPojo user = ApplicationClass.getPreferenceUserPOJO(screen);
        assertEquals("Ann", user.getUserName());
        assertEquals("ann@example.com", user.getUserEmail());
        assertEquals("3", ApplicationClass.LOGIN_FB_SIGNUP_TYPE);

        SignUpActivity again = signUpScreen();
        fill(again, "Bob", "ann@example.com", "other22", 30, 0);
        click(again.findViewById(android.R.id.content), R.id.button_signup);
        waitFor(alertShown());
        assertEquals("This email address is already registered.", alertMessage());
    }

    /**
     * Fields are checked in form order, each bad case stopping at its own error. The age is
     * checked only once every field passes, and the service is called only after that.
     */
    @Test
    public void signUpChecksEachFieldAndTheAgeInTurn() throws Exception {
        SignUpActivity screen = signUpScreen();
        View form = screen.findViewById(android.R.id.content);
        fill(screen, "", "ann@example.com", "secret1", 25, 0);
        click(form, R.id.button_signup);
        assertEquals("This field is required", String.valueOf(((EditText) form.findViewById(R.id.editText_fn)).getError()));
        fill(screen, "Ann", "ann@", "secret1", 25, 0);
        click(form, R.id.button_signup);
        assertEquals("This email address is invalid", String.valueOf(((EditText) form.findViewById(R.id.editText_email)).getError()));
        fill(screen, "Ann", "ann@example.com", "abc", 25, 0);
        click(form, R.id.button_signup);
        assertEquals("This password is too short", String.valueOf(((EditText) form.findViewById(R.id.editText_psw)).getError()));
        // Only the confirmation differs now, so the mismatch error lands on the confirm field
        // rather than the password field.
        type(form, R.id.editText_psw, "secret1");
        type(form, R.id.editText_psw_confirm, "secret2");
        click(form, R.id.button_signup);
        assertEquals("Password not match", String.valueOf(((EditText) form.findViewById(R.id.editText_psw_confirm)).getError()));

        // A user who turns 20 today gets the age toast and no CreateUser call. After that, 21
        // years and 10 days passes and makes exactly one call.
        fill(screen, "Ann", "ann@example.com", "secret1", 20, 0);
        click(form, R.id.button_signup);
        assertEquals("You must be 21 or older to sign up", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("CreateUser"));
        fill(screen, "Ann", "ann@example.com", "secret1", 21, 10);
        click(form, R.id.button_signup);
        waitFor(started(screen));
        assertEquals(1, server.calls("CreateUser"));
    }

    private static LoginEmailActivity signInScreen() {
        MainLogin login = launch(MainLogin.class);
        click(login.findViewById(android.R.id.content), R.id.img_login_btn);
        return next(login, LoginEmailActivity.class);
    }

    /**
     * Ann's account exists with the password secret1, and the saved user is cleared so the app has
     * no one signed in.
     */
    @Test
    public void signInChecksThePasswordThatSignUpStored() throws Exception {
        AppHost.signedInUser("ann@example.com");
        ApplicationClass.savePreferenceUSERPOJO(null, RuntimeEnvironment.getApplication());
        LoginEmailActivity screen = signInScreen();
        View form = screen.findViewById(android.R.id.content);
        type(form, R.id.editText_email, "ann@example.com");
        click(form, R.id.button_login);
        // An empty password is caught on the form, before any request goes out.
        assertEquals("This field is required", String.valueOf(((EditText) form.findViewById(R.id.editText_psw)).getError()));
        type(form, R.id.editText_psw, "wrong");
        click(form, R.id.button_login);
        waitFor(alertShown());
        // A wrong password gets the service's "User does not exist!" alert, which is dismissed
        // before the retry.
        assertEquals("User does not exist!", alertMessage());
        AppHost.pressAlert(DialogInterface.BUTTON_POSITIVE);

        type(form, R.id.editText_psw, "secret1");
        click(form, R.id.button_login);
        waitFor(started(screen));
        next(screen, MainFragmentActivity.class);
        assertEquals("ann@example.com", ApplicationClass.getPreferenceUserPOJO(screen).getUserEmail());
        // A successful sign-in also finishes the login screen that MainLogin.mainLogin points to.
        assertTrue(MainLogin.mainLogin.isFinishing());
    }

    /**
     * Each forgot-password tap opens a confirm dialog, and the request goes out only when its
     * positive button is pressed. An unknown email then gets an alert, and a known one gets a
     * toast.
     */
    @Test
    public void forgotPasswordAnswersByWhetherTheEmailIsKnown() throws Exception {
        AppHost.signedInUser("ann@example.com");
        LoginEmailActivity screen = signInScreen();
        View form = screen.findViewById(android.R.id.content);
        type(form, R.id.editText_email, "nobody@example.com");
        click(form, R.id.textView_forgotpsw);
        AppHost.pressAlert(DialogInterface.BUTTON_POSITIVE);
        waitFor(alertShown());
        assertEquals("This email address is not registered.", alertMessage());

        type(form, R.id.editText_email, "ann@example.com");
        click(form, R.id.textView_forgotpsw);
        AppHost.pressAlert(DialogInterface.BUTTON_POSITIVE);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("The instructions to reset your password have been sent to ann@example.com",
                ShadowToast.getTextOfLatestToast());
    }

    /** Options tab → Settings. */
    private static SettingFragment settings(MainFragmentActivity main) {
        // Tab 4 is Options. Its Settings entry replaces the top fragment in FrameLayout1_options,
        // which top returns.
        Fragment options = tab(main, 4);
        click(options.getView(), R.id.textView_setting);
        return (SettingFragment) top(options, R.id.FrameLayout1_options);
    }

    /**
     * The change-password form checks the confirmation locally and the old password on the
     * service. Afterwards only the new password signs in.
     */
    @Test
    public void changePasswordChecksTheOldOneAndSignInThenTakesOnlyTheNewOne() throws Exception {
        AppHost.signedInUser("ann@example.com");
        // Sign-up type "3" is an email account, for which change password is offered. The Facebook
        // test sets "1" instead.
        ApplicationClass.LOGIN_FB_SIGNUP_TYPE = "3";
        MainFragmentActivity main = launch(MainFragmentActivity.class);
        click(settings(main).getView(), R.id.button_changePsw);
        ChangePswActivity screen = next(main, ChangePswActivity.class);
        View form = screen.findViewById(android.R.id.content);
        type(form, R.id.ed_oldpsw, "wrong");
        type(form, R.id.ed_newPsw, "newpass");
        // newpasz differs from newpass in its last letter, so the form stops at the confirmation
        // field without calling the service.
        type(form, R.id.ed_confirmPsw, "newpasz");
        click(form, R.id.button_updatepsw);
        assertEquals("Does not match", String.valueOf(((EditText) form.findViewById(R.id.ed_confirmPsw)).getError()));
        type(form, R.id.ed_confirmPsw, "newpass");
        click(form, R.id.button_updatepsw);
        // With matching new passwords the request goes out. A wrong old password gets one
        // ChangePassword answer but no alert.
        AppHost.waitForAnswer("ChangePassword", 1);
        assertNull(alertMessage());

        type(form, R.id.ed_oldpsw, "secret1");
        click(form, R.id.button_updatepsw);
        waitFor(alertShown());
        assertEquals("Password changed successfully", alertMessage());
        AppHost.pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        // login is one JSON object whose password put overwrites, so the two calls differ only in
        // the password. The old one now fails and the new one succeeds.
        JSONObject login = new JSONObject().put("email", "ann@example.com");
        assertEquals("FALSE", call("Login", login.put("password", "secret1")).get("Status").getAsString());
        assertEquals("TRUE", call("Login", login.put("password", "newpass")).get("Status").getAsString());
    }

    @Test
    public void changePasswordIsNotOfferedAfterAFacebookSignIn() throws Exception {
        AppHost.signedInUser("ann@example.com");
        ApplicationClass.LOGIN_FB_SIGNUP_TYPE = "1";
        MainFragmentActivity main = launch(MainFragmentActivity.class);
        click(settings(main).getView(), R.id.button_changePsw);
        assertEquals("This feature are not available", alertMessage());
        // Only the alert answers the tap, and no screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void editProfileStoresTheNamesPhoneAndPhoto() throws Exception {
        UserPojo user = AppHost.signedInUser("ann@example.com");
        MainFragmentActivity main = launch(MainFragmentActivity.class);
        click(settings(main).getView(), R.id.button_myprofile);
        final MyProfileFragment profile = (MyProfileFragment) top(tab(main, 4), R.id.FrameLayout1_options);
        View form = profile.getView();
        assertEquals("Ann", ((EditText) form.findViewById(R.id.edt_firstname_profile)).getText().toString());
        type(form, R.id.edt_firstname_profile, "Anna");
        type(form, R.id.edt_phoneno_profile, "5550199");

        // The photo: "Pick from Camera", and the camera writes its picture where it was asked to.
        click(form, R.id.img_profile_pciture);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // The chooser's item 0 is the camera.
        shadowOf(choose).clickOnItem(0);
        AppHost.idle();
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names its output file in EXTRA_OUTPUT. The test writes an 8x8 JPEG to
        // that path, as a camera would, before returning RESULT_OK.
        File picture = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The result carries no data intent, so the screen must read the picture from the file it
        // asked for.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        AppHost.idle();

        click(form, R.id.button_done);
        // Done saves asynchronously, so the test waits until the stored user has the new name and
        // a non-empty image before it checks the toast and the service.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                UserPojo stored = ApplicationClass.getPreferenceUserPOJO(profile.getActivity());
                return "Anna".equals(stored.getUserName()) && stored.getUserImage() != null && stored.getUserImage().length() > 0;
            }
        });
        assertEquals("Profile Update done", ShadowToast.getTextOfLatestToast());
        JSONObject login = new JSONObject().put("email", "ann@example.com").put("password", "secret1");
        // Signing in through the service returns the record it holds. That record must match the
        // form, the locally saved image name, and an upload with that name that is not empty.
        com.google.gson.JsonObject stored = call("Login", login);
        assertEquals("Anna", stored.get("UserName").getAsString());
        assertEquals("5550199", stored.get("ContactNo").getAsString());
        assertEquals(ApplicationClass.getPreferenceUserPOJO(main).getUserImage(), stored.get("UserImage").getAsString());
        assertTrue(server.upload(stored.get("UserImage").getAsString()).length > 0);
        // The update keeps the user's id and does not create a new account.
        assertEquals(user.getUserID(), stored.get("UserID").getAsString());

        // Opened again, the profile shows the 8x8 picture that the service holds.
        main.onBackPressed();
        AppHost.idle();
        click(top(tab(main, 4), R.id.FrameLayout1_options).getView(), R.id.button_myprofile);
        // The picture loads asynchronously, so the test waits until it is a bitmap 8 pixels wide,
        // the size written above.
        final ImageView shown = (ImageView) top(tab(main, 4), R.id.FrameLayout1_options).getView().findViewById(R.id.img_profile_pciture);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 8;
            }
        });
    }

    @Test
    public void signOutClearsTheUserAndTheNextLaunchOpensTheSignInScreen() throws Exception {
        AppHost.signedInUser("ann@example.com");
        MainFragmentActivity main = launch(MainFragmentActivity.class);
        click(settings(main).getView(), R.id.button_signOut);
        assertEquals("Are you sure want to logout?", alertMessage());
        // Confirming the logout prompt must clear the stored user, finish the main screen and
        // start the login screen.
        AppHost.pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertNull(ApplicationClass.getPreferenceUserPOJO(main));
        assertTrue(main.isFinishing());
        next(main, MainLogin.class);
        // With no user stored, a fresh splash screen must open the login screen once 2000 ms have
        // passed.
        SplashScreen splash = launch(SplashScreen.class);
        AppHost.idleFor(2000);
        next(splash, MainLogin.class);
    }

    @Test
    public void termsOfUseShowTheAppsOwnPage() throws Exception {
        MainLogin login = launch(MainLogin.class);
        click(login.findViewById(android.R.id.content), R.id.txt_terms);
        TermsActivity terms = next(login, TermsActivity.class);
        assertEquals("file:///android_asset/ReservetonightappPrivacyPolicy.html",
                shadowOf((WebView) terms.findViewById(R.id.webview_terms)).getLastLoadedUrl());
        // The loaded URL alone does not prove that the page exists, so the asset is read to check
        // for its Terms of Use text.
        assertTrue(new String(readAsset("ReservetonightappPrivacyPolicy.html"), "UTF-8").contains("Terms of Use"));

        AppHost.signedInUser("ann@example.com");
        MainFragmentActivity main = launch(MainFragmentActivity.class);
        // Tab 1 is shown first, and after the terms page, switching back to it must set the
        // action-bar title to Booking again.
        tab(main, 1);
        click(settings(main).getView(), R.id.button_terms);
        TermsFragment fragment = (TermsFragment) top(tab(main, 4), R.id.FrameLayout1_options);
        assertEquals("file:///android_asset/ReservetonightappPrivacyPolicy.html",
                shadowOf((WebView) fragment.getView().findViewById(R.id.webView)).getLastLoadedUrl());
        tab(main, 1);
        assertEquals("Booking", main.getSupportActionBar().getTitle());
    }

    /**
     * Sizes the buffer by available() and fills it with a single read.
     */
    private static byte[] readAsset(String name) throws Exception {
        java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name);
        byte[] bytes = new byte[in.available()];
        in.read(bytes);
        in.close();
        return bytes;
    }

    /**
     * Loyalty history shows a message when the user has no purchases or the reply is not JSON, and
     * lists the user's purchases otherwise.
     */
    @Test
    public void loyaltyHistoryListsWhatTheServiceHoldsForTheUser() throws Exception {
        UserPojo user = AppHost.signedInUser("ann@example.com");
        MainFragmentActivity main = launch(MainFragmentActivity.class);
        Fragment options = tab(main, 4);
        click(options.getView(), R.id.textView_loyality);
        final LoyaltyFragment empty = (LoyaltyFragment) top(options, R.id.FrameLayout1_options);
        // No purchases exist yet, so the screen shows its no-history message.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return empty.getView().findViewById(R.id.txt_message_loyalty).getVisibility() == View.VISIBLE;
            }
        });

        // The purchase is made straight through the service. The deal id joins deal 1012 and
        // today's date, written as the service writes dates, with "@".
        call("PurchaseDeal", new JSONObject().put("UserID", user.getUserID())
                .put("DealID", "1012@" + com.app.ezbottleservice.util.ConstUtil.getMyDate(System.currentTimeMillis()))
                .put("ReferralName", "").put("TransactionID", "T1"));
        // Going back and tapping Loyalty again builds a new LoyaltyFragment, which asks the
        // service again.
        main.onBackPressed();
        AppHost.idle();
        click(options.getView(), R.id.textView_loyality);
        final LoyaltyFragment loyalty = (LoyaltyFragment) top(options, R.id.FrameLayout1_options);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = (ListView) loyalty.getView().findViewById(R.id.listView_loyalty);
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        });
        View row = AppHost.row((ListView) loyalty.getView().findViewById(R.id.listView_loyalty), 0);
        // The venue name and the booking text come from the service's record for that deal.
        assertEquals("Club Nova", AppHost.text(row, R.id.textView1));
        assertEquals("You booked Table on the main floor", AppHost.text(row, R.id.textView2));

        // An answer that is not JSON, such as a proxy's error page, shows the message as no history does.
        com.sun.net.httpserver.HttpServer page = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // A local HTTP server on a free port answers every path with status 200 and an HTML page.
        // Setting the server property sends every WebAPIRequest there, so the loyalty request gets
        // back a body that is not JSON.
        page.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            public void handle(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
                byte[] body = "<html>Service unavailable</html>".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        page.start();
        System.setProperty(com.app.ezbottleservice.task.WebAPIRequest.SERVER_PROPERTY, "http://127.0.0.1:" + page.getAddress().getPort());
        main.onBackPressed();
        AppHost.idle();
        click(options.getView(), R.id.textView_loyality);
        final LoyaltyFragment failed = (LoyaltyFragment) top(options, R.id.FrameLayout1_options);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return failed.getView().findViewById(R.id.txt_message_loyalty).getVisibility() == View.VISIBLE;
            }
        });
        // stop(0) shuts the page server down without waiting for open exchanges to finish.
        page.stop(0);
    }

    /**
     * The Contact tab offers the brand's Facebook page and a phone call to the host.
     */
    @Test
    public void contactUsOffersTheCompanyAndItsPages() throws Exception {
        AppHost.signedInUser("ann@example.com");
        MainFragmentActivity main = launch(MainFragmentActivity.class);
        Fragment contact = tab(main, 3);
        click(contact.getView(), R.id.imgbtnFacebook);
        // The Facebook button opens the brand page with ACTION_VIEW.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.facebook.com/samplebrand", page.getDataString());

        click(contact.getView(), R.id.txtcontacthost_contactus);
        // The host entry opens an options dialog, and its txt_share_email item starts an
        // ACTION_CALL to the host's number.
        android.app.Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.txt_share_email).performClick();
        Intent callIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, callIntent.getAction());
        assertEquals("tel:555-0100", callIntent.getDataString());
    }
}
