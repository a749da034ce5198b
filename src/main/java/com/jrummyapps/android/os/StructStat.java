/*
 * Reads a path's mode, owner, group and inode through the java.nio "unix" attribute view with
 * NOFOLLOW_LINKS, so a symbolic link reports its own attributes rather than its target's. Every
 * failure becomes a null return.
 */
package com.jrummyapps.android.os;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Paths;
import java.util.Map;

/**
 * The lstat of a path: its mode bits, owner, group and inode.
 */
public class StructStat {

    public final int st_mode;
    public final int st_uid;
    public final int st_gid;
    public final long st_ino;

    private StructStat(int mode, int uid, int gid, long ino) {
        st_mode = mode;
        st_uid = uid;
        st_gid = gid;
        st_ino = ino;
    }

    /**
     * Returns the path's lstat, or null if it cannot be read.
     */
    public static StructStat stat(String path) {
        try {
            Map<String, Object> attributes = Files.readAttributes(Paths.get(path), "unix:mode,uid,gid,ino",
                    LinkOption.NOFOLLOW_LINKS);
            return new StructStat((Integer) attributes.get("mode"), (Integer) attributes.get("uid"),
                    (Integer) attributes.get("gid"), (Long) attributes.get("ino"));
        } catch (IOException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
