/*
 * Ignores which button was pressed: it dismisses the dialog first, then finishes the activity, so
 * one instance can serve any button.
 */
package com.valdaza.apps.root.browser.activities;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the dialog and the screen.
 */
class ExitClickListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	ExitClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
