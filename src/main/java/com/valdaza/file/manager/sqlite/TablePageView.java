/*
 * A page of the table viewer that lists one column's values as numbered rows. It starts at the
 * shared scroll position. While its page is the pager's current one, it writes its first visible
 * row back to that shared value, and SqliteTableViewer applies this to other pages when they are
 * selected.
 */
package com.valdaza.file.manager.sqlite;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.valdaza.apps.ui.ListGridView;

import java.util.Arrays;

public class TablePageView extends ListGridView {
	
	private int pageIndex;
	private SqliteTableViewer activity;
	
	public TablePageView(Context context, ViewGroup root, String[] values, int position) {
		super(context, root);
		pageIndex = position;
		// A live SqliteTableViewer is needed here, because the scroll listener reads its pager.
		activity = SqliteTableViewer.getInstance();
		TableListAdapter adapter = new TableListAdapter(context, true);
		adapter.setItems(Arrays.asList(values));
		listView.setAdapter(adapter);
		scrollToPosition(SqliteTableViewer.scrollPosition);
		listView.setOnScrollListener(scrollListener);
	}
	
	/**
	 * Places the given row flush with the top of the list, and does nothing before the list
	 * exists.
	 */
	public void scrollToPosition(int position) {
		if (listView != null) {
			listView.clearFocus();
			listView.setSelectionFromTop(position, 0);
		}
	}
	
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Only the page on screen records its position, so scroll events from pages off screen
			// do not overwrite it.
			if (activity.pager.getCurrentItem() == pageIndex) {
				SqliteTableViewer.scrollPosition = firstVisibleItem;
			}
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}
	};
	
}
