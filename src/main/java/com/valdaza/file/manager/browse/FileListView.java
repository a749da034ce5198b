package com.valdaza.file.manager.browse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdaza.apps.linearcolorbar.LinearColorBar;
import com.valdaza.apps.root.MountPoints;
import com.valdaza.file.manager.FileManagerActivity;
import com.valdaza.file.manager.RootBrowserPrefs;
import com.valdaza.file.manager.StorageConfig;
import com.valdaza.file.manager.adapter.FileListAdapter;
import com.valdaza.file.manager.dialogs.FileAction;
import com.valdaza.file.manager.dialogs.FileCopier;
import com.valdaza.file.manager.dialogs.FileMover;
import com.valdaza.file.manager.dialogs.ShortcutCreator;
import com.valdaza.file.manager.actions.dialogs.ArchiveOpener;
import com.valdaza.file.manager.extract.ExtractTask;
import com.valdaza.file.manager.extract.RarExtractor;
import com.valdaza.file.manager.extract.TarExtractor;
import com.valdaza.file.manager.sort.FileSorter;
import com.valdaza.file.manager.sort.FileSorter.SortOrder;
import com.valdaza.file.manager.sqlite.TableListActivity;
import com.valdaza.file.manager.thumbnail.AppSettings;
import com.valdaza.file.manager.thumbnail.FileTypes;
import com.valdaza.file.manager.thumbnail.FileTypes.DirectoryType;
import com.valdaza.file.manager.thumbnail.FileTypes.FileType;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.valdaza.file.manager.toolbar.FileMenus;
import com.valdaza.file.manager.toolbar.ToolbarListener;
import com.valdaza.file.manager.toolbar.ToolbarManager;
import com.valdaza.file.manager.toolbar.ToolbarManager.ToolbarAction;
import com.valdaza.file.manager.toolbar.ToolbarManager.ToolbarPosition;
import com.jrummyapps.app.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Displays the filesystem in a listview or gridview. Can browse into zip, tar
 * and rar archives, allows file selection and runs actions such as copy,
 * move, extract and shortcut creation on files.
 */
public class FileListView {

    public Context context;
    public ViewGroup container;

    public enum Theme {
        Light_Theme, Dark_Theme;
    }

    public enum ViewMode {
        DETAILED_LISTVIEW, SIMPLE_LISTVIEW, SIMPLE_GRIDVIEW;
    }

    private ListView listView;

    private GridView gridView;

    private LinearLayout navigationBar;
    private HorizontalScrollView navigationScroll;

    private LinearColorBar storageBar;
    private LinearLayout storageBarLayout;
    private TextView storageLabel;
    private TextView usedText;
    private TextView freeText;
    public RelativeLayout filterBar;
    public EditText filterEdit;
    protected boolean exploreTarFiles;
    protected boolean exploreDatabaseFiles;
    protected boolean clickableNavigation;

    /**
     * Indicates whether the list is in file selection mode.
     */
    public boolean selectionMode;

    protected boolean backPressWarned;
    protected boolean hostedMode;
    public boolean hostEnabled;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private SimpleAction exitListener;
    public boolean listFoldersFirst;
    private long lastUsedBytes;
    private long lastFreeBytes;
    private static Handler mainHandler;
    private StatFs statFs;
    public FileSorter fileSorter;
    public SortOrder sortOrder;
    public ViewMode viewMode;
    private HashMap<String, Integer> scrollPositions;
    public List<FileItem> files;
    public List<FileItem> allFiles;
    public List<FileItem> multiSelection;
    public HashMap<String, HashMap<Integer, String>> history;
    public FileItem selectedFile;
    public FileLister fileLister;
    private ToolbarManager toolbar;
    private ToolbarManager.OnMenuItemClickListener toolbarListener;
    public FileListAdapter adapter;
    public FileMenus fileMenus;
    public ToolbarAction[] normalButtons;
    public ToolbarAction[] selectionButtons;
    public Theme theme;
    public ToolbarPosition toolbarPosition;

    private static AppSettings prefs;

    public FileListView(Context context, ViewGroup container) {
        // The Handler binds to the looper of the thread running this constructor, so the view must
        // be built on the main thread for posted list updates to reach the UI. The field is
        // static, so every instance posts through the handler of the newest one.
        mainHandler = new Handler();
        this.context = context;
        this.container = container;
        // Preferences are loaded first because initComponents and setupListeners read them
        // (dateTimeFormat, homeDir, listFoldersFirst, viewMode, fastScroll). bindViews has to run
        // before setupListeners, which attaches adapters and listeners to the bound views.
        loadPreferences();
        bindViews();
        initComponents();
        setupListeners();
    }

