/*
 * Makes sure the four command-line tools in requiredUtils are present in the app's files
 * directory. Each one comes from a cached copy in the external romtoolbox/assets folder or is
 * downloaded. checkAndInstall decides the path: a complete cache installs straight away;
 * otherwise, when online, something is missing and no flag is stored, the user is asked; in every
 * other case it installs whatever is present. Downloads run one tool at a time, with startDownload
 * picking the first missing one. Each DOWNLOAD_STATUS message then moves utilIndex to the next
 * missing tool until none are left. At that point installUtils copies the tools into the cache,
 * chmods them through a root shell and posts FINISHED_DOWNLOAD.
 */
package com.valdaza.file.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.CompoundButton;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.root.RootShell;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.valdaza.file.manager.thumbnail.AppSettings;
import com.valdaza.file.manager.thumbnail.FileDownloader;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.jrummyapps.resources.AppResources;
import com.jrummyapps.resources.AppResources.StringResources;

import java.io.File;

public class UtilsDownloader {
   private static final int SET_PROGRESS_MAX_AND_MSG = 0;
   private static final int FINISHED_DOWNLOAD = 1;
   private static final int DOWNLOAD_STATUS = 153;

   private File filesDir;
   private Context context;
   private ThemedDialog progressDialog;
   /**
    * Index into requiredUtils of the tool currently being fetched; the tools before it are done or
    * were skipped.
    */
   private int utilIndex;
   private boolean showAgainChecked;
   /**
    * The cache lives on external storage, so it outlives the app's private files and lets later
    * installs avoid downloading.
    */
   private static final File assetsDir = new File(StorageConfig.externalStoragePath, "romtoolbox/assets");

   public static final String[] requiredUtils = {
      "busybox",
      "sqlite3",
      "unrar",
      "zip"
   };
   
   public UtilsDownloader(Context context) {
      this.context = context;
      filesDir = context.getFilesDir();
      utilIndex = 0;
   }

   /**
    * The handler shows this text and resets the bar to 0 of 100, so each tool starts with an empty
    * progress bar labelled with its name.
    */
   private void sendProgress(String msg) {
      Message message = handler.obtainMessage(SET_PROGRESS_MAX_AND_MSG);
      Bundle bundle = new Bundle();
      bundle.putString("msg", msg);
      message.setData(bundle);
      message.setTarget(handler);
      message.sendToTarget();
   }

   private void downloadUtil(final String util) {
      final File assetFile = new File(assetsDir, util);
      final File destFile = new File(filesDir, util);
      
      // A cached copy is preferred over the network; only a missing or uncopyable cache file leads
      // to a download.
      if (assetFile.exists()) {
         new Thread() {
            public void run() {
               Looper.prepare();
               boolean success = FileUtils.copyFile(assetFile, destFile);
               if (success) {
                  Message message = handler.obtainMessage(DOWNLOAD_STATUS);
                  // The copy reports arg2 2, the same code as a finished download, so the handler
                  // moves on to the next tool.
                  message.arg2 = 2;
                  handler.sendMessage(message);
               } else {
                  // The cached copy is unusable: drop it and fetch the util again
                  assetFile.delete();
                  // The retry is posted to the handler's thread. Because the asset file was just
                  // deleted, the second attempt takes the download branch.
                  handler.post(new Runnable() {
                     @Override
                     public void run() {
                        downloadUtil(util);
                     }
                  });
               }
            }
         }.start();
      } else {
         // The fb_utils_download_url setting can point the downloads at another server.
         String fromUrl = new AppSettings(context).getString("fb_utils_download_url",
               "https://downloads.example/rootbrowser/assets/") + util;
         File toFile = new File(context.getFilesDir(), util);
         FileDownloader downloader = new FileDownloader(fromUrl, toFile.getAbsolutePath());
         downloader.setHandler(handler);
         // Sent before the download thread starts, so the dialog names this tool before any
         // progress arrives.
         sendProgress(util);
         new Thread(downloader).start();
      }
   }

   private void installUtils() {
      new Thread() {
         public void run() {
            Looper.prepare();
            assetsDir.mkdirs();
            for (String name : requiredUtils) {
               File destFile = new File(assetsDir, name);
               File util = new File(filesDir, name);
               // Tools absent from the files directory are skipped silently, and cache copies that
               // already exist are not overwritten.
               if (util.exists()) {
                  if (!destFile.exists())
                     FileUtils.copyFile(util, destFile);
                  // The path is taken from File's string form, and the root shell makes the tool
                  // executable.
                  RootShell.runCommands("chmod 0755 " + util);
               }
            }
            // Sent however many tools were actually present, so completion does not mean all four
            // were installed.
            handler.sendEmptyMessage(FINISHED_DOWNLOAD);
         }
      }.start();
   }

