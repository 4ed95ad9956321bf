package com.jgoodies.chart;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * A mouse motion listener for the pie chart that forwards mouse moves
 * to the chart panel.<p>
 */
class PieMouseMoveHandler extends MouseMotionAdapter {

    private final ChartPanel controller;

    // Constructors ***********************************************************

    PieMouseMoveHandler(ChartPanel controller) {
        this.controller = controller;
    }

    // MouseMotionListener Implementation **************************************

    /**
     * Passes the mouse location to the chart panel to update the cursor.<p>
     *
     * @param e the mouse event to be handled
     */
    public void mouseMoved(MouseEvent e) {
        controller.updateCursor(e.getPoint());
    }

}
