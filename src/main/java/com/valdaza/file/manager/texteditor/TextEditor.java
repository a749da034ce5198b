/*
 * Opens a file named by the intent's data URI for viewing or editing as text. onCreate checks as
 * root that the file exists, picks view or edit mode from its size, its name and an optional
 * extra, and then calls loadFile. loadFile's worker thread reads the text and sends messages 0 and
 * 1 to the main-thread handler, which fill the editor and end the loading state. saveFile writes
 * on another thread, through root when needed, and reports with message 2 and then 1. The text
 * watcher and the modified flag track unsaved changes, which drive the title star and the save
 * prompt on back.
 */
package com.valdaza.file.manager.texteditor;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.apps.root.RootFileOps;
import com.valdaza.apps.root.RootUtils;
import com.valdaza.apps.root.exception.RootException;
import com.valdaza.apps.root.file.FileInfo;
import com.valdaza.file.manager.thumbnail.AppSettings;
import com.valdaza.file.manager.thumbnail.AxmlDecoder;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.valdaza.file.manager.thumbnail.ThumbnailUtil;
import com.jrummyapps.resources.AppResources;

import java.io.File;
import java.io.IOException;

import app.packages.PackageHelper;

public class TextEditor extends SherlockActivity {
	
	
	private AppSettings prefs;
	private ThemedDialog progressDialog;
	private Drawable icon;
	private File file;
	private String mode;
	/**
	 * Text as last loaded or saved; the watcher compares the editor's text against it to decide
	 * when modified can be cleared.
	 */
	private String originalText;
	private EditText editor;
	private long fileSize;
	private float textSize;
	private boolean backup;
	private boolean isLarge;
	private boolean modified;
	/**
	 * Set only by the yes button of the save prompt, so that a successful save then closes the
	 * activity.
	 */
	private boolean finishAfterSave;
	
	/**
	 * Built as a field on the main thread, so messages sent from worker threads are handled there.
	 * Code 0 puts the loaded text in the editor and only then attaches the watcher, so loading
	 * does not mark the file modified. Code 1 ends loading, and code 2 reports a save by its
	 * "saved" flag.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 0:
				editor.setText(originalText);
				editor.addTextChangedListener(textWatcher);
				break;
			case 1:
				if (progressDialog != null)
					progressDialog.dismiss();
				setLoading(false);
				break;
			case 2:
				if (message.getData().getBoolean("saved")) {
					modified = false;
					getSupportActionBar().setTitle(file.getName());
					originalText = editor.getText().toString();
					Toast.makeText(
							getApplicationContext(),
							getString(AppResources.StringResources.tst_saved_file, file.getName()),
							Toast.LENGTH_SHORT).show();
					if (finishAfterSave) {
						finish();
					}
				}
				else {
					Toast.makeText(
							getApplicationContext(),
							getString(AppResources.StringResources.tst_failed_saving, file.getName()),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
	
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The first edit after a load or save sets modified without comparing anything. Later
			// edits compare the whole text and clear the star once it matches originalText again;
			// for example, typing a letter and deleting it ends unmodified.
			if (!modified) {
				modified = true;
				getSupportActionBar().setTitle("* " + file.getName());
			}
			else {
				if (originalText.equals(editor.getText().toString())) {
					modified = false;
					getSupportActionBar().setTitle(file.getName());
				}
			}
		}
	};
	
	
	/**
	 * Returns the whole text for files up to thresholdSize and only a part above it, reading
	 * directly when the file is readable and through root otherwise; any null read gives an empty
	 * string. With loadFile's values, a file larger than 75 * 1024 is read with
	 * FileUtils.readLines(file, 1000).
	 */
	public static String readFile(File file, int thresholdSize, int readSize) {
		String text = "";
		if (FileUtils.isReadable(file.getAbsolutePath())) {
			/*
			 * if file is readable read it with the java api
			 */
			if (PackageHelper.getFileSize(file) > thresholdSize) { // threshold
				String result = FileUtils.readLines(file, readSize);
				if (result != null)
					text = result;
			}
			else {
				String result = FileUtils.readFileText(file);
				if (result != null)
					text = result;
			}
		}
		else {
			/*
			 * if file is not readable read it with root
			 */
			if (PackageHelper.getFileSize(file) > thresholdSize) {
				String result = RootFileOps.readHead(file, 1000);
				if (result != null)
					text = result;
			}
			else {
				String result = RootFileOps.readFile(file);
				if (result != null)
					text = result;
			}
		}
		return text;
	}
	
