package com.jrummyapps.android.shell.files;

import com.jrummyapps.android.io.permissions.FilePermission;
import com.jrummyapps.android.shell.tools.Box;
import com.jrummyapps.android.shell.tools.BusyBox;
import com.jrummyapps.android.shell.tools.ToyBox;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

final class LsLineParser {

    /**
     * Locale.ENGLISH lets month abbreviations parse on any device locale. Times are read in the
     * default time zone.
     */
    private static final SimpleDateFormat shortTimeFormat = new SimpleDateFormat("MMM d HH:mm", Locale.ENGLISH);
    private static final SimpleDateFormat yearTimeFormat = new SimpleDateFormat("MMM d yyyy", Locale.ENGLISH);
    private static final SimpleDateFormat isoTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);

    private final String directory;
    private final boolean hasInode;
    private final boolean pathIsDirect;
    private final Box box;
    private String line;
    private String fileName;
    private String linkTarget;
    private String[] tokens;
    private boolean isDirectory;
    private char type;

    protected LsLineParser(String directory, String line, boolean hasInode, boolean pathIsDirect, Box box) {
        this.directory = directory;
        this.line = line;
        this.hasInode = hasInode;
        this.pathIsDirect = pathIsDirect;
        this.box = box;
    }

    private String parseName() {
        int nameIndex = 5;

        // Character and block devices print "major, minor" in place of the size, which adds a column.
        if (type == 'c' || type == 'b') {
            nameIndex = 6;
        } else if (isDirectory || type == 'l' || type == 's' || tokens.length == 5) {
            nameIndex = 4;
        }

        if (box instanceof BusyBox) {
            if (type == 'c' || type == 'b') {
                nameIndex = 8;
            } else {
                nameIndex = 7;
            }
        } else if (box instanceof ToyBox) {
            if (type == 'c' || type == 'b') {
                nameIndex = 7;
            } else {
                nameIndex = 6;
            }
        }

        // The name is everything after the column just before it, found by walking the columns in
        // order, so names with spaces or with that column's text survive. For example, with BusyBox
        // tokens[7] is "12:30" in "... Jan 5 12:30 my file", which yields "my file".
        int beforeNameIndex = 0;
        for (int i = 0; i <= nameIndex; i++) {
            beforeNameIndex = line.indexOf(tokens[i], beforeNameIndex) + tokens[i].length();
        }
        return line.substring(beforeNameIndex + 1);
    }

    private long parseInode() {
        if (hasInode) {
            String[] tokens = line.trim().split("\\s+");
            try {
                long inode = Long.parseLong(tokens[0]);

                // The line is cut to start at the permission column, so all later indexes count
                // from the mode.
                int beginPermission = line.indexOf(tokens[1]);
                line = line.substring(beginPermission, line.length());
                this.tokens = line.split("\\s+");

                return inode;
            } catch (NumberFormatException ignored) {
            }
        } else {
            this.tokens = line.split("\\s+");
        }

        return -1;
    }

    @SuppressWarnings("ConstantConditions")
    private long parseModifiedTime() throws ParseException {
        long epoch;

        // offset the date, by one if its character or block device
        int offset = type == 'c' || type == 'b' ? 1 : 0;

        if (box instanceof BusyBox) {
            String date = tokens[5 + offset] + " " + tokens[6 + offset] + " " + tokens[7 + offset];
            if (date.contains(":")) {
                // Date is shown in the format MMM d HH:mm
                Date fileDate = shortTimeFormat.parse(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(fileDate);
                // The short format has no year and is shown for the past months, so the current year
                // is used, or the year before when that would put the date in the future. For
                // example, "Mar 4 09:15" becomes 4 March of this year at 09:15.
                Calendar now = Calendar.getInstance();
                calendar.set(Calendar.YEAR, now.get(Calendar.YEAR));
                if (calendar.after(now)) {
                    calendar.add(Calendar.YEAR, -1);
                }
                fileDate = calendar.getTime();
                epoch = fileDate.getTime();
            } else {
                // Date is shown in the format MMM d yyyy
                epoch = yearTimeFormat.parse(date).getTime();
            }
        } else if (box instanceof ToyBox) {
            String date = tokens[5 + offset] + " " + tokens[6 + offset];
            Date fileDate = isoTimeFormat.parse(date);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(fileDate);
            epoch = calendar.getTime().getTime();
        } else {
            // The date is a single token and the time the next one. For directories, links and
            // sockets this ls has no size column, so both move one left.
            int dateIndex = (isDirectory || type == 'l' || type == 's' ? 3 : 4) + offset;
            String date = tokens[dateIndex];
            String time = tokens[dateIndex + 1];
            Date fileDate = isoTimeFormat.parse(date + " " + time);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(fileDate);
            epoch = calendar.getTime().getTime();
        }

        return epoch;
    }

    private String buildPath() {
        // With -d the listed path is the entry itself, not its parent.
        return pathIsDirect ?
                directory :
                directory.endsWith(File.separator) ? directory + fileName : directory + File.separator + fileName;
    }

    private long parseSize() {
        long size = 0;

        // Only entries with a size column get a size. All others, and non-numeric sizes, give 0.
        if (type != 'c' && type != 'b' && !isDirectory && type != 'l' && type != 's' && tokens.length != 5) {
            try {
                int sizeIndex = 3;

                // BusyBox and ToyBox print a link-count column before the owner, which shifts the
                // size, owner and group one column right.
                if (box instanceof BusyBox || box instanceof ToyBox) {
                    sizeIndex++;
                }

                size = Long.parseLong(tokens[sizeIndex]);
            } catch (NumberFormatException ignored) {
            }
        }

        return size;
    }

    private String parseLinkTarget() {
        String linkTarget = null;

        if (type == 'l') {
            int beforeLinkTargetIndex = line.lastIndexOf(" -> ");
            if (beforeLinkTargetIndex != -1) {
                // " -> " is four characters. Relative targets are resolved against the folder that
                // holds the link (with -d, the parent of the listed path), and line is cut before
                // the arrow so the name excludes the target.
                linkTarget = line.substring(beforeLinkTargetIndex + 4);
                if (!linkTarget.startsWith(File.separator)) {
                    String parent = pathIsDirect ? new File(directory).getParent() : directory;
                    linkTarget = parent + File.separator + linkTarget;
                }
                line = line.substring(0, beforeLinkTargetIndex);
            }
        }

        return linkTarget;
    }

    private boolean parseIsDirectory() {
        boolean isDirectory = false;

        if (type == 'd') {
            isDirectory = true;
        } else if (type == 'l') {
            // Test if this is a link that points to a directory
            File linkTargetFile = new File(linkTarget);
            if (linkTargetFile.isDirectory()) {
                isDirectory = true;
            } else {
                File parentFile = linkTargetFile.getParentFile();
                // When the target's parent cannot be read, File.isDirectory cannot tell, so the
                // target's permissions are used instead. Any failure leaves this false.
                if (parentFile != null && !parentFile.canRead()) {
                    // The link is in a dir we cannot read
                    try {
                        FilePermission filePermission = FilePermission.fromPath(linkTarget);
                        isDirectory = filePermission.type == 'd';
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        return isDirectory;
    }

    /**
     * The order of these steps matters. parseInode sets tokens and cuts off the inode column. type
     * must be known before the link target is read. parseLinkTarget trims " -> target" from line
     * before parseName runs. parseIsDirectory needs linkTarget, and isDirectory then shifts the
     * column indexes used by parseName, parseSize and parseModifiedTime.
     */
    protected FileInfo parse() {
        long inode = parseInode();
        String permissions = tokens[0];
        type = permissions.charAt(0);
        linkTarget = parseLinkTarget();
        boolean isLink = type == 'l';
        isDirectory = parseIsDirectory();
        fileName = parseName();
        String path = buildPath();

        String owner = tokens[box instanceof BusyBox || box instanceof ToyBox ? 2 : 1];
        String group = tokens[box instanceof BusyBox || box instanceof ToyBox ? 3 : 2];
        long size = parseSize();

        // An unparseable date leaves lastModified at 0.
        long lastModified = 0;
        try {
            lastModified = parseModifiedTime();
        } catch (ParseException ignored) {
        }

        return new FileInfo(inode, type, linkTarget, isLink, isDirectory, fileName, path, permissions, owner, group, size, lastModified);
    }
}
