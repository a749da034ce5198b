package com.valdaza.file.manager;

import static com.valdaza.file.manager.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.valdaza.file.manager.browse.FileItem;
import com.valdaza.file.manager.browse.FileListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Archives: browsed as folders, single entries opened or extracted, whole archives extracted and made. */
@RunWith(RobolectricTestRunner.class)
public class ArchivesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File home;
	private FileManagerActivity activity;
	private final Map<String, String> entries = new LinkedHashMap<String, String>();

	@Before
	public void setUp() throws Exception {
		home = tmp.newFolder("home");
		entries.put("top.txt", "hello");
		entries.put("dir/", null);
		entries.put("dir/inner.txt", "inner text");
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("fb_home_directory_p1", home.getPath())
				.putString("fb_home_directory_p2", tmp.getRoot().getPath())
				.putBoolean("fb_downloaded_utils", true).commit();
	}

	private FileListView start() throws Exception {
		activity = Robolectric.buildActivity(FileManagerActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		waitFor(() -> page(0) != null && home.getPath().equals(page(0).currentPath) && page(0).files.size() > 1);
		settle();
		return page(0);
	}

	private File zip(String name) throws Exception {
		File file = new File(home, name);
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		for (Map.Entry<String, String> entry : entries.entrySet()) {
			zip.putNextEntry(new ZipEntry(entry.getKey()));
			if (entry.getValue() != null) {
				zip.write(entry.getValue().getBytes());
			}
			zip.closeEntry();
		}
		zip.close();
		return file;
	}

	/** A tar made by Debian's tar from a folder holding the entries. */
	private File tar(String name, String flags) throws Exception {
		File source = tmp.newFolder("source");
		for (Map.Entry<String, String> entry : entries.entrySet()) {
			File file = new File(source, entry.getKey());
			if (entry.getValue() == null) {
				file.mkdirs();
			} else {
				write(file, entry.getValue());
			}
		}
		File file = new File(home, name);
		assertEquals(0, new ProcessBuilder("tar", flags, file.getPath(), "-C", source.getPath(), "top.txt", "dir")
				.start().waitFor());
		return file;
	}

	private File rar(String name) throws Exception {
		File file = new File(home, name);
		Rar4.write(file.getPath(), entries);
		return file;
	}

	/** Taps the archive, walks into its folder and out again, and leaves it. */
	private void browse(FileListView page, String archive) throws Exception {
		tapRow(page, archive);
		waitFor(() -> names(page).contains("top.txt"));
		settle();
		assertEquals("[.., dir, top.txt]", names(page).toString());
		FileItem top = page.files.get(2);
		assertEquals(5, top.getSize());
		assertFalse(top.getModifiedDate().isEmpty());
		tapRow(page, "dir");
		waitFor(() -> names(page).contains("inner.txt"));
		settle();
		assertEquals("[.., inner.txt]", names(page).toString());
		tapRow(page, "..");
		waitFor(() -> names(page).contains("top.txt"));
		settle();
		tapRow(page, "..");
		waitFor(() -> names(page).contains(archive));
		assertEquals(home.getPath(), page.currentPath);
	}

	@Test
	public void browsesAZipAsAFolder() throws Exception {
		zip("pack.zip");
		browse(start(), "pack.zip");
	}

	@Test
	public void browsesATarGzAsAFolder() throws Exception {
		tar("pack.tar.gz", "-czf");
		browse(start(), "pack.tar.gz");
	}

	@Test
	public void browsesARarAsAFolder() throws Exception {
		rar("pack.rar");
		browse(start(), "pack.rar");
	}
}
