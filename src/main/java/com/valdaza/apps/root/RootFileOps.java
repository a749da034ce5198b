package com.valdaza.apps.root;

import com.valdaza.apps.root.shell.CommandRunner;

import java.io.File;

public class RootFileOps {

    private static final String TAG = RootFileOps.class.getName();

    /**
     * Wraps the value in single quotes, and each embedded ' becomes '\'' (close quote, escaped
     * quote, reopen). Example: it's becomes 'it'\''s'.
     */
    private static String quote(String s) {
        return "'" + s.replace("'", "'\\''") + "'";
    }

    public static String readHead(File file, int n) {
        return readHead(file.getAbsolutePath(), n);
    }

    /**
     * Get the first lines of a file.
     * 
     * @param path
     *            The file's path string
     * @param n
     *            The number of lines to return
     * @return The output of head for the first n lines
     */
    public static String readHead(String path, int n) {
        CommandRunner shell;
        // Readable files are read through sh, and anything else through su.
        if (new File(path).canRead()) {
            shell = new CommandRunner.Sh();
        } else {
            shell = new CommandRunner.Su();
        }
        // n is inserted unquoted. The path is resolved to busybox head, or to a bare "busybox" if
        // none was found.
        return shell
                .runCommand(BinaryLocator.getBusyboxPath() + " head -n " + n + " " + quote(path)).stdout;
    }

    /**
     * This can be called if you either have root or are on a rooted device.
     * For a regular file the standard Java way is tried first; otherwise the
     * file is removed with busybox rm as root.
     * 
     * @param file
     *            The file to delete
     * @return true if the file was deleted
     */
    public static boolean deleteFile(File file) {
        // findBinary falls back to the bare name "busybox" when no binary is found, leaving
        // resolution to the shell.
        String busybox = BinaryLocator.findBinary("busybox");

        String cmd = busybox
                + (file.isDirectory() ? " rm -rf " : " rm -f ")
                + quote(file.toString());

        // Directories skip File.delete and go straight to rm -rf as root. Regular files try the
        // Java delete first and use root rm -f only if it fails.
        if (file.isDirectory()) {
        } else if (file.delete()) {
            return true;
        }
        return RootShell.runCommands(cmd).isSuccess();
    }

    public static boolean copyFile(File source, File dest) {

        String busybox = BinaryLocator.findBinary("busybox");

        String[] cmd;
        // The commands run as root in order, and the first success stops the loop. Directories try
        // busybox then toolbox cp -R. Files try cp -f, then a cat redirect, then dd.
        if (source.isDirectory()) {
            cmd = new String[] {
                    busybox +  " cp -R " + quote(source.toString()) + " " + quote(dest.toString()),
                    "toolbox cp -R " + quote(source.toString()) + " " + quote(dest.toString())
            };
        } else {
            cmd = new String[] {
                    busybox + " cp -f " + quote(source.toString()) + " " + quote(dest.toString()),
                    "cat " + quote(source.toString()) + " > " + quote(dest.toString()),
                    "dd if=" + quote(source.toString()) + " of=" + quote(dest.toString())
            };
        }

        boolean success = false;
        for (String s : cmd) {
            if (RootShell.runCommands(s).isSuccess()) {
                success = true;
                break;
            }
        }
        return success;
    }

    /**
     * Change permissions of a file with root
     * 
     * @param file
     *            The file to have the permissions changed
     * @param permissions
     *            The string consisting of numbers representing what the
     *            permissions will be
     * @return true if the command succeeded
     */
    public static boolean chmodFile(File file, String permissions) {
        // The mode is passed as one quoted argument, so octal or symbolic forms both reach chmod
        // unchanged.
        return RootShell.runCommands(
                String.format("chmod %s %s", quote(permissions), quote(file.getAbsolutePath()))).isSuccess();
    }

    public static boolean mkdirs(String path) {
        // Plain mkdir is tried first, then busybox, then toolbox. Each runs only if the previous
        // one failed.
        String cmd = String.format("mkdir -p %s", quote(path));
        boolean success = RootShell.runCommands(cmd).isSuccess();
        if (!success) {
            cmd = String.format("%s mkdir -p %s", BinaryLocator.getBusyboxPath(), quote(path));
            success = RootShell.runCommands(cmd).isSuccess();
        }
        if (!success) {
            cmd = String.format("toolbox mkdir -p %s", quote(path));
            success = RootShell.runCommands(cmd).isSuccess();
        }
        return success;
    }

