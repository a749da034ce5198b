// Stand-in for the app store's billing service. The store is an outside service that is not
// rebuilt: it answers every purchase request as unpaid.
package com.valdaza.billing;

import android.content.Context;

public class BillingService {

    public void setContext(Context context) {
    }

    public boolean checkBillingSupported() {
        return true;
    }

    /** Asks the store for the item; the stand-in answers that it is not paid. */
    public void requestPurchase(String itemId) {
        ResponseHandler.purchaseResponse(itemId, false);
    }

    public void unbind() {
    }
}
