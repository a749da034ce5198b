/*
 * Checks, under Robolectric, that LocalFile and FileLister read a real temporary folder correctly,
 * and that SuCheck finds a su binary. makeFolder builds the shared fixture: a five-byte file with
 * a space in its name, mode 4750 and a fixed modification time, a folder with mode 755, and a
 * symbolic link to the file. Both listing tests expect exactly those three entries and compare the
 * same facts through the two APIs.
 */
package com.jrummyapps.android.io.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jrummyapps.android.shell.files.FileInfo;
import com.jrummyapps.android.shell.files.FileLister;
import com.jrummyapps.android.shell.superuser.check.SuCheck;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File makeFolder() throws Exception {
		File dir = tmp.newFolder("list");
		File file = new File(dir, "a b.txt");
		Files.write(file.toPath(), "hello".getBytes());
		// chmod runs as a process because PosixFilePermissions cannot set the setuid bit; 4750 is
		// setuid plus rwxr-x---, read back as "rwsr-x---".
		assertEquals(0, new ProcessBuilder("chmod", "4750", file.getPath()).start().waitFor());
		Files.setLastModifiedTime(file.toPath(), FileTime.fromMillis(1500000000000L));
		File sub = new File(dir, "sub");
		sub.mkdir();
		Files.setPosixFilePermissions(sub.toPath(), PosixFilePermissions.fromString("rwxr-xr-x"));
		Files.createSymbolicLink(new File(dir, "ln").toPath(), file.toPath());
		return dir;
	}

	@Test
	public void listsEntriesWithModeOwnerGroupSizeAndDate() throws Exception {
		Map<String, LocalFile> entries = new HashMap<String, LocalFile>();
		for (LocalFile entry : new LocalFile(makeFolder()).listEntries()) {
			entries.put(entry.name, entry);
		}
		assertEquals(3, entries.size());
		LocalFile file = entries.get("a b.txt");
		assertEquals("rwsr-x---", file.getModeString());
		// The expected owner and group hold only when the tests run as root, since the file is
		// never given another owner.
		assertEquals("root", file.getOwner());
		assertEquals("root", file.getGroup());
		assertEquals(5, file.length());
		assertEquals(1500000000000L, file.lastModified());
		assertTrue(entries.get("sub").isDirectory());
		assertEquals("rwxr-xr-x", entries.get("sub").getModeString());
		assertTrue(entries.get("ln").isSymbolicLink());
	}

	@Test
	public void listsAFolderAsRootThroughBusyBoxLs() throws Exception {
		File dir = makeFolder();
		List<FileInfo> listing = FileLister.getInstance().listEntries(true, dir.getPath());
		Map<String, FileInfo> entries = new HashMap<String, FileInfo>();
		for (FileInfo info : listing) {
			entries.put(info.name, info);
		}
		assertEquals(3, entries.size());
		FileInfo file = entries.get("a b.txt");
		// Here the mode keeps its leading type character, and toOctal turns it back into the 4750
		// given to chmod.
		assertEquals("-rwsr-x---", file.permissions);
		assertEquals("0", file.owner);
		assertEquals(5, file.size);
		// The link target comes back as the file's full path.
		assertEquals(new File(dir, "a b.txt").getPath(), entries.get("ln").linkTarget);
		assertTrue(entries.get("sub").isDirectory);
		assertEquals("4750", com.jrummyapps.android.io.permissions.FilePermission.toOctal(file.permissions));
	}

	@Test
	public void suCheckFindsTheStandInSu() {
		SuCheck check = SuCheck.detect();
		assertTrue(check.exists);
		assertTrue(check.isAccessible);
		assertNotNull(check.version);
		// This passes only where a su binary lies on a path ending in stubs/bin/su.
		assertTrue(check.suFile.absolutePath.endsWith("stubs/bin/su"));
	}
}
