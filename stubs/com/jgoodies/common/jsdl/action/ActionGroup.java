/*
 * Stand-in for the dialog library's action group: a set of actions, nested
 * groups and separators that hands itself to a builder (menu, command bar).
 */
package com.jgoodies.common.jsdl.action;

import javax.swing.Action;

/**
 * A group of actions that can be turned into a menu or a bar by a builder.
 */
public interface ActionGroup {

    /**
     * Adds this group's actions, nested groups and separators to the builder.
     */
    void build(ActionGroupBuilder builder);

    /**
     * Receives the items of a group.
     */
    interface ActionGroupBuilder {

        void add(Action action);

        void add(ActionGroup group);

        void addSeparator();

        /**
         * Sets the action that labels the group, e.g. the menu's text.
         */
        default void setLabelAction(Action labelAction) {
            // Builders without a label ignore it.
        }
    }

}
