/*
 * Drives the photography booking flow of the app from the home screen and checks what each screen
 * shows. The helpers build on each other: photographers opens Photography and picks a city, menu
 * picks a photographer from the Miami list and waits for its services, and service returns one
 * service row whose plus and minus buttons change the menu's running total. The booking test then
 * fills in the reservation form, confirms, passes the referral screen and pays, and reads the
 * stored booking back from the service. The home fragment, the screen lookup and the user are
 * inherited from HomeTabTest.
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

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TimePicker;

import com.app.ezbottleservice.fragment.photography.ConfirmReservationPhotographyFragment;
import com.app.ezbottleservice.fragment.photography.MenuPhotographyFragment;
import com.app.ezbottleservice.fragment.photography.PaymentFragmentPhotography;
import com.app.ezbottleservice.fragment.photography.PhotoByCityPhotography;
import com.app.ezbottleservice.fragment.photography.ReferralScreenFragmentPhotography;
import com.app.ezbottleservice.fragment.photography.ReservationDetailsPhotographyFragment;
import com.app.ezbottleservice.fragment.photography.ServiceProfilePhotography;
import com.app.ezbottleservice.util.ConstUtil;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.billing.PaidForTests;

/** Photography: city, photographer, services and their total, the form, confirm and payment. */
@RunWith(RobolectricTestRunner.class)
public class PhotographyTest extends HomeTabTest {
    /** Home → Photography → Continue → the city: its photographers. */
    private ListView photographers(String city) throws Exception {
        // The Photography button leads to an intro screen, and its Continue button has to be
        // pressed before the city list exists.
        click(home.getView(), R.id.imgBtnPhotography);
        click(top(home, R.id.content_homefrag).getView(), R.id.btn_continue_introducation);
        // top returns the fragment now shown in the home container, so each step looks the view up
        // again instead of keeping the one from the step before.
        ListView cities = (ListView) top(home, R.id.content_homefrag).getView().findViewById(R.id.listView_location_pick);
        // waitForRow blocks until the list has a row for the city and returns its position, which
        // is passed to performItemClick as both position and id.
        int row = waitForRow(cities, city);
        cities.performItemClick(row(cities, row), row, row);
        return (ListView) screen(PhotoByCityPhotography.class).getView().findViewById(R.id.listView_photobycity);
    }

