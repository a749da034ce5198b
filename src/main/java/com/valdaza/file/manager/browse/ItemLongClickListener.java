/*
 * Callback for a long press on a list item, given the view and its item.
 */
package com.valdaza.file.manager.browse;

import android.view.View;

/**
 * Receives the long-pressed view together with the FileItem passed for it.
 */
public interface ItemLongClickListener {
	public void onItemClick(View view, FileItem item);
}
