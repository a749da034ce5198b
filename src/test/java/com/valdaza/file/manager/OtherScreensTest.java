/*
 * Drives the app's secondary activities under Robolectric, each built from the intent it would get
 * on a device: file search, the SQLite table viewer, the text editor, the settings screen, the
 * file picker and the folder shortcut maker. Every test writes its files into a fresh home folder
 * and starts the activity. It then uses the static helpers from Screen to tap, wait and settle the
 * main looper while background loaders finish. Some tests need host tools outside the JVM: a
 * sqlite3 binary on the path and a framework-res.apk at a fixed location.
 */
package com.valdaza.file.manager;

import static com.valdaza.file.manager.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jrummyapps.resources.AppResources.IdResources;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.sqlite.SqliteTableViewer;
import com.valdaza.file.manager.sqlite.TableListActivity;
import com.valdaza.file.manager.texteditor.TextEditor;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowToast;

/** The app's other screens, each started from its intent. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	/**
	 * Recreated for every test, so each test gets an empty home folder and files from one test
	 * never show up in another's listing.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File home;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		home = tmp.newFolder("home");
		// The default preferences of the Robolectric application, the same store the activities
		// read, so values written here take effect when an activity starts.
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Reads the whole file in the platform default charset, so saved contents can be compared
	 * exactly with the expected text.
	 */
	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void searchListsMatchingFilesIgnoringCaseAndSorts() throws Exception {
		// The nested folder shows that the search descends below its start folder; beta.txt is the
		// control that must not match "lph".
		new File(home, "x/y").mkdirs();
		write(new File(home, "Alpha.txt"), "1");
		write(new File(home, "x/y/ALPHABET.doc"), "123");
		write(new File(home, "x/beta.txt"), "1");
		FileSearch search = Robolectric.buildActivity(FileSearch.class,
				new Intent().putExtra("search_path", home.getPath())).setup().get();
		((EditText) search.findViewById(IdResources.search_bar)).setText("lph");
		ListView list = (ListView) search.findViewById(IdResources.listview);
		// Typing starts the search in the background, so the test polls until exactly the two
		// matches are listed; settle then lets any late adapter refresh run before the names are
		// read.
		waitFor(() -> list.getAdapter().getCount() == 2);
		settle();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((FileItem) list.getAdapter().getItem(i)).getName());
		}
		// Alpha.txt comes first under a name order that ignores case: "alpha.txt" and
		// "alphabet.doc" agree up to index 5, where '.' (46) sorts before 'b' (98).
		assertEquals("[Alpha.txt, ALPHABET.doc]", names.toString());

		// Menu item 1 opens a dialog whose rows pick the order; clicking its fourth row (index 3)
		// must reorder the list so that ALPHABET.doc moves to the top.
		Shadows.shadowOf(search).clickMenuItem(1);
		ListView orders = (ListView) ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_listview);
		orders.performItemClick(orders.getAdapter().getView(3, null, orders), 3, 3);
		settle();
		assertEquals("ALPHABET.doc", ((FileItem) list.getAdapter().getItem(0)).getName());
	}

	@Test
	public void rootSearchReadsALongListingAsFindWritesIt() throws Exception {
		// Over 64 KB of paths, more than a pipe holds.
		for (int i = 0; i < 1000; i++) {
			// Each name is up to 56 characters before the home path is added, so 1000 full paths
			// exceed 64 KB of output.
			write(new File(home, "alpha-" + i + "-a-name-long-enough-to-fill-the-pipe-sooner.txt"), "1");
		}
		FileSearch search = Robolectric.buildActivity(FileSearch.class,
				new Intent().putExtra("search_path", home.getPath())).setup().get();
		// As root every folder is readable, so the branch for a folder the app can't read is set by hand.
		java.lang.reflect.Field useRootSearch = FileSearch.class.getDeclaredField("useRootSearch");
		// setAccessible lifts Java's access check on the field. The value is set after setup and
		// before the query is typed, so the search that typing starts takes the root branch.
		useRootSearch.setAccessible(true);
		useRootSearch.set(search, true);
		((EditText) search.findViewById(IdResources.search_bar)).setText("lph");
		ListView list = (ListView) search.findViewById(IdResources.listview);
		// The test passes only if all 1000 rows arrive within waitFor's limit, so a listing that
		// is cut short or stalls after partial output fails with "timed out".
		waitFor(() -> list.getAdapter().getCount() == 1000);
	}

	@Test
	public void sqliteViewerListsTablesThenOnePagePerColumn() throws Exception {
		File db = new File(home, "notes.db");
		// Builds the database with the sqlite3 command-line tool, which must be on the path; exit
		// code 0 shows both tables exist before the activity opens the file. The table named empty
		// has no rows but still counts as a table.
		assertEquals(0, new ProcessBuilder("sqlite3", db.getPath(),
				"CREATE TABLE notes(id INTEGER, text TEXT); INSERT INTO notes VALUES(1, 'first');"
						+ "INSERT INTO notes VALUES(2, 'second'); CREATE TABLE empty(x);").start().waitFor());
		TableListActivity tables = Robolectric.buildActivity(TableListActivity.class,
				new Intent().putExtra("database", db.getPath())).setup().get();
		ListView list = (ListView) tables.findViewById(IdResources.listview);
		// The adapter may still be null while loading, so it is checked first. The order of the
		// two tables isn't assumed, which is why the next line looks up the notes row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		int notes = String.valueOf(list.getAdapter().getItem(0)).equals("notes") ? 0 : 1;
		list.performItemClick(list.getAdapter().getView(notes, null, list), notes, notes);
		// Robolectric records the started intent instead of launching it, so the viewer is built
		// by hand from that captured intent.
		Intent viewer = Shadows.shadowOf(tables).getNextStartedActivity();
		assertEquals(SqliteTableViewer.class.getName(), viewer.getComponent().getClassName());

		SqliteTableViewer table = Robolectric.buildActivity(SqliteTableViewer.class, viewer).setup().get();
		// The pager view appears only after the table has loaded, so its presence is the signal to
		// wait on.
		waitFor(() -> table.findViewById(IdResources.pager) != null);
		settle();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) table.findViewById(IdResources.pager);
		// Two pages, one for each column of notes (id and text); the second page is titled "TEXT".
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("TEXT", pager.getAdapter().getPageTitle(1).toString());
	}

	@Test
	public void sqliteViewerReportsAnEmptyOrBrokenDatabase() throws Exception {
		// Two failure cases, a zero-byte file and a file of plain text, must both end on the same
		// error text.
		File empty = new File(home, "empty.db");
		assertTrue(empty.createNewFile());
		File broken = new File(home, "broken.db");
		write(broken, "not a database");
		for (File db : new File[] { empty, broken }) {
			TableListActivity tables = Robolectric.buildActivity(TableListActivity.class,
					new Intent().putExtra("database", db.getPath())).setup().get();
			// Polls the empty-list text until the load has failed; the empty layout must then be
			// visible in place of the list.
			waitFor(() -> text(tables.getWindow().getDecorView(), IdResources.listview_emptytext)
					.equals("Failed loading the database"));
			assertEquals(View.VISIBLE, tables.findViewById(IdResources.empty_listview_layout).getVisibility());
		}
	}

	@Test
	public void textEditorEditsAndSavesWithABackupAndAsksOnBack() throws Exception {
		// Turns backups on, so a save must first copy the old file to note.txt.bak.
		prefs.edit().putBoolean("fb_save_backup_on_file_edit", true).commit();
		File note = new File(home, "note.txt");
		write(note, "line one\nline two\n");
		boolean offered = false;
		// Asks the package manager which activities accept a text/plain view of the file, proving
		// the intent filter offers TextEditor before the editor is started directly.
		for (android.content.pm.ResolveInfo app : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
				new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(note), "text/plain"), 0)) {
			offered |= app.activityInfo.name.equals(TextEditor.class.getName());
		}
		assertTrue(offered);
		TextEditor editor = Robolectric.buildActivity(TextEditor.class,
				new Intent(Intent.ACTION_VIEW, Uri.fromFile(note))).setup().get();
		EditText text = (EditText) editor.findViewById(IdResources.text_field);
		// The editor shows the text without the file's final newline, while the backup below keeps
		// the original bytes, newline included.
		waitFor(() -> text.getText().toString().equals("line one\nline two"));
		text.setText("changed\n");
		// Menu item 1 saves: the file then holds exactly the edited text and the .bak file holds
		// the previous contents.
		Shadows.shadowOf(editor).clickMenuItem(1);
		waitFor(() -> read(note).equals("changed\n"));
		assertEquals("line one\nline two\n", read(new File(home, "note.txt.bak")));

		text.setText("unsaved\n");
		// With unsaved edits, back opens a dialog, and "Yes" saves before leaving.
		editor.onBackPressed();
		pressButton("Yes");
		waitFor(() -> read(note).equals("unsaved\n"));

		// Menu item 6 sets an 18 sp size. getTextSize reports pixels, so the expected value is 18
		// times scaledDensity, with 0.01 slack for float rounding.
		Shadows.shadowOf(editor).clickMenuItem(6);
		assertEquals(18f * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
	}

	@Test
	public void textEditorShowsALargeFileReadOnlyWithItsLineBreaks() throws Exception {
		StringBuilder big = new StringBuilder();
		// 20000 rows of "row N\n" make 188,890 bytes: 100,000 for "row " and the newlines, plus
		// 88,890 digits.
		for (int i = 0; i < 20000; i++) {
			big.append("row ").append(i).append('\n');
		}
		File log = new File(home, "big.log");
		write(log, big.toString());
		TextEditor editor = Robolectric.buildActivity(TextEditor.class,
				new Intent(Intent.ACTION_VIEW, Uri.fromFile(log))).setup().get();
		EditText text = (EditText) editor.findViewById(IdResources.text_field);
		waitFor(() -> text.getText().length() > 0);
		// A file this large must open read-only, as a disabled field, with its newlines kept
		// rather than joined into one line.
		assertFalse(text.isEnabled());
		assertTrue(text.getText().toString().startsWith("row 0\nrow 1\nrow 2\n"));
	}

	@Test
	public void textEditorDecodesABinaryManifest() throws Exception {
		File manifest = new File(home, "AndroidManifest.xml");
		// a real manifest of 222 KB
		java.util.zip.ZipFile apk = new java.util.zip.ZipFile("/usr/share/android-framework-res/framework-res.apk");
		Files.copy(apk.getInputStream(apk.getEntry("AndroidManifest.xml")), manifest.toPath());
		apk.close();
		TextEditor editor = Robolectric.buildActivity(TextEditor.class,
				new Intent(Intent.ACTION_VIEW, Uri.fromFile(manifest))).setup().get();
		EditText text = (EditText) editor.findViewById(IdResources.text_field);
		// Finding a permission name and the opening manifest tag in the text shows that the binary
		// XML was decoded into readable XML.
		waitFor(() -> text.getText().toString().contains("android.permission.INTERNET"));
		assertTrue(text.getText().toString().contains("<manifest"));
	}

	@Test
	public void preferencesStoreHomeFoldersAndArchiveFlags() throws Exception {
		new File(home, "sub").mkdir();
		// Seeds the first panel's home folder with the test's home folder, whose only subfolder is
		// sub.
		prefs.edit().putString("fb_home_directory_p1", home.getPath()).commit();
		// prefsChanged is static and outlives each activity, so it is cleared first; only then
		// does its true value at the end prove that this test's folder choice set it.
		RootBrowserPrefs.prefsChanged = false;
		android.preference.PreferenceActivity screen = Robolectric.buildActivity(RootBrowserPrefs.class).setup().get();
		android.preference.PreferenceScreen root = screen.getPreferenceScreen();
		for (String key : new String[] { "fb_list_view", "fb_default_sort_type", "fb_toolbar_view", "fb_date_format",
				"fb_time_format", "fb_on_back_pressed_behavior", "fb_show_storage_bar", "fb_home_directory" }) {
			assertTrue(key, root.findPreference(key) != null);
		}
		// The third entry value of the list-view preference must be simple_gridview.
		assertEquals("simple_gridview", ((android.preference.ListPreference) root.findPreference("fb_list_view")).getEntryValues()[2]);

		// Calls the preference's click listener directly, the same path a tap takes, to open the
		// folder picker dialog.
		root.findPreference("first_panel_dir").getOnPreferenceClickListener().onPreferenceClick(root.findPreference("first_panel_dir"));
		settle();
		Dialog picker = ShadowDialog.getLatestDialog();
		ListView folders = (ListView) picker.findViewById(IdResources.listview);
		// The picker lists two rows, one of them sub; only that row is clicked before "Select"
		// confirms.
		waitFor(() -> folders.getAdapter().getCount() == 2);
		for (int i = 0; i < folders.getAdapter().getCount(); i++) {
			if (((FileItem) folders.getAdapter().getItem(i)).getName().equals("sub")) {
				folders.performItemClick(folders.getAdapter().getView(i, null, folders), i, i);
			}
		}
		settle();
		pressButton("Select");
		// The stored path may end with a slash, so one trailing slash is removed before comparing
		// it with the plain path of sub.
		assertEquals(new File(home, "sub").getPath(), prefs.getString("fb_home_directory_p1", null).replaceAll("/$", ""));
		assertTrue(RootBrowserPrefs.prefsChanged);

		// Opens the archive-types dialog; clicking row 1 and then OK stores the flags.
		root.findPreference("fb_explore_archives").getOnPreferenceClickListener().onPreferenceClick(root.findPreference("fb_explore_archives"));
		ListView kinds = (ListView) ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_listview);
		kinds.performItemClick(kinds.getAdapter().getView(1, null, kinds), 1, 1);
		pressButton("OK");
		// The getBoolean defaults are the opposite of the expected values, so these checks pass
		// only if OK wrote both flags.
		assertFalse(prefs.getBoolean("fb_explore_tar_files", true));
		assertTrue(prefs.getBoolean("fb_explore_zip_files", false));
	}

	@Test
	public void filePickerReturnsThePickedFile() throws Exception {
		// The picker's listing must include pick.txt, so the file is written under
		// StorageConfig.externalStoragePath, which is created first if absent.
		File storage = new File(StorageConfig.externalStoragePath);
		storage.mkdirs();
		write(new File(storage, "pick.txt"), "x");
		FilePicker picker = Robolectric.buildActivity(FilePicker.class,
				new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")).setup().get();
		ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(IdResources.listview);
		// The picker shows its list inside a dialog; waiting for more than one row gives the
		// loader time to fill it before pick.txt is searched for.
		waitFor(() -> rows.getAdapter().getCount() > 1);
		settle();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (((FileItem) rows.getAdapter().getItem(i)).getName().equals("pick.txt")) {
				rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
			}
		}
		// Picking a file ends the activity with RESULT_OK and returns a file Uri of the picked
		// path as the result data.
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
		assertEquals(Uri.fromFile(new File(storage, "pick.txt")), Shadows.shadowOf(picker).getResultIntent().getData());
	}

	@Test
	public void folderShortcutBroadcastsAShortcutThatOpensTheFolder() throws Exception {
		// ACTION_CREATE_SHORTCUT is the intent a launcher sends when it asks an app for a
		// shortcut.
		Activity maker = Robolectric.buildActivity(FolderShortcut.class,
				new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
		settle();
		// Selecting the folder offered by default makes the activity broadcast the
		// install-shortcut intent and finish.
		pressButton("Select");
		List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The install request is the most recent broadcast.
		Intent install = sent.get(sent.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
		// The shortcut's own intent opens FileManagerActivity with a browse action, carrying the
		// chosen folder, here the external storage path, as browse_to_path.
		Intent open = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("com.example.root.browser.action.BROWSE_TO", open.getAction());
		assertEquals(FileManagerActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(StorageConfig.externalStoragePath, open.getStringExtra("browse_to_path"));
		assertTrue(maker.isFinishing());
	}

	@Test
	public void folderShortcutCancelClosesTheScreen() throws Exception {
		Activity maker = Robolectric.buildActivity(FolderShortcut.class,
				new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
		settle();
		// Cancelling the folder dialog must finish the activity; settle lets any work posted by
		// the click run before the check.
		pressButton("Cancel");
		settle();
		assertTrue(maker.isFinishing());
	}
}
