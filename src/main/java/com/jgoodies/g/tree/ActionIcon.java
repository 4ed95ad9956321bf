/*
 * Wraps a display label with a kind code and an optional URL, and picks an icon by kind. Kind 0 is
 * a plain text label with no URL and switches between a plain and a selected icon. Kind 1 is a
 * file entry with a location and uses the file icon whatever the selection state.
 */
package com.jgoodies.g.tree;

import com.jgoodies.app.base.Resources;

import java.net.URL;

import javax.swing.Icon;

public final class ActionIcon {

	/**
	 * Loaded once when the class initializes and shared by every instance.
	 */
	private static final Icon plainIcon = Resources.getIcon(ActionIcon.decodeString(""));
	private static final Icon selectedIcon = Resources.getIcon(ActionIcon.decodeString(""));
	private static final Icon fileIcon = Resources.getIcon(ActionIcon.decodeString(""));

	private final String label;
	private final int kind;
	private final URL location;

	private ActionIcon(String label, int kind, URL location) {
		this.label = label;
		this.kind = kind;
		this.location = location;
	}

	static ActionIcon createLabel(String label) {
		return new ActionIcon(label, 0, null);
	}

	static ActionIcon createFileEntry(String fileName, URL location) {
		return new ActionIcon(fileName, 1, location);
	}

	URL getLocation() {
		return location;
	}

	/**
	 * A label entry has a null location, so for a non-null argument this returns false.
	 */
	boolean matchesLocation(URL url) {
		return url.equals(getLocation());
	}

	boolean isText() {
		return kind == 0;
	}

	Icon getIcon(boolean selected) {
		if (isText())
			return selected ? selectedIcon : plainIcon;
		return fileIcon;
	}

	public String toString() {
		return label;
	}

	/**
	 * XORs each character with a key that cycles through five values by index mod 5, so applying
	 * it twice restores the input.
	 */
	private static String decodeString(String str) {
		char[] cipher = str.toCharArray();
		for (int i=0; i < cipher.length; i++)
			cipher[i] ^= i%5 == 0 ? 76 :
						 i%5 == 1 ? 77 :
						 i%5 == 2 ? 126 :
						 i%5 == 3 ? 88 :
						 63;
		return new String(cipher);
	}
}
