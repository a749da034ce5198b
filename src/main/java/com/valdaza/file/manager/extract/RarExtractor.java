package com.valdaza.file.manager.extract;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.dialog.ThemedDialog.Builder;
import com.valdaza.apps.root.BinaryLocator;
import com.valdaza.apps.root.RootFileOps;
import com.valdaza.apps.root.RootUtils;
import com.valdaza.file.manager.archive.util.ArchiveUtils;
import com.valdaza.file.manager.archive.util.ArchiveUtils.ExtractionListener;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.valdaza.file.manager.browse.FileListView;
import com.jrummyapps.resources.AppResources.DrawableResources;
import com.jrummyapps.resources.AppResources.StringResources;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.Random;

/**
 * Controls all logic and GUI related to extracting rar archives.
 */
public class RarExtractor extends Thread {
	
	private Context context;
	
	private FileListView host;
	
	private File archive;
	
	private File destination;
	
	private boolean success;
	
	private boolean cancelled;
	
	private boolean minimized;
	
	private boolean finished;
	
	private ThemedDialog progressDialog;
	
	/**
	 * Message codes: 0 steps the bar, using the "msg" text; 1 adds "path" to the host; 2 shows a
	 * cancel toast; 3 shows an error dialog; 4 finishes. All GUI work from run() comes through
	 * here.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message message) {
			switch(message.what) {
			case 0:
				// Once code 4 has dismissed the dialog, any step messages still queued are
				// dropped.
				if (!finished) {
					String msg = message.getData().getString("msg");
					progressDialog.stepProgressWithMessage(msg);
				}
				break;
			case 1:
				String path = message.getData().getString("path");
				host.addFile(path);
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

	/**
	 * Creates an RarExtractor that controls all logic and GUI related to extracting rar
	 * archives.
	 * 
	 * @param host
	 *            the file list that shows the extracted files
	 * @param archive
	 *            the archive to decompress
	 * @param destination
	 *            the destination to decompress the archive contents to
	 */
	public RarExtractor(FileListView host, File archive, File destination) {
		this.host = host;
		this.context = host.context;
		this.archive = archive;
		this.destination = destination;
	}

	/**
	 * Starts the archive extraction
	 */
	public void startExtraction() {
		// The dialog exists before the thread starts, so progressDialog is set before any message
		// can arrive.
		showProgressDialog();
		start();
	}

