package com.jrummyapps.android.io.storage;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class StorageEnvironment extends Environment {

  /**
   * All fields are computed once at class load. Each File may be null when nothing matching
   * exists.
   */
  public static final File primaryStorage = getExternalStorageDirectory();

  /**
   * No substitutes are given, so this is null when the variable is unset or names nothing that
   * exists.
   */
  public static final File emulatedStorage = findExistingFile("EMULATED_STORAGE_SOURCE");
  public static final File externalStorage = findExistingFile("EXTERNAL_STORAGE");
  public static final File secondaryStorage = findExistingFile("SECONDARY_STORAGE");
  public static final File androidRoot = findExistingFile("ANDROID_ROOT", "/system");
  public static final File androidData = findExistingFile("ANDROID_DATA", "/data");

  /**
   * An empty PATH is kept as it is, and splitting it yields one empty entry.
   */
  public static final String[] pathDirs = getEnvOrDefault("PATH", "/sbin:/vendor/bin:/system/sbin:/system/bin:/system/xbin:/vendor/bin").split(":");

  /**
   * Locates the first existing file of the environment variable parsed by {@code key}. If the key is not found the
   * {@code substitutes} are parsed for the first existing file.
   *
   * @param key         the environment variable
   * @param substitutes the substitutes to use if {@code key} fails.
   * @return the first existing file of {@code key} or {@code substitutes}.
   */
  private static File findExistingFile(final String key, final String... substitutes) {
    // first try the given key
    final String envKey = System.getenv(key);
    if (!TextUtils.isEmpty(envKey)) {
      File file;
      // Colon-separated entries are tried in order, and the first existing one wins: with "/a:/b"
      // where only /b exists, /b is returned.
      if (envKey.contains(":")) {
        String[] envKeyArr = envKey.split(":");
        for (String envKeyStr : envKeyArr) {
          file = new File(envKeyStr);
          if (file.exists()) {
            return file;
          }
        }
      } else {
        file = new File(envKey);
        if (file.exists()) {
          return file;
        }
      }
    }
    // if they want substitutes, try those
    if (substitutes != null && substitutes.length > 0) {
      for (String substitute : substitutes) {
        final File file;
        file = new File(substitute);
        if (file.exists()) {
          return file;
        }
      }
    }
    return null; // nothing could be found, return null
  }

  /**
   * Obtains the value of an environment variable, or return the {@code defaultValue} if said variable is not found.
   *
   * @param key          the name of the environment variable
   * @param defaultValue the value to return if the environment variable is not found
   * @return the value of the environment variable, or {@code defaultValue} if not found
   */
  private static String getEnvOrDefault(String key, String defaultValue) {
    final String value = System.getenv(key);
    return value != null ? value : defaultValue;
  }

}
