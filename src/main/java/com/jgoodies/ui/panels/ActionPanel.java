/*
 * Builds a vertical list of action entries. Each createAction call wraps an Action in a small
 * transparent panel. That panel holds an icon button, a rollover title label and, if
 * descriptionShown is set, a description beneath the title. The entry is then placed in a new row
 * pair appended to this panel's FormLayout. A button's icon comes from the explicit argument, else
 * the action's icon, else the defaultIcon fixed at construction. Layout specs and action value
 * keys pass through unscramble, which XORs each character with a five-value cycle.
 */
package com.jgoodies.ui.panels;

import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;
import com.jgoodies.layout.Borders;
import com.jgoodies.layout.layout.FormSpecs;
import com.jgoodies.app.base.Resources;
import com.jgoodies.menubutton.CompositeIcon;
import com.jgoodies.menubutton.EditorPaneFactory;
import com.jgoodies.menubutton.RolloverButton;
import com.jgoodies.menubutton.SpacerIcon;
import com.jgoodies.f.component.IconButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel with buttons, each with a title and an optional description.
 */
public final class ActionPanel extends JPanel {
	/**
	 * createLabel picks the title color once from action.isEnabled() when the entry is built.
	 */
	public static final Color enabledColor = Color.DARK_GRAY.brighter();
	public static final Color disabledColor = Color.LIGHT_GRAY.darker();

    // Instance Fields ********************************************************

    /**
     * This is the default icon to be used if none is provided by the
     * action when an action is added to this panel.
     */
    private final Icon defaultIcon;
    /**
     * When true, every button uses defaultIcon, even if the action has its own icon, and its
     * rollover icon is cleared.
     */
    private final boolean plainButtons;
    /**
     * Read only while an entry is built, so changing it affects only entries created afterwards.
     */
    private boolean descriptionShown = true;

    // Instance Creation ******************************************************

    public ActionPanel() {
        // A null icon makes the constructor build the resource-based default.
        this(null, false);
    }


    public ActionPanel(Icon defaultIcon, boolean plainButtons) {
        super(new FormLayout(unscramble(""), unscramble("")));
        this.plainButtons = plainButtons;
        setOpaque(false);
        // A supplied icon is kept only while GradientPanel.toggle is false. Otherwise, or when it
        // is null, the resource icon is combined with a 14 by 10 SpacerIcon.
        if (null != defaultIcon && !GradientPanel.toggle) {
            this.defaultIcon = defaultIcon;
            return;
        }
        ImageIcon okIcon = Resources.getIcon(unscramble(""));
        this.defaultIcon = new CompositeIcon(okIcon, new SpacerIcon(new Dimension(14, 10)));
    }


    // Accessors **************************************************************

    public boolean isDescriptionShown() { return descriptionShown; }

    public void setDescriptionShown(boolean descriptionShown) {
        this.descriptionShown = descriptionShown;
    }

    public JComponent createAction(Action action) {
        return createAction(action, null);
    }

    public JComponent createAction(Action action, Icon icon) {
        // The entry is built first and then appended, and the caller gets the same component that
        // was added.
        JComponent actionPanel = createButtonPanel(action, icon);
        addToLayout(actionPanel);
        return actionPanel;
    }


    // Helper Code ************************************************************

    private void addToLayout(JComponent actionPanel) {
        // The cast assumes the FormLayout from the constructor is still installed; a different
        // layout set later would throw ClassCastException here.
        FormLayout layout = (FormLayout) getLayout();
        layout.appendRow(FormSpecs.GAP_ROWSPEC);
        layout.appendRow(FormSpecs.PREF_ROWSPEC);
        // After the two appends, getRowCount is the new preferred row. With r initial rows, the
        // first action lands in row r+2 and the second in row r+4.
        add(actionPanel, new CellConstraints(1, layout.getRowCount()));
    }

    private JComponent createButtonPanel(Action action, Icon icon) {
        // Both values are cast to String, so a non-String value under either key throws
        // ClassCastException.
        final String title = (String) action.getValue(unscramble(""));
    	final String description = (String) action.getValue(unscramble(""));
        final JButton button = new IconButton(action);
        button.setContentAreaFilled(false);
        button.setIcon(icon != null ? icon : iconFor(action));
        // Clearing the rollover icon keeps the button's icon unchanged on hover.
        if (plainButtons) {
            button.setRolloverIcon(null);
        }
        button.setBorder(Borders.BUTTON_BORDER);
        FormLayout layout = new FormLayout(
        		unscramble(""),
        		unscramble(""));
        JPanel buttonPanel = new JPanel(layout);
        buttonPanel.setOpaque(false);

        // One CellConstraints is reused; the insets below are set only after the button and title
        // cells have been added.
        CellConstraints builder = new CellConstraints();
        buttonPanel.add(button, builder.xy(1, 1));
        buttonPanel.add(createLabel(title, action), builder.xy(3, 1));
        if (isDescriptionShown()) {
            builder.insets = new Insets(0, 1, 0, 0);
            buttonPanel.add(EditorPaneFactory.createLabel(description, Color.black), builder.xy(3, 3));
        }
        return buttonPanel;
    }

    private JLabel createLabel(String title, Action action) {
        // The label is built on the same action, then its icon and tooltip are cleared so only the
        // colored title text remains.
        RolloverButton label = new RolloverButton(action);
        label.setText(title);
        label.setForeground(action.isEnabled() ? enabledColor : disabledColor);
        label.setIcon(null);
        label.setAlignment(1);
        label.setGap(6);
        label.setDisplayedMnemonic(-1);
        label.setRolloverForeground(Color.BLACK);
        label.setToolTipText(null);
        label.setRolloverEnabled(true);
        return label;
    }

    private Icon iconFor(Action action) {
        Icon icon = (Icon) action.getValue(unscramble(""));
        // The action's own icon is used only when plainButtons is false and the icon is non-null.
        return plainButtons || null == icon
                    ? defaultIcon
                    : icon;
    }

    /**
     * Decodes an obfuscated string literal.
     */
    private static String unscramble(String s){
    	 char[] chars = s.toCharArray();
    	 // Each character is XORed with a key picked by i % 5, so index 0 uses 122 and index 6
    	 // uses 72. Because XOR is its own inverse, applying this twice returns the input.
    	 for (int i = 0, count = chars.length; i < count; i++) {
			int random;
			int k = i % 5;
	        switch(k) {
			case 0:
				random = 122;
				break;
			case 1:
				random = 72;
				break;
			case 2:
				random = 13;
				break;
			case 3:
				random = 80;
				break;
			default:
				random = 91;
			}
	        // The compound assignment narrows the int result back to char.
	        chars[i] ^= random;
		}
    	 return new String(chars);
    }
}
