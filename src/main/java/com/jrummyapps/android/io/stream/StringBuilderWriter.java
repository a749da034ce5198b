/*
 * A Writer that collects everything written into an in-memory StringBuilder, read back through
 * toString.
 */
package com.jrummyapps.android.io.stream;

import java.io.Serializable;
import java.io.Writer;

public class StringBuilderWriter extends Writer implements Serializable {

  private final StringBuilder builder;

  public StringBuilderWriter() {
    this.builder = new StringBuilder();
  }

  /**
   * close and flush do nothing, so the text stays readable and later writes still append after
   * close.
   */
  @Override
  public void close() {}

  @Override
  public void flush() {}

  @Override
  public void write(String value) {
    // Null input to either write method is ignored, while the append methods pass null on to
    // StringBuilder, which appends "null".
    if (value != null) {
      builder.append(value);
    }
  }

  @Override
  public void write(char[] value, int offset, int length) {
    if (value != null) {
      builder.append(value, offset, length);
    }
  }

  @Override
  public Writer append(CharSequence value) {
    builder.append(value);
    return this;
  }

  @Override
  public Writer append(CharSequence value, int start, int end) {
    builder.append(value, start, end);
    return this;
  }

  @Override
  public Writer append(char value) {
    builder.append(value);
    return this;
  }

  @Override
  public String toString() {
    return builder.toString();
  }
}
