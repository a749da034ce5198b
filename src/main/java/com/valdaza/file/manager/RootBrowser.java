package com.valdaza.file.manager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valdaza.resources.ResourceAnimations;
import com.valdaza.resources.ResourceIds;
import com.valdaza.resources.ResourceLayouts;
import com.valdaza.resources.ResourceStyles;
import com.valdaza.file.manager.actions.ActionHandler;
import com.valdaza.file.manager.files.FileItem;
import com.valdaza.file.manager.files.FilePage;
import com.valdaza.file.manager.toolbar.BrowserActionListener;
import com.valdaza.file.manager.toolbar.ToolbarController;
import com.valdaza.file.manager.prefs.Preferences;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The file manager's main activity. It keeps track of the file pages
 * and handles UI interaction.
 */
public class RootBrowser extends FragmentActivity {
	
	/** Array of resource id's for the tabs */
	final int[] tabIds = { ResourceIds.firstTab, ResourceIds.secondTab,
            ResourceIds.thirdTab };
	
	/** Holds the file pages by position -- used for sending needed calls to them */
	public static HashMap<Integer, FilePage> pageList;
	
	/** View Pager that holds the FilePages */
	protected CustomViewPager viewPager;
	
	/** Indicator that shows the current page position */
	protected UnderlinePageIndicator pageIndicator;
	
	/** Pager adapter that handles the file manager pages */
	protected BrowserPagerAdapter pagerAdapter;
	
	/** Whether the bottom action bar is shown */
	public static boolean barVisible;
	
	/** The file selected when the bottom action bar was shown */
	public static FileItem selectedFile;
	
	/** Home directories of the two browser pages */
	String[] homeDirectory;
	
	/** The page that was current when the bottom action bar was shown */
	FilePage currentPage;
	
	/** A LinearLayout that houses the bottom left and right buttons */
	LinearLayout actionBar;
	
	/** Left button of the bottom action bar */
	Button leftButton;
	
	/** Right button of the bottom action bar */
	Button rightButton;
	
	public static List pathList;
	
	/** Returns an instance of the running RootBrowser Activity */
	public static RootBrowser getInstance() {
		// Null until the first onCreate, and onDestroy does not clear it.
		return instance;
	}
	private static RootBrowser instance;
	
	/** 
	 * Returns the file page at the given tab position
	 * 
	 * @param id -- the position of the tab
	 * @return the file page that represents the tab
	 */
	public static FilePage getPage(int id) {
		// pageList is null before onCreate. The call returns null for a position with no
		// registered page.
		return pageList.get(id);
	}
	
	/** Handles action bar button click events */
	private View.OnClickListener clickListener = new ClickHandler(this);
	
