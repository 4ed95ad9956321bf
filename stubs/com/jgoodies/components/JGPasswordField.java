/*
 * Stand-in for the component library's decorated password field: a JPasswordField with a prompt,
 * a trailing icon (a button if an icon action is set) and an error underline,
 * all painted by the shared text field support.
 */
package com.jgoodies.components;

import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JPasswordField;

import com.jgoodies.components.internal.JGTextComponent;
import com.jgoodies.components.internal.TextFieldSupport;

public class JGPasswordField extends JPasswordField implements JGTextComponent {

    public JGPasswordField() {
        super();
    }

    public void setPrompt(String prompt) {
        TextFieldSupport.setPrompt(this, prompt);
    }

    public void setPromptVisibleWhenFocused(boolean b) {
        TextFieldSupport.setPromptVisibleWhenFocused(this, b);
    }

    public void setIcon(Icon icon) {
        TextFieldSupport.setIcon(this, icon);
    }

    public void setIconAction(Action action) {
        TextFieldSupport.setIconAction(this, action);
    }

    public void setIconVisibleAlways(boolean b) {
        TextFieldSupport.setIconVisibleAlways(this, b);
    }

    public void setButtonPaintedAlways(boolean b) {
        TextFieldSupport.setButtonPaintedAlways(this, b);
    }

    /**
     * Sets whether the icon button can be reached with the keyboard.
     */
    public void setJGFocusTraversable(boolean b) {
        TextFieldSupport.setFocusTraversable(this, b);
    }

    public void setErrorUnderlinePainted(boolean b) {
        TextFieldSupport.setErrorUnderlinePainted(this, b);
    }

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
