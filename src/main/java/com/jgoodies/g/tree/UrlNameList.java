package com.jgoodies.g.tree;

import com.jgoodies.menubutton.NavigationHistoryController;

import java.net.URL;

class UrlNameList extends NavigationHistoryController {

	public UrlNameList(URL initialUrl) {
		super(10);
		setValue(initialUrl);
	}

	/**
	 * Implemented to format an Object as a String,
	 * that is suitable for a list item view.
	 *
	 * @param value   the Object to format as a String
	 * @return a String representation for the given Object
	 */
	protected String formatItemLabel(Object value) {
		URL url = (URL) value;
		String fileName = url.getFile();
		int lastSlash = fileName.lastIndexOf('/');
		String name = fileName.substring(lastSlash + 1);
		return name;
	}


}
