/*
 * Reads RAR archives through junrar's Archive and FileHeader: it counts entries with filters and
 * extracts either one named entry or the whole archive. entryName turns header names to forward
 * slashes. Every output path goes through ArchiveEntries.entryFile so it stays inside the
 * destination, and extract writes one header's data to a file. Each method opens and closes its
 * own Archive and turns RarException and IOException into 0 or false.
 */
package com.valdaza.file.manager.archive.util;

import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Counts and extracts the entries of RAR archives.
 */
public class ArchiveUtils {

	public interface ExtractionListener {

		/** Called with each file or folder as it is extracted. */
		void onEntry(File entry);
	}

	private static String entryName(FileHeader header) {
		String name = header.isUnicode() ? header.getFileNameW() : header.getFileNameString();
		// Example: "dir\a.txt" becomes "dir/a.txt", the form the callers match against and build
		// paths from.
		return name.replace('\\', '/');
	}

	/**
	 * Counts the archive's entries, its folders and encrypted entries too if asked; an unreadable
	 * archive has 0.
	 */
	public static int countArchiveEntries(File archive, boolean includeDirectories, boolean includeEncrypted) {
		int count = 0;
		try {
			Archive rar = new Archive(archive);
			try {
				for (FileHeader header : rar.getFileHeaders()) {
					if ((includeDirectories || !header.isDirectory()) && (includeEncrypted || !header.isEncrypted())) {
						count++;
					}
				}
			} finally {
				rar.close();
			}
		} catch (RarException e) {
			return 0;
		} catch (IOException e) {
			return 0;
		}
		return count;
	}

	/**
	 * Writes one entry into the folder at its path inside the archive.
	 */
	public static boolean extractRarEntry(File archive, File destDir, String entryName) {
		try {
			Archive rar = new Archive(archive);
			try {
				for (FileHeader header : rar.getFileHeaders()) {
					// The name must match exactly, folders included; unlike the tar lookup, no
					// leading "./" is dropped.
					if (!header.isDirectory() && entryName(header).equals(entryName)) {
						// The entry keeps its folders below destDir, and a name that leads outside
						// it throws, which returns false.
						extract(rar, header, ArchiveEntries.entryFile(destDir, entryName));
						return true;
					}
				}
			} finally {
				rar.close();
			}
		} catch (RarException e) {
			return false;
		} catch (IOException e) {
			return false;
		}
		return false;
	}

	/**
	 * Extracts every entry into the destination folder, keeping the archive's folders. Returns
	 * false if the archive cannot be read or an entry cannot be written.
	 */
	public static boolean extractEntries(File archive, File destination, ExtractionListener listener) {
		try {
			Archive rar = new Archive(archive);
			try {
				for (FileHeader header : rar.getFileHeaders()) {
					// A name leading outside the destination ends the loop with false; entries
					// written before it stay on disk.
					File file = ArchiveEntries.entryFile(destination, entryName(header));
					if (header.isDirectory()) {
						file.mkdirs();
					} else {
						extract(rar, header, file);
					}
					if (listener != null) {
						listener.onEntry(file);
					}
				}
			} finally {
				rar.close();
			}
		} catch (RarException e) {
			return false;
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	private static void extract(Archive rar, FileHeader header, File file) throws IOException, RarException {
		// Parent folders are made here, so a file can be written before, or without, its folder's
		// own header.
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			rar.extractFile(header, out);
		} finally {
			out.close();
		}
	}
}
