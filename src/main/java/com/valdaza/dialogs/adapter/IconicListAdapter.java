/*
 * Feeds a list view with rows built from a list of maps, one map per row, each read by key for an
 * icon, a title and a summary. setListItems must be called before the list asks for a count or a
 * row, because mItems starts null. getView inflates a row once, keeps its child views in an
 * IconicViewHolder stored as the row's tag, and hands the position's map to that holder to bind.
 */
package com.valdaza.dialogs.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdaza.resources.ResourceIds;
import com.valdaza.resources.ResourceLayouts;

import java.util.HashMap;
import java.util.List;

/**
 * A list adapter that shows an icon, a title and a summary for each item.
 */
public class IconicListAdapter extends BaseAdapter {
	
	/**
	 * These are the map keys the holder reads; a missing key, or a value of another type, hides
	 * that part of the row.
	 */
	public static final String KEY_ICON = "icon";
	public static final String KEY_TITLE = "title";
	public static final String KEY_SUMMARY = "summary";
	
	/**
	 * Package-visible so the holder can resolve string resource ids for the title and summary.
	 */
	Context mContext;
	
	private List mItems;
	
	private LayoutInflater mInflater;
	
	public IconicListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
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
		final IconicViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(ResourceLayouts.iconicListItem, null);
			holder = new IconicViewHolder(this);
			holder.mIcon = (ImageView) convertView.findViewById(ResourceIds.listItemIcon);
			holder.mTitle = (TextView) convertView.findViewById(ResourceIds.listItemTitle);
			holder.mSummary = (TextView) convertView
					.findViewById(ResourceIds.listItemSummary);
			convertView.setTag(holder);
		} else {
			holder = (IconicViewHolder) convertView.getTag();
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
