/*
 * Each show rebuilds the whole popup. It inflates a fresh root, adds one row per action in list
 * order, and applies the optional icon size, text size and each action's text colour. It wires
 * each row's click to onActionClicked with its index and attaches the row to its action. Finally
 * it shows the window as a drop-down under the anchor.
 */
package com.valdaza.apps.quickaction;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jrummyapps.resources.AppResources;

/**
 * A quick action menu that lists its actions one under the other below the anchor.
 */
public class QuickActionMenu extends QuickActionBase {

    /**
     * -1 in either size field leaves the layout's own size.
     */
    private int iconSize = -1;
    private int textSize = -1;

    public QuickActionMenu(Context context) {
        super(context);
    }

    /** The icons' width and height in pixels. */
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    /** The titles' size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void show(View anchor) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(AppResources.LayoutResources.popup_vertical, null);
        LinearLayout tracks = (LinearLayout) root.findViewById(AppResources.IdResources.tracks);
        for (int i = 0; i < actions.size(); i++) {
            MenuAction action = actions.get(i);
            // Inflated against tracks so the row gets LinearLayout params, then added explicitly
            // below.
            View item = inflater.inflate(AppResources.LayoutResources.action_item_vertical, tracks, false);
            ImageView icon = (ImageView) item.findViewById(AppResources.IdResources.iv_icon);
            TextView title = (TextView) item.findViewById(AppResources.IdResources.tv_title);
            icon.setImageDrawable(action.getIcon());
            if (iconSize != -1) {
                // The params object is changed in place; the row is not yet laid out, so the new
                // size applies at its first layout.
                ViewGroup.LayoutParams params = icon.getLayoutParams();
                params.width = iconSize;
                params.height = iconSize;
            }
            title.setText(action.getTitle());
            if (textSize != -1) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            if (action.getTextColor() != -1) {
                title.setTextColor(action.getTextColor());
            }
            // A final copy of the index is needed for the anonymous listener to capture it.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionClicked(position);
                }
            });
            action.attachView(item);
            tracks.addView(item);
        }
        // Replacing the content view on each call drops the rows of the previous show.
        window.setContentView(root);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.showAsDropDown(anchor);
    }
}
