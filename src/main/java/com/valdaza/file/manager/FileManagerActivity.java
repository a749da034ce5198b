/*
 * Hosts a swipeable pager of file-list pages and a two-button bar for confirming a pending copy,
 * move, extract or shortcut action. The activity keeps static state that other code reads through
 * getInstance: the selected file or files, the page views keyed by pager position, and whether the
 * bar is showing. showButtons stores the action and remembers the page that was current at that
 * moment. A later positive click runs the action against whichever page is current then, and on
 * success updates both the destination page and the source page. onCreate has to fill
 * homeDirectoryParts before it builds the pager adapter, because the adapter's page count is read
 * from that array.
 */
package com.valdaza.file.manager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.valdaza.apps.root.RootShell;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileListView;
import com.valdaza.file.manager.dialogs.FileAction;
import com.valdaza.file.manager.dialogs.FileCopier;
import com.valdaza.file.manager.dialogs.FileMover;
import com.valdaza.file.manager.dialogs.ShortcutCreator;
import com.valdaza.file.manager.extract.ExtractTask;
import com.valdaza.file.manager.extract.RarExtractor;
import com.valdaza.file.manager.extract.TarExtractor;
import com.valdaza.file.manager.thumbnail.AppSettings;
import com.valdaza.file.manager.thumbnail.FileTypes;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.valdaza.file.manager.toolbar.SingleToolbar;
import com.valdaza.file.manager.toolbar.ToolbarListener;
import com.jrummyapps.android.io.AppContext;
import com.jrummyapps.resources.AppResources;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FileManagerActivity extends SherlockFragmentActivity {

    /**
     * The single file whose action waits on the button bar; showButtons sets it and the click
     * listener reads it for the single-file actions.
     */
    public static FileItem selectedFile;
    /**
     * Read only by Copy_Multiple and Move_Multiple, so it must hold the chosen items before either
     * action is confirmed.
     */
    public static List<FileItem> selectedFiles;
    /**
     * Page views keyed by pager position. The loops below call get(i) for i from 0 to size()-1, so
     * they only reach entries whose keys run contiguously from 0.
     */
    public static HashMap<Integer, FileListView> fileLists;
    /**
     * True from showButtons until hideButtons runs.
     */
    public static boolean buttonsShown;
    protected CustomViewPager viewPager;
    protected UnderlinePageIndicator pageIndicator;
    protected FolderPagerAdapter pagerAdapter;
    /**
     * Set in onCreate to the most recently created activity; stays null until then.
     */
    private static FileManagerActivity instance;
    /**
     * Handed to the pager in onCreate as the ids of the horizontal scroll views in the layout.
     */
    final int[] scrollViewIds = {
            AppResources.IdResources.hsv_btm_toolbar,
            AppResources.IdResources.hsv_top_toolbar,
            AppResources.IdResources.navigation_bar_hsv};

    public static FileManagerActivity getInstance() {
        return instance;
    }

    /**
     * Deletes the temp directory recursively on a new thread, so onDestroy does not wait for the
     * deletion. Looper.prepare gives that worker thread a Looper of its own.
     */
    public static void clearTempDir() {
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                File f = new File(StorageConfig.tmpDir);
                if (f.exists()) {
                    FileUtils.deleteRecursive(f);
                }
            }
        }.start();
    }

    private LinearLayout buttonsLayout;
    private Button positiveButton;
    private Button negativeButton;
    private String[] homeDirectoryParts;

    public FileListView getFragment(int position) {
        return fileLists.get(Integer.valueOf(position));
    }

    /**
     * For every page whose current path equals the new file's parent, builds an item with that
     * page's own lister and adds it. For example, adding /sdcard/a.txt updates a page showing
     * /sdcard but not a page showing /.
     */
    public void addFileToLists(String file) {
        for (int i = 0; i < fileLists.size(); i++) {
            FileListView frag = fileLists.get(i);
            if (frag != null) {
                FileItem fileItem = frag.fileLister.createFileItem(file);
                if (fileItem != null) {
                    String currentDir = fileItem.getFile().getParent();
                    // getParent returns null only for a root path, which is then matched against a
                    // page at "/".
                    if (currentDir == null) {
                        currentDir = "/";
                    }
                    if (currentDir.equals(frag.currentPath)) {
                        // Checks the page's full allFiles list, so a path that is already listed
                        // is not added a second time.
                        boolean add = true;
                        for (FileItem item : frag.allFiles) {
                            if (item.getPath().equals(file)) {
                                add = false;
                                break;
                            }
                        }
                        if (add) {
                            frag.adapter.getFiles().add(fileItem);
                            frag.allFiles.add(fileItem);
                            // Re-applies the page's sort order to both lists before refreshing.
                            frag.fileSorter.sort(frag.adapter.getFiles());
                            frag.fileSorter.sort(frag.allFiles);
                            frag.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * The page that was current when showButtons ran. Move listeners compare it with the target to
     * decide which lists drop the old path.
     */
    private FileListView sourceList;

    /**
     * labels must have at least two entries: index 0 is the positive label and index 1 the
     * negative. The action rides on the positive button's tag. The slide-in animation plays only
     * when the bar is hidden, so calling this while the bar is showing only changes the labels and
     * the action.
     */
    public void showButtons(String[] labels, FileItem selected, FileAction action) {
        buttonsShown = true;
        selectedFile = selected;
        int position = getCurrentPosition();
        sourceList = getFragment(position);
        positiveButton.setText(labels[0]);
        negativeButton.setText(labels[1]);
        positiveButton.setTag(action);
        if (buttonsLayout.getVisibility() != View.VISIBLE) {
            buttonsLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getBaseContext(), AppResources.AnimationResources.push_left_in);
            buttonsLayout.startAnimation(animation);
        }
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            if (v == positiveButton) {
                Object tag = v.getTag();
                // A null tag also fails the instanceof test, so any click without a FileAction tag
                // is ignored.
                if (tag == null || !(tag instanceof FileAction)) {
                    return;
                }

                FileAction action = (FileAction) tag;
                // The bar is hidden before the action starts, so it disappears even when no
                // current page is found below.
                hideButtons();
                // The destination is the page showing at click time, not at showButtons time. This
                // lets the user swipe to another page to pick where the files go.
                final int currentPosition = getCurrentPosition();
                final FileListView target = getFragment(currentPosition);
                if (target == null) {
                    return;
                }

                if (action == FileAction.Copy) {
                    File srcFile = selectedFile.getFile();
                    // The destination keeps the source name inside the target directory, so
                    // /sdcard/a.txt confirmed while the target shows /mnt becomes /mnt/a.txt.
                    File destFile = new File(target.currentPath, selectedFile.getName());
                    FileCopier copier = new FileCopier(FileManagerActivity.this, srcFile, destFile);
                    copier.setResultListener(new FileCopier.CopyResultListener() {

                        public void onResult(boolean success, File dest) {
                            if (success) {
                                target.addFile(dest.getAbsolutePath());
                            }
                        }
                    });
                    copier.execute();
                } else if (action == FileAction.Move) {
                    File srcFile = selectedFile.getFile();
                    File destFile = new File(target.currentPath, selectedFile.getName());
                    FileMover mover = new FileMover(FileManagerActivity.this, srcFile, destFile);
                    mover.setOnMoveListener(new FileMover.MoveListener() {

                        // On success the new path is added only when the move was not an
                        // overwrite, since an overwritten file is already listed. The old path is
                        // removed from the source page, and also from the target page when the two
                        // differ.
                        public void onFileMoved(FileMover mover, boolean success, File from, File to) {
                            if (success) {
                                if (!mover.isOverwrite()) {
                                    target.addFile(to.getAbsolutePath());
                                }
                                if (sourceList != null) {
                                    sourceList.removeFile(from.getAbsolutePath());
                                }
                                if (sourceList != target) {
                                    target.removeFile(from.getAbsolutePath());
                                }
                            }
                        }
                    });
                    // An existing destination goes through the mover's overwrite confirmation
                    // first; otherwise the move starts at once.
                    if (destFile.exists()) {
                        mover.showOverwriteConfirm();
                    } else {
                        mover.start();
                    }
                } else if (action == FileAction.Extract) {
                    // Output folder named by FileUtils.stripExtension of the archive name, created
                    // inside the target directory.
                    final File extractDir = new File(target.currentPath, FileUtils.stripExtension(selectedFile.getName()));
                    // ZIP and APK share one extractor. TAR and RAR each use their own, and any
                    // other category does nothing.
                    if (selectedFile.getCategory() == FileTypes.FileType.ZIP
                            || selectedFile.getCategory() == FileTypes.FileType.APK) {
                        ExtractTask task = new ExtractTask(target, selectedFile.getFile(), extractDir);
                        task.execute();
                    } else if (selectedFile.getCategory() == FileTypes.FileType.TAR) {
                        TarExtractor extractor = new TarExtractor(target, selectedFile.getFile(), extractDir);
                        extractor.startExtraction();
                    } else if (selectedFile.getCategory() == FileTypes.FileType.RAR) {
                        RarExtractor extractor = new RarExtractor(target, selectedFile.getFile(), extractDir);
                        extractor.startExtraction();
                    }
                } else if (action == FileAction.Create_Shortcut) {
                    // The shortcut takes the selected file's name inside the target directory.
                    File result = new File(target.currentPath, selectedFile.getName());
                    ShortcutCreator creator = new ShortcutCreator(target, selectedFile.getFile(), result);
                    creator.createShortcut();
                } else if (action == FileAction.Copy_Multiple) {
                    // Collects the selected items' files; the destination here is the target
                    // directory itself, not a path inside it.
                    File[] srcFiles = new File[selectedFiles.size()];
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        srcFiles[i] = selectedFiles.get(i).getFile();
                    }
                    File destFile = new File(target.currentPath);
                    FileCopier copier = new FileCopier(FileManagerActivity.this, srcFiles, destFile);
                    copier.setResultListener(new FileCopier.CopyResultListener() {

                        public void onResult(boolean success, File dest) {
                            if (success) {
                                target.addFile(dest.getAbsolutePath());
                            }
                        }
                    });
                    copier.execute();
                } else if (action == FileAction.Move_Multiple) {
                    // Unlike the single-file move, this starts at once without first checking for
                    // an existing destination.
                    File destFile = new File(target.currentPath);
                    FileMover mover = new FileMover(FileManagerActivity.this, selectedFiles, destFile);
                    mover.setOnMoveListener(new FileMover.MoveListener() {

                        // Same list updates as the single-file move, applied once for each file
                        // reported by the mover.
                        public void onFileMoved(FileMover mover, boolean success, File from, File to) {
                            if (success) {
                                if (!mover.isOverwrite()) {
                                    target.addFile(to.getAbsolutePath());
                                }
                                if (sourceList != null) {
                                    sourceList.removeFile(from.getAbsolutePath());
                                }
                                if (sourceList != target) {
                                    target.removeFile(from.getAbsolutePath());
                                }
                            }
                        }
                    });
                    mover.start();
                }
            } else if (v == negativeButton) {
                hideButtons();
            }
        }
    };

    public void applyTheme() {
        setTheme(AppResources.StyleResources.ValdaZaAppsTheme_NoActionBar);
    }

    /**
     * Drops the matching path from every page's full list and from its adapter list, then
     * refreshes that page.
     */
    public void removeFileFromLists(String file) {
        for (int i = 0; i < fileLists.size(); i++) {
            FileListView frag = fileLists.get(i);
            if (frag != null) {
                Iterator<FileItem> iterator = frag.allFiles.iterator();
                while (iterator.hasNext()) {
                    FileItem item = iterator.next();
                    if (item.getPath().equals(file)) {
                        iterator.remove();
                        frag.adapter.getFiles().remove(item);
                        frag.adapter.notifyDataSetChanged();
                        // only the first matching entry of each list is removed
                        break;
                    }
                }
            }
        }
    }

    /**
     * Both parts fall back to StorageConfig defaults when the settings hold no value. This must
     * run before FolderPagerAdapter is built, since the adapter's page count comes from this
     * array.
     */
    public void loadHomeDirectory() {
        AppSettings settings = new AppSettings(this);
        homeDirectoryParts = new String[2];
        homeDirectoryParts[0] = settings.getString("fb_home_directory_p1", StorageConfig.initialDirectory);
        homeDirectoryParts[1] = settings.getString("fb_home_directory_p2", StorageConfig.sdcardDir);
    }

    public void setupHints() {
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content).getRootView();
        SingleToolbar toolbar = new SingleToolbar(this, rootView);
        toolbar.setActions(StorageConfig.mainToolbarActions);
        toolbar.setListener(new ToolbarListener());
    }

    class FolderPagerAdapter extends FragmentPagerAdapter {

        /**
         * Fixed when the adapter is created, so later changes to the array do not change the page
         * count.
         */
        private int pageCount = homeDirectoryParts.length;

        public FolderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            String path = StorageConfig.startDirectory;
            if (position < homeDirectoryParts.length) {
                path = homeDirectoryParts[position];
            }
            return FileListFragment.newInstance(path, position);
        }
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    /**
     * The layout is set to GONE only when the slide-out animation ends, so the animation stays
     * visible. The labels are cleared at once.
     */
    public void hideButtons() {
        buttonsShown = false;
        Animation animation = AnimationUtils.loadAnimation(getBaseContext(), AppResources.AnimationResources.push_left_out);
        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                buttonsLayout.setVisibility(View.GONE);
            }
        });
        buttonsLayout.startAnimation(animation);
        positiveButton.setText("");
        negativeButton.setText("");
    }

    @Override
    public void onBackPressed() {
        // Back moves the current page up a directory instead of finishing the activity.
        final int position = viewPager.getCurrentItem();
        FileListView fragment = fileLists.get(Integer.valueOf(position));
        if (fragment != null) {
            fragment.goUp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window uses it. homeDirectoryParts is
        // filled before the adapter is constructed a few lines below.
        applyTheme();
        loadHomeDirectory();
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutResources.fb_main);
        AppContext.setApplication(getApplication());
        instance = this;
        // A fresh map for each created activity, replacing any pages registered by an earlier
        // instance.
        fileLists = new HashMap<Integer, FileListView>();
        viewPager = (CustomViewPager) findViewById(AppResources.IdResources.pager);
        pageIndicator = (UnderlinePageIndicator) findViewById(AppResources.IdResources.indicator);
        pagerAdapter = new FolderPagerAdapter(getSupportFragmentManager());
        buttonsLayout = (LinearLayout) findViewById(AppResources.IdResources.btns);
        positiveButton = (Button) findViewById(AppResources.IdResources.positive_button);
        negativeButton = (Button) findViewById(AppResources.IdResources.negative_button);
        Intent intent = getIntent();
        // A BROWSE_TO intent overrides the first page's start directory. It needs extras to be
        // present.
        String action = (intent == null ? null : intent.getAction());
        if (action != null && action.equals("com.example.root.browser.action.BROWSE_TO")) {
            String path = intent.getExtras().getString("browse_to_path");
            homeDirectoryParts[0] = path;
        }
        // The adapter is attached after homeDirectoryParts may have been overridden, so the first
        // page is built with the final path.
        viewPager.setScrollViewIds(scrollViewIds);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setFades(false);
        positiveButton.setOnClickListener(buttonClickListener);
        negativeButton.setOnClickListener(buttonClickListener);
        UtilsDownloader downloader = new UtilsDownloader(this);
        downloader.checkAndInstall();
        setupHints();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("FileLists", "onDestory()");
        // Clears temporary files and closes root shells before telling each registered page to
        // release its own resources.
        clearTempDir();
        RootShell.closeAllShells();
        for (int i = 0; i < fileLists.size(); i++) {
            FileListView frag = fileLists.get(i);
            if (frag != null) {
                frag.onDestroy();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5, onBackPressed is not called by the platform. A first, non-repeated
        // back press is routed to it here, then passed to the default handling.
        if (Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.i("FileLists", "onRestart()");
        // Sends every registered page back to its startup directory, then clears both
        // preference-change flags.
        for (int i = 0; i < fileLists.size(); i++) {
            FileListView frag = fileLists.get(i);
            if (frag != null) {
                frag.navigateToStartup();
            }
        }
        RootBrowserPrefs.prefsChanged = false;
        RootBrowserPrefs.viewPrefsChanged = false;
    }
}
