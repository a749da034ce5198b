/*
 * onClick dismisses the dialog, opens this app's store page, then finishes the activity;
 * openStorePage is shared with ChangelogClickListener.
 */
package com.valdaza.apps.root.browser.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page, in the store app or else in the browser, and closes the screen.
 */
class MarketClickListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	MarketClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		openStorePage(activity, activity.getPackageName());
		activity.finish();
	}

	static void openStorePage(Activity activity, String packageName) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}
}
