/*
 * Stand-in for the component library's component factory: creates and
 * configures the Swing and JG components used by dialogs and views; texts
 * with a '_' mnemonic marker get their mnemonic, HTML texts become editor panes.
 * Subclasses adjust the created text components through the configure hooks.
 */
package com.jgoodies.components;

import java.awt.Component;
import java.awt.Font;
import java.text.DateFormat;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.DateFormatter;
import javax.swing.text.JTextComponent;

import com.jgoodies.common.base.Strings;
import com.jgoodies.common.swing.MnemonicUtils;
import com.jgoodies.components.internal.ComponentSupport;
import com.jgoodies.components.internal.ReadOnlyTextField;

public class JGComponentFactory {

    private static JGComponentFactory current;

    protected JGComponentFactory() {
        // Subclasses and getCurrent create instances.
    }

    /**
     * Returns the factory in use, a plain one unless another has been set.
     */
    public static synchronized JGComponentFactory getCurrent() {
        if (current == null) {
            current = new JGComponentFactory();
        }
        return current;
    }

    public static synchronized void setCurrent(JGComponentFactory factory) {
        current = factory;
    }

    // Buttons ***************************************************************

    public JButton createButton() {
        return new JButton();
    }

    /**
     * Creates a button with the given text; a '_' marks the mnemonic.
     */
    public JButton createButton(String markedText) {
        JButton button = new JButton();
        MnemonicUtils.configure(button, markedText);
        return button;
    }

    public JButton createButton(Action action) {
        return new JGButton(action);
    }

    public JCheckBox createCheckBox(String markedText) {
        JCheckBox box = new JCheckBox();
        MnemonicUtils.configure(box, markedText);
        return box;
    }

    public JRadioButton createRadioButton(String markedText) {
        JRadioButton button = new JRadioButton();
        MnemonicUtils.configure(button, markedText);
        return button;
    }

    public JRadioButton createRadioButton(String markedText, String accessibleName) {
        JRadioButton button = createRadioButton(markedText);
        button.getAccessibleContext().setAccessibleName(accessibleName);
        return button;
    }

    public JMenuItem createMenuItem(Action action) {
        return new JMenuItem(action);
    }

    // Labels and Texts ******************************************************

    public JLabel createLabel() {
        return new JLabel();
    }

    public JLabel createLabel(String markedText) {
        JLabel label = new JLabel();
        MnemonicUtils.configure(label, markedText);
        return label;
    }

    /**
     * Creates a label in a bold, larger font and the title color.
     */
    public JLabel createHeaderLabel(String markedText) {
        JLabel label = createLabel(markedText);
        Font font = label.getFont();
        label.setFont(font.deriveFont(Font.BOLD, font.getSize2D() * 1.2f));
        if (UIManager.getColor("TitledBorder.titleColor") != null) {
            label.setForeground(UIManager.getColor("TitledBorder.titleColor"));
        }
        return label;
    }

    /**
     * Creates a read-only, transparent text: a wrapping text area for plain text,
     * an editor pane for text that starts with {@code <html>}.
     */
    public JTextComponent createStaticText(String text) {
        if (isHTML(text)) {
            return createHTMLText(text);
        }
        JTextArea area = new JTextArea(text);
        area.setEditable(false);
        area.setFocusable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setFont(UIManager.getFont("Label.font"));
        area.setBorder(null);
        ComponentSupport.configureTransparentBackground(area);
        return area;
    }

    /**
     * Creates a static text from a format string and its arguments.
     */
    public JTextComponent createStaticText(String text, Object... args) {
        return createStaticText(Strings.get(text, args));
    }

    /**
     * Creates a static HTML text that reports link activations to the listener.
     */
    public JTextComponent createStaticText(String text, HyperlinkListener listener) {
        JEditorPane pane = createHTMLText(text);
        if (listener != null) {
            pane.addHyperlinkListener(listener);
        }
        return pane;
    }

    private static boolean isHTML(String text) {
        return text != null && text.trim().toLowerCase().startsWith("<html>");
    }

    private static JEditorPane createHTMLText(String text) {
        JEditorPane pane = new JEditorPane("text/html", text);
        pane.setEditable(false);
        pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        pane.setFont(UIManager.getFont("Label.font"));
        pane.setBorder(null);
        ComponentSupport.configureTransparentBackground(pane);
        return pane;
    }

    // Lists, Tables, Combos *************************************************

    public <E> JList<E> createList(Object[] items) {
        @SuppressWarnings("unchecked")
        E[] elements = (E[]) items;
        return new JList<>(elements);
    }

    public <E> JList<E> createList(List<E> items) {
        return new JList<>(new Vector<>(items));
    }

    public <E> JGStripedTable<E> createTable() {
        return new JGStripedTable<>();
    }

    @SafeVarargs
    public final <E> JComboBox<E> createComboBox(ListCellRenderer<? super E> renderer, E... items) {
        JComboBox<E> box = new JComboBox<>(items);
        box.setRenderer(renderer);
        return box;
    }

    // Containers ************************************************************

    /**
     * Creates a scroll pane without border.
     */
    public JScrollPane createStrippedScrollPane(Component view) {
        JScrollPane pane = new JScrollPane(view);
        pane.setBorder(BorderFactory.createEmptyBorder());
        pane.setViewportBorder(null);
        return pane;
    }

    public JTabbedPane createTabbedPane() {
        return new JTabbedPane();
    }

    // Text Fields ***********************************************************

    public JTextField createReadOnlyTextField() {
        return new ReadOnlyTextField(null);
    }

    public JGTextField createTextField() {
        return createTextField(null);
    }

    public JGTextField createTextField(String text) {
        JGTextField field = new JGTextField(text);
        configure(field);
        return field;
    }

    public JGTextArea createTextArea(String text) {
        JGTextArea area = new JGTextArea(text);
        configure(area);
        return area;
    }

    /**
     * Creates a field for dates in the default locale's short format.
     */
    public JGFormattedTextField createDateField() {
        JGFormattedTextField field = new JGFormattedTextField(
            new DateFormatter(DateFormat.getDateInstance(DateFormat.SHORT)));
        configure(field);
        return field;
    }

    // Hooks *****************************************************************

    protected void configure(JGTextArea area) {
        // Subclasses configure.
    }

    protected void configure(JGTextField field) {
        // Subclasses configure.
    }

    protected void configure(JGFormattedTextField field) {
        // Subclasses configure.
    }

    protected void configure(JGPasswordField field) {
        // Subclasses configure.
    }

    protected void configure(JGSearchField field) {
        // Subclasses configure.
    }

}
