/*
 * Builds a description of one file from a line of `ls -l` output, either by running a single-entry
 * listing of a path itself or from a line handed over by FileLister.listFiles. Parsing fills in
 * the type, the directory and symlink flags, name, path, permissions, owner, group, size and
 * modification time. The column layout differs between toolbox and other ls tools, so every column
 * index depends on the forceToolbox flag. Symlinks are followed to decide whether they point to a
 * directory. Instances cross Android component boundaries as Parcelables, so writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.valdaza.apps.root.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdaza.apps.datetime.DateTimeFormats;
import com.valdaza.apps.root.Permissions;
import com.valdaza.apps.root.errors.PermissionsException;
import com.valdaza.apps.root.shell.Command;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import app.packages.PackageHelper;

public class FileInfo implements Parcelable {

	public int attributes = 0;
	public String path;
	public String name;
	public boolean directory;
	public boolean symlink;
	public char type;
	public String permissions;
	public String owner;
	public String group;
	public String linkTarget;
	public long lastModified;
	public long size;
	public File file;
	public boolean marked;
	
	public FileInfo() {
		
	}
	
	/**
	 * Lists the path itself with -d and parses only the first output line, with isDir set so the
	 * path stays exactly filePath; a missing line or an unparseable one surfaces as a
	 * RuntimeException.
	 */
	public FileInfo(String filePath) {
		FileLister lister = new FileLister().setPath(filePath).setDirectoryOnly(true);
		Command.Result result = lister.execute();
		boolean isToolbox = lister.usesToolbox();
		String[] lines = result.stdout.split("[\r\n]+");
		try {
			parseLine(filePath, lines[0], isToolbox, true);
		} catch (Exception e) {
			throw new RuntimeException("Failed getting any file info for '" + filePath + "'");
		}
	}
	
	public FileInfo(String directory, String info, boolean forceToolbox, boolean isDir) {
		parseLine(directory, info, forceToolbox, isDir);
	}
	
	/**
	 * Joins the two toolbox columns with one space so they match FileLister.dateFormat
	 * ("yyyy-MM-dd HH:mm") and returns epoch milliseconds.
	 */
	private static long parseDate(String date, String time) throws ParseException {
		date = date + " " + time;
		Date d = FileLister.dateFormat.parse(date);
		Calendar ca = new GregorianCalendar();
		ca.setTime(d);
		return ca.getTime().getTime();
	}
	
	/**
	 * Reads the month, day and year-or-time columns (5, 6 and 7) of ls output; the month matches
	 * when its lowercased token starts with one of the twelve MONTH_NAMES entries.
	 */
	private static long parseLsDate(String[] info) {
		String month = info[5].toLowerCase();
		String dayString = info[6];
		String yearTime = info[7];
		int year = 1969;
		int monInt = 0;
		for (int i = 0; i < 12; i++) {
			if (month.startsWith(DateTimeFormats.MONTH_NAMES[i].toLowerCase())) {
				monInt = i;
				break;
			}
			else
				monInt = 12;
		}
		int min = 0, hour = 0;
		// ls prints "HH:mm" instead of a year for recent files, so the current year is assumed;
		// "14:07" gives hour 14, minute 7. A token that fails to parse keeps the defaults of year
		// 1969, day 31 and 00:00.
		if (yearTime.contains(":")) {
			year = Calendar.getInstance().get(Calendar.YEAR);
			String[] t = yearTime.split(":");
			try {
				hour = Integer.parseInt(t[0]);
				min = Integer.parseInt(t[1]);
			} catch (NumberFormatException e) {
			} catch (IndexOutOfBoundsException e) {}
		} else {
			try {
				year = Integer.parseInt(yearTime);
			} catch (NumberFormatException e) {
				
			}
		}
		int day = 31;
		try {
			day = Integer.parseInt(dayString);
		} catch (NumberFormatException e) { }
		
		Calendar ca = Calendar.getInstance();
		ca.set(year, monInt, day, hour, min, 0);
		return ca.getTime().getTime();
	}
	
	/**
	 * Applies to any line, including headers such as "total 8", which have too few columns and end
	 * up throwing IllegalArgumentException below.
	 */
	private void parseLine(String directory, String line, boolean forceToolbox, boolean isDir) {
		String[] info = line.split("\\s+");
		type = line.charAt(0);
		switch (type) {
		case 'd' :
			this.directory = true;
			break;
		case 'l' :
			int symlinkIndex = line.lastIndexOf(" -> ");
			if (symlinkIndex != -1) {
			    symlink = true;
				linkTarget = line.substring(symlinkIndex + 4);
				if (!linkTarget.startsWith(File.separator))
					// A relative target lies beside the link: with isDir, directory is the link itself.
					linkTarget = (isDir ? new File(directory).getParent() : directory) + File.separator + linkTarget;
				// Cuts off the arrow and target so the name taken below is the link's own name;
				// info was split earlier and still holds the target tokens.
				line = line.substring(0, symlinkIndex);
				// Follow the link to find out whether it points to a directory
				File linkFile = new File(linkTarget);
				if (linkFile.isDirectory())
					this.directory = true;
				else {
					File parent = linkFile.getParentFile();
					// When the target's parent can't be read, File.isDirectory can't see the
					// target, so it is listed with -d through FileLister, which switches to root
					// for unreadable paths. A result whose first character is 'd' is a directory.
					if (parent != null && !parent.canRead()) {
						FileLister linkLister = new FileLister();
						Command.Result result = linkLister.setDirectoryOnly(true).setPath(linkTarget).execute();
						if (result.isSuccess() && result.stdout != null)
							this.directory = (result.stdout.charAt(0) == 'd');
					}
				}
			}
		}

		int nameIndex = 7;
		// Directories, symlinks, sockets and five-column lines carry no size column, and for
		// toolbox this moves the name one column earlier.
		boolean hasSize = (!this.directory && !symlink && type != 's' && info.length != 5);
		if (forceToolbox) {
			// nameIndex is the last column before the name: toolbox has perms, owner, group,
			// [size], date, time; ls has perms, links, owner, group, size, month, day,
			// year-or-time.
			nameIndex = (hasSize) ? 5 : 4;
		} else {
			nameIndex = 7;
		}
		try {
			// The name is everything after that token plus one space, found by walking the columns in
			// order, so names with spaces or with that token's text stay whole. A row too short for
			// the index becomes an IllegalArgumentException.
			int index = 0;
			for (int i = 0; i <= nameIndex; i++)
				index = line.indexOf(info[i], index) + info[i].length();
			name = line.substring(index + 1);
		} catch (IndexOutOfBoundsException e) {
			throw new IllegalArgumentException("Bad output: " + line);
		}
		// With isDir, directory is the listed entry's own path, not its parent, so it is used as
		// is.
		if (isDir)
			path = directory;
		else
			if (directory.endsWith(File.separator))
				path = directory + name;
			else
				path = directory + File.separator + name;
		
		this.file = new File(path);
		permissions = info[0];
		// The time from PackageHelper is preferred; the date columns are parsed below only when it
		// returns 0.
		lastModified = PackageHelper.getLastModified(file);
		// Toolbox has no link-count column, so owner and group sit one column earlier than in ls
		// output.
		owner = (forceToolbox) ? info[1] : info[2];
		group = (forceToolbox) ? info[2] : info[3];
		size = 0;

		if (hasSize) {
			int targetIndex = (forceToolbox) ? 3 : 4;
			try {
				size = Long.parseLong(info[targetIndex]);
			} catch (NumberFormatException nfe) {
				size = PackageHelper.getFileSize(new File(path));
			}
		}
		
		if (lastModified == 0) {
            // Try parsing the date and time string(s)
            if (forceToolbox) {
                try {
                    int dateIndex = (hasSize) ? 4 : 3;
                    int timeIndex = dateIndex + 1;
                    lastModified = parseDate(info[dateIndex], info[timeIndex]);
                } catch (ParseException e) { }
            } else {
                // Needs at least nine tokens so that columns 5 through 7 exist and a name follows
                // them.
                if (info.length >= 9)
                	lastModified = parseLsDate(info);
            }
        }
	}

	public String getPermissionsDetails() throws PermissionsException {
		return Permissions.toOctal(permissions);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		dest.writeString(name);
		dest.writeInt(directory ? 1 : 0);
		dest.writeInt(symlink ? 1 : 0);
		dest.writeString(type + "");
		dest.writeString(permissions);
		dest.writeString(owner);
		dest.writeString(group);
		dest.writeString(linkTarget);
		dest.writeLong(lastModified);
		dest.writeLong(size);
		dest.writeInt(attributes);
		dest.writeInt(marked ? 1 : 0);
	}
	
	public static final Parcelable.Creator<FileInfo> CREATOR = new Parcelable.Creator<FileInfo>() {
        public FileInfo createFromParcel(Parcel in) {
        	FileInfo info = new FileInfo();
        	info.path = in.readString();
        	info.name = in.readString();
        	info.directory = (in.readInt() == 1);
        	info.symlink = (in.readInt() == 1);
        	// Reverses the one-character string that writeToParcel made from type.
        	info.type = in.readString().charAt(0);
        	info.permissions = in.readString();
        	info.owner = in.readString();
        	info.group = in.readString();
        	info.linkTarget = in.readString();
        	info.lastModified = in.readLong();
        	info.size = in.readLong();
        	info.file = new File(info.path);
        	info.attributes = in.readInt();
        	info.marked = (in.readInt() == 1);
        	
            return info;
        }

        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

}
