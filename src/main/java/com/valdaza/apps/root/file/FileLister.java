/*
 * Builds and runs an `ls -l` command line through toolbox, busybox or another named tool, and
 * turns each output line into a FileInfo. Setters return this so calls can be chained; the
 * constructor defaults to toolbox, numeric ids, all entries, and full directory listings. setPath
 * must be called before buildCommand, execute or listFiles, and each of these rejects a null path.
 * usesToolbox tells FileInfo which column layout the output has.
 */
package com.valdaza.apps.root.file;

import com.valdaza.apps.root.BinaryLocator;
import com.valdaza.apps.root.RootShell;
import com.valdaza.apps.root.shell.Command;
import com.valdaza.apps.root.shell.CommandRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FileLister {
	
	/**
	 * Shared with FileInfo.parseDate to read toolbox's date and time columns.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	private String path;
	private int timeout;
	private boolean directoryOnly;
	private boolean showAll;
	private boolean forceRoot;
	/**
	 * True while listFiles is running.
	 */
	public boolean loading;
	private String toolName;
	private String toolPath;
	private OutputFormat format;
	private boolean recursive;
	
	public static enum OutputFormat {
		Name, Numeric;
	}
	
	public FileLister() {
		this.setToolName("toolbox")
			.setFormat(OutputFormat.Numeric)
			.setShowAll(true)
			.setDirectoryOnly(false);
	}
	
	public FileLister setFormat(OutputFormat fmt) {
		this.format = fmt;
		return this;
	}
	
	/**
	 * Only "toolbox" and "busybox" are resolved through BinaryLocator; other names are used as
	 * given. An unresolved tool becomes "", so the command starts with " ls -l" and runs whatever
	 * ls the shell finds.
	 */
	public FileLister setToolName(String tool) {
		this.toolPath = tool;
		this.toolName = tool;
		if (this.toolName.equals("toolbox"))
			this.toolPath = BinaryLocator.findInPath("toolbox");
		else if (this.toolName.equals("busybox"))
			this.toolPath = BinaryLocator.findInPath("busybox");
		if (this.toolPath == null)
			this.toolPath = "";
		return this;
	}
	
	public FileLister setShowAll(boolean all) {
		this.showAll = all;
		return this;
	}
	
	/**
	 * Flags follow a fixed order, e.g. the defaults give "<toolbox path> ls -l -n -a \"/data\"",
	 * with -d and -R placed before -n when set.
	 */
	public String buildCommand() {
		if (path == null)
			throw new RuntimeException("The path cannot be null");
		StringBuilder cmd = new StringBuilder();
		cmd.append(toolPath + " ls -l ");
		if (directoryOnly)
			cmd.append("-d ");
		if (recursive)
			cmd.append("-R ");
		if (format == OutputFormat.Numeric)
			cmd.append("-n ");
		if (showAll) {
			if (toolName.contains("busybox"))
				cmd.append("-A "); // Show all but not . and ..
			else
				cmd.append("-a "); // Show all, including . and ..
		}
		// Escape characters the shell still interprets inside double quotes
		cmd.append("\"" + path.replaceAll("([\\\\\"$`])", "\\\\$1") + "\"");
		
		return cmd.toString();
	}
	
	public CommandRunner.Result execute() {
		if (path == null)
			throw new RuntimeException("The path cannot be null");
		String command = this.buildCommand();
		File folder = new File(path);
		// Runs without root when the app can read the path and root wasn't forced; otherwise it
		// goes through the root shell.
		return (!forceRoot && folder.canRead()) 
			? RootShell.runCommandsNonRoot(timeout, command)
			: RootShell.runCommands(timeout, command);
	}
	
	public FileLister setPath(String path) {
		this.path = path;
		return this;
	}
	
	public FileLister setUseRoot(boolean useRoot) {
		this.forceRoot = useRoot;
		return this;
	}
	
	public FileLister setDirectoryOnly(boolean only) {
		this.directoryOnly = only;
		return this;
	}
	
	public List<FileInfo> listFiles() {
		loading = true;
		Command.Result result = this.execute();
		boolean toolbox = this.usesToolbox();
		List<FileInfo> files = new ArrayList<FileInfo>();
		if (result.stdout != null) {
			String[] lines;
			lines = result.stdout.split("[\r\n]+");
			for (String line : lines) {
				try {
					// With directoryOnly, FileInfo treats path as the entry itself rather than as
					// its parent.
					FileInfo info = new FileInfo(path, line, toolbox, this.directoryOnly);
					files.add(info);
				} catch (Exception e) {
					// Lines that cannot be parsed are skipped
				}
			}
		}
		loading = false;
		return files;
	}
	
	/**
	 * The tool path is checked rather than the name, and the result selects the column layout
	 * FileInfo parses.
	 */
	boolean usesToolbox() {
		return this.toolPath.contains("toolbox");
	}
}
