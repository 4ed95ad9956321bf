/*
 * Stand-in for the binding library's spinner factory: creates a number
 * spinner model that shows the integer of a value model and writes the
 * spinner's value back to it. A value model that holds no value yet gets
 * the minimum, as the spinner shows it; a later change to no value leaves
 * the spinner as it is.
 */
package com.jgoodies.binding.adapter;

import com.jgoodies.core.value.ValueModel;

import javax.swing.SpinnerNumberModel;

public final class SpinnerAdapterFactory {

    private SpinnerAdapterFactory() {
        // Static members only.
    }


    public static SpinnerNumberModel createNumberAdapter(ValueModel valueModel, int minimum, int maximum, int stepSize) {
        Object current = valueModel.getValue();
        int value = current == null ? minimum : ((Number) current).intValue();
        if (current == null) {
            valueModel.setValue(Integer.valueOf(value));
        }
        SpinnerNumberModel spinnerModel = new SpinnerNumberModel(value, minimum, maximum, stepSize);
        spinnerModel.addChangeListener(e -> valueModel.setValue(spinnerModel.getValue()));
        valueModel.addValueChangeListener(evt -> {
            if (evt.getNewValue() != null) {
                spinnerModel.setValue(evt.getNewValue());
            }
        });
        return spinnerModel;
    }

}
