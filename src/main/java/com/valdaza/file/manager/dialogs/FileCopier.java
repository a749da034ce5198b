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
import com.valdaza.apps.root.file.FileInfo;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.valdaza.file.manager.thumbnail.FileUtils.FileCopyListener;
import com.jrummyapps.resources.AppResources.DrawableResources;
import com.jrummyapps.resources.AppResources.StringResources;

import java.io.File;
import java.io.IOException;
import java.util.Random;

/**
 * Copies one file or an array of files on a background thread while a progress dialog is shown.
 * The worker reports back through messageHandler, so dialog and listener calls run on the thread
 * that built this object.
 */
public class FileCopier {

	/**
	 * Callback to notify when a single file has been copied in a multiple copy 
	 * operation or notify when a single copy operation is complete.
	 */
	public interface CopyResultListener {

		/**
		 * @param success true if file was sucessfully copied
		 * @param path the path of the copied file
		 */
		public void onResult(boolean success, File path);

	}

	/**
	 * Callback to notify when all copy operations are complete.
	 */
	public interface CopyFinishListener {

		/**
		 * @param success true if copy was sucessful
		 */
		public void onFinished(boolean success);

	}

	private Context context;

	private boolean multiple = false;
	private boolean notificationMode;
	private boolean minimized;
	private boolean cancelled;
	private boolean overwrite;

	private File source;
	private File[] sources;
	private File destination;

	private CopyResultListener resultListener;
	private CopyFinishListener finishListener;

	private ThemedDialog progressDialog;
	private ThemedDialog multiProgressDialog;

	private int dialogTheme = ThemedDialog.defaultTheme;

	/**
	 * Constructs a FileCopier for copying a single file.
	 * 
	 * @param context
	 * @param source
	 * @param destination
	 */
	public FileCopier(Context context, File source, File destination) {
		this.context = context;
		this.source = source;
		this.destination = destination;
	}

	public FileCopier(Context context, File[] sources, File destination) {
		this.context = context;
		this.sources = sources;
		this.destination = destination;
		multiple = true;
	}

	public void execute() {
		if (multiple)
			copyMultiple();
		else
			copyFile(true);
	}

