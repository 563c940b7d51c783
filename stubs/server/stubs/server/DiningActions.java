/*
 * Dining actions of the web service stand-in (see WebServiceStandIn): the event types, the cities
 * and restaurants with their prix-fixe menus for large parties, and booking a restaurant.
 */
package stubs.server;

import static stubs.server.WebServiceStandIn.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

class DiningActions {
    private final Store store;
    private final BottleActions venues;

    DiningActions(Store store, BottleActions venues) {
        this.store = store;
        this.venues = venues;
    }

    void register(Map<String, WebServiceStandIn.Action> actions) {
        actions.put("GetResEventType", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                JsonArray types = new JsonArray();
                for (JsonElement name : store.list("eventTypes")) {
                    JsonObject type = new JsonObject();
                    type.add("EventName", name);
                    types.add(type);
                }
                return reply(true, "", "Result", types);
            }
        });
        actions.put("GetCityDining", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return reply(true, "", "States", store.citiesWith("restaurants"));
            }
        });
        actions.put("GetRestuarantByCity", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                String date = r.get("date");
                if (BottleActions.parseDay(date) == null)
                    return reply(false, "Please choose a date");
                JsonArray found = new JsonArray();
                for (JsonElement element : store.list("restaurants")) {
                    JsonObject restaurant = element.getAsJsonObject();
                    if (restaurant.get("City").getAsString().equals(r.get("city")) && tablesLeft(restaurant, date) > 0)
                        found.add(shown(restaurant, date));
                }
                return reply(found.size() > 0, found.size() > 0 ? "" : "No restaurants on this date", "Result", found);
            }
        });
        // The host's record of a paid dining reservation.
        actions.put("PurchaseDinningDeal", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return purchase(r);
            }
        });
    }

    private JsonObject shown(JsonObject restaurant, String date) {
        JsonObject shown = BottleActions.copy(restaurant, "ID", "RestaurantName", "PricePerPerson", "PartySize", "TaxPercentage",
                "VenueChargePercentage", "EventMenuID", "VenueIcon", "Latitude", "Longitude", "FoodGallery");
        String id = restaurant.get("ID").getAsString();
        shown.addProperty("Date", date);
        shown.addProperty("Rating", venues.rating("DINNING", id, restaurant.get("Rating").getAsString()));
        shown.addProperty("ReviewsCount", String.valueOf(venues.reviewCount("DINNING", id)));
        return shown;
    }

    private int tablesLeft(JsonObject restaurant, String day) {
        int booked = 0;
        for (JsonObject booking : store.bookings)
            if (booking.get("Kind").getAsString().equals("Restaurant") && booking.get("RID").getAsString().equals(restaurant.get("ID").getAsString())
                    && booking.get("Day").getAsString().equals(day) && !booking.get("Status").getAsString().equals("Cancelled"))
                booked++;
        return restaurant.get("TablesPerNight").getAsInt() - booked;
    }

    private JsonObject purchase(WebServiceStandIn.Request r) {
        JsonObject user = store.user(r.get("UserID"));
        JsonObject restaurant = Store.find(store.list("restaurants"), "EventMenuID", r.get("EventMenuID"));
        Date arrival = Store.parse("MMMM dd,yyyy   hh:mm aa", r.get("ArrivalTime"));
        if (user == null || restaurant == null)
            return reply(false, "This restaurant cannot be booked");
        if (r.get("TransactionID").isEmpty())
            return reply(false, "The reservation fee was not paid");
        if (arrival == null || arrival.before(BottleActions.today()))
            return reply(false, "Please choose an arrival time from today on");
        int guests = Integer.parseInt(r.get("GuestCount"));
        if (guests < Integer.parseInt(restaurant.get("PartySize").getAsString()))
            return reply(false, "This menu is for parties of " + restaurant.get("PartySize").getAsString() + " guests or more");
        String day = BottleActions.day(arrival);
        if (tablesLeft(restaurant, day) <= 0)
            return reply(false, "This restaurant is fully booked on this day");
        JsonObject booking = store.newBooking("Restaurant", user);
        booking.add("RID", restaurant.get("ID"));
        booking.add("RestaurantName", restaurant.get("RestaurantName"));
        booking.add("CompanyName", restaurant.get("RestaurantName"));
        for (String field : new String[] { "Address", "VenueIcon", "City", "Latitude", "Longitude", "PricePerPerson", "PartySize",
                "TaxPercentage", "VenueChargePercentage", "EventMenuID", "Contact" })
            booking.add(field, restaurant.get(field));
        booking.addProperty("Day", day);
        booking.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(arrival));
        booking.addProperty("EventType", r.get("EventName"));
        booking.addProperty("Description", "Dinner for " + guests + " at " + restaurant.get("RestaurantName").getAsString());
        booking.addProperty("NoOfBoys", r.get("GuysCount"));
        booking.addProperty("NoOfGirls", r.get("GirlsCount"));
        booking.addProperty("NoOfLiveGuest", String.valueOf(guests));
        booking.addProperty("TotalAmount", r.get("TotalAmount"));
        booking.addProperty("ReservationPersonName", r.get("ReservationName"));
        booking.addProperty("PhoneNumber", r.get("PhoneNumber"));
        booking.addProperty("RefferalName", r.get("ReferralName"));
        booking.addProperty("TransactionID", r.get("TransactionID"));
        booking.add("first_name", user.get("UserName"));
        booking.add("last_name", user.get("LastName"));
        booking.add("user_email", user.get("UserEmail"));
        booking.addProperty("Type", "3");
        booking.addProperty("CreatedDate", BottleActions.now());
        booking.addProperty("CreatedDateTime", BottleActions.now());
        return store.book(booking, venues.voucher(), "Your restaurant reservation is booked");
    }
}
