/*
 * Callback for a tap on a bookmark row, receiving that row's Bookmark.
 */
package com.valdaza.file.manager.bookmarks;

public interface OnBookmarkClickListener {

	public void onBookmarkClick(BookmarkStore.Bookmark bookmark);
}
