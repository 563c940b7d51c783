/*
 * Groups a Message and Status string with five typed lists of booking records, one each of
 * Dealbooking, RestaurantBooking, PhotographyBooking, EventBooking and BarcodeBooking, behind
 * plain getters and setters.
 */
package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

public class PurchaseDealResPOJO {
    private String Message;
    private String Status;
    /**
     * Each list starts empty, so its getter returns an empty list rather than null unless a setter
     * was given null; setters keep the caller's list reference rather than a copy, so later
     * changes to that list show through here.
     */
    private ArrayList<Dealbooking> Deal = new ArrayList<>();
    private ArrayList<RestaurantBooking> Restaurant = new ArrayList<>();
    private ArrayList<PhotographyBooking> PhotoGraphy = new ArrayList<>();
    private ArrayList<EventBooking> Event = new ArrayList<>();
    private ArrayList<BarcodeBooking> VIPDeal = new ArrayList<>();

    public ArrayList<BarcodeBooking> getVIPDeal() {
        return VIPDeal;
    }

    public void setVIPDeal(ArrayList<BarcodeBooking> VIPDeal) {
        this.VIPDeal = VIPDeal;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<Dealbooking> getDeal() {
        return Deal;
    }

    public void setDeal(ArrayList<Dealbooking> deal) {
        Deal = deal;
    }

    public ArrayList<RestaurantBooking> getRestaurant() {
        return Restaurant;
    }

    public void setRestaurant(ArrayList<RestaurantBooking> restaurant) {
        Restaurant = restaurant;
    }

    public ArrayList<PhotographyBooking> getPhotoGraphy() {
        return PhotoGraphy;
    }

    public void setPhotoGraphy(ArrayList<PhotographyBooking> photoGraphy) {
        PhotoGraphy = photoGraphy;
    }

    public ArrayList<EventBooking> getEvent() {
        return Event;
    }

    public void setEvent(ArrayList<EventBooking> event) {
        Event = event;
    }
}
