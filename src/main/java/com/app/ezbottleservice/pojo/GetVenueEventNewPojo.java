/*
 * Models a venue-event response as a Result list of ResultPojo entries, each describing one venue
 * and event with two image lists, EventGallery and Gallery. ResultPojo is a static nested class
 * and can be created on its own. GalleryPojo and EventGalleryPojo are inner classes that need an
 * enclosing GetVenueEventNewPojo instance, for example outer.new GalleryPojo(). All values are
 * strings, so the caller must parse coordinates, ratings, counts and prices. The lists start
 * empty, and their setters store whatever list object is passed in.
 */
package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

public class GetVenueEventNewPojo{

	/**
	 * Empty rather than null on a new instance, so a loop over getResult runs zero times when
	 * nothing has been added.
	 */
	private ArrayList<ResultPojo> Result = new ArrayList<>();

	public ArrayList<ResultPojo> getResult() {
		return Result;
	}

	public void setResult(ArrayList<ResultPojo> result) {
		Result = result;
	}

	/**
	 * One gallery image entry, with an ID and an image string in the field spelled Imge. As a
	 * non-static inner class, each instance holds a reference to its enclosing response object.
	 */
	public class GalleryPojo{

		private String ID;
		private String Imge;

		public String getID() {
			return ID;
		}

		public void setID(String ID) {
			this.ID = ID;
		}

		public String getImge() {
			return Imge;
		}

		public void setImge(String imge) {
			Imge = imge;
		}
	}
	/**
	 * Holds a single image string per entry and, unlike GalleryPojo, has no ID.
	 */
	public class EventGalleryPojo{

		private String Images;

		public String getImages() {
			return Images;
		}

		public void setImages(String images) {
			Images = images;
		}
	}

	/**
	 * Static, so instances can be made without an outer object. Its EventGallery and Gallery lists
	 * still hold inner-class entries, and each of those needs a GetVenueEventNewPojo instance to
	 * be constructed.
	 */
	public static class ResultPojo{

		private String VenueID;
		private String VenueOwnerID;
		private String VenueName;
		private String VenueIcon;
		private String CompanyName;
		private String VenueEmail;
		private String Type;
		/**
		 * Latitude and Longitude are kept as text. Turning them into coordinates needs a parse
		 * such as Double.parseDouble, which throws on empty or malformed text.
		 */
		private String Latitude;
		private String Longitude;
		private String Music;
		private String DressCode;
		private String EventFlyer;
		private String DJInfo;
		private String EventID;
		private String Eventtitle;
		private String VenueEventDescription;
		private String VenueEventPhone;
		private String EventDate;
		private String DresscodeDescription;
		private String MusicDescription;
		private String City;
		/**
		 * Rating and ReviewsCount are strings too, so comparisons must use parsed numbers;
		 * compared as text, "9" sorts after "10".
		 */
		private String Rating;
		private String ReviewsCount;
		private String Description;
		private String NoOfBottles;
		private String NoOfFreeCompBottles;
		private String Price;
		/**
		 * isDealAvaialble is a String, not a boolean, so any flag test is a string comparison done
		 * by the caller. The accessor pair keeps the same spelling.
		 */
		private String isDealAvaialble;
		private ArrayList<EventGalleryPojo> EventGallery = new ArrayList<>();
		private ArrayList<GalleryPojo> Gallery = new ArrayList<>();

		public String getVenueOwnerID() {
			return VenueOwnerID;
		}

		public void setVenueOwnerID(String venueOwnerID) {
			VenueOwnerID = venueOwnerID;
		}

		public String getVenueID() {
			return VenueID;
		}

		public void setVenueID(String venueID) {
			VenueID = venueID;
		}

		public String getVenueName() {
			return VenueName;
		}

		public void setVenueName(String venueName) {
			VenueName = venueName;
		}

		public String getVenueIcon() {
			return VenueIcon;
		}

		public void setVenueIcon(String venueIcon) {
			VenueIcon = venueIcon;
		}

		public String getCompanyName() {
			return CompanyName;
		}

