package com.jgoodies.menubutton;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.IconUIResource;

import com.jgoodies.app.AppLabel;

/**
 * A label that acts as a button. When the mouse is over it, it changes
 * its colors, shows a hand cursor and underlines its text; a click
 * fires its action listeners.
 */
public final class RolloverButton extends AppLabel {

    /**
     * Holds the foreground color
     * to be used when the mouse is over.
     */
    private Color rolloverForeground;

    /**
     * Holds the background color
     * to be used when the mouse is over.
     */
    private Color rolloverBackground;

    /**
     * Holds the foreground color
     * to be used when the button is not activated.
     */
    private Color savedForeground;

    /**
     * Holds the background color
     * to be used when the button is not activated.
     */
    private Color savedBackground;

    /**
     * true if the mouse is over the component.
     */
    private boolean rollover = false;

    /**
     * The button's action listener.
     */
    private ActionListener actionListener = null;

    /**
     * The action this button is configured from.
     */
    private Action action;

    private PropertyChangeListener actionChangeListener;


    /**
     * Constructs a RolloverButton with the mouse over color set to Color.blue.
     *
     * @param text     the text displayed on the button
     * @param icon     the icon displayed on the button
     * @param position the horizontal alignment
     */
    public RolloverButton(String text, Icon icon, int position) {
        this(text, Color.blue, null, icon, position);
    }

    /**
     * Constructs a RolloverButton.
     *
     * @param text       the text displayed on the button
     * @param fg         the foreground to be used when the mouse is over
     * @param bg         the background to be used when the mouse is over
     * @param icon       the icon displayed on the button
     * @param alignment  the horizontal alignment
     */
    public RolloverButton(String text, Color fg, Color bg, Icon icon, int alignment) {
        super(text, false);
        setIcon(icon);
        setHorizontalAlignment(alignment);
        setRolloverForeground(fg);
        setRolloverBackground(bg);
        addMouseListener(new RolloverMouseListener(this));
    }

    /**
     * Constructs a RolloverButton configured from the given action.
     */
    public RolloverButton(Action action) {
        this((String) action.getValue(decrypt("")),
                (Icon) action.getValue(decrypt("")),
                SwingConstants.LEFT);
        configureFromAction(action);
        setAction(action);
    }

    /**
     * Sets the Foreground to be used when mouse is over.
     */
    public void setRolloverForeground(Color color) {
        rolloverForeground = color;
    }

    /**
     * Sets the Background to be used when mouse is over.
     */
    public void setRolloverBackground(Color color) {
        rolloverBackground = color;
    }

    /**
     * Returns the disabled icon; if none is set, a grayed copy of an
     * ImageIcon is created and stored.
     */
    public Icon getDisabledIcon() {
        Icon disabledIcon = super.getDisabledIcon();
        if (disabledIcon != null) {
            return disabledIcon;
        }
        Icon icon = getIcon();
        if (icon != null && icon instanceof ImageIcon) {
            disabledIcon = new IconUIResource(new ImageIcon(
                    GrayFilter.createDisabledImage(((ImageIcon) icon).getImage())));
            setDisabledIcon(disabledIcon);
            return disabledIcon;
        }
        return icon;
    }

    public void setAction(Action action) {
        Action oldValue = this.action;
        if ((this.action == null) || !this.action.equals(action)) {
            this.action = action;
            if (oldValue != null) {
                removeActionListener(oldValue);
                oldValue.removePropertyChangeListener(actionChangeListener);
                actionChangeListener = null;
            }
            configureFromAction(this.action);
            if (this.action != null) {
                if (!hasActionListener(ActionListener.class, this.action)) {
                    addActionListener(this.action);
                }
                actionChangeListener = new ButtonPropertySync(this);
                this.action.addPropertyChangeListener(actionChangeListener);
            }
            firePropertyChange(decrypt(""), oldValue, this.action);
            revalidate();
            repaint();
        }
    }
    

