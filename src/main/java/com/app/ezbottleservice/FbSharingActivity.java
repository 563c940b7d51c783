/*
 * Opens a Facebook session when created, asking for the user_birthday and email read permissions
 * and allowing the login UI. When the session callback sees the session open, it fetches the
 * current user's profile and logs the name, email and id. It then posts a fixed message to me/feed
 * and finishes the activity once that post answers. onActivityResult passes login results back to
 * the active session so this chain can go on. postStatusMessage, checkPermissions and
 * requestPermissions form a separate publish path that first checks for publish_actions.
 */
package com.app.ezbottleservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

public class FbSharingActivity extends AppCompatActivity{
	
	/**
	 * Static and overwritten by each method with its own name before logging, so it holds
	 * whichever method logged last, across all instances.
	 */
	private static String TAG = FbSharingActivity.class.getSimpleName();
	private static String MODULE = "";
	/**
	 * requestPermissions asks for this list; checkPermissions looks for the same publish_actions
	 * string.
	 */
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fbsharing);
        
		loginFacebook();
		
		
    }

	
	private void loginFacebook() {
		TAG = "loginFacebook";
		Log.d(MODULE, TAG);
		try {
			
			
			// Reuses the active session or registers a new one. openActiveSession below then
			// builds another session and makes that one active.
			Session session = Session.getActiveSession();
			if (session == null) {
				session = new Session(FbSharingActivity.this);
				Session.setActiveSession(session);
			}
			
			Session.StatusCallback callback = new Session.StatusCallback() {

				@Override
				public void call(Session session, SessionState state, Exception exception) {
					TAG = "call";
					Log.d(MODULE, TAG);
					try {
						// Only an opened session triggers the profile request; any other state is
						// logged with the session.
						if (session.isOpened()) {
							
							Request.newMeRequest(session,
									new Request.GraphUserCallback() {

										@Override
										public void onCompleted(GraphUser user,
												Response response) {
											TAG = "onCompleted";
											Log.d(MODULE, TAG);
											if (user != null) {
												try {
													
													
													System.out.println("Graph Inner Json user " + user.getInnerJSONObject());
													
													// getString throws JSONException when a key is
													// missing, for example when no email is returned.
													// The catch below then logs it, and no post is made.
													String mFirstName = user.getInnerJSONObject().getString("first_name");
													String mLastName = user.getInnerJSONObject().getString("last_name");
													String mEmail = user.getInnerJSONObject().getString("email");
													String mFacebookId = user.getInnerJSONObject().getString("id");
													Log.e(MODULE, TAG + ", mFacebookId  : " +  mFacebookId);
													Log.e(MODULE, TAG + ", mEmail  : " +  mEmail);
													Log.e(MODULE, TAG + ", mFirstName  : " +  mFirstName);
													Log.e(MODULE, TAG + ", mLastName  : " +  mLastName);
													URLEncoder.encode(mFirstName, "UTF-8");
													URLEncoder.encode(mLastName, "UTF-8");
													
													Bundle postParam = new Bundle();
													postParam.putString("message", "Hi, Sample FB Sharing");
													
													// Posts the message parameter to me/feed on the
													// current active session, not the callback's session
													// argument. finish runs on success and on error, so
													// the screen closes after a single attempt.
													Request mRequest = new Request(Session.getActiveSession(), "me/feed", postParam, HttpMethod.POST, new Request.Callback() {
				                                        @Override
				                                        public void onCompleted(Response response) {
				                                            if (response.getError() == null) {
				                                                Toast.makeText(FbSharingActivity.this, "Status updated successfully", Toast.LENGTH_LONG).show();
				                                            } else {
				                                                Log.e("", " error " + response.getError());
				                                                Toast.makeText(FbSharingActivity.this, "Error Ocured" + response.getError(), Toast.LENGTH_LONG).show();
				                                            }
				                                            finish();
				                                            
				                                        }
				                                    });
				                                    
				                                    mRequest.executeAsync();
													

												} catch (Exception e) {
													Log.e(MODULE,
															TAG
																	+ ", Exceptoin Occurs : "
																	+ e);
												} catch (OutOfMemoryError e) {
													// OutOfMemoryError is not an Exception, so it needs
													// its own catch; it asks for garbage collection and
													// logs.
													System.gc();
													Log.e(MODULE,
															TAG
																	+ ", Exceptoin Occurs : "
																	+ e);
												}
											}

										}

										

									}).executeAsync();
						} else {
							Log.e(MODULE, TAG
									+ ", session not open : " + session);
						}
					} catch (Exception e) {
						Log.e(MODULE, TAG + ", Exceptoin Occurs : "
								+ e);
					} catch (OutOfMemoryError e) {
						System.gc();
						Log.e(MODULE, TAG + ", Exceptoin Occurs : "
								+ e);
					}
				}

			};

			
			

			// allowLoginUI is true here, so a session is always opened, showing the login UI when
			// no cached token exists.
			openActiveSession(FbSharingActivity.this, true, callback);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
		} catch (OutOfMemoryError e) {
			System.gc();
			Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
		}
	}
    
    /**
     * With publish_actions granted, this posts "sample text" and shows a toast with the outcome.
     * Otherwise it only requests the permission and returns without posting, so it has to be
     * called again after the grant.
     */
    public void postStatusMessage() {
        if (checkPermissions()) {
            Request request = Request.newStatusUpdateRequest(Session.getActiveSession(), "sample text", new Request.Callback() {
                @Override
                public void onCompleted(Response response) {
                    if (response.getError() == null) {
                        Toast.makeText(FbSharingActivity.this, "Status updated successfully", Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("", " error " + response.getError());
                        Toast.makeText(FbSharingActivity.this, "Error Ocured" + response.getError(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            request.executeAsync();
        } else {
            requestPermissions();
        }
    }

    public void requestPermissions() {
        Session s = Session.getActiveSession();
        // Does nothing when no session is active.
        if (s != null)
            s.requestNewPublishPermissions(new Session.NewPermissionsRequest(
                    this, PERMISSIONS));
    }

    public boolean checkPermissions() {
        Session s = Session.getActiveSession();
        if (s != null){
          // Returns false when no session is active.
          return s.getPermissions().contains("publish_actions");
        }else
            return false;
    }
    
    /**
     * Builds a fresh session, makes it active and opens it for read with a request that carries
     * the given callback and the user_birthday and email permissions. It returns that session, or
     * null.
     */
    private static Session openActiveSession(Activity activity, boolean allowLoginUI, Session.StatusCallback callback) {
		TAG = "openActiveSession";
		Log.d(MODULE, TAG);
		try {
			
			Session.OpenRequest openRequest = new Session.OpenRequest(activity);
			openRequest.setPermissions(Arrays.asList("user_birthday","email"));
			openRequest.setCallback(callback);

			Session session = new Session.Builder(activity).build();
			// Opens when a cached token was loaded or login UI is allowed. Example: allowLoginUI
			// false and no cached token returns null without opening anything.
			if (SessionState.CREATED_TOKEN_LOADED.equals(session.getState()) || allowLoginUI) {
				Session.setActiveSession(session);
				session.openForRead(openRequest);
				return session;
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
		} catch (OutOfMemoryError e) {
			System.gc();
			Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
		}
		// Also reached after an exception or OutOfMemoryError is logged above.
		return null;
	}
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(Session.getActiveSession() != null) {
			// The session needs this result to finish a login that openForRead started in another
			// activity; without it the status callback would not see the session open after login.
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}
	}


}
