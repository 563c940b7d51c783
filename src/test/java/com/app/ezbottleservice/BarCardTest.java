package com.app.ezbottleservice;

import static com.app.ezbottleservice.AppHost.click;
import static com.app.ezbottleservice.AppHost.row;
import static com.app.ezbottleservice.AppHost.server;
import static com.app.ezbottleservice.AppHost.tab;
import static com.app.ezbottleservice.AppHost.text;
import static com.app.ezbottleservice.AppHost.top;
import static com.app.ezbottleservice.AppHost.type;
import static com.app.ezbottleservice.AppHost.waitFor;
import static com.app.ezbottleservice.AppHost.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.app.ezbottleservice.fragment.vipbarcode.BarcodeFlowChangeConfirmScreenFragment;
import com.app.ezbottleservice.fragment.vipbarcode.BarcodeSearchFragment;
import com.app.ezbottleservice.fragment.vipbarcode.MySelectTableBarcode;
import com.app.ezbottleservice.fragment.vipbarcode.PaymentBarcodeFragment;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.billing.PaidForTests;

/** VIP bar cards: search a city's cards, buy one naming the guests, and redeem an invite code. */
@RunWith(RobolectricTestRunner.class)
public class BarCardTest extends HomeTabTest {
    /** Home → Bottle Service → Bar Minimum → Continue → the city: the bar cards open. */
    private void chooseCity(String city) throws Exception {
        // Each AppHost click idles the main looper, so the screen it opens is already on top of
        // content_homefrag when the next line looks it up with top.
        click(home.getView(), R.id.imgBtnBottleService);
        click(top(home, R.id.content_homefrag).getView(), R.id.imgBtnBarMinimum);
        click(top(home, R.id.content_homefrag).getView(), R.id.btn_continue_barcode);
        // The city list is filled from a service answer, so waitForRow polls until the city's row
        // exists instead of reading the adapter at once.
        ListView cities = (ListView) top(home, R.id.content_homefrag).getView().findViewById(R.id.listView_location_pick);
        int row = waitForRow(cities, city);
        // The row index is passed as both position and id, so any click handler gets the same
        // number whichever one it reads.
        cities.performItemClick(row(cities, row), row, row);
    }

    /** The All tab of the city's bar cards. */
    private ListView cards(String city) throws Exception {
        chooseCity(city);
        // Moves the main looper's clock on by one second, the time the bar cards take to open,
        // before the search screen is looked up.
        AppHost.idleFor(1000);
        return (ListView) screen(BarcodeSearchFragment.class).getView().findViewById(R.id.listview_vanue);
    }

    /** The system closes the main screen in the second that the bar cards take to open: their loading closes with it. */
    @Test
    public void theBarCardsOfAClosedMainScreenStopLoading() throws Exception {
        ActivityController<MainFragmentActivity> controller = ownMainScreen();
        chooseCity("Miami");
        // The dialog returned when GetBarCodeByCity is answered on a closed screen must no longer
        // be on show.
        assertFalse(closeWhenAnswered(controller, "GetBarCodeByCity").isShowing());
        // The delayed second then runs against the closed screen, and the test fails if that work
        // throws.
        AppHost.idleFor(1000);
    }

    @Test
    public void theBarCardsOfACityAreListedOpenThenSoldOutThenClosed() throws Exception {
        // Velvet Lounge's only card tonight is taken.
        AppHost.call("PurchaseBarCodeDeal", new JSONObject().put("UserID", user.getUserID()).put("VIPDealID", "V3")
                .put("ArrivalTime", new java.text.SimpleDateFormat("MMMM dd, yyyy").format(new java.util.Date()) + " 11:00 PM")
                .put("TransactionID", "T1").put("ReservationNames", new org.json.JSONArray().put("Bo")));
        ListView all = cards("Miami");
        // Club Aurora is the last expected row, so waiting for it means the whole list has arrived
        // before names are compared.
        waitForRow(all, "Club Aurora");
        // The order is checked as well as the contents: open cards first, then sold out, then
        // closed, each state shown as a suffix on the name.
        assertEquals(java.util.Arrays.asList("Club Nova", "Velvet Lounge SOLD OUT", "Club Aurora CLOSED"), names(all));
        assertTrue(AppHost.texts(row(all, 0)).contains("Starting Price : $100"));
    }

