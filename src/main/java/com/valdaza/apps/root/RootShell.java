/*
 * Keeps one root and one non-root Shell in static fields, each started lazily on first use and set
 * back to null when closed, so the next request starts a new one. The runCommands and
 * runCommandsNonRoot methods wrap their commands in a Command, queue it on the cached shell and
 * wait for it. If starting the shell, waiting or anything else throws, they rerun the same
 * commands through the one-shot CommandRunner.Su or CommandRunner.Sh runner instead. The class
 * also resolves the external storage path and checks whether a file exists as root.
 */
package com.valdaza.apps.root;

import android.os.Build;
import android.os.Environment;

import com.valdaza.apps.root.exceptions.ShellException;
import com.valdaza.apps.root.file.FileLister;
import com.valdaza.apps.root.shell.Command;
import com.valdaza.apps.root.shell.CommandRunner;
import com.valdaza.apps.root.shell.Shell;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class RootShell {

    public static Shell rootShell;
    public static Shell nonRootShell;
    public static int timeoutMillis = 15000;
    /**
     * BinaryLocator.findInAppDirs looks for binaries under /data/data/<package>/files/ for each of
     * these packages, in this order.
     */
    public static final String[] ROOT_MANAGER_PACKAGES = {
            "com.example.liberty.toolboxpro",
            "com.example.liberty.toolbox",
            "com.example.app.managerfree",
            "com.example.app.manager",
            "com.example.root.browser",
            "com.sample.rommanager",
            "com.demo.TitaniumBackup" };

    /**
     * The timeout is given to the Command only; the fallback call after a caught exception
     * receives just the commands.
     */
    public static CommandRunner.Result runCommands(int timeout, String... commands) {
        try {
            Command command = new Command(timeout, commands);
            RootShell.getRootShell().add(command).waitForFinish();
            return new CommandRunner.Result(command);
        } catch (ShellException e) {
            // ignore
        } catch (IOException e) {
            // ignore
        } catch (TimeoutException e) {
            // ignore
        } catch (Exception e) {
            // ignore
        }
        // Reached only after an exception; the commands run again through a separate su runner
        // instead of the cached shell.
        return CommandRunner.Su.runCommands(commands);
    }
    
    public static CommandRunner.Result runCommands(String... commands) {
        try {
            Command command = new Command(commands);
            RootShell.getRootShell().add(command).waitForFinish();
            return new CommandRunner.Result(command);
        } catch (ShellException e) {
            // ignore
        } catch (IOException e) {
            // ignore
        } catch (TimeoutException e) {
            // ignore
        } catch (Exception e) {
            // ignore
        }
        return CommandRunner.Su.runCommands(commands);
    }
    
    /**
     * Below API 17 the platform value is used. Otherwise EXTERNAL_STORAGE wins, then the first
     * existing of two fixed directories, and /sdcard is returned as a last resort without checking
     * that it exists.
     */
    public static final String getExternalStoragePath() {
        if (Build.VERSION.SDK_INT < 17) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            String path = System.getenv("EXTERNAL_STORAGE");
            if (path == null) {
                if (new File("/storage/sdcard0").exists()) {
                    path = "/storage/sdcard0";
                } else if (new File("/storage/emulated/legacy").exists()) {
                    path = "/storage/emulated/legacy";
                } else {
                    path = "/sdcard";
                }
            }
            return path;
        }
    }
    
    public static boolean existsAsRoot(File file) {
        boolean exists = false;
        if (!file.exists()) {
            try {
                // A path Java cannot see is listed as root; it counts as existing only when
                // exactly one entry comes back, and any exception leaves the result false.
                exists = new FileLister().setPath(file.getAbsolutePath()).setUseRoot(true).listFiles().size() == 1;
            } catch (Exception e) { }
        } else {
            exists = true;
        }
        return exists;
    }
    
    public static CommandRunner.Result runCommandsNonRoot(int timeout, String... commands) {
        try {
            Command command = new Command(timeout, commands);
            RootShell.getNonRootShell().add(command).waitForFinish();
            return new CommandRunner.Result(command);
        } catch (ShellException e) {
            // ignore
        } catch (IOException e) {
            // ignore
        } catch (TimeoutException e) {
            // ignore
        } catch (Exception e) {
            // ignore
        }
        // Same fallback as the root variants, but through a separate sh runner.
        return CommandRunner.Sh.runCommands(commands);
    }

    public static CommandRunner.Result runCommandsNonRoot(String... commands) {
        try {
            Command command = new Command(commands);
            RootShell.getNonRootShell().add(command).waitForFinish();
            return new CommandRunner.Result(command);
        } catch (ShellException e) {
            // ignore
        } catch (IOException e) {
            // ignore
        } catch (TimeoutException e) {
            // ignore
        } catch (Exception e) {
            // ignore
        }
        return CommandRunner.Sh.runCommands(commands);
    }
    
    /**
     * After this, the next getRootShell or getNonRootShell call starts a new shell.
     */
    public static void closeAllShells() {
        closeRootShell();
        closeNonRootShell();
    }

    /**
     * Provides access to a root shell if possible.
     * 
     * @return A class with handles to a root shell
     * @throws IOException
     *             On errors trying to access the root shell
     */
    public static Shell getRootShell() throws IOException {
        if (rootShell == null) {
            // If starting throws, the IOException propagates and the field stays null, so a later
            // call tries again.
            rootShell = Shell.startRootShell();
        }
        return rootShell;
    }

    /**
     * Close and cleanup the root shell
     */
    public static void closeRootShell() {
        if (rootShell != null) {
            try {
                rootShell.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Cleared even when close threw, so a closed shell is never handed out again.
            rootShell = null;
        }
    }

    /**
     * Provides access to a shell.
     * 
     * @return A class with handles to a shell
     * @throws IOException
     *             On errors trying to access the shell
     */
    public static Shell getNonRootShell() throws IOException {
        if (nonRootShell == null) {
            nonRootShell = Shell.startShell();
        }
        return nonRootShell;
    }

    /**
     * Close and cleanup the nonRoot shell
     */
    public static void closeNonRootShell() {
        if (nonRootShell != null) {
            try {
                nonRootShell.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // As with the root shell, cleared whether or not close failed.
            nonRootShell = null;
        }
    }

}
