/*
 * Shows a single review passed as JSON in the "Review" intent extra, decoded by Gson into a
 * Review. The user name, text, rating, profile picture and optional review picture are filled in,
 * with images loaded through the shared ImageLoader and display options. Each reply is inflated as
 * a row in the reply container.
 */
package com.app.ezbottleservice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.ezbottleservice.pojo.Review;
import com.app.ezbottleservice.util.AppUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The Review Details Activity
 */
public class ReviewDetailsActivity extends AppCompatActivity {

	//Variables
	private Review reviews;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_review_details);
		AppUtil.setHomeBack(this);
		// A missing extra gives null, and Gson returns null for null input, so the screen then
		// stays blank.
		String reviewObject = getIntent().getStringExtra("Review");
		reviews= new Gson().fromJson(reviewObject, Review.class);
		imageLoader = ApplicationClass.getImageLoader(this);
		options = ApplicationClass.getOption();
		TextView tv_userName = (TextView)findViewById(R.id.tv_userName);
		TextView tv_userReview = (TextView)findViewById(R.id.tv_userReview);
		ImageView userProfileImageVIew = (ImageView)findViewById(R.id.userProfileImageVIew);
		ImageView iv_review = (ImageView)findViewById(R.id.iv_review);
		RatingBar ratingBar =(RatingBar)findViewById(R.id.ratingBar);
		LinearLayout lin_review_reply = (LinearLayout) findViewById(R.id.lin_review_reply);
		// Hiding the image and clearing the replies first leaves a blank screen when no review
		// could be decoded.
		iv_review.setVisibility(View.GONE);
		lin_review_reply.removeAllViews();
		if(reviews!=null)
		{
			tv_userName.setText(reviews.getUserName());
			tv_userReview.setText(reviews.getReviewText());
			iv_review.setVisibility(reviews.getReviewImage()==null?View.GONE:View.VISIBLE);
			imageLoader.displayImage(reviews.getReviewImage(), iv_review, options);
			imageLoader.displayImage(reviews.getUserImage(), userProfileImageVIew, options);
			// A null rating leaves the bar at its layout default; otherwise the string is
			// converted by ApplicationClass.stringToFloat.
			if(reviews.getRating()!=null)
				ratingBar.setRating(ApplicationClass.stringToFloat(reviews.getRating()));
			// Overrides the null check above: a URL shorter than two characters, such as "" or
			// "x", hides the image.
			if (reviews.getReviewImage()!=null && reviews.getReviewImage().length() >= 2) {
				iv_review.setVisibility(View.VISIBLE);

			} else {
				iv_review.setVisibility(View.GONE);
			}



			if(reviews.getReplied()!=null &&  reviews.getReplied().size()>0)
			{

				lin_review_reply.removeAllViews();
				// For example, replies "Thanks" and "See you" produce two rows reading "- Thanks"
				// and "- See you".
				for (int k = 0; k < reviews.getReplied().size(); k++) {
					View reviewTextView = getLayoutInflater().inflate(R.layout.reply_review_textview, null);
					lin_review_reply.addView(reviewTextView);
					TextView textView_reply = (TextView) reviewTextView.findViewById(R.id.textView_reply);
					textView_reply.setText("- " + reviews.getReplied().get(k).getComment());
				}

			}
			else
				lin_review_reply.removeAllViews();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button acts as back, and the call still passes on to the superclass.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
	
}
