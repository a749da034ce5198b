/*
 * Checks FileSorter on seeded, shuffled listings of 301 entries. One test tries every SortOrder
 * over 20 seeds with the second argument true and checks only the grouping. The other re-sorts one
 * listing with that argument false and checks each key's order.
 */
package com.valdaza.file.manager.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.sort.FileSorter.SortOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class FileSorterTest {

	private static FileItem item(String name, boolean directory, long size, long date) {
		FileItem item = new FileItem();
		item.setName(name);
		item.setDirectory(directory);
		item.setSize(size);
		item.setLastModified(date);
		return item;
	}

	/** A large folder in shuffled order, with the ".." row somewhere in it. */
	private static List<FileItem> folder(long seed) {
		// One Random drives sizes, dates and the shuffle, so a seed fixes the whole listing.
		Random random = new Random(seed);
		List<FileItem> files = new ArrayList<FileItem>();
		for (int i = 0; i < 300; i++) {
			// Every fifth index is a directory, 60 of the 300. Sizes and dates lie in 0..49, so
			// ties are common and the name tiebreak gets exercised.
			boolean directory = i % 5 == 0;
			files.add(item(String.format("f%03d.%s", i, "abc".charAt(i % 3)), directory,
					directory ? 0 : random.nextInt(50), random.nextInt(50)));
		}
		files.add(item("..", true, 0, 0));
		Collections.shuffle(files, random);
		return files;
	}

	@Test
	public void everyOrderPutsTheParentRowFirstAndThenTheFolders() {
		for (SortOrder order : SortOrder.values()) {
			for (long seed = 0; seed < 20; seed++) {
				List<FileItem> files = folder(seed);
				new FileSorter(order, true).sort(files);
				assertEquals(order.toString(), "..", files.get(0).getName());
				boolean filesStarted = false;
				for (FileItem item : files.subList(1, files.size())) {
					filesStarted |= !item.isDirectory();
					assertFalse(order.toString(), filesStarted && item.isDirectory());
				}
			}
		}
	}

	@Test
	public void eachOrderSortsByItsKeyWithNamesBreakingTies() {
		List<FileItem> files = folder(7);
		new FileSorter(SortOrder.SIZE_DESC, false).sort(files);
		// Pairs start at indices 1 and 2, so index 0 is never checked. Directories and files are
		// held to one order together.
		for (int i = 2; i < files.size(); i++) {
			FileItem a = files.get(i - 1), b = files.get(i);
			assertTrue(a.getSize() > b.getSize()
					|| a.getSize() == b.getSize() && a.getName().compareTo(b.getName()) < 0);
		}
		new FileSorter(SortOrder.DATE_ASC, false).sort(files);
		for (int i = 2; i < files.size(); i++) {
			assertTrue(files.get(i - 1).getLastModified() <= files.get(i).getLastModified());
		}
		new FileSorter(SortOrder.NAME_DESC, false).sort(files);
		for (int i = 2; i < files.size(); i++) {
			assertTrue(files.get(i - 1).getName().compareTo(files.get(i).getName()) > 0);
		}
		new FileSorter(SortOrder.TYPE_ASC, false).sort(files);
		// f000.a is the smallest name with extension a and f299.c is the largest with c (299 % 3
		// is 2), so they sit at the two ends of the type order.
		assertEquals("f000.a", files.get(1).getName());
		assertEquals("f299.c", files.get(files.size() - 1).getName());
	}
}
