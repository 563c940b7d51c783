/*
 * Groups one bottle selection's title, price, bottle count, alcohol type and id as strings. The
 * constructor sets all five together, and the setters can change them later.
 */
package com.app.ezbottleservice.pojo;

public class TotalBottleSelectModel
{

    private String titleStr;
    private String pricestr;
    /**
     * The bottle count is text, so any arithmetic on it needs parsing by the caller.
     */
    private String numberOfBottle;
    private String typeofalcohol;
    private String idstr;

    /**
     * Arguments map in order onto the five fields. No value is checked or parsed, so a null or
     * non-numeric price or count is stored exactly as passed.
     */
    public TotalBottleSelectModel(String title, String price, String numberOfBottles, String alcoholType, String idstring) {
        titleStr=title;
        pricestr=price;
        numberOfBottle=numberOfBottles;
        typeofalcohol=alcoholType;
        idstr=idstring;
    }

    public String getIdstr() {
        return idstr;
    }

    public void setIdstr(String idstr) {
        this.idstr = idstr;
    }

    public String getTypeofalcohol() {
        return typeofalcohol;
    }

    public void setTypeofalcohol(String typeofalcohol) {
        this.typeofalcohol = typeofalcohol;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getPricestr() {
        return pricestr;
    }

    public void setPricestr(String pricestr) {
        this.pricestr = pricestr;
    }

    public String getNumberOfBottle() {
        return numberOfBottle;
    }

    public void setNumberOfBottle(String numberOfBottle) {
        this.numberOfBottle = numberOfBottle;
    }


}
