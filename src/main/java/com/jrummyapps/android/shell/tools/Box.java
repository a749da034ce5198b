/*
 * Locates the ls-providing binary once per process and caches it in a volatile field, using
 * double-checked locking so concurrent first calls agree on one instance.
 */
package com.jrummyapps.android.shell.tools;

import com.jrummyapps.android.io.storage.StorageEnvironment;

import java.io.File;

/**
 * The multi-call binary whose ls lists files. Its type picks the column layout the ls parser reads.
 */
public class Box extends File {

    private static volatile Box instance;

    protected Box(String path) {
        super(path);
    }

    /**
     * Returns busybox or toybox, the first found on PATH, else Android's toolbox.
     */
    public static Box getInstance() {
        if (instance == null) {
            synchronized (Box.class) {
                if (instance == null) {
                    instance = find();
                }
            }
        }
        return instance;
    }

    private static Box find() {
        // Every PATH directory is checked for busybox before any is checked for toybox, so busybox
        // anywhere wins over a toybox found earlier on PATH.
        for (String dir : StorageEnvironment.pathDirs) {
            if (new File(dir, "busybox").isFile()) {
                return new BusyBox(new File(dir, "busybox").getAbsolutePath());
            }
        }
        for (String dir : StorageEnvironment.pathDirs) {
            if (new File(dir, "toybox").isFile()) {
                return new ToyBox(new File(dir, "toybox").getAbsolutePath());
            }
        }
        // Returned without checking that the file exists.
        return new Box("/system/bin/toolbox");
    }
}
