/*
 * Computes storage paths and browser defaults once, when the class is loaded. External storage
 * comes from the platform, the EXTERNAL_STORAGE variable or known mount points, and secondary
 * storage from SECONDARY_STORAGE. The app's working directories are built from the external path,
 * and the start directory depends on root access. The class also holds the default sort order,
 * view mode, filter and toolbar position, plus the action lists for the normal and multi-select
 * toolbars.
 */
package com.valdaza.file.manager;

import android.os.Build;
import android.os.Environment;

import com.valdaza.file.manager.browse.FileListView.ViewMode;
import com.valdaza.file.manager.sort.FileSorter.SortOrder;
import com.valdaza.file.manager.toolbar.ToolbarManager.ToolbarAction;
import com.valdaza.file.manager.toolbar.ToolbarManager.ToolbarPosition;
import com.jrummyapps.android.shell.superuser.check.SuCheck;

import java.io.File;

public class StorageConfig {

   /**
    * Static fields initialize in textual order, so this must stay above the derived directories
    * below. If it were moved after them, they would be built from null.
    */
   public static final String externalStoragePath = detectExternalStorage();
   public static final String secondaryStoragePath = detectSecondaryStorage();
   
   public static final String romToolboxDir = externalStoragePath + File.separator + "romtoolbox";
   public static final String extractedDir = externalStoragePath + "/Extracted";
   /**
    * Hidden folder under external storage; tmpDir nests inside it.
    */
   public static final String rootBrowserDir = externalStoragePath + "/.RootBrowser";
   public static final String tmpDir = rootBrowserDir + "/.tmp";
   
   /**
    * Read straight from Environment, so on API 17 and later it can differ from externalStoragePath
    * when EXTERNAL_STORAGE names another path.
    */
   public static final String sdcardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
   /**
    * Not final: the static block below sets both to the same value at class load.
    */
   public static String startDirectory;
   public static String initialDirectory;
   
   static {
      // Start at the filesystem root only when root access is available
      if (SuCheck.getInstance().isAccessible) {
         startDirectory = "/";
         initialDirectory = "/";
      } else {
         startDirectory = sdcardDir;
         initialDirectory = sdcardDir;
      }
   }
   
   public static final SortOrder defaultSortOrder = SortOrder.NAME_ASC;
   public static final ViewMode defaultViewMode = ViewMode.DETAILED_LISTVIEW;
   public static final String defaultFilter = null;
   public static final ToolbarPosition defaultToolbarPosition = ToolbarPosition.GONE;
   
   public static final ToolbarAction[] mainToolbarActions = {
      ToolbarAction.GO_HOME, ToolbarAction.UP_DIR, ToolbarAction.MULTI_SEL, ToolbarAction.JUMP_TO_DIR, ToolbarAction.NEW_FILE, 
      ToolbarAction.FILE_VIEW, ToolbarAction.GO_BACK, ToolbarAction.GO_FRWD, ToolbarAction.SORT_TYPE, ToolbarAction.SEARCH, 
      ToolbarAction.FILTER, ToolbarAction.BOOKMARKS, ToolbarAction.REFRESH, ToolbarAction.PREFERENCES, ToolbarAction.EXIT
   };
   
   public static final ToolbarAction[] selectionToolbarActions = {
      ToolbarAction.CANCEL_MULTI_SEL, ToolbarAction.SELECT_ALL, ToolbarAction.UNSELECT_ALL, 
      ToolbarAction.COPY_FILES, ToolbarAction.MOVE_FILES, ToolbarAction.DELETE_FILES, ToolbarAction.COMPRESS_FILES,
      ToolbarAction.SHARE_FILES
   };
   
   /**
    * Below API 17 this uses the platform directory. Otherwise it uses the EXTERNAL_STORAGE
    * variable, then the first of two known mount points that exists, and finally "/sdcard" without
    * checking that it exists.
    */
   public static final String detectExternalStorage() {
      String path;
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
         return Environment.getExternalStorageDirectory().getAbsolutePath();
      }
      
      path = System.getenv("EXTERNAL_STORAGE");
      if (path == null) {
         if(new File("/storage/sdcard0").exists()) {
            path = "/storage/sdcard0";
         } else if (new File("/storage/emulated/legacy").exists()) {
            path = "/storage/emulated/legacy";
         } else {
            path = "/sdcard";
         }
      }
      return path;
   }
   
   public static final String detectSecondaryStorage() {
      // SECONDARY_STORAGE may list several paths separated by colons, and the first that is a
      // directory wins. For example, "/a:/b" with only /b present returns "/b".
      String path = System.getenv("SECONDARY_STORAGE");
      if (path != null) {
         for (String part: path.split(":")) {
            if (new File(part).isDirectory()) {
               return part;
            }
         }
      }
      
      // Without a usable environment entry, the result is "/mnt/sdcard-ext".
      if (new File("/mnt/sdcard-ext").isDirectory()) {
         path = "/mnt/sdcard-ext";
      } else {
         path = "/mnt/sdcard-ext";
      }
      return path;
   }
}