	private void showSaveDialog() {
		ThemedDialog.Builder builder = new ThemedDialog.Builder(this);
		builder.setIcon(icon);
		builder.setTitle(file.getName());
		builder.setCancelable(false);
		builder.setCanceledOnTouchOutside(false);
		builder.setMessage(getString(AppResources.StringResources.dm_prompt_savefile, file.getName()));
		// Yes is on the negative button and no on the positive. Yes saves, and the activity
		// finishes from message 2 only if the save succeeded; no finishes without saving.
		builder.setNegativeButton(AppResources.StringResources.db_yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finishAfterSave = true;
				saveFile();
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(AppResources.StringResources.db_no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		builder.show();
	}
	
	private void setFontSize(float size) {
		textSize = size;
		editor.setTextSize(size);
	}
	
	/**
	 * A file named AndroidManifest.xml is first decoded as a binary manifest. If that throws, or
	 * for any other name, readFile runs with a 75 * 1024 threshold. Message 0 is sent before 1, so
	 * the text is in the editor before loading ends.
	 */
	private void loadFile(File file) {
		progressDialog = new ThemedDialog.Builder(this).
				setTitle(getString(AppResources.StringResources.please_wait)).
				setIndeterminateMessage("Reading " + this.file.getName()).
				setCancelable(true).
				show();
		setLoading(true);
		new Thread() {
			@Override
			public void run() {
				boolean failed = true;
				if (TextEditor.this.file.getName().equals("AndroidManifest.xml")) {
					try {
						originalText = AxmlDecoder.decodeApkManifest(
								TextEditor.this.file.getAbsolutePath());
						failed = false;
					}
					catch (IOException e) {
					}
				}
				if (failed) {
					originalText = readFile(TextEditor.this.file, 75 * 1024, 1000);
				}
				handler.sendEmptyMessage(0);
				handler.sendEmptyMessage(1);
			}
		}.start();
	}
	
	private void setLoading(boolean loading) {
		if (loading) {
			setSupportProgressBarVisibility(true);
		}
		else {
			setSupportProgressBarVisibility(false);
		}
	}
	
	/**
	 * Writes directly when the file is writable. If that is skipped or fails, the text goes to
	 * name.tmp in the app's files directory, is copied over the target as root, and the temp file
	 * is deleted whatever the copy returned. The result is that of the last write attempted.
	 */
	public static boolean writeFile(Context context, File file, String text) {
		boolean result = false;
		if (FileUtils.isWritable(file)) {
			result = FileUtils.writeFile(file, text);
		}
		if (!result) {
			// write to a temporary file and copy it over as root
			File filesDir = context.getFilesDir();
			if (filesDir.isDirectory())
				filesDir.mkdirs();
			File tempFile = new File(filesDir, file.getName() + ".tmp");
			FileUtils.writeFile(tempFile, text);
			result = RootFileOps.copyFile(tempFile, file);
			tempFile.delete();
		}
		return result;
	}
	
	private void finishWithError() {
		Toast.makeText(getApplicationContext(), getString(AppResources.StringResources.tst_no_file_found), Toast.LENGTH_LONG).show();
		finish();
	}
	
	/**
	 * For a path that cannot be written directly, the mount is switched to read-write and the
	 * file's permissions and owner are read. The optional .bak copy and the write are then made,
	 * the permissions and owner are set back, and the mount returns to read-only. Message 2
	 * carries the result before message 1 ends loading.
	 */
	private void saveFile() {
		setLoading(true);
		
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				String saveText = editor.getText().toString();
				boolean saved;
				String filepath = file.getAbsolutePath();
				File backupFile = new File(filepath + ".bak");
				
				if (FileUtils.isWritable(filepath)) {
					if (backup) {
						FileUtils.copyFile(file, backupFile);
					}
					saved = writeFile(TextEditor.this, file, saveText);
				}
				else {
					FileInfo info = null;
					RootUtils.remount(filepath, "rw");
					try {
						// If the file info cannot be read, info stays null and the restore step
						// below is skipped.
						info = new FileInfo(filepath);
					}
					catch (Exception e) {
					}
					if (backup) {
						RootFileOps.copyFile(file, backupFile);
					}
					saved = writeFile(TextEditor.this, file, saveText);
					if (info != null) {
						// restore the original permissions and ownership
						try {
							RootFileOps.chmodPath(filepath, info.getPermissionsDetails());
						}
						catch (RootException e) {
						}
						RootFileOps.chownPath(filepath, info.owner, info.group);
					}
					RootUtils.remount(filepath, "ro");
				}
				Message message = handler.obtainMessage(2);
				Bundle data = new Bundle();
				data.putBoolean("saved", saved);
				message.setData(data);
				TextEditor.this.handler.sendMessage(message);
				TextEditor.this.handler.sendEmptyMessage(1);
			}
		}.start();
	}
	
