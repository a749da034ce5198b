/*
 * Builds the toolbar's popup menus and dialogs for a FileListView and turns the user's choices
 * into calls back on that browser: sort order and folders-first, view mode, storage locations and
 * bookmarks, new file or folder, the filter bar, search, and actions on the current
 * multi-selection. Every method reads or writes the browser's public fields directly, so each menu
 * reflects the browser state at the moment it is shown. The selection actions share one pattern:
 * hasSelection guards them, the selected files are captured, selection mode is turned off, and a
 * dialog or action bar takes over, reporting created or deleted files back through addFile or
 * removeFile. The bookmark dialog is kept in a field so its click listener can close it.
 */
package com.valdaza.file.manager.toolbar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.quickaction.MenuAction;
import com.valdaza.apps.quickaction.QuickActionBase;
import com.valdaza.apps.quickaction.QuickActionMenu;
import com.valdaza.file.manager.FileManagerActivity;
import com.valdaza.file.manager.FileSearch;
import com.valdaza.file.manager.archive.ArchiveCreator;
import com.valdaza.file.manager.archive.ArchiveDialog;
import com.valdaza.file.manager.bookmarks.BookmarkStore.Bookmark;
import com.valdaza.file.manager.bookmarks.BookmarksView;
import com.valdaza.file.manager.bookmarks.OnBookmarkClickListener;
import com.valdaza.file.manager.bookmarks.OnBookmarkLongClickListener;
import com.valdaza.file.manager.browse.FileDialogFactory;
import com.valdaza.file.manager.browse.FileListView;
import com.valdaza.file.manager.browse.FileListView.ViewMode;
import com.valdaza.file.manager.dialogs.FileAction;
import com.valdaza.file.manager.dialogs.FileDeleter;
import com.valdaza.file.manager.dialogs.NewItemDialog;
import com.valdaza.file.manager.dialogs.ShareDialog;
import com.valdaza.file.manager.sort.FileSorter;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.valdaza.file.manager.thumbnail.FileTypes;
import com.jrummyapps.resources.AppResources;

import java.io.File;

public class FileMenus {

    /**
     * The browser every menu acts on; the constructor caches its context and that context's
     * resources in the next two fields.
     */
    private FileListView browser;
    private Context context;
    private Resources resources;
    /**
     * The bookmark dialog most recently created by showBookmarks, held so the bookmark click
     * listener can dismiss it; null until that method first runs.
     */
    private Dialog dialog;

    public FileMenus(FileListView browser) {
        this.browser = browser;
        this.context = browser.context;
        this.resources = context.getResources();
    }

