/*
 * Fills file-browser rows from a list of FileItem objects, showing the name, size and permissions,
 * date, selection state and an icon. getView inflates or reuses a row together with its
 * FileViewHolder, and bind fills it according to the browser's view mode, theme and selection
 * mode. When an item already has a cached thumbnail, that is shown. Otherwise the generic icon is
 * set at once, and loadIconAsync computes a richer one on a background thread, stores it with
 * setThumbnail and posts it back through a Handler. The icon view's tag ties each pending load to
 * the file the row currently shows. setFiles must be called before the list asks for counts or
 * views.
 */
package com.valdaza.file.manager.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileListView;
import com.valdaza.file.manager.thumbnail.FileTypes;
import com.valdaza.file.manager.thumbnail.ThumbnailUtil;
import com.jrummyapps.resources.AppResources.ColorResources;
import com.jrummyapps.resources.AppResources.DrawableResources;
import com.jrummyapps.resources.AppResources.IdResources;
import com.jrummyapps.resources.AppResources.LayoutResources;
import com.jrummyapps.resources.AppResources.StringResources;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

public class FileListAdapter extends BaseAdapter {

  private Context context;
  private FileListView browser;
  private PackageManager packageManager;
  private LayoutInflater inflater;
  private List<FileItem> files;

  /**
   * Takes the context, inflater and PackageManager from the browser that owns the list.
   */
  public FileListAdapter(FileListView browser) {
    this.inflater = LayoutInflater.from(browser.context);
    this.context = browser.context;
    this.packageManager = context.getPackageManager();
    this.browser = browser;
  }

  /**
   * Builds a specific icon from the item's type and category and falls back to file.getIcon()
   * whenever nothing better is found. Folder-type items get APK, video or image thumbnails, or an
   * app icon overlay taken from their path. Zip entries are read from the archive at
   * browser.zipPath.
   */
  private Drawable loadIcon(FileItem file) {
    Drawable iconDrawable = null;
    if (file.type == FileItem.FileType.Folder) {
      FileTypes.FileType fileType = file.getCategory();
      if (fileType == null) {
        iconDrawable = file.getIcon();
      } else {
        switch (fileType) {
          case APK:
            iconDrawable = ThumbnailUtil.getApkIcon(packageManager, file.getPath());
            break;
          case VIDEO:
            iconDrawable = ThumbnailUtil.getVideoThumbnail(file.getPath());
            break;
          case IMAGE:
            iconDrawable = ThumbnailUtil.loadScaledImage(file.getPath());
            break;
          default:
            // For example, /data/data/org.sample.notes matches dataPathPattern, and
            // /data/app/org.sample.notes-1 matches appPathPattern; in both cases group 3 is
            // org.sample.notes.
            Matcher m = dataPathPattern.matcher(file.getPath());
            if (m.find()) {
              iconDrawable = ThumbnailUtil.overlayAppIcon(packageManager, file.getIcon(), m.group(3));
            } else {
              m = appPathPattern.matcher(file.getPath());
              if (m.find()) {
                iconDrawable = ThumbnailUtil.overlayAppIcon(packageManager, file.getIcon(), m.group(3));
              }
            }
            // If no pattern matched, or the overlay gave null, there are three cases. Names ending
            // in @classes.dex get an archive-item icon. Direct children of /data/data or of a path
            // ending in /sdcard/Android/data use their own name as the package. Anything else is
            // looked up as a known app.
            if (iconDrawable == null) {
              if (file.getName().endsWith("@classes.dex")) {
                iconDrawable = ThumbnailUtil.getArchiveItemIcon(packageManager, file);
              } else if (file.getFile().getParent().equals("/data/data") || file.getFile().getParent().endsWith("/sdcard/Android/data")) {
                iconDrawable = ThumbnailUtil.overlayAppIcon(packageManager, file.getIcon(), file.getName());
              } else {
                iconDrawable = ThumbnailUtil.getKnownAppIcon(context, packageManager, file);
              }
            }
            break;
        }
        if (iconDrawable == null) {
          iconDrawable = file.getIcon();
        }
      }
    } else if (file.type == FileItem.FileType.Zip) {
      FileTypes.FileType fileType = file.getCategory();
      if (fileType == null) {
        iconDrawable = file.getIcon();
      } else {
        Bitmap b;
        switch (fileType) {
          case APK:
            try {
              // Opens the outer archive and reads the icon from this item's entry; an IOException
              // logs and returns the generic icon at once.
              b = ThumbnailUtil.loadIconFromZip(new ZipFile(browser.zipPath), file.getZipEntry());
            } catch (IOException e) {
              Log.e(FileListAdapter.class.getSimpleName(), "Failed getting app icon for '" + file.getPath() + "' in zip '" + browser.zipInnerPath + "'", e);
              return file.getIcon();
            }
            if (b != null) {
              iconDrawable = new BitmapDrawable(context.getResources(), b);
            }

            break;
          case IMAGE:
            b = ThumbnailUtil.loadBitmapFromZip(browser.zipPath, file.getPath());
            if (b != null) {
              iconDrawable = new BitmapDrawable(context.getResources(), b);
            }
            break;
          default:
            // Other categories inside archives get no thumbnail, only the generic icon.
            return file.getIcon();
        }
        if (iconDrawable == null) {
          iconDrawable = file.getIcon();
        }
      }
    } else {
      iconDrawable = file.getIcon();
    }
    return iconDrawable;
  }

