package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

/**
 * Reply listing venues: Status and the venues under "Venue".
 */
public class VenueResPojo {

	private String Status;
	private ArrayList<VenuePOJO> Venue = new ArrayList<VenuePOJO>();

	public String getStatus() {
		return Status;
	}

	public ArrayList<VenuePOJO> getVenue() {
		return Venue;
	}

}
