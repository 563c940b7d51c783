/*
 * Callback contract that passes every detail of an event-planning order to its implementer in one
 * call. Most values travel as strings, the chosen bottles as a TotalBottleSelectModel list, and
 * the last value as an int flag.
 */
package com.app.ezbottleservice.listener;

import com.app.ezbottleservice.pojo.TotalBottleSelectModel;

import java.util.ArrayList;

public interface EventPlanningPaymentListener {

    void startOrderPaymentProcessEventPlanningPayment(String typeID, String totalAmount, String date, String time, String address, String buyerName, String buyerNumber, String venueShareCode, String noOfTable, ArrayList<TotalBottleSelectModel> totalBottleSelectModelslist, String planningname, String specialrequest, String chatHead, String fname, int globalFlag);
}
