/*
 * Moves one file, or a list of files into a target directory, on a background thread while a
 * progress dialog is shown, and reports back through a Handler. start picks moveSingle or
 * moveMultiple depending on which constructor was used, and each worker calls moveFile for every
 * file. moveFile posts message 2 with that file's result to the listener, the multi-file loop
 * posts message 1 after each file to step the bar, and both workers end with message 3, which runs
 * onMoveFinished. The overwrite, cancelled, minimized and notify flags are shared between dialog
 * buttons and the worker thread. Calling showOverwriteConfirm sets overwrite before it calls
 * start.
 */
package com.valdaza.file.manager.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.root.RootFileOps;
import com.valdaza.apps.root.RootUtils;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.jrummyapps.resources.AppResources;

import java.io.File;
import java.util.List;
import java.util.Random;

/** 
 * A file move utility for both single, and multiple files
 *
 */
public class FileMover {

	/**
	 * Dispatches on msg.what. 0 replaces the progress text, 1 advances the multi-file bar by one
	 * step, 2 hands one file's result to the listener, and 3 closes the dialogs and shows the
	 * final outcome. Dialog updates are skipped once minimized is set, so a dismissed dialog is
	 * left alone.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (multiple) {
					if (!minimized && multiDialog != null && multiDialog.isShowing()) {
						String message = msg.getData().getString("message");
						multiDialog.setHorizontalProgressMessage(message);
					}
				} else {
					if (!minimized && singleDialog != null && singleDialog.isShowing()) {
						String message = msg.getData().getString("message");
						singleDialog.setMessage(message);
					}
				}
				break;
			case 1:
				String message = msg.getData().getString("message");
				if (multiDialog != null && !minimized) {
					multiDialog.stepProgressWithMessage(message);
				}
				break;
			case 2:
				if (listener != null) {
					boolean success = msg.getData().getBoolean("result");
					// The keys "sr_file", "dt_file" and "result" must match the ones moveFile puts
					// into the bundle.
					File srFile = new File(msg.getData().getString("sr_file"));
					File dtFile = new File(msg.getData().getString("dt_file"));
					listener.onFileMoved(FileMover.this, success, srFile, dtFile);
				}
				break;
			case 3:
				boolean success = msg.getData().getBoolean("result");
				onMoveFinished(success);
				break;
			}

		}
	};
	
	public interface MoveListener {
		public void onFileMoved(FileMover mover, boolean success, File srcFile, File dstFile);
	}

	private Context context;

	private File source;
	private File target;
	/**
	 * Only the list constructor fills sources, and only the single-file constructor sets source;
	 * the multiple flag tells which one is in use.
	 */
	private File[] sources;

	private boolean overwrite;
	private boolean rename;
	/**
	 * The worker checks this flag before each file, so a cancel takes effect between files and
	 * never in the middle of a move.
	 */
	private boolean cancelled;
	/**
	 * Only the single-file minimize button sets this. When it is set, onMoveFinished posts a
	 * notification instead of a toast. The multi-file minimize button leaves it unchanged.
	 */
	private boolean notify;

	private boolean multiple = false;
	private boolean minimized;

	private ThemedDialog multiDialog;
	private ThemedDialog singleDialog;
	
	private MoveListener listener;

	public FileMover(Context context, File source, File target) {
		this.context = context;
		this.source = source;
		this.target = target;
	}

	/**
	 * Copies each FileItem's File into an array. Here target is the destination directory, and
	 * each file keeps its own name inside it.
	 */
	public FileMover(Context context, List<FileItem> sources, File target) {
		multiple = true;
		this.context = context;
		this.target = target;
		final int count = sources.size();
		this.sources = new File[count];
		for (int i = 0; i < count; i++) {
			this.sources[i] = sources.get(i).getFile();
		}
	}

	public void setOnMoveListener(MoveListener l) {
		this.listener = l;
	}

