/*
 * Builds a dialog that puts a caller-supplied component and a panel of type s into two tabs, with
 * the superclass's button panel below and a header strip from createExtraPanel. The constructor
 * only stores the component; the GUI comes from the overridden factory methods. Every label text
 * passes through b, which XORs characters with a five-key cycle.
 */
package com.jgoodies.g.c;

import com.jgoodies.layout.layout.Sizes;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A dialog that shows the given content and a second panel in tabs.
 */
public class m extends com.jgoodies.app.RegistrationDialog {

    public m(JFrame owner, JComponent contentPanel) {
        super(owner);
        // Kept for u, which adds it unchanged as the first tab.
        this.c = contentPanel;
    }


    // Building the GUI *******************************************************

    @Override
    protected JComponent createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(u(), BorderLayout.CENTER);
        panel.add(createButtonPanel(), BorderLayout.SOUTH);
        return panel;
    }

    @Override
    protected JComponent createExtraPanel() {
        // The header title is decoded text followed by the application's a() value; the subtitle
        // and icon name are also decoded.
        return new com.jgoodies.ui.panels.HeaderPanel(
                new StringBuffer().append(b("")).append(com.jgoodies.app.base.AppContext.getApp().a()).toString(),
                b(""),
                com.jgoodies.app.base.Resources.getIcon(b("")));
    }

    /**
     * Protected, so a subclass can replace the tab set or the second tab v.
     */
    protected JComponent u() {
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.add(b(""), c);
        tabbedPane.add(b(""), v());
        return tabbedPane;
    }

    @Override
    protected void addComponents(JComponent root) {
        // Scales the root with Scale.SCALE_100, not the Scale.DEFAULT that v uses.
        com.jgoodies.layout.Scale.SCALE_100.applyPreferredSize(root);
    }

    protected JComponent v() {
        JPanel panel = new s();
        // One hundred horizontal dialog units are turned into pixels using the panel's font, and
        // the result is then scaled, so the tab grows with that font.
        int width = Sizes.dialogUnitXAsPixel(100, panel);
        panel.setPreferredSize(com.jgoodies.layout.Scale.DEFAULT.dimensionForWidth(width));
        panel.setBorder(com.jgoodies.layout.Borders.LARGE_BORDER);
        return panel;
    }


    // String Decoding ********************************************************

    // Decodes an obfuscated string literal with a rotating XOR key.
    private static String b(String text) {
        // Same five-key XOR cycle: index 3 gives key 78, index 5 starts again at 7.
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }


    // Instance Fields ********************************************************

    private final JComponent c;

}
