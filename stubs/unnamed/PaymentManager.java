package unnamed;

/**
 * Stand-in for the payment service, which is not rebuilt here. No payment is ever made: every
 * order is reported unpaid.
 */
public class PaymentManager {
    private static final PaymentManager instance = new PaymentManager();

    public static PaymentManager getInstance() {
        return instance;
    }

    public boolean pay(int orderId, String payItem, int price) {
        System.out.println("order " + orderId + " " + payItem + " " + price + ": unpaid");
        return false;
    }
}
