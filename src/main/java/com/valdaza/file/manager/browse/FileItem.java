package com.valdaza.file.manager.browse;

import android.graphics.drawable.Drawable;
import android.text.format.Formatter;

import com.valdaza.file.manager.thumbnail.FileTypes;
import com.valdaza.file.manager.thumbnail.ThumbnailUtil;
import com.jrummyapps.android.io.AppContext;
import com.jrummyapps.android.io.files.LocalFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.zip.ZipEntry;

public class FileItem {

	private File file;

	public enum  FileType {Folder, Zip, Rar, Tar}
	public FileType type;

	private ZipEntry zipEntry;

	private String extension;

	private boolean selected;

	private String name;
	private String path;
	private String sizeText;
	private String linkTarget;
	private String permissions;
	private String owner;
	private String group;
	private String modifiedDate;

	private boolean directory;
	private boolean symbolicLink;

	private long lastModified;
	private long size;

	private Drawable icon;
	private Drawable thumbnail;

	private FileTypes.FileType category;

	public FileItem() {

	}

	public FileItem(LocalFile file) {
		this.file = file;

		path = file.absolutePath;
		permissions = file.getModeString();
		group = file.getGroup();
		owner = file.getOwner();
		name = file.name;
		symbolicLink = file.isSymbolicLink();
		lastModified = file.lastModified();
		modifiedDate = DATE_FORMAT.format(lastModified);
		size = file.length();
		sizeText = Formatter.formatFileSize(AppContext.getContext(), size);
		directory = file.isDirectory();

		if (file.isSymbolicLink()) {
			linkTarget = file.getResolvedFile().getAbsolutePath();
		}

		type = FileType.Folder;
		selected = false;

		extension = file.getExtension();
		category = FileTypes.getFileType(extension);
		icon = ThumbnailUtil.getFileIcon(AppContext.getContext(), this);
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setCategory(FileTypes.FileType category) {
		this.category = category;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setZipEntry(ZipEntry zipEntry) {
		this.zipEntry = zipEntry;
	}

	public void setDirectory(boolean directory) {
		this.directory = directory;
	}

	public boolean isFile() {
		return !directory;
	}

	public File getFile() {
		return file;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setThumbnail(Drawable thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getPath() {
		return path;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getPermissions() {
		return permissions;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getGroup() {
		return group;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOwner() {
		return owner;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getName() {
		if (name == null) {
			name = getFile().getName();
		}
		return name;
	}

	public void setSizeText(String sizeText) {
		this.sizeText = sizeText;
	}

	public String getLinkTarget() {
		return linkTarget;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public String getSizeText() {
		return sizeText;
	}

	public boolean isDirectory() {
		return directory;
	}

	public boolean isSymbolicLink() {
		return symbolicLink;
	}

	public long getLastModified() {
		return lastModified;
	}

	public long getSize() {
		return size;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getExtension() {
		return extension;
	}

	public FileTypes.FileType getCategory() {
		return category;
	}

	public ZipEntry getZipEntry() {
		return zipEntry;
	}

	public boolean isSelected() {
		return selected;
	}

	public Drawable getThumbnail() {
		return thumbnail;
	}

	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.getDefault());
}
