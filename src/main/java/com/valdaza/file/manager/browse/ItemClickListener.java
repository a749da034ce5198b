package com.valdaza.file.manager.browse;

import android.view.View;

public interface ItemClickListener {

	void onItemClick(View target, FileItem item);
}
