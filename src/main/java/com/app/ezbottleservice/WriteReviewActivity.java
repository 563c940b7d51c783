/*
 * Collects a star rating and review text and checks both, then posts them as JSON to the review
 * service. submit builds the request and picks the action from the viewFrom extra.
 * CustomAsynTaskJSonPost runs it with task id 1 and hands the reply back to onTaskComplete. That
 * method then finishes the screen, shows the server's Message, or reports a connection or parse
 * failure.
 */
package com.app.ezbottleservice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.app.ezbottleservice.task.AsyncTaskCompleteListener;
import com.app.ezbottleservice.task.CustomAsynTaskJSonPost;
import com.app.ezbottleservice.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a review of the venue, photographer, restaurant or event "venueId" ("viewFrom" tells which)
 * and answers RESULT_OK once the service has it.
 */
public class WriteReviewActivity extends AppCompatActivity implements AsyncTaskCompleteListener {
	/**
	 * Base of every review request; submit appends the action name to it.
	 */
	private static final String SERVICE = "http://service.example/NewVersion/2.7/webservice/list.php?action=";
	private RatingBar ratingBar;
	private EditText reviewText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_review);
		getSupportActionBar().setTitle("Write a Review");
		AppUtil.setHomeBack(this);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar_writereview);
		reviewText = (EditText) findViewById(R.id.edt_review_writereview);
		findViewById(R.id.btn_submit_writereview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	private void submit() {
		String text = reviewText.getText().toString().trim();
		// The rating is checked first, so an empty form shows only the rating alert. A rating of
		// zero means no star was set.
		if (ratingBar.getRating() == 0) {
			ApplicationClass.alertWithOK(this, "Please give a rating.");
			return;
		}
		if (text.equals("")) {
			ApplicationClass.alertWithOK(this, "Please write your review.");
			return;
		}
		String viewFrom = getIntent().getStringExtra("viewFrom");
		// Example: viewFrom "photo" matches case-insensitively and gives WriteReviewPhoto. A
		// missing extra (null) fails both tests and gives WriteReview.
		String action = "PHOTO".equalsIgnoreCase(viewFrom) ? "WriteReviewPhoto"
				: "DINNING".equalsIgnoreCase(viewFrom) ? "WriteReviewDinning" : "WriteReview";
		JSONObject json = new JSONObject();
		try {
			UserPojo user = ApplicationClass.getPreferenceUserPOJO(this);
			// With no saved user the review is still sent, with an empty UserID.
			json.put("UserID", user == null ? "" : user.getUserID());
			json.put("VenueID", getIntent().getStringExtra("venueId"));
			// The rating is sent as the text of a float, so four stars goes as "4.0".
			json.put("Rating", String.valueOf(ratingBar.getRating()));
			json.put("ReviewText", text);
			new CustomAsynTaskJSonPost(this, 1, "Please wait...", SERVICE + action, json).execute("");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTaskComplete(String result, int taskId) {
		// A result of exactly "Exception" counts as a failed request and is shown as a connection
		// problem before any parsing.
		if (result.equals("Exception")) {
			Toast.makeText(this, "Check your internet connection.", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			JSONObject reply = new JSONObject(result);
			if (reply.optString("Status").equalsIgnoreCase("TRUE")) {
				// The starting intent, extras included, is returned as the result data.
				setResult(RESULT_OK, getIntent());
				finish();
			} else {
				ApplicationClass.alertWithOK(this, reply.optString("Message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ApplicationClass.alertWithOK(this, "Something went wrong. Please try again.");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
