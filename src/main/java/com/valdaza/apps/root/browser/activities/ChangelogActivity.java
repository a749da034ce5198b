/*
 * Shows the changelog screen after an update. It sets the title and changelog text in the app's
 * fonts and attaches one shared click listener to six views. It then builds an HTML header with
 * the app name in bold, followed by the installed version name in italics.
 */
package com.valdaza.apps.root.browser.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdaza.apps.fonts.FontHelper;
import com.valdaza.root.browser.R;

public class ChangelogActivity extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rt_changelog);

		TextView textTitle = (TextView) findViewById(R.id.tuto_page_title);
		TextView textContent = (TextView) findViewById(R.id.tuto_page_text);

		LinearLayout likeUs = (LinearLayout) findViewById(R.id.like_us);
		LinearLayout followUs = (LinearLayout) findViewById(R.id.follow_us);
		LinearLayout emailUs = (LinearLayout) findViewById(R.id.email_us);
		LinearLayout rateApp = (LinearLayout) findViewById(R.id.rate_app);
		LinearLayout upgrade = (LinearLayout) findViewById(R.id.upgrade);
		ImageView close = (ImageView) findViewById(R.id.exit);

		textTitle.setText(R.string.new_version);
		// getText keeps any styling spans in the string resource, which getString would drop.
		textContent.setText(getText(R.string.rt_changelog));
		textTitle.setTypeface(FontHelper.getTitleTypeface(this));
		textContent.setTypeface(FontHelper.getTextTypeface(this));

		// The listener receives all six views, and the same instance is set on each of them below,
		// so one object handles every tap on this screen.
		ChangelogClickListener clickListener = new ChangelogClickListener(this, likeUs, followUs, emailUs, rateApp, close, upgrade);
		close.setOnClickListener(clickListener);
		likeUs.setOnClickListener(clickListener);
		followUs.setOnClickListener(clickListener);
		emailUs.setOnClickListener(clickListener);
		rateApp.setOnClickListener(clickListener);
		upgrade.setOnClickListener(clickListener);

		// Get the app title and version
		TextView title = (TextView) findViewById(R.id.title);
		StringBuilder titleText = new StringBuilder();
		// The markup is parsed by Html.fromHtml further down, so an app name "App" and version
		// "1.0" render as bold "App" followed by italic "version 1.0".
		titleText.append("<b>" + getString(R.string.app_name) + "</b>");
		// Add spacing between app name and version
		titleText.append(" ");
		// If the package lookup fails, the version part is skipped and the header shows only the
		// bold name and a trailing space.
		try {
			final String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			titleText.append("<i>version " + version + "</i>");
		} catch (PackageManager.NameNotFoundException e) {
		}

		title.setText(Html.fromHtml(titleText.toString()));
		// The header uses a typeface loaded from the app assets rather than the title or text
		// typefaces used above.
		title.setTypeface(FontHelper.getAssetTypeface(getAssets()));
	}
}
