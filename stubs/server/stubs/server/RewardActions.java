/*
 * Reward actions of the web service stand-in (see WebServiceStandIn): the points a user earned
 * (bookings, shared photos, promo codes) and a friend's promo code, taken once.
 */
package stubs.server;

import static stubs.server.WebServiceStandIn.reply;

import com.google.gson.JsonObject;

import java.util.Map;

class RewardActions {
    static final int PHOTO_POINTS = 10, PROMO_POINTS = 20;
    private final Store store;

    RewardActions(Store store) {
        this.store = store;
    }

    void register(Map<String, WebServiceStandIn.Action> actions) {
        actions.put("GetRewardPoints", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                JsonObject reply = reply(store.user(r.get("UserID")) != null, "");
                reply.addProperty("Total", String.valueOf(store.pointsOf(r.get("UserID"))));
                return reply;
            }
        });
        // Type 1: the user shared a photo.
        actions.put("RewardPoints", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                if (store.user(r.get("UserID")) == null || !r.get("Type").equals("1"))
                    return reply(false, "No points for this");
                store.addPoints(r.get("UserID"), PHOTO_POINTS, "Shared a photo");
                return reply(true, "You earned " + PHOTO_POINTS + " points");
            }
        });
        actions.put("CheckPromoCode", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                JsonObject user = store.user(r.get("UserID"));
                JsonObject friend = Store.find(store.users, "PromoCode", r.get("Promocode").trim().toUpperCase());
                // Unknown, one's own, or a second code: all refused the same way.
                if (user == null || friend == null || friend == user || user.has("PromoUsed"))
                    return reply(false, "Promo Code is invalid");
                user.addProperty("PromoUsed", friend.get("PromoCode").getAsString());
                store.addPoints(user.get("UserID").getAsString(), PROMO_POINTS, "Promo code of " + friend.get("UserID").getAsString());
                store.addPoints(friend.get("UserID").getAsString(), PROMO_POINTS, "Promo code used by " + user.get("UserID").getAsString());
                return reply(true, "You and " + friend.get("UserName").getAsString() + " earned " + PROMO_POINTS + " points each");
            }
        });
    }
}
