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
        valueLabel   = EditorPaneFactory.createLabel(AppContext.getApp().getDisplayName(), alignment, foreground);
        footerLabel  = EditorPaneFactory.createTextComponent(Resources.getString(decrypt("")));
        footerLabel.setForeground(Color.black);
    }


    public void setComponent(JComponent component) {
        boolean old = RegistrationManager.logAfterDialog;
        initLabels();
        component.setBorder(com.jgoodies.h.b.a.a(decrypt("")));

        com.jgoodies.h.c.i layout = 
            new com.jgoodies.h.c.i(decrypt(""), decrypt(""));
        com.jgoodies.h.d.b builder = new com.jgoodies.h.d.b(this, layout);
        builder.a(com.jgoodies.h.b.a.a(decrypt("")));
        com.jgoodies.h.c.b cc = new com.jgoodies.h.c.b();
        builder.a(titleLabel,   cc.a(1,  1));
        builder.a(iconLabel,    cc.a(1,  2));
        builder.a(valueLabel,   cc.a(1,  3));
        builder.a(footerLabel,  cc.a(1,  5, 3, 1));
        builder.a(component,    cc.a(1,  6, 3, 1));
        if (com.jgoodies.i.d.c.c_2) {
            RegistrationManager.logAfterDialog = !old;
        }
    }
    
    public void paintComponent(Graphics g) {
        paintBackground(g, this, getWidth(), getHeight(), false);
    }
    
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
