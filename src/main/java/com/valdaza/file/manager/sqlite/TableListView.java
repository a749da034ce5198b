/*
 * Loads the table names of an SQLite file on a worker thread and shows them in a ListGridView
 * list; tapping a row opens SqliteTableViewer for that table. The constructor shows the loading
 * state and starts the thread. The thread fills tableNames and posts to a handler made on the
 * constructing thread, where the adapter is attached and the empty state is set.
 */
package com.valdaza.file.manager.sqlite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valdaza.apps.root.SqliteHelper;
import com.valdaza.apps.ui.ListGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TableListView extends ListGridView {
	
	
	private SqliteHelper dbHelper;
	private File database;
	private TableListAdapter adapter;
	private List<String> tableNames;
	private static Handler handler;
	
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The database File is passed as a serializable extra and the table by name;
			// SqliteTableViewer reads both back with the same keys.
			Intent intent = new Intent(context, SqliteTableViewer.class);
			intent.putExtra("database", database);
			intent.putExtra("table", tableNames.get(position));
			context.startActivity(intent);
		}
	};
	
	private Thread loadThread = new Thread() {
		@Override
		public void run() {
			Looper.prepare();
			List<String> tables = dbHelper.listTables();
			// A null result leaves tableNames empty, and the posted block then shows that as the
			// failed-loading empty state.
			if (tables != null) tableNames.addAll(tables);
			handler.post(new Runnable() {
				@Override
				public void run() {
					hideEmptyLayout();
					setEmptyState(tableNames.isEmpty(), "Failed loading the database");
					adapter.setItems(tableNames);
					listView.setAdapter(adapter);
					listView.setOnItemClickListener(itemClickListener);
				}
			});
		}
	};
	
	
	public TableListView(Activity activity, File db) {
		// Uses the root view of the activity's window as the container.
		this(activity, (ViewGroup) activity.findViewById(android.R.id.content).getRootView(), db);
	}
	
	public TableListView(Context context, ViewGroup root, File db) {
		super(context, root);
		handler = new Handler();
		adapter = new TableListAdapter(context);
		database = db;
		dbHelper = new SqliteHelper(db);
		tableNames = new ArrayList<String>();
		showLoading();
		loadThread.start();
	}
	
}
