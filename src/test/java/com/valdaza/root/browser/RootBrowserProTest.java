/*
 * Starts RootBrowserPro under Robolectric after writing settings to the default shared
 * preferences. It then polls, sleeping and idling the main looper, until the expected result
 * appears in FileManagerActivity's static fileLists or in the captured log. A wait that times out
 * fails nothing itself; only the asserts after it decide the test.
 */
package com.valdaza.root.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.valdaza.file.manager.FileManagerActivity;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RootBrowserProTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void launcherStartShowsPageZeroListingItsFolder() throws Exception {
		File home = tmp.newFolder("home");
		new File(home, "docs").mkdir();
		new File(home, "notes.txt").createNewFile();
		// Preferences are written before the activity is built so its start-up reads them; page 1
		// points at the temporary root.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("fb_home_directory_p1", home.getPath())
				.putString("fb_home_directory_p2", tmp.getRoot().getPath()).commit();

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		RootBrowserPro activity = Robolectric.buildActivity(RootBrowserPro.class, launcher).setup().get();
		// At most 50 rounds of 50 ms, about 2.5 s. The main looper is idled each round so results
		// posted from the listing thread reach the page.
		for (int i = 0; i < 50 && (FileManagerActivity.fileLists.get(0) == null
				|| FileManagerActivity.fileLists.get(0).files.size() < 2); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		FileListView page = FileManagerActivity.fileLists.get(0);
		assertNotNull(page);
		assertEquals(home.getPath(), page.currentPath);
		List<String> names = new ArrayList<String>();
		for (FileItem item : page.files) {
			names.add(item.getName());
		}
		// Sorted so the check ignores the app's own order. '.' sorts before letters, giving ..,
		// docs, notes.txt.
		Collections.sort(names);
		assertEquals("[.., docs, notes.txt]", names.toString());
		assertNotNull(activity);
	}

	@Test
	public void laterStartsCheckBusyBoxThroughSuAndOfferNothingWhenItIsCurrent() throws Exception {
		android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putString("fb_home_directory_p1", tmp.getRoot().getPath())
				.putBoolean("fb_downloaded_utils", true).putInt("num_times_checked_busybox", 1).commit();
		Robolectric.buildActivity(RootBrowserPro.class, new Intent(Intent.ACTION_MAIN)).setup();
		boolean found = false;
		for (int i = 0; i < 100 && !found; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RootBrowser")) {
				// The |= keeps found true once any captured RootBrowser line matches, and the loop
				// gives up after about 2 s.
				found |= item.msg.startsWith("found busybox v1.");
			}
		}
		assertTrue(found);
		// The counter was seeded at 1, so 2 means exactly one more check ran on this start.
		assertEquals(2, prefs.getInt("num_times_checked_busybox", 0));
		android.app.Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown == null || !shown.isShowing());
	}
}
