/*
 * Sits between RootException and PermissionParseException, passing only a message up.
 */
package com.valdaza.apps.root.errors;

import com.valdaza.apps.root.exception.RootException;

public class PermissionsException extends RootException {

    public PermissionsException(String message) {
        super(message);
    }
}
