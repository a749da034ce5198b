/*
 * Static helpers for copying character streams and reading a byte stream into a String. readString
 * decodes the bytes with an InputStreamReader using the charset from CharsetUtils.toCharset,
 * copies through copyClamped and copyWithBuffer into a StringBuilderWriter, and returns its text.
 * None of the copies closes or flushes its streams; closeQuietly is the separate step for that.
 */
package com.jrummyapps.android.io.stream;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

public class StreamUtils {

  public static int copyClamped(Reader source, Writer destination) throws IOException {
    long result = copyLong(source, destination);
    // The full count is kept as a long; past Integer.MAX_VALUE chars it returns -1 instead of a
    // wrapped negative, though the copy itself still finishes.
    return result > Integer.MAX_VALUE ? -1 : (int) result;
  }

  public static long copyLong(Reader reader, Writer writer) throws IOException {
    return copyWithBuffer(reader, writer, new char[8192]);
  }

  public static long copyWithBuffer(Reader input, Writer output, char[] buffer) throws IOException {
    long count = 0L;
    int n;
    while (-1 != (n = input.read(buffer))) {
      output.write(buffer, 0, n);
      count += n;
    }
    return count;
  }

  public static String readString(InputStream inputStream, Charset charset) throws IOException {
    StringBuilderWriter writer = new StringBuilderWriter();
    copyStream(inputStream, writer, charset);
    return writer.toString();
  }

  public static void copyStream(InputStream inputStream, Writer writer, Charset charset) throws IOException {
    Reader reader = new InputStreamReader(inputStream, CharsetUtils.toCharset(charset));
    copyClamped(reader, writer);
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Throwable ignore) {
      }
    }
  }

}
