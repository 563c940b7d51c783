/*
 * Holds one booking record as 44 String fields, each with a getter and a setter, and has no other
 * behaviour. The fields have no initializers and the class declares no constructor, so every value
 * is null until a setter or a deserializer fills it. There are no @SerializedName annotations, so
 * any name-based JSON mapping relies on the field names exactly as spelled here, capital letters
 * included.
 */
package com.app.ezbottleservice.pojo;

public class RestaurantBooking {
    private String ID;
    private String RID;
    private String AgeLimit;
    private String DressCode;
    private String Address;
    private String VenueIcon;
    private String EventFlyer;
    /**
     * Location values, Latitude and Longitude included, are stored as text; converting coordinates
     * to numbers is left to the caller, which must also handle null for a value that was never
     * set.
     */
    private String StateName;
    private String City;
    private String Latitude;
    private String Longitude;
    private String CreatedDate;
    private String EventID;
    /**
     * Date, CreatedDate, CreatedDateTime and RedeemDate are kept as raw strings; nothing here
     * parses or compares them, so their format and time zone are whatever the source supplied.
     */
    private String Date;
    /**
     * PricePerPerson and PartySize are text, so deriving a total from them needs parsing by the
     * caller, and an unset null must be handled first because Integer.parseInt and
     * Double.parseDouble both throw on null.
     */
    private String PricePerPerson;
    private String PartySize;
    private String RestaurantOwnerID;
    private String CreatedDateTime;
    /**
     * Spelled TaxPercentage here while OwnerBarcodePOJO uses TaxPercentege and
     * VenueChargePercentege, so code copying values between the two classes has to map these names
     * by hand.
     */
    private String TaxPercentage;
    private String VenueChargePercentage;
    private String UserID;
    private String EventMenuID;
    private String Status;
    private String RefferalName;
    private String Type;
    private String RedeemDate;
    private String TransactionID;
    /**
     * Guest counts are stored as strings, and nothing here keeps NoOfBoys plus NoOfGirls
     * consistent with PartySize or NoOfLiveGuest.
     */
    private String NoOfBoys;
    private String NoOfGirls;
    /**
     * TotalAmount is stored as given and never recomputed from PricePerPerson, PartySize or the
     * percentage fields, so any of them can disagree with it.
     */
    private String TotalAmount;
    private String ReservationPersonName;
    private String VoucherCode;
    /**
     * A String rather than a boolean, so callers must compare the exact text; a null means only
     * that nothing has set it yet.
     */
    private String IsDealAccepted;
    private String NoOfLiveGuest;
    private String EventType;
    private String PhoneNumber;
    /**
     * These three keep underscore names, so their accessors are getFirst_name and similar, and
     * their setters need this. to reach the field past the parameter of the same name.
     */
    private String first_name;
    private String last_name;
    private String user_email;
    private String Description;
    private String RestaurantName;
    private String CompanyName;
    private String Stars;
    /**
     * Contact and PhoneNumber are separate fields; setting one leaves the other untouched.
     */
    private String Contact;

    /**
     * Every accessor below returns or replaces the field reference directly, with no copying,
     * trimming or null check.
     */
    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String rID) {
        RID = rID;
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

    public String getEventID() {
        return EventID;
    }

    public void setEventID(String eventID) {
        EventID = eventID;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getPricePerPerson() {
        return PricePerPerson;
    }

    public void setPricePerPerson(String pricePerPerson) {
        PricePerPerson = pricePerPerson;
    }

    public String getPartySize() {
        return PartySize;
    }

    public void setPartySize(String partySize) {
        PartySize = partySize;
    }

    public String getRestaurantOwnerID() {
        return RestaurantOwnerID;
    }

    public void setRestaurantOwnerID(String restaurantOwnerID) {
        RestaurantOwnerID = restaurantOwnerID;
    }

    public String getCreatedDateTime() {
        return CreatedDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        CreatedDateTime = createdDateTime;
    }

    public String getTaxPercentage() {
        return TaxPercentage;
    }

    public void setTaxPercentage(String taxPercentage) {
        TaxPercentage = taxPercentage;
    }

    public String getVenueChargePercentage() {
        return VenueChargePercentage;
    }

    public void setVenueChargePercentage(String venueChargePercentage) {
        VenueChargePercentage = venueChargePercentage;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getEventMenuID() {
        return EventMenuID;
    }

    public void setEventMenuID(String eventMenuID) {
        EventMenuID = eventMenuID;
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

    public String getRedeemDate() {
        return RedeemDate;
    }

    public void setRedeemDate(String redeemDate) {
        RedeemDate = redeemDate;
    }

    public String getTransactionID() {
        return TransactionID;
    }

    public void setTransactionID(String transactionID) {
        TransactionID = transactionID;
    }

    public String getNoOfBoys() {
        return NoOfBoys;
    }

    public void setNoOfBoys(String noOfBoys) {
        NoOfBoys = noOfBoys;
    }

    public String getNoOfGirls() {
        return NoOfGirls;
    }

    public void setNoOfGirls(String noOfGirls) {
        NoOfGirls = noOfGirls;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getReservationPersonName() {
        return ReservationPersonName;
    }

    public void setReservationPersonName(String reservationPersonName) {
        ReservationPersonName = reservationPersonName;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }

    public String getIsDealAccepted() {
        return IsDealAccepted;
    }

    public void setIsDealAccepted(String isDealAccepted) {
        IsDealAccepted = isDealAccepted;
    }

    public String getNoOfLiveGuest() {
        return NoOfLiveGuest;
    }

    public void setNoOfLiveGuest(String noOfLiveGuest) {
        NoOfLiveGuest = noOfLiveGuest;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getRestaurantName() {
        return RestaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        RestaurantName = restaurantName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    /**
     * Stars is text as well, so ordering or filtering by rating requires parsing it first.
     */
    public String getStars() {
        return Stars;
    }

    public void setStars(String stars) {
        Stars = stars;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    /**
     * The Description accessors come last although the field is declared before RestaurantName;
     * the order of accessors has no effect on behaviour.
     */
    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

}
