/*
 * Extracts a whole zip archive into a destination folder on a worker thread while a progress
 * dialog counts entries. execute shows the dialog, then starts run. run tries the Java ZipFile
 * extraction and, if that fails without a cancel, retries through root with busybox unzip after an
 * attempted zip -F repair. The dialog's buttons set the cancelled and minimized flags that the
 * worker reads. The worker reports to handler by numbered messages: 0 steps the progress, 1 adds a
 * created folder to the file list, 2 and 3 report a cancel or a failure, and 4, always last,
 * finishes.
 */
package com.valdaza.file.manager.extract;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.jrummyapps.android.io.stream.StreamUtils;
import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.root.BinaryLocator;
import com.valdaza.apps.root.RootFileOps;
import com.valdaza.apps.root.RootUtils;
import com.valdaza.apps.root.shell.CommandRunner;
import com.valdaza.file.manager.StorageConfig;
import com.valdaza.file.manager.archive.util.ArchiveEntries;
import com.valdaza.file.manager.browse.FileListView;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.jrummyapps.resources.AppResources.DrawableResources;
import com.jrummyapps.resources.AppResources.StringResources;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ExtractTask extends Thread {
	private Context context;
	private FileListView host;
	private File archive;
	private File destination;
	private ExtractListener listener;
	private ThemedDialog progressDialog;
	/**
	 * Set by the dialog's buttons and read by the worker between entries. cancelled stops the
	 * loop; minimized stops progress messages and turns the success toast into a notification.
	 */
	private boolean cancelled;
	private boolean minimized;
	private boolean success;
	
	public ExtractTask(FileListView host, File archive, File destination) {
		this.host = host;
		this.context = host.context;
		this.archive = archive;
		this.destination = destination;
	}
	
	/**
	 * showProgressDialog must run before start, because handler steps and dismisses
	 * progressDialog.
	 */
	public void execute() {
		showProgressDialog();
		start();
	}
	
	public void showProgressDialog() {
		// The horizontal bar's maximum is the entry count, and each message 0 steps it by one.
		int total = ArchiveEntries.countEntries(archive, false);
		progressDialog = new ThemedDialog.Builder(context)
				.setTitle(context.getString(StringResources.please_wait))
				.setIcon(DrawableResources.tb_extract)
				.setCanceledOnTouchOutside(false)
				.setCancelable(false)
				.setIndeterminateMessage(context.getString(StringResources.dt_extracting, archive.getName()))
				.setHorizontalProgress(total, 0, "")
				.setPositiveButton(context.getString(StringResources.db_cancel), new OnClickListener() {					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancelled = true;
						dialog.dismiss();
					}
				})
				.setNegativeButton(context.getString(StringResources.db_minimize), new OnClickListener() {					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						minimized = true;
						dialog.dismiss();
					}
				})
				.show();		
	}
	
	/**
	 * When a listener is set, it alone receives the result. Otherwise only success is announced:
	 * as a notification with a random id from 0 to 999 if minimized, else as a toast.
	 */
	public void finishExtraction() {
		progressDialog.dismiss();
		if (listener != null) {
			listener.onExtractFinished(success);
		} else if (success) {
			if (minimized)
				AndroidUtils.showNotification(context, DrawableResources.fb_notification_icon, context.getString(StringResources.fb_n_extract_complete), context.getString(StringResources.fb_n_extract_complete), context.getString(StringResources.tst_success_extract, archive.getName()), new Random().nextInt(1000));
			else 
				Toast.makeText(context, context.getString(StringResources.tst_success_extract, archive.getName()), Toast.LENGTH_LONG).show();
		}
	}
	
	public boolean extractZip() {
		boolean success = false;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(archive);
			
			Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
			// Message 1 reports a destination that had to be created, so the host list can show
			// it.
			if(!destination.exists()) {
				destination.mkdirs();
				Message msg = handler.obtainMessage(1);
				Bundle data = new Bundle();
				data.putString("path", destination.getAbsolutePath());
				msg.setData(data);
				msg.setTarget(handler);
				msg.sendToTarget();
			}
			while (enumeration.hasMoreElements() && !cancelled) {
				ZipEntry zipEntry = enumeration.nextElement();
				String path = zipEntry.getName();
				File destinationFilePath = new File(destination, path);
				// Entries whose canonical path falls outside destination are skipped. With
				// destination /sdcard/out, an entry ../x resolves to /sdcard/x and is dropped.
				if (!isInsideDirectory(destination, destinationFilePath)) {
					Log.w("ExtractZip", "Skipping entry outside of destination: " + path);
					continue;
				}
				File parentDir = destinationFilePath.getParentFile();
				// Creating the parent here lets a file entry be written even when the archive
				// lists no entry for its folder.
				if (parentDir != null && !parentDir.exists())
					parentDir.mkdirs();

				if (!zipEntry.isDirectory()) {
					BufferedInputStream bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
					int count;
					byte data[] = new byte[2048];

					FileOutputStream fileOutputStream = new FileOutputStream(destinationFilePath);
					BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 2048);

					while ((count = bufferedInputStream.read(data, 0, 2048)) != -1) {
						bufferedOutputStream.write(data, 0, count);
					}

					bufferedOutputStream.flush();
					bufferedOutputStream.close();
					bufferedInputStream.close();
					// Only file entries step the progress, and only while the dialog is shown.
					if (!minimized) {
						Message msg = handler.obtainMessage(0);
						Bundle bundle = new Bundle();
						bundle.putString("msg", new File("/" + path).getName());
						msg.setData(bundle);
						msg.setTarget(handler);
						msg.sendToTarget();
					}
				}
			}
			// A cancel stops the loop early, and the unfinished extraction is no success.
			success = !cancelled;
		} catch (Exception e) {
			Log.i("ExtractZip", "Failed to extract " + archive, e);
			success = false;
		} finally {
			// Also closes the entry stream a failed write left open.
			StreamUtils.closeQuietly(zipFile);
		}
		return success;
	}
	
	/**
	 * Needs root. It remounts both paths read-write and, only when a zip binary is found, runs
	 * busybox unzip -o as su. It returns true only when unzip exits with 0.
	 */
	public boolean extractWithUnzip() {
		boolean success = false;		
		Runtime runtime = Runtime.getRuntime();
		// remount the archive's and the destination's filesystems read-write
		RootUtils.remount(archive.getAbsolutePath(), "rw");
		RootUtils.remount(destination.getAbsolutePath(), "rw");
		// get some paths to tmp zip file and tmp dir
		final File tmpDir = new File(StorageConfig.tmpDir);
		final File tmpFile = new File(StorageConfig.tmpDir, "tmp.zip");
		tmpDir.mkdirs();
		String zipPath = BinaryLocator.findBinary("zip");
		File zip = archive;
		if (new File(zipPath).exists()) {
			// fix broken zips using zip -F archive --out tmpZip.zip
			CommandRunner cmd = new CommandRunner.Sh();
			// The repaired copy is used only when the command succeeds and the output file exists;
			// otherwise unzip reads the original archive.
			if (cmd.runCommand(zipPath + " -F \"" + archive + "\" --out \"" + tmpFile + "\"").isSuccess() && tmpFile.exists()) {
				// extract from the fixed copy; archive still names the original for the
				// read-only reset and the messages
				zip = tmpFile;
			}
			// start extraction process
			if (!destination.exists()) {
				RootFileOps.mkdirs(destination.getAbsolutePath());
				Message msg = handler.obtainMessage(1);
				Bundle data = new Bundle();
				data.putString("path", destination.getAbsolutePath());
				msg.setData(data);
				msg.setTarget(handler);
				msg.sendToTarget();
			}

			// cancelled is checked only here, so once unzip starts it runs to the end. The temp
			// file removal and read-only remount happen only on this path.
			if (!cancelled) {
				Process extract = null;
				try {
					extract = runtime.exec("su");
					final DataOutputStream stdin = new DataOutputStream(extract.getOutputStream());
					// exec replaces the su shell with unzip, so the process's exit code is unzip's
					// own. -o overwrites existing files without prompting, and both paths go
					// through shellQuote.
					stdin.writeBytes("exec " + BinaryLocator.getBusyboxPath() + " unzip -o " + shellQuote(zip.toString()) + " -d " + shellQuote(destination.toString()) + "\n");
					stdin.flush();
				} catch (Exception e) {
					Log.e("ExtractZip", "Exception while trying to run command " + e.getMessage());
					extract = null;
				}
				if (extract != null) {
					try {
						// Output is read as unzip writes it, until it ends, so a long listing never
						// fills the pipe and blocks unzip; waitFor then returns its exit code.
						DataInputStream stdOut = new DataInputStream(extract.getInputStream());
						try {
							String raw;
							while ((raw = stdOut.readLine()) != null) {
								String line = raw.trim();
								// Only creating and inflating lines count. From "inflating:
								// docs/a.txt" the second token docs/a.txt is taken and a.txt is
								// shown, so a name with a space shows only its first word.
								if (line.startsWith("creating") || line.startsWith("inflating")) {
									String[] parts = line.split("\\s+");
									if (parts.length >= 2) {
										String fileName = parts[1];
										if (!minimized) {
											Message msg = handler.obtainMessage(0);
											Bundle data = new Bundle();
											data.putString("msg", new File("/" + fileName).getName());
											msg.setData(data);
											msg.setTarget(handler);
											msg.sendToTarget();
										}
									}
								}
							}
							stdOut.close();
						} catch (Exception e) {
							Log.e("ExtractZip", e.getMessage());
						}
						int code = extract.waitFor();
						// Any other exit code, or an interrupt while waiting, leaves success
						// false.
						if (code == 0) {
							success = true;
						}
						
					} catch (InterruptedException e) {
						Log.e("ExtractZip", "runWaitFor " + e.toString());
					} catch (NullPointerException e) {
						Log.e("ExtractZip", "runWaitFor " + e.toString());
					}
				}
				if (tmpFile.exists())
					tmpFile.delete();
				// remount the archive's and the destination's filesystems read-only
				RootUtils.remount(archive.getAbsolutePath(), "ro");
				RootUtils.remount(destination.getAbsolutePath(), "ro");
			}
		}
		return success;
	}
	
	// Returns true if the file resolves to a location within the given directory
	private static boolean isInsideDirectory(File dir, File file) throws IOException {
		// Canonical paths resolve .. and symbolic links before the comparison. The separator added
		// to the prefix keeps /sdcard/out2/x from counting as inside /sdcard/out; the directory
		// itself also counts as inside.
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}
	
	// Quotes an argument for the shell so that none of its characters are interpreted
	private static String shellQuote(String arg) {
		// Each single quote becomes '\'' to close, escape and reopen the quoting, so it's becomes
		// 'it'\''s'.
		return "'" + arg.replace("'", "'\\''") + "'";
	}
	
	@Override
	public void run() {
		Looper.prepare();
		// The result goes into the success field, which finishExtraction later reads on handler's
		// thread.
		success = extractZip();
		if (!success && !cancelled)
			success = extractWithUnzip();
		if (cancelled) {
			handler.sendEmptyMessage(2);
		} else if (!success) {
			handler.sendEmptyMessage(3);
		}
		// Message 4 is sent in every case and after 2 or 3, so finishExtraction runs last.
		handler.sendEmptyMessage(4);
	}
	
		
	public static interface ExtractListener {
		/**
		 * Called when the archive extraction has finished.
		 * @param success true if successful, else false.
		 */
		public void onExtractFinished(boolean success);
	}
	
	/**
	 * Bound to the Looper of the thread that built the task; progressDialog, the host list and
	 * toasts are used only there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: //update progress dialog
				String message = msg.getData().getString("msg");
				progressDialog.stepProgressWithMessage(message);
				break;
			case 1: //add new folder
				if (host != null) {
					String path = msg.getData().getString("path");
					host.addFile(path);
				}
				break;
			case 2://show toast indicating we were cancelled
				Toast.makeText(context, context.getString(StringResources.tst_cancelled_extracting, archive.getName()), Toast.LENGTH_LONG).show();
				break;
			case 3://show error dialog
				new ThemedDialog.Builder(context)
						.setTitle(context.getString(StringResources.dt_error_extracting))
						.setIcon(DrawableResources.tb_extract)
						.setMessage(context.getString(StringResources.dm_error_extracting, archive.getName()))
						.setPositiveButton(StringResources.db_ok, new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();								
							}
						})
						.show();
				break;
			case 4: {
				finishExtraction();
				break; }
			}
		}
	};
}
