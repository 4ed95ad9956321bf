/*
 * Stand-in for the form-layout library's frequently used track specs.
 */
package com.jgoodies.layout.layout;

public final class FormSpecs {

    /** A button column: preferred width, at least a minimum button width. */
    public static final ColumnSpec BUTTON_COLSPEC = new ColumnSpec("[50dlu, pref]");

    /** A row of preferred height. */
    public static final RowSpec PREF_ROWSPEC = new RowSpec("pref");

    /** A small constant gap row. */
    public static final RowSpec GAP_ROWSPEC = new RowSpec("3dlu");

    private FormSpecs() {
        // Constants only.
    }
}