    @Test
    public void aBarCardIsBoughtForItsGuestsAndPaid() throws Exception {
        ListView all = cards("Miami");
        // The click goes to a row view built by the adapter and not attached to the list, so this
        // path depends on a click listener set on the row itself.
        row(all, waitForRow(all, "Club Nova")).performClick();
        AppHost.idle();
        ListView cardsOfNova = (ListView) screen(MySelectTableBarcode.class).getView().findViewById(R.id.listview_select_table);
        // gold is the position of the Gold Card's row, found by its bar minimum text.
        int gold = waitForRow(cardsOfNova, "Bar Min : $100");
        assertTrue(AppHost.texts(row(cardsOfNova, gold)).contains("Guest Count : 2"));
        row(cardsOfNova, gold).performClick();
        AppHost.idle();

        View confirm = screen(BarcodeFlowChangeConfirmScreenFragment.class).getView();
        // The first Book It has no names filled in, so the name check comes before the phone
        // check.
        click(confirm, R.id.btnBookIt_flow_change);
        assertEquals("Please enter the name of the reservation", AppHost.alertMessage());
        // The alert must be dismissed, or alertMessage would still find it when the next alert is
        // checked.
        AppHost.pressAlert(DialogInterface.BUTTON_POSITIVE);
        name(confirm, 0, "Ann Lee");
        name(confirm, 1, "Bo Diaz");
        click(confirm, R.id.btnBookIt_flow_change);
        assertEquals("Please enter a phone number", AppHost.alertMessage());
        AppHost.pressAlert(DialogInterface.BUTTON_POSITIVE);
        type(confirm, R.id.edt_phone, "5550101");
        // The arrival shown on the confirm screen is captured here and compared later with the
        // ArrivalTime that the service stored.
        String arrival = text(confirm, R.id.btnTimeArrival);
        click(confirm, R.id.btnBookIt_flow_change);

        View payment = screen(PaymentBarcodeFragment.class).getView();
        click(payment, R.id.btn_continue_payment);
        assertEquals("The payment was not completed.", ShadowToast.getTextOfLatestToast());
        // The failed payment must not reach the service, so no purchase is recorded.
        assertEquals(0, server.calls("PurchaseBarCodeDeal"));
        JsonObject booked = pay();
        assertEquals("Gold Card", booked.get("BarCodeName").getAsString());
        assertEquals("V1", booked.get("VIPDealID").getAsString());
        assertEquals(arrival, booked.get("ArrivalTime").getAsString());
        assertEquals("Ann Lee", booked.get("ReservationPersonName").getAsString());
        // Index 1 of ReservationNames is the second guest row, filled with "Bo Diaz".
        assertEquals("Bo Diaz", booked.getAsJsonArray("ReservationNames").get(1).getAsString());
    }

    /** Types name into the guest row index of the confirm screen, as a user does: the field focused. */
    private static void name(View confirm, int index, String name) {
        // The guest rows are the children of the name container in screen order, so index 0 is the
        // first guest.
        EditText field = (EditText) ((ViewGroup) confirm.findViewById(R.id.linscroll_barcode_details_name_contatiner))
                .getChildAt(index).findViewById(R.id.edt_Name);
        // The field is focused before text is set, as a user's tap would focus it, so any listener
        // that reacts to focus sees the same order of events.
        field.requestFocus();
        field.setText(name);
    }

