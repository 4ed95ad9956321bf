package com.jgoodies.chart;

/**
 * Provides the change listener support of a {@link TreeChartModel}.
 *
 * @param <T> the node type
 */
public abstract class AbstractTreeChartModel<T> extends AbstractChangeModel implements TreeChartModel<T> {

}
