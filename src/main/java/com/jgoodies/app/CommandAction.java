package com.jgoodies.app;

import com.jgoodies.binding.adapter.RadioButtonAdapter;
import com.jgoodies.binding.adapter.ToggleButtonAdapter;
import com.jgoodies.core.value.ValueModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonModel;

public final class CommandAction extends AbstractAction {

    private final ButtonModel model;

    // Not read by this class.
    private boolean toggleState = false;


    /**
     * An action that encapsulates the state of a command as a button model.
     */
    public CommandAction(ButtonModel model) {
        this.model = model;
    }


    /**
     * An action that encapsulates the state of a command as a button model
     * based on a given value model.
     *
     * @param valueModel  the value model the button model is based on
     */
    public static CommandAction create(ValueModel valueModel) {
        return new CommandAction(new ToggleButtonAdapter(valueModel));
    }


    /**
     * An action that encapsulates the state of a command as a button model
     * based on a given value model and two values.
     *
     * @param valueModel  the value model the button model is based on
     * @param falseValue  the first value passed to the button model
     * @param trueValue   the second value passed to the button model
     */
    public static CommandAction create(
            ValueModel valueModel,
            Object falseValue,
            Object trueValue) {
        return new CommandAction(new ToggleButtonAdapter(valueModel, falseValue, trueValue));
    }


    /**
     * An action that encapsulates the state of a command as a radio button
     * model based on a given value model and a value.
     *
     * @param valueModel   the value model the button model is based on
     * @param falseValue   the value passed to the button model
     */
    public static CommandAction create(
            ValueModel valueModel,
            Object falseValue) {
        return new CommandAction(new RadioButtonAdapter(valueModel, falseValue));
    }


    // Behavior *************************************************************

    /**
     * Returns the button model used to encapsulate the button state.
     */
    public ButtonModel getModel() {
        return model;
    }


    /**
     * Checks and returns whether this action's button model is a
     * radio button adapter.
     *
     * @return true if the model is a <code>RadioButtonAdapter</code>
     */
    public boolean isToggle() {
        return getModel() instanceof RadioButtonAdapter;
    }


    // ActionListener Implementation *****************************************

    /**
     * Does nothing.
     *
     * @param e Incoming action event.
     */
    public void actionPerformed(ActionEvent e) {
    }


}
