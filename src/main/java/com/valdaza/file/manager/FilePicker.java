/*
 * An activity that opens a file-browsing dialog and returns the chosen file to its caller as a
 * file Uri in the result intent's data. Dismissing the dialog finishes without calling setResult,
 * so the caller gets the default cancelled result. Dialog 0 is the only one it builds, created on
 * demand by onCreateDialog through FileDialogFactory.
 */
package com.valdaza.file.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.jrummyapps.android.io.AppContext;
import com.valdaza.file.manager.browse.FileDialogFactory;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.ItemClickListener;
import com.valdaza.file.manager.browse.SimpleAction;

import java.io.File;

public class FilePicker extends Activity {
	
	public void onCreate(Bundle savedInstanceState) {
		// Use the Holo theme for Honeycomb+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			setTheme(android.R.style.Theme_Holo_Wallpaper_NoTitleBar);
		// Use the non-Holo theme on older versions
		else
			setTheme(android.R.style.Theme_Wallpaper_NoTitleBar);
	    super.onCreate(savedInstanceState);
	    // File items look their icons up through the application; another app starts this screen.
	    AppContext.setApplication(getApplication());
	    
	    // Triggers onCreateDialog(0) the first time the dialog is shown.
	    showDialog(0); 
	} 
	
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		if (id == 0) {
			FileDialogFactory factory = new FileDialogFactory(this);
			factory.setItemListener(new ItemClickListener() {
				@Override
				public void onItemClick(View listView, FileItem item) {
					// Reuses the launching intent so any extras the caller sent come back along
					// with the selected path.
					Intent i = getIntent();
					i.setData(Uri.fromFile(new File(item.getPath())));
					setResult(RESULT_OK, i);
					// Drops the managed dialog so it isn't kept or shown again while the activity
					// finishes.
					removeDialog(0);
					finish();
				}
			});
			factory.setDismissListener(new SimpleAction() {
				@Override
				public void execute() {
					removeDialog(0);
					finish();
				}
			});
			dialog = factory.createDialog(id);
		}
		return dialog;
	}
}
