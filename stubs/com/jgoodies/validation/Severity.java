/*
 * Stand-in for the validation library's message severities.
 */
package com.jgoodies.validation;

/**
 * The library also has an OK severity.
 */
public enum Severity {

    ERROR,

    WARNING

}
