/*
 * Stand-in for the validation library's result: an ordered list of
 * validation messages that can be asked for its errors and warnings.
 */
package com.jgoodies.validation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ValidationResult {

    private final List<ValidationMessage> messages = new ArrayList<>();


    public void addAll(List<ValidationMessage> messageList) {
        messages.addAll(messageList);
    }


    public boolean isEmpty() {
        return messages.isEmpty();
    }


    public int size() {
        return messages.size();
    }


    public List<ValidationMessage> getMessages() {
        return Collections.unmodifiableList(messages);
    }


    public List<ValidationMessage> getErrors() {
        return getMessages(Severity.ERROR);
    }


    public List<ValidationMessage> getWarnings() {
        return getMessages(Severity.WARNING);
    }


    public boolean hasErrors() {
        return !getErrors().isEmpty();
    }


    public boolean hasWarnings() {
        return !getWarnings().isEmpty();
    }


    private List<ValidationMessage> getMessages(Severity severity) {
        List<ValidationMessage> result = new ArrayList<>();
        for (ValidationMessage message : messages) {
            if (message.severity() == severity) {
                result.add(message);
            }
        }
        return result;
    }

}
