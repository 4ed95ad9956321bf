/*
 * Stand-in for the form-layout library's grid layout manager. Components sit in
 * cells of a grid of column and row tracks given by specs (see {@link FormSpec}).
 * A blank spec list declares no tracks; a cell beyond the declared tracks extends
 * the grid with implicit tracks sized to their components (an implicit track that
 * holds no component is a small gap). Without any growing column the last implicit
 * column takes the extra width; without any growing row the implicit row that holds
 * the tallest component able to grow in height takes the extra height and fills it.
 * Groups give their tracks equal sizes.
 */
package com.jgoodies.layout.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FormLayout implements LayoutManager2 {

    /** Size of an implicit track that holds no component, in pixels. */
    private static final int IMPLICIT_GAP = 4;

    private final List<ColumnSpec> columnSpecs;
    private final List<RowSpec> rowSpecs;
    private final Map<Component, CellConstraints> constraintMap = new LinkedHashMap<>();
    private int[][] columnGroups = new int[0][];
    private int[][] rowGroups = new int[0][];

    public FormLayout(String encodedColumnSpecs, String encodedRowSpecs) {
        this.columnSpecs = ColumnSpec.decodeSpecs(encodedColumnSpecs);
        this.rowSpecs = RowSpec.decodeSpecs(encodedRowSpecs);
    }

    public FormLayout(ColumnSpec[] colSpecs, RowSpec[] rowSpecs) {
        this.columnSpecs = new ArrayList<>(Arrays.asList(colSpecs));
        this.rowSpecs = new ArrayList<>(Arrays.asList(rowSpecs));
    }

    // Tracks *****************************************************************

    public void appendColumn(ColumnSpec columnSpec) {
        columnSpecs.add(columnSpec);
    }

    public void appendRow(RowSpec rowSpec) {
        rowSpecs.add(rowSpec);
    }

    /** Appends the columns of a spec list (used by the builders). */
    public void appendColumns(String encodedColumnSpecs) {
        columnSpecs.addAll(ColumnSpec.decodeSpecs(encodedColumnSpecs));
    }

    /** Appends the rows of a spec list (used by the builders). */
    public void appendRows(String encodedRowSpecs) {
        rowSpecs.addAll(RowSpec.decodeSpecs(encodedRowSpecs));
    }

    public int getRowCount() {
        return rowSpecs.size();
    }

    /**
     * Column and row groups are stored unchecked, and trackSizes later skips any index outside the
     * grid, unlike the library, which throws IndexOutOfBoundsException for such an index.
     */
    public void setColumnGroups(int[][] groupOfColumns) {
        this.columnGroups = groupOfColumns;
    }

    public void setRowGroups(int[][] groupOfRows) {
        this.rowGroups = groupOfRows;
    }

    // Constraints ************************************************************

    @Override
    public void addLayoutComponent(Component comp, Object constraints) {
        // A String constraint is not parsed here and is treated like null: either one puts the
        // component in the next free column of row 1. The library instead decodes the string as a
        // cell spec such as "1, 3" and throws NullPointerException for null.
        if (constraints instanceof CellConstraints) {
            constraintMap.put(comp, (CellConstraints) ((CellConstraints) constraints).clone());
        } else if (constraints == null || constraints instanceof String) {
            // No cell given: the next free column of the first row.
            int next = 1;
            for (CellConstraints cc : constraintMap.values()) {
                if (cc.gridY == 1) {
                    next = Math.max(next, cc.gridX + cc.gridWidth);
                }
            }
            constraintMap.put(comp, new CellConstraints(next, 1));
        } else {
            throw new IllegalArgumentException("Illegal constraint type " + constraints.getClass());
        }
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, name);
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        constraintMap.remove(comp);
    }

    // Sizes ******************************************************************

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    @Override
    public void invalidateLayout(Container target) {
        // Nothing is cached.
    }

    private Dimension layoutSize(Container parent, boolean preferred) {
        synchronized (parent.getTreeLock()) {
            int[] widths = trackSizes(parent, true, preferred);
            int[] heights = trackSizes(parent, false, preferred);
            Insets insets = parent.getInsets();
            return new Dimension(sum(widths) + insets.left + insets.right,
                    sum(heights) + insets.top + insets.bottom);
        }
    }

    // Laying out *************************************************************

    @Override
    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            int[] widths = trackSizes(parent, true, true);
            int[] heights = trackSizes(parent, false, true);
            double[] rowWeights = weights(false, heights.length);
            grow(widths, weights(true, widths.length),
                    parent.getWidth() - insets.left - insets.right);
            grow(heights, rowWeights,
                    parent.getHeight() - insets.top - insets.bottom);
            int[] xs = origins(widths, insets.left);
            int[] ys = origins(heights, insets.top);

            for (Map.Entry<Component, CellConstraints> entry : constraintMap.entrySet()) {
                Component c = entry.getKey();
                CellConstraints cc = entry.getValue();
                Insets ci = cc.insets == null ? new Insets(0, 0, 0, 0) : cc.insets;
                int col = cc.gridX - 1;
                int row = cc.gridY - 1;
                int cellX = xs[col] + ci.left;
                int cellY = ys[row] + ci.top;
                int cellW = xs[col + cc.gridWidth] - xs[col] - ci.left - ci.right;
                int cellH = ys[row + cc.gridHeight] - ys[row] - ci.top - ci.bottom;
                Dimension pref = c.getPreferredSize();
                int hAlign = cc.hAlign.code >= 0 ? cc.hAlign.code : spec(true, col).alignment;
                int vAlign = cc.vAlign.code >= 0 ? cc.vAlign.code
                        : row >= rowSpecs.size() && rowWeights[row] > 0 ? FormSpec.FILL
                        : spec(false, row).alignment;
                int w = hAlign == FormSpec.FILL ? cellW : Math.min(pref.width, cellW);
                int h = vAlign == FormSpec.FILL ? cellH : Math.min(pref.height, cellH);
                int x = cellX + offset(hAlign, cellW - w);
                int y = cellY + offset(vAlign, cellH - h);
                c.setBounds(x, y, Math.max(0, w), Math.max(0, h));
            }
        }
    }

    private static int offset(int alignment, int space) {
        if (alignment == FormSpec.CENTER) {
            return space / 2;
        }
        return alignment == FormSpec.END ? space : 0;
    }

    private static int[] origins(int[] sizes, int start) {
        int[] origins = new int[sizes.length + 1];
        origins[0] = start;
        for (int i = 0; i < sizes.length; i++) {
            origins[i + 1] = origins[i] + sizes[i];
        }
        return origins;
    }

    /** Spreads free space over the growing tracks by weight. */
    private static void grow(int[] sizes, double[] weights, int available) {
        int free = available - sum(sizes);
        double total = 0;
        for (double w : weights) {
            total += w;
        }
        if (free <= 0 || total <= 0) {
            return;
        }
        int given = 0;
        int last = -1;
        for (int i = 0; i < sizes.length; i++) {
            if (weights[i] > 0) {
                int share = (int) (free * weights[i] / total);
                sizes[i] += share;
                given += share;
                last = i;
            }
        }
        sizes[last] += free - given;
    }

    private double[] weights(boolean horizontal, int count) {
        double[] weights = new double[count];
        boolean any = false;
        for (int i = 0; i < count; i++) {
            weights[i] = spec(horizontal, i).weight;
            any |= weights[i] > 0;
        }
        // Without a growing column, the last implicit column that holds a component grows.
        if (horizontal && !any) {
            boolean[] used = used(true, count);
            for (int i = count - 1; i >= columnSpecs.size(); i--) {
                if (used[i]) {
                    weights[i] = 1;
                    break;
                }
            }
        }
        // Without a growing row, the implicit row with the tallest component able to grow in height grows.
        if (!horizontal && !any) {
            int tallest = -1;
            int row = -1;
            for (Map.Entry<Component, CellConstraints> entry : constraintMap.entrySet()) {
                Component c = entry.getKey();
                CellConstraints cc = entry.getValue();
                int height = c.getPreferredSize().height;
                if (c.isVisible() && cc.gridHeight == 1 && cc.gridY > rowSpecs.size()
                        && c.getMaximumSize().height > height && height > tallest) {
                    tallest = height;
                    row = cc.gridY - 1;
                }
            }
            if (row >= 0) {
                weights[row] = 1;
            }
        }
        return weights;
    }

    // Track sizes ************************************************************

    private FormSpec spec(boolean horizontal, int index) {
        List<? extends FormSpec> specs = horizontal ? columnSpecs : rowSpecs;
        if (index < specs.size()) {
            return specs.get(index);
        }
        return horizontal ? ColumnSpec.IMPLICIT : RowSpec.IMPLICIT;
    }

    /**
     * A cell beyond the declared tracks extends the grid here, unlike the library, which throws
     * IndexOutOfBoundsException when a component's cell lies outside its columns or rows.
     */
    private int trackCount(boolean horizontal) {
        int count = horizontal ? columnSpecs.size() : rowSpecs.size();
        for (CellConstraints cc : constraintMap.values()) {
            int end = horizontal ? cc.gridX + cc.gridWidth - 1 : cc.gridY + cc.gridHeight - 1;
            count = Math.max(count, end);
        }
        return count;
    }

    /** Marks the tracks that a visible component covers. */
    private boolean[] used(boolean horizontal, int count) {
        boolean[] used = new boolean[count];
        for (Map.Entry<Component, CellConstraints> entry : constraintMap.entrySet()) {
            if (!entry.getKey().isVisible()) {
                continue;
            }
            CellConstraints cc = entry.getValue();
            int start = (horizontal ? cc.gridX : cc.gridY) - 1;
            int span = horizontal ? cc.gridWidth : cc.gridHeight;
            for (int i = start; i < start + span; i++) {
                used[i] = true;
            }
        }
        return used;
    }

    private int[] trackSizes(Container parent, boolean horizontal, boolean preferred) {
        int count = trackCount(horizontal);
        int[] componentSizes = new int[count];
        List<Map.Entry<Component, CellConstraints>> spanning = new ArrayList<>();
        for (Map.Entry<Component, CellConstraints> entry : constraintMap.entrySet()) {
            Component c = entry.getKey();
            if (!c.isVisible()) {
                continue;
            }
            CellConstraints cc = entry.getValue();
            if ((horizontal ? cc.gridWidth : cc.gridHeight) == 1) {
                int index = (horizontal ? cc.gridX : cc.gridY) - 1;
                componentSizes[index] = Math.max(componentSizes[index],
                        needed(c, cc, horizontal, preferred));
            } else {
                spanning.add(entry);
            }
        }

        boolean[] used = used(horizontal, count);
        int explicit = horizontal ? columnSpecs.size() : rowSpecs.size();
        int[] sizes = new int[count];
        for (int i = 0; i < count; i++) {
            if (i >= explicit && !used[i]) {
                sizes[i] = IMPLICIT_GAP;
            } else {
                sizes[i] = spec(horizontal, i).size(parent, horizontal, componentSizes[i]);
            }
        }

        // A spanning component that needs more than its tracks widens the last growing
        // (or else the last) track of its span.
        for (Map.Entry<Component, CellConstraints> entry : spanning) {
            CellConstraints cc = entry.getValue();
            int start = (horizontal ? cc.gridX : cc.gridY) - 1;
            int span = horizontal ? cc.gridWidth : cc.gridHeight;
            int current = 0;
            int target = start + span - 1;
            for (int i = start; i < start + span; i++) {
                current += sizes[i];
                if (spec(horizontal, i).weight > 0) {
                    target = i;
                }
            }
            int missing = needed(entry.getKey(), cc, horizontal, preferred) - current;
            if (missing > 0) {
                sizes[target] += missing;
            }
        }

        for (int[] group : horizontal ? columnGroups : rowGroups) {
            int max = 0;
            for (int index : group) {
                if (index >= 1 && index <= count) {
                    max = Math.max(max, sizes[index - 1]);
                }
            }
            for (int index : group) {
                if (index >= 1 && index <= count) {
                    sizes[index - 1] = max;
                }
            }
        }
        return sizes;
    }

    private static int needed(Component c, CellConstraints cc, boolean horizontal,
            boolean preferred) {
        Dimension size = preferred ? c.getPreferredSize() : c.getMinimumSize();
        Insets ci = cc.insets;
        if (horizontal) {
            return Math.max(0, size.width + (ci == null ? 0 : ci.left + ci.right));
        }
        return Math.max(0, size.height + (ci == null ? 0 : ci.top + ci.bottom));
    }

    private static int sum(int[] values) {
        int sum = 0;
        for (int v : values) {
            sum += v;
        }
        return sum;
    }
}
