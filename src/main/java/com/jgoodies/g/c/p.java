/*
 * Lays out a one-column form panel: an application label, a text naming the application and its
 * host, a wrapping resource text, a button wired to ApplyListener and a header label. Nothing is
 * built until b runs; b first calls a to create the components and then places them with a
 * FormLayout whose specs come from decoded strings. f derives the host part from the application's
 * URL string, and g resolves a resource named by a resource string.
 */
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
        // Creates the four fields, which stay null until this runs; b calls it before placing
        // them.
        a_2 = com.jgoodies.menubutton.EditorPaneFactory.createLabel(com.jgoodies.app.base.AppContext.getApp().b());
        b_2 = com.jgoodies.menubutton.EditorPaneFactory.createTextArea(f());
        c_2 = com.jgoodies.menubutton.EditorPaneFactory.createWrappingTextArea(
                com.jgoodies.app.base.Resources.getString(a("")));
        d = c();
    }


    // Building the GUI *******************************************************

    public void b() {
        boolean localOnly = g.d;
        a();
        // Components go into rows 1, 2, 4, 6 and 8 of column 1, so rows 3, 5 and 7 hold no
        // component.
        com.jgoodies.layout.layout.FormLayout layout = new com.jgoodies.layout.layout.FormLayout(
                a(""),
                a(""));
        com.jgoodies.forms.builder.PanelBuilder builder = new com.jgoodies.forms.builder.PanelBuilder(this, layout);
        builder.getPanel().setPreferredSize(com.jgoodies.layout.Scale.DEFAULT.dimensionForWidth(410));
        builder.setBorder(com.jgoodies.layout.Borders.MEDIUM_BORDER);
        com.jgoodies.layout.layout.CellConstraints cc = new com.jgoodies.layout.layout.CellConstraints();

        builder.add(a_2, cc.xy(1, 1));
        builder.add(b_2, cc.xy(1, 2));
        // The third argument is a decoded alignment string for that cell.
        builder.add(c_2, cc.xy(1, 4, a("")));
        builder.add(d, cc.xy(1, 6, a("")));
        builder.add(d(), cc.xy(1, 8, a("")));
        if (localOnly) {
            com.jgoodies.i.d.c.c_2 = !com.jgoodies.i.d.c.c_2;
        }
    }

    protected JButton c() {
        // Protected, so a subclass can supply another button; the mnemonic is S.
        JButton button = new JButton(a(""));
        button.setMnemonic('S');
        button.addActionListener(new com.jgoodies.app.ui.ApplyListener(this));
        return button;
    }

    protected JComponent d() {
        // The header text comes from e, so a subclass that overrides e changes only the text.
        return com.jgoodies.menubutton.EditorPaneFactory.createHeaderLabel(
                e());
    }

    protected String e() {
        return com.jgoodies.app.base.Resources.getString(a(""));
    }


    // Utilities **************************************************************

    private String f() {
        // Only the host part is kept when the string parses as a URL; a malformed value is kept
        // whole and logged.
        String hostUrl = com.jgoodies.app.base.AppContext.getApp().l();
        try {
            hostUrl = new URL(hostUrl).getHost();
        } catch (MalformedURLException e) {
            Logger.getLogger(a(""))
                    .warning(new StringBuffer()
                            .append(a(""))
                            .append(hostUrl)
                            .toString());
        }
        String name = com.jgoodies.app.base.AppContext.getApp().i();
        // The result is a label, the application's i() value, a second label, then the host.
        return new StringBuffer()
                .append(a(""))
                .append(name)
                .append(a(""))
                .append(hostUrl)
                .toString();
    }

    public URL g() {
        // Two steps: a resource string gives the name, which is then resolved as a resource.
        String name = com.jgoodies.app.base.Resources.getString(a(""));
        return com.jgoodies.app.base.Resources.getResource(name);
    }


    // String Decoding ********************************************************

    // Decodes an obfuscated string literal with a rotating XOR key.
    private static String a(String text) {
        // Same XOR scheme: index 1 gives key 96, index 6 gives it again.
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
