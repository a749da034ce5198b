/*
 * Holds one immutable file entry from a directory listing (inode, type character, link target,
 * link and directory flags, name, path, permission string, owner, group, size and modification
 * time) and carries it across Android Parcels. writeToParcel and the Parcel constructor read and
 * write the same fields in the same order, so changing one means changing the other. Owner and
 * group are kept as text that may be either numeric ids or names, which getUid and getGid resolve.
 * toPermission combines these values with a fresh stat of path into a FilePermission.
 */
package com.jrummyapps.android.shell.files;

import android.os.Parcel;
import android.os.Parcelable;

import com.jrummyapps.android.io.permissions.FilePermission;
import com.jrummyapps.android.os.StructStat;

public class FileInfo implements Parcelable {

    public final long inode;
    public final char type;
    public final String linkTarget;
    public final boolean isLink;
    public final boolean isDirectory;
    public final String name;
    public final String path;
    public final String permissions;
    public final String owner;
    public final String group;
    public final long size;
    public final long lastModified;

    public FileInfo(long inode, char type, String linkTarget, boolean isLink, boolean isDirectory, String name, String path, String permissions, String owner, String group, long size, long lastModified) {
        this.inode = inode;
        this.type = type;
        this.linkTarget = linkTarget;
        this.isLink = isLink;
        this.isDirectory = isDirectory;
        this.name = name;
        this.path = path;
        this.permissions = permissions;
        this.owner = owner;
        this.group = group;
        this.size = size;
        this.lastModified = lastModified;
    }

    protected FileInfo(Parcel in) {
        inode = in.readLong();
        // The type was written as a one-character string, so charAt(0) recovers the char.
        type = in.readString().charAt(0);
        linkTarget = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false.
        isLink = in.readByte() != 0;
        isDirectory = in.readByte() != 0;
        name = in.readString();
        path = in.readString();
        permissions = in.readString();
        owner = in.readString();
        group = in.readString();
        size = in.readLong();
        lastModified = in.readLong();
    }

    /** @return the file's gid */
    @SuppressWarnings("WeakerAccess")
    public int getGid() {
        try {
            // A numeric group such as "1000" gives 1000 directly; a name such as "system" throws
            // and is looked up instead.
            return Integer.parseInt(group);
        } catch (NumberFormatException ignore) {
            // group is a name
            return android.os.Process.getGidForName(group);
        }
    }

    /** @return the file's uid */
    @SuppressWarnings("WeakerAccess")
    public int getUid() {
        try {
            // Same numeric-first rule as getGid, for the owner.
            return Integer.parseInt(owner);
        } catch (NumberFormatException ignore) {
            // owner is a name
            return android.os.Process.getUidForName(owner);
        }
    }

    /** @return a {@link FilePermission} model of this file */
    @SuppressWarnings("WeakerAccess")
    public FilePermission toPermission() {
        // Stats path at call time, so the result reflects the file now, not when it was listed.
        StructStat stat = StructStat.stat(path);
        String mode = FilePermission.toOctal(permissions);
        // Drops the leading type character, e.g. "drwxr-xr-x" becomes "rwxr-xr-x".
        String modeShort = permissions.substring(1);
        // Integer.parseInt reads the octal digit string as decimal, so "755" becomes the int 755.
        return new FilePermission(path, stat, type, permissions, Integer.parseInt(mode), mode, modeShort, inode, getUid(), getGid());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(inode);
        // Writes the char as a one-character string, matching the charAt(0) read in the Parcel
        // constructor.
        dest.writeString("" + type);
        dest.writeString(linkTarget);
        dest.writeByte((byte) (isLink ? 1 : 0));
        dest.writeByte((byte) (isDirectory ? 1 : 0));
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(permissions);
        dest.writeString(owner);
        dest.writeString(group);
        dest.writeLong(size);
        dest.writeLong(lastModified);
    }

    @SuppressWarnings("WeakerAccess")
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };
}
