/*
 * Shows one table of an SQLite file as swipeable pages, one per column, each listing that column's
 * values. init reads the database file and table name from the intent extras, shows a waiting
 * dialog and starts a worker thread that fetches the columns. The result is posted back to the
 * main thread, where setupViews builds the pager, its adapter and the tab indicator. The static
 * tableViews map and scrollPosition are shared with TableFragment and TablePageView, so a page
 * that is selected or created jumps to the row last scrolled to on the current page.
 */
package com.valdaza.file.manager.sqlite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.root.SqliteHelper;
import com.jrummyapps.resources.AppResources;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class SqliteTableViewer extends SherlockFragmentActivity {
	
	/**
	 * Filled by TableFragment.onCreateView with one view per column name and read by the page
	 * listener; init replaces it with an empty map each time it runs.
	 */
	public static HashMap<String, TablePageView> tableViews;
	/**
	 * First visible row of the current page, written by TablePageView's scroll listener and
	 * applied to a page when it is selected or created, so every column lines up on the same row.
	 */
	public static int scrollPosition;
	
	private static SqliteTableViewer instance;
	private static Handler handler;
	
	protected ViewPager pager;
	protected TablePagerAdapter pagerAdapter;
	protected PageIndicator indicator;
	
	private SqliteHelper dbHelper;
	private ThemedDialog loadingDialog;
	private String tableName;
	private File database;
	private List<HashMap<String, Object>> columns;
	
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Position indexes columns in the same order the adapter used to build pages, so this
			// name is the key the page's fragment registered under. A page with no view yet has no
			// entry and is skipped; it reads scrollPosition in its own constructor instead.
			String columnName = (String) columns.get(position).get("name");
			if (tableViews.get(columnName) != null) {
				tableViews.get(columnName).scrollToPosition(scrollPosition);
			}
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
		@Override
		public void onPageScrollStateChanged(int state) {}
	};
	
	public static SqliteTableViewer getInstance() {
		return instance;
	}
	
	private Thread loadThread = new Thread() {
		@Override
		public void run() {
			Looper.prepare();
			columns = dbHelper.getColumnsWithValues(tableName, 500);
			// handler was created in init on the main thread, so this block runs there, after
			// columns has been filled.
			handler.post(new Runnable() {
				@Override
				public void run() {
					setupViews();
					setSupportProgressBarVisibility(false);
					loadingDialog.dismiss();
					pagerAdapter.notifyDataSetChanged();
				}
			});
		}
	};
	
	/**
	 * Must run on the main thread after loadThread has set columns, because the adapter keeps that
	 * list and getCount reads its size.
	 */
	private void setupViews() {
		setContentView(AppResources.LayoutResources.fb_simple_tabs);
		pagerAdapter = new TablePagerAdapter(getSupportFragmentManager(), columns);
		pager = (ViewPager) findViewById(AppResources.IdResources.pager);
		pager.setAdapter(pagerAdapter);
		indicator = (TabPageIndicator) findViewById(AppResources.IdResources.indicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(pageChangeListener);
	}
	
	/**
	 * Runs after super.onCreate and expects the extras "database" as a File and "table" as a
	 * String. loadThread is started last because it uses dbHelper, tableName and loadingDialog,
	 * which must all be set first.
	 */
	private void init() {
		handler = new Handler();
		tableViews = new HashMap<String, TablePageView>();
		scrollPosition = 0;
		// TablePageView reads this instance's pager to tell whether its own page is the current
		// one.
		instance = this;
		Bundle extras = getIntent().getExtras();
		database = (File) extras.get("database");
		tableName = extras.getString("table");
		setSupportProgressBarVisibility(true);
		getSupportActionBar().setTitle(database.getName());
		getSupportActionBar().setSubtitle(tableName);
		dbHelper = new SqliteHelper(database);
		loadingDialog = new ThemedDialog.Builder(this).
		setIndeterminateMessage(AppResources.StringResources.please_wait).
		show();
		loadThread.start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content view is set, which setupViews
		// does later.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		init();
	}
	
	/**
	 * Builds one TableFragment per column from the list handed in; each map must hold a String
	 * under "name" and a String[] under "values".
	 */
	class TablePagerAdapter extends FragmentPagerAdapter {
		
		private List<HashMap<String, Object>> columns;
		
		public TablePagerAdapter(FragmentManager fm, List<HashMap<String, Object>> columns) {
			super(fm);
			this.columns = columns;
		}
		
		@Override
		public int getCount() {
			return columns.size();
		}
		
		@Override
		public Fragment getItem(int position) {
			return TableFragment.newInstance(
					(String) columns.get(position).get("name"),
					(String[]) columns.get(position).get("values"),
					position);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// Tab titles are the column names in upper case, so a column named user_id shows as
			// USER_ID.
			return ((String) columns.get(position).get("name")).toUpperCase();
		}
		
	}
}
