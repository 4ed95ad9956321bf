/*
 * Stand-in for the validation library's validator: checks an object and
 * answers the messages found.
 */
package com.jgoodies.validation;

public interface Validator<T> {

    ValidationResult validate(T validationTarget);

}
