/*
 * Stand-in for the component library's search field: a text field with the
 * search icon and an italic prompt by default.
 */
package com.jgoodies.components;

import java.awt.Font;

import com.jgoodies.components.internal.TextFieldIcons;
import com.jgoodies.components.internal.TextFieldSupport;

public class JGSearchField extends JGTextField {

    public JGSearchField() {
        setIcon(TextFieldIcons.getSearchIcon());
        setIconVisibleAlways(true);
        setPromptStyle(Font.ITALIC);
    }

    /**
     * Sets the font style of the prompt, e.g. {@link Font#PLAIN}.
     */
    public void setPromptStyle(int style) {
        TextFieldSupport.setPromptStyle(this, style);
    }

}
