/*
 * Logs the user into Facebook and posts the text typed in the postText field to their feed, then
 * closes. onCreate reads the launching intent's extras, wires a UiLifecycleHelper whose status
 * callback feeds onSessionStateChange, restores the pending-publish flag and calls loginFacebook.
 * loginFacebook opens a new session through openActiveSession with its own callback that, once the
 * session is open, fetches the current user and then either calls postImageToFacebook or asks for
 * the publish permission. onSessionStateChange makes the same choice for changes reported through
 * the helper, and postImageToFacebook sends a POST to me/feed in the background.
 */
package com.app.ezbottleservice.fragment.rewards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.app.ezbottleservice.R;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;

public class DoneActivity extends Activity {

    /**
     * Bundle key under which onSaveInstanceState stores pendingPublishReauthorization and onCreate
     * reads it back.
     */
    private static final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";
    private UiLifecycleHelper uiHelper;
    /**
     * Boxed flag that onCreate initialises to false, postImageToFacebook sets to true on entry,
     * and the user-request path in loginFacebook clears after posting.
     */
    private Boolean mPendingAction;
    /**
     * Shared text taken from the intent's EXTRA_TEXT; the post itself takes its message from
     * postTextEdt instead.
     */
    private String mPostText;
    EditText postTextEdt;
     /**
      * TAG and MODULE are static and several methods reassign them as they run, so a log line's
      * labels reflect whichever method last wrote them, across every instance of this class.
      */
     private static String TAG = DoneActivity.class.getSimpleName();
     private static String MODULE = "";
    private Bundle mExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_share);
        MODULE="onCreate";
        Log.e(TAG, MODULE);
        try{
            // getActionBar() returns null when the theme has no action bar; hide() then throws and
            // the catch below skips all remaining setup.
            getActionBar().hide();
            Intent intent = getIntent();
            mExtras = intent.getExtras();
            // Without extras there is nothing to share, so finish().
            if (mExtras == null) {
                // finish() only schedules the close and does not return from onCreate, so the
                // setup below still runs with mPostText left null.
                finish();
            } else {
                mPostText = mExtras.getString(Intent.EXTRA_TEXT);
            }

            // The helper gets onCreate with the saved state so it can restore a session; its
            // callback forwards every status change to onSessionStateChange.
            uiHelper = new UiLifecycleHelper(this, callback);
            uiHelper.onCreate(savedInstanceState);

            mPendingAction = false;
            if (savedInstanceState != null) {
                // Restores the flag written by onSaveInstanceState, falling back to false when the
                // key is missing.
                pendingPublishReauthorization = savedInstanceState.getBoolean(PENDING_PUBLISH_KEY, false);
            }

            // Bound before loginFacebook so that postImageToFacebook, reached from the session
            // callbacks, finds the field set.
            postTextEdt=(EditText)findViewById(R.id.postText);
            loginFacebook();
        }catch(Exception e){
            e.printStackTrace();
            Log.e(TAG,MODULE+" error "+e.toString());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore it after the activity is recreated; the helper then writes
        // its own session state into the same bundle.
        outState.putBoolean(PENDING_PUBLISH_KEY, pendingPublishReauthorization);
        uiHelper.onSaveInstanceState(outState);
    }

    /**
     * Initialised when the instance is constructed, before onCreate runs, so this default is
     * overwritten only when a saved bundle exists.
     */
    private boolean pendingPublishReauthorization = false;

    /**
     * The single permission requested when the session is opened and when new publish permissions
     * are asked for.
     */
    private static final String PERMISSION = "publish_actions";


    /**
     * Status callback handed to uiHelper; it only delegates to onSessionStateChange.
     */
    private Session.StatusCallback callback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    };

    /**
     * An error is logged and the change dropped; an opened state either posts at once or asks for
     * the publish permission, and any other state does nothing.
     */
    private void onSessionStateChange(Session session, SessionState state, Exception exception) {
        if (exception != null){
            Log.v("Facebook CALLBACK", "Facebook login error "+exception);
            return; }
        else {
            Log.v("Facebook CALLBACK", "Facebook login state "+state);
            Log.v("Facebook CALLBACK", "Facebook login state "+state.isOpened());
        }
        if (state != null && state.isOpened()) {
            // Session.isPublishPermission is called on the class with only the permission name, so
            // this branch depends on PERMISSION and not on what the session has been granted; the
            // same holds in loginFacebook and postImageToFacebook.
            if (Session.isPublishPermission(PERMISSION)) {
                // We can do the action right away.
                postImageToFacebook();
            } else {
                // We need to get new permissions first.
                session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this, PERMISSION));
            }
        }else  if (state.isClosed()) {
        }
    }

    /**
     * Makes sure some session is active, then opens a new one through openActiveSession with a
     * callback that waits for an open session, loads the current user, and then posts or requests
     * the publish permission.
     */
    private void loginFacebook(){
        TAG="loginFacebook";
        Log.d(MODULE,TAG);
        try{
            Session session = Session.getActiveSession();
            // When no active session exists a new one is created and set active; openActiveSession
            // below replaces it with yet another new session either way.
            if (session == null){
                Session session_new = new Session(this);
                Session.setActiveSession(session_new);
            }
            // This local callback shadows the callback field, so uiHelper keeps the field while
            // openActiveSession receives this one.
            final Session.StatusCallback callback=new Session.StatusCallback() {
                @Override
                public void call(final Session session, SessionState state, Exception exceptoin) {
                    TAG="call";
                    Log.d(MODULE,TAG);
                    try{
                        // Only an open session goes on to the user request; other states return
                        // without action.
                        if (session.isOpened()) {
                            Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
                                @Override
                                public void onCompleted(GraphUser user, Response response) {
                                    TAG="onCompleted";
                                    Log.d(MODULE,TAG);
                                    // When no user comes back from the me request, nothing is
                                    // posted and no permission is requested.
                                    if (user != null) {
                                        try{
                                            System.out.println("Graph Inner Json user " + user.getInnerJSONObject());
                                            try{
                                                if (Session.isPublishPermission(PERMISSION)) {
                                                    // We can do the action right away.
                                                    postImageToFacebook();
                                                    // Cleared after postImageToFacebook set it to true,
                                                    // so on this path the flag ends false.
                                                    mPendingAction=false;
                                                } else {
                                                    // We need to get new permissions first.
                                                    session.requestNewPublishPermissions(new Session.NewPermissionsRequest(DoneActivity.this, PERMISSION));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();

                                            }
                                        }catch(Exception e){
                                            Log.e(MODULE,TAG + ", Exceptoin Occurs : " + e.toString());
                                        }catch(OutOfMemoryError e){
                                            // System.gc() only requests a collection; the error is
                                            // then logged and swallowed, as in the other
                                            // OutOfMemoryError handlers here.
                                            System.gc();
                                            Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
                                        }
                                    }
                                }
                            });
                        }

                    }catch(Exception e){
                        Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
                    }catch(OutOfMemoryError e){
                        System.gc();
                        Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
                    }
                }
            };
            // allowLoginUI is true, so openActiveSession sets and opens its new session whether or
            // not a cached token exists.
            openActiveSession(this, true, callback);
        }catch(Exception e){
            Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
        }catch(OutOfMemoryError e){
            System.gc();
            Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
        }
    }

    /**
     * Builds a new Session and opens it for read with PERMISSION and the given callback; returns
     * that session, or null when neither condition below holds or anything throws.
     */
    private Session openActiveSession(Activity activity, boolean allowLoginUI, Session.StatusCallback callback) {
        try{
            Session.OpenRequest openRequest = new Session.OpenRequest(activity);
            openRequest.setPermissions(PERMISSION);
            openRequest.setCallback(callback);
            Session session = new Session.Builder(activity).build();
            // CREATED_TOKEN_LOADED means the builder found a stored token; with allowLoginUI false
            // and no such token, nothing is opened.
            if (SessionState.CREATED_TOKEN_LOADED.equals(session.getState()) || allowLoginUI) {
                Session.setActiveSession(session);
                session.openForRead(openRequest);
                return session;
            }
            return null;
        }catch(Exception e){
            Log.e("", ", Exceptoin Occurs : " + e);
        }catch(OutOfMemoryError e){
            System.gc();
            Log.e("", ", Exceptoin Occurs : " + e);
        }
        return null;
    }

    /**
     * Builds a Bundle whose description parameter is the current text of postTextEdt and POSTs it
     * to me/feed on a RequestAsyncTask; the request callback only logs the response.
     */
    private void postImageToFacebook() {
        MODULE="postImageToFacebook ";

        mPendingAction=true;
        Log.v(TAG,MODULE+" boolean "+mPendingAction);

         Session session = Session.getActiveSession();
         // Read at post time, so edits made while login was in progress are included.
         String message=postTextEdt.getText().toString();
        if (Session.isPublishPermission(PERMISSION)) {
            // We can do the action right away.
            Bundle postParams = new Bundle();
            postParams.putString("description", message);

            Request.Callback callback= new Request.Callback() {
                public void onCompleted(Response response) {
                    Log.e("FACEBOOKSHAREACTIVITY", " oncompleted :" + response.toString());
                    if(!response.toString().equalsIgnoreCase("null")){
                    }
                }
            };

            // Uses whichever session is active at this moment, which after loginFacebook is the
            // one opened by openActiveSession.
            Request request = new Request(session, "me/feed", postParams, HttpMethod.POST, callback);
            RequestAsyncTask task = new RequestAsyncTask(request);
            task.execute();
            // Called right after execute(), so the activity closes while the post is still in
            // flight.
            finish();
        }
    }

}
