package com.valdaza.apps.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jrummyapps.core.R;

public class ListGridView extends BaseView {
    
    public static enum ViewMode {
        ListView, GridView
    }

    protected ListView listView;
    protected GridView gridView;
    protected LinearLayout emptyLayout;
    protected ProgressBar progressBar;
    protected TextView emptyText;
    protected TextView smallMessage;
    protected ViewMode displayMode;

    /**
     * The container must hold all six view ids, because nothing below checks for null. Views start
     * in list mode.
     */
    public ListGridView(Context context, ViewGroup container) {
        super(context, container);
        listView = (ListView) container.findViewById(R.id.listview);
        gridView = (GridView) container.findViewById(R.id.gridview);
        emptyLayout = (LinearLayout) container
                .findViewById(R.id.empty_listview_layout);
        progressBar = (ProgressBar) container
                .findViewById(R.id.listview_progress);
        emptyText = (TextView) container
                .findViewById(R.id.listview_emptytext);
        smallMessage = (TextView) container
                .findViewById(R.id.small_message);
        displayMode = ViewMode.ListView;
        
    }

    /**
     * Sets the empty state to indicate that the listView is in the loading state
     */
    public void showLoading() {
        showMessage(R.string.loading);
    }

    public void showMessage(int msg) {
        showText(context.getString(msg));
    }

    /**
     * Shows the message with the spinner, which is the loading state. The list and grid are not
     * hidden here.
     */
    public void showText(String msg) {
        emptyText.setText(msg);
        setLoadingVisible(true);
    }

    /**
     * Make the listView be in the loading state (empty and progress).
     * Shows the progressBar and the emptyLayout views. Used by
     * {@link #setEmptyState(boolean, String)} when passing false.
     * 
     * @param visible
     *            True to show the loading view else false to hide it
     */
    public void setLoadingVisible(boolean visible) {
        // The visibility checks keep the appear animation from replaying on a view that is already
        // shown.
        if (visible) {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (emptyLayout.getVisibility() != View.VISIBLE) {
                emptyLayout.startAnimation(AnimationUtils.loadAnimation(
                        context, R.anim.appear));
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            hideEmptyLayout();
        }
    }

    /**
     * Sets the empty state on the listView making it empty and will show the
     * emptyText view containing the given message. This method is animated.
     * If {@code empty} is set to false, {@link #setLoadingVisible(boolean)} is
     * called to hide the empty UI and the loading UI elements, and the current
     * display mode is shown again.
     * 
     * @param empty
     *            True to set the empty state else false to hide it
     * @param msg
     *            The message to be displayed
     */
    public void setEmptyState(boolean empty, String msg) {
        // In the empty state the text shows without the spinner. The list and the small message
        // are hidden, and the grid is left as it is.
        if (empty) {
            emptyText.setText(msg);
            setListVisible(false);
            setSmallMessageVisible(false);
            if (progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }
            if (emptyLayout.getVisibility() != View.VISIBLE) {
                emptyLayout.startAnimation(AnimationUtils.loadAnimation(
                        context, R.anim.appear));
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Hides the empty layout, including the small message, then brings back whichever view
            // the current display mode selects.
            setLoadingVisible(false);
            showDisplayMode();
        }
    }

    /**
     * Hides the small message and the emptyLayout consisting of the emptyText view
     */
    public void hideEmptyLayout() {
        setSmallMessageVisible(false);
        // The disappear animation only runs when the layout was visible, so repeated calls are
        // silent. The progress bar's own visibility is not touched here.
        if (isEmptyLayoutVisible()) {
            emptyLayout.startAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.disappear));
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each branch animates only on a real change of visibility, so calling this twice with the
     * same value does nothing.
     */
    public void setListVisible(boolean show) {
        if (show) {
            if (listView.getVisibility() != View.VISIBLE) {
                listView.startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.appear));
                listView.setVisibility(View.VISIBLE);
            }
        } else {
            if (listView.getVisibility() != View.GONE) {
                listView.startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.disappear));
                listView.setVisibility(View.GONE);
            }
        }
    }

    public void setGridVisible(boolean show) {
        if (show) {
            if (gridView.getVisibility() != View.VISIBLE) {
                gridView.startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.appear));
                gridView.setVisibility(View.VISIBLE);
            }
        } else {
            if (gridView.getVisibility() != View.GONE) {
                gridView.startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.disappear));
                gridView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Return whether the emptyLayout is currently visible
     * 
     * @return True if the emptyLayout is visible else false
     */
    public boolean isEmptyLayoutVisible() {
        return emptyLayout.getVisibility() == View.VISIBLE;
    }
    
    /**
     * This only shows the view for the current mode and never hides the other one.
     */
    public void showDisplayMode() {
        if (displayMode == ViewMode.ListView)
            setListVisible(true);
        else if (displayMode == ViewMode.GridView)
            setGridVisible(true);
    }

    public void setSmallMessageVisible(boolean visible) {
        // GONE, not INVISIBLE, so a hidden message takes no layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (smallMessage.getVisibility() != visibility) {
            smallMessage.setVisibility(visibility);
        }
    }

}
