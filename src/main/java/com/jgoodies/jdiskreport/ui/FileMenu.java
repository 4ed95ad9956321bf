package com.jgoodies.jdiskreport.ui;

import com.jgoodies.g.b.i;

import com.jgoodies.app.ActionMenu;
import com.jgoodies.menu.MenuBarBuilder;
import com.jgoodies.jdiskreport.actions.HistoryActions;

import java.io.File;
import java.util.Iterator;

import javax.swing.JMenu;

/**
 * Refines the standard menus with a history menu and some more entries.
 */
final class FileMenu extends MenuBarBuilder {

    private ActionMenu historyMenu;

    protected JMenu createFileMenu() {
        JMenu x;
        x = menu = new ActionMenu(decodeString3(""), 'F');
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        historyMenu = new ActionMenu(decodeString3(""), 'n');
        historyMenu.putClientProperty(decodeString3(""), Boolean.TRUE);
        rebuildHistoryItems();
        x.add(historyMenu);
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        x.addSeparator();
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        x.addSeparator();
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        if (!i.b()) {
            x.addSeparator();
            x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        }
        if (!i.c()) {
            x.addSeparator();
            x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        }
        return x;
    }

    public void addFileMenuItems() {
        rebuildHistoryItems();
    }

    private void rebuildHistoryItems() {
        historyMenu.removeAll();
        final Iterator paths = getModel().getAllHistoryPaths().iterator();
        historyMenu.setEnabled(paths.hasNext());
        char ch = '1';
        while (paths.hasNext()) {
            final File x = (File) paths.next();
            historyMenu.add(HistoryActions.create(x, ch++));
            if (MainApp.counter != 0) {
                break;
            }
        }
    }

    protected JMenu createViewMenu() {
        JMenu x = super.createViewMenu();
        x.addSeparator();
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        x.addSeparator();
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        x.addSeparator();
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        return x;
    }

    public void onMenuBarBuilt() {
    }


    private static String decodeString3(String name) {
        char buf[] = name.toCharArray();
        int len = buf.length;
        for (int i = 0; i < len; i++) {
            buf[i] ^= "\u0010\u0006]DK".charAt(i % 5);
        }
        return new String(buf);
    }

}
