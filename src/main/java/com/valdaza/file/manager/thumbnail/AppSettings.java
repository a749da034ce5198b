/*
 * Reads and writes the app's default SharedPreferences and turns stored string codes into view
 * mode, sort order and toolbar position enums. Each enum getter reads one key with its own string
 * default. An unknown stored code falls back to a StorageConfig default. The setters commit each
 * change on its own.
 */
package com.valdaza.file.manager.thumbnail;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valdaza.file.manager.StorageConfig;
import com.valdaza.file.manager.browse.FileListView.ViewMode;
import com.valdaza.file.manager.sort.FileSorter.SortOrder;
import com.valdaza.file.manager.toolbar.ToolbarManager.ToolbarPosition;

/**
 * AppSettings for the FileBrowser
 * 
 */
public class AppSettings {
	/**
	 * Every getter and setter goes through this one preferences instance.
	 */
	private SharedPreferences prefs;

	public AppSettings(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public String getDateTimeFormat() {
		// The two formats are joined with a space into one pattern. The defaults give "MMM dd,
		// yyyy hh:mm:ss a", a 12-hour clock counting 1-12.
		return getString("fb_date_format", "MMM dd, yyyy") + " " + getString("fb_time_format", "hh:mm:ss a");
	}

	public void setString(String key, String string) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, string);
		// commit writes synchronously, so the value can be read back at once.
		editor.commit();
	}

	public void setBoolean(String key, boolean bool) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, bool);
		editor.commit();
	}

	public ViewMode getListViewMode() {
		String pref = getString("fb_list_view", "detailed_listview");
		if (pref.equals("detailed_listview")) {
			return ViewMode.DETAILED_LISTVIEW;
		} else if (pref.equals("simple_listview")) {
			return ViewMode.SIMPLE_LISTVIEW;
		} else if (pref.equals("simple_gridview")) {
			return ViewMode.SIMPLE_GRIDVIEW;
		}
		// This is reached only when the stored string is set but matches none of the three codes.
		// A missing key yields DETAILED_LISTVIEW through the default string.
		return StorageConfig.defaultViewMode;
	}

	public String getString(String key, String defaultVal) {
		return prefs.getString(key, defaultVal);
	}

	public boolean getBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public SortOrder getSortType() {
		String pref = getString("fb_default_sort_type", "s_name_asc");
		if (pref.equals("s_name_asc")) {
			return SortOrder.NAME_ASC;
		} else if (pref.equals("s_name_desc")) {
			return SortOrder.NAME_DESC;
		} else if (pref.equals("s_date_asc")) {
			return SortOrder.DATE_ASC;
		} else if (pref.equals("s_date_desc")) {
			return SortOrder.DATE_DESC;
		} else if (pref.equals("s_size_asc")) {
			return SortOrder.SIZE_ASC;
		} else if (pref.equals("s_size_desc")) {
			return SortOrder.SIZE_DESC;
		} else if (pref.equals("s_type_asc")) {
			return SortOrder.TYPE_ASC;
		} else if (pref.equals("s_type_desc")) {
			return SortOrder.TYPE_DESC;
		}
		// For example, a stored "s_name" matches no branch and gets
		// StorageConfig.defaultSortOrder, not NAME_ASC.
		return StorageConfig.defaultSortOrder;
	}

	public ToolbarPosition getToolbarPosition() {
		String toolbarPos = getString("fb_toolbar_view", "toolbar_gone");
		if (toolbarPos.equals("toolbar_top")) {
			return ToolbarPosition.TOP_TOOLBAR;
		} else if (toolbarPos.equals("toolbar_btm")) {
			return ToolbarPosition.BTM_TOOLBAR;
		} else if (toolbarPos.equals("toolbar_gone")) {
			return ToolbarPosition.GONE;
		}
		// A missing key maps to GONE through "toolbar_gone". Only an unrecognised stored value
		// reaches this default.
		return StorageConfig.defaultToolbarPosition;
	}
}
