/*
 * Mutable holder for one reservation form: each of its eight text fields has a plain getter and
 * setter. Nothing here checks or formats the values, so blank or null fields pass through as
 * given.
 */
package com.app.ezbottleservice.pojo;

/**
 * The reservation form of the photography and event-planning flows, handed from screen to screen.
 */
public class ResevationDetailsPOJO {

	private String FirstName;
	private String LastName;
	private String PhoneNumber;
	private String EmailAddress;
	private String Address;
	/**
	 * Date is kept as the entered text, with no date type and no format check.
	 */
	private String Date;
	private String Description;
	/**
	 * MimimumHours is text too; any hour count must be parsed by whoever reads it.
	 */
	private String MimimumHours;

	public String getFirstName() {
		return FirstName;
	}

	public String getLastName() {
		return LastName;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public String getEmailAddress() {
		return EmailAddress;
	}

	public String getAddress() {
		return Address;
	}

	public String getDate() {
		return Date;
	}

	public String getDescription() {
		return Description;
	}

	public String getMimimumHours() {
		return MimimumHours;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setDate(String date) {
		Date = date;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setMimimumHours(String mimimumHours) {
		MimimumHours = mimimumHours;
	}

}
