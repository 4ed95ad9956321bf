package com.jgoodies.components.internal;

/**
 * Marks the JG text components that share the decorations of
 * {@link TextFieldSupport}: a prompt, an optional icon (or icon button)
 * and an error underline.
 */
public interface JGTextComponent {

}
