/*
 * Stand-in for the form-layout library's button-bar factory under its short
 * name: a = the kept ButtonBarFactory's right-aligned bar.
 */
package com.jgoodies.h.b;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.jgoodies.panels.buttonbar.ButtonBarFactory;

public final class d {

    private d() {
        // Static only.
    }

    public static JPanel a(JButton button1, JButton button2) {
        return ButtonBarFactory.buildBar(button1, button2);
    }

    public static JPanel a(JButton button1, JButton button2, JButton button3) {
        return ButtonBarFactory.buildBar(button1, button2, button3);
    }
}
