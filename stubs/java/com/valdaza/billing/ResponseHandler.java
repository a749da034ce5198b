// Stand-in for the app store's billing client: hands the store's answers to the registered
// observer. The store is an outside service that is not rebuilt.
package com.valdaza.billing;

public class ResponseHandler {

    private static PurchaseObserver observer;

    public static void register(PurchaseObserver purchaseObserver) {
        observer = purchaseObserver;
    }

    public static void unregister() {
        observer = null;
    }

    /** Tells the observer the state of a purchase; only BillingService's unpaid answer and a test call this. */
    public static void purchaseResponse(String itemId, boolean purchased) {
        if (observer != null) {
            observer.onPurchaseStateChange(itemId, purchased);
        }
    }
}
