package com.jgoodies.app;

import com.jgoodies.core.value.ValueHolder;
import com.jgoodies.core.value.ValueModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A modal page on top of a frame that edits buffered values. The page
 * consists of a title bar and a content, both built by subclasses when
 * the page is displayed.<p>
 *
 * The edited values are buffered and share this page's value section,
 * a trigger: accepting the page sets it to <code>true</code>, which
 * writes the buffered values to their models; restoring sets it to
 * <code>false</code>, which drops the edits. Cancelling just closes
 * the page.
 */
public abstract class AbstractPage extends JDialog {

    /**
     * The trigger that all buffered values of this page share; subclasses hand it out through
     * getValueSection.
     */
    private final ValueModel valueSection = new ValueHolder();


    // Instance Creation ******************************************************

    /**
     * Constructs a modal page on the given frame.
     *
     * @param parentPage  the frame that owns this page
     */
    protected AbstractPage(ManagedFrame parentPage) {
        // Modal, so setVisible(true) in display() blocks until the page closes.
        super(parentPage, true);
        // Closing the window by its frame acts like cancel: no trigger fires.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }


    // Page Life Cycle ********************************************************

    /**
     * Builds this page, activates it and shows it.
     * Returns when the page has been closed.
     */
    public void display() {
        JComponent content = new JPanel(new BorderLayout());
        content.add(createTitleBar(), BorderLayout.NORTH);
        content.add(createContent(), BorderLayout.CENTER);
        // Styled before packing so the preferred sizes include the styling.
        styleComponent(content);
        setContentPane(content);
        // Packed first so the size is known when the page is placed over its owner.
        pack();
        setLocationRelativeTo(getOwner());
        // Runs before setVisible, which blocks on this modal page until it closes.
        activate();
        setVisible(true);
    }

    /**
     * Called after the page has been built and before it is shown.
     * Does nothing by default.
     */
    protected void activate() {
        // Override to update the page before it is shown.
    }

    /**
     * Writes the buffered values to their models and closes the page.
     */
    public void accept() {
        // Commits while the page still exists, then closes it.
        triggerValueSection(Boolean.TRUE);
        dispose();
    }

    /**
     * Closes the page; the buffered values are not written.
     */
    public void cancel() {
        dispose();
    }

    /**
     * Drops the edits: the buffered values show their models' values again.
     */
    protected void restoreDefaults() {
        // Does not close the page; the user can go on editing.
        triggerValueSection(Boolean.FALSE);
    }


    // Page Creation **********************************************************

    protected abstract JComponent createTitleBar();

    protected abstract JComponent createContent();

    /**
     * Creates and returns a bar with a button that accepts this page
     * and a button that cancels it.
     *
     * @return the page's button bar
     */
    protected JComponent createButtonBar() {
        JButton acceptButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
        acceptButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                accept();
            }
        });
        JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        JPanel bar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bar.add(acceptButton);
        bar.add(cancelButton);
        // Enter presses the accept button.
        getRootPane().setDefaultButton(acceptButton);
        return bar;
    }

    /**
     * Styles the page's content before it is shown. Does nothing by default.
     *
     * @param c  the page's content
     */
    protected void styleComponent(JComponent c) {
        // Override to style the content.
    }


    // Accessors **************************************************************

    /**
     * Returns the trigger shared by the buffered values edited in this page.
     *
     * @return the page's value section
     */
    protected ValueModel getValueSection() {
        return valueSection;
    }


    // Helper Code ************************************************************

    // Sets the trigger to the given value, then back to neutral,
    // so that the next commit or flush fires again.
    private void triggerValueSection(Boolean value) {
        valueSection.setValue(value);
        valueSection.setValue(null);
    }

}
