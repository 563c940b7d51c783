package com.app.ezbottleservice.pojo;

/**
 * A reply that carries only Status and Message.
 */
public class MessageDealPOJO {

	private String Status;
	private String Message;

	public String getStatus() {
		return Status;
	}

	public String getMessage() {
		return Message;
	}

}
