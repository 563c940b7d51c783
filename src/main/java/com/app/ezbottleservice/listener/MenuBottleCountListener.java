/*
 * Callback that passes an int amount, a string ID, and a row index and row count.
 */
package com.app.ezbottleservice.listener;

public interface MenuBottleCountListener {
    void onMenuBottleCountCall(int type_amount, String ID, int rowindex, int rowcount);
}
