/*
 * Wraps a single image string and writes only that string to a parcel, so CREATOR rebuilds it by
 * reading that one string back.
 */
package com.app.ezbottleservice.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gallery image (its URL under "Image"); travels inside BarcodePOJO's parcel.
 */
public class GalleryBarcodePOJO implements Parcelable {

	private String Image = "";

	public static final Parcelable.Creator<GalleryBarcodePOJO> CREATOR = new Parcelable.Creator<GalleryBarcodePOJO>() {
		@Override
		public GalleryBarcodePOJO createFromParcel(Parcel in) {
			// Reading one string mirrors writeToParcel writing one; any field added later must be
			// written and read in the same order.
			return new GalleryBarcodePOJO(in.readString());
		}

		@Override
		public GalleryBarcodePOJO[] newArray(int size) {
			return new GalleryBarcodePOJO[size];
		}
	};

	public GalleryBarcodePOJO(String image) {
		Image = image;
	}

	public String getImage() {
		return Image;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Image);
	}

}
