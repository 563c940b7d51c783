package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

/**
 * Reply of GetReviews (and its dining and photography twins): the reviews under "Reviews".
 */
public class GetReviewsPojo {

	private ArrayList<Review> Reviews = new ArrayList<Review>();

	public ArrayList<Review> getReviews() {
		return Reviews;
	}

}
