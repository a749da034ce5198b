/*
 * Wraps a file path in a java.io.File subclass that reads each piece of metadata (length,
 * modification time, directory and link flags, canonical path, permissions) once on first use,
 * caches it, and can be sent through an Android Parcel. Metadata comes from three places, in order
 * of preference: a FileInfo handed in at construction from a shell listing, the plain File calls,
 * and a FileLister lookup when the process cannot read the path. Directory listing follows the
 * same ladder: a normal listing when readable, a superuser listing when SuCheck reports access,
 * otherwise a guessed listing built from fixed name tables and installed package names, filtered
 * by exists(). No method here clears the caches, so an instance reflects the file as it was when
 * each value was first read.
 */
package com.jrummyapps.android.io.files;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jrummyapps.android.io.AppContext;
import com.jrummyapps.android.io.stream.FileContents;
import com.jrummyapps.android.io.permissions.FilePermission;
import com.jrummyapps.android.io.permissions.UidNames;
import com.jrummyapps.android.shell.files.FileInfo;
import com.jrummyapps.android.shell.files.FileLister;
import com.jrummyapps.android.shell.superuser.check.SuCheck;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every override that returns a File or File[] hands back LocalFile instances, so callers can cast
 * the results of getParentFile, getCanonicalFile, getAbsoluteFile and listFiles.
 */
public class LocalFile extends File implements FileProxy<LocalFile> {
    /**
     * Candidate children of "/" that are tried one by one with exists() when the root cannot be
     * listed; entries built from Build.DEVICE vary per device, for example "init.<device>.rc", and
     * only names that exist are returned.
     */
    private static final String[] rootDirectories = {
            "acct", "bin", "cache", "charger", "config", "d", "data", "default.prop",
            "dev", "etc", "file_contexts", "firmware", "fstab." + Build.DEVICE, "home", "init",
            "init." + Build.DEVICE + ".diag.rc", "init." + Build.DEVICE + ".rc",
            "init." + Build.DEVICE + ".usb.rc", "init.environ.rc", "init.rc", "init.trace.rc",
            "init.usb.configfs.rc", "init.usb.rc", "init.zygote32.rc", "init.zygote64_32.rc",
            "lib", "mnt", "oem", "opt", "persist", "proc", "property_contexts", "res", "root",
            "sbin", "sdcard", "seapp_contexts", "selinux_version", "sepolicy",
            "service_contexts", "storage", "su", "sys", "system", "usr", "uventd." +
            Build.DEVICE + ".rc", "uventd.rc", "var", "vendor", "xbin"
    };
    /**
     * Candidate children of "/data", used the same way as the root table when "/data" itself
     * cannot be listed.
     */
    private static final String[] dataDirectories = {
            "adb", "anr", "app", "app-asec", "app-lib", "app-private", "audio", "backup",
            "bootchart", "bugreports", "connectivity", "dalvik-cache", "data", "drm", "fpc",
            "local", "lost+found", "media", "mediarm", "misc", "nfc", "property",
            "resource-cache", "security", "shared", "system", "time", "tombstones", "user"
    };
    /**
     * Both fields are filled once from File's own getters in every constructor; toString and
     * writeToParcel use absolutePath.
     */
    public final String name;
    public final String absolutePath;
    private String canonicalPath;
    private FileInfo fileInfo;
    private FilePermission filePermission;
    private String owner;
    private String group;
    private String selinuxContext;
    private String label;
    private Boolean directoryFlag;
    private Boolean symbolicLinkFlag;
    private Boolean executableFlag;
    private Boolean writableFlag;
    private Boolean readableFlag;
    private Boolean hiddenFlag;
    private Boolean validFlag;
    private FileCount fileCount;
    /**
     * A value of -1 means not yet read; lastModified and length fill these in and then return the
     * stored value.
     */
    private long cachedLength = -1;
    private long cachedLastModified = -1;
    /**
     * Makes sure the FileLister fallback in getPermission runs at most once per instance.
     */
    private boolean permissionLookupFailed;
    /**
     * Once set, getPermission returns the stored result straight away, even when that result is
     * null.
     */
    private boolean permissionResolved;
    private LocalFile resolvedFile;

    public LocalFile(String path) {
        super(path);
        absolutePath = getAbsolutePath();
        name = getName();
    }

