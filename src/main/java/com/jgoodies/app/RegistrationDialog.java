package com.jgoodies.app;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.base.Resources;
import com.jgoodies.layout.Borders;
import com.jgoodies.panels.buttonbar.ButtonBarFactory;
import com.jgoodies.f.component.DecisionButton;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.Border;

/**
 * Provides basic functionality to create a modal or non-modal dialog.
 * <br>
 * Subclasses implement <code>createMainPanel()</code>; the dialog's
 * components are built when the dialog is shown via
 * <code>showDialog()</code>.
 */
public abstract class RegistrationDialog extends JDialog {

    /**
     * The primary button for the OK/Yes action.
     */
    protected DecisionButton primaryButton;

    /**
     * Holds a boolean value that indicates whether
     * the dialog has been confirmed. The result can
     * be polled via method <code>isConfirmed()</code>.
     */
    private boolean confirmed = false;


    /**
     * Creates a modal Dialog with the application's title.
     *
     * @param frame   the owner's Frame
     */
    public RegistrationDialog(Frame frame) {
        this(
            frame,
            AppContext.getApp().getTitle()
        );
    }


    /**
     * Creates a modal Dialog.
     *
     * @param frame   the owner's Frame
     * @param title   the dialog's title
     */
    public RegistrationDialog(Frame frame, String title) {
        this(frame, title, true);
    }