    /**
     * Shows the sort popup anchored to the given view. Action ids 0 to 7 are the eight sort
     * orders, NAME, SIZE, DATE and TYPE, each ascending then descending, and the click switch maps
     * the ids back in the same order, so the two tables must be changed together. Id 8 is the
     * folders-first toggle.
     */
    public void showSortMenu(View anchor) {
        // Sort Menu
        QuickActionMenu qA = new QuickActionMenu(context);
        qA.setIconSize((int) AndroidUtils.dpToPx(32, context));
        qA.setTextSize(18);

        MenuAction sort1 = new MenuAction(0,
                resources.getString(AppResources.StringResources.s_name_asc),
                resources.getDrawable(AppResources.DrawableResources.ic_menu_sort_name_asc));
        MenuAction sort2 = new MenuAction(1,
                resources.getString(AppResources.StringResources.s_name_desc),
                resources.getDrawable(AppResources.DrawableResources.ic_menu_sort_name_desc));
        MenuAction sort3 = new MenuAction(2,
                resources.getString(AppResources.StringResources.s_size_asc),
                resources.getDrawable(AppResources.DrawableResources.ic_menu_sort_size_desc));
        MenuAction sort4 = new MenuAction(3,
                resources.getString(AppResources.StringResources.s_size_desc),
                resources.getDrawable(AppResources.DrawableResources.ic_menu_sort_size_asc));
        MenuAction sort5 = new MenuAction(4,
                resources.getString(AppResources.StringResources.s_date_asc),
                resources.getDrawable(AppResources.DrawableResources.ic_menu_sort_date_asc));
        MenuAction sort6 = new MenuAction(5,
                resources.getString(AppResources.StringResources.s_date_desc),
                resources.getDrawable(AppResources.DrawableResources.ic_menu_date_desc));
        MenuAction sort7 = new MenuAction(6,
                resources.getString(AppResources.StringResources.s_type_asc),
                resources.getDrawable(AppResources.DrawableResources.ic_menu_sort_type_asc));
        MenuAction sort8 = new MenuAction(7,
                resources.getString(AppResources.StringResources.s_type_desc),
                resources.getDrawable(AppResources.DrawableResources.ic_menu_sort_type_desc));

        MenuAction listFolders = new MenuAction(8,
                resources.getString(AppResources.StringResources.folders_first),
                resources.getDrawable(AppResources.DrawableResources.fb_folder));
        // The toggle shows a checked or unchecked icon that matches browser.listFoldersFirst when
        // the menu opens; the click handler swaps the icon in place later.
        listFolders.setCheckable(true);
        if (browser.listFoldersFirst) listFolders.setIcon(
                resources.getDrawable(AppResources.DrawableResources.ic_quickaction_checked));
        else listFolders.setIcon(
                resources.getDrawable(AppResources.DrawableResources.ic_quickaction_unchecked));

        // The current sort order is marked by recoloring its entry's text; a sort order not listed
        // in this switch leaves every entry uncolored.
        int selectedColor = resources.getColor(AppResources.ColorResources.fb_color_sel);
        switch (browser.sortOrder) {
            case NAME_ASC:
                sort1.setTextColor(selectedColor);
                break;
            case NAME_DESC:
                sort2.setTextColor(selectedColor);
                break;
            case SIZE_ASC:
                sort3.setTextColor(selectedColor);
                break;
            case SIZE_DESC:
                sort4.setTextColor(selectedColor);
                break;
            case DATE_ASC:
                sort5.setTextColor(selectedColor);
                break;
            case DATE_DESC:
                sort6.setTextColor(selectedColor);
                break;
            case TYPE_ASC:
                sort7.setTextColor(selectedColor);
                break;
            case TYPE_DESC:
                sort8.setTextColor(selectedColor);
                break;
        }

        qA.addAction(sort1);
        qA.addAction(sort2);
        qA.addAction(sort3);
        qA.addAction(sort4);
        qA.addAction(sort5);
        qA.addAction(sort6);
        qA.addAction(sort7);
        qA.addAction(sort8);
        qA.addAction(listFolders);

        qA.setOnActionClickListener(new QuickActionBase.OnActionClickListener() {

            @Override
            public void onActionClick(QuickActionBase quickAction, int pos, int actionId) {
                // For example, a tap on the third entry gives actionId 2 and sets SIZE_ASC.
                switch (actionId) {
                    case 0:
                        browser.setSortOrder(FileSorter.SortOrder.NAME_ASC);
                        break;
                    case 1:
                        browser.setSortOrder(FileSorter.SortOrder.NAME_DESC);
                        break;
                    case 2:
                        browser.setSortOrder(FileSorter.SortOrder.SIZE_ASC);
                        break;
                    case 3:
                        browser.setSortOrder(FileSorter.SortOrder.SIZE_DESC);
                        break;
                    case 4:
                        browser.setSortOrder(FileSorter.SortOrder.DATE_ASC);
                        break;
                    case 5:
                        browser.setSortOrder(FileSorter.SortOrder.DATE_DESC);
                        break;
                    case 6:
                        browser.setSortOrder(FileSorter.SortOrder.TYPE_ASC);
                        break;
                    case 7:
                        browser.setSortOrder(FileSorter.SortOrder.TYPE_DESC);
                        break;
                    case 8:
                        // Flips the flag and updates the icon of the row already on screen through
                        // its view. It then reapplies the unchanged sort order so the list is
                        // re-sorted with the new folders-first setting.
                        browser.listFoldersFirst = !browser.listFoldersFirst;
                        ImageView iV = (ImageView) quickAction.getAction(8).getView()
                                .findViewById(AppResources.IdResources.iv_icon);
                        if (browser.listFoldersFirst) {
                            iV.setImageResource(AppResources.DrawableResources.ic_quickaction_checked);
                        } else {
                            iV.setImageResource(AppResources.DrawableResources.ic_quickaction_unchecked);
                        }
                        browser.setSortOrder(browser.sortOrder);
                }
            }
        });

        qA.show(anchor);
    }

