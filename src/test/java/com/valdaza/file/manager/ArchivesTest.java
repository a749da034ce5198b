/*
 * Drives FileManagerActivity on real zip, tar and rar files in a temporary home folder: browsing
 * into an archive as a folder, opening or extracting one entry from it, extracting it whole, and
 * creating new archives from the archive dialog. Every archive is built from the same three
 * entries, a top-level file, a folder entry and a file inside it, so all formats are checked
 * against one listing. Because the app works on background threads, each step is followed by
 * waitFor on what the list or dialog shows, then settle.
 */
package com.valdaza.file.manager;

import static com.valdaza.file.manager.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.preference.PreferenceManager;

import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileListView;
import com.valdaza.file.manager.thumbnail.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Archives: browsed as folders, single entries opened or extracted, whole archives extracted and made. */
@RunWith(RobolectricTestRunner.class)
public class ArchivesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File home;
	private FileManagerActivity activity;
	/**
	 * Keys, kept in insertion order, are the archive entry names; a null value marks a folder
	 * entry, which zip writes as an empty entry and tar gets from mkdirs.
	 */
	private final Map<String, String> entries = new LinkedHashMap<String, String>();

	@Before
	public void setUp() throws Exception {
		home = tmp.newFolder("home");
		// These folders are fixed paths shared across tests, so they are emptied first; otherwise
		// a top.txt extracted by an earlier test would satisfy the waits below.
		FileUtils.deleteRecursive(new File(StorageConfig.rootBrowserDir));
		FileUtils.deleteRecursive(new File(StorageConfig.extractedDir));
		entries.put("top.txt", "hello");
		entries.put("dir/", null);
		entries.put("dir/inner.txt", "inner text");
		// Page 0 opens on home and page 1 on the temporary root.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("fb_home_directory_p1", home.getPath())
				.putString("fb_home_directory_p2", tmp.getRoot().getPath())
				.putBoolean("fb_downloaded_utils", true).commit();
	}

	private FileListView start() throws Exception {
		activity = Robolectric.buildActivity(FileManagerActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		// More than one file means the listing holds something besides the parent row, so the
		// archive written before start is shown.
		waitFor(() -> page(0) != null && home.getPath().equals(page(0).currentPath) && page(0).files.size() > 1);
		settle();
		return page(0);
	}

	private File zip(String name) throws Exception {
		File file = new File(home, name);
		// Entries go in map order, so the zip holds top.txt, then dir/, then dir/inner.txt.
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		for (Map.Entry<String, String> entry : entries.entrySet()) {
			zip.putNextEntry(new ZipEntry(entry.getKey()));
			if (entry.getValue() != null) {
				zip.write(entry.getValue().getBytes());
			}
			zip.closeEntry();
		}
		zip.close();
		return file;
	}

	/** A tar made by Debian's tar from a folder holding the entries. */
	private File tar(String name, String flags) throws Exception {
		return tar(name, flags, "dir");
	}

	/** The same, with this path for the folder: "dir/inner.txt" leaves out the folder's entry. */
	private File tar(String name, String flags, String folder) throws Exception {
		// The folder name is fixed, so tar is called at most once per test.
		File source = tmp.newFolder("source");
		for (Map.Entry<String, String> entry : entries.entrySet()) {
			File file = new File(source, entry.getKey());
			if (entry.getValue() == null) {
				file.mkdirs();
			} else {
				write(file, entry.getValue());
			}
		}
		File file = new File(home, name);
		// -C makes tar store names relative to source, so entries read top.txt and dir/...; only
		// the two named paths go in, and naming dir/inner.txt instead of dir adds no folder entry.
		assertEquals(0, new ProcessBuilder("tar", flags, file.getPath(), "-C", source.getPath(), "top.txt", folder)
				.start().waitFor());
		return file;
	}

	private File rar(String name) throws Exception {
		File file = new File(home, name);
		Rar4.write(file.getPath(), entries);
		return file;
	}

	/** Taps the archive, walks into its folder and out again, and leaves it. */
	private void browse(FileListView page, String archive) throws Exception {
		tapRow(page, archive);
		waitFor(() -> names(page).contains("top.txt"));
		settle();
		assertEquals("[.., dir, top.txt]", names(page).toString());
		// The first row is the way back out of the archive, so top.txt sits at index 2.
		FileItem top = page.files.get(2);
		// 5 is the length of hello, so the size comes from the archive entry, and a date must be
		// shown as well.
		assertEquals(5, top.getSize());
		assertFalse(top.getModifiedDate().isEmpty());
		tapRow(page, "dir");
		waitFor(() -> names(page).contains("inner.txt"));
		settle();
		assertEquals("[.., inner.txt]", names(page).toString());
		// The first .. returns to the archive's top, and the second leaves the archive for home.
		tapRow(page, "..");
		waitFor(() -> names(page).contains("top.txt"));
		settle();
		tapRow(page, "..");
		waitFor(() -> names(page).contains(archive));
		assertEquals(home.getPath(), page.currentPath);
	}

	@Test
	public void browsesAZipAsAFolder() throws Exception {
		File zip = zip("pack.zip");
		browse(start(), "pack.zip");
		// Each listing closes the zip it opened.
		int open = 0;
		// Each entry in /proc/self/fd links to a file this process holds open; resolving it with
		// getCanonicalPath and comparing it with the zip counts open handles, which must be none
		// once browsing is done.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			open += fd.getCanonicalPath().equals(zip.getCanonicalPath()) ? 1 : 0;
		}
		assertEquals(0, open);
	}

	@Test
	public void browsesATarGzAsAFolder() throws Exception {
		tar("pack.tar.gz", "-czf");
		browse(start(), "pack.tar.gz");
	}

	@Test
	public void aTarWithoutFolderEntriesListsAndExtractsItsFolders() throws Exception {
		// Naming dir/inner.txt leaves out the folder entry, so dir must be derived from the file's
		// path, both in the listing and when extracting.
		File archive = tar("flat.tar", "-cf", "dir/inner.txt");
		FileListView page = start();
		browse(page, "flat.tar");
		File out = new File(home, "out");
		// extractInProcess reports success with true and must create dir itself before writing
		// inner.txt.
		assertTrue(new com.valdaza.file.manager.extract.TarExtractor(page, archive, out).extractInProcess());
		assertEquals("inner text", new String(Files.readAllBytes(new File(out, "dir/inner.txt").toPath())));
	}

	@Test
	public void aCancelledExtractionIsNoSuccess() throws Exception {
		File tarFile = tar("pack.tar", "-cf");
		File zipFile = zip("pack.zip");
		FileListView page = start();
		// Cancel is pressed before the first entry.
		com.valdaza.file.manager.extract.TarExtractor tar = new com.valdaza.file.manager.extract.TarExtractor(
				page, tarFile, new File(home, "t"));
		// cancelled is private, so reflection sets it before any entry is read; both extractors
		// must then report false.
		java.lang.reflect.Field cancelled = tar.getClass().getDeclaredField("cancelled");
		cancelled.setAccessible(true);
		cancelled.set(tar, true);
		assertFalse(tar.extractInProcess());

		com.valdaza.file.manager.extract.ExtractTask zip = new com.valdaza.file.manager.extract.ExtractTask(
				page, zipFile, new File(home, "z"));
		cancelled = zip.getClass().getDeclaredField("cancelled");
		cancelled.setAccessible(true);
		cancelled.set(zip, true);
		assertFalse(zip.extractZip());
	}

	@Test
	public void browsesARarAsAFolder() throws Exception {
		rar("pack.rar");
		browse(start(), "pack.rar");
	}

	private void pickItem(String title) {
		android.widget.ListView list = (android.widget.ListView) ShadowDialog.getLatestDialog()
				.findViewById(com.jrummyapps.resources.AppResources.IdResources.dialog_listview);
		// Rows are matched on their title, so an action the dialog lacks fails with its name
		// instead of clicking the wrong row.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((com.valdaza.apps.dialog.ThemedDialog.ListItem) list.getAdapter().getItem(i)).title.equals(title)) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError("no item " + title);
	}

	/**
	 * Opens the archive, then Open on dir/inner.txt (extracted to the temporary folder and handed
	 * to the app that views text) and Extract on top.txt (to the extracted folder, said in a dialog).
	 */
	private void openAndExtractEntries(String archive, String openedInner) throws Exception {
		ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.Main");
		org.robolectric.shadows.ShadowPackageManager packages = Shadows.shadowOf(activity.getPackageManager());
		packages.addActivityIfNotPresent(viewer);
		android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
		filter.addDataType("text/*");
		packages.addIntentFilterForActivity(viewer, filter);

		FileListView page = page(0);
		tapRow(page, archive);
		waitFor(() -> names(page).contains("dir"));
		settle();
		tapRow(page, "dir");
		waitFor(() -> names(page).contains("inner.txt"));
		settle();
		tapRow(page, "inner.txt");
		pickItem("Open");
		// Zip and tar entries are opened by their bare name in the temporary folder, while rar
		// ones keep their folder, so each test passes the path it expects.
		File opened = new File(StorageConfig.tmpDir, openedInner);
		// Waits both for the extracted file and for the app chooser's list to be filled.
		waitFor(() -> opened.exists() && ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(
				com.jrummyapps.resources.AppResources.IdResources.dialog_listview)).getAdapter() != null);
		assertEquals("inner text", new String(Files.readAllBytes(opened.toPath())));
		android.widget.ListView apps = (android.widget.ListView) ShadowDialog.getLatestDialog()
				.findViewById(com.jrummyapps.resources.AppResources.IdResources.dialog_listview);
		// Picks the first app in the chooser; the started Intent must point at the extracted copy
		// by its file Uri.
		apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
		Intent view = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(android.net.Uri.parse("file://" + opened.getPath()), view.getData());

		tapRow(page, "..");
		waitFor(() -> names(page).contains("top.txt"));
		settle();
		tapRow(page, "top.txt");
		pickItem("Extract");
		File extracted = new File(StorageConfig.extractedDir, "top.txt");
		// The message names the folder, so the wait ends only once extraction has finished and the
		// dialog reports it.
		waitFor(() -> extracted.exists() && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
						com.jrummyapps.resources.AppResources.IdResources.dialog_message)
						.equals("Extracted to " + StorageConfig.extractedDir));
		assertEquals("hello", new String(Files.readAllBytes(extracted.toPath())));
	}

	@Test
	public void opensAndExtractsSingleZipEntries() throws Exception {
		zip("pack.zip");
		start();
		openAndExtractEntries("pack.zip", "inner.txt");
	}

	@Test
	public void opensAndExtractsSingleTarEntries() throws Exception {
		tar("pack.tar.gz", "-czf");
		start();
		openAndExtractEntries("pack.tar.gz", "inner.txt");
	}

	@Test
	public void opensAndExtractsSingleRarEntries() throws Exception {
		rar("pack.rar");
		start();
		openAndExtractEntries("pack.rar", "dir/inner.txt");
	}

	private void longPressAction(FileListView page, String name, String action) throws Exception {
		FileActionsTest.longPress(page, name, action);
	}

	/** The activity's paste bar, below the pager. */
	private View hostBar() {
		// The content view's first child holds the pager and, as its last child, the paste bar.
		ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return screen.getChildAt(screen.getChildCount() - 1);
	}

	/** Long-press, Extract, then the paste bar's Extract; the archive goes into its own folder. */
	private File extractWhole(String archive, String folder, boolean minimize) throws Exception {
		FileListView page = page(0);
		waitFor(() -> names(page).contains(archive));
		// Extract only arms the paste bar; the bar's positive button starts the extraction into
		// the shown folder.
		longPressAction(page, archive, "Extract");
		hostBar().findViewById(com.jrummyapps.resources.AppResources.IdResources.positive_button).performClick();
		if (minimize) {
			pressButton("Minimize");
		}
		// The folder is named after the archive with its last extension dropped: pack.zip gives
		// pack, and pack.tar.gz gives pack.tar.
		File target = new File(home, folder);
		// Waits for the deepest file and for the new folder in the list, which means extraction
		// ended and the page refreshed.
		waitFor(() -> new File(target, "dir/inner.txt").exists() && names(page).contains(folder));
		settle();
		assertEquals("hello", new String(Files.readAllBytes(new File(target, "top.txt").toPath())));
		assertEquals("inner text", new String(Files.readAllBytes(new File(target, "dir/inner.txt").toPath())));
		return target;
	}

	@Test
	public void extractsAWholeZipIntoItsOwnFolderAndMinimizeNotifies() throws Exception {
		zip("pack.zip");
		start();
		extractWhole("pack.zip", "pack", true);
		android.app.NotificationManager notifications = (android.app.NotificationManager) activity
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// After Minimize, a notification must appear.
		waitFor(() -> !Shadows.shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void extractsAWholeTarGz() throws Exception {
		tar("pack.tar.gz", "-czf");
		start();
		extractWhole("pack.tar.gz", "pack.tar", false);
	}

	@Test
	public void extractsAWholeRar() throws Exception {
		rar("pack.rar");
		start();
		extractWhole("pack.rar", "pack", false);
	}

	/** Fills the archive dialog (type and compression positions) and presses OK. */
	private void fillArchiveDialog(String name, int type, int compression) throws Exception {
		// The name field's root view reaches the spinners in the same dialog layout.
		View view = ShadowDialog.getLatestDialog().findViewById(com.jrummyapps.resources.AppResources.IdResources.archive_name).getRootView();
		((android.widget.EditText) view.findViewById(com.jrummyapps.resources.AppResources.IdResources.archive_name)).setText(name);
		((android.widget.Spinner) view.findViewById(com.jrummyapps.resources.AppResources.IdResources.archive_type_spinner)).setSelection(type);
		// Settling after each selection lets its listener run before the next value is set or OK
		// is pressed.
		settle();
		((android.widget.Spinner) view.findViewById(com.jrummyapps.resources.AppResources.IdResources.archive_compr_spinner)).setSelection(compression);
		settle();
		pressButton("OK");
	}

	/** Entry names of a tar, read with Debian's tar. */
	private static String tarNames(File archive, String flag) throws Exception {
		Process process = new ProcessBuilder("tar", flag, archive.getPath()).start();
		// stdout is read to its end before waitFor; waiting first could hang once tar's listing
		// fills the pipe.
		String names = new String(readAll(process.getInputStream())).trim().replace("\n", ",");
		assertEquals(0, process.waitFor());
		return names;
	}

	private static byte[] readAll(java.io.InputStream in) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private FileListView startWithStuff() throws Exception {
		// Created before start, so the first listing already shows stuff and c.txt.
		new File(home, "stuff/sub").mkdirs();
		write(new File(home, "stuff/a.txt"), "aaa");
		write(new File(home, "stuff/sub/b.txt"), "bbb");
		write(new File(home, "c.txt"), "ccc");
		return start();
	}

	private File created(FileListView page, String name) throws Exception {
		File archive = new File(home, name);
		waitFor(() -> names(page).contains(name));
		// Appearing in the list is not enough; the archive must also be a regular file on disk.
		assertTrue(archive.isFile());
		return archive;
	}

	@Test
	public void archivesOneFolderAsAZipAndAnExistingNameGetsACopySuffix() throws Exception {
		FileListView page = startWithStuff();
		longPressAction(page, "stuff", "Archive");
		// Type 0 with compression 3 makes stuff.zip, whose entries keep the folder's own name as a
		// prefix.
		fillArchiveDialog("stuff", 0, 3);
		java.util.zip.ZipFile zip = new java.util.zip.ZipFile(created(page, "stuff.zip"));
		assertEquals("bbb", new String(readAll(zip.getInputStream(zip.getEntry("stuff/sub/b.txt")))));
		zip.close();

		longPressAction(page, "c.txt", "Archive");
		// stuff.zip already exists, so the new archive gets " - Copy" before its extension.
		fillArchiveDialog("stuff", 0, 0);
		created(page, "stuff - Copy.zip");
	}

	@Test
	public void compressesTheSelectionAsATar() throws Exception {
		FileListView page = startWithStuff();
		tapActivityToolbar(activity, "Select");
		settle();
		tapRow(page, "stuff");
		tapRow(page, "c.txt");
		tapToolbar(page.container, com.jrummyapps.resources.AppResources.IdResources.btm_toolbar, "Compress");
		settle();
		fillArchiveDialog("both", 1, 0);
		// Compared as sets, so only which entries exist matters, not their order; folder entries
		// end in a slash.
		assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList("stuff/", "stuff/a.txt", "stuff/sub/",
				"stuff/sub/b.txt", "c.txt")),
				new java.util.HashSet<String>(java.util.Arrays.asList(tarNames(created(page, "both.tar"), "-tf").split(","))));
	}

	@Test
	public void archivesAsTarGz() throws Exception {
		FileListView page = startWithStuff();
		longPressAction(page, "stuff", "Archive");
		// Type 1 is tar; compression 1 adds .gz, while 0 and 2 in the neighbouring tests give .tar
		// and .tar.bz2.
		fillArchiveDialog("gz", 1, 1);
		assertTrue(tarNames(created(page, "gz.tar.gz"), "-tzf").contains("stuff/sub/b.txt"));
	}

	@Test
	public void archivesAsTarBz2ThroughBusyBoxAsRoot() throws Exception {
		// tar's listing of these passes 64 KB, more than a pipe holds.
		new File(home, "stuff/many").mkdirs();
		for (int i = 0; i < 1000; i++) {
			write(new File(home, "stuff/many/file-" + i + "-with-a-name-long-enough-to-fill-the-pipe-sooner.txt"), "");
		}
		FileListView page = startWithStuff();
		longPressAction(page, "stuff", "Archive");
		fillArchiveDialog("bz", 1, 2);
		// -tjf lists through bzip2; the nested b.txt must be there beside the many files.
		assertTrue(tarNames(created(page, "bz.tar.bz2"), "-tjf").contains("stuff/sub/b.txt"));
	}

}
