package com.valdaza.file.manager.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.dialog.ThemedDialog.ListItem;
import com.valdaza.file.manager.thumbnail.MimeTypes;
import com.jrummyapps.resources.AppResources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a dialog of all applications to share a file(s) with.
 *
 */
public class ShareDialog {

	private Context context;

	private File[] files;

	private boolean multiple;

	public ShareDialog(Context context, File... files) {
		this.context = context;
		this.files = files;
		// More than one file switches to multi-share. With exactly one, files[0] supplies the
		// title and MIME type, so at least one file is expected.
		multiple = files.length > 1;
	}

	public void show() {
		buildDialog().show();
	}

	public ThemedDialog buildDialog() {
		final List<ListItem> targets = queryShareTargets();
		String emptyMessage = null;
		if (targets.isEmpty()) {
			emptyMessage = context.getString(AppResources.StringResources.dm_no_activity_for_file);
		}

		String title;
		if (multiple) {
			title = context.getString(AppResources.StringResources.tb_share);
		} else {
			title = files[0].getName();
		}

		return new ThemedDialog.Builder(context)
		.setIcon(AppResources.DrawableResources.tb_send)
		.setTitle(title)
		.setMessage(emptyMessage)
		.setItems(targets, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The tag holds {Intent, package, class} as built in queryShareTargets. Every
				// item's tag refers to the same Intent instance, so setClassName and the extras
				// here modify that shared object.
				Object[] data = (Object[])targets.get(which).tag;
				boolean launched;
				try {
					Intent intent = (Intent)data[0];
					intent.setClassName((String)data[1], (String)data[2]);

					if (multiple) {
						intent.putExtra(Intent.EXTRA_TEXT, context.getString(AppResources.StringResources.dm_attached_mutli, Build.MODEL.toLowerCase(), context.getString(AppResources.StringResources.app_name)));
						ArrayList<Uri> streams = new ArrayList<Uri>();
						for (File file : files) {
							// Directories are left out of the multi-file stream list, so a
							// selection made only of directories sends an empty list.
							if (file.isDirectory()) {
								continue;
							}
							streams.add(Uri.fromFile(file));
						}
						intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
					} else {
						File file = files[0];
						intent.putExtra(Intent.EXTRA_SUBJECT, file.getName());
						intent.putExtra(Intent.EXTRA_TEXT, context.getString(AppResources.StringResources.dm_attached, file.getName(),
								context.getString(AppResources.StringResources.app_name), Build.MODEL.toLowerCase()));
						intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
					}
					
					context.startActivity(intent);
					launched = true;
				} catch (Exception e) {
					Log.e("ShareFile", "Failed to start activity", e);
					launched = false;
				}
				// The dialog closes only when the activity started. On any exception it stays open
				// and a toast is shown.
				if (launched) {
					dialog.dismiss();
				} else {
					Toast.makeText(context,
							context.getString(AppResources.StringResources.tst_failed_load_activity),
							Toast.LENGTH_LONG).show();
				}
			}
		})
		.setPositiveButton(context.getString(AppResources.StringResources.db_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.create();
	}
	
	public List<ListItem> queryShareTargets() {
		String mimeType;
		String action;
		
		List<ListItem> targets = new ArrayList<ListItem>();

		if (multiple) {
			mimeType = "*/*";
			action = Intent.ACTION_SEND_MULTIPLE;
		} else {
			mimeType = MimeTypes.getMimeType(files[0].getName());
			action = Intent.ACTION_SEND;
		}
		
		if (mimeType == null) {
			mimeType = "*/*";
		} else {
			mimeType = mimeType.substring(0, mimeType.indexOf("/") + 1) + "*";
		}

		Log.i("ShareFile", "mimetype: " + mimeType);
		Log.i("ShareFile", "action: " + action);
		
		Intent intent = new Intent(action);
		intent.setType(mimeType);

		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);

		for (ResolveInfo info : apps) {
			String name = info.loadLabel(pm).toString();
			Drawable icon = info.loadIcon(pm);
			String pkg = info.activityInfo.packageName;
			String cls = info.activityInfo.name;
			ListItem item = new ListItem(icon, name);
			// The tag keeps the query intent so the click handler can reuse it with this
			// activity's package and class.
			item.tag = new Object[] { intent, pkg, cls };
			targets.add(item);
			Log.i("ShareFile", "App added: " + cls + " (" + pkg + ")");
		}
		
		return targets;
	}
}
