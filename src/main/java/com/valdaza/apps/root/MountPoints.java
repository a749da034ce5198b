/*
 * Scans /proc/mounts line by line and keeps the mount whose mount point most specifically holds
 * the path.
 */
package com.valdaza.apps.root;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the mounted filesystems from /proc/mounts.
 */
public class MountPoints {

    /**
     * Returns the mount whose mount point is the longest prefix of the path, or null if
     * /proc/mounts cannot be read.
     */
    public static MountInfo getMountInfo(String path) {
        MountInfo best = null;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // The fields, split on single spaces, are device, mount point, type and
                    // options; lines with fewer than four fields are skipped.
                    String[] fields = line.split(" ");
                    if (fields.length < 4) {
                        continue;
                    }
                    // /proc/mounts writes a space in a mount point as \040.
                    String mountPoint = fields[1].replace("\\040", " ");
                    // "/" is tested on its own because "/" + "/" would be "//", which no path
                    // starts with; elsewhere the "/" suffix keeps /data from matching /database.
                    boolean holds = path.equals(mountPoint) || mountPoint.equals("/")
                            || path.startsWith(mountPoint + "/");
                    // Longer mount points win: for /data/app/x, "/data" beats "/". With >=, a
                    // later line with the same mount point replaces an earlier one, so the last
                    // listed mount there is kept.
                    if (holds && (best == null || mountPoint.length() >= best.path.length())) {
                        best = new MountInfo(fields[0], mountPoint, fields[2], fields[3]);
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return null;
        }
        return best;
    }

    public static class MountInfo {

        public final String device;
        public final String path;
        public final String type;
        public final String options;

        MountInfo(String device, String path, String type, String options) {
            this.device = device;
            this.path = path;
            this.type = type;
            this.options = options;
        }
    }
}
