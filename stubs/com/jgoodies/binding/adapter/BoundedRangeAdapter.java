/*
 * Stand-in for the binding library's range adapter: a bounded range model,
 * e.g. of a slider, whose value is the integer held by a value model; moving
 * the slider writes the subject and changes of the subject move the slider.
 * A subject that holds no value yet gets the minimum, where the slider
 * starts; a later change to no value leaves the slider where it is.
 */
package com.jgoodies.binding.adapter;

import com.jgoodies.core.value.ValueModel;

import javax.swing.DefaultBoundedRangeModel;

public final class BoundedRangeAdapter extends DefaultBoundedRangeModel {

    private final ValueModel subject;

    private boolean updating;


    public BoundedRangeAdapter(ValueModel subject, int extent, int min, int max) {
        super(min, extent, min, max);
        this.subject = subject;
        if (subject.getValue() == null) {
            subject.setValue(Integer.valueOf(min));
        }
        readSubject();
        subject.addValueChangeListener(evt -> readSubject());
    }


    @Override
    public void setRangeProperties(int newValue, int newExtent, int newMin, int newMax, boolean adjusting) {
        super.setRangeProperties(newValue, newExtent, newMin, newMax, adjusting);
        if (subject != null && !updating) {
            subject.setValue(Integer.valueOf(getValue()));
        }
    }


    private void readSubject() {
        if (subject.getValue() == null) {
            return;
        }
        updating = true;
        try {
            setValue(((Number) subject.getValue()).intValue());
        } finally {
            updating = false;
        }
    }

}
