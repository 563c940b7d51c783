/*
 * Exercises the events path under Bottle Service: a city's events listed under date headers, an
 * event's detail screen and its links, and a table booked at an event. events() opens a city's
 * event list, shown() reads each RecyclerView row as one string, and details() opens one row. In
 * the booking test, payment is tried first while PaidForTests is false, so nothing is purchased.
 * The main screen is then rebuilt from the same intent once payment counts as made. PurchaseDeal
 * must run exactly once, even after that screen is rebuilt from its saved state.
 */
package com.app.ezbottleservice;

import static com.app.ezbottleservice.AppHost.click;
import static com.app.ezbottleservice.AppHost.launch;
import static com.app.ezbottleservice.AppHost.next;
import static com.app.ezbottleservice.AppHost.row;
import static com.app.ezbottleservice.AppHost.server;
import static com.app.ezbottleservice.AppHost.text;
import static com.app.ezbottleservice.AppHost.top;
import static com.app.ezbottleservice.AppHost.type;
import static com.app.ezbottleservice.AppHost.waitFor;
import static com.app.ezbottleservice.AppHost.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.app.ezbottleservice.eventnew.ConfirmReservationActivity;
import com.app.ezbottleservice.eventnew.EventDetailsNew;
import com.app.ezbottleservice.eventnew.EventListActivity;
import com.app.ezbottleservice.eventnew.MenuBottleActivity;
import com.app.ezbottleservice.eventnew.NightClubInfoNew;
import com.app.ezbottleservice.eventnew.PaymemtEventActivity;
import com.app.ezbottleservice.eventnew.ReferralScreenActicity;
import com.app.ezbottleservice.eventnew.SelectGuestsActivity;
import com.app.ezbottleservice.eventnew.TableLocation;
import com.app.ezbottleservice.util.AppUtil;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.billing.PaidForTests;

