/*
 * Builds a small SQLite database with the sqlite3 command-line tool, then checks that SqliteHelper
 * lists its tables and returns, for each column, a map holding the column name and its values as
 * strings.
 */
package com.valdaza.apps.root;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqliteHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void listsTablesColumnsAndValuesThroughSqlite3() throws Exception {
		File db = new File(tmp.getRoot(), "notes.db");
		Process process = new ProcessBuilder("sqlite3", db.getPath(),
				"CREATE TABLE notes(id INTEGER, text TEXT); CREATE TABLE tags(name TEXT);"
						+ "INSERT INTO notes VALUES(1, 'first'); INSERT INTO notes VALUES(2, NULL);").start();
		// sqlite3 exiting with 0 means both tables and their rows exist before the helper opens
		// the file.
		assertEquals(0, process.waitFor());

		SqliteHelper helper = new SqliteHelper(db);
		assertEquals(Arrays.asList("notes", "tags"), helper.listTables());
		List<HashMap<String, Object>> columns = helper.getColumnsWithValues("notes", 500);
		assertEquals(2, columns.size());
		assertEquals("id", columns.get(0).get("name"));
		assertArrayEquals(new String[] { "1", "2" }, (String[]) columns.get(0).get("values"));
		// The NULL in the second row comes back as a single space, not as null or an empty string.
		assertArrayEquals(new String[] { "first", " " }, (String[]) columns.get(1).get("values"));
	}
}
