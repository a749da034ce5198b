/*
 * Dialog list listener that dismisses the list and starts a billing purchase for the picked entry.
 */
package com.valdaza.file.manager.lite;

import android.content.DialogInterface;

/**
 * Asks billing for the chosen item.
 */
class PurchaseItemClickListener implements DialogInterface.OnClickListener {

	private final RootBrowserLite activity;
	private final String[] skus;

	PurchaseItemClickListener(RootBrowserLite activity, String[] skus) {
		this.activity = activity;
		this.skus = skus;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// which is the clicked row's index, so the rows must be in the same order as skus.
		activity.billingService.requestPurchase(skus[which]);
	}
}
