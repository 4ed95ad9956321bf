/*
 * Refreshes a chart panel only when an event carries one specific property name; every other
 * property change is ignored.
 */
package com.jgoodies.chart.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ViewRefreshListener implements PropertyChangeListener {

    private final AbstractChartPanel controller;

    /** Called with a null access marker by the chart panel. */
    ViewRefreshListener(AbstractChartPanel controller, Object marker) {
        this(controller);
    }

    private ViewRefreshListener(AbstractChartPanel controller) {
        this.controller = controller;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // The constant is compared against the event's name, so an event with a null property name
        // never triggers a refresh.
        if (decodeText("").equals(evt.getPropertyName())) {
            controller.refresh();
        }
    }

	/**
	 * Same index-keyed XOR scheme as the panels' helpers, with its own five masks.
	 */
	private static String decodeText(String text) {
		char[] chars = text.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c = chars[i];
			int mask;
			switch (i % 5) {
				case 0:
					mask = 100;
					break;
				case 1:
					mask = 67;
					break;
				case 2:
					mask = 78;
					break;
				case 3:
					mask = 78;
					break;
				default:
					mask = 106;
					break;
			}
			chars[i] = (char) (c ^ mask);
		}
		return new String(chars);
	}

}
