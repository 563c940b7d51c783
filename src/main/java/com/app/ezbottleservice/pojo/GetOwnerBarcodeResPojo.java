/*
 * Maps a barcode lookup response: the JSON keys Status, Message and xx fill the matching strings,
 * and the key Result fills the OwnerBarcode list. Every field has a non-null default, an empty
 * string or an empty list, which stays in place when the response leaves out that key.
 */
package com.app.ezbottleservice.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetOwnerBarcodeResPojo {
    @SerializedName("Status")
    private String Status = "";
    @SerializedName("Message")
    private String Message = "";
    @SerializedName("xx")
    private String xx = "";
    @SerializedName("Result")
    private ArrayList<OwnerBarcodePOJO> OwnerBarcode = new ArrayList<>();

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getXx() {
        return xx;
    }

    public void setXx(String xx) {
        this.xx = xx;
    }

    public ArrayList<OwnerBarcodePOJO> getOwnerBarcode() {
        return OwnerBarcode;
    }

    public void setOwnerBarcode(ArrayList<OwnerBarcodePOJO> ownerBarcode) {
        OwnerBarcode = ownerBarcode;
    }
}
