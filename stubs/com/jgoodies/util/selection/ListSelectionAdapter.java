/*
 * Stand-in for the binding library's selection adapter: a single-selection
 * list selection model whose selected index is the Integer held by a value
 * model (-1 for none), kept in step in both directions.
 */
package com.jgoodies.util.selection;

import com.jgoodies.core.value.ValueModel;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;

public final class ListSelectionAdapter extends DefaultListSelectionModel {

    private final ValueModel selectionIndexHolder;

    private boolean updating;


    public ListSelectionAdapter(ValueModel selectionIndexHolder) {
        this.selectionIndexHolder = selectionIndexHolder;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        readHolder();
        selectionIndexHolder.addValueChangeListener(evt -> readHolder());
        addListSelectionListener(e -> writeHolder());
    }


    private void readHolder() {
        int index = ((Number) selectionIndexHolder.getValue()).intValue();
        updating = true;
        try {
            if (index < 0) {
                clearSelection();
            } else {
                setSelectionInterval(index, index);
            }
        } finally {
            updating = false;
        }
    }


    private void writeHolder() {
        if (!updating) {
            selectionIndexHolder.setValue(Integer.valueOf(getMinSelectionIndex()));
        }
    }

}
