/*
 * Chooses and builds icons for a file browser: fixed drawables keyed by directory type or file
 * category, icons pulled from zip and APK archives, down-sampled image and video thumbnails, and
 * composites that paint a 40x40 app icon over the top-left of a 72x72 folder or file icon.
 * getIconForFile wraps a File in a FileItem and passes it to getFileIcon, which picks between the
 * directory switch and getFileTypeIcon. The three composite paths scale their two bitmaps and hand
 * them to overlayBitmap, casting each drawable to BitmapDrawable on the way. Several loaders log
 * failures and return null, so callers must handle a null icon. The only shared state is two
 * constant lookup tables.
 */
package com.valdaza.file.manager.thumbnail;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.jrummyapps.android.io.stream.StreamUtils;
import com.valdaza.file.manager.browse.FileItem;
import com.jrummyapps.resources.AppResources.DrawableResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ThumbnailUtil {

  /**
   * Substrings tested with contains against the last segment of each third-level entry in
   * loadIconFromZip; the trailing fragment "ic_launcher_" lets suffixed names match too. Any hit
   * returns the current entry, so archive order, not array order, decides which icon wins.
   */
  private static final String[] ICON_FILE_NAMES = { "ic_launcher.png", "app_icon.png", "appicon.png",
      "launcher_icon.png", "launchericon.png", "default_icon.png", "main_icon.png", "bt_share.png", "ic_logo.png",
      "ic_main.png", "ic_launcher_" };

  /**
   * The result takes base's size, cut by a quarter when base is taller than 73 pixels. Both
   * bitmaps must be non-null.
   */
  public static Bitmap overlayBitmap(Bitmap base, Bitmap overlay) {

    int height = base.getHeight();
    int width = base.getWidth();
    // Worked numbers: a 96x96 base gives 96 - 24.0 = 72, so a 72x72 canvas, and the compound
    // assignment truncates, so 97 becomes 72 from 72.75. The 72x72 bases passed by this class's
    // callers stay full size, since 72 is not above 73.
    if (height > 73) {
      width -= width * 0.25;
      height -= height * 0.25;
    }

    Bitmap bitmap = Bitmap.createBitmap(width, height, base.getConfig());
    Canvas canvas = new Canvas(bitmap);
    // base is drawn unscaled, so when the canvas was shrunk its right and bottom quarter fall
    // outside it. overlay goes over it at the top-left corner.
    canvas.drawBitmap(base, 0f, 0f, null);
    canvas.drawBitmap(overlay, 0f, 0f, null);

    return bitmap;
  }

  /**
   * Scans entries in stream order and decodes the first whose full name, directories included,
   * equals filenameInZip. Returns null when nothing matches, the file cannot be opened, reading
   * fails or decoding runs out of memory.
   */
  public static final Bitmap loadBitmapFromZip(String zipFilePath, String filenameInZip) {
    ZipInputStream zipInputStream = null;
    Bitmap bitmap = null;
    try {
      zipInputStream = new ZipInputStream(new FileInputStream(zipFilePath));
      ZipEntry zipEntry = null;
      while ((zipEntry = zipInputStream.getNextEntry()) != null) {
        if (zipEntry.getName().equals(filenameInZip)) {
          bitmap = BitmapFactory.decodeStream(zipInputStream);
          break;
        }
      }
      zipInputStream.close();
    } catch (OutOfMemoryError e) {
      Log.e("ThumbnailUtil", "Error getting bitmap from zipEntry", e);
    } catch (FileNotFoundException e) {
      Log.e("ThumbnailUtil", "Error getting bitmap from zipEntry", e);
    } catch (IOException e) {
      Log.e("ThumbnailUtil", "Error getting bitmap from zipEntry", e);
    } finally {
      // If the FileInputStream could not be opened, zipInputStream is still null and the
      // NullPointerException from close is swallowed.
      try {
        zipInputStream.close();
      } catch (NullPointerException ignore) {
      } catch (IOException ignore) {
      }
    }
    return bitmap;
  }

  /**
   * Reads zipEntry of the outer archive as an archive in its own right, streaming through its
   * entries without extracting it. Returns null when no candidate name is found.
   */
  public static Bitmap loadIconFromZip(final ZipFile file, final ZipEntry zipEntry) {
    ZipEntry entry;
    ZipInputStream zipInputStream = null;
    Bitmap bitmap = null;
    try {
      zipInputStream = new ZipInputStream(file.getInputStream(zipEntry));
      String entryName;
      String[] en;
      while ((entry = zipInputStream.getNextEntry()) != null) {
        if (entry != null && !entry.isDirectory()) {
          en = entry.getName().split("/");
          // Only files exactly three segments deep are candidates:
          // "res/drawable-hdpi/ic_launcher.png" splits into three parts and entryName becomes
          // "ic_launcher.png", while "res/ic_launcher.png" is skipped.
          if (en.length == 3) {
            entryName = en[2];
            for (String name : ICON_FILE_NAMES) {
              if (entryName.contains(name)) {
                // A listed name wins at once; the stream is positioned at this entry, so
                // decodeStream reads just its bytes.
                return BitmapFactory.decodeStream(zipInputStream);
              }
            }
            // A plain "icon.png" is only a fallback: it is kept while scanning goes on, and a
            // later one replaces an earlier one.
            if (entryName.equals("icon.png")) {
              bitmap = BitmapFactory.decodeStream(zipInputStream);
            }
          }
        }
      }
    } catch (NullPointerException ex) {
      Log.e("ThumbnailUtil", "Extracting file: zipEntry is null", ex);
      ex.printStackTrace();
    } catch (FileNotFoundException ex) {
      Log.e("ThumbnailUtil", "Extracting file: Error opening zip file - FileNotFoundException: ", ex);
      ex.printStackTrace();
    } catch (IOException ex) {
      Log.e("ThumbnailUtil", "Extracting file: Error opening zip file - IOException: ", ex);
      ex.printStackTrace();
    } finally {
      // Closing the nested stream closes the entry stream under it too.
      StreamUtils.closeQuietly(zipInputStream);
    }
    return bitmap;
  }

  /**
   * Directories are classified by path through FileTypes.getDirectoryType, other items by their
   * stored category; a null enum from either would throw NullPointerException at its switch.
   */
  public static Drawable getFileIcon(Context context, FileItem fileItem) {
    Drawable drawable;
    Resources res = context.getResources();
    if (fileItem.isDirectory()) {
      FileTypes.DirectoryType dirType = FileTypes.getDirectoryType(fileItem.getPath());
      switch (dirType) {
      case EXTERNAL_STORAGE_DIR:
        drawable = res.getDrawable(DrawableResources.fb_sdcard);
        break;
      case DOWNLOAD_DIR:
        drawable = res.getDrawable(DrawableResources.fb_download_folder);
        break;
      case MUSIC_DIR:
        drawable = res.getDrawable(DrawableResources.fb_audio_folder);
        break;
      case PICTURE_DIR:
        drawable = res.getDrawable(DrawableResources.fb_pic_folder);
        break;
      case VIDEO_DIR:
        drawable = res.getDrawable(DrawableResources.fb_video_folder);
        break;
      case SYSTEM_DIR:
        drawable = res.getDrawable(DrawableResources.fb_system_folder);
        break;
      case DOCUMENTS_DIR:
        drawable = res.getDrawable(DrawableResources.fb_doc_folder);
        break;
      case FONT_DIR:
        drawable = res.getDrawable(DrawableResources.fb_font_folder);
        break;
      default:
        drawable = res.getDrawable(DrawableResources.fb_folder);
        break;
      }
    }
    else {
      drawable = getFileTypeIcon(res, fileItem.getCategory());
    }
    return drawable;
  }

  /**
   * Builds a temporary FileItem carrying the fields getFileIcon reads; the category is derived
   * from the extension even for a directory, but getFileIcon ignores it there.
   */
  public static Drawable getIconForFile(Context context, File file) {
    final String extension = FileUtils.getExtension(file.getName());
    FileItem fileItem = new FileItem();
    fileItem.setName(file.getName());
    fileItem.setPath(file.getAbsolutePath());
    fileItem.setExtension(extension);
    fileItem.setCategory(FileTypes.getFileType(extension));
    fileItem.setDirectory(file.isDirectory());
    return getFileIcon(context, fileItem);
  }

  /**
   * The package's icon is scaled to 40x40 and the base to 72x72; overlayBitmap keeps 72x72 because
   * 72 is not above 73, so the app icon covers the top-left 40x40. Returns null when the package
   * is not installed or anything fails, including a ClassCastException when either drawable is not
   * a BitmapDrawable.
   */
  public static Drawable overlayAppIcon(PackageManager packageManager, Drawable drawable, String packageName) {
    try {
      final Bitmap smallIcon = Bitmap.createScaledBitmap(((BitmapDrawable) packageManager
          .getApplicationIcon(packageName)).getBitmap(), 40, 40, true);
      final Bitmap scaledBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), 72, 72, true);
      final Bitmap overlayed = overlayBitmap(scaledBitmap, smallIcon);
      final Drawable dr = new BitmapDrawable(overlayed);
      return dr;
    } catch (PackageManager.NameNotFoundException ex) {
      return null;
    } catch (OutOfMemoryError e) {
      Log.e("ThumbnailUtil", "Error getting thumbnail for " + packageName, e);
      return null;
    } catch (Exception ex) {
      Log.e("ThumbnailUtil", "Error getting thumbnail for " + packageName, ex);
      return null;
    }
  }

  public static Drawable getArchiveItemIcon(PackageManager packageManager, FileItem fileItem) {
    try {
      final String archiveEntryName = "/" + fileItem.getName().replace("@classes.dex", "").replaceAll("@", "/");
      final File file = new File(archiveEntryName);
      // The composite is built only when that path exists and yields an icon; every other case,
      // including an OutOfMemoryError, ends in null.
      if (file.exists()) {
        final Drawable drawable = getApkIcon(packageManager, archiveEntryName);
        if (drawable != null) {
          final Bitmap smallIcon = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), 40, 40, true);
          final Bitmap scaledBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) fileItem.getIcon()).getBitmap(), 72,
              72, true);
          final Bitmap overlayed = overlayBitmap(scaledBitmap, smallIcon);
          final Drawable dr = new BitmapDrawable(overlayed);
          return dr;
        }
      }
    } catch (OutOfMemoryError e) {
      Log.e("ThumbnailUtil", "Error getting thumbnail for " + fileItem.getPath());
    }
    return null;
  }

  public static Drawable getApkIcon(PackageManager packageManager, String apkPath) {
    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, 0);
    if (packageInfo != null) {
      final ApplicationInfo appInfo = packageInfo.applicationInfo;
      // Pointing both source paths at the archive lets loadIcon read resources from this
      // uninstalled file rather than from an installed package.
      if (Build.VERSION.SDK_INT >= 8) {
        appInfo.sourceDir = apkPath;
        appInfo.publicSourceDir = apkPath;
      }
      try {
        return appInfo.loadIcon(packageManager);
      } catch (OutOfMemoryError e) {
        Log.e("ThumbnailUtil", "OutOfMemoryError while loading icon: '" + apkPath + "'");
      }
    }
    return null;
  }

  /**
   * Maps each listed category to a fixed drawable; any category without a case gets the generic
   * fb_file icon.
   */
  public static Drawable getFileTypeIcon(Resources res, FileTypes.FileType fileType) {
    Drawable drawable;
    switch (fileType) {
    case TEXT:
      drawable = res.getDrawable(DrawableResources.fb_txt);
      break;
    case IMAGE:
      drawable = res.getDrawable(DrawableResources.fb_image);
      break;
    case VIDEO:
      drawable = res.getDrawable(DrawableResources.fb_video);
      break;
    case AUDIO:
      drawable = res.getDrawable(DrawableResources.fb_audio);
      break;
    case ZIP:
      drawable = res.getDrawable(DrawableResources.fb_zip);
      break;
    case FONT:
      drawable = res.getDrawable(DrawableResources.fb_font);
      break;
    case WEB:
      drawable = res.getDrawable(DrawableResources.fb_web);
      break;
    case WORD_DOC:
      drawable = res.getDrawable(DrawableResources.fb_docx);
      break;
    case SPREADSHEET:
      drawable = res.getDrawable(DrawableResources.fb_xls);
      break;
    case SYSTEM:
      drawable = res.getDrawable(DrawableResources.fb_system);
      break;
    case TAR:
      drawable = res.getDrawable(DrawableResources.fb_tar);
      break;
    case SCRIPT:
      drawable = res.getDrawable(DrawableResources.fb_script);
      break;
    case DATABASE:
      drawable = res.getDrawable(DrawableResources.fb_database);
      break;
    case PDF:
      drawable = res.getDrawable(DrawableResources.fb_pdf);
      break;
    case APK:
      drawable = res.getDrawable(DrawableResources.sym_def_app_icon);
      break;
    case JAR:
      drawable = res.getDrawable(DrawableResources.fb_jar);
      break;
    case RAR:
      drawable = res.getDrawable(DrawableResources.fb_rar);
      break;
    default:
      drawable = res.getDrawable(DrawableResources.fb_file);
      break;
    }
    return drawable;
  }

  /**
   * Decodes twice: the first pass with inJustDecodeBounds fills only outWidth and outHeight, the
   * second decodes pixels at the chosen sample size. Failures are logged and give null.
   */
  public static Drawable loadScaledImage(String fileName) {
    Drawable image = null;
    try {
      BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
      bitmapOptions.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(fileName, bitmapOptions);

      final int THUMBNAIL_HEIGHT = 64;
      final int THUMBNAIL_WIDTH = 64;

      // Worked numbers: a 1000x600 image gives heightRatio ceil(9.375) = 10 and widthRatio
      // ceil(15.625) = 16, so inSampleSize 16 is requested; an image of 64x64 or smaller gives
      // ratios of at most 1 and keeps the default full-size decode.
      int heightRatio = (int) Math.ceil(bitmapOptions.outHeight / (float) THUMBNAIL_HEIGHT);
      int widthRatio = (int) Math.ceil(bitmapOptions.outWidth / (float) THUMBNAIL_WIDTH);
      // The else pairs with the inner if, so the larger ratio is chosen, and only when at least
      // one ratio exceeds 1; equal ratios give the same value either way.
      if (heightRatio > 1 || widthRatio > 1)
        if (heightRatio > widthRatio)
          bitmapOptions.inSampleSize = heightRatio;
        else
          bitmapOptions.inSampleSize = widthRatio;

      // Must be reset before the second decode, or it would again fill only the bounds and return
      // no bitmap.
      bitmapOptions.inJustDecodeBounds = false;
      Bitmap bmap = BitmapFactory.decodeFile(fileName, bitmapOptions);
      image = new BitmapDrawable(bmap);
    } catch (OutOfMemoryError e) {
      Log.e("ThumbnailUtil", "OutOfMemoryError while loading image: '" + fileName + "'");
    } catch (Exception ex) {
      Log.e("ThumbnailUtil", "Failed loading image: '" + fileName + "'");
    }
    return image;
  }

  public static Drawable getVideoThumbnail(String filePath) {
    Drawable icon = null;
    if (Build.VERSION.SDK_INT >= 8) {
      Bitmap image = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MICRO_KIND);
      icon = new BitmapDrawable(image);
    }
    return icon;
  }

  /**
   * Works on directories only, in two stages: a folder-name match against KNOWN_APP_PACKAGES that
   * overlays an installed app's icon, then fixed system paths that overlay a bundled script or app
   * icon. Files and unmatched folders get null.
   */
  public static Drawable getKnownAppIcon(Context context, PackageManager packageManager, FileItem fileItem) {
    Drawable icon = null;

    if (fileItem.isDirectory()) {
      // Rows are tried in order and the first folder-name match whose package is installed
      // returns at once. Order therefore decides which package's icon is used.
      for (String[] appPackage : KNOWN_APP_PACKAGES) {
        // Case-sensitive comparison of the bare folder name, so the folder's location does not
        // matter.
        if (fileItem.getName().equals(appPackage[0])) {
          Drawable overlay = ThumbnailUtil.overlayAppIcon(packageManager, fileItem.getIcon(), appPackage[1]);
          if (overlay != null) {
            return overlay;
          }
        }
      }
    }

    if (fileItem.isDirectory()) {
      // Get special folder icons such as /system/bin, /system/app
      Drawable defIcon = null;
      String filePath = fileItem.getPath();
      // Exact string comparison: a trailing slash or any other spelling of the path does not
      // match.
      if (filePath.equals("/system/bin") || filePath.equals("/system/xbin") || filePath.equals("/data/bin")
          || filePath.equals("/data/local/bin")) {
        defIcon = context.getResources().getDrawable(DrawableResources.fb_script);
      }
      else if (filePath.equals("/system/app") || filePath.equals("/data/app") || filePath.equals("/data/app-private")) {
        defIcon = context.getResources().getDrawable(DrawableResources.sym_def_app_icon);
      }

      if (defIcon != null) {
        try {
          // Same 40-over-72 composite as overlayAppIcon, but here only OutOfMemoryError is caught.
          final Bitmap smallIcon = Bitmap.createScaledBitmap(((BitmapDrawable) defIcon).getBitmap(), 40, 40, true);
          final Bitmap scaledBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) fileItem.getIcon()).getBitmap(), 72,
              72, true);
          final Bitmap overlayed = ThumbnailUtil.overlayBitmap(scaledBitmap, smallIcon);
          icon = new BitmapDrawable(overlayed);
        } catch (OutOfMemoryError e) {
          Log.e("ThumbnailUtil", "Failed getting icon", e);
        }
      }
    }
    return icon;
  }

  /**
   * Rows of folder name then package name, read by getKnownAppIcon; a folder name listed twice
   * falls back to its second package when the first is not installed.
   */
  private static final String[][] KNOWN_APP_PACKAGES =
      { { "romtoolbox", "com.example.liberty.toolboxpro" }, { "romtoolbox", "com.example.liberty.toolbox" },
          { "clockworkmod", "com.example.rommanager" }, { "TitaniumBackup", "com.example.TitaniumBackup" },
          { "TunnyBrowser", "mobi.mgeek.TunnyBrowser" }, { "SpeedSoftware", "com.speedsoftware.rootexplorer" },
          { "App_Manager", "com.example.liberty.toolboxpro" }, { "App_Manager", "com.example.liberty.toolbox" },
          { "gospel-library", "org.lds.ldssa" } };
}
