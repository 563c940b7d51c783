/*
 * Contract for starting payment flows from a fragment. It has two barcode overloads and one
 * deal-based method. Each carries the originating Fragment plus the item, quantity and price
 * details the implementer needs.
 */
package com.app.ezbottleservice.task;

import android.support.v4.app.Fragment;

import com.app.ezbottleservice.pojo.BarcodePOJO;
import com.app.ezbottleservice.pojo.GetDealResPOJO;
import com.app.ezbottleservice.pojo.OwnerBarcodePOJO;
import com.app.ezbottleservice.pojo.TotalBottleSelectModel;

import java.util.ArrayList;

public interface OrderPaymentListener{
    public void startBarcodeOrderPaymentProcess(String strID, String title, String type, Fragment mFragment, BarcodePOJO POJO, OwnerBarcodePOJO ownerBarcodePOJO, String wif,String year,String yearID, int quntity, int totalPrice);


    /**
     * Differs from the overload above only by the String[] barcodes parameter placed before
     * totalPrice.
     */
    public void startBarcodeOrderPaymentProcess(String strID, String title, String type, Fragment mFragment, BarcodePOJO POJO, OwnerBarcodePOJO ownerBarcodePOJO, String wif,String year,String yearID, int quntity, String[] barcodes, int totalPrice);

    /**
     * Prices and counts are passed as ints, and the bottle selection arrives as an ArrayList of
     * TotalBottleSelectModel.
     */
    public void startOrderPaymentProcess(String strID, String title, String type, Fragment mFragment, GetDealResPOJO.DEAL deal, String specific_deal_id, int qty, int total_price_actual, int total_guest_count, String addtional_information, String yearID, String yearTitle, ArrayList<TotalBottleSelectModel> ListFinalTotalBottel, int sendCity, int moduleId);

}
