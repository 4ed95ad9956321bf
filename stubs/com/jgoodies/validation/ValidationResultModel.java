/*
 * Stand-in for the validation library's holder of the latest validation
 * result.
 */
package com.jgoodies.validation;

public interface ValidationResultModel {

    ValidationResult getResult();


    void setResult(ValidationResult newResult);

}
