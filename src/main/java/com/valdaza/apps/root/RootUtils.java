/*
 * Remounts through RootShell; when no mount is found, nothing runs and false comes back.
 */
package com.valdaza.apps.root;

public class RootUtils {

    /**
     * Remounts the filesystem that holds the path, "rw" before a root write and "ro" after it.
     * Returns true if the mount command succeeded.
     */
    public static boolean remount(String path, String mode) {
        MountPoints.MountInfo mount = MountPoints.getMountInfo(path);
        if (mount == null) {
            return false;
        }
        // The mount point is single-quoted, with each embedded quote written as '\'' so the shell
        // sees one argument.
        return RootShell.runCommands(String.format("mount -o remount,%s '%s'", mode,
                mount.path.replace("'", "'\\''"))).isSuccess();
    }
}
