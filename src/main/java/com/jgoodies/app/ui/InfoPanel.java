/*
 * Fills a gradient-backed panel with a title, an icon, the application's display name and a footer
 * text, placed above a component the caller supplies. setComponent is the only method that creates
 * and adds these parts, so the panel stays empty until it is called. paintComponent hands all
 * painting to the inherited paintBackground, using the panel's current size.
 */
package com.jgoodies.app.ui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;

import com.jgoodies.menubutton.EditorPaneFactory;
import com.jgoodies.ui.panels.GradientPanel;
import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.base.Resources;

/**
 * Shows a title, an icon, a value and a footer label above a given component.
 */
public class InfoPanel extends GradientPanel implements ComponentReceiver {

    /**
     * These fields are assigned only by initLabels, so they stay null until setComponent has run.
     */
    private JLabel titleLabel;
    private JLabel iconLabel;
    private JLabel valueLabel;
    private JComponent footerLabel;


    // Building ********************************************************************

    private void initLabels() {
        Color   foreground = Color.darkGray;
        int     alignment  = 0;
        
        titleLabel   = EditorPaneFactory.createLabel(decrypt(""), alignment, foreground);
        iconLabel    = new JLabel(Resources.getIcon(decrypt("")));
        // The value label shows the application's display name as it is at the moment setComponent
        // is called. A later change to the name is not reflected in the label.
        valueLabel   = EditorPaneFactory.createLabel(AppContext.getApp().getDisplayName(), alignment, foreground);
        footerLabel  = EditorPaneFactory.createTextComponent(Resources.getString(decrypt("")));
        footerLabel.setForeground(Color.black);
    }


    /**
     * Creates the labels and gives the passed component an empty border. The title, icon and value
     * then go in column 1 of rows 1 to 3. The footer and the component span columns 1 to 3 in rows
     * 5 and 6.
     */
    public void setComponent(JComponent component) {
        boolean old = RegistrationManager.logAfterDialog;
        // Must run before the builder adds the labels, since the label fields are still null
        // before this call.
        initLabels();
        component.setBorder(com.jgoodies.layout.Borders.createEmptyBorder(decrypt("")));

        com.jgoodies.layout.layout.FormLayout layout = 
            new com.jgoodies.layout.layout.FormLayout(decrypt(""), decrypt(""));
        com.jgoodies.forms.builder.PanelBuilder builder = new com.jgoodies.forms.builder.PanelBuilder(this, layout);
        builder.setBorder(com.jgoodies.layout.Borders.createEmptyBorder(decrypt("")));
        com.jgoodies.layout.layout.CellConstraints cc = new com.jgoodies.layout.layout.CellConstraints();
        builder.add(titleLabel,   cc.xy(1,  1));
        builder.add(iconLabel,    cc.xy(1,  2));
        builder.add(valueLabel,   cc.xy(1,  3));
        builder.add(footerLabel,  cc.xywh(1,  5, 3, 1));
        builder.add(component,    cc.xywh(1,  6, 3, 1));
        if (com.jgoodies.i.d.c.c_2) {
            RegistrationManager.logAfterDialog = !old;
        }
    }
    
    /**
     * Does not call super, so only paintBackground draws the background, over the panel's full
     * width and height.
     */
    public void paintComponent(Graphics g) {
        paintBackground(g, this, getWidth(), getHeight(), false);
    }
    
    /**
     * Decodes a string by XOR-ing each character with one of five constants chosen by its index
     * modulo 5.
     */
    private static String decrypt(String data) {
        char[] buf = data.toCharArray();
        for (int i = 0, len = buf.length; i < len; i++) {
            switch (i % 5) {
                case 0: buf[i] ^= 0x76; break;
                case 1: buf[i] ^= 0x24; break;
                case 2: buf[i] ^= 0x22; break;
                case 3: buf[i] ^= 0x28; break;
                default: buf[i] ^= 0x34; break;
            }
        }
        return new String(buf);
    }


}
