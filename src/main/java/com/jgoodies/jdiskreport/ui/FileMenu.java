package com.jgoodies.jdiskreport.ui;

import com.jgoodies.app.base.i;
import com.jgoodies.app.u;
import com.jgoodies.menu.n;
import com.jgoodies.jdiskreport.actions.HistoryActions;

import java.io.File;
import java.util.Iterator;

import javax.swing.JMenu;

/**
 * Refines the standard menus with a history menu and some more entries.
 */
final class FileMenu extends n {

    private u historyMenu;

    protected JMenu d() {
        JMenu x;
        x = a_2 = new u(decodeString3(""), 'F');
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        historyMenu = new u(decodeString3(""), 'n');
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

    public void a() {
        rebuildHistoryItems();
    }

    private void rebuildHistoryItems() {
        historyMenu.removeAll();
        final Iterator paths = j().getAllHistoryPaths().a();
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

    protected JMenu f() {
        JMenu x = super.f();
        x.addSeparator();
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        x.addSeparator();
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        x.addSeparator();
        x.add(com.jgoodies.g.b.c.b(decodeString3("")));
        return x;
    }

    public void b() {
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
