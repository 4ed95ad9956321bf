package com.jgoodies.jdiskreport.model;

import java.io.File;

public final class FileEntry extends File implements Comparable<File> {
	
    private long size;
    private int childCount;

    // Instance ***************************************************************
	
	public FileEntry(File file) {
		this(file.getPath());
	}
	
	public FileEntry(String pathname) {
		super(pathname);

	}

	public FileEntry(FileEntry parent, String child) {
		super(parent, child);
	}

	// Testing *****************************************************************
	
	/**
	 * Tests whether any children of this file exist,
	 * which defines that this is a non-leaf.
	 * 
	 * @return <code>true</code> if this file has children,
	 * <code>false</code> otherwise
	 */
	public boolean hasChildren() {
		return getFileCount() > 0;
	}

	public String toString() {
		return getPath();
	}
	
	// Accessors **************************************************************

	public int getFileCount() {
		return childCount;
	}
	
	public long getSize() {
		return size;
	}
	
	// Setters ****************************************************************
	
	public void setChildCount(int newChildCount) {
		childCount = newChildCount;
	}
	
	public void setSize(long newSize) {
		size = newSize;
	}

	// Labeling ***************************************************************

	/**
	 * Answers the full path for roots and their direct children,
	 * the plain name otherwise.
	 */
	public String getDisplayName() {
		File parentFile = getParentFile();
		if (null == parentFile)
			return getPath();
		return (null == parentFile.getParentFile()) ? getPath() : getName();
	}

	// Comparable Implementation **********************************************
	
	public int compareTo(File o) {
		return getPath().compareTo(((FileEntry) o).getPath());
	}

	
}