    private boolean hasActionListener(Class listenerType, ActionListener al) {
        boolean result = false;
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == listenerType && listeners[i + 1] == al) {
                result = true;
            }
            if (EditorPaneFactory.debugMode) {
                break;
            }
        }
        return result;
    }

  



    /**
     * Does the set up of the button if
     * initialized with Action.
     */
    private void configureFromAction(Action action) {
        applyAction(action, null);
    }

    /**
     * Copies the given action properties to the button.
     */
    private void applyAction(Action action, String[] changes) {
        boolean debug = EditorPaneFactory.debugMode;
        if (changes == null) {
            changes = new String[]{
                    decrypt(""),
                    decrypt(""),
                    decrypt(""),
                    decrypt(""),
                    decrypt(""),
                    decrypt("")
            };
        }
        for (int i = 0; i < changes.length; i++) {
            String change = changes[i];
            handled: {
                if (change == null) {
                    break handled;
                }
                if (change.equals(decrypt(""))) {
                    Integer value = (action == null)
                            ? null
                            : (Integer) action.getValue(change);
                    setDisplayedMnemonic((value == null) ? 0 : value.intValue());
                    if (!debug) {
                        break handled;
                    }
                }
                if (change.equals(decrypt(""))) {
                    setText((action != null) ? (String) action.getValue(change) : null);
                    if (!debug) {
                        break handled;
                    }
                }
                if (change.equals(decrypt(""))) {
                    setToolTipText((action != null) ? (String) action.getValue(change) : null);
                    if (!debug) {
                        break handled;
                    }
                }
                if (change.equals(decrypt(""))) {
                    setIcon((action != null) ? (Icon) action.getValue(change) : null);
                    if (!debug) {
                        break handled;
                    }
                }
                if (change.equals(decrypt(""))) {
                    setEnabled((action != null) ? action.isEnabled() : true);
                }
            }
            if (debug) {
                break;
            }
        }
    }

  
    public void paint(Graphics g) {
        Object hint = null;
        Graphics2D g2 = (Graphics2D) g;
        if (isAntiAliased()) {
            hint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        }
        super.paint(g2);
        if (hint != null) {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);
        }

        if (rollover && isEnabled()) {
            g.setColor(rolloverForeground);
            paintUnderline(g);
        }
    }

    /**
     * Paints a line below the label's text.
     */
    private void paintUnderline(Graphics g) {
        Insets insets = getInsets();
        FontMetrics fm = g.getFontMetrics();
        Rectangle viewR = new Rectangle(insets.left, insets.top,
                getWidth() - (insets.right + insets.left),
                getHeight() - (insets.bottom + insets.top));
        Rectangle textR = new Rectangle();
        SwingUtilities.layoutCompoundLabel(
                this,
                fm,
                getText(),
                getIcon(),
                getVerticalAlignment(),
                getHorizontalAlignment(),
                getVerticalTextPosition(),
                getHorizontalTextPosition(),
                viewR,
                new Rectangle(),
                textR,
                getText() == null ? 0 : ((Integer) UIManager.get(decrypt(""))).intValue());
        g.fillRect(textR.x, textR.y + fm.getAscent()+1, textR.width, 1);
    }

    /**
     * Adds an ActionListener.
     * The ActionListener will receive an ActionEvent when the button is clicked.
     *
     * @param actionListener the ActionListener that will receive the
     *                       ActionEvent.
     */
    public synchronized void addActionListener(ActionListener actionListener) {
        this.actionListener = AWTEventMulticaster.add(this.actionListener,
                actionListener);
    }

    /**
     * Removes an ActionListener.
     *
     * @param actionListener the action listener to remove
     */
    public synchronized void removeActionListener(ActionListener actionListener) {
        this.actionListener = AWTEventMulticaster.remove(this.actionListener,
                actionListener);
    }

  
    // Accessors for RolloverMouseListener *********************************************

    static ActionListener getActionListener(RolloverButton button) {
        return button.actionListener;
    }

    static boolean setRollover(RolloverButton button, boolean rollover) {
        button.rollover = rollover;
        return rollover;
    }

    static Color setSavedForeground(RolloverButton button, Color color) {
        button.savedForeground = color;
        return color;
    }

    static Color getRolloverForeground(RolloverButton button) {
        return button.rolloverForeground;
    }

    static Color setSavedBackground(RolloverButton button, Color color) {
        button.savedBackground = color;
        return color;
    }

    static Color getRolloverBackground(RolloverButton button) {
        return button.rolloverBackground;
    }

    static Color getSavedForeground(RolloverButton button) {
        return button.savedForeground;
    }

    static Color getSavedBackground(RolloverButton button) {
        return button.savedBackground;
    }

  
    // Helper Code *********************************************************************

    static Class cachedClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static String decrypt(String data) {
        char[] buf = data.toCharArray();
        for (int i = 0, len = buf.length; i < len; i++) {
            switch (i % 5) {
                case 0: buf[i] ^= 0x1b; break;
                case 1: buf[i] ^= 0x46; break;
                case 2: buf[i] ^= 0x29; break;
                case 3: buf[i] ^= 0x0f; break;
                default: buf[i] ^= 0x16; break;
            }
        }
        return new String(buf);
    }

}
