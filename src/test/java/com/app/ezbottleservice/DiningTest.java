/*
 * Drives the dining reservation screens end to end under Robolectric: the restaurants helper picks
 * an event type by spinner index and a city, and each test goes on through the restaurant list,
 * its date strip, profile, party form, confirmation, referral and payment. Payment reaches the
 * server only after PaidForTests.set(true), and the stored booking is read back with a direct
 * server call. The second test takes a city's only table through the server so that reloading the
 * list for tonight shows the empty message.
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

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.app.ezbottleservice.fragment.dinning.ConfirmReservationDinningFragment;
import com.app.ezbottleservice.fragment.dinning.PaymentFragmentDinning;
import com.app.ezbottleservice.fragment.dinning.PhotoByCityDiningFragment;
import com.app.ezbottleservice.fragment.dinning.ReferralScreenFragmentDinning;
import com.app.ezbottleservice.fragment.dinning.ReservationInformationMenuFragment;
import com.app.ezbottleservice.fragment.dinning.SelectEventTypeFragment;
import com.app.ezbottleservice.fragment.dinning.ServiceProfileDinning;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.billing.PaidForTests;

/** Dining: event type, city, day, restaurant, party, confirm, referral and payment. */
@RunWith(RobolectricTestRunner.class)
public class DiningTest extends HomeTabTest {
    private static String day(int fromToday) {
        // The trailing long literal makes the last multiplication long, so offsets of more than 24
        // days do not overflow int; day(3) is now plus 259,200,000 ms, formatted by getMyDate.
        return ConstUtil.getMyDate(System.currentTimeMillis() + fromToday * 24 * 3600 * 1000L);
    }

