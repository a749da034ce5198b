/*
 * Manages the button toolbar of one file list view, which can sit at the top, at the bottom or be
 * hidden. The constructor finds both toolbar rows and their scroll views in the host's container.
 * setPosition picks which pair is active and sets visibility; setActions then fills only the
 * active row with one inflated item per action. Each item stores its action as its view tag and
 * reports clicks to the listener from setListener, always with the host given at construction. The
 * static icon and label lookups map actions to resources and are shared with SingleToolbar.
 */
package com.valdaza.file.manager.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdaza.file.manager.browse.FileListView;
import com.jrummyapps.android.R;

import java.util.Arrays;
import java.util.List;

public class ToolbarManager {

    private FileListView host;
    private Context context;
    private LayoutInflater inflater;
    private OnMenuItemClickListener listener;
    /**
     * Together with activeScrollView, points at the top or bottom pair chosen by setPosition; both
     * are null before the first call and after GONE.
     */
    private LinearLayout activeToolbar;
    private LinearLayout topToolbar;
    private LinearLayout bottomToolbar;
    private HorizontalScrollView activeScrollView;
    private HorizontalScrollView topScrollView;
    private HorizontalScrollView bottomScrollView;
    /**
     * Fixed-size list backed by the array last passed to setActions, so later writes to that array
     * show through.
     */
    private List<ToolbarAction> currentActions;

    /**
     * Both resource lookups below have a case for every value, so a new value needs a case in
     * each, or its lookup yields -1.
     */
    public enum ToolbarAction {
        GO_HOME, UP_DIR, MULTI_SEL, JUMP_TO_DIR, NEW_FILE, FILE_VIEW, GO_BACK, GO_FRWD, SORT_TYPE, SEARCH, FILTER,
        BOOKMARKS, REFRESH, PREFERENCES, EXIT,

        SELECT_ALL, UNSELECT_ALL, CANCEL_MULTI_SEL, MOVE_FILES, COPY_FILES, DELETE_FILES, SHARE_FILES, COMPRESS_FILES
    }

    /**
     * GONE hides both toolbars and leaves none active, so setActions then does nothing.
     */
    public enum ToolbarPosition {
        TOP_TOOLBAR, BTM_TOOLBAR, GONE
    }

