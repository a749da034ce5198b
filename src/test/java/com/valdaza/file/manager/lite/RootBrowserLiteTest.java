/*
 * Tests RootBrowserLite, the flavour that shows a house ad until the remove-ads purchase is
 * recorded. Purchases arrive through ResponseHandler.purchaseResponse: a paid response stores the
 * flag ic_remove_ads_in_root_browser and drops the ad, while picking the Upgrade entry alone
 * leaves the ad in place. With the flag already set at start, there is no ad and no Upgrade menu
 * item 153.
 */
package com.valdaza.file.manager.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.jrummyapps.resources.AppResources.IdResources;
import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.billing.ResponseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The ad-supported flavour: a house ad, and an Upgrade list whose purchases billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RootBrowserLiteTest {

	private SharedPreferences prefs;

	@Before
	public void setUp() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Marks the helper tools as downloaded, the flag UtilsDownloaderTest waits for after a
		// download, so each start skips that step.
		prefs.edit().putBoolean("fb_downloaded_utils", true).commit();
	}

	@Test
	public void showsTheHouseAdAndAnUnpaidPurchaseKeepsIt() {
		RootBrowserLite lite = Robolectric.buildActivity(RootBrowserLite.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		ShadowLooper.idleMainLooper();
		assertTrue(lite.ad != null);
		android.widget.FrameLayout content = (android.widget.FrameLayout) lite.findViewById(android.R.id.content);
		// The banner is expected to be the last child added to the content frame, and its drawable
		// must come from the default_ad resource.
		android.widget.ImageView banner = (android.widget.ImageView) content.getChildAt(content.getChildCount() - 1);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(com.valdaza.apps.R.drawable.default_ad, Shadows.shadowOf(banner.getDrawable()).getCreatedFromResId());

		lite.openOptionsMenu();
		ShadowLooper.idleMainLooper();
		// Menu item 153 opens the Upgrade dialog; clickMenuItem returns true only when the
		// activity handled the item.
		assertTrue(Shadows.shadowOf(lite).clickMenuItem(153));
		Dialog upgrade = ShadowDialog.getLatestDialog();
		ListView items = (ListView) upgrade.findViewById(IdResources.dialog_listview);
		assertEquals(2, items.getAdapter().getCount());
		ThemedDialog.ListItem removeAds = (ThemedDialog.ListItem) items.getAdapter().getItem(1);
		assertEquals("Remove ads", removeAds.title);
		assertEquals("Browse without ads", removeAds.subtitle);
		assertTrue(removeAds.icon != null);
		// Picking Remove ads closes the dialog, but with no paid response yet the flag stays false
		// and the ad remains.
		items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
		ShadowLooper.idleMainLooper();
		assertFalse(upgrade.isShowing());
		assertFalse(prefs.getBoolean("ic_remove_ads_in_root_browser", false));
		assertTrue(lite.ad != null);

		Shadows.shadowOf(lite).clickMenuItem(153);
		Dialog again = ShadowDialog.getLatestDialog();
		// The second time, the positive button closes the dialog without a purchase.
		again.findViewById(IdResources.positive_dialog_button).performClick();
		assertFalse(again.isShowing());

		// A paid response for product remove_ads_in_root_browser is stored under the same id with
		// the prefix ic_ and removes the ad at once, without a restart.
		ResponseHandler.purchaseResponse("remove_ads_in_root_browser", true);
		ShadowLooper.idleMainLooper();
		assertTrue(prefs.getBoolean("ic_remove_ads_in_root_browser", false));
		assertNull(lite.ad);
	}

	@Test
	public void aPaidUserSeesNoAdAndNoUpgrade() {
		prefs.edit().putBoolean("ic_remove_ads_in_root_browser", true).commit();
		RootBrowserLite lite = Robolectric.buildActivity(RootBrowserLite.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		assertNull(lite.ad);
		lite.openOptionsMenu();
		ShadowLooper.idleMainLooper();
		android.view.Menu menu = Shadows.shadowOf(lite).getOptionsMenu();
		// With the flag set, the options menu may be absent or may lack item 153.
		assertTrue(menu == null || menu.findItem(153) == null);
	}
}
