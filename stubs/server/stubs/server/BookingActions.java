/*
 * Booking actions of the web service stand-in (see WebServiceStandIn): the user's upcoming and
 * past bookings of every kind, cancelling one, checking in with its barcode, and the venue's
 * answer to a booking (the stand-in's own call, AnswerBooking), which is pushed to the user.
 */
package stubs.server;

import static stubs.server.WebServiceStandIn.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

class BookingActions {
    /** The reply list of each kind of booking. */
    private static final String[] KINDS = { "Deal", "Restaurant", "PhotoGraphy", "Event", "VIPDeal" };
    private final Store store;

    BookingActions(Store store) {
        this.store = store;
    }

    void register(Map<String, WebServiceStandIn.Action> actions) {
        actions.put("GetUpcomingDeals", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return bookings(r.get("UserID"), true);
            }
        });
        actions.put("GetPastDeals", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return bookings(r.get("UserID"), false);
            }
        });
        actions.put("CancelDeal", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                JsonObject booking = Store.find(store.bookings, "ID", r.get("DealID"));
                if (booking == null || !booking.get("UserID").getAsString().equals(r.get("UserID")) || !upcoming(booking))
                    return reply(false, "This booking cannot be cancelled");
                booking.addProperty("Status", "Cancelled");
                return reply(true, "Your Deal Cancelled successfully");
            }
        });
        WebServiceStandIn.Action checkIn = new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                JsonObject booking = Store.find(store.bookings, "ID", r.get("PurchaseID"));
                if (booking == null || !upcoming(booking) || !booking.get("IsDealAccepted").getAsString().equals("1"))
                    return reply(false, "This booking cannot be checked in");
                booking.addProperty("Status", "Redeemed");
                booking.addProperty("RedeemDate", BottleActions.now());
                return reply(true, "You are checked in. Enjoy your night!");
            }
        };
        actions.put("RedeemBarCode", checkIn);
        actions.put("RedeemVIPBarCode", checkIn);
        // The stand-in's own call, for the venue: accepts ("1") or declines ("2") a booking.
        actions.put("AnswerBooking", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                JsonObject booking = Store.find(store.bookings, "ID", r.get("PurchaseID"));
                String answer = r.get("Answer");
                if (booking == null || !(answer.equals("1") || answer.equals("2")))
                    return reply(false, "No such booking or answer");
                booking.addProperty("IsDealAccepted", answer);
                String token = store.deviceTokens.get(booking.get("UserID").getAsString());
                if (token != null)
                    store.push(token, answer.equals("1") ? "Congratulations! Your reservation has been booked successfully"
                            : "Sorry, your reservation at " + booking.get("CompanyName").getAsString() + " was declined");
                return reply(true, "Answer recorded");
            }
        });
    }

    /** Not cancelled nor checked in, and not before today. */
    static boolean upcoming(JsonObject booking) {
        String status = booking.get("Status").getAsString();
        return !status.equals("Cancelled") && !status.equals("Redeemed")
                && !BottleActions.parseDay(booking.get("Day").getAsString()).before(BottleActions.today());
    }

    private JsonObject bookings(String userId, boolean upcoming) {
        JsonObject reply = reply(true, "");
        for (String kind : KINDS)
            reply.add(kind, new JsonArray());
        for (JsonObject booking : store.bookings)
            if (booking.get("UserID").getAsString().equals(userId) && upcoming(booking) == upcoming)
                reply.getAsJsonArray(booking.get("Kind").getAsString()).add(booking);
        return reply;
    }
}
