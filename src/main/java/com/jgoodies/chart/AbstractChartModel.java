package com.jgoodies.chart;

/**
 * Provides the change listener support of a {@link ChartModel}.
 *
 * @param <T> the type of the item data
 */
public abstract class AbstractChartModel<T> extends AbstractChangeModel implements ChartModel<T> {

}
