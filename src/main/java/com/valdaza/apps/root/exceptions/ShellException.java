/*
 * Command.abort stores one to throw from waitForFinish, which also throws one when its waiting
 * thread is interrupted.
 */
package com.valdaza.apps.root.exceptions;

import com.valdaza.apps.root.exception.RootException;

/**
 * The shell a command was queued on ended before the command finished.
 */
public class ShellException extends RootException {

    public ShellException(String message) {
        super(message);
    }
}
