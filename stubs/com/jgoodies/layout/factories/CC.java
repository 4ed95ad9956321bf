/*
 * Stand-in for the form-layout library's short cell-constraints factory:
 * each call returns new constraints.
 */
package com.jgoodies.layout.factories;

import com.jgoodies.layout.layout.CellConstraints;

public final class CC {

    private CC() {
        // Static only.
    }

    public static CellConstraints xy(int col, int row) {
        return new CellConstraints().xy(col, row);
    }

    public static CellConstraints xy(int col, int row, String encodedAlignments) {
        return new CellConstraints().xy(col, row, encodedAlignments);
    }

    public static CellConstraints xyw(int col, int row, int colSpan, String encodedAlignments) {
        return new CellConstraints().xywh(col, row, colSpan, 1, encodedAlignments);
    }
}