    /**
     * Creates a Dialog.
     *
     * @param frame   the owner's Frame
     * @param title   the dialog's title
     * @param modal   whether the dialog is modal or not
     * @see #configureWindow()
     */
    public RegistrationDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        configureWindow();
    }


    // Building *************************************************************

    /**
     * Builds the dialog.
     */
    protected void buildDialog() {
        JComponent content = createContentPane();
        addComponents(content);
        setContentPane(content);
        pack();
        disableResize();
        centerOnParent();
    }


    /**
     * Factory method to create the main content pane for the dialog.
     * May build a panel that combines the main panel with an extra panel.
     *
     * @return the main panel
     * @see #createMainPanel()
     * @see #createExtraPanel()
     */
    protected JComponent createContentPane() {
        JComponent mainPanel = createMainPanel();
        mainPanel.setBorder(createBorder());

        JComponent extraPanel = createExtraPanel();

        if (extraPanel == null) {
            return mainPanel;
        } else {
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(extraPanel, BorderLayout.NORTH);
            panel.add(mainPanel, BorderLayout.CENTER);
            return panel;
        }
    }


    /**
     * Creates and returns an optional extra panel to be shown together
     * with the main panel. Dialog subclasses can override to provide
     * additional information.
     *
     * @return an extra panel or <code>null</code>
     * @see #createContentPane()
     * @see #createMainPanel()
     */
    protected JComponent createExtraPanel() {
        return null;
    }


    /**
     * Creates and returns the main panel without a border.
     * Subclasses must implement to build the panel and should return
     * a non-null value.
     *
     * @return a non-null panel with the Dialog's main content
     */
    protected abstract JComponent createMainPanel();


    /**
     * Builds and shows this Dialog.
     */
    public void showDialog() {
        buildDialog();
        confirmed = false;
        setVisible(true);
    }


    /**
     * Closes this dialog.
     * For public use, please have a look at <code>confirm()</code>
     * and <code>cancel()</code>.
     */
    public void closeDialog() {
        dispose();
    }


    /**
     * Builds and shows this Dialog.
     *
     * @see #showDialog()
     */
    public void open() {
        showDialog();
    }


    /**
     * Builds and shows this Dialog.
     *
     * @see #showDialog()
     */
    public void display() {
        showDialog();
    }


    /**
     * Closes this dialog.
     *
     * @see #closeDialog()
     */
    public void close() {
        closeDialog();
    }


    // Accessors *************************************************************

    /**
     * Returns whether this Dialog's has been confirmed.
     *
     * @return true if the dialog was confirmed, false if
     *         it was cancelled
     */
    public boolean isConfirmed() {
        return confirmed;
    }


    /**
     * Returns whether this Dialog has been cancelled, i.e. not confirmed.
     *
     * @return true if the dialog was cancelled, false if it was confirmed
     */
    public boolean isCancelled() {
        return !confirmed;
    }


    /**
     * Configures the dialog: disables the default close operation
     * and adds a listener that delegates to <code>onClose()</code>.
     */
    protected void configureWindow() {
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new DialogCloseListener(this, null));
    }


    /**
     * Configures the dialog and adds the concrete GUI components
     * required by this Dialog. This method is invoked by
     * <code>#buildDialog</code> <em>after</em> <code>#createContentPane</code>
     * has been invoked and <em>before</em> the pack() process is started.
     * The default implementation does nothing. Subclasses may override
     * to place more GUI components in the content pane.
     *
     * @param contentPane   this dialog's content pane
     * @see     #buildDialog()
     * @see     #createContentPane()
     */
    protected void addComponents(JComponent contentPane) {
        // Override to add more GUI components.
    }


    /**
     * Returns the border for the main dialog panel; may be overridden
     * to use a different border.
     */
    protected Border createBorder() {
        return Borders.MEDIUM_BORDER;
    }


    /**
     * Disables the dialog resize capability.
     */
    protected void disableResize() {
        setResizable(false);
    }


    /**
     * Centers the dialog on its parent.
     */
    protected void centerOnParent() {
        setLocationRelativeTo(getParent());
    }


    // Buttons ******************************************************************

    /**
     * Creates and answers a button with the specified label.
     *
     * @param textKey   the button's label text
     * @param def       is used as default button if <code>true</code>
     */
    protected DecisionButton createButton(
            String textKey,
            boolean def) {
        DecisionButton button = new DecisionButton(textKey);
        button.addActionListener(
                new DialogActionListener(this, DialogActionListener.CONFIRM, null));
        if (def) {
            setDefaultButton2(button);
        }
        return button;
    }


    /**
     * Creates and answers a button with localized text that reports
     * its action to this dialog.
     */
    protected DecisionButton createDefaultButton() {
        DecisionButton button = new DecisionButton(
                localize(decode(""), decode("")));
        button.addActionListener(
                new DialogActionListener(this, DialogActionListener.CANCEL, null));
        return button;
    }


    /**
     * Creates and returns a button with localized text that reports
     * its action to this dialog.
     *
     * @param def       is used as default button if <code>true</code>
     */
    protected DecisionButton createActionButton(boolean def) {
        DecisionButton button = new DecisionButton(
                localize(decode(""), decode("")));
        button.addActionListener(
                new DialogActionListener(this, DialogActionListener.CONFIRM, null));

        if (def) {
            setDefaultButton2(button);
        }
        return button;
    }


    /**
     * Creates the primary button with localized text, stores it in
     * <code>primaryButton</code> and returns it.
     *
     * @param def       is used as default button if <code>true</code>
     */
    protected DecisionButton createPrimaryButton(boolean def) {
        primaryButton = createButton(
                localize(decode(""), decode("")),
                def);
        return primaryButton;
    }


    /**
     * Sets the <code>default</code> button of the <code>rootPane</code>.
     *
     * @param def       is the <code>JButton</code> which acts as default button
     */
    protected void setDefaultButton2(JButton def) {
        JRootPane rootPane = getRootPane();
        rootPane.setDefaultButton(def);
    }


    /**
     * Creates and answers the button panel containing the action button.
     *
     * @return the dialog's default button bar
     */
    protected JComponent createButtonPanel() {
        JPanel panel = ButtonBarFactory.buildBar(
            createActionButton(true)
        );
        panel.setBorder(Borders.BUTTON_BAR_BORDER);
        return panel;
    }


    /**
     * Creates and answers a button panel containing the primary button
     * and the default button.
     *
     * @return the dialog's default button bar
     */
    protected JComponent createButtonBar() {
        JPanel panel = ButtonBarFactory.buildBar(
            createPrimaryButton(true),
            createDefaultButton()
        );
        panel.setBorder(Borders.BUTTON_BAR_BORDER);
        return panel;
    }


    // Default Button Behavior *******************************************************************

    /**
     * Closes the dialog, calls onCancel() to do task specific cancel job and
     * resets the selection, which sets flag confirmed to false.
     *
     * @see #cancel()
     * @see #onCancel()
     * @see #onConfirm()
     * @see #decline()
     */
    public void cancel() {
        onCancel();
        resetSelection();
        closeDialog();
    }


    /**
     * Executed on cancel event, default behavior is to do nothing, may be
     * overridden by subclasses to do task specific stuff.
     *
     * @see #cancel()
     */
    public void onCancel() { }


    /**
     * Closes the dialog, calls onConfirm() to do task specific confirm job and
     * sets flag confirmed to true.
     *
     * @see #confirm()
     * @see #onCancel()
     * @see #onConfirm()
     * @see #decline()
     */
    public void confirm() {
        onConfirm();
        confirmed = true;
        closeDialog();
    }


    /**
     * Closes the dialog and sets flag <code>confirmed</code> to false.
     * Use this method when the user declines the action.
     *
     * @see #decline()
     * @see #onCancel()
     * @see #onConfirm()
     */
    public void decline() {
        confirmed = false;
        closeDialog();
    }


    /**
     * Confirms and closes the dialog.
     *
     * @see #confirm()
     */
    public void approve() {
        confirm();
    }


    /**
     * Resets the confirmation state.
     */
    public void resetSelection() {
        confirmed = false;
    }


    /**
     * Builds the dialog without showing it.
     *
     * @see #buildDialog()
     */
    protected void initialize() {
        buildDialog();
    }


    /**
     * Called whenever the dialog is about to close and delegates to
     * <code>confirm()</code>.
     * Subclasses may override to specify a different behavior.
     *
     * @see #confirm()
     */
    protected void onClose() {
        confirm();
    }


    /**
     * Executed on confirm event, default behavior is to do nothing, may be
     * overridden by subclasses to do task specific stuff.
     *
     * @see #confirm()
     */
    public void onConfirm() { }


    /**
     * Looks up the string for the given key and falls back to the given
     * default string.
     *
     * @param key      the key to a resource
     * @param defaultString the default value to use if no value is found
     * @return the value of the resource key or the default string
     */
    protected String localize(
            String key,
            String defaultString) {
        return Resources.getStringOrDefault(key, defaultString);
    }


    // Decodes an obfuscated string literal.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 117;
                    break;
                default:
                    key = 67;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }


}
