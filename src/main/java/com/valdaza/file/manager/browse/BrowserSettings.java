package com.valdaza.file.manager.browse;

import com.valdaza.file.manager.sort.FileSorter;
import com.valdaza.file.manager.toolbar.ToolbarManager;

public class BrowserSettings {
	
	private FileListView target;
	private String homeDir;
	private String dateFormat;
	private String timeFormat;
	private String backBehavior;
	private String rootPath;
	private FileListView.ViewMode viewMode;
	private FileSorter.SortOrder sortOrder;
	private ToolbarManager.ToolbarPosition toolbarPosition;
	private ToolbarManager.ToolbarAction[] normalButtons;
	private ToolbarManager.ToolbarAction[] selectionButtons;
	
	private boolean showHiddenFiles;
	private boolean exploreFiles;
	private boolean exploreTarFiles;
	private boolean fastScroll;
	private boolean showStorageBar;
	private boolean addParentFolder;
	private boolean exploreDirectories;
	private boolean showThumbnails;
	private boolean clickableNavigation;
	
	private boolean exploreRarFiles;
	private boolean exploreZipFiles;
	private boolean listFoldersFirst;
	private boolean showNavigationBar;
	private boolean exploreDatabaseFiles;
	
	public BrowserSettings(FileListView target) {
		this.target = target;
		homeDir = target.homeDir;
		dateFormat = "MMM dd, yyyy";
		timeFormat = "hh:mm:ss a";
		rootPath = target.rootPath;
		sortOrder = target.sortOrder;
		viewMode = target.viewMode;
		toolbarPosition = target.toolbarPosition;
		listFoldersFirst = target.listFoldersFirst;
		showHiddenFiles = target.showHiddenFiles;
		showThumbnails = target.showThumbnails;
		fastScroll = target.fastScroll;
		showNavigationBar = target.showNavigationBar;
		showStorageBar = target.showStorageBar;
		exploreDirectories = target.exploreDirectories;
		exploreFiles = target.exploreFiles;
		exploreTarFiles = target.exploreTarFiles;
		exploreZipFiles = target.exploreZipFiles;
		exploreRarFiles = target.exploreRarFiles;
		exploreDatabaseFiles = target.exploreDatabaseFiles;
		addParentFolder = target.addParentFolder;
	}
	
	public void apply() {
		target.homeDir = homeDir;
		target.dateTimeFormat = dateFormat + " " + timeFormat;
		target.rootPath = rootPath;
		target.backBehavior = backBehavior;
		target.sortOrder = sortOrder;
		target.viewMode = viewMode;
		target.toolbarPosition = toolbarPosition;
		target.listFoldersFirst = listFoldersFirst;
		target.showHiddenFiles = showHiddenFiles;
		target.showThumbnails = showThumbnails;
		target.fastScroll = fastScroll;
		target.showNavigationBar = showNavigationBar;
		target.clickableNavigation = clickableNavigation;
		target.showStorageBar = showStorageBar;
		target.exploreDirectories = exploreDirectories;
		target.exploreFiles = exploreFiles;
		target.exploreDatabaseFiles = exploreDatabaseFiles;
		target.exploreRarFiles = exploreRarFiles;
		target.exploreTarFiles = exploreTarFiles;
		target.exploreZipFiles = exploreZipFiles;
		target.addParentFolder = addParentFolder;
		target.normalButtons = normalButtons;
		target.selectionButtons = selectionButtons;
		target.fileLister = new FileLister(target.context, target.dateTimeFormat);
		target.fileSorter = new FileSorter(target.sortOrder, target.listFoldersFirst);
		target.fileLister.setShowParentEntry(target.addParentFolder);
		target.setNavigationVisible(target.showNavigationBar);
		target.setViewMode(target.viewMode);
	}

	public void setViewMode(FileListView.ViewMode viewMode) {
		this.viewMode = viewMode;
	}

	public void setBackBehavior(String backBehavior) {
		this.backBehavior = backBehavior;
	}

	public void setShowHiddenFiles(boolean showHiddenFiles) {
		this.showHiddenFiles = showHiddenFiles;
	}

	public void setSelectionButtons(ToolbarManager.ToolbarAction[] selectionButtons) {
		this.selectionButtons = selectionButtons;
	}

	public void setClickableNavigation(boolean clickableNavigation) {
		this.clickableNavigation = clickableNavigation;
	}

	public void setShowStorageBar(boolean showStorageBar) {
		this.showStorageBar = showStorageBar;
	}

	public void setExploreFiles(boolean exploreFiles) {
		this.exploreFiles = exploreFiles;
	}

	public void setAddParentFolder(boolean addParentFolder) {
		this.addParentFolder = addParentFolder;
	}
}
