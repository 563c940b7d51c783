package com.app.ezbottleservice.pojo;

/**
 * One photography booking of the user, as GetUpcomingDeals and GetPastDeals list it under "PhotoGraphy".
 */
public class PhotographyBooking {

	private String ID;
	private String CompanyName;
	private String EventDate;
	private String Date;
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

	public String getDate() {
		return Date;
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
