/*
 * Lists the tables of the SQLite file whose path arrives as the "database" string extra, and
 * titles the action bar with the file name. TableListView loads the tables and fills the lv_main
 * layout set here.
 */
package com.valdaza.file.manager.sqlite;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.jrummyapps.resources.AppResources;

import java.io.File;

public class TableListActivity extends SherlockActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutResources.lv_main);
		File database = new File(getIntent().getExtras().getString("database"));
		getSupportActionBar().setTitle(database.getName());
		new TableListView(this, database);
	}
	
}
