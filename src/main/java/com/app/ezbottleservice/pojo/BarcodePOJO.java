/*
 * Carries a record of 26 text fields plus a Gallery list and supports both Gson JSON mapping and
 * Android parceling. Gson fills it through the @SerializedName keys. It can also be built with a
 * 25-argument constructor or set field by field. To pass it between Android components,
 * writeToParcel flattens the 26 strings and then Gallery. CREATOR rebuilds an object through the
 * Parcel constructor, which reads the same values in the same order. That shared order is the rule
 * the two parcel methods must keep in step.
 */
package com.app.ezbottleservice.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BarcodePOJO implements Parcelable {

    /**
     * Android finds this static field by the exact name CREATOR when unparceling. createFromParcel
     * hands off to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<BarcodePOJO> CREATOR = new Parcelable.Creator<BarcodePOJO>() {
        @Override
        public BarcodePOJO createFromParcel(Parcel in) {
            return new BarcodePOJO(in);
        }

        @Override
        public BarcodePOJO[] newArray(int size) {
            return new BarcodePOJO[size];
        }
    };

    @SerializedName("MinPrice")
    private String MinPrice="";
    @SerializedName("VenueOwnerID")
    private String VenueOwnerID="";
    /**
     * The uppercase "ID" key and the lowercase "id" key further down are different JSON keys, each
     * with its own field. getID/setID and getId/setId are separate accessors, so mixing them up
     * reads or writes the wrong value.
     */
    @SerializedName("ID")
    private String ID="";
    @SerializedName("VID")
    private String VID="";
    @SerializedName("AgeLimit")
    private String AgeLimit="";
    @SerializedName("DressCode")
    private String DressCode="";
    @SerializedName("Address")
    private String Address="";
    @SerializedName("Music")
    private String Music="";
    @SerializedName("VenueIcon")
    private String VenueIcon="";
    @SerializedName("EventFlyer")
    private String EventFlyer="";
    @SerializedName("DJInfo")
    private String DJInfo="";
    @SerializedName("StateName")
    private String StateName="";
    @SerializedName("City")
    private String City="";
    @SerializedName("Latitude")
    private String Latitude="";
    @SerializedName("Longitude")
    private String Longitude="";
    @SerializedName("CreatedDate")
    private String CreatedDate="";
    @SerializedName("first_name")
    private String first_name="";
    @SerializedName("user_email")
    private String user_email="";
    @SerializedName("last_name")
    private String last_name="";
    @SerializedName("Contact")
    private String Contact="";
    @SerializedName("VenueName")
    private String VenueName="";
    @SerializedName("CompanyName")
    private String CompanyName="";
    @SerializedName("Type")
    private String Type="";
    @SerializedName("id")
    private String id="";
    @SerializedName("SoldOut")
    private String SoldOut="";
    @SerializedName("Rating")
    private String Rating="";


    /**
     * Gallery has no initializer, so after the no-argument constructor it stays null until it is
     * set or filled from JSON.
     */
    @SerializedName("Gallery")
    private ArrayList<GalleryBarcodePOJO> Gallery;

    /**
     * Takes 25 values but not SoldOut or Rating, which keep their empty-string initializers. The
     * this qualifier is needed for the parameters that share a field's exact name: ID, VID,
     * DJInfo, first_name, user_email, last_name, Contact and id.
     */
    public BarcodePOJO(String minPrice, String venueOwnerID, String ID, String VID, String ageLimit, String dressCode, String address, String music, String venueIcon, String eventFlyer, String DJInfo, String stateName, String city, String latitude, String longitude, String createdDate, String first_name, String user_email, String last_name, String Contact, String venueName, String companyName, String type, String id, ArrayList<GalleryBarcodePOJO> gallery) {
        MinPrice = minPrice;
        VenueOwnerID = venueOwnerID;
        this.ID = ID;
        this.VID = VID;
        AgeLimit = ageLimit;
        DressCode = dressCode;
        Address = address;
        Music = music;
        VenueIcon = venueIcon;
        EventFlyer = eventFlyer;
        this.DJInfo = DJInfo;
        StateName = stateName;
        City = city;
        Latitude = latitude;
        Longitude = longitude;
        CreatedDate = createdDate;
        this.first_name = first_name;
        this.user_email = user_email;
        this.last_name = last_name;
        this.Contact = Contact;
        VenueName = venueName;
        CompanyName = companyName;
        Type = type;
        this.id = id;
        Gallery = gallery;
    }

    public String getVenueOwnerID() {
        return VenueOwnerID;
    }

    public void setVenueOwnerID(String venueOwnerID) {
        VenueOwnerID = venueOwnerID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getVID() {
        return VID;
    }

    public void setVID(String VID) {
        this.VID = VID;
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

    public String getVenueIcon() {
        return VenueIcon;
    }

    public void setVenueIcon(String venueIcon) {
        VenueIcon = venueIcon;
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

    public String getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(String minPrice) {
        MinPrice = minPrice;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this object and what writeToParcel later writes.
     */
    public ArrayList<GalleryBarcodePOJO> getGallery() {
        return Gallery;
    }

    public void setGallery(ArrayList<GalleryBarcodePOJO> gallery) {
        Gallery = gallery;
    }

    public String getSoldOut() {
        return SoldOut;
    }

    public void setSoldOut(String soldOut) {
        SoldOut = soldOut;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    /**
     * Zero signals that the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them: 26 strings from MinPrice to
     * Rating, then Gallery. Adding, removing or reordering a value on only one side shifts every
     * later read. For example, writing a new string just before Rating without reading it here
     * would load that string into Rating and misalign the list read that follows.
     */
    public BarcodePOJO(Parcel in) {
        setMinPrice(in.readString());
        setVenueOwnerID(in.readString());
        setID(in.readString());
        setVID(in.readString());
        setAgeLimit(in.readString());
        setDressCode(in.readString());
        setAddress(in.readString());
        setMusic(in.readString());
        setVenueIcon(in.readString());
        setEventFlyer(in.readString());
        setDJInfo(in.readString());
        setStateName(in.readString());
        setCity(in.readString());
        setLatitude(in.readString());
        setLongitude(in.readString());
        setCreatedDate(in.readString());
        setFirst_name(in.readString());
        setUser_email(in.readString());
        setLast_name(in.readString());
        setContact(in.readString());
        setVenueName(in.readString());
        setCompanyName(in.readString());
        setType(in.readString());
        setId(in.readString());
        setSoldOut(in.readString());
        setRating(in.readString());

        // A fresh list is assigned before readList fills it, so an object restored from a parcel
        // has a non-null Gallery.
        Gallery = new ArrayList<GalleryBarcodePOJO>();
        // GalleryBarcodePOJO's class loader is passed so the list's elements can be rebuilt as
        // that type.
        in.readList(Gallery, GalleryBarcodePOJO.class.getClassLoader());
    }

    /**
     * The flags argument is ignored; the write sequence below is the contract the Parcel
     * constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getMinPrice());
        dest.writeString(getVenueOwnerID());
        dest.writeString(getID());
        dest.writeString(getVID());
        dest.writeString(getAgeLimit());
        dest.writeString(getDressCode());
        dest.writeString(getAddress());
        dest.writeString(getMusic());
        dest.writeString(getVenueIcon());
        dest.writeString(getEventFlyer());
        dest.writeString(getDJInfo());
        dest.writeString(getStateName());
        dest.writeString(getCity());
        dest.writeString(getLatitude());
        dest.writeString(getLongitude());
        dest.writeString(getCreatedDate());
        dest.writeString(getFirst_name());
        dest.writeString(getUser_email());
        dest.writeString(getLast_name());
        dest.writeString(getContact());
        dest.writeString(getVenueName());
        dest.writeString(getCompanyName());
        dest.writeString(getType());
        dest.writeString(getId());
        dest.writeString(getSoldOut());
        dest.writeString(getRating());
        // The list goes last, after all 26 strings; its elements must be of a type
        // Parcel.writeList can handle, or writing fails at runtime.
        dest.writeList(getGallery());

    }

    /**
     * Leaves every string at its empty-string initializer and Gallery at null. Gson uses a
     * no-argument constructor when one exists, so JSON keys that are absent keep these defaults
     * instead of becoming null.
     */
    public BarcodePOJO()
    { }
}