	@Override
	public void onBackPressed() {
		if (modified) {
			showSaveDialog();
		}
		else {
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_PROGRESS);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutResources.fb_text_editor);
		Uri uri = getIntent().getData();
		if (uri == null || uri.getPath() == null) {
			Log.d("TextEditor", "getData() is null");
			finishWithError();
		}
		else {
			file = new File(uri.getPath());
			// A path that does not exist, checked as root, ends the activity with the not-found
			// toast.
			if (!FileUtils.existsAsRoot(uri.getPath())) {
				Log.d("TextEditor", file + " is not a file or does not exist");
				finishWithError();
			}
			else {
				editor = (EditText) findViewById(AppResources.IdResources.text_field);
				editor.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				editor.setSingleLine(false);
				prefs = new AppSettings(this);
				backup = prefs.getBoolean("fb_save_backup_on_file_edit", false);
				fileSize = PackageHelper.getFileSize(file);
				// Files larger than 75 * 1024, the same threshold readFile uses, open read-only
				// because only part of them is read. AndroidManifest.xml opens read-only too,
				// since its text is decoded.
				isLarge = (fileSize > 75 * 1024);
				Bundle bundle = getIntent().getExtras();
				boolean isAxml = file.getName().equals("AndroidManifest.xml");
				mode = (isLarge || isAxml) ? "view_mode" : "edit_mode";
				textSize = 16f;
				editor.setTextSize(textSize);
				if (bundle != null) {
					// This extra can only switch edit mode to view mode, never the other way.
					String mode2 = bundle.getString("text_editor_mode");
					if (mode2 != null) {
						if (mode2.equals("view_mode")) {
							mode = "view_mode";
						}
					}
				}
				icon = ThumbnailUtil.getIconForFile(getApplicationContext(), file);
				ActionBar actionBar = getSupportActionBar();
				actionBar.setTitle(file.getName());
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setIcon(icon);
				if (mode.equals("view_mode")) {
					editor.setEnabled(false);
				}
				loadFile(file);
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The save item, id 1, appears only in edit mode; ids 2 to 6 map to font sizes in
		// onOptionsItemSelected.
		if (mode.equals("edit_mode")) {
			menu.add(0, 1, 0, getString(AppResources.StringResources.db_save))
			.setIcon(AppResources.DrawableResources.ic_action_save)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
		SubMenu sizeMenu = menu.addSubMenu(getString(AppResources.StringResources.ac_size));
		sizeMenu.add(0, 2, 0, "9 pt");
		sizeMenu.add(0, 3, 0, "12 pt");
		sizeMenu.add(0, 4, 0, "14 pt");
		sizeMenu.add(0, 5, 0, "16 pt");
		sizeMenu.add(0, 6, 0, "18 pt");
		// 6 is SHOW_AS_ACTION_ALWAYS (2) combined with SHOW_AS_ACTION_WITH_TEXT (4).
		sizeMenu.getItem().setShowAsAction(6);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API level 5 the platform does not call onBackPressed, so the first back press is
		// sent to it here.
		if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		default:
			return super.onOptionsItemSelected(item);
		// Home finishes at once, without the save prompt that back shows when there are unsaved
		// changes.
		case android.R.id.home:
			finish();
			break;
		case 1:
			saveFile();
			break;
		case 2:
			setFontSize(9f);
			break;
		case 3:
			setFontSize(12f);
			break;
		case 4:
			setFontSize(14f);
			break;
		case 5:
			setFontSize(16f);
			break;
		case 6:
			setFontSize(18f);
			break;
		}
		return true;
	}
	
}
