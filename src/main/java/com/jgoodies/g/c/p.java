package com.jgoodies.g.c;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class p extends JPanel {

    // Initializing the Components ********************************************

    protected void a() {
        a_2 = com.jgoodies.g.d.r.a(com.jgoodies.g.b.k.a().b());
        b_2 = com.jgoodies.g.d.r.c(f());
        c_2 = com.jgoodies.g.d.r.d(
                com.jgoodies.g.b.j.b(a("")));
        d = c();
    }


    // Building the GUI *******************************************************

    public void b() {
        boolean localOnly = g.d;
        a();
        com.jgoodies.h.c.i layout = new com.jgoodies.h.c.i(
                a(""),
                a(""));
        com.jgoodies.h.d.b builder = new com.jgoodies.h.d.b(this, layout);
        builder.n().setPreferredSize(com.jgoodies.layout.Scale.DEFAULT.dimensionForWidth(410));
        builder.a(com.jgoodies.h.b.a.e);
        com.jgoodies.h.c.b cc = new com.jgoodies.h.c.b();

        builder.a(a_2, cc.a(1, 1));
        builder.a(b_2, cc.a(1, 2));
        builder.a(c_2, cc.a(1, 4, a("")));
        builder.a(d, cc.a(1, 6, a("")));
        builder.a(d(), cc.a(1, 8, a("")));
        if (localOnly) {
            com.jgoodies.i.d.c.c_2 = !com.jgoodies.i.d.c.c_2;
        }
    }

    protected JButton c() {
        JButton button = new JButton(a(""));
        button.setMnemonic('S');
        button.addActionListener(new c(this));
        return button;
    }

    protected JComponent d() {
        return com.jgoodies.g.d.r.b(
                e());
    }

    protected String e() {
        return com.jgoodies.g.b.j.b(a(""));
    }


    // Utilities **************************************************************

    private String f() {
        String hostUrl = com.jgoodies.g.b.k.a().l();
        try {
            hostUrl = new URL(hostUrl).getHost();
        } catch (MalformedURLException e) {
            Logger.getLogger(a(""))
                    .warning(new StringBuffer()
                            .append(a(""))
                            .append(hostUrl)
                            .toString());
        }
        String name = com.jgoodies.g.b.k.a().i();
        return new StringBuffer()
                .append(a(""))
                .append(name)
                .append(a(""))
                .append(hostUrl)
                .toString();
    }

    protected URL g() {
        String name = com.jgoodies.g.b.j.b(a(""));
        return com.jgoodies.g.b.j.d(name);
    }


    // String Decoding ********************************************************

    // Decodes an obfuscated string literal with a rotating XOR key.
    private static String a(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }


    // Instance Fields ********************************************************

    private JComponent a_2;
    private JComponent b_2;
    private JComponent c_2;
    private JButton d;

}
