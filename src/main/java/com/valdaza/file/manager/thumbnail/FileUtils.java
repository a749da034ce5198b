package com.valdaza.file.manager.thumbnail;

import android.os.Environment;
import android.util.Log;

import com.jrummyapps.android.io.stream.StreamUtils;
import com.valdaza.apps.root.RootShell;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.util.zip.ZipFile;

public class FileUtils {

	/**
	 * Interface for file copy progress
	 * 
	 */
	public interface FileCopyListener {
		/**
		 * Call upon file copy progress
		 * 
		 * @param src
		 *            the source file
		 * @param dest
		 *            the destination file
		 */
		public void onFileCopied(File src, File dest);
	}

	/**
	 * Creates a unique file, doesn't actually create the file on filesystem
	 * 
	 * @param filePath
	 *            the full path of the file to create
	 * @param suffix
	 *            the unique suffix to give the file or null for default (Copy)
	 * @return File
	 */
	public static File createUniqueFile(String filePath, String suffix) {
		File file = new File(filePath);
		String fileName = file.getName();
		String extension;
		if (suffix == null) {
			suffix = "Copy";
		}
		// The name changes only while the candidate exists, checked as root. Otherwise the given
		// path is returned unchanged.
		if (existsAsRoot(filePath)) {
			int count = 1;
			extension = getExtension(fileName);
			if (!extension.equals("")) {
				extension = "." + extension;
				fileName = fileName.substring(0, fileName.lastIndexOf("."));
			}
			// E.g. "photo.jpg" with a null suffix tries "photo - Copy.jpg", then "photo - Copy
			// (2).jpg", and so on.
			do {
				String uniqueFile = fileName + " - " + suffix;
				if (count > 1) {
					uniqueFile += " (" + count + ")";
				}
				uniqueFile += extension;
				file = new File(file.getParent(), uniqueFile);
				count++;
			} while (existsAsRoot(file.getAbsolutePath()));
		}
		return file;
	}

	/**
	 * Get the file extension from a full file name
	 * 
	 * @param path
	 *            the name of the file including its extension
	 * @return String denoting the file's extension
	 */
	public static String getExtension(String path) {
		String extension;
		// Takes the text after the last dot: "a.tar.gz" gives "gz", "a." gives "" and ".bashrc"
		// gives "bashrc".
		if (!path.contains(".")) {
			extension = "";
		} else {
			extension = "";
			try {
				extension = path.substring(path.lastIndexOf(".") + 1);
			} catch (IndexOutOfBoundsException e) {
			} catch (NullPointerException e) {
			}
		}
		return extension;
	}

	/**
	 * Strip out the extension from a filename (everything after and including
	 * the last . in the name). This is for display purposes only on test
	 * reading the original file name - never call this method to modify a file
	 * string to perform i/o.
	 * 
	 * @param fileName
	 *            The file name containing the extension to strip
	 * @return The file name without the extension
	 */
	public static String stripExtension(String fileName) {
		if (fileName.contains(".")) {
			try {
				// "a.tar.gz" becomes "a.tar". A name with no dot is returned as given.
				fileName = fileName.substring(0, fileName.lastIndexOf("."));
			} catch (IndexOutOfBoundsException e) {
			} catch (NullPointerException e) {
			}
		}
		return fileName;
	}

