/*
 * Shows a completion's additional information in one reused text area that wraps at word
 * boundaries and can't be edited or take focus; each call refills that same component.
 */
package com.jgoodies.search;

import java.awt.Component;

import javax.swing.JTextArea;

/**
 * Renders a completion's additional information as wrapped, read-only text.
 *
 * @see Completion#getAdditionalInfo()
 * @see CompletionManager#setCompletionInfoRenderer(CompletionInfoRenderer)
 */
final class DefaultCompletionInfoRenderer extends JTextArea implements CompletionInfoRenderer {

    DefaultCompletionInfoRenderer() {
        setEditable(false);
        setFocusable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
    }


    @Override
    public Component getRendererComponent(Completion completion) {
        // Each call overwrites the text, so the returned component shows only the latest
        // completion asked for.
        setText(String.valueOf(completion.getAdditionalInfo()));
        return this;
    }

}
