package com.app.ezbottleservice;

import static com.app.ezbottleservice.AppHost.call;
import static com.app.ezbottleservice.AppHost.click;
import static com.app.ezbottleservice.AppHost.launch;
import static com.app.ezbottleservice.AppHost.row;
import static com.app.ezbottleservice.AppHost.rowWith;
import static com.app.ezbottleservice.AppHost.tab;
import static com.app.ezbottleservice.AppHost.text;
import static com.app.ezbottleservice.AppHost.top;
import static com.app.ezbottleservice.AppHost.waitFor;
import static com.app.ezbottleservice.AppHost.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.app.ezbottleservice.fragment.booking.BookingFragment;
import com.app.ezbottleservice.fragment.booking.CheckInBarCardReaderFragment;
import com.app.ezbottleservice.fragment.booking.CheckInBarcodeDetailFragment;
import com.app.ezbottleservice.fragment.booking.PastDetailFragment;
import com.app.ezbottleservice.fragment.booking.ReservationStatusFragment;
import com.app.ezbottleservice.fragment.booking.ReservationVoucherBarCardFragment;
import com.app.ezbottleservice.fragment.booking.UpcomingDealDetailFragment;
import com.app.ezbottleservice.util.ConstUtil;
import com.app.ezbottleservice.util.CameraPreview;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** The Booking tab: upcoming and past bookings, their status, voucher, host, cancel and check-in. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * The user signed up in setUp, whose UserID goes into every booking body.
     */
    private UserPojo user;
    /**
     * Purchase id of the PurchaseDeal booking (Club Nova), which is cancelled and checked in by
     * tests.
     */
    private String deal;
    private MainFragmentActivity main;
    /**
     * The Booking tab's root fragment, whose child fragment manager holds the detail screens.
     */
    private BookingFragment booking;

    /** Books one of each kind through the service; the venues accept the table and the card, decline the dinner. */
    @Before
    public void setUp() throws Exception {
        AppHost.start();
        user = AppHost.signedInUser("ann@example.com");
        // today and form are the date strings each purchase body expects.
        String today = ConstUtil.getMyDate(System.currentTimeMillis());
        // form is tomorrow (now plus 86,400,000 ms) in "MMMM dd,yyyy" form, then three spaces and
        // "09:30 PM".
        String form = new SimpleDateFormat("MMMM dd,yyyy").format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L)) + "   09:30 PM";
        // The deal's id joins "1012@" and today's date string.
        deal = booked("PurchaseDeal", "Deal", new JSONObject().put("DealID", "1012@" + today));
        String dinner = booked("PurchaseDinningDeal", "Restaurant", new JSONObject().put("EventMenuID", "M1").put("GuestCount", "8")
                .put("ArrivalTime", new SimpleDateFormat("MMMM dd,yyyy").format(new Date()) + "   11:30 PM"));
        booked("PurchasePhotographyDeal", "PhotoGraphy", new JSONObject().put("PID", "PO1").put("Date", form).put("TotalAmount", "60.5"));
        booked("PurchaseEventDeal", "Event", new JSONObject().put("PID", "EO1").put("Date", form).put("Type", "Private").put("TotalAmount", "1500"));
        String card = booked("PurchaseBarCodeDeal", "VIPDeal", new JSONObject().put("VIPDealID", "V1")
                .put("ArrivalTime", new SimpleDateFormat("MMMM dd, yyyy").format(new Date()) + " 11:00 PM")
                .put("ReservationNames", new JSONArray().put("Ann Lee")));
        // Answer "1" approves a booking and "2" declines it; the photography and event bookings
        // stay unanswered and show as Pending.
        call("AnswerBooking", new JSONObject().put("PurchaseID", deal).put("Answer", "1"));
        call("AnswerBooking", new JSONObject().put("PurchaseID", card).put("Answer", "1"));
        call("AnswerBooking", new JSONObject().put("PurchaseID", dinner).put("Answer", "2"));
        // The main screen is launched only after every booking exists, so the Booking tab's first
        // load lists all five.
        main = launch(MainFragmentActivity.class);
        booking = (BookingFragment) tab(main, 1);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private String booked(String action, String kind, JSONObject body) throws Exception {
        // Each body gets the user's id and a TransactionID made from the action, such as
        // "T-PurchaseDeal".
        JsonObject reply = call(action, body.put("UserID", user.getUserID()).put("TransactionID", "T-" + action));
        // The reply holds an array named by kind, and the first entry's ID is the new purchase id.
        return reply.getAsJsonArray(kind).get(0).getAsJsonObject().get("ID").getAsString();
    }

    private ListView upcoming() {
        return (ListView) booking.getView().findViewById(R.id.listview_upcoming);
    }

    private <T extends Fragment> T screen(final Class<T> type) throws Exception {
        // The Booking tab pushes its detail screens into contentmbooking, so this waits for the
        // given type on top of that container.
        return AppHost.screen(booking, R.id.contentmbooking, type);
    }

    /** Taps the upcoming row of venue. */
    private void open(String venue) throws Exception {
        // Waits for the venue's row, then clicks the row view the adapter builds.
        row(upcoming(), waitForRow(upcoming(), venue)).performClick();
        AppHost.idle();
    }

    @Test
    public void upcomingBookingsOfEveryKindAreListedWithTheirStatus() throws Exception {
        ListView list = upcoming();
        waitForRow(list, "Skyline Loft");
        // Five rows, one per booking made in setUp, whatever its status.
        assertEquals(5, list.getAdapter().getCount());
        assertTrue(AppHost.texts(row(list, rowWith(list, "Club Nova"))).contains("Approved"));
        assertTrue(AppHost.texts(row(list, rowWith(list, "Nova Nightlife"))).contains("Approved"));
        assertTrue(AppHost.texts(row(list, rowWith(list, "Bistro Azul"))).contains("Declined"));
        assertTrue(AppHost.texts(row(list, rowWith(list, "Lens and Light"))).contains("Pending"));
        // The photography booking's TotalAmount of "60.5" is shown as "$60.5".
        assertTrue(AppHost.texts(row(list, rowWith(list, "Lens and Light"))).contains("$60.5"));
        assertTrue(AppHost.texts(row(list, rowWith(list, "Skyline Loft"))).contains("Pending"));
    }

    @Test
    public void pendingAndDeclinedBookingsShowTheirStatusAndTheHostCanBeTexted() throws Exception {
        open("Lens and Light");
        View status = screen(ReservationStatusFragment.class).getView();
        assertEquals("Show this voucher to your photographer.", text(status, R.id.txt_desciption_reservationstatus));
        assertEquals("Reservation Status", main.getSupportActionBar().getTitle());
        // Contacting the host opens a dialog, and tapping its txt_share_twitter item starts an SMS
        // intent to the host's number.
        click(status, R.id.txtcontacthost_reservationstatus);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txt_share_twitter).performClick();
        Intent text = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("smsto:555-0411", text.getDataString());

        // Back pops the status screen, so the upcoming list is back on show for the next open.
        main.onBackPressed();
        AppHost.idle();
        open("Bistro Azul");
        assertEquals("Show this voucher at the restaurant.",
                text(screen(ReservationStatusFragment.class).getView(), R.id.txt_desciption_reservationstatus));
        // The declined dinner uses the same status screen but with its own description and a
        // denial title.
        assertEquals("Reservation Denial", main.getSupportActionBar().getTitle());
    }

    /** Turned, the main screen keeps the booking on show; rebuilt after its process ended, it starts again at the tab. */
    @Test
    public void aTurnedScreenKeepsTheBookingAndARestoredOneStartsAtTheTab() throws Exception {
        // The test builds its own controller, unlike launch, because configurationChange and
        // saveInstanceState need it.
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        main = controller.get();
        booking = (BookingFragment) tab(main, 1);
        open("Lens and Light");
        // A copy of the current configuration, turned to landscape, makes the controller rebuild
        // the activity as a rotation would.
        Configuration turned = new Configuration(main.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        // After the turn, the photography status screen is still on top of the tab.
        assertEquals("Show this voucher to your photographer.",
                text(screen(ReservationStatusFragment.class).getView(), R.id.txt_desciption_reservationstatus));

        Bundle state = new Bundle();
        // Saving the state and passing it to a new activity's setup mimics a restore after the
        // process ended.
        controller.saveInstanceState(state);
        main = Robolectric.buildActivity(MainFragmentActivity.class).setup(state).get();
        AppHost.idle();
        // The restored Booking fragment is found by its tab tag "Booking", because tab would
        // select a tab instead of reading the restored one.
        booking = (BookingFragment) main.getSupportFragmentManager().findFragmentByTag("Booking");
        // No detail screen comes back, so the tab starts again at its list, which then reloads
        // from the service.
        assertEquals(null, top(booking, R.id.contentmbooking));
        waitForRow(upcoming(), "Lens and Light");
    }

    @Test
    public void anApprovedBookingIsCancelledAndLeavesTheUpcomingList() throws Exception {
        open("Club Nova");
        click(screen(UpcomingDealDetailFragment.class).getView(), R.id.btn_cancel_reservationstatus);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both must hold: the detail screen has closed and the list has reloaded from the
                // service with one booking fewer (five down to four).
                return top(booking, R.id.contentmbooking) == null && upcoming().getAdapter() != null
                        && upcoming().getAdapter().getCount() == 4;
            }
        });
        assertEquals(-1, rowWith(upcoming(), "Club Nova"));
        JsonObject past = call("GetPastDeals", new JSONObject().put("UserID", user.getUserID()));
        // The cancelled deal is the first past deal, with status "Cancelled".
        assertEquals("Cancelled", past.getAsJsonArray("Deal").get(0).getAsJsonObject().get("Status").getAsString());
    }

    @Test
    public void anApprovedBarCardOpensItsVoucher() throws Exception {
        open("Nova Nightlife");
        View voucher = screen(ReservationVoucherBarCardFragment.class).getView();
        assertEquals("Reservation Voucher", main.getSupportActionBar().getTitle());
        // isShown is true only when the button and every view that holds it are visible.
        assertTrue(voucher.findViewById(R.id.btn_checkin_rv).isShown());
    }

    /** A camera frame (grey, Y800) of the preview's size showing a QR code of text. */
    private static byte[] frame(String text, Camera.Size size) throws Exception {
        // The QR code is drawn at the full preview size, so each pixel of the frame reads one
        // module cell.
        BitMatrix code = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // One byte per pixel, matching a grey Y800 frame; a 240x240 preview gives 57,600 bytes.
        byte[] frame = new byte[size.width * size.height];
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
        return frame;
    }

    @Test
    public void checkInScansTheBookingsBarcodeAndTheBookingBecomesPast() throws Exception {
        open("Club Nova");
        click(screen(UpcomingDealDetailFragment.class).getView(), R.id.btn_checkIn_reservationstatus);
        View reader = screen(CheckInBarCardReaderFragment.class).getView();

        // The device: the preview surface comes up, and the camera shows 240x240 frames.
        CameraPreview preview = (CameraPreview) ((FrameLayout) reader.findViewById(R.id.cameraPreview)).getChildAt(0);
        // The reader keeps its camera in the private field mCamera, which is read by reflection
        // from the fragment on top of the tab.
        java.lang.reflect.Field field = CheckInBarCardReaderFragment.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(top(booking, R.id.contentmbooking));
        Camera.Parameters parameters = camera.getParameters();
        // A 240x240 preview size makes each frame built by frame match what the reader expects.
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        ShadowSurfaceView.FakeSurfaceHolder surface = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(preview)).getFakeSurfaceHolder();
        // The shadow surface does not call its callbacks by itself, so each is told the surface
        // was created, then changed to 240x240, as a device would report when the preview comes
        // up.
        for (SurfaceHolder.Callback callback : surface.getCallbacks())
            callback.surfaceCreated(surface);
        surface.emitSurfaceChanged(0, 240, 240);

        // Only the first part differs from the booking's barcode text, and "999" is not a booking
        // of this user, so the reader shows the invalid message and keeps scanning.
        shadowOf(camera).invokePreviewCallback(frame("999-" + user.getUserID() + "-X-1", camera.getParameters().getPreviewSize()));
        assertEquals("Invalid barcode, please scan again", text(reader, R.id.scanText));

        // This frame's text begins with the deal's purchase id and the user's id, the barcode of
        // the Club Nova booking.
        shadowOf(camera).invokePreviewCallback(frame(deal + "-" + user.getUserID() + "-X-1", camera.getParameters().getPreviewSize()));
        AppHost.idle();
        // The check-in goes through the service, so the test polls until its success alert
        // appears.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "You are checked in. Enjoy your night!".equals(AppHost.alertMessage());
            }
        });
        View checkIn = screen(CheckInBarcodeDetailFragment.class).getView();
        assertEquals("Reservation name", text(checkIn, R.id.txt_rName_checkindeal));
        AppHost.pressAlert(DialogInterface.BUTTON_POSITIVE);
        // After the alert is dismissed, the tab's list reloads without the checked-in deal, four
        // rows instead of five.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return upcoming().getAdapter() != null && upcoming().getAdapter().getCount() == 4;
            }
        });
        // A second redeem of the same purchase through the service answers "FALSE", so the
        // check-in was recorded.
        assertEquals("FALSE", call("RedeemBarCode", new JSONObject().put("PurchaseID", deal).put("Type", "1")).get("Status").getAsString());

        // textView_past switches the tab to its past list, where the redeemed deal now appears.
        click(booking.getView(), R.id.textView_past);
        final ListView past = (ListView) booking.getView().findViewById(R.id.listview_past);
        row(past, waitForRow(past, "Club Nova")).performClick();
        AppHost.idle();
        View detail = screen(PastDetailFragment.class).getView();
        assertEquals("Club Nova", text(detail, R.id.txt_venueName_pastdeal));
        assertEquals("Redeemed", text(detail, R.id.txt_status_desc_pastdeal));
        // Passes when no toast was shown, or when the latest toast is not the "Please try again"
        // message.
        assertTrue(ShadowToast.getLatestToast() == null || !"Please try again".equals(ShadowToast.getTextOfLatestToast()));
    }
}
