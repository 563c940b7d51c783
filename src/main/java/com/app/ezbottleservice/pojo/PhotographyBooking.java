package com.app.ezbottleservice.pojo;

/**
 * One photography booking of the user, as GetUpcomingDeals and GetPastDeals list it under
 * "PhotoGraphy": the fields of an event booking, and the Date of the shoot.
 */
public class PhotographyBooking extends EventBooking {

	private String Date;

	public String getDate() {
		return Date;
	}
}
