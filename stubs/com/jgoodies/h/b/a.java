/*
 * Stand-in for the form-layout library's border factory under its short name:
 * the kept Borders, with a(String) = createEmptyBorder and the fields
 * a, e, g naming its dialog, medium and large borders.
 */
package com.jgoodies.h.b;

import javax.swing.border.Border;

import com.jgoodies.layout.Borders;

public final class a {

    public static final Border a = Borders.DIALOG_BORDER;
    public static final Border e = Borders.MEDIUM_BORDER;
    public static final Border g = Borders.LARGE_BORDER;

    private a() {
        // Static only.
    }

    public static Border a(String encodedSizes) {
        return Borders.createEmptyBorder(encodedSizes);
    }
}