    /**
     * Used to change file permissions
     * 
     * @param path
     *            The path of the file to have permissions changed
     * @param permissions
     *            The new permissions to have for the file provided
     * @return true if permissions were changed
     */
    public static boolean chmodPath(String path, String permissions) {
        String cmd = String.format("chmod %s %s", quote(permissions), quote(path));
        return RootShell.runCommands(cmd).isSuccess();
    }

    /**
     * Used to change file owner:group
     * 
     * @param path
     *            The path of the file to have owner changed
     * @param owners
     *            The new owner and group to have for the file provided
     * @return true if the command succeeded
     */
    public static boolean chownPath(String path, String... owners) {
        String cmd;
        // Two values are joined as owner:group. With any other count only the first is used, so at
        // least one is required (an empty array throws).
        if (owners.length == 2) {
            cmd = String.format("chown %s %s", quote(owners[0] + ":" + owners[1]), quote(path));
            return RootShell.runCommands(cmd).isSuccess();
        }
        cmd = String.format("chown %s %s", quote(owners[0]), quote(path));
        return RootShell.runCommands(cmd).isSuccess();
    }

    public static String readFile(String path) {
        // A file the app can read goes through the non-root shell, and anything else through root.
        if (new File(path).canRead()) {
            return RootShell.runCommandsNonRoot(String.format("cat %s", quote(path))).stdout;
        } else {
            return RootShell.runCommands(String.format("cat %s", quote(path))).stdout;
        }
    }

    public static boolean mkdirs(File file) {
        return mkdirs(file.getAbsolutePath());
    }

    public static boolean moveFile(File src, File dst) {
        return moveFile(src.getAbsolutePath(), dst.getAbsolutePath());
    }

    /**
     * Move file to destination using mv or toolbox mv.
     * 
     * @param srcPath
     *            Source path.
     * @param dstPath
     *            Destination path.
     * @return true if the move was successful.
     */
    public static boolean moveFile(String srcPath, String dstPath) {
        boolean success = false;
        String busybox = BinaryLocator.findBinary("busybox");
        // Tried in order as root: busybox mv, then busybox mv -f, then toolbox mv. The first
        // success wins.
        String[] cmd = {
                busybox + " mv " + quote(srcPath) + " " + quote(dstPath),
                busybox + " mv -f " + quote(srcPath) + " " + quote(dstPath),
                "toolbox mv " + quote(srcPath) + " " + quote(dstPath)
        };
        for (String s : cmd) {
            if (RootShell.runCommands(s).isSuccess()) {
                success = true;
                break;
            }
        }
        return success;
    }

    public static String readFile(File file) {
        return readFile(file.getAbsolutePath());
    }

    public static boolean createSymlink(File target, File link) {
        return createSymlink(target.getAbsolutePath(), link.getAbsolutePath());
    }

    public static boolean createSymlink(String targetPath, String linkPath) {
        String cmd = String.format("ln -s %s %s", quote(targetPath), quote(linkPath));
        File linkDir = new File(linkPath).getParentFile();
        // The missing parent is created with root mkdirs before linking.
        if (linkDir != null && !linkDir.exists()) {
            mkdirs(linkDir);
        }
        CommandRunner shell;
        // sh is used only when the target is readable and the parent exists and is writable. A
        // parent just made as root may still need su.
        if (new File(targetPath).canRead() && (linkDir != null && linkDir.canWrite())) {
            shell = new CommandRunner.Sh();
        } else {
            shell = new CommandRunner.Su();
        }
        // Tries plain ln, then busybox ln, then toolbox ln in the same shell, and stops at the
        // first success.
        return shell.runCommand(cmd).isSuccess()
                || shell.runCommand(String.format("%s %s", BinaryLocator.getBusyboxPath(), cmd)).isSuccess()
                || shell.runCommand(String.format("toolbox %s", cmd)).isSuccess();
    }

}
