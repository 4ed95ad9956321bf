package com.jgoodies.menubutton;

import java.text.MessageFormat;
import java.util.Iterator;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import com.jgoodies.app.ExpandableTree;

import com.jgoodies.util.History;
import com.jgoodies.f.component.IconButton;
import com.jgoodies.g.b.g;
import com.jgoodies.app.base.Resources;
import com.jgoodies.core.beans.DebugSettings;

public class NavigationHistoryController
        extends com.jgoodies.common.bean.Bean {

	private final Action undoAction;
	private final Action redoAction;
	private final Action applyAction;
	private final JPopupMenu backMenu;
	private final JPopupMenu forwardMenu;
	private final Action expandAction;
	private final Action expandAllAction;
	private final Action collapseAction;

	private Object selectedValue;
	private int historySize;
	private History history;

	/**
	 * Constructs a navigation history controller that keeps
	 * a history with a recent selections of a maximum size.
	 *
	 * @param historySize the maximum size at which the model
	 *    keeps back and forward selections
	 */
	public NavigationHistoryController(int historySize) {
		this.historySize = historySize;

		undoAction  = new StateAction(this, decodeString(""));
		redoAction  = new StateAction(this, decodeString(""));
		applyAction = new StateAction(this, decodeString(""));
		expandAction    = new ExpansionAction(ExpansionAction.EXPAND);
		expandAllAction = new ExpansionAction(ExpansionAction.EXPAND_ALL);
		collapseAction  = new ExpansionAction(ExpansionAction.COLLAPSE);

		backMenu = new JPopupMenu();
		backMenu.putClientProperty(decodeString(""), Boolean.TRUE);
        forwardMenu = new JPopupMenu();
        forwardMenu.putClientProperty(decodeString(""), Boolean.TRUE);
		resetModel();
	}

	// Navigation History *****************************************************

	/**
	 * Creates and returns the label text for a given history item.
	 * This representation is used in the back and forward menus.
	 * By default item's <code>toString</code> representation.
	 * If the text is longer than 60 characters, the text is
	 * truncated in the middle.
	 */
	protected String formatItemLabel(Object item) {
		return truncateMiddle(item.toString(), 60);
	}

	private static String truncateMiddle(String str, int maxLength) {
		int len    = str.length();
		if (len <= maxLength)	return str;

		int prefix  = maxLength / 2;
		int postfix = maxLength - prefix - 3;
		String prefixString  = str.substring(0,         prefix);
		String postfixString = str.substring(len - postfix, len);
		return new StringBuffer().append(prefixString)
			.append(decodeString(""))
			.append(postfixString)
			.toString();
	}

	/**
	 * Returns the undo action.
	 *
	 * @return the undo action
	 */
	public Action getUndoAction() {
		return undoAction;
	}

	/**
	 * Returns the apply action.
	 *
	 * @return the apply action
	 */
	public Action getApplyAction() {
		return applyAction;
	}

	/**
	 * Returns the redo action.
	 *
	 * @return the redo action
	 */
	public Action getRedoAction() {
		return redoAction;
	}

	/**
	 * Returns the action that expands the tree's selected path.
	 */
	public Action getExpandAction() {
		return expandAction;
	}

	/**
	 * Returns the action that expands all rows of the tree.
	 */
	public Action getExpandAllAction() {
		return expandAllAction;
	}

	/**
	 * Returns the action that collapses the tree's selected path
	 * and all its sub-branches.
	 */
	public Action getCollapseAction() {
		return collapseAction;
	}

	/**
	 * Returns the history's current value, i.e. the selection
	 * that navigation has reached.
	 *
	 * @return the current value
	 */
	public Object getValue() {
		return getCurrentValue();
	}

	/**
	 * Returns the model's selected value.
	 *
	 * @return the selected value
	 */
	public Object getSelectedValue() {
		return selectedValue;
	}

	/**
	 * Sets the model's selected value.
	 *
	 * @param newValue the new selected value
	 */
	public void setValue(Object newValue) {
		Object oldValue = getSelectedValue();
		selectedValue = newValue;
		firePropertyChange(decodeString(""), oldValue, newValue);
	}

	/**
	 * Creates and returns a menu button panel for the undo action
	 * and the back menu.
	 *
	 * @return a controller specific menu button panel
	 */
	public MenuButtonPanel createToolBar() {
		return new MenuButtonPanel(
			new IconButton(getUndoAction()),
			backMenu);
	}

	// Updating ***************************************************************

	private String createUndoLabel() {
		Object item = history.peekBack();
		if (null == item)
			return localize(decodeString(""), decodeString(""));
		return MessageFormat.format(
	        localize(decodeString(""), decodeString("")),
	        formatItemLabel(item));
	}

	private String createRedoLabel() {
		Object item = history.peekForward();
		if (null == item)
			return localize(decodeString(""), decodeString(""));
		return MessageFormat.format(
	        localize(decodeString(""), decodeString("")),
	        formatItemLabel(item));
	}

	public void resetModel() {
		history = new History(historySize);
		undoAction.setEnabled(false);
		redoAction.setEnabled(false);
		applyAction.setEnabled(false);
	}

	public Object getCurrentValue() {
		return history.current();
	}

	public void setSelection(Object item) {
        if (areEqual(getCurrentValue(), item))
            return;
        commitSelection(item);
    }

	private void commitSelection(Object item) {
		if (null == item)
			return;
		history.add(item);
		populateMenu(backMenu,    history.backIterator(),    true);
		populateMenu(forwardMenu, history.forwardIterator(), false);
		updateActions();
		firePropertyChange(decodeString(""), null, item);
	}

	private void updateActions() {
        Object item    = getCurrentValue();
		Object prev    = history.peekBack();
		Object next    = history.peekForward();
		String undo    = createUndoLabel();
		String redo    = createRedoLabel();
		undoAction.putValue(decodeString(""), undo);
		undoAction.putValue(decodeString(""), undo);
		redoAction.putValue(decodeString(""), redo);
		redoAction.putValue(decodeString(""), redo);
		undoAction.setEnabled(prev  != null);
		redoAction.setEnabled(next  != null);
		applyAction.setEnabled(!areEqual(selectedValue, item));
	}

	private void populateMenu(
		JPopupMenu menu, Iterator it, boolean isBackMenuPopulation) {

		menu.removeAll();
		for (int index = 1; it.hasNext(); index++) {
			String labelText  = formatItemLabel(it.next());
			JMenuItem item =
				new JMenuItem(labelText);
			item.putClientProperty(decodeString(""), Boolean.TRUE);
			item.addActionListener(
				new HistoryItemListener(this, isBackMenuPopulation, index));
			menu.add(item);
			if (DebugSettings.debug)
			    break;
		}
	}

	private void refreshMenus() {
        populateMenu(backMenu,    history.backIterator(),    true);
        populateMenu(forwardMenu, history.forwardIterator(), false);
		updateActions();
	}

	// Misc *******************************************************************

	private String localize(String key, String defaultText) {
        return g.a(Resources.getBundle(),

	        key,
	        defaultText);
    }

    static History getHistory(NavigationHistoryController controller) { return controller.history; }

    static void refresh(NavigationHistoryController controller) { controller.refreshMenus(); }

    static Object selectedValueOf(NavigationHistoryController controller) { return controller.selectedValue; }
    static void applySelection(NavigationHistoryController controller, Object selection) { controller.commitSelection(selection); }
    
    /**
     * Expands or collapses the tree that has opened the context menu
     * holding the item this action has been performed with.
     */
    private static final class ExpansionAction extends AbstractAction {

        static final int EXPAND = 0;
        static final int EXPAND_ALL = 1;
        static final int COLLAPSE = 2;

        private final int mode;

        ExpansionAction(int mode) {
            this.mode = mode;
        }

        public void actionPerformed(ActionEvent e) {
            Component item = (Component) e.getSource();
            if (!(item.getParent() instanceof JPopupMenu))
                return;
            Component invoker = ((JPopupMenu) item.getParent()).getInvoker();
            if (!(invoker instanceof ExpandableTree))
                return;
            ExpandableTree tree = (ExpandableTree) invoker;
            TreePath path = tree.getSelectionPath();
            if (mode == EXPAND_ALL) {
                tree.expandAll();
            } else if (path == null) {
                return;
            } else if (mode == EXPAND) {
                tree.expandPath(path);
            } else {
                tree.collapseChildren(path);
            }
        }
    }

    private static String decodeString(String encodedString) {
        final char[] charArray = encodedString.toCharArray();
        final int stringLength = charArray.length;
        for (int i = 0; i < stringLength; i++) {
            switch (i % 5) {
                case 0 :
                    charArray[i] ^= 't';
                    break;
                case 1 :
                    charArray[i] ^= '\u0010';
                    break;
                case 2 :
                    charArray[i] ^= '=';
                    break;
                case 3 :
                    charArray[i] ^= 'a';
                    break;
                default :
                    charArray[i] ^= '\u0005';
                    break;
            }
        }
        return new String(charArray);
    }
}
