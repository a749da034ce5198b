/*
 * Acts on one paid item: it records it in preferences, clears the static ad flag and destroys the
 * current ad through the handler.
 */
package com.valdaza.file.manager.lite;

import android.os.Handler;

import com.valdaza.billing.PurchaseObserver;

/**
 * Stores a paid "remove ads" purchase and takes the ad down; anything unpaid changes nothing.
 */
class BillingObserver implements PurchaseObserver {

	private final RootBrowserLite activity;
	private final Handler handler;

	BillingObserver(RootBrowserLite activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void onPurchaseStateChange(String itemId, boolean purchased) {
		if (!purchased || !itemId.equals("remove_ads_in_root_browser")) {
			return;
		}
		activity.prefs.edit().putBoolean("ic_remove_ads_in_root_browser", true).commit();
		RootBrowserLite.showAds = false;
		// The ad teardown goes through the handler, so it runs on the handler's thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity.ad != null) {
					activity.ad.onDestroy();
					activity.ad = null;
				}
			}
		});
	}
}
