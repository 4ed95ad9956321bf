/*
 * Forms the top of the file chart tree: a FileNode without a parent that returns itself as its
 * root node and uses the path from getName4 as its toString. Row lists come from the inherited
 * implementation with the root added in front, and the icon is a fixed UI icon for one directory
 * name, otherwise the inherited file system icon.
 */
package com.jgoodies.jdiskreport.fileview;

import java.io.File;
import java.util.List;

import javax.swing.Icon;
import javax.swing.UIManager;

import com.jgoodies.chart.settings.SortMode;
import com.jgoodies.diskusage.model.Formatter;
import com.jgoodies.jdiskreport.model.FileEntry;

/**
 * Root node of the file tree. It has no parent and lists itself first
 * among its rows.
 */
public final class RootNode extends FileNode
        implements com.jgoodies.diskusage.model.RootNode {

    public RootNode(FileEntry rootDirectory) {
        super(rootDirectory, null);
    }

    public List getChildrenForRows(
        Formatter formatter,
        SortMode sortMode,
        boolean summarize) {
        List list = super.getChildrenForRows(formatter, sortMode, summarize);
        // Inserting at index 0 puts the root above its children, so a root with two child rows
        // yields three rows with the root first.
        list.add(0, this);
        return list;
    }

    public Icon getIcon(boolean expanded) {
        File file = (File) getUserObject();
        return decode3("").equals(file.getName())
            ? UIManager.getIcon(decode3(""))
            : super.getIcon(expanded);
    }

    public com.jgoodies.diskusage.model.RootNode getRootNode() {
        return this;
    }

    /**
     * @return path of the root directory
     */
    public String toString() {
    	return getName4();
    }


    private static String decode3(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= switch (i % 5) {
			case 0 -> 34;
			case 1 -> 63;
			case 2 -> 12;
			case 3 -> 103;
			default -> 83;
			};
		}
		return new String(chars);
	}

}
