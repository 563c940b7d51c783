/*
 * Represents one booking for a combined list, with text fields for display, five boolean flags
 * marking its kind, and a Date used for ordering. A caller sets everything through the 18-argument
 * constructor, and setters can change it afterward. compareTo is the only logic: it orders
 * bookings by dateTime alone, so Collections.sort or any sorted collection places earlier bookings
 * first. A dateTime must be present on every booking that takes part in sorting.
 */
package com.app.ezbottleservice.pojo;

import java.util.Date;

public class BookingNewPojo implements Comparable<BookingNewPojo> {

    /**
     * Several String fields share one declaration; none has an initializer, so each is null until
     * the constructor or a setter supplies a value.
     */
    private String id, venuename,dealDate, statusstr, pricestr,VoucherCode,Description;
    /**
     * Five independent kind flags; nothing here keeps them mutually exclusive, so more than one
     * can be true at the same time.
     */
    private boolean isDealBooking,isPhotographyBooking,isEventBooking,isResturantbooking,isBarcodeBooking;
    /**
     * dateTime is the only field compareTo reads; mydatestr is a separate string and has no effect
     * on sort position.
     */
    private Date dateTime;
    private String IsDealAccepted;
    private String ContactAddress;
    private String ReservationPersonName;
    private String mydatestr;
    private String emailaddress;

    /**
     * The boolean parameters arrive in the order deal, event, photography, restaurant, barcode,
     * which differs from the field declaration order (deal, photography, event, restaurant,
     * barcode), so match arguments against the assignments below. The Date argument is stored as
     * given, so changing that object later moves this booking in any ordering.
     */
    public BookingNewPojo(String idstr, String venuenamestr, String dealDatestr, String statusstr, String pricestr, String vouchercodestr, String dscriptionstr, String isdealacceptedstr, String contactaddressstr, String reservationnamestr, boolean isdealbok, boolean iseventbok, boolean isphotographybok, boolean isresturantbok, boolean isbarcodebooking, String mydate, String emailaddressstr, Date date) {
        this.id = idstr;
        this.venuename = venuenamestr;
        this.dealDate = dealDatestr;
        this.statusstr = statusstr;
        this.pricestr = pricestr;
        this.VoucherCode = vouchercodestr;
        this.Description = dscriptionstr;
        this.IsDealAccepted = isdealacceptedstr;
        this.ContactAddress = contactaddressstr;
        this.ReservationPersonName = reservationnamestr;
        this.isDealBooking = isdealbok;
        this.isEventBooking = iseventbok;
        this.isPhotographyBooking = isphotographybok;
        this.isResturantbooking = isresturantbok;
        this.isBarcodeBooking = isbarcodebooking;
        this.mydatestr = mydate;
        this.emailaddress = emailaddressstr;
        this.dateTime = date;
    }

    public boolean isBarcodeBooking() {
        return isBarcodeBooking;
    }

    public void setBarcodeBooking(boolean barcodeBooking) {
        isBarcodeBooking = barcodeBooking;
    }

    public String getEmailaddress() {
        return emailaddress;
    }

    public void setEmailaddress(String emailaddress) {
        this.emailaddress = emailaddress;
    }

    public String getMydatestr() {
        return mydatestr;
    }

    public void setMydatestr(String mydatestr) {
        this.mydatestr = mydatestr;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }


    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getIsDealAccepted() {
        return IsDealAccepted;
    }

    public void setIsDealAccepted(String isDealAccepted) {
        IsDealAccepted = isDealAccepted;
    }

    public String getContactAddress() {
        return ContactAddress;
    }

    public void setContactAddress(String contactAddress) {
        ContactAddress = contactAddress;
    }

    public String getReservationPersonName() {
        return ReservationPersonName;
    }

    public void setReservationPersonName(String reservationPersonName) {
        ReservationPersonName = reservationPersonName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVenuename() {
        return venuename;
    }

    public void setVenuename(String venuename) {
        this.venuename = venuename;
    }

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public String getStatusstr() {
        return statusstr;
    }

    public void setStatusstr(String statusstr) {
        this.statusstr = statusstr;
    }

    public String getPricestr() {
        return pricestr;
    }

    public void setPricestr(String pricestr) {
        this.pricestr = pricestr;
    }

    public boolean isDealBooking() {
        return isDealBooking;
    }

    public void setDealBooking(boolean dealBooking) {
        isDealBooking = dealBooking;
    }

    public boolean isPhotographyBooking() {
        return isPhotographyBooking;
    }

    public void setPhotographyBooking(boolean photographyBooking) {
        isPhotographyBooking = photographyBooking;
    }

    public boolean isEventBooking() {
        return isEventBooking;
    }

    public void setEventBooking(boolean eventBooking) {
        isEventBooking = eventBooking;
    }

    public boolean isResturantbooking() {
        return isResturantbooking;
    }

    public void setResturantbooking(boolean resturantbooking) {
        isResturantbooking = resturantbooking;
    }

    public Date getDateTime() {
        return dateTime;
    }

    /**
     * Replacing dateTime after the booking is in a sorted collection does not re-sort it; the
     * collection must be sorted again.
     */
    public void setDateTime(Date datetime) {
        this.dateTime = datetime;
    }

    /**
     * Orders by dateTime ascending: if booking A's Date is earlier than B's, A.compareTo(B) is
     * negative and A sorts first. A null dateTime on either side throws NullPointerException. Two
     * distinct bookings with equal dateTime compare as 0.
     */
    @Override
    public int compareTo(BookingNewPojo o) {
        return getDateTime().compareTo(o.getDateTime());
    }
}
