/*
 * Drives the file manager's main activity under Robolectric the way a user would, by tapping
 * toolbars, menus, dialogs, rows and the back key. Before each test, a temporary home folder gets
 * a subfolder and two small files, a second folder is made, and the two pages' home preferences
 * point at them. Each test then launches through start and asserts on page state (current path,
 * listed names, view mode, selection), on toasts and on stored bookmarks. start must run before
 * any page or controller access, because it sets controller and waits until page 0 has listed
 * files. Preferences a test needs are committed before start so the activity reads them on
 * creation.
 */
package com.valdaza.file.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.valdaza.file.manager.Screen.*;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jrummyapps.resources.AppResources.IdResources;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileListView;
import com.valdaza.file.manager.bookmarks.BookmarkStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs, driven the way a person uses them. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * A fresh folder tree for every test, removed afterwards, so files one test makes or deletes
	 * never reach another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File home;
	private File other;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		// home holds alpha/inner, beta.txt with 5 bytes and gamma.sh with 10 bytes; those sizes
		// decide the size-sort orders expected below.
		home = tmp.newFolder("home");
		new File(home, "alpha/inner").mkdirs();
		write(new File(home, "beta.txt"), "12345");
		write(new File(home, "gamma.sh"), "echo hello");
		other = tmp.newFolder("other");
		// commit rather than apply, so the values are written before the activity is built and
		// reads them.
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// The first test shows page 0 opening at home and page 1 at other under these two keys.
		prefs.edit().putString("fb_home_directory_p1", home.getPath())
				.putString("fb_home_directory_p2", other.getPath()).commit();
	}




	/**
	 * Kept so a test can later take the same activity through pause, stop, restart, start and
	 * resume.
	 */
	private ActivityController<FileManagerActivity> controller;

	/**
	 * setClass lets any action intent reach FileManagerActivity, and setup runs create, start and
	 * resume. The wait covers a listing that is not yet filled when setup returns, so tests can
	 * read page 0 right away.
	 */
	private FileManagerActivity start(Intent intent) throws Exception {
		intent.setClass(RuntimeEnvironment.getApplication(), FileManagerActivity.class);
		controller = Robolectric.buildActivity(FileManagerActivity.class, intent).setup();
		waitFor(() -> page(0) != null && page(0).currentPath != null && !page(0).files.isEmpty());
		settle();
		return controller.get();
	}

	/**
	 * A plain launch with no browse path, so page 0 opens at its home preference.
	 */
	private FileManagerActivity start() throws Exception {
		return start(new Intent(Intent.ACTION_MAIN));
	}











	@Test
	public void twoPagesOpenAtTheirHomesAndTheToolbarActsOnTheShownPage() throws Exception {
		FileManagerActivity activity = start();
		// Page 1 lists on its own, so it gets a separate wait before anything is read from it.
		waitFor(() -> page(1) != null && other.getPath().equals(page(1).currentPath));
		assertEquals(home.getPath(), page(0).currentPath);
		// The ".." row leads, then folders, then files by name.
		assertEquals("[.., alpha, beta.txt, gamma.sh]", names(page(0)).toString());

		// With page 1 shown, Up moves only page 1 to the temporary root, which is other's parent,
		// while page 0 stays at home.
		activity.viewPager.setCurrentItem(1);
		settle();
		assertEquals(1, activity.getCurrentPosition());
		tapActivityToolbar(activity, "Up");
		showFolder(page(1), tmp.getRoot().getPath());
		assertEquals(home.getPath(), page(0).currentPath);
	}

	@Test
	public void browseToIntentOpensPageZeroAtTheFolder() throws Exception {
		File alpha = new File(home, "alpha");
		// The browse path in this intent takes the place of page 0's home preference.
		start(new Intent("com.example.root.browser.action.BROWSE_TO").putExtra("browse_to_path", alpha.getPath()));
		assertEquals(alpha.getPath(), page(0).currentPath);
		assertEquals("[.., inner]", names(page(0)).toString());
	}

	@Test
	public void tapsBreadcrumbsHistoryRefreshAndHomeNavigate() throws Exception {
		// This key differs from the per-page keys; the final Home tap lands in other rather than
		// page 0's home, showing Home uses this one.
		prefs.edit().putString("fb_home_directory", other.getPath()).commit();
		FileManagerActivity activity = start();
		FileListView page = page(0);
		File alpha = new File(home, "alpha");
		tapRow(page, "alpha");
		showFolder(page, alpha.getPath());
		tapRow(page, "inner");
		showFolder(page, new File(alpha, "inner").getPath());
		// The ".." row opens the parent, so the page is back in alpha.
		tapRow(page, "..");
		showFolder(page, alpha.getPath());

		// Finds the breadcrumb labelled home among the navigation bar's children; if none matched,
		// homeCrumb stays null and the click throws.
		ViewGroup crumbs = (ViewGroup) page.container.findViewById(IdResources.navigation_bar);
		View homeCrumb = null;
		for (int i = 0; i < crumbs.getChildCount(); i++) {
			TextView name = (TextView) crumbs.getChildAt(i).findViewById(IdResources.folder_name);
			if (name.getText().toString().equals("home")) {
				homeCrumb = crumbs.getChildAt(i);
			}
		}
		homeCrumb.performClick();
		showFolder(page, home.getPath());

		// Back returns to alpha, the folder shown before the breadcrumb jump, and Forward then
		// goes to home again.
		tapActivityToolbar(activity, "Back");
		showFolder(page, alpha.getPath());
		tapActivityToolbar(activity, "Forward");
		showFolder(page, home.getPath());

		// A file written after the listing shows up only once Refresh lists the folder again.
		write(new File(home, "new.txt"), "");
		tapActivityToolbar(activity, "Refresh");
		waitFor(() -> names(page).contains("new.txt"));

		tapActivityToolbar(activity, "Home");
		showFolder(page, other.getPath());
	}

	@Test
	public void backGoesUpThenWarnsAtTheTopThenExits() throws Exception {
		// At "/" there is no parent, so the first back press cannot go up.
		FileManagerActivity activity = start(new Intent("com.example.root.browser.action.BROWSE_TO")
				.putExtra("browse_to_path", "/"));
		FileListView page = page(0);
		activity.onBackPressed();
		settle();
		assertEquals("/", page.currentPath);
		// The first press at the top only warns and keeps the activity open; the second finishes
		// it.
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void neverExitKeepsBackAtTheTopAndTheToolbarsExitStillCloses() throws Exception {
		// With never_exit, two presses at the top still leave the activity open, but the toolbar's
		// Exit closes it anyway.
		prefs.edit().putString("fb_on_back_pressed_behavior", "never_exit").commit();
		FileManagerActivity activity = start(new Intent("com.example.root.browser.action.BROWSE_TO")
				.putExtra("browse_to_path", "/"));
		activity.onBackPressed();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		tapActivityToolbar(activity, "Exit");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pageToolbarFollowsThePreferredPositionAndActsOnItsPage() throws Exception {
		// toolbar_btm shows the bottom toolbar and hides the top one, and Up there acts on its own
		// page.
		prefs.edit().putString("fb_toolbar_view", "toolbar_btm").commit();
		start();
		FileListView page = page(0);
		assertEquals(View.VISIBLE, page.container.findViewById(IdResources.hsv_btm_toolbar).getVisibility());
		assertEquals(View.GONE, page.container.findViewById(IdResources.hsv_top_toolbar).getVisibility());
		tapToolbar(page.container, IdResources.btm_toolbar, "Up");
		showFolder(page, tmp.getRoot().getPath());
	}

	@Test
	public void viewAndSortMenusChangeTheList() throws Exception {
		FileManagerActivity activity = start();
		FileListView page = page(0);
		tapActivityToolbar(activity, "View");
		tapMenu("Grid");
		assertEquals(FileListView.ViewMode.SIMPLE_GRIDVIEW, page.viewMode);
		assertEquals(View.VISIBLE, page.container.findViewById(IdResources.gridview).getVisibility());
		assertEquals(View.GONE, page.container.findViewById(IdResources.listview).getVisibility());

		tapActivityToolbar(activity, "Sort");
		// Largest first puts gamma.sh (10 bytes) before beta.txt (5 bytes); alpha stays right
		// after ".." because folders still come first.
		tapMenu("Size, largest first");
		assertEquals("[.., alpha, gamma.sh, beta.txt]", names(page).toString());
		tapActivityToolbar(activity, "Sort");
		// Z to A gives gamma.sh before beta.txt, the same order as the size sort, with alpha still
		// first among the entries.
		tapMenu("Name, Z to A");
		assertEquals("[.., alpha, gamma.sh, beta.txt]", names(page).toString());
		tapActivityToolbar(activity, "Sort");
		// Turning folders first off leaves the sort popup open and mixes alpha in by name, Z to A,
		// so it drops to the end.
		tapMenu("Folders first");
		assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertFalse(page.listFoldersFirst);
		assertEquals("[.., gamma.sh, beta.txt, alpha]", names(page).toString());
	}

	@Test
	public void jumpToListsExistingLocationsAndOpensOne() throws Exception {
		FileManagerActivity activity = start();
		tapActivityToolbar(activity, "Jump to");
		// Only places that exist here are offered, so there is no SD card entry, and Bookmarks
		// always comes last.
		List<String> titles = menuTitles();
		assertTrue(titles.contains("Root"));
		assertFalse(titles.contains("SD card"));
		assertEquals("Bookmarks", titles.get(titles.size() - 1));
		tapMenu("Root");
		showFolder(page(0), "/");
	}

	@Test
	public void newMenuCreatesAFileAndAFolderThatAppearInTheList() throws Exception {
		FileManagerActivity activity = start();
		FileListView page = page(0);
		tapActivityToolbar(activity, "New");
		tapMenu("New folder");
		// OK with an empty name shows a toast and leaves the dialog up, so a name can be typed and
		// OK pressed again.
		pressButton("OK");
		assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
		((EditText) ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_edittext)).setText("made");
		pressButton("OK");
		settle();
		assertTrue(new File(home, "made").isDirectory());
		assertTrue(names(page).contains("made"));

		tapActivityToolbar(activity, "New");
		tapMenu("New file");
		((EditText) ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_edittext)).setText("made.txt");
		pressButton("OK");
		settle();
		assertTrue(new File(home, "made.txt").isFile());
		assertTrue(names(page).contains("made.txt"));
	}

	@Test
	public void filterNarrowsTheListIgnoringCaseInTheChosenOrderAndItsCancelRestoresIt() throws Exception {
		FileManagerActivity activity = start();
		FileListView page = page(0);
		tapActivityToolbar(activity, "Filter");
		assertEquals(View.VISIBLE, page.filterBar.getVisibility());
		// Matching ignores case, so "TA" finds beta.txt but not alpha or gamma.sh, and the ".."
		// row is dropped while filtering.
		page.filterEdit.setText("TA");
		settle();
		assertEquals("[beta.txt]", names(page).toString());
		page.container.findViewById(IdResources.cancel_filter).performClick();
		settle();
		// Cancel brings back the full list, ".." included.
		assertEquals("[.., alpha, beta.txt, gamma.sh]", names(page).toString());

		tapActivityToolbar(activity, "Sort");
		tapMenu("Size, largest first");
		tapActivityToolbar(activity, "Filter");
		// "A" matches all three entries, which keep the size order chosen just before filtering.
		page.filterEdit.setText("A");
		settle();
		assertEquals("[alpha, gamma.sh, beta.txt]", names(page).toString());
		page.container.findViewById(IdResources.cancel_filter).performClick();
		settle();
		assertEquals("[.., alpha, gamma.sh, beta.txt]", names(page).toString());
	}

	@Test
	public void filterAndItsCancelSeeFilesMadeAndDeletedSinceTheListing() throws Exception {
		FileManagerActivity activity = start();
		FileListView page = page(0);
		tapActivityToolbar(activity, "New");
		tapMenu("New file");
		((EditText) ShadowDialog.getLatestDialog().findViewById(IdResources.dialog_edittext)).setText("made.txt");
		pressButton("OK");
		settle();
		// made.txt now exists and beta.txt is being deleted, neither of which was in the first
		// listing.
		FileActionsTest.longPress(page, "beta.txt", "Delete");
		pressButton("Yes");
		waitFor(() -> !names(page).contains("beta.txt"));
		tapActivityToolbar(activity, "Filter");
		// ".T" matches only made.txt, because gamma.sh has ".s" and beta.txt is gone.
		page.filterEdit.setText(".T");
		settle();
		assertEquals("[made.txt]", names(page).toString());
		page.container.findViewById(IdResources.cancel_filter).performClick();
		settle();
		// Cancel shows the folder as it is now, not the listing taken at start.
		assertEquals("[.., alpha, gamma.sh, made.txt]", names(page).toString());
	}

	@Test
	public void bookmarksDialogOpensRemovesAndAddsBookmarks() throws Exception {
		// Bookmarks are stored before start so the dialog lists both of them.
		BookmarkStore store = new BookmarkStore(RuntimeEnvironment.getApplication());
		store.add("alpha", new File(home, "alpha").getPath());
		store.add("other", other.getPath());
		FileManagerActivity activity = start();
		FileListView page = page(0);

		tapActivityToolbar(activity, "Bookmarks");
		settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(IdResources.listview);
		assertEquals(2, list.getAdapter().getCount());
		// Tapping the first row opens alpha on the page and closes the dialog.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		showFolder(page, new File(home, "alpha").getPath());
		assertFalse(dialog.isShowing());

		tapActivityToolbar(activity, "Bookmarks");
		settle();
		dialog = ShadowDialog.getLatestDialog();
		list = (ListView) dialog.findViewById(IdResources.listview);
		View row = list.getAdapter().getView(1, null, list);
		// The long-click listener is called directly for row 1, and Delete removes that bookmark
		// from both the store and the open list.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
		pressButton("Delete");
		settle();
		assertEquals(1, new BookmarkStore(RuntimeEnvironment.getApplication()).getAll().size());
		assertEquals(1, list.getAdapter().getCount());

		// Adding and confirming with Select brings the store and the shown list back to two
		// entries.
		dialog.findViewById(IdResources.add_bookmark).performClick();
		settle();
		pressButton("Select");
		settle();
		assertEquals(2, new BookmarkStore(RuntimeEnvironment.getApplication()).getAll().size());
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void selectionModeTogglesItemsAndShowsThePasteBar() throws Exception {
		FileManagerActivity activity = start();
		FileListView page = page(0);
		tapActivityToolbar(activity, "Select");
		settle();
		assertTrue(page.selectionMode);
		tapRow(page, "beta.txt");
		tapRow(page, "gamma.sh");
		// Tapping gamma.sh twice deselects it, so only beta.txt stays selected.
		tapRow(page, "gamma.sh");
		assertEquals(1, page.getSelectedFiles().size());
		tapToolbar(page.container, IdResources.btm_toolbar, "Select all");
		// Select all gives three, which is alpha and the two files; the ".." row is never
		// selected.
		assertEquals(3, page.getSelectedFiles().size());
		tapToolbar(page.container, IdResources.btm_toolbar, "Unselect all");
		assertEquals(0, page.getSelectedFiles().size());
		tapRow(page, "beta.txt");
		// Copy ends selection mode and opens the activity's paste bar, and its negative button
		// hides the bar again.
		tapToolbar(page.container, IdResources.btm_toolbar, "Copy");
		assertFalse(page.selectionMode);
		// the activity's own paste bar, below the pager whose pages have one each
		ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		View bar = screen.getChildAt(screen.getChildCount() - 1);
		assertEquals(IdResources.btns, bar.getId());
		assertEquals(View.VISIBLE, bar.getVisibility());
		bar.findViewById(IdResources.negative_button).performClick();
		settle();
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void storageBarShowsTheShareOfTheMountThatHoldsTheFolder() throws Exception {
		prefs.edit().putBoolean("fb_show_storage_bar", true).commit();
		// Stats are registered for the mount that holds home's real path, so the bar has sizes to
		// show and labels itself with that mount.
		String mount = com.valdaza.apps.root.MountPoints.getMountInfo(home.getCanonicalPath()).path;
		org.robolectric.shadows.ShadowStatFs.registerStats(mount, 1000, 400, 400);
		start();
		FileListView page = page(0);
		waitFor(() -> page.container.findViewById(IdResources.linear_colorbar).getVisibility() == View.VISIBLE);
		assertTrue(text(page.container, IdResources.usedStorageText).endsWith(" used"));
		assertTrue(text(page.container, IdResources.freeStorageText).endsWith(" free"));
		assertEquals(mount, text(page.container, IdResources.storageChartLabel));
	}


	@Test
	public void rowsShowNameSizeDateAndTheFilesIcon() throws Exception {
		// A real 20x20 PNG lets the row's thumbnail loader decode an image whose width can be
		// checked.
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
		java.io.FileOutputStream out = new java.io.FileOutputStream(new File(home, "picture.png"));
		bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		start();
		FileListView page = page(0);
		ListView list = (ListView) page.container.findViewById(IdResources.listview);
		View parentRow = page.adapter.getView(0, null, list);
		assertEquals("..", text(parentRow, IdResources.file_name));
		assertEquals("Parent folder", text(parentRow, IdResources.file_info));

		int position = names(page).indexOf("beta.txt");
		View row = page.adapter.getView(position, null, list);
		assertEquals("beta.txt", text(row, IdResources.file_name));
		// beta.txt's row shows its 5-byte size first, a date and the text-file icon resource.
		assertTrue(text(row, IdResources.file_info).startsWith("5 B "));
		assertFalse(text(row, IdResources.file_date).isEmpty());
		android.graphics.drawable.Drawable icon = ((android.widget.ImageView) row.findViewById(IdResources.file_icon)).getDrawable();
		assertEquals(com.jrummyapps.resources.AppResources.DrawableResources.fb_txt,
				Shadows.shadowOf(icon).getCreatedFromResId());

		final FileItem picture = page.files.get(names(page).indexOf("picture.png"));
		// Binding the picture's row starts its thumbnail load; a width of 20 shows the stored
		// image was decoded.
		page.adapter.getView(page.files.indexOf(picture), null, list);
		waitFor(() -> picture.getThumbnail() != null);
		assertEquals(20, ((android.graphics.drawable.BitmapDrawable) picture.getThumbnail()).getBitmap().getWidth());

		// A row recycled for another file before its icon loaded keeps the other file's icon.
		FileItem beta = page.files.get(position);
		// Once beta's icon is loaded, the picture's thumbnail is cleared so that binding its row
		// starts a new load. That view is rebound to beta before the load ends, and afterwards it
		// must still show beta's drawable.
		waitFor(() -> beta.getThumbnail() != null);
		picture.setThumbnail(null);
		View recycled = page.adapter.getView(page.files.indexOf(picture), null, list);
		page.adapter.getView(position, recycled, list);
		waitFor(() -> picture.getThumbnail() != null);
		settle();
		assertSame(beta.getThumbnail(), ((android.widget.ImageView) recycled.findViewById(IdResources.file_icon)).getDrawable());
	}

	@Test
	public void preferencesChangedElsewhereApplyWhenTheScreenReturns() throws Exception {
		// A dot file is listed while hidden files are shown, which the preferences set below then
		// turn off.
		write(new File(home, ".hidden"), "");
		start();
		FileListView page = page(0);
		assertTrue(names(page).contains(".hidden"));
		prefs.edit().putBoolean("fb_show_hidden_files", false).putString("fb_list_view", "simple_listview").commit();
		// These flags mark the stored settings as changed, so the restart below reapplies them.
		RootBrowserPrefs.prefsChanged = true;
		RootBrowserPrefs.viewPrefsChanged = true;
		// A full background-and-return cycle re-lists without the hidden file, switches to the
		// simple list view and clears the flag.
		controller.pause().stop().restart().start().resume();
		waitFor(() -> !names(page).contains(".hidden"));
		settle();
		assertEquals("[.., alpha, beta.txt, gamma.sh]", names(page).toString());
		assertEquals(FileListView.ViewMode.SIMPLE_LISTVIEW, page.viewMode);
		assertFalse(RootBrowserPrefs.prefsChanged);
	}

	@Test
	public void backAtTheTopExitsAtOnceWhenSetToExitOnTheFirstAttempt() throws Exception {
		// With exit_on_first_attempt, a single back press at "/" finishes the activity with no
		// warning.
		prefs.edit().putString("fb_on_back_pressed_behavior", "exit_on_first_attempt").commit();
		FileManagerActivity activity = start(new Intent("com.example.root.browser.action.BROWSE_TO")
				.putExtra("browse_to_path", "/"));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
