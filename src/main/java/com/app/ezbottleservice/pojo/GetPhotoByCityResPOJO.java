/*
 * Maps the reply that lists a city's providers: Status plus a list of entries, each with ids,
 * names, type, description, rate, rating, review count, icon, coordinates and an image gallery.
 * Every value is kept as text, so rates, ratings and coordinates must be parsed before any
 * arithmetic.
 */
package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

/**
 * Reply of GetPhotoByCity and GetEventByCity: the service providers of a city under "Result".
 */
public class GetPhotoByCityResPOJO {

	private String Status;
	/**
	 * Initialised empty, so getResult returns an empty list, not null, when nothing sets it.
	 */
	private ArrayList<ResultObj> Result = new ArrayList<ResultObj>();

	public String getStatus() {
		return Status;
	}

	public ArrayList<ResultObj> getResult() {
		return Result;
	}

	/**
	 * One photographer, event space or event planner.
	 */
	public static class ResultObj {

		private String ID;
		private String PID;
		private String CompanyName;
		private String EventName;
		private String PhotoType;
		private String Description;
		private String Rate;
		private String Rating;
		private String ReviewsCount;
		private String VenueIcon;
		private String Latitude;
		private String Longitude;
		/**
		 * Gallery starts empty as well; each GalleryBarcodePOJO holds one image URL.
		 */
		private ArrayList<GalleryBarcodePOJO> Gallery = new ArrayList<GalleryBarcodePOJO>();

		public String getID() {
			return ID;
		}

		public String getPID() {
			return PID;
		}

		public String getCompanyName() {
			return CompanyName;
		}

		public String getEventName() {
			return EventName;
		}

		public String getPhotoType() {
			return PhotoType;
		}

		public String getDescription() {
			return Description;
		}

		public String getRate() {
			return Rate;
		}

		public String getRating() {
			return Rating;
		}

		public String getReviewsCount() {
			return ReviewsCount;
		}

		public String getVenueIcon() {
			return VenueIcon;
		}

		public String getLatitude() {
			return Latitude;
		}

		public String getLongitude() {
			return Longitude;
		}

		public ArrayList<GalleryBarcodePOJO> getGallery() {
			return Gallery;
		}

	}

}
