/*
 * Stand-in for the component library's button: a JButton that takes its
 * accessible name and description from its action.
 */
package com.jgoodies.components;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

import com.jgoodies.components.internal.ActionConfigurationSupport;

public class JGButton extends JButton {

    public JGButton(Action action) {
        super(action);
    }

    public JGButton(String text, Icon icon) {
        super(text, icon);
    }

    @Override
    protected void configurePropertiesFromAction(Action a) {
        super.configurePropertiesFromAction(a);
        ActionConfigurationSupport.configureAccessiblePropertiesFromAction(this, a);
    }

}
