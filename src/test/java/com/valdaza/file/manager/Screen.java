/*
 * Static helpers shared by the activity tests for writing files, waiting on the Robolectric main
 * looper, and finding and clicking views by their visible text. waitFor and settle both interleave
 * real sleeps, which let background threads run, with idling the main looper, which runs what
 * those threads post back. The tap helpers search the latest dialog, popup or toolbar for a label
 * and throw an AssertionError when it isn't there, so a missing control fails the test.
 */
package com.valdaza.file.manager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jrummyapps.resources.AppResources.IdResources;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app's screens the way a person does: taps, menus, dialog buttons. */
final class Screen {

	/**
	 * Overwrites the file with the text in the platform default charset.
	 */
	static void write(File file, String text) throws Exception {
		java.io.FileWriter writer = new java.io.FileWriter(file);
		writer.write(text);
		writer.close();
	}

	/**
	 * Each round advances the looper clock by 10 ms and sleeps 10 ms of real time, so a condition
	 * that is never met fails after 1000 rounds, at least 10 seconds of real time. An exception
	 * thrown by the condition propagates at once.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1000; i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/**
	 * An unconditional pause of 15 rounds, about 150 ms real and 150 ms of looper time, for work
	 * with no single condition to wait on.
	 */
	static void settle() throws Exception {
		for (int i = 0; i < 15; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * fileLists is null until FileManagerActivity sets it up; in that case this returns null
	 * instead of throwing.
	 */
	static FileListView page(int position) {
		return FileManagerActivity.fileLists == null ? null : FileManagerActivity.fileLists.get(position);
	}

	static List<String> names(FileListView page) {
		List<String> names = new ArrayList<String>();
		// Reads the page's backing list directly, not the adapter, so the result can differ from
		// what is on screen until the two match.
		for (FileItem item : page.files) {
			names.add(item.getName());
		}
		return names;
	}

	/** Opens the folder and waits until its listing shows. */
	static void showFolder(FileListView page, final String path) throws Exception {
		// Comparing File objects makes "/a/" and "/a" equal; the size check waits until the
		// adapter shows every loaded file.
		waitFor(() -> page.currentPath != null && new File(page.currentPath).equals(new File(path))
				&& page.files.size() == page.adapter.getCount());
		settle();
	}

	/**
	 * Clicks only the first row with this exact name.
	 */
	static void tapRow(FileListView page, String name) {
		ListView list = (ListView) page.container.findViewById(IdResources.listview);
		for (int i = 0; i < page.adapter.getCount(); i++) {
			if (((FileItem) page.adapter.getItem(i)).getName().equals(name)) {
				list.performItemClick(page.adapter.getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError(name + " is not listed");
	}

	/** Taps the toolbar button with this label in the view tree. */
	static void tapToolbar(View root, int toolbarId, String label) {
		ViewGroup toolbar = (ViewGroup) root.findViewById(toolbarId);
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			// Each child is expected to hold a TextView with id name that carries its label.
			View item = toolbar.getChildAt(i);
			if (((TextView) item.findViewById(IdResources.name)).getText().toString().equals(label)) {
				item.performClick();
				return;
			}
		}
		throw new AssertionError("no toolbar button " + label);
	}

	/** Taps the entry with this title in the popup menu shown last. */
	static void tapMenu(String title) {
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The popup's rows sit in the view with id tracks, each titled by its tv_title view.
		ViewGroup tracks = (ViewGroup) popup.getContentView().findViewById(IdResources.tracks);
		for (int i = 0; i < tracks.getChildCount(); i++) {
			View item = tracks.getChildAt(i);
			if (((TextView) item.findViewById(IdResources.tv_title)).getText().toString().equals(title)) {
				item.performClick();
				return;
			}
		}
		throw new AssertionError("no menu entry " + title);
	}

	/**
	 * Returns the titles of every row of the latest popup, in display order; unlike tapMenu, it
	 * doesn't check that the popup is showing.
	 */
	static List<String> menuTitles() {
		List<String> titles = new ArrayList<String>();
		ViewGroup tracks = (ViewGroup) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(IdResources.tracks);
		for (int i = 0; i < tracks.getChildCount(); i++) {
			titles.add(((TextView) tracks.getChildAt(i).findViewById(IdResources.tv_title)).getText().toString());
		}
		return titles;
	}

	/** Presses the button with this label on the dialog shown last. */
	static void pressButton(String label) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Buttons are tried positive, negative, then neutral; hidden buttons are skipped even when
		// their text matches.
		for (int id : new int[] { IdResources.positive_dialog_button, IdResources.negative_dialog_button,
				IdResources.neutral_dialog_button }) {
			TextView button = (TextView) dialog.findViewById(id);
			if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(label)) {
				button.performClick();
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/**
	 * Searches the whole window, so the view with id toolbar is found wherever the activity placed
	 * it.
	 */
	static void tapActivityToolbar(Activity activity, String label) {
		tapToolbar(activity.getWindow().getDecorView(), IdResources.toolbar, label);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
