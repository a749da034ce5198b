/*
 * Extends the file manager activity with a start-up BusyBox prompt. onCreate starts crash
 * reporting, then a worker thread asks shouldShowBusyboxDialog whether to check, runs checkBusybox
 * through a root shell, and posts the status code (1 to 4) to the UI thread as a
 * BusyBoxDialogTask. That task shows an install or update dialog only for codes 1 and 2. The
 * boolean preference "show_busybox_update_dialog" gates both stages, and the dialog's checkbox
 * writes it.
 */
package com.valdaza.root.browser;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.CompoundButton;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.root.shell.Shell;
import com.valdaza.file.manager.FileManagerActivity;
import com.valdaza.file.manager.StorageConfig;
import com.valdaza.file.manager.thumbnail.AppSettings;
import com.jrummyapps.android.shell.superuser.check.SuCheck;

import io.fabric.sdk.android.Fabric;

import java.io.File;

public class RootBrowserPro extends FileManagerActivity {

    private AppSettings prefs;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Registers Crashlytics and Answers with Fabric; the custom event is logged each time
        // onCreate runs.
        Fabric.with(this, new Crashlytics(), new Answers());
        Answers.getInstance().logCustom(new CustomEvent("Hello, Fabric!"));

        prefs = new AppSettings(this);

