package com.jgoodies.search;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;

import javax.swing.Icon;

/**
 * Represents candidate completions that can be inserted into a text component.
 * Contains the text that is to be inserted and optional supplemental
 * information such as an icon and a display string.
 *
 * @see CompletionProcessor
 */
public interface Completion {

    /**
     * Represents text to be inserted into a text component.
     */
    String getReplacementText();


    /**
     * Returns an optional icon that represents the replacement text, in a
     * completion list, for example. Returns {@code null} for no icon.
     */
    Icon getIcon();


    /**
     * Represents the text to be displayed for this completion, e.g. in the
     * completion list. Returns {@link #getReplacementText()} if no display
     * string has been specified.
     */
    String getDisplayString();


    /**
     * Returns additional information about this completion.
     * Can be used, for example, to display the documentation of a
     * completions function or method.
     */
    Object getAdditionalInfo();


    /**
     * Returns the category this completion belongs to. A category could be
     * e.g. variable, function, bean property.
     */
    String getCategory();


    /**
     * Like a relevance, a measure of importance to make it easy reducing the
     * list of possibilities.
     */
    int getRank();


    /**
     * Determines if the replacement can be automatically inserted into the text
     * component, e.g. as the user has selected the completion in the
     * completion list. This may not be possible or desired for all completions.
     * For example, it does not make sense to automatically insert replacement
     * text that contains input fields (a "slot machine") or an updated query.
     *
     * @return {@code true} if this completion allows to be automatically
     *     inserted when the user confirms the selection,
     *     {@code false} if confirming an item shall dismiss the completion list
     */
    boolean isAutoInsertable();


    /**
     * Returns the caret position after the completion has been applied.
     * Returns -1 if the caret shall be moved to the end of the replacement text.
     */
    int getCaretPosition();



    // **************************** Default implementation ********************************


    /**
     * The default Completion implementation.
     */
    class DefaultCompletion implements Completion {

        /**
         * Fields are final and set once by the constructor, so a DefaultCompletion never changes
         * after a builder has created it.
         */
        private final String replacementText;
        private final String displayString;
        private final Icon icon;
        private final Object additionalInfo;
        private final String category;
        private final int rank;
        private final boolean autoInsertable;
        private final int caretPosition;


        /**
         * Package-private so instances come from Completion.Builder. No argument is checked here;
         * replacementText is null if the builder's replacementText was never called.
         */
        DefaultCompletion(
                String replacementText,
                String displayString,
                Icon icon,
                Object additionalInfo,
                String category,
                int rank,
                boolean autoInsertable,
                int caretPosition
         ) {
            this.replacementText = replacementText;
            this.category = category;
            this.displayString = displayString;
            this.icon = icon;
            this.rank = rank;
            this.additionalInfo = additionalInfo;
            this.autoInsertable = autoInsertable;
            this.caretPosition = caretPosition;
        }


        @Override
        public String getReplacementText() {
            return replacementText;
        }


        @Override
        public String getDisplayString() {
            // A null display string falls back to the replacement text, so a completion built
            // without displayString shows its replacement text in the list.
            return displayString != null ? displayString : replacementText;
        }


        @Override
        public Icon getIcon() {
            return icon;
        }


        @Override
        public Object getAdditionalInfo() {
            return additionalInfo;
        }


        @Override
        public String getCategory() {
            return category;
        }


        @Override
        public int getRank() {
            return rank;
        }


        @Override
        public boolean isAutoInsertable() {
            return autoInsertable;
        }


        @Override
        public int getCaretPosition() {
            // The value -1 means the caret moves to the end of the replacement text; any other
            // value is passed on unchanged.
            return caretPosition;
        }

    }



    // ************************** Builder *************************************************


    /**
     * Builder for instances of type {@code Completion}.
     * <p>
     * Completions allow to specify categories that could be used to organize
     * the display of completion items. A category could be e.g. the column
     * the completion applies to.
     * <p>
     * Each completion has an additional "rank" property.
     */
    abstract class AbstractBuilder<C extends Completion, B extends AbstractBuilder<C, B>> {

        /**
         * Fields are protected so that subclass builders can read them in their build()
         * implementation.
         */
        protected String replacementText;
        protected String displayString;
        protected Icon icon;
        protected Object additionalInfo;
        protected String category;
        protected int rank;
        /**
         * Defaults to true, so a completion is auto-insertable unless autoInsertable(false) is
         * called.
         */
        protected boolean autoInsertable=true;
        /**
         * The value -1 is the "end of replacement text" marker that getCaretPosition documents.
         */
        protected int caretPosition = -1;


