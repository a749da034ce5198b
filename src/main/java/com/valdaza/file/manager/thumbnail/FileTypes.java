/*
 * Classifies files by extension and directories by absolute path. getFileType lowercases the
 * extension and scans ALL_EXTENSIONS row by row, returning the FileType at the index of the first
 * row that contains it. getDirectoryType does the same with a canonical path against ALL_PATHS and
 * DirectoryType. Both lookups rely on the array rows lining up with the enum order, so adding or
 * moving a type means changing the enum and the array together.
 */
package com.valdaza.file.manager.thumbnail;

import com.valdaza.file.manager.StorageConfig;

import java.io.File;
import java.io.IOException;

/**
 * Determines the file and directory type
 * 
 */
public class FileTypes {
	/**
	 * Types of files
	 */
	public static enum FileType {
		TEXT,
		IMAGE,
		VIDEO,
		AUDIO,
		ZIP,
		FONT,
		WEB,
		WORD_DOC,
		SPREADSHEET,
		SYSTEM,
		TAR,
		SCRIPT,
		DATABASE,
		PDF,
		APK,
		JAR,
		RAR,
		/**
		 * MISC has no extension row; it is the result for no match and for an empty extension.
		 */
		MISC;
	}

	/**
	 * Types of directories and subdirectories
	 */
	public static enum DirectoryType {
		EXTERNAL_STORAGE_DIR,
		DOWNLOAD_DIR,
		PICTURE_DIR,
		MUSIC_DIR,
		VIDEO_DIR,
		DOCUMENTS_DIR,
		FONT_DIR,
		SYSTEM_DIR,
		/**
		 * NORMAL_DIR has no path row and is the fallback for every unlisted path.
		 */
		NORMAL_DIR;
	}

	/**
	 * This row comes first, so "doc" and "docx" resolve to TEXT and never reach WORD_DOC.
	 */
	public static final String[] DOCUMENT_EXTENSIONS = { "doc", "docx", "log", "msg", "odt", "pages", "rtf", "tex", "txt", "wpd", "wps" };
	public static final String[] IMAGE_EXTENSIONS = { "png", "jpg", "jpeg", "bmp", "gif", "jfif", "tif", "tiff", "ico", "yuv", "thm",
			"dds" };
	public static final String[] VIDEO_EXTENSIONS = { "3g2", "3gp", "asf", "asx", "avi", "flv", "mov", "mp4", "mpg", "mpeg", "mpeg-4",
			"rm", "srt", "swf", "vob", "wmv" };
	public static final String[] AUDIO_EXTENSIONS = { "aif", "iff", "flac", "m3u", "m4a", "mid", "mp2", "mp3", "mpa", "ogg", "ra", "wv",
			"wav", "wma" };
	/**
	 * "bz2" also appears in the TAR row, but this earlier row wins, giving ZIP.
	 */
	public static final String[] ARCHIVE_EXTENSIONS = { "7z", "bz2", "zip", "zipx" };
	public static final String[] FONT_EXTENSIONS = { "ttf", "otf", "fon", "fnt" };
	public static final String[] WEB_EXTENSIONS = { "css", "html", "js", "php", "rss", "xhtml", "xml" };
	public static final String[] WORD_EXTENSIONS = { "doc", "docx" };
	public static final String[] SPREADSHEET_EXTENSIONS = { "xltx", "fcs", "ots", "xlr", "xls", "xlsb", "xlshtml", "xlsm", "xlsmhtml",
			"xlsx" };
	/**
	 * This is the tenth row, so these extensions map to SYSTEM.
	 */
	public static final String[] CONFIG_EXTENSIONS = { "cfg", "conf", "ini", "inf", "prf", "sys", "prop" };
	public static final String[] TAR_EXTENSIONS = { "tar", "gz", "bz2", "lz", "tgz", "tbz", "taz", "tlz", "txz", "lzma" };
	public static final String[] SCRIPT_EXTENSIONS = { "bsh", "sh", "ash", "rc" };
	public static final String[] DATABASE_EXTENSIONS = { "db", "sql", "sqlite" };
	public static final String[] PDF_EXTENSIONS = { "pdf" };
	public static final String[] APK_EXTENSIONS = { "apk" };
	public static final String[] JAR_EXTENSIONS = { "jar" };
	public static final String[] RAR_EXTENSIONS = { "rar" };

