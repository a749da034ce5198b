/*
 * Downloads one URL to a local file on the thread that runs it and reports through the Handler.
 * Each message has what 153 and arg1 the download id. arg2 is 0 for a status text, 1 while in
 * progress, 2 at 100 percent and 3 on cancel. setHandler must be called before run, because every
 * report uses the handler.
 */
package com.valdaza.file.manager.thumbnail;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader implements Runnable {
	/**
	 * Runnable for downloading files
	 */

	private String url;
	private String destPath;
	/**
	 * Holds the last error message; the handler message carries only code 0, not this text.
	 */
	private String status = "";
	/**
	 * Starts at -1 so that the first setProgress(0) counts as a change and is sent.
	 */
	private int progress = -1;
	private Handler handler;
	/**
	 * Checked after each chunk is read; when it is true the loop stops and arg2 3 is sent instead
	 * of completion.
	 */
	private boolean cancelled = false;
	private int downloadId = 0;

	public FileDownloader(String url, String destPath) {
		this.url = url;
		this.destPath = destPath;
	}

	private void setProgress(int progress) {
		// Only a changed percentage is sent, so many small chunks at the same percent don't flood
		// the handler.
		if (this.progress != progress) {
			this.progress = progress;
			int status = progress < 100 ? 1 : 2;
			handler.obtainMessage(153, downloadId, status).sendToTarget();
		}
	}

	private void setStatus(String status) {
		this.status = status;
		handler.obtainMessage(153, downloadId, 0).sendToTarget();
	}

	private void download(String urlString, String destString) {
		InputStream input = null;
		FileOutputStream output = null;
		byte[] buffer = new byte[10240]; // 10 KB
		long total = 0;
		HttpURLConnection conn = null;
		try {
			File file = new File(destString);
			if (!file.exists()) {
				new File(file.getParent()).mkdirs();
			}
			URL url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			int response = conn.getResponseCode();
			if (response != HttpURLConnection.HTTP_OK) {
				throw new Exception("Invalid response code: " + response);
			}
			long length = conn.getContentLength();
			// An unknown length (-1) or zero is rejected here, which also keeps the percent
			// division from dividing by zero.
			if (length < 1) {
				throw new Exception("Invalid content length!");
			}
			input = conn.getInputStream();
			int count;
			while ((count = input.read(buffer)) != -1) {
				if (cancelled) {
					break;
				}
				if (output == null) {
					// The file is created only when the first bytes arrive, after the response and
					// length checks have passed.
					file.createNewFile();
					output = new FileOutputStream(file);
					setProgress(0);
				}
				output.write(buffer, 0, count);
				total += count;
				// The product is taken in long before narrowing; 5120 of 10240 bytes gives 50.
				setProgress((int) (total * 100 / length));
			}
			if (cancelled) {
				handler.obtainMessage(153, downloadId, 3).sendToTarget();
			} else {
				// Getting fewer bytes than the announced length counts as a failure and ends up as
				// a status message.
				if (total != length) {
					throw new Exception("Download incomplete!");
				}
				setProgress(100);
			}
		} catch (Exception e) {
			setStatus(e.getMessage());
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					setStatus(e.getMessage());
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					setStatus(e.getMessage());
				}
			}
			// Also when the answer was refused before its stream was taken.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		progress = -1;
		cancelled = false;
		download(this.url, this.destPath);
	}
}
