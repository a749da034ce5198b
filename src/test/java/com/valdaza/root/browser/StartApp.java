/*
 * Chooses a launcher intent or a browse-to intent from the start.folder property and runs
 * RootBrowserPro until it is visible. It polls listed() for both pages before printing and
 * drawing. The wait never fails: on timeout each page is printed as it stands, or as not created.
 */
package com.valdaza.root.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;

import com.valdaza.file.manager.FileManagerActivity;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: starts the app in Robolectric, which stands for the phone, prints
 * each page's folder and entries and saves a screenshot. Run by name only:
 * mvn test -Dtest=StartApp [-Dstart.folder=/some/folder] [-Dstart.screenshot=file.png]
 * [-Dstart.downloads=http://127.0.0.1:PORT/]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		String folder = System.getProperty("start.folder");
		Intent intent;
		if (folder == null) {
			intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		} else {
			// getAbsolutePath resolves a relative start.folder against the JVM's working
			// directory, so the app is handed a full path.
			intent = new Intent("com.example.root.browser.action.BROWSE_TO")
					.putExtra("browse_to_path", new File(folder).getAbsolutePath());
		}
		intent.setClass(RuntimeEnvironment.getApplication(), RootBrowserPro.class);
		String downloads = System.getProperty("start.downloads");
		// Stored before setup() so the activity sees the URL from its first start.
		if (downloads != null) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putString("fb_utils_download_url", downloads).commit();
		}
		// visible() attaches the window so the decor view is laid out with a real size; a zero
		// width would make Bitmap.createBitmap below throw.
		RootBrowserPro activity = Robolectric.buildActivity(RootBrowserPro.class, intent).setup().visible().get();
		// Waits (at most 20 s) until both pages show their own folder's listing: a page's
		// currentPath changes before its listing thread posts the entries.
		for (int i = 0; i < 400 && !(listed(0) && listed(1)); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// Ten more rounds, about 0.5 s, let work posted after the listings arrive settle before
		// printing and drawing.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		for (int page = 0; page < 2; page++) {
			FileListView list = FileManagerActivity.fileLists.get(page);
			System.out.println("page " + page + ": " + (list == null ? "(not created)" : list.currentPath));
			if (list != null) {
				for (FileItem item : list.files) {
					System.out.println("  " + item.getName() + (item.isDirectory() ? "/" : ""));
				}
			}
		}
		View decor = activity.getWindow().getDecorView();
		// NATIVE graphics mode makes draw produce real pixels, and the config qualifiers fix the
		// window at 400 by 700 dp.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File screenshot = new File(System.getProperty("start.screenshot", "target/start.png")).getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(screenshot);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + screenshot);
	}

	/**
	 * A page counts as listed only when every entry belongs to its currentPath: the '..' row must
	 * point at the parent folder and every other entry's file must sit directly in the folder.
	 * With currentPath /a/b, entries .. at /a and /a/b/x pass, while a leftover /a/c/y from the
	 * previous folder fails.
	 */
	private static boolean listed(int page) {
		FileListView list = FileManagerActivity.fileLists == null ? null : FileManagerActivity.fileLists.get(page);
		if (list == null || list.currentPath == null || list.files.isEmpty()) {
			return false;
		}
		String parent = new File(list.currentPath).getParent();
		for (FileItem item : list.files) {
			boolean shown = item.getName().equals("..") ? item.getPath().equals(parent)
					: list.currentPath.equals(item.getFile().getParent());
			if (!shown) {
				return false;
			}
		}
		return true;
	}
}
