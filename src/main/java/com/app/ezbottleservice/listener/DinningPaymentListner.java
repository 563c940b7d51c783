package com.app.ezbottleservice.listener;

/**
 * Starts the payment of a dining reservation; the host activity implements it.
 */
public interface DinningPaymentListner {
    void startOrderPaymentDinningPayment(String typeID, String currency, String totalAmount, String eventMenuID,
            String eventName, String referralName, String phoneNumber, String pricePerPerson, String partySize,
            int guysCount, int girlsCount, String reservationName, String arrivalTime, int guestCount,
            String amountToPay, int moduleType);
}
