package com.jgoodies.components.internal;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.text.JTextComponent;

/**
 * Marks the JG text components that share the decorations of
 * {@link TextFieldSupport}: a prompt, an optional icon (or icon button)
 * and an error underline. Implemented by text components only; the
 * setters below hand the component to {@code TextFieldSupport}.
 */
public interface JGTextComponent {

    /**
     * Each setter hands this component to TextFieldSupport, which keeps the state in its client
     * properties.
     */
    default void setPrompt(String prompt) {
        TextFieldSupport.setPrompt(textComponent(), prompt);
    }

    default void setPromptVisibleWhenFocused(boolean b) {
        TextFieldSupport.setPromptVisibleWhenFocused(textComponent(), b);
    }

    default void setIcon(Icon icon) {
        TextFieldSupport.setIcon(textComponent(), icon);
    }

    default void setIconAction(Action action) {
        TextFieldSupport.setIconAction(textComponent(), action);
    }

    default void setIconVisibleAlways(boolean b) {
        TextFieldSupport.setIconVisibleAlways(textComponent(), b);
    }

    default void setButtonPaintedAlways(boolean b) {
        TextFieldSupport.setButtonPaintedAlways(textComponent(), b);
    }

    /**
     * Sets whether the icon button can be reached with the keyboard.
     */
    default void setJGFocusTraversable(boolean b) {
        // Affects the icon button, not the text component itself.
        TextFieldSupport.setFocusTraversable(textComponent(), b);
    }

    default void setErrorUnderlinePainted(boolean b) {
        TextFieldSupport.setErrorUnderlinePainted(textComponent(), b);
    }

    /**
     * Throws ClassCastException if implemented by a class that is not a JTextComponent.
     */
    private JTextComponent textComponent() {
        return (JTextComponent) this;
    }

}
