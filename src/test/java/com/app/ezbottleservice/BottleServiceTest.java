/*
 * Drives the bottle-service booking screens end to end under Robolectric, tapping views and
 * reading their text through AppHost helpers, then checking the stub server's call counts and
 * stored data. Private helpers chain the navigation: chooseCity opens the city list from the home
 * tab and taps a city, venues waits for the venue screen, vipBooth opens Club Nova's VIP Booth,
 * bottles waits for the menu's adapter and guests fills the guest form. The tests assume fixed
 * stub data: Miami's three venues, their tables, bottle prices and reviews, and the NOVAVIP invite
 * code. Payment succeeds only after PaidForTests.set(true).
 */
package com.app.ezbottleservice;

import static com.app.ezbottleservice.AppHost.click;
import static com.app.ezbottleservice.AppHost.row;
import static com.app.ezbottleservice.AppHost.server;
import static com.app.ezbottleservice.AppHost.text;
import static com.app.ezbottleservice.AppHost.top;
import static com.app.ezbottleservice.AppHost.type;
import static com.app.ezbottleservice.AppHost.waitFor;
import static com.app.ezbottleservice.AppHost.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.app.ezbottleservice.fragment.DetailVenueFragment;
import com.app.ezbottleservice.fragment.MenuBottleFragment;
import com.app.ezbottleservice.fragment.MySelectTable;
import com.app.ezbottleservice.fragment.PaymentFragment;
import com.app.ezbottleservice.fragment.ReferralScreenFragment;
import com.app.ezbottleservice.fragment.SelectGuestsFragment;
import com.app.ezbottleservice.fragment.VenueFragment;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.billing.PaidForTests;

/** Bottle service: city, venues, table, bottles, guests, totals, referral and payment. */
@RunWith(RobolectricTestRunner.class)
public class BottleServiceTest extends HomeTabTest {
    /** Home → Bottle Service → Bottle Service → the city: the venues open. */
    private void chooseCity(String city) throws Exception {
        // The first tap, on the home view's button, shows a screen in the home container that has
        // a button with the same id; tapping that one leads to the city list, which is read from
        // the new top fragment.
        click(home.getView(), R.id.imgBtnBottleService);
        click(top(home, R.id.content_homefrag).getView(), R.id.imgBtnBottleService);
        ListView cities = (ListView) top(home, R.id.content_homefrag).getView().findViewById(R.id.listView_location_pick);
        // waitForRow waits until a row with the city's text appears and gives its position, which
        // is passed to performItemClick as both the position and the id.
        int row = waitForRow(cities, city);
        cities.performItemClick(row(cities, row), row, row);
    }

    /** The venue list of tonight. */
    private VenueFragment venues(String city) throws Exception {
        chooseCity(city);
        // One second of idle time lets the venue request answer before the top fragment is taken
        // as a VenueFragment.
        AppHost.idleFor(1000);
        return screen(VenueFragment.class);
    }

    /** The system closes the main screen in the second that the venues take to open: their loading closes with it. */
    @Test
    public void theVenuesOfAClosedMainScreenStopLoading() throws Exception {
        // The test owns this controller so that it can close the main screen itself while the
        // venue request is still pending.
        org.robolectric.android.controller.ActivityController<MainFragmentActivity> controller = ownMainScreen();
        chooseCity("Miami");
        // closeWhenAnswered closes the controller's screen when GetVenueStateNew is answered; what
        // it returns must then not be showing, so the loading indicator does not outlive its
        // screen.
        assertTrue(!closeWhenAnswered(controller, "GetVenueStateNew").isShowing());
        // More idle time lets work still queued after the close run, so an error it raises would
        // fail this test.
        AppHost.idleFor(1000);
    }

