package com.jgoodies.jdiskreport.ui;

import com.jgoodies.f.b.h;
import com.jgoodies.chart.ui.v;
import com.jgoodies.ui.progress.i;
import com.jgoodies.menu.n;
import com.jgoodies.jdiskreport.ui.view.MainView;
import com.jgoodies.plaf.a;

import javax.swing.JToolBar;

/**
 * Builds the menu bar and tool bar for the main window.
 */
final class AppToolBarFactory extends i {

    protected n a() {
        return new FileMenu();
    }

    /**
     * Builds and answers the tool bar.
     *
     * @return the newly created tool bar
     */
    protected JToolBar b() {
        final com.jgoodies.f.b.i bar = new com.jgoodies.f.b.i(decodeString(""), decodeString(""));
        bar.putClientProperty(decodeString(""), a.b);
        bar.putClientProperty(decodeString(""), a.b);
        bar.a(2);
        bar.a(w().e());
        bar.add(w().c());
        bar.add(com.jgoodies.g.b.c.b(decodeString("")));
        bar.b();
        bar.add(com.jgoodies.g.b.c.b(decodeString("")));
        bar.b();
        bar.add(com.jgoodies.g.b.c.b(decodeString("")));
        bar.a();
        bar.add(com.jgoodies.g.b.c.b(decodeString("")));
        bar.b();
        bar.add(new h((com.jgoodies.g.n) com.jgoodies.g.b.c.b(decodeString(""))));
        bar.add(new h((com.jgoodies.g.n) com.jgoodies.g.b.c.b(decodeString(""))));
        bar.b();
        bar.add(new h((com.jgoodies.g.n) com.jgoodies.g.b.c.b(decodeString(""))));
        bar.add(new h((com.jgoodies.g.n) com.jgoodies.g.b.c.b(decodeString(""))));
        bar.b();
        bar.c();
        bar.add(com.jgoodies.g.b.c.b(decodeString("")));
        bar.a(2);
        return bar;
    }

    protected v g() {
        return new MainView();
    }

    private static String decodeString(String name) {
        char buf[] = name.toCharArray();
        int len = buf.length;
        for (int i = 0; i < len; i++) {
            buf[i] ^= "O?\f%D".charAt(i % 5);
        }
        return new String(buf);
    }

}
