/*
 * Carries a single total value as a string.
 */
package com.app.ezbottleservice.pojo;

public class RewardsPointPOJO {

    private String Total;

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }
}