   public void checkAndInstall() {
      // list() returns null when the folder cannot be read. A single missing tool clears exist and
      // leads to the download check.
      if (assetsDir.isDirectory() && assetsDir.list() != null) {
         boolean exist = true;
         for (String util : requiredUtils) {
            if (!new File(assetsDir, util).exists()) {
               exist = false;
            }
         }
         if (exist) {
            installUtils();
            return;
         }
      }
      // When offline, installUtils runs with whatever tools are already present and no dialog is
      // shown.
      if (AndroidUtils.isNetworkConnected(context)) {
         AppSettings settings = new AppSettings(context);
         boolean showDownloadDialog = false;
         for (String util : requiredUtils) {
            File u = new File(filesDir, util);
            if (!u.exists()) {
               showDownloadDialog = true;
               break;
            }
         }
         // The stored choice (tools downloaded, or "never show again") stops the offer.
         if (settings.getBoolean("fb_downloaded_utils", false)) {
            showDownloadDialog = false;
         }

         if (showDownloadDialog) {
            setCallback(new DownloadCallback() {
               @Override
               public void onFinished() {

               }
            });
            showDownloadDialog();
         } else {
            installUtils();
         }
      } else {
         installUtils();
      }
   }

   private DownloadCallback callback;
   public interface DownloadCallback {
      public void onFinished();
   }

   public void setCallback(DownloadCallback callback) {
      this.callback = callback;
   }

   /**
    * The no-argument Handler binds to the Looper of the thread that builds this object, so
    * UtilsDownloader must be created on the UI thread for the dialog calls below to be legal.
    */
   private Handler handler = new Handler() {
      public void handleMessage(Message msg) {
         switch (msg.what) {
         case DOWNLOAD_STATUS:
            // arg2 holds the download result; 1 only advances the progress bar
            switch (msg.arg2) {
            // Cases 3 and 0 fall through into 2, so a failed tool is logged and skipped, not
            // retried. For example, if busybox finishes with utilIndex 0, the index becomes 1; if
            // sqlite3 already exists, the loop sets it to 2 and stops at the missing unrar, which
            // is downloaded next.
            case 3:
               Log.d("DownloadUtils", "Failed downloading files");
            case 0:
               Log.d("DownloadUtils", "Error downloading files");
            case 2:
               utilIndex++;
               for (int i = utilIndex; i < requiredUtils.length; i++) {
                  File util = new File(filesDir, requiredUtils[i]);
                  if (util.exists()) {
                     utilIndex = i+1;
                  } else {
                     break;
                  }
               }
               if (utilIndex < requiredUtils.length) {
                  downloadUtil(requiredUtils[utilIndex]);
               } else {
                  installUtils();
               }
               break;
            case 1:
               progressDialog.stepProgress();
               break;
            }
            break;
         case FINISHED_DOWNLOAD:
            // progressDialog is null when installUtils ran without a download, so the dismiss is
            // guarded.
            if (progressDialog != null) progressDialog.dismiss();
            // The flag is set even when nothing was downloaded, so later calls to checkAndInstall
            // never offer the download dialog again.
            new AppSettings(context).setBoolean("fb_downloaded_utils", true);
            if (callback != null) callback.onFinished();
            break;
         case SET_PROGRESS_MAX_AND_MSG:
            if (progressDialog != null) progressDialog.updateProgress(
                  100, 0, msg.getData().getString("msg"));
            break;
         }
      }
   };
   
   public void showDownloadDialog() {
      new ThemedDialog.Builder(context)
         .setTitle(StringResources.dt_download_utils)
         .setMessage(context.getString(StringResources.dm_download_utils,
               context.getString(StringResources.app_name)))
         .setCancelable(false)
         .setCanceledOnTouchOutside(false)
         .setCheckBox(
            context.getString(AppResources.StringResources.cb_never_show_again), 
            showAgainChecked, 
            new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  showAgainChecked = isChecked;
               }
            })
         .setNegativeButton(StringResources.db_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               // "Never show again" stores the same flag as a finished download, which suppresses
               // the offer in the same way.
               if (showAgainChecked) {
                  new AppSettings(context).setBoolean("fb_downloaded_utils", true);
               }
            }
         })
         .setPositiveButton(StringResources.db_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               startDownload();
            }
         }).show();
   }

   public void startDownload() {
      progressDialog = new ThemedDialog.Builder(context)
         .setCancelable(false)
         .setCanceledOnTouchOutside(false)
         .setTitle(context.getString(StringResources.please_wait))
         .setIndeterminateMessage(StringResources.dt_downloading_utils)
         .setHorizontalProgress(100, 0, "")
         .show();
      if (filesDir.exists()) filesDir.mkdirs();

      // The same skip loop as in the handler starts at the first tool missing from the files
      // directory; if all four exist, the code goes straight to installation.
      utilIndex = 0;
      for (int i = utilIndex; i < requiredUtils.length; i++) {
         File util = new File(filesDir, requiredUtils[i]);
         if (util.exists()) {
            utilIndex = i+1;
         } else {
            break;
         }
      }
      if (utilIndex < requiredUtils.length) {
         downloadUtil(requiredUtils[utilIndex]);
      } else {
         installUtils();
      }
   }
}
