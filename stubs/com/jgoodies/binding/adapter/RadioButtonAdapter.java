/*
 * Stand-in for the binding library's radio button adapter: a button model
 * that is selected while its subject holds its choice; selecting it writes
 * the choice to the subject, deselecting it is ignored.
 */
package com.jgoodies.binding.adapter;

import com.jgoodies.core.value.ValueModel;

import java.util.Objects;

import javax.swing.JToggleButton;

public class RadioButtonAdapter extends JToggleButton.ToggleButtonModel {

    private final ValueModel subject;

    private final Object choice;


    public RadioButtonAdapter(ValueModel subject, Object choice) {
        this.subject = subject;
        this.choice = choice;
        subject.addValueChangeListener(evt -> updateSelectedState());
        updateSelectedState();
    }


    @Override
    public void setSelected(boolean b) {
        if (b) {
            subject.setValue(choice);
        }
        updateSelectedState();
    }


    private void updateSelectedState() {
        super.setSelected(Objects.equals(subject.getValue(), choice));
    }

}
