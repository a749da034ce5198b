/*
 * Callback for a long press, receiving the BookmarksView and the pressed Bookmark.
 */
package com.valdaza.file.manager.bookmarks;

public interface OnBookmarkLongClickListener {

	public void onBookmarkLongClick(BookmarksView view, BookmarkStore.Bookmark bookmark);
	
}
