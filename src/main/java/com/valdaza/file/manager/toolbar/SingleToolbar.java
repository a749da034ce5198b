/*
 * Builds a single horizontal row of toolbar buttons inside a given container and forwards their
 * clicks to one listener. The constructor looks up the row and its scroll view once. setActions
 * then fills the row with one inflated item per action, using ToolbarManager's static icon and
 * label lookups. Each item carries its action as its view tag. The file list passed to the
 * listener is resolved from the activity's current position only when an item is clicked.
 */
package com.valdaza.file.manager.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdaza.file.manager.FileManagerActivity;
import com.valdaza.file.manager.browse.FileListView;
import com.jrummyapps.android.R;

public class SingleToolbar {

    private Context context;
    private LayoutInflater inflater;
    private LinearLayout toolbar;
    private HorizontalScrollView scrollView;
    private ToolbarManager.OnMenuItemClickListener listener;

    public SingleToolbar(Context context, ViewGroup container) {
        this.context = context;
        // setActions does nothing at all when this lookup found no view in the container.
        toolbar = (LinearLayout) container.findViewById(R.id.toolbar);
        scrollView = (HorizontalScrollView) container.findViewById(R.id.hsv_toolbar);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(ToolbarManager.OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void setActions(ToolbarManager.ToolbarAction[] actions) {
        if (toolbar != null) {
            // Each call rebuilds the row from scratch and drops all earlier items; an empty array
            // leaves the row empty but still posts the scroll reset below.
            toolbar.removeAllViews();
            for (ToolbarManager.ToolbarAction action : actions) {
                View item = (View) inflater.inflate(R.layout.fb_menu_item, toolbar, false);
                ImageView icon = (ImageView) item.findViewById(R.id.icon);
                TextView name = (TextView) item.findViewById(R.id.name);
                String label = context.getString(ToolbarManager.getLabelResId(action));
                icon.setImageResource(ToolbarManager.getIconResId(action));
                name.setText(label);
                // The click handler reads the action back from this tag rather than from the loop.
                item.setTag(action);
                item.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v.isSoundEffectsEnabled()) {
                            v.playSoundEffect(SoundEffectConstants.CLICK);
                        }
                        // The listener field is read at click time, so setListener may be called
                        // before or after setActions.
                        if (listener != null) {
                            ToolbarManager.ToolbarAction action = (ToolbarManager.ToolbarAction) v
                                    .getTag();
                            try {
                                // The host list is looked up on every click, so it follows the
                                // page currently shown rather than one fixed when the row was
                                // built. Any exception here or inside the listener itself is
                                // swallowed by the catch below.
                                int pos = FileManagerActivity.getInstance().getCurrentPosition();
                                FileListView host = FileManagerActivity.fileLists.get(pos);
                                listener.onItemClick(host, v, action);
                            } catch (Exception e) {
                                // no current file list: the click is ignored
                            }
                        }
                    }
                });
                toolbar.addView(item);
            }
            // The 100 ms delay lets the new items be laid out first, so the row ends scrolled back
            // to its left end.
            scrollView.postDelayed(new Runnable() {

                public void run() {
                    scrollView.fullScroll(View.FOCUS_LEFT);
                }
            }, 100);
        }
    }
}
