package com.valdaza.file.manager.browse;

import com.valdaza.file.manager.sort.FileSorter;
import com.valdaza.file.manager.toolbar.ToolbarManager;

public class BrowserSettings {
	
	private FileListView target;
	private String sortMode;
	private String dateFormat;
	private String timeFormat;
	private String searchQuery;
	private String listingMode;
	private FileListView.ViewMode viewMode;
	private FileSorter.SortOrder sortOrder;
	private ToolbarManager.ToolbarPosition sortType;
	private ToolbarManager.ToolbarAction[] navItems;
	private ToolbarManager.ToolbarAction[] toolbarItems;
	
	private boolean showHidden;
	private boolean showDates;
	private boolean showSize;
	private boolean showOwner;
	private boolean showIcons;
	private boolean showThumbnails;
	private boolean showPermissions;
	private boolean showExtensions;
	private boolean showParentPath;
	
	private boolean singleClick;
	private boolean fullWidth;
	private boolean groupFolders;
	private boolean reverseSort;
	private boolean confirmDelete;
	
	public BrowserSettings(FileListView target) {
		this.target = target;
		sortMode = target.homeDir;
		dateFormat = "MMM dd, yyyy";
		timeFormat = "hh:mm:ss a";
		listingMode = target.rootPath;
		sortOrder = target.sortOrder;
		viewMode = target.viewMode;
		sortType = target.toolbarPosition;
		groupFolders = target.listFoldersFirst;
		showHidden = target.showHiddenFiles;
		showExtensions = target.showThumbnails;
		showOwner = target.fastScroll;
		reverseSort = target.showNavigationBar;
		showIcons = target.showStorageBar;
		showPermissions = target.exploreDirectories;
		showDates = target.exploreFiles;
		showSize = target.exploreTarFiles;
		fullWidth = target.exploreZipFiles;
		singleClick = target.exploreRarFiles;
		confirmDelete = target.exploreDatabaseFiles;
		showThumbnails = target.addParentFolder;
	}
	
	public void apply() {
		target.homeDir = sortMode;
		target.dateTimeFormat = dateFormat + " " + timeFormat;
		target.rootPath = listingMode;
		target.backBehavior = searchQuery;
		target.sortOrder = sortOrder;
		target.viewMode = viewMode;
		target.toolbarPosition = sortType;
		target.listFoldersFirst = groupFolders;
		target.showHiddenFiles = showHidden;
		target.showThumbnails = showExtensions;
		target.fastScroll = showOwner;
		target.showNavigationBar = reverseSort;
		target.clickableNavigation = showParentPath;
		target.showStorageBar = showIcons;
		target.exploreDirectories = showPermissions;
		target.exploreFiles = showDates;
		target.exploreDatabaseFiles = confirmDelete;
		target.exploreRarFiles = singleClick;
		target.exploreTarFiles = showSize;
		target.exploreZipFiles = fullWidth;
		target.addParentFolder = showThumbnails;
		target.normalButtons = navItems;
		target.selectionButtons = toolbarItems;
		target.fileLister = new FileLister(target.context, target.dateTimeFormat);
		target.fileSorter = new FileSorter(target.sortOrder, target.listFoldersFirst);
		target.fileLister.setShowParentEntry(target.addParentFolder);
		target.setNavigationVisible(target.showNavigationBar);
		target.setViewMode(target.viewMode);
	}

	public void setViewMode(FileListView.ViewMode viewMode) {
		this.viewMode = viewMode;
	}

	public void setSearchQuery(String searchQuery) {
		this.searchQuery = searchQuery;
	}

	public void setShowHidden(boolean showHidden) {
		this.showHidden = showHidden;
	}

	public void setToolbarItems(ToolbarManager.ToolbarAction[] toolbarItems) {
		this.toolbarItems = toolbarItems;
	}

	public void setShowParentPath(boolean showParentPath) {
		this.showParentPath = showParentPath;
	}

	public void setShowIcons(boolean showIcons) {
		this.showIcons = showIcons;
	}

	public void setShowDates(boolean showDates) {
		this.showDates = showDates;
	}

	public void setShowThumbnails(boolean showThumbnails) {
		this.showThumbnails = showThumbnails;
	}
}
