/*
 * Thin static wrappers over android.util.Log: debug discards its message, while logError and error
 * log at error level, and error also passes the throwable.
 */
package com.valdaza.apps.logging;

import android.util.Log;

public final class Logger {
    public static void debug(final String tag, final String msg) {
        // Debug output is disabled.
    }
    public static void logError(final String tag, final String msg) {
        Log.e(tag, msg);
    }
    public static void error(final String tag, final String msg, final Throwable ex) {
        Log.e(tag, msg, ex);
    }
}
