/*
 * Hosts a navigation pane, a compact pane and a content area in one FormLayout row, stacked on
 * layers of a JLayeredPane. setPaneAndContent places the three components, picking cells and
 * layers from the display mode current at that moment. setPaneOpen and setDisplayMode then only
 * toggle visibility through updateVisibilities and fire property changes. Call setPaneAndContent
 * before relying on the getters, which return null until then.
 */
package com.jgoodies.fluent.navigation;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.layout.factories.CC;
import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

/**
 * A split view without animations that contains a pane (list used for content navigation)
 * and a content area behind it.
 *
 */
final class SplitView extends JLayeredPane {

    enum SplitViewDisplayMode { INLINE, OVERLAY, COMPACT_INLINE, COMPACT_OVERLAY }

    public static final String PROPERTY_DISPLAY_MODE = "displayMode";
    public static final String PROPERTY_PANE_OPEN = "paneOpen";

    private SplitViewDisplayMode displayMode;
    private boolean paneOpen;
    private JComponent compactPane;
    private JComponent pane;
    private JComponent content;

    /**
     * Create a split view which consists of an open-able pane and an always visible content
     * area behind the pane. Can be used for content navigation.
     * @param mode
     * if the pane should always be in the flow layout (INLINE), if the pane should always be
     * over the content area (OVERLAY) or if the pane should show a small menu button in both cases
     * that opens the pane.
     */
    SplitView(SplitViewDisplayMode mode) {
        // Column 1 holds the pane at its preferred width and column 2 takes the remaining width
        // for content; the single row fills the full height.
        setLayout(new FormLayout(
                "left:pref, fill:pref:grow",
                "f:p:g"));
        this.displayMode = Preconditions.checkNotNull(mode, "The %s must not be null.", "mode");
        this.setOpaque(false);
    }

    public SplitViewDisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(SplitViewDisplayMode newValue) {
        Preconditions.checkNotNull(newValue, "The %s must not be null.", "display mode");
        SplitViewDisplayMode oldValue = displayMode;
        displayMode = newValue;

        firePropertyChange(PROPERTY_DISPLAY_MODE, oldValue, newValue);
        // Cells and layers are not reassigned here; they change only on the next
        // setPaneAndContent.
        updateVisibilities();
    }

    public boolean isPaneOpen() {
        return paneOpen;
    }

    public void setPaneOpen(boolean newValue) {
        boolean oldValue = paneOpen;
        paneOpen = newValue;

        firePropertyChange(PROPERTY_PANE_OPEN, oldValue, newValue);

        updateVisibilities();
    }

    public void setPaneAndContent(JComponent pane, JComponent compactPane, JComponent content) {
        // Clears previous children so that repeated calls don't stack old components; pane,
        // compact pane and content are then added in that order.
        removeAll();
        setPane(pane);
        setCompactPane(compactPane);
        setContent(content);
    }

    public JComponent getPane() {
        return pane;
    }

    private void setPane(JComponent newValue) {
        pane = Preconditions.checkNotNull(newValue, "The %s must not be null.", "pane");
        int layer = -1;

        CellConstraints cc;
        // In overlay modes the pane spans both columns on the popup layer, so it draws above the
        // content instead of pushing it aside.
        if (displayMode == SplitViewDisplayMode.COMPACT_OVERLAY ||
                displayMode == SplitViewDisplayMode.OVERLAY) {
            cc = CC.xyw(1, 1, 2, "left, fill");
            layer = JLayeredPane.POPUP_LAYER;
        }
        else {
            cc = CC.xy(1, 1);
            layer = JLayeredPane.DEFAULT_LAYER;
        }

        add(pane, cc);
        setLayer(pane, layer);

        // A closed pane stays in the layout but is hidden.
        pane.setVisible(isPaneOpen());

        revalidate();
        repaint();
    }

    public JComponent getCompactPane() {
        return compactPane;
    }

    private void setCompactPane(JComponent newValue) {
        compactPane = Preconditions.checkNotNull(newValue, "The %s must not be null.", "compact pane");

        // In OVERLAY the compact pane sits at the top left of the content column; in every other
        // mode it shares column 1 with the pane.
        CellConstraints cc = displayMode == SplitViewDisplayMode.OVERLAY ? CC.xy(2, 1, "left, top") : CC.xy(1, 1);
        add(compactPane, cc);

        // INLINE never shows the compact pane, compact modes show it only while the pane is
        // closed, and OVERLAY keeps the component's current visibility.
        if (displayMode == SplitViewDisplayMode.INLINE) {
            compactPane.setVisible(false);
        }
        else if (displayMode != SplitViewDisplayMode.OVERLAY) {
            compactPane.setVisible(!isPaneOpen());
        }

        revalidate();
        repaint();
    }

    public JComponent getContent() {
        return content;
    }

    private void setContent(JComponent newValue) {
        this.content = Preconditions.checkNotNull(newValue, "The %s must not be null.", "content");
        add(content, CC.xy(2, 1));

        revalidate();
        repaint();
    }

    /**
     * Inline modes ignore this call, so the pane stays open there.
     */
    void closeOverlayPane() {
        if (this.displayMode == SplitViewDisplayMode.COMPACT_OVERLAY ||
                this.displayMode == SplitViewDisplayMode.OVERLAY) {
            setPaneOpen(false);
        }
    }

    /**
     * The null checks allow mode or open-state changes before setPaneAndContent has run. Unlike
     * setCompactPane, compact pane visibility here depends only on the mode, not on paneOpen.
     */
    private void updateVisibilities() {
        if (compactPane != null) {
            compactPane.setVisible(displayMode == SplitViewDisplayMode.COMPACT_INLINE ||
                    displayMode == SplitViewDisplayMode.COMPACT_OVERLAY ||
                    displayMode == SplitViewDisplayMode.OVERLAY);
        }

        if (pane != null) {
            pane.setVisible(isPaneOpen());
        }

        revalidate();
        repaint();
    }
}
