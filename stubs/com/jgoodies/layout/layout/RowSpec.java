/*
 * Stand-in for the form-layout library's row specification
 * (see {@link FormSpec} for the syntax; rows center by default).
 */
package com.jgoodies.layout.layout;

import java.util.ArrayList;
import java.util.List;

public final class RowSpec extends FormSpec {

    /** The spec of rows beyond the declared ones: center, component size, no grow. */
    static final RowSpec IMPLICIT = new RowSpec(CENTER, null, true, 0);

    RowSpec(int alignment, ConstantSize constant, boolean componentSized, double weight) {
        super(alignment, constant, componentSized, weight);
    }

    RowSpec(String token) {
        super(token, false);
    }

    public static RowSpec decode(String spec) {
        return new RowSpec(spec.trim());
    }

    static List<RowSpec> decodeSpecs(String specs) {
        List<RowSpec> result = new ArrayList<>();
        for (String token : tokens(specs)) {
            result.add(new RowSpec(token));
        }
        return result;
    }
}
