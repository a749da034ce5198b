/*
 * Collects an archive name, a type and a compression choice in a dialog, then builds and starts an
 * ArchiveCreator for the given files in the given folder. The type spinner swaps the compression
 * spinner's list between zip levels and tar methods. The OK handler reads both spinner positions
 * to pick the extension and the creator's settings, so those positions must stay in step with the
 * order of the array resources.
 */
package com.valdaza.file.manager.archive;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.valdaza.apps.dialog.ThemedDialog;
import com.valdaza.file.manager.archive.ArchiveCreator.ArchiveType;
import com.valdaza.file.manager.archive.ArchiveCreator.CompletionListener;
import com.valdaza.file.manager.archive.ArchiveCreator.CompressionLevel;
import com.valdaza.file.manager.archive.ArchiveCreator.CompressionMethod;
import com.valdaza.file.manager.archive.ArchiveCreator.ProgressListener;
import com.valdaza.file.manager.thumbnail.AndroidUtils;
import com.valdaza.file.manager.thumbnail.FileUtils;
import com.jrummyapps.resources.AppResources;

import java.io.File;

public class ArchiveDialog {

	private Context context;
	private int theme;
	private String directory;
	private File[] files;
	private CompletionListener completionListener;
	private ProgressListener progressListener;

	private EditText nameField;
	private Spinner typeSpinner;
	private Spinner compressionSpinner;
	private ArrayAdapter<String> typeAdapter;
	private ArrayAdapter<String> compressionAdapter;

	/**
	 * An empty name only shows a toast and starts nothing. Otherwise the matching extension is
	 * added unless the name already has it. For example, "backup" with tar and compression
	 * position 1 becomes "backup.tar.gz", while "backup.tar.gz" stays unchanged.
	 */
	private DialogInterface.OnClickListener okListener =
			new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			String name = nameField.getText().toString();

