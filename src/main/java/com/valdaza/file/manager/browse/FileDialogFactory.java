package com.valdaza.file.manager.browse;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.root.RootShell;
import com.valdaza.file.manager.bookmarks.BookmarksView;
import com.valdaza.file.manager.bookmarks.OnBookmarkClickListener;
import com.valdaza.file.manager.bookmarks.OnBookmarkLongClickListener;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.valdaza.file.manager.toolbar.ToolbarManager;
import com.jrummyapps.resources.AppResources;

import java.io.File;

public class FileDialogFactory {

	public interface FileSelectedListener {
		void onFileSelected(final File file);
	}

	public interface DialogActionListener {

		void onDialogAction(final DialogInterface dialog, int type);
	}

	private Context context;
	private FileSelectedListener fileSelectedListener;
	private OnBookmarkClickListener bookmarkClickListener;
	private OnBookmarkLongClickListener bookmarkLongClickListener;
	private DialogActionListener cancelListener;
	private String startPath;
	private ItemClickListener itemListener;
	private SimpleAction dismissListener;

	public FileDialogFactory(Context context) {
		this.context = context;
	}

	public Dialog createDialog(final int type) {
		Dialog dialog = null;
		// 0: full browser dialog, 1: picker with select button, 2: bookmarks
		if (type == 0) {
			dialog = new Dialog(context, AndroidUtils.getDialogTheme());
            dialog.setContentView(AppResources.LayoutResources.fb_filelist);
            dialog.setTitle(context.getString(AppResources.StringResources.dt_file_picker));
            dialog.setCancelable(false);
            ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content).getRootView();
            final FileListView fileList = new FileListView(context, root);
            if(startPath == null) {
            startPath = RootShell.getExternalStoragePath();
            }
            BrowserSettings settings = new BrowserSettings(fileList);
            settings.setViewMode(FileListView.ViewMode.SIMPLE_LISTVIEW);
            settings.setShowHiddenFiles(true);
            settings.setAddParentFolder(true);
            settings.setShowStorageBar(false);
            settings.setExploreFiles(false);
            settings.setBackBehavior("exit_on_second_attempt");
            settings.setClickableNavigation(true);
            settings.setSelectionButtons(new ToolbarManager.ToolbarAction[]{
                    ToolbarManager.ToolbarAction.GO_HOME,
                    ToolbarManager.ToolbarAction.UP_DIR,
                    ToolbarManager.ToolbarAction.GO_BACK,
                    ToolbarManager.ToolbarAction.GO_FRWD,
                    ToolbarManager.ToolbarAction.SORT_TYPE,
                    ToolbarManager.ToolbarAction.FILTER,
                    ToolbarManager.ToolbarAction.BOOKMARKS,
                    ToolbarManager.ToolbarAction.REFRESH,
                    ToolbarManager.ToolbarAction.FILE_VIEW,
                    ToolbarManager.ToolbarAction.EXIT
            });
            settings.apply(); 
            if(itemListener != null) {
                fileList.setItemClickListener(itemListener);
            }
            if (dismissListener != null) {
                fileList.setExitListener(dismissListener);
            }
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            	@Override
            	public boolean onKey( DialogInterface dg, int keyCode,
            	    KeyEvent e){
            		boolean handled = false;
            		if( (keyCode == KeyEvent.KEYCODE_BACK) &&
            			(e.getAction() == KeyEvent.ACTION_UP) &&
            			!e.isCanceled() ){
            		fileList.goUp();
            		handled = true;
            		}
            		return handled;
            	}
            });
            fileList.navigateTo(startPath);
            fileList.setToolbarConfig(ToolbarManager.ToolbarPosition.BTM_TOOLBAR, fileList.selectionButtons);
		} else if(type == 1) {
				View mView = View.inflate(context, AppResources.LayoutResources.fb_filelist, null);
				ViewGroup root = (ViewGroup) mView.findViewById(AppResources.IdResources.main);
				FileListView fileList = new FileListView(context, root);
				BrowserSettings settings = new BrowserSettings(fileList);
				if(startPath == null) {
				startPath = RootShell.getExternalStoragePath();
				}
				dialog = new ThemedDialog.Builder(context, ThemedDialog.defaultTheme)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (cancelListener != null) {
                            cancelListener.onDialogAction(d, type);
                        }
                    }
                }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                	@Override
                	public boolean onKey( DialogInterface dg, int keyCode,
                	    KeyEvent e){
                		boolean handled = false;
                		if( (keyCode == KeyEvent.KEYCODE_BACK) &&
                			(e.getAction() == KeyEvent.ACTION_UP) &&
                			!e.isCanceled() ){
		                		fileList.goUp();
                		handled = true;
                		}
                		return handled;
                	}
                }) .setCustomView(mView)
                .setNegativeButton(AppResources.StringResources.db_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Cancelling also dismisses, and reaches the cancel listener.
                        d.cancel();
                    }
                })
                .setPositiveButton(AppResources.StringResources.db_select, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                    	if (fileSelectedListener != null) {
                    		fileSelectedListener.onFileSelected(new File(fileList.currentPath));
                    	}
                    	d.dismiss();
                    }
                }).create();
				settings.setViewMode(FileListView.ViewMode.SIMPLE_LISTVIEW);
				settings.setShowHiddenFiles(true);
				settings.setAddParentFolder(true);
				settings.setShowStorageBar(false);
				settings.setExploreFiles(false);
				settings.setBackBehavior("exit_on_second_attempt");
				settings.setClickableNavigation(true);
				settings.setSelectionButtons(new ToolbarManager.ToolbarAction[]{
						ToolbarManager.ToolbarAction.GO_HOME,
						ToolbarManager.ToolbarAction.UP_DIR,
						ToolbarManager.ToolbarAction.GO_BACK,
						ToolbarManager.ToolbarAction.GO_FRWD,
						ToolbarManager.ToolbarAction.SORT_TYPE,
						ToolbarManager.ToolbarAction.FILTER,
						ToolbarManager.ToolbarAction.BOOKMARKS,
						ToolbarManager.ToolbarAction.REFRESH,
						ToolbarManager.ToolbarAction.FILE_VIEW,
						ToolbarManager.ToolbarAction.EXIT
				});
				settings.apply();
				if(itemListener != null) {
					fileList.setItemClickListener(itemListener);
				}
				final Dialog shownDialog = dialog;
				fileList.setExitListener(new SimpleAction() {
					@Override
					public void execute() {
						shownDialog.dismiss();
						if (cancelListener != null) {
							cancelListener.onDialogAction(shownDialog, type);
						}
					}
				});
				fileList.navigateTo(startPath);
				fileList.setToolbarConfig(ToolbarManager.ToolbarPosition.BTM_TOOLBAR, fileList.selectionButtons);
			} else if(type == 2) {
			dialog = new Dialog(context, AndroidUtils.getDialogTheme());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(AppResources.LayoutResources.fb_bookmarks);
	        dialog.setTitle(context.getString(AppResources.StringResources.tb_bookmark));
			dialog.setCancelable(true);
			ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content).getRootView();
			BookmarksView bookmarks = new BookmarksView(context, root);
			if(bookmarkClickListener != null) {
				bookmarks.setItemClickListener(bookmarkClickListener);
			}
			if(bookmarkLongClickListener != null) {
				bookmarks.setItemLongClickListener(bookmarkLongClickListener);
			}
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					d.dismiss();
					if(cancelListener != null) {
						cancelListener.onDialogAction(d, type);
					}
				}
			});
		}
		return dialog;
	}

	public void setBookmarkClickListener(OnBookmarkClickListener listener) {
		this.bookmarkClickListener = listener;
	}

	public void setBookmarkLongClickListener(OnBookmarkLongClickListener listener) {
		this.bookmarkLongClickListener = listener;
	}

	public void setFileSelectedListener(FileSelectedListener fileSelectedListener) {
		this.fileSelectedListener = fileSelectedListener;
	}

	public void setItemListener(ItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	public void setCancelListener(DialogActionListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public void setDismissListener(SimpleAction action){
		this.dismissListener = action;
	}
}
