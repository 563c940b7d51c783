/*
 * Holds one record from a JSON response as 43 String fields, each bound to a JSON key by Gson's
 * @SerializedName, and lets that record pass between Android components as a Parcelable. Every
 * field has an empty-string initializer, so when Gson builds the object through the no-argument
 * constructor, a key missing from the JSON leaves "" rather than null. writeToParcel writes every
 * field with writeString in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back with readString in that same order through the setters. The two sequences must
 * stay in step: adding, removing or moving a field in only one of them shifts every later value
 * into the wrong field.
 */
package com.app.ezbottleservice.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Implementing Parcelable obliges the class to expose a public static field named CREATOR, which
 * Android looks up by name to rebuild instances from a parcel.
 */
public class OwnerBarcodePOJO implements Parcelable {
    /**
     * Gson matches JSON keys case-sensitively, so "id" here and "ID" further down are separate
     * keys that fill separate fields; a response carrying only one of them leaves the other at its
     * "" default.
     */
    @SerializedName("id")
    private String id = "";

    @SerializedName("TableType")
    private String TableType = "";

    /**
     * Amounts such as Taxes, ServiceCharge, Price and TotalAmount are kept as the text received;
     * nothing in this class parses or checks them, so callers that calculate with them must parse
     * them and handle blank or non-numeric text.
     */
    @SerializedName("Taxes")
    private String Taxes = "";

    @SerializedName("ServiceCharge")
    private String ServiceCharge = "";

    @SerializedName("Price")
    private String Price = "";

    @SerializedName("TotalAmount")
    private String TotalAmount = "";

    /**
     * Kept as a String rather than a boolean, so whatever text the JSON sends is stored and
     * returned unchanged by getIsMonthly.
     */
    @SerializedName("isMonthly")
    private String isMonthly = "";

    /**
     * Gson reads the key from the annotation, not the field name, so the field can be renamed
     * freely but the annotation string must equal the key in the incoming JSON exactly as spelled.
     */
    @SerializedName("VanueID")
    private String VanueID = "";

    @SerializedName("VenueOwnerID")
    private String VenueOwnerID = "";

    @SerializedName("DealDate")
    private String DealDate = "";

    @SerializedName("Description")
    private String Description = "";

    @SerializedName("NoOfDeal")
    private String NoOfDeal = "";
    /**
     * CretedDate and CreatedDate further down are bound to different keys and are read, written
     * and parcelled independently of each other.
     */
    @SerializedName("CretedDate")
    private String CretedDate = "";
    @SerializedName("Status")
    private String Status = "";
    @SerializedName("DealCode")
    private String DealCode = "";
    @SerializedName("TaxPercentege")
    private String TaxPercentege = "";
    @SerializedName("VenueChargePercentege")
    private String VenueChargePercentege = "";

    @SerializedName("ID")
    private String ID = "";
    @SerializedName("VID")
    private String VID = "";
    @SerializedName("AgeLimit")
    private String AgeLimit = "";
    @SerializedName("DressCode")
    private String DressCode = "";
    @SerializedName("Address")
    private String Address = "";
    @SerializedName("Music")
    private String Music = "";
    @SerializedName("VenueIcon")
    private String VenueIcon = "";
    @SerializedName("EventFlyer")
    private String EventFlyer = "";
    @SerializedName("DJInfo")
    private String DJInfo = "";


    @SerializedName("StateName")
    private String StateName = "";
    @SerializedName("City")
    private String City = "";
    /**
     * Coordinates stay as strings; any conversion for a map or a distance calculation is left to
     * the caller, which must cope with "" when the key was absent.
     */
    @SerializedName("Latitude")
    private String Latitude = "";
    @SerializedName("Longitude")
    private String Longitude = "";
    @SerializedName("CreatedDate")
    private String CreatedDate = "";


    /**
     * These keys use lowercase with underscores, unlike most others here, and each annotation
     * value must match that spelling exactly for Gson to fill the field.
     */
    @SerializedName("first_name")
    private String first_name = "";
    @SerializedName("user_email")
    private String user_email = "";
    @SerializedName("last_name")
    private String last_name = "";
    @SerializedName("Contact")
    private String Contact = "";


    @SerializedName("VenueName")
    private String VenueName = "";

    @SerializedName("CompanyName")
    private String CompanyName = "";

    @SerializedName("Type")
    private String Type = "";

    @SerializedName("VIPDealID")
    private String VIPDealID = "";

    /**
     * BarCodeName is not a parameter of the many-argument constructor, so objects built that way
     * keep "" here until setBarCodeName is called; it is still parcelled, as the last value.
     */
    @SerializedName("BarCodeName")
    private String BarCodeName = "";

    @SerializedName("VIPPrice")
    private String VIPPrice = "";

    @SerializedName("MinGuest")
    private String MinGuest = "";

    @SerializedName("MinPrice")
    private String MinPrice = "";


    /**
     * Accessors store and return references directly with no validation, so a setter can put null
     * into a field whose default is ""; writeString and readString carry such a null through a
     * parcel as null.
     */
    public String getVenueOwnerID() {
        return VenueOwnerID;
    }

    public void setVenueOwnerID(String venueOwnerID) {
        VenueOwnerID = venueOwnerID;
    }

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



    /**
     * Leaves every field at its "" initializer; Gson uses a no-argument constructor when one
     * exists, which is why keys absent from the JSON end up as "" rather than null.
     */
    public OwnerBarcodePOJO() {
    }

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

    public String getDealDate() {
        return DealDate;
    }

