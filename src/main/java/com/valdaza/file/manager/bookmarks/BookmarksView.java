/*
 * Shows the stored bookmarks in a list, lets the user add one by picking a file in a dialog, and
 * forwards taps and long presses to listeners set by the owner. The constructor loads all rows
 * from a BookmarkStore, sorts them by lower-cased name, and hands the same list to the adapter, so
 * the adapter, the click handlers and removeBookmark all read and change one shared list, each
 * change followed by notifyDataSetChanged. Adding or removing writes to the store first and then
 * mirrors the change in memory, and updateEmptyState toggles the placeholder text with animations.
 */
package com.valdaza.file.manager.bookmarks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valdaza.file.manager.browse.FileDialogFactory;
import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.bookmarks.BookmarkStore.Bookmark;
import com.valdaza.file.manager.thumbnail.FileTypes;
import com.valdaza.file.manager.thumbnail.ThumbnailUtil;
import com.jrummyapps.resources.AppResources;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BookmarksView {

	/**
	 * Case-insensitive by lower-casing both names, so "apps" sorts before "Music" although a plain
	 * compareTo would put "Music" first.
	 */
	class NameComparator implements Comparator {

		public int compareByName(Bookmark b1, Bookmark b2) {
			String name1 = b1.getName().toLowerCase();
			String name2 = b2.getName().toLowerCase();

			return name1.compareTo(name2);
		}

		@Override
		public int compare(Object lhs, Object rhs) {
			return compareByName((Bookmark) lhs, (Bookmark) rhs);
		}

	}

	/**
	 * Reads the outer bookmarks field directly, so it always shows whatever list BookmarksView
	 * currently holds.
	 */
	class BookmarkAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Resources resources;
		private Context context;

		public BookmarkAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
			this.resources = context.getResources();
			this.context = context;
		}

		public void setBookmarks(ArrayList<Bookmark> b) {
			// Assigns the outer class's field, not a field of the adapter.
			bookmarks = b;
		}

		@Override
		public int getCount() {
			return bookmarks.size();
		}

		@Override
		public Object getItem(int position) {
			return bookmarks.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, so it changes whenever the list is re-sorted or
			// shortened.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			// A row view is inflated only when none is recycled; its child lookups are cached in a
			// ViewHolder stored as the view's tag and reused on later binds.
			if (convertView == null) {
				convertView = inflater.inflate(AppResources.LayoutResources.fb_list_item_file, null);

				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(AppResources.IdResources.file_icon);
				holder.nameView = (TextView) convertView.findViewById(AppResources.IdResources.file_name);
				holder.infoView = (TextView) convertView.findViewById(AppResources.IdResources.file_info);
				holder.dateView = (TextView) convertView.findViewById(AppResources.IdResources.file_date);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.bind(bookmarks.get(position));

			return convertView;

		}

		public class ViewHolder {
			private ImageView icon;
			private TextView nameView;
			private TextView infoView;
			private TextView dateView;

			private void bind(Bookmark bookmark) {
				nameView.setText(bookmark.getName());
				infoView.setText(bookmark.getLocation());
				// Bookmarks carry no date, so the date field is blanked on every bind.
				dateView.setText("");
				Drawable folder = resources.getDrawable(AppResources.DrawableResources.fb_folder);
				File f = new File(bookmark.getLocation());
				// An existing directory gets the icon ThumbnailUtil chooses; anything else,
				// including a location that no longer exists, shows the folder drawable.
				Drawable iconDrawable = f.isDirectory() ? ThumbnailUtil.getIconForFile(context, f) : folder;
				icon.setImageDrawable(iconDrawable);
			}
		}
	}

	private ImageButton addButton;
	private ListView listView;
	private TextView emptyView;
	private BookmarkStore store;
	private BookmarkAdapter adapter;
	/**
	 * The one list shared by the adapter, the click handlers and removeBookmark; it must stay in
	 * the order the rows are shown.
	 */
	private ArrayList<Bookmark> bookmarks;
	private Context context;
	private OnBookmarkClickListener itemClickListener;
	private OnBookmarkLongClickListener itemLongClickListener;
	/**
	 * Set to this in the constructor and handed to the long-click listener.
	 */
	private BookmarksView view;

	public BookmarksView(Context context, ViewGroup parent) {
		this.context = context;
		this.view = this;

		this.addButton = (ImageButton) parent.findViewById(AppResources.IdResources.add_bookmark);
		this.listView = (ListView) parent.findViewById(AppResources.IdResources.listview);
		this.emptyView = (TextView) parent.findViewById(AppResources.IdResources.no_results);

		store = new BookmarkStore(this.context);
		adapter = new BookmarkAdapter(this.context);
		bookmarks = store.getAll();
		// Replaces the store's name-descending order with case-insensitive ascending order.
		Collections.sort(bookmarks, new NameComparator());

		adapter.setBookmarks(bookmarks);
		listView.setAdapter(adapter);

		updateEmptyState(bookmarks.isEmpty());

		addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FileDialogFactory dialogFactory = new FileDialogFactory(context);
				dialogFactory.setFileSelectedListener(new FileDialogFactory.FileSelectedListener() {

					@Override
					public void onFileSelected(File file) {
						String name = file.getName();
						String location = file.getAbsolutePath();
						// Well-known directories get a localized display name instead of their
						// file name; for example picking the external storage directory stores
						// that localized label rather than its last path segment.
						FileTypes.DirectoryType directoryType = FileTypes.getDirectoryType(location);

						// The root has no usable file name, so it gets its own label; the switch
						// below may still replace it if the root matches a directory type.
						if (location.equals("/")) {
							name = context.getString(AppResources.StringResources.fbj_system_root);
						}
						switch (directoryType) {
						case EXTERNAL_STORAGE_DIR:
							name = context.getString(AppResources.StringResources.fbj_external_storage);
							break;
						case DOWNLOAD_DIR:
							name = context.getString(AppResources.StringResources.fbj_downloads);
							break;
						case PICTURE_DIR:
							name = context.getString(AppResources.StringResources.fbj_pictures);
							break;
						case MUSIC_DIR:
							name = context.getString(AppResources.StringResources.fbj_music);
							break;
						case VIDEO_DIR:
							name = context.getString(AppResources.StringResources.fbj_videos);
							break;
						case DOCUMENTS_DIR:
							name = context.getString(AppResources.StringResources.fbj_docuemnts);
							break;
						default:
							break;
						}

						// Written to the store first and then added to memory; the returned row id
						// is not used.
						store.add(name, location);
						Bookmark bookmark = new Bookmark();
						bookmark.setName(name);
						bookmark.setLocation(location);
						bookmarks.add(bookmark);
						// Re-sorting keeps list positions matching the rows, which the click
						// handlers rely on.
						Collections.sort(bookmarks, new NameComparator());
						adapter.notifyDataSetChanged();

						// The list has just gained an entry, so the placeholder is hidden and the
						// list shown.
						updateEmptyState(false);
					}
				});
				dialogFactory.createDialog(1).show();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (itemClickListener != null) {
					// The position indexes the shared list directly, which is valid because the
					// adapter shows that same list.
					itemClickListener.onBookmarkClick(bookmarks.get(position));
				}
			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (itemLongClickListener != null) {
					itemLongClickListener.onBookmarkLongClick(BookmarksView.this.view, bookmarks.get(position));
				}
				// Returning true consumes the long press even with no listener set, so a click
				// does not also fire.
				return true;
			}
		});

	}

	/**
	 * Applies the same naming rules as the add dialog but opens its own store and touches no view,
	 * so the new row appears only in a BookmarksView constructed afterwards.
	 */
	public static void addBookmark(Context context, FileItem item) {
		BookmarkStore store = new BookmarkStore(context);
		String name = item.getName();
		String location = item.getPath();
		FileTypes.DirectoryType directoryType = FileTypes.getDirectoryType(location);

		if (location.equals("/")) {
			name = context.getString(AppResources.StringResources.fbj_system_root);
		}
		switch (directoryType) {
		case EXTERNAL_STORAGE_DIR:
			name = context.getString(AppResources.StringResources.fbj_external_storage);
			break;
		case DOWNLOAD_DIR:
			name = context.getString(AppResources.StringResources.fbj_downloads);
			break;
		case PICTURE_DIR:
			name = context.getString(AppResources.StringResources.fbj_pictures);
			break;
		case MUSIC_DIR:
			name = context.getString(AppResources.StringResources.fbj_music);
			break;
		case VIDEO_DIR:
			name = context.getString(AppResources.StringResources.fbj_videos);
			break;
		case DOCUMENTS_DIR:
			name = context.getString(AppResources.StringResources.fbj_docuemnts);
			break;
		default:
			break;
		}

		store.add(name, location);
	}

	/**
	 * Animates only on a change of state: when empty it fades the placeholder in unless already
	 * visible; when not empty it fades the placeholder out if shown and brings the list in if
	 * hidden. The list's visibility is left alone when empty.
	 */
	private void updateEmptyState(boolean bEmpty) {
		if (bEmpty && emptyView.getVisibility() != View.VISIBLE) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.startAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimationResources.appear));
		} else if (!bEmpty) {
			if (emptyView.getVisibility() == View.VISIBLE) {
				emptyView.startAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimationResources.disappear));
				emptyView.setVisibility(View.GONE);
			}
			if (listView.getVisibility() != View.VISIBLE) {
				listView.setVisibility(View.VISIBLE);
				listView.startAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimationResources.appear));
			}
		}
	}

	/**
	 * Removes from the store by location, which drops every row with that location, then removes
	 * from memory by List.remove; Bookmark has no equals override, so the argument must be the
	 * same instance held in this view's list, such as one passed to a listener.
	 */
	public void removeBookmark(Bookmark bookmark) {
		store.remove(bookmark.getLocation());
		bookmarks.remove(bookmark);
		adapter.notifyDataSetChanged();
		updateEmptyState(bookmarks.isEmpty());
	}

	/**
	 * Passing null stops tap forwarding, since the handler checks for null.
	 */
	public void setItemClickListener(OnBookmarkClickListener listener) {
		itemClickListener = listener;
	}

	public void setItemLongClickListener(OnBookmarkLongClickListener listener) {
		itemLongClickListener = listener;
	}

}
