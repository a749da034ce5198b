/*
 * Keeps one remembered activity, a package and class pair, per file extension in a small SQLite
 * table. Callers open the store first, read or write through queryByExtension and insertActivity,
 * then close it. open builds a new DatabaseHelper on every call and releases the previous one. It
 * first makes the database file writable through a root chmod when the file exists but can't be
 * written.
 */
package com.valdaza.file.manager.actions.dialogs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valdaza.apps.root.RootFileOps;

import java.io.File;

public class ActivityDatabase {
	// Database columns
	public final static String[] COLUMNS = { "extension", "package", "class" };
	private DatabaseHelper helper;
	private SQLiteDatabase database;
	private final Context context;

	public ActivityDatabase(Context context) {
		this.context = context;
	}

	// Insert a new activity for an extension, replacing the extension's earlier one
	public long insertActivity(String extension, String pkg, String cls) {
		// Deleting first keeps at most one row per extension, since the created table has no
		// unique key. The database must already be open for writing.
		database.delete("activities", "extension=?", new String[] { extension });
		ContentValues initialValues = new ContentValues();
		initialValues.put("extension", extension);
		initialValues.put("package", pkg);
		initialValues.put("class", cls);
		return database.insert("activities", null, initialValues);
	}

	public Cursor queryByExtension(String extension) {
		if (!database.isOpen())
			open(true);
		Cursor curse = database.query(true, "activities", COLUMNS, "extension=?",
				new String[] { extension }, null, null, null, null);
		// The cursor comes back on its first row; when no row matches, moveToFirst returns false
		// and the cursor is empty.
		if (curse != null) {
			curse.moveToFirst();
		}
		return curse;
	}

	// Open the database
	public ActivityDatabase open(Boolean write) {
		if (database != null)
			helper.close();

		File file = context.getDatabasePath("file_activites.db");
		if (!file.canWrite() && file.exists()) {
			Log.i("SQL", "Fixing permissions on DB file");
			RootFileOps.chmodFile(file, "0666");
		}
		helper = new DatabaseHelper(context);
		if (write)
			database = helper.getWritableDatabase();
		else
			database = helper.getReadableDatabase();

		return this;
	}

	// Close any open database object
	public void close() {
		if (database != null)
			helper.close();
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, "file_activites.db", null, 1);
		}

		// Called when there is no database and the class needs to create a new one
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table activities(extension text, package text, class text);");
		}

		// Called when there is a database version mismatch meaning that the version
		// of the database on disk needs to be upgraded to the current version.
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