/** Events: the events of a city by date, an event's details, and a table booked at an event. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends HomeTabTest {
    private static String day(int fromToday) {
        // The first two factors are multiplied as ints and the last as a long. For example, 3 days
        // gives 3*24*3600 = 259200, times 1000L = 259200000 ms.
        return ConstUtil.getMyDate(System.currentTimeMillis() + fromToday * 24 * 3600 * 1000L);
    }

    /** Home → Bottle Service → Events → the city: its events, as the list shows them. */
    private EventListActivity events(String city) throws Exception {
        click(home.getView(), R.id.imgBtnBottleService);
        click(top(home, R.id.content_homefrag).getView(), R.id.imgBtnEvents);
        // next() returns the activity started from the main screen by the Events button.
        EventSelectCityActivity cities = next(main, EventSelectCityActivity.class);
        ListView list = (ListView) cities.findViewById(R.id.listViewEventSelectCity);
        int row = waitForRow(list, city);
        list.performItemClick(row(list, row), row, row);
        // The city row starts the event list activity, which is returned for the caller to read.
        return next(cities, EventListActivity.class);
    }

    private static java.util.List<String> shown(final RecyclerView list) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is set once the events arrive, and the view holder at position 0
                // exists once the rows are laid out; both must hold before rows are read.
                return list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null;
            }
        });
        java.util.List<String> rows = new java.util.ArrayList<String>();
        // Each row's texts are trimmed and their line breaks replaced by '|', so a row compares as
        // one string. Date header rows are included.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            rows.add(AppHost.texts(list.findViewHolderForAdapterPosition(i).itemView).trim().replace('\n', '|'));
        return rows;
    }

    /** The details of the event in row of the city's list. */
    private EventDetailsNew details(String city, int row) throws Exception {
        EventListActivity list = events(city);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerViewEventList);
        // Called only to wait until the rows are laid out; the returned list is not used.
        shown(rows);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        return next(list, EventDetailsNew.class);
    }

    @Test
    public void theEventsOfACityAreListedUnderTheirDates() throws Exception {
        RecyclerView rows = (RecyclerView) events("Miami").findViewById(R.id.recyclerViewEventList);
        // Events are grouped under the date of each. An event without tables, such as Club
        // Aurora's, offers only the promoter contact.
        assertEquals(java.util.Arrays.asList(day(1),
                "Saturday Night Fever|Club Nova|Tables & Contact Promoter",
                "Jazz and Bubbles|Velvet Lounge|Tables & Contact Promoter",
                day(3),
                "Hip Hop Saturday|Club Aurora|Contact Promotor"), shown(rows));

        // Launches a new main screen before walking the same path for the second city.
        main = launch(MainFragmentActivity.class);
        rows = (RecyclerView) events("Las Vegas").findViewById(R.id.recyclerViewEventList);
        assertEquals(java.util.Arrays.asList(day(2), "Neon Nights|Neon Club|Tables & Contact Promoter"), shown(rows));
    }

    @Test
    public void anEventShowsItsGalleryNightClubPromoterAndReviews() throws Exception {
        EventDetailsNew event = details("Miami", 1);
        View screen = event.findViewById(android.R.id.content);
        assertEquals("Saturday Night Fever", event.getSupportActionBar().getTitle());
        // The pager's counter shows the first of the event's two images.
        assertEquals("1 of 2", text(screen, R.id.textViewPager));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        pager.getChildAt(0).performClick();
        // Tapping the shown image opens FullScreenImageActivity.
        assertEquals(FullScreenImageActivity.class.getName(), shadowOf(event).getNextStartedActivity().getComponent().getClassName());

        click(screen, R.id.bt_NightclubInfo);
        NightClubInfoNew club = next(event, NightClubInfoNew.class);
        String info = AppHost.texts(club.findViewById(android.R.id.content));
        assertTrue(info.contains("Club Nova") && info.contains("Music: Disco") && info.contains("DJ: DJ Sol"));

        click(screen, R.id.bt_contactPromoter);
        // Contacting the promoter shows a dialog rather than starting an activity.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        click(screen, R.id.bt_contactReview);
        Intent reviews = shadowOf(event).getNextStartedActivity();
        assertEquals(ReviewRatingListing.class.getName(), reviews.getComponent().getClassName());
        // The reviews screen is told which event it is for and that it was opened from an event.
        assertEquals("E1", reviews.getStringExtra("venueId"));
        assertEquals("EVENT", reviews.getStringExtra("viewFrom"));
    }

    @Test
    public void aTableIsBookedAtAnEventAndPaidForOnTheMainScreen() throws Exception {
        // A redeemed invite code does not change the event's screens.
        redeem("NOVAVIP");
        // Waits until redeeming the code has landed on the venue screen before going on to the
        // events.
        screen(com.app.ezbottleservice.fragment.VenueFragment.class);
        EventDetailsNew event = details("Miami", 1);
        click(event.findViewById(android.R.id.content), R.id.bt_reservATable);
        TableLocation tables = next(event, TableLocation.class);
        ListView list = (ListView) tables.findViewById(R.id.listview_select_table);
        int table = waitForRow(list, "Main Floor Table");
        String shown = AppHost.texts(row(list, table));
        // The table row gives the guest allowance and must not mention bottles.
        assertTrue(shown, shown.contains("\n2 guests are allowed\n") && !shown.contains("bottles"));
        row(list, table).performClick();

        final MenuBottleActivity menu = next(tables, MenuBottleActivity.class);
        final ExpandableListView bottles = (ExpandableListView) menu.findViewById(R.id.expandlistview_menubottle);
        // The bottle menu arrives after the screen opens, so the adapter is awaited before any
        // child view is built.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return bottles.getExpandableListAdapter() != null;
            }
        });
        View menuScreen = menu.findViewById(android.R.id.content);
        // Continuing with no bottle chosen is refused with an alert about the table's minimum
        // spend, which is dismissed here.
        click(menuScreen, R.id.btnContinue_MenuBottle);
        assertEquals("Please select bottles up to the minimum spend of this table", AppHost.alertMessage());
        AppHost.pressAlert(android.content.DialogInterface.BUTTON_POSITIVE);
        click(bottles.getExpandableListAdapter().getChildView(0, 1, false, null, bottles), R.id.btnPlus_bottle_count);
        // The amount reads chosen/minimum: one $300 bottle against a $200 minimum, so continuing
        // is now allowed.
        assertEquals("$300.0/$200", text(menuScreen, R.id.txt_amount_menubottle));
        click(menuScreen, R.id.btnContinue_MenuBottle);

        SelectGuestsActivity guests = next(menu, SelectGuestsActivity.class);
        View form = guests.findViewById(android.R.id.content);
        // The arrival time defaults to the event's date, day(1), at 12:00 am, formatted through
        // the same ConstUtil and AppUtil helpers.
        assertEquals(AppUtil.getVenueScreenShowDate(ConstUtil.getDealDateConvertdateformat(day(1)).getTime()) + " 12:00 am",
                text(form, R.id.btnArrivalTime));
        click(form, R.id.btnPlus_guys_guests);
        click(form, R.id.btnPlus_girls_guests);
        // One guy and two girls make the "3 persons" the confirm screen shows.
        click(form, R.id.btnPlus_girls_guests);
        type(form, R.id.edt_ReservationName_Guests, "Ann Lee");
        type(form, R.id.edt_Phone_Guests, "5550101");
        click(form, R.id.btnContinue_Guests);

        ConfirmReservationActivity confirm = next(guests, ConfirmReservationActivity.class);
        View detail = confirm.findViewById(android.R.id.content);
        assertEquals(ConstUtil.getConvertStringToDate(day(1)), text(detail, R.id.txt_date_detailvenue));
        assertEquals("3 persons", text(detail, R.id.txt_no_of_guests_detailvenue));
        assertEquals("Vodka\nBelvedere\nNo of bottles : 1\n$300\n", AppHost.texts(detail.findViewById(R.id.linear_listData)));
        assertEquals("Subtotal: $300.0", text(detail, R.id.txt_subTotal_detailvenue));
        // The total due at the venue is $386.63 on the $300.0 subtotal.
        assertEquals("Total Price: $386.63 (amount due at venue)", text(detail, R.id.txt_total_detailvenue));
        click(detail, R.id.btn_confirm_detailvenue);

        ReferralScreenActicity referral = next(confirm, ReferralScreenActicity.class);
        type(referral.findViewById(android.R.id.content), R.id.edt_referral_name, "Sam");
        click(referral.findViewById(android.R.id.content), R.id.btn_continue_referralscreen);
        PaymemtEventActivity payment = next(referral, PaymemtEventActivity.class);

        click(payment.findViewById(android.R.id.content), R.id.btn_continue_payment);
        // Peeking keeps the started intent in place for next() and also keeps it for the second
        // main screen built later.
        Intent host = shadowOf(payment).peekNextStartedActivity();
        next(payment, MainFragmentActivity.class);
        // PaidForTests is still false here, so the payment fails: a toast is shown and
        // PurchaseDeal is never called.
        assertEquals("The payment was not completed.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("PurchaseDeal"));

        PaidForTests.set(true);
        // A main screen built from the same intent with payment counted as made completes the
        // purchase.
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class, host).setup();
        Activity paid = controller.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for exactly one purchase before waiting for its alert.
                return server.calls("PurchaseDeal") == 1;
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Your table is booked".equals(AppHost.alertMessage());
            }
        });
        JsonObject upcoming = AppHost.call("GetUpcomingDeals", new JSONObject().put("UserID", user.getUserID()));
        // The first entry of the Deal array is the table just booked, with the referral name typed
        // earlier.
        JsonObject booked = upcoming.getAsJsonArray("Deal").get(0).getAsJsonObject();
        assertEquals("Club Nova", booked.get("VenueName").getAsString());
        assertEquals("Main Floor Table", booked.get("TableType").getAsString());
        assertEquals(day(1), booked.get("DealDate").getAsString());
        assertEquals("Sam", booked.get("ReferralName").getAsString());
        assertTrue(!paid.isFinishing());

        // Rebuilt from its saved state, as after its process ended, the screen does not pay again.
        Bundle state = new Bundle();
        // Saves the paid screen's state and builds a new screen from it with the same intent.
        controller.saveInstanceState(state);
        Robolectric.buildActivity(MainFragmentActivity.class, host).setup(state);
        // Idles and waits for the answer, so a second purchase started by the rebuilt screen would
        // be counted before the call total is checked.
        AppHost.idleFor(1000);
        AppHost.waitForAnswer("PurchaseDeal", 1);
        assertEquals(1, server.calls("PurchaseDeal"));
    }
}
