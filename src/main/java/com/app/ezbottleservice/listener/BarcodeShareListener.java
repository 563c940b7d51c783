/*
 * Callback contract with one no-argument method, run when a barcode's Facebook share option is
 * chosen.
 */
package com.app.ezbottleservice.listener;

public interface BarcodeShareListener {

    void onBarcodeFacebookShareSelected();
}
