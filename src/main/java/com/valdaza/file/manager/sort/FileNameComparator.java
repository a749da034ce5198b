/*
 * Compares two file items by lower-cased name for FileSorter, which uses it alone for name orders
 * and as the first pass before size, date or type sorts. The ".." check runs before the directory
 * rule, so ".." also precedes directories.
 */
package com.valdaza.file.manager.sort;

import com.valdaza.file.manager.browse.FileItem;

import java.util.Comparator;

/**
 * Case-insensitive name order, which "desc" reverses. With directoriesFirst, directories come
 * before files in either order.
 */
public class FileNameComparator implements Comparator {

	private String order;
	private boolean directoriesFirst;

	FileNameComparator(String order, boolean directoriesFirst) {
		this.order = order;
		this.directoriesFirst = directoriesFirst;
	}

	public int compareByName(FileItem f1, FileItem f2) {
		int returnVal = 0;

		String fileName1 = f1.getName();
		String fileName2 = f2.getName();

		// The ".." entry always comes first.
		if (fileName1.equals("..") != fileName2.equals("..")) {
			return fileName1.equals("..") ? -1 : 1;
		}
		if (!fileName1.equals("..") && !fileName2.equals("..")) {
			if (directoriesFirst) {
				if (f2.isDirectory() && !f1.isDirectory()) {
					return 1;
				} else if (f1.isDirectory() && !f2.isDirectory()) {
					return -1;
				}
			}

			// Lower-casing makes "A" and "a" compare as 0, so a stable sort keeps whatever order
			// they already had.
			String name1 = fileName1.toLowerCase();
			String name2 = fileName2.toLowerCase();

			if (!name1.equals("..") && !name2.equals("..")) {
				// "desc" swaps the arguments: "apple" against "banana" gives
				// "banana".compareTo("apple"), which is positive, so banana sorts first.
				if (order.equals("desc")) {
					returnVal = name2.compareTo(name1);
				} else {
					returnVal = name1.compareTo(name2);
				}
			}

		}

		return returnVal;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByName((FileItem) lhs, (FileItem) rhs);
	}
}
