package stubs.billing;

/** Test code only: makes the payment stand-in answer paid (or not paid again). */
public final class PaidForTests {
    private PaidForTests() {
    }

    public static void set(boolean paid) {
        PaymentStandIn.paid = paid;
    }
}
