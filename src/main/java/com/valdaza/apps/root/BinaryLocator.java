package com.valdaza.apps.root;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class BinaryLocator {

    /**
     * Search for busybox installation
     * 
     * @return The path where busybox is installed on the device
     */
    public static String getBusyboxPath() {
        return findBinary("busybox");
    }

    public static String getBusyboxPath(Context context) {
        return findBinary(context, "busybox");
    }

    /**
     * Order is the app's files dir, then PATH, then the bare name. For a non-null binary the
     * result is never null.
     */
    public static String findBinary(Context context, String binary) {
        String foundPath = findInFilesDir(context, binary);
        if (foundPath == null) {
            // not found in the app's files dir
            String inPath = findInPath(binary);
            if (inPath != null) {
                foundPath = inPath;
            } else {
                foundPath = binary;
            }
        }
        return foundPath;
    }

    /**
     * Search for the given binary file and return the path
     * 
     * @param binary
     *            binary to search
     * @return The path where the binary is located.
     */
    public static String findBinary(String binary) {
        // File or path to be returned
        String foundPath = null;
        // first search in PATH directories
        String inPath = findInPath(binary);
        if (inPath != null) {
            foundPath = inPath;
        } else {
            // search for the binary file in supported Toolbox apps' directories
            String inApps = findInAppDirs(binary);
            if (inApps != null) {
                foundPath = inApps;
            }
        }

        // If the binary was not found, just return the file name so the
        // command can try it anyway.
        if (foundPath == null) {
            foundPath = binary;
        }

        return foundPath;
    }
    
    /**
     * Searches in files dir
     * 
     * @return The binary if it's found in files dir else null
     */
    public static String findInFilesDir(Context context, String binary) {
        File filesDir = context.getFilesDir();
        File binaryFile = new File(filesDir, binary);
        return binaryFile.exists() ? binaryFile.getAbsolutePath() : null;
    }

    /**
     * Searches in device PATH
     * 
     * @return The binary if it's found in system PATH else null
     */
    public static String findInPath(String binary) {
        String foundPath = null;

        // Get the value of PATH and split it into path components
        String[] paths = System.getenv("PATH").split(":");
        for (String path : paths) {
            File file = new File(path, binary);

            // The first PATH entry holding a file of that name wins. Only existence is checked,
            // not whether it is executable.
            if (file.exists()) {
                foundPath = file.getAbsolutePath();
                break;
            }
        }
        return foundPath;
    }

    /**
     * Searches the private files directories of the known toolbox apps for
     * the binary file.
     * 
     * @return The path where binary is installed.
     */
    public static final String findInAppDirs(String binary) {

        // package name
        for (String packageName : RootShell.ROOT_MANAGER_PACKAGES) {
            File file = new File("/data/data/" + packageName + "/files/" + binary);
            if (file.exists()) {
                // File.canExecute is only available from API 9, so older devices accept a file
                // that merely exists.
                if (Build.VERSION.SDK_INT < 9) {
                    return file.getAbsolutePath();
                } else if (file.canExecute()) {
                    return file.getAbsolutePath();
                }
            }
        }
        return null;
    }

}
