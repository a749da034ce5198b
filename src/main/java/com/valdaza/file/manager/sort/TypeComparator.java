package com.valdaza.file.manager.sort;

import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.thumbnail.FileUtils;

import java.util.Comparator;

/**
 * Orders items by their stored extension, or by the extension of their name when none is stored.
 * Directories come first in either order.
 */
public class TypeComparator implements Comparator {

	private String order;

	public TypeComparator(String order) {
		this.order = order;
	}

	public int compareByType(FileItem f1, FileItem f2) {
		int returnVal = 0;

		String fileName1 = f1.getName();
		String fileName2 = f2.getName();

		// The ".." entry always comes first.
		if (fileName1.equals("..") != fileName2.equals("..")) {
			return fileName1.equals("..") ? -1 : 1;
		}
		if (!fileName1.equals("..") && !fileName2.equals("..")) {
			if (f2.isDirectory() && !f1.isDirectory()) {
				return 1;
			} else if (f1.isDirectory() && !f2.isDirectory()) {
				return -1;
			}

			String name1 = fileName1.toLowerCase();
			String name2 = fileName2.toLowerCase();

			if (!name1.equals("..") && !name2.equals("..")) {
				String type1 = f1.getExtension();
				String type2 = f2.getExtension();
				// An item with no stored extension is compared by the extension of its name.
				if (type1 == null) {
					type1 = FileUtils.getExtension(f1.getName());
				}
				if (type2 == null) {
					type2 = FileUtils.getExtension(f2.getName());
				}
				// Equal types return 0, keeping the name order from FileSorter's first pass.
				if (order.equals("desc")) {
					returnVal = type2.compareTo(type1);
				} else {
					returnVal = type1.compareTo(type2);
				}
			}

		}

		return returnVal;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByType((FileItem) lhs, (FileItem) rhs);
	}
}
