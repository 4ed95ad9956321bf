package com.jgoodies.chart;

import java.awt.Color;

import javax.swing.Icon;

/**
 * Gives the items of a delegate model that have no color of their own
 * a color: the hues are spread evenly over a number of colors,
 * with the given saturation and brightness.
 *
 * @param <T> the type of the item data
 */
public final class ColoredChartModel<T> extends AbstractChartModel<T> {

    private final ChartModel<T> delegate;
    private int colorCount;
    private float saturation;
    private float brightness;


    public ColoredChartModel(ChartModel<T> delegate, int colorCount, float saturation, float brightness) {
        this.delegate = delegate;
        this.colorCount = colorCount;
        this.saturation = saturation;
        this.brightness = brightness;
        // Forwards delegate changes, so listeners of this model also hear when the underlying
        // items change.
        delegate.addChangeListener(e -> fireStateChanged());
    }


    public void setColorCount(int newCount) {
        colorCount = newCount;
        fireStateChanged();
    }

    public void setSaturation(float newSaturation) {
        saturation = newSaturation;
        fireStateChanged();
    }

    public void setBrightness(float newBrightness) {
        brightness = newBrightness;
        fireStateChanged();
    }


    // ChartModel Implementation ***********************************************

    @Override
    public int getItemCount() {
        return delegate.getItemCount();
    }

    @Override
    public T getData(int index) {
        return delegate.getData(index);
    }

    @Override
    public Icon getIcon(int index) {
        return delegate.getIcon(index);
    }

    @Override
    public String getText(int index) {
        return delegate.getText(index);
    }

    @Override
    public long getSize(int index) {
        return delegate.getSize(index);
    }

    @Override
    public Color getColor(int index) {
        // An item's own color wins; only items without one get a generated color.
        Color color = delegate.getColor(index);
        if (color != null) {
            return color;
        }
        // Clamps to at least one color, so a zero or negative color count cannot make the modulo
        // divide by zero.
        int count = Math.max(1, colorCount);
        // Hues repeat every colorCount items; e.g. with 4 colors, index 5 gets hue 1/4 = 0.25.
        float hue = (float) (index % count) / count;
        return Color.getHSBColor(hue, saturation, brightness);
    }

}
