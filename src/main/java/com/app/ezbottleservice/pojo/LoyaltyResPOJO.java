/*
 * Models a loyalty response as a status, a message and a Venue list of VenueData entries, each
 * holding a venue's icon, name, its own message and the date added, all as strings. VenueData is a
 * non-static inner class, so it needs an enclosing LoyaltyResPOJO instance to be created.
 */
package com.app.ezbottleservice.pojo;

import java.util.ArrayList;

public class LoyaltyResPOJO {

    /**
     * Status and Message have no access modifier, so other classes in this package can read or
     * write them directly as well as through the accessors.
     */
    String Status;
    String Message;
    private ArrayList<VenueData> Venue = new ArrayList<>();

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<VenueData> getVenue() {
        return Venue;
    }

    public void setVenue(ArrayList<VenueData> venue) {
        Venue = venue;
    }

    public class VenueData {
        private String VenueIcon;

        public String getVenueIcon() {
            return VenueIcon;
        }

        public void setVenueIcon(String venueIcon) {
            VenueIcon = venueIcon;
        }
        private String VenueName;

        public String getVenueName() {
            return VenueName;
        }

        public void setVenueName(String venueName) {
            VenueName = venueName;
        }
        /**
         * Separate from the outer response Message, so each venue entry carries its own text.
         */
        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
        private String DateAdded;

        public String getDateAdded() {
            return DateAdded;
        }

        public void setDateAdded(String dateAdded) {
            DateAdded = dateAdded;
        }
    }
}
