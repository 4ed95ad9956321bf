/*
 * Stand-in for the dialog library's base of models that provide actions:
 * an observable bean with bound properties.
 */
package com.jgoodies.common.jsdl.action;

import com.jgoodies.common.bean.Bean;

/**
 * An observable bean that serves as base for action-providing models.
 */
public abstract class ActionBean extends Bean {

    protected ActionBean() {
        // For subclasses.
    }

}
