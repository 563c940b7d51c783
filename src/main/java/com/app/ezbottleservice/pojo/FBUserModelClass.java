package com.app.ezbottleservice.pojo;

/**
 * The Facebook user kept in the "userProfile" preference.
 */
public class FBUserModelClass {

	private String UserName;

	public String getUserName() {
		return UserName;
	}

}
