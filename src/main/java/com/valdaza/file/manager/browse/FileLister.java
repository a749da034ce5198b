package com.valdaza.file.manager.browse;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;

import com.valdaza.apps.root.BinaryLocator;
import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.FileHeader;
import com.valdaza.apps.root.shell.CommandRunner;
import com.valdaza.file.manager.thumbnail.FileTypes;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.valdaza.file.manager.thumbnail.ThumbnailUtil;
import com.jrummyapps.android.io.stream.StreamUtils;
import com.jrummyapps.android.io.files.LocalFile;
import com.jrummyapps.resources.AppResources;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileLister {

	private Context context;
	private boolean foldersOnly;
	private String dateFormatPattern;
	private boolean showParentEntry;
	private String busyboxPath;

	public FileLister(Context context) {
		this(context, "MMM dd, yyyy hh:mm:ss a");
	}

	public FileLister(Context context, String dateFormatPattern) {
		this.context = context;
		this.dateFormatPattern = dateFormatPattern;
		showParentEntry = false;
		busyboxPath = BinaryLocator.getBusyboxPath(context);
	}

	public List<FileItem> listFiles(String path) {
		Log.d("FileLister", "listFiles() called with: path = [" + path + "]");
		List<FileItem> files = new ArrayList<>();

		if (showParentEntry && new File(path).getParent() != null) {
			files.add(createParentEntry(path));
		}

		LocalFile pathFile = new LocalFile(path);
		LocalFile[] locals = pathFile.listEntries();

		if (locals != null && locals.length > 0) {
			for (LocalFile local : locals) {
				files.add(new FileItem(local));
			}
		}
		return files;
	}

	public List<FileItem> listZipEntries(String zipPath, String path) {
		List<FileItem> files = new ArrayList<>();
		int startLevel = countSeparators(path);

		if (showParentEntry && createParentEntry(path) != null) {
			files.add(createParentEntry(path));
		}

		ZipFile zifi = null;
		try {
			zifi = new ZipFile(zipPath);
			Enumeration en = zifi.entries();

			while (en.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) en.nextElement();
				String path2 = zipEntry.getName();
				boolean isDirectory = zipEntry.isDirectory();
				int level = 0;

				if (path.equals("")) {
					level = countSeparators(path2);
				} else {
					if (path2.startsWith(path)) {
						path2 = path2.substring(path.length(), path2.length());
						level = countSeparators(path2);
					} else {
						continue;
					}
				}

				boolean add = false;
				String entryPath = zipEntry.getName();
				if (isDirectory && level == 1) {
					path2 = path2.replace("/", "");
					add = true;
				} else if (!isDirectory && level == 0) {
					add = true;
				} else if (!isDirectory && level >= 1) {

					String[] temp2 = zipEntry.getName().split("/");

					int amountSeparators = temp2.length;
					if (amountSeparators >= startLevel) {
						String parentPath = "";
						for (int i = 0; i < amountSeparators; i++) {
							if (i > startLevel) {
								break;
							}
							parentPath += temp2[i] + "/";
						}

						boolean add2 = true;

						for (FileItem fi : files) {
							if (fi.getPath().equals(parentPath)) {
								add2 = false;
							}
						}

						// the archive has no entry for this folder, so list it as one
						if (add2) {

							isDirectory = true;
							path2 = temp2[startLevel];
							entryPath = parentPath;
							add = true;
						}
					}
				}

				if (add) {
					FileItem fi = new FileItem();

					long size = 0;
					if (!isDirectory) {
						size = zipEntry.getSize();
					}
					String sizeText = Formatter.formatFileSize(context, size);
					long date = zipEntry.getTime();
					String modifiedDate = new SimpleDateFormat(dateFormatPattern).format(date);

					FileTypes.FileType category = FileTypes.getFileType(FileUtils.getExtension(path2));

					if (!isDirectory && foldersOnly) {
						continue;
					}

					fi.setPath(entryPath);
					fi.setName(path2);
					fi.setSizeText(sizeText);
					fi.setSize(size);
					fi.setDirectory(isDirectory);
					fi.setModifiedDate(modifiedDate);
					fi.setCategory(category);
					fi.setIcon(ThumbnailUtil.getFileIcon(context, fi));
					fi.setZipEntry(zipEntry);

					fi.type = FileItem.FileType.Zip;
					files.add(fi);
				}
			}
		} catch (IOException e) {
			Log.e("FileLister", "Error opening zip file", e);
		} finally {
			StreamUtils.closeQuietly(zifi);
		}
		return files;
	}

	public List<FileItem> listTarEntries(String tarPath, String path) {
		List<FileItem> files = new ArrayList<>();
		int startLevel = countSeparators(path);
		int level = startLevel;
		File tempFile = new File(tarPath);

		if (showParentEntry && createParentEntry(path) != null) {
			files.add(createParentEntry(path));
		}

		// only fall back to root when the archive is not readable; a gzipped tar is read with z, as
		// the extractors do
		String listFlags = tarPath.endsWith(".gz") ? " tar -tzvf '" : " tar -tvf '";
		String fileList = (tempFile.canRead() ? new CommandRunner.Sh() : new CommandRunner.Su())
				.runCommand(busyboxPath + listFlags + tarPath.replace("'", "'\\''") + "'").stdout;

		if (fileList != null) {

			String[] entries = fileList.split("[\r\n]+");

			for (String entry : entries) {
				String[] parts = entry.split("\\s+");
				if (parts.length >= 6) {
					// The name starts at the sixth column, found by walking the columns in order.
					int nameStart = 0;
					for (int i = 0; i < 5; i++) {
						nameStart = entry.indexOf(parts[i], nameStart) + parts[i].length();
					}
					String path2 = entry.substring(entry.indexOf(parts[5], nameStart));

					long size = 0;
					try {
						size = Long.parseLong(parts[2]);
					} catch (NumberFormatException ignored) {
					}

					if (path2.startsWith(path)) {

						String name;
						try {
							name = path2.split("/")[level];
						} catch (ArrayIndexOutOfBoundsException e) {
							continue;
						}

						boolean add = true;

						for (FileItem fileItem : files) {
							if (fileItem.getName().equals(name)) {
								add = false;
							}
						}

						if (add) {
							FileItem fi = new FileItem();
							// A name with more of the entry's path after it is a folder, also when
							// the archive has no entry of its own for it.
							boolean isDirectory = entry.charAt(0) == 'd' || entry.endsWith("/")
									|| path2.split("/").length > level + 1;
							String path3 = path + name + (isDirectory ? "/" : "");

							if (isDirectory) {
								size = 0;
							}

							String sizeText = Formatter.formatFileSize(context, size);

							String date = parts[3];
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							try {
								Date dateTemp = sdf.parse(parts[3] + " " + parts[4]);

								date = new SimpleDateFormat(dateFormatPattern).format(dateTemp.getTime());
							} catch (ParseException e) {
								Log.e("FileLister", "Failed parsing date: " + parts[3] + " " + parts[4], e);
							}

							FileTypes.FileType category = FileTypes.getFileType(FileUtils.getExtension(name));
							String permissions = parts[0].substring(1, parts[0].length());

							if (!isDirectory && foldersOnly) {
								continue;
							}

							fi.setPermissions(permissions);
							fi.setPath(path3);
							fi.setName(name);
							fi.setSize(size);
							fi.setSizeText(sizeText);
							fi.setDirectory(isDirectory);
							fi.setModifiedDate(date);
							fi.setCategory(category);	
							fi.type = FileItem.FileType.Tar;
							fi.setIcon(ThumbnailUtil.getFileIcon(context, fi));
							files.add(fi);
						}
					}
				}
			}
		}
		return files;
	}

	public List<FileItem> listRarEntries(String rarPath, String path) {
		List<FileItem> files = new ArrayList<>();
		int startLevel = countSeparators(path);
		int level = startLevel;

		if (showParentEntry && createParentEntry(path) != null) {
			files.add(createParentEntry(path));
		}

		try {
			Archive archive = new Archive(new File(rarPath));
			if (!archive.isEncrypted()) {
				List<FileHeader> fileList = archive.getFileHeaders();
				for (FileHeader rarEntry : fileList) {
					if (rarEntry.isEncrypted()) {
						continue;
					}
					boolean isUnicode = rarEntry.isUnicode();
					String path2 = isUnicode ? rarEntry.getFileNameW() : rarEntry.getFileNameString();
					path2 = path2.replaceAll("\\\\", "/");
					int level2 = countSeparators(path2);

					if (level2 == level) {

						String name;
						try {
							name = path2.split("/")[level];
						} catch (ArrayIndexOutOfBoundsException e) {
							continue;
						}

						if (path2.startsWith(path)) {
							boolean add = true;

							for (FileItem fileItem : files) {
								if (fileItem.getName().equals(name)) {
									add = false;
								}
							}

							if (add) {
								FileItem fi = new FileItem();
								boolean isDirectory = rarEntry.isDirectory();

								long size = 0;
								if (!isDirectory) {
									size = rarEntry.getFullUnpackSize();
								}

								long date = rarEntry.getMTime().getTime();
								String modifiedDate = new SimpleDateFormat(dateFormatPattern).format(date);
								String sizeText = Formatter.formatFileSize(context, size);
								String path3 = path + name + (isDirectory ? "/" : "");
								FileTypes.FileType category = FileTypes.getFileType(FileUtils.getExtension(name));

								if (!isDirectory && foldersOnly) {
									continue;
								}

								fi.setPath(path3);
								fi.setName(name);
								fi.setSize(size);
								fi.setSizeText(sizeText);
								fi.setDirectory(isDirectory);
								fi.setModifiedDate(modifiedDate);
								fi.setCategory(category);

								fi.setIcon(ThumbnailUtil.getFileIcon(context, fi));

								fi.type = FileItem.FileType.Rar;

								files.add(fi);
							}
						}
					}
				}
			} else {
				Log.i("FileLister", rarPath + "is encrypted");
			}
		} catch (RarException e) {
			Log.e("FileLister", "Failed reading " + rarPath, e);
		} catch (IOException e) {
			Log.e("FileLister", "Failed reading " + rarPath, e);
		} catch (Exception e) {
			Log.e("FileLister", "Failed reading " + rarPath, e);
		}
		return files;
	}


	public static int countSeparators(String path) {
		int separatorCount = 0;
		int length = path.length();

		for (int i = 0; i < length; i++) {
			if (path.charAt(i) == File.separatorChar) {
				separatorCount++;
			}
		}

		return separatorCount;
	}

	public void setShowParentEntry(boolean showParentEntry) {
		this.showParentEntry = showParentEntry;
	}

	public FileItem createParentEntry(String path) {
		String parentPath = new File(path).getParent();
		FileItem parentItem = new FileItem();
		parentItem.setDirectory(true);
		parentItem.setName("..");
		parentItem.setIcon(context.getResources().getDrawable(AppResources.DrawableResources.fb_back));
		parentItem.setPath(parentPath == null ? "" : parentPath);
		parentItem.setSize(0);
		parentItem.setExtension("");
		return parentItem;
	}

	public FileItem createFileItem(String path) {
		return new FileItem(new LocalFile(path));
	}

	public void setFoldersOnly(boolean foldersOnly) {
		this.foldersOnly = foldersOnly;
	}
}
