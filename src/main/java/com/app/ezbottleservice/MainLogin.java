/*
 * Runs the login screen, which loops a bundled promo video behind buttons for Facebook login,
 * email login, sign-up and the terms and privacy pages. Facebook login opens a session that asks
 * for the birthday and email permissions and fetches the user's profile. It then downloads the
 * large profile picture on a background thread, writes it to external storage and posts the user's
 * details to the CreateUser service. The reply comes back in onTaskComplete under the id
 * LOGINWITHFB; a TRUE status saves the user to preferences, uploads the saved picture through
 * sendMultipartForm in the background and opens the main screen. USERFILE carries the picture path
 * from the download step to the upload step, so the upload depends on the download's completion
 * step having run first.
 */
package com.app.ezbottleservice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPost;
import com.app.ezbottleservice.task.WebAPIRequest;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public class MainLogin extends AppCompatActivity implements View.OnClickListener, AsyncTaskCompleteListener {

	/**
	 * Looked up again on every playVideo call, so it always refers to the view in the current
	 * layout.
	 */
	private VideoView mVideoView;
	Activity mActivity;
	/**
	 * Static handle to the live login screen, set in onCreate and cleared in onDestroy;
	 * onTaskComplete finishes the screen through it.
	 */
	public static MainLogin mainLogin;
	private TextView txtTerms, txtPrivacyPolicy;
	/**
	 * Task id handed to CustomAsynTaskJSonPost and matched in onTaskComplete to pick out the
	 * CreateUser reply.
	 */
	private final int LOGINWITHFB = 11;
	private static final  String MODULE = "FBLOGIN";
	/**
	 * Shared by every method and callback and overwritten before each log call, so a log line
	 * carries the name set most recently, possibly by another callback.
	 */
	private static String TAG = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getSupportActionBar returns null when the theme has no action bar; the catch keeps that
		// from stopping onCreate.
		try {
			getSupportActionBar().hide();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_main_login);
		initView();
		mainLogin = this;
		mActivity=this;
	}

	private void initView() {
		findViewById(R.id.img_fb_btn).setOnClickListener(this);
		findViewById(R.id.img_login_btn).setOnClickListener(this);
		findViewById(R.id.img_signup_btn).setOnClickListener(this);
		txtTerms = (TextView) findViewById(R.id.txt_terms);
		String trmsHtmlString = "<u>Terms of Service</u>";
		txtTerms.setText(Html.fromHtml(trmsHtmlString));
		txtTerms.setOnClickListener(this);

		txtPrivacyPolicy = (TextView) findViewById(R.id.txt_privacy);
		String trmsPrivacyString = "<u>Privacy Policy</u>";
		txtPrivacyPolicy.setText(Html.fromHtml(trmsPrivacyString));
		txtPrivacyPolicy.setOnClickListener(this);
		// onResume also calls playVideo, so the video is set and started again each time the
		// screen returns to the foreground.
		playVideo();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Play VideoView
		playVideo();
	}

	@Override
	protected void onDestroy() {
		// Clears the static handle only if it still points here, so a newer instance that already
		// replaced it keeps its reference.
		if (mainLogin == this) {
			mainLogin = null;
		}
		super.onDestroy();
	}

	private void playVideo() {
		mVideoView = (VideoView) findViewById(R.id.videoView1);
		startPlayVideo();
	}

	private void startPlayVideo() {
		// findViewById returns null when the layout has no such view; in that case nothing is
		// played.
		if (mVideoView != null) {
			// Only this URI, built from the fixed package name and the raw resource id, is handed
			// to the VideoView.
			String path = "android.resource://com.app.ezbottleservice/" + R.raw.promo_video_1;
			Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.promo_video_1);
			Uri uri = Uri.parse(path);
			mVideoView.setVideoURI(uri);
			mVideoView.requestFocus();
			mVideoView.start();

			// Loop the video
			mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.setLooping(true);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// Each clickable view registered in initView maps to one case here; the terms and privacy
		// links both start TermsActivity.
		switch (v.getId()) {
		case R.id.img_fb_btn:
			loginFacebook();
			break;
		case R.id.img_signup_btn:
			startActivity(new Intent(MainLogin.this, SignUpActivity.class));
			break;
		case R.id.img_login_btn:
			startActivity(new Intent(MainLogin.this, LoginEmailActivity.class));
			break;
		case R.id.txt_terms:
			startActivity(new Intent(MainLogin.this, TermsActivity.class));
			break;
		case R.id.txt_privacy:
			startActivity(new Intent(MainLogin.this, TermsActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Reuses the active Facebook session or creates and activates a new one, then builds the
	 * status callback and hands it to openActiveSession, which builds and opens its own session.
	 */
	private void loginFacebook() {
		TAG = "loginFacebook";
		Log.d(MODULE, TAG);
		try {
				Session session = Session.getActiveSession();
				if (session == null) {
					session = new Session(this);
					Session.setActiveSession(session);
				}
				Session.StatusCallback statusCallback = new Session.StatusCallback() {

					@Override
					public void call(final Session session, SessionState state,
							Exception exception) {
						TAG = "call";
						Log.d(MODULE, TAG);
						try {
							// The callback fires on every state change; only an opened session
							// triggers the profile request.
							if (session.isOpened()) {
								Request
										.executeMeRequestAsync(
												session,
												new Request.GraphUserCallback() {

													@Override
													public void onCompleted(
															final GraphUser user,
															Response response) {
														TAG = "onCompleted";
														Log.d(MODULE, TAG);
														// A null user means the profile request failed, and
														// the login then stops silently.
														if (user != null) {
															try {
																System.out
																		.println("Graph Inner Json user "
																				+ user.getInnerJSONObject());

																// optString returns an empty string for a missing
																// field, so absent names or email are sent on as
																// empty strings.
																final String mFirstName = user
																		.getInnerJSONObject()
																		.optString(
																				"first_name");
																final String mLastName = user
																		.getInnerJSONObject()
																		.optString(
																				"last_name");
																final String mEmail = user
																		.getInnerJSONObject()
																		.optString(
																				"email");
																final String mFacebookId = user
																		.getInnerJSONObject()
																		.optString(
																				"id");
																mFacebookBdate = "";
																mFacebookBdate = user
																		.getInnerJSONObject()
																		.optString(
																				"birthday");
																// The download runs in doInBackground off the main
																// thread; onPostExecute runs on the main thread,
																// writes the file and then starts the sign-up post.
																new AsyncTask<String, Void, Bitmap>() 
																{
											
																@Override											
																	protected Bitmap doInBackground(String... params) 
																	{
																		try {
																			URL img_value = new URL("http://graph.facebook.com/"+ mFacebookId+ "/picture?type=large");
																			System.out.println("MainLogin.loginFacebook().new StatusCallback() {...}.call()");
																			System.out.println("FB_URL"+img_value);
																			HttpGet httpRequest = new HttpGet(URI.create("http://graph.facebook.com/"+ mFacebookId+ "/picture?type=large"));
																	        HttpClient httpclient = new DefaultHttpClient();
																	        HttpResponse response = httpclient.execute(httpRequest);
																	        HttpEntity entity = response.getEntity();
																	        // Buffering reads the whole body into memory before
																	        // decoding; the abort afterwards releases the
																	        // connection.
																	        BufferedHttpEntity bufHttpEntity=new BufferedHttpEntity(entity);
																	        Bitmap bitmap= BitmapFactory.decodeStream(bufHttpEntity.getContent());
																	        httpRequest.abort();
																	        return bitmap;
																		} catch (MalformedURLException e) {
																			e.printStackTrace();
																		} catch (IOException e) {
																			e.printStackTrace();
																		} catch (NullPointerException e) {
																			e.printStackTrace();
																		}
																		// Any failure yields null; onPostExecute then fails
																		// at result.compress, the generic catch swallows it,
																		// no file is written, and the sign-up post still
																		// goes out.
																		return null;
																	}
																	protected void onPostExecute(Bitmap result) {
																		try {
																			// The file name joins the first name, the Facebook
																			// id and a value from
																			// ApplicationClass.getUniqueTimeStep under a hidden
																			// folder of external storage; the upload later reads
																			// this same path.
																			USERFILE = Environment
																					.getExternalStorageDirectory()
																					+ "/.Vanue/UserData/"
																					+ "profileimage"
																					+ mFirstName
																					+ mFacebookId
																					+ ApplicationClass.getUniqueTimeStep()
																					+ ".jpg";
																			String path = USERFILE;
																			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
																			// Encoded as PNG, which is lossless, so the quality
																			// argument of 100 has no effect.
																			result.compress(
																					Bitmap.CompressFormat.PNG,
																					100,
																					bytes);
																			File f = new File(
																					path);
																			// mkdirs creates any missing folders; createNewFile
																			// does nothing if the file exists, and the stream
																			// below overwrites it either way.
																			f.getParentFile()
																					.mkdirs();
																			f.createNewFile();
																			FileOutputStream fo = new FileOutputStream(
																					f);
																			// The finally block closes the stream even when the
																			// write throws.
																			try {
																				fo.write(bytes
																						.toByteArray());
																			} finally {
																				fo.close();
																			}
																		} catch (IOException e) {
																			e.printStackTrace();
																		} catch (Exception e) {
																		}
																		// Whether or not a birthday came back, the payload
																		// sends bdate, password and contactNo as empty
																		// strings with loginType 1.
																		if (mFacebookBdate.equalsIgnoreCase("")) {
																			JSONObject json = new JSONObject();
																			try {
																				json.put("firstname",mFirstName);
																				json.put("lastname", mLastName);
																				json.put("bdate", "");
																				json.put("email", mEmail);
																				json.put("password", "");
																				json.put("contactNo", "");
																				json.put("loginType",1);
																				// Posts the JSON to CreateUser with a progress
																				// message; the reply is expected in onTaskComplete,
																				// which checks for LOGINWITHFB.
																				new CustomAsynTaskJSonPost(
																						MainLogin.this,
																						LOGINWITHFB,"Please wait...",
																						"http://backend.example/NewVersion/2.7/webservice/list.php?action=CreateUser",json).execute("");
																			} catch (JSONException e) {
																				e.printStackTrace();
																			}

																		} else {
																			JSONObject json = new JSONObject();
																			try {
																				json.put("firstname",mFirstName);
																				json.put("lastname", mLastName);
																				json.put("bdate", "");
																				json.put("email", mEmail);
																				json.put("password", "");
																				json.put("contactNo", "");
																				json.put("loginType",1);
																						new CustomAsynTaskJSonPost(
																								MainLogin.this,
																								LOGINWITHFB,"Please wait...",
																								"http://backend.example/NewVersion/2.7/webservice/list.php?action=CreateUser",json).execute("");
																			} catch (JSONException e) {
																				e.printStackTrace();
																			}
																		}
																		
																	}
																}.execute("");
															} catch (Exception e) {
																e.printStackTrace();
																Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e.toString());
															} catch (OutOfMemoryError e) {
																System.gc();
																Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
															}
														}
													}
												});
							}
						} catch (Exception e) {
							Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
						} catch (OutOfMemoryError e) {
							System.gc();
							Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
						}
					}
				};
				// The session made above is replaced as the active session by the one
				// openActiveSession builds.
				openActiveSession(mActivity, true, statusCallback);
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
		} catch (OutOfMemoryError e) {
			System.gc();
			Log.e(MODULE, TAG + ", Exceptoin Occurs : " + e);
		}
	}

	/**
	 * Builds a read request for the user_birthday and email permissions and opens a new session if
	 * a cached token was loaded or allowLoginUI is true, the value the one shown caller passes. It
	 * returns null when neither holds or on failure.
	 */
	private static Session openActiveSession(Activity activity,	boolean allowLoginUI, Session.StatusCallback statusCallback) {
		TAG = "openActiveSession";
		Log.d(MODULE, TAG);
		try {
			Session.OpenRequest openRequest = new Session.OpenRequest(activity);
			openRequest.setPermissions(Arrays.asList(new String[] {"user_birthday", "email"}));
			openRequest.setCallback(statusCallback);
			Session session = new Session.Builder(activity).build();
			if (SessionState.CREATED_TOKEN_LOADED.equals(session.getState())
					|| allowLoginUI) {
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
		return null;
	}

	 

	 
	 	/**
	 	 * Forwards the result of the Facebook login UI to the active session so it can finish
	 	 * opening and fire the status callback.
	 	 */
	 	@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			 
			super.onActivityResult(requestCode, resultCode, data);
			if(Session.getActiveSession() != null )
			Session.getActiveSession().onActivityResult(this, requestCode,resultCode, data);
	 	}

		/**
		 * Handles replies from CustomAsynTaskJSonPost; the else branch shows a connectivity toast,
		 * and replies with any other task id are ignored.
		 */
		@Override
		public void onTaskComplete(String result, int taskId) 
		{
			System.out.println("result() "+result);
			if (result != "Exception") {
				if (taskId == LOGINWITHFB) {
					try {
						// The reply is parsed twice: as a JSONObject to read Status and Message,
						// then by Gson into UserPojo for the user data.
						JSONObject mainres = new JSONObject(result);
						String status = mainres.getString("Status");
						System.out.println("MainLogin.onTaskComplete()" + result);
						// FALSE shows the server's Message in a dialog; a status other than TRUE
						// or FALSE does nothing.
						if (status.equalsIgnoreCase("FALSE")) {
							String Message = mainres.getString("Message");
							ApplicationClass.alertWithOK(MainLogin.this, Message);
						} else if (status.equalsIgnoreCase("TRUE")) {
							Gson gson = new Gson();
							final UserPojo user = gson.fromJson(result, UserPojo.class);
							user.setLoginFromFb(true);
							if (user != null) {
								// Marks the stored login as Facebook sign-up type "1", matching
								// the loginType sent with CreateUser.
								ApplicationClass.LOGIN_FB_SIGNUP_TYPE = "1";
								ApplicationClass.savePreferenceUSERPOJO(user,getApplicationContext());
								// The picture upload runs in the background and reads the path
								// stored in USERFILE by the download step.
								new AsyncTask<String, Void, String>() {
									@Override
									protected String doInBackground(String... params) {
										return  sendMultipartForm(user.getUserID(),new File(USERFILE).getAbsolutePath());
									}

									@Override
									protected void onPostExecute(String result) {
										// no response when the upload failed
										if (result == null) {
											return;
										}
										try
										{
											JSONObject json = new JSONObject(result);
											// On success the server's File value becomes the user
											// image and the user is saved again, after the screen
											// has already been finished.
											if (json.getString("Status").equalsIgnoreCase("TRUE")) {
												String file = json.getString("File");
												user.setUserImage(file);
												ApplicationClass.savePreferenceUSERPOJO(user, MainLogin.this);
											} 
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								}.execute("");
								// Both this instance and the static handle are finished before the
								// main screen is started, so back does not return to login.
								finish();
								mainLogin.finish();
								startActivity(new Intent(MainLogin.this,MainFragmentActivity.class));
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			else
			{
				Toast.makeText(MainLogin.this, "Check your Internet Connection.", Toast.LENGTH_LONG).show();
			}
		}
	/**
	 * Empty until the download step's completion assigns the picture path.
	 */
	String USERFILE = "";
	String mFacebookBdate = "";
	/**
	 * Posts the user id and the picture as multipart parts to UploadImage and returns the first
	 * line of the reply, or null if anything throws.
	 */
	private String sendMultipartForm(String userId,String imagePath) {
		// create a new HttpClient and Post Header
		String responce = null;
		 
		try {
			 
			if (imagePath != null && imagePath.length() < 5) {
				

				
			}
			HttpClient httpClient = new DefaultHttpClient();
			try {
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(WebAPIRequest.serverUrl("http://backend.example/NewVersion/2.7/webservice/list.php?action=UploadImage"));
			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			File folder = new File(Environment
					.getExternalStorageDirectory().toString()
					+ "/.ATEMP/");
			folder.mkdirs();
			String extStorageDirectory = folder.toString();
			// the user id is sent as the name of an empty file
			File userID = new File(extStorageDirectory, "" + userId);
			userID.createNewFile();
			entity.addPart("userID", new FileBody(userID));
			entity.addPart("userfile", new FileBody(new File(imagePath)));
			System.out.println("userID "+userID);
			System.out.println("userfile "+imagePath);
			httpPost.setEntity(entity);

			HttpResponse response = httpClient.execute(httpPost, localContext);

			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
			String sResponse;
			try {
				// Only the first line is read, so a reply spread over several lines reaches the
				// caller cut at the first line break.
				sResponse = reader.readLine();
			} finally {
				reader.close();
			}
			
			responce = sResponse;
			
			
			System.out.println("responce" +responce);
			} finally {
				// Shutting down the connection manager in finally releases connections whether the
				// request succeeds or throws.
				httpClient.getConnectionManager().shutdown();
			}
		

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("HJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJJ  " +  e.getMessage());
		}
		// Null after any exception, which the upload's onPostExecute treats as a failed upload.
		return responce;
	}
}
