/*
 * Shows the reviews for one venue, photo or dining entry and lets the user write a new one.
 * onCreate posts the venue id to a list endpoint chosen by the viewFrom extra, and the callback
 * fills the RecyclerView only when reviews come back. The write button opens WriteReviewActivity.
 * When that returns OK, this screen sends a local broadcast for photo or dining changes, hands the
 * returned data to its own caller with code 4 and closes.
 */
package com.app.ezbottleservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.app.ezbottleservice.adapter.ReviewAdapter;
import com.app.ezbottleservice.listener.ServiceCallBack;
import com.app.ezbottleservice.pojo.GetReviewsPojo;
import com.app.ezbottleservice.util.AppUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewRatingListing extends AppCompatActivity
{

	private RecyclerView recycleView;
	/**
	 * Review category taken from the launching intent. It picks the endpoint in onCreate and the
	 * broadcast in onActivityResult.
	 */
	private String viewFrom = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review_rating_listing);
		viewFrom = getIntent().getStringExtra("viewFrom");
		AppUtil.setHomeBack(this);
		recycleView = (RecyclerView) findViewById(R.id.recycleView);
		recycleView.setHasFixedSize(true);
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
		recycleView.setLayoutManager(mLayoutManager);
		findViewById(R.id.btn_writeAReview).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Forwards the venue id and category unchanged. onActivityResult never checks
				// request code 4, so it reacts to any OK result.
				startActivityForResult(new Intent(ReviewRatingListing.this,WriteReviewActivity.class)
				.putExtra("venueId", getIntent().getStringExtra("venueId"))
				.putExtra("viewFrom", getIntent().getStringExtra("viewFrom")),4);
			}
		});

		// The service callback dismisses this dialog. If the body cannot be built, no request is
		// sent and the catch block dismisses it instead.
		final ProgressDialog pd = ProgressDialog.show(ReviewRatingListing.this, "", "Loading... ");
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("VenueID",getIntent().getStringExtra("venueId"));
				// Asks for the first 100 records from offset 0, so reviews beyond that are not
				// fetched.
				jsonObj.put("skip","0");
				jsonObj.put("totalRecords", "100");
				String url = "";
				// Matching is case-insensitive here. VENUE and EVENT share the same action, and
				// any other value leaves the URL empty.
				if(viewFrom.equalsIgnoreCase("PHOTO"))
				{
					 url = "http://service.example/NewVersion/2.7/webservice/list.php?action=GetReviewsPhoto";
				}
				else if(viewFrom.equalsIgnoreCase("DINNING"))
				{
					 url = "http://service.example/NewVersion/2.7/webservice/list.php?action=GetReviewsDinning";
				}
				else if(viewFrom.equalsIgnoreCase("VENUE"))
				{
					url = "http://service.example/NewVersion/2.7/webservice/list.php?action=GetReviews";
				} else if (viewFrom.equalsIgnoreCase("EVENT")){
					 url = "http://service.example/NewVersion/2.7/webservice/list.php?action=GetReviews";
				}
				ApplicationClass.getJsonWithHTTPPost(ReviewRatingListing.this, 1, new ServiceCallBack() {
					
					@Override
					public void serviceCallback(int id, JSONObject jsonResult) {
						pd.dismiss();
						if(jsonResult!=null)
						{
							GetReviewsPojo getReviewsPojo  = new Gson().fromJson(jsonResult.toString(), GetReviewsPojo.class);
							// If the review list is empty or absent, the RecyclerView gets no
							// adapter and nothing is shown.
							if(getReviewsPojo.getReviews()!=null && getReviewsPojo.getReviews().size()>0)
							{
								setAdapter(getReviewsPojo);
							}
						}
					}
				}
						, url, jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
			pd.dismiss();
		}
	}
	
	private void setAdapter(GetReviewsPojo getReviewsPojo)
	{
		
		ReviewAdapter mAdapter = new ReviewAdapter(getReviewsPojo.getReviews(),this);
		recycleView.setAdapter(mAdapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK)
		{
			// This match is case-sensitive, unlike the URL choice in onCreate, and VENUE or EVENT
			// send no broadcast.
			if(viewFrom.equals("DINNING"))
			{
				Intent intent = new Intent("Dinning_Review_Rating_Updated");
				LocalBroadcastManager.getInstance(ReviewRatingListing.this).sendBroadcast(intent);
			}
			else if(viewFrom.equals("PHOTO"))
			{
				Intent intent = new Intent("Photo_Review_Rating_Updated");
				LocalBroadcastManager.getInstance(ReviewRatingListing.this).sendBroadcast(intent);
			}
			// The caller receives result code 4, not RESULT_OK, together with the data returned by
			// the review writer.
			setResult(4,data);
			finish();			
		}
	}
}
