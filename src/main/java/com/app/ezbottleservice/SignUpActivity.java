/*
 * Registers a new email and password account. The sign-up button validates the form one field at a
 * time and computes the age from the date chosen in the picker dialog. For users 21 or older it
 * posts the details as task 1. onTaskComplete parses the reply: on success it saves the user, sets
 * the login type to 3 and replaces this screen with the main screen, and otherwise it shows the
 * server's message.
 */
package com.app.ezbottleservice;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPost;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity implements
		View.OnClickListener, AsyncTaskCompleteListener {
	EditText editText_fn;
	EditText editText_phone;
	EditText editText_cardNum;
	EditText editText_nameonCard;
	EditText editTex_ln;
	EditText editText_email;
	EditText editText_psw;
	EditText editText_psw_confirm;
	EditText editText_CVV;
	TextView editText_birthdate;

	Button button_signup;
	Button button_login_;
	Spinner spin_month;
	Spinner spin_year;
	/**
	 * Id passed to showDialog and matched in onCreateDialog to build the birth date picker.
	 */
	static final int DATE_PICKER_ID = 1111;
	private int year;
	private int month;
	private int day;
	/**
	 * Birth date text as shown in the field, in day-month-year order with a trailing space. It
	 * stays null until a date is picked.
	 */
	String bdateString;
	Typeface typeFace;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		initView();
		// Get current date by calender

		final Calendar c = Calendar.getInstance();
		// Seeds the picker with today's date until the user picks one.
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home consumes the event by returning true; other items defer to the superclass.
		boolean returnValue = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			returnValue = true;
			break;
		default:

			returnValue = super.onOptionsItemSelected(item);
			break;
		}

		return returnValue;
	}

	private void initView() {
		// The asset font is applied only to the sign-up button.
		typeFace = Typeface.createFromAsset(getAssets(),
				"AVENIR LT 65 MEDIUM_0.TTF");

		editText_fn = (EditText) findViewById(R.id.editText_fn);
		editTex_ln = (EditText) findViewById(R.id.editTex_ln);
		editText_phone = (EditText) findViewById(R.id.editText_phone);
		editText_email = (EditText) findViewById(R.id.editText_email);
		editText_psw = (EditText) findViewById(R.id.editText_psw);
		editText_psw_confirm = (EditText) findViewById(R.id.editText_psw_confirm);
		editText_birthdate = (TextView) findViewById(R.id.editText_birthdate);
		editText_birthdate.setOnClickListener(this);
		button_signup = (Button) findViewById(R.id.button_signup);
		button_signup.setTypeface(typeFace);
		button_login_ = (Button) findViewById(R.id.button_login_);
		button_signup.setOnClickListener(this);
		button_login_.setOnClickListener(this);

	}

	/**
	 * Returns whole years as the calendar-year difference, lowered by one when the birthday counts
	 * as not yet reached this year. A date in the future throws IllegalArgumentException.
	 */
	public static int getAge(Date dateOfBirth) {

		Calendar today = Calendar.getInstance();
		Calendar birthDate = Calendar.getInstance();

		int age = 0;

		birthDate.setTime(dateOfBirth);
		if (birthDate.after(today)) {
			throw new IllegalArgumentException("Can't be born in the future");
		}

		// Example: with a year difference of 24, a birth day-of-year of 80 against today's 70
		// gives a gap of 10. That is more than 3, so the result is 23. With a birth day-of-year of
		// 71 the gap is 1, and the month and day-of-month tests decide instead.
		age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

		// If the birth day of year is more than 3 days after today's, or the
		// birth month is later than this month, then decrement age one year
		if ((birthDate.get(Calendar.DAY_OF_YEAR)
				- today.get(Calendar.DAY_OF_YEAR) > 3)
				|| (birthDate.get(Calendar.MONTH) > today.get(Calendar.MONTH))) {
			age--;

			// If birth date and todays date are of same month and birth day of
			// month is greater than todays day of month then decrement age
		} else if ((birthDate.get(Calendar.MONTH) == today.get(Calendar.MONTH))
				&& (birthDate.get(Calendar.DAY_OF_MONTH) > today
						.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}

		return age;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.editText_birthdate:
			showDialog(DATE_PICKER_ID);
			break;
		case R.id.button_signup:

			// Reset errors.
			editText_fn.setError(null);
			editTex_ln.setError(null);
			editText_email.setError(null);
			editTex_ln.setError(null);
			editText_psw.setError(null);
			editText_phone.setError(null);
			// Store values at the time of the signup attempt.
			String mEmail = editText_email.getText().toString();
			String mPassword = editText_psw.getText().toString();
			String mFirstName = editText_fn.getText().toString();
			String mLastName = editTex_ln.getText().toString();
			String mPhone = editText_phone.getText().toString();
			String mConfirmPsw = editText_psw_confirm.getText().toString();
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			int mdateint = 0;
			try {
				// If no date has been picked or parsing fails, the exception is caught and
				// mdateint stays 0, which then fails the 21-year check.
				mdateint = getAge(sdf.parse(bdateString));
				Log.v("signupactivity", " mdateint >> " + mdateint);
			} catch (Exception e) {

				e.printStackTrace();
			}

			boolean cancel = false;
			View focusView = null;

			// Checks stop at the first failing field, so only one error is shown and that field
			// receives focus.
			if (TextUtils.isEmpty(mFirstName)) {
				editText_fn
						.setError(getString(R.string.error_field_required));
				focusView = editText_fn;
				cancel = true;
			} else if (TextUtils.isEmpty(mLastName)) {
				editTex_ln
						.setError(getString(R.string.error_field_required));
				focusView = editTex_ln;
				cancel = true;
			} else if (TextUtils.isEmpty(mPhone)) {
				editText_phone
						.setError(getString(R.string.error_field_required));
				focusView = editText_phone;
				cancel = true;
			} else if (TextUtils.isEmpty(mEmail)) {
				editText_email.setError(getString(R.string.error_field_required));
				focusView = editText_email;
				cancel = true;
			} else if (!ApplicationClass.isEmailValid(mEmail)) {
				editText_email
						.setError(getString(R.string.error_invalid_email));
				focusView = editText_email;
				cancel = true;
			} else if (TextUtils.isEmpty(mPassword)) {
				editText_psw
						.setError(getString(R.string.error_field_required));
				focusView = editText_psw;
				cancel = true;
			} else if (mPassword.length() < 4) {
				editText_psw
						.setError(getString(R.string.error_invalid_password));
				focusView = editText_psw;
				cancel = true;
			} else if (!mPassword.equals(mConfirmPsw)) {
				editText_psw_confirm.setError("Password not match");
				focusView = editText_psw_confirm;
				cancel = true;
			}

			if (cancel) {
				// There was an error; don't attempt signup and focus the first
				// form field with an error.
				if (focusView != null) {
					focusView.requestFocus();
				}
			} else {
				// The age rule runs only after every field passes. Under 21, including a date that
				// could not be parsed, shows a toast and sends nothing.
				if (mdateint >= 21) {
					Log.v("signupactivity", " mdateint >> " + mdateint);
					String mbdate = bdateString;

					JSONObject json = new JSONObject();
					try {
						json.put("firstname", mFirstName);
						json.put("lastname", mLastName);
						json.put("bdate", mbdate);
						json.put("email", mEmail);
						json.put("password", mPassword);
						json.put("contactNo", mPhone);
						// Login type 3 matches the LOGIN_FB_SIGNUP_TYPE value that onTaskComplete
						// sets on success.
						json.put("loginType", 3);
						CustomAsynTaskJSonPost asyncRequest = new CustomAsynTaskJSonPost(
								this, 1, "Please wait...",
								"https://service.example/NewVersion/2.7/webservice/list.php?action=CreateUser",
								json);
						asyncRequest.execute("");
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					Toast.makeText(this,getResources().getString(R.string.error_birthdate_required),Toast.LENGTH_SHORT).show();
				}

			}
			break;
		case R.id.button_login_:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_PICKER_ID:
			// The picker opens on the stored year, month and day, which start at today and follow
			// each pick.
			dialog = new DatePickerDialog(this, pickerListener, year, month, day);

			break;
		default:
			break;
		}
		return dialog;
	}

	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			// The picker's month is zero-based, so 1 is added. Month index 0 with day 5 writes
			// 5-1- followed by the year and a space, and bdateString keeps that text for the
			// dd-MM-yyyy parse.
			editText_birthdate.setText(new StringBuilder()
					.append(day).append("-").append(month + 1).append("-")
					.append(year).append(" "));
			bdateString = editText_birthdate.getText().toString();
		}
	};

	@Override
	public void onTaskComplete(String result, int taskId) {
		if (taskId == 1) {
			// The task signals a request failure with the literal string Exception.
			if (result.equalsIgnoreCase("Exception")) {
				
				Toast.makeText(getBaseContext(),
						"Check your internet connection.", Toast.LENGTH_LONG)
						.show();

			} else {
				UserPojo userResPojo;
				try {
					System.out.println("SignUpActivity.onTaskComplete() resrult :"
									+ result);
					Gson gson = new Gson();
					userResPojo = gson.fromJson(result, UserPojo.class);

					// The user is saved before the main screen starts, and finish removes this
					// screen so Back does not return to the form.
					if (userResPojo.getStatus().equalsIgnoreCase("TRUE")) {
						Toast.makeText(this, "Register Sucessfully", Toast.LENGTH_SHORT).show();
						ApplicationClass.LOGIN_FB_SIGNUP_TYPE = "3";
						ApplicationClass.savePreferenceUSERPOJO(userResPojo,
								getApplicationContext());
						finish();
						startActivity(new Intent(this,
								MainFragmentActivity.class));
					} else {
						AlertDialog.Builder alert = new AlertDialog.Builder(this);
						// Because the dialog cannot be cancelled, only the Ok button closes the
						// server's message, and the user stays on the form.
						alert.setCancelable(false);
						alert.setMessage(userResPojo.getMessage());
						alert.setPositiveButton("Ok", null);
						alert.create().show();
					}
				} catch (Exception e) {
					// A reply that is not valid JSON, or that has no status, ends up here and is
					// only logged, leaving the form as it was.
					e.printStackTrace();
				}
			}
		}
	}
}
