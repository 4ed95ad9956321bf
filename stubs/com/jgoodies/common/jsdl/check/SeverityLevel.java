/*
 * Stand-in for the dialog library's style-check severity levels.
 */
package com.jgoodies.common.jsdl.check;

/**
 * How serious a style violation is.
 */
public enum SeverityLevel {
    INFO, WARNING, ERROR
}
