/*
 * Pairs a main JButton with a narrow arrow button that opens a popup menu, and lays both out side
 * by side in a GridBagLayout. The arrow's model wraps the main button's model. Package-private
 * static accessors let the separate listener classes reach the buttons, the popup and a shared
 * rollover flag. A mouse listener on each button sets the other button's rollover. A popup
 * listener keeps the arrow pressed while the menu shows, and a model listener repaints the arrow
 * when the main model changes.
 */
package com.jgoodies.menubutton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuListener;

import com.jgoodies.common.bean.Bean;
import com.jgoodies.f.component.IconButton;
import com.jgoodies.core.beans.DebugSettings;

public final class MenuButtonPanel extends JPanel {

    // Instance Fields ********************************************************

    private final JButton button;
    /**
     * Shown below the main button by the arrow's action listener.
     */
    private final JPopupMenu popupMenu;

    /**
     * Assigned in initComponents, so it is null until the constructor calls that method.
     */
    private AbstractButton arrowButton;

    /**
     * True while the mouse is over either button; PopupStateListener restores the arrow's rollover
     * from it when the popup closes.
     */
    private boolean rollover = false;

    // Instance Creation ******************************************************

    public MenuButtonPanel(JButton button, JPopupMenu popup) {
        super();
        this.button    = button;
        this.popupMenu = popup;
        initComponents();
    }

    // Public Convenience Methods *********************************************

    public void addToToolBar(JToolBar toolBar) {
        // Adding the buttons to the toolbar removes them from this panel, because an AWT component
        // has only one parent.
        toolBar.add(button);
        toolBar.add(arrowButton);
        // Caps the arrow's size so the toolbar cannot stretch it.
        updateArrowButtonSize();
    }

    // Creating Components ****************************************************

    protected void initComponents() {
        boolean debug = DebugSettings.debug;
        // The arrow must exist before the listeners are attached, because every listener reaches
        // it through getArrowButton.
        arrowButton = createArrowButton();

        button.getModel().addChangeListener(createModelListener());
        button.addMouseListener(createMouseListener());
        popupMenu.addPopupMenuListener(createPopupListener());

        setLayout(new GridBagLayout());
        GridBagConstraints constraints= new GridBagConstraints();
        // VERTICAL fill with zero horizontal weight makes both buttons as tall as the row without
        // widening them.
        constraints.fill          = GridBagConstraints.VERTICAL;
        constraints.anchor        = GridBagConstraints.WEST;
        constraints.gridwidth     = 1;
        constraints.gridheight    = GridBagConstraints.REMAINDER;
        constraints.weightx       = 0.0D;
        add(button, constraints);

        // REMAINDER ends the row after the arrow button.
        constraints.gridwidth     = GridBagConstraints.REMAINDER;
        add(arrowButton, constraints);
        // Non-opaque, so the parent's background shows around the buttons.
        setOpaque(false);
        if (Bean.debug) {
            DebugSettings.debug = !debug;
        }
    }

    private AbstractButton createArrowButton() {
        Icon buttonIcon = button.getIcon();
        // Without an icon, the arrow is sized for a 16-pixel height.
        int buttonHeight = buttonIcon != null ? buttonIcon.getIconHeight() : 16;

        Icon decoratorIcon = new ArrowIcon();
        // The spacer is exactly as wide as the arrow and as tall as the main icon. CENTER
        // alignment therefore offsets the arrow by zero horizontally and by half the height
        // difference vertically, lining it up with the main button.
        Icon spacerIcon = new SpacerIcon(
            new Dimension(
                decoratorIcon.getIconWidth(),
                buttonHeight));
        Icon compositeIcon = new CompositeIcon(
            spacerIcon,
            decoratorIcon,
            SwingConstants.CENTER);

        AbstractButton result = new IconButton(compositeIcon);
        // The arrow's model wraps the main button's model rather than owning separate state.
        result.setModel(new ProxyButtonModel(button.getModel()));
        result.addActionListener(createArrowListener());
        result.addMouseListener(createRolloverMouseListener());
        Insets insets = result.getMargin();
        // Keeps the top and bottom margins but drops the left and right ones, so the arrow stays
        // narrow.
        result.setMargin(new Insets(insets.top, 0, insets.bottom, 0));
        return result;
    }

    // Creating Event Handlers ************************************************

    private ActionListener createArrowListener() {
        return new PopupOpenListener(this);
    }

    private MouseListener createRolloverMouseListener() {
        return new ButtonRolloverListener(this);
    }

    private ChangeListener createModelListener() {
        return new RepaintOnChangeListener(this);
    }

    private MouseListener createMouseListener() {
        return new MenuRolloverListener(this);
    }

    private PopupMenuListener createPopupListener() {
        return new PopupStateListener(this);
    }

    // Overriding JPanel Methods **********************************************

    public float getAlignmentX() {
        // Follows the main button, so box layouts align the panel the way they would align the
        // button.
        return button.getAlignmentX();
    }

    public Dimension getMaximumSize() {
        // Equal to the preferred size, so layouts never grow the panel.
        return getPreferredSize();
    }

    // Overriding JComponent Methods ******************************************

    public void updateUI() {
        super.updateUI();
        // JPanel's constructor calls updateUI before these fields are assigned, so popupMenu is
        // still null on that first call.
        if (null == popupMenu)
            return;
        // A hidden popup is not in this panel's component tree, so it is refreshed explicitly
        // after a Look-and-Feel change.
        SwingUpdater.refreshComponent(popupMenu);
        updateArrowButtonSize();
    }

    private void updateArrowButtonSize() {
        // Combines the main button's minimum height with the arrow's minimum width to form the
        // arrow's maximum size.
        Dimension buttonMaximumSize = button.getMinimumSize();
        buttonMaximumSize.width = arrowButton.getMinimumSize().width;
        arrowButton.setMaximumSize(buttonMaximumSize);
    }

    // Accessors **************************************************************

    static JButton getButton(MenuButtonPanel adapter) {
        return adapter.button;
    }

    static JPopupMenu getPopupMenu(MenuButtonPanel adapter) {
        return adapter.popupMenu;
    }

    static AbstractButton getArrowButton(MenuButtonPanel adapter) {
        return adapter.arrowButton;
    }

    static boolean setRollover(MenuButtonPanel adapter, boolean b) {
        // Returns the value just assigned.
        return adapter.rollover = b;
    }

    static boolean isRollover(MenuButtonPanel adapter) {
        return adapter.rollover;
    }

}
