/*
 * Holds the list read from the JSON key "Gallery"; it starts empty, so getGallery returns an empty
 * list, not null, until it is replaced.
 */
package com.app.ezbottleservice.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GalleryResPojo {
    @SerializedName("Gallery")
    private ArrayList<GalleryPOJO> Gallery = new ArrayList<>();

    public ArrayList<GalleryPOJO> getGallery() {
        return Gallery;
    }

    public void setGallery(ArrayList<GalleryPOJO> gallery) {
        Gallery = gallery;
    }
}
