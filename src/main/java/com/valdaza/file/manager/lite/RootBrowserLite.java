/*
 * Lite build of the file manager activity. A stored purchase flag decides whether ads and an
 * Upgrade menu item are shown. On creation it creates a billing service and a response observer
 * and picks an ad source based on the package name and whether the ad service is available. The
 * Upgrade item opens a list dialog of two purchasable products, and onDestroy unregisters billing
 * and releases the ad.
 */
package com.valdaza.file.manager.lite;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.valdaza.adhelper.Ad;
import com.valdaza.adhelper.AdHelper;
import com.valdaza.apps.R;
import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.billing.BillingService;
import com.valdaza.billing.ResponseHandler;
import com.valdaza.file.manager.FileManagerActivity;

import java.util.ArrayList;
import java.util.List;

public class RootBrowserLite extends FileManagerActivity {

	/**
	 * Static, so the value is shared by every instance; onCreate recomputes it from preferences
	 * each time.
	 */
	static boolean showAds = true;

	protected SharedPreferences prefs;

	Ad ad;

	BillingObserver billingObserver;
	BillingService billingService;
	boolean billingSupported;

	/**
	 * Created once when the class is initialised and bound to that thread's looper; it is handed
	 * to the billing observer.
	 */
	private static final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// True once ad removal has been purchased, which hides both the ads and the Upgrade menu
		// item.
		showAds = !prefs.getBoolean("ic_remove_ads_in_root_browser", false);

		// Create the observer object
		billingObserver = new BillingObserver(this, handler);

		// Build the billing service
		billingService = new BillingService();
		billingService.setContext(this);

		// The observer is registered with ResponseHandler before the billing support check is
		// issued.
		ResponseHandler.register(billingObserver);
		billingSupported = billingService.checkBillingSupported();

		if (showAds) {
			ad = new Ad(this, R.layout.ad_layout, R.drawable.default_ad);
			// Liberty Toolbox loads its ads from JSON
			if (getPackageName().equals("com.example.liberty.toolbox")) {
				ad.loadAdFromJSON();
			} else {
				// When the ad service is unavailable, the bundled default drawable is shown
				// instead.
				if (AdHelper.isAdmobAvailable(this)) {
					ad.setAdmobAd("YOUR_ADMOB_PUBLISHER_ID");
				} else {
					ad.setDefaultAd(R.drawable.default_ad);
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 153 is the one matched in onOptionsItemSelected.
		if (showAds)
			menu.add(0, 153, 0, getString(R.string.upgrade)).setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Free memory
		ResponseHandler.unregister();
		billingService.unbind();

		// ad stays null when ads are disabled, so this guard is required.
		if (ad != null)
			ad.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
		case 153:
			// skus, items, descriptions and icons are parallel arrays, so index 0 and index 1 must
			// describe the same product in each.
			final String[] skus = { "com.example.liberty.toolboxpro", "remove_ads_in_root_browser" };
			String[] items = { getString(R.string.toolbox_pro), getString(R.string.remove_ads) };
			String[] descriptions = { getString(R.string.toolbox_pro_summary), getString(R.string.remove_ads_summary) };

			int icon_size = 40;
			Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.app_icon)).getBitmap();
			Bitmap bitmapResize = Bitmap.createScaledBitmap(bitmap, icon_size, icon_size, true);

			// Sized from items.length (2), which must match the two icons assigned by index below.
			Drawable[] icons = new Drawable[items.length];
			icons[0] = getResources().getDrawable(R.drawable.toolbox_pro_icon);
			icons[1] = getResources().getDrawable(R.drawable.remove_ads_icon);

			List<ThemedDialog.ListItem> purchaseItems = new ArrayList<ThemedDialog.ListItem>();
			for (int i = 0; i < items.length; i++) {
				purchaseItems.add(new ThemedDialog.ListItem(icons[i], items[i], descriptions[i], null));
			}

			final ThemedDialog.Builder upgradeDialog = new ThemedDialog.Builder(this);
			// The dialog cannot be cancelled by back or an outside touch, so it closes through the
			// item listener or the Cancel button.
			upgradeDialog.setCancelable(false).setCanceledOnTouchOutside(false).setIcon(R.drawable.app_icon)
					.setTitle(R.string.upgrade).setItems(purchaseItems, new PurchaseItemClickListener(this, skus))
					.setPositiveButton(R.string.cancel, new CancelClickListener(this)).show();
			handled = true;

			break;

		default:
			// Any other menu id is left to the superclass.
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	public void onStart() {
		// Registers again on every start; it is paired with the unregister in onDestroy.
		super.onStart();
		// Register the billing observer
		ResponseHandler.register(billingObserver);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