	public void setRename(boolean rename) {
		this.rename = rename;
	}

	public boolean isOverwrite() {
		return overwrite;
	}

	/**
	 * If both paths are the same, this returns true without moving anything and sends no message
	 * 2. When overwrite is off and dst exists, FileUtils.createUniqueFile picks a different name
	 * built with "Copy". Message 2 reports that final dst. For example, with overwrite off and
	 * /sdcard/a.txt already present, the listener is told the unique name rather than a.txt.
	 */
	public boolean moveFile(File src, File dst) {
		boolean success;
		if (src.getAbsolutePath().equals(dst.getAbsolutePath())) {
			Log.i("MoveFile", src + " is the same as " + dst);
			success = true;
		} else {
            if (!overwrite) {
                if (dst.exists()) {
                    dst = FileUtils.createUniqueFile(dst.getAbsolutePath(), "Copy");
                }
            }

			// first try a plain rename, if that fails fall back to a root move
			success = false;
			if (FileUtils.isReadable(src.getAbsolutePath()) && FileUtils.isWritable(dst.getParent())) {
				success = src.renameTo(dst);
			}
			if (!success) {
				// The destination's mount is switched to read-write so the root move can write
				// there.
				RootUtils.remount(dst.getAbsolutePath(), "rw");
				success = RootFileOps.moveFile(src, dst);
			}
            // This message is sent from the worker thread, and the Handler delivers it on its own
            // thread, so the listener runs there.
            Message msg = messageHandler.obtainMessage(2);
            Bundle b = new Bundle();
            b.putString("sr_file", src.getAbsolutePath());
            b.putString("dt_file", dst.getAbsolutePath());
            b.putBoolean("result", success);
            msg.setData(b);
            msg.setTarget(messageHandler);
            msg.sendToTarget();
		}
		return success;
	}