    /**
     * Starts a move or copy of the selected files. With nothing selected, hasSelection shows a
     * toast and nothing else happens. Otherwise the selection is stored both in the static
     * FileManagerActivity.selectedFiles and in browser.multiSelection, selection mode ends, and
     * the browser shows paste and cancel buttons that carry the given FileAction.
     */
    public void beginTransfer(final FileAction type) {
        if (hasSelection()) {
            String paste = context.getString(AppResources.StringResources.paste);
            String cancel = context.getString(AppResources.StringResources.db_cancel);
            String[] actionNames = new String[] { paste, cancel };
            // Both copies are taken while selection mode is still on; setSelectionMode(false) is
            // called only afterwards.
            FileManagerActivity.selectedFiles = browser.getSelectedFiles();
            browser.multiSelection = browser.getSelectedFiles();
            browser.setSelectionMode(false);
            browser.showActionButtons(actionNames, null, type);
        }
    }

    /**
     * Returns a fresh table of storage shortcuts, one row per entry: candidate paths as a String
     * array, a drawable id, a label, and a slot at index 3 left null for showLocationsMenu to fill
     * with the first candidate that exists. A new array is built on each call, so that filling
     * never carries over into later menus.
     */
    public final Object[][] getStorageLocations() {
        // Get Storage Locations
        String sdcardLocation = System.getenv("SECONDARY_STORAGE");
        if (sdcardLocation == null) {
            // If the variable is unset or its first path does not exist, a fixed fallback string
            // becomes the SD card's only candidate. showLocationsMenu then lists the SD card only
            // if File.exists holds for that string.
            sdcardLocation = "NoNeXiStAnt_____";
        } else {
            sdcardLocation = sdcardLocation.split(":")[0];
            File f = new File(sdcardLocation);
            if (!f.exists()) {
                sdcardLocation = "NoNeXiStAnt_____";
            }
        }
        Object[][] storagePoints = new Object[][] {
                { FileTypes.EXTERNAL_STORAGE_PATHS, AppResources.DrawableResources.fb_sdcard,
                        "Internal memory", null },
                { new String[] { sdcardLocation }, AppResources.DrawableResources.fb_folder,
                        "SD card", null },
                { new String[] { "/" }, AppResources.DrawableResources.fb_system_folder,
                        resources.getString(AppResources.StringResources.fbj_system_root), null },
                { FileTypes.DOWNLOAD_PATHS, AppResources.DrawableResources.fb_download_folder,
                        resources.getString(AppResources.StringResources.fbj_downloads), null },
                { FileTypes.PICTURE_PATHS, AppResources.DrawableResources.fb_pic_folder,
                        resources.getString(AppResources.StringResources.fbj_pictures), null },
                { FileTypes.MUSIC_PATHS, AppResources.DrawableResources.fb_audio_folder,
                        resources.getString(AppResources.StringResources.fbj_music), null },
                { FileTypes.VIDEO_PATHS, AppResources.DrawableResources.fb_video_folder,
                        resources.getString(AppResources.StringResources.fbj_videos), null },
                { FileTypes.DOCUMENT_PATHS, AppResources.DrawableResources.fb_doc_folder,
                        resources.getString(AppResources.StringResources.fbj_docuemnts), null }, };
        return storagePoints;
    }

