/*
 * Holds one venue invite's details as plain string fields plus a list of gallery entries, with a
 * getter and setter for each. There is only the default constructor, so every field starts null
 * until its setter is called. Coordinates, price, rating and bottle counts are all kept as strings
 * and have to be parsed by whoever uses them. Gallery items use this class's own inner
 * GalleryPOJO, a separate type from the nested class of the same name in VenuePOJO.
 */
package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

public class VenueInvitePojo {

    /**
     * Fields are capitalised, and each setter assigns its lower-case parameter straight to the
     * matching field.
     */
    private String ID ;
    private String Name ;
    private String CompanyName ;
    private String Address ;
    private String VenueIcon ;
    private String VenueMainIcon ;
    /**
     * Latitude and Longitude are strings. Converting them to numbers, and coping with null or
     * malformed text, is left to the caller.
     */
    private String Latitude ;
    private String Longitude ;
    private String AgeLimit ;
    private String EntryComps ;
    private String DressCode ;
    /**
     * DealDate and ExpireDate are raw strings; no date format is enforced or parsed here.
     */
    private String DealDate ;
    private String ExpireDate ;
    private String Type ;
    private String Music ;
    private String EventFlyer ;
    private String DJInfo ;
    private String Description ;
    /**
     * Bottle counts and Price are text as well, so a count like "3" must be parsed before any
     * total can be worked out.
     */
    private String NoOfBottles ;
    private String NoOfFreeCompBottles ;
    private String Price ;
    private String VenueCity ;
    private String Rating ;

    /**
     * Has no initializer, so getGallery returns null until setGallery is called.
     */
    private ArrayList<GalleryPOJO> Gallery;

    public String getDealDate() {
        return DealDate;
    }

    public void setDealDate(String dealDate) {
        DealDate = dealDate;
    }

    public String getExpireDate() {
        return  ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getVenueIcon() {
        return VenueIcon;
    }

    public void setVenueIcon(String venueIcon) {
        VenueIcon = venueIcon;
    }

    public String getMusic() {
        return Music;
    }

    public void setMusic(String music) {
        Music = music;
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

    public String getAgeLimit() {
        return AgeLimit;
    }

    public void setAgeLimit(String ageLimit) {
        AgeLimit = ageLimit;
    }

    public String getEntryComps() {
        return EntryComps;
    }

    public void setEntryComps(String entryComps) {
        EntryComps = entryComps;
    }





    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<GalleryPOJO> getGallery() {
        return Gallery;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setGallery(ArrayList<GalleryPOJO> gallery) {
        Gallery = gallery;
    }

    public String getVenueMainIcon() {
        return VenueMainIcon;
    }

    public void setVenueMainIcon(String venueMainIcon) {
        VenueMainIcon = venueMainIcon;
    }


    public String getDressCode() {
        return DressCode;
    }

    public void setDressCode(String dressCode) {
        DressCode = dressCode;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getEventFlyer() {
        return EventFlyer;
    }

    public void setEventFlyer(String eventFlyer) {
        EventFlyer = eventFlyer;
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

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }



    public String getDJInfo() {
        return DJInfo;
    }

    public void setDJInfo(String dJInfo) {
        DJInfo = dJInfo;
    }

    public String getVenueCity() {
        return VenueCity;
    }

    public void setVenueCity(String venueCity) {
        VenueCity = venueCity;
    }


    /**
     * A non-static inner class, so each instance needs an enclosing VenueInvitePojo. It is not
     * interchangeable with VenuePOJO.GalleryPOJO, so a list of one cannot be assigned where the
     * other is expected.
     */
    public class GalleryPOJO
    {

        private String ID;
        private String Imge;

        public String getID() {
            return ID;
        }

        public void setID(String iD) {
            ID = iD;
        }

        public String getImge() {
            return Imge;
        }

        public void setImge(String imge) {
            Imge = imge;
        }
    }
}
