/*
 * Both answers set the static RootBrowserActivity.licenseValid. dontAllow then moves to the UI
 * thread with runOnUiThread and shows the dialog there, skipping it if the activity is already
 * finishing.
 */
package com.valdaza.apps.root.browser.activities;

import com.valdaza.apps.license.checker.LicenseChecker;

/**
 * Records the licence answer; a refusal shows the licence dialog.
 */
class LicenseCheckerCallback implements LicenseChecker.Callback {

	private final RootBrowserActivity activity;

	LicenseCheckerCallback(RootBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void allow() {
		RootBrowserActivity.licenseValid = true;
	}

	@Override
	public void dontAllow() {
		RootBrowserActivity.licenseValid = false;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!activity.isFinishing()) {
					RootBrowserActivity.showLicenseFailedDialog(activity);
				}
			}
		});
	}
}