    @Test
    public void aTableIsChosenWithBottlesGuestsAndTotalsThenPaidAndBooked() throws Exception {
        ListView all = (ListView) venues("Miami").getView().findViewById(R.id.listview_vanue);
        // vipBooth returns the booth row's text as captured before the tap, so it still shows how
        // many tables are left tonight.
        assertTrue(vipBooth(all).contains("2 tables remaining"));

        View menu = screen(MenuBottleFragment.class).getView();
        // The amount reads spent over the table's minimum; with nothing chosen it is $0 against
        // $300.
        assertEquals("$0 /$300", text(menu, R.id.txt_amount_menubottle));
        ExpandableListView bottles = bottles(menu);
        int groups = bottles.getExpandableListAdapter().getGroupCount();
        // Group 0 is the free champagne of the VIP booth; group 1 is vodka: Grey Goose at $350.
        View greyGoose = bottles.getExpandableListAdapter().getChildView(1, 0, false, null, bottles);
        // The plus button on the freshly built Grey Goose row updates the menu's amount from $0 to
        // $350.0, above the $300 minimum.
        click(greyGoose, R.id.btnPlus_bottle_count);
        assertEquals("$350.0/$300", text(menu, R.id.txt_amount_menubottle));
        // Continuing opens the guests screen; back then rebuilds the menu, and its group count
        // must equal the count taken before, so groups are not added twice.
        click(menu, R.id.btnContinue_MenuBottle);
        // Back on the menu, each bottle group is listed once.
        main.onBackPressed();
        menu = screen(MenuBottleFragment.class).getView();
        assertEquals(groups, bottles(menu).getExpandableListAdapter().getGroupCount());
        click(menu, R.id.btnContinue_MenuBottle);

        View guests = screen(SelectGuestsFragment.class).getView();
        // Two guys and one girl make three guests; the name and phone fill the other two fields
        // the guests screen requires.
        click(guests, R.id.btnPlus_guys_guests);
        click(guests, R.id.btnPlus_guys_guests);
        click(guests, R.id.btnPlus_girls_guests);
        type(guests, R.id.edt_ReservationName_Guests, "Ann Lee");
        type(guests, R.id.edt_Phone_Guests, "5550101");
        click(guests, R.id.btnContinue_Guests);

        View detail = screen(DetailVenueFragment.class).getView();
        // Worked totals on the $350 subtotal: 8.875% tax is 31.0625, shown as $31.06; the 20% tip
        // is $70.0; 350 + 31.06 + 70 gives $451.06.
        assertEquals("Subtotal: $350.0", text(detail, R.id.txt_subTotal_detailvenue));
        assertEquals("Tax:8.875% = $31.06", text(detail, R.id.txt_tax_detailvenue));
        assertEquals("Venue Service Charge/Tip:20% = $70.0", text(detail, R.id.txt_venue_charge_tip_detailvenue));
        assertEquals("Total Price: $451.06 (amount due at venue)", text(detail, R.id.txt_total_detailvenue));
        click(detail, R.id.btn_confirm_detailvenue);

        View referral = screen(ReferralScreenFragment.class).getView();
        // This referral name is expected again on the booked deal read from the server.
        type(referral, R.id.edt_referral_name, "Sam");
        click(referral, R.id.btn_continue_referralscreen);

        View payment = screen(PaymentFragment.class).getView();
        // With PaidForTests unset, payment fails: a toast reports it and no PurchaseDeal call has
        // reached the server.
        click(payment, R.id.btn_continue_payment);
        assertEquals("The payment was not completed.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("PurchaseDeal"));

        // Once payment is allowed, the booking alert is awaited and exactly one PurchaseDeal call
        // must have been made.
        PaidForTests.set(true);
        click(payment, R.id.btn_continue_payment);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Your table is booked".equals(AppHost.alertMessage());
            }
        });
        assertEquals(1, server.calls("PurchaseDeal"));
        // The booking is read back from the server rather than the screen; the first upcoming deal
        // must carry the venue, table type and referral name chosen above.
        JsonObject upcoming = AppHost.call("GetUpcomingDeals", new JSONObject().put("UserID", user.getUserID()));
        JsonObject booked = upcoming.getAsJsonArray("Deal").get(0).getAsJsonObject();
        assertEquals("Club Nova", booked.get("VenueName").getAsString());
        assertEquals("VIP Booth", booked.get("TableType").getAsString());
        assertEquals("Sam", booked.get("ReferralName").getAsString());
    }

    /** Taps Club Nova in the venue list, then its VIP Booth; the booth's row as it was shown. */
    private String vipBooth(ListView venues) throws Exception {
        row(venues, waitForRow(venues, "Club Nova")).performClick();
        // Idle time lets the table screen load before its list is read.
        AppHost.idle();
        ListView tables = (ListView) screen(MySelectTable.class).getView().findViewById(R.id.listview_select_table);
        int booth = waitForRow(tables, "VIP Booth");
        // The row's text is taken before the click, because the click moves on to the menu.
        String shown = AppHost.texts(row(tables, booth));
        row(tables, booth).performClick();
        AppHost.idle();
        return shown;
    }

    /** The bottle list of the menu screen, once it is loaded. */
    private static ExpandableListView bottles(View menu) throws Exception {
        // Declared final so the anonymous Callable can read it.
        final ExpandableListView bottles = (ExpandableListView) menu.findViewById(R.id.expandlistview_menubottle);
        // Waiting for a non-null adapter means the menu's bottle data is in, so callers never read
        // groups or children from a null adapter.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return bottles.getExpandableListAdapter() != null;
            }
        });
        return bottles;
    }

    @Test
    public void venuesAreSplitIntoClubsAndLoungesAndListedOpenThenSoldOutThenClosed() throws Exception {
        // The lounge's only table is taken tonight.
        AppHost.call("PurchaseDeal", new JSONObject().put("UserID", user.getUserID())
                .put("DealID", "1021@" + com.app.ezbottleservice.util.ConstUtil.getMyDate(System.currentTimeMillis()))
                .put("ReferralName", "").put("TransactionID", "T1"));
        VenueFragment venues = venues("Miami");
        ListView all = (ListView) venues.getView().findViewById(R.id.listview_vanue);
        // Waiting for the last venue, Club Aurora, ensures the whole list is in before names are
        // read; the order must be open, then sold out, then closed.
        waitForRow(all, "Club Aurora");
        assertEquals(java.util.Arrays.asList("Club Nova", "Velvet Lounge SOLD OUT", "Club Aurora CLOSED"), names(all));

        // Taps on the sold-out and closed rows must open nothing: after idling, the venue list is
        // still on top.
        row(all, 1).performClick();
        row(all, 2).performClick();
        AppHost.idle();
        assertTrue(top(home, R.id.content_homefrag) instanceof VenueFragment);

        // textView_1 and textView_3 switch to the club and lounge tabs; each tab's own list holds
        // only its kind, in the same order as the full list.
        click(venues.getView(), R.id.textView_1);
        assertEquals(java.util.Arrays.asList("Club Nova", "Club Aurora CLOSED"),
                names((ListView) venues.getView().findViewById(R.id.listview_club_vanue)));
        click(venues.getView(), R.id.textView_3);
        assertEquals(java.util.Arrays.asList("Velvet Lounge SOLD OUT"),
                names((ListView) venues.getView().findViewById(R.id.listview_lounge_vanue)));
    }

    @Test
    public void theNightPickedOnTheStripIsAskedForAndBecomesTheArrivalDate() throws Exception {
        VenueFragment venues = venues("Miami");
        ListView all = (ListView) venues.getView().findViewById(R.id.listview_vanue);
        waitForRow(all, "Club Nova");
        // Opening the date strip and tapping position 2 picks the night two days after today.
        click(venues.getView(), R.id.calendar_ttl_middle_dt_layout);
        android.support.v7.widget.RecyclerView strip =
                (android.support.v7.widget.RecyclerView) venues.getView().findViewById(R.id.calendar_listview);
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppHost.idle();
        // The second GetVenueStateNew answer is the one for the picked night; the first was for
        // tonight.
        AppHost.waitForAnswer("GetVenueStateNew", 2);
        // The expected header is built the way the screen's date helper builds it, from now plus 2
        // × 86,400,000 ms, so both texts must match.
        long night = System.currentTimeMillis() + 2 * 24 * 3600 * 1000L;
        String day = com.app.ezbottleservice.util.AppUtil.getVenueScreenShowDate(night);
        assertEquals(day, text(venues.getView(), R.id.textView_currentdate));

        row(all, waitForRow(all, "Club Nova")).performClick();
        AppHost.idle();
        ListView tables = (ListView) screen(MySelectTable.class).getView().findViewById(R.id.listview_select_table);
        row(tables, waitForRow(tables, "Main Floor Table")).performClick();
        AppHost.idle();
        View menu = screen(MenuBottleFragment.class).getView();
        ExpandableListView bottles = bottles(menu);
        // No free champagne at this table: group 0 is vodka; Belvedere at $300 passes the $200 minimum.
        click(bottles.getExpandableListAdapter().getChildView(0, 1, false, null, bottles), R.id.btnPlus_bottle_count);
        // One Belvedere at $300 meets this table's $200 minimum; the guests screen then defaults
        // the arrival time to midnight of the picked night, shown as "12:00 am".
        click(menu, R.id.btnContinue_MenuBottle);
        assertEquals(day + " 12:00 am", text(screen(SelectGuestsFragment.class).getView(), R.id.btnArrivalTime));
    }

    @Test
    public void theMenuAsksForTheMinimumSpendAndTheGuestsScreenChecksItsFields() throws Exception {
        vipBooth((ListView) venues("Miami").getView().findViewById(R.id.listview_vanue));
        View menu = screen(MenuBottleFragment.class).getView();
        ExpandableListView bottles = bottles(menu);
        // The Moet row is built once and reused for both taps, so the second tap adds to the same
        // count.
        View moet = bottles.getExpandableListAdapter().getChildView(2, 0, false, null, bottles);
        click(moet, R.id.btnPlus_bottle_count);
        click(menu, R.id.btnContinue_MenuBottle);
        // One bottle falls short of the $300 minimum and raises an alert, which must be dismissed
        // before the next tap; two bottles make $500.0, so each is $250.
        assertEquals("Please select bottles up to the minimum spend of this table", AppHost.alertMessage());
        AppHost.pressAlert(android.content.DialogInterface.BUTTON_POSITIVE);
        click(moet, R.id.btnPlus_bottle_count);
        assertEquals("$500.0/$300", text(menu, R.id.txt_amount_menubottle));
        click(menu, R.id.btnContinue_MenuBottle);

        View guests = screen(SelectGuestsFragment.class).getView();
        // The guests screen checks its fields in order: guest count, then reservation name, then
        // phone; each failure shows its own alert and the screen stays on top.
        click(guests, R.id.btnContinue_Guests);
        assertEquals("Please select mininum number of guests.", AppHost.alertMessage());
        AppHost.pressAlert(android.content.DialogInterface.BUTTON_POSITIVE);
        click(guests, R.id.btnPlus_girls_guests);
        click(guests, R.id.btnContinue_Guests);
        assertEquals("Please enter the name of the reservation", AppHost.alertMessage());
        AppHost.pressAlert(android.content.DialogInterface.BUTTON_POSITIVE);
        type(guests, R.id.edt_ReservationName_Guests, "Ann");
        click(guests, R.id.btnContinue_Guests);
        assertEquals("Please enter a phone number", AppHost.alertMessage());
        assertTrue(top(home, R.id.content_homefrag) instanceof SelectGuestsFragment);
    }

    @Test
    public void anInviteCodeShowsTheInvitedVenueAndItsTableAtTheInvitePrice() throws Exception {
        // An unknown code shows the invalid-code alert; after dismissing it, back leaves that
        // screen before a valid code is tried.
        redeem("NOPE");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "This invite code is not valid".equals(AppHost.alertMessage());
            }
        });
        AppHost.pressAlert(android.content.DialogInterface.BUTTON_POSITIVE);
        main.onBackPressed();
        AppHost.idle();

        // A valid code opens the venue screen directly, and the VIP Booth row shows the invite
        // price of $150.
        redeem("NOVAVIP");
        VenueFragment venues = screen(VenueFragment.class);
        AppHost.idleFor(1000);
        assertTrue(vipBooth((ListView) venues.getView().findViewById(R.id.listview_vanue)).contains("Starting Price : $150"));
        // Back on the invited tables, each is listed once.
        main.onBackPressed();
        AppHost.idle();
        ListView tables = (ListView) screen(MySelectTable.class).getView().findViewById(R.id.listview_select_table);
        assertEquals(1, tables.getAdapter().getCount());
        row(tables, waitForRow(tables, "VIP Booth")).performClick();
        AppHost.idle();
        // Invited tables skip the menu.
        guests();
        assertEquals("Subtotal: $150.0", text(screen(DetailVenueFragment.class).getView(), R.id.txt_subTotal_detailvenue));

        // Search afterwards lists the city's venues, as the Bottle Service button does.
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.action_search);
        ListView cities = (ListView) screen(com.app.ezbottleservice.fragment.ChooseCityFragment.class).getView()
                .findViewById(R.id.listView_location_pick);
        int miami = waitForRow(cities, "Miami");
        cities.performItemClick(row(cities, miami), miami, miami);
        AppHost.idleFor(1000);
        ListView searched = (ListView) screen(VenueFragment.class).getView().findViewById(R.id.listview_vanue);
        waitForRow(searched, "Club Aurora");
        assertEquals(java.util.Arrays.asList("Club Nova", "Velvet Lounge", "Club Aurora CLOSED"), names(searched));

        // A normal booking after another invite has its menu again and totals its bottles.
        redeem("NOVAVIP");
        // Waiting for the invite's venue screen first keeps venues() from navigating before the
        // redeem has finished.
        screen(VenueFragment.class);
        vipBooth((ListView) venues("Miami").getView().findViewById(R.id.listview_vanue));
        View menu = screen(MenuBottleFragment.class).getView();
        ExpandableListView bottles = bottles(menu);
        // Booking through the city list after an invite must show the menu again; one Grey Goose
        // gives a $350 subtotal rather than the invite price.
        click(bottles.getExpandableListAdapter().getChildView(1, 0, false, null, bottles), R.id.btnPlus_bottle_count);
        click(menu, R.id.btnContinue_MenuBottle);
        guests();
        assertEquals("Subtotal: $350.0", text(screen(DetailVenueFragment.class).getView(), R.id.txt_subTotal_detailvenue));
    }

    /** Fills the guests screen with one guy, a name and a phone, and continues. */
    private void guests() throws Exception {
        View guests = screen(SelectGuestsFragment.class).getView();
        // One guy, a name and a phone satisfy the three checks the guests screen makes before it
        // continues.
        click(guests, R.id.btnPlus_guys_guests);
        type(guests, R.id.edt_ReservationName_Guests, "Ann");
        type(guests, R.id.edt_Phone_Guests, "5550101");
        click(guests, R.id.btnContinue_Guests);
    }

    @Test
    public void aVenuesMapButtonShowsItsPlace() throws Exception {
        ListView all = (ListView) venues("Miami").getView().findViewById(R.id.listview_vanue);
        // The map button inside Club Nova's row starts MapDetailNewActivity; AppHost.next gives
        // the activity started from main, whose location line shows the venue's coordinates.
        click(row(all, waitForRow(all, "Club Nova")), R.id.btn_map_relimagechild);
        MapDetailNewActivity map = AppHost.next(main, MapDetailNewActivity.class);
        assertEquals("Location: 25.7825, -80.1310", text(map.findViewById(android.R.id.content), R.id.txt_location_map));
    }

    @Test
    public void aVenuesReviewsAreReadAndANewOneIsWritten() throws Exception {
        // This test reaches the venue list through the invite code rather than the city list.
        redeem("NOVAVIP");
        ListView all = (ListView) screen(VenueFragment.class).getView().findViewById(R.id.listview_vanue);
        AppHost.idleFor(1000);
        click(row(all, waitForRow(all, "Club Nova")), R.id.ratingBar_venueitm_layout);
        ReviewRatingListing reviews = AppHost.next(main, ReviewRatingListing.class);
        final android.support.v7.widget.RecyclerView list =
                (android.support.v7.widget.RecyclerView) reviews.findViewById(R.id.recycleView);
        // RecyclerView binds rows after layout, so the wait covers both the adapter and a holder
        // at position 0.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null;
            }
        });
        View mia = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Mia", text(mia, R.id.tv_userName));
        assertEquals("Great night, great music.", text(mia, R.id.tv_userReview));
        mia.performClick();
        // Tapping a review opens its details, which must include the venue's reply.
        ReviewDetailsActivity details = AppHost.next(reviews, ReviewDetailsActivity.class);
        assertTrue(AppHost.texts(details.getWindow().getDecorView()).contains("- Thanks Mia, see you soon!"));

        assertEquals("Write A Review", text(reviews.findViewById(android.R.id.content), R.id.btn_writeAReview));
        click(reviews.findViewById(android.R.id.content), R.id.btn_writeAReview);
        // The writer is started for a result; the test builds it by hand from the captured intent
        // and later feeds its result back to the listing.
        org.robolectric.shadows.ShadowActivity.IntentForResult write = org.robolectric.Shadows.shadowOf(reviews).getNextStartedActivityForResult();
        final WriteReviewActivity writer = org.robolectric.Robolectric.buildActivity(WriteReviewActivity.class, write.intent).setup().get();
        View form = writer.findViewById(android.R.id.content);
        click(form, R.id.btn_submit_writereview);
        // Submitting without a rating shows an alert and keeps the form open.
        assertEquals("Please give a rating.", AppHost.alertMessage());
        AppHost.pressAlert(android.content.DialogInterface.BUTTON_POSITIVE);
        ((android.widget.RatingBar) form.findViewById(R.id.ratingBar_writereview)).setRating(5);
        type(form, R.id.edt_review_writereview, "Best booth in town");
        click(form, R.id.btn_submit_writereview);
        // After a valid submit the writer finishes; its result code and intent are handed to the
        // listing, which must then finish too.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return writer.isFinishing();
            }
        });
        org.robolectric.Shadows.shadowOf(reviews).receiveResult(write.intent, org.robolectric.Shadows.shadowOf(writer).getResultCode(),
                org.robolectric.Shadows.shadowOf(writer).getResultIntent());
        assertTrue(reviews.isFinishing());
        // Venue 101 now has two reviews on the server; the new one is second, with the typed text
        // and the user's name.
        JsonObject now = AppHost.call("GetReviews", new JSONObject().put("VenueID", "101"));
        assertEquals(2, now.getAsJsonArray("Reviews").size());
        assertEquals("Best booth in town", now.getAsJsonArray("Reviews").get(1).getAsJsonObject().get("ReviewText").getAsString());
        assertEquals("Ann", now.getAsJsonArray("Reviews").get(1).getAsJsonObject().get("UserName").getAsString());
    }

    /** The table list lists the tables of the venue that it is given, on the venue's day. */
    @Test
    public void theTableListShowsTheTablesOfTheVenueGiven() throws Exception {
        // The venue travels as Gson JSON in the VENUEOBJ extra, with only its id and today's date
        // set.
        com.app.ezbottleservice.pojo.VenuePOJO venue = new com.app.ezbottleservice.pojo.VenuePOJO();
        venue.setID("101");
        venue.setDealDate(com.app.ezbottleservice.util.ConstUtil.getMyDate(System.currentTimeMillis()));
        SelectTableActivity tables = AppHost.launch(SelectTableActivity.class, new android.content.Intent(main, SelectTableActivity.class)
                .putExtra("VENUEOBJ", new com.google.gson.Gson().toJson(venue)));
        final ListView list = (ListView) tables.findViewById(R.id.listView_deal);
        // waitFor is the only check here: the list must come to hold exactly two tables for venue
        // 101 today.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });
    }
}