			if (name.equals("")) {
				Toast.makeText(context,
						context.getString(AppResources.StringResources.dm_please_enter_name), Toast.LENGTH_LONG).show();
			} else {
				dialog.dismiss();
				ArchiveType type;

				switch (typeSpinner.getSelectedItemPosition()) {
					case 0:
						type = ArchiveType.Zip;
						if (!name.endsWith(".zip")) {
							name += ".zip";
						}
						break;
					case 1:
						type = ArchiveType.Tar;
						switch (compressionSpinner.getSelectedItemPosition()) {
							case 0:
								if (!name.endsWith(".tar")) {
									name += ".tar";
								}
								break;
							case 1:
								if (!name.endsWith(".tar.gz")) {
									name += ".tar.gz";
								}
								break;
							case 2:
								if (!name.endsWith(".tar.bz2")) {
									name += ".tar.bz2";
								}
								break;
							case 3:
								if (!name.endsWith(".tar.lz")) {
									name += ".tar.lz";
								}
								break;
						}
						break;
					// Any other type position falls back to zip.
					default:
						type = ArchiveType.Zip;
						if (!name.endsWith(".zip")) {
							name += ".zip";
						}
						break;
				}

				File archive = new File(directory, name);
				// An existing file is not overwritten. A unique name built from it and "Copy" is
				// used instead.
				if (archive.exists()) {
					archive = FileUtils.createUniqueFile(archive.getAbsolutePath(), "Copy");
				}
				ArchiveCreator archiveCreator = new ArchiveCreator(context, archive, files, type);

				if (completionListener != null) {
					archiveCreator.setCompletionListener(completionListener);
				}

				if (progressListener != null) {
					archiveCreator.setProgressListener(progressListener);
				}

				// Zip positions 0 to 4 map to Normal, Fast, Good, Best and None. Tar positions 0
				// to 3 map to None, GZip, BZip2 and Lzma, which is the same order that chose the
				// extension. Any other position keeps the creator's defaults.
				switch (type) {
					case Zip:
						switch (compressionSpinner.getSelectedItemPosition()) {
							case 0:
								archiveCreator.setCompressionLevel(CompressionLevel.Normal);
								break;
							case 1:
								archiveCreator.setCompressionLevel(CompressionLevel.Fast);
								break;
							case 2:
								archiveCreator.setCompressionLevel(CompressionLevel.Good);
								break;
							case 3:
								archiveCreator.setCompressionLevel(CompressionLevel.Best);
								break;
							case 4:
								archiveCreator.setCompressionLevel(CompressionLevel.None);
								break;
						}
						break;
					case Tar:
						switch (compressionSpinner.getSelectedItemPosition()) {
							case 0:
								archiveCreator.setCompressionMethod(CompressionMethod.None);
								break;
							case 1:
								archiveCreator.setCompressionMethod(CompressionMethod.GZip);
								break;
							case 2:
								archiveCreator.setCompressionMethod(CompressionMethod.BZip2);
								break;
							case 3:
								archiveCreator.setCompressionMethod(CompressionMethod.Lzma);
								break;
						}
						break;
				}

				archiveCreator.startArchiving();
			}
		}
	};

	/**
	 * Each type change puts a new adapter on the compression spinner. Zip then selects its first
	 * entry, and tar selects its second, which the OK handler reads as gzip.
	 */
	private OnItemSelectedListener typeSelectedListener = new OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			if (pos == 0) {
				compressionAdapter = new ArrayAdapter<String>(context,
						android.R.layout.simple_spinner_item,
						context.getResources().getStringArray(AppResources.ArrayResources.compression_level));
				compressionAdapter.setDropDownViewResource(
						android.R.layout.simple_spinner_dropdown_item);
				compressionSpinner.setAdapter(compressionAdapter);
				compressionSpinner.setSelection(0);
			} else if (pos == 1) {
				compressionAdapter = new ArrayAdapter<String>(context,
						android.R.layout.simple_spinner_item,
						context.getResources().getStringArray(AppResources.ArrayResources.compression_tar));
				compressionAdapter.setDropDownViewResource(
						android.R.layout.simple_spinner_dropdown_item);
				compressionSpinner.setAdapter(compressionAdapter);
				compressionSpinner.setSelection(1);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> view) {

		}
	};

	/**
	 * Uses the app's default dialog theme.
	 */
	public ArchiveDialog(Context context, String dir, File[] files) {
		this(context, AndroidUtils.getDialogTheme(), dir, files);
	}

	public ArchiveDialog(Context context, int theme, String dir, File[] files) {
		this.context = context;
		this.theme = theme;
		directory = dir;
		this.files = files;
	}

	public void show() {
		createDialog().show();
	}

	public void setCompletionListener(CompletionListener l) {
		completionListener = l;
	}

	/**
	 * Builds new views on each call and stores them in the fields that the OK and type listeners
	 * read, so the listeners act on the dialog created most recently.
	 */
	public Dialog createDialog() {
		View view = View.inflate(context, AppResources.LayoutResources.fb_dialog_archive, null);

		nameField = (EditText) view.findViewById(AppResources.IdResources.archive_name);
		typeSpinner = (Spinner) view.findViewById(AppResources.IdResources.archive_type_spinner);
		compressionSpinner = (Spinner) view.findViewById(AppResources.IdResources.archive_compr_spinner);

		typeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
				context.getResources().getStringArray(AppResources.ArrayResources.archive_type));
		compressionAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item,
				context.getResources().getStringArray(AppResources.ArrayResources.compression_level));

		String name;
		// With one file the default name is that file's name without its extension. With several
		// files it is the folder's name.
		if (files.length == 1) {
			name = FileUtils.stripExtension(files[0].getName());
		} else {
			name = new File(directory).getName();
		}
		nameField.setText(name);

		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		compressionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
		compressionSpinner.setAdapter(compressionAdapter);

		typeSpinner.setSelection(0);
		// Starts the compression spinner on its second entry. The type listener sets its own
		// selection when the type changes.
		compressionSpinner.setSelection(1);

		typeSpinner.setOnItemSelectedListener(typeSelectedListener);

		return new ThemedDialog.Builder(context, theme)
				.setCanceledOnTouchOutside(true)
				.setIcon(AppResources.DrawableResources.tb_compress)
				.setTitle(AppResources.StringResources.archive_create)
				.setCustomView(view)
				.setNegativeButton(AppResources.StringResources.db_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dlg, int which) {
								dlg.dismiss();
							}
						})
				.setPositiveButton(AppResources.StringResources.db_ok, okListener)
				.create();
	}
}
