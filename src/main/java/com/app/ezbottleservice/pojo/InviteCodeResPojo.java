package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

/**
 * Reply of RedeemCode and VIPBarCodeRedeemCode: the venues and deals that the code unlocks.
 */
public class InviteCodeResPojo {

	private String Status;
	private String Message;
	private ArrayList<VenueInvitePojo> Venue = new ArrayList<VenueInvitePojo>();
	private ArrayList<DealResPojo> Deal = new ArrayList<DealResPojo>();

	public String getStatus() {
		return Status;
	}

	public String getMessage() {
		return Message;
	}

	public ArrayList<VenueInvitePojo> getVenue() {
		return Venue;
	}

	public ArrayList<DealResPojo> getDeal() {
		return Deal;
	}

}
