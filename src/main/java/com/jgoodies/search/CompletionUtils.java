package com.jgoodies.search;

import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Text helpers for the {@link CompletionManager}.
 */
final class CompletionUtils {

    private CompletionUtils() {
        // Static members only.
    }


    /**
     * Returns the longest text that all replacement texts of the given
     * completions begin with; an empty string for no completions.
     *
     * @param completions the completions to compare
     * @return the common prefix of the completions' replacement texts
     */
    static String commonPrefix(List<? extends Completion> completions) {
        if (completions.isEmpty()) {
            return "";
        }
        // Starts with the first text and shrinks; "folder", "folio" and "fold" give "fol".
        String prefix = completions.get(0).getReplacementText();
        for (Completion completion : completions) {
            String text = completion.getReplacementText();
            // Bounds both strings, so a shorter text cuts the prefix to its length.
            int max = Math.min(prefix.length(), text.length());
            int i = 0;
            while (i < max && prefix.charAt(i) == text.charAt(i)) {
                i++;
            }
            prefix = prefix.substring(0, i);
        }
        return prefix;
    }


    /**
     * Replaces the whole content of the given document with the given text.
     *
     * @param document the document to change
     * @param text the new content
     */
    static void replaceText(Document document, String text) {
        try {
            // Remove and insert are two document changes; listeners see an empty document in
            // between.
            document.remove(0, document.getLength());
            document.insertString(0, text, null);
        } catch (BadLocationException e) {
            // Wrapped as unchecked, so callers need no handler.
            throw new IllegalStateException(e);
        }
    }

}
