/*
 * Reads everything from the builder it wraps rather than copying it: count, items and enabled
 * state all come from params.listItems. getView recycles rows, and every colour field treats -1 as
 * unset, leaving the view's current colour in place. On a recycled row, that is the colour last
 * applied there.
 */
package com.valdaza.apps.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jrummyapps.dialog.R;

import java.util.List;

/**
 * Shows the builder's list items: each one's icon, title and subtitle, and in single- or
 * multi-choice mode its radio button or check box.
 */
class DialogListAdapter extends BaseAdapter {

    /** -1 keeps the theme's colour. */
    int textColor = -1;
    /**
     * As a colour int, -1 is opaque white (0xFFFFFFFF), so white cannot be requested through these
     * fields.
     */
    int iconColor = -1;
    private final ThemedDialog.Builder params;

    DialogListAdapter(ThemedDialog.Builder params) {
        this.params = params;
    }

    List<ThemedDialog.ListItem> getItems() {
        return params.listItems;
    }

    ThemedDialog.ListItem getListItem(int position) {
        return params.listItems.get(position);
    }

    @Override
    public int getCount() {
        return params.listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getListItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A ListView does not let a disabled item be clicked or selected.
     */
    @Override
    public boolean isEnabled(int position) {
        return getListItem(position).enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated against the parent to get its layout params but not attached; the list
            // attaches the returned view itself.
            view = LayoutInflater.from(params.context).inflate(R.layout.dialog_list_item, parent, false);
        }
        ThemedDialog.ListItem item = getListItem(position);

        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        // GONE, not INVISIBLE, so a row without an icon leaves no blank space.
        icon.setVisibility(item.icon == null ? View.GONE : View.VISIBLE);
        icon.setImageDrawable(item.icon);
        if (iconColor != -1) {
            icon.setColorFilter(iconColor);
        }

        TextView label = (TextView) view.findViewById(R.id.label);
        label.setText(item.title);
        label.setTypeface(item.titleTypeface);
        // The item's own colour wins over the adapter-wide one: an item colour of -1 with
        // textColor 0xFF000000 paints the title black.
        int titleColor = item.titleColor != -1 ? item.titleColor : textColor;
        if (titleColor != -1) {
            label.setTextColor(titleColor);
        }

        TextView sublabel = (TextView) view.findViewById(R.id.sublabel);
        sublabel.setVisibility(item.subtitle == null ? View.GONE : View.VISIBLE);
        sublabel.setText(item.subtitle);
        sublabel.setTypeface(item.subtitleTypeface);
        if (item.subtitleColor != -1) {
            sublabel.setTextColor(item.subtitleColor);
        }

        boolean multi = params.listMode == ThemedDialog.Builder.MULTI_CHOICE;
        boolean single = params.listMode == ThemedDialog.Builder.SINGLE_CHOICE;
        // checked is a nullable Boolean; null means the item shows no check control even in a
        // choice mode. Short-circuiting keeps the unboxing below from ever meeting null.
        boolean checkable = item.checked != null && (multi || single);
        view.findViewById(R.id.checkbox_layout).setVisibility(checkable ? View.VISIBLE : View.GONE);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        RadioButton radioButton = (RadioButton) view.findViewById(R.id.radiobutton);
        checkBox.setVisibility(multi ? View.VISIBLE : View.GONE);
        radioButton.setVisibility(single ? View.VISIBLE : View.GONE);
        if (checkable) {
            checkBox.setChecked(item.checked);
            radioButton.setChecked(item.checked);
        }

        // A checked item with a selectedColor uses that colour; otherwise backgroundColor applies,
        // so unchecked items and items without a selectedColor share one path.
        int background = checkable && item.checked && item.selectedColor != -1 ? item.selectedColor
                : item.backgroundColor;
        if (background != -1) {
            view.setBackgroundColor(background);
        }
        return view;
    }
}
