/*
 * Builds a zip or tar archive from a set of files on a background thread, shows progress in a
 * dialog and reports to optional listeners. startArchiving shows the dialog, then a worker thread
 * creates the parent folder. createZip or createTar first tries a writer in the app's own process
 * and falls back to a zip binary or busybox tar run through su. Each finished file posts message 0
 * to the handler, which steps the dialog and the progress listener, and message 1 after the work
 * calls notifyFinished. The cancelled, minimized and success fields are shared by the dialog
 * buttons, the worker and the handler.
 */
package com.valdaza.file.manager.archive;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.root.RootFileOps;
import com.valdaza.apps.root.RootUtils;
import com.valdaza.file.manager.archive.util.ArchiveEntries;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.jrummyapps.resources.AppResources;

import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipOutputStream;

public class ArchiveCreator {

	private ProgressListener progressListener;
	private CompletionListener completionListener;

	private Context context;
	private File archiveFile;
	private File[] files;
	private ArchiveType archiveType;
	private CompressionLevel compressionLevel;
	private CompressionMethod compressionMethod;
	private int theme;
	private boolean minimized;
	private boolean cancelled;
	private boolean success;

	private ThemedDialog progressDialog;

	/**
	 * Bound to the looper of the thread that constructs the creator, so progress and completion
	 * callbacks run there rather than on the worker. What 0 carries a file name under "message",
	 * and what 1 signals the end of the work.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					String message = msg.getData().getString("message");
					// A minimized dialog is already dismissed, so only the listener hears
					// progress.
					if (progressDialog != null && !minimized) {
						progressDialog.stepProgressWithMessage(message);
					}
					if (progressListener != null) {
						progressListener.onProgress(message);
					}
					break;
				case 1:
					notifyFinished();
					break;
			}
		}
	};

	public interface ProgressListener {
		void onProgress(String message);
	}

	public interface CompletionListener {
		void onComplete(boolean success, File archive);
	}

	public static enum ArchiveType {
		Zip, Tar;
	}

	public static enum CompressionLevel {
		/**
		 * The values are Deflater levels: 0 stores without compression, 1 to 9 trade speed for
		 * size, and -1 picks the library default.
		 */
		None(0), Fast(1), Normal(-1), Good(8), Best(9);

		private int value;

