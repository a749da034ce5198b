/*
 * Sorts a list of FileItem in place by one of eight orders, optionally keeping directories ahead
 * of files. Each non-name order first sorts by name ascending and then by the chosen key; because
 * Collections.sort is stable, items with equal size, date or type stay in name order. When
 * directoriesFirst is set, a final pass regroups the list so directories precede files.
 */
package com.valdaza.file.manager.sort;

import com.valdaza.file.manager.browse.FileItem;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FileSorter {

	public static enum SortOrder {
		NAME_ASC, NAME_DESC, SIZE_ASC, SIZE_DESC, DATE_ASC, DATE_DESC, TYPE_ASC, TYPE_DESC
	}

	private SortOrder order;
	private boolean directoriesFirst;

	public FileSorter(SortOrder order, boolean directoriesFirst) {
		this.order = order;
		this.directoriesFirst = directoriesFirst;
	}

	/**
	 * Copies the list, clears it, and re-adds directories and then files, each group keeping its
	 * current order; an item for which both isDirectory and isFile return false is not re-added.
	 */
	public static void moveDirectoriesToTop(List<FileItem> files) {
		List<FileItem> temp = new LinkedList<FileItem>();

		temp.addAll(files);
		files.clear();

		for (FileItem f : temp) {
			if (f.isDirectory()) {
				files.add(f);
			}
		}
		for (FileItem f : temp) {
			if (f.isFile()) {
				files.add(f);
			}
		}
	}

	public void sort(List<FileItem> files) {
		switch (order) {
		case NAME_ASC:
			Collections.sort(files, new FileNameComparator("asc", directoriesFirst));
			break;
		case NAME_DESC:
			Collections.sort(files, new FileNameComparator("desc", directoriesFirst));
			break;
		case SIZE_ASC:
			// The name pass supplies the tie-break: two 4 KB files "b.txt" and "a.txt" end up as
			// "a.txt" then "b.txt".
			Collections.sort(files, new FileNameComparator("asc", directoriesFirst));
			Collections.sort(files, new SizeComparator("asc"));
			break;
		case SIZE_DESC:
			Collections.sort(files, new FileNameComparator("asc", directoriesFirst));
			Collections.sort(files, new SizeComparator("desc"));
			break;
		case DATE_ASC:
			Collections.sort(files, new FileNameComparator("asc", directoriesFirst));
			Collections.sort(files, new DateComparator("asc"));
			break;
		case DATE_DESC:
			Collections.sort(files, new FileNameComparator("asc", directoriesFirst));
			Collections.sort(files, new DateComparator("desc"));
			break;
		case TYPE_ASC:
			Collections.sort(files, new FileNameComparator("asc", directoriesFirst));
			Collections.sort(files, new TypeComparator("asc"));
			break;
		case TYPE_DESC:
			Collections.sort(files, new FileNameComparator("asc", directoriesFirst));
			Collections.sort(files, new TypeComparator("desc"));
			break;
		}
		// The size and date comparators have no directory rule, so directories are regrouped
		// afterwards.
		if (directoriesFirst) {
			moveDirectoriesToTop(files);
		}
	}

}
