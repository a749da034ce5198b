/*
 * Tests the ArchiveEntries and ArchiveUtils helpers on archives built on the spot: zip with
 * java.util.zip, tar with Commons Compress and RAR 4 with Rar4. The tests cover counting entries
 * with and without folders, finding a tar entry despite a leading "./", and keeping RAR entries
 * whose names climb out with "../" from being written outside the destination.
 */
package com.valdaza.file.manager.archive.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valdaza.file.manager.extract.TarExtractor.Compression;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The entry rules the archive jobs rest on. */
public class ArchiveEntriesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void countsZipEntriesWithOrWithoutFolders() throws Exception {
		File zip = tmp.newFile("a.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		for (String name : new String[] { "d/", "d/x", "y" }) {
			out.putNextEntry(new ZipEntry(name));
			out.closeEntry();
		}
		out.close();
		// Of "d/", "d/x" and "y", only "d/" is a folder, so leaving folders out gives 2 and
		// counting them gives 3.
		assertEquals(2, ArchiveEntries.countEntries(zip, false));
		assertEquals(3, ArchiveEntries.countEntries(zip, true));
		// An empty file that isn't a zip counts as 0 rather than throwing.
		assertEquals(0, ArchiveEntries.countEntries(tmp.newFile("not.zip"), true));
	}

	@Test
	public void aTarEntryIsFoundWithOrWithoutALeadingDotSlash() throws Exception {
		File tar = tmp.newFile("a.tar");
		TarArchiveOutputStream out = new TarArchiveOutputStream(new FileOutputStream(tar));
		TarArchiveEntry entry = new TarArchiveEntry("./d/x.txt");
		entry.setSize(2);
		out.putArchiveEntry(entry);
		out.write("hi".getBytes());
		out.closeArchiveEntry();
		out.close();
		File dest = new File(tmp.getRoot(), "out");
		// The archive stores "./d/x.txt", yet a lookup of "d/x.txt" matches; the file lands
		// directly in dest as x.txt, without the d folder.
		assertTrue(ArchiveEntries.extractTarEntry(tar, dest, "d/x.txt", Compression.NONE));
		assertEquals("hi", new String(Files.readAllBytes(new File(dest, "x.txt").toPath())));
		// A name missing from the archive gives false.
		assertFalse(ArchiveEntries.extractTarEntry(tar, dest, "d/missing.txt", Compression.NONE));
	}

	@Test
	public void rarEntriesStayInsideTheDestination() throws Exception {
		File rar = new File(tmp.getRoot(), "evil.rar");
		java.util.Map<String, String> entries = new java.util.LinkedHashMap<String, String>();
		entries.put("ok.txt", "fine");
		entries.put("../escaped.txt", "bad");
		com.valdaza.file.manager.Rar4.write(rar.getPath(), entries);
		// Both entries are counted, including the one named ../escaped.txt.
		assertEquals(2, ArchiveUtils.countArchiveEntries(rar, false, false));
		File dest = tmp.newFolder("dest");
		// Extracting all entries reports failure as a whole, and escaped.txt must not appear in
		// the parent of dest.
		assertFalse(ArchiveUtils.extractEntries(rar, dest, null));
		assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
		// Asking for the climbing entry by name also fails without writing it.
		assertFalse(ArchiveUtils.extractRarEntry(rar, dest, "../escaped.txt"));
		assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
	}
}
