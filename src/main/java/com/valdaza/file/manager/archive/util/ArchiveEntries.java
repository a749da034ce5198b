/*
 * Builds zip and tar archives by walking a file tree recursively, and reads single entries back
 * out. Entry names are the base path plus each file's name, with folders ending in "/"; each
 * recursion passes the folder's own name as the new base. All byte copying goes through copy,
 * which closes only file streams, so the archive streams stay open for further entries. entryFile
 * is the shared guard that keeps an entry's path inside a destination folder.
 */
package com.valdaza.file.manager.archive.util;

import com.valdaza.file.manager.extract.TarExtractor.Compression;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Adds files to zip and tar archives, counts a zip's entries and extracts single entries.
 */
public class ArchiveEntries {

	/**
	 * Adds the file, or the folder and everything below it, to the zip under the base path.
	 */
	public static void addToZip(String path, ZipOutputStream zos, String base) throws IOException {
		File file = new File(path);
		// Example: base "" and path "/sdcard/docs" give "docs", whose files are then added as
		// "docs/a.txt".
		String name = base + file.getName();
		if (file.isDirectory()) {
			// The trailing "/" is what makes ZipEntry.isDirectory report the entry as a folder.
			zos.putNextEntry(new ZipEntry(name + "/"));
			zos.closeEntry();
			// This is null for a folder that cannot be listed, which is then stored empty.
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					addToZip(child.getPath(), zos, name + "/");
				}
			}
		} else {
			ZipEntry entry = new ZipEntry(name);
			entry.setTime(file.lastModified());
			zos.putNextEntry(entry);
			// copy closes the file stream but not zos, which stays open for the next entry.
			copy(new FileInputStream(file), zos);
			zos.closeEntry();
		}
	}

	/**
	 * Adds the file, or the folder and everything below it, to the tar under the base path.
	 */
	public static void addToTar(TarArchiveOutputStream tar, String path, String base) throws IOException {
		File file = new File(path);
		String name = base + file.getName() + (file.isDirectory() ? "/" : "");
		// POSIX mode stores names longer than the 100-character tar name field in extra headers
		// instead of failing.
		tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
		tar.putArchiveEntry(new TarArchiveEntry(file, name));
		if (file.isFile()) {
			copy(new FileInputStream(file), tar);
		}
		tar.closeArchiveEntry();
		// A plain file lists as null, so only folders recurse; children are added after the
		// folder's own entry is closed.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				addToTar(tar, child.getPath(), name);
			}
		}
	}

	/**
	 * Counts the zip's entries, its folders too if asked; an unreadable zip has 0.
	 */
	public static int countEntries(File archive, boolean includeDirectories) {
		int count = 0;
		try {
			ZipFile zip = new ZipFile(archive);
			try {
				Enumeration<? extends ZipEntry> entries = zip.entries();
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					// Example: entries "d/" and "d/a.txt" count 2 with folders and 1 without.
					if (includeDirectories || !entry.isDirectory()) {
						count++;
					}
				}
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			return 0;
		}
		return count;
	}

	/**
	 * Writes one entry of the zip into the folder under the entry's own name, without its folders.
	 */
	public static void extractZipEntry(String archivePath, String destDir, String entryName) throws IOException {
		ZipFile zip = new ZipFile(archivePath);
		try {
			ZipEntry entry = zip.getEntry(entryName);
			if (entry == null) {
				// ZipException is an IOException, so callers see a missing entry the same way as a
				// read failure.
				throw new ZipException(entryName + " is not in " + archivePath);
			}
			copy(zip.getInputStream(entry), new FileOutputStream(new File(destDir, baseName(entryName))));
		} finally {
			zip.close();
		}
	}

	/**
	 * Writes one entry of the tar into the folder under the entry's own name, without its folders.
	 * A leading "./" does not count in the entry's name. Returns false if the entry is not found
	 * or cannot be written.
	 */
	public static boolean extractTarEntry(File archive, File destDir, String entryName, Compression compression) {
		destDir.mkdirs();
		try {
			InputStream in = new BufferedInputStream(new FileInputStream(archive));
			// Any other compression value reads the file as a plain tar.
			if (compression == Compression.GZIP) {
				in = new GZIPInputStream(in);
			}
			TarArchiveInputStream tar = new TarArchiveInputStream(in);
			try {
				TarArchiveEntry entry;
				while ((entry = tar.getNextTarEntry()) != null) {
					// Names match once a leading "./" is dropped from either side, so "./etc/a"
					// matches "etc/a"; only the first matching file is written.
					if (stripDot(entry.getName()).equals(stripDot(entryName)) && !entry.isDirectory()) {
						// Reading from tar gives only the current entry's bytes; copy closes the
						// file and leaves tar open for the finally block.
						copy(tar, new FileOutputStream(new File(destDir, baseName(entryName))));
						return true;
					}
				}
			} finally {
				tar.close();
			}
		} catch (IOException e) {
			return false;
		}
		return false;
	}

	private static String stripDot(String name) {
		return name.startsWith("./") ? name.substring(2) : name;
	}

	private static String baseName(String entryName) {
		// Keeps the entry's last name part: "a/b/c.txt" gives "c.txt".
		return new File("/" + entryName).getName();
	}

	/**
	 * Returns where an entry of that name goes in the folder.
	 *
	 * @throws IOException if the name leads outside the folder, as "../x" or "/x" would.
	 */
	static File entryFile(File destination, String entryName) throws IOException {
		File file = new File(destination, entryName);
		// The separator keeps a sibling folder from passing: with destination /data/out,
		// "../out2/x" resolves to /data/out2/x, which does not start with "/data/out/".
		String folder = destination.getCanonicalPath() + File.separator;
		if (!file.getCanonicalPath().startsWith(folder)) {
			throw new IOException(entryName + " leads outside " + destination);
		}
		return file;
	}

	/**
	 * Copies the input to the output and closes the output; the input stays open when it is an
	 * archive's own stream.
	 */
	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		try {
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			// Streams are closed by type: file streams are owned here, while archive streams
			// belong to the caller.
			if (in instanceof FileInputStream) {
				in.close();
			}
			if (out instanceof FileOutputStream) {
				out.close();
			}
		}
	}
}
