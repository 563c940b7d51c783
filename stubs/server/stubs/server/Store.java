/*
 * The data of the web service stand-in (see WebServiceStandIn): the catalogue read from
 * webservice-data.json, and what the calls make (users, bookings, reviews, points, device tokens,
 * push messages). Callers hold its lock.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Store {
    /** The catalogue: cities, venues, deals, ... as the data file gives them. */
    final JsonObject data;
    final List<JsonObject> users = new ArrayList<JsonObject>();
    /** Every booking, of every kind: its reply fields plus "Kind" and "UserID". */
    final List<JsonObject> bookings = new ArrayList<JsonObject>();
    final List<JsonObject> reviews = new ArrayList<JsonObject>();
    /** Reward points earned: UserID, Points, Reason. */
    final List<JsonObject> points = new ArrayList<JsonObject>();
    /** The registration id of each user's device. */
    final Map<String, String> deviceTokens = new HashMap<String, String>();
    /** The uploaded pictures, by file name. */
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final Map<String, List<String>> pushMessages = new HashMap<String, List<String>>();
    private int nextId = 1;

    Store() {
        try {
            Reader in = new InputStreamReader(Store.class.getResourceAsStream("/webservice-data.json"), StandardCharsets.UTF_8);
            try {
                data = JsonParser.parseReader(in).getAsJsonObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("webservice-data.json not readable", e);
        }
        for (JsonElement review : list("reviews"))
            reviews.add(review.getAsJsonObject().deepCopy());
    }

    /** A new id, unique in this store. */
    String newId() {
        return String.valueOf(nextId++);
    }

    /** The catalogue list named key. */
    JsonArray list(String key) {
        JsonArray list = data.getAsJsonArray(key);
        return list == null ? new JsonArray() : list;
    }

    /** A new booking of kind (the reply key that lists it: Deal, Restaurant, ...) for user, with its id. */
    JsonObject newBooking(String kind, JsonObject user) {
        JsonObject booking = new JsonObject();
        booking.addProperty("Kind", kind);
        booking.addProperty("UserID", user.get("UserID").getAsString());
        booking.addProperty("ID", newId());
        return booking;
    }

    /**
     * Records booking, with its voucher, as booked and not yet answered by the venue, and the points
     * it earns its user; the reply that lists it.
     */
    JsonObject book(JsonObject booking, String voucher, String message) {
        booking.addProperty("VoucherCode", voucher);
        booking.addProperty("IsDealAccepted", "0");
        booking.addProperty("Status", "Booked");
        bookings.add(booking);
        addPoints(booking.get("UserID").getAsString(), 100, "Booking " + booking.get("ID").getAsString());
        JsonArray list = new JsonArray();
        list.add(booking);
        return WebServiceStandIn.reply(true, message, booking.get("Kind").getAsString(), list);
    }

    /** The first object of list whose field equals value, or null. */
    static JsonObject find(Iterable<? extends JsonElement> list, String field, String value) {
        for (JsonElement element : list) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equals(value))
                return object;
        }
        return null;
    }

    /** The cities where the catalogue list named key (restaurants, photographers, ...) has an entry. */
    JsonArray citiesWith(String key) {
        JsonArray cities = new JsonArray();
        for (JsonElement city : list("cities"))
            if (find(list(key), "City", city.getAsJsonObject().get("CityID").getAsString()) != null)
                cities.add(city);
        return cities;
    }

    /** text read with pattern, or null when it is not such a date. */
    static java.util.Date parse(String pattern, String text) {
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.US);
            format.setLenient(false);
            return format.parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    JsonObject user(String userId) {
        return find(users, "UserID", userId);
    }

    int pointsOf(String userId) {
        int total = 0;
        for (JsonObject entry : points)
            if (entry.get("UserID").getAsString().equals(userId))
                total += entry.get("Points").getAsInt();
        return total;
    }

    void addPoints(String userId, int amount, String reason) {
        JsonObject entry = new JsonObject();
        entry.addProperty("UserID", userId);
        entry.addProperty("Points", amount);
        entry.addProperty("Reason", reason);
        points.add(entry);
    }

    /** Queues message for the device registered as registrationId. */
    void push(String registrationId, String message) {
        List<String> queue = pushMessages.get(registrationId);
        if (queue == null)
            pushMessages.put(registrationId, queue = new ArrayList<String>());
        queue.add(message);
    }

    /** The messages queued for the device, which are then forgotten. */
    synchronized JsonObject takeMessages(String registrationId) {
        JsonArray messages = new JsonArray();
        List<String> queue = pushMessages.remove(registrationId);
        if (queue != null)
            for (String message : queue)
                messages.add(message);
        JsonObject reply = new JsonObject();
        reply.add("messages", messages);
        return reply;
    }
}
