package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

/**
 * Reply of GetBarCodeByCity: Status and the bar-card venues under "Barcode".
 */
public class BarcodeResPojo {

	private String Status;
	private ArrayList<BarcodePOJO> Barcode = new ArrayList<BarcodePOJO>();

	public String getStatus() {
		return Status;
	}

	public ArrayList<BarcodePOJO> getBarcode() {
		return Barcode;
	}

}
