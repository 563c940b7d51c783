/*
 * Drives the Event Planning path of the Reserve Tonight tab for a private event space and for an
 * event planner with a menu of services, then checks the booking that the server lists as the
 * user's upcoming event. Each booking test follows the same chain. provider() opens a provider's
 * profile, fill() completes the reservation form, the confirm screen's totals are asserted, and
 * the referral and payment screens are passed. Then booked() waits for the booking alert before
 * reading GetUpcomingDeals. JUnit runs HomeTabTest's openHomeTab before this class's setUp, so
 * each test starts signed in on the home tab.
 */
package com.app.ezbottleservice;

import static com.app.ezbottleservice.AppHost.click;
import static com.app.ezbottleservice.AppHost.row;
import static com.app.ezbottleservice.AppHost.text;
import static com.app.ezbottleservice.AppHost.top;
import static com.app.ezbottleservice.AppHost.type;
import static com.app.ezbottleservice.AppHost.waitFor;
import static com.app.ezbottleservice.AppHost.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.app.ezbottleservice.fragment.eventplan.ConfirmReservationEventPlanningFragment;
import com.app.ezbottleservice.fragment.eventplan.PaymentFragmentEventPlanning;
import com.app.ezbottleservice.fragment.eventplan.ReservationDetailsEventPlanningFragment;
import com.app.ezbottleservice.fragment.eventplan.ServiceProfileEventPlanning;
import com.app.ezbottleservice.fragment.eventplan2.ConfirmReservationEventPlanningFragment2;
import com.app.ezbottleservice.fragment.eventplan2.MenuEventPlanningFragment;
import com.app.ezbottleservice.fragment.eventplan2.PaymentFragmentEventPlanning2;
import com.app.ezbottleservice.fragment.eventplan2.ReservationDetailsEventPlanningFragment2;
import com.app.ezbottleservice.fragment.eventplan2.ServiceProfileEventPlanning2;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.billing.PaidForTests;

/** Event planning: a private event space, and an event planner with a menu of services. */
@RunWith(RobolectricTestRunner.class)
public class EventPlanningTest extends HomeTabTest {
    @Before
    public void setUp() {
        // Marks payment as made, so the payment screen's continue completes the booking and its
        // alert appears. HomeTabTest's tearDown sets the flag back to false after each test.
        PaidForTests.set(true);
    }

    /** Home → Event Planning → the kind → Continue → Miami → the provider named: its profile. */
    private void provider(int kind, String name) throws Exception {
        // Every planning test books in Miami unless it names another city.
        provider(kind, "Miami", name);
    }

    private void provider(int kind, String city, String name) throws Exception {
        // Each later step reads top() again, because the click before it has replaced the fragment
        // on top of content_homefrag.
        click(home.getView(), R.id.imgBtnEventPlanning);
        click(top(home, R.id.content_homefrag).getView(), kind);
        click(top(home, R.id.content_homefrag).getView(), R.id.btn_continue_introducation);
        ListView cities = (ListView) top(home, R.id.content_homefrag).getView().findViewById(R.id.listView_location_pick);
        // Waits until a row showing the city's text is listed, then returns that row's index.
        int row = waitForRow(cities, city);
        // Passes the row index as the position and also as the id, so the list's item-click
        // listener sees the city's row.
        cities.performItemClick(row(cities, row), row, row);
        // Lets the work posted by the city choice run, so the providers of that city are shown
        // before the list is read.
        AppHost.idle();
        ListView list = (ListView) top(home, R.id.content_homefrag).getView().findViewById(R.id.listView_photobycity);
        // Taps the provider row's image rather than the row itself; that tap opens the profile.
        click(row(list, waitForRow(list, name)), R.id.imageView1);
    }

