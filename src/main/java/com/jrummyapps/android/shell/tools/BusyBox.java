/*
 * A Box subtype for a found busybox; it adds no behaviour of its own.
 */
package com.jrummyapps.android.shell.tools;

public class BusyBox extends Box {

    public BusyBox(String path) {
        super(path);
    }
}
