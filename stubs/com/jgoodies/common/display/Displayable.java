/*
 * Stand-in for the common-utility library's interface of objects that
 * provide a text to show in the user interface.
 */
package com.jgoodies.common.display;

public interface Displayable {

    /**
     * Returns the text that represents this object in the user interface.
     */
    String getDisplayString();

}
