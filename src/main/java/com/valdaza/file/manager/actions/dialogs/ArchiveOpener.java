/*
 * Offers to open or extract a single entry of an archive, with the archive type taken from its
 * extension: zip, APK, JAR, tar (gzip when the path ends in .gz) or RAR. Either choice shows a
 * progress dialog and extracts the entry on a new thread, to the temporary folder for open or the
 * extracted folder for extract. The worker then posts numbered messages to handler, which runs on
 * the Looper of the thread that built this object. 0 opens the extracted file, 2 reports the
 * destination, 3 shows a failure toast, and 1, always sent last, dismisses progressDialog.
 */
package com.valdaza.file.manager.actions.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.file.manager.StorageConfig;
import com.valdaza.file.manager.extract.TarExtractor.Compression;
import com.valdaza.file.manager.archive.util.ArchiveEntries;
import com.valdaza.file.manager.archive.util.ArchiveUtils;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.thumbnail.FileTypes;
import com.valdaza.file.manager.thumbnail.FileTypes.FileType;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.valdaza.file.manager.thumbnail.ThumbnailUtil;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.jrummyapps.resources.AppResources.DrawableResources;
import com.jrummyapps.resources.AppResources.StringResources;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

/**
 * Asks what to do with an entry of an archive file.
 * <p/>
 * The options are
 * <ul>
 * <li>Open - extract the entry to a temporary folder, then open it</li>
 * <li>Extract - extract the entry to the extracted folder</li>
 * </ul>
 */
public class ArchiveOpener {
	private Context context;
	private int theme;
	/**
	 * archivePath is the archive file on disk. archiveName is the entry's path inside it; it
	 * selects the entry, and its last segment is used for titles and file names.
	 */
	private String archivePath;
	private String archiveName;
	/**
	 * Fixed at construction from archivePath's extension. Any type other than the five handled
	 * leaves success false, so either option ends in the failure toast.
	 */
	private FileType archiveType;
	private ThemedDialog progressDialog;

	public ArchiveOpener(Context context, String archivePath, String archiveName) {
		this(context, archivePath, archiveName, AndroidUtils.getDialogTheme());
	}

	public ArchiveOpener(Context context, String archivePath, String archiveName, int theme) {
		this.context = context;
		this.theme = theme;
		this.archivePath = archivePath;
		this.archiveName = archiveName;
		String extension = FileUtils.getExtension(this.archivePath);
		this.archiveType = FileTypes.getFileType(extension);
	}

