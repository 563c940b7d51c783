/*
 * Maps the restaurant list reply: Status plus a list of restaurants, each with pricing, party
 * size, tax and venue charge percentages, menu id, date, rating, review count, icon, coordinates
 * and food photos. Every value is a String, including prices, percentages and coordinates, so
 * numbers must be parsed before use.
 */
package com.app.ezbottleservice.fragment.dinning;

import java.util.ArrayList;
import com.app.ezbottleservice.pojo.GalleryBarcodePOJO;

/**
 * Reply of GetRestuarantByCity: the restaurants of a city under "Result".
 */
public class GetRestuarantByCityPOJO {

	private String Status;
	/**
	 * Initialised empty, so an object whose Result is never set returns an empty list from
	 * getResult, not null.
	 */
	private ArrayList<RestuarantByCityObj> Result = new ArrayList<RestuarantByCityObj>();

	public String getStatus() {
		return Status;
	}

	public ArrayList<RestuarantByCityObj> getResult() {
		return Result;
	}

	/**
	 * One restaurant.
	 */
	public static class RestuarantByCityObj {

		private String ID;
		private String RestaurantName;
		private String PricePerPerson;
		private String PartySize;
		private String TaxPercentage;
		private String VenueChargePercentage;
		private String EventMenuID;
		private String Date;
		private String Rating;
		private String ReviewsCount;
		private String VenueIcon;
		private String Latitude;
		private String Longitude;
		/**
		 * FoodGallery starts empty like Result; each entry holds one image URL.
		 */
		private ArrayList<GalleryBarcodePOJO> FoodGallery = new ArrayList<GalleryBarcodePOJO>();

		public String getID() {
			return ID;
		}

		public String getRestaurantName() {
			return RestaurantName;
		}

		public String getPricePerPerson() {
			return PricePerPerson;
		}

		public String getPartySize() {
			return PartySize;
		}

		public String getTaxPercentage() {
			return TaxPercentage;
		}

		public String getVenueChargePercentage() {
			return VenueChargePercentage;
		}

		public String getEventMenuID() {
			return EventMenuID;
		}

		public String getDate() {
			return Date;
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

		public ArrayList<GalleryBarcodePOJO> getFoodGallery() {
			return FoodGallery;
		}

	}

}
