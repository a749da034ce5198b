/*
 * Fills search-result rows, reusing the file-list layout. Each row shows the file's name, its full
 * path in the info line, an empty date and the generic icon. Rows are recycled through a
 * SearchViewHolder stored as the view's tag, and setFiles must run before the list queries the
 * adapter.
 */
package com.valdaza.file.manager.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdaza.file.manager.browse.FileItem;
import com.jrummyapps.resources.AppResources.IdResources;
import com.jrummyapps.resources.AppResources.LayoutResources;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {

  private LayoutInflater inflater;
  private List<FileItem> files;

  public SearchListAdapter(Activity activity) {
    // The inflater is built from the application context rather than the activity itself.
    inflater = LayoutInflater.from(activity.getApplicationContext());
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
    return files.size();
  }

  public Object getItem(int p) {
    return getFile(p);
  }

  public long getItemId(int p) {
    return p;
  }

  public View getView(int p, View cv, ViewGroup parent) {
    SearchViewHolder holder;
    if (cv == null) {
      cv = inflater.inflate(LayoutResources.fb_list_item_file, null);
      holder = new SearchViewHolder();
      holder.icon = (ImageView) cv.findViewById(IdResources.file_icon);
      holder.name = (TextView) cv.findViewById(IdResources.file_name);
      holder.info = (TextView) cv.findViewById(IdResources.file_info);
      holder.date = (TextView) cv.findViewById(IdResources.file_date);
      cv.setTag(holder);
    } else {
      holder = (SearchViewHolder) cv.getTag();
    }
    // A position past the end of the list is logged through Log.wtf and returns a null view.
    if (p >= files.size()) {
      Log.wtf(SearchListAdapter.class.getSimpleName(), "position out of range in adapter");
      cv = null;
    } else {
      holder.bind(files.get(p));
    }
    return cv;
  }

  public class SearchViewHolder {

    private ImageView icon;
    private TextView name;
    private TextView info;
    private TextView date;

    /**
     * The date is cleared on every bind so a recycled row doesn't keep old text. The icon is
     * always the generic one, with no thumbnail loading.
     */
    private void bind(FileItem file) {
      name.setText(file.getName());
      info.setText(file.getPath());
      date.setText("");
      icon.setImageDrawable(file.getIcon());
    }
  }
}
