/*
 * Holds one bottle entry's title, price, bottle count and ID as strings, plus a local int counter
 * that callers read and change.
 */
package com.app.ezbottleservice.pojo;

public class BottleListNewPOJO {

    private String titleStr,pricestr,numberOfBottle,idStr;


    /**
     * Starts at 0 and is not set by the constructor; only setMlocalcount changes it.
     */
    private int mlocalcount=0;

    /**
     * Arguments map by position: the first becomes titleStr, the second pricestr, the third
     * numberOfBottle and the fourth idStr.
     */
    public BottleListNewPOJO(String string, String string2, String noOfBottles, String idstr3) {
        titleStr = string;
        pricestr = string2;
        numberOfBottle = noOfBottles;
        idStr= idstr3;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public int getMlocalcount() {
        return mlocalcount;
    }

    public void setMlocalcount(int mlocalcount) {
        this.mlocalcount = mlocalcount;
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

    /**
     * numberOfBottle has no setter, so it always holds the value given to the constructor.
     */
    public String getNumberOfBottle() {
        return numberOfBottle;
    }
}
