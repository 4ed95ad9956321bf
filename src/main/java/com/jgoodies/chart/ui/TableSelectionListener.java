/*
 * Reacts when a chart panel's selection changes: it takes the owner of the selected item as a Node
 * and selects the node the application model auto-dives to from it.
 */
package com.jgoodies.chart.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.jgoodies.diskusage.model.Node;
import com.jgoodies.chart.ChartPanel;

/**
 * Selects the auto-dived node of the chart item that the user has selected.
 */
class TableSelectionListener implements ChangeListener {
    private final AbstractChartPanel controller;
    
    TableSelectionListener(AbstractChartPanel controller) {
        this.controller = controller;
    }
    
    public void stateChanged(ChangeEvent event) {
        Node    node;

		// getSelectedItem() is used without a check, so the source must have an item selected when
		// it fires; only a null owner is skipped.
		node = (Node) ((ChartPanel) event.getSource()).getSelectedItem().getOwner();
        if (null == node) {
            return;
        }
        
        controller.getApplication().selectNode(
                controller.getApplicationModel().getAutoDivedNode(node));
    }
}