    public void setDealDate(String dealDate) {
        DealDate = dealDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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

    /**
     * Returns 0 because the parcel holds only strings, with no file descriptors that would call
     * for CONTENTS_FILE_DESCRIPTOR.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads 43 strings in exactly the order writeToParcel wrote them; parcel values carry no
     * names, so position alone decides which setter receives which value, and reading one too few
     * or too many would misalign everything read after this object from the same parcel.
     */
    public OwnerBarcodePOJO(Parcel in) {
        setId(in.readString());
        setTableType(in.readString());
        setTaxes(in.readString());
        setServiceCharge(in.readString());
        setPrice(in.readString());
        setTotalAmount(in.readString());
        setIsMonthly(in.readString());
        setVanueID(in.readString());
        setVenueOwnerID(in.readString());
        setDealDate(in.readString());
        setDescription(in.readString());
        setNoOfDeal(in.readString());
        setCretedDate(in.readString());
        setStatus(in.readString());
        setDealCode(in.readString());
        setTaxPercentege(in.readString());
        setVenueChargePercentege(in.readString());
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
        setVIPDealID(in.readString());
        setVIPPrice(in.readString());
        // MinGuest and MinPrice come before BarCodeName here and in writeToParcel, so the wire
        // order follows these setter calls, not the order in which the fields are declared.
        setMinGuest(in.readString());
        setMinPrice(in.readString());
        setBarCodeName(in.readString());

    }

    /**
     * Must stay public, static, final and named CREATOR for Android to find it; createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array whose elements are
     * all null, for typed array reads.
     */
    public static final Creator<OwnerBarcodePOJO> CREATOR = new Creator<OwnerBarcodePOJO>() {
        @Override
        public OwnerBarcodePOJO createFromParcel(Parcel in) {
            return new OwnerBarcodePOJO(in);
        }

        @Override
        public OwnerBarcodePOJO[] newArray(int size) {
            return new OwnerBarcodePOJO[size];
        }
    };

    /**
     * Assigns 42 of the 43 fields straight from the arguments with no null checks, so a null
     * argument is stored as null; because every parameter is a String, swapping two arguments
     * compiles without complaint and silently puts values in the wrong fields.
     */
    public OwnerBarcodePOJO(String id, String tableType, String taxes, String serviceCharge, String price,
                            String totalAmount, String isMonthly, String  vanueID, String VenueOwnerID, String dealDate,
                            String description, String noOfDeal,String cretedDate, String status, String dealCode,
                            String taxPercentege, String venueChargePercentege, String ID, String VID, String ageLimit,
                            String dressCode, String address, String music, String venueIcon, String eventFlyer, String DJInfo,
                            String stateName, String city, String latitude, String longitude, String createdDate, String first_name,
                            String user_email, String last_name, String contact, String venueName,String CompanyName,String Type,
                            String VIPDealID, String VIPPrice,String MinGuest ,String MinPrice) {
        this.id = id;
        this.TableType = tableType;
        this.Taxes = taxes;
        this.ServiceCharge = serviceCharge;
        this.Price = price;
        this.TotalAmount = totalAmount;
        this.isMonthly = isMonthly;
        this.VanueID = vanueID;
        // Several parameters share their field's name, for example VenueOwnerID, ID, DJInfo and
        // first_name, so the this. prefix is what makes each assignment reach the field instead of
        // reassigning the parameter.
        this.VenueOwnerID = VenueOwnerID;
        this.DealDate = dealDate;
        this.Description = description;
        this.NoOfDeal = noOfDeal;
        this.CretedDate = cretedDate;
        this.Status = status;
        this.DealCode = dealCode;
        this.TaxPercentege = taxPercentege;
        this.VenueChargePercentege = venueChargePercentege;

        this.ID = ID;
        this.VID = VID;
        this.AgeLimit = ageLimit;
        this.DressCode = dressCode;
        this.Address = address;
        this.Music = music;
        this.VenueIcon = venueIcon;
        this.EventFlyer = eventFlyer;
        this.DJInfo = DJInfo;

        this.StateName = stateName;
        this.City = city;
        this.Latitude = latitude;
        this.Longitude = longitude;
        this.CreatedDate = createdDate;



        this.first_name = first_name;
        this.user_email = user_email;
        this.last_name = last_name;
        this.Contact = contact;

        this.VenueName = venueName;
        this.CompanyName = CompanyName;
        this.Type = Type;
        this.VIPDealID = VIPDealID;
        this.VIPPrice = VIPPrice;

        this.MinGuest = MinGuest;
        this.MinPrice = MinPrice;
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

    /**
     * Writes through the getters rather than the fields, so any change to a getter also changes
     * what is parcelled; flags is not consulted because every value is a plain string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getTableType());
        dest.writeString(getTaxes());
        dest.writeString(getServiceCharge());
        dest.writeString(getPrice());
        dest.writeString(getTotalAmount());
        dest.writeString(getIsMonthly());
        dest.writeString(getVanueID());
        dest.writeString(getVenueOwnerID());
        dest.writeString(getDealDate());
        dest.writeString(getDescription());
        dest.writeString(getNoOfDeal());
        dest.writeString(getCretedDate());
        dest.writeString(getStatus());
        dest.writeString(getDealCode());
        dest.writeString(getTaxPercentege());
        dest.writeString(getVenueChargePercentege());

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
        dest.writeString(getVIPDealID());
        dest.writeString(getVIPPrice());

        dest.writeString(getMinGuest());
        dest.writeString(getMinPrice());
        // Written last so that it lines up with the final readString in the Parcel constructor; a
        // new field must be appended at the same position in both places.
        dest.writeString(getBarCodeName());
    }
}
