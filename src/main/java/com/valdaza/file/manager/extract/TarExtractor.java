package com.valdaza.file.manager.extract;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.dialog.ThemedDialog.Builder;
import com.valdaza.apps.root.BinaryLocator;
import com.valdaza.apps.root.RootFileOps;
import com.valdaza.apps.root.RootUtils;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.valdaza.file.manager.browse.FileListView;
import com.jrummyapps.resources.AppResources.DrawableResources;
import com.jrummyapps.resources.AppResources.StringResources;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.GZIPInputStream;

/**
 * Controls all logic and GUI related to extracting tar and gzip-compressed tar archives.
 */
public class TarExtractor extends Thread {

	private Context context;
	
	private FileListView host;
	
	private File archive;
	
	private File destination;
	
	private Compression compression;
	
	private boolean success;
	
	private boolean cancelled;
	
	private boolean minimized;
	
	private ThemedDialog progressDialog;
	
	/**
	 * These codes have the same meaning as in RarExtractor. The null check on host lets code 1
	 * pass without a file list.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message message) {
			switch(message.what) {
			case 0:
				String msg = message.getData().getString("msg");
				progressDialog.stepProgressWithMessage(msg);
				break;
			case 1:
				if (host != null) {
					String path = message.getData().getString("path");
					host.addFile(path);
				}
				break;
			case 2:
				Toast.makeText(context, context
						.getString(StringResources.tst_cancelled_extracting, archive.getName()),
						Toast.LENGTH_LONG).show();
				break;
			case 3:
				new Builder(context)
				.setTitle(context.getString(StringResources.dt_error_extracting))
				.setIcon(DrawableResources.tb_extract)
				.setMessage(context.getString(StringResources.dm_error_extracting, archive.getName()))
				.setPositiveButton(StringResources.db_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
				break;
			case 4:
				onExtractionFinished();
				break;
			}
		}
	};

	public enum Compression {
		NONE, GZIP
	}

	/**
	 * Creates an TarExtractor that controls all logic and GUI related to extracting tar and
	 * gzip-compressed tar files.
	 * 
	 * @param host
	 *            the file list that shows the extracted files
	 * @param archive
	 *            the archive to decompress
	 * @param destination
	 *            the destination to extract the archive contents to
	 */
	public TarExtractor(FileListView host, File archive, File destination) {
		this.host = host;
		this.context = host.context;
		this.archive = archive;
		this.destination = destination;
		// Only the ".gz" suffix selects GZIP. For example, "a.tar.gz" gives GZIP, while "a.tgz"
		// and "a.tar" give NONE.
		if (archive.getName().endsWith(".gz"))
			this.compression = Compression.GZIP;
		else
			this.compression = Compression.NONE;
	}

	/**
	 * Calculates how many total entries are in the tar archive.
	 * 
	 * @param tar
	 *            the archive to count the number of entries in
	 * @param compression
	 *            the tar compression type
	 * @param includeDirectories
	 *            true include directory entries in count
	 * @return the total number of entries in tar
	 */
	public static int countEntries(File tar, Compression compression, boolean includeDirectories) {
		// If opening the file throws, tin stays null, and the empty catch swallows the exception
		// from close(). The count reached before any error is returned, which is 0 if nothing was
		// read.
		TarArchiveInputStream tin = null;
		int count = 0;
		try {
			if (compression == Compression.GZIP) {

				FileInputStream fin = new FileInputStream(tar);
				GZIPInputStream gin = new GZIPInputStream(new BufferedInputStream(fin));
				tin = new TarArchiveInputStream(gin);

			} else {

				FileInputStream fin = new FileInputStream(tar);
				tin = new TarArchiveInputStream(new BufferedInputStream(fin));

			}

			TarArchiveEntry entry = null;
			while ((entry = tin.getNextTarEntry()) != null) {
				// skip directories if not wanted
				if (!includeDirectories && entry.isDirectory())
					continue;
				count++;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				tin.close();
			} catch (Exception e) {

			}
		}
		return count;
	}

	/**
	 * Starts the archive extraction
	 */
	public void startExtraction() {
		showProgressDialog();
		start();
	}