    /**
     * Only the absolute path is taken, so metadata cached in a LocalFile passed here is not
     * carried over to the new instance.
     */
    public LocalFile(File file) {
        super(file.getAbsolutePath());
        absolutePath = getAbsolutePath();
        name = getName();
    }

    public LocalFile(String dirPath, String name) {
        super(dirPath, name);
        absolutePath = getAbsolutePath();
        this.name = getName();
    }

    public LocalFile(File dir, String name) {
        super(dir, name);
        absolutePath = getAbsolutePath();
        this.name = getName();
    }

    /**
     * Seeds the caches from a shell listing entry so later queries skip filesystem calls; the link
     * target becomes the canonical path, which then drives isSymbolicLink, and exists() is true
     * from now on.
     */
    public LocalFile(FileInfo fileInfo) {
        this(fileInfo.path);
        this.fileInfo = fileInfo;
        cachedLength = fileInfo.size;
        cachedLastModified = fileInfo.lastModified;
        directoryFlag = fileInfo.isDirectory;
        canonicalPath = fileInfo.linkTarget;
        symbolicLinkFlag = fileInfo.isLink;
    }

    // Guesses the children of well-known directories that cannot be listed directly.
    private static LocalFile[] listVirtualFiles(LocalFile dir) {
        try {
            // Works on the fully resolved path, so a link that points at "/" or "/data" gets the
            // same guessed children; any exception below falls through to null.
            String path = dir.getResolvedFile().absolutePath;
            if (path.equals("/")) {
                List<File> files = new ArrayList<>();
                for (String name : rootDirectories) {
                    LocalFile file = new LocalFile(dir, name);
                    if (file.exists()) {
                        files.add(file);
                    }
                }
                return files.toArray(new LocalFile[files.size()]);
            }
            if (path.startsWith("/data")) {
                if (path.equals("/data")) {
                    List<File> files = new ArrayList<>();
                    for (String name : dataDirectories) {
                        LocalFile file = new LocalFile(dir, name);
                        if (file.exists()) {
                            files.add(file);
                        }
                    }
                    return files.toArray(new LocalFile[files.size()]);
                }
                // One candidate per installed package name, kept only if a directory of that name
                // exists.
                if (path.equals("/data/data")) {
                    Context context = AppContext.getContext();
                    PackageManager packageManager = context.getPackageManager();
                    List<ApplicationInfo> installedApplications = packageManager
                            .getInstalledApplications(0);
                    List<File> files = new ArrayList<>();
                    for (ApplicationInfo info : installedApplications) {
                        String name = info.packageName;
                        LocalFile file = new LocalFile(dir, name);
                        if (file.exists()) {
                            files.add(file);
                        }
                    }
                    return files.toArray(new LocalFile[files.size()]);
                }
                // Each package is tried with suffixes 1 and 2, for example package "a.b" gives
                // "a.b-1" and "a.b-2".
                if (path.equals("/data/app")) {
                    Context context = AppContext.getContext();
                    PackageManager packageManager = context.getPackageManager();
                    List<ApplicationInfo> installedApplications = packageManager
                            .getInstalledApplications(0);
                    List<File> files = new ArrayList<>();
                    for (ApplicationInfo info : installedApplications) {
                        String packageName = info.packageName;
                        for (int version : new int[]{1, 2}) {
                            String name = String.format(Locale.ENGLISH, "%s-%d", packageName,
                                    version);
                            LocalFile file = new LocalFile(dir, name);
                            if (file.exists()) {
                                files.add(file);
                            }
                        }
                    }
                    return files.toArray(new LocalFile[files.size()]);
                }
                // Any direct child of "/data/app" gets a single "base.apk" entry, built without an
                // exists check; this compares the unresolved parent path.
                if (TextUtils.equals(dir.getParent(), "/data/app")) {
                    return new LocalFile[]{new LocalFile(dir, "base.apk")};
                }
            }
        } catch (Exception ignored) {
        }
        // Null for any other directory and after any exception, which matches what File.listFiles
        // returns for an unreadable directory.
        return null;
    }

    private LocalFile[] wrapFiles(File[] files) {
        // A null array from File.listFiles passes through as null, so callers still see the
        // unreadable-directory result.
        if (files == null) {
            return null;
        }
        int length = files.length;
        LocalFile[] wrapped = new LocalFile[length];
        for (int i = 0; i < length; i++) {
            wrapped[i] = new LocalFile(files[i]);
        }
        return wrapped;
    }

