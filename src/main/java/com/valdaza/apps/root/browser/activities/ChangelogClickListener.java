/*
 * One listener serves all six views: onClick matches the clicked view by reference against the
 * stored ones and ignores any other view. Close finishes the activity, and the link and email
 * views start ACTION_VIEW or ACTION_SENDTO intents. Rate and upgrade both go through
 * MarketClickListener.openStorePage, which falls back to the web store page when no store app
 * handles the request.
 */
package com.valdaza.apps.root.browser.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The changelog's links: like and follow open the app's pages, email writes to its support
 * address, rate and upgrade open the store, and close finishes the screen.
 */
class ChangelogClickListener implements View.OnClickListener {

	/** The paid version's package. */
	private static final String PRO_PACKAGE = "com.example.root.browser";

	private final Activity activity;
	private final View likeUs, followUs, emailUs, rateApp, close, upgrade;

	ChangelogClickListener(Activity activity, LinearLayout likeUs, LinearLayout followUs, LinearLayout emailUs,
			LinearLayout rateApp, ImageView close, LinearLayout upgrade) {
		this.activity = activity;
		this.likeUs = likeUs;
		this.followUs = followUs;
		this.emailUs = emailUs;
		this.rateApp = rateApp;
		this.close = close;
		this.upgrade = upgrade;
	}

	@Override
	public void onClick(View v) {
		if (v == close) {
			activity.finish();
		} else if (v == likeUs) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/like")));
		} else if (v == followUs) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/follow")));
		} else if (v == emailUs) {
			activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@example.com")));
		} else if (v == rateApp) {
			MarketClickListener.openStorePage(activity, activity.getPackageName());
		} else if (v == upgrade) {
			// Upgrade opens PRO_PACKAGE's page, while rate opens the running app's own package.
			MarketClickListener.openStorePage(activity, PRO_PACKAGE);
		}
	}
}
