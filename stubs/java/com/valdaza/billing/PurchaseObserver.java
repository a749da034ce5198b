// Stand-in for the app store's billing client: what a purchase observer is told. The store is an
// outside service that is not rebuilt.
package com.valdaza.billing;

public interface PurchaseObserver {

    void onPurchaseStateChange(String itemId, boolean purchased);
}