    private static LocalFile resolveCanonical(LocalFile file) {
        // Follows canonical paths until one maps to itself; each step builds a fresh LocalFile, so
        // nothing cached on the starting instance is used: a resolving to b, b resolving to b,
        // stops at b.
        LocalFile canonical = new LocalFile(file.getCanonicalPath());
        if (!TextUtils.equals(file.absolutePath, canonical.absolutePath)) {
            return resolveCanonical(canonical);
        }
        return canonical;
    }

    public LocalFile absolute() {
        return new LocalFile(getAbsolutePath());
    }

    public LocalFile[] listLocalFiles(FileFilter fileFilter) {
        return wrapFiles(super.listFiles(fileFilter));
    }

    public LocalFile[] listLocalFiles(FilenameFilter filenameFilter) {
        return wrapFiles(super.listFiles(filenameFilter));
    }

    public LocalFile resolveCanonicalFile() {
        // Unlike getResolvedFile, this takes one canonicalization step and caches nothing on the
        // returned object.
        return new LocalFile(getCanonicalPath());
    }

    public LocalFile parentLocalFile() {
        String parent = getParent();
        // Null at the root, where File.getParent returns null.
        return parent == null ? null : new LocalFile(parent);
    }

    /**
     * Get the extension of this file without the period.
     *
     * @return The file extension or an empty String if the name has none.
     */
    public String getExtension() {
        int lastIndex = name.lastIndexOf(".");
        // Requiring the dot past index 0 gives dot-files no extension: ".bashrc" gives "",
        // "a.tar.gz" gives "gz", and "name." gives "".
        return lastIndex > 0 ? name.substring(lastIndex + 1) : "";
    }

    public boolean exists() {
        // True for any instance built from a FileInfo, even when File.exists is false because this
        // process cannot reach the path.
        return fileInfo != null || super.exists();
    }

    public FilePermission getPermission() {
        // Tries FilePermission.fromPath first; on IOException a single FileLister lookup is made,
        // and the whole outcome, null included, becomes final for this instance.
        if (permissionResolved) {
            return filePermission;
        } else if (filePermission == null) {
            if (fileInfo == null) {
                try {
                    filePermission = FilePermission.fromPath(absolutePath);
                } catch (IOException e) {
                    if (!permissionLookupFailed) {
                        // Keeping the FileInfo here also changes later answers: exists() becomes
                        // true, and length() uses its size if no length was cached yet.
                        fileInfo = FileLister.getFileInfo(absolutePath);
                        permissionLookupFailed = true;
                        if (fileInfo != null) {
                            filePermission = fileInfo.toPermission();
                        }
                    }
                }
            } else {
                filePermission = fileInfo.toPermission();
            }
        }
        permissionResolved = true;
        return filePermission;
    }

    public String getOwner() {
        FilePermission filePermission = this.getPermission();
        // The uid is mapped to a name through UidNames on every call; null whenever no permission
        // could be found.
        return (filePermission != null) ? UidNames
                .getName(filePermission.uid) : null;
    }

    @Override
    public File getAbsoluteFile() {
        return absolute();
    }

    @Override
    public File getCanonicalFile() {
        return resolveCanonicalFile();
    }

    @Override
    public String getCanonicalPath() {
        // On IOException the absolute path is stored instead, so isSymbolicLink then reports false
        // for this file.
        if (canonicalPath == null) {
            try {
                canonicalPath = super.getCanonicalPath();
            } catch (IOException e) {
                canonicalPath = absolutePath;
            }
        }
        return canonicalPath;
    }

    @Override
    public File getParentFile() {
        return parentLocalFile();
    }

    /**
     * Returns the known permission string, or, for an existing file with unknown permissions,
     * three characters from the access checks, for example readable only gives "r--"; null when
     * neither applies.
     */
    public String getModeString() {
        String modeString = null;

        // Prefer the known permissions, otherwise fall back to the access checks
        FilePermission permission = getPermission();
        if (permission != null) {
            modeString = permission.modeString;
        } else if (this.exists()) {
            modeString = "";
            modeString += canRead() ? 'r' : '-';
            modeString += canWrite() ? 'w' : '-';
            modeString += canExecute() ? 'x' : '-';
        }

        return modeString;
    }

