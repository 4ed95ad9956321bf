/*
 * Stand-in for the form-layout library's cell constraints: the grid cell
 * (column, row, spans, 1-based), the alignment in that cell and insets that
 * offset the cell bounds. The {@code xy} methods change and return this object,
 * so one instance can be reused; the layout keeps a copy of each.
 */
package com.jgoodies.layout.layout;

import java.awt.Insets;
import java.util.List;
import java.util.Locale;

public class CellConstraints implements Cloneable {

    /** An alignment inside a cell; DEFAULT takes the track's alignment. */
    public enum Alignment {
        DEFAULT(-1), LEFT(FormSpec.START), RIGHT(FormSpec.END), TOP(FormSpec.START),
        BOTTOM(FormSpec.END), CENTER(FormSpec.CENTER), FILL(FormSpec.FILL);

        final int code;

        Alignment(int code) {
            this.code = code;
        }
    }

    public static final Alignment DEFAULT = Alignment.DEFAULT;
    public static final Alignment FILL = Alignment.FILL;
    public static final Alignment LEFT = Alignment.LEFT;
    public static final Alignment RIGHT = Alignment.RIGHT;
    public static final Alignment CENTER = Alignment.CENTER;
    public static final Alignment TOP = Alignment.TOP;
    public static final Alignment BOTTOM = Alignment.BOTTOM;

    private static final Insets EMPTY_INSETS = new Insets(0, 0, 0, 0);

    int gridX;
    int gridY;
    int gridWidth;
    int gridHeight;
    Alignment hAlign;
    Alignment vAlign;

    public Insets insets;

    public CellConstraints() {
        this(1, 1);
    }

    public CellConstraints(int gridX, int gridY) {
        this(gridX, gridY, 1, 1, DEFAULT, DEFAULT, EMPTY_INSETS);
    }

    /**
     * Grid values are stored without any check, unlike the library, whose constructor throws
     * IndexOutOfBoundsException when a grid position or span is not a positive number.
     */
    public CellConstraints(int gridX, int gridY, int gridWidth, int gridHeight,
            Alignment hAlign, Alignment vAlign, Insets insets) {
        this.gridX = gridX;
        this.gridY = gridY;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.hAlign = hAlign;
        this.vAlign = vAlign;
        this.insets = insets;
    }

    public CellConstraints xy(int col, int row) {
        return xywh(col, row, 1, 1);
    }

    public CellConstraints xy(int col, int row, String encodedAlignments) {
        return xywh(col, row, 1, 1, encodedAlignments);
    }

    public CellConstraints xyw(int col, int row, int colSpan) {
        return xywh(col, row, colSpan, 1);
    }

    public CellConstraints xywh(int col, int row, int colSpan, int rowSpan) {
        return xywh(col, row, colSpan, rowSpan, DEFAULT, DEFAULT);
    }

    public CellConstraints xywh(int col, int row, int colSpan, int rowSpan,
            String encodedAlignments) {
        List<String> parts = FormSpec.split(encodedAlignments, ',');
        Alignment h = parts.size() > 0 ? alignmentOf(parts.get(0)) : DEFAULT;
        Alignment v = parts.size() > 1 ? alignmentOf(parts.get(1)) : DEFAULT;
        return xywh(col, row, colSpan, rowSpan, h, v);
    }

    /**
     * This stub accepts any pair of alignments, unlike the library, which throws
     * IllegalArgumentException when the column alignment is TOP or BOTTOM or the row alignment is
     * LEFT or RIGHT.
     */
    public CellConstraints xywh(int col, int row, int colSpan, int rowSpan,
            Alignment colAlign, Alignment rowAlign) {
        this.gridX = col;
        this.gridY = row;
        this.gridWidth = colSpan;
        this.gridHeight = rowSpan;
        this.hAlign = colAlign;
        this.vAlign = rowAlign;
        return this;
    }

    private static Alignment alignmentOf(String text) {
        switch (text.trim().toLowerCase(Locale.ENGLISH)) {
            case "":
            case "default":
            case "d":
                return DEFAULT;
            case "fill":
            case "f":
                return FILL;
            case "center":
            case "c":
                return CENTER;
            case "left":
            case "l":
                return LEFT;
            case "right":
            case "r":
                return RIGHT;
            case "top":
            case "t":
                return TOP;
            case "bottom":
            case "b":
                return BOTTOM;
            default:
                throw new IllegalArgumentException("Invalid alignment: " + text);
        }
    }

    @Override
    public Object clone() {
        try {
            CellConstraints c = (CellConstraints) super.clone();
            c.insets = insets == null ? null : (Insets) insets.clone();
            return c;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }
}
