package com.jgoodies.fluent.pivots;

import com.jgoodies.common.swing.ScreenScaling;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.fluent.Theme;
import com.jgoodies.layout.builder.FormBuilder;

import java.awt.Dimension;
import java.util.function.BiFunction;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Builds a view with a {@link PivotBar} and an associated {@link PivotFrame}.
 */
public final class PivotContent {

    /**
     * Only creates static util methods.
     */
    private PivotContent() {
        // Only creates static util methods
    }

    /**
     * Builds and returns a view with a {@link PivotBar} based on the given pivot model
     * and a {@link PivotFrame}.
     *
     * @param tabs the pivot model
     * @return the component for the pivot bar and the pivot frame
     */
    public static JComponent build(PivotModel tabs) {
        // Passes a null theme; how that is handled is left to the PivotBar constructor.
        return build(tabs, null);
    }

    /**
     * Builds and returns a view with a {@link PivotBar} based on the given pivot model and theme
     * and a {@link PivotFrame}.
     *
     * @param tabs the pivot model
     * @param theme the theme
     * @return the component for the pivot bar and the pivot frame
     */
    public static JComponent build(PivotModel tabs, Theme theme) {
        // PivotBar::new fits the builder signature because PivotBar has a (PivotModel, Theme)
        // constructor.
        return build(tabs, theme, PivotBar::new);
    }

    /**
     * Builds and returns a view with a {@link PivotBar} based on the given pivot model, theme
     * and pivot bar builder and a {@link PivotFrame}.
     *
     * @param tabs the pivot model
     * @param theme the theme
     * @param pivotBarBuilder the builder for the pivot bar
     * @return the component for the pivot bar and the pivot frame
     */
    public static JComponent build(PivotModel tabs, Theme theme, BiFunction<PivotModel, Theme, JComponent> pivotBarBuilder) {
        JGComponentFactory factory = JGComponentFactory.getCurrent();
        // The bar and the frame below are built on the same model, so selecting a pivot in the bar
        // changes what the frame shows.
        JComponent pivotBar = pivotBarBuilder.apply(tabs, theme);
        JScrollPane scrollPane = factory.createStrippedScrollPane(pivotBar);
        // The bar scrolls only horizontally; its height stays fixed at its preferred height.
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        // The huge width lets the layout stretch the scroll bar. The 13 logical pixels are
        // converted to physical ones so the bar keeps its size on high-DPI screens.
        scrollPane.getHorizontalScrollBar().setPreferredSize(new Dimension(Integer.MAX_VALUE, ScreenScaling.toPhysical(13)));
        // The minimum width of 0 keeps a wide bar from forcing a wider window. Row 1 gets the
        // bar's preferred height, and row 2 gives the frame all remaining space.
        return new FormBuilder()
                .columns("fill:0:grow")
                .rows("p, f:0:g")
                .add(scrollPane).xy(1, 1)
                .add(new PivotFrame(tabs)).xy(1, 2)
                .build();
    }
}
