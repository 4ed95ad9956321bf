/*
 * Stand-in for the component library's decorated password field: a JPasswordField with a prompt,
 * a trailing icon (a button if an icon action is set) and an error underline,
 * all painted by the shared text field support.
 */
package com.jgoodies.components;

import java.awt.Graphics;

import javax.swing.JPasswordField;

import com.jgoodies.components.internal.JGTextComponent;
import com.jgoodies.components.internal.TextFieldSupport;

public class JGPasswordField extends JPasswordField implements JGTextComponent {

    @Override
    public void updateUI() {
        super.updateUI();
        TextFieldSupport.updateUI(this);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        TextFieldSupport.paint(this, g);
    }

}
