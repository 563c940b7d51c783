/*
 * Stores one gallery entry, an id and an image string, that Gson can fill from the keys "ID" and
 * "Imge" and that can be passed through an Android Parcel.
 */
package com.app.ezbottleservice.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GalleryPOJO implements Parcelable {

	/**
	 * Both fields default to empty strings, so an entry built by Gson without these keys holds ""
	 * rather than null.
	 */
	@SerializedName("Imge")
	private String Imge = "";

	@SerializedName("ID")
	private String ID = "";

	/**
	 * Required by Parcelable; it rebuilds entries through the Parcel constructor.
	 */
	public static final Parcelable.Creator<GalleryPOJO> CREATOR = new Parcelable.Creator<GalleryPOJO>() {
		@Override
		public GalleryPOJO createFromParcel(Parcel in) {
			return new GalleryPOJO(in);
		}

		@Override
		public GalleryPOJO[] newArray(int size) {
			return new GalleryPOJO[size];
		}
	};

	/**
	 * Reads ID first and then the image, matching the order writeToParcel writes them; changing
	 * one order without the other swaps the two values.
	 */
	public GalleryPOJO(Parcel in) {
		setID(in.readString());
		setImge(in.readString());

	}

	/**
	 * Takes the id first and then the image.
	 */
	public GalleryPOJO(String D, String img) {
		ID = D;
		Imge = img;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		this.ID = iD;
	}

	public String getImge() {
		return Imge;
	}

	public void setImge(String imge) {
		Imge = imge;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order, ID and then image, must stay the same as the read order in the Parcel
		// constructor.
		dest.writeString(getID());
		dest.writeString(getImge());		

	}

}
