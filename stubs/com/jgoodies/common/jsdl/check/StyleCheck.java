/*
 * Stand-in for the dialog library's style check: one named guideline with a
 * severity, which logs its violations.
 */
package com.jgoodies.common.jsdl.check;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A single style guideline.
 */
public final class StyleCheck {

    private static final Logger LOGGER = Logger.getLogger(StyleCheck.class.getName());

    private final SeverityLevel severityLevel;
    private final String description;

    StyleCheck(SeverityLevel severityLevel, String description) {
        this.severityLevel = severityLevel;
        this.description = description;
    }

    /**
     * Logs a violation of this check.
     *
     * @param details what violated the guideline
     */
    public void report(String details) {
        Level level = severityLevel == SeverityLevel.ERROR
            ? Level.SEVERE
            : severityLevel == SeverityLevel.WARNING ? Level.WARNING : Level.INFO;
        LOGGER.log(level, description + (details == null ? "" : "\n" + details));
    }

}
