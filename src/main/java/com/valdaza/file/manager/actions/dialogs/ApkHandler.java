/*
 * Shows a dialog for an APK file in the browser that offers to view its contents, or to install or
 * uninstall the app inside it. loadInfo reads the package's label, icon and name from the archive
 * and decides whether this very file is the installed copy. showInstallDialog runs loadInfo once
 * if needed and picks the positive button from that result. The fields carry this state between
 * the two calls.
 */
package com.valdaza.file.manager.actions.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.packages.PackageHelper;
import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileListView;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.jrummyapps.resources.AppResources;

public class ApkHandler {
	private FileListView fileManager;
	private Context context;
	private FileItem apkFile;
	private int theme;
	private PackageManager packageManager;
	private Drawable icon;
	private String label;
	private String packageName;
	private ApplicationInfo appInfo;
	private boolean installed;
	private boolean loaded;

	public ApkHandler(FileListView fileManager, FileItem item) {
		this(fileManager, item, AndroidUtils.getDialogTheme());
	}

	public ApkHandler(FileListView fileManager, FileItem item, int theme) {
		this.fileManager = fileManager;
		this.context = fileManager.context;
		this.apkFile = item;
		this.theme = theme;
		packageManager = context.getPackageManager();
	}

	public ApplicationInfo getArchiveAppInfo() {
		final String archiveFilePath = apkFile.getPath();
		// Returns null when the package manager can't parse the archive. On FROYO and later both
		// source paths are pointed at the archive, so the icon and label are loaded from the
		// archive's own resources.
		PackageInfo pkg = packageManager.getPackageArchiveInfo(archiveFilePath, 0);
		ApplicationInfo info = null;
		if (pkg != null) {
			info = pkg.applicationInfo;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				info.sourceDir = archiveFilePath;
				info.publicSourceDir = archiveFilePath;
			}
		}
		return info;
	}

	public void loadInfo() {
		appInfo = getArchiveAppInfo();
		if (appInfo != null) {
			// An icon too big to load leaves icon null, and the dialog then shows none; the label
			// and install state are still read.
			try {
				icon = appInfo.loadIcon(packageManager);
			} catch (OutOfMemoryError e) {
				Log.e("APKhandler", "Error getting icon for " + apkFile);
			}
			label = appInfo.loadLabel(packageManager).toString();
			packageName = appInfo.packageName;
			// installed becomes true only when an installed package of the same name runs from
			// this same file. A copy of an installed app kept in another folder still offers
			// Install, and a package that isn't installed leaves installed false.
			try {
				ApplicationInfo pkgInfo = PackageHelper.getPackageInfoCompat(packageManager, packageName, 0).applicationInfo;
				if (pkgInfo.sourceDir.equals(appInfo.sourceDir)) {
					installed = true;
				}
			} catch (PackageManager.NameNotFoundException e) {}
		}
		// Set even when the archive couldn't be parsed, so showInstallDialog runs loadInfo at most
		// once.
		loaded = true;
	}

	public void showInstallDialog() {
		if (!loaded)
			loadInfo();
		new ThemedDialog.Builder(context, theme)
				.setTitle(AppResources.StringResources.dt_apk_handler)
				.setIcon(icon)
				.setMessage(context.getString(AppResources.StringResources.dm_apk_handler, label))
				.setNegativeButton(AppResources.StringResources.db_cancel,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
				.setNeutralButton(AppResources.StringResources.db_view,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								fileManager.openZipFile(apkFile);
							}
						})
				.setPositiveButton(
						installed ? AppResources.StringResources.db_uninstall
								: AppResources.StringResources.db_install,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// The button's text and action both follow installed as it stood
								// when the dialog was built. Uninstall sends ACTION_DELETE for a
								// package URI; install views the file with the APK MIME type.
								if (installed) { // uninstall
									Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null));
									context.startActivity(intent);
								} else {
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setDataAndType(Uri.fromFile(apkFile.getFile()), "application/vnd.android.package-archive");
									context.startActivity(i);
								}
							}
						}).show();
	}
}