        /**
         * Specifies the text to be inserted instead of the previously
         * completed word. This property is mandatory.
         *
         * @param text  the text to be inserted, may be a format spec
         * @param args  optional arguments referenced by the format specifiers in the text
         * @return the specific builder
         * @throws NullPointerException if the specified text is {@code null}
         */
        public B replacementText(String text, Object... args) {
            // Null is rejected before formatting, so a NullPointerException comes from this check
            // and not from Strings.get.
            Preconditions.checkNotNull(text, "The %s must not be null.", "replacement text");
            // The text is used as a format spec with args, e.g. replacementText("%s.%s", "person",
            // "name") stores "person.name".
            replacementText = Strings.get(text, args);
            // The unchecked cast holds as long as each subclass passes itself as B, as Builder
            // does with AbstractBuilder<DefaultCompletion, Builder>.
            return (B) this;
        }


        /**
         * Specifies an optional icon for this completion. May be useful for
         * cases, where completions are shown with their icon in a list.
         */
        public B icon(Icon icon) {
            this.icon = icon;
            return (B) this;
        }


        /**
         * Specifies a string to represent this completion, e.g. in the completion
         * list. The default narrows on the completion's replacement text.
         *
         * @param text the text representing the completion, can be a format spec
         * @param args optional arguments referenced by the format specifiers in the text
         * @return the specific builder
         * @throws NullPointerException if the specified {@code text} is {@code null}
         * @throws IllegalArgumentException if the specified {@code text} is
         *     empty or whitespace-only
         */
        public B displayString(String text, Object... args) {
            // Unlike replacementText, the display string must also be non-empty and not
            // whitespace-only; to keep the fallback to the replacement text, leave it unset.
            Preconditions.checkNotBlank(text, "The %s must not be null, empty, or whitespace.", "display string");
            displayString = Strings.get(text, args);
            return (B) this;
        }


        /**
         * Specifies an additional information object for this completion.
         * The object can be returned via {@link Completion#getAdditionalInfo()}
         * for further processing of the additional information by the user
         * of this Completion API.
         */
        public B additionalInfo(Object info) {
            // Shares one field with additionalInfo(String, Object...), so whichever is called last
            // wins.
            this.additionalInfo = info;
            return (B) this;
        }


        /**
         * Specifies an additional info string for the completion.
         * <p>
         * Note: the additional info for a builder is set by a single method -
         * either {@link #additionalInfo(Object)} or {@link #additionalInfo(String, Object...)},
         * calling the other one overrules the previous setting.
         *
         * @param info the additional information, may be a format spec
         * @param args optional arguments referenced by the format specifiers in the text
         * @return the specific builder
         */
        public B additionalInfo(String info, Object... args) {
            // Stores the formatted string, e.g. additionalInfo("%d rows", 3) stores "3 rows".
            // Unlike the other format setters, info is not checked for null here.
            additionalInfo = Strings.get(info, args);
            return (B) this;
        }


        /**
         * Specifies the category this completion belongs to.
         */
        public B category(String category) {
            this.category = category;
            return (B) this;
        }


        /**
         * Specifies the rank of this completion.
         *
         * @return the specific builder
         */
        public B rank(int rank) {
            this.rank = rank;
            return (B) this;
        }


        /**
         * Specifies if this completion shall be inserted automatically when
         * the user has chosen an item.
         * <p>
         * Not all completions are suitable for automatic insertion. For example,
         * insertions that come with slots to be filled can not be automatically
         * inserted because that would leave the text in an inconsistent state.
         * The default is {@code true}.
         *
         * @return the specific builder
         */
        public B autoInsertable(boolean b) {
            autoInsertable = b;
            return (B) this;
        }


        /**
         * Specifies the caret position after the completion has been applied.
         * Call with -1 (default) to move the caret to the end of the replacement.
         */
        public B caretPosition(int caretPosition) {
            this.caretPosition = caretPosition;
            return (B) this;
        }


        /**
         * Publishes the constructed Completion to the specified publisher.
         *
         * @param publisher the receiver of the Completion instance
         */
        public void publish(CompletionPublisher publisher) {
            // Builds a new completion on every call, so publishing twice hands two separate
            // instances to the publisher.
            publisher.publish(build());
        }


        /**
         * Constructs and returns the configured Completion.
         * Must be implemented by subclasses. 
         */
        public abstract C build();

    }


    /**
     * Builder for instances of type {@link DefaultCompletion}.
     */
    final class Builder extends AbstractBuilder<DefaultCompletion, Builder> {

        /**
         * Constructs and returns a new Completion using the configuration
         * specified for this builder.
         * 
         * @return the configured Completion
         */
        @Override
        public DefaultCompletion build() {
            // Hands over the current builder state; the builder can keep being changed and reused
            // afterwards without affecting the built completion.
            return new DefaultCompletion(replacementText, displayString, icon,
                            additionalInfo, category, rank, autoInsertable, caretPosition);
        }

    }

}
