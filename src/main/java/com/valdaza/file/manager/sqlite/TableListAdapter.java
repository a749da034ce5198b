/*
 * Adapter that shows a list of strings as rows with a table icon; it is used both for table names
 * and for a column's values. setItems must be called before the list asks for a count, because
 * tableNames starts out null. In grid mode each row's icon is replaced by a drawn bitmap of its
 * 1-based row number, so values on different column pages can be matched by row.
 */
package com.valdaza.file.manager.sqlite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jrummyapps.resources.AppResources;

import java.util.List;

public class TableListAdapter extends BaseAdapter {
	
	private boolean gridMode;
	
	/**
	 * One Paint serves every row's bitmap; bind sets its color, size and anti-aliasing each time
	 * before drawing.
	 */
	private Paint paint;
	
	private LayoutInflater inflater;
	
	private List<String> tableNames;
	
	
	{
		paint = new Paint();
	}
	
	public TableListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		gridMode = false;
	}
	
	public TableListAdapter(Context context, boolean grid) {
		inflater = LayoutInflater.from(context);
		gridMode = grid;
	}
	
	/**
	 * Throws for a position outside the list, just as List.get does.
	 */
	public String getItemName(int position) {
		return tableNames.get(position);
	}
	
	public void setItems(List<String> items) {
		this.tableNames = items;
	}
	
	@Override
	public int getCount() {
		return tableNames.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getItemName(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public class ViewHolder {
		private TextView nameView;
		private ImageView iconView;
		
		
		/**
		 * Each call rebuilds the icon's layout params and resets its image, so a recycled row
		 * keeps nothing from its earlier position.
		 */
		private void bind(int position, String tableName) {
			nameView.setSingleLine(true);
			nameView.setText(tableName);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			lp.setMargins(15, 25, 20, 25);
			iconView.setLayoutParams(lp);
			iconView.setImageResource(AppResources.DrawableResources.table);
			if (gridMode) {
				// draw the row number over a translucent box
				Bitmap bitmap = Bitmap.createBitmap(72, 52, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				// Clears the new bitmap to fully transparent, so only the box and the digits show.
				canvas.drawARGB(0, 0, 0, 0);
				paint.setColor(0x40808080);
				canvas.drawRect(2, 2, 70, 50, paint);
				paint.setTextSize(32);
				paint.setAntiAlias(true);
				paint.setColor(Color.WHITE);
				canvas.drawText((position + 1) + "", 2, 42, paint);
				iconView.setImageBitmap(bitmap);
			}
		}
		
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Reuses the holder stored in a recycled view's tag and inflates a new row only when no
		// view is passed in.
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(AppResources.LayoutResources.fb_list_item_db, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) view.findViewById(AppResources.IdResources.file_name);
			holder.iconView = (ImageView) view.findViewById(AppResources.IdResources.file_icon);
			view.setTag(holder);
		}
		else {
			holder = (ViewHolder) view.getTag();
		}
		if (position >= tableNames.size()) {
			view = null;
		}
		else {
			holder.bind(position, tableNames.get(position));
		}
		return view;
	}
	
}
