/*
 * Signs a user in with email and password and offers a password-reset request, both posted as JSON
 * through CustomAsynTaskJSonPost. onClick sends the login button to login(), which validates the
 * fields before loginTask posts as task 1, and the forgot-password button to a dialog that posts
 * the entered address as task 2. onTaskComplete branches on those ids: a successful login saves
 * the parsed user and login type, closes this screen and the MainLogin screen when it exists, and
 * opens MainFragmentActivity, while the reset reply is shown as a dialog or toast by its status. A
 * result of "Exception" produces a connectivity toast instead.
 */
package com.app.ezbottleservice;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.ezbottleservice.pushnotification.AlertDialogManager;
import com.app.ezbottleservice.pushnotification.ConnectionDetector;
import com.app.ezbottleservice.pushnotification.WakeLocker;
import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPost;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginEmailActivity extends AppCompatActivity implements View.OnClickListener,AsyncTaskCompleteListener{

	private String TAG = LoginEmailActivity.class.getSimpleName();
	private static String MODULE = "";
	Typeface typeface;
	EditText editText_email,editText_psw;
	String mEmail,mPsw;

	ConnectionDetector cd;

	AlertDialogManager alert = new AlertDialogManager();

	AsyncTask<Void, Void, Void> mRegisterTask;

	public static String name;
	public static String email;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Sign In");
		setContentView(R.layout.activity_login_email);
		editText_email = (EditText)findViewById(R.id.editText_email);
		editText_psw = (EditText)findViewById(R.id.editText_psw);
		typeface=Typeface.createFromAsset(getAssets(), "AVENIR LT 65 MEDIUM_0.TTF");
		Button btnlogin = (Button)findViewById(R.id.button_login);
		btnlogin.setTypeface(typeface);
		btnlogin.setOnClickListener(this);
		Button textView_forgotpsw = (Button)findViewById(R.id.textView_forgotpsw);
		textView_forgotpsw.setTypeface(typeface);
		textView_forgotpsw.setOnClickListener(this);
	}

	private void gcmRegisterProcess(){
	}




	/**
	 * Receiving push messages
	 * */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads the "message" extra, then holds a wake lock only while the message is logged
			// and toasted.
			String newMessage = intent.getExtras().getString("message");
			// Waking up mobile if it is sleeping
			WakeLocker.acquire(getApplicationContext());

			// Showing received message
			Log.e(TAG ,  " newMessage :"+newMessage);
			Toast.makeText(getApplicationContext(), "New Message: " + newMessage, Toast.LENGTH_LONG).show();

			// Releasing wake lock
			WakeLocker.release(); 
		}
	};

	/**
	 * Only the up/home item is handled here, by going back; every other item goes to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int id = item.getItemId();

		switch (id){
		case android.R.id.home :
			onBackPressed();
			break ;
		default :
			return super.onOptionsItemSelected(item);
		}
		return result;
	}
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.button_login:
			login();
			break;
		case R.id.textView_forgotpsw:
			forgotpsw();
			break;
		}
	}

	/**
	 * The dialog's field is prefilled with whatever is typed in the email box, cursor at the end;
	 * Reset posts that text as "username" with task id 2 without validating it, and Cancel only
	 * dismisses.
	 */
	private void forgotpsw() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getString(R.string.app_name));
		alert.setIcon(R.drawable.ic_launcher);
		alert.setMessage("Enter email address ");

		// Set an EditText view to get user input 
		final EditText edittext = new EditText(this);
		edittext.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		edittext.setText(editText_email.getText());
		edittext.setSelection(edittext.getText().length());
		alert.setView(edittext);

		alert.setPositiveButton("Reset", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				JSONObject json = new JSONObject();
				try {
					json.put("username",edittext.getText().toString());


					new CustomAsynTaskJSonPost(LoginEmailActivity.this, 2, "Loading...",
							"http://api.example/NewVersion/2.7/webservice/list.php?action=ForgotPassword", json).execute(new String[] {""});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}

	/**
	 * Checks stop at the first failure and mark only that field, in order: empty email, an email
	 * rejected by ApplicationClass.isEmailValid, then empty password. Old errors are cleared
	 * first, so with both fields empty only the email error shows.
	 */
	private void login() {
		mEmail = editText_email.getText().toString();
		mPsw = editText_psw.getText().toString();

		editText_email.setError(null);
		editText_psw.setError(null);
		if (TextUtils.isEmpty(mEmail)) {
			editText_email.setError(getString(R.string.error_field_required));
		} else if (!ApplicationClass.isEmailValid(mEmail)) {
			editText_email.setError(getString(R.string.error_invalid_email));
		} else if (TextUtils.isEmpty(mPsw)) {
			editText_psw.setError(getString(R.string.error_field_required));
		} else {
			loginTask();
		}
	}

	/**
	 * Posts the mEmail and mPsw values that login() stores, so it must run after login() fills
	 * them; task id 1 routes the reply to the login branch.
	 */
	private void loginTask() {
		JSONObject json = new JSONObject();
		try {
			json.put("email",mEmail);
			json.put("password",mPsw);

			new CustomAsynTaskJSonPost(LoginEmailActivity.this, 1, "Please wait...",
					"https://api.example/NewVersion/2.7/webservice/list.php?action=Login", json).execute(new String[] {""});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void onTaskComplete(String result, int taskId) {
		System.out.println("result() "+result);

		if(result != "Exception")
		{
			// Reset reply: "FALSE" shows the server's Message in an OK dialog and "TRUE" shows it
			// as a short toast; any other status shows nothing.
			if(taskId==2){
				try{

					JSONObject mainres = new JSONObject(result);
					String status = mainres.getString("Status");
					if(status.equalsIgnoreCase("FALSE")){
						String Message = mainres.getString("Message");
						ApplicationClass.alertWithOK(LoginEmailActivity.this, Message);
					}else if(status.equalsIgnoreCase("TRUE")){
						String Message = mainres.getString("Message");
						Toast.makeText(LoginEmailActivity.this, Message, Toast.LENGTH_SHORT).show();
					}
				}catch(JSONException e){
					e.printStackTrace();
				}
			}else if(taskId==1){

				if(!result.equalsIgnoreCase("Exception")){
					try{

						// The whole reply is parsed straight into UserPojo; the broad catch below
						// also covers malformed JSON and a missing Status.
						UserPojo userResPojo = new Gson().fromJson(result, UserPojo.class);
						if(userResPojo.getStatus().equalsIgnoreCase("TRUE")){
							
							
							
								// Login type "3" is set before the user is saved, so both are in
								// place when the main screen starts.
								ApplicationClass.LOGIN_FB_SIGNUP_TYPE = "3";
								Log.e(TAG , MODULE+" LOGIN_FB_SIGNUP_TYPE  set login type value "+ApplicationClass.LOGIN_FB_SIGNUP_TYPE);
								ApplicationClass.savePreferenceUSERPOJO(userResPojo, getApplicationContext());

								// This activity finishes, then the MainLogin screen closes through
								// its static reference when set, before the main screen starts,
								// leaving neither sign-in screen behind it.
								finish();
								if (MainLogin.mainLogin != null)
									MainLogin.mainLogin.finish();
								startActivity(new Intent(LoginEmailActivity.this, MainFragmentActivity.class));
						

						}else if(userResPojo.getStatus().equalsIgnoreCase("FALSE")){
							// A "FALSE" status always shows this fixed text, whatever message the
							// server sent.
							ApplicationClass.alertWithOK(LoginEmailActivity.this, "User does not exist!");

						}

					}catch(Exception e){
						e.printStackTrace();
					}
				}

			}
		}else{
			// Reached when the task reports "Exception"; the user only sees this toast and can try
			// again.
			Toast.makeText(LoginEmailActivity.this, "Check your Internet Connection.", Toast.LENGTH_LONG).show();
		}

		switch (taskId) {

		}
	}
}
