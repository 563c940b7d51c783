/*
 * Holds one deal response as plain strings, with a list of bottle entries attached through the
 * inner BottlePOJO class. Prices, percentages, counts, dates and flags are all strings, so callers
 * must parse them before doing any arithmetic or comparison. There are no constructors or
 * defaults, so every field stays null until its setter is called.
 */
package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

public class DealResPojo {

	/**
	 * Venue and location details; Latitude and Longitude are kept as text, not numbers.
	 */
	private String Address, AgeLimit, DJInfo, DressCode, Music, StateName, City, CompanyName,
	Latitude, Longitude, Type, CreatedDate, VID, VenueName,BarCodeName;
	/**
	 * NoOfFreeCompBottles is a count stored as a string.
	 */
	private String last_name, Contact, user_email, first_name ,NoOfFreeCompBottles,Description;	
	/**
	 * VanueID, spelled this way, is a separate field from VID declared above and from
	 * VenueOwnerID.
	 */
	private String  DealCode, DealDate, Duration, EventFlyer,MinGuest,MinPrice,TaxPercentege,
	VenueChargePercentege, Status,VanueID,VenueOwnerID,VenueIcon;
	/**
	 * ID and id are two distinct fields, read through getID and getId respectively; setting one
	 * does not set the other.
	 */
	private String ID, TableType, NoOfBottles, Guest,NoOfDeal,id,VIPDealID;
	/**
	 * isMonthly is a string, not a boolean, so callers compare its text.
	 */
	private String Taxes, ServiceCharge, Price, TotalAmount,VIPPrice,isMonthly;
	/**
	 * CretedDate is a separate field from CreatedDate, each with its own getter and setter.
	 */
	private String CretedDate;
	/**
	 * Not initialised, so getBottle returns null until setBottle has been called.
	 */
	private ArrayList<BottlePOJO> Bottle;
	
	public String getIsMonthly() {
		return isMonthly;
	}
	public void setIsMonthly(String isMonthly) {
		this.isMonthly = isMonthly;
	}
	public String getVanueID() {
		return VanueID;
	}
	public void setVanueID(String vanueID) {
		VanueID = vanueID;
	}
	public String getVenueOwnerID() {
		return VenueOwnerID;
	}
	public void setVenueOwnerID(String venueOwnerID) {
		VenueOwnerID = venueOwnerID;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getDealCode() {
		return DealCode;
	}
	public void setDealCode(String dealCode) {
		DealCode = dealCode;
	}
	/**
	 * Reads the upper-case ID field; compare getId below, which reads the lower-case id.
	 */
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getVID() {
		return VID;
	}
	public void setVID(String vID) {
		VID = vID;
	}
	public String getAgeLimit() {
		return AgeLimit;
	}
	public void setAgeLimit(String ageLimit) {
		AgeLimit = ageLimit;
	}
	public String getDressCode() {
		return DressCode;
	}
	public void setDressCode(String dressCode) {
		DressCode = dressCode;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getMusic() {
		return Music;
	}
	public void setMusic(String music) {
		Music = music;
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
	public void setDJInfo(String dJInfo) {
		DJInfo = dJInfo;
	}
	public String getStateName() {
		return StateName;
	}
	public void setStateName(String stateName) {
		StateName = stateName;
	}
	public String getCity() {
		return City;
	}
	public void setCity(String city) {
		City = city;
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
	public String getCreatedDate() {
		return CreatedDate;
	}
	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}
	public String getFirst_name() {
		return first_name;
	}
	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}
	public String getUser_email() {
		return user_email;
	}
	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}
	public String getLast_name() {
		return last_name;
	}
	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}
	public String getContact() {
		return Contact;
	}
	public void setContact(String contact) {
		Contact = contact;
	}
	public String getVenueName() {
		return VenueName;
	}
	public void setVenueName(String venueName) {
		VenueName = venueName;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}	
	public String getVIPDealID() {
		return VIPDealID;
	}
	public void setVIPDealID(String vIPDealID) {
		VIPDealID = vIPDealID;
	}
	public String getBarCodeName() {
		return BarCodeName;
	}
	public void setBarCodeName(String barCodeName) {
		BarCodeName = barCodeName;
	}
	public String getVIPPrice() {
		return VIPPrice;
	}
	public void setVIPPrice(String vIPPrice) {
		VIPPrice = vIPPrice;
	}
	public String getMinGuest() {
		return MinGuest;
	}
	public void setMinGuest(String minGuest) {
		MinGuest = minGuest;
	}
	public String getMinPrice() {
		return MinPrice;
	}
	public void setMinPrice(String minPrice) {
		MinPrice = minPrice;
	}
	public String getTaxPercentege() {
		return TaxPercentege;
	}
	public void setTaxPercentege(String taxPercentege) {
		TaxPercentege = taxPercentege;
	}
	public String getVenueChargePercentege() {
		return VenueChargePercentege;
	}
	public void setVenueChargePercentege(String venueChargePercentege) {
		VenueChargePercentege = venueChargePercentege;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getVenueIcon() {
		return VenueIcon;
	}
	public void setVenueIcon(String venueIcon) {
		VenueIcon = venueIcon;
	}
	/**
	 * Reads the lower-case id field, which is independent of ID.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTableType() {
		return TableType;
	}
	public void setTableType(String tableType) {
		TableType = tableType;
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
	public String getTaxes() {
		return Taxes;
	}
	public void setTaxes(String taxes) {
		Taxes = taxes;
	}
	public String getServiceCharge() {
		return ServiceCharge;
	}
	public void setServiceCharge(String serviceCharge) {
		ServiceCharge = serviceCharge;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getTotalAmount() {
		return TotalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		TotalAmount = totalAmount;
	}
	public String getDuration() {
		return Duration;
	}
	public void setDuration(String duration) {
		Duration = duration;
	}
	public String getDealDate() {
		return DealDate;
	}
	public void setDealDate(String dealDate) {
		DealDate = dealDate;
	}
	public String getGuest() {
		return Guest;
	}
	public void setGuest(String guest) {
		Guest = guest;
	}
	public String getNoOfDeal() {
		return NoOfDeal;
	}
	public void setNoOfDeal(String noOfDeal) {
		NoOfDeal = noOfDeal;
	}
	public String getCretedDate() {
		return CretedDate;
	}
	public void setCretedDate(String cretedDate) {
		CretedDate = cretedDate;
	}
	/**
	 * Returns the stored list itself, so changes made through it are seen by this object.
	 */
	public ArrayList<BottlePOJO> getBottle() {
		return Bottle;
	}
	public void setBottle(ArrayList<BottlePOJO> bottle) {
		Bottle = bottle;
	}
	/**
	 * A non-static inner class, so each BottlePOJO needs an enclosing DealResPojo instance to be
	 * created. Price and count are strings here as well.
	 */
	public class BottlePOJO {
		private String  BrandName, TypeOfAlcohol, BottlePrice, BottleCount,id;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getBrandName() {
			return BrandName;
		}
		public void setBrandName(String brandName) {
			BrandName = brandName;
		}
		public String getTypeOfAlcohol() {
			return TypeOfAlcohol;
		}
		public void setTypeOfAlcohol(String typeOfAlcohol) {
			TypeOfAlcohol = typeOfAlcohol;
		}
		public String getBottlePrice() {
			return BottlePrice;
		}
		public void setBottlePrice(String bottlePrice) {
			BottlePrice = bottlePrice;
		}
		public String getBottleCount() {
			return BottleCount;
		}
		public void setBottleCount(String bottleCount) {
			BottleCount = bottleCount;
		}		
		
	}

}