        // The preference write and the root shell call run off the main thread; only the dialog
        // step goes back to it through runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                if (shouldShowBusyboxDialog()) {
                    final int status = checkBusybox();
                    runOnUiThread(new BusyBoxDialogTask(status));
                }
            }
        }).start();
    }

    private boolean shouldShowBusyboxDialog() {
        // When this gate is false nothing below runs and the counter is not incremented.
        if (prefs.getBoolean("show_busybox_update_dialog", true)) {

            // check number of times checked
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The local prefs shadows the AppSettings field from here on; numTimes is the count
            // before this call, so it is 0 only on the very first check.
            int numTimes = prefs.getInt("num_times_checked_busybox", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("num_times_checked_busybox", numTimes + 1);
            // commit writes synchronously; this method is only called from the worker thread
            // started in onCreate.
            editor.commit();

            // check for ROM Toolbox
            File assets = new File(StorageConfig.externalStoragePath, "romtoolbox/assets");
            // On the first check (numTimes 0) the prompt is allowed only if a romtoolbox/assets
            // directory exists on external storage; from the second check on it is allowed
            // whenever the gate is true.
            if (assets.isDirectory() || numTimes != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return <ul>
     * <li>1: No BusyBox
     * <li>2: Update Available
     * <li>3: No Update Available
     * <li>4: SU access not found or the check failed
     * </ul>
     */
    private static int checkBusybox() {
        try {
            // Without root access no command runs and the method falls through to return 4.
            if (SuCheck.getInstance().isAccessible) {
                Shell.CommandResult busybox = Shell.DEFAULT.run("busybox");
                if (busybox.isSuccessful()) {
                    // Get the version
                    String[] arr = busybox.stdout.split("\n")[0].split("\\s+");
                    // Takes the second whitespace-separated token of the first output line, e.g. a
                    // first line "BusyBox v1.24.2-valdaza (...)" gives "v1.24.2-valdaza"; a line
                    // with fewer than two tokens throws here.
                    String version = arr[1];
                    Log.i("RootBrowser", "found busybox " + version);

                    // check if it is the valdaza version
                    String valdaza = null;
                    // This is the text after the first hyphen, e.g. "valdaza". It stays null when
                    // there is no hyphen or the hyphen is the last character.
                    int index = version.indexOf("-");
                    if (index != -1 && index + 1 < version.length()) {
                        valdaza = version.substring(index + 1);
                    }
                    // Any suffix ending in "valdaza" counts as up to date, whatever the version
                    // number.
                    if (valdaza != null && valdaza.endsWith("valdaza")) {
                        return 3;
                    }

                    // check if it is the latest version
                    version = version.replaceAll("[^0-9]*", "");
                    // Every non-digit is stripped, including in the suffix, so "v1.24.2" becomes
                    // "1242" and "v1.22.1" becomes "1221"; if no digit is left, parseInt throws.
                    int num = Integer.parseInt(version);
                    if (num == 1242) {
                        // this is the latest version, check if it's the valdaza one
                        if (valdaza == null || valdaza.equalsIgnoreCase("valdaza")) {
                            // Reached with no suffix, or with one equal to "valdaza" only when
                            // case is ignored, such as "VALDAZA", because a lower-case ending
                            // already returned 3 above.
                            Log.i("RootBrowser", "busybox is up-to-date");
                            return 3;
                        } else {
                            // latest version but not valdaza, so update
                            Log.i("RootBrowser", "busybox version is up-to-date but not ours");
                            // Any other suffix on 1242, e.g. "v1.24.2-other", is reported as an
                            // update (2).
                            return 2;
                        }
                    } else if (num < 1242) {
                        Log.i("RootBrowser", "busybox is not up-to-date");
                        return 2;
                    } else {
                        Log.i("RootBrowser", "busybox is up-to-date");
                        return 3;
                    }
                } else {
                    Log.i("RootBrowser", "busybox isn't installed on the device.");
                    return 1;
                }
            }
        } catch (Exception e) {
            // Any exception in the probe, such as a short output line or a version with no digits,
            // is logged and ends in 4.
            Log.e("RootBrowser", "Error while checking for busybox", e);
        }
        return 4;
    }

    /**
     * Class for showing the BusyBox dialog at the opening of the app.
     */
    private final class BusyBoxDialogTask implements Runnable {

        /**
         * Status code from checkBusybox, set on the worker thread and read on the UI thread.
         */
        private final int status;

        BusyBoxDialogTask(int status) {
            this.status = status;
        }

        public void run() {
            String message;
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RootBrowserPro.this);
            // The gate is read again here from the default preferences, the same object the
            // checkbox listener below edits.
            if (!prefs.getBoolean("show_busybox_update_dialog", true)) {
                return; // we shouldn't show this dialog
            }

            // Only codes 1 and 2 build a dialog; 3, 4 and any other value return without showing
            // anything.
            switch (status) {
                case 1: // No Busybox, prompt to install
                    message = "Please install BusyBox to enable full functionality.";
                    break;
                case 2: // Busybox update available
                    message = "There is an update available for BusyBox.";
                    break;
                case 3: // No update available
                    return;
                case 4: // su access not found or the check failed
                default:
                    return;
            }

            new ThemedDialog.Builder(RootBrowserPro.this)
                    .setTitle("BusyBox for Android")
                    .setMessage(message)
                    .setCheckBox("Don't show again", false, new CompoundButton.OnCheckedChangeListener() {
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            SharedPreferences.Editor editor = prefs.edit();
                            // Stores the inverse of the checkbox: ticking it saves false, which
                            // the early return above then reads.
                            editor.putBoolean("show_busybox_update_dialog", !isChecked);
                            editor.commit();
                        }
                    })
                    .setNegativeButton(R.string.db_close, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.db_install, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // Tries the two installer packages in order and starts the first one
                            // that has a launch intent; if startActivity throws, the loop moves on
                            // to the next package.
                            PackageManager pm = getPackageManager();
                            String[] packages = { "com.valdaza.busybox.installer", "com.valdaza.busybox.installer.pro" };
                            for (String appPackage : packages) {
                                Intent launch = pm.getLaunchIntentForPackage(appPackage);
                                if (launch != null) {
                                    try {
                                        startActivity(launch);
                                        return;
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            // Falls back to the store: the market URI first, and the web URL only
                            // when no activity handles that; any other failure is swallowed, so
                            // the button can end up doing nothing.
                            try {
                                try {
                                    String url = "market://details?id=com.valdaza.busybox.installer";
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (ActivityNotFoundException e) {
                                    String url = "https://play.google.com/store/apps/details?id=com.valdaza.busybox.installer";
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    })
                    .show();
        }
    }
}
