/*
 * Shows one column's values as a page of the table viewer. newInstance sets the name, values and
 * page position directly on a new fragment. onSaveInstanceState writes the same three values into
 * the state bundle, so onCreate can restore them when the fragment is recreated. onCreateView
 * builds a TablePageView from them and registers it in the viewer's shared map.
 */
package com.valdaza.file.manager.sqlite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jrummyapps.resources.AppResources;

public class TableFragment extends Fragment {
	
	
	private String[] columnValues;
	
	private String columnName;
	
	private int position;
	
	/**
	 * The fields are set directly rather than through arguments, so after a recreate they come
	 * back only from the bundle that onSaveInstanceState wrote.
	 */
	public static TableFragment newInstance(String columnName, String[] values, int position) {
		TableFragment tableFragment = new TableFragment();
		tableFragment.columnValues = values;
		tableFragment.columnName = columnName;
		tableFragment.position = position;
		return tableFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// A bundle without the values key is treated as having no saved state, and the fields
			// keep what newInstance set.
			if (savedInstanceState.containsKey("TableFragment:VALUES")) {
				columnName = savedInstanceState.getString("TableFragment:NAME");
				columnValues = savedInstanceState.getStringArray("TableFragment:VALUES");
				position = savedInstanceState.getInt("TableFragment:POSITION");
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent; the fragment machinery attaches the returned root to the pager.
		ViewGroup root = (ViewGroup) inflater.inflate(AppResources.LayoutResources.lv_main, null);
		TablePageView tableView = new TablePageView(getActivity(), root, columnValues, position);
		// The view is keyed by column name so the pager listener can scroll it. A later view for
		// the same name replaces the earlier one.
		SqliteTableViewer.tableViews.put(columnName, tableView);
		return root;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("TableFragment:NAME", columnName);
		outState.putStringArray("TableFragment:VALUES", columnValues);
		outState.putInt("TableFragment:POSITION", position);
	}
	
}
