/*
 * Holds one review mapped to and from JSON with Gson. Each @SerializedName binds a field to a
 * capitalised JSON key, and @Expose keeps the field when Gson is set to include only exposed
 * fields. The rating comes through as a string like the other fields. Replies are a list of the
 * inner RepliedObj type.
 */
package com.app.ezbottleservice.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Review {
    @SerializedName("ReviewText")
    @Expose
    private String ReviewText;

    @SerializedName("Rating")
    @Expose
    private String Rating;

    @SerializedName("UserName")
    @Expose
    private String UserName;

    @SerializedName("UserImage")
    @Expose
    private String UserImage;

    @SerializedName("ReviewImage")
    @Expose
    private String ReviewImage;

    /**
     * Starts as an empty list, so a review built with the default constructor yields an empty list
     * rather than null. setReplied stores whatever list reference it is given.
     */
    @SerializedName("Replied")
    @Expose
    private List<RepliedObj> Replied = new ArrayList<>();

    public String getReviewText() {
        return ReviewText;
    }

    public void setReviewText(String ReviewText) {
        this.ReviewText = ReviewText;
    }

    /**
     * Rating is kept as text, so callers that need a number must parse it and handle a null or
     * non-numeric value themselves.
     */
    public String getRating() {
        return Rating;
    }

    public void setRating(String Rating) {
        this.Rating = Rating;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String UserImage) {
        this.UserImage = UserImage;
    }

    public String getReviewImage() {
        return ReviewImage;
    }

    public void setReviewImage(String ReviewImage) {
        this.ReviewImage = ReviewImage;
    }

    public List<RepliedObj> getReplied() {
        return Replied;
    }

    public void setReplied(List<RepliedObj> Replied) {
        this.Replied = Replied;
    }


    public class RepliedObj {
        private String Comment;

        public String getComment() {
            return Comment;
        }

        public void setComment(String comment) {
            Comment = comment;
        }
    }
}
