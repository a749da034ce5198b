/*
 * Adds nothing, so verifier answers set the same flag and show the same dialog.
 */
package com.valdaza.apps.root.browser.activities;

/**
 * The verifier's answer counts the same as the checker's.
 */
class LicenseVerifierCallback extends LicenseCheckerCallback {

	LicenseVerifierCallback(RootBrowserActivity activity) {
		super(activity);
	}
}
