/*
 * Stand-in for the dialog library's registry of style checks.
 */
package com.jgoodies.common.jsdl.check;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates and keeps all style checks.
 */
public final class StyleChecks {

    private static final List<StyleCheck> CHECKS = Collections.synchronizedList(new ArrayList<>());

    private StyleChecks() {
        // Only static access.
    }

    public static StyleCheck createAndRegister(SeverityLevel severityLevel, String description) {
        StyleCheck check = new StyleCheck(severityLevel, description);
        CHECKS.add(check);
        return check;
    }

}
