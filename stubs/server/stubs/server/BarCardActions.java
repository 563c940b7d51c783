/*
 * VIP bar-card actions of the web service stand-in (see WebServiceStandIn): the venues with bar
 * cards on a night, their cards (packages), VIP invite codes, and buying a card.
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

class BarCardActions {
    private static final String[] VENUE_FIELDS = { "AgeLimit", "DressCode", "Address", "Music", "VenueIcon", "EventFlyer", "DJInfo",
            "Latitude", "Longitude", "CompanyName", "Type", "Contact" };
    private final Store store;
    private final BottleActions venues;

    BarCardActions(Store store, BottleActions venues) {
        this.store = store;
        this.venues = venues;
    }

    void register(Map<String, WebServiceStandIn.Action> actions) {
        actions.put("GetCityBarCode", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                JsonArray cities = new JsonArray();
                for (JsonElement city : store.list("cities"))
                    for (JsonElement card : store.list("barcards"))
                        if (venue(card.getAsJsonObject()).get("City").equals(city.getAsJsonObject().get("CityID")) && !cities.contains(city))
                            cities.add(city);
                return reply(true, "", "States", cities);
            }
        });
        actions.put("GetBarCodeByCity", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                String date = r.get("date");
                if (BottleActions.parseDay(date) == null)
                    return reply(false, "Please choose a date");
                JsonArray found = new JsonArray();
                for (JsonElement element : store.list("barcards")) {
                    JsonObject card = element.getAsJsonObject();
                    if (venue(card).get("City").getAsString().equals(r.get("city")))
                        found.add(barcodeVenue(card, date));
                }
                return reply(found.size() > 0, "", "Barcode", found);
            }
        });
        actions.put("GetOwnerBarCode", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                JsonObject card = Store.find(store.list("barcards"), "VenueOwnerID", r.get("OwnerID"));
                String date = r.get("date");
                if (card == null || BottleActions.parseDay(date) == null || BottleActions.parseDay(date).before(BottleActions.today()))
                    return reply(false, "No bar cards on this date");
                JsonArray packages = new JsonArray();
                for (JsonElement element : card.getAsJsonArray("Packages"))
                    packages.add(offer(card, element.getAsJsonObject(), date));
                return reply(packages.size() > 0, "", "Result", packages);
            }
        });
        actions.put("VIPBarCodeRedeemCode", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                JsonObject code = Store.find(store.list("codes"), "Code", r.get("DealCode").trim());
                if (code == null || !code.get("Kind").getAsString().equals("VIPBarCard"))
                    return reply(false, "This invite code is not valid");
                // The app pairs the i-th deal with the i-th venue.
                JsonArray shownVenues = new JsonArray(), deals = new JsonArray();
                for (JsonElement element : code.getAsJsonArray("Packages")) {
                    String date = BottleActions.dayFromToday(element.getAsJsonObject().get("DayOffset").getAsInt());
                    JsonObject card = cardOf(element.getAsJsonObject().get("VIPDealID").getAsString());
                    JsonObject venue = venue(card);
                    JsonObject shown = venues.venueOn(venue, date);
                    shown.add("VenueCity", Store.find(store.list("cities"), "CityID", venue.get("City").getAsString()).get("CityName"));
                    shownVenues.add(shown);
                    deals.add(offer(card, Store.find(card.getAsJsonArray("Packages"), "VIPDealID",
                            element.getAsJsonObject().get("VIPDealID").getAsString()), date));
                }
                JsonObject reply = reply(true, "Invite code accepted", "Venue", shownVenues);
                reply.add("Deal", deals);
                return reply;
            }
        });
        actions.put("PurchaseBarCodeDeal", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return purchase(r);
            }
        });
    }

    private JsonObject venue(JsonObject card) {
        return Store.find(store.list("venues"), "ID", card.get("VenueID").getAsString());
    }

    private JsonObject cardOf(String vipDealId) {
        for (JsonElement card : store.list("barcards"))
            if (Store.find(card.getAsJsonObject().getAsJsonArray("Packages"), "VIPDealID", vipDealId) != null)
                return card.getAsJsonObject();
        return null;
    }

    private int left(JsonObject pack, String day) {
        int sold = 0;
        for (JsonObject booking : store.bookings)
            if (pack.get("VIPDealID").getAsString().equals(booking.has("VIPDealID") ? booking.get("VIPDealID").getAsString() : null)
                    && booking.get("Day").getAsString().equals(day) && !booking.get("Status").getAsString().equals("Cancelled"))
                sold++;
        return Integer.parseInt(pack.get("NoOfDeal").getAsString()) - sold;
    }

    /** The venue's facts as the bar-card lists show them. */
    private JsonObject venueFacts(JsonObject card) {
        JsonObject venue = venue(card);
        JsonObject shown = BottleActions.copy(venue, VENUE_FIELDS);
        shown.add("VenueOwnerID", card.get("VenueOwnerID"));
        shown.add("VID", venue.get("ID"));
        shown.add("VanueID", venue.get("ID"));
        shown.add("VenueName", venue.get("Name"));
        shown.add("City", venue.get("City"));
        shown.add("StateName", Store.find(store.list("cities"), "CityID", venue.get("City").getAsString()).get("StateName"));
        shown.add("Rating", venue.get("Rating"));
        shown.addProperty("CreatedDate", "2025-01-01 00:00:00");
        return shown;
    }

    /** A venue of the bar-card search on date: its cheapest card, sold out or not. */
    private JsonObject barcodeVenue(JsonObject card, String date) {
        JsonObject shown = venueFacts(card);
        shown.addProperty("ID", "B" + card.get("VenueID").getAsString());
        shown.addProperty("id", "B" + card.get("VenueID").getAsString());
        JsonArray gallery = new JsonArray();
        for (JsonElement image : venue(card).getAsJsonArray("Gallery")) {
            JsonObject item = new JsonObject();
            item.add("Image", image.getAsJsonObject().get("Imge"));
            gallery.add(item);
        }
        shown.add("Gallery", gallery);
        String min = null;
        boolean free = false;
        for (JsonElement element : card.getAsJsonArray("Packages")) {
            JsonObject pack = element.getAsJsonObject();
            if (min == null || Double.parseDouble(pack.get("VIPPrice").getAsString()) < Double.parseDouble(min))
                min = pack.get("VIPPrice").getAsString();
            free |= left(pack, date) > 0;
        }
        shown.addProperty("MinPrice", min == null ? "0" : min);
        shown.addProperty("SoldOut", min != null && !free ? "1" : "0");
        return shown;
    }

    /** One card of the venue on date. */
    private JsonObject offer(JsonObject card, JsonObject pack, String date) {
        JsonObject offer = venueFacts(card);
        offer.add("id", pack.get("VIPDealID"));
        offer.add("ID", pack.get("VIPDealID"));
        offer.add("VIPDealID", pack.get("VIPDealID"));
        offer.add("BarCodeName", pack.get("BarCodeName"));
        offer.add("TableType", pack.get("BarCodeName"));
        offer.add("Description", pack.get("Description"));
        offer.add("VIPPrice", pack.get("VIPPrice"));
        offer.add("Price", pack.get("VIPPrice"));
        offer.add("TotalAmount", pack.get("VIPPrice"));
        offer.add("MinPrice", pack.get("VIPPrice"));
        offer.add("MinGuest", pack.get("MinGuest"));
        offer.addProperty("NoOfDeal", String.valueOf(Math.max(0, left(pack, date))));
        offer.addProperty("DealDate", date);
        offer.addProperty("CretedDate", date);
        offer.addProperty("Status", "1");
        offer.addProperty("isMonthly", "0");
        offer.addProperty("Taxes", "0");
        offer.addProperty("ServiceCharge", "0");
        offer.addProperty("TaxPercentege", "0");
        offer.addProperty("VenueChargePercentege", "0");
        offer.addProperty("DealCode", "");
        return offer;
    }

    private JsonObject purchase(WebServiceStandIn.Request r) {
        JsonObject user = store.user(r.get("UserID"));
        JsonObject card = cardOf(r.get("VIPDealID"));
        if (user == null || card == null)
            return reply(false, "This bar card cannot be bought");
        if (r.get("TransactionID").isEmpty())
            return reply(false, "The reservation fee was not paid");
        JsonArray names = r.body.has("ReservationNames") ? r.body.getAsJsonArray("ReservationNames") : new JsonArray();
        if (names.size() == 0 || names.get(0).getAsString().trim().isEmpty())
            return reply(false, "The name of the reserving person is needed");
        Date arrival = Store.parse("MMMM dd, yyyy hh:mm aa", r.get("ArrivalTime"));
        if (arrival == null || arrival.before(BottleActions.today()))
            return reply(false, "Please choose an arrival time from today on");
        JsonObject pack = Store.find(card.getAsJsonArray("Packages"), "VIPDealID", r.get("VIPDealID"));
        String day = BottleActions.day(arrival);
        if (left(pack, day) <= 0)
            return reply(false, "This bar card is sold out");
        JsonObject booking = store.newBooking("VIPDeal", user);
        for (java.util.Map.Entry<String, JsonElement> field : venueFacts(card).entrySet())
            booking.add(field.getKey(), field.getValue());
        booking.add("VIPDealID", pack.get("VIPDealID"));
        booking.add("BarCodeID", pack.get("VIPDealID"));
        booking.add("BarCodeName", pack.get("BarCodeName"));
        booking.add("Price", pack.get("VIPPrice"));
        booking.add("Description", pack.get("Description"));
        booking.add("VIPOwnerID", card.get("VenueOwnerID"));
        booking.addProperty("BarCodeAssignID", "VIP" + venues.voucher().substring(2));
        booking.addProperty("Day", day);
        booking.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(arrival));
        booking.addProperty("ArrivalTime", r.get("ArrivalTime"));
        booking.addProperty("ReservationPersonName", names.get(0).getAsString().trim());
        booking.add("ReservationNames", names);
        booking.addProperty("MobileNumber", r.get("MobileNumber"));
        booking.addProperty("RefferalName", r.get("ReferralName"));
        booking.addProperty("TransactionID", r.get("TransactionID"));
        booking.add("first_name", user.get("UserName"));
        booking.add("last_name", user.get("LastName"));
        booking.add("user_email", user.get("UserEmail"));
        booking.addProperty("Type", "5");
        booking.addProperty("CreatedDate", BottleActions.now());
        return store.book(booking, venues.voucher(), "Your " + pack.get("BarCodeName").getAsString() + " is booked");
    }
}
