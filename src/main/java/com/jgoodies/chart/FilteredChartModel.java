package com.jgoodies.chart;

import java.awt.Color;

import javax.swing.Icon;

/**
 * Shows the items of a delegate model whose share of the total size reaches
 * a threshold, at most an item limit of them; if items are left out, the last
 * visible item is one collapsed item that sums up the sizes of those left out.
 *
 * @param <T> the type of the item data
 */
public final class FilteredChartModel<T> extends AbstractChartModel<T> {

    private final ChartModel<T> delegate;
    private int itemLimit;
    private final float itemThreshold;
    private final String collapsedText;
    private final Color collapsedColor;

    /**
     * The delegate indices of the visible items.
     */
    private int[] visible;
    /**
     * True if an extra collapsed item follows the visible ones.
     */
    private boolean collapsed;
    private long collapsedSize;


    public FilteredChartModel(
            ChartModel<T> delegate,
            int itemLimit,
            float itemThreshold,
            String collapsedText,
            Color collapsedColor) {
        this.delegate = delegate;
        this.itemLimit = itemLimit;
        this.itemThreshold = itemThreshold;
        this.collapsedText = collapsedText;
        this.collapsedColor = collapsedColor;
        filter();
        // Refilters before firing, so listeners read the new item list.
        delegate.addChangeListener(e -> {
            filter();
            fireStateChanged();
        });
    }


    public void setItemLimit(int newLimit) {
        itemLimit = newLimit;
        filter();
        fireStateChanged();
    }


    // ChartModel Implementation ***********************************************

    @Override
    public int getItemCount() {
        // The collapsed item, if any, is appended after the visible items.
        return visible.length + (collapsed ? 1 : 0);
    }

    @Override
    public T getData(int index) {
        return isCollapsedItem(index) ? null : delegate.getData(visible[index]);
    }

    @Override
    public Icon getIcon(int index) {
        return isCollapsedItem(index) ? null : delegate.getIcon(visible[index]);
    }

    @Override
    public String getText(int index) {
        return isCollapsedItem(index) ? collapsedText : delegate.getText(visible[index]);
    }

    @Override
    public long getSize(int index) {
        return isCollapsedItem(index) ? collapsedSize : delegate.getSize(visible[index]);
    }

    @Override
    public Color getColor(int index) {
        return isCollapsedItem(index) ? collapsedColor : delegate.getColor(visible[index]);
    }


    // Helper Code *************************************************************

    private boolean isCollapsedItem(int index) {
        // Only meaningful while collapsed; otherwise index visible.length is already out of range.
        return index == visible.length;
    }

    /**
     * Keeps the first qualifying items in delegate order, not the largest ones.
     */
    private void filter() {
        int count = delegate.getItemCount();
        long total = 0;
        for (int i = 0; i < count; i++) {
            total += delegate.getSize(i);
        }
        int[] candidates = new int[count];
        int candidateCount = 0;
        for (int i = 0; i < count; i++) {
            // With a zero total every item qualifies; this also avoids dividing by zero.
            if (total == 0 || (float) delegate.getSize(i) / total >= itemThreshold) {
                candidates[candidateCount++] = i;
            }
        }
        // All items are shown only if every item qualifies and they fit the limit; otherwise one
        // slot is kept for the collapsed item. E.g. 10 items, limit 5, 7 qualifying: keep 4, plus
        // the collapsed one makes 5. The max(0) keeps the size non-negative for limits of 0 or
        // below, leaving only the collapsed item.
        int keep = candidateCount == count && count <= itemLimit
                ? count
                : Math.max(0, Math.min(candidateCount, itemLimit - 1));
        visible = new int[keep];
        System.arraycopy(candidates, 0, visible, 0, keep);
        // No delegate items means nothing collapsed and an item count of 0.
        collapsed = keep < count;
        long visibleSize = 0;
        for (int i : visible) {
            visibleSize += delegate.getSize(i);
        }
        // The collapsed size is what the visible items leave of the total.
        collapsedSize = total - visibleSize;
    }

}