	/**
	 * Adds the file to every page that is showing the file's parent directory
	 * and does not list it yet
	 * 
	 * @param path of file to be added
	 */
	public static void addFileToPages(String path) {
		// Loops over keys 0 to size-1, so pages must be registered under consecutive positions
		// from 0. Missing entries are skipped.
		for (int i = 0; i < pageList.size(); i++) {
			FilePage page = pageList.get(i);
			if (page != null) {
				FileItem item = page.fileResolver.resolve(path);
				if (item != null) {
					String parent = item.getFile().getParent();
					// A path with no parent, such as "/", is compared as "/" against the page's
					// current path.
					if (parent == null) parent = "/";
					if (parent.equals(page.currentPath)) {
						boolean addFile = true;
						// The full-path match stops repeated calls from listing the same file
						// twice.
						for (FileItem existing : page.listAdapter.getItems()) {
							if (existing.getPath().equals(path)) {
								addFile = false;
								break;
							}
						}
						if (addFile) {
							page.listAdapter.getItems().add(item);
							page.listUpdater.update(page.listAdapter.getItems());
							page.listAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Removes the file from the lists of all pages
	 * 
	 * @param path of file to be removed
	 */
	public static void removeFileFromPages(String path) {
		for (int i = 0; i < pageList.size(); i++) {
			FilePage page = pageList.get(i);
			if (page != null) {
				// Removing through the iterator avoids a ConcurrentModificationException during
				// the scan. Only the first match on each page is removed.
				for (Iterator<FileItem> iterator = page.listAdapter.getItems().iterator(); iterator.hasNext();) {
					FileItem existing = iterator.next();
					if (existing.getPath().equals(path)) {
						iterator.remove();
						page.listAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Used to display an action bar on the bottom of the screen.
	 * 
	 * @param buttonText texts of the left and right action bar buttons
	 * @param fi FileItem that is selected to be used with button clicks
	 * @param act ActionHandler that determines button click actions
	 */
	public final void showBar(String[] buttonText, FileItem fi, ActionHandler act) {
		barVisible = true;
		selectedFile = fi;
		// Records the page that was current when the bar was shown; later swipes do not update it.
		currentPage = getPage(viewPager.getCurrentItem());
		// buttonText must hold at least two entries.
		leftButton.setText(buttonText[0]); 
		rightButton.setText(buttonText[1]);
		// The handler travels as the left button's tag.
		leftButton.setTag(act);
		// The show animation plays only when the bar was hidden, so repeated calls just change the
		// texts.
		if (actionBar.getVisibility() != View.VISIBLE) {
			actionBar.setVisibility(View.VISIBLE);
			actionBar.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),
					ResourceAnimations.barShow));
		}
	}
	
	/**
	 * Returns the current position of the filebrowser pager
	 * 
	 * @return int Current position of the pager (eg., integer 1 for middle tab)
	 */
	public final int getCurrentPosition() {
		return viewPager.getCurrentItem();
	}
	
	
	/**
	 * Hides the bottom action bar and clears the text of the left and right buttons
	 */
	public final void hideBar() {
		barVisible = false;
		Animation anim = AnimationUtils.loadAnimation(getBaseContext(),
				ResourceAnimations.barHide);
		// This method leaves the bar's visibility unchanged; barVisible turns false at once while
		// the bar animates out.
		anim.setAnimationListener(new AnimationEndListener(this));
		actionBar.startAnimation(anim);
		leftButton.setText("");
		rightButton.setText("");
	}
	
	@Override
	public void onBackPressed() {
		// Back steps within the current page instead of finishing the activity, and it is ignored
		// if no page is registered there.
		FilePage fp = getPage(viewPager.getCurrentItem());
		if (fp != null) fp.goBack();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	// The theme must be set before super.onCreate and setContentView, or the inflated views
    	// miss it.
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
    		setTheme(ResourceStyles.themeHoneycomb);
    	else
    		setTheme(ResourceStyles.themeLegacy);
    	Preferences p = new Preferences(this);
    	homeDirectory = new String[2];
    	// The first page defaults to "/" and the second to Constants.defaultHomeDirectory.
    	homeDirectory[0] = p.getString("fb_home_directory_p1", "/");
    	homeDirectory[1] = p.getString("fb_home_directory_p2", Constants.defaultHomeDirectory);
		super.onCreate(savedInstanceState);
		setContentView(ResourceLayouts.rootBrowser);
		// Both are reset on every create, so pages registered by an earlier instance are dropped.
		instance = this;
		pageList = new HashMap<Integer, FilePage>();
		
		viewPager = (CustomViewPager) findViewById(ResourceIds.viewPager);
		pageIndicator = (UnderlinePageIndicator)findViewById(ResourceIds.pageIndicator);
		pagerAdapter = new BrowserPagerAdapter(this, getSupportFragmentManager());
		actionBar = (LinearLayout) findViewById(ResourceIds.bottomBar);
		leftButton = (Button) findViewById(ResourceIds.barLeftButton);
		rightButton = (Button) findViewById(ResourceIds.barRightButton);
		
		Intent intent = getIntent();
		String intentAction = intent == null ? null : intent.getAction();
		// Read after the preferences so it overrides them, and only for the first page. The extras
		// must be present and carry "browse_to_path".
		if (intentAction!=null && intentAction.equals("com.valdaza.root.browser.action.BROWSE_TO")) {
			homeDirectory[0] = intent.getExtras().getString("browse_to_path"); 
		}
		
        // The tab ids are set before the adapter so the pager has them when pages are created.
        viewPager.setTabIds(tabIds);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setFades(false);
        
    	leftButton.setOnClickListener(clickListener);
    	rightButton.setOnClickListener(clickListener);
    	
        // Runs only after homeDirectory has its final values and the pager has its adapter.
        new HomeLoader(this).load();
        
		ViewGroup root = (ViewGroup) findViewById(android.R.id.content).getRootView();
        ToolbarController toolbar = new ToolbarController(this, root);
        toolbar.setActions(Constants.toolbarActions);
        toolbar.setListener(new BrowserActionListener());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("FileLists", "onDestory()");
		new BackgroundTask().start();
		for (int i = 0; i < pageList.size(); i++) {
			pageList.get(i);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Before Eclair the framework never calls onBackPressed, so back is routed by hand. A
		// repeat count of 0 ignores auto-repeat. The event is then consumed, so the default
		// handler does not finish the activity as well.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR &&
				keyCode == KeyEvent.KEYCODE_BACK &&
				event.getRepeatCount() == 0) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		Log.i("FileLists", "onRestart()");
		for (int i = 0; i < pageList.size(); i++) {
			FilePage page = pageList.get(i);
			if (page != null) {
				// Pages refresh only when settings changed. The flags are cleared after the loop,
				// so each change triggers one refresh.
				if (RootBrowserPrefs.settingsChanged)
					page.refresh(RootBrowserPrefs.fullRefresh);
			}
		}
		RootBrowserPrefs.settingsChanged = false;
		RootBrowserPrefs.fullRefresh = false;
	}
}
