/*
 * Plain holder for one booking as the bookings replies list it. Every field is a String with a
 * getter and no setter. PhotographyBooking extends it and adds a Date.
 */
package com.app.ezbottleservice.pojo;

/**
 * One event booking of the user, as GetUpcomingDeals and GetPastDeals list it under "Event".
 */
public class EventBooking {

	private String ID;
	private String CompanyName;
	private String EventDate;
	/**
	 * Status and IsDealAccepted are text, not booleans, so compare them as strings.
	 */
	private String Status;
	private String TotalAmount;
	private String VoucherCode;
	private String Description;
	private String IsDealAccepted;
	private String Contact;
	private String ReservationPersonName;
	private String ReservationEmail;

	public String getID() {
		return ID;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public String getEventDate() {
		return EventDate;
	}

	public String getStatus() {
		return Status;
	}

	public String getTotalAmount() {
		return TotalAmount;
	}

	public String getVoucherCode() {
		return VoucherCode;
	}

	public String getDescription() {
		return Description;
	}

	public String getIsDealAccepted() {
		return IsDealAccepted;
	}

	public String getContact() {
		return Contact;
	}

	public String getReservationPersonName() {
		return ReservationPersonName;
	}

	public String getReservationEmail() {
		return ReservationEmail;
	}

}
