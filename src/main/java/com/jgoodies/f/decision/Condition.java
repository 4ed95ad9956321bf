package com.jgoodies.f.decision;

/**
 * Describes a condition that can be evaluated to a logical value.
 * Used to decide at runtime whether a particular branch of code
 * shall be executed or not.
 */
public interface Condition {

    /**
     * Evaluates this condition.
     *
     * @return <code>true</code> if the condition is met,
     * <code>false</code> otherwise
     */
    boolean evaluate();
}
