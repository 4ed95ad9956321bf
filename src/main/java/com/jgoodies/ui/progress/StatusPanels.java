/*
 * Builds the left side of MainPanel's split pane. wrapInScrollPane puts the given component into a
 * scroll pane below a header row that holds a label and a non-floating tool bar. The tool bar has
 * two actions looked up by name from ActionManager. The header is framed by a TwoToneBorder plus
 * padding, and each call builds fresh components, as the class keeps no state.
 */
package com.jgoodies.ui.progress;

import com.jgoodies.app.CommandAction;
import com.jgoodies.app.base.ActionManager;
import com.jgoodies.layout.Borders;
import com.jgoodies.f.component.ActionToolBar;
import com.jgoodies.f.component.DecisionToggleButton;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

final class StatusPanels {

    private JComponent createHeaderPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JLabel label = new JLabel(decode(""));
        label.setBorder(Borders.DEFAULT);
        panel.add(label, BorderLayout.CENTER); 
        panel.add(createToolBar(), BorderLayout.EAST);
        // TwoToneBorder outside adds 2 pixels on top and both sides and none at the bottom; the
        // inner empty border pads 5 pixels left and 2 right.
        panel.setBorder(
            BorderFactory.createCompoundBorder(
                new TwoToneBorder(null),
                BorderFactory.createEmptyBorder(0, 5, 0, 2)));
        return panel;
    }

    public JComponent wrapInScrollPane(JComponent contentPanel)
    {
        JPanel result = new JPanel(new BorderLayout());
        result.add(createHeaderPanel(), BorderLayout.NORTH); //$NON-NLS-1$
        JScrollPane scrollPane = new JScrollPane(contentPanel);
        // The client property is set before updateUI, so the reinstalled UI delegate sees it.
        scrollPane.putClientProperty(decode(""), Boolean.TRUE);
        scrollPane.updateUI();
        result.add(scrollPane, BorderLayout.CENTER); //$NON-NLS-1$
        result.setBorder(Borders.DEFAULT);

        return result;
    }
    
    // Tertiary Panels Creation
    // ..........................................................

    private JComponent createToolBar() {
        ActionToolBar bar = new ActionToolBar(decode(""));
        bar.setFloatable(false);
        bar.setBorder(Borders.DEFAULT);
        // Both actions are looked up when the tool bar is built, not when their buttons are
        // pressed.
        addToggle(bar, ActionManager.getAction(decode("")));
        addToggle(bar, ActionManager.getAction(decode("")));
        return bar;
    }
   
    /**
     * Adds a toggle button for the given command action. A blank command
     * name may answer an action of another kind: it is added as a button.
     */
    private static void addToggle(ActionToolBar bar, Action action) {
        // A null action also fails the instanceof test and takes the plain add branch.
        if (action instanceof CommandAction)
            bar.add(new DecisionToggleButton((CommandAction) action));
        else
            bar.add(action);
    }

    /** Restores an XOR-masked string literal. */
    private static String decode(String arg) {
		// XOR with a key picked by index modulo 5; running the routine on its own output gives
		// back the input.
		char[] buf = arg.toCharArray();
		for(int i = 0, len = buf.length; i < len; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 64;
					break;
				case 1:
					key = 55;
					break;
				case 2:
					key = 82;
					break;
				case 3:
					key = 98;
					break;
				default:
					key = 110;
					break;
			}
			buf[i] = (char) (buf[i] ^ key);
		}
		return new String(buf);
	}
}
