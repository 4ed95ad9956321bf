/*
 * Stand-in for the binding library's spinner factory: creates a number
 * spinner model that shows the integer of a value model and writes the
 * spinner's value back to it.
 */
package com.jgoodies.binding.adapter;

import com.jgoodies.core.value.ValueModel;

import javax.swing.SpinnerNumberModel;

public final class SpinnerAdapterFactory {

    private SpinnerAdapterFactory() {
        // Static members only.
    }


    public static SpinnerNumberModel createNumberAdapter(ValueModel valueModel, int minimum, int maximum, int stepSize) {
        int value = ((Number) valueModel.getValue()).intValue();
        SpinnerNumberModel spinnerModel = new SpinnerNumberModel(value, minimum, maximum, stepSize);
        spinnerModel.addChangeListener(e -> valueModel.setValue(spinnerModel.getValue()));
        valueModel.addValueChangeListener(evt -> spinnerModel.setValue(evt.getNewValue()));
        return spinnerModel;
    }

}