	/**
	 * Overwrites dest, and returns false on any I/O error instead of throwing.
	 */
	public static boolean copyFile(File src, File dest) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dest);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
			return true;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			// Closes what a read or write error left open.
			StreamUtils.closeQuietly(in);
			StreamUtils.closeQuietly(out);
		}
		return false;
	}

	public static void copyRecursive(File src, File dest, FileCopyListener listener) throws IOException {
		if (src.isDirectory()) {

			// If directory does not exist, create it
			if (!dest.exists()) {
				// mkdir makes one level only, so the top dest's parent must already exist. Deeper
				// levels are made parent-first by the recursion.
				dest.mkdir();
			}
			// Create list of files and directories on the current source
			// Note: with the recursion 'src' changes on each iteration
			String list[] = src.list();
			// list is null for an unreadable directory, which is then copied as empty.
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					copyRecursive(new File(src, list[i]), new File(dest, list[i]), listener);
				}
			}
		}

		else {
			InputStream in = new FileInputStream(src);
			OutputStream out = null;
			try {
				out = new FileOutputStream(dest);

				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
			} finally {
				// Closes what a read or write error left open before it is thrown on.
				StreamUtils.closeQuietly(in);
				StreamUtils.closeQuietly(out);
			}
			// listener must be non-null whenever a file is copied.
			listener.onFileCopied(src, dest);
		}
	}

	/**
	 * Delete a directory, whether or not it is empty
	 * 
	 * @param dir
	 *            Directory to delete
	 * @return true if success, false if fail
	 */
	public static boolean deleteRecursive(File dir) {
		if (dir == null) {
			return false;
		}
		// The result reflects only the final delete. A child that cannot be removed makes it
		// false, because the directory stays non-empty.
		if (!dir.isDirectory()) {
			return dir.delete();
		}
		File[] files = dir.listFiles();
		// Even with a null listing, the delete is still attempted.
		if (files == null) {
			return dir.delete();
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteRecursive(file);
			} else {
				file.delete();
			}
		}
		return dir.delete();
	}

	public static boolean isExternalStorage(File file) {
		try {
			// This is a prefix match, so any path under the storage root counts. The fallback list
			// is used only when canonicalizing throws.
			if (file.getCanonicalPath().startsWith(RootShell.getExternalStoragePath())) {
				return true;
			}
		} catch (IOException e) {
			String[] paths = { "/sdcard", "/mnt/sdcard", "/storage/sdcard0", "/storage/emulated",
					Environment.getExternalStorageDirectory().getAbsolutePath() };
			String currentPath = file.getAbsolutePath();
			for (String path : paths) {
				if (currentPath.startsWith(path)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean existsAsRoot(String path) {
		return RootShell.existsAsRoot(new File(path));
	}

	public static boolean isZipFile(String path) {
		boolean isZip = false;
		try {
			// Counts as a zip when the file opens as one; any exception means it is not.
			new ZipFile(path).close();
			isZip = true;
		} catch (Exception e) {
		}
		return isZip;
	}

	/**
	 * Test if a directory is writable. This is based on the parent directory's
	 * writability if the directory does not exist.
	 * 
	 * @param dir
	 *            Directory to test
	 * @return true if the directory is writable, false if not
	 */
	public static boolean isWritable(File dir) {
		return isWritable(dir.getAbsolutePath());
	}

	/**
	 * Test if a directory is writable. This is based on the parent directory's
	 * writability if the directory does not exist.
	 * 
	 * @param dirPath
	 *            Path of the directory to test
	 * @return true if the directory is writable, false if not
	 */
	public static boolean isWritable(String dirPath) {
		// Null is treated as the root directory.
		if (dirPath == null) {
			dirPath = "/";
		}
		File dir = new File(dirPath);
		File parent = dir.getParentFile();
		if (parent != null && !parent.canWrite()) {
			return false;
		}
		// A missing directory counts as writable once its parent is.
		if (dir.exists()) {
			return dir.canWrite();
		}
		return true;
	}

	public static boolean isReadable(String filePath) {
		File file = new File(filePath);
		return file.exists() && file.canRead();
	}

	/**
	 * Create a new file with specified text
	 * 
	 * @param file
	 *            the destination file to create(or overwrite if it exists)
	 * @param text
	 *            the text to write to the file
	 * @return whether or not the file created successfully
	 */
	public static boolean writeFile(File file, String text) {
		if (!isWritable(file.getAbsolutePath())) {
			Log.d("FileUtils", "cannot write to " + file);
			return false;
		}
		// The existing file is deleted before writing, so if the write then fails the old content
		// is gone.
		if (file.exists()) {
			file.delete();
		}
		try {
			FileWriter fw = new FileWriter(file);
			BufferedWriter writer = new BufferedWriter(fw);
			writer.write(text);
			writer.close();
			return true;
		} catch (Exception e) {
			// do nothing
		}
		return false;
	}

	/**
	 * Converts a text file to a string with each line separated by "\n" NOTE:
	 * don't call this for big files, it'll take a while to convert it
	 * 
	 * @param file
	 *            Path to denote an existing and readable text file
	 * @return String object denoting the text file
	 */
	public static String readFileText(File file) {
		String fileText = "";
		if (file.exists() && file.canRead()) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(file), 256);
				// An empty file makes this null, so the method returns null rather than "". Lines
				// are joined with "\n" and there is no trailing newline.
				fileText = reader.readLine();
				String line;
				while ((line = reader.readLine()) != null) {
					fileText += "\n" + line;
				}
			} catch (IOException e) {
				Log.e("FileUtils", "Error reading " + file);
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return fileText;
	}

	/**
	 * Reads lines from a text file.
	 * 
	 * @param file
	 *            file to read from
	 * @param lines
	 *            the number of the last line to read, counting from 0
	 * @return String text from number of lines read, null on fail
	 */
	public static String readLines(File file, int lines) {
		String text = "";
		LineNumberReader lineReader = null;
		try {
			FileReader fileReader = new FileReader(file);
			lineReader = new LineNumberReader(fileReader, 256);
			// The line number counts lines read so far, so lines + 1 lines are read; e.g. lines =
			// 2 reads three. Each line keeps its line break.
			while (lineReader.getLineNumber() <= lines) {
				String line = lineReader.readLine();
				// stop at the end of the file
				if (line == null) {
					break;
				}
				text += line + "\n";
			}
			lineReader.close();
		} catch (FileNotFoundException e) {
			Log.e("FileUtils", file + " not found", e);
			return null;
		} catch (IOException e) {
			StreamUtils.closeQuietly(lineReader);
			return null;
		}
		return text;
	}
}
