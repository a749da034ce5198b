/*
 * Dispatches each toolbar action to the FileListView it was raised on. Navigation, selection and
 * reload calls go straight to the browser. Menus, dialogs and actions on the selection go through
 * the browser's FileMenus instance, with the tapped view passed as the popup anchor. An action
 * without a case is only logged.
 */
package com.valdaza.file.manager.toolbar;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.valdaza.file.manager.RootBrowserPrefs;
import com.valdaza.file.manager.browse.FileListView;
import com.valdaza.file.manager.dialogs.FileAction;

public class ToolbarListener implements ToolbarManager.OnMenuItemClickListener {

    @Override
    public void onItemClick(FileListView browser, View view, ToolbarManager.ToolbarAction action) {

        switch (action) {
            case GO_HOME:
                browser.navigateTo(browser.homeDir);
                break;
            case COMPRESS_FILES:
                browser.fileMenus.compressSelection();
                break;
            case UP_DIR:
                browser.goUp();
                break;
            case MULTI_SEL:
                browser.setSelectionMode(true);
                break;
            case JUMP_TO_DIR:
                browser.fileMenus.showLocationsMenu(view);
                break;
            case NEW_FILE:
                browser.fileMenus.showNewMenu(view);
                break;
            case FILE_VIEW:
                browser.fileMenus.showViewModeMenu(view);
                break;
            case GO_BACK:
                browser.goBack();
                break;
            case GO_FRWD:
                browser.goForward();
                break;
            case SORT_TYPE:
                browser.fileMenus.showSortMenu(view);
                break;
            case SEARCH:
                browser.fileMenus.openSearch();
                break;
            case FILTER:
                browser.fileMenus.toggleFilter();
                break;
            case BOOKMARKS:
                browser.fileMenus.showBookmarks();
                break;
            case REFRESH:
                // Refresh records a position for the current path and then reopens that same path.
                browser.savePosition(browser.getCurrentPath());
                browser.openPath(browser.getCurrentPath());
                break;
            case PREFERENCES:
                browser.context.startActivity(new Intent(browser.context, RootBrowserPrefs.class));
                break;
            case EXIT:
                browser.exit(true);
                break;
            case SELECT_ALL:
                browser.selectAll();
                break;
            case UNSELECT_ALL:
                browser.deselectAll();
                break;
            case CANCEL_MULTI_SEL:
                browser.setSelectionMode(false);
                break;
            // Move and copy both go through beginTransfer and differ only in the FileAction handed
            // on to the paste buttons.
            case MOVE_FILES:
                browser.fileMenus.beginTransfer(FileAction.Move_Multiple);
                break;
            case COPY_FILES:
                browser.fileMenus.beginTransfer(FileAction.Copy_Multiple);
                break;
            case DELETE_FILES:
                browser.fileMenus.deleteSelection();
                break;
            case SHARE_FILES:
                browser.fileMenus.shareSelection();
                break;
            // Any action not matched above is logged at info level with its name and otherwise
            // ignored.
            default:
                Log.i("ToolbarListener", "Invalid action: " + action);
                break;
        }

    }

}
