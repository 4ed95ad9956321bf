package com.jgoodies.search;

import java.util.EventObject;

import javax.swing.text.JTextComponent;

/**
 * An event that characterizes that a completion
 * has been applied, for example, inserted into a text component.
 *
 * @see CompletionManager
 * @see CompletionApplicationListener
 */
public final class CompletionApplicationEvent extends EventObject {

    private final CompletionManager completionManager;
    private final Completion completion;


    /**
     * The text component becomes the event source, which getTextComponent casts back.
     */
    CompletionApplicationEvent(JTextComponent textComponent,
                CompletionManager completionManager, Completion completion) {
        super(textComponent);
        this.completionManager = completionManager;
        this.completion = completion;
    }


    /**
     * Refers to the manager that publishes this event.
     *
     * @return the originating CompletionManager
     */
    public CompletionManager getCompletionManager() {
        return completionManager;
    }


    /**
     * Refers to the text component on which the completion has been applied.
     *
     * @return the text component on which the completion has been applied
     */
    public JTextComponent getTextComponent() {
        // This cast holds because the constructor only accepts a JTextComponent as source.
        return (JTextComponent) getSource();
    }


    /**
     * Refers to the completion that has been applied.
     *
     * @return the applied completion
     */
    public Completion getCompletion() {
        return completion;
    }


    /**
     * Returns a String describing this completion event.
     *
     * @return a string describing this completion event
     */
    @Override
    public String toString() {
        // Gives output such as "com.jgoodies.search.CompletionApplicationEvent[source=...,
        // manager=..., completion=...]".
        return getClass().getName() + "[" + paramString() + "]";
    }


    /**
     * Returns a parameter string identifying this event.
     *
     * @return a parameter string identifying this event
     */
    protected String paramString() {
        StringBuilder builder = new StringBuilder();
        builder.append("source=");
        builder.append(getSource());
        builder.append(", manager=");
        builder.append(getCompletionManager());
        builder.append(", completion=");
        builder.append(getCompletion());
        return builder.toString();
    }

}