	/**
	 * Row i pairs with FileType constant i. There are 17 rows for 18 constants, so MISC is left
	 * without a row.
	 */
	public static final String[][] ALL_EXTENSIONS = { DOCUMENT_EXTENSIONS, IMAGE_EXTENSIONS, VIDEO_EXTENSIONS, AUDIO_EXTENSIONS,
			ARCHIVE_EXTENSIONS, FONT_EXTENSIONS, WEB_EXTENSIONS, WORD_EXTENSIONS, SPREADSHEET_EXTENSIONS, CONFIG_EXTENSIONS, TAR_EXTENSIONS,
			SCRIPT_EXTENSIONS, DATABASE_EXTENSIONS, PDF_EXTENSIONS, APK_EXTENSIONS, JAR_EXTENSIONS, RAR_EXTENSIONS };

	/**
	 * These paths are built from StorageConfig.externalStoragePath once, when the class loads.
	 */
	public static final String[] EXTERNAL_STORAGE_PATHS = { StorageConfig.externalStoragePath };

	public static final String[] DOWNLOAD_PATHS = { StorageConfig.externalStoragePath + "/download" };

	public static final String[] PICTURE_PATHS = { StorageConfig.externalStoragePath + "/dcim", StorageConfig.externalStoragePath + "/pictures" };

	public static final String[] MUSIC_PATHS = { StorageConfig.externalStoragePath + "/music", StorageConfig.externalStoragePath + "/ringtones",
			StorageConfig.externalStoragePath + "/podcasts" };

	public static final String[] VIDEO_PATHS = { StorageConfig.externalStoragePath + "/video", StorageConfig.externalStoragePath + "/movies" };

	public static final String[] DOCUMENT_PATHS = { StorageConfig.externalStoragePath + "/documents" };

	public static final String[] FONT_PATHS = { "/system/fonts" };

	public static final String[] SYSTEM_PATHS = { "/system" };

	/**
	 * Row i pairs with DirectoryType constant i. There are 8 rows for 9 constants, so NORMAL_DIR
	 * is left without a row.
	 */
	public static final String[][] ALL_PATHS = { EXTERNAL_STORAGE_PATHS, DOWNLOAD_PATHS, PICTURE_PATHS, MUSIC_PATHS, VIDEO_PATHS,
			DOCUMENT_PATHS, FONT_PATHS, SYSTEM_PATHS };

	/**
	 * Get the FileType for a file extension.
	 * 
	 * @param extension
	 *            The file extension
	 * @return FileType symbolic constant
	 */
	public static FileType getFileType(String extension) {
		if (extension == null || extension.equals("")) {
			return FileType.MISC;
		} else {
			extension = extension.toLowerCase();
			for (int i = 0; i < ALL_EXTENSIONS.length; i++) {
				String[] list = ALL_EXTENSIONS[i];
				for (String element : list) {
					if (element.equals(extension)) {
						// For example, "JPG" becomes "jpg", is found in row 1 and gives IMAGE.
						return FileType.values()[i];
					}
				}
			}
			return FileType.MISC;
		}
	}

	/**
	 * Get the DirectoryType for a file or directory based on the
	 * absolute path.
	 * 
	 * @param file
	 *            the full path of a file or directory
	 * @return a DirectoryType enum value
	 */
	public static DirectoryType getDirectoryType(String file) {
		File path = new File(file);
		try {
			// Resolves "..", "." and symbolic links; if that fails, the path is compared exactly
			// as given.
			file = path.getCanonicalPath();
		} catch (IOException e) {
			// do nothing
		}
		for (int i = 0; i < ALL_PATHS.length; i++) {
			String[] list = ALL_PATHS[i];
			for (String element : list) {
				// Only the path is lowercased, and the match must be exact, so
				// "/system/fonts/a.ttf" gives NORMAL_DIR and not FONT_DIR.
				if (element.equals(file.toLowerCase())) {
					return DirectoryType.values()[i];
				}
			}
		}
		// This is reached when no row matches, including every subdirectory of a listed path.
		return DirectoryType.NORMAL_DIR;
	}
}
