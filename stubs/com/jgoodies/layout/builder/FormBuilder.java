/*
 * Stand-in for the form-layout library's fluent form builder. Every call takes
 * effect at once: the panel gets the layout when it is set or first needed, and
 * each {@code xy}/{@code at} call adds the component to the panel, so a builder
 * whose {@link #build()} is never called still fills its panel.
 */
package com.jgoodies.layout.builder;

import java.awt.Color;
import java.awt.Component;
import java.awt.ContainerOrderFocusTraversalPolicy;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import com.jgoodies.layout.factories.Paddings;
import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;
import com.jgoodies.layout.util.FocusTraversalType;

public class FormBuilder {

    private final FormLayout layout = new FormLayout("", "");
    private JPanel panel;

    // Configuration **********************************************************

    public FormBuilder columns(String encodedColumnSpecs, Object... args) {
        layout.appendColumns(format(encodedColumnSpecs, args));
        return this;
    }

    public FormBuilder rows(String encodedRowSpecs, Object... args) {
        layout.appendRows(format(encodedRowSpecs, args));
        return this;
    }

    /** Starts with no rows; rows are appended later. */
    public FormBuilder rows() {
        return this;
    }

    public FormBuilder appendColumns(String encodedColumnSpecs) {
        return columns(encodedColumnSpecs);
    }

    public FormBuilder appendRows(String encodedRowSpecs) {
        return rows(encodedRowSpecs);
    }

    public FormBuilder columnGroup(int... columnIndices) {
        layout.setColumnGroups(new int[][] { columnIndices });
        return this;
    }

    /** The layout always leaves invisible components out when sizing. */
    public FormBuilder honorsVisibility(boolean b) {
        // The argument is ignored here. The library passes it to the layout, where false makes
        // hidden components keep their space.
        return this;
    }

    public FormBuilder focusTraversalType(FocusTraversalType type) {
        if (type == FocusTraversalType.CONTAINER_ORDER) {
            getPanel().setFocusTraversalPolicy(new ContainerOrderFocusTraversalPolicy());
            getPanel().setFocusTraversalPolicyProvider(true);
        }
        return this;
    }

    public FormBuilder panel(JPanel panel) {
        this.panel = panel;
        panel.setLayout(layout);
        return this;
    }

    public FormBuilder opaque(boolean b) {
        getPanel().setOpaque(b);
        return this;
    }

    public FormBuilder background(Color color) {
        getPanel().setBackground(color);
        return this;
    }

    public FormBuilder border(Border border) {
        getPanel().setBorder(border);
        return this;
    }

    public FormBuilder padding(String encodedPaddings, Object... args) {
        return border(Paddings.createPadding(encodedPaddings, args));
    }

    public FormBuilder padding(Paddings.Padding padding) {
        return border(padding);
    }

    /** Debug painting is not offered; the form stays as it is. */
    public FormBuilder debug(boolean b) {
        return this;
    }

    // Adding *****************************************************************

    /** Adds the component; a null component is skipped. */
    public ComponentAdder add(Component c) {
        return new ComponentAdder(c);
    }

    /** Adds the component if the condition holds. */
    public ComponentAdder add(boolean expression, Component c) {
        return new ComponentAdder(expression ? c : null);
    }

    /** Adds a label with the text. */
    public ComponentAdder add(String text) {
        // The text becomes the label as it stands. The library also reads a mnemonic marker from
        // it.
        return new ComponentAdder(new JLabel(text));
    }

    /** Adds the components as a horizontal bar. */
    public ComponentAdder addBar(JComponent... components) {
        ButtonBarBuilder bar = new ButtonBarBuilder();
        for (int i = 0; i < components.length; i++) {
            if (i > 0) {
                bar.addRelatedGap();
            }
            bar.addFixed(components[i]);
        }
        return new ComponentAdder(bar.build());
    }

    /** Adds the buttons as a vertical stack. */
    public ComponentAdder addStack(JComponent... buttons) {
        return new ComponentAdder(new ButtonStackBuilder().addButton(buttons).build());
    }

    /** Adds the component inside a scroll pane. */
    public ComponentAdder addScrolled(Component c) {
        return new ComponentAdder(new JScrollPane(c));
    }

    public JPanel build() {
        return getPanel();
    }

    private JPanel getPanel() {
        if (panel == null) {
            panel = new JPanel(layout);
        }
        return panel;
    }

    private static String format(String spec, Object... args) {
        return args.length > 0 ? String.format(spec, args) : spec;
    }

    /** Places a component of this builder in a cell. */
    public final class ComponentAdder {

        private final Component component;

        ComponentAdder(Component component) {
            this.component = component;
        }

        public FormBuilder xy(int col, int row) {
            return at(new CellConstraints().xy(col, row));
        }

        public FormBuilder xy(int col, int row, String encodedAlignments) {
            return at(new CellConstraints().xy(col, row, encodedAlignments));
        }

        public FormBuilder xyw(int col, int row, int colSpan) {
            return at(new CellConstraints().xyw(col, row, colSpan));
        }

        public FormBuilder xyw(int col, int row, int colSpan,
                CellConstraints.Alignment colAlign, CellConstraints.Alignment rowAlign) {
            return at(new CellConstraints().xywh(col, row, colSpan, 1, colAlign, rowAlign));
        }

        public FormBuilder xywh(int col, int row, int colSpan, int rowSpan) {
            return at(new CellConstraints().xywh(col, row, colSpan, rowSpan));
        }

        public FormBuilder xywh(int col, int row, int colSpan, int rowSpan,
                String encodedAlignments) {
            return at(new CellConstraints().xywh(col, row, colSpan, rowSpan, encodedAlignments));
        }

        public FormBuilder at(CellConstraints constraints) {
            if (component != null) {
                getPanel().add(component, constraints);
            }
            return FormBuilder.this;
        }
    }
}