    /** Home → Dining → the event type → the city: its restaurants, on the list's screen. */
    private PhotoByCityDiningFragment restaurants(int eventType, String city) throws Exception {
        click(home.getView(), R.id.imgBtnDinning);
        final View types = screen(SelectEventTypeFragment.class).getView();
        // Event types load into the spinner later; the selection index is set only once the
        // spinner has an adapter.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((Spinner) types.findViewById(R.id.spinner_eventType)).getAdapter() != null;
            }
        });
        ((Spinner) types.findViewById(R.id.spinner_eventType)).setSelection(eventType);
        click(types, R.id.btn_continue_selectType);
        // After continuing, the city list is the top fragment of the home container.
        ListView cities = (ListView) top(home, R.id.content_homefrag).getView().findViewById(R.id.listView_location_pick);
        int row = waitForRow(cities, city);
        cities.performItemClick(row(cities, row), row, row);
        return screen(PhotoByCityDiningFragment.class);
    }

    @Test
    public void aRestaurantIsBookedForTheDayPickedWithItsBillAndPaid() throws Exception {
        // Event type index 1 is the one stored as "Birthday" on the booking.
        PhotoByCityDiningFragment list = restaurants(1, "Miami");
        ListView rows = (ListView) list.getView().findViewById(R.id.listView_photobycity);
        waitForRow(rows, "Bistro Azul");
        // The first row's $50 per person is the price the bill below is built on.
        assertTrue(AppHost.texts(row(rows, 0)).contains("Price Per Person :$50"));

        click(list.getView(), R.id.calendar_ttl_middle_dt_layout);
        RecyclerView strip = (RecyclerView) list.getView().findViewById(R.id.calendar_listview);
        // Position 3 on the strip is day(3); the second GetRestuarantByCity answer is the list for
        // that day.
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        AppHost.waitForAnswer("GetRestuarantByCity", 2);
        click(row(rows, waitForRow(rows, "Bistro Azul")), R.id.imageView1);
        click(screen(ServiceProfileDinning.class).getView(), R.id.btn_continue_serviceProfile);

        View party = screen(ReservationInformationMenuFragment.class).getView();
        // The title gives the party minimum of 8 guests.
        assertEquals("Number of guests, at least 8", text(party, R.id.txt_title_detailvenue));
        // Four taps on one counter and three on the other make 7 guests, one short of 8, so
        // confirming raises an alert; one more tap gives 8.
        for (int i = 0; i < 4; i++)
            click(party, R.id.btnPlus_bottle_count);
        for (int i = 0; i < 3; i++)
            click(party, R.id.btnPlus_bottle_count2);
        click(party, R.id.btn_confirm_detailvenue);
        assertEquals("Please select minimum number of guests.", AppHost.alertMessage());
        AppHost.pressAlert(android.content.DialogInterface.BUTTON_POSITIVE);
        click(party, R.id.btnPlus_bottle_count2);
        click(party, R.id.btn_confirm_detailvenue);
        // An empty description is flagged on the field itself with "Required" rather than with an
        // alert.
        assertEquals("Required", String.valueOf(((EditText) party.findViewById(R.id.editText_description)).getError()));
        type(party, R.id.editText_description, "Ann's birthday");
        type(party, R.id.ed_phone, "5550101");
        click(party, R.id.btn_confirm_detailvenue);

        View confirm = screen(ConfirmReservationDinningFragment.class).getView();
        // The confirmation shows day(3) converted by getConvertStringToDate and the 8 guests
        // chosen.
        assertEquals(ConstUtil.getConvertStringToDate(day(3)), text(confirm, R.id.txt_date_detailvenue));
        assertEquals("8 Persons", text(confirm, R.id.txt_no_of_guests_detailvenue));
        // Worked bill: 8 × $50 = $400; 9% tax is $36; the 20% tip is $80; 400 + 36 + 80 gives
        // $516.
        assertEquals("Subtotal : $400.0\n\nTax : 9.0% = $36.0\n\nVenue Service Charge/Tip : 20.0% = $80.0\n\n\nTotal Price : $516.0",
                text(confirm, R.id.btn_event_info_detailvenue_total));
        click(confirm, R.id.btn_confirm_detailvenue);
        View referral = screen(ReferralScreenFragmentDinning.class).getView();
        type(referral, R.id.edt_referral_name, "Sam");
        click(referral, R.id.btn_continue_referralscreen);

        View payment = screen(PaymentFragmentDinning.class).getView();
        // With PaidForTests unset, a toast reports the failure and no PurchaseDinningDeal call
        // reaches the server.
        click(payment, R.id.btn_continue_payment);
        assertEquals("The payment was not completed.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("PurchaseDinningDeal"));
        PaidForTests.set(true);
        click(payment, R.id.btn_continue_payment);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Your restaurant reservation is booked".equals(AppHost.alertMessage());
            }
        });
        // The booking is read from the Restaurant array of upcoming deals; its date is day(3) at
        // midnight and its total the $516 from the bill.
        JsonObject booked = AppHost.call("GetUpcomingDeals", new JSONObject().put("UserID", user.getUserID()))
                .getAsJsonArray("Restaurant").get(0).getAsJsonObject();
        assertEquals("Bistro Azul", booked.get("RestaurantName").getAsString());
        assertEquals(day(3) + " 00:00:00", booked.get("Date").getAsString());
        assertEquals("Birthday", booked.get("EventType").getAsString());
        assertEquals("Ann's birthday", booked.get("ReservationPersonName").getAsString());
        assertEquals("516.0", booked.get("TotalAmount").getAsString());
    }

    @Test
    public void aCityWithoutRestaurantsOnTheDayShowsTheMessage() throws Exception {
        // Event type index 0 and New York, whose one restaurant is Harbor Grill.
        PhotoByCityDiningFragment list = restaurants(0, "New York");
        final View screen = list.getView();
        ListView rows = (ListView) screen.findViewById(R.id.listView_photobycity);
        // Harbor Grill has no pictures: its profile still leads on to the party.
        click(row(rows, waitForRow(rows, "Harbor Grill")), R.id.imageView1);
        click(screen(ServiceProfileDinning.class).getView(), R.id.btn_continue_serviceProfile);
        // Reaching this screen is the check that a profile without pictures still continues.
        screen(ReservationInformationMenuFragment.class);
        // Two backs leave the party and profile screens and return to the restaurant list.
        main.onBackPressed();
        main.onBackPressed();
        AppHost.idle();
        // Harbor Grill's one table tonight is taken: tonight New York has no restaurant left.
        AppHost.call("PurchaseDinningDeal", new JSONObject().put("UserID", user.getUserID()).put("EventMenuID", "M3")
                .put("ArrivalTime", new java.text.SimpleDateFormat("MMMM dd,yyyy").format(new java.util.Date()) + "   11:30 PM")
                .put("GuestCount", "8").put("TransactionID", "T1"));
        // A third back returns to the city list; picking New York again reloads its restaurants
        // for tonight, after the direct purchase above.
        main.onBackPressed();
        AppHost.idle();
        ListView cities = (ListView) top(home, R.id.content_homefrag).getView().findViewById(R.id.listView_location_pick);
        int row = waitForRow(cities, "New York");
        cities.performItemClick(row(cities, row), row, row);
        final View empty = screen(PhotoByCityDiningFragment.class).getView();
        // The message is shown after the empty answer arrives, so the test waits for it to become
        // visible before reading it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return empty.findViewById(R.id.txt_message).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("No venues found", text(empty, R.id.txt_message));
    }
}
