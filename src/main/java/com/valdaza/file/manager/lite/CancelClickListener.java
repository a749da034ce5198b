/*
 * Dialog button listener that only dismisses; the activity passed in is not kept.
 */
package com.valdaza.file.manager.lite;

import android.content.DialogInterface;

/**
 * Closes the purchase list.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

	CancelClickListener(RootBrowserLite activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
