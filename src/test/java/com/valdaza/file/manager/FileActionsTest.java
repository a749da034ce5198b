/*
 * Drives FileManagerActivity's two-page browser through the actions a person reaches by
 * long-press, by the selection toolbar or by a tap, and checks both the files on disk and what the
 * pages, dialogs, toasts and notifications show. Page 0 opens on home, which holds
 * docs/deep/d.txt, a.txt and b.txt, and page 1 opens on the empty other folder. Copy, move and
 * shortcut first arm the activity's paste bar, and the paste then lands in whichever page is
 * shown. Since the work runs in the background, each step waits for its visible result before
 * asserting.
 */
package com.valdaza.file.manager;

import static com.valdaza.file.manager.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jrummyapps.resources.AppResources.IdResources;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileListView;
import com.valdaza.file.manager.bookmarks.BookmarkStore;

import java.io.File;
import java.nio.file.Files;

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
import org.robolectric.shadows.ShadowPackageManager;

/** The actions a person reaches from a long-press, the selection toolbar or a tap on a file. */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File home;
	private File other;
	private FileManagerActivity activity;

	@Before
	public void setUp() throws Exception {
		home = tmp.newFolder("home");
		new File(home, "docs/deep").mkdirs();
		write(new File(home, "docs/deep/d.txt"), "deep");
		write(new File(home, "a.txt"), "alpha");
		write(new File(home, "b.txt"), "bravo");
		other = tmp.newFolder("other");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// fb_home_directory_p1 and _p2 set the folders the two pages open on.
		prefs.edit().putString("fb_home_directory_p1", home.getPath())
				.putString("fb_home_directory_p2", other.getPath()).putBoolean("fb_downloaded_utils", true).commit();
		activity = Robolectric.buildActivity(FileManagerActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		// Four rows on page 0 are .., docs, a.txt and b.txt, so the first listing of home is
		// complete.
		waitFor(() -> page(0) != null && page(1) != null && page(0).files.size() == 4);
		// Page 1 loads on its own, so its path is awaited separately.
		waitFor(() -> other.getPath().equals(page(1).currentPath));
		settle();
	}

	/** Long-presses the row and picks the action with this label. */
	static void longPress(FileListView page, String name, String action) throws Exception {
		// The long-click listener is called directly with the row's position in names, which
		// counts the parent row too.
		ListView list = (ListView) page.container.findViewById(IdResources.listview);
		int position = names(page).indexOf(name);
		list.getOnItemLongClickListener().onItemLongClick(list, page.adapter.getView(position, null, list), position, position);
		settle();
		Dialog menu = ShadowDialog.getLatestDialog();
		ListView actions = (ListView) menu.findViewById(IdResources.dialog_listview);
		// The menu is searched by title, so a label the menu lacks fails the test with that label.
		for (int i = 0; i < actions.getAdapter().getCount(); i++) {
			if (((com.valdaza.apps.dialog.ThemedDialog.ListItem) actions.getAdapter().getItem(i)).title.equals(action)) {
				actions.performItemClick(actions.getAdapter().getView(i, null, actions), i, i);
				settle();
				return;
			}
		}
		throw new AssertionError("no action " + action);
	}

	/** Presses the positive button of the activity's paste bar, on the page shown now. */
	private void paste(int position) throws Exception {
		pasteNow(position);
		settle();
	}

	/** Presses Paste without letting the app handle anything after it yet. */
	private void pasteNow(int position) throws Exception {
		// The page must be shown first, because the paste goes into the folder of the page on
		// screen.
		activity.viewPager.setCurrentItem(position);
		settle();
		ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		View bar = screen.getChildAt(screen.getChildCount() - 1);
		// The bar must be visible, meaning an action is waiting to be pasted.
		assertEquals(View.VISIBLE, bar.getVisibility());
		bar.findViewById(IdResources.positive_button).performClick();
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void copyPastesIntoTheShownPageAndAsksBeforeOverwriting() throws Exception {
		longPress(page(0), "a.txt", "Copy");
		// Pasting into page 1 puts the copy in other under its own name.
		paste(1);
		waitFor(() -> names(page(1)).contains("a.txt"));
		assertEquals("alpha", read(new File(other, "a.txt")));

		longPress(page(0), "a.txt", "Copy");
		// Pasting into the source folder itself adds " - Copy" before the extension without
		// asking.
		paste(0);
		waitFor(() -> names(page(0)).contains("a - Copy.txt"));
		assertEquals("alpha", read(new File(home, "a - Copy.txt")));

		write(new File(other, "b.txt"), "old");
		longPress(page(0), "b.txt", "Copy");
		paste(1);
		// other now holds a b.txt, so the paste asks first; Keep both writes b - Copy.txt and
		// leaves the old file in place, which the wait checks on disk and in the refreshed list.
		pressButton("Keep both");
		waitFor(() -> new File(other, "b - Copy.txt").exists() && names(page(1)).contains("b - Copy.txt"));
		assertEquals("old", read(new File(other, "b.txt")));
		longPress(page(0), "b.txt", "Copy");
		paste(1);
		// Yes replaces the existing b.txt with the source's text.
		pressButton("Yes");
		waitFor(() -> read(new File(other, "b.txt")).equals("bravo"));
	}

	@Test
	public void copySelectionCopiesFoldersRecursivelyAndMinimizeNotifies() throws Exception {
		// This mode is narrower than the default, so the copy has it only if the source's mode is
		// carried over.
		setMode(new File(home, "a.txt"), "rw-------");
		tapActivityToolbar(activity, "Select");
		settle();
		tapRow(page(0), "docs");
		tapRow(page(0), "a.txt");
		tapToolbar(page(0).container, IdResources.btm_toolbar, "Copy");
		settle();
		// pasteNow rather than paste, so the progress dialog can be caught while it still shows.
		pasteNow(1);
		Dialog progress = ShadowDialog.getLatestDialog();
		pressButton("Minimize");
		waitFor(() -> names(page(1)).contains("docs") && names(page(1)).contains("a.txt"));
		assertEquals("deep", read(new File(other, "docs/deep/d.txt")));
		// Each copy gets its own source's mode.
		assertEquals("rw-------", java.nio.file.attribute.PosixFilePermissions.toString(
				Files.getPosixFilePermissions(new File(other, "a.txt").toPath())));
		// Minimize hides the progress dialog and leaves the work to a notification with an icon.
		assertFalse(progress.isShowing());
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> !Shadows.shadowOf(notifications).getAllNotifications().isEmpty());
		assertTrue(Shadows.shadowOf(notifications).getAllNotifications().get(0).icon != 0);
	}

	@Test
	public void moveAsksBeforeOverwritingAndTheEntryChangesLists() throws Exception {
		longPress(page(0), "a.txt", "Move");
		paste(1);
		// Both lists must change: the moved file leaves home's list and appears in other's.
		waitFor(() -> names(page(1)).contains("a.txt") && !names(page(0)).contains("a.txt"));
		assertFalse(new File(home, "a.txt").exists());
		assertEquals("alpha", read(new File(other, "a.txt")));

		write(new File(other, "b.txt"), "old");
		longPress(page(0), "b.txt", "Move");
		paste(1);
		// A move over an existing name asks too, and Yes replaces other's b.txt.
		pressButton("Yes");
		waitFor(() -> !names(page(0)).contains("b.txt"));
		assertEquals("bravo", read(new File(other, "b.txt")));
	}

	@Test
	public void moveSelectionMovesEveryItem() throws Exception {
		tapActivityToolbar(activity, "Select");
		settle();
		tapRow(page(0), "docs");
		tapRow(page(0), "b.txt");
		tapToolbar(page(0).container, IdResources.btm_toolbar, "Move");
		settle();
		paste(1);
		waitFor(() -> names(page(1)).contains("docs") && names(page(1)).contains("b.txt"));
		// Only a.txt, which was not selected, stays in home.
		waitFor(() -> names(page(0)).toString().equals("[.., a.txt]"));
		assertTrue(new File(other, "docs/deep/d.txt").exists());
		assertFalse(new File(home, "docs").exists());
	}

	@Test
	public void moveSelectionReportsAnEarlierFailure() throws Exception {
		tapActivityToolbar(activity, "Select");
		settle();
		tapRow(page(0), "a.txt");
		tapRow(page(0), "b.txt");
		// a.txt is deleted after being selected, so moving it fails while b.txt, the next item,
		// still moves; the failure is then reported in a toast.
		new File(home, "a.txt").delete();
		tapToolbar(page(0).container, IdResources.btm_toolbar, "Move");
		settle();
		paste(1);
		waitFor(() -> names(page(1)).contains("b.txt"));
		waitFor(() -> "The operation failed".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void deleteAsksFirstAndRemovesFoldersRecursively() throws Exception {
		longPress(page(0), "docs", "Delete");
		// No keeps the folder; nothing is deleted without Yes.
		pressButton("No");
		assertTrue(new File(home, "docs").exists());
		longPress(page(0), "docs", "Delete");
		pressButton("Yes");
		waitFor(() -> !names(page(0)).contains("docs"));
		assertFalse(new File(home, "docs").exists());
		assertEquals("Deleted docs", ShadowToast.getTextOfLatestToast());

		tapActivityToolbar(activity, "Select");
		settle();
		// Select all, then Delete, empties home on disk, and the list keeps only its parent row.
		tapToolbar(page(0).container, IdResources.btm_toolbar, "Select all");
		tapToolbar(page(0).container, IdResources.btm_toolbar, "Delete");
		pressButton("Yes");
		waitFor(() -> names(page(0)).toString().equals("[..]"));
		// home.list() counts what is left on disk, which must be nothing.
		assertEquals(0, home.list().length);
	}

	@Test
	public void renameAsksBeforeOverwritingAnExistingName() throws Exception {
		longPress(page(0), "a.txt", "Rename");
		((EditText) ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_edittext)).setText("c.txt");
		pressButton("OK");
		waitFor(() -> names(page(0)).contains("c.txt") && !names(page(0)).contains("a.txt"));
		assertEquals("alpha", read(new File(home, "c.txt")));

		longPress(page(0), "c.txt", "Rename");
		((EditText) ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_edittext)).setText("b.txt");
		pressButton("OK");
		settle();
		pressButton("Yes");
		waitFor(() -> !names(page(0)).contains("c.txt"));
		assertEquals("alpha", read(new File(home, "b.txt")));
	}

	@Test
	public void bookmarkAddsTheFolder() throws Exception {
		longPress(page(0), "docs", "Bookmark");
		assertEquals("docs added to bookmarks", ShadowToast.getTextOfLatestToast());
		BookmarkStore.Bookmark bookmark = new BookmarkStore(activity).getAll().get(0);
		assertEquals("docs", bookmark.getName());
		// The bookmark stores the folder's name and its full path.
		assertEquals(new File(home, "docs").getPath(), bookmark.getLocation());
	}

	@Test
	public void aDeleteThatFailsIsReportedAsFailed() throws Exception {
		// Files under /proc cannot be removed, so this delete fails; the toast reports it.
		page(0).navigateTo("/proc/sys/fs");
		waitFor(() -> "/proc/sys/fs".equals(page(0).currentPath) && names(page(0)).contains("file-max"));
		settle();
		longPress(page(0), "file-max", "Delete");
		pressButton("Yes");
		waitFor(() -> "The operation failed".equals(ShadowToast.getTextOfLatestToast()));
		// The failed delete leaves the entry in the list.
		assertTrue(names(page(0)).contains("file-max"));
	}

	private static void setMode(File file, String mode) throws Exception {
		Files.setPosixFilePermissions(file.toPath(), java.nio.file.attribute.PosixFilePermissions.fromString(mode));
	}

	@Test
	public void propertiesShowTheFilesDetails() throws Exception {
		setMode(new File(home, "a.txt"), "rw-r-----");
		// gid 1015 is expected to show as sdcard_rw below, and the symlink gives a second row to
		// inspect.
		Files.setAttribute(new File(home, "a.txt").toPath(), "unix:gid", 1015);
		Files.createSymbolicLink(new File(home, "link").toPath(), new File(home, "a.txt").toPath());
		page(0).navigateTo(home.getPath());
		waitFor(() -> names(page(0)).contains("link"));
		longPress(page(0), "a.txt", "Properties");
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(IdResources.lblName) != null);
		View view = ShadowDialog.getLatestDialog().findViewById(IdResources.lblName).getRootView();
		assertEquals("a.txt", text(view, IdResources.lblName));
		assertEquals(new File(home, "a.txt").getPath(), text(view, IdResources.lblLocation));
		assertEquals("rw-r-----", text(view, IdResources.lblPermissions));
		// alpha is 5 bytes long.
		assertEquals("5 B", text(view, IdResources.lblSize));
		assertEquals("root", text(view, IdResources.lblOwner));
		assertEquals("sdcard_rw", text(view, IdResources.lblGroup));
		assertEquals("text/plain", text(view, IdResources.lblMime));
		final View shown = view;
		// The digest fills in after the dialog opens, so the test waits for it.
		waitFor(() -> "2c1743a391305fbf367df8e4f069f9f9".equals(text(shown, IdResources.lblMD5)));
		// The symlink row is hidden for a plain file and shown, with the link's target, for the
		// link.
		assertEquals(View.GONE, view.findViewById(IdResources.lblSymlink).getVisibility());
		pressButton("Close");

		longPress(page(0), "link", "Properties");
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(IdResources.lblSymlink) != null);
		view = ShadowDialog.getLatestDialog().findViewById(IdResources.lblSymlink).getRootView();
		assertEquals(View.VISIBLE, view.findViewById(IdResources.lblSymlink).getVisibility());
		assertEquals(new File(home, "a.txt").getPath(), text(view, IdResources.lblSymlink));
	}

	@Test
	public void permissionsShowTheModeAndApplyTheTickedOnesAsRoot() throws Exception {
		setMode(new File(home, "a.txt"), "rw-r--r--");
		page(0).navigateTo(home.getPath());
		settle();
		longPress(page(0), "a.txt", "Permissions");
		View view = ShadowDialog.getLatestDialog().findViewById(IdResources.chkUserRead).getRootView();
		assertTrue(((android.widget.CheckBox) view.findViewById(IdResources.chkUserWrite)).isChecked());
		assertFalse(((android.widget.CheckBox) view.findViewById(IdResources.chkGroupWrite)).isChecked());
		// rw-r--r-- reads as 0644 and ticks owner write but not group write.
		assertEquals("0644", text(view, IdResources.perm_mode));
		((android.widget.CheckBox) view.findViewById(IdResources.chkUserExecute)).setChecked(true);
		((android.widget.CheckBox) view.findViewById(IdResources.chkSetuid)).setChecked(true);
		// Ticking owner execute and setuid gives rws for the owner and 4744: setuid 4 in front,
		// owner rwx 7, then group and others r 4.
		assertEquals("rwsr--r--", text(view, IdResources.perm_string));
		assertEquals("4744", text(view, IdResources.perm_mode));
		pressButton("OK");
		waitFor(() -> "Permissions changed".equals(ShadowToast.getTextOfLatestToast()));
		// The mode is read back from the file, so OK must have applied it and not only updated the
		// dialog.
		assertEquals("rwsr--r--", com.jrummyapps.android.io.permissions.FilePermission.fromPath(new File(home, "a.txt").getPath()).modeString);

		setMode(new File(home, "docs"), "rwxr-xr-x");
		page(0).navigateTo(home.getPath());
		settle();
		// Clears the first change's toast, so the next wait needs a new one.
		ShadowToast.reset();
		longPress(page(0), "docs", "Permissions");
		view = ShadowDialog.getLatestDialog().findViewById(IdResources.chkUserRead).getRootView();
		((android.widget.CheckBox) view.findViewById(IdResources.chkOthersExecute)).setChecked(false);
		pressButton("OK");
		waitFor(() -> "Permissions changed".equals(ShadowToast.getTextOfLatestToast()));
		// Unticking others' execute turns rwxr-xr-x into rwxr-xr--, 0754.
		assertEquals("rwxr-xr--", com.jrummyapps.android.io.permissions.FilePermission.fromPath(new File(home, "docs").getPath()).modeString);
	}

	@Test
	public void ownershipPresetsTheFilesOwnerAndGroupAndChownsAsRoot() throws Exception {
		File a = new File(home, "a.txt");
		Files.setAttribute(a.toPath(), "unix:gid", 1015);
		page(0).navigateTo(home.getPath());
		settle();
		longPress(page(0), "a.txt", "Ownership");
		View view = ShadowDialog.getLatestDialog().findViewById(IdResources.spinOwner).getRootView();
		android.widget.Spinner owner = (android.widget.Spinner) view.findViewById(IdResources.spinOwner);
		android.widget.Spinner group = (android.widget.Spinner) view.findViewById(IdResources.spinGroup);
		// Each spinner row reads id, colon, name, and the dialog preselects the file's current
		// owner and group.
		assertEquals("0: root", owner.getSelectedItem());
		assertEquals("1015: sdcard_rw", group.getSelectedItem());
		// One loop over owner's count picks system in one spinner and shell in the other.
		for (int i = 0; i < owner.getCount(); i++) {
			if (owner.getItemAtPosition(i).equals("1000: system")) {
				owner.setSelection(i);
			}
			if (group.getItemAtPosition(i).equals("2000: shell")) {
				group.setSelection(i);
			}
		}
		pressButton("OK");
		waitFor(() -> "Owner changed".equals(ShadowToast.getTextOfLatestToast()));
		// The ids read back from disk match the numbers of the chosen rows.
		assertEquals(1000, Files.getAttribute(a.toPath(), "unix:uid"));
		assertEquals(2000, Files.getAttribute(a.toPath(), "unix:gid"));
	}

	/** Installs an app whose activity takes the action for the MIME type. */
	private static ComponentName installApp(String packageName, String action, String type) throws Exception {
		ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName component = new ComponentName(packageName, packageName + ".Main");
		packages.addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(action);
		// An implicit Intent started from an activity reaches only activities whose filter has
		// CATEGORY_DEFAULT, so the installed app needs it to be offered.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType(type);
		packages.addIntentFilterForActivity(component, filter);
		return component;
	}

	/** Clicks row i of the item list in the dialog shown last. */
	private static void pickItem(int i) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_listview);
		// Clicks by position, so the caller must know the row order.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/** Clicks the row of the app with this package in the chooser shown last. */
	private static void pickApp(String packageName) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The tag array holds the app's package at index 1, which is what is matched.
			Object[] tag = (Object[]) ((com.valdaza.apps.dialog.ThemedDialog.ListItem) list.getAdapter().getItem(i)).tag;
			if (tag[1].equals(packageName)) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError("no app " + packageName);
	}

	private Intent nextStarted() {
		// Intents are read from the application's shadow rather than from one activity's.
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void sendAndShareSelectionHandTheFilesToTheChosenApp() throws Exception {
		ComponentName mail = installApp("com.example.mail", Intent.ACTION_SEND, "*/*");
		// The same package also takes ACTION_SEND_MULTIPLE, so it is offered for the two-file
		// share below.
		installApp("com.example.mail", Intent.ACTION_SEND_MULTIPLE, "*/*");
		// The # in the name would start a fragment if left unencoded; the expected stream is built
		// by Uri.fromFile for the same file.
		java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(new File(home, "pack#1.zip")));
		zip.putNextEntry(new java.util.zip.ZipEntry("x.txt"));
		zip.closeEntry();
		zip.close();
		page(0).navigateTo(home.getPath());
		waitFor(() -> names(page(0)).contains("pack#1.zip"));
		settle();
		longPress(page(0), "pack#1.zip", "Send");
		// Picks row 0, and the started Intent must name the mail app.
		pickItem(0);
		Intent sent = nextStarted();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(mail, sent.getComponent());
		assertEquals(Uri.fromFile(new File(home, "pack#1.zip")), sent.getParcelableExtra(Intent.EXTRA_STREAM));

		tapActivityToolbar(activity, "Select");
		settle();
		tapRow(page(0), "a.txt");
		tapRow(page(0), "b.txt");
		tapToolbar(page(0).container, IdResources.btm_toolbar, "Share");
		pickItem(0);
		sent = nextStarted();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
		// Both selected files go in one ACTION_SEND_MULTIPLE as a list of two streams.
		assertEquals(2, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
	}

	@Test
	public void createShortcutLinksTheFileIntoTheShownFolder() throws Exception {
		longPress(page(0), "a.txt", "Create shortcut");
		paste(1);
		waitFor(() -> names(page(1)).contains("a.txt"));
		// The shortcut is a symbolic link in other whose target is the original's absolute path.
		assertTrue(Files.isSymbolicLink(new File(other, "a.txt").toPath()));
		assertEquals(new File(home, "a.txt").toPath(), Files.readSymbolicLink(new File(other, "a.txt").toPath()));
	}

	@Test
	public void tappingAFileOffersItsAppsAndRemembersTheDefault() throws Exception {
		ComponentName viewer = installApp("com.example.viewer", Intent.ACTION_VIEW, "text/*");
		tapRow(page(0), "a.txt");
		settle();
		((android.widget.CheckBox) ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_checkbox)).setChecked(true);
		pickApp("com.example.viewer");
		Intent opened = nextStarted();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("text/plain", opened.getType());
		assertEquals(viewer, opened.getComponent());

		Dialog chooser = ShadowDialog.getLatestDialog();
		tapRow(page(0), "b.txt");
		settle();
		// The second text file opens straight in the remembered app, so no new dialog appears.
		assertEquals(chooser, ShadowDialog.getLatestDialog());
		assertEquals(viewer, nextStarted().getComponent());

		longPress(page(0), "a.txt", "Open");
		// Open as skips the default; picking row 0 and then this app's own package opens the
		// built-in TextEditor.
		pressButton("Open as");
		pickItem(0);
		pickApp(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(com.valdaza.file.manager.texteditor.TextEditor.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void aNewDefaultAppReplacesTheOldOne() throws Exception {
		installApp("com.example.viewer", Intent.ACTION_VIEW, "text/*");
		ComponentName editor = installApp("com.example.editor", Intent.ACTION_VIEW, "text/*");
		// Opens with the box ticked twice, each time with another app; nextStarted drains the
		// Intent each choice started.
		for (String app : new String[] { "com.example.viewer", "com.example.editor" }) {
			longPress(page(0), "a.txt", "Open");
			((android.widget.CheckBox) ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_checkbox)).setChecked(true);
			pickApp(app);
			nextStarted();
		}
		tapRow(page(0), "b.txt");
		settle();
		// The later default wins when b.txt is tapped.
		assertEquals(editor, nextStarted().getComponent());
	}

	@Test
	public void tappingAScriptRunsItThroughSuAndShowsTheOutput() throws Exception {
		// The script writes its own $0 to stdout and a line to stderr, then exits with 3, so the
		// output dialog must show all three.
		write(new File(home, "run.sh"), "echo hello from $0\necho oops >&2\nexit 3\n");
		page(0).navigateTo(home.getPath());
		waitFor(() -> names(page(0)).contains("run.sh"));
		settle();
		tapRow(page(0), "run.sh");
		settle();
		pressButton("Execute");
		// Waits until the dialog's message reports the exit value.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_message) != null
				&& text(ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_message).getRootView(),
						IdResources.dialog_message).contains("exit value"));
		String output = text(ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_message).getRootView(),
				IdResources.dialog_message);
		assertTrue(output, output.contains("exit value: 3"));
		// $0 expands to the path the script was started with, expected here to be its full path.
		assertTrue(output, output.contains("hello from " + new File(home, "run.sh").getPath()));
		assertTrue(output, output.contains("oops"));

		tapRow(page(0), "run.sh");
		settle();
		pressButton("Execute");
		// Minimize on a second run moves it to a notification.
		pressButton("Minimize");
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> !Shadows.shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void tappingAnApkOffersInstallAndViewsItsContentsAsAFolder() throws Exception {
		// The built resource package is a zip holding AndroidManifest.xml and res, copied in as an
		// apk.
		Files.copy(new File("target/resources.ap_").toPath(), new File(home, "app.apk").toPath());
		page(0).navigateTo(home.getPath());
		waitFor(() -> names(page(0)).contains("app.apk"));
		settle();
		tapRow(page(0), "app.apk");
		settle();
		// Install hands the file to whatever handles ACTION_VIEW with the apk MIME type.
		pressButton("Install");
		Intent install = nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The data is the file Uri of the apk in home.
		assertEquals(Uri.fromFile(new File(home, "app.apk")), install.getData());

		tapRow(page(0), "app.apk");
		settle();
		pressButton("View");
		// View instead browses the apk like an archive, and inZip is set while inside it.
		waitFor(() -> page(0).inZip && names(page(0)).contains("AndroidManifest.xml"));
		assertTrue(names(page(0)).contains("res"));
	}
}
