/*
 * Stand-in for the beans library's mode button model: a toggle button model
 * for one mode of a settings object. Where the settings are a value model,
 * the button is selected while it holds the mode and choosing the button
 * sets the mode; otherwise the button keeps its own selection.
 */
package com.jgoodies.beans.adapter;

import com.jgoodies.core.value.ValueModel;

import java.util.Objects;

import javax.swing.JToggleButton;

public final class ModeButtonModel extends JToggleButton.ToggleButtonModel {

    private final ValueModel settings;

    private final Object mode;


    public ModeButtonModel(Object settings, Object mode) {
        this.settings = settings instanceof ValueModel ? (ValueModel) settings : null;
        this.mode = mode;
        if (this.settings != null) {
            this.settings.addValueChangeListener(evt -> updateSelectedState());
            updateSelectedState();
        }
    }


    @Override
    public void setSelected(boolean b) {
        if (settings == null) {
            super.setSelected(b);
            return;
        }
        if (b) {
            settings.setValue(mode);
        }
        updateSelectedState();
    }


    private void updateSelectedState() {
        super.setSelected(Objects.equals(settings.getValue(), mode));
    }

}
