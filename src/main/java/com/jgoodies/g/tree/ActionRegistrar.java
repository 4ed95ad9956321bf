/*
 * Registers three new action instances with ActionManager under decoded keys. It then registers
 * the controller's undo, redo and apply actions under their own keys in the ActionManager.EAGER
 * group.
 */
package com.jgoodies.g.tree;

import com.jgoodies.g.b.f;
import com.jgoodies.app.base.ActionManager;
import com.jgoodies.menubutton.NavigationHistoryController;

final class ActionRegistrar {

	static void registerActions(NavigationHistoryController controller) {
		ActionManager.register(decodeString(""), new NavigateAction());
		ActionManager.register(decodeString(""), new SecondaryAction());
		ActionManager.register(decodeString(""), new PrimaryAction());

		// The three controller actions share this group; the earlier three are registered without
		// a group argument.
		f eagerGroup = ActionManager.EAGER;

		ActionManager.register(decodeString(""), controller.getUndoAction(), eagerGroup);
		ActionManager.register(decodeString(""), controller.getRedoAction(), eagerGroup);
		ActionManager.register(decodeString(""), controller.getApplyAction(), eagerGroup);
	}

	/**
	 * XORs each character with a five-value key chosen by index mod 5.
	 */
	private static String decodeString(String str) {
		char[] cipher = str.toCharArray();
		for (int i=0; i < cipher.length; i++)
			cipher[i] ^= i%5 == 0 ? 47 :
						 i%5 == 1 ? 64 :
						 i%5 == 2 ? 21 :
						 i%5 == 3 ? 119 :
						 16;
		return new String(cipher);
	}

}
