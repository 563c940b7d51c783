/*
 * Holds one contact's id, name, phone number and photo URI. The name starts as an empty string, so
 * getName gives "" rather than null until setName is called.
 */
package com.app.ezbottleservice.pojo;

/**
 * One phone contact read from the contacts provider.
 */
public class ContactBean {

	private String id, name = "", phoneNo, photoUri;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPhotoUri(String photoUri) {
		this.photoUri = photoUri;
	}

}