    /** Fills the reservation form, the date two days from today; that date's text. */
    private static String fill(View form) {
        // Continuing with an empty form first checks the validation: the description field must
        // carry the "Required" error. String.valueOf turns a missing error into "null", so the
        // assertion fails rather than throwing.
        click(form, R.id.btn_continue_reserve);
        assertEquals("Required", String.valueOf(((EditText) form.findViewById(R.id.editText_description)).getError()));
        type(form, R.id.editText_description, "Graduation party");
        click(form, R.id.textview_date);
        // Tapping the date opens the picker dialog, and it is the latest dialog shown.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over the month and year, so from Dec 31 the date set is Jan 2 of the
        // next year.
        day.add(Calendar.DATE, 2);
        ((DatePicker) picker.findViewById(R.id.datePicker1)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
        // The positive button writes the picked date into textview_date; idling lets that update
        // run before the other fields are typed.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        type(form, R.id.edittext_address, "1 Ocean Drive");
        type(form, R.id.ed_phone, "5550101");
        type(form, R.id.ed_firstname, "Ann");
        type(form, R.id.ed_lastName, "Lee");
        type(form, R.id.ed_emailAddress, "ann@example.com");
        // With every field filled, this second continue leads on to the confirm screen.
        click(form, R.id.btn_continue_reserve);
        // Returns the date as the form shows it, which is the exact text the booking's EventDate
        // must carry.
        return text(form, R.id.textview_date);
    }

    private JsonObject booked() throws Exception {
        // The booking alert appears only after payment completes, so waiting for it keeps
        // GetUpcomingDeals from being read before the booking exists.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String message = AppHost.alertMessage();
                return message != null && message.startsWith("Your booking with");
            }
        });
        // Each test books one event, so the first entry of the Event array is the one just made.
        return AppHost.call("GetUpcomingDeals", new JSONObject().put("UserID", user.getUserID()))
                .getAsJsonArray("Event").get(0).getAsJsonObject();
    }

    @Test
    public void aPrivateEventSpaceIsBookedAtItsPackagePrice() throws Exception {
        // The list row shows the company name followed by its kind in parentheses, while the
        // booking stores only "Skyline Loft".
        provider(R.id.btn_PrivateEventSpace, "Skyline Loft  (Rooftop Loft)");
        // Continuing from the space's profile leads straight to the reservation form, with no menu
        // in between.
        click(screen(ServiceProfileEventPlanning.class).getView(), R.id.btn_continue_serviceProfile);
        String date = fill(screen(ReservationDetailsEventPlanningFragment.class).getView());
        View confirm = screen(ConfirmReservationEventPlanningFragment.class).getView();
        // The total is the package price alone: the package line reads $1500, and the total shows
        // it as 1500.0.
        assertEquals("Total Price : $1500.0", text(confirm, R.id.btn_event_info_detailvenue_total));
        assertTrue(AppHost.texts(confirm).contains("Package Price\n$1500\n"));
        click(confirm, R.id.btn_confirm_detailvenue);
        // Continues from the referral screen without typing a referral name.
        click(top(home, R.id.content_homefrag).getView(), R.id.btn_continue_referralscreen);
        click(screen(PaymentFragmentEventPlanning.class).getView(), R.id.btn_continue_payment);
        JsonObject booking = booked();
        assertEquals("Skyline Loft", booking.get("CompanyName").getAsString());
        assertEquals("Private", booking.get("Type").getAsString());
        assertEquals("1500.0", booking.get("TotalAmount").getAsString());
        // The event date stored by the server matches the date text the form showed.
        assertEquals(date, booking.get("EventDate").getAsString());
    }

    /** A space without pictures is booked as one with them: its profile leads on to the form. */
    @Test
    public void aSpaceWithoutPicturesLeadsOnToTheForm() throws Exception {
        // The Las Vegas space has no pictures; the test only requires that its profile still leads
        // on to the form.
        provider(R.id.btn_PrivateEventSpace, "Las Vegas", "Desert Hall");
        click(screen(ServiceProfileEventPlanning.class).getView(), R.id.btn_continue_serviceProfile);
        // screen() waits until the reservation form is on top of the tab, so reaching it is the
        // whole assertion.
        screen(ReservationDetailsEventPlanningFragment.class);
    }

    @Test
    public void anEventPlannerIsBookedForTheServicesChosen() throws Exception {
        provider(R.id.btn_EventPlanning, "Velvet Evenings");
        click(screen(ServiceProfileEventPlanning2.class).getView(), R.id.btn_continue_serviceProfile);
        final View menu = screen(MenuEventPlanningFragment.class).getView();
        final ExpandableListView services = (ExpandableListView) menu.findViewById(R.id.lvExp);
        // The services are loaded after the menu screen opens, so the adapter is null until they
        // arrive.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return services.getExpandableListAdapter() != null;
            }
        });
        // Builds the view of group 0, child 0 from the adapter and adds one unit of that service.
        click(services.getExpandableListAdapter().getChildView(0, 0, false, null, services), R.id.btnPlus_bottle_count);
        View canapes = services.getExpandableListAdapter().getChildView(1, 0, false, null, services);
        // Adds two units of the first service of group 1, so three units are chosen over two
        // distinct services.
        click(canapes, R.id.btnPlus_bottle_count);
        click(canapes, R.id.btnPlus_bottle_count);
        // One unit of the first service plus two of the second come to a total of $325.0.
        assertEquals("$325.0", text(menu, R.id.txt_totalprice_detailvenue));
        click(menu, R.id.btn_confirm_detailvenue);

        // Uses the same form steps as the space; the returned date is not checked here.
        fill(screen(ReservationDetailsEventPlanningFragment2.class).getView());
        View confirm = screen(ConfirmReservationEventPlanningFragment2.class).getView();
        assertEquals("Subtotal : $325.0", text(confirm, R.id.btn_event_info_detailvenue_total));
        // The count is of distinct services (2), not of units (3), and the booking's Services
        // array has the same size.
        assertTrue(AppHost.texts(confirm).contains("No of Service :2"));
        click(confirm, R.id.btn_confirm_detailvenue);
        click(top(home, R.id.content_homefrag).getView(), R.id.btn_continue_referralscreen);
        click(screen(PaymentFragmentEventPlanning2.class).getView(), R.id.btn_continue_payment);
        JsonObject booking = booked();
        assertEquals("Velvet Evenings", booking.get("CompanyName").getAsString());
        assertEquals("Planning", booking.get("Type").getAsString());
        assertEquals("325.0", booking.get("TotalAmount").getAsString());
        assertEquals(2, booking.getAsJsonArray("Services").size());
    }
}
