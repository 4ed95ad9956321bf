/*
 * Stand-in for the binding library's value check box: a check box that is
 * checked while its value model holds TRUE and writes TRUE or FALSE to it.
 * The trigger model is accepted; the box writes its value at once.
 */
package com.jgoodies.binding.value;

import com.jgoodies.binding.adapter.ToggleButtonAdapter;
import com.jgoodies.core.value.ValueModel;

import javax.swing.JCheckBox;

public final class ValueCheckBox extends JCheckBox {

    public ValueCheckBox(ValueModel value, ValueModel trigger) {
        setModel(new ToggleButtonAdapter(value));
    }

}