		private CompressionLevel(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public static enum CompressionMethod {
		None, GZip, BZip2, Lzma
	}

	/**
	 * The creator starts with the Normal level and the GZip method, so a tar built without a call
	 * to setCompressionMethod is gzipped.
	 */
	public ArchiveCreator(Context context, File archiveFile, File[] files, ArchiveType type) {
		this.context = context;
		this.archiveFile = archiveFile;
		this.files = files;
		this.archiveType = type;
		theme = AndroidUtils.getDialogTheme();

		compressionLevel = CompressionLevel.Normal;
		compressionMethod = CompressionMethod.GZip;

	}

	public void showProgressDialog() {
		// The horizontal bar has one step per top-level file, which matches the one progress
		// message sent per file. Cancel only sets a flag that the loops check before the next
		// file, so the file in progress still finishes. Minimize hides the dialog while the work
		// goes on.
		progressDialog = new ThemedDialog.Builder(context, theme)
				.setIcon(AppResources.DrawableResources.fb_zip)
				.setTitle(AppResources.StringResources.please_wait)
				.setIndeterminateMessage(AppResources.StringResources.dm_creating_archive)
				.setHorizontalProgress(files.length, 0, "")
				.setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.setNegativeButton(context.getString(AppResources.StringResources.db_cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								cancelled = true;
								dialog.dismiss();
							}
						})
				.setPositiveButton(context.getString(AppResources.StringResources.db_minimize),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								minimized = true;
								dialog.dismiss();
							}
						})
				.show();
	}

	public void setCompletionListener(CompletionListener listener) {
		completionListener = listener;
	}

	public void setProgressListener(ProgressListener listener) {
		progressListener = listener;
	}

	/**
	 * Sets the compression method. Only for tar archives (.tar, .tar.gz,
	 * .tar.bz2, .tar.lz). Not applicable for zip archives.
	 * 
	 * @param method
	 *            the compression method to use
	 */
	public void setCompressionMethod(CompressionMethod method) {
		compressionMethod = method;
	}

	/**
	 * Sets the compression level. Only for Zip archives. Not applicable for tar
	 * archives.
	 * 
	 * @param level
	 *            the compression level to use
	 */
	public void setCompressionLevel(CompressionLevel level) {
		compressionLevel = level;
	}

	/**
	 * Writes a tar to destFile, wrapped in gzip when asked, and returns false on any I/O error,
	 * including one while closing. Entries go in under an empty base path, with one progress
	 * message per file. A cancel stops before the next file but still closes the streams, leaving
	 * a shorter archive.
	 */
	public boolean writeTarArchive(File[] files, String destFile, boolean gzip) {
		boolean success = true;
		TarArchiveOutputStream tarOut = null;
		GZIPOutputStream gzOut = null;
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(new File(destFile));
			bos = new BufferedOutputStream(fos);
			if (gzip) {
				gzOut = new GZIPOutputStream(bos);
				tarOut = new TarArchiveOutputStream(gzOut);
			} else {
				tarOut = new TarArchiveOutputStream(fos);
			}

			for (File file : files) {
				if (cancelled) {
					break;
				}
				ArchiveEntries.addToTar(tarOut, file.getAbsolutePath(), "");
				Message msg = handler.obtainMessage(0);
				Bundle data = new Bundle();
				data.putString("message", file.getName());
				msg.setData(data);
				msg.setTarget(handler);
				msg.sendToTarget();
			}
		} catch (IOException e) {
			success = false;
			Log.e("Archive", "Failed to create " + destFile, e);
		} finally {
			try {
				if (tarOut != null) {
					// finish writes the tar end records, and it has to run before the streams
					// below are closed.
					tarOut.finish();
				}
				if (tarOut != null) {
					tarOut.close();
				}
				if (gzOut != null) {
					gzOut.close();
				}
				if (bos != null) {
					bos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				// The end records or the gzip trailer were not written, so the archive is cut short.
				success = false;
			}
		}
		return success;
	}

	/**
	 * The dialog is shown on the calling thread and the work runs on a new thread. Message 1 is
	 * sent whether the work succeeded or not.
	 */
	public void startArchiving() {
		showProgressDialog();
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				File dest = archiveFile.getParentFile();
				// mkdirs can fail in folders the app cannot write, so the root helper is tried.
				// Its result is not checked, and a folder that is still missing shows up later as
				// a write failure.
				if (dest != null && !dest.exists() && !dest.mkdirs()) {
					RootFileOps.mkdirs(dest);
				}
				switch (archiveType) {
					case Zip:
						createZip();
						break;
					case Tar:
						createTar();
						break;
				}
				handler.sendEmptyMessage(1);
			}
		}.start();
	}

	/**
	 * Reports success only when the success field is set and the archive file exists.
	 */
	public void notifyFinished() {
		if (progressDialog != null && !minimized) {
			progressDialog.dismiss();
		}

		if (completionListener != null) {
			boolean success = (archiveFile.exists() && this.success);
			completionListener.onComplete(success, archiveFile);
		}
	}

	/**
	 * The shell zip is tried only when the Java writer returns false, for example when the parent
	 * folder is not writable.
	 */
	public boolean createZip() {
		if (!zipWithJava()) {
			return zipWithShell();
		}
		return true;
	}

	public boolean zipWithJava() {
		boolean success = true;
		BufferedOutputStream bos = null;
		ZipOutputStream zos = null;
		File dir = archiveFile.getParentFile();

		// A null or unwritable parent makes this return false at once, so createZip moves on to
		// the root shell.
		if (dir == null || !dir.canWrite()) {
			Log.i("Archive", dir + " cannot write");
			success = false;
		} else {
			try {
				bos = new BufferedOutputStream(new FileOutputStream(archiveFile), 2048);
			} catch (FileNotFoundException e) {
				Log.e("Archive", archiveFile + " cannot be opened for writing", e);
				return false;
			}
			zos = new ZipOutputStream(bos);
			zos.setLevel(compressionLevel.getValue());
			try {
				for (File file : files) {
					// An error on one file is logged and skipped, so one unreadable file does not
					// stop the rest, and its progress step is still sent.
					if (!cancelled) {
						try {
							ArchiveEntries.addToZip(file.getAbsolutePath(), zos, "");
						} catch (IOException e) {
							Log.e("Archive", "Failed to zip " + file, e);
						} catch (Exception e) {
							Log.e("Archive", "Failed to zip " + file, e);
						}
						Message msg = handler.obtainMessage(0);
						Bundle data = new Bundle();
						data.putString("message", file.getName());
						msg.setData(data);
						msg.setTarget(handler);
						msg.sendToTarget();
					}
				}
				// notifyFinished reads this field, and the shell paths also set it.
				this.success = true;
			} catch (Exception e) {
				success = false;
				Log.e("Archive", "Failed zipping files", e);
			} finally {
				try {
					if (zos != null) {
						zos.close();
					}
				} catch (IOException e) {
				}
			}
		}

		return success;
	}

	/**
	 * Runs the zip binary from the app files folder as root and returns true only when it exits
	 * with 0. Without that binary it returns false and runs nothing.
	 */
	public boolean zipWithShell() {
		boolean success = false;
		final Runtime runtime = Runtime.getRuntime();
		RootUtils.remount(archiveFile.getAbsolutePath(), "rw");
		final File exe = new File(context.getFilesDir(), "zip");
		if (exe.exists()) {
			StringBuilder fileNames = new StringBuilder();
			for (File file : files) {
				fileNames.append(shellQuote(file.getName()) + " ");
			}
			Process proc = null;
			try {
				proc = runtime.exec("su");
				DataOutputStream out = new DataOutputStream(proc.getOutputStream());
				// Names are passed relative to files[0]'s parent after this cd, so the files are
				// expected to share that folder, and the array must not be empty.
				String dir = this.files[0].getParent();
				if (dir != null) {
					out.writeBytes("cd " + shellQuote(dir) + "\n");
				}
				// Normal leaves out the flag so zip uses its own default. Best becomes -9, Fast -1
				// and None -0.
				String level = compressionLevel == CompressionLevel.Normal ?
						"" : "-" + compressionLevel.getValue();
				String command = exe + " -r " + level + " " +
						shellQuote(archiveFile.toString()) + " " + fileNames.toString();
				if (!cancelled) {
					Log.d("Archive", "executing cmd: '" + command + "'");
					// exec replaces the shell with zip, so the exit code of the process is the
					// exit code of zip.
					out.writeBytes("exec " + command + "\n");
				}
				// Closing the input ends the shell also when nothing was run after a cancel.
				out.close();
			} catch (Exception e) {
				Log.e("Archive", "Exception while trying to run command " + e.getMessage());
				proc = null;
			}

			if (proc != null) {
				try {
					// Output is read as zip writes it, until it ends, so a long listing never fills
					// the pipe and blocks zip; waitFor then returns its exit code.
					DataInputStream in = new DataInputStream(proc.getInputStream());
					try {
						String raw;
						while ((raw = in.readLine()) != null) {
							String line = raw.trim();
							String filename = null;
							try {
								// Takes the name out of a zip listing line. For "adding: docs/
								// (stored 0%)" the text runs from two characters past the colon to
								// one before the last parenthesis, which gives "docs/". A line
								// where that range is invalid throws and is skipped.
								filename = line.substring(
										line.indexOf(":") + 2,
										line.lastIndexOf("(") - 1);
							} catch (IndexOutOfBoundsException e) {

							}
							if (filename != null) {
								Log.d("Archive", "extracted " + filename);
								for (File file : files) {
									// A trailing slash marks a folder, and dropping it lets
									// "docs/" match the top-level folder docs. Nested entries such
									// as "docs/a.txt" match no top-level name and send no
									// progress.
									if (filename.endsWith("/")) {
										filename = filename.substring(0, filename.length() - 1);
									}
									if (file.getName().equals(filename)) {
										Message msg = handler.obtainMessage(0);
										Bundle data = new Bundle();
										data.putString("message", filename);
										msg.setData(data);
										msg.setTarget(handler);
										msg.sendToTarget();
										break;
									}
								}
							}
						}
						in.close();
					} catch (Exception e) {
						Log.e("Archive", e.getMessage());
					}
					// This runs after the output has ended, so the exit code is final.
					success = proc.waitFor() == 0;
					this.success = success;
				} catch (InterruptedException e) {
					Log.e("Archive", e.toString());
				} catch (NullPointerException e) {
					Log.e("Archive", e.toString());
				}
			}

		}
		return success;
	}

	/**
	 * Only None and GZip have a writer in the app's own process. For BZip2 and Lzma the switch
	 * leaves success false on a new creator, so tarWithShell builds the archive.
	 */
	public void createTar() {
		switch (compressionMethod) {
			case None:
				success = writeTarArchive(files, archiveFile.getAbsolutePath(), false);
				break;
			case GZip:
				success = writeTarArchive(files, archiveFile.getAbsolutePath(), true);
				break;
		}
		if (!success) {
			success = tarWithShell();
		}
	}

	/**
	 * Prefers a busybox copy in the app files folder and otherwise runs "busybox" by name in the
	 * root shell.
	 */
	public boolean tarWithShell() {
		final Runtime runtime = Runtime.getRuntime();
		RootUtils.remount(archiveFile.getAbsolutePath(), "rw");
		String exe = "busybox";
		File f = new File(context.getFilesDir(), "busybox");
		if (f.exists()) {
			exe = f.getAbsolutePath();
		}

		StringBuilder fileNames = new StringBuilder();
		for (File file : files) {
			fileNames.append(shellQuote(file.getName()) + " ");
		}
		Process proc = null;
		try {
			proc = runtime.exec("su");
			DataOutputStream out = new DataOutputStream(proc.getOutputStream());
			String dir = this.files[0].getParent();
			if (dir != null) {
				out.writeBytes("cd " + shellQuote(dir) + "\n");
			}
			String method = "";
			// GZip adds z and BZip2 adds j after cv. None adds no letter, which gives a plain tar.
			switch (compressionMethod) {
				case GZip:
					method = "z";
					break;
				case BZip2:
					method = "j";
					break;
				case Lzma:
					method = "a";
					break;
			}
			String command = exe + " tar cv" + method + "f  " + shellQuote(archiveFile.toString()) + " " +
					fileNames.toString();
			if (!cancelled) {
				Log.d("Archive", "executing cmd: '" + command + "'");
				out.writeBytes("exec " + command + "\n");
			}
			// Closing the input ends the shell also when nothing was run after a cancel.
			out.close();
		} catch (Exception e) {
			Log.e("Archive", "Exception while trying to run command " + e.getMessage());
			proc = null;
		}
		boolean success = false;
		if (proc != null) {
			try {
				// Output is read as tar writes it, until it ends, so a long listing never fills
				// the pipe and blocks tar; waitFor then returns its exit code.
				DataInputStream in = new DataInputStream(proc.getInputStream());
				try {
					String line;
					// With v, tar prints each path it adds, one per line. A top-level name such as
					// "music" or "music/" matches a file and sends a progress step.
					while ((line = in.readLine()) != null) {
						String filename = line.trim();
						for (File file : files) {
							if (filename.endsWith("/")) {
								filename = filename.substring(0, filename.length() - 1);
							}
							if (file.getName().equals(filename)) {
								Message msg = handler.obtainMessage(0);
								Bundle data = new Bundle();
								data.putString("message", filename);
								msg.setData(data);
								msg.setTarget(handler);
								msg.sendToTarget();
								break;
							}
						}
					}
					in.close();
				} catch (Exception e) {
					Log.e("Archive", e.getMessage());
				}
				success = proc.waitFor() == 0;
				this.success = success;
			} catch (InterruptedException e) {
				Log.e("Archive", e.toString());
			} catch (NullPointerException e) {
				Log.e("Archive", e.toString());
			}
		}
		return success;
	}

	// Wraps a value in single quotes so the root shell takes it literally
	private static String shellQuote(String value) {
		// Closes the quote, adds an escaped quote and reopens it, so it's becomes 'it'\''s'.
		return "'" + value.replace("'", "'\\''") + "'";
	}
}
