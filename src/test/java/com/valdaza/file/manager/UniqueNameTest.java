/*
 * Checks FileUtils.createUniqueFile, which turns a taken path into a free one by adding " - " and
 * a suffix before the extension, using "Copy" when the suffix is null and then a number once that
 * name is taken too; a free path comes back unchanged.
 */
package com.valdaza.file.manager;

import static org.junit.Assert.assertEquals;

import com.valdaza.file.manager.thumbnail.FileUtils;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UniqueNameTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void takenNamesGetACopySuffixAndThenANumber() throws Exception {
		File photo = tmp.newFile("photo.jpg");
		assertEquals("photo - Copy.jpg", FileUtils.createUniqueFile(photo.getPath(), null).getName());
		tmp.newFile("photo - Copy.jpg");
		// With "photo - Copy.jpg" present, the next candidate gets " (2)" after the suffix.
		assertEquals("photo - Copy (2).jpg", FileUtils.createUniqueFile(photo.getPath(), "Copy").getName());
		assertEquals("free.txt", FileUtils.createUniqueFile(new File(tmp.getRoot(), "free.txt").getPath(), null).getName());
		File folder = tmp.newFolder("dir");
		// A folder name has no extension, so the suffix is simply appended.
		assertEquals("dir - Shortcut", FileUtils.createUniqueFile(folder.getPath(), "Shortcut").getName());
	}
}