		public void setCompanyName(String companyName) {
			CompanyName = companyName;
		}

		public String getVenueEmail() {
			return VenueEmail;
		}

		public void setVenueEmail(String venueEmail) {
			VenueEmail = venueEmail;
		}

		public String getType() {
			return Type;
		}

		public void setType(String type) {
			Type = type;
		}

		public String getLatitude() {
			return Latitude;
		}

		public void setLatitude(String latitude) {
			Latitude = latitude;
		}

		public String getLongitude() {
			return Longitude;
		}

		public void setLongitude(String longitude) {
			Longitude = longitude;
		}

		public String getMusic() {
			return Music;
		}

		public void setMusic(String music) {
			Music = music;
		}

		public String getDressCode() {
			return DressCode;
		}

		public void setDressCode(String dressCode) {
			DressCode = dressCode;
		}

		public String getEventFlyer() {
			return EventFlyer;
		}

		public void setEventFlyer(String eventFlyer) {
			EventFlyer = eventFlyer;
		}

		public String getDJInfo() {
			return DJInfo;
		}

		public void setDJInfo(String DJInfo) {
			this.DJInfo = DJInfo;
		}

		public String getEventID() {
			return EventID;
		}

		public void setEventID(String eventID) {
			EventID = eventID;
		}

		public String getEventtitle() {
			return Eventtitle;
		}

		public void setEventtitle(String eventtitle) {
			Eventtitle = eventtitle;
		}

		public String getVenueEventDescription() {
			return VenueEventDescription;
		}

		public void setVenueEventDescription(String venueEventDescription) {
			VenueEventDescription = venueEventDescription;
		}

		public String getVenueEventPhone() {
			return VenueEventPhone;
		}

		public void setVenueEventPhone(String venueEventPhone) {
			VenueEventPhone = venueEventPhone;
		}

		public String getEventDate() {
			return EventDate;
		}

		public void setEventDate(String eventDate) {
			EventDate = eventDate;
		}

		public String getDresscodeDescription() {
			return DresscodeDescription;
		}

		public void setDresscodeDescription(String dresscodeDescription) {
			DresscodeDescription = dresscodeDescription;
		}

		public String getMusicDescription() {
			return MusicDescription;
		}

		public void setMusicDescription(String musicDescription) {
			MusicDescription = musicDescription;
		}

		public String getCity() {
			return City;
		}

		public void setCity(String city) {
			City = city;
		}

		public String getRating() {
			return Rating;
		}

		public void setRating(String rating) {
			Rating = rating;
		}

		public String getReviewsCount() {
			return ReviewsCount;
		}

		public void setReviewsCount(String reviewsCount) {
			ReviewsCount = reviewsCount;
		}

		public String getDescription() {
			return Description;
		}

		public void setDescription(String description) {
			Description = description;
		}

		public String getNoOfBottles() {
			return NoOfBottles;
		}

		public void setNoOfBottles(String noOfBottles) {
			NoOfBottles = noOfBottles;
		}

		public String getNoOfFreeCompBottles() {
			return NoOfFreeCompBottles;
		}

		public void setNoOfFreeCompBottles(String noOfFreeCompBottles) {
			NoOfFreeCompBottles = noOfFreeCompBottles;
		}

		public String getPrice() {
			return Price;
		}

		public void setPrice(String price) {
			Price = price;
		}

		public String getIsDealAvaialble() {
			return isDealAvaialble;
		}

		public void setIsDealAvaialble(String isDealAvaialble) {
			this.isDealAvaialble = isDealAvaialble;
		}

		public ArrayList<EventGalleryPojo> getEventGallery() {
			return EventGallery;
		}

		/**
		 * Replaces the list reference outright, so passing null here makes getEventGallery return
		 * null despite the empty default.
		 */
		public void setEventGallery(ArrayList<EventGalleryPojo> eventGallery) {
			EventGallery = eventGallery;
		}

		public ArrayList<GalleryPojo> getGallery() {
			return Gallery;
		}

		public void setGallery(ArrayList<GalleryPojo> gallery) {
			Gallery = gallery;
		}
	}
}
