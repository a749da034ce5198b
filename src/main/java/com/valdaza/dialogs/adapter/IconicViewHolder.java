/*
 * Binds one row map to an icon list row's three views, showing each view only when its value has a
 * usable type.
 */
package com.valdaza.dialogs.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

public class IconicViewHolder {
	
	final IconicListAdapter adapter;
	
	ImageView mIcon;
	
	TextView mTitle;
	
	TextView mSummary;
	
	public IconicViewHolder(IconicListAdapter iconicListAdapter) {
		adapter = iconicListAdapter;
	}
	
	@SuppressWarnings("rawtypes")
	final void setItem(HashMap item) {
		// A missing key gives null, which fails every instanceof test below and so hides that
		// view.
		Object icon = item.get(IconicListAdapter.KEY_ICON);
		Object title = item.get(IconicListAdapter.KEY_TITLE);
		Object summary = item.get(IconicListAdapter.KEY_SUMMARY);
		if (icon instanceof Drawable) {
			mIcon.setImageDrawable((Drawable) icon);
			mIcon.setVisibility(View.VISIBLE);
		} else if (icon instanceof Integer) {
			mIcon.setImageResource((Integer) icon);
			mIcon.setVisibility(View.VISIBLE);
		} else {
			mIcon.setVisibility(View.GONE);
		}
		if (title instanceof String) {
			mTitle.setText((String) title);
			mTitle.setVisibility(View.VISIBLE);
		} else if (title instanceof Integer) {
			// An Integer title is a string resource id, resolved through the adapter's context;
			// the summary is handled the same way.
			mTitle.setText(adapter.mContext.getString((Integer) title));
			mTitle.setVisibility(View.VISIBLE);
		} else {
			mTitle.setVisibility(View.GONE);
		}
		if (summary instanceof String) {
			mSummary.setText((String) summary);
			mSummary.setVisibility(View.VISIBLE);
		} else if (summary instanceof Integer) {
			mSummary.setText(adapter.mContext.getString((Integer) summary));
			mSummary.setVisibility(View.VISIBLE);
		} else {
			mSummary.setVisibility(View.GONE);
		}
	}
}