	public void showOpenOrExtractDialog() {
		final String[] options = { context.getString(StringResources.open), context.getString(StringResources.extract) };
		Drawable[] icons = { context.getResources().getDrawable(DrawableResources.fb_file), context.getResources().getDrawable(DrawableResources.tb_extract) };
		new ThemedDialog.Builder(context, theme)
				.setTitle(new File("/" + archiveName).getName())
				.setItemsWithIcons(icons, options, new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (which == 0) {
							// open
							progressDialog = new ThemedDialog.Builder(context, theme)
									.setTitle(StringResources.please_wait)
									.setIndeterminateMessage(context.getString(StringResources.dt_extracting, archiveName))
									.setCancelable(false)
									.setCanceledOnTouchOutside(false)
									.show();
							new Thread() {
								@Override
								public void run() {
									// Gives this worker thread a Looper of its own; results still
									// reach handler on the thread it was created on.
									Looper.prepare();
									boolean success = false;
									String fileName = new File("/" + archiveName).getName();
									// For zip and tar entries, the file opened afterwards is
									// tmpDir plus the last segment only: docs/readme.txt gives
									// tmpDir/readme.txt. The RAR branch below keeps the whole
									// entry path.
									File extractedFile = new File(StorageConfig.tmpDir, fileName);
									new File(StorageConfig.tmpDir).mkdirs();
									if (archiveType == FileType.ZIP || archiveType == FileType.APK || archiveType == FileType.JAR) {
										// Any exception from the zip extraction is printed and
										// leaves success false, which sends message 3 instead of
										// 0.
										try {
											ArchiveEntries.extractZipEntry(archivePath,
												StorageConfig.tmpDir, archiveName);
											success = true;
										} catch (ZipException e) {
											e.printStackTrace();
										} catch (IOException e) {
											e.printStackTrace();
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else if (archiveType == FileType.TAR) {
										Compression comp = Compression.NONE;
										if (archivePath.endsWith(".gz"))
											comp = Compression.GZIP;
										// The tar helper reports its result as a return value
										// rather than by exception.
										success = ArchiveEntries.extractTarEntry(
										                new File(archivePath), new File(StorageConfig.tmpDir),
										                archiveName, comp);
									} else if (archiveType == FileType.RAR) {
										extractedFile = new File(StorageConfig.tmpDir + "/" + archiveName);
										success = ArchiveUtils.extractRarEntry(new File(archivePath),
											new File(StorageConfig.tmpDir), archiveName);
									}
									if (success) {
										// open the file
										Message msg = handler.obtainMessage(0);
										Bundle data = new Bundle();
										data.putString("path", extractedFile.getAbsolutePath());
										msg.setData(data);
										msg.setTarget(handler);
										msg.sendToTarget();
									} else {
										// file extraction failed
										handler.sendEmptyMessage(3);
									}
									// dismiss progress dialog
									handler.sendEmptyMessage(1);
								}
							}.start();
						} else if (which == 1) {
							// extract
							progressDialog = new ThemedDialog.Builder(context, theme)
									.setTitle(StringResources.please_wait)
									.setIndeterminateMessage(context.getString(StringResources.dt_extracting, archiveName))
									.setCancelable(false)
									.setCanceledOnTouchOutside(false)
									.show();
							new Thread() {
								@Override
								public void run() {
									Looper.prepare();
									boolean success = false;
									if (archiveType == FileType.ZIP || archiveType == FileType.APK || archiveType == FileType.JAR) {
										try {
											new File(StorageConfig.extractedDir).mkdirs();
											ArchiveEntries.extractZipEntry(archivePath,
												StorageConfig.extractedDir,
												archiveName);
											success = true;
										} catch (ZipException e) {
											e.printStackTrace();
										} catch (IOException e) {
											e.printStackTrace();
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else if (archiveType == FileType.TAR) {
										Compression comp = Compression.NONE;
										if (archivePath.endsWith(".gz"))
											comp = Compression.GZIP;
										success = ArchiveEntries.extractTarEntry(
										                new File(archivePath),
										                new File(StorageConfig.extractedDir), archiveName,
										                comp); 
									} else if (archiveType == FileType.RAR) {
										success = ArchiveUtils.extractRarEntry(new File(archivePath),
											new File(StorageConfig.extractedDir), archiveName);
									}
									// Message 2 names StorageConfig.extractedDir as the
									// destination for every archive type.
									if (success) {
										// inform success
										handler.sendEmptyMessage(2);
									} else {
										// extraction error
										handler.sendEmptyMessage(3);
									}
									// dismiss dialog
									handler.sendEmptyMessage(1);
								}
							}.start();
						}
					}
				})
				.setPositiveButton(StringResources.db_cancel, new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
	
	/**
	 * Created along with the object, so it uses that thread's Looper. Messages from a worker are
	 * handled there in the order sent, which puts message 1's dismiss after the result message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Rebuilds a FileItem from the extracted path, with name, extension, category from
				// that extension and an icon, before handing it to FileOpener.
				String path = msg.getData().getString("path");
				File file = new File(path);
				FileItem item = new FileItem();
				item.setPath(file.getAbsolutePath());
				item.setName(file.getName());
				item.setExtension(FileUtils.getExtension(file.getName()));
				item.setCategory(FileTypes.getFileType(item.getExtension()));
				item.setIcon(ThumbnailUtil.getIconForFile(context, file));
				FileOpener opener = new FileOpener(context);
				opener.open(item);
				break;
			case 1:
				// progressDialog holds only the latest dialog, so this dismisses the one shown for
				// the most recent choice.
				if (progressDialog != null)
					progressDialog.dismiss();
				break;
			case 2:
				//inform user the archive contents have been extracted to extractedDir
				new ThemedDialog.Builder(context, theme)
						.setTitle(StringResources.dt_extracted_to)
						.setMessage(context.getString(StringResources.dm_extracted_to, StorageConfig.extractedDir))
						.setPositiveButton(StringResources.db_ok, new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.show();
				break;
			case 3:
				// file extraction failed
				Toast.makeText(context, StringResources.tst_operation_failed, Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

}
