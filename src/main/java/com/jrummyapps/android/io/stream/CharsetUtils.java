/*
 * Lets callers pass null for a charset: null maps to Charset.defaultCharset(), and anything else
 * is returned unchanged.
 */
package com.jrummyapps.android.io.stream;

import java.nio.charset.Charset;

public class CharsetUtils {

    /** Returns the charset, or the platform default for null. */
    public static Charset toCharset(Charset charset) {
        return charset == null ? Charset.defaultCharset() : charset;
    }
}
