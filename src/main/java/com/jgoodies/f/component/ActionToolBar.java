package com.jgoodies.f.component;

import com.jgoodies.menubutton.MenuButtonPanel;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Improves usability of the <code>JToolBar</code>.
 */
public final class ActionToolBar extends JToolBar {

    // Instance Creation *****************************************************

    /**
     * Constructs a <code>ToolBar</code> with the name, which
     * is used by the UI delegate to give the tool bar a name on a windowing
     * sytem.
     *
     * @param name  the ToolBar name
     */
    public ActionToolBar(String name) {
        this(name, null);
    }


    /**
     * Constructs a <code>ToolBar</code> with the name, which
     * is used by the UI delegate to give the tool bar a name on a windowing
     * sytem and takes an additional parameter, of type <tt>Object</tt>.
     *
     * @param name      the ToolBar name
     * @param property  the client property value to set
     */
    public ActionToolBar(String name, Object property) {
        super(name);
        setRollover(true);
        setFloatable(false);
        setProperty(property);
    }


    // Property Access *******************************************************

    /**
     * Sets the property as <tt>Object</tt> for the JComponent
     *
     * @param property  the client property value
     */
    public void setProperty(Object property) {
        putClientProperty(decode(""), property);
    }


    // Adding ToolBar Components **********************************************

    /**
     * Adds a small gap.
     */
    public void addSmallGap() {
        addGap(6);
    }


    /**
     * Adds a large gap.
     */
    public void addLargeGap() {
        addGap(12);
    }


    /**
     * Adds a gap to the tool bar.
     *
     * @param width   the gap width
     *
     * @see javax.swing.JToolBar.Separator
     * @see javax.swing.JToolBar#addSeparator()
     */
    public void addGap(int width) {
        add(Box.createRigidArea(new Dimension(width, width)));
    }


    /**
     * Adds a expanding glue component to the tool bar.
     */
    public void addGlue() {
        add(Box.createGlue());
    }


    // MenuButton Support *****************************************************

    /**
     * Lets the given menu button panel add itself to this tool bar.
     */
    public void configure(MenuButtonPanel menuButtonPanel) {
        menuButtonPanel.addToToolBar(this);
    }


    // Overriding Superclass Behavior *****************************************

    /**
     * Creates and returns an <code>IconButton</code> for the specified
     * <code>Action</code>.
     *
     * @param a         the <code>Action</code> used to create the
     *                  <code>JButton</code>
     * @return <code>IconButton</code>
     */
    protected JButton createActionComponent(Action a) {
        return new IconButton(a);
    }


    // Decoding *****************************************************************

    // Decodes an obfuscated string literal.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }


}
