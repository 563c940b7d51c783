/*
 * Callback contract with one method that hands a single string to whatever implements it.
 */
package com.app.ezbottleservice.pushnotification;

public interface MessageResponcePassToFragment{
    public void msgDataPassToFrag(String st);

}
