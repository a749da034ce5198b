package com.valdaza.file.manager.browse;

import android.view.View;

/**
 * Receives the clicked view together with the FileItem passed for it.
 */
public interface ItemClickListener2 {
	public void onItemClick(View view, FileItem item);
}
