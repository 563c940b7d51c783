package com.app.ezbottleservice.listener;

import com.app.ezbottleservice.fragment.photography.PaymentFragmentPhotography;

/**
 * Starts the payment of a photographer's booking; the host activity implements it.
 */
public interface PaymentPhotographyListener {
    void startOrderPaymentProcessphotography(String typeID, String currency, String totalAmount,
            PaymentFragmentPhotography fragment, String pid, String referralName, String description,
            String minimumHours, String amountToPay, String phoneNumber, String date, String address, String name,
            String email, int moduleType);
}