  /**
   * Runs loadIcon off the calling thread. The Handler is created here, on the thread that binds
   * the rows, so the posted Runnable sets the image on that same thread. setThumbnail caches the
   * result, so the next bind of this file skips the load.
   */
  private void loadIconAsync(final ImageView imageView, final FileItem file) {
    final Handler handler = new Handler();
    new Thread() {
      @Override
      public void run() {
        final Drawable iconDrawable = loadIcon(file);
        file.setThumbnail(iconDrawable);
        handler.post(new Runnable() {
          public void run() {
            // A row recycled for another file since the load began keeps that file's icon.
            if (imageView.getTag() == file) {
              imageView.setImageDrawable(iconDrawable);
            }
          }
        });
      }
    }.start();
  }

  public FileItem getFile(int p) {
    return files.get(p);
  }

  public List<FileItem> getFiles() {
    return files;
  }

  public void setFiles(List<FileItem> files) {
    this.files = files;
  }

  public int getCount() {
    // files is null until setFiles is called, so the list must not query the adapter before then.
    return files.size();
  }

  public Object getItem(int p) {
    return getFile(p);
  }

  public long getItemId(int p) {
    return p;
  }

  /**
   * A recycled row carries its FileViewHolder as its tag, so findViewById runs only when a row is
   * first inflated.
   */
  public View getView(int p, View cv, ViewGroup parent) {
    FileViewHolder holder;
    if (cv == null) {
      cv = inflater.inflate(LayoutResources.fb_list_item_file, null);
      holder = new FileViewHolder();
      holder.infoLayout = (RelativeLayout) cv.findViewById(IdResources.file_info_layout);
      holder.icon = (ImageView) cv.findViewById(IdResources.file_icon);
      holder.name = (TextView) cv.findViewById(IdResources.file_name);
      holder.info = (TextView) cv.findViewById(IdResources.file_info);
      holder.date = (TextView) cv.findViewById(IdResources.file_date);
      cv.setTag(holder);
    } else {
      holder = (FileViewHolder) cv.getTag();
    }
    // A position past the end of the list is logged and returns a null view instead of throwing.
    if (p >= files.size()) {
      Log.i(FileListAdapter.class.getSimpleName(), "position out of range in adapter");
      cv = null;
    } else {
      // Selected rows get a translucent highlight.
      if (files.get(p).isSelected()) {
        cv.setBackgroundColor(0x58257998);
      } else {
        cv.setBackgroundColor(0x00000000);
      }
      holder.bind(files.get(p));
    }
    return cv;
  }
  // App data folders; group 3 is the package name.
  private static final Pattern dataPathPattern = Pattern.compile("(/data/data|/Android/data|/Android/obb|extSdCard/data|/extSdCard/obb|/data/dalvik-cache/profiles|/data/user/0)(/)([\\w\\-. ]+$)");
  // Installed app folders; group 3 is the package name.
  private static final Pattern appPathPattern = Pattern.compile("^(/data/app|/data/app-lib|/mnt/asec)(/)([\\w\\. ]+)(-\\d$)");
  private static final Pattern systemAppPattern = Pattern.compile("^(/system/app/|/system/priv-app/|/system/app-private)([\\w\\. ]+)");
  private static final Pattern dexPattern = Pattern.compile("(data|mnt)(@)(\\w+)(@)([\\w\\. ]+)(|-\\d)(@)([\\w\\-. ]+\\.apk)(@)(classes.dex)");
  private static final Pattern appDirPattern = Pattern.compile("^(/data/app|/data/app-private|/system/app|/system/priv-app|/system/app-private|/mnt/asec)$");

