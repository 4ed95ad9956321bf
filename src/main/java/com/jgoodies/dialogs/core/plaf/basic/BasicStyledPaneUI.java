/*
 * Specializes the styled-pane delegate for StyledPane: it adds the pane's header component to the
 * grid and always builds the header area from a background filler and a bottom separator. The
 * typed styledPane field is set before the inherited install sequence runs, because that sequence
 * calls the overridden installComponents, which reads the header through it.
 */
package com.jgoodies.dialogs.core.plaf.basic;

import com.jgoodies.dialogs.core.pane.AbstractStyledPaneVisualConfiguration;
import com.jgoodies.dialogs.core.pane.StyledPane;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.layout.layout.CellConstraints;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * A basic StyledPane UI implementation.
 *
 */
public class BasicStyledPaneUI extends BasicAbstractStyledPaneUI {

    // Instance Creation ******************************************************

    /**
     * Constructs a {@code BasicStyledPaneUI} implementation.
     */
    public BasicStyledPaneUI() {
    }

    public static ComponentUI createUI(JComponent x) {
        return new BasicStyledPaneUI();
    }

    /**
     * Holds the same component as abstractStyledPane, typed as StyledPane so that getHeader can be
     * reached; it is null while no pane is installed.
     */
    protected StyledPane styledPane;

    // Installing and Uninstalling the UI *************************************

    @Override
    public void installUI(JComponent component) {
        // Assigned before super.installUI, since that call runs installComponents here, which
        // needs the header from this field.
        styledPane = (StyledPane) component;
        super.installUI(component);
    }

    @Override
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        // Cleared only after the inherited uninstall has finished removing components.
        styledPane = null;
    }

    @Override
    protected void installComponents() {
        AbstractStyledPaneVisualConfiguration visualConfiguration
                = abstractStyledPane.getVisualConfiguration();
        FormBuilder builder = new FormBuilder()
                .columns(getHorizontalLayoutSpec())
                .rows(getVerticalLayoutSpec());
        Color dialogBackground = abstractStyledPane.getBackground();
        if (dialogBackground != null) {
            builder.background(dialogBackground);
        }
        // The header takes the two inner columns of row 2, the p row between the header margins,
        // and is added before the header area spanning rows 1 to 3 so that Swing paints it above
        // that background.
        builder.add(styledPane.getHeader())
                .xywh(2, 2, 2, 1);
        builder.add(visualConfiguration.getHeaderArea())
                .xywh(1, 1, 4, 3, "fill, fill");
        int contentXStart = getContentXStart();
        int contentWidth = getContentXEnd() - contentXStart;
        builder.add(abstractStyledPane.getContent())
                .xyw(contentXStart, 5, contentWidth);
        builder.add(visualConfiguration.getContentArea())
                .xywh(1, 4, 4, 3);

        // Here command-row visibility is read from the pane itself rather than from its visual
        // configuration.
        if (abstractStyledPane.isCommandContentVisible()) {
            JComponent commandContent = buildCommandContent();
            builder.add(commandContent)
                    .xyw(2, 7, 2, CellConstraints.FILL, CellConstraints.CENTER);
            builder.add(visualConfiguration.getCommandArea())
                    .xyw(1, 7, 4);
        }

        abstractStyledPane.add(builder.build(),
                new CellConstraints(1, 1));
    }

    @Override
    protected JComponent buildDefaultHeaderArea() {
        // Both parts are always added, even when a colour is missing. A colour missing from
        // UIManager gives a null background, and in AWT a null background means the part takes its
        // parent's background.
        JPanel area = new JPanel(new BorderLayout());
        JPanel separator = new JPanel(null);
        separator.setBackground(UIManager.getColor("StyledPane.HeaderArea.separator"));
        JPanel filler = new JPanel(null);
        filler.setBackground(UIManager.getColor("StyledPane.HeaderArea.background"));
        area.add(filler, BorderLayout.CENTER);
        area.add(separator, BorderLayout.SOUTH);
        return area;
    }

    // Specialized Helper Code ************************************************

    /*
     * Returns {@code true} if the styledPane has a header or a header area set,
     * {@code false} otherwise.
     *
     * @return {@code true} if the styledPane has a header or a header area set,
     *         {@code false} otherwise
     */
    protected boolean hasHeader() {
        return styledPane.getHeader() != null
                || styledPane.getVisualConfiguration().getHeaderArea() != null;
    }

}
