/*
 * Hosts one FileListView browsing pane inside a fragment, starting at a given directory and
 * registered in FileManagerActivity.fileLists under the fragment's slot number. The factory sets
 * path and position directly; onCreate restores them from a saved bundle, and onSaveInstanceState
 * writes back the pane's current directory so a recreated fragment reopens where the user left
 * off. Taps are routed by file category: APKs go to an install dialog, scripts to an execute
 * dialog, and everything else to an opener. Long presses open the per-file actions dialog.
 */
package com.valdaza.file.manager;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdaza.file.manager.actions.dialogs.ApkHandler;
import com.valdaza.file.manager.actions.dialogs.FileActionsDialog;
import com.valdaza.file.manager.actions.dialogs.FileOpener;
import com.valdaza.file.manager.actions.dialogs.ScriptExecutor;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileListView;
import com.valdaza.file.manager.browse.ItemClickListener;
import com.valdaza.file.manager.browse.ItemLongClickListener;
import com.valdaza.file.manager.browse.SimpleAction;
import com.valdaza.file.manager.thumbnail.FileTypes;
import com.jrummyapps.resources.AppResources;

public class FileListFragment extends Fragment {
   
   /**
    * Starting directory for the pane; after recreation it holds the directory the pane was showing
    * when state was saved.
    */
   private String path;
   private int position;
   private FileListView fileListView;
   
   /**
    * The values are stored in fields rather than fragment arguments, so after recreation they come
    * back only from the bundle written by onSaveInstanceState.
    */
   public static FileListFragment newInstance(String path, int position) {
      FileListFragment fileListFragment = new FileListFragment();
      fileListFragment.path = path;
      fileListFragment.position = position;
      return fileListFragment;
   }

   @Override
   public void onCreate(Bundle savedInstance) {
      Log.i("FileListFragment", "onCreate()");
      super.onCreate(savedInstance);
      // Each key is checked on its own, so a bundle missing one of them leaves the existing field
      // value in place.
      if (savedInstance != null) {
         if (savedInstance.containsKey("path")) {
            path = savedInstance.getString("path");
         }
         if (savedInstance.containsKey("position")) {
            position = savedInstance.getInt("position");
         }
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Log.i("FileListFragment", "onCreateView()");
      // The inflated root is used whole as the container handed to FileListView below.
      View view = inflater.inflate(AppResources.LayoutResources.fb_filelist, null);
      final Activity activity = getActivity();
      ViewGroup viewGroup = (ViewGroup) view;
      fileListView = new FileListView(getActivity(), viewGroup);
      fileListView.setHostEnabled(true);
      fileListView.setHostedMode(true);
      fileListView.navigateTo(path);
      fileListView.setToolbarConfig(
            fileListView.toolbarPosition, 
            fileListView.normalButtons);

      fileListView.setExitListener(new SimpleAction() {
         @Override
         public void execute() {
            // The activity is captured when the view is created; the null check covers a fragment
            // that had no host at that moment.
            if (activity != null) activity.finish();
         }
      });

      fileListView.setItemClickListener(new ItemClickListener() {
         @Override
         public void onItemClick(final View view, final FileItem fileItem) {
            if (fileItem.getCategory() == FileTypes.FileType.APK) {
               new ApkHandler(fileListView, fileItem).showInstallDialog();
            } else if (fileItem.getCategory() == FileTypes.FileType.SCRIPT) {
               new ScriptExecutor(getActivity(), fileItem).showExecuteDialog();
            } else {
               new FileOpener(getActivity()).open(fileItem);
            }
         }
      });
      
      fileListView.setItemLongClickListener(new ItemLongClickListener() {
         @Override
         public void onItemClick(View view, FileItem item) {
            new FileActionsDialog(fileListView, item).createDialog().show();
         }
      });
      // This runs on every view creation, so the activity's entry for this position is replaced by
      // the newest FileListView.
      FileManagerActivity.fileLists.put(position, fileListView);
      return view;
   }
   
   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Before onCreateView runs there is no list view, so the saved path falls back to the
      // initial or restored one. Afterwards currentPath reflects any navigation done since.
      if (fileListView != null) {
         outState.putString("path", fileListView.currentPath);
         outState.putInt("position", position);
      } else {
         outState.putString("path", path);
         outState.putInt("position", position);
      }
   }

}
