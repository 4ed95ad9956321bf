package com.jgoodies.jdiskreport.fileview;

import java.awt.Color;
import java.io.File;

import javax.swing.Icon;
import javax.swing.UIManager;

import com.jgoodies.diskusage.model.Formatter;
import com.jgoodies.filechooser.FileSystemFacade;
import com.jgoodies.j.application.ChartHelper;
import com.jgoodies.jdiskreport.model.FileEntry;

/**
 * Leaf node for a file in a directory, or for the summary of a directory's
 * files.
 */
final class LeafNode extends FileNode {

    private final long dirSize;
    private final long fileSize;

    /**
     * Constructs a leaf file.
     */
    LeafNode(String name, FileNode parent, long dirSize, long fileSize) {
        super(new FileEntry(name), parent);
        this.dirSize = dirSize;
        this.fileSize = fileSize;
    }

    /**
     * Returns a fixed UI icon for one special entry name, otherwise the
     * file system's icon for the file in the parent directory.
     *
     * @param expanded  not used by leaf nodes
     * @return the icon
     */
    public Icon getIcon(boolean expanded) {
        if (decode2("").equals(getName4()))
            return UIManager.getIcon(decode2(""));
        FileEntry parent= ((FileNode)getParent()).getFile();
        FileSystemFacade FSF=FileSystemFacade.getInstance();
        return FSF.getTreeIcon(new File(parent, getName4()));
    }

    protected Color getColor() {
        return ChartHelper.backgroundColor;
    }

    public long getValue(Formatter formatter) {
        return formatter.usesFirstValue() ? dirSize : fileSize;
    }

    /**
     * Returns whether this is a leaf or not.
     */
    public boolean isLeaf() {
        return true;
    }

    public boolean hasSingleVisibleChild() {
        return false; // leaf
    }

    private static String decode2(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= switch (i % 5) {
			case 0 -> 72;
			case 1 -> 53;
			case 2 -> 66;
			case 3 -> 66;
			default -> 69;
			};
		}
		return new String(chars);
	}

}
