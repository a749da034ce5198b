/*
 * InvalidFormatException extends it, so catching this type also catches that one.
 */
package com.valdaza.apps.root.exceptions;

import com.valdaza.apps.root.errors.PermissionsException;

public class PermissionParseException extends PermissionsException {

    public PermissionParseException(String message) {
        super(message);
    }
}
