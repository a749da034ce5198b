/*
 * Compares FileItem entries by size for FileSorter, always placing the ".." entry first; order
 * "desc" puts larger items first and "asc" smaller first.
 */
package com.valdaza.file.manager.sort;

import com.valdaza.file.manager.browse.FileItem;

import java.util.Comparator;

public class SizeComparator implements Comparator {

	private String order;

	SizeComparator(String order) {
		this.order = order;
	}

	public int compareBySize(FileItem f1, FileItem f2) {
		int returnVal = 0;

		String fileName1 = f1.getName();
		String fileName2 = f2.getName();

		// The ".." entry always comes first.
		if (fileName1.equals("..") != fileName2.equals("..")) {
			return fileName1.equals("..") ? -1 : 1;
		}
		if (!fileName1.equals("..") && !fileName2.equals("..")) {
			long file1Size = f1.getSize();
			long file2Size = f2.getSize();

			// Equal sizes, and two ".." entries, return 0, which lets a stable sort keep the
			// earlier name order.
			if (file1Size != file2Size) {
				if (order.equals("desc")) {
					returnVal = file1Size > file2Size ? -1 : 1;
				} else {
					returnVal = order.equals("asc") && file1Size < file2Size ? -1 : 1;
				}
			}
		}

		return returnVal;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareBySize((FileItem) lhs, (FileItem) rhs);
	}
}