    /** Pays on the payment screen: the service's answer is shown; the card booked. */
    private JsonObject pay() throws Exception {
        PaidForTests.set(true);
        click(screen(PaymentBarcodeFragment.class).getView(), R.id.btn_continue_payment);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The booked alert appears only after the service answers the purchase, so the
                // test polls for it.
                return "Your Gold Card is booked".equals(AppHost.alertMessage());
            }
        });
        // The first VIPDeal entry is taken as the card just booked; in both tests that call pay,
        // it is the only card the test buys.
        return AppHost.call("GetUpcomingDeals", new JSONObject().put("UserID", user.getUserID()))
                .getAsJsonArray("VIPDeal").get(0).getAsJsonObject();
    }

    @Test
    public void aVipInviteCodeShowsTheInvitedCardsAndOneIsBookedForItsNight() throws Exception {
        click(home.getView(), R.id.imgBtnInvite);
        click(top(home, R.id.content_homefrag).getView(), R.id.txtBtn_VipBarCode);
        // The latest dialog is the invite code entry that the tap just opened.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's content view is used as the root, so shown checks that the field and every
        // view holding it are visible.
        type(dialog.findViewById(android.R.id.content), R.id.editText, "NOVAVIP");
        click(dialog.findViewById(android.R.id.content), R.id.submit);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "This invite code is not valid".equals(AppHost.alertMessage());
            }
        });
        // Closing the rejection alert leaves the invite screen ready for a second code.
        AppHost.pressAlert(DialogInterface.BUTTON_POSITIVE);

        // Each tap opens a new entry dialog, so the latest dialog is looked up again.
        click(top(home, R.id.content_homefrag).getView(), R.id.txtBtn_VipBarCode);
        dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        type(dialog.findViewById(android.R.id.content), R.id.editText, "GOLDNIGHT");
        click(dialog.findViewById(android.R.id.content), R.id.submit);
        BarcodeSearchFragment invited = screen(BarcodeSearchFragment.class);
        AppHost.idleFor(1000);
        ListView all = (ListView) invited.getView().findViewById(R.id.listview_vanue);
        waitForRow(all, "Velvet Lounge");
        // Only the invited venues are listed, and they carry no SOLD OUT or CLOSED suffix.
        assertEquals(java.util.Arrays.asList("Club Nova", "Velvet Lounge"), names(all));
        row(all, 0).performClick();
        AppHost.idle();
        ListView offered = (ListView) screen(MySelectTableBarcode.class).getView().findViewById(R.id.listview_select_table);
        int gold = waitForRow(offered, "Bar Min : $100");
        assertTrue(AppHost.texts(row(offered, gold)).contains("Guest Count : 2"));
        // Back from a card shows each invited card once again.
        int count = offered.getAdapter().getCount();
        row(offered, gold).performClick();
        AppHost.idle();
        screen(BarcodeFlowChangeConfirmScreenFragment.class);
        // Back pops the confirm screen and returns to the invited cards.
        main.onBackPressed();
        AppHost.idle();
        offered = (ListView) screen(MySelectTableBarcode.class).getView().findViewById(R.id.listview_select_table);
        assertEquals(count, offered.getAdapter().getCount());

        // The invited Gold Card is for tomorrow, and is booked for that night.
        row(offered, gold).performClick();
        AppHost.idle();
        View confirm = screen(BarcodeFlowChangeConfirmScreenFragment.class).getView();
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Calendar.add with DATE rolls over month and year ends, so tomorrow is right on the last
        // day of a month.
        day.add(java.util.Calendar.DATE, 1);
        String tomorrow = new java.text.SimpleDateFormat("MMMM dd, yyyy").format(day.getTime());
        // The invited card is for tomorrow, so the arrival button shows tomorrow's date at
        // midnight ("12:00 am") rather than a time tonight.
        assertEquals(tomorrow + " 12:00 am", text(confirm, R.id.btnTimeArrival));
        name(confirm, 0, "Ann Lee");
        type(confirm, R.id.edt_phone, "5550101");
        click(confirm, R.id.btnBookIt_flow_change);
        // The stored booking keeps the same arrival, so the card is booked for the invited night.
        assertEquals(tomorrow + " 12:00 am", pay().get("ArrivalTime").getAsString());
        // Tab 1 is the Booking tab; the bought card's venue must show among its upcoming bookings.
        ListView upcoming = (ListView) tab(main, 1).getView().findViewById(R.id.listview_upcoming);
        waitForRow(upcoming, "Nova Nightlife");
    }
}
