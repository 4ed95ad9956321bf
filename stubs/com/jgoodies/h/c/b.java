/*
 * Stand-in for the form-layout library's cell constraints under their short
 * name: the kept CellConstraints, with a = xy, xywh and aligned xy.
 */
package com.jgoodies.h.c;

import com.jgoodies.layout.layout.CellConstraints;

public class b extends CellConstraints {

    public CellConstraints a(int col, int row) {
        return xy(col, row);
    }

    public CellConstraints a(int col, int row, int colSpan, int rowSpan) {
        return xywh(col, row, colSpan, rowSpan);
    }

    public CellConstraints a(int col, int row, String encodedAlignments) {
        return xy(col, row, encodedAlignments);
    }
}
