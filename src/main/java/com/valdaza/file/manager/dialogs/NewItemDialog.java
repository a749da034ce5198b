/*
 * Prompts for a name and creates either an empty file or a directory under the given directory. A
 * root shell command is tried when the plain Java call fails. The text watcher keeps name current
 * as the user types. The OK handler reads that name, attempts the creation, and then calls the
 * OnCreatedListener on success or shows a failure toast. isFile, fixed at construction, chooses
 * the title, icon and which operation runs.
 */
package com.valdaza.file.manager.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.root.BinaryLocator;
import com.valdaza.apps.root.RootShell;
import com.valdaza.apps.root.RootUtils;
import com.jrummyapps.resources.AppResources;

import java.io.File;
import java.io.IOException;

/**
 * A dialog prompt to create a new file, or folder
 *
 */
public class NewItemDialog {

    /**
     * Called only after a successful creation. It receives the File built from directory and the
     * entered name.
     */
    public interface OnCreatedListener {
        public void onCreated(File created);
    }

    private int themeResId;

    private Context context;
    private String directory;
    private String name;

    private boolean isFile;

    private OnCreatedListener listener;

    public NewItemDialog(Context context, String directory, boolean isFile) {
        this(context, directory, isFile, ThemedDialog.defaultTheme);
    }

    public NewItemDialog(Context context, String directory, boolean isFile, int themeResId) {
        this.context = context;
        this.directory = directory;
        this.isFile = isFile;
        this.themeResId = themeResId;
        // name starts empty, so pressing OK before typing anything hits the blank-name check.
        name = "";
    }

    public void show() {
        int title;
        int icon;

        if (isFile) {
            title = AppResources.StringResources.new_file;
            icon = AppResources.DrawableResources.fb_file;
        } else {
            title = AppResources.StringResources.new_folder;
            icon = AppResources.DrawableResources.fb_folder;
        }

        new ThemedDialog.Builder(context, themeResId)
        .setIcon(icon)
        .setTitle(title)
        .setMessage(AppResources.StringResources.dm_please_enter_name)
        .setInput("", new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // name is overwritten on every edit, so OK always uses the text as it stands at
                // that moment.
                name = s.toString();
            }
        })
        .setPositiveButton(AppResources.StringResources.db_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
        .setNegativeButton(AppResources.StringResources.db_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null, empty or whitespace-only name only shows a toast and creates nothing.
                // Names that pass are used untrimmed, so " a " creates a file named with its
                // spaces.
                if (name == null || name.trim().equals("")) {
                    Toast.makeText(context, AppResources.StringResources.dm_please_enter_name, Toast.LENGTH_LONG)
                            .show();
                } else {
                    dialog.dismiss();

                    boolean success = false;
                    File newFile = new File(directory, name);
                    if (isFile) {
                        try {
                            // createNewFile returns false if the file already exists, and an
                            // IOException is ignored, leaving success false. In both cases the
                            // root touch below runs, and touch succeeds on an existing file.
                            success = newFile.createNewFile();
                        } catch (IOException e) {
                        }
                        if (!success) {
                            // Uses the busybox binary found by BinaryLocator, with the path quoted
                            // as a single shell argument.
                            success = RootShell.runCommands(new String[] {
                                    BinaryLocator.getBusyboxPath() + " touch " + quoteArgument(newFile.getPath())
                            }).isSuccess();
                        }
                    } else {
                        // mkdirs also creates missing parents. It returns false when the directory
                        // already exists, and the mkdir -p fallback then succeeds, so the listener
                        // is still called.
                        success = newFile.mkdirs();
                        if (!success) {
                            // Only the directory branch remounts the destination read-write before
                            // falling back to the root command.
                            RootUtils.remount(newFile.getAbsolutePath(), "rw");
                            success = RootShell.runCommands(new String[] {
                                    "mkdir -p " + quoteArgument(newFile.getPath())
                            }).isSuccess();
                        }
                    }
                    if (success) {
                        if (listener != null) {
                            listener.onCreated(newFile);
                        }
                    } else {
                        Toast.makeText(context, AppResources.StringResources.tst_operation_failed, Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
        })
        .show();
    }

    public void setOnFileCreatedListener(OnCreatedListener listener) {
        this.listener = listener;
    }

    /**
     * Single-quotes the value and rewrites each embedded ' as '\'', so a name like it's reaches
     * the shell as one argument: 'it'\''s'.
     */
    private static String quoteArgument(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
