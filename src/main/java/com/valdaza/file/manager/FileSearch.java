/*
 * Searches a directory tree for files whose names contain the typed text, and shows the matches in
 * a sorted list as they are found. Each text change cancels any running search and clears the
 * shared results list. Once the text has at least two characters, a new background task starts.
 * When the start directory can't be read, the search runs find under a su shell; otherwise it
 * walks the tree with java.io.File. Both tasks build one FileItem per match off the main thread
 * and publish it, and the main thread adds it to results, re-sorts with the current FileSorter and
 * refreshes the adapter.
 */
package com.valdaza.file.manager;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.root.BinaryLocator;
import com.valdaza.file.manager.actions.dialogs.FileOpener;
import com.valdaza.file.manager.actions.dialogs.ScriptExecutor;
import com.valdaza.file.manager.adapter.SearchListAdapter;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.sort.FileSorter;
import com.valdaza.file.manager.sort.FileSorter.SortOrder;
import com.valdaza.file.manager.thumbnail.FileTypes;
import com.valdaza.file.manager.thumbnail.FileTypes.FileType;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.valdaza.file.manager.thumbnail.ThumbnailUtil;
import com.jrummyapps.resources.AppResources;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.packages.PackageHelper;

public class FileSearch extends SherlockActivity implements TextWatcher,
		AdapterView.OnItemClickListener {

	/**
	 * Called once for each matching regular file, on the thread that walks the tree, which here is
	 * the background thread of JavaSearchTask.
	 */
	public interface FileMatchListener {
		public void onFileFound(File file);
	}

	class JavaSearchTask extends AsyncTask<String, FileItem, List<FileItem>> {

		@Override
		protected List<FileItem> doInBackground(String... search) {
			return runJavaSearch(search);
		}

		@Override
		protected void onPostExecute(List<FileItem> result) {
			onJavaSearchFinished(result);
		}

		@Override
		protected void onPreExecute() {
			setProgressVisible(true);
		}

		@Override
		protected void onProgressUpdate(FileItem... progress) {
			onResultPublished(progress);
		}

		protected void onJavaSearchFinished(List<FileItem> result) {
			setProgressVisible(false);
		}

		/**
		 * Runs on the main thread, and re-sorts the whole list on every match so it stays ordered
		 * as items arrive. Only progress[0] is read because each publishProgress call passes a
		 * single item.
		 */
		protected void onResultPublished(FileItem... progress) {
			super.onProgressUpdate(progress);
			showNoResults(false);
			results.add(progress[0]);
			fileSorter.sort(results);
			adapter.notifyDataSetChanged();
		}

		/**
		 * search[0] is the text given to execute, and the walk blocks this background thread until
		 * every reachable directory has been visited.
		 */
		protected List<FileItem> runJavaSearch(String... search) {
			searchDirectory(searchPath, search[0], new FileMatchListener() {

				@Override
				public void onFileFound(File file) {
					FileItem item = new FileItem();
					String name = file.getName();
					String extension = FileUtils.getExtension(name);
					long size = PackageHelper.getFileSize(file);
					long lastModified = PackageHelper.getLastModified(file);
					// hh is the 1-12 hour used with the a marker, so 12:30 PM prints as 12:30:00
					// PM.
					String lastModifiedStr = new SimpleDateFormat(
							"MMM dd, yyyy hh:mm:ss a").format(lastModified);
					// Turns the byte count into a short size string in the platform's localized
					// units.
					String sizeStr = Formatter.formatFileSize(getBaseContext(),
							size);

					item.setPath(file.getAbsolutePath());
					item.setName(name);
					item.setSize(size);
					item.setSizeText(sizeStr);
					item.setModifiedDate(lastModifiedStr);
					item.setLastModified(lastModified);
					item.setCategory(FileTypes.getFileType(extension));
					item.setIcon(ThumbnailUtil.getIconForFile(
							getApplicationContext(), file));
					// After a cancel, matches are no longer published, so items from an old search
					// don't land in the list the new search is filling.
					if (!isCancelled())
						publishProgress(item);
				}
			});
			return null;
		}

	}

	/**
	 * Searches through a root shell with find, and is used for start directories the app can't
	 * read itself.
	 */
	class RootSearchTask extends AsyncTask<String, FileItem, Void> {

		@Override
		protected Void doInBackground(String... search) {
			return runRootSearch(search);
		}

		@Override
		protected void onPostExecute(Void result) {
			onRootSearchFinished(result);
		}

		@Override
		protected void onPreExecute() {
			setProgressVisible(true);
		}

		@Override
		protected void onProgressUpdate(FileItem... progress) {
			onResultPublished(progress);
		}

		protected void onResultPublished(FileItem... progress) {
			super.onProgressUpdate(progress);
			showNoResults(false);
			results.add(progress[0]);
			fileSorter.sort(results);
			adapter.notifyDataSetChanged();
		}

		protected void onRootSearchFinished(Void result) {
			setProgressVisible(false);
		}

		/**
		 * Starts su, then sends a command that makes the shell become busybox find, so stdout
		 * carries one matching path per line.
		 */
		protected Void runRootSearch(String... search) {
			Process su = null;
			Runtime runtime = Runtime.getRuntime();
			try {
				su = runtime.exec("su");
				DataOutputStream os = new DataOutputStream(su.getOutputStream());
				if (isCancelled())
					return null;
				// With path /sdcard and text apk, this builds: find "/sdcard" -type f -iname
				// "*apk*" 2>/dev/null. The -iname test matches case-insensitively like the
				// in-process search. The escaping keeps quotes, $ or backticks in the path or text
				// from closing the argument or being expanded.
				String cmd = "find \"" + escapeShellArg(searchPath)
						+ "\" -type f -iname \"*" + escapeShellArg(search[0])
						+ "*\" 2>/dev/null\n";
				// exec replaces the shell with find, so the process ends when find ends and the
				// read loop below reaches end of stream.
				os.writeBytes("exec " + suPath + " " + cmd);
				os.flush();
			} catch (Exception e) {
				Log.e("FileSearch",
						"Exception while trying to run command "
								+ e.getMessage());
				// A null process skips the read phase, so the task ends with no results.
				su = null;
			}

			if (su != null) {
				try {
					// Output is read as find writes it, until it ends, so a long listing never fills
					// the pipe and blocks find; waitFor then returns. Errors go to /dev/null.
					DataInputStream in = new DataInputStream(
							su.getInputStream());
					try {
						String line;
						while ((line = in.readLine()) != null) {
							File file = new File(line);
							if (!file.exists()) {
								continue;
							}

							FileItem item = new FileItem();
							String name = file.getName();
							String extension = FileUtils
									.getExtension(name);
							long size = PackageHelper.getFileSize(file);
							long lastModified = PackageHelper
									.getLastModified(file);
							String lastModifiedStr = new SimpleDateFormat(
									"MMM dd, yyyy hh:mm:ss a")
									.format(lastModified);
							String sizeStr = Formatter.formatFileSize(
									getBaseContext(), size);

							// Checked after the slower metadata lookups, so a cancel stops the
							// loop before the item is filled and published.
							if (isCancelled())
								break;
							item.setPath(file.getAbsolutePath());
							item.setName(name);
							item.setSize(size);
							item.setSizeText(sizeStr);
							item.setModifiedDate(lastModifiedStr);
							item.setLastModified(lastModified);
							item.setCategory(FileTypes
									.getFileType(extension));
							item.setIcon(ThumbnailUtil.getIconForFile(
									getApplicationContext(), file));
							if (!isCancelled())
								publishProgress(item);
						}
						in.close();
					} catch (Exception e) {
						Log.e("FileSearch", e.getMessage());
					}
					su.waitFor();
				} catch (InterruptedException e) {
					Log.e("FileSearch", "runWaitFor " + e.toString());
				} catch (NullPointerException e) {
					Log.e("FileSearch", "runWaitFor " + e.toString());
				}
				// Ends find when the search was cancelled before it finished, and closes its streams.
				su.destroy();
			}
			return null;
		}

	}
	/**
	 * Displays the results list, which it is handed in onCreate.
	 */
	private SearchListAdapter adapter;

	private EditText searchBar;
	/**
	 * Root of the search, read from the search_path extra and also shown as the action bar
	 * subtitle.
	 */
	private String searchPath;

	private ListView listView;
	private TextView noResultsView;

	private JavaSearchTask javaSearchTask;
	private RootSearchTask rootSearchTask;

	/**
	 * Filled by both tasks and shown by the adapter; it is changed only on the main thread, in
	 * progress callbacks, onTextChanged and setSortOrder.
	 */
	private List<FileItem> results;

	private FileSorter fileSorter;
	private SortOrder sortOrder;
	/**
	 * Busybox binary path, placed before the find command in the root search.
	 */
	private String suPath;

	/**
	 * Set once in onCreate: true when the search root isn't readable, which makes every search use
	 * RootSearchTask.
	 */
	private boolean useRootSearch;

	// Escapes the characters that keep their meaning inside a double-quoted shell argument
	private static String escapeShellArg(String value) {
		// Example: a"b$c becomes a\"b\$c. Backslashes are replaced first so the backslashes added
		// for the other characters are not doubled again.
		if (value == null)
			return null;
		return value.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("$", "\\$").replace("`", "\\`");
	}

	/**
	 * Replaces the sorter so that items a running task publishes later are also placed by the new
	 * order.
	 */
	private void setSortOrder(SortOrder order) {
		sortOrder = order;
		fileSorter = new FileSorter(sortOrder, true);
		fileSorter.sort(results);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Recurses depth-first into every subdirectory. listFiles gives null for a path it can't list,
	 * and that path then adds no matches.
	 */
	private void searchDirectory(String directory, String search,
			FileMatchListener listener) {
		File dir = new File(directory);

		File[] listFile = dir.listFiles();

		search = search.toLowerCase();

		if (listFile != null) {
			for (File file : listFile) {
				if (file.isDirectory()) {
					searchDirectory(file.getAbsolutePath(), search, listener);
				} else {
					// Case-insensitive substring match on the file name only; for example, the
					// text Apk matches base.APK.
					if (file.getName().toLowerCase().contains(search))
						listener.onFileFound(file);
				}

			}
		}

	}

	/**
	 * Switches between the list and the empty-state text. The visibility checks make repeat calls,
	 * such as one for each published result, do nothing.
	 */
	private void showNoResults(boolean visible) {
		if (visible) {
			if (noResultsView.getVisibility() != View.VISIBLE) {
				noResultsView.setVisibility(View.VISIBLE);
				if (listView.getVisibility() != View.GONE)
					listView.setVisibility(View.GONE);
			}
		} else {
			if (listView.getVisibility() != View.VISIBLE) {
				listView.setVisibility(View.VISIBLE);
				noResultsView.setVisibility(View.GONE);
			}
		}
	}

	private void setProgressVisible(boolean visible) {
		if (visible)
			setSupportProgressBarVisibility(true);
		else
			setSupportProgressBarVisibility(false);
	}

	public void showSortDialog() {
		Resources res = getResources();
		String[] sortTypes = new String[] {
				res.getString(AppResources.StringResources.s_name_asc),
				res.getString(AppResources.StringResources.s_name_desc),
				res.getString(AppResources.StringResources.s_size_asc),
				res.getString(AppResources.StringResources.s_size_desc),
				res.getString(AppResources.StringResources.s_date_asc),
				res.getString(AppResources.StringResources.s_date_desc),
				res.getString(AppResources.StringResources.s_type_asc),
				res.getString(AppResources.StringResources.s_type_desc) };
		// Position of the checked row in sortTypes; the cases must keep the same order as that
		// array and the click handler below.
		int currSortOrder = -1;
		switch (sortOrder) {
		case NAME_ASC:
			currSortOrder = 0;
			break;
		case NAME_DESC:
			currSortOrder = 1;
			break;
		case SIZE_ASC:
			currSortOrder = 2;
			break;
		case SIZE_DESC:
			currSortOrder = 3;
			break;
		case DATE_ASC:
			currSortOrder = 4;
			break;
		case DATE_DESC:
			currSortOrder = 5;
			break;
		case TYPE_ASC:
			currSortOrder = 6;
			break;
		case TYPE_DESC:
			currSortOrder = 7;
			break;
		}
		new ThemedDialog.Builder(this)
				.setIcon(AppResources.DrawableResources.tb_sort)
				.setTitle(AppResources.StringResources.tb_sort)
				.setSingleChoiceItems(sortTypes, currSortOrder,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// which is the tapped row, mapped back to a SortOrder in the same
								// order as sortTypes.
								switch (which) {
								case 0:
									setSortOrder(SortOrder.NAME_ASC);
									break;
								case 1:
									setSortOrder(SortOrder.NAME_DESC);
									break;
								case 2:
									setSortOrder(SortOrder.SIZE_ASC);
									break;
								case 3:
									setSortOrder(SortOrder.SIZE_DESC);
									break;
								case 4:
									setSortOrder(SortOrder.DATE_ASC);
									break;
								case 5:
									setSortOrder(SortOrder.DATE_DESC);
									break;
								case 6:
									setSortOrder(SortOrder.TYPE_ASC);
									break;
								case 7:
									setSortOrder(SortOrder.TYPE_DESC);
									break;
								}
							}
						})
				.setPositiveButton(AppResources.StringResources.db_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence search, int start, int count,
			int after) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate builds the window. They enable
		// the progress bar that setProgressVisible toggles.
		requestWindowFeature((long) Window.FEATURE_PROGRESS);
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);

		setContentView(AppResources.LayoutResources.fb_search);

		// The launching intent must carry extras; if the search_path value is missing, searchPath
		// is null and the screen closes below.
		searchPath = getIntent().getExtras().getString("search_path");

		searchBar = (EditText) findViewById(AppResources.IdResources.search_bar);
		listView = (ListView) findViewById(AppResources.IdResources.listview);
		noResultsView = (TextView) findViewById(AppResources.IdResources.no_results);

		results = new ArrayList<FileItem>();
		adapter = new SearchListAdapter(this);

		sortOrder = SortOrder.NAME_ASC;
		fileSorter = new FileSorter(sortOrder, true);

		suPath = BinaryLocator.getBusyboxPath(this);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setSubtitle(searchPath);

		searchBar.addTextChangedListener(this);

		// Hands results to the adapter; after this the tasks only add to results and call
		// notifyDataSetChanged.
		adapter.setFiles(results);
		listView.setAdapter(adapter);
		listView.setFastScrollEnabled(true);

		if (searchPath == null) {
			Toast.makeText(getApplicationContext(), "ERROR", Toast.LENGTH_SHORT)
					.show();
			finish();
		} else {
			File directory = new File(searchPath);
			// A start directory the app can't read switches every search on this screen to su and
			// find.
			useRootSearch = !directory.canRead();
			listView.setOnItemClickListener(this);

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is matched in onOptionsItemSelected to open the sort dialog.
		menu.add(0, 1, 0, getString(AppResources.StringResources.tb_sort))
				.setShowAsAction(
						MenuItem.SHOW_AS_ACTION_IF_ROOM
								| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("FileSearch", "onDestroy()");
		// cancel(true) marks a running task cancelled so it stops publishing, and AsyncTask then
		// skips onPostExecute for it.
		if (javaSearchTask != null && javaSearchTask.getStatus() == runningStatus)
			javaSearchTask.cancel(true);
		if (rootSearchTask != null && rootSearchTask.getStatus() == runningStatus)
			rootSearchTask.cancel(true);
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FileItem file = adapter.getFiles().get(position);
		// Files typed as scripts open the execute dialog; every other file goes to the generic
		// opener.
		if (file.getCategory() == FileType.SCRIPT)
			new ScriptExecutor(this, file).showExecuteDialog();
		else
			new FileOpener(this).open(file);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			showSortDialog();
			break;
		case android.R.id.home:
			finish();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onTextChanged(CharSequence input, int start, int before,
			int count) {
		// Stops any earlier search and empties the list before the new text is read, so the list
		// only ever holds matches for the current text.
		if (javaSearchTask != null || rootSearchTask != null) {
			if (javaSearchTask != null && javaSearchTask.getStatus() == runningStatus)
				javaSearchTask.cancel(true);
			if (rootSearchTask != null && rootSearchTask.getStatus() == runningStatus)
				rootSearchTask.cancel(true);
			results.clear();
			adapter.notifyDataSetChanged();
			noResultsView.setText(getString(AppResources.StringResources.fb_no_results));
			showNoResults(true);
		}

		String search = searchBar.getText().toString();

		// A search needs at least two characters: typing a only shows the no-results text, while
		// ap starts a search.
		if (search.length() > 1) {
			noResultsView.setText(getString(AppResources.StringResources.fb_searching));
			if (useRootSearch) {
				rootSearchTask = new RootSearchTask();
				rootSearchTask.execute(search);
			} else {
				javaSearchTask = new JavaSearchTask();
				javaSearchTask.execute(search);
			}
		} else {
			noResultsView.setText(getString(AppResources.StringResources.fb_no_results));
		}
	}

	private static final AsyncTask.Status runningStatus = AsyncTask.Status.RUNNING;

}
