/*
 * A Box subtype for a found toybox; it adds no behaviour of its own.
 */
package com.jrummyapps.android.shell.tools;

public class ToyBox extends Box {

    public ToyBox(String path) {
        super(path);
    }
}
