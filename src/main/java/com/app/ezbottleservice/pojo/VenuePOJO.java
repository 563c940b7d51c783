/*
 * Holds a venue's details as strings plus a gallery list, and lets Android pass it between
 * components by flattening it into a Parcel. writeToParcel writes a fixed sequence of strings
 * followed by the gallery list. The Parcel constructor reads them back through the setters in that
 * same sequence, so the two must always change together. The nested GalleryPOJO flattens its id
 * and image the same way, and the CREATOR fields in both classes are what the framework uses to
 * rebuild instances. A full-argument constructor and an empty one create instances outside of
 * parceling.
 */
package com.app.ezbottleservice.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VenuePOJO implements Parcelable {

    private String ID;
    private String Name;
    private String CompanyName;
    private String Address;
    private String VenueIcon;
    private String VenueMainIcon;
    private String Latitude;
    private String Longitude;
    private String AgeLimit;
    private String EntryComps;
    private String DressCode;
    private String DealDate;
    private String ExpireDate;
    private String Type;
    private String Music;
    private String EventFlyer;
    private String DJInfo;
    private String Description;
    private String NoOfBottles;
    private String NoOfFreeCompBottles;
    private String Price;
    /**
     * The long constructor takes no sold-out argument, so SoldOut stays null unless setSoldOut is
     * called.
     */
    private String SoldOut;

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    /**
     * Declared after its accessors; field position inside a Java class has no effect on behaviour.
     */
    private String Rating;
    /**
     * No initializer, so with the empty constructor this is null until set. The Parcel constructor
     * always creates a list here.
     */
    private ArrayList<GalleryPOJO> Gallery;

    public String getDealDate() {
        return DealDate;
    }

    public void setDealDate(String dealDate) {
        DealDate = dealDate;
    }

    public String getExpireDate() {
        return ExpireDate;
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

    public ArrayList<GalleryPOJO> getGallery() {
        return Gallery;
    }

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

    public String getSoldOut() {
        return SoldOut;
    }

    public void setSoldOut(String soldOut) {
        SoldOut = soldOut;
    }

    public String getDJInfo() {
        return DJInfo;
    }

    public void setDJInfo(String dJInfo) {
        DJInfo = dJInfo;
    }

    /**
     * Returning 0 declares that the flattened form holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * A Parcel carries no field names, only values in sequence, so the write order is the
     * contract. Music comes before Latitude, and VenueMainIcon sits between Latitude and
     * Longitude, matching the Parcel constructor rather than the field declarations. If, for
     * example, Music were moved on one side only, Latitude would be read into Music, and every
     * later value would land one field off.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(getID());
        dest.writeString(getName());
        dest.writeString(getCompanyName());
        dest.writeString(getAddress());
        dest.writeString(getVenueIcon());
        dest.writeString(getMusic());
        dest.writeString(getLatitude());
        dest.writeString(getVenueMainIcon());
        dest.writeString(getLongitude());
        dest.writeString(getAgeLimit());
        dest.writeString(getEntryComps());
        dest.writeString(getDressCode());
        dest.writeString(getType());
        dest.writeString(getEventFlyer());
        dest.writeString(getDescription());
        dest.writeString(getNoOfBottles());
        dest.writeString(getNoOfFreeCompBottles());
        dest.writeString(getPrice());
        // writeList writes each element through the Parcel's generic value writer, which handles
        // GalleryPOJO because it implements Parcelable.
        dest.writeList(getGallery());
    }

    /**
     * Android locates this public static CREATOR by reflection to rebuild a VenuePOJO from a
     * Parcel, and uses newArray when it needs a typed array of them.
     */
    public static final Parcelable.Creator<VenuePOJO> CREATOR = new Parcelable.Creator<VenuePOJO>() {

        @Override
        public VenuePOJO createFromParcel(Parcel in) {
            return new VenuePOJO(in);
        }

        @Override
        public VenuePOJO[] newArray(int size) {
            return new VenuePOJO[size];
        }
    };

    /**
     * Reads the values in exactly the sequence writeToParcel wrote them, passing each one to its
     * setter. Any field that writeToParcel does not write is left at null.
     */
    public VenuePOJO(Parcel in)
    {
        setID(in.readString());
        setName(in.readString());
        setCompanyName(in.readString());
        setAddress(in.readString());
        setVenueIcon(in.readString());
        setMusic(in.readString());
        setLatitude(in.readString());
        setVenueMainIcon(in.readString());
        setLongitude(in.readString());
        setAgeLimit(in.readString());
        setEntryComps(in.readString());
        setDressCode(in.readString());
        setType(in.readString());
        setEventFlyer(in.readString());
        setDescription(in.readString());
        setNoOfBottles(in.readString());
        setNoOfFreeCompBottles(in.readString());
        setPrice(in.readString());
        // readList appends into an existing list, so the list must be created first. The
        // GalleryPOJO class loader lets the Parcel find that class and rebuild each element
        // through its CREATOR.
        Gallery = new ArrayList();
        in.readList(Gallery, GalleryPOJO.class.getClassLoader());
    }

    /**
     * Assigns each argument directly to its field. The parameter order is not the parcel order,
     * since musicstr follows venuemainiconstr here, so callers must follow this signature. The
     * gallery list is stored by reference, not copied.
     */
    public VenuePOJO(String idstr,String namestr,String cnamestr,
                     String addresstr, String venueiconstr, String venuemainiconstr, String musicstr, String latitudestr,
                     String longstr, String ageLimitstr, String entrycomstr, String dresscodestr, String dealdatestr,
                     String expiredatestr, String typestr, String eventFlyerstr,String dJInfostr,
                     String descriptionstr, String noOfBottlesstr, String noOfFreeCompBottlesstr, String pricestr,
                     String ratingStr,ArrayList<GalleryPOJO> galleryARList)
    {
        ID = idstr;
        Name = namestr;
        CompanyName = cnamestr;
        Address = addresstr;
        VenueIcon = venueiconstr;
        VenueMainIcon = venuemainiconstr;
        Latitude = latitudestr;
        Longitude = longstr;
        AgeLimit = ageLimitstr;
        EntryComps = entrycomstr;
        DressCode = dresscodestr;
        DealDate = dealdatestr;
        ExpireDate = expiredatestr;
        Type = typestr;
        Music = musicstr;
        EventFlyer = eventFlyerstr;
        DJInfo = dJInfostr;
        Description = descriptionstr;
        NoOfBottles = noOfBottlesstr;
        NoOfFreeCompBottles = noOfFreeCompBottlesstr;
        Price = pricestr;
        Rating = ratingStr;
        Gallery = galleryARList;
    }

    /**
     * Leaves every field null, so an instance can be built up one setter at a time.
     */
    public VenuePOJO() {

    }



    /**
     * Static nested class, so instances need no enclosing VenuePOJO. Its CREATOR is a static
     * field.
     */
    public static class GalleryPOJO implements Parcelable {

        private String ID;

        /**
         * Sits between the two fields, but its position in the class makes no difference. Android
         * finds it by name when reading GalleryPOJO elements out of a VenuePOJO parcel.
         */
        public static final  Parcelable.Creator<GalleryPOJO> CREATOR = new Parcelable.Creator<GalleryPOJO>() {

            @Override
            public GalleryPOJO createFromParcel(Parcel in) {
                return new GalleryPOJO(in);
            }

            @Override
            public GalleryPOJO[] newArray(int size) {
                return new GalleryPOJO[size];
            }
        };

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

        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * Writes the id and then the image, the same order the Parcel constructor reads them back
         * in.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(getID());
            dest.writeString(getImge());
        }

        /**
         * Called by CREATOR.createFromParcel. It reads two strings in write order, so a null id or
         * image round-trips as null.
         */
        public GalleryPOJO(Parcel in)
        {
            setID(in.readString());
            setImge(in.readString());
        }

        /**
         * Builds an entry directly from an id and image string with no checks.
         */
        public GalleryPOJO(String id,String imge)
        {
            ID = id;
            Imge = imge;
        }
    }
}
