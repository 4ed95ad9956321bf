/*
 * Stand-in for the binding library's toggle button adapter: a button model
 * that is selected while its subject holds the selected value; selecting or
 * deselecting it writes the selected or the deselected value to the
 * subject. Without explicit values these are TRUE and FALSE.
 */
package com.jgoodies.binding.adapter;

import com.jgoodies.core.value.ValueModel;

import java.util.Objects;

import javax.swing.JToggleButton;

public final class ToggleButtonAdapter extends JToggleButton.ToggleButtonModel {

    private final ValueModel subject;

    private final Object selectedValue;

    private final Object deselectedValue;


    public ToggleButtonAdapter(ValueModel subject) {
        this(subject, Boolean.TRUE, Boolean.FALSE);
    }


    public ToggleButtonAdapter(ValueModel subject, Object selectedValue, Object deselectedValue) {
        this.subject = subject;
        this.selectedValue = selectedValue;
        this.deselectedValue = deselectedValue;
        subject.addValueChangeListener(evt -> updateSelectedState());
        updateSelectedState();
    }


    @Override
    public void setSelected(boolean b) {
        subject.setValue(b ? selectedValue : deselectedValue);
        updateSelectedState();
    }


    private void updateSelectedState() {
        super.setSelected(Objects.equals(subject.getValue(), selectedValue));
    }

}
