/*
 * Photography and event-planning actions of the web service stand-in (see WebServiceStandIn): the
 * cities and providers (photographers, private event spaces, event planners), their service menus,
 * and booking a provider for a date.
 */
package stubs.server;

import static stubs.server.WebServiceStandIn.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.Map;

class ProviderActions {
    /** The form's date and time, e.g. "March 07,2026   09:30 PM". */
    static final String FORM_DATE = "MMMM dd,yyyy   hh:mm aa";
    private final Store store;
    private final BottleActions venues;

    ProviderActions(Store store, BottleActions venues) {
        this.store = store;
        this.venues = venues;
    }

    void register(Map<String, WebServiceStandIn.Action> actions) {
        actions.put("GetCityPhoto", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return reply(true, "", "States", store.citiesWith("photographers"));
            }
        });
        actions.put("GetCityEvent", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return reply(true, "", "States", store.citiesWith("planners"));
            }
        });
        actions.put("GetPhotoByCity", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return providers("photographers", "PHOTO", r.get("city"), null);
            }
        });
        actions.put("GetEventByCity", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return providers("planners", "VENUE", r.get("city"), r.get("type"));
            }
        });
        actions.put("GetPhotoOwnerServices", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return services("photographers", r.get("PhotoOwnerID"));
            }
        });
        actions.put("GetEventOwnerServices", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return services("planners", r.get("EventOwnerID"));
            }
        });
        // The host's record of a paid photographer or event booking.
        actions.put("PurchasePhotographyDeal", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return purchase(r, "photographers", "PhotoGraphy");
            }
        });
        actions.put("PurchaseEventDeal", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return purchase(r, "planners", "Event");
            }
        });
    }

    private JsonObject providers(String list, String reviewKind, String city, String type) {
        JsonArray found = new JsonArray();
        for (JsonElement element : store.list(list)) {
            JsonObject provider = element.getAsJsonObject();
            if (!provider.get("City").getAsString().equals(city) || (type != null && !provider.get("Type").getAsString().equals(type)))
                continue;
            JsonObject shown = provider.deepCopy();
            shown.remove("Services");
            String id = provider.get("ID").getAsString();
            shown.addProperty("Rating", venues.rating(reviewKind, id, provider.get("Rating").getAsString()));
            shown.addProperty("ReviewsCount", String.valueOf(venues.reviewCount(reviewKind, id)));
            found.add(shown);
        }
        return reply(found.size() > 0, found.size() > 0 ? "" : "Nothing found in this city", "Result", found);
    }

    private JsonObject services(String list, String ownerId) {
        JsonObject provider = Store.find(store.list(list), "PID", ownerId);
        if (provider == null || provider.getAsJsonArray("Services").size() == 0)
            return reply(false, "No services");
        JsonArray categories = new JsonArray();
        for (JsonElement element : provider.getAsJsonArray("Services")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            category.addProperty("OwnerID", ownerId);
            category.addProperty("CreatedDate", "2025-01-01");
            for (JsonElement service : category.getAsJsonArray("Data"))
                service.getAsJsonObject().addProperty("OwnerID", ownerId);
            categories.add(category);
        }
        return reply(true, "", "Result", categories);
    }

    private JsonObject purchase(WebServiceStandIn.Request r, String list, String kind) {
        JsonObject user = store.user(r.get("UserID"));
        JsonObject provider = Store.find(store.list(list), "PID", r.get("PID"));
        Date date = Store.parse(FORM_DATE, r.get("Date"));
        if (user == null || provider == null)
            return reply(false, "This booking cannot be made");
        if (r.get("TransactionID").isEmpty())
            return reply(false, "The reservation fee was not paid");
        if (date == null || date.before(BottleActions.today()))
            return reply(false, "Please choose a date from today on");
        String day = BottleActions.day(date);
        for (JsonObject booking : store.bookings)
            if (r.get("PID").equals(booking.has("PID") ? booking.get("PID").getAsString() : null)
                    && booking.get("Day").getAsString().equals(day) && !booking.get("Status").getAsString().equals("Cancelled"))
                return reply(false, provider.get("CompanyName").getAsString() + " is already booked on this day");
        if (r.body.has("Services") && r.body.get("Services").isJsonArray() && r.body.getAsJsonArray("Services").size() > 0) {
            double sum = 0;
            for (JsonElement service : r.body.getAsJsonArray("Services"))
                sum += Integer.parseInt(service.getAsJsonObject().get("numberOfBottle").getAsString())
                        * Double.parseDouble(service.getAsJsonObject().get("pricestr").getAsString());
            if (Math.abs(sum - Double.parseDouble(r.get("TotalAmount"))) > 0.005)
                return reply(false, "The total does not match the services chosen");
        }
        JsonObject booking = store.newBooking(kind, user);
        booking.add("PID", provider.get("PID"));
        booking.add("CompanyName", provider.get("CompanyName"));
        booking.add("VenueIcon", provider.get("VenueIcon"));
        booking.add("Contact", provider.get("Contact"));
        booking.addProperty("Day", day);
        booking.addProperty("EventDate", r.get("Date"));
        booking.addProperty("Date", r.get("Date"));
        booking.addProperty("Description", r.get("Description").trim().isEmpty() ? provider.get("CompanyName").getAsString()
                : r.get("Description"));
        booking.addProperty("Address", r.get("Address"));
        booking.addProperty("TotalAmount", r.get("TotalAmount"));
        booking.addProperty("ReservationPersonName", r.get("ReservationName"));
        booking.addProperty("ReservationEmail", r.get("Email"));
        booking.addProperty("PhoneNumber", r.get("PhoneNumber"));
        booking.addProperty("ReferralName", r.get("ReferralName"));
        booking.addProperty("TransactionID", r.get("TransactionID"));
        if (r.body.has("Type"))
            booking.addProperty("Type", r.get("Type"));
        if (r.body.has("MinimumHours"))
            booking.addProperty("MinimumHours", r.get("MinimumHours"));
        if (r.body.has("Services"))
            booking.add("Services", r.body.get("Services"));
        booking.addProperty("CreatedDate", BottleActions.now());
        return store.book(booking, venues.voucher(), "Your booking with " + provider.get("CompanyName").getAsString() + " is made");
    }
}
