/*
 * Checked, so methods that throw it must declare it and callers must handle it.
 */
package com.valdaza.apps.root.exception;

/**
 * The root of the exceptions a root operation throws.
 */
public class RootException extends Exception {

    public RootException(String message) {
        super(message);
    }
}