    /**
     * Opens the bookmarks dialog. A tap on a bookmark navigates there when the location is an
     * existing directory and otherwise shows a toast naming the location; either way the dialog
     * closes. A long press asks for confirmation before removing the bookmark through the
     * BookmarksView.
     */
    public void showBookmarks() {
        FileDialogFactory dialogFactory = new FileDialogFactory(context);
        dialogFactory.setBookmarkClickListener(new OnBookmarkClickListener() {

            @Override
            public void onBookmarkClick(Bookmark bookmark) {
                String location = bookmark.getLocation();
                if (new File(location).isDirectory()) {
                    browser.navigateTo(bookmark.getLocation());
                } else {
                    Toast.makeText(
                            context,
                            context.getString(
                                    AppResources.StringResources.tst_file_does_not_exist, location),
                            Toast.LENGTH_LONG).show();
                }
                // The field is assigned only after both listeners are registered, but taps arrive
                // after show, by which time it holds this dialog.
                if (dialog != null) dialog.dismiss();
            }
        });
        dialogFactory.setBookmarkLongClickListener(new OnBookmarkLongClickListener() {

            @Override
            public void onBookmarkLongClick(final BookmarksView bookmarksView,
                    final Bookmark bookmark) {
                new ThemedDialog.Builder(context)
                        .setTitle(bookmark.getName())
                        .setIcon(AppResources.DrawableResources.tb_delete)
                        .setMessage(
                                context.getString(
                                        AppResources.StringResources.dm_delete_bookmark,
                                        bookmark.getName()))
                        .setPositiveButton(
                                context.getString(AppResources.StringResources.db_delete),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the confirmation dialog is dismissed here; the
                                        // bookmarks dialog stays open.
                                        bookmarksView.removeBookmark(bookmark);
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton(
                                context.getString(AppResources.StringResources.db_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
            }
        });

        dialog = dialogFactory.createDialog(2);
        dialog.show();
    }

    /**
     * Shows a popup of storage locations followed by a bookmarks entry. For each row of
     * getStorageLocations, the first candidate path that exists is written into slot 3 and becomes
     * a menu entry; rows with no existing candidate are left out. Each entry uses its drawable
     * resource id as its action id, and the click handler finds the row by that id.
     */
    public void showLocationsMenu(final View anchor) {
        // Navigate to root dir menu
        final QuickActionMenu rD = new QuickActionMenu(context);
        final Object[][] locations = getStorageLocations();
        rD.setIconSize((int) AndroidUtils.dpToPx(32, context));
        rD.setTextSize(18);
        String location;
        for (Object[] path : locations) {
            location = null;
            for (String loc : (String[]) path[0]) {
                if (new File(loc).exists()) {
                    location = loc;
                    break;
                }
            }
            if (location != null) {
                path[3] = location;
                int id = (Integer) path[1];
                Drawable icon = resources.getDrawable(id);
                String name = (String) path[2];

                MenuAction menu = new MenuAction(id, name, icon);
                // The click handler relies on this action id being equal to path[1] of the row.
                menu.setActionId(id);
                rD.addAction(menu);
            }
        }
        // 999 marks the bookmarks entry, which is added last whether or not any location exists.
        MenuAction menu = new MenuAction(999, context.getString(AppResources.StringResources.tb_bookmark),
                resources.getDrawable(AppResources.DrawableResources.tb_bookmark));
        rD.addAction(menu);

        rD.setOnActionClickListener(new QuickActionBase.OnActionClickListener() {
            @Override
            public void onActionClick(QuickActionBase source, int pos, final int actionId) {
                if (actionId == 999) {
                    // Bookmark
                    showBookmarks();
                } else {
                    // Other item
                    String jumpDir = null;
                    // Every row is scanned, and the last row whose icon id matches wins, because a
                    // row that does not match keeps the previous value. If jumpDir is still null
                    // afterwards, no navigation happens.
                    for (int i = 0; i < locations.length; i++) {
                        jumpDir = (actionId == (Integer) locations[i][1] ? (String) locations[i][3]
                                : jumpDir);
                    }
                    if (jumpDir != null) browser.navigateTo(jumpDir);
                }
            }
        });

        rD.show(anchor);
    }

    /**
     * Launches FileSearch with the browser's current directory passed under the "search_path"
     * extra.
     */
    public void openSearch() {
        Intent intent = new Intent(browser.context, FileSearch.class);
        intent.putExtra("search_path", browser.currentPath);
        browser.context.startActivity(intent);
    }

    /**
     * Shows a two-entry popup for creating a new file or folder in the current directory. The
     * entries are built without ids, so the handler switches on their position: 0 is a file and 1
     * is a folder, in the order they are added. When NewItemDialog reports the created item, its
     * absolute path is added to the listing so it appears without a reload.
     */
    public void showNewMenu(View anchor) {
        // Create new menu
        final QuickActionMenu newMenu = new QuickActionMenu(context);
        AndroidUtils.dpToPx(32, context);

        MenuAction newFile = new MenuAction();
        newFile.setIcon(resources.getDrawable(AppResources.DrawableResources.fb_file));
        newFile.setTitle(context.getString(AppResources.StringResources.new_file));
        newMenu.addAction(newFile);

        MenuAction newFolder = new MenuAction();
        newFolder.setIcon(resources.getDrawable(AppResources.DrawableResources.fb_folder));
        newFolder.setTitle(context.getString(AppResources.StringResources.new_folder));
        newMenu.addAction(newFolder);

        newMenu.setOnActionClickListener(new QuickActionBase.OnActionClickListener() {
            @Override
            public void onActionClick(QuickActionBase source, int pos, final int actionId) {
                switch (pos) {
                    case 0:
                        // New file
                        NewItemDialog newFileDialog = new NewItemDialog(context, browser.currentPath, true);
                        newFileDialog.setOnFileCreatedListener(new NewItemDialog.OnCreatedListener() {
                            @Override
                            public void onCreated(File f) {
                                browser.addFile(f.getAbsolutePath());
                            }
                        });
                        newFileDialog.show();
                        break;
                    case 1:
                        // New folder
                        NewItemDialog newFolderDialog = new NewItemDialog(context, browser.currentPath, false);
                        newFolderDialog.setOnFileCreatedListener(new NewItemDialog.OnCreatedListener() {
                            @Override
                            public void onCreated(File f) {
                                browser.addFile(f.getAbsolutePath());
                            }
                        });
                        newFolderDialog.show();
                        break;
                }
            }
        });
        newMenu.show(anchor);
    }

    /**
     * Shows the filter bar if it is not visible and hides it otherwise. Showing slides the bar in
     * and wires its cancel button; hiding clears the filter text and slides the bar out.
     */
    public void toggleFilter() {
        if (browser.filterBar.getVisibility() != View.VISIBLE) {
            // Show filter bar
            browser.filterBar.setVisibility(View.VISIBLE);
            browser.filterBar
                    .startAnimation(AnimationUtils.loadAnimation(context,
                            AppResources.AnimationResources.push_left_in));
            ((ImageView) browser.container.findViewById(AppResources.IdResources.cancel_filter))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel first hides the bar by running the hide branch, then copies
                            // the full list from browser.allFiles back into the adapter and
                            // refreshes it.
                            toggleFilter();
                            browser.adapter.getFiles().clear();
                            browser.adapter.getFiles().addAll(browser.allFiles);
                            browser.adapter.notifyDataSetChanged();
                        }
                    });
        } else {
            // Hide filter bar
            browser.filterEdit.setText("");
            Animation pushLeftOut = AnimationUtils.loadAnimation(context,
                    AppResources.AnimationResources.push_left_out);
            pushLeftOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE is set only when the slide-out animation ends, so the bar stays visible
                    // while it animates out.
                    browser.filterBar.setVisibility(View.GONE);
                }
            });
            browser.filterBar.setAnimation(pushLeftOut);
            pushLeftOut.start();
        }
    }

    /**
     * Shows the three view modes with the current one highlighted. As in showNewMenu, the entries
     * carry no ids, so positions 0, 1 and 2 map to the detailed list, the simple list and the
     * grid, in the order they are added.
     */
    public void showViewModeMenu(View anchor) {
        // View Mode Menu
        final QuickActionMenu qA = new QuickActionMenu(context);
        MenuAction detailed = new MenuAction();
        detailed.setTitle(resources
                .getString(AppResources.StringResources.fb_detailed_listview));
        detailed.setIcon(resources
                .getDrawable(AppResources.DrawableResources.fb_detailed_list));
        if (browser.viewMode == ViewMode.DETAILED_LISTVIEW)
            detailed.setTextColor(resources.getColor(AppResources.ColorResources.fb_color_sel));
        qA.addAction(detailed);

        MenuAction simple = new MenuAction();
        simple.setTitle(resources
                .getString(AppResources.StringResources.fb_simple_listview));
        simple.setIcon(resources
                .getDrawable(AppResources.DrawableResources.fb_simple_list));
        if (browser.viewMode == ViewMode.SIMPLE_LISTVIEW)
            simple.setTextColor(resources.getColor(AppResources.ColorResources.fb_color_sel));
        qA.addAction(simple);

        MenuAction gridview = new MenuAction();
        gridview.setTitle(resources
                .getString(AppResources.StringResources.fb_simple_gridview));
        gridview.setIcon(resources
                .getDrawable(AppResources.DrawableResources.fb_simple_grid));
        if (browser.viewMode == ViewMode.SIMPLE_GRIDVIEW)
            gridview.setTextColor(resources.getColor(AppResources.ColorResources.fb_color_sel));
        qA.addAction(gridview);

        qA.setOnActionClickListener(new QuickActionBase.OnActionClickListener() {
            @Override
            public void onActionClick(QuickActionBase quickAction, int pos, int actionId) {
                switch (pos) {
                    case 0:
                        browser.setViewMode(ViewMode.DETAILED_LISTVIEW);
                        break;
                    case 1:
                        browser.setViewMode(ViewMode.SIMPLE_LISTVIEW);
                        break;
                    case 2:
                        browser.setViewMode(ViewMode.SIMPLE_GRIDVIEW);
                        break;
                }
            }
        });
        qA.show(anchor);
    }

    /**
     * Returns true when at least one file is selected. With an empty selection it shows a toast
     * built from the string resource id and returns false, and the selection actions below then do
     * nothing.
     */
    public boolean hasSelection() {
        boolean result = true;
        if (browser.getSelectedFiles().isEmpty()) {
            Toast.makeText(
                    context,
                    AppResources.StringResources.tst_none_selected,
                    Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;
    }

    /**
     * Deletes the selection after the user confirms. The selection is copied into the static
     * FileManagerActivity.selectedFiles and into browser.multiSelection before selection mode
     * ends, and the FileDeleter works from multiSelection. When it reports a successful deletion,
     * the file's path is removed from the listing; a failed result leaves the listing unchanged.
     */
    public void deleteSelection() {
        if (hasSelection()) {
            FileManagerActivity.selectedFiles = browser.getSelectedFiles();
            browser.multiSelection = browser.getSelectedFiles();
            browser.setSelectionMode(false);

            FileDeleter deleter = new FileDeleter(context, browser.multiSelection);
            deleter.setResultListener(new FileDeleter.DeleteResultListener() {
                @Override
                public void onResult(boolean success, File deletedFile) {
                    if (success) {
                        browser.removeFile(deletedFile.getAbsolutePath());
                    }
                }
            });
            deleter.confirmDelete();
        }
    }

    /**
     * Captures the selected files as an array while selection mode is still on, leaves selection
     * mode, and hands the array to ShareDialog.
     */
    public void shareSelection() {
        if (hasSelection()) {
            File[] sel = browser.getSelectedFileArray();
            browser.setSelectionMode(false);
            new ShareDialog(browser.context, sel).show();
        }
    }

    /**
     * Opens ArchiveDialog for the selected files, with the current directory passed as its
     * location. When creation succeeds, the new archive's absolute path is added to the listing;
     * on failure nothing changes.
     */
    public void compressSelection() {
        if (hasSelection()) {
            File[] sel = browser.getSelectedFileArray();
            browser.setSelectionMode(false);
            ArchiveDialog dialog = new ArchiveDialog(browser.context, browser.currentPath, sel);
            dialog.setCompletionListener(new ArchiveCreator.CompletionListener() {
                @Override
                public void onComplete(boolean success, File archive) {
                    if (success) {
                        browser.addFile(archive.getAbsolutePath());
                    }
                }
            });
            dialog.show();
        }
    }

}