    public String getGroup() {
        FilePermission filePermission = this.getPermission();
        return (filePermission != null) ? UidNames.getName(
                filePermission.gid) : null;
    }

    public boolean isDirectory() {
        if (directoryFlag != null) {
            return directoryFlag;
        }
        LocalFile parent = this.parentLocalFile();
        // With a readable parent other than "/", File.isDirectory is trusted; otherwise the
        // permission type is checked first, since File may answer false for a path it cannot stat.
        if (parent != null && !parent.absolutePath.equals("/") && parent.canRead()) {
            return directoryFlag = super.isDirectory();
        }
        FilePermission permission = getPermission();
        if (permission != null && permission.type == 'd') {
            return directoryFlag = true;
        }
        // Every branch stores its answer, so later calls return the first result without touching
        // the filesystem.
        return directoryFlag = super.isDirectory();
    }

    public boolean isSymbolicLink() {
        if (symbolicLinkFlag == null) {
            // Any link along the path makes the canonical path differ, so a file inside a linked
            // directory also counts as a link here.
            symbolicLinkFlag = !this.absolutePath.equals(this.getCanonicalPath());
        }
        return symbolicLinkFlag;
    }

    public LocalFile getResolvedFile() {
        if (resolvedFile == null) {
            resolvedFile = resolveCanonical(this);
        }
        return resolvedFile;
    }

    @Override
    public long lastModified() {
        // File.lastModified returns 0 when it fails, so a failed read is cached as 0 and not
        // retried.
        if (cachedLastModified == -1) {
            if (fileInfo == null) {
                cachedLastModified = super.lastModified();
            } else {
                cachedLastModified = fileInfo.lastModified;
            }
        }
        return cachedLastModified;
    }

    @Override
    public long length() {
        if (cachedLength != -1) {
            return cachedLength;
        }
        // Files in these virtual file systems report no size, so read their contents instead
        if (absolutePath.startsWith("/proc/") || absolutePath.startsWith("/acct/")) {
            if (!isDirectory()) {
                try {
                    cachedLength = FileContents.read(this).length();
                    return cachedLength;
                } catch (Exception ignored) {
                }
            }
        }
        if (fileInfo != null) {
            return cachedLength = fileInfo.size;
        }
        // Directories are given length 0 rather than the value File.length would report.
        if (isDirectory()) {
            cachedLength = 0;
        } else {
            cachedLength = super.length();
        }

        return cachedLength;
    }

    @Override
    public String[] list() {
        String[] list;

        // Only an unreadable directory takes the fallback path, whose names come from listEntries'
        // superuser or guessed listing; everything else uses File.list.
        if (!canRead() && isDirectory()) {
            File[] listing = listEntries();
            if (listing == null) {
                return null;
            }
            list = new String[listing.length];
            for (int i = 0; i < listing.length; i++) {
                list[i] = listing[i].getName();
            }
        } else {
            list = super.list();
        }

        return list;
    }

    /**
     * Returns null when nothing could be listed, whichever of the three sources was used.
     */
    public LocalFile[] listEntries() {
        LocalFile[] listing;
        if (this.canRead()) {
            File[] listFiles = super.listFiles();
            if (listFiles != null) {
                int length = listFiles.length;
                listing = new LocalFile[length];
                for (int i = 0; i < length; i++) {
                    listing[i] = new LocalFile(listFiles[i]);
                }
            } else {
                listing = null;
            }
        } else if (SuCheck.getInstance().isAccessible) {
            // The path handed to FileLister always ends with the separator, for example "/data"
            // becomes "/data/".
            String path = absolutePath.endsWith(separator)
                    ? absolutePath
                    : (absolutePath + separator);
            List<FileInfo> fileInfoList = FileLister.getInstance().listFiles(path);
            // An empty result is treated like a failure, so an empty directory listed through
            // superuser yields null rather than an empty array.
            if (fileInfoList.isEmpty()) {
                listing = null;
            } else {
                int length = fileInfoList.size();
                listing = new LocalFile[length];
                for (int i = 0; i < length; i++) {
                    listing[i] = new LocalFile(fileInfoList.get(i));
                }
            }
        } else {
            // Without read access or superuser, the children are guessed from the name tables and
            // installed packages.
            listing = listVirtualFiles(this);
        }
        return listing;
    }