	/**
	 * Show a dialog to indicate to the user that the extraction process is in progress.
	 */
	public void showProgressDialog() {
		// count number of entries in archive to pass to progress dialog
		int count = countEntries(archive, compression, false);
		progressDialog = new Builder(context)
		.setTitle(context.getString(StringResources.please_wait))
		.setIcon(DrawableResources.tb_extract)
		.setCanceledOnTouchOutside(false)
		.setCancelable(false)
		.setIndeterminateMessage(context.getString(StringResources.dt_extracting, archive.getName()))
		.setHorizontalProgress(count, 0, "")
		.setPositiveButton(context.getString(StringResources.db_cancel), 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						cancelled = true;
						dialog.dismiss();
					}
		}).setNegativeButton(context.getString(StringResources.db_minimize), 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						minimized = true;
						dialog.dismiss();
					}
		}).show();
	}

	/**
	 * Finish the extraction process.
	 */
	public void onExtractionFinished() {
		progressDialog.dismiss();
		if (success) {
			if (minimized) {
				AndroidUtils.showNotification(context,
						DrawableResources.fb_notification_icon,
						context.getString(StringResources.fb_n_extract_complete),
						context.getString(StringResources.fb_n_extract_complete),
						context.getString(StringResources.tst_success_extract, archive.getName()),
						new Random().nextInt(1000));
			}
			else {
				Toast.makeText(context, context
						.getString(StringResources.tst_success_extract, archive.getName()),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Extract an archive using pure Java methods.
	 * 
	 * @return True if the archive was extracted successfully
	 */
	public boolean extractInProcess() {
		// Any exception returns false, which makes run() retry with busybox tar over whatever was
		// already written.
		TarArchiveInputStream tin = null;
		BufferedOutputStream dest = null;
		boolean success = false;

		try {

			if (compression == Compression.GZIP) {

				FileInputStream fin = new FileInputStream(archive);
				GZIPInputStream gin = new GZIPInputStream(new BufferedInputStream(fin));
				tin = new TarArchiveInputStream(gin);

			} else {

				FileInputStream fin = new FileInputStream(archive);
				tin = new TarArchiveInputStream(new BufferedInputStream(fin));

			}

			// The destination is created before the first entry, and the host is told to show it.
			if (!destination.exists()) {
				destination.mkdirs();
				Message m = handler.obtainMessage(1);
				Bundle data = new Bundle();
				data.putString("path", destination.getAbsolutePath());
				m.setData(data);
				m.setTarget(handler);
				m.sendToTarget();
			}
			
			TarArchiveEntry entry;
			while (((entry = tin.getNextTarEntry()) != null)
					&& !cancelled) {
				File outputFile = new File(destination, entry.getName());
				if (!isInsideDestination(outputFile)) {
					// skip entries that would resolve outside the destination
					continue;
				}
				if (entry.isDirectory()) {
					// directory
					if (!outputFile.exists()) {
						outputFile.mkdirs();
					}
					continue;
				}
				int count;
				byte data[] = new byte[2048];
				// A tar need not hold an entry for each folder, so the parent is made here.
				outputFile.getParentFile().mkdirs();
				// The stream is kept in dest so the finally block can close it if a write throws
				// partway through an entry.
				FileOutputStream fos = new FileOutputStream(outputFile);
				dest = new BufferedOutputStream(fos, 2048);
				// Each entry is copied in 2048-byte chunks until read() returns -1.
				while ((count = tin.read(data, 0, 2048)) != -1) {
					dest.write(data, 0, count);
				}
				dest.flush();
				dest.close();

				if(!minimized) {
					// publish progress by updating progress dialog and dialog message
					Message msg = handler.obtainMessage(0);
					Bundle msgData = new Bundle();
					
					// For example, "dir/sub/a.txt" is shown as "a.txt".
					msgData.putString("msg", new File("/" + entry.getName()).getName());
					msg.setData(msgData);
					msg.setTarget(handler);
					msg.sendToTarget();
				}
			}

			// This is also reached when the loop stops because cancelled was set; a cancelled
			// extraction is unfinished, so it is no success.
			success = !cancelled;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (dest != null) {
					dest.flush();
					dest.close();
				}
			} catch (Exception e) {

			}
			try {
				tin.close();
			} catch (Exception e) {

			}
		}
		return success;
	}

	/**
	 * Canonical paths resolve ".." and symlinks. The trailing separator keeps "/sdcard/out2" from
	 * counting as inside "/sdcard/out", and the destination itself counts as inside.
	 */
	private boolean isInsideDestination(File file) throws IOException {
		String base = destination.getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}

	/**
	 * Extract an archive using the busybox binary with the tar command.
	 * 
	 * @return True if the archive was extracted successfully
	 */
	public boolean extractWithSystemTar() {
		Runtime runtime = Runtime.getRuntime();
		boolean success = false;
		
		if (cancelled)
			return false;
		
		// Both paths' filesystems are remounted read-write for the root tar, then read-only once it
		// finishes.
		RootUtils.remount(archive.getAbsolutePath(), "rw");		
		RootUtils.remount(destination.getAbsolutePath(), "rw");		
		
		if (!destination.exists()) {
			RootFileOps.mkdirs(destination);
			Message m = handler.obtainMessage(1);
			Bundle data = new Bundle();
			data.putString("path", destination.getAbsolutePath());
			m.setData(data);
			m.setTarget(handler);
			m.sendToTarget();
		}
		
		// v makes tar print each path, and those lines become progress steps. z adds gunzip for
		// GZIP archives.
		String flag = "xvf";
		if (compression == Compression.GZIP)
			flag = "zxvf";
		
		Process process = null;
		try {
			// tar
			process = runtime.exec("su");

			DataOutputStream cmdOut = new DataOutputStream(process
					.getOutputStream());

			// execute tar, single-quoting the paths so the shell takes them literally
			cmdOut.writeBytes("exec " + BinaryLocator.getBusyboxPath() + " tar " + flag + " '"
					+ archive.getPath().replace("'", "'\\''") + "' -C '"
					+ destination.getPath().replace("'", "'\\''") + "'\n");
			cmdOut.flush();
		} catch (Exception e) {
			Log.e("ExtractTar", "Exception while trying to run command " + e.getMessage());
			process = null;
		}	
		if (process != null) {
			try {
				DataInputStream procOut = new DataInputStream(process
						.getInputStream());
				try {
					// Each output line counts as one extracted path and steps the bar once. The
					// lines are read as tar writes them, so a long listing never fills the pipe
					// and blocks tar.
					String raw;
					while ((raw = procOut.readLine()) != null) {
						String line = raw.trim();
						if(!minimized) {
							// publish progress by updating progress dialog and dialog message

							Message msg = handler.obtainMessage(0);
							Bundle data = new Bundle();
							
							data.putString("msg", new File("/" + line).getName());
							msg.setData(data);
							msg.setTarget(handler);
		        			msg.sendToTarget();
						}
					}
					procOut.close();
				} catch (Exception e) {
					Log.e("ExtractTar", e.getMessage());
				}
				if (process.waitFor() == 0) {
					success = true;
				}
			} catch (InterruptedException e) {
				Log.e("ExtractTar", "runWaitFor " + e.toString());
			} catch (NullPointerException e) {
				Log.e("ExtractTar", "runWaitFor " + e.toString());
			}
			// Closes the process's streams and ends it if it still runs.
			process.destroy();
		}	
		
		// remount both paths' filesystems read-only
		RootUtils.remount(archive.getAbsolutePath(), "ro");	
		RootUtils.remount(destination.getAbsolutePath(), "ro");	

		return success;
	}

	@Override
	public void run() {
		// This gives the worker thread a Looper without ever running it.
		Looper.prepare();
		// first try to decompress archive with pure Java
		success = extractInProcess();
		if (!success) {
			// then try with busybox
			success = extractWithSystemTar();
		}
		if (cancelled)
			handler.sendEmptyMessage(2);
		else if (!success)
			handler.sendEmptyMessage(3);	
		handler.sendEmptyMessage(4);
	}

}
