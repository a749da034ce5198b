/*
 * Lets the user open a file with another app by launching an app saved for the file's extension,
 * listing the apps that handle the file's MIME type, or forcing a type through an "open as" menu.
 * open tries launchSavedApp first and falls back to showOpenWithDialog, which guesses the MIME
 * type from the name and calls showAppChooser. The chooser and the "open as" dialog link to each
 * other through their buttons. Choices made with the chooser's default checkbox are stored per
 * extension in ActivityDatabase, which launchSavedApp reads back.
 */
package com.valdaza.file.manager.actions.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.dialog.ThemedDialog.ListItem;
import com.valdaza.file.manager.FileManagerActivity;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileListView;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.valdaza.file.manager.thumbnail.MimeTypes;
import com.jrummyapps.resources.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileOpener {
	
	private Context context;
	private int theme;
	private Resources resources;
	
	public FileOpener(Context context) {
		this.context = context;
		resources = context.getResources();
		theme = ThemedDialog.defaultTheme;
	}
	
	/**
	 * Builds a fixed seven-entry type picker; the click handler relies on this order, since
	 * positions 5 and 6 are handled by index rather than by tag.
	 */
	public Dialog showOpenAsDialog(final FileItem fileItem) {
		
		final List<ListItem> items = new ArrayList<ListItem>();
		ListItem item;
		
		item = new ListItem();
		item.title = context.getString(R.string.text_file);
		item.icon = resources.getDrawable(R.drawable.fb_txt);
		item.tag = "text/*";
		items.add(item);
		
		item = new ListItem();
		item.title = context.getString(R.string.image_file);
		item.icon = resources.getDrawable(R.drawable.fb_image);
		item.tag = "image/*";
		items.add(item);
		
		item = new ListItem();
		item.title = context.getString(R.string.music_file);
		item.icon = resources.getDrawable(R.drawable.fb_audio);
		item.tag = "audio/*";
		items.add(item);

		item = new ListItem();
		item.title = context.getString(R.string.video_file);
		item.icon = resources.getDrawable(R.drawable.fb_video);
		item.tag = "video/*";
		items.add(item);
		
		item = new ListItem();
		item.title = context.getString(R.string.zip_file);
		item.icon = resources.getDrawable(R.drawable.fb_zip);
		item.tag = "application/*";
		items.add(item);
		
		item = new ListItem();
		item.title = context.getString(R.string.apk_file);
		item.icon = resources.getDrawable(R.drawable.sym_def_app_icon);
		item.tag = "application/*";
		items.add(item);
		
		item = new ListItem();
		item.title = context.getString(R.string.script_file);
		item.icon = resources.getDrawable(R.drawable.fb_script);
		item.tag = "application/*";
		items.add(item);
		
		return new ThemedDialog.Builder(context, theme)
		.setIcon(fileItem.getIcon())
		.setTitle(R.string.tb_open_as)
		.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Position 5, the app entry, prefers the install dialog of the list view on the
				// activity's current page; if there is no activity instance or no list view, it
				// falls back to a plain view intent with the Android package MIME type.
				if (which == 5) {
					FileManagerActivity fma = FileManagerActivity.getInstance();
					if (fma != null) {
						final FileListView manager = fma.getFragment(fma.getCurrentPosition());
						if (manager != null) {
							new ApkHandler(manager, fileItem).showInstallDialog();
							return;
						}
					}
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setDataAndType(Uri.fromFile(fileItem.getFile()), "application/vnd.android.package-archive");
					context.startActivity(i);
				} else if (which == 6) {
					new ScriptExecutor(context, fileItem).showExecuteDialog();
				} else {
					String type = (String) items.get(which).tag;
					showAppChooser(fileItem, type).show();
				}
			}
		})
		.setPositiveButton(R.string.db_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.create();
	}
	
	/**
	 * Shared between the checkbox listener and the item click handler of the chooser; it is reset
	 * each time a chooser is built, so all chooser dialogs from the same FileOpener share one
	 * value.
	 */
	private boolean setDefault;
	public Dialog showAppChooser(final FileItem fileItem, String mimeType) {
		final List<ListItem> apps = new ArrayList<ListItem>();
		setDefault = false;
		String message = null;
		String checkMessage = null;
		
		// A null type leaves the item list empty and the checkbox text null, so the dialog shows
		// only the message and its buttons.
		if (mimeType != null) {
			checkMessage = context.getString(R.string.cb_set_default_app);
			ListItem item;
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(fileItem.getPath())), mimeType);
			
			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 0);

			String label;
			Drawable icon;
			
			for (ResolveInfo r : resolves) {
				
				label = r.loadLabel(pm).toString();
				icon = r.loadIcon(pm);
				item = new ListItem(icon, label);
				// Every item holds the same intent object plus its own package and activity names;
				// the class name is set on that shared intent only when an item is clicked.
				item.tag = new Object[] {intent, r.activityInfo.packageName, r.activityInfo.name};
				
				apps.add(item);
			}
		} else {
			// no MIME type is known for this file
			message = context.getString(R.string.dm_no_activity_for_file);
		}
		
		return new ThemedDialog.Builder(context, theme)
		.setIcon(fileItem.getIcon())
		.setTitle(fileItem.getName())
		.setMessage(message)
		.setItems(apps, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Object[] intentData = (Object[]) apps.get(which).tag;
				Intent intent = (Intent) intentData[0];
				String pack = (String) intentData[1];
				String activity = (String) intentData[2];
				
				boolean openAttempted = true;
				try {
					intent.setClassName(pack, activity);
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Log.e("FileActions", "Failed to start Context", e);
					openAttempted = false;
				}
				
				// The choice is saved for the file's extension whenever the box is checked, even
				// if starting the activity just failed.
				if (setDefault) {
					ActivityDatabase db = new ActivityDatabase(context);
					db.open(false);
					db.insertActivity(FileUtils.getExtension(fileItem.getName()), pack, activity);
					db.close();
				}
				
				// On failure the chooser stays open with a toast, so the user can pick another
				// app.
				if (openAttempted) {
					dialog.dismiss();
				} else {
					Toast.makeText(context, context.getString(R.string.tst_failed_load_activity), Toast.LENGTH_LONG).show();
				}
			}
		})
		.setCheckBox(checkMessage, false, new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setDefault = isChecked;
			}
		})
		.setNegativeButton(R.string.db_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.setPositiveButton(R.string.tb_open_as, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showOpenAsDialog(fileItem).show();
			}
		})
		.create();
	}
	
	public Dialog showOpenWithDialog(FileItem fileItem) {
		// The type comes from the file name only; when none is found the chooser shows its no-app
		// message instead of a list.
		String type = MimeTypes.getMimeType(fileItem.getName());
		return showAppChooser(fileItem, type);
	}
	
	public void open(FileItem fileItem) {
		if (!launchSavedApp(fileItem)) {
			showOpenWithDialog(fileItem).show();
		}
	}
	
	/**
	 * Returns true only when a saved row exists and startActivity returned without throwing; a
	 * missing row or any exception gives false, and open then shows the chooser.
	 */
	public boolean launchSavedApp(FileItem fileItem) {
		boolean launched = true;
		ActivityDatabase db = null;
		Cursor curSaved = null;
		try {
			db = new ActivityDatabase(context);
			db.open(false);
			curSaved = db.queryByExtension(fileItem.getExtension());
			// Only the first matching row is used; columns 1 and 2 are read as package and
			// activity name.
			if (curSaved != null && curSaved.getCount() > 0) {
				curSaved.moveToFirst();
				String savedPackage = curSaved.getString(1);
				String savedActivity = curSaved.getString(2);
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				// The saved activity is targeted by class name, with the MIME type guessed again
				// from the file name.
				intent.setDataAndType(Uri.fromFile(new File(fileItem.getPath())), MimeTypes.getMimeType(fileItem.getName()));
				intent.setClassName(savedPackage, savedActivity);
				context.startActivity(intent);
			} else {
				launched = false;
			}
		} catch (SQLException e) {
			launched = false;
			Log.e("FileActions", "Failed to fetch " + fileItem.getExtension() + " from database", e);
		} catch (ActivityNotFoundException e) {
			launched = false;
			Log.e("FileActions", "Context for " + fileItem.getExtension() + " was not found", e);
		} catch (Exception e) {
			launched = false;
			Log.e("FileActions", "Failed launching saved Context for " + fileItem.getExtension(), e);
		}
		// The cursor and the database are closed after a failure too; a failure while closing
		// keeps the launch result
		try {
			if (curSaved != null)
				curSaved.close();
			db.close();
		} catch (SQLException e) {
			Log.e("FileActions", "Failed to fetch " + fileItem.getExtension() + " from database", e);
		} catch (ActivityNotFoundException e) {
			Log.e("FileActions", "Context for " + fileItem.getExtension() + " was not found", e);
		} catch (Exception e) {
			Log.e("FileActions", "Failed launching saved Context for " + fileItem.getExtension(), e);
		}
		return launched;
	}
	
}
