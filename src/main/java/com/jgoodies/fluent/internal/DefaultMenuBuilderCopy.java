package com.jgoodies.fluent.internal;

import com.jgoodies.common.jsdl.action.ActionGroup;
import com.jgoodies.components.JGComponentFactory;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * A builder for Menus from ActionGroups.
 * Menu items are created by a {@link JGComponentFactory}.
 */
public final class DefaultMenuBuilderCopy implements ActionGroup.ActionGroupBuilder {

    private final JMenu menu;
    private final JGComponentFactory factory;

    // Builder API ****************************************************************************

    public DefaultMenuBuilderCopy() {
        this(null, null);
    }

    public DefaultMenuBuilderCopy(JMenu menu) {
        this(menu, null);
    }

    public DefaultMenuBuilderCopy(JGComponentFactory factory) {
        this(null, factory);
    }

    public DefaultMenuBuilderCopy(JMenu menu, JGComponentFactory factory) {
        // A null menu or factory falls back to a fresh JMenu or the current JGComponentFactory, so
        // every constructor yields a usable builder.
        this.menu = menu != null ? menu : new JMenu();
        this.factory = factory != null ? factory : JGComponentFactory.getCurrent();
    }

    /**
     * Builds and returns the menu for the specified {@code ActionGroup}.
     *
     * @return the menu built for the given group
     */
    public static JMenu menuFor(ActionGroup group) {
        var builder = new DefaultMenuBuilderCopy();
        group.build(builder);
        return builder.build();
    }

    @Override
    public void setLabelAction(Action labelAction) {
        menu.setAction(labelAction);
    }

    @Override
    public void add(Action action) {
        // Uses the JGComponentFactory to create the menu item.
        menu.add(factory.createMenuItem(action));
    }

    @Override
    public void add(ActionGroup group) {
        // Nested groups get their own builder, which uses the current factory rather than this
        // builder's factory, and their leading and trailing separators are trimmed the same way.
        var submenuBuilder = new DefaultMenuBuilderCopy();
        group.build(submenuBuilder);
        menu.add(submenuBuilder.build());
    }

    @Override
    public void addSeparator() {
        menu.addSeparator();
    }

    /**
     * Strips one separator at each end so groups that open or close with a separator don't leave a
     * dangling line; only one is removed per end, so back-to-back separators at an end keep all
     * but one.
     */
    public JMenu build() {
        if (menu.getMenuComponentCount() > 0 && menu.getMenuComponent(0) instanceof JPopupMenu.Separator)
            menu.remove(0);
        // The count is read again because the first removal may have shortened the menu.
        int count = menu.getMenuComponentCount();
        if (count > 0 && menu.getMenuComponent(count - 1) instanceof JPopupMenu.Separator)
            menu.remove(count - 1);
        return menu;
    }

}
