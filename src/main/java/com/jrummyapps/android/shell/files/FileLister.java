package com.jrummyapps.android.shell.files;

import android.text.TextUtils;
import android.util.Log;

import com.jrummyapps.android.shell.tools.Box;
import com.jrummyapps.android.shell.tools.BusyBox;
import com.jrummyapps.android.shell.tools.ToyBox;
import com.valdaza.apps.root.shell.Shell;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the contents of a directory using the ls executable.
 */
public class FileLister {

    private final Box box;
    private final String commandFormat;
    private final int timeout;
    private final boolean showInode;
    private final boolean listDirectory;

    /**
     * A Builder class for FileLister.
     */
    public static final class Builder {

        private Box box = Box.getInstance();
        /**
         * BusyBox and ToyBox get -A, which omits the . and .. entries. Any other ls gets -a, which
         * also prints them.
         */
        private String allFlag = box instanceof BusyBox || box instanceof ToyBox ? "A" : "a";
        private String directoryFlag = "";
        private String inodeFlag = "i";
        /**
         * -n prints a numeric uid and gid, which is why FileInfo parses owner and group as numbers
         * first.
         */
        private String numericFlag = "n";
        private int timeoutMs = 30000;

        /**
         * If set to {@code true}, the {@code -d} flag will be added to the ls command.
         * This will list directories instead of their contents.
         *
         * @param enabled {@code true} to add the {@code -d} flag.
         * @return this builder.
         */
        public Builder withDirectory(boolean enabled) {
            this.directoryFlag = enabled ? "d" : "";
            return this;
        }

        /**
         * Builds a FileLister derived from this builder.
         *
         * @return a FileLister derived from this builder.
         */
        public FileLister build() {
            // For example, with -d this gives "<box path> ls -lAdin "<path>"" for BusyBox or
            // ToyBox.
            String commandFmt = box.getAbsolutePath() + " ls -l" + allFlag + directoryFlag + inodeFlag + numericFlag + " \"%s\"";
            return new FileLister(this, commandFmt);
        }
    }

    private FileLister(Builder builder, String commandFormat) {
        this.commandFormat = commandFormat;
        this.timeout = builder.timeoutMs;
        // These flags are derived from the builder flags so the parser expects exactly the columns
        // the command prints.
        this.showInode = !builder.inodeFlag.equals("");
        this.listDirectory = !builder.directoryFlag.equals("");
        this.box = builder.box;
    }

    /**
     * Gets the shared instance built with the default options.
     */
    public static FileLister getInstance() {
        // Double-checked locking. This relies on instance being volatile.
        if (instance == null) {
            synchronized (FileLister.class) {
                if (instance == null) {
                    instance = new Builder().build();
                }
            }
        }
        return instance;
    }

    public static FileInfo getFileInfo(String path) {
        // -d lists the path itself rather than its contents, so only the first output line is
        // parsed.
        FileLister fileLister = new Builder().withDirectory(true).build();
        Shell.CommandResult output = fileLister.executeListing(path);
        if (!TextUtils.isEmpty(output.stdout)) {
            String[] lines = output.stdout.split("[\n]+");
            String line = lines[0];
            try {
                return fileLister.parseLine(path, line);
            } catch (Exception e) {
                Log.e("FileLister", "Error while parsing " + line, e);
            }
        }
        // Returns null when ls prints nothing or the line fails to parse.
        return null;
    }

    public FileInfo parseLine(String path, String line) {
        return new LsLineParser(path, line, showInode, listDirectory, box).parse();
    }

    public List<FileInfo> listEntries(boolean su, String path) {
        List<FileInfo> listing = new ArrayList<>();

        Shell.CommandResult output = execute(su, path);

        if (!TextUtils.isEmpty(output.stdout)) {
            String[] lines = output.stdout.split("[\n]+");
            for (String line : lines) {
                // The "total N" summary line is not a file entry.
                if (line.startsWith("total ")) {
                    continue;
                }

                try {
                    listing.add(parseLine(path, line));
                } catch (Exception e) {
                    Log.e("FileLister", "Error while parsing " + line, e);
                }
            }
        }

        return listing;
    }

    public Shell.CommandResult execute(boolean su, String path) {
        String command = buildCommand(path);
        return su ? Shell.SU.run(timeout, command) : Shell.SH.run(timeout, command);
    }

    /**
     * Builds a ls command to list the given file path.
     *
     * @param path the file path to list.
     */
    public String buildCommand(String path) {
        // escape the characters the shell still interprets inside double quotes
        String escaped = path.replace("\\", "\\\\").replace("\"", "\\\"").replace("$", "\\$").replace("`", "\\`");
        // The backslash replacement runs first so the backslashes added before ", $ and ` are not
        // doubled. For example, a"$b becomes a\"\$b.
        return String.format(commandFormat, escaped);
    }

    /**
     * List the contents of the {@code path}.
     * If the application does not have permission to list the directory contents, the files are listed as root.
     *
     * @param path the path to list.
     */
    public List<FileInfo> listFiles(String path) {
        // A path the app cannot read, including one that does not exist, is listed through su.
        boolean su = !new File(path).canRead();
        return listEntries(su, path);
    }

    public Shell.CommandResult executeListing(String path) {
        boolean su = !new File(path).canRead();
        return execute(su, path);
    }

    private static volatile FileLister instance;
}
