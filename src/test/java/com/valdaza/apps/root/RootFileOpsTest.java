/*
 * Exercises RootFileOps and RootShell on real files in a temporary folder: copy, move, delete,
 * mkdirs, chmod, chown, symlinks and reads, then command runs through kept shells and one-shot
 * runners. Every file call returns a boolean that the tests check. The kept shells are static, so
 * they outlive each test and are closed once after the class.
 */
package com.valdaza.apps.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valdaza.apps.root.file.FileInfo;
import com.valdaza.apps.root.shell.CommandRunner;
import com.valdaza.apps.root.shell.Shell;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The root file operations, run through the su stand-in on PATH. */
public class RootFileOpsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@AfterClass
	public static void closeShells() {
		RootShell.closeAllShells();
	}

	private File write(File file, String text) throws IOException {
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file;
	}

	private String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void copiesMovesAndDeletesFilesAndFolders() throws IOException {
		// The folder name holds a quote and a space, so copying it passes only if the path reaches
		// the shell command unsplit.
		File dir = tmp.newFolder("it's dir");
		File a = write(new File(dir, "a.txt"), "alpha");

		File copy = new File(tmp.getRoot(), "copy.txt");
		assertTrue(RootFileOps.copyFile(a, copy));
		assertEquals("alpha", read(copy));

		File dirCopy = new File(tmp.getRoot(), "dir copy");
		assertTrue(RootFileOps.copyFile(dir, dirCopy));
		assertEquals("alpha", read(new File(dirCopy, "a.txt")));

		File moved = new File(tmp.getRoot(), "moved.txt");
		assertTrue(RootFileOps.moveFile(copy, moved));
		assertFalse(copy.exists());
		assertEquals("alpha", read(moved));

		assertTrue(RootFileOps.deleteFile(dirCopy));
		assertFalse(dirCopy.exists());
		// copy was moved away above, so a second move of it must return false.
		assertFalse(RootFileOps.moveFile(copy, moved));
	}

	@Test
	public void makesFoldersChmodsChownsAndLinks() throws IOException {
		File deep = new File(tmp.getRoot(), "x/y/z");
		assertTrue(RootFileOps.mkdirs(deep));
		assertTrue(deep.isDirectory());

		File script = write(new File(deep, "run.sh"), "echo hi\n");
		assertTrue(RootFileOps.chmodPath(script.getPath(), "0754"));
		// substring(1) drops the type letter; 0754 reads as rwx, r-x, r--.
		assertEquals("rwxr-xr--", new FileInfo(script.getPath()).permissions.substring(1));

		FileInfo info = new FileInfo(script.getPath());
		// Chowning to the file's own owner and group changes nothing, so the call can succeed
		// whatever account runs the test.
		assertTrue(RootFileOps.chownPath(script.getPath(), info.owner, info.group));
		assertFalse(RootFileOps.chmodPath(new File(deep, "missing").getPath(), "0644"));

		File link = new File(tmp.getRoot(), "links/run");
		assertTrue(RootFileOps.createSymlink(script, link));
		assertTrue(Files.isSymbolicLink(link.toPath()));
		// Reading through the link yields the target's text; readFile gives it without the
		// trailing newline, while readHead with one line keeps it.
		assertEquals("echo hi", RootFileOps.readFile(link));
		assertEquals("echo hi\n", RootFileOps.readHead(link, 1));
	}

	@Test
	public void keptShellsReturnEachCommandsOutputAndExitStatus() {
		// Two commands in one call give their outputs joined by a newline, with the final newline
		// gone.
		assertEquals("one\ntwo", RootShell.runCommands("echo one", "echo two").stdout);
		assertEquals("x", RootShell.runCommandsNonRoot("printf x").stdout);
		// A subshell that exits with 3 sets exitValue and makes isSuccess false.
		CommandRunner.Result failed = RootShell.runCommandsNonRoot("(exit 3)");
		assertEquals(3, failed.exitValue);
		assertFalse(failed.isSuccess());
		assertTrue(RootShell.runCommandsNonRoot("true").isSuccess());
	}

	@Test
	public void oneShotRunsReadLargeOutputAndStderr() {
		// 300000 lines is far more output than a pipe holds at once; the last two lines show that
		// none was lost.
		CommandRunner.Result lines = CommandRunner.Sh.runCommands("seq 1 300000");
		assertTrue(lines.isSuccess());
		assertTrue(lines.stdout.endsWith("\n299999\n300000\n"));

		Shell.CommandResult result = Shell.SU.run("echo out; echo err >&2; exit 2");
		assertEquals(2, result.exitValue);
		assertFalse(result.isSuccessful());
		assertEquals("out\n", result.stdout);
		assertEquals("err\n", result.stderr);
	}
}
