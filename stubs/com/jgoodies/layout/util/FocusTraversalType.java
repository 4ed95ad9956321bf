/*
 * Stand-in for the form-layout library's focus traversal choice for built panels.
 */
package com.jgoodies.layout.util;

public enum FocusTraversalType {

    /** Focus follows the order in which the components were added. */
    CONTAINER_ORDER
}
