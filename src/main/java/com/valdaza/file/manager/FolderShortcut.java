/*
 * Lets the user pick a folder in a file dialog, then broadcasts a launcher install-shortcut
 * request whose intent opens the app's browser at that folder. The activity shows nothing itself
 * beyond a wallpaper theme and dialog 1. Picking a folder or cancelling removes the dialog and
 * finishes the activity. The shortcut's target class depends on the running package name, and
 * falls back to FileManagerActivity.
 */
package com.valdaza.file.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;

import com.jrummyapps.android.io.AppContext;
import com.valdaza.file.manager.browse.FileDialogFactory;
import com.valdaza.file.manager.thumbnail.ThumbnailUtil;

import java.io.File;

public class FolderShortcut extends Activity {

	@Override
	public void onCreate(Bundle savedState) {
		// The Holo wallpaper theme exists only from Honeycomb on, so older releases use the plain
		// wallpaper theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setTheme(android.R.style.Theme_Holo_Wallpaper_NoTitleBar);
		} else {
			setTheme(android.R.style.Theme_Wallpaper_NoTitleBar);
		}
		super.onCreate(savedState);
		// File items look their icons up through the application; the launcher starts this screen.
		AppContext.setApplication(getApplication());
		showDialog(1);
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			final FileDialogFactory factory = new FileDialogFactory(this);
			factory.setFileSelectedListener(new FileDialogFactory.FileSelectedListener() {
				@Override
				public void onFileSelected(File file) {
					Intent shortcut = new Intent();
					// Each of the two named packages opens its own browser activity, given by
					// class name; any other package opens FileManagerActivity.
					if (getPackageName().equals("com.example.root.browserfree")) {
						shortcut.setClassName(FolderShortcut.this,
								"com.valdaza.apps.root.browser.activities.RootBrowserActivity");
					} else if (getPackageName().equals("com.example.liberty.toolbox")) {
						shortcut.setClassName(FolderShortcut.this,
								"com.valdaza.file.manager.lite.RootBrowserLite");
					} else {
						shortcut.setClass(FolderShortcut.this,
								FileManagerActivity.class);
					}
					// NEW_TASK is needed when the launcher starts the shortcut, and CLEAR_TOP
					// drops any screens above an existing browser.
					shortcut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shortcut.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The BROWSE_TO action together with browse_to_path tells the browser which
					// folder to open.
					shortcut.putExtra("browse_to_path", file.getAbsolutePath());
					shortcut.setAction("com.example.root.browser.action.BROWSE_TO");
					// The shortcut icon extra takes a Bitmap, so the folder icon is cast to
					// BitmapDrawable to get one.
					Bitmap folderIcon = ((BitmapDrawable) ThumbnailUtil
							.getIconForFile(getApplicationContext(), file))
							.getBitmap();
					Intent intent = new Intent();
					intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
					intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, file.getName());
					intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, folderIcon);
					intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
					sendBroadcast(intent);

					// removeDialog drops the cached dialog, so a later showDialog(1) builds a
					// fresh picker.
					removeDialog(id);
					finish();
				}
			});
			// Cancelling the picker closes this see-through screen too.
			factory.setCancelListener(new FileDialogFactory.DialogActionListener() {
				@Override
				public void onDialogAction(DialogInterface dialogInterface, int type) {
					removeDialog(id);
					finish();
				}
			});
			dialog = factory.createDialog(1);
			break;
		}
		return dialog;
	}
}
