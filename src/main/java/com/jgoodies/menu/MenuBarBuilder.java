package com.jgoodies.menu;

import com.jgoodies.app.ActionMenu;
import com.jgoodies.app.base.ActionManager;
import com.jgoodies.app.base.AppContext;
import com.jgoodies.g.b.i;
import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.plaf.a;
import com.jgoodies.plaf.d;

import java.awt.Insets;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Creates the menu bar for the main window.
 * Can be used as a base class for customizing and extending the menu bar.
 */
public abstract class MenuBarBuilder {
    
    protected JMenu menu;
    
  /**
   *  Creates, assembles and answers the menu bar for the main window.
   */
    public JMenuBar createMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        menuBar.setMargin(new Insets(0, 4, 0, 0));
        menuBar.putClientProperty(decodeString(""),														d.b);
        menuBar.putClientProperty(decodeString(""), a.b);
        menuBar.putClientProperty(decodeString(""),		a.b);

        menuBar.add(createFileMenu());
        JMenu toolsMenu = createToolsMenu();
        if (toolsMenu != null) {
            menuBar.add(toolsMenu);
        }
        menuBar.add(createViewMenu());
        menuBar.add(createGoMenu());
        JMenu windowMenu = createWindowMenu();
        if (windowMenu != null) {
            menuBar.add(windowMenu);
            onMenuBarBuilt();
        }
        menuBar.add(createHelpMenu());
        return menuBar;
    }


  // Menu Creation **********************************************************

    /**
     * Creates the File menu and lets subclasses add its items.
     */
    protected JMenu createFileMenu() {
        menu = new ActionMenu(decodeString(""), 'F');
        addFileMenuItems();
        return menu;
    }

    public abstract void addFileMenuItems();

    /**
     * Creates, assembles and answers the menu bar, see {@link #createMenuBar()}.
     */
    public JMenuBar buildMenuBar() {
        return createMenuBar();
    }

    /**
     * Enables editing: lets subclasses refresh their File menu items,
     * e.g. the recent folders.
     */
    public void enable() {
        addFileMenuItems();
    }

    /**
     * Disables editing; see {@link #onMenuBarBuilt()}.
     */
    public void disable() {
        onMenuBarBuilt();
    }

    
    protected JMenu createToolsMenu() {
        return null;
    }
    

    protected JMenu createViewMenu() {
        JMenu menu = new ActionMenu(decodeString(""), 'V');
        menu.add(ActionManager.getAction(decodeString("")));
        menu.add(ActionManager.getAction(decodeString("")));
        return menu;
    }

    protected JMenu createGoMenu() {
        JMenu menu = new ActionMenu(decodeString(""), 'G');
        menu.add(ActionManager.getAction(decodeString("")));
        menu.add(ActionManager.getAction(decodeString("")));
        menu.add(ActionManager.getAction(decodeString("")));
        menu.addSeparator();
        menu.add(ActionManager.getAction(decodeString("")));
        return menu;
    }
    
    protected JMenu createWindowMenu() {
        return null;
    }
    
    // Invoked after a window menu has been added to the menu bar.
    
    public abstract void onMenuBarBuilt();
    

    private JMenu createHelpMenu() {
        JMenu menu = new ActionMenu(decodeString(""), 'H');
        menu.add(ActionManager.getAction(decodeString("")));
        menu.addSeparator();
        menu.add(ActionManager.getAction(decodeString("")));
        if (!i.a()) {

            menu.addSeparator();
            menu.add(ActionManager.getAction(decodeString("")));
        }
        return menu;
    }

    /**
     * Returns the current model.
     *
     * @return the current model
     */
    protected ApplicationModel getModel() {
        return getOwner().getTree();
    }

    protected AbstractAppFrame getOwner() {
        return (AbstractAppFrame) AppContext.getFrame();
    }
    
    // XOR-decodes a string with a rotating five-value key.
    private static String decodeString(String string) {
        char[] chars = string.toCharArray();
        
        for (int i = 0, len = chars.length; i < len; i++) {
          
            chars[i] ^= switch (i %5) {
                case 0-> 0x5f;
                case 1-> 0x01;
                case 2-> 0x6c;
                case 3-> 0x32;
                default -> 0x0a;
            };
        }
        return new String(chars);
    }
}
