// Stand-in for the app store's billing service (not rebuilt here): there is no store on this
// host, so every purchase and every restore answers "not paid". Only a test may mark a product as
// paid, through markPaidForTest.
package billing;

import java.util.HashSet;
import java.util.Set;

public final class BillingService {
    private static final Set<String> paid = new HashSet<>();

    private BillingService() {
    }

    /** Starts a purchase of the product; answers whether it ended paid. */
    public static synchronized boolean purchase(String productId) {
        return paid.contains(productId);
    }

    /** Answers whether the product was bought earlier. */
    public static synchronized boolean isPurchased(String productId) {
        return paid.contains(productId);
    }

    /** For tests only: the store answers paid for this product from now on. */
    public static synchronized void markPaidForTest(String productId) {
        paid.add(productId);
    }

    /** For tests only: forgets every payment. */
    public static synchronized void resetForTest() {
        paid.clear();
    }
}