  /**
   * Holds one row's views so they can be rebound to another file when the list recycles the row.
   */
  public class FileViewHolder {

    private RelativeLayout infoLayout;
    private ImageView icon;
    private TextView name;
    private TextView info;
    private TextView date;

    private void bind(final FileItem file) {
      // Marks the icon as this file's, so a late load for the row's previous file is dropped.
      icon.setTag(file);
      // Only the detailed list shows the info line with size, permissions and date; the simple
      // list and the grid hide it.
      switch (browser.viewMode) {
        case DETAILED_LISTVIEW:
          infoLayout.setVisibility(View.VISIBLE);
          break;
        case SIMPLE_LISTVIEW:
          infoLayout.setVisibility(View.GONE);
          break;
        case SIMPLE_GRIDVIEW:
          infoLayout.setVisibility(View.GONE);
          break;
      }
      // Font files are shown in their own typeface. If loading fails, font stays null, which
      // resets the name to the default typeface, so a recycled row doesn't keep the previous font.
      Typeface font = null;
      if (file.getCategory() == FileTypes.FileType.FONT) {
        try {
          font = Typeface.createFromFile(file.getPath());
        } catch (Exception e) {
          Log.e(FileListAdapter.class.getSimpleName(), "Failed loading font '" + file.getPath() + "'", e);
        }
      }
      name.setTypeface(font);
      name.setText(file.getName());
      StringBuilder builder = new StringBuilder();
      String size = file.getSizeText();
      String permissions = file.getPermissions();
      String date = file.getModifiedDate();
      // The ".." row shows the parent-folder label instead of size and permissions.
      if (file.getName().equals("..")) {
        builder.append(context.getString(StringResources.fb_parent_folder));
      } else {
        // Size is shown only for files, not for directories, and the text is built without it when
        // the size is unknown.
        if (!file.isDirectory() && size != null) {
          builder.append(size);
          builder.append(" ");
        }
        if (permissions != null) {
          builder.append(permissions);
        }
      }
      if (date == null) {
        date = "";
      }
      info.setText(builder.toString());
      this.date.setText(date);
      // In selection mode, a selected row shows its generic icon scaled to 72 by 72 with a 40 by
      // 40 check mark drawn over it. If either drawable isn't a bitmap, or memory runs out, the
      // error is logged and the row keeps whatever image it had.
      if (browser.selectionMode && file.isSelected()) {
        try {
          Bitmap checkMark = Bitmap.createScaledBitmap(((BitmapDrawable) context.getResources().getDrawable(DrawableResources.check_mark)).getBitmap(), 40, 40, true);
          Bitmap iconBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) file.getIcon()).getBitmap(), 72, 72, true);
          Bitmap selectionBitmap = ThumbnailUtil.overlayBitmap(iconBitmap, checkMark);
          icon.setImageBitmap(selectionBitmap);
        } catch (OutOfMemoryError e) {
          Log.e(FileListAdapter.class.getSimpleName(), "Failed setting icon for " + file.getName(), e);
        } catch (Exception e) {
          Log.e(FileListAdapter.class.getSimpleName(), "Failed setting icon for " + file.getName(), e);
        }
        int color = context.getResources().getColor(ColorResources.fb_color_sel);
        name.setTextColor(color);
        info.setTextColor(color);
        this.date.setTextColor(color);
      } else {
        // Text is white unless the browser uses Light_Theme, which makes it black.
        int textColor = 0xFFFFFFFF;
        switch (browser.theme) {
          case Dark_Theme:
            textColor = 0xFFFFFFFF;
            break;
          case Light_Theme:
            textColor = 0xFF000000;
            break;
        }
        // The generic icon goes up at once, and loadIconAsync replaces it if this row still shows
        // the same file when the load ends.
        if (file.getThumbnail() == null) {
          icon.setImageDrawable(file.getIcon());
          loadIconAsync(icon, file);
        } else {
          icon.setImageDrawable(file.getThumbnail());
        }
        name.setTextColor(textColor);
        info.setTextColor(textColor);
        this.date.setTextColor(textColor);
      }
    }
  }
}