    /**
     * Every setPosition call dereferences the two scroll views found here, so the host's container
     * must contain those ids.
     */
    public ToolbarManager(FileListView host) {
        this.host = host;
        this.context = host.context;
        topToolbar = (LinearLayout) host.container.findViewById(R.id.top_toolbar);
        bottomToolbar = (LinearLayout) host.container.findViewById(R.id.btm_toolbar);
        topScrollView = (HorizontalScrollView) host.container.findViewById(R.id.hsv_top_toolbar);
        bottomScrollView = (HorizontalScrollView) host.container.findViewById(R.id.hsv_btm_toolbar);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static int getIconResId(ToolbarAction action) {
        // -1 is returned only when no case matches, which no current value does; a null action
        // makes the switch throw NullPointerException.
        int iconResId = -1;

        switch (action) {

            case GO_HOME:
                iconResId = R.drawable.fb_home;
                break;
            case UP_DIR:
                iconResId = R.drawable.tb_up;
                break;
            case MULTI_SEL:
                iconResId = R.drawable.tb_multi_sel;
                break;
            case JUMP_TO_DIR:
                iconResId = R.drawable.tb_jump;
                break;
            case NEW_FILE:
                iconResId = R.drawable.tb_add;
                break;
            case FILE_VIEW:
                iconResId = R.drawable.tb_view;
                break;
            case GO_BACK:
                iconResId = R.drawable.tb_back;
                break;
            case GO_FRWD:
                iconResId = R.drawable.tb_next;
                break;
            case SORT_TYPE:
                iconResId = R.drawable.tb_sort;
                break;
            case SEARCH:
                iconResId = R.drawable.tb_search;
                break;
            case FILTER:
                iconResId = R.drawable.tb_filter;
                break;
            case BOOKMARKS:
                iconResId = R.drawable.tb_bookmark;
                break;
            case REFRESH:
                iconResId = R.drawable.tb_refresh;
                break;
            case PREFERENCES:
                iconResId = R.drawable.tb_prefs;
                break;
            // EXIT and CANCEL_MULTI_SEL share this icon, though their labels differ.
            case EXIT:
                iconResId = R.drawable.tb_cancel;
                break;
            case SELECT_ALL:
                iconResId = R.drawable.tb_select;
                break;
            case UNSELECT_ALL:
                iconResId = R.drawable.tb_deselect;
                break;
            case CANCEL_MULTI_SEL:
                iconResId = R.drawable.tb_cancel;
                break;
            case MOVE_FILES:
                iconResId = R.drawable.tb_move;
                break;
            case COPY_FILES:
                iconResId = R.drawable.tb_copy;
                break;
            case DELETE_FILES:
                iconResId = R.drawable.tb_delete;
                break;
            case SHARE_FILES:
                iconResId = R.drawable.tb_share;
                break;
            case COMPRESS_FILES:
                iconResId = R.drawable.tb_compress;
                break;

        }

        return iconResId;
    }

    public static int getLabelResId(ToolbarAction action) {
        // Same shape as getIconResId: each value has its own string, so -1 comes back only for an
        // unmatched value.
        int labelResId = -1;

        switch (action) {

            case GO_HOME:
                labelResId = R.string.tb_home;
                break;
            case UP_DIR:
                labelResId = R.string.tb_up;
                break;
            case MULTI_SEL:
                labelResId = R.string.tb_multi;
                break;
            case JUMP_TO_DIR:
                labelResId = R.string.tb_jump;
                break;
            case NEW_FILE:
                labelResId = R.string.tb_new;
                break;
            case FILE_VIEW:
                labelResId = R.string.tb_view;
                break;
            case GO_BACK:
                labelResId = R.string.tb_back;
                break;
            case GO_FRWD:
                labelResId = R.string.tb_next;
                break;
            case SORT_TYPE:
                labelResId = R.string.tb_sort;
                break;
            case SEARCH:
                labelResId = R.string.tb_search;
                break;
            case FILTER:
                labelResId = R.string.tb_filter;
                break;
            case BOOKMARKS:
                labelResId = R.string.tb_bookmark;
                break;
            case REFRESH:
                labelResId = R.string.tb_refresh;
                break;
            case PREFERENCES:
                labelResId = R.string.tb_prefs;
                break;
            case EXIT:
                labelResId = R.string.tb_exit;
                break;
            case SELECT_ALL:
                labelResId = R.string.tb_select;
                break;
            case UNSELECT_ALL:
                labelResId = R.string.tb_unselect;
                break;
            case CANCEL_MULTI_SEL:
                labelResId = R.string.tb_cancel;
                break;
            case MOVE_FILES:
                labelResId = R.string.tb_move;
                break;
            case COPY_FILES:
                labelResId = R.string.tb_copy;
                break;
            case DELETE_FILES:
                labelResId = R.string.tb_delete;
                break;
            case SHARE_FILES:
                labelResId = R.string.tb_share;
                break;
            case COMPRESS_FILES:
                labelResId = R.string.tb_compress;
                break;

        }

        return labelResId;
    }

    /**
     * activeToolbar must be non-null, so setPosition must first choose TOP_TOOLBAR or BTM_TOOLBAR;
     * the animation runs on the row itself, not on its scroll view.
     */
    public void animateSlideUp() {
        Animation slide_up = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        activeToolbar.startAnimation(slide_up);
    }

    public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only visibility and the active pair change here. Existing items stay in both rows, so
     * setActions must follow to fill a newly chosen toolbar.
     */
    public void setPosition(ToolbarPosition position) {

        switch (position) {

            case BTM_TOOLBAR: {
                activeToolbar = bottomToolbar;
                activeScrollView = bottomScrollView;
                // Visibility is toggled on the scroll views that wrap the rows, and only when it
                // differs from the target state.
                if (topScrollView.getVisibility() == View.VISIBLE) {
                    topScrollView.setVisibility(View.GONE);
                }
                if (activeScrollView.getVisibility() != View.VISIBLE) {
                    activeScrollView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case TOP_TOOLBAR: {
                activeToolbar = topToolbar;
                activeScrollView = topScrollView;
                if (bottomScrollView.getVisibility() == View.VISIBLE) {
                    bottomScrollView.setVisibility(View.GONE);
                }
                if (topScrollView.getVisibility() != View.VISIBLE) {
                    topScrollView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case GONE: {
                // With both cleared, later setActions calls are skipped until a visible position
                // is set again.
                activeToolbar = null;
                activeScrollView = null;
                if (topScrollView.getVisibility() == View.VISIBLE) {
                    topScrollView.setVisibility(View.GONE);
                }
                if (bottomScrollView.getVisibility() == View.VISIBLE) {
                    bottomScrollView.setVisibility(View.GONE);
                }
                break;
            }
        }

    }

    /**
     * When no toolbar is active this does nothing and leaves currentActions unchanged. Otherwise
     * it clears the active row and adds one item per action, in array order.
     */
    public void setActions(ToolbarAction[] actions) {
        if (activeToolbar != null) {
            currentActions = Arrays.asList(actions);
            activeToolbar.removeAllViews();
            for (ToolbarAction action : actions) {
                View item = (View) inflater.inflate(R.layout.fb_menu_item, activeToolbar,
                        false);
                ImageView icon = (ImageView) item.findViewById(R.id.icon);
                TextView name = (TextView) item.findViewById(R.id.name);
                String label = context.getString(ToolbarManager.getLabelResId(action));
                icon.setImageResource(ToolbarManager.getIconResId(action));
                name.setText(label);
                item.setTag(action);
                item.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v.isSoundEffectsEnabled()) {
                            v.playSoundEffect(SoundEffectConstants.CLICK);
                        }
                        // The listener is read at click time, so it may be set after the items are
                        // built. The host passed is the one from the constructor and is not looked
                        // up per click.
                        if (listener != null) {
                            ToolbarAction action = (ToolbarAction) v.getTag();
                            listener.onItemClick(host, v, action);
                        }
                    }
                });
                activeToolbar.addView(item);
            }
            // The runnable scrolls the view it was posted on, 100 ms later, even if setPosition
            // has changed or cleared activeScrollView in that window.
            final HorizontalScrollView scrollView = activeScrollView;
            scrollView.postDelayed(new Runnable() {

                public void run() {
                    scrollView.fullScroll(View.FOCUS_LEFT);
                }
            }, 100);
        }

    }

    /**
     * Receives the owning file list, the clicked item view and the action read from that view's
     * tag.
     */
    public interface OnMenuItemClickListener {

        public void onItemClick(FileListView listview, View view, ToolbarAction action);
    }
}
