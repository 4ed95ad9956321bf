/*
 * Shows a header, a scrollable page view, two mutually exclusive radio buttons and a
 * caller-supplied button bar, stacked in one column. The constructor only creates the page view
 * and the radio buttons and adds nothing to the panel. buildLayout must be called with the button
 * bar before anything appears. After that, loadPage fills the page view from a URL, and the two
 * selection queries report which choice the user made.
 */
package com.jgoodies.app.ui;

import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import com.jgoodies.menubutton.EditorPaneFactory;
import com.jgoodies.ui.panels.HeaderPanel;
import com.jgoodies.app.base.Resources;

/**
 * A panel that shows a page below a header, followed by two radio button
 * choices and a given button bar.
 */
public final class HelpPanel extends JPanel {

    /**
     * The page view is created once in initComponents and is later wrapped by the scroll pane that
     * createScrollPane builds.
     */
    private JEditorPane pageView;
    private JRadioButton firstRadio;
    private JRadioButton secondRadio;

    public HelpPanel() {
        initComponents();
    }

    /**
     * Delegates to JEditorPane.setPage, so a URL that cannot be read surfaces as the IOException.
     */
    public void loadPage(URL url) throws IOException {
        pageView.setPage(url);
    }

    /**
     * Both radio buttons share one ButtonGroup, so at most one of the two queries returns true.
     * Both return false until the user picks one, because neither button is selected at creation.
     */
    public boolean isFirstSelected() {
        return firstRadio.isSelected();
    }

    public boolean isSecondSelected() {
        return secondRadio.isSelected();
    }


    // UI creation *********************************************************************

    private void initComponents() {
        pageView = EditorPaneFactory.createEditorPane(false, true);
        pageView.setBackground(EditorPaneFactory.getEditorBackground());
        // The margin leaves 10 pixels of space to the left of the page text and 5 to the right.
        pageView.setMargin(new Insets(0, 10, 0, 5));

        firstRadio  = new JRadioButton(decrypt(""));
        secondRadio = new JRadioButton(decrypt(""));
        // The group enforces exclusive selection: choosing one radio button deselects the other.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(firstRadio);
        buttonGroup.add(secondRadio);
    }


    /**
     * The button bar gets an empty border and goes into the same grid as the other parts. The
     * header spans columns 1 to 3 in row 1, and the scroll pane sits in column 2 of row 3. The
     * radio buttons sit in column 2 of rows 5 and 7, and the button bar spans columns 1 to 3 in
     * row 9.
     */
    public void buildLayout(JComponent buttonBar) {
        buttonBar.setBorder(com.jgoodies.layout.Borders.createEmptyBorder(decrypt("")));

        com.jgoodies.layout.layout.FormLayout layout = new com.jgoodies.layout.layout.FormLayout(decrypt(""),
                decrypt(""));
        com.jgoodies.forms.builder.PanelBuilder builder = new com.jgoodies.forms.builder.PanelBuilder(this, layout);
        com.jgoodies.layout.layout.CellConstraints cc = new com.jgoodies.layout.layout.CellConstraints();

        builder.add(createHeader(),
                cc.xywh(1, 1, 3, 1));
        builder.add(createScrollPane(),
                cc.xy(2, 3, decrypt("")));
        builder.add(firstRadio,
                cc.xy(2, 5));
        builder.add(secondRadio,
                cc.xy(2, 7));
        builder.add(buttonBar,
                cc.xywh(1, 9, 3, 1));
    }


    private JComponent createHeader() {
        String title    = decrypt("");
        String subtitle = Resources.getString(decrypt(""));
        Icon   icon     = Resources.getIcon(decrypt(""));
        // The header combines a fixed title with a subtitle and an icon looked up from the
        // application resources, and passes 80 as the last argument.
        return new HeaderPanel(
                        title,
                        subtitle,
                        icon,
                        80);
    }


    private JComponent createScrollPane() {
        JScrollPane scrollPane = new JScrollPane(pageView);
        scrollPane.putClientProperty(decrypt(""), Boolean.TRUE);

        // Re-register the scroll pane's key strokes for the whole focused window
        KeyStroke[] keyStrokes = scrollPane.getRegisteredKeyStrokes();
        for (int i = 0; i < keyStrokes.length; i++) {
            KeyStroke keyStroke = keyStrokes[i];
            ActionListener action = scrollPane.getActionForKeyStroke(keyStroke);
            // The old binding is removed before the new one is added, so each key stroke ends up
            // with only the focused-window binding.
            scrollPane.unregisterKeyboardAction(keyStroke);
            scrollPane.registerKeyboardAction(action,
                    keyStroke,
                    JComponent.WHEN_IN_FOCUSED_WINDOW);
            if (RegistrationManager.logAfterDialog) break;
        }

        return scrollPane;
    }



    /**
     * Decodes a string by XOR-ing each character with one of five constants chosen by its index
     * modulo 5.
     */
    private static String decrypt(String data) {
        char[] buf = data.toCharArray();
        for (int i = 0, len = buf.length; i < len; i++) {
            switch (i % 5) {
                case 0: buf[i] ^= 0x1b; break;
                case 1: buf[i] ^= 0x2d; break;
                case 2: buf[i] ^= 0x7a; break;
                case 3: buf[i] ^= 0x1b; break;
                default: buf[i] ^= 0x04; break;
            }
        }
        return new String(buf);
    }



}
