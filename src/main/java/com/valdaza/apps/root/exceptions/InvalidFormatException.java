/*
 * FilePermission.toOctal catches it and rethrows its message as an IllegalArgumentException.
 */
package com.valdaza.apps.root.exceptions;

/**
 * A permission string that is not 9 or 10 characters, or a triplet that is not 3.
 */
public class InvalidFormatException extends PermissionParseException {

    public InvalidFormatException(String message) {
        super(message);
    }
}
