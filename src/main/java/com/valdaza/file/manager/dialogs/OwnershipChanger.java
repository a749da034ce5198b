/*
 * Shows a dialog for changing a file's owner and group through root, then checks the change by
 * reading the file's info back. show() builds one list of owner entries: fixed system ids first,
 * then one "app_N" entry per installed-app uid. Both spinners are filled from that list and
 * preselected from the file's current owner and group. On OK, a worker thread remounts the path
 * read-write, runs chown with the numeric ids, remounts read-only and reads the owner back. It
 * then posts message 0 or 1 to the handler, which shows a success toast or an error dialog.
 */
package com.valdaza.file.manager.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.root.RootFileOps;
import com.valdaza.apps.root.RootUtils;
import com.valdaza.apps.root.file.FileInfo;
import com.valdaza.file.manager.browse.FileItem;
import com.jrummyapps.resources.AppResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class OwnershipChanger {
	private Context context;
	private ThemedDialog dialog;
	private Spinner ownerSpinner;
	private Spinner groupSpinner;
	/**
	 * Built by show() and read again by the OK thread, so spinner positions index straight into
	 * it; each map holds a numeric id string under "value" and a display name under "name".
	 */
	private List<HashMap<String, String>> owners;
	private FileItem fileEntry;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object, so
	 * messages sent from the worker thread are handled on that thread, where the dialogs and
	 * toasts are shown.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// What 0 and 1 mean is set by the worker thread in show(): 0 is a verified change, 1
			// is any failure.
			case 0:
				dialog.dismiss();
				Toast.makeText(context, AppResources.StringResources.tst_success_ownership, Toast.LENGTH_LONG).show();
				break;
			case 1:
				dialog.dismiss();
				// The ownership dialog is already dismissed, so this error dialog stands on its
				// own.
				new ThemedDialog.Builder(context)
						.setTitle(AppResources.StringResources.dt_error)
						.setIcon(AppResources.DrawableResources.tb_ownership)
						.setMessage(AppResources.StringResources.dm_set_ownership_error)
						.setPositiveButton(AppResources.StringResources.db_ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
				break;
			}
		}
	};

	public OwnershipChanger(Context context, FileItem item) {
		super();
		this.context = context;
		this.fileEntry = item;
	}

	/**
	 * Returns a new list on each call, in fixed order, starting with root at index 0; show() falls
	 * back to that index when the file's owner or group matches nothing.
	 */
	public static List<HashMap<String, String>> getSystemOwners() {
		final List<HashMap<String, String>> l = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> user = new HashMap<String, String>();
		user.put("value", "0");
		user.put("name", "root");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1000");
		user.put("name", "system");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1001");
		user.put("name", "radio");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1002");
		user.put("name", "bluetooth");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1003");
		user.put("name", "graphics");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1004");
		user.put("name", "input");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1005");
		user.put("name", "audio");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1006");
		user.put("name", "camera");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1007");
		user.put("name", "log");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1008");
		user.put("name", "compass");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1009");
		user.put("name", "mount");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1010");
		user.put("name", "wifi");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1011");
		user.put("name", "adb");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1012");
		user.put("name", "install");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1013");
		user.put("name", "media");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1014");
		user.put("name", "dhcp");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1015");
		user.put("name", "sdcard_rw");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1015");
		user.put("name", "sdcard_rw");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1016");
		user.put("name", "vpn");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "1017");
		user.put("name", "keystore");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "2000");
		user.put("name", "shell");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "2001");
		user.put("name", "cache");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "2002");
		user.put("name", "diag");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "3001");
		user.put("name", "net_bt_admin");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "3002");
		user.put("name", "net_bt");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "3003");
		user.put("name", "inet");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "3004");
		user.put("name", "net_raw");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "3005");
		user.put("name", "net_admin");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "9998");
		user.put("name", "misc");
		l.add(user);
		user = new HashMap<String, String>();
		user.put("value", "9999");
		user.put("name", "nobody");
		l.add(user);
		return l;
	}

	public void show() {
		View changeOwnershipView = View.inflate(context, AppResources.LayoutResources.fb_change_owner, null);
		ownerSpinner = (Spinner) changeOwnershipView.findViewById(AppResources.IdResources.spinOwner);
		groupSpinner = (Spinner) changeOwnershipView.findViewById(AppResources.IdResources.spinGroup);

		// Index 0 of this list is root, so an owner or group that matches no entry shows as root.
		owners = getAllOwners();
		String[] ownersStrings = toSpinnerItems(owners);
		String owner = fileEntry.getOwner();
		String group = fileEntry.getGroup();
		int ownerIndex = 0;
		int groupIndex = 0;

		// Matches either the numeric id or the name, since the file item may report either form.
		// The loop never breaks, so the last match wins: an owner of "1000" or "system" selects
		// index 1.
		for (int i = 0; i < owners.size(); i++) {
			HashMap<String, String> map = owners.get(i);
			if (map.get("value").equals(group) || map.get("name").equals(group))
				groupIndex = i;
			if (map.get("value").equals(owner) || map.get("name").equals(owner))
				ownerIndex = i;
		}
		// Both spinners share one adapter, which works because they show the same list and only
		// their selections differ.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
				ownersStrings);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ownerSpinner.setAdapter(adapter);
		ownerSpinner.setSelection(ownerIndex);
		groupSpinner.setAdapter(adapter);
		groupSpinner.setSelection(groupIndex);

		// Show ThemedDialog to change ownership
		dialog = new ThemedDialog.Builder(context)
				.setIcon(AppResources.DrawableResources.tb_ownership)
				.setTitle(fileEntry.getName())
				.setCustomView(changeOwnershipView)
				.setNegativeButton(AppResources.StringResources.db_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton(AppResources.StringResources.db_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The root calls run off the calling thread; their result comes back only
						// through the handler.
						new Thread(){
							@Override
							public void run() {
								// Gives this worker thread its own Looper; loop() is never called,
								// so no messages are processed on it.
								Looper.prepare();
								// Spinner positions match list positions because the adapter items
								// came from the same owners list in the same order.
								String newOwner = owners.get(ownerSpinner.getSelectedItemPosition()).get("name");
								String newGroup = owners.get(groupSpinner.getSelectedItemPosition()).get("name");
								String newOwnerId = owners.get(ownerSpinner.getSelectedItemPosition()).get("value");
								String newGroupId = owners.get(groupSpinner.getSelectedItemPosition()).get("value");

								// The path is made writable only for the chown, then set back to
								// read-only whether chown succeeded or not.
								RootUtils.remount(fileEntry.getPath(), "rw");
								// The numeric ids, which resolve on every device, unlike some of the names.
								boolean changedOk = RootFileOps.chownPath(fileEntry.getPath(), newOwnerId, newGroupId);
								RootUtils.remount(fileEntry.getPath(), "ro");

								// The file item is updated from a fresh read of the file, so it
								// shows the real owner and group even when the change failed.
								try {
									FileInfo fileInfo = new FileInfo(fileEntry.getPath());
									String owner = fileInfo.owner;
									String group = fileInfo.group;
									fileEntry.setOwner(owner);
									fileEntry.setGroup(group);
									// Success needs both a true result from chownPath and a
									// read-back that matches the numeric ids as strings; a
									// read-back that gives names instead of numbers counts as
									// failure.
									if (changedOk && owner.equals(newOwnerId) && group.equals(newGroupId)) {
										Log.i("ChangeOwnership", "owner.group: " + newOwner + "." + newGroup);
										handler.sendEmptyMessage(0);
									} else {
										Log.i("ChangeOwnership", "Failed to set uid and/or gid. (" + owner + "!=" + newOwnerId + " | "
												+ group + "!=" + newGroupId);
										handler.sendEmptyMessage(1);
									}
								} catch (Exception e) {
									Log.i("ChangeOwnership", "Failed getting permission info for " + fileEntry.getPath());
									handler.sendEmptyMessage(1);
								}
							}
						}.start();
					}
				}).show();
	}

	/**
	 * Formats each entry as "value: name", for example {"value":"1000","name":"system"} gives
	 * "1000: system"; the array order matches the list so positions line up.
	 */
	public String[] toSpinnerItems(List<HashMap<String, String>> owners) {
		String[] items = new String[owners.size()];
		for (int i = 0; i < owners.size(); i++) {
			String name = owners.get(i).get("name");
			items[i] = owners.get(i).get("value") + ": " + name;
		}
		return items;
	}

	/**
	 * System entries come before app entries, so the app uids always follow the fixed ids in the
	 * spinners.
	 */
	public List<HashMap<String, String>> getAllOwners() {
		List<HashMap<String, String>> owners = new ArrayList<HashMap<String, String>>();
		owners.addAll(getSystemOwners());
		owners.addAll(getInstalledAppOwners());
		return owners;
	}

	public List<HashMap<String, String>> getInstalledAppOwners() {
		List<HashMap<String, String>> appOwners = new ArrayList<HashMap<String, String>>();
		PackageManager pm = context.getPackageManager();
		// Flag 0 asks for no extra package details; only applicationInfo.uid is read.
		List<PackageInfo> installedApps = pm.getInstalledPackages(0);
		for (PackageInfo app : installedApps) {
			int appUid = app.applicationInfo.uid;
			// only application uids (10000 and up) become "app_N" entries, each uid once
			if ((appUid > 1017 || appUid < 1000) && appUid >= 10000) {
				// The name is the offset from 10000, so uid 10057 becomes "app_57" with value
				// "10057".
				String uidName = "app_" + Integer.toString(appUid - 10000);
				String uid = Integer.toString(appUid);
				boolean isNew = true;
				// Packages that share a uid would otherwise add the same entry twice; this scan
				// keeps only the first.
				for (HashMap<String, String> hashMap : appOwners) {
					if (isNew && hashMap.get("value").equals(uid)) {
						isNew = false;
					}
				}
				if (isNew) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("value", uid);
					map.put("name", uidName);
					appOwners.add(map);
				}
			}
		}
		// Sorting only the app entries leaves the fixed system order untouched.
		Collections.sort(appOwners, new OwnerComparator());
		return appOwners;
	}

	/**
	 * Compares the "value" strings lexically, which matches numeric order only when the ids have
	 * the same number of digits.
	 */
	class OwnerComparator implements Comparator<HashMap<String, String>> {
		public int compareByValue(HashMap<String, String> a, HashMap<String, String> b) {
			return a.get("value").compareTo(b.get("value"));
		}

		@Override
		public int compare(HashMap<String, String> a, HashMap<String, String> b) {
			return compareByValue(a, b);
		}
	}

}
