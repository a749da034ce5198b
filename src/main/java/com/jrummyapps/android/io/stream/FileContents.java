/*
 * Opens a stream on the file, hands it to StreamUtils.readString with a null charset, and closes
 * the stream in finally, whether reading returns or throws.
 */
package com.jrummyapps.android.io.stream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileContents {

    /** Reads the whole file as text. */
    public static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return StreamUtils.readString(in, null);
        } finally {
            in.close();
        }
    }
}
