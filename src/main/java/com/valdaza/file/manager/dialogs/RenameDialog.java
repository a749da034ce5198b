/*
 * Asks for a new name and renames a file in place. It hands a FileMover in rename mode the same
 * parent directory joined with the new name. The caller's MoveListener is passed to the mover, so
 * it receives the outcome of the move.
 */
package com.valdaza.file.manager.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.jrummyapps.resources.AppResources;

import java.io.File;

/**
 * Shows a dialog to get name input for file renaming
 *
 */
public class RenameDialog {

	private int themeResId;

	private Context context;

	public RenameDialog(Context context) {
		this(context, ThemedDialog.defaultTheme);
	}

	public RenameDialog(Context context, int themeResId) {
		this.context = context;
		this.themeResId = themeResId;
	}

	/**
	 * The input field is prefilled with the current name, which is also its hint.
	 */
	public void showRename(final File file, final FileMover.MoveListener listener) {
		new ThemedDialog.Builder(context, themeResId)
		.setIcon(AppResources.DrawableResources.tb_rename)
		.setTitle(AppResources.StringResources.tb_rename)
		.setMessage(AppResources.StringResources.dm_rename)
		.setInputWithHint(file.getName(), file.getName(), null)
		.setNegativeButton(AppResources.StringResources.db_cancel, 
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.setPositiveButton(AppResources.StringResources.db_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ThemedDialog d = (ThemedDialog)dialog;
				String newName = d.getEditText().getText().toString();
				// An unchanged name returns without starting a move.
				if (newName == null || file.getName().equals(newName)) {
					return;
				}

				dialog.dismiss();

				// A file with no parent is resolved against "/". For example, new File("a.txt")
				// becomes /a.txt.
				final String srcParent = file.getParent() == null ? "/" : file.getParent();
				final File dstFile = new File(srcParent, newName);

				FileMover mover = new FileMover(context, file, dstFile);
				mover.setRename(true);
				mover.setOnMoveListener(listener);

				// When the new name exists, the user is asked about overwriting first. Otherwise the
				// move starts with overwrite off.
				if (FileUtils.existsAsRoot(dstFile.getAbsolutePath())) {
					mover.showOverwriteConfirm();
				} else {
					mover.start();
				}
			}
		})
		.show();
	}
}
