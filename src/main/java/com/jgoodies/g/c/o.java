package com.jgoodies.g.c;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * A dialog with an about tab and a details tab.
 */
public final class o extends com.jgoodies.app.RegistrationDialog {

    public o(Frame owner, String title,
            String version, String copyright) {
        super(owner);
        // Stored as given; a null value shows up as "null", because StringBuffer appends it that
        // way.
        this.c = title;
        this.d = version;
        this.e = copyright;
    }


    // Building ***************************************************************

    protected JComponent createExtraPanel() {
        return new com.jgoodies.ui.panels.HeaderPanel(
                new StringBuffer().append(b("")).append(d).toString(),
                b(""),
                com.jgoodies.app.base.Resources.getIcon(b("")), 80);
    }


    /**
     * Creates and returns the content panel with the tabs and the button bar.
     */
    protected JComponent createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(u(), BorderLayout.CENTER);
        panel.add(x(), BorderLayout.SOUTH);
        return panel;
    }

    protected JComponent u() {
        JTabbedPane tabs = new JTabbedPane();
        tabs.add(b(""), v());
        tabs.add(b(""), w());
        return tabs;
    }

    private JPanel v() {
        JPanel panel = new JPanel(new BorderLayout());
        // The formatted text from z goes into a wrapping area, so long lines fit the 280-wide
        // panel.
        panel.add(com.jgoodies.menubutton.EditorPaneFactory.createWrappingTextArea(z()));
        panel.setPreferredSize(com.jgoodies.layout.Scale.DEFAULT.dimensionForWidth(280));
        panel.setBorder(com.jgoodies.layout.Borders.LARGE_BORDER);
        return panel;
    }

    private JPanel w() {
        JPanel panel = new JPanel(new BorderLayout());
        // The details area is read-only and scrolls, because its text comes from A.
        JTextArea textArea = new JTextArea(A());
        textArea.setEditable(false);
        panel.add(new JScrollPane(textArea));
        panel.setPreferredSize(com.jgoodies.layout.Scale.DEFAULT.dimensionForWidth(280));
        panel.setBorder(com.jgoodies.layout.Borders.LARGE_BORDER);
        return panel;
    }

    private JComponent x() {
        com.jgoodies.layout.builder.ButtonBarBuilder builder = new com.jgoodies.layout.builder.ButtonBarBuilder();
        builder.getPanel().setBorder(com.jgoodies.layout.Borders.BUTTON_BAR_BORDER);
        // The leading growing gap pushes the copy button and the action button to the right edge.
        builder.addGrowingGap();
        builder.addFixed(y());
        builder.addUnrelatedGap();
        builder.addButton(createActionButton(true));
        return builder.build();
    }

    private JButton y() {
        JButton button = new JButton(b(""));
        button.addActionListener(new com.jgoodies.app.ui.CopyToClipboardListener(this));
        return button;
    }

    protected Border createBorder() {
        return com.jgoodies.layout.Borders.DIALOG_BORDER;
    }

    protected void addComponents(JComponent root) {
        com.jgoodies.layout.Scale.DEFAULT.applyPreferredSize(root);
    }


    // Builds the details text ************************************************

    private String z() {
        // {0} takes the title and {1} the version: with the pattern "{0} {1}", title "Demo" and
        // version "2.0" the result is "Demo 2.0". Apostrophes in the pattern follow
        // MessageFormat's quoting rules.
        return MessageFormat.format(
                com.jgoodies.app.base.Resources.getString(b("")),
                new Object[]{c, d});
    }

    private String A() {
        return new StringBuffer()
                .append(b(""))
                .append(c)
                .append("\n")
                .append(b(""))
                .append(d)
                .append(b(""))
                .append(e).toString();

    }


    // Static Action Listeners ************************************************

    public static String a(o dialog) {
        // Returns the text that w puts into the details tab.
        return dialog.A();
    }


    // String Decoding ********************************************************

    // Decodes an obfuscated string literal with a rotating XOR key.
    private static String b(String text) {
        // Same five-key XOR cycle: index 2 gives key 55.
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }


    // Instance Fields ********************************************************

    private final String c;
    private final String d;
    private final String e;

}
