/*
 * Stand-in for the validation library's message: a text with a severity.
 */
package com.jgoodies.validation;

/**
 * The library's interface also declares key().
 */
public interface ValidationMessage {

    Severity severity();


    String formattedText();

}
