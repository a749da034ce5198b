/*
 * Starts the browser activity twice in one test to check the once-per-version changelog and the
 * licence dialog that follows it, then drives ChangelogActivity's buttons and checks the Intent
 * each one starts. Preferences persist between the two starts inside a test, which is what lets
 * the second start skip the changelog.
 */
package com.valdaza.apps.root.browser.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.valdaza.root.browser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The licensed flavour: changelog once per version, then a licence check that the stand-in refuses. */
@RunWith(RobolectricTestRunner.class)
public class FlavoursTest {

	@Before
	public void setUp() {
		// Written before every start, so the activity always finds this preference already true.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("fb_downloaded_utils", true).commit();
	}

	private RootBrowserActivity start() {
		RootBrowserActivity activity = Robolectric.buildActivity(RootBrowserActivity.class, new Intent(Intent.ACTION_MAIN))
				.setup().get();
		// Runs whatever the activity posted during start-up before the test inspects its dialogs
		// and started activities.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private static void press(Dialog dialog, int buttonId) {
		dialog.findViewById(buttonId).performClick();
	}

	@Test
	public void showsTheChangelogOncePerVersionAndARefusedLicenceOnlyLetsYouLeave() {
		RootBrowserActivity activity = start();
		// The first start launches the changelog as a separate activity.
		Intent changelog = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(ChangelogActivity.class.getName(), changelog.getComponent().getClassName());
		// licenseValid is static, so the refused check is visible on the class itself.
		assertFalse(RootBrowserActivity.licenseValid);
		Dialog licence = ShadowDialog.getLatestDialog();
		assertTrue(licence.isShowing());
		assertEquals("Licence check failed", ((TextView) licence.findViewById(
				com.jrummyapps.resources.AppResources.IdResources.title_text)).getText().toString());
		// Back leaves the dialog showing; the negative button is what ends the activity.
		licence.onBackPressed();
		assertTrue(licence.isShowing());
		press(licence, com.jrummyapps.resources.AppResources.IdResources.negative_dialog_button);
		assertTrue(activity.isFinishing());

		activity = start();
		// Same version as the first start, so no changelog is started this time.
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
		// The positive button opens the app's store page and also finishes the activity.
		press(ShadowDialog.getLatestDialog(), com.jrummyapps.resources.AppResources.IdResources.positive_dialog_button);
		Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void changelogShowsNameVersionAndTextAndItsLinksSendTheirIntents() {
		ChangelogActivity changelog = Robolectric.buildActivity(ChangelogActivity.class).setup().get();
		String title = ((TextView) changelog.findViewById(R.id.title)).getText().toString();
		assertTrue(title, title.startsWith("Root Browser version "));
		assertTrue(((TextView) changelog.findViewById(R.id.tuto_page_text)).getText().toString().startsWith("Two panels"));
		assertNotNull(((TextView) changelog.findViewById(R.id.tuto_page_title)).getTypeface());

		// Each click starts one Intent, read back in order with getNextStartedActivity: email,
		// rate, upgrade and like, and none of them finishes the activity.
		changelog.findViewById(R.id.email_us).performClick();
		assertEquals(Intent.ACTION_SENDTO, Shadows.shadowOf(changelog).getNextStartedActivity().getAction());
		changelog.findViewById(R.id.rate_app).performClick();
		assertEquals("market://details?id=" + changelog.getPackageName(),
				Shadows.shadowOf(changelog).getNextStartedActivity().getDataString());
		changelog.findViewById(R.id.upgrade).performClick();
		assertTrue(Shadows.shadowOf(changelog).getNextStartedActivity().getDataString().startsWith("market://details?id="));
		changelog.findViewById(R.id.like_us).performClick();
		assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(changelog).getNextStartedActivity().getAction());
		assertFalse(changelog.isFinishing());
		// The exit button is the one that finishes the changelog.
		changelog.findViewById(R.id.exit).performClick();
		assertTrue(changelog.isFinishing());
	}
}
