/*
 * Deletes one file or a list of files, recursing into directories, while a themed progress dialog
 * stays up and a background thread does the work. The usual path is confirmDelete, then delete,
 * which picks deleteInBackground for one target or deleteMultiple for several. On the worker
 * thread each target goes through deleteSingle, deletePath and then deleteRecursive or deleteFile.
 * Every attempted entry posts message code 0 and, on success, code 2; each batch target posts code
 * 1; one final code 3 reaches onDeleteFinished. The handler and the dialog flags are shared
 * between the UI thread and the worker.
 */
package com.valdaza.file.manager.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.dialog.ThemedDialog.Builder;
import com.valdaza.apps.root.RootFileOps;
import com.valdaza.apps.root.RootUtils;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileLister;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.jrummyapps.resources.AppResources.DrawableResources;
import com.jrummyapps.resources.AppResources.StringResources;

import java.io.File;
import java.util.List;
import java.util.Random;

public class FileDeleter {

	/**
	 * Receives one call per entry that deleteFile attempts, including each child of a recursively
	 * deleted directory, with its outcome and path.
	 */
	public interface DeleteResultListener {

		/**
		 * @param success true if file was successfully deleted
		 * @param path the path of the deleted file
		 */
		public void onResult(boolean success, File path);

	}

	private Context context;

	/**
	 * True only when built from a list; it selects deleteMultiple and the batch wording of the
	 * final message.
	 */
	private boolean multiple = false;
	/**
	 * Set by the single-delete Minimize button; onDeleteFinished then reports success through a
	 * notification instead of a toast.
	 */
	private boolean notificationMode;
	/**
	 * Set by the batch Minimize button; while true, the handler skips the progress updates for
	 * codes 0 and 1.
	 */
	private boolean minimizedMulti;
	/**
	 * The batch worker checks this before each target, so a cancel stops the loop after the
	 * current target, not partway through it.
	 */
	private boolean cancelled;
	/**
	 * Set first in onDeleteFinished, so progress messages still queued after that do not touch the
	 * dismissed dialogs.
	 */
	private boolean finished;

	private FileLister fileLister;

	// One of the two is being deleted
	private File target;
	private File[] targets;

	private DeleteResultListener resultListener;

	private ThemedDialog progressDialog;
	private ThemedDialog multiProgressDialog;

	/**
	 * Single-target constructor; targets stays null, so only the multiple == false paths may run.
	 */
	public FileDeleter(Context context, File target) {
		this.context = context;
		this.target = target;
		fileLister = new FileLister(this.context);
	}

	public FileDeleter(Context context, FileItem item) {
		this(context, item.getFile());
	}

	/**
	 * Copies each item's File into targets in list order. An empty list gives a zero-length array,
	 * so the batch loop never runs and success is reported.
	 */
	public FileDeleter(Context context, List<FileItem> files) {
		this.context = context;
		multiple = true;
		fileLister = new FileLister(this.context);
		int size = files.size();
		targets = new File[size];
		for (int i = 0; i < size; i++)
			targets[i] = files.get(i).getFile();
	}

