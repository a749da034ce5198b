/*
 * Covers the first-start offer, made when FileManagerActivity starts, to download the helper tools
 * listed in UtilsDownloader.requiredUtils. One test declines with the checkbox ticked and expects
 * no new offer on the next start. The other serves the tool files from a local HTTP server run by
 * a Python script, points the download preference at it, accepts, and checks that every file
 * arrives intact and executable.
 */
package com.valdaza.file.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.jrummyapps.resources.AppResources.IdResources;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** First start: the helper tools are offered and downloaded from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UtilsDownloaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Process server;

	@After
	public void stopServer() {
		// Kills the script's process after each test; the field stays null in the test that starts
		// no server.
		if (server != null) {
			server.destroy();
		}
	}

	@Test
	public void neverShowAgainAndNoStopTheOfferOnTheNextStart() throws Exception {
		// Deletes the tools from the assets folder, so the start finds them missing.
		for (String util : UtilsDownloader.requiredUtils) {
			new File(StorageConfig.romToolboxDir + "/assets", util).delete();
		}
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("fb_home_directory_p1", tmp.getRoot().getPath()).commit();
		// Home points at the temp folder, keeping the start-up listing inside this test's files.
		Robolectric.buildActivity(FileManagerActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
		Screen.settle();
		Dialog offer = ShadowDialog.getLatestDialog();
		((CheckBox) offer.findViewById(IdResources.dialog_checkbox)).setChecked(true);
		Screen.pressButton("No");
		Robolectric.buildActivity(FileManagerActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
		Screen.settle();
		// The same dialog object as before means the second start showed no new dialog.
		assertSame(offer, ShadowDialog.getLatestDialog());
	}

	@Test
	public void missingToolsAreDownloadedIntoTheFilesFolderExecutable() throws Exception {
		File served = tmp.newFolder("served");
		for (String util : UtilsDownloader.requiredUtils) {
			// Each tool's content contains its own name, so a file served under the wrong name
			// fails the comparison below.
			Screen.write(new File(served, util), "#!/bin/sh\necho " + util + "\n");
		}
		server = new ProcessBuilder("python3", "stubs/download_server.py", served.getPath(), "0").start();
		String banner = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		String url = banner.substring(banner.indexOf("http://"));
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("fb_utils_download_url", url)
				.putString("fb_home_directory_p1", tmp.getRoot().getPath()).commit();

		Robolectric.buildActivity(FileManagerActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
		Screen.settle();
		Screen.pressButton("Yes");
		final File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
		// fb_downloaded_utils turning true marks the download as finished, and only then are the
		// files checked.
		Screen.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean("fb_downloaded_utils", false));
		for (String util : UtilsDownloader.requiredUtils) {
			File file = new File(filesDir, util);
			assertEquals("#!/bin/sh\necho " + util + "\n", new String(Files.readAllBytes(file.toPath())));
			// canExecute shows that the downloaded files were given execute permission.
			assertTrue(util, file.canExecute());
		}
	}
}
