/*
 * Runs the sqlite3 command-line program against a database file and parses its text output into
 * Java lists. The constructor locates the binary and, once, picks su when the app cannot read the
 * file itself. Every query then runs one quoted command through a new CommandRunner with stderr
 * discarded. getColumnsWithValues builds on listColumns and queryColumn, issuing one query per
 * column.
 */
package com.valdaza.apps.root;

import android.util.Log;

import com.valdaza.apps.root.shell.CommandRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SqliteHelper {

    private File file;
    private String sqlite3Path;
    private boolean useSu;

    public SqliteHelper(File file) {
        this.file = file;
        // If sqlite3 is found nowhere, the bare name is kept so the shell can still try it.
        sqlite3Path = BinaryLocator.findBinary("sqlite3");
        useSu = !file.canRead();
    }

    public List<String> listTables() {
        try {
            // .tables may print names in several columns, so the output is split on any
            // whitespace.
            String cmd = String.format("%s %s .tables 2>/dev/null", sqlite3Path, shellQuote(file.toString()));
            CommandRunner shell = new CommandRunner(useSu ? "su" : "sh");
            CommandRunner.Result cmdResult = shell.runCommand(cmd);
            if (cmdResult != null && cmdResult.stdout != null) {
                // A fixed-size list, empty when nothing is printed. Failure or an exception
                // returns null.
                String names = cmdResult.stdout.trim();
                return names.isEmpty() ? Arrays.<String>asList() : Arrays.asList(names.split("\\s+"));
            }
        } catch (Exception e) {
        }
        return null;
    }

    public List<String> listColumns(String table) {
        List<String> columns = new ArrayList<String>();
        String cmd = String.format("%s %s %s 2>/dev/null", sqlite3Path, shellQuote(file.toString()),
                shellQuote("PRAGMA table_info( " + table + " ) "));
        CommandRunner shell = new CommandRunner(useSu ? "su" : "sh");
        CommandRunner.Result result = shell.runCommand(cmd);
        String output = result.stdout;
        if (output != null) {
            String[] lines = output.split("\n");
            for (String s : lines) {
                String[] split = s.split("\\|");
                columns.add(split[1]);
            }
        }
        return columns;
    }

    public List<HashMap<String, Object>> getColumnsWithValues(String table, int i) {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        List<String> columns = listColumns(table);
        for (String column : columns) {
            Log.i("SqliteHelper", "column: " + column);
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("name", column);
            // One sqlite3 run per column: "values" holds that column's rows as a String array in
            // the order sqlite3 printed them, and "name" holds the column name.
            List<String> values = queryColumn(table, column);
            String[] array = values.toArray(new String[0]);
            map.put("values", array);
            list.add(map);
        }
        return list;
    }

    public List<String> queryColumn(String table, String column) {
        List<String> list = new ArrayList<String>();
        // -nullvalue ' ' prints NULL as a single space, so nulls stay as entries; each output line
        // becomes one list element.
        String cmd = String.format("%s -list -nullvalue ' ' %s %s 2>/dev/null", sqlite3Path, shellQuote(file.toString()),
                shellQuote("SELECT " + column + " FROM " + table));
        CommandRunner shell = new CommandRunner(useSu ? "su" : "sh");
        CommandRunner.Result result = shell.runCommand(cmd);
        String output = result.stdout;
        if (output != null) {
            String[] rows = output.split("\n");
            list = new LinkedList<String>(Arrays.asList(rows));
        }
        return list;
    }

    /**
     * Wraps the string in single quotes and turns each embedded quote into '\''; for example it's
     * becomes 'it'\''s'.
     */
    private static String shellQuote(String s) {
        return "'" + s.replace("'", "'\\''") + "'";
    }
}
