/*
 * Feeds a list view with check box rows built from a list of maps, one per row, keyed by checked
 * state, text and summary. setListItems must come first, because mItems starts null and getCount
 * would throw. getView inflates a row once, caches its views in a MultiChoiceViewHolder kept as
 * the row's tag, and lets the holder bind the map for the position.
 */
package com.valdaza.dialogs.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdaza.resources.ResourceIds;
import com.valdaza.resources.ResourceLayouts;

import java.util.HashMap;
import java.util.List;

/**
 * A list adapter that shows a check box, a text and a summary for each item.
 */
public class MultiChoiceListAdapter extends BaseAdapter {
	
	public static final String KEY_CHECKED = "checked";
	public static final String KEY_TEXT = "text";
	public static final String KEY_SUMMARY = "summary";
	
	@SuppressWarnings("rawtypes")
	private List mItems;
	
	private LayoutInflater mInflater;
	
	public MultiChoiceListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return mItems.size();
	}
	
	@Override
	public HashMap getItem(int position) {
		return (HashMap) mItems.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressWarnings("rawtypes")
	public List getListItems() {
		return mItems;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MultiChoiceViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(ResourceLayouts.multiChoiceListItem, null);
			holder = new MultiChoiceViewHolder(this);
			holder.mCheckBox = (CheckBox) convertView.findViewById(ResourceIds.listItemCheckBox);
			holder.mText = (TextView) convertView.findViewById(ResourceIds.listItemText);
			holder.mSummary = (TextView) convertView
					.findViewById(ResourceIds.listItemSummary);
			convertView.setTag(holder);
		} else {
			holder = (MultiChoiceViewHolder) convertView.getTag();
		}
		// A position at or past the list size is logged, and null is returned instead of a row.
		if (position < mItems.size()) {
			holder.setItem((HashMap) mItems.get(position));
		} else {
			Log.d("IconicListAdapter", "position out of range in adapter");
			convertView = null;
		}
		return convertView;
	}
	
	/**
	 * Keeps the caller's list itself, so later changes to it appear once the list is told its data
	 * changed; nothing here sends that notice.
	 */
	@SuppressWarnings("rawtypes")
	public void setListItems(List list) {
		mItems = list;
	}
}
