package com.app.ezbottleservice;

import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test code standing for Facebook's Graph API (unreachable here): it answers "me" with a user. */
@Implements(Request.class)
public class FacebookGraphShadow {
    /** The user Facebook answers for "me". */
    public static JSONObject me;

    @Implementation
    protected static RequestAsyncTask executeMeRequestAsync(Session session, Request.GraphUserCallback callback) {
        callback.onCompleted(GraphObject.Factory.create(me, GraphUser.class), null);
        return null;
    }
}
