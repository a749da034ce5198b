/*
 * Builds the long-press menu of actions for one file or folder in a FileListView and runs the
 * chosen action. buildActionData decides which actions apply from the item's kind and category.
 * buildItems turns those rows into dialog list items tagged with their FileAction, and
 * createDialog shows them. The click handler reads the tag back from the same list and either
 * opens a follow-up dialog or hands the operation to the list view. Renamed, archived, deleted or
 * re-permissioned files are written back into the list view so its entries stay current.
 */
package com.valdaza.file.manager.actions.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.dialog.ThemedDialog.ListItem;
import com.valdaza.file.manager.dialogs.FileAction;
import com.valdaza.file.manager.dialogs.FileDeleter;
import com.valdaza.file.manager.dialogs.FileMover;
import com.valdaza.file.manager.dialogs.FilePropertiesDialog;
import com.valdaza.file.manager.dialogs.OwnershipChanger;
import com.valdaza.file.manager.dialogs.PermissionsDialog;
import com.valdaza.file.manager.dialogs.RenameDialog;
import com.valdaza.file.manager.dialogs.ShareDialog;
import com.valdaza.file.manager.archive.ArchiveCreator;
import com.valdaza.file.manager.archive.ArchiveDialog;
import com.valdaza.file.manager.bookmarks.BookmarksView;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileListView;
import com.valdaza.file.manager.thumbnail.FileTypes.FileType;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.jrummyapps.resources.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileActionsDialog {
	
	private Context context;
	private FileListView manager;
	/**
	 * The item every action in the menu works on; it is fixed at construction.
	 */
	private FileItem file;
	private int theme;
	
	/**
	 * Uses the ThemedDialog default theme.
	 */
	public FileActionsDialog(FileListView manager, FileItem fileToAction) {
		this(manager, fileToAction, ThemedDialog.defaultTheme);
	}
	
	public FileActionsDialog(FileListView manager, FileItem fileToAction, int theme) {
		this.manager = manager;
		// Taken from the list view, so strings, resources and every follow-up dialog use the list
		// view's context.
		context = manager.context;
		this.theme = theme;
		file = fileToAction;
	}
	
	/**
	 * Converts each action row into a ListItem whose tag is the FileAction, so the click handler
	 * can recover the action from the clicked position alone.
	 */
	private List<ListItem> buildItems() {
		
		List<HashMap<String, Object>> actionData = buildActionData();
		List<ListItem> items = new ArrayList<ListItem>();
		
		String title;
		Drawable icon;
		FileAction action;
		Object iconValue;
		ListItem item;
		
		for (HashMap<String, Object> map : actionData) {
			
			title = (String) map.get("title");
			action = (FileAction) map.get("action");
			icon = null;
			iconValue = map.get("icon");
			
			// Rows carry either a drawable resource id (the fixed action icons) or whatever
			// file.getIcon() returned; an Integer is resolved through resources, a Drawable is
			// used as is, and any other value leaves the item without an icon.
			if (iconValue instanceof Integer) {
				int resId = (Integer) iconValue;
				icon = context.getResources().getDrawable(resId);
			} else if (iconValue instanceof Drawable) {
				icon = (Drawable) iconValue;
			}
			
			item = new ListItem(icon, title);
			item.tag = action;
			items.add(item);
		}
		
		return items;
	}
	
	/**
	 * Builds the rows in display order; each map holds the keys "icon", "title" and "action",
	 * which buildItems reads back by the same names.
	 */
	private List<HashMap<String, Object>> buildActionData() {
		
		HashMap<String, Object> data;
		List<HashMap<String, Object>> actionData = new ArrayList<HashMap<String,Object>>();
		
		// Anything that is not a plain file, including an item for which isDirectory is also
		// false, gets the folder "open" entry with Open_Dir.
		if (file.isFile()) {
			data = new HashMap<String, Object>();
			data.put("icon", file.getIcon());
			data.put("title", context.getString(R.string.tb_open));
			data.put("action", FileAction.Open_With);
			actionData.add(data);
		} else {
			data = new HashMap<String, Object>();
			data.put("icon", file.getIcon());
			data.put("title", context.getString(R.string.open));
			data.put("action", FileAction.Open_Dir);
			actionData.add(data);
		}
		
		data = new HashMap<String, Object>();
		data.put("icon", R.drawable.tb_copy);
		data.put("title", context.getString(R.string.tb_copy));
		data.put("action", FileAction.Copy);
		actionData.add(data);
		
		data = new HashMap<String, Object>();
		data.put("icon", R.drawable.tb_delete);
		data.put("title", context.getString(R.string.tb_delete));
		data.put("action", FileAction.Delete);
		actionData.add(data);
		
		data = new HashMap<String, Object>();
		data.put("icon", R.drawable.tb_move);
		data.put("title", context.getString(R.string.tb_move));
		data.put("action", FileAction.Move);
		actionData.add(data);
		
		data = new HashMap<String, Object>();
		data.put("icon", R.drawable.tb_rename);
		data.put("title", context.getString(R.string.tb_rename));
		data.put("action", FileAction.Rename);
		actionData.add(data);
		
		// Only folders can be bookmarked; for a plain file there is no bookmark row, so the rows
		// after this point sit one position higher.
		if (file.isDirectory()) {
			data = new HashMap<String, Object>();
			data.put("icon", R.drawable.tb_bookmark);
			data.put("title", context.getString(R.string.bookmark));
			data.put("action", FileAction.Bookmark);
			actionData.add(data);
		}
		
		// Send is offered only for plain files that FileUtils.isZipFile accepts for this path.
		if (file.isFile() && FileUtils.isZipFile(file.getPath())) {
			data = new HashMap<String, Object>();
			data.put("icon", R.drawable.tb_send);
			data.put("title", context.getString(R.string.tb_send));
			data.put("action", FileAction.Send);
			actionData.add(data);
		}
		
		// Extract appears for the four archive-like categories ZIP, APK, RAR and TAR, so a zip
		// file can show both Send and Extract.
		if (file.getCategory() == FileType.ZIP || file.getCategory() == FileType.APK ||
				file.getCategory() == FileType.RAR || file.getCategory() == FileType.TAR) {
			data = new HashMap<String, Object>();
			data.put("icon", R.drawable.tb_extract);
			data.put("title", context.getString(R.string.extract));
			data.put("action", FileAction.Extract);
			actionData.add(data);
		}
		
		data = new HashMap<String, Object>();
		data.put("icon", R.drawable.tb_compress);
		data.put("title", context.getString(R.string.tb_archive));
		data.put("action", FileAction.Archive);
		actionData.add(data);
		
		data = new HashMap<String, Object>();
		data.put("icon", R.drawable.fb_properties);
		data.put("title", context.getString(R.string.tb_properties));
		data.put("action", FileAction.Properties);
		actionData.add(data);
		
		data = new HashMap<String, Object>();
		data.put("icon", R.drawable.tb_permissions);
		data.put("title", context.getString(R.string.tb_permissions));
		data.put("action", FileAction.Set_Permissions);
		actionData.add(data);
		
		data = new HashMap<String, Object>();
		data.put("icon", R.drawable.tb_ownership);
		data.put("title", context.getString(R.string.tb_ownership));
		data.put("action", FileAction.Set_Ownership);
		actionData.add(data);
		
		data = new HashMap<String, Object>();
		data.put("icon", R.drawable.tb_symlink);
		data.put("title", context.getString(R.string.tb_shortcut));
		data.put("action", FileAction.Create_Shortcut);
		actionData.add(data);
		
		return actionData;
	}
	
	/**
	 * Builds the items once and captures them, so the which index received on click points into
	 * the exact list shown; the returned dialog is not shown here.
	 */
	public ThemedDialog createDialog() {
		final List<ListItem> items = buildItems();
		return new ThemedDialog.Builder(context, theme)
		.setIcon(file.getIcon())
		.setTitle(file.getName())
		.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				FileAction action = (FileAction) items.get(which).tag;
				
				// Each case either starts its own dialog or defers to the list view; the menu is
				// dismissed after the switch in every case, including default.
				switch (action) {
				
				case Rename:
					// On a successful rename the old path is removed from the list and the new
					// path added, except when the mover reports an overwrite, in which case no new
					// entry is added.
					new RenameDialog(manager.context).showRename(file.getFile(), new FileMover.MoveListener() {
						@Override
						public void onFileMoved(FileMover mover, boolean successful, File from, File to) {
							if (successful) {
								if (!mover.isOverwrite())
									manager.addFile(to.getAbsolutePath());
								manager.removeFile(from.getAbsolutePath());
							}
						}
					});
					break;
					
				case Archive:
					// The archive is set up in the list view's current directory with this single
					// file as its only input.
					ArchiveDialog archiveDialog = new ArchiveDialog(manager.context, manager.currentPath, new File[] {file.getFile()});
					archiveDialog.setCompletionListener(new ArchiveCreator.CompletionListener() {
						@Override
						public void onComplete(boolean successful, File file) {
							if (successful)
								manager.addFile(file.getAbsolutePath());
						}
					});
					archiveDialog.show();
					break;
					
				case Copy:
					// Copy, Move, Extract and Create_Shortcut do not act yet: they pass a confirm
					// label, a cancel label, the item and the action to showActionButtons, and the
					// list view carries out the operation when its buttons are used.
					String[] btnCopy = new String[] {context.getString(R.string.paste), context.getString(R.string.db_cancel)};
					manager.showActionButtons(btnCopy, file, FileAction.Copy);
					break;
					
				case Bookmark:
					BookmarksView.addBookmark(context, file);
					Toast.makeText(context, context.getString(R.string.tst_added_to_bookmarks, file.getName()), Toast.LENGTH_LONG).show();
					break;
				
				case Create_Shortcut:
					String[] btnShortcut = new String[] {context.getString(R.string.tb_create), context.getString(R.string.db_cancel)};
					manager.showActionButtons(btnShortcut, file, FileAction.Create_Shortcut);
					break;
				
				case Delete:
					// The deleter asks for confirmation first; the list entry is removed only when
					// the result reports success.
					FileDeleter deleter = new FileDeleter(manager.context, file);
					deleter.setResultListener(new FileDeleter.DeleteResultListener() {
						@Override
						public void onResult(boolean success, File deletedFile) {
							if (success)
								manager.removeFile(deletedFile.getAbsolutePath());
						}
					});
					deleter.confirmDelete();
					break;
					
				case Extract:
					String[] btnExtract = new String[] {context.getString(R.string.extract), context.getString(R.string.db_cancel)};
					manager.showActionButtons(btnExtract, file, FileAction.Extract);
					break;
					
				case Move:
					String[] btnMove = new String[] {context.getString(R.string.paste), context.getString(R.string.db_cancel)};
					manager.showActionButtons(btnMove, file, FileAction.Move);
					break;
					
				case Open_With:
					// Opening a file from this menu goes straight to the app chooser, without
					// trying an app saved as default through FileOpener.launchSavedApp.
					new FileOpener(context).showOpenWithDialog(file).show();
					break;
					
				case Open_Dir:
					manager.openPath(file.getPath());
					break;
					
				case Properties:
					new FilePropertiesDialog(context, file).show();
					break;
					
				case Send:
					new ShareDialog(context, file.getFile()).show();
					break;
					
				case Set_Ownership:
					new OwnershipChanger(context, file).show();
					break;
					
				case Set_Permissions:
					PermissionsDialog permissionsDialog = new PermissionsDialog(manager.context, file);
					permissionsDialog.setListener(new PermissionsDialog.PermissionsListener() {
						@Override
						public void onPermissionsApplied(FileItem file, boolean successful, String cmd) {
							if (successful) {
								file.setPermissions(cmd);
								manager.adapter.notifyDataSetChanged();
							}
						}
					});
					permissionsDialog.show();
					break;
					
				default:
					break;
				}
				dialog.dismiss();
			}
		})
		.create();
	}
}
