/*
 * Feeds single ls output lines to LsLineParser and to com.valdaza.apps.root.file.FileInfo and
 * checks the fields each one produces. parse fixes the folder to /sdcard, so names become paths
 * below it and relative link targets resolve against it. The cases cover BusyBox lines with an
 * inode and a month-day-time date, ToyBox lines with an ISO date, links, block devices with a
 * major, minor pair in place of a size, and lines that list a link by its own full path.
 */
package com.jrummyapps.android.shell.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jrummyapps.android.shell.tools.BusyBox;
import com.jrummyapps.android.shell.tools.ToyBox;

import java.util.Calendar;

import org.junit.Test;

/** The two ls parsers: LsLineParser here and the root browser's FileInfo. */
public class LsParsersTest {

	private static FileInfo parse(String line, com.jrummyapps.android.shell.tools.Box box) {
		return new LsLineParser("/sdcard", line, true, false, box).parse();
	}

	@Test
	public void lsLineParserReadsBusyBoxAndToyBoxLayouts() {
		BusyBox busybox = new BusyBox("/system/xbin/busybox");
		// The columns are inode, mode, link count, owner, group, size, date and name; the name
		// keeps its space.
		FileInfo file = parse("1234 -rw-r--r--    1 0        1015          5 Mar  4 09:15 my file.txt", busybox);
		assertEquals("my file.txt", file.name);
		assertEquals("/sdcard/my file.txt", file.path);
		assertEquals("0", file.owner);
		assertEquals("1015", file.group);
		assertEquals(5, file.size);
		assertEquals(1234, file.inode);
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(file.lastModified);
		assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));
		// Month-day-time dates carry no year, so only the month and hour are checked.
		assertEquals(9, date.get(Calendar.HOUR_OF_DAY));

		FileInfo link = parse("1235 lrwxrwxrwx    1 0  0   11 Mar  4 09:15 ln -> my file.txt", busybox);
		assertEquals("ln", link.name);
		assertTrue(link.isLink);
		// The relative target "my file.txt" is resolved against /sdcard.
		assertEquals("/sdcard/my file.txt", link.linkTarget);

		FileInfo toy = parse("1234 -rw-rw---- 1 1000 1015 4096 2016-03-04 09:15 notes.txt",
				new ToyBox("/system/bin/toybox"));
		assertEquals("notes.txt", toy.name);
		assertEquals("1000", toy.owner);
		assertEquals("1015", toy.group);
		assertEquals(4096, toy.size);
		date.setTimeInMillis(toy.lastModified);
		assertEquals(2016, date.get(Calendar.YEAR));

		// A target that starts with "/" is kept as it is.
		FileInfo toyLink = parse("99 lrwxrwxrwx 1 0 0 9 2016-03-04 09:15 bin -> /system/bin", new ToyBox("toybox"));
		assertEquals("bin", toyLink.name);
		assertEquals("/system/bin", toyLink.linkTarget);
	}

	@Test
	public void lsLineParserReadsBlockDevicesAndLinksOfADirectListing() {
		BusyBox busybox = new BusyBox("/system/xbin/busybox");
		// "7,   0" fills the size position with two fields, yet the date and name are still found.
		FileInfo block = parse("7 brw------- 1 0 0 7,   0 Mar  4 09:15 loop0", busybox);
		assertEquals("loop0", block.name);
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(block.lastModified);
		assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));

		// The last flag is true and the line names the link by its full path; the target still
		// resolves against the link's folder, /sdcard.
		FileInfo direct = new LsLineParser("/sdcard/ln", "1235 lrwxrwxrwx 1 0 0 11 Mar  4 09:15 /sdcard/ln -> my file.txt",
				true, true, busybox).parse();
		assertEquals("/sdcard/my file.txt", direct.linkTarget);
	}

	@Test
	public void rootFileInfoReadsLsAndToolboxLayouts() {
		// This layout has no inode column, and the date ends in a year instead of a time.
		com.valdaza.apps.root.file.FileInfo ls = new com.valdaza.apps.root.file.FileInfo("/nowhere",
				"-rw-r--r--    1 0        1015          5 Mar  4  2015 my file.txt", false, false);
		assertEquals("my file.txt", ls.name);
		assertEquals("/nowhere/my file.txt", ls.path);
		assertEquals("0", ls.owner);
		assertEquals("1015", ls.group);
		assertEquals(5, ls.size);
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(ls.lastModified);
		assertEquals(2015, date.get(Calendar.YEAR));

		// Toolbox layout: no link count or size, owner and group given as names, and an ISO date.
		com.valdaza.apps.root.file.FileInfo toolbox = new com.valdaza.apps.root.file.FileInfo("/nowhere",
				"lrwxrwxrwx root     shell             2013-01-05 10:30 sh -> mksh", true, false);
		assertEquals("sh", toolbox.name);
		assertEquals("root", toolbox.owner);
		assertEquals("shell", toolbox.group);
		assertEquals("/nowhere/mksh", toolbox.linkTarget);

		com.valdaza.apps.root.file.FileInfo yearInName = new com.valdaza.apps.root.file.FileInfo("/nowhere",
				"-rw-r--r--    1 0        1015          5 Mar  4  2015 2015 report.txt", false, false);
		// A name that begins with a year must not be taken as part of the date.
		assertEquals("2015 report.txt", yearInName.name);

		com.valdaza.apps.root.file.FileInfo direct = new com.valdaza.apps.root.file.FileInfo("/nowhere/sh",
				"lrwxrwxrwx root     shell             2013-01-05 10:30 /nowhere/sh -> mksh", true, true);
		assertEquals("/nowhere/mksh", direct.linkTarget);
	}
}
