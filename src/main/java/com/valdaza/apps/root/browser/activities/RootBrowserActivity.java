/*
 * Main activity of the full build. On each creation it compares the stored version code with the
 * installed one and opens the changelog when they differ. It then starts a license check whose
 * result is delivered to a callback.
 */
package com.valdaza.apps.root.browser.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.license.checker.LicenseChecker;
import com.valdaza.apps.license.checker.LicenseVerifier;
import com.valdaza.file.manager.FileManagerActivity;
import com.valdaza.root.browser.R;

public class RootBrowserActivity extends FileManagerActivity {

	/**
	 * Static, so every instance of this activity shares the value; it starts as true.
	 */
	public static boolean licenseValid = true;

	// Shows a non-cancelable dialog telling the user the license check failed
	static void showLicenseFailedDialog(RootBrowserActivity activity) {
		new ThemedDialog.Builder(activity).setCancelable(false).setCanceledOnTouchOutside(false)
				.setTitle(R.string.dt_license_fail).setMessage(R.string.dm_license_fail)
				.setNegativeButton(R.string.db_exit, new ExitClickListener(activity))
				.setPositiveButton(R.string.db_market, new MarketClickListener(activity)).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// The integer version code, not the display name, is what marks a new install or
			// update.
			int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// A default of -1 stands for "nothing stored yet". For example, stored 5 and installed
			// 6 means 6 is saved and the changelog opens; on the next launch both are 6 and
			// nothing happens.
			if (prefs.getInt("app_version", -1) != versionCode) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putInt("app_version", versionCode);
				// commit writes synchronously, so the new version is saved before the changelog
				// activity is launched.
				edit.commit();

				startActivity(new Intent(this, ChangelogActivity.class));
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// A verifier is also created and given its own callback, but only the checker's
		// checkAccess is called below.
		LicenseChecker lvc = new LicenseChecker(this);
		LicenseVerifier verifier = new LicenseVerifier(this);

		lvc.setCallback(new LicenseCheckerCallback(this));
		verifier.setCallback(new LicenseVerifierCallback(this));

		// Callbacks are set before checkAccess so the result has somewhere to go.
		lvc.checkAccess();
	}
}
