package com.jgoodies.chart;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.event.ChangeListener;

/**
 * A list of chart items: each item has data, an optional icon, a text,
 * a size and an optional color. Notifies change listeners when the items change.
 *
 * @param <T> the type of the item data
 */
public interface ChartModel<T> {

    int getItemCount();

    T getData(int index);

    Icon getIcon(int index);

    String getText(int index);

    long getSize(int index);

    /**
     * @return the item's color, or {@code null} if the chart shall choose one
     */
    Color getColor(int index);

    /**
     * Wrapping models register here so that they refilter or recolor and then notify their own
     * listeners in turn.
     */
    void addChangeListener(ChangeListener listener);

}
