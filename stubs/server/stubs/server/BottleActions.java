/*
 * Bottle-service actions of the web service stand-in (see WebServiceStandIn): cities, the venues
 * open on a night, their tables (deals) and bottle menu, invite codes, buying a table, and the
 * reviews of venues, events, photographers and restaurants.
 */
package stubs.server;

import static stubs.server.WebServiceStandIn.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

class BottleActions {
    private static final String[] VENUE_FIELDS = { "ID", "Name", "CompanyName", "Address", "VenueIcon", "VenueMainIcon",
            "Latitude", "Longitude", "AgeLimit", "EntryComps", "DressCode", "Type", "Music", "EventFlyer", "DJInfo",
            "Description", "Gallery" };
    private static final String[] DEAL_FIELDS = { "TableType", "MinGuest", "Guest", "MinPrice", "Price", "TaxPercentege",
            "VenueChargePercentege", "IsFreeChampagne", "NoOfLiveFreeChampagne", "NoOfBottles", "NoOfFreeCompBottles",
            "Duration", "Description", "Bottle" };
    private final Store store;
    private final Random random = new Random();

    BottleActions(Store store) {
        this.store = store;
    }

    void register(Map<String, WebServiceStandIn.Action> actions) {
        actions.put("GetCity", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return reply(true, "", "States", store.list("cities"));
            }
        });
        actions.put("GetVenueStateNew", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                String date = r.get("date");
                if (parseDay(date) == null)
                    return reply(false, "Please choose a date");
                JsonArray venues = new JsonArray();
                for (JsonElement element : store.list("venues")) {
                    JsonObject venue = element.getAsJsonObject();
                    if (venue.get("City").getAsString().equals(r.get("city")))
                        venues.add(venueOn(venue, date));
                }
                return reply(venues.size() > 0, venues.size() > 0 ? "" : "No venues in this city", "Venue", venues);
            }
        });
        actions.put("getDeal", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                JsonObject venue = Store.find(store.list("venues"), "ID", r.get("VenueID"));
                String date = r.get("Date");
                if (venue == null || parseDay(date) == null || parseDay(date).before(today()))
                    return reply(false, "No tables for this date");
                JsonArray deals = new JsonArray();
                for (JsonElement table : venue.getAsJsonArray("Tables"))
                    deals.add(deal(venue, table.getAsJsonObject(), table.getAsJsonObject().get("id").getAsString(), date));
                return reply(deals.size() > 0, deals.size() > 0 ? "" : "No tables for this date", "Deal", deals);
            }
        });
        actions.put("GetUserBottle", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                // The app sends the venue's id as UserID.
                JsonObject venue = Store.find(store.list("venues"), "ID", r.get("UserID"));
                if (venue == null)
                    return reply(false, "No menu for this venue");
                return reply(true, "", "Result", store.data.getAsJsonObject("menus").getAsJsonArray(venue.get("Menu").getAsString()));
            }
        });
        actions.put("GetVenueEventNew", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return events(r.get("city"), r.get("date"));
            }
        });
        actions.put("RedeemCode", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return redeem(r.get("DealCode").trim());
            }
        });
        actions.put("PurchaseDeal", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return purchase(r);
            }
        });
        for (final String[] kind : new String[][] { { "GetReviews", "WriteReview", "VENUE" },
                { "GetReviewsPhoto", "WriteReviewPhoto", "PHOTO" }, { "GetReviewsDinning", "WriteReviewDinning", "DINNING" } }) {
            actions.put(kind[0], new WebServiceStandIn.Action() {
                public JsonObject run(WebServiceStandIn.Request r) {
                    JsonArray reviews = new JsonArray();
                    for (JsonObject review : store.reviews)
                        if (review.get("Kind").getAsString().equals(kind[2]) && review.get("VenueID").getAsString().equals(r.get("VenueID")))
                            reviews.add(review);
                    return reply(reviews.size() > 0, "", "Reviews", reviews);
                }
            });
            actions.put(kind[1], new WebServiceStandIn.Action() {
                public JsonObject run(WebServiceStandIn.Request r) {
                    JsonObject user = store.user(r.get("UserID"));
                    if (user == null || r.get("VenueID").isEmpty() || r.get("ReviewText").trim().isEmpty())
                        return reply(false, "The review could not be saved");
                    JsonObject review = new JsonObject();
                    review.addProperty("Kind", kind[2]);
                    review.addProperty("VenueID", r.get("VenueID"));
                    review.addProperty("UserName", user.get("UserName").getAsString());
                    review.add("UserImage", user.get("UserImage"));
                    review.addProperty("ReviewText", r.get("ReviewText").trim());
                    review.addProperty("Rating", r.get("Rating"));
                    review.addProperty("ReviewImage", "");
                    review.add("Replied", new JsonArray());
                    store.reviews.add(review);
                    return reply(true, "Thank you for your review");
                }
            });
        }
    }

    static Date today() {
        return parseDay(day(new Date()));
    }

    static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    static String dayFromToday(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return day(calendar.getTime());
    }

    static Date parseDay(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /** A fresh voucher code. */
    String voucher() {
        return "EZ" + (100000 + random.nextInt(900000));
    }

    static JsonObject copy(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String field : fields)
            if (from.has(field))
                to.add(field, from.get(field).deepCopy());
        return to;
    }

    /** The average rating of the reviews of id, or the catalogue's rating when it has none. */
    String rating(String kind, String id, String catalogueRating) {
        double sum = 0;
        int count = 0;
        for (JsonObject review : store.reviews)
            if (review.get("Kind").getAsString().equals(kind) && review.get("VenueID").getAsString().equals(id)) {
                sum += Double.parseDouble(review.get("Rating").getAsString());
                count++;
            }
        return count == 0 ? catalogueRating : String.format(Locale.US, "%.1f", sum / count);
    }

    int reviewCount(String kind, String id) {
        int count = 0;
        for (JsonObject review : store.reviews)
            if (review.get("Kind").getAsString().equals(kind) && review.get("VenueID").getAsString().equals(id))
                count++;
        return count;
    }

    /** The tables of this kind still free on date. */
    int remaining(JsonObject table, String tableKey, String date) {
        int booked = 0;
        for (JsonObject booking : store.bookings)
            if (tableKey.equals(booking.has("TableKey") ? booking.get("TableKey").getAsString() : null)
                    && date.equals(booking.get("DealDate").getAsString()) && !booking.get("Status").getAsString().equals("Cancelled"))
                booked++;
        return Integer.parseInt(table.get("NoOfDeal").getAsString()) - booked;
    }

    /** A venue as the venue lists show it on date: its cheapest table's price, sold out or not. */
    JsonObject venueOn(JsonObject venue, String date) {
        JsonObject reply = copy(venue, VENUE_FIELDS);
        reply.addProperty("DealDate", date);
        reply.addProperty("ExpireDate", date);
        reply.addProperty("Rating", rating("VENUE", venue.get("ID").getAsString(), venue.get("Rating").getAsString()));
        JsonObject cheapest = null;
        boolean free = false;
        for (JsonElement element : venue.getAsJsonArray("Tables")) {
            JsonObject table = element.getAsJsonObject();
            if (cheapest == null || Double.parseDouble(table.get("Price").getAsString()) < Double.parseDouble(cheapest.get("Price").getAsString()))
                cheapest = table;
            free |= remaining(table, table.get("id").getAsString(), date) > 0;
        }
        reply.addProperty("Price", cheapest == null ? "0" : cheapest.get("Price").getAsString());
        reply.addProperty("NoOfBottles", cheapest == null ? "0" : cheapest.get("NoOfBottles").getAsString());
        reply.addProperty("NoOfFreeCompBottles", cheapest == null ? "0" : cheapest.get("NoOfFreeCompBottles").getAsString());
        reply.addProperty("SoldOut", cheapest != null && !free ? "1" : "0");
        return reply;
    }

    /** One table of venue on date, as getDeal (and, for invite codes, RedeemCode) lists it. */
    JsonObject deal(JsonObject venue, JsonObject table, String key, String date) {
        JsonObject deal = copy(table, DEAL_FIELDS);
        double price = Double.parseDouble(table.get("Price").getAsString());
        double taxes = price * Double.parseDouble(table.get("TaxPercentege").getAsString()) / 100;
        double service = price * Double.parseDouble(table.get("VenueChargePercentege").getAsString()) / 100;
        deal.addProperty("id", key + "@" + date);
        deal.addProperty("DealDate", date);
        deal.addProperty("Taxes", money(taxes));
        deal.addProperty("ServiceCharge", money(service));
        deal.addProperty("TotalAmount", money(price + taxes + service));
        deal.addProperty("NoOfDeal", String.valueOf(Math.max(0, remaining(table, key, date))));
        deal.addProperty("CretedDate", date);
        deal.add("VenueIcon", venue.get("VenueIcon"));
        return deal;
    }

    /** The events of the city's venues from date on, by date: the venue's facts and its tables that night. */
    private JsonObject events(String city, String date) {
        java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
        Date from = parseDay(date);
        for (JsonElement element : store.list("events")) {
            JsonObject event = element.getAsJsonObject();
            JsonObject venue = Store.find(store.list("venues"), "ID", event.get("VenueID").getAsString());
            String day = dayFromToday(event.get("DayOffset").getAsInt());
            if (!venue.get("City").getAsString().equals(city) || (from != null && parseDay(day).before(from)))
                continue;
            JsonObject shown = copy(event, "EventID", "Eventtitle", "Music", "MusicDescription", "DressCode",
                    "DresscodeDescription", "DJInfo", "EventFlyer", "VenueEventDescription", "VenueEventPhone", "EventGallery");
            JsonObject night = venueOn(venue, day);
            for (String field : new String[] { "VenueIcon", "CompanyName", "Type", "Latitude", "Longitude", "Description",
                    "NoOfBottles", "NoOfFreeCompBottles", "Price", "Gallery" })
                shown.add(field, night.get(field));
            shown.add("VenueID", venue.get("ID"));
            shown.add("VenueOwnerID", venue.get("ID"));
            shown.add("VenueName", venue.get("Name"));
            shown.add("VenueEmail", venue.get("Email"));
            shown.add("City", venue.get("City"));
            shown.addProperty("EventDate", day);
            shown.addProperty("Rating", rating("VENUE", event.get("EventID").getAsString(), ""));
            shown.addProperty("ReviewsCount", String.valueOf(reviewCount("VENUE", event.get("EventID").getAsString())));
            shown.addProperty("isDealAvaialble", !night.get("Price").getAsString().equals("0")
                    && night.get("SoldOut").getAsString().equals("0") ? "True" : "False");
            found.add(shown);
        }
        java.util.Collections.sort(found, new java.util.Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return a.get("EventDate").getAsString().compareTo(b.get("EventDate").getAsString());
            }
        });
        JsonArray result = new JsonArray();
        for (JsonObject event : found)
            result.add(event);
        return reply(result.size() > 0, result.size() > 0 ? "" : "No events in this city", "Result", result);
    }

    private JsonObject redeem(String code) {
        JsonObject invite = Store.find(store.list("codes"), "Code", code);
        if (invite == null || !invite.get("Kind").getAsString().equals("BottleService"))
            return reply(false, "This invite code is not valid");
        JsonArray venues = new JsonArray(), deals = new JsonArray();
        for (JsonElement element : invite.getAsJsonArray("Deals")) {
            JsonObject offer = element.getAsJsonObject();
            String date = dayFromToday(offer.get("DayOffset").getAsInt());
            JsonObject venue = venueOfTable(offer.get("Table").getAsString());
            JsonObject table = Store.find(venue.getAsJsonArray("Tables"), "id", offer.get("Table").getAsString());
            JsonObject deal = deal(venue, invitedTable(table, offer), offer.get("id").getAsString(), date);
            deals.add(deal);
            if (Store.find(venues, "ID", venue.get("ID").getAsString()) == null) {
                JsonObject shown = venueOn(venue, date);
                shown.add("Price", offer.get("Price"));
                shown.add("VenueCity", Store.find(store.list("cities"), "CityID", venue.get("City").getAsString()).get("CityName"));
                venues.add(shown);
            }
        }
        JsonObject reply = reply(true, "Invite code accepted", "Venue", venues);
        reply.add("Deal", deals);
        return reply;
    }

    /** The table as an invite code offers it: its own price and guests. */
    static JsonObject invitedTable(JsonObject table, JsonObject offer) {
        JsonObject invited = table.deepCopy();
        invited.add("Price", offer.get("Price"));
        invited.add("Guest", offer.get("Guest"));
        return invited;
    }

    JsonObject venueOfTable(String tableId) {
        for (JsonElement element : store.list("venues"))
            if (Store.find(element.getAsJsonObject().getAsJsonArray("Tables"), "id", tableId) != null)
                return element.getAsJsonObject();
        return null;
    }

    private JsonObject purchase(WebServiceStandIn.Request r) {
        JsonObject user = store.user(r.get("UserID"));
        String[] key = r.get("DealID").split("@");
        if (user == null)
            return reply(false, "User does not exist!");
        if (r.get("TransactionID").isEmpty())
            return reply(false, "The reservation fee was not paid");
        JsonObject offer = null, table = null, venue = null;
        if (key.length == 2) {
            offer = Store.find(store.list("codes").get(0).getAsJsonObject().getAsJsonArray("Deals"), "id", key[0]);
            for (JsonElement code : store.list("codes"))
                if (offer == null && code.getAsJsonObject().has("Deals"))
                    offer = Store.find(code.getAsJsonObject().getAsJsonArray("Deals"), "id", key[0]);
            venue = venueOfTable(offer != null ? offer.get("Table").getAsString() : key[0]);
            if (venue != null)
                table = Store.find(venue.getAsJsonArray("Tables"), "id", offer != null ? offer.get("Table").getAsString() : key[0]);
        }
        if (table == null || parseDay(key[1]) == null || parseDay(key[1]).before(today()))
            return reply(false, "This table cannot be booked");
        if (offer != null)
            table = invitedTable(table, offer);
        if (remaining(table, key[0], key[1]) <= 0)
            return reply(false, "This table is sold out");
        JsonObject deal = deal(venue, table, key[0], key[1]);
        JsonObject booking = store.newBooking("Deal", user);
        booking.add("id", booking.get("ID"));
        booking.addProperty("TableKey", key[0]);
        booking.add("VenueName", venue.get("Name"));
        booking.add("CompanyName", venue.get("Name"));
        booking.add("VenueIcon", venue.get("VenueIcon"));
        booking.add("ContactAddress", venue.get("Contact"));
        booking.addProperty("DealDate", key[1]);
        booking.addProperty("Day", key[1]);
        for (String field : new String[] { "Duration", "Price", "TotalAmount", "Description", "TableType", "NoOfBottles",
                "NoOfFreeCompBottles", "Guest", "ServiceCharge", "Taxes" })
            booking.add(field, deal.get(field));
        JsonArray bottles = table.getAsJsonArray("Bottle");
        booking.addProperty("TypeOfAlcohol", bottles.size() > 0 ? bottles.get(0).getAsJsonObject().get("TypeOfAlcohol").getAsString() : "");
        booking.addProperty("BrandName", bottles.size() > 0 ? bottles.get(0).getAsJsonObject().get("BrandName").getAsString() : "");
        booking.addProperty("NoOfDeal", "1");
        booking.addProperty("isLiveDeal", "1");
        booking.addProperty("ReferralName", r.get("ReferralName"));
        booking.addProperty("TransactionID", r.get("TransactionID"));
        booking.addProperty("PurchaseDate", now());
        booking.addProperty("CretedDate", now());
        booking.addProperty("CreatedDate", now());
        return store.book(booking, voucher(), "Your table is booked");
    }
}
