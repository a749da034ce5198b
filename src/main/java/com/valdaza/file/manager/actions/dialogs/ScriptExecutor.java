/*
 * Asks whether to run a script file, optionally as root, runs it on a background thread through a
 * shell, and reports its exit value, stdout and stderr. showExecuteDialog builds the choice
 * dialog. Its Execute button opens a progress dialog that cannot be cancelled and starts a worker,
 * which stores the shell result in the shared result field and then sends message 0 to handler.
 * The handler dismisses the progress dialog and shows the output, or posts a notification if
 * Minimize set minimized. The useRoot flag starts true, and the dialog's checkbox can change it
 * before the worker reads it.
 */
package com.valdaza.file.manager.actions.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.CompoundButton;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.root.shell.Shell;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.jrummyapps.resources.AppResources.DrawableResources;
import com.jrummyapps.resources.AppResources.StringResources;

import java.util.Random;

public class ScriptExecutor {

  private ThemedDialog progressDialog;
  private Context context;
  private FileItem file;
  private Shell.CommandResult result;
  private boolean minimized;
  private boolean useRoot;
  private int theme;
  // Shows the script output when the worker thread is done, or a notification if the progress dialog was minimized.
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Message 0 is the only one handled, and the worker sends it only after result has been
      // assigned.
      switch (msg.what) {
        case 0:
          if (!minimized) {
            progressDialog.dismiss();
            String output = context.getString(StringResources.dm_script_output);
            String exitVal = "exit value: " + result.exitValue;
            String stdOut = "stdout: \n" + result.stdout;
            String stdErr = "stderr: \n" + result.stderr;
            new ThemedDialog.Builder(context, theme)
                .setTitle(StringResources.dt_script_output)
                .setMessage(output + "\n\n" + exitVal + "\n\n" + stdOut + "\n\n" + stdErr)
                .setNeutralButton(StringResources.db_ok, new OnClickListener() {

                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                  }
                })
                .show();
          } else {
            // The notification id is a random number from 0 to 999, so notifications from separate
            // runs usually sit side by side rather than replace one another.
            AndroidUtils.showNotification(context, DrawableResources.fb_notification_icon,
                    context.getString(StringResources.fb_n_execute_script_complete),
                    context.getString(StringResources.fb_n_execute_script_complete),
                    context.getString(StringResources.tst_execute_script_complete,
                            file.getName()),
                    new Random().nextInt(1000));
          }
          break;
      }
    }
  };

  public ScriptExecutor(Context context, FileItem file) {
    // Uses the app-wide dialog theme from AndroidUtils.getDialogTheme.
    this(context, file, AndroidUtils.getDialogTheme());
  }

  /**
   * Wraps the value in single quotes and turns each embedded quote into '\'' so the shell reads it
   * as one literal word; for example, it's becomes 'it'\''s'.
   */
  private static String shellQuote(String value) {
    return "'" + value.replace("'", "'\\''") + "'";
  }

  public ScriptExecutor(Context context, FileItem file, int theme) {
    this.context = context;
    this.file = file;
    this.theme = theme;
    // The root checkbox therefore starts checked, and the worker uses su unless the user unchecks
    // it.
    useRoot = true;
  }

  public void showExecuteDialog() {
    new ThemedDialog.Builder(context, theme)
            .setTitle(StringResources.dt_script_handler)
            .setIcon(DrawableResources.fb_script)
            .setMessage(StringResources.dm_script_handler)
            .setCheckBox(StringResources.cb_execute_script, useRoot, new CompoundButton.OnCheckedChangeListener() {

              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                useRoot = isChecked;
              }
            })
            .setNegativeButton(StringResources.db_cancel, new OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
            .setPositiveButton(StringResources.db_execute, new OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Kept in a field so the handler can dismiss it once the script finishes.
                progressDialog = new ThemedDialog.Builder(context, theme)
                        .setTitle(StringResources.please_wait)
                        .setIndeterminateMessage(StringResources.dm_executing_script)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setNeutralButton(StringResources.db_minimize, new OnClickListener() {
                          public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // From now on the handler shows a completion notification instead of
                            // the output dialog.
                            minimized = true;
                          }
                        })
                        .show();
                new Thread() {
                  @Override
                  public void run() {
                    Looper.prepare();
                    String command = "";
                    // The shell is picked when the worker runs, so the checkbox state at the
                    // moment Execute was pressed is the one used.
                    Shell shell = useRoot ? Shell.SU : Shell.SH;
                    // Names ending in .sh are passed to sh; any other file is run directly by its
                    // path. For example, /sdcard/a b.sh becomes sh '/sdcard/a b.sh'.
                    if (file.getName().endsWith(".sh")) {
                      command += "sh ";
                    }
                    command += shellQuote(file.getPath());
                    result = shell.run(command);
                    // The message is sent only after result is set, so the handler never reads an
                    // empty result.
                    handler.sendEmptyMessage(0);
                  }
                }.start();
              }
            })
            .setNeutralButton(StringResources.db_view, new OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // View opens the file with FileOpener instead of running it.
                new FileOpener(context).open(file);
              }
            })
            .show();
  }
}
