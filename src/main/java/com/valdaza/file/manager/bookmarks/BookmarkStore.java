/*
 * Persists bookmarks, each a display name and a filesystem location, in a local SQLite table and
 * reads them back. The constructor opens the database through the nested helper, which creates the
 * table on first use, and compiles one insert statement that add reuses on every call. getAll
 * builds fresh Bookmark holders from the rows, and remove deletes by location, so location is the
 * key for removal while the table's id column is never read back.
 */
package com.valdaza.file.manager.bookmarks;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;

public class BookmarkStore {

	private SQLiteStatement insertStatement;
	private SQLiteDatabase db;
	private Context context;

	public BookmarkStore(Context context) {
		this.context = context;
		BookmarkDatabaseHelper OpenHelper = new BookmarkDatabaseHelper(this.context);
		this.db = OpenHelper.getWritableDatabase();
		// Compiled once and rebound per call, so each add only binds its two values before
		// executing.
		insertStatement = db.compileStatement("insert into bookmarks(name, location) values (?, ?)");
	}

	public long add(String name, String location) {
		insertStatement.bindString(1, name);
		insertStatement.bindString(2, location);
		// Returns the new row id, or -1 if the insert fails; no duplicate check is made, so the
		// same location can be stored more than once.
		return insertStatement.executeInsert();
	}

	public ArrayList<Bookmark> getAll() {
		ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();
		String[] columns = new String[] { "name", "location" };
		// Rows come back by name descending; callers that need another order re-sort the list
		// themselves.
		Cursor cursor = db.query("bookmarks", columns, null, null, null, null, "name desc");
		
		if (cursor.moveToFirst()) {
			do {
				Bookmark bookmark = new Bookmark();
				bookmark.setName(cursor.getString(0));
				bookmark.setLocation(cursor.getString(1));
				bookmarks.add(bookmark);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return bookmarks;
	}

	public boolean remove(String location) {
		// Deletes every row with this location, so duplicates all go at once; true means at least
		// one row matched.
		return db.delete("bookmarks", "location=?", new String[] { String.valueOf(location) }) > 0;
	}

	private static class BookmarkDatabaseHelper extends SQLiteOpenHelper {
		BookmarkDatabaseHelper(Context context) {
			super(context, "fb_bookmarks.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE bookmarks(id INTEGER PRIMARY KEY, name TEXT, location TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops the table, so all stored bookmarks are lost on upgrade.
			Log.w("DatabaseHelper2", "Upgrading database, this will drop tables and recreate.");
			db.execSQL("DROP TABLE IF EXISTS bookmarks");
			onCreate(db);
		}
	}

	public static class Bookmark {

		private String location;
		private String name;

		public String getLocation() {
			return location;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

	}
}
