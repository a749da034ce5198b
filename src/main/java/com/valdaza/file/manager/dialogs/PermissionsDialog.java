/*
 * Shows a dialog with nine permission checkboxes plus setuid, setgid and sticky, and applies the
 * chosen mode through root. show() fills the boxes from the item's 9-character symbolic mode and
 * wires each box to onCheckedChanged. That callback rebuilds the symbolic and octal text on every
 * toggle. OK calls applyPermissions(), which turns the boxes into a mode string and then into
 * octal. If the mode changed, a worker thread runs chmod, reads the mode back and posts a success
 * flag. The handler passes that flag to the optional listener and shows a toast or an error
 * dialog.
 */
package com.valdaza.file.manager.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.root.Permissions;
import com.valdaza.apps.root.RootFileOps;
import com.valdaza.apps.root.RootUtils;
import com.valdaza.apps.root.exceptions.PermissionParseException;
import com.valdaza.file.manager.browse.FileItem;
import com.jrummyapps.resources.AppResources;

import java.io.File;

public class PermissionsDialog implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Called on the handler's thread after a chmod attempt; permissions is the requested mode,
	 * given whether or not it took effect.
	 */
	public static interface PermissionsListener {
		public void onPermissionsApplied(FileItem item, boolean success, String permissions);
	}
	private Context context;
	private ThemedDialog dialog;
	private CheckBox userRead;
	private CheckBox userWrite;
	private CheckBox userExecute;
	private CheckBox groupRead;
	private CheckBox groupWrite;
	private CheckBox groupExecute;
	private CheckBox othersRead;
	private CheckBox othersWrite;
	private CheckBox othersExecute;
	private CheckBox setuid;
	private CheckBox setgid;
	private CheckBox sticky;
	private TextView permString;
	private TextView permMode;
	/**
	 * The symbolic mode without the file type character; it is compared against new modes to skip
	 * no-op changes and is replaced by the worker thread before its result is posted.
	 */
	private String permissions;
	private FileItem fileEntry;
	private File file;
	private PermissionsListener listener;

	/**
	 * Bound to the Looper of the constructing thread, so the listener, toast and error dialog run
	 * there, not on the worker thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The worker thread puts the result in the message's Bundle under "success" rather
				// than using a second message code.
				boolean success = msg.getData().getBoolean("success");
				if (listener != null)
					listener.onPermissionsApplied(fileEntry, success, permissions);
				if (success) {
					Toast.makeText(context, context.getString(AppResources.StringResources.tst_success_perms),
							Toast.LENGTH_LONG).show();
				} else {
					new ThemedDialog.Builder(context)
							.setTitle(AppResources.StringResources.dt_error)
							.setIcon(AppResources.DrawableResources.tb_permissions)
							.setMessage(AppResources.StringResources.dm_set_permission_error)
							.setPositiveButton(AppResources.StringResources.db_ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
				}
				break;
			}
		}
	};

	public PermissionsDialog(Context context, FileItem item) {
		this.context = context;
		fileEntry = item;
		permissions = item.getPermissions();
		file = item.getFile();
	}

	/**
	 * Folds the special bits into the execute positions as ls does: user execute plus setuid gives
	 * "s", setuid alone gives "S", others execute plus sticky gives "t", sticky alone gives "T".
	 * All three boxes off and everything on gives "rwxrwxrwx".
	 */
	private String buildModeString() {
		boolean setuid = this.setuid.isChecked();
		boolean setgid = this.setgid.isChecked();
		boolean sticky = this.sticky.isChecked();
		String umode = "";
		umode += (userRead.isChecked() ? "r" : "-");
		umode += (userWrite.isChecked() ? "w" : "-");
		umode += (userExecute.isChecked() ? (setuid ? "s" : "x") : (setuid ? "S" : "-"));
		umode += (groupRead.isChecked() ? "r" : "-");
		umode += (groupWrite.isChecked() ? "w" : "-");
		umode += (groupExecute.isChecked() ? (setgid ? "s" : "x") : (setgid ? "S" : "-"));
		umode += (othersRead.isChecked() ? "r" : "-");
		umode += (othersWrite.isChecked() ? "w" : "-");
		umode += (othersExecute.isChecked() ? (sticky ? "t" : "x") : (sticky ? "T" : "-"));
		return umode;
	}

	public void applyPermissions() {
		final String mode = buildModeString();
		String octal;
		try {
			// If the mode cannot be converted, nothing is applied and the listener is never
			// called.
			octal = Permissions.toOctal(mode);
		} catch (PermissionParseException e) {
			return;
		}
		final String octal2 = octal;
		// Comparing the symbolic strings avoids a root remount and chmod when nothing was toggled.
		if (mode.equals(permissions)) {
			Log.i("ChangePermissions", "permissions never changed. Skipped setting permissions.");
		} else {
			new Thread() {
				@Override
				public void run() {
					// Prepares a Looper for this worker thread; loop() is never called.
					Looper.prepare();
					// The field is updated before the chmod, so the listener gets the requested
					// mode even when the change fails.
					permissions = mode;
					String path = file.getAbsolutePath();
					boolean success = false;
					RootUtils.remount(path, "rw");
					RootFileOps.chmodPath(path, octal2);
					String p = Permissions.getModeString(path);
					if (p != null) {
						// Drops the leading file type character so the remaining nine characters
						// can be compared with the requested mode, for example "-rwxr-xr-x"
						// becomes "rwxr-xr-x".
						p = p.substring(1);
						// Success is decided only by this read-back; the result of chmodPath
						// itself is not checked.
						if (p.equals(mode)) {
							success = true;
						}
					}
					Message message = handler.obtainMessage(0);
					Bundle data = new Bundle();
					data.putBoolean("success", success);
					message.setData(data);
					message.setTarget(handler);
					message.sendToTarget();
				}
			}.start();
		}
	}

	public void setListener(PermissionsListener listener) {
		this.listener = listener;
	}

	public void show() {
		View permissionsView = View.inflate(context, AppResources.LayoutResources.fb_permissions, null);
		userRead = (CheckBox) permissionsView.findViewById(AppResources.IdResources.chkUserRead);
		userWrite = (CheckBox) permissionsView.findViewById(AppResources.IdResources.chkUserWrite);
		userExecute = (CheckBox) permissionsView.findViewById(AppResources.IdResources.chkUserExecute);
		groupRead = (CheckBox) permissionsView.findViewById(AppResources.IdResources.chkGroupRead);
		groupWrite = (CheckBox) permissionsView.findViewById(AppResources.IdResources.chkGroupWrite);
		groupExecute = (CheckBox) permissionsView.findViewById(AppResources.IdResources.chkGroupExecute);
		othersRead = (CheckBox) permissionsView.findViewById(AppResources.IdResources.chkOthersRead);
		othersWrite = (CheckBox) permissionsView.findViewById(AppResources.IdResources.chkOthersWrite);
		othersExecute = (CheckBox) permissionsView.findViewById(AppResources.IdResources.chkOthersExecute);
		setuid = (CheckBox) permissionsView.findViewById(AppResources.IdResources.chkSetuid);
		setgid = (CheckBox) permissionsView.findViewById(AppResources.IdResources.chkSetgid);
		sticky = (CheckBox) permissionsView.findViewById(AppResources.IdResources.chkSticky);
		permString = (TextView) permissionsView.findViewById(AppResources.IdResources.perm_string);
		permMode = (TextView) permissionsView.findViewById(AppResources.IdResources.perm_mode);

		CheckBox[] boxes = { userRead, userWrite, userExecute, groupRead, groupWrite, groupExecute, othersRead, othersWrite,
				othersExecute };
		// The boxes are filled, and the listeners attached, only for a 9-character mode; otherwise
		// every box stays unchecked and toggling them never updates the text.
		if (permissions.length() == boxes.length) {
			// The special-bit listeners are attached before the loop, so checking setuid here
			// fires onCheckedChanged while later boxes are still unset; the setText calls after
			// the loop overwrite that partial text.
			setuid.setOnCheckedChangeListener(this);
			setgid.setOnCheckedChangeListener(this);
			sticky.setOnCheckedChangeListener(this);
			for (int i = 0; i < permissions.length(); i++) {
				// The lowercased character finds a special bit in either case, and the original
				// character tells whether execute is also set.
				char b = permissions.toLowerCase().charAt(i);
				char p = permissions.charAt(i);
				if (i == 2 && b == 's') {
					setuid.setChecked(true);
				}
				if (i == 5 && b == 's') {
					setgid.setChecked(true);
				}
				if (i == 8 && b == 't') {
					sticky.setChecked(true);
				}
				// A capital S or T means the special bit without execute. For "rwSr--r--", index 2
				// checks setuid but leaves user execute unchecked, while "rwsr-xr-x" checks both.
				boxes[i].setChecked(!(b == '-' || p == 'S' || p == 'T'));
				// The listener is attached after setChecked, so filling the nine boxes does not
				// trigger onCheckedChanged.
				boxes[i].setOnCheckedChangeListener(this);
			}
		}
		permString.setText(permissions);
		try {
			permMode.setText(Permissions.toOctal(permissions));
		} catch (PermissionParseException e) {
			permMode.setText("Error parsing " + permissions);
		}
		dialog = new ThemedDialog.Builder(context)
				.setIcon(AppResources.DrawableResources.tb_permissions)
				.setTitle(file.getName())
				.setCustomView(permissionsView)
				.setNegativeButton(AppResources.StringResources.db_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton(AppResources.StringResources.db_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog closes before the change starts; the outcome is shown later
						// by the handler.
						dialog.dismiss();
						applyPermissions();
					}
				}).show();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String mode = buildModeString();
		permString.setText(mode);
		try {
			permMode.setText(Permissions.toOctal(mode));
		} catch (PermissionParseException e) {
			permMode.setText("Error parsing " + permissions);
		}
	}
}
