/*
 * Creates a symbolic link at shortcutFile that points to target, using root file operations on a
 * background thread while a non-cancellable progress dialog is shown. The worker sends message 0
 * with a "symlinked" flag to the handler. On success the handler adds the link to the host list
 * and reports completion by notification or toast. On failure it shows an error dialog. The
 * constructor may rename shortcutFile, so it must run before createShortcut.
 */
package com.valdaza.file.manager.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.dialog.ThemedDialog.Builder;
import com.valdaza.apps.root.RootFileOps;
import com.valdaza.apps.root.RootUtils;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.valdaza.file.manager.browse.FileListView;
import com.jrummyapps.resources.AppResources.DrawableResources;
import com.jrummyapps.resources.AppResources.StringResources;

import java.io.File;
import java.util.Random;

public class ShortcutCreator {
	
	private Context context;
	private FileListView host;
	private File shortcutFile;
	private File target;
	private ThemedDialog progressDialog;
	/**
	 * Set only by the Minimize button. The handler reads it to choose a notification over a toast.
	 */
	private boolean minimized;
	
	public ShortcutCreator(FileListView host, File target, File shortcutFile) {
		this.host = host;
		this.context = host.context;
		this.shortcutFile = shortcutFile;
		this.target = target;
		
		if (this.shortcutFile.exists())
			// Use a unique name if the shortcut file already exists
			this.shortcutFile = FileUtils.createUniqueFile(this.shortcutFile.getAbsolutePath(), "Shortcut");
	}
	
	/**
	 * A Handler built with no arguments binds to the looper of the constructing thread, so this
	 * object must be created on the UI thread for the dialogs and toasts to work.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message message) {
			switch(message.what) {
			case 0:
				progressDialog.dismiss();
				if (message.getData().getBoolean("symlinked")) {
					// Uses shortcutFile, which may hold the unique name chosen in the constructor.
					host.addFile(shortcutFile.getAbsolutePath());
					if (minimized) {
						// The notification id is random in 0 to 999, so successive completions
						// usually get separate notifications.
						AndroidUtils.showNotification(context,
								DrawableResources.fb_notification_icon,
								context.getString(StringResources.fb_n_shortcut_complete),
								context.getString(StringResources.fb_n_shortcut_complete),
								context.getString(StringResources.tst_success_shortcut),
								new Random().nextInt(1000));
					} else {
						Toast.makeText(context, StringResources.tst_success_shortcut, Toast.LENGTH_LONG).show();
					}
				} else {
					// error creating symlink
					new Builder(context)
					.setTitle(StringResources.dt_error)
					.setIcon(DrawableResources.tb_symlink)
					.setMessage(StringResources.dm_shortcut_failed)
					.setPositiveButton(StringResources.db_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
				}
				break;
			}
		}
	};
	
	public void createShortcut() {
		// progressDialog is assigned before the worker starts, so the handler's dismiss never sees
		// null.
		progressDialog = new Builder(context)
		.setTitle(context.getString(StringResources.please_wait))
		.setIndeterminateMessage(context.getString(StringResources.dm_copying))
		.setProgressVisible(true)
		.setIcon(DrawableResources.tb_copy)
		.setCancelable(false)
		.setCanceledOnTouchOutside(false)
		.setNegativeButton(context.getString(StringResources.db_minimize), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				minimized = true;
			}
		}).show();
		
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				// Both paths' filesystems are remounted read-write before the link is created.
				RootUtils.remount(shortcutFile.getAbsolutePath(), "rw");
				RootUtils.remount(target.getAbsolutePath(), "rw");
				boolean symlinked = RootFileOps.createSymlink(target, shortcutFile);
				// What 0 is the only case the handler acts on.
				Message message = handler.obtainMessage(0);
				Bundle data = new Bundle();
				data.putBoolean("symlinked", symlinked);
				message.setData(data);
				message.setTarget(handler);
	 			message.sendToTarget();
			}
		}.start();
	}
}