    /** The services menu of the photographer named. */
    private View menu(String photographer) throws Exception {
        ListView list = photographers("Miami");
        // The tap goes to imageView1 inside the photographer's row, not to the row itself, to open
        // the service profile.
        click(row(list, waitForRow(list, photographer)), R.id.imageView1);
        click(screen(ServiceProfilePhotography.class).getView(), R.id.btn_continue_serviceProfile);
        final View menu = screen(MenuPhotographyFragment.class).getView();
        // The services load after the screen appears, so this waits until the expandable list has
        // an adapter, because service reads rows through that adapter.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ExpandableListView) menu.findViewById(R.id.lvExp)).getExpandableListAdapter() != null;
            }
        });
        return menu;
    }

    /** The row of a service; its count lives in the row. */
    private static View service(View menu, int group, int child) {
        ExpandableListView services = (ExpandableListView) menu.findViewById(R.id.lvExp);
        // Asks the adapter for the child view with no view to reuse; the plus and minus buttons on
        // the returned row update the total shown on the menu view.
        return services.getExpandableListAdapter().getChildView(group, child, false, null, services);
    }

    @Test
    public void thePhotographersOfACityShowTheirTypeRateAndReviews() throws Exception {
        ListView list = photographers("Miami");
        // A row shows the name, two spaces and the type in parentheses; the first photographer has
        // a rate of $150 and the second has no reviews yet.
        assertTrue(AppHost.texts(row(list, waitForRow(list, "Lens and Light  (Events)"))).contains("Rate :$150"));
        assertTrue(AppHost.texts(row(list, waitForRow(list, "Flash Studio  (Portraits)"))).contains("No Reviews"));
    }

    /** A photographer without pictures leads on to its services as one with them does. */
    @Test
    public void aPhotographerWithoutPicturesLeadsOnToItsServices() throws Exception {
        // The test passes if menu reaches the services screen, so no further assertion is needed.
        menu("Flash Studio");
    }

    @Test
    public void theServicesTotalIsTheSumOfPriceTimesCount() throws Exception {
        View menu = menu("Lens and Light");
        // Nothing is counted yet, so the total is "$0" with no decimals, unlike the totals that
        // follow.
        assertEquals("$0", text(menu, R.id.txt_totalprice_detailvenue));
        View photographer = service(menu, 0, 0);
        click(photographer, R.id.btnPlus_bottle_count);
        click(photographer, R.id.btnPlus_bottle_count);
        // Two of the first service make $50.0, so it costs $25 each.
        assertEquals("$50.0", text(menu, R.id.txt_totalprice_detailvenue));
        click(service(menu, 1, 0), R.id.btnPlus_bottle_count);
        // One of the second service adds $10.5: 50 + 10.5 = 60.5.
        assertEquals("$60.5", text(menu, R.id.txt_totalprice_detailvenue));
        click(photographer, R.id.btnMinus_bottle_count);
        // Removing one of the first service leaves 25 + 10.5 = 35.5.
        assertEquals("$35.5", text(menu, R.id.txt_totalprice_detailvenue));
    }

    @Test
    public void aPhotographerIsBookedWithTheFormCheckedAndPaid() throws Exception {
        View menu = menu("Lens and Light");
        View photographer = service(menu, 0, 0);
        click(photographer, R.id.btnPlus_bottle_count);
        click(photographer, R.id.btnPlus_bottle_count);
        click(service(menu, 1, 0), R.id.btnPlus_bottle_count);
        // These are the same counts as in the total test, so the subtotal checked later is $60.5.
        click(menu, R.id.btn_confirm_detailvenue);

        View form = screen(ReservationDetailsPhotographyFragment.class).getView();
        assertTrue(form.findViewById(R.id.ed_hour).isShown());
        click(form, R.id.btn_continue_reserve);
        // The description is checked first: while it is empty, Continue sets its error to Required
        // and stays on the form.
        assertEquals("Required", String.valueOf(((EditText) form.findViewById(R.id.editText_description)).getError()));
        type(form, R.id.editText_description, "Birthday party");
        click(form, R.id.btn_continue_reserve);
        // With a description but no date, a dialog reports the missing date, and it is dismissed
        // before the date field is used.
        assertEquals("Date Required", AppHost.alertMessage());
        AppHost.pressAlert(DialogInterface.BUTTON_POSITIVE);

        click(form, R.id.textview_date);
        // The date field opens a dialog that holds both a date picker and a time picker.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // The date is two days ahead, so it is in the future whatever day the test runs.
        day.add(Calendar.DATE, 2);
        ((DatePicker) picker.findViewById(R.id.datePicker1)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) picker.findViewById(R.id.timePicker1)).setCurrentHour(21);
        ((TimePicker) picker.findViewById(R.id.timePicker1)).setCurrentMinute(30);
        // OK writes the chosen date and time into the field, and idle lets that update finish
        // before the field is read.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // The expected text is the month name, day and year, then three spaces and the time in
        // 12-hour form, so 21:30 shows as 09:30 PM.
        String date = new java.text.SimpleDateFormat("MMMM dd,yyyy").format(day.getTime()) + "   09:30 PM";
        assertEquals(date, text(form, R.id.textview_date));

        type(form, R.id.edittext_address, "1200 Ocean Drive");
        type(form, R.id.ed_phone, "5550101");
        type(form, R.id.ed_firstname, "Ann");
        type(form, R.id.ed_lastName, "Lee");
        // "ann@" has no domain, so Continue sets the email error and stays on the form.
        type(form, R.id.ed_emailAddress, "ann@");
        click(form, R.id.btn_continue_reserve);
        assertEquals("Please Enter Valid Email Address.", String.valueOf(((EditText) form.findViewById(R.id.ed_emailAddress)).getError()));
        type(form, R.id.ed_emailAddress, "ann@example.com");
        click(form, R.id.btn_continue_reserve);

        View confirm = screen(ConfirmReservationPhotographyFragment.class).getView();
        // The confirm screen shows the form's date after conversion by ConstUtil, not the form's
        // own text.
        assertEquals(ConstUtil.getConvertStringToDateForPhotography(date), text(confirm, R.id.txt_date_detailvenue));
        assertEquals("Subtotal : $60.5", text(confirm, R.id.btn_event_info_detailvenue_total));
        click(confirm, R.id.btn_confirm_detailvenue);
        View referral = screen(ReferralScreenFragmentPhotography.class).getView();
        click(referral, R.id.btn_continue_referralscreen);

        View payment = screen(PaymentFragmentPhotography.class).getView();
        click(payment, R.id.btn_continue_payment);
        // The first attempt is not paid, so the app shows a toast and never calls
        // PurchasePhotographyDeal.
        assertEquals("The payment was not completed.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("PurchasePhotographyDeal"));
        // From here on the payment answers paid, so pressing Continue again completes the booking.
        PaidForTests.set(true);
        click(payment, R.id.btn_continue_payment);
        // The booking is answered asynchronously, so the test waits for the dialog that names the
        // company.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Your booking with Lens and Light is made".equals(AppHost.alertMessage());
            }
        });
        // Reads the first of the user's upcoming photography bookings from the service; the event
        // date is stored in the same form the field showed, and the amount equals the subtotal.
        JsonObject booked = AppHost.call("GetUpcomingDeals", new JSONObject().put("UserID", user.getUserID()))
                .getAsJsonArray("PhotoGraphy").get(0).getAsJsonObject();
        assertEquals("Lens and Light", booked.get("CompanyName").getAsString());
        assertEquals(date, booked.get("EventDate").getAsString());
        assertEquals("60.5", booked.get("TotalAmount").getAsString());
        assertEquals("Ann Lee", booked.get("ReservationPersonName").getAsString());
        assertEquals("ann@example.com", booked.get("ReservationEmail").getAsString());
    }
}