	/**
	 * No dismisses the dialog without moving anything. Keep both restarts with overwrite off, so
	 * moveFile picks a unique name. Yes restarts with overwrite on, so moveFile keeps dst exactly
	 * as given.
	 */
	public void showOverwriteConfirm() {
		new ThemedDialog.Builder(context)
		.setIcon(AppResources.DrawableResources.tb_move)
		.setTitle(AppResources.StringResources.dt_confirm_overwrite)
		.setMessage(context.getString(AppResources.StringResources.dm_overwrite_file, target.getName()))
		.setNegativeButton(context.getString(AppResources.StringResources.db_no), 
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.setNeutralButton(context.getString(AppResources.StringResources.db_keep_both), 
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				overwrite = false;
				dialog.dismiss();
				start();
			}
		})
		.setPositiveButton(context.getString(AppResources.StringResources.db_yes), 
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				overwrite = true;
				dialog.dismiss();
				start();
			}
		})
		.show();
	}

	/**
	 * This runs through message 3 on the Handler's thread. On success, rename mode always shows a
	 * toast. The multi and single modes each show a notification if notify is set, or a toast
	 * otherwise, and the single-file text includes target's name.
	 */
	public void onMoveFinished(boolean success) {
		if (singleDialog != null) singleDialog.dismiss();
		if (multiDialog != null) multiDialog.dismiss();
		if (success) {
			if (rename) {
				Toast.makeText(context, context.getString(AppResources.StringResources.rename_success), Toast.LENGTH_LONG)
				.show();
			} else if (multiple) {
				if (notify) {
					// The notification id is a random value from 0 to 999, so separate completions
					// usually get separate ids.
					AndroidUtils.showNotification(
							context,
							AppResources.DrawableResources.fb_notification_icon,
							context.getString(AppResources.StringResources.fb_n_move_complete),
							context.getString(AppResources.StringResources.fb_n_move_complete),
							context.getString(AppResources.StringResources.tst_success_multi_move),
							new Random().nextInt(1000));
				} else {
					Toast.makeText(
							context,
							context.getString(AppResources.StringResources.tst_success_multi_move),
							Toast.LENGTH_LONG).show();
				}
			} else {
				if (notify) {
					AndroidUtils.showNotification(
							context,
							AppResources.DrawableResources.fb_notification_icon,
							context.getString(AppResources.StringResources.fb_n_move_complete),
							context.getString(AppResources.StringResources.fb_n_move_complete),
							context.getString(AppResources.StringResources.tst_success_move,
									target.getName()), new Random().nextInt(1000));
				} else {
					Toast.makeText(
							context,
							context.getString(AppResources.StringResources.tst_success_move,
									target.getName()), Toast.LENGTH_LONG).show();
				}
			}
		} else {
			Toast.makeText(context, context.getString(AppResources.StringResources.tst_operation_failed),
					Toast.LENGTH_LONG).show();
		}
	}

	public void start() {
		if (multiple) {
			moveMultiple();
		} else {
			moveSingle();
		}
	}

	/**
	 * The bar's maximum is sources.length and it starts at 0, so each message 1 moves it one step.
	 * Cancel sets cancelled and minimize sets minimized, and both buttons dismiss the dialog.
	 */
	public void moveMultiple() {
		multiDialog = new ThemedDialog.Builder(context)
		.setTitle(AppResources.StringResources.please_wait)
		.setMessage(AppResources.StringResources.dm_moving)
		.setProgressVisible(true)
		.setCancelable(false)
		.setCanceledOnTouchOutside(false)
		.setHorizontalProgress(sources.length, 0, "")
		.setPositiveButton(context.getString(AppResources.StringResources.db_cancel), 
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelled = true;
				dialog.dismiss();
			}
		})
		.setNegativeButton(context.getString(AppResources.StringResources.db_minimize), 
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				minimized = true;
				dialog.dismiss();
			}
		}).show();

		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				// success stays true only while every moved file succeeds, and message 3 reports
				// it. With no sources, or a cancel before the first file, it stays true.
				boolean success = true;
				for (File source : sources) {
					if (cancelled) break;
					// Each file goes to target/<its own name>. In this mode target is a directory,
					// not a file.
					File srcFile = new File(target, source.getName());
					success &= moveFile(source, srcFile);

					// The step is sent even when moveFile failed, so the bar counts attempted
					// files, not successful ones.
					Message msg = messageHandler.obtainMessage(1);
					Bundle b = new Bundle();
					b.putString("message", source.getName());
					msg.setData(b);
					msg.setTarget(messageHandler);
					msg.sendToTarget();
				}

				Message msg = messageHandler.obtainMessage(3);
				Bundle b = new Bundle();
				b.putBoolean("result", success);
				msg.setData(b);
				msg.setTarget(messageHandler);
				msg.sendToTarget();
			}
		}.start();
	}

	/**
	 * In this mode target is the full destination path. The message text depends on rename, and
	 * minimize also sets notify so that completion is shown as a notification.
	 */
	public void moveSingle() {

		singleDialog = new ThemedDialog.Builder(context)
		.setTitle(context.getString(AppResources.StringResources.please_wait))
		.setIndeterminateMessage(rename ? AppResources.StringResources.dm_renaming : AppResources.StringResources.dm_moving)
		.setProgressVisible(true)
		.setIcon(AppResources.DrawableResources.tb_move)
		.setCancelable(false)
		.setCanceledOnTouchOutside(false)
		.setNegativeButton(AppResources.StringResources.db_minimize, 
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				notify = true;
				minimized = true;
			}
		}).show();

		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				// The result only goes into message 3 here. moveFile has already posted message 2
				// unless the two paths were equal.
				boolean success = moveFile(source, target);
				Message msg = messageHandler.obtainMessage(3);
				Bundle b = new Bundle();
				b.putBoolean("result", success);
				msg.setData(b);
				msg.setTarget(messageHandler);
				msg.sendToTarget();
			}
		}.start();
	}
}
