package com.app.ezbottleservice.listener;

/**
 * Starts the payment of a private event space; the host activity implements it. The "private
 * event" twin of EventPlanningPaymentListener, with no service list.
 */
public interface EventPrivatePaymentListener {
    void startOrderPaymentProcessEventPayment(String typeID, String currency, String totalAmount, String buyerName,
            String address, String description, String buyerNumber, String date, String amountToPay, String services,
            String pid, String referralName, String email, String eventType, int moduleType);
}