	/**
	 * Show a dialog to indicate to the user that the extraction process is in progress.
	 */
	public void showProgressDialog() {
		// count number of entries in archive to pass to progress dialog
		int count = ArchiveUtils.countArchiveEntries(archive, false, false);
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
						// cancelled is read after the Java extraction, by extractWithUnrar before
						// it launches the process, and by run() when it picks the final message.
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
		// This is set first so that later code-0 messages are ignored.
		finished = true;
		progressDialog.dismiss();
		// Failure and cancellation are reported by codes 3 and 2, which run() sends before code 4.
		if (success) {
			if (minimized)
				AndroidUtils.showNotification(context,
						DrawableResources.fb_notification_icon,
						context.getString(StringResources.fb_n_extract_complete),
						context.getString(StringResources.fb_n_extract_complete),
						context.getString(StringResources.tst_success_extract, archive.getName()),
						new Random().nextInt(1000));
			else {
				Toast.makeText(context, context
						.getString(StringResources.tst_success_extract, archive.getName()),
						Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Extract an archive using the unrar binary. This is a fallback if we are unable to use pure
	 * Java to extract it.
	 * 
	 * @return True if the archive was extracted successfully
	 */
 	public boolean extractWithUnrar() {	
		Runtime runtime = Runtime.getRuntime();
		boolean success = false;
		
		if (cancelled)
			return false;
		
		RootUtils.remount(archive.getAbsolutePath(), "rw");
		RootUtils.remount(destination.getAbsolutePath(), "rw");
	
		// path of the unrar binary
		String unrar = BinaryLocator.findBinary("unrar");
		
		// When no unrar binary is found, this returns false and run() reports the error.
		if (!new File(unrar).exists())
			return false;

		// unrar
		Process process = null;
		try {
			// The line starts with exec, so the shell is replaced by unrar and waitFor() returns
			// unrar's exit status.
			process = runtime.exec("su");
			// Quoting example: /sdcard/it's.rar is written as '/sdcard/it'\''s.rar', which the
			// shell reads back as the original name.
			DataOutputStream cmdOut = new DataOutputStream(process.getOutputStream());

			// execute unrar, single-quoting the paths so the shell takes them literally
			cmdOut.writeBytes("exec " + unrar + " x -o+ '" + archive.getPath().replace("'", "'\\''")
					+ "' '" + destination.getPath().replace("'", "'\\''") + "'\n");
			cmdOut.flush();
		} catch (Exception e) {
			Log.e("ExtractRar", "Exception while trying to run command " + e.getMessage());
			process = null;
		}

		if (process != null) {
			try {
				// Output is read as unrar writes it, until it ends, so a long listing never fills
				// the pipe and blocks unrar; waitFor then returns its exit status.
				DataInputStream procOut = new DataInputStream(process.getInputStream());
				try {
					String raw;
					while ((raw = procOut.readLine()) != null) {
						String line = raw.trim();
						Log.i("ExtractRar", "line: " + line);
						// A finished entry is a line such as "Extracting  dir/a.txt  OK". It
						// splits into three or more tokens, with OK as the last one, and steps the
						// bar with empty text.
						if (line.startsWith("Creating") || line.startsWith("Extracting")) {
							String[] tokens = line.split("\\s+");
							if (tokens.length >= 3
									&& tokens[tokens.length - 1].equalsIgnoreCase("OK")) {
								if(!minimized) {
									Message msg = handler.obtainMessage(0);
									Bundle data = new Bundle();
									
									data.putString("msg", "");
									msg.setData(data);
									msg.setTarget(handler);
									msg.sendToTarget();
								}
							}
						}
					}
					procOut.close();
				} catch (Exception e) {
					Log.e("ExtractRar", e.getMessage());
				}
				if (process.waitFor() == 0)
					success = true;
			} catch (InterruptedException e) {
				Log.e("ExtractRar", "runWaitFor " + e.toString());
			} catch (NullPointerException e) {
				Log.e("ExtractRar", "runWaitFor " + e.toString());
			}
		}
		
		// remount both paths' filesystems read-only
		RootUtils.remount(archive.getAbsolutePath(), "ro");
		RootUtils.remount(destination.getAbsolutePath(), "ro");
		
		return success;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		
		// prepare the destination
		if (!destination.exists()) {
			// try to create destination without any elevated permissions
			if(!destination.mkdirs()) {
				RootUtils.remount(destination.getAbsolutePath(), "rw");
				RootFileOps.mkdirs(destination.getAbsolutePath());
			}
			
			Message m = handler.obtainMessage(1);
			Bundle data = new Bundle();
			
			data.putString("path", destination.getAbsolutePath());
			m.setData(data);
			m.setTarget(handler);
			m.sendToTarget();
		}
		
		// Extract in Java only if the destination is writable and the archive is readable
		if (FileUtils.isWritable(destination.getAbsolutePath())
				&& FileUtils.isReadable(archive.getAbsolutePath()))
			success = ArchiveUtils.extractEntries(archive, destination, new ExtractionListener() {
				public void onEntry(File entry) {
					if (!minimized && !finished) {
						Message m = handler.obtainMessage(0);
						Bundle data = new Bundle();
						
						// The leading "/" lets getName() return the last segment. For example,
						// "dir/sub/a.txt" gives "a.txt" and "dir/" gives "dir".
						data.putString("msg", new File("/" + entry.getName()).getName());
						m.setData(data);
						m.setTarget(handler);
						m.sendToTarget();
					}
				}
		}) && !cancelled;
		
		// unrar runs whenever the Java path was skipped or failed. A cancelled Java extraction
		// counts as failed, and unrar then returns at once.
		if (!success) {
			success = extractWithUnrar();
		}
		
		// At most one of codes 2 and 3 is sent, with cancel checked first, and code 4 always
		// follows.
		if (cancelled)
			handler.sendEmptyMessage(2);
		else if (!success)
			handler.sendEmptyMessage(3);	
		handler.sendEmptyMessage(4);
	}
}