	public void confirmDelete() {
		String message;
		if (multiple)
			message = context
					.getString(StringResources.dm_confirm_delete_sel_files);
		else
			message = context.getString(StringResources.dm_confirm_delete,
					target.getName());
		// Nothing is deleted until the positive button is pressed; the negative button only
		// dismisses the dialog.
		new Builder(context)
				.setIcon(DrawableResources.tb_delete)
				.setTitle(StringResources.dt_confirm_delete)
				.setMessage(message)
				.setNegativeButton(StringResources.db_no,
						new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}

						})
				.setPositiveButton(StringResources.db_yes,
						new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								delete();
							}

						}).show();
	}

	/**
	 * Sets a listener to be notified each time a file or directory has been
	 * deleted.
	 * 
	 * @param resultListener
	 */
	public void setResultListener(DeleteResultListener resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * Runs on the handler's thread for message code 3, dismisses whichever dialogs exist, then
	 * reports the outcome.
	 */
	public void onDeleteFinished(boolean success) {
		finished = true;
		if (progressDialog != null)
			progressDialog.dismiss();
		if (multiProgressDialog != null)
			multiProgressDialog.dismiss();
		if (success) {
			if (multiple) {
				// Each notification gets a random id from 0 to 999, so successive completions
				// usually appear separately instead of replacing one another.
				if (notificationMode)
					AndroidUtils
							.showNotification(
									context,
									DrawableResources.fb_notification_icon,
									context.getString(StringResources.fb_n_delete_complete),
									context.getString(StringResources.fb_n_delete_complete),
									context.getString(StringResources.tst_success_multi_delete),
									new Random().nextInt(1000));
				else
					Toast.makeText(
							context,
							context.getString(StringResources.tst_success_multi_delete),
							Toast.LENGTH_LONG).show();
			} else {
				if (notificationMode)
					AndroidUtils
							.showNotification(
									context,
									DrawableResources.fb_notification_icon,
									context.getString(StringResources.fb_n_delete_complete),
									context.getString(StringResources.fb_n_delete_complete),
									context.getString(
											StringResources.tst_success_delete,
											target.getName()),
									new Random().nextInt(1000));
				else
					Toast.makeText(
							context,
							context.getString(StringResources.tst_success_delete,
									target.getName()), Toast.LENGTH_LONG)
							.show();
			}
		} else {
			// A failure always shows a toast, even after the user switched to notification mode.
			Toast.makeText(context,
					context.getString(StringResources.tst_operation_failed),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Deletes the target according to receiver type
	 * 
	 * @param singleFile
	 * @return
	 */
	public boolean deletePath(File singleFile, DeleteResultListener listener) {
		// Only a writable directory is walked. A directory that cannot be written goes straight to
		// deleteFile, which falls back to the root delete for the whole path.
		if (singleFile.canWrite() && singleFile.isDirectory())
			return deleteRecursive(singleFile, listener);
		else
			return deleteFile(singleFile, listener);
	}

	public void delete() {
		if (multiple)
			deleteMultiple();
		else
			deleteInBackground();
	}

	/**
	 * Delete a file or empty folder
	 * 
	 * @param file
	 */
	public boolean deleteFile(File file, DeleteResultListener listener) {
		// Tries a plain File.delete first when the entry is writable. If that fails or is skipped,
		// the mount is remounted read-write and the root helper is tried. The listener always gets
		// the final result, so it must not be null.
		boolean result = false;
		if (file.canWrite())
			result = file.delete();
		Log.i("DeleteFile", "delete: " + file + " | " + result);
		if (!result) {
			RootUtils.remount(file.getAbsolutePath(), "rw");
			result = RootFileOps.deleteFile(file);
		}
		listener.onResult(result, file);
		return result;
	}

	/**
	 * Shows a progress dialog as files are being deleted in the background
	 */
	public void deleteMultiple() {
		// The horizontal bar has one step per target, and each code 1 message advances it by one.
		multiProgressDialog = new Builder(context)
				.setTitle(StringResources.please_wait)
				.setMessage(StringResources.dm_deleting).setProgressVisible(true)
				.setCancelable(false).setCanceledOnTouchOutside(false)
				.setHorizontalProgress(targets.length, 0, "")
				.setNegativeButton(context.getString(StringResources.db_cancel),
						new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// Only sets the flag; the worker sees it before starting the next target.
						cancelled = true;
						dialog.dismiss();
					}

				}).setPositiveButton(context.getString(StringResources.db_minimize),
						new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						minimizedMulti = true;
						dialog.dismiss();
					}

				}).show();

		new Thread() {

			@Override
			public void run() {
				Looper.prepare();
				boolean result = true;
				for (File file : targets) {
					if (cancelled)
						break;
					// result holds the outcome of the latest target only, so code 3 carries the
					// last target's result, or true if no target ran.
					result = deleteSingle(file);

					// One code 1 is sent per target after deleteSingle returns, so the bar steps
					// once even for a large directory.
					Message message = messageHandler.obtainMessage(1);
					Bundle bundle = new Bundle();
					bundle.putString("message", file.getName());
					message.setData(bundle);
					message.setTarget(messageHandler);
					message.sendToTarget();
				}
				Message message = messageHandler.obtainMessage(3);
				Bundle bundle = new Bundle();
				bundle.putBoolean("result", result);
				message.setData(bundle);
				message.setTarget(messageHandler);
				message.sendToTarget();
			}

		}.start();
	}

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that constructs this FileDeleter, and every dialog update runs there.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Shows the name of the entry just attempted; it is ignored once the dialog is
			// minimized or the delete has finished.
			case 0:
				// Progress update with the name of the deleted file
				if (multiple) {
					if (!minimizedMulti && !finished && multiProgressDialog != null
							&& multiProgressDialog.isShowing()) {
						String message = msg.getData().getString("message");
						multiProgressDialog.setHorizontalProgressMessage(message);
					}
				} else {
					if (!minimizedMulti && !finished && progressDialog != null
							&& progressDialog.isShowing()) {
						String message = msg.getData().getString("message");
						progressDialog.setMessage(message);
					}
				}
				break;
			case 1:
				// Step progress for multiple delete operation
				if (!finished) {
					String message = msg.getData().getString("message");
					if (multiProgressDialog != null && !minimizedMulti) {
						multiProgressDialog.stepProgressWithMessage(message);
					}
				}
				break;
			// deleteSingle posts this code only for successful entries, so resultListener hears
			// only about removed paths.
			case 2:
				// Callback notification for a deleted file or directory
				if (resultListener != null) {
					boolean result = msg.getData().getBoolean("result");
					String finishedPath = msg.getData().getString("path");
					File finishedFile = new File(finishedPath);
					resultListener.onResult(result, finishedFile);
				}
				break;
			case 3:
				boolean result = msg.getData().getBoolean("result");
				onDeleteFinished(result);
				break;
			}
		}

	};

	/**
	 * Deletes directory assuming it is not a link
	 * 
	 * @param directory
	 * @return
	 */
	public boolean deleteRecursive(File directory,
			DeleteResultListener listener) {
		// Children are removed before the directory itself, because a non-empty directory cannot
		// be deleted. A path judged to be a link is not descended into; only the link entry itself
		// is deleted.
		if (directory.isDirectory() && !isSymbolicLink(directory)) {
			for (FileItem file : fileLister.listFiles(directory.getAbsolutePath())) {
				if (file == null || file.getPath() == null)
					continue;
				if (file.isDirectory())
					deleteRecursive(file.getFile(), listener);
				else
					deleteFile(file.getFile(), listener);
			}
		}
		return deleteFile(directory, listener);
	}

	/**
	 * Checks is file or recursive directory is a symbolic link by comparing
	 * absolute path to its canonical path
	 * 
	 * @param file
	 * @return
	 */
	private boolean isSymbolicLink(File file) {
		// Any path whose absolute and canonical forms differ counts as a link, including one
		// reached through a linked parent. For example, /x/link resolving to /y/target counts. If
		// the canonical path cannot be read, it returns false and the directory is walked.
		try {
			String absolute = file.getAbsolutePath();
			String canonical = file.getCanonicalPath();
			if (!absolute.equals(canonical))
				return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Show a progress dialog as delete file is completed in the background.
	 */
	public void deleteInBackground() {
		// Spinner dialog with no cancel. Its only button hides it and switches the final success
		// report to a notification.
		progressDialog = new Builder(context)
				.setTitle(StringResources.please_wait)
				.setIndeterminateMessage(StringResources.dm_deleting)
				.setProgressVisible(true).setIcon(DrawableResources.tb_delete)
				.setCancelable(false).setCanceledOnTouchOutside(false)
				.setNegativeButton(StringResources.db_minimize, new OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						notificationMode = true;
					}

				}).show();

		new Thread() {

			@Override
			public void run() {
				Looper.prepare();
				// The single delete sends no code 1 and goes straight to code 3 with the target's
				// result.
				boolean result = deleteSingle(target);
				Message message = messageHandler.obtainMessage(3);
				Bundle bundle = new Bundle();
				bundle.putBoolean("result", result);
				message.setData(bundle);
				message.setTarget(messageHandler);
				message.sendToTarget();
			}

		}.start();
	}

	/**
	 * Deletes the target according to receiver type. If a directory then this
	 * method will delete all subdirectory files and then itself.
	 * 
	 * @param singleFile
	 * @return
	 */
	private boolean deleteSingle(File singleFile) {
		// Wraps deletePath with a listener that turns each entry result into handler messages, so
		// the updates reach the handler's thread rather than running on the worker.
		return deletePath(singleFile, new DeleteResultListener() {

			@Override
			public void onResult(boolean success, File path) {
				Log.i("DeleteFile", "OnDelete " + success);
				Message message = messageHandler.obtainMessage(0);
				Bundle bundle = new Bundle();
				bundle.putString("message", path.getName());
				message.setData(bundle);
				message.setTarget(messageHandler);
				message.sendToTarget();

				// A failed entry still updates the progress text through code 0 but sends no code
				// 2.
				if (success) {
					message = messageHandler.obtainMessage(2);
					bundle = new Bundle();
					bundle.putBoolean("result", success);
					bundle.putString("path", path.getAbsolutePath());
					message.setData(bundle);
					message.setTarget(messageHandler);
					message.sendToTarget();
				}
			}

		});
	}

}
