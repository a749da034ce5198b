/*
 * Thin static wrappers: the file's last-modified time and length come straight from java.io.File,
 * and the package lookup passes the flags through unchanged, letting NameNotFoundException reach
 * the caller.
 */
package app.packages;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public class PackageHelper {

    public static long getLastModified(File file) {
        return file.lastModified();
    }

    public static long getFileSize(File file) {
        return file.length();
    }

    public static PackageInfo getPackageInfoCompat(PackageManager packageManager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }
}
