/*
 * Feeds a list view with radio button rows built from a list of maps, one per row, keyed by
 * checked state, title and summary. setListItems must run before the list asks for counts or rows,
 * because mItems starts null. Rows are inflated once and their views are kept in a
 * SingleChoiceViewHolder stored as the tag. Reused rows only rebind the map for the new position.
 */
package com.valdaza.dialogs.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valdaza.resources.ResourceIds;
import com.valdaza.resources.ResourceLayouts;

import java.util.HashMap;
import java.util.List;

/**
 * A list adapter that shows a radio button, a title and a summary for each item.
 */
public class SingleChoiceListAdapter extends BaseAdapter {
	
	public static final String KEY_CHECKED = "checked";
	/**
	 * The key's value is "title", so row maps must use this constant, or that string, for the main
	 * text.
	 */
	public static final String KEY_TEXT = "title";
	public static final String KEY_SUMMARY = "summary";
	
	@SuppressWarnings("rawtypes")
	private List mItems;
	
	private LayoutInflater mInflater;
	
	public SingleChoiceListAdapter(Context context) {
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
		// Ids equal positions, so they shift when items are inserted or removed.
		return position;
	}
	
	@SuppressWarnings("rawtypes")
	public List getListItems() {
		return mItems;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SingleChoiceViewHolder holder;
		// A recycled row already carries its holder, so only new rows pay for inflation and view
		// lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(ResourceLayouts.singleChoiceListItem, null);
			holder = new SingleChoiceViewHolder(this);
			holder.mRadioButton = (RadioButton) convertView
					.findViewById(ResourceIds.listItemRadioButton);
			holder.mText = (TextView) convertView.findViewById(ResourceIds.listItemText);
			holder.mSummary = (TextView) convertView
					.findViewById(ResourceIds.listItemSummary);
			convertView.setTag(holder);
		} else {
			holder = (SingleChoiceViewHolder) convertView.getTag();
		}
		if (position < mItems.size()) {
			holder.setItem((HashMap) mItems.get(position));
		} else {
			Log.d("IconicListAdapter", "position out of range in adapter");
			convertView = null;
		}
		return convertView;
	}
	
	@SuppressWarnings("rawtypes")
	public void setListItems(List list) {
		mItems = list;
	}
}
