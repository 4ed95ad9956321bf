package com.jgoodies.chart;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * A mouse listener for the pie chart that listens to mouse presses
 * to track the currently selected slice.<p>
 */
class PieMousePressHandler extends MouseAdapter {

    /**
     * The chartPanel that this class notifies about mouse presses.<p>
     */
    private final ChartPanel chartPanel;

    // Constructors ***********************************************************

    PieMousePressHandler(ChartPanel chartPanel) {
        this.chartPanel = chartPanel;
    }

    // MouseListener Implementation *******************************************

    /**
     * Selects the slice under the mouse in the <code>ChartPanel</code>
     * for unconsumed, non-popup left button presses.<p>
     *
     * @param e the mouse event to be handled
     */
    public void mousePressed(MouseEvent e) {

        // Only handle unconsumed, non-popup left button presses.

        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        if (e.isPopupTrigger() || e.isConsumed()) {
            return;
        }
        PieChart chart = (PieChart) e.getSource();
        Point p = e.getPoint();
        SliceData sliceData = chart.sliceAt(p);

        if (!chartPanel.hasIcon(sliceData)) {
            return;
        }
        chartPanel.setSelectedItem(sliceData);

        chartPanel.onMouseExit();
        chartPanel.updateCursor(p);
    }
}
