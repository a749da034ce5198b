/*
 * Preference screen for the browser that lets the user pick the home directory of each of two
 * panels and choose which archive types (zip, tar, rar) can be explored. It also flags changes in
 * static fields that other screens read. Picking a directory opens a folders-only FileListView
 * inside a dialog, and Select stores that view's current path under fb_home_directory_p1 or p2.
 * Archive choices are held in fields while their multi-choice dialog is open and are written only
 * on OK. A shared-preference listener, registered in onCreate and removed in onDestroy, sets
 * prefsChanged on any change and sets viewPrefsChanged for keys that affect how the list is drawn.
 */
package com.valdaza.file.manager;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jrummyapps.android.io.AppContext;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.file.manager.browse.BrowserSettings;
import com.valdaza.file.manager.browse.FileListView;
import com.valdaza.file.manager.browse.FileListView.ViewMode;
import com.valdaza.file.manager.browse.SimpleAction;
import com.valdaza.file.manager.thumbnail.AppSettings;
import com.valdaza.file.manager.toolbar.ToolbarManager.ToolbarAction;
import com.valdaza.file.manager.toolbar.ToolbarManager.ToolbarPosition;
import com.jrummyapps.resources.AppResources;
import com.jrummyapps.resources.AppResources.StringResources;

public class RootBrowserPrefs extends SherlockPreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

   /**
    * The two panel screens are compared by identity in dirClickListener to tell which panel is
    * being edited.
    */
   private PreferenceScreen firstPanelScreen;
   private PreferenceScreen secondPanelScreen;
   private PreferenceScreen exploreArchivesScreen;
   /**
    * Cached copy of the stored home directory; it is updated together with the setting when Select
    * is pressed, so reopening the picker starts there.
    */
   private String firstPanelDir;
   private String secondPanelDir;
   /**
    * Scratch state for the archive dialog. It is reloaded from settings each time the dialog
    * opens, so checks made before a Cancel are lost.
    */
   private boolean exploreZip;
   private boolean exploreTar;
   private boolean exploreRar;
   private AppSettings settings;
   
   /**
    * Static so other screens can read it after this activity is gone; this class only ever sets
    * these flags and never clears them.
    */
   public static boolean prefsChanged = false;
   public static boolean viewPrefsChanged = false;

   private void loadHomeDirectories() {
      // Panel 1 defaults to StorageConfig.initialDirectory, which is "/" when root access is
      // available and the external storage directory otherwise. Panel 2 always defaults to the
      // external storage directory.
      firstPanelDir = settings.getString("fb_home_directory_p1", StorageConfig.initialDirectory);
      secondPanelDir = settings.getString("fb_home_directory_p2", StorageConfig.sdcardDir);
   }

   @SuppressWarnings("deprecation")
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // File items look their icons up through the application; this screen may start first.
      AppContext.setApplication(getApplication());

      // Must run before the findPreference lookups below, which return null until the XML has been
      // loaded.
      addPreferencesFromResource(AppResources.XmlResources.root_browser_preferences);
      
      settings = new AppSettings(RootBrowserPrefs.this);
      loadHomeDirectories();

      PreferenceScreen prefs = getPreferenceScreen();
      // The casts require these keys to be declared as PreferenceScreen entries in the XML.
      firstPanelScreen = (PreferenceScreen) prefs.findPreference("first_panel_dir");
      secondPanelScreen = (PreferenceScreen) prefs.findPreference("second_panel_dir");
      exploreArchivesScreen = (PreferenceScreen) prefs.findPreference("fb_explore_archives");
      exploreArchivesScreen.setOnPreferenceClickListener(archivesClickListener);

      firstPanelScreen.setOnPreferenceClickListener(dirClickListener);
      secondPanelScreen.setOnPreferenceClickListener(dirClickListener);

      firstPanelScreen.setSummary(firstPanelDir);
      secondPanelScreen.setSummary(secondPanelDir);

      // Paired with the unregister call in onDestroy, so a destroyed activity stops receiving
      // change callbacks.
      PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
   }

   private Preference.OnPreferenceClickListener dirClickListener = new Preference.OnPreferenceClickListener() {

      public boolean onPreferenceClick(final Preference preference) {
         View dialogView = View.inflate(RootBrowserPrefs.this, AppResources.LayoutResources.fb_filelist, null);
         ViewGroup viewGroup = (ViewGroup) dialogView.findViewById(AppResources.IdResources.main);
         final FileListView fileListView = new FileListView(RootBrowserPrefs.this, viewGroup);
         BrowserSettings browserSettings = new BrowserSettings(fileListView);
         
         String path = "";
         // Any preference other than the first panel's is treated as the second panel.
         if (preference == firstPanelScreen) {
            path = firstPanelDir;
         } else {
            path = secondPanelDir;
         }
         
         // These settings turn the list into a compact picker: a simple list that shows hidden
         // files and a parent entry, with no storage bar or file exploring, and a toolbar limited
         // to navigation, bookmarks and exit.
         browserSettings.setViewMode(ViewMode.SIMPLE_LISTVIEW);
         browserSettings.setShowHiddenFiles(true);
         browserSettings.setAddParentFolder(true);
         browserSettings.setShowStorageBar(false);
         browserSettings.setExploreFiles(false);
         browserSettings.setBackBehavior("exit_on_second_attempt");
         browserSettings.setClickableNavigation(true);
         browserSettings.setSelectionButtons(new ToolbarAction[] {ToolbarAction.GO_HOME, ToolbarAction.UP_DIR,
               ToolbarAction.GO_BACK, ToolbarAction.GO_FRWD, ToolbarAction.JUMP_TO_DIR, ToolbarAction.BOOKMARKS,
               ToolbarAction.EXIT});
         browserSettings.apply();

         // Because the dialog is not cancelable, it closes only through its buttons or the toolbar
         // exit; the back key is handled by the key listener below.
         final ThemedDialog dialog = new ThemedDialog.Builder(RootBrowserPrefs.this)
               .setCancelable(false)
               .setCustomView(dialogView)
               .setNegativeButton(StringResources.db_cancel, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     dialog.dismiss();
                  }
               })
               .setPositiveButton(StringResources.db_select, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     // The chosen directory is whatever folder the list is showing when Select is
                     // pressed, not a tapped item.
                     String dir = fileListView.currentPath;
                     String prefKey = "";
                     if (preference == firstPanelScreen) {
                        prefKey = "fb_home_directory_p1";
                        firstPanelDir = dir;
                     } else {
                        prefKey = "fb_home_directory_p2";
                        secondPanelDir = dir;
                     }
                     // The setting, the cached field and the summary are all updated, so each of
                     // them shows the new directory.
                     settings.setString(prefKey, dir);
                     preference.setSummary(dir);
                     dialog.dismiss();
                  }
               })
               .setOnKeyListener(new DialogInterface.OnKeyListener() {
                  @Override
                  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                     // Acting only on an uncancelled ACTION_UP means one back press moves up
                     // exactly one level instead of firing on both down and up. Returning true
                     // consumes the key.
                     if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                        fileListView.goUp();
                        return true;
                     }
                     return false;
                  }
               })
               .show();
         // The toolbar's EXIT action closes the dialog without saving anything.
         fileListView.setExitListener(new SimpleAction() {
            @Override
            public void execute() {
               dialog.dismiss();
            }
         });
         // Set before navigateTo so the listing it builds contains only directories.
         fileListView.fileLister.setFoldersOnly(true);
         fileListView.navigateTo(path);
         fileListView.setToolbarConfig(ToolbarPosition.BTM_TOOLBAR, fileListView.selectionButtons);
         return true;
      }
   };

   private Preference.OnPreferenceClickListener archivesClickListener = new Preference.OnPreferenceClickListener() {

      public boolean onPreferenceClick(final Preference preference) {
         // Each archive type defaults to explorable until the user turns it off.
         exploreZip = settings.getBoolean("fb_explore_zip_files", true);
         exploreTar = settings.getBoolean("fb_explore_tar_files", true);
         exploreRar = settings.getBoolean("fb_explore_rar_files", true);
         String[] names = getResources().getStringArray(AppResources.ArrayResources.fb_explore_archives);
         // The order must match the names array: index 0 is zip, 1 is tar and 2 is rar, as the
         // switch below expects.
         boolean[] bl = new boolean[] { exploreZip, exploreTar, exploreRar };
         ThemedDialog.Builder builder = new ThemedDialog.Builder(RootBrowserPrefs.this)
               .setTitle(StringResources.fb_pt_explore_archives)
               .setMultiChoiceItems(names, bl, new DialogInterface.OnMultiChoiceClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                     // Indices beyond 2 are ignored.
                     switch (which) {
                     case 0:
                        exploreZip = isChecked;
                        break;
                     case 1:
                        exploreTar = isChecked;
                        break;
                     case 2:
                        exploreRar = isChecked;
                        break;
                     }
                  }
               })
               .setNegativeButton(StringResources.db_cancel, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     dialog.dismiss();
                  }
               })
               .setPositiveButton(StringResources.db_ok, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     // Only OK writes the three flags; Cancel leaves the stored values as they
                     // were.
                     dialog.dismiss();
                     settings.setBoolean("fb_explore_zip_files", exploreZip);
                     settings.setBoolean("fb_explore_tar_files", exploreTar);
                     settings.setBoolean("fb_explore_rar_files", exploreRar);
                  }
               });
         builder.show();
         return true;
      }
   };

   @Override
   public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      // Set for every key, including ones unrelated to the browser view.
      prefsChanged = true;
      // Only these keys change how list rows or the navigation bar look, so only they mark the
      // view as stale.
      if (key.equals("fb_date_format") || key.equals("fb_time_format") || key.equals("fb_show_hidden_files")
            || key.equals("fb_add_parent_folder") || key.equals("fb_show_navigation_bar")) {
         viewPrefsChanged = true;
      }
   }

}
