/*
 * Looks up a MIME type from a file name's extension through Android's MimeTypeMap.
 */
package com.valdaza.file.manager.thumbnail;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class MimeTypes {

    /**
     * Returns the MIME type of the file name's extension, ignoring case, or null when it has no
     * extension or the type is unknown.
     */
    public static String getMimeType(String name) {
        // Lower-casing with a fixed locale makes "PNG" and "png" give the same lookup.
        String extension = FileUtils.getExtension(name).toLowerCase(Locale.ENGLISH);
        if (extension.length() == 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
