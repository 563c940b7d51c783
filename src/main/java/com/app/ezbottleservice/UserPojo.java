/*
 * Holds one user's profile as a plain bean: Status and Message come with the rest of the reply,
 * and the other fields describe the user. Every field is text except the loginFromFb flag.
 */
package com.app.ezbottleservice;

/**
 * The signed-in user, as Login and CreateUser answer it; ApplicationClass keeps it in the preferences.
 * loginFromFb is local: true after a Facebook sign-in.
 */
public class UserPojo {

	private String Status;
	private String Message;
	/**
	 * UserID is the value WriteReviewActivity sends as the review's UserID.
	 */
	private String UserID;
	private String SocialID;
	private String UserName;
	private String LastName;
	private String ContactNo;
	private String UserEmail;
	private String UserImage;
	private String PromoCode;
	private boolean loginFromFb;

	public String getStatus() {
		return Status;
	}

	public String getMessage() {
		return Message;
	}

	public String getUserID() {
		return UserID;
	}

	public String getSocialID() {
		return SocialID;
	}

	public String getUserName() {
		return UserName;
	}

	public String getLastName() {
		return LastName;
	}

	public String getContactNo() {
		return ContactNo;
	}

	public String getUserEmail() {
		return UserEmail;
	}

	public String getUserImage() {
		return UserImage;
	}

	public String getPromoCode() {
		return PromoCode;
	}

	/**
	 * Only the name, last name, contact number, image and sign-in flag have setters; the IDs,
	 * email and promo code keep the values they were filled with.
	 */
	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public void setContactNo(String contactNo) {
		ContactNo = contactNo;
	}

	public void setUserImage(String userImage) {
		UserImage = userImage;
	}

	public void setLoginFromFb(boolean loginFromFb) {
		this.loginFromFb = loginFromFb;
	}

}
