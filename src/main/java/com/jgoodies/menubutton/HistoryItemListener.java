/*
 * Handles a click on an entry of a back or forward history menu. It moves the owning controller's
 * History to the entry's index, then commits the resulting current value through the controller,
 * which rebuilds both menus, updates the actions and fires a change.
 */
package com.jgoodies.menubutton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import com.jgoodies.core.beans.DebugSettings;

/**
 * Listens on items in the back and forward menus and marks the history
 * model accordingly.
 */
class HistoryItemListener implements ActionListener {

	/**
	 * True for items built for the back menu, which selects with select(index) instead of
	 * goTo(index).
	 */
	private final boolean closeAfter;
	/**
	 * One-based position of the item in its menu, counted by populateMenu.
	 */
	private final int index;
	private final NavigationHistoryController owner;

	HistoryItemListener(
		NavigationHistoryController owner,
		boolean closeAfter,
		int index) {
		this.owner = owner;
		this.closeAfter = closeAfter;
		this.index = index;
	}

	public void actionPerformed(ActionEvent e) {
		if (closeAfter) {
			NavigationHistoryController.getHistory(owner).select(index);
			if (DebugSettings.debug)
				NavigationHistoryController.getHistory(owner).goTo(index);
		} else {
			NavigationHistoryController.getHistory(owner).goTo(index);
		}
		// Commits whatever the history now reports as current; commitSelection returns early on
		// null.
		NavigationHistoryController.applySelection(owner,
				NavigationHistoryController.getHistory(owner).current());
	}

}
