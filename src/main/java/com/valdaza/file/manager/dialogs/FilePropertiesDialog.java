/*
 * Shows a dialog of a file's properties: name, path, permissions, size, time, owner, group, MIME
 * type, link target and MD5 hash. show fills the labels straight from info when it is set. When
 * info is null, loadInfo builds it on a worker thread behind a progress dialog and then calls show
 * again through the shared handler. Inside show, a second worker runs md5sum in a shell and posts
 * the result into md5Label once it finishes, after the dialog is already visible.
 */
package com.valdaza.file.manager.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.root.shell.CommandRunner;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileLister;
import com.valdaza.file.manager.thumbnail.MimeTypes;
import com.jrummyapps.resources.AppResources;

import java.io.File;

public class FilePropertiesDialog {

    /**
     * This static Handler is shared by every instance. It is bound to the Looper of the thread
     * that first initialises the class, and all posted UI work runs on that thread.
     */
    private static Handler handler = new Handler();

    private Context context;
    private FileItem info;
    private File file;

    private TextView nameLabel;
    private TextView locationLabel;
    private TextView permissionsLabel;
    private TextView sizeLabel;
    private TextView timestampLabel;
    private TextView ownerLabel;
    private TextView groupLabel;
    private TextView mimeLabel;
    private TextView md5Label;
    private TextView symlinkLabel;

    private ThemedDialog dialog;

    public FilePropertiesDialog(Context context, FileItem info) {
        this.context = context;
        this.info = info;
    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into '\'' (close quote,
     * escaped quote, reopen), so the shell sees the whole path as one word. For example, it's
     * becomes 'it'\''s'.
     */
    private static String quoteArgument(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    /**
     * Builds info through FileLister, waits 200 ms, and then posts back to dismiss the progress
     * dialog. show is called only if info is non-null, so a failed lookup just closes the progress
     * dialog.
     */
    private void loadInfo() {
        final ThemedDialog progressDialog = new ThemedDialog.Builder(context)
                .setTitle(AppResources.StringResources.loading)
                .setIndeterminateMessage(AppResources.StringResources.please_wait)
                .setMessage(AppResources.StringResources.please_wait)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();

        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                FileLister lister = new FileLister(context);
                // info is written on the worker thread and read by show only after the post below
                // hands control back to the handler thread.
                info = lister.createFileItem(file.getPath());

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (info != null) {
                            show();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * With info already known, the dialog is built at once. Otherwise this returns right away and
     * loadInfo calls show later.
     */
    public void show() {
        if (info == null) {
            loadInfo();
        } else {
            final View view = View.inflate(context, AppResources.LayoutResources.fb_file_properties, null);

            nameLabel = (TextView) view.findViewById(AppResources.IdResources.lblName);
            locationLabel = (TextView) view.findViewById(AppResources.IdResources.lblLocation);
            permissionsLabel = (TextView) view.findViewById(AppResources.IdResources.lblPermissions);
            sizeLabel = (TextView) view.findViewById(AppResources.IdResources.lblSize);
            timestampLabel = (TextView) view.findViewById(AppResources.IdResources.lblTimestamp);
            ownerLabel = (TextView) view.findViewById(AppResources.IdResources.lblOwner);
            groupLabel = (TextView) view.findViewById(AppResources.IdResources.lblGroup);
            mimeLabel = (TextView) view.findViewById(AppResources.IdResources.lblMime);
            md5Label = (TextView) view.findViewById(AppResources.IdResources.lblMD5);
            symlinkLabel = (TextView) view.findViewById(AppResources.IdResources.lblSymlink);

            String mime = MimeTypes.getMimeType(info.getName());
            // md5sum reads the whole file, so it runs off the main thread and fills in its row
            // when done.
            new Thread() {
                @Override
                public void run() {
                    // unreadable files need a root shell to be hashed
                    final String md5sum = (info.getFile().canRead() ? new CommandRunner.Sh() : new CommandRunner.Su())
                            .runCommand("md5sum " + quoteArgument(info.getPath())).stdout;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // md5sum prints the hash, then whitespace, then the path. Splitting on
                            // whitespace and taking the first token keeps only the hash, so
                            // "<hash>  /sdcard/a.txt" becomes "<hash>". A null stdout shows "N/A".
                            md5Label.setText(md5sum == null ? "N/A" : md5sum.split("\\s+")[0]);
                        }
                    });
                }
            }.start();

            nameLabel.setText(info.getName());
            locationLabel.setText(info.getPath());
            permissionsLabel.setText(info.getPermissions());
            sizeLabel.setText(info.getSizeText());
            timestampLabel.setText(info.getModifiedDate());
            ownerLabel.setText(info.getOwner());
            groupLabel.setText(info.getGroup());
            // The MIME type is looked up from the file name alone. A null result is shown as
            // "unknown".
            mimeLabel.setText(mime == null ? "unknown" : mime);
            symlinkLabel.setText(info.getLinkTarget());

            // Directories hide the size and MD5 rows. The hash thread above has already been
            // started and still sets the hidden label.
            if (info.isDirectory()) {
                view.findViewById(AppResources.IdResources.captionSize).setVisibility(View.GONE);
                sizeLabel.setVisibility(View.GONE);
                view.findViewById(AppResources.IdResources.captionMD5).setVisibility(View.GONE);
                md5Label.setVisibility(View.GONE);
            }
            // The link-target row is shown only for symbolic links.
            if (!info.isSymbolicLink()) {
                view.findViewById(AppResources.IdResources.captionSymlink).setVisibility(View.GONE);
                symlinkLabel.setVisibility(View.GONE);
            }

            dialog = new ThemedDialog.Builder(context)
                    .setCustomView(view)
                    .setIcon(AppResources.DrawableResources.fb_properties)
                    .setTitle(info.getName())
                    .setPositiveButton(AppResources.StringResources.db_close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            d.dismiss();
                        }
                    })
                    .show();
        }
    }
}
