/*
 * Stand-in for the validation library's default result model: holds the
 * latest result, an empty one at first.
 */
package com.jgoodies.validation.util;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.ValidationResultModel;

public class DefaultValidationResultModel implements ValidationResultModel {

    private ValidationResult result = new ValidationResult();


    @Override
    public ValidationResult getResult() {
        return result;
    }


    @Override
    public void setResult(ValidationResult newResult) {
        // Fires no change event, unlike the library's model.
        result = newResult;
    }

}
