/*
 * Stand-in for the payment service that charges the reservation fee (a billing provider these
 * machines cannot reach). It takes no money and answers every payment as not paid. Only test
 * code, in this package under src/test, can make it answer paid.
 */
package stubs.billing;

public final class PaymentStandIn {

    /** Told once whether the payment went through, with its transaction id when it did. */
    public interface Result {
        void onPaymentResult(boolean paid, String transactionId);
    }

    static boolean paid;
    private static int transactions;

    private PaymentStandIn() {
    }

    /** Asks for amount in currency for description. */
    public static void pay(String description, String currency, String amount, Result result) {
        if (paid)
            result.onPaymentResult(true, "PAY-" + System.currentTimeMillis() + "-" + (++transactions));
        else
            result.onPaymentResult(false, null);
    }
}