	/**
	 * Sets a listener to be notified when a single file has been copied in a
	 * multiple copy operation or notified when a single copy operation is
	 * complete.
	 * 
	 * @param resultListener
	 */
	public void setResultListener(CopyResultListener resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * Copies a single file and displays a progress dialog while doing so.
	 * 
	 * @param checkOverwrite if true, checking for overwrite is done
	 */
	public void copyFile(boolean checkOverwrite) {
		// Copying a path onto itself never prompts. The destination is renamed to a unique path
		// with a "Copy" suffix instead.
		if (source.getPath().equals(destination.getPath())) {
			destination = FileUtils.createUniqueFile(destination.getAbsolutePath(), "Copy"); 
		} else if (checkOverwrite && destination.exists()) {
			// The prompt is asynchronous, so return now. The copy restarts only from a button,
			// with checkOverwrite false so the prompt is not shown again.
			new Builder(context)
			.setIcon(DrawableResources.tb_move)
			.setTitle(context.getString(StringResources.dt_confirm_overwrite))
			.setMessage(context.getString(StringResources.dm_overwrite_file, destination.getName()))
			.setNegativeButton(context.getString(StringResources.db_no),
					new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}

			}).setNeutralButton(context.getString(StringResources.db_keep_both),
					new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					destination = FileUtils.createUniqueFile(destination.getAbsolutePath(), "Copy");
					copyFile(false);
				}

			}).setPositiveButton(context.getString(StringResources.db_yes),
					new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					copyFile(false);
				}

			}).show();
			return;
		}

		// Back and outside taps are disabled, so Minimize is the only way out. It routes the
		// completion notice to a notification and stops per-file messages.
		progressDialog = new Builder(context, dialogTheme)
		.setTitle(StringResources.please_wait)
		.setIndeterminateMessage(StringResources.dm_copying)
		.setProgressVisible(true)
		.setIcon(DrawableResources.tb_copy)
		.setCancelable(false)
		.setCanceledOnTouchOutside(false)
		.setNegativeButton(StringResources.db_minimize,
				new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				notificationMode = true;
				minimized = true;
			}

		}).show();

		new Thread() {

			@Override
			public void run() {
				// Gives the worker a Looper so a Handler created during the copy does not throw.
				// loop() is never called, so nothing queued to this thread runs.
				Looper.prepare();
				boolean result = copyPath(source, destination);
				// Code 2 is queued before code 3, so the result listener runs before the dialogs
				// are dismissed.
				Message message = messageHandler.obtainMessage(2);
				Bundle bundle = new Bundle();
				bundle.putString("path", destination.getAbsolutePath());
				bundle.putBoolean("result", result);
				message.setData(bundle);
				message.setTarget(messageHandler);
				message.sendToTarget();
				message = messageHandler.obtainMessage(3);
				bundle = new Bundle();
				bundle.putBoolean("result", result);
				message.setData(bundle);
				message.setTarget(messageHandler);
				message.sendToTarget();
			}

		}.start();
	}

	/**
	 * Copies a single file and returns if failed or succesful.
	 * 
	 * @param srcPath
	 * @param desPath
	 * @return true if successful, false if failed
	 */
	public boolean copyPath(File srcPath, File desPath) {
		// A plain copy is tried only if the source is readable and the target's parent is
		// writable. Otherwise, or if it fails, the target is remounted read-write and the copy is
		// done as root.
		boolean result = false;
		if (FileUtils.isReadable(srcPath.getAbsolutePath())
				&& FileUtils.isWritable(desPath.getParent())) {
			// True only if copyRecursive throws nothing. Any exception leaves it false and sends
			// the whole path to the root copy below.
			if (srcPath.isDirectory()) {
				try {
					FileUtils
					.copyRecursive(srcPath, desPath, new FileCopyListener() {

						@Override
						public void onFileCopied(File srcFile, File desFile) {
							// After Minimize, per-file messages are not posted at all.
							if (!minimized) {
								Message message = messageHandler.obtainMessage(0);
								Bundle bundle = new Bundle();
								bundle.putString("message", desFile.getName());
								message.setData(bundle);
								message.setTarget(messageHandler);
								message.sendToTarget();
							}
						}

					});
					result = true;
				} catch (IOException e) {
				} catch (Exception e) {
				}
			} else {
				result = FileUtils.copyFile(srcPath, desPath);
			}
		}

		if (!result) {
			RootUtils.remount(desPath.getAbsolutePath(), "rw");
			result = RootFileOps.copyFile(srcPath, desPath);
		}

		/*
		 * Read permissions and ownership from this source, unless the
		 * target is on external storage, and apply them to the target
		 */
		String permissions = null;
		String owner = null;
		String group = null;
		if (!FileUtils.isExternalStorage(desPath)) {
			FileInfo fileInfo;
			try {
				fileInfo = new FileInfo(srcPath.getAbsolutePath());
				if (permissions == null)
					permissions = fileInfo.getPermissionsDetails();
				if (owner == null)
					owner = fileInfo.owner;
				if (group == null)
					group = fileInfo.group;
			} catch (Exception e) {
			}
		}

		// chown needs both owner and group. With only one of them known, ownership is left as is.
		if (permissions != null)
			RootFileOps.chmodFile(desPath, permissions);

		if (owner != null && group != null)
			RootFileOps.chownPath(desPath.getAbsolutePath(), owner, group);

		return result;
	}

	/**
	 * Copies multiple files and displays a progress dialog while doing so.
	 */
	public void copyMultiple() {
		// The bar has one step per source, e.g. 5 sources give max 5. Each file sends one code 1.
		multiProgressDialog = new Builder(context, dialogTheme)
		.setTitle(StringResources.please_wait)
		.setMessage(StringResources.dm_copying)
		.setProgressVisible(true)
		.setCancelable(false)
		.setCanceledOnTouchOutside(false)
		.setHorizontalProgress(sources.length, 0, "")
		.setNegativeButton(context.getString(StringResources.db_cancel),
				new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelled = true;
				dialog.dismiss();
			}

		}).setPositiveButton(context.getString(StringResources.db_minimize),
				new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				minimized = true;
				notificationMode = true;
				dialog.dismiss();
			}

		}).show();

		new Thread() {

			@Override
			public void run() {
				Looper.prepare();
				boolean result = true;
				// Cancel is checked only between files, so the file in progress always finishes.
				for (File file : sources) {
					if (cancelled) {
						Log.i("CopyFile", "Cancelled copying over files");
						break;
					}
					File des = new File(destination, file.getName());
					// Unless overwrite is set, each target gets a unique "Copy" name, so an
					// existing file at the destination is not replaced.
					if (!overwrite)
						des = FileUtils.createUniqueFile(des.getAbsolutePath(), "Copy");
					// Code 2 carries this file's outcome and code 3 whether every file succeeded.
					// An empty array, or a cancel before the first file, leaves result true.
					boolean copied = copyPath(file, des);
					result &= copied;
					Message message = messageHandler.obtainMessage(2);
					Bundle bundle = new Bundle();
					bundle.putString("path", des.getAbsolutePath());
					bundle.putBoolean("result", copied);
					message.setData(bundle);
					message.setTarget(messageHandler);
					message.sendToTarget();

					message = messageHandler.obtainMessage(1);
					bundle = new Bundle();
					bundle.putString("message", file.getName());
					message.setData(bundle);
					message.setTarget(messageHandler);
					message.sendToTarget();
				}
				// Sent even after a cancel, so the dialogs are always dismissed.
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
	 * Built when the object is created, so it is bound to that thread's Looper. Codes: 0 is a file
	 * name inside a directory copy, 1 steps the multi progress bar, 2 is one item's result for
	 * resultListener, and 3 ends the run.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Progress update with the name of the file being copied
				if (multiple) {
					if (!minimized
							&& multiProgressDialog != null
							&& multiProgressDialog.isShowing()) {
						String message = msg.getData().getString("message");
						multiProgressDialog.setHorizontalProgressMessage(message);
					}
				} else {
					if (!minimized && progressDialog != null
							&& progressDialog.isShowing()) {
						String message = msg.getData().getString("message");
						progressDialog.setMessage(message);
					}
				}
				break;
			case 1:
				// Step progress for multiple copy operation
				String message = msg.getData().getString("message");
				if (multiProgressDialog != null && !minimized)
					multiProgressDialog.stepProgressWithMessage(message);
				break;
			case 2:
				// Callback notification for a copied file or directory
				if (resultListener != null) {
					boolean result = msg.getData().getBoolean("result");
					String finishedPath = msg.getData().getString("path");
					File finishedFile = new File(finishedPath);
					resultListener.onResult(result, finishedFile);
				}
				break;
			case 3:
				boolean result = msg.getData().getBoolean("result");
				onCopyFinished(result);
				break;
			}
		}

	};

	/**
	 * Dismisses the progress dialogs and shows the result as a toast or
	 * notification.
	 */
	public void onCopyFinished(boolean success) {
		if (progressDialog != null)
			progressDialog.dismiss();
		if (multiProgressDialog != null)
			multiProgressDialog.dismiss();
		if (finishListener != null)
			finishListener.onFinished(success);
		if (success) {
			if (multiple) {
				if (notificationMode)
					AndroidUtils
							.showNotification(
									context,
									DrawableResources.fb_notification_icon,
									context.getString(StringResources.fb_n_copy_complete),
									context.getString(StringResources.fb_n_copy_complete),
									context.getString(StringResources.tst_success_multi_copy),
									new Random().nextInt(1000));
				else
					Toast.makeText(context,
							StringResources.tst_success_multi_copy,
							Toast.LENGTH_LONG).show();
			} else {
				if (notificationMode)
					AndroidUtils
							.showNotification(
									context,
									DrawableResources.fb_notification_icon,
									context.getString(StringResources.fb_n_copy_complete),
									context.getString(StringResources.fb_n_copy_complete),
									context.getString(
											StringResources.tst_success_copy,
											destination.getName()),
									new Random().nextInt(1000));
				else
					Toast.makeText(
							context,
							context.getString(StringResources.tst_success_copy,
									destination.getName()), Toast.LENGTH_LONG)
							.show();
			}
		} else {
			// Failure is always shown as a toast, even in notification mode.
			Toast.makeText(context, 
					context.getString(StringResources.tst_operation_failed),
					Toast.LENGTH_LONG).show();
		}
	}

}
