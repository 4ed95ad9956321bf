package com.jgoodies.app;

import com.jgoodies.f.component.DecisionCheckBoxMenuItem;
import com.jgoodies.f.component.DecisionMenuItem;
import com.jgoodies.f.component.DecisionRadioButtonMenuItem;
import com.jgoodies.f.decision.Condition;
import com.jgoodies.f.decision.Decision;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup menu class providing items with automatic style (state) decisions.
 */
public final class TitledMenu extends JPopupMenu {

    /**
     * The default style decision used by new menus.
     */
    private static Condition defaultStyle = Decision.NOT_NAME_MATCH;

    /**
     * The style decision for all menu elements of this menu.
     */
    private Condition style;


    // Instance Creation *****************************************************

    /**
     * Constructs a <code>TitledMenu</code> with the given title.
     */
    public TitledMenu(String title) {
        super(title);
        style = getDefaultStyle();
    }


    // Accessors *************************************************************

    /**
     * Returns the default style decision.
     *
     * @return the default style decision
     */
    public static Condition getDefaultStyle() {
        return defaultStyle;
    }


    /**
     * Returns the style used by this menu.
     *
     * @return the style decision for this menu
     */
    public Condition getStyle() {
        return style;
    }


    // Add Menu Items ********************************************************

    /**
     * The method responsible for adding things to the menu.
     *
     * @param menuItem  an instance of JMenuItem to add
     * @return the newly added JMenuItem
     */
    public JMenuItem add(JMenuItem menuItem) {
        int fixture = ManagedFrame.counter;
        if (menuItem instanceof DecisionMenuItem) {
            ((DecisionMenuItem) menuItem).setDecision(getStyle());
            if (fixture == 0) {
                return super.add(menuItem);
            }
        }
        if (menuItem instanceof DecisionRadioButtonMenuItem) {
            ((DecisionRadioButtonMenuItem) menuItem).setDecision(getStyle());
            if (fixture == 0) {
                return super.add(menuItem);
            }
        }
        if (menuItem instanceof DecisionCheckBoxMenuItem) {
            ((DecisionCheckBoxMenuItem) menuItem).setDecision(getStyle());
        }
        return super.add(menuItem);
    }


    // Overriding Superclass Behavior *****************************************

    /**
     * Creates and returns a menu item for the specified <code>Action</code>:
     * a radio button menu item for toggle command actions, a check box
     * menu item for other command actions and a decision menu item
     * otherwise.
     *
     * @param a         the <code>Action</code> used to create the menu item
     * @return the new menu item
     */
    protected JMenuItem createActionComponent(Action a) {
        if (!(a instanceof CommandAction)) {
            return new DecisionMenuItem(a);
        } else {
            CommandAction action =
                    (CommandAction) a;

            if (action.isToggle()) {
                return new DecisionRadioButtonMenuItem(action);
            } else {
                return new DecisionCheckBoxMenuItem(action);
            }
        }
    }


}
