/*
 * Describes a path from its lstat. The file-type bits become one ls type character, and the
 * permission bits, with setuid, setgid and sticky, become nine mode characters.
 * Permissions.toOctal then turns the ten-character form into octal digits. Only fromPath fills
 * stat; the parcel carries every other field, so a copy read back from a Parcel has a null stat.
 */
package com.jrummyapps.android.io.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.jrummyapps.android.os.StructStat;
import com.valdaza.apps.root.Permissions;
import com.valdaza.apps.root.exceptions.InvalidFormatException;

import java.io.IOException;

/**
 * The type, mode, owner and group of a path.
 */
public class FilePermission implements Parcelable {

    public final String path;
    public final StructStat stat;
    /** The type character of ls: '-', 'd', 'l', 'c', 'b', 'p' or 's'. */
    public final char type;
    /** The ten characters of ls, for example "drwxr-xr-x". */
    public final String permissions;
    /**
     * The octal digits read as a decimal number by Integer.parseInt, so modeOctal "4755" gives
     * 4755, not the value of octal 04755.
     */
    public final int mode;
    public final String modeOctal;
    /** The nine mode characters, for example "rwxr-xr-x". */
    public final String modeString;
    public final long inode;
    public final int uid;
    public final int gid;

    public FilePermission(String path, StructStat stat, char type, String permissions, int mode, String modeOctal,
                          String modeString, long inode, int uid, int gid) {
        this.path = path;
        this.stat = stat;
        this.type = type;
        this.permissions = permissions;
        this.mode = mode;
        this.modeOctal = modeOctal;
        this.modeString = modeString;
        this.inode = inode;
        this.uid = uid;
        this.gid = gid;
    }

    /**
     * Reads the path's permissions from its lstat.
     *
     * @throws IOException if the path cannot be stat'ed, for example under an unreadable folder.
     */
    public static FilePermission fromPath(String path) throws IOException {
        // StructStat.stat returns null on any failure instead of throwing, so null is the only
        // failure signal there is to convert here.
        StructStat stat = StructStat.stat(path);
        if (stat == null) {
            throw new IOException("Cannot stat " + path);
        }
        String modeString = toModeString(stat.st_mode);
        String permissions = getType(stat.st_mode) + modeString;
        String octal = toOctal(permissions);
        return new FilePermission(path, stat, permissions.charAt(0), permissions, Integer.parseInt(octal), octal,
                modeString, stat.st_ino, stat.st_uid, stat.st_gid);
    }

    private static char getType(int mode) {
        // 0170000 masks the file-type field; for example 0040755 & 0170000 is 0040000, giving 'd'.
        // Regular files and any unlisted type fall to '-'.
        switch (mode & 0170000) {
            case 0040000: return 'd';
            case 0120000: return 'l';
            case 0020000: return 'c';
            case 0060000: return 'b';
            case 0010000: return 'p';
            case 0140000: return 's';
            default: return '-';
        }
    }

    private static String toModeString(int mode) {
        char[] chars = "rwxrwxrwx".toCharArray();
        for (int i = 0; i < 9; i++) {
            // Position i tests bit 0400 >> i, walking from owner read (0400) down to others
            // execute (01); for mode 0755 this keeps "rwxr-xr-x".
            if ((mode & (0400 >> i)) == 0) {
                chars[i] = '-';
            }
        }
        // Setuid, setgid and sticky overwrite the execute slot of owner, group and others
        // respectively, so they must run after the loop has set those slots.
        chars[2] = special(chars[2], (mode & 04000) != 0, 's');
        chars[5] = special(chars[5], (mode & 02000) != 0, 's');
        chars[8] = special(chars[8], (mode & 01000) != 0, 't');
        return new String(chars);
    }

    private static char special(char execute, boolean set, char letter) {
        if (!set) {
            return execute;
        }
        // Lower case when execute is also set, upper case when it is not: mode 04755 gives
        // "rwsr-xr-x", while 04644 gives "rwSr--r--".
        return execute == 'x' ? letter : Character.toUpperCase(letter);
    }

    /**
     * Converts a mode of 9 characters, or 10 with the type, to four octal digits: "rwsr-xr-x" gives
     * "4755".
     */
    public static String toOctal(String permissions) {
        try {
            return Permissions.toOctal(permissions);
        } catch (InvalidFormatException e) {
            // The checked parse error becomes unchecked, so callers such as fromPath need not
            // catch it.
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Returns which class of the mode applies to this app: 'u' for the owner, 'g' for the group,
     * 'a' for the others.
     */
    public static char getAccessClass(FilePermission permission) {
        int uid = android.os.Process.myUid();
        if (permission.uid == uid) {
            return 'u';
        }
        // The gid is compared with the app's uid; when neither stored id matches, 'a' is returned.
        return permission.gid == uid ? 'g' : 'a';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the reads in CREATOR exactly; type travels as an int and is cast
        // back to char there.
        dest.writeString(path);
        dest.writeInt(type);
        dest.writeString(permissions);
        dest.writeInt(mode);
        dest.writeString(modeOctal);
        dest.writeString(modeString);
        dest.writeLong(inode);
        dest.writeInt(uid);
        dest.writeInt(gid);
    }

    public static final Creator<FilePermission> CREATOR = new Creator<FilePermission>() {
        @Override
        public FilePermission createFromParcel(Parcel in) {
            return new FilePermission(in.readString(), null, (char) in.readInt(), in.readString(), in.readInt(),
                    in.readString(), in.readString(), in.readLong(), in.readInt(), in.readInt());
        }

        @Override
        public FilePermission[] newArray(int size) {
            return new FilePermission[size];
        }
    };
}