    @Override
    public File[] listFiles() {
        return listEntries();
    }

    @Override
    public File[] listFiles(FileFilter filter) {
        return listLocalFiles(filter);
    }

    @Override
    public File[] listFiles(FilenameFilter filter) {
        return listLocalFiles(filter);
    }

    @Override
    public String toString() {
        return absolutePath;
    }

    /**
     * The read order must match writeToParcel exactly; the path goes through LocalFile(String), so
     * name is recomputed, and resolvedFile is not stored, so it is resolved again when needed.
     */
    protected LocalFile(Parcel in) {
        this(in.readString());
        this.fileInfo = in.readParcelable(FileInfo.class.getClassLoader());
        this.filePermission = in.readParcelable(FilePermission.class.getClassLoader());
        this.canonicalPath = in.readString();
        this.owner = in.readString();
        this.group = in.readString();
        this.selinuxContext = in.readString();
        this.label = in.readString();
        // A byte of 2 stands for a null Boolean
        byte directoryFlag = in.readByte();
        this.directoryFlag = directoryFlag == 2 ? null : directoryFlag != 0;
        byte symbolicLinkFlag = in.readByte();
        this.symbolicLinkFlag = symbolicLinkFlag == 2 ? null : symbolicLinkFlag != 0;
        byte executableFlag = in.readByte();
        this.executableFlag = executableFlag == 2 ? null : executableFlag != 0;
        byte writableFlag = in.readByte();
        this.writableFlag = writableFlag == 2 ? null : writableFlag != 0;
        byte readableFlag = in.readByte();
        this.readableFlag = readableFlag == 2 ? null : readableFlag != 0;
        byte hiddenFlag = in.readByte();
        this.hiddenFlag = hiddenFlag == 2 ? null : hiddenFlag != 0;
        byte validFlag = in.readByte();
        this.validFlag = validFlag == 2 ? null : validFlag != 0;
        this.fileCount = in.readParcelable(FileCount.class.getClassLoader());
        this.cachedLength = in.readLong();
        this.cachedLastModified = in.readLong();
        this.permissionLookupFailed = in.readByte() != 0;
        // Restoring this flag means getPermission returns the parcelled permission without a new
        // lookup.
        this.permissionResolved = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The path is written first because the Parcel constructor reads it before anything else
        // to rebuild the File.
        dest.writeString(this.absolutePath);
        dest.writeParcelable(this.fileInfo, flags);
        dest.writeParcelable(this.filePermission, flags);
        dest.writeString(this.canonicalPath);
        dest.writeString(this.owner);
        dest.writeString(this.group);
        dest.writeString(this.selinuxContext);
        dest.writeString(this.label);
        // Each nullable flag is written as a three-state byte: 0 false, 1 true, 2 not yet
        // computed.
        if (this.directoryFlag == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (this.directoryFlag ? 1 : 0));
        }
        if (this.symbolicLinkFlag == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (this.symbolicLinkFlag ? 1 : 0));
        }
        if (this.executableFlag == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (this.executableFlag ? 1 : 0));
        }
        if (this.writableFlag == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (this.writableFlag ? 1 : 0));
        }
        if (this.readableFlag == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (this.readableFlag ? 1 : 0));
        }
        if (this.hiddenFlag == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (this.hiddenFlag ? 1 : 0));
        }
        if (this.validFlag == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (this.validFlag ? 1 : 0));
        }
        dest.writeParcelable(this.fileCount, flags);
        // The -1 markers travel as they are, so values not read before parcelling are still read
        // later on the receiving side.
        dest.writeLong(this.cachedLength);
        dest.writeLong(this.cachedLastModified);
        dest.writeByte((byte) (this.permissionLookupFailed ? 1 : 0));
        dest.writeByte((byte) (this.permissionResolved ? 1 : 0));
    }

    /**
     * Android looks up this CREATOR field to rebuild LocalFile objects from a Parcel through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<LocalFile> CREATOR
            = new Parcelable.Creator<LocalFile>() {
        @Override
        public LocalFile createFromParcel(Parcel source) {
            return new LocalFile(source);
        }

        @Override
        public LocalFile[] newArray(int size) {
            return new LocalFile[size];
        }
    };
}
