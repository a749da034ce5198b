/*
 * Compares two file items by last-modified time for FileSorter, which runs it after a name sort.
 * Because equal times return 0 and Collections.sort is stable, items with the same time stay in
 * name order.
 */
package com.valdaza.file.manager.sort;

import com.valdaza.file.manager.browse.FileItem;

import java.util.Comparator;

/**
 * Orders items by last-modified time. "desc" puts the newest first and "asc" the oldest first.
 */
public class DateComparator implements Comparator {

	private String order;

	DateComparator(String order) {
		this.order = order;
	}

	public int compareByDate(FileItem f1, FileItem f2) {
		int returnVal = 0;

		String fileName1 = f1.getName();
		String fileName2 = f2.getName();

		// The ".." entry always comes first.
		if (fileName1.equals("..") != fileName2.equals("..")) {
			return fileName1.equals("..") ? -1 : 1;
		}
		if (!fileName1.equals("..") && !fileName2.equals("..")) {
			long date1 = f1.getLastModified();
			long date2 = f2.getLastModified();

			// Example with "desc": times 200 and 100 give -1, so the item with 200 sorts first.
			// Equal times skip this and return 0.
			if (date1 != date2) {
				if (order.equals("desc")) {
					returnVal = date1 > date2 ? -1 : 1;
				} else {
					returnVal = order.equals("asc") && date1 < date2 ? -1 : 1;
				}
			}
		}

		return returnVal;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByDate((FileItem) lhs, (FileItem) rhs);
	}
}
