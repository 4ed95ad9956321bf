/*
 * Stand-in for the form-layout library's column specification
 * (see {@link FormSpec} for the syntax; columns fill by default).
 */
package com.jgoodies.layout.layout;

import java.util.ArrayList;
import java.util.List;

public final class ColumnSpec extends FormSpec {

    /** The spec of columns beyond the declared ones: fill, component size, no grow. */
    static final ColumnSpec IMPLICIT = new ColumnSpec(FILL, null, true, 0);

    ColumnSpec(int alignment, ConstantSize constant, boolean componentSized, double weight) {
        super(alignment, constant, componentSized, weight);
    }

    ColumnSpec(String token) {
        super(token, true);
    }

    public static ColumnSpec createGap(ConstantSize gapWidth) {
        return new ColumnSpec(FILL, gapWidth, false, 0);
    }

    static List<ColumnSpec> decodeSpecs(String specs) {
        List<ColumnSpec> result = new ArrayList<>();
        for (String token : tokens(specs)) {
            result.add(new ColumnSpec(token));
        }
        return result;
    }
}
