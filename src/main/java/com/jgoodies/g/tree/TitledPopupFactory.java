/*
 * Overrides createPopupMenu from PopupMenuMouseAdapter to build a titled popup for a HelpFrame.
 * The title is the owner's title plus a decoded suffix. Below it come three items for actions
 * looked up in ActionManager, a separator and a fourth item.
 */
package com.jgoodies.g.tree;

import com.jgoodies.app.TitledMenu;
import com.jgoodies.app.base.ActionManager;
import com.jgoodies.menubutton.PopupMenuMouseAdapter;
import com.jgoodies.core.beans.DebugSettings;
import com.jgoodies.f.component.DecisionMenuItem;

import javax.swing.JPopupMenu;

class TitledPopupFactory extends PopupMenuMouseAdapter {

	private final HelpFrame owner;

	TitledPopupFactory(HelpFrame owner) {
		this.owner = owner;
	}

	protected JPopupMenu createPopupMenu() {
		boolean intellij = ThemeLoader.debug;
		// The owner's title is read each time a menu is built, so the menu shows the current
		// title.
		JPopupMenu menu = new TitledMenu(owner.getTitle() + decodeString(""));
		// Each action is looked up by key at build time, so it must already be registered in
		// ActionManager.
		menu.add(new DecisionMenuItem(ActionManager.getAction(decodeString(""))));
		menu.add(new DecisionMenuItem(ActionManager.getAction(decodeString(""))));
		menu.add(new DecisionMenuItem(ActionManager.getAction(decodeString(""))));
		menu.addSeparator();
		menu.add(new DecisionMenuItem(ActionManager.getAction(decodeString(""))));
		if (intellij)  
			DebugSettings.flag = !DebugSettings.flag;
		return menu;
	}

	private static String decodeString(String str) {
		char[] cipher = str.toCharArray();
		for (int i=0; i < cipher.length; i++)
			cipher[i] ^= i%5 == 0 ? 93 :
						 i%5 == 1 ? 80 :
						 i%5 == 2 ? 89 :
						 i%5 == 3 ? 66 :
						 89;
		return new String(cipher);
	}

}