    private void scrollToPosition(final int position) {
        switch (viewMode) {
        case SIMPLE_GRIDVIEW:
            gridView.clearFocus();
            // Delayed for the same reason as the list view below, so the grid has laid out the new
            // data first.
            gridView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gridView.setSelection(position);
                }
            }, 100);
            break;

        default:
            listView.clearFocus();
            listView.setSelectionFromTop(position, 0);
            // The selection is set at once and again after 100 ms, so it still holds once the list
            // has laid out the data of a just-notified adapter.
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(position);
                }
            }, 100);
            break;
        }
    }

    /**
     * The back and next histories are HashMaps used as stacks. Their keys run 0..size-1 without
     * gaps, so size-1 is always the newest entry, and removing that key keeps the keys contiguous.
     * A lookup on an empty map asks for key -1 and gets null.
     */
    private void updateHistory(String key, String newPath) {
        HashMap<Integer, String> back = this.getHistory("back");
        HashMap<Integer, String> next = this.getHistory("next");

        if (key.equals("back")) {
            // Remember the new path so it can be returned to later.
            back.put(back.size(), newPath);

            // Check whether the newest forward entry is the folder we have
            // now navigated to.
            String lastForwardEntry = next.get(next.size() - 1);

            // Null here means the forward history is empty, so there is nothing to prune. Example:
            // back holds 0:/a and 1:/a/b, and next holds 0:/a/b/c. Going forward to /a/b/c adds it
            // as back entry 2 and empties next. Opening /a/b/d instead clears next.
            if (lastForwardEntry != null) {
                if (lastForwardEntry.equals(newPath)) {
                    // We went forward to that entry, so drop it.
                    next.remove(next.size() - 1);
                } else {
                    // We went somewhere else, so the forward history no
                    // longer applies.
                    next.clear();
                }
            }
        } else if (key.equals("next")) {
            // When going back, add the current path so we can go forward
            // again.
            next.put(next.size(), newPath);
            // Drop the newest entry from the back history.
            back.remove(back.size() - 1);
        }
    }

    /**
     * Simply removes files that are marked hidden. This is used when
     * showHiddenFiles preference has been unchecked.
     */
    private void removeHiddenFiles(List<FileItem> files) {
        // Items without a File are kept.
        for (Iterator<FileItem> iterator = files.iterator(); iterator.hasNext();) {
            FileItem item = iterator.next();
            File file = item.getFile();
            if (file != null) {
                if (file.isHidden()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Example: "/a/b/" becomes "a/b/". Paths without a leading slash, including "", come back
     * unchanged. Only the first slash is removed, so "//a" becomes "/a".
     */
    public final static String stripLeadingSlash(String path) {
        return path.startsWith("/") ? path.replaceFirst("/", "") : path;
    }

    /**
     * Restores the remembered scroll position for the given path, or scrolls
     * to the top if none was saved.
     */
    private boolean restoreScrollPosition(String key) {
        // Returns whether a saved position was found for this path.
        boolean hasPosition = false;
        Integer position = scrollPositions.get(key);

        if (position != null) {
            scrollToPosition(position);
            hasPosition = true;
        } else {
            // This path was never seen before, make list begin at top.
            scrollToPosition(0);
        }

        return hasPosition;
    }

    /**
     * Updates the navigation bar to reflect the current navigation location.
     *
     * @param path
     *            The path we wish to display in the navigation bar. It will
     *            then be split into a series of buttons based on path where
     *            each button points to it's respective folder when clicked.
     */
    private void updateNavigationBar(String path) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        navigationBar.removeAllViews();
        String needSlash = "";

        // A doubled leading slash would split into two empty segments and draw two root buttons.
        if (path.startsWith("//")) {
            path = path.replaceFirst("/", "");
        }

        // Example: "/system/app" splits into "", "system" and "app", and the tags become "/",
        // "/system/" and "/system/app/". "/" alone splits into nothing, so one empty segment is
        // used to still show the root button.
        String[] split = path.split(File.separator);
        if (split.length == 0) {
            split = new String[]{""};
        }

        for (String symLink : split) {
            View item = inflater.inflate(R.layout.fb_folder_path, navigationBar, false);
            needSlash += symLink + "/";
            TextView textViewItem = (TextView) item.findViewById(R.id.folder_name);
            ImageView fbHome = (ImageView) item.findViewById(R.id.fb_home);
            // The empty segment stands for the root. Inside an archive it shows the archive icon,
            // and zip archives reuse the clicked file's icon when one was kept.
            if (symLink.equals("")) {
                if (inZip) {
                    if (zipIcon != null) {
                        fbHome.setImageDrawable(zipIcon);
                    } else {
                        fbHome.setImageResource(R.drawable.fb_zip);
                    }
                } else if (inRar) {
                    fbHome.setImageResource(R.drawable.fb_rar);
                } else if (inTar) {
                    fbHome.setImageResource(R.drawable.fb_tar);
                } else {
                    fbHome.setImageResource(R.drawable.fb_home);
                }
                textViewItem.setVisibility(View.GONE);
            } else {
                // The type is looked up by the cumulative path, so a folder is recognised by where
                // it sits, not by its name alone. Folders of no known type show their name without
                // an icon.
                DirectoryType dirType = FileTypes.getDirectoryType(needSlash);
                int directoryIconResource = -1;
                switch (dirType) {
                case DOWNLOAD_DIR:
                    directoryIconResource = R.drawable.fb_download_folder;
                    break;
                case EXTERNAL_STORAGE_DIR:
                    directoryIconResource = R.drawable.fb_sdcard;
                    break;
                case SYSTEM_DIR:
                    directoryIconResource = R.drawable.fb_system_folder;
                    break;
                case FONT_DIR:
                    directoryIconResource = R.drawable.fb_font_folder;
                    break;
                case MUSIC_DIR:
                    directoryIconResource = R.drawable.fb_audio_folder;
                    break;
                case VIDEO_DIR:
                    directoryIconResource = R.drawable.fb_video_folder;
                    break;
                case PICTURE_DIR:
                    directoryIconResource = R.drawable.fb_pic_folder;
                default:
                    break;
                }
                if (directoryIconResource != -1) {
                    fbHome.setImageResource(directoryIconResource);
                } else {
                    fbHome.setVisibility(View.GONE);
                }
                textViewItem.setText(symLink);
            }
            // The tag holds the cumulative path up to this segment, which the click handler passes
            // to openPath.
            item.setTag(needSlash);
            item.setClickable(true);
            if (clickableNavigation) {
                item.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (v.isSoundEffectsEnabled()) {
                            v.playSoundEffect(SoundEffectConstants.CLICK);
                        }
                        String clickedPath = (String) v.getTag();
                        openPath(clickedPath);
                    }
                });
            }
            navigationBar.addView(item);
        }

        // The scroll is delayed so the new buttons are laid out first and the deepest folder ends
        // up in view.
        navigationScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigationScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100);
    }

    private void bindViews() {
        navigationScroll = (HorizontalScrollView) container.findViewById(R.id.navigation_bar_hsv);
        navigationBar = (LinearLayout) container.findViewById(R.id.navigation_bar);
        listView = (ListView) container.findViewById(R.id.listview);
        gridView = (GridView) container.findViewById(R.id.gridview);
        storageBar = (LinearColorBar) container.findViewById(R.id.storage_color_bar);
        storageBarLayout = (LinearLayout) container.findViewById(R.id.linear_colorbar);
        storageLabel = (TextView) container.findViewById(R.id.storageChartLabel);
        usedText = (TextView) container.findViewById(R.id.usedStorageText);
        freeText = (TextView) container.findViewById(R.id.freeStorageText);
        filterBar = (RelativeLayout) container.findViewById(R.id.filter);
        filterEdit = (EditText) container.findViewById(R.id.et_filter);
        buttonBar = (LinearLayout) container.findViewById(R.id.btns);
        positiveButton = (Button) container.findViewById(R.id.positive_button);
        negativeButton = (Button) container.findViewById(R.id.negative_button);
    }

    private void initComponents() {
        adapter = new FileListAdapter(this);
        fileSorter = new FileSorter(sortOrder, listFoldersFirst);
        scrollPositions = new HashMap<String, Integer>();
        files = new ArrayList<FileItem>();
        allFiles = new ArrayList<FileItem>();
        multiSelection = new ArrayList<FileItem>();
        fileLister = new FileLister(context, dateTimeFormat);
        toolbar = new ToolbarManager(this);
        statFs = new StatFs(homeDir);
        fileMenus = new FileMenus(this);
        toolbarListener = new ToolbarListener();
        history = new HashMap<String, HashMap<Integer, String>>();
    }

    private void setupListeners() {
        // Both history maps must exist before the first navigation, since updateHistory, goBack
        // and goForward use them without null checks.
        history.put("next", new HashMap<Integer, String>());
        history.put("back", new HashMap<Integer, String>());
        fileLister.setShowParentEntry(addParentFolder);
        adapter.setFiles(files);
        listView.setAdapter(adapter);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickHandler);
        listView.setOnItemClickListener(itemClickHandler);
        listView.setOnItemLongClickListener(itemLongClickHandler);
        gridView.setOnItemLongClickListener(itemLongClickHandler);
        listView.setFastScrollEnabled(fastScroll);
        gridView.setFastScrollEnabled(fastScroll);
        filterEdit.addTextChangedListener(textWatcher);
        positiveButton.setOnClickListener(buttonListener);
        negativeButton.setOnClickListener(buttonListener);
        setNavigationVisible(showNavigationBar);
        setViewMode(viewMode);
    }

    /**
     * Shows used space, the size of the listed files and free space for the mount that holds the
     * current folder. Any failure to read sizes leaves total at 0, which hides the bar.
     */
    private void updateStorageBar() {
        long free = 0, total = 0;
        String mountPoint = null;
        String toMount = currentPath;
        try {
            // The canonical path follows symlinks, so the mount lookup sees the real location. On
            // IOException the path is used as given.
            toMount = new File(currentPath).getCanonicalPath();
        } catch (IOException e) {
        }
        MountPoints.MountInfo mount = MountPoints.getMountInfo(toMount);
        if (mount != null) {
            mountPoint = mount.path;
        }
        if (mountPoint != null) {
            try {
                // A mount that StatFs refuses leaves the bar exactly as it was.
                statFs.restat(mountPoint);
            } catch (IllegalArgumentException e) {
                Log.d("FileList", e.getLocalizedMessage());
                return;
            }

            try {
                // The block count is widened to long before multiplying. For example, 4,000,000
                // blocks of 4096 bytes make 16,384,000,000 bytes, beyond int range.
                total = (long) statFs.getBlockCount() * statFs.getBlockSize();
                free = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
            } catch (IllegalArgumentException e) {
            }

            // Known mount points get a readable label; any other mount is shown by its path.
            if (mountPoint.equals(StorageConfig.externalStoragePath) || mountPoint.equals("/mnt/sdcard-ext")
                    || mountPoint.equals("/storage/sdcard0")) {
                mountPoint = context.getString(R.string.tv_storage_label_sd);
            } else if (mountPoint.equals("/system")) {
                mountPoint = context.getString(R.string.tv_storage_label_system);
            } else if (mountPoint.equals("/data")) {
                mountPoint = context.getString(R.string.tv_storage_label_internal);
            }
        }
        // Total size of the listed files.
        long selectedSize = 0;
        for (FileItem item : files) {
            selectedSize += item.getSize();
        }

        if (total > 0) {
            if (mountPoint != null) {
                storageLabel.setText(mountPoint);
            }
            // The three segments are space used by other data, the files listed here, and free
            // space. Example: total 100 GB, free 40 GB and listed 10 GB give 0.5, 0.1 and 0.4.
            storageBar.setRatios((total - free - selectedSize) / (float) total, selectedSize / (float) total, free
                    / (float) total);

            long usedBytes = total - free;
            // Text is reformatted only when the byte count changed. -1 marks text that was cleared
            // while the bar was hidden, so the next real value always redraws it.
            if (lastUsedBytes != usedBytes) {
                lastUsedBytes = usedBytes;
                if (Build.VERSION.SDK_INT >= 5) {
                    String shortFormatted = Formatter.formatShortFileSize(context, usedBytes);
                    usedText.setText(context.getString(R.string.tv_used, shortFormatted));
                } else {
                    String formatted = Formatter.formatFileSize(context, usedBytes);
                    usedText.setText(context.getString(R.string.tv_used, formatted));
                }
            }

            if (lastFreeBytes != free) {
                lastFreeBytes = free;
                if (Build.VERSION.SDK_INT >= 5) {
                    String shortFormatted = Formatter.formatShortFileSize(context, free);
                    freeText.setText(context.getString(R.string.tv_free, shortFormatted));
                } else {
                    String formatted = Formatter.formatFileSize(context, free);
                    freeText.setText(context.getString(R.string.tv_free, formatted));
                }
            }

            if (storageBarLayout.getVisibility() != View.VISIBLE) {
                Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
                storageBarLayout.startAnimation(slideUp);
                storageBarLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (storageBarLayout.getVisibility() != View.GONE) {
                Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                storageBarLayout.startAnimation(a);
                storageBarLayout.setVisibility(View.GONE);
            }
            storageBar.setRatios(0f, 0f, 0f);

            if (lastUsedBytes != -1) {
                lastUsedBytes = -1;
                usedText.setText("");
            }

            if (lastFreeBytes != -1) {
                lastFreeBytes = -1;
                freeText.setText("");
            }
        }
    }

    public String getCurrentPath() {
        // Inside an archive this returns the inner path, not a filesystem path. The flags are
        // checked in the order zip, rar, tar.
        return inZip ? zipInnerPath : inRar ? rarInnerPath : inTar ? tarInnerPath : currentPath;
    }

    public void setSortOrder(SortOrder order) {
        sortOrder = order;
        // The sorter is rebuilt with the current listFoldersFirst, and the shown list and allFiles,
        // which the filter and its cancel rebuild from, are re-sorted in place without reloading.
        fileSorter = new FileSorter(order, listFoldersFirst);
        fileSorter.sort(adapter.getFiles());
        fileSorter.sort(allFiles);
        adapter.notifyDataSetChanged();
    }

    /**
     * Acts only when zip browsing is on and the file is a zip. The containing folder's scroll
     * position is saved first, so leaving the archive can restore it.
     */
    public void openZipFile(FileItem item) {
        // Open a zip file and navigate through its contents
        if (exploreZipFiles && FileUtils.isZipFile(item.getPath())) {
            zipIcon = item.getIcon();
            inZip = true;
            zipPath = item.getPath();
            zipInnerPath = "";
            savePosition(new File(zipPath).getParent());
            new ZipListing(zipPath, zipInnerPath).load();
            backPressWarned = false;
        }
    }

    /**
     * Sets the view mode which determines the layout of the list.
     *
     * @param mode
     *            One of the following: {@code ViewMode.DETAILED_LISTVIEW},
     *            {@code ViewMode.SIMPLE_LISTVIEW},
     *            {@code ViewMode.SIMPLE_GRIDVIEW}
     */
    public void setViewMode(ViewMode mode) {
        viewMode = mode;
        adapter.notifyDataSetChanged();
        // Both views share one adapter; only their visibility changes, so the listing is not
        // reloaded.
        switch (mode) {
        case DETAILED_LISTVIEW:
            gridView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            break;
        case SIMPLE_LISTVIEW:
            gridView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            break;
        case SIMPLE_GRIDVIEW:
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            break;

        default:
            break;
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setExitListener(SimpleAction listener) {
        this.exitListener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * Sets the position and icons of the toolbar.
     *
     * @param position
     *            One of the following: {@code ToolbarPosition.TOP_TOOLBAR},
     *            {@code ToolbarPosition.BTM_TOOLBAR},
     *            {@code ToolbarPosition.GONE}
     * @param actions
     *            The actions to place in the toolbar, in the order they should
     *            be laid out. Ignored when the position is GONE.
     */
    public void setToolbarConfig(ToolbarPosition position, ToolbarAction[] actions) {
        toolbar.setPosition(position);
        if (position != ToolbarPosition.GONE) {
            toolbar.setActions(actions);
        }
        if (toolbarListener != null) {
            toolbar.setListener(toolbarListener);
        }
    }

    public void navigateTo(String path) {
        new ListingNavigator().load(path);
    }

    /**
     * Applies the user preferences again and, if forceRefresh is set, reloads
     * the file list.
     */
    public void refresh(boolean forceRefresh) {
        loadPreferences();
        // dateTimeFormat may have changed with the preferences, so the lister is rebuilt.
        fileLister = new FileLister(context, dateTimeFormat);
        fileLister.setShowParentEntry(addParentFolder);
        setViewMode(viewMode);
        setSortOrder(sortOrder);
        setNavigationVisible(showNavigationBar);
        listView.setFastScrollEnabled(fastScroll);
        gridView.setFastScrollEnabled(fastScroll);
        if (showStorageBar) {
            updateStorageBar();
        } else {
            Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            storageBarLayout.startAnimation(a);
            storageBarLayout.setVisibility(View.GONE);
        }
        if (forceRefresh) {
            // Reopens the current location, which inside an archive is the inner path.
            openPath(getCurrentPath());
        }
    }

    private LinearLayout buttonBar;
    private Button positiveButton;
    private Button negativeButton;

    /**
     * bTitles needs at least two entries, positive first and then negative. The action travels in
     * the positive button's tag, and target becomes selectedFile; both are read when the positive
     * button is clicked. With hostEnabled and a running FileManagerActivity, the host shows the
     * buttons instead and selectedFile is left unchanged.
     */
    public void showActionButtons(String[] bTitles, FileItem target, FileAction action) {
        if (hostEnabled) {
            FileManagerActivity app = FileManagerActivity.getInstance();
            if (app != null) {
                app.showButtons(bTitles, target, action);
                return;
            }
        }
        selectedFile = target;
        positiveButton.setText(bTitles[0]);
        negativeButton.setText(bTitles[1]);
        positiveButton.setTag(action);
        if (buttonBar.getVisibility() != View.VISIBLE) {
            buttonBar.setVisibility(View.VISIBLE);
            Animation pushLeftIn = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
            buttonBar.startAnimation(pushLeftIn);
        }
    }

    /**
     * Sets whether the action buttons and the selection toolbar are handled
     * by the running {@link FileManagerActivity}.
     *
     * @param enabled
     *            If true, the host activity shows the action buttons
     */
    public void setHostEnabled(boolean enabled) {
        hostEnabled = enabled;
    }

    public boolean isInPlainDirectory() {
        return !inZip && !inRar && !inTar;
    }

    // ////////////////////////////////////////////////////////////////////////////
    // ///////////////////////////Settings//////////////////////////////
    // ////////////////////////////////////////////////////////////////////////////

    /**
     * Optional behavior for pressing the back button in the file list. <br>
     * Default = <code>exit_on_second_attempt</code>
     */
    protected String backBehavior;
    protected String dateTimeFormat;
    /**
     * Directory above which goUp will not navigate.
     */
    protected String rootPath;
    /**
     * The directory currently listed.
     */
    public String currentPath;
    /**
     * True while browsing the contents of a zip file.
     */
    public boolean inZip;
    protected boolean exploreZipFiles;
    public String zipPath;
    public String zipInnerPath;
    private Drawable zipIcon;
    public String tarPath;
    public String tarInnerPath;
    public boolean inTar;
    protected boolean exploreRarFiles;
    public boolean inRar;
    public String rarPath;
    public String rarInnerPath;
    /**
     * If true, image thumbnails are shown.
     */
    protected boolean showThumbnails;
    public String homeDir;
    /**
     * Indicates whether to add a clickable ".." file item at the top of each
     * list.
     */
    protected boolean addParentFolder;
    /**
     * If true, clicking a directory opens it in the list.
     */
    protected boolean exploreDirectories;
    protected boolean exploreFiles;
    protected boolean showStorageBar;
    /**
     * Whether or not to show the path/navigation bar at the top of the file
     * list. This bar can be used to navigate to different sections of the last
     * directory you entered.
     */
    protected boolean showNavigationBar;
    protected boolean fastScroll;
    /**
     * If true, hidden files and directories will be included in file listings.
     */
    protected boolean showHiddenFiles;

    /**
     * Reads each setting with its default. Clickable navigation, the toolbar button sets and the
     * dark theme are fixed here and do not come from preferences.
     */
    public void loadPreferences() {
        prefs = new AppSettings(context);
        this.dateTimeFormat = prefs.getDateTimeFormat();
        this.viewMode = prefs.getListViewMode();
        this.sortOrder = prefs.getSortType();
        this.toolbarPosition = prefs.getToolbarPosition();
        this.backBehavior = prefs.getString("fb_on_back_pressed_behavior", "exit_on_second_attempt");
        this.addParentFolder = prefs.getBoolean("fb_add_parent_folder", true);
        this.exploreDirectories = prefs.getBoolean("fb_explore_directories", true);
        this.exploreFiles = prefs.getBoolean("fb_explore_files", true);
        this.exploreDatabaseFiles = prefs.getBoolean("fb_explore_database_files", true);
        this.exploreZipFiles = prefs.getBoolean("fb_explore_zip_files", true);
        this.exploreRarFiles = prefs.getBoolean("fb_explore_rar_files", true);
        this.exploreTarFiles = prefs.getBoolean("fb_explore_tar_files", true);
        this.showStorageBar = prefs.getBoolean("fb_show_storage_bar", false);
        this.showNavigationBar = prefs.getBoolean("fb_show_navigation_bar", true);
        this.fastScroll = prefs.getBoolean("fb_enable_fast_scroll", true);
        this.showThumbnails = prefs.getBoolean("fb_show_image_thumbnails", true);
        this.homeDir = prefs.getString("fb_home_directory", StorageConfig.startDirectory);
        this.listFoldersFirst = prefs.getBoolean("fb_list_folders_first", true);
        this.showHiddenFiles = prefs.getBoolean("fb_show_hidden_files", true);
        clickableNavigation = true;
        this.normalButtons = StorageConfig.mainToolbarActions;
        this.selectionButtons = StorageConfig.selectionToolbarActions;
        this.theme = Theme.Dark_Theme;
    }

    /**
     * Inside an archive the path comes from navigation tags like "/a/" and is stored without its
     * leading slash. Plain folders restore their saved scroll position and are added to the back
     * history.
     */
    public void openPath(String forwardPath) {
        if (inZip) {
            zipInnerPath = stripLeadingSlash(forwardPath);
            new ZipListing(zipPath, zipInnerPath).load();
        } else if (inRar) {
            rarInnerPath = stripLeadingSlash(forwardPath);
            new ArchiveListing(rarPath, rarInnerPath).load();
        } else if (inTar) {
            tarInnerPath = stripLeadingSlash(forwardPath);
            new LocalListing(tarPath, tarInnerPath).load();
        } else {
            new ListingNavigator(false, true).load(forwardPath);
        }
    }

    public void setHostedMode(boolean enabled) {
        this.hostedMode = enabled;
    }

    public void navigateToStartup() {
        if (RootBrowserPrefs.prefsChanged) {
            this.refresh(RootBrowserPrefs.viewPrefsChanged);
        }
    }

    public void setNavigationVisible(boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        navigationScroll.setVisibility(vis);
    }

    public void onDestroy() {
    }

    /**
     * Saves the first visible position of the list for the given path so it
     * can be restored later.
     *
     * @param path
     *            The path to remember position for.
     */
    public void savePosition(String path) {
        // Get the scroll position
        int lastViewedPosition = 0;

        switch (viewMode) {
        case SIMPLE_GRIDVIEW:
            lastViewedPosition = gridView.getFirstVisiblePosition();
            break;

        default:
            lastViewedPosition = listView.getFirstVisiblePosition();
            break;
        }

        // Saving again for the same path replaces the older position.
        this.scrollPositions.put(path, lastViewedPosition);
    }

    /**
     * Does nothing when the back behavior is never_exit and force is false.
     * Otherwise runs the exit listener if one is set, or finishes the activity
     * hosting this view.
     */
    public void exit(boolean force) {
        if (backBehavior.equals("never_exit") && !force) {
            return;
        }
        // An exit listener replaces finishing the activity.
        if (exitListener != null) {
            exitListener.execute();
        } else {
            // A context that is not an Activity is left running.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Navigates one folder up. Inside an archive this moves up within the
     * archive and leaves it at its top level. At the top folder the user is
     * warned once or the view exits, depending on the back behavior.
     */
    public void goUp() {
        File last = new File(currentPath);
        String parent = last.getParent();

        if (inZip) {
            // Prefixing "/" lets getParent step one level up inside the archive. Example: "a/b/"
            // gives "/a", trimmed to "a/". "a/" gives "/", trimmed to the empty archive root. ""
            // gives "/", whose parent is null, which leaves the archive. So the archive root takes
            // one extra press before the enclosing folder shows again.
            zipInnerPath = new File("/" + zipInnerPath).getParent();

            // We've reached home directory in zip
            if (zipInnerPath == null) {
                inZip = false;
                // Open in the parent directory to zip file
                new ListingNavigator(false, true).load(new File(zipPath).getParent());
            } else {
                // Inner paths are kept without a leading slash and, unless empty, with a trailing
                // one.
                zipInnerPath = zipInnerPath.replaceFirst("/", "");
                if (!zipInnerPath.equals("")) {
                    zipInnerPath += "/";
                }

                new ZipListing(zipPath, zipInnerPath).load();
            }
        } else if (inRar) {
            // Same stepping as for zip files above.
            rarInnerPath = new File("/" + rarInnerPath).getParent();

            // We've reached home directory in archive
            if (rarInnerPath == null) {
                inRar = false;
                // Open in the parent directory to rar file
                new ListingNavigator(false, true).load(new File(rarPath).getParent());
            } else {
                rarInnerPath = rarInnerPath.replaceFirst("/", "");
                if (!rarInnerPath.equals("")) {
                    rarInnerPath += "/";
                }

                new ArchiveListing(rarPath, rarInnerPath).load();
            }
        } else if (inTar) {
            // Same stepping as for zip files above.
            tarInnerPath = new File("/" + tarInnerPath).getParent();

            // We've reached home directory in tar
            if (tarInnerPath == null) {
                inTar = false;
                // Open in the parent directory to tar file
                new ListingNavigator(false, true).load(new File(tarPath).getParent());
            } else {
                tarInnerPath = tarInnerPath.replaceFirst("/", "");
                if (!tarInnerPath.equals("")) {
                    tarInnerPath += "/";
                }

                new LocalListing(tarPath, tarInnerPath).load();
            }
        } else {
            // Stops at the filesystem root, which has no parent, or at rootPath when it is set.
            // Both cases go to the warn-then-exit handling below.
            if (parent != null && !(rootPath != null && rootPath.equals(currentPath))) {
                new ListingNavigator(false, true).load(parent);
            } else {
                // Already at the highest folder we should be in
                if (backBehavior.equals("exit_on_first_attempt") || backPressWarned) {
                    exit(false);
                } else {
                    // Warn user of back press. Pressing 'back' again will exit
                    Toast.makeText(context, context.getString(R.string.tst_on_back_pressed), Toast.LENGTH_LONG).show();
                    // backPressWarned is reset whenever a folder or archive is entered, so the
                    // warning shows again after each new navigation.
                    backPressWarned = true;
                }
            }
        }
    }

    /**
     * Turns selection mode on or off. Only possible outside of archives.
     * 
     * @param selected
     *            Whether the list should be in selection mode.
     */
    public void setSelectionMode(boolean selected) {
        // Inside an archive the call is ignored, and selectionMode keeps its value.
        if (this.isInPlainDirectory()) {
            selectionMode = selected;
            if (selected) {
                if (hostEnabled) {
                    // Show the toolbar at the bottom
                    toolbar.setPosition(ToolbarPosition.BTM_TOOLBAR);
                    toolbar.animateSlideUp();
                }
                // Set up the toolbar for selection mode.
                toolbar.setActions(StorageConfig.selectionToolbarActions);
            } else {
                if (hostEnabled) {
                    // Hide the toolbar again
                    toolbar.setPosition(ToolbarPosition.GONE);
                }
                toolbar.setActions(StorageConfig.mainToolbarActions);
                // Leaving selection mode clears every listed item's selection, so old selections
                // do not show again next time.
                for (FileItem item : adapter.getFiles()) {
                    item.setSelected(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds a single file to the list if it lies in the current directory and
     * is not listed yet.
     * 
     * @param newFilePath
     *            Path to the new file or folder.
     * 
     * @return True if the file was added to the list or passed to the host
     *         activity, false otherwise.
     */
    public boolean addFile(String newFilePath) {
        // In hosted mode the host activity updates its lists, and this list is not touched.
        if (hostedMode) {
            FileManagerActivity fileManager = FileManagerActivity.getInstance();
            if (fileManager != null) {
                fileManager.addFileToLists(newFilePath);
                return true;
            }
        }
        FileItem newItem = fileLister.createFileItem(newFilePath);

        if (newItem != null) {
            // Only add the file if we are in the same directory
            String parentPath = newItem.getFile().getParent();
            // A path with no parent part is treated as lying in the root folder.
            if (parentPath == null) {
                parentPath = "/";
            }
            // The parent must equal currentPath as a string. Files in any other folder, or under a
            // differently written path, are skipped and logged.
            if (parentPath.equals(currentPath)) {
                // Verify the file isn't already in the list, shown or filtered out.
                boolean isNewFile = true;
                for (FileItem item : allFiles) {
                    if (item.getPath().equals(newFilePath)) {
                        isNewFile = false;
                        break;
                    }
                }
                if (isNewFile) {
                    adapter.getFiles().add(newItem);
                    allFiles.add(newItem);
                    // The new item is placed by the current sort order.
                    fileSorter.sort(adapter.getFiles());
                    fileSorter.sort(allFiles);
                    adapter.notifyDataSetChanged();
                    return true;
                }
            } else {
                Log.i("FileList", parentPath + " != " + currentPath);
            }
        } else {
            Log.i("FileList", "Failed getting file info for " + newFilePath);
        }
        return false;
    }

    /**
     * Attempts to navigate forward one folder.
     */
    public void goForward() {
        // Not possible inside an archive
        if (this.isInPlainDirectory()) {
            HashMap<Integer, String> forwardMap = getHistory("next");
            // Here we pick the last entry in fwd history
            String path = forwardMap.get(forwardMap.size() - 1);
            // navigateTo appends the path to the back history, and updateHistory then pops it off
            // the forward history because it matches the newest forward entry.
            if (path != null) {
                navigateTo(path);
            }
        }
    }

    /**
     * Removes a single file from the list.
     * 
     * @param oldFilePath
     *            File path of the file to remove.
     * 
     * @return True if the file was removed, false if it wasn't found.
     */
    public boolean removeFile(String oldFilePath) {
        if (hostedMode) {
            FileManagerActivity fileManager = FileManagerActivity.getInstance();
            if (fileManager != null) {
                fileManager.removeFileFromLists(oldFilePath);
                return true;
            }
        }
        // Only the first item with a matching path is removed. The rest keep their order, so no
        // re-sort is needed.
        // allFiles holds the shown items and those the filter hides.
        for (Iterator<FileItem> iterator = allFiles.iterator(); iterator.hasNext();) {
            FileItem item = iterator.next();
            if (item.getPath().equals(oldFilePath)) {
                iterator.remove();
                adapter.getFiles().remove(item);
                adapter.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * Navigates to the previous folder in the back history.
     */
    public void goBack() {
        // Not possible inside an archive
        if (this.isInPlainDirectory()) {
            // Here we pick the second last entry in back history
            HashMap<Integer, String> backMap = getHistory("back");
            // The newest back entry is the folder shown now, so the previous folder sits at
            // size-2. With only one entry this asks for key -1, gets null, and nothing happens.
            String newPath = backMap.get(backMap.size() - 2);
            if (newPath != null) {
                // Save where we currently are, so it's easy to click forward
                updateHistory("next", currentPath);

                // The load must not add to the history, because updateHistory("next") above
                // already dropped the newest back entry. Example: with back 0:/a and 1:/a/b while
                // /a/b is shown, going back leaves back as 0:/a and next as 0:/a/b.
                ListingNavigator navigator = new ListingNavigator(false, true);
                navigator.setAddToHistory(false);
                navigator.load(newPath);
            }
        }
    }

    /**
     * Selects all files in the adapter.
     */
    public void selectAll() {
        for (FileItem item : adapter.getFiles()) {
            // The ".." entry is never selected, so it never ends up in getSelectedFiles.
            if (!item.getName().equals("..")) {
                item.setSelected(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Deselects all files in the adapter.
     */
    public void deselectAll() {
        for (FileItem item : adapter.getFiles()) {
            if (!item.getName().equals("..")) {
                item.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns a list of all selected files.
     * 
     * @return list of selected files, or an empty list if no files selected.
     */
    public List<FileItem> getSelectedFiles() {
        List<FileItem> files = adapter.getFiles();
        List<FileItem> selected = new ArrayList<FileItem>();
        // A new list is built on each call, in list order; it is empty when nothing is selected.
        for (FileItem item : files) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Returns a list of files as an array of type File.
     *
     * @return A File array holding the same files as {@link #getSelectedFiles()
     *         getSelectedFiles}.
     */
    public File[] getSelectedFileArray() {
        List<FileItem> selected = getSelectedFiles();
        int size = selected.size();
        File[] files = new File[size];
        for (int i = 0; i < size; i++) {
            files[i] = selected.get(i).getFile();
        }
        return files;
    }

    public void hideActionButtons() {
        if (hostEnabled) {
            FileManagerActivity app = FileManagerActivity.getInstance();
            if (app != null) {
                app.hideButtons();
                return;
            }
        }
        Animation pushLeftOut = AnimationUtils.loadAnimation(context, R.anim.push_left_out);
        // The bar is hidden only when the slide-out ends, so the animation stays visible. The
        // labels are cleared right away.
        pushLeftOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                buttonBar.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

        });
        buttonBar.startAnimation(pushLeftOut);
        positiveButton.setText("");
        negativeButton.setText("");
    }

    /**
     * Only "back" and "next" are ever created; any other key returns null.
     */
    public HashMap<Integer, String> getHistory(String key) {
        return history.get(key);
    }

    private View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Destinations are built from currentPath at click time. That is the folder shown when
            // the button is pressed, not the one where the action began.
            if (v == positiveButton) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof FileAction) {
                    FileAction action = (FileAction) tag;
                    if (action == FileAction.Copy) {
                        hideActionButtons();
                        FileCopier copier = new FileCopier(context, selectedFile.getFile(), new File(
                                currentPath, selectedFile.getName()));
                        copier.setResultListener(new FileCopier.CopyResultListener() {
                            public void onResult(boolean success, File destFile) {
                                if (success) {
                                    addFile(destFile.getAbsolutePath());
                                }
                            }
                        });
                        copier.execute();
                    } else if (action == FileAction.Move) {
                        hideActionButtons();
                        File source = selectedFile.getFile();
                        File dest = new File(currentPath, selectedFile.getName());
                        FileMover mover = new FileMover(context, source, dest);
                        mover.setOnMoveListener(new FileMover.MoveListener() {

                            @Override
                            public void onFileMoved(FileMover mover, boolean success, File sourceFile, File destFile) {
                                // A successful move drops the source from the list. It adds the
                                // target unless the move overwrote a file that is already listed.
                                if (success) {
                                    if (!mover.isOverwrite()) {
                                        addFile(destFile.getAbsolutePath());
                                    }
                                    removeFile(sourceFile.getAbsolutePath());
                                }
                            }
                        });
                        // A move onto an existing file confirms overwriting first; other moves
                        // start at once.
                        if (FileUtils.existsAsRoot(dest.getAbsolutePath())) {
                            mover.showOverwriteConfirm();
                        } else {
                            mover.start();
                        }
                    } else if (action == FileAction.Extract) {
                        hideActionButtons();
                        // Extracts into a folder named after the archive without its extension,
                        // inside the current folder. Files of any other category only hide the
                        // buttons.
                        File dest = new File(currentPath, FileUtils.stripExtension(selectedFile.getName()));
                        if (selectedFile.getCategory() == FileType.ZIP || selectedFile.getCategory() == FileType.APK) {
                            ExtractTask extractor = new ExtractTask(FileListView.this, selectedFile.getFile(), dest);
                            extractor.execute();
                        } else if (selectedFile.getCategory() == FileType.TAR) {
                            TarExtractor extractor = new TarExtractor(FileListView.this, selectedFile.getFile(), dest);
                            extractor.startExtraction();
                        } else if (selectedFile.getCategory() == FileType.RAR) {
                            RarExtractor extractor = new RarExtractor(FileListView.this, selectedFile.getFile(), dest);
                            extractor.startExtraction();
                        }

                    } else if (action == FileAction.Create_Shortcut) {
                        hideActionButtons();
                        File destFile = new File(currentPath, selectedFile.getName());
                        ShortcutCreator shortcutCreator = new ShortcutCreator(FileListView.this, selectedFile.getFile(),
                                destFile);
                        shortcutCreator.createShortcut();
                    } else if (action == FileAction.Copy_Multiple) {
                        hideActionButtons();
                        // Multi-file actions take their sources from multiSelection, not from
                        // selectedFile.
                        File[] sources = new File[multiSelection.size()];
                        for (int i = 0; i < multiSelection.size(); i++) {
                            sources[i] = multiSelection.get(i).getFile();
                        }
                        FileCopier copier = new FileCopier(context, sources, new File(currentPath));
                        copier.setResultListener(new FileCopier.CopyResultListener() {
                            public void onResult(boolean success, File destFile) {
                                if (success) {
                                    addFile(destFile.getAbsolutePath());
                                }
                            }
                        });
                        copier.execute();
                    } else if (action == FileAction.Move_Multiple) {
                        hideActionButtons();
                        File dest = new File(currentPath);
                        FileMover mover = new FileMover(context, multiSelection, dest);
                        mover.setOnMoveListener(new FileMover.MoveListener() {

                            @Override
                            public void onFileMoved(FileMover mover, boolean success, File sourceFile, File destFile) {
                                if (success) {
                                    if (!mover.isOverwrite()) {
                                        addFile(destFile.getAbsolutePath());
                                    }
                                    removeFile(sourceFile.getAbsolutePath());
                                }
                            }
                        });
                        mover.start();
                    }
                }
            } else if (v == negativeButton) {
                hideActionButtons();
            }
        }
    };

    /**
     * Handles the opening of the files that were clicked in the file list or
     * navigation to folder paths.
     */
    private AdapterView.OnItemClickListener itemClickHandler = new AdapterView.OnItemClickListener() {
        /**
         * Goes up on "..", toggles the selection in selection mode, browses
         * archive contents and opens folders, archives and databases.
         * Anything else is passed to the item click listener.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            FileItem item = adapter.getFile(pos);
            // ".." is checked before selection mode, so clicking it always goes up and it can
            // never be selected.
            if (item.getName().equals("..")) {
                goUp();
            } else if (selectionMode) {
                item.setSelected(!item.isSelected());
                adapter.notifyDataSetChanged();
            } else if (inZip) {
                // The user clicked an entry within a zip file.
                if (item.isDirectory()) {
                    zipInnerPath = item.getPath();

                    new ZipListing(zipPath, zipInnerPath).load();
                } else {
                    ArchiveOpener opener = new ArchiveOpener(context, zipPath, item.getPath());
                    opener.showOpenOrExtractDialog();
                }
            } else if (inRar) {
                // The user clicked an entry within a rar file.
                if (item.isDirectory()) {
                    rarInnerPath = item.getPath();
                    new ArchiveListing(rarPath, rarInnerPath).load();
                } else {
                    ArchiveOpener opener = new ArchiveOpener(context, rarPath, item.getPath());
                    opener.showOpenOrExtractDialog();
                }
            } else if (inTar) {
                // The user clicked an entry within a tar file.
                if (item.isDirectory()) {
                    tarInnerPath = item.getPath();
                    new LocalListing(tarPath, tarInnerPath).load();
                } else {
                    ArchiveOpener opener = new ArchiveOpener(context, tarPath, item.getPath());
                    opener.showOpenOrExtractDialog();
                }
            } else if (exploreDirectories && item.isDirectory()) {
                backPressWarned = false;
                new ListingNavigator().load(item.getPath());
            } else {
                // Archives and databases are opened only when file exploring is on and no action
                // buttons are shown. While buttons are shown, the click goes to itemClickListener.
                if (exploreFiles && !FileManagerActivity.buttonsShown) {
                    switch (item.getCategory()) {
                    case ZIP:
                    case JAR:
                        // Open a zip file and navigate through its contents
                        if (exploreZipFiles && FileUtils.isZipFile(item.getPath())) {
                            // JAR files share this branch but must still pass the zip check;
                            // otherwise they fall through to the listener.
                            zipIcon = item.getIcon();
                            inZip = true;
                            zipPath = item.getPath();
                            zipInnerPath = "";
                            savePosition(new File(zipPath).getParent());

                            new ZipListing(zipPath, zipInnerPath).load();
                            backPressWarned = false;
                            // Each successful open returns, so the item click listener is not
                            // called as well.
                            return;
                        }
                        break;
                    case TAR:
                        // Open a tar file and navigate through its
                        // contents
                        if (exploreTarFiles) {
                            inTar = true;
                            tarPath = item.getPath();
                            tarInnerPath = "";
                            savePosition(new File(tarPath).getParent());
                            new LocalListing(tarPath, tarInnerPath).load();
                            backPressWarned = false;
                            return;
                        }
                        break;
                    case RAR:
                        // Open a rar file and navigate through its
                        // contents
                        if (exploreRarFiles) {
                            inRar = true;
                            rarPath = item.getPath();
                            rarInnerPath = "";
                            savePosition(new File(rarPath).getParent());

                            new ArchiveListing(rarPath, rarInnerPath).load();
                            backPressWarned = false;
                            return;
                        }
                        break;
                    case DATABASE:
                        // Show the tables of the database
                        if (exploreDatabaseFiles) {
                            Intent tableIntent = new Intent(context, TableListActivity.class);
                            tableIntent.putExtra("database", item.getPath());
                            context.startActivity(tableIntent);
                            backPressWarned = false;
                            return;
                        }
                        break;
                    default:
                        break;
                    }
                }
                // Reached for plain files, for archive types whose exploring is off, and for
                // folders when exploreDirectories is off.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, item);
                }
            }
        }
    };
    private AdapterView.OnItemLongClickListener itemLongClickHandler = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Returning false for ".." and inside archives leaves the long click unconsumed. In
            // plain folders it is consumed even without a listener.
            FileItem item = files.get(position);
            if (item.getName().equals("..")) {
                return false;
            } else {
                if (isInPlainDirectory()) {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemClick(view, item);
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filtering runs only while the filter bar is shown. The list is rebuilt from allFiles
            // each time, so removing characters widens the result again.
            if (filterBar.getVisibility() == View.VISIBLE) {
                String searchString = filterEdit.getText().toString().toLowerCase();
                int textLength = searchString.length();
                List<FileItem> filteredList = adapter.getFiles();
                filteredList.clear();

                for (FileItem item : allFiles) {
                    String path = item.getName();
                    // A name shorter than the search text cannot contain it, so it is skipped
                    // early. Matching is case-insensitive, and empty text matches every item.
                    if (textLength <= path.length()) {
                        if (path.toLowerCase().contains(searchString)) {
                            filteredList.add(item);
                        }
                    }
                }

                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Loads a filesystem folder into the list and leaves any archive. The default constructor
     * saves the parent folder's scroll position and starts at the top. The (false, true) form
     * restores a saved position instead and is used for going up, going back and openPath.
     */
    public class ListingNavigator {
        private boolean scrollOnLoad;
        private boolean restoreSelection;
        private boolean addToHistory;

        public ListingNavigator() {
            this(true, false);
        }

        public ListingNavigator(boolean scroll, boolean restore) {
            this.scrollOnLoad = scroll;
            this.restoreSelection = restore;
            this.addToHistory = true;
        }

        public void load(final String path) {
            // The archive flags are cleared before the thread starts, so getCurrentPath reports a
            // filesystem path right away, while currentPath changes only once the listing shows.
            inZip = false;
            inTar = false;
            inRar = false;
            // Listing runs on a new thread. Everything that touches the views is posted back
            // through mainHandler.
            new Thread() {
                public void run() {
                    Looper.prepare(); // For Handler messaging
                    final List<FileItem> list = new ArrayList<FileItem>();

                    // A failed listing is only logged, and the view then shows an empty folder.
                    try {
                        list.addAll(fileLister.listFiles(path));
                        fileSorter.sort(list);
                    } catch (Exception e) {
                        Log.i("FileList", "Exception while listing files in " + path, e);
                    }

                    // Hidden files are removed after sorting, and the order of the rest is
                    // unchanged.
                    if (!showHiddenFiles) {
                        removeHiddenFiles(list);
                    }

                    mainHandler.post(new Runnable() {
                        public void run() {
                            // The path, the saved position and the history change here on the main
                            // thread, with the list, so they always match the folder shown.
                            currentPath = path;
                            // The list still shows the previous folder at this point, so its first
                            // visible row is saved under the new path's parent. That is the key
                            // restored when coming back up.
                            if (scrollOnLoad) {
                                savePosition(new File(currentPath).getParent());
                            }
                            if (addToHistory) {
                                updateHistory("back", currentPath);
                            }
                            // files and allFiles both receive the fresh listing. allFiles is the
                            // unfiltered copy the filter box searches.
                            files.clear();
                            allFiles.clear();
                            files.addAll(list);
                            allFiles.addAll(list);
                            adapter.notifyDataSetChanged();
                            // Here we should go to position we were
                            // previously at
                            if (restoreSelection) {
                                restoreScrollPosition(currentPath);
                            } else {
                                // Scroll selection to top
                                scrollToPosition(0);
                            }

                            if (showNavigationBar) {
                                updateNavigationBar(currentPath);
                            }

                            if (showStorageBar) {
                                updateStorageBar();
                            }
                        }
                    });
                };
            }.start();
        }

        public void setAddToHistory(boolean addToHistory) {
            this.addToHistory = addToHistory;
        }

    }

    /**
     * Lists one folder inside a zip archive. rootPath is the archive file and relativePath the
     * folder inside it, empty at the archive's top level. This rootPath shadows the outer field.
     */
    public class ZipListing {
        private String rootPath;
        private String relativePath;

        public ZipListing(String rootPath, String relativePath) {
            this.rootPath = rootPath;
            this.relativePath = relativePath;
        }

        /**
         * Unlike ListingNavigator, the archive listings run on the calling thread and update the
         * list directly. Errors are logged and leave an empty list.
         */
        public void load() {
            List<FileItem> list = new ArrayList<FileItem>();

            try {
                list.addAll(fileLister.listZipEntries(rootPath, relativePath));
                fileSorter.sort(list);
            } catch (Exception e) {
                Log.e("FileList", "Exception while listing files in " + rootPath + "/" + relativePath, e);
            }

            // At the archive's top level there is no inner parent to save under; the position of
            // the archive's own folder was saved when it was opened.
            if (relativePath != null && !relativePath.equals("")) {
                savePosition(new File("/" + rootPath, relativePath).getParent());
            }

            files.clear();
            allFiles.clear();
            files.addAll(list);
            allFiles.addAll(list);
            adapter.notifyDataSetChanged();
            // This key matches what savePosition stored when a subfolder was entered, so going up
            // restores the scroll. Example: rootPath /sdcard/x.zip with relativePath a/ gives
            // /sdcard/x.zip/a.
            restoreScrollPosition(new File("/" + rootPath, relativePath).getAbsolutePath());
            if (showNavigationBar) {
                // The leading "/" makes the first navigation segment empty, which draws the
                // archive icon. Segment tags such as "/a/" then reach openPath, which strips them
                // to "a/".
                updateNavigationBar("/" + relativePath);
            }
        }
    }

    /**
     * Lists one folder inside a rar archive, in the same way as ZipListing.
     */
    public class ArchiveListing {
        private String rootPath;
        private String relativePath;

        public ArchiveListing(String rootPath, String relativePath) {
            this.rootPath = rootPath;
            this.relativePath = relativePath;
        }

        public void load() {
            List<FileItem> list = new ArrayList<FileItem>();

            try {
                list.addAll(fileLister.listRarEntries(rootPath, relativePath));
                fileSorter.sort(list);
            } catch (Exception e) {
                Log.e("FileList", "Exception while listing files in " + rootPath + "/" + relativePath, e);
            }

            if (relativePath != null && !relativePath.equals("")) {
                savePosition(new File("/" + rootPath, relativePath).getParent());
            }

            files.clear();
            allFiles.clear();
            files.addAll(list);
            allFiles.addAll(list);
            adapter.notifyDataSetChanged();
            restoreScrollPosition(new File("/" + rootPath, relativePath).getAbsolutePath());
            if (showNavigationBar) {
                updateNavigationBar("/" + relativePath);
            }
        }
    }

    /**
     * Lists one folder inside a tar archive, in the same way as ZipListing.
     */
    public class LocalListing {
        private String rootPath;
        private String relativePath;

        public LocalListing(String rootPath, String relativePath) {
            this.rootPath = rootPath;
            this.relativePath = relativePath;
        }

        public void load() {
            List<FileItem> list = new ArrayList<FileItem>();

            try {
                list.addAll(fileLister.listTarEntries(rootPath, relativePath));
                fileSorter.sort(list);
            } catch (Exception e) {
                Log.e("FileList", "Exception while listing files in " + rootPath + "/" + relativePath, e);
            }

            if (relativePath != null && !relativePath.equals("")) {
                savePosition(new File("/" + rootPath, relativePath).getParent());
            }

            files.clear();
            allFiles.clear();
            files.addAll(list);
            allFiles.addAll(list);
            adapter.notifyDataSetChanged();
            restoreScrollPosition(new File("/" + rootPath, relativePath).getAbsolutePath());
            if (showNavigationBar) {
                updateNavigationBar("/" + relativePath);
            }
        }
    }
}
