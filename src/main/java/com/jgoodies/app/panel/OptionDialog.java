package com.jgoodies.app.panel;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A modal dialog that offers a row of options, one button each.
 * Choosing an option closes the dialog;
 * the option at the default index is the default button.
 */
public abstract class OptionDialog extends JDialog {

    protected OptionDialog(Frame owner, String[] options) {
        super(owner, true);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (int i = 0; i < options.length; i++) {
            JButton button = new JButton(options[i]);
            button.addActionListener(new OptionListener());
            buttons.add(button);
            // Only the button at the default index becomes the default; an index outside the
            // options leaves none.
            if (i == getDefaultIndex()) {
                getRootPane().setDefaultButton(button);
            }
        }
        getContentPane().add(buttons);
        // Packed before placing so the dialog is centered by its real size.
        pack();
        setLocationRelativeTo(owner);
    }


    /**
     * Answers the index of the option that is the default button.
     */
    protected abstract int getDefaultIndex();


    // Closes the dialog.
    private final class OptionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            setVisible(false);
        }
    }

}
