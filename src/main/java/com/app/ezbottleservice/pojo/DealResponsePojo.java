package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

/**
 * Reply of GetBarVenueMonth: Status and the month's deals under "Deal".
 */
public class DealResponsePojo {

	private String Status;
	private ArrayList<DealResPojo> Deal = new ArrayList<DealResPojo>();

	public String getStatus() {
		return Status;
	}

	public ArrayList<DealResPojo> getDeal() {
		return Deal;
	}

}
