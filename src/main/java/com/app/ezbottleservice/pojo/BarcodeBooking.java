/*
 * Holds a single booking record as thirty-seven String fields, each reached only through its own
 * getter and setter pair. The class has no constructor of its own, only Java's implicit
 * no-argument one. It does no validation or conversion, so the caller fills an object field by
 * field and reads back exactly what it stored. Prices, coordinates, dates and flags are all kept
 * as text, and any parsing is left to callers.
 */
package com.app.ezbottleservice.pojo;

public class BarcodeBooking {

    /**
     * Every field starts as null because none has an initializer, so a caller must null-check any
     * value it reads before the matching setter has run.
     */
    private String BarCodeID;
    private String Price;
    private String BarCodeName;
    private String Description;
    private String BarCodeAssignID;
    private String ID;
    private String VID;
    private String AgeLimit;
    private String DressCode;
    private String Address;
    private String Music;
    private String VenueIcon;
    private String EventFlyer;
    private String DJInfo;
    private String StateName;
    private String City;
    /**
     * Coordinates are kept as text and nothing here parses or range-checks them, so a caller
     * needing numbers must parse them and handle malformed values itself.
     */
    private String Latitude;
    private String Longitude;
    /**
     * CreatedDate, Date, RedeemDate and ArrivalTime are all plain strings, and no date format is
     * enforced by this class.
     */
    private String CreatedDate;
    private String UserID;
    private String VIPDealID;
    private String VIPOwnerID;
    private String Status;
    private String RefferalName;
    private String Type;
    /**
     * This field is a String named Date; it has nothing to do with java.util.Date, which this file
     * does not import.
     */
    private String Date;
    private String RedeemDate;
    private String VoucherCode;
    private String TransactionID;
    private String ReservationPersonName;
    private String ArrivalTime;
    private String first_name;
    private String user_email;
    private String last_name;
    private String CompanyName;
    private String Contact;
    /**
     * Acceptance is held as a String rather than a boolean, so checks must compare text, and null
     * means the setter was never called.
     */
    private String IsDealAccepted;

    public String getIsDealAccepted() {
        return IsDealAccepted;
    }

    public void setIsDealAccepted(String isDealAccepted) {
        IsDealAccepted = isDealAccepted;
    }

    /**
     * Getters return exactly the reference last passed to the matching setter, with no trimming,
     * defaulting or copying in between.
     */
    public String getBarCodeID() {
        return BarCodeID;
    }

    public void setBarCodeID(String barCodeID) {
        BarCodeID = barCodeID;
    }

    public String getBarCodeName() {
        return BarCodeName;
    }

    public void setBarCodeName(String barCodeName) {
        BarCodeName = barCodeName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getBarCodeAssignID() {
        return BarCodeAssignID;
    }

    public void setBarCodeAssignID(String barCodeAssignID) {
        BarCodeAssignID = barCodeAssignID;
    }

    public String getID() {
        return ID;
    }

    /**
     * Parameter iD differs from field ID only in letter case, so the plain assignment reaches the
     * field without a this qualifier.
     */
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

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getVIPDealID() {
        return VIPDealID;
    }

    public void setVIPDealID(String vIPDealID) {
        VIPDealID = vIPDealID;
    }

    public String getVIPOwnerID() {
        return VIPOwnerID;
    }

    public void setVIPOwnerID(String vIPOwnerID) {
        VIPOwnerID = vIPOwnerID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRefferalName() {
        return RefferalName;
    }

    public void setRefferalName(String refferalName) {
        RefferalName = refferalName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getRedeemDate() {
        return RedeemDate;
    }

    public void setRedeemDate(String redeemDate) {
        RedeemDate = redeemDate;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }

    public String getTransactionID() {
        return TransactionID;
    }

    public void setTransactionID(String transactionID) {
        TransactionID = transactionID;
    }

    public String getReservationPersonName() {
        return ReservationPersonName;
    }

    public void setReservationPersonName(String reservationPersonName) {
        ReservationPersonName = reservationPersonName;
    }

    public String getArrivalTime() {
        return ArrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        ArrivalTime = arrivalTime;
    }

    public String getFirst_name() {
        return first_name;
    }

    /**
     * Here the parameter has the field's exact name, so the this qualifier is required; without it
     * the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        // Same shadowing rule as setFirst_name: this.last_name is what makes the assignment reach
        // the field.
        this.last_name = last_name;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        // As in the other underscore-named setters, the this qualifier is what makes the
        // assignment reach the field instead of the parameter.
        this.user_email = user_email;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
