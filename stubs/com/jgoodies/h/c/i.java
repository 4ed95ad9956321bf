/*
 * Stand-in for the form-layout library's grid layout manager under its short
 * name: the kept FormLayout, with a = column groups and b = row groups.
 */
package com.jgoodies.h.c;

import com.jgoodies.layout.layout.FormLayout;

public class i extends FormLayout {

    public i(String encodedColumnSpecs, String encodedRowSpecs) {
        super(encodedColumnSpecs, encodedRowSpecs);
    }

    public void a(int[][] groupOfColumns) {
        setColumnGroups(groupOfColumns);
    }

    public void b(int[][] groupOfRows) {
        setRowGroups(groupOfRows);
    }
}
