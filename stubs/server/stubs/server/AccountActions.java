/*
 * Account actions of the web service stand-in (see WebServiceStandIn): sign-up, log-in, password,
 * profile and photo, device registration and push.
 */
package stubs.server;

import static stubs.server.WebServiceStandIn.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

class AccountActions {
    private final Store store;

    AccountActions(Store store) {
        this.store = store;
    }

    void register(Map<String, WebServiceStandIn.Action> actions) {
        actions.put("CreateUser", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                return createUser(r);
            }
        });
        actions.put("Login", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                JsonObject user = Store.find(store.users, "UserEmail", r.get("email").trim());
                if (user == null || r.get("password").isEmpty() || !user.get("Password").getAsString().equals(r.get("password")))
                    return reply(false, "User does not exist!");
                return userReply(user, "Login successfully");
            }
        });
        actions.put("ForgotPassword", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                if (Store.find(store.users, "UserEmail", r.get("username").trim()) == null)
                    return reply(false, "This email address is not registered.");
                return reply(true, "The instructions to reset your password have been sent to " + r.get("username").trim());
            }
        });
        actions.put("ChangePassword", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                JsonObject user = store.user(r.get("userID"));
                if (user == null || !user.get("Password").getAsString().equals(r.get("oldpassword")))
                    return reply(false, "The old password is wrong.");
                user.addProperty("Password", r.get("newpassword"));
                return reply(true, "Password changed successfully");
            }
        });
        actions.put("UpdateUser", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                JsonObject user = store.user(r.get("userID"));
                if (user == null)
                    return reply(false, "User does not exist!");
                user.addProperty("UserName", r.get("firstname"));
                user.addProperty("LastName", r.get("lastname"));
                user.addProperty("ContactNo", r.get("userphoneno"));
                return userReply(user, "Profile updated");
            }
        });
        actions.put("UploadImage", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                // The user id is the name of the (empty) file sent as the part "userID".
                JsonObject user = store.user(r.fileNames.containsKey("userID") ? r.fileNames.get("userID") : "");
                byte[] image = r.files.get("userfile");
                if (user == null || image == null || image.length == 0)
                    return reply(false, "No image uploaded");
                String file = "user" + user.get("UserID").getAsString() + "_" + store.newId() + ".jpg";
                store.uploads.put(file, image);
                user.addProperty("UserImage", file);
                JsonObject reply = reply(true, "Image uploaded");
                reply.addProperty("File", file);
                return reply;
            }
        });
        actions.put("RegisterForAPNSAndroid", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                if (store.user(r.get("userID")) == null || r.get("device_token").isEmpty())
                    return reply(false, "User does not exist!");
                store.deviceTokens.put(r.get("userID"), r.get("device_token"));
                return reply(true, "Device registered");
            }
        });
        // The stand-in's own call: sends message to the device of userID.
        actions.put("SendPush", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                String token = store.deviceTokens.get(r.get("userID"));
                if (token == null)
                    return reply(false, "No device registered for this user");
                store.push(token, r.get("message"));
                return reply(true, "Message sent");
            }
        });
        actions.put("GetLoyalty", new WebServiceStandIn.Action() {
            public JsonObject run(WebServiceStandIn.Request r) {
                JsonArray venues = new JsonArray();
                for (JsonObject booking : store.bookings)
                    if (booking.get("UserID").getAsString().equals(r.get("UserID"))) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("VenueName", booking.get("CompanyName").getAsString());
                        entry.addProperty("VenueIcon", booking.get("VenueIcon").getAsString());
                        entry.addProperty("Message", "You booked " + booking.get("Description").getAsString());
                        entry.addProperty("DateAdded", booking.get("CreatedDate").getAsString());
                        venues.add(entry);
                    }
                return reply(venues.size() > 0, venues.size() > 0 ? "" : "No loyalty history yet", "Venue", venues);
            }
        });
    }

    private JsonObject createUser(WebServiceStandIn.Request r) {
        String email = r.get("email").trim();
        boolean facebook = r.get("loginType").equals("1");
        JsonObject user = Store.find(store.users, "UserEmail", email);
        if (user != null) {
            // A Facebook sign-in of a known user logs that user in.
            if (facebook && !user.get("SocialID").getAsString().isEmpty())
                return userReply(user, "Login successfully");
            return reply(false, "This email address is already registered.");
        }
        if (email.isEmpty() || (!facebook && r.get("password").isEmpty()))
            return reply(false, "Email and password are required.");
        user = new JsonObject();
        String id = store.newId();
        user.addProperty("UserID", id);
        user.addProperty("SocialID", facebook ? "fb" + id : "");
        user.addProperty("UserName", r.get("firstname"));
        user.addProperty("LastName", r.get("lastname"));
        user.addProperty("ContactNo", r.get("contactNo"));
        user.addProperty("UserEmail", email);
        user.addProperty("BirthDate", r.get("bdate"));
        user.addProperty("Password", r.get("password"));
        user.addProperty("UserImage", "");
        user.addProperty("PromoCode", ("EZ" + r.get("firstname").replaceAll("[^A-Za-z]", "") + "XXX").substring(0, 5).toUpperCase() + id);
        store.users.add(user);
        return userReply(user, "Register successfully");
    }

    /** The user as Login and CreateUser answer it: its fields but the password. */
    static JsonObject userReply(JsonObject user, String message) {
        JsonObject reply = reply(true, message);
        for (String key : new String[] { "UserID", "SocialID", "UserName", "LastName", "ContactNo", "UserEmail", "UserImage", "PromoCode" })
            reply.add(key, user.get(key));
        return reply;
    }
}
