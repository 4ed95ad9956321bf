package com.jgoodies.quicksearch;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;

import javax.swing.Icon;

/**
 * An abstract super class for activatable builders.
 */
abstract class AbstractActivatableBuilder<B extends AbstractActivatableBuilder<B>> {

    // Instance Fields ******************************************************

    protected String displayString;
    protected Icon icon;
    protected Object additionalInfo;
    /**
     * Not checked when set. A null or blank category fails only when build() reaches the
     * AbstractActivatable constructor.
     */
    protected String category;
    /**
     * Stays 0 if rank(...) is never called.
     */
    protected int rank;


    // Instance Creation ****************************************************

    protected AbstractActivatableBuilder() {
        // No op
    }


    // Public Retrieval and Construction Api ********************************


    /**
     * Sets the icon to be used for representing the activatable
     * built by this builder.
     *
     * @param icon  the icon to use
     * @return this builder
     */
    public B icon(Icon icon) {
        this.icon = icon;
        // This unchecked cast holds because B is bound to the concrete subclass, for example
        // ActionActivableBuilder.
        return (B) this;
    }


    /**
     * Sets the display string for the activatable built by this builder,
     * formatted with the given arguments.
     *
     * @param text  the display string or format pattern to use
     * @param args  optional arguments used to format the display string
     *
     * @return this builder
     */
    public B displayString(String text, Object... args) {
        // The raw pattern is checked, not the formatted result. The args are applied only after
        // the check passes.
        Preconditions.checkNotBlank(text, "The %s must not be null, empty, or whitespace.", "display string");
        this.displayString = Strings.get(text, args);
        return (B) this;
    }


    /**
     * Sets the additional information for the activatable built by this builder.
     *
     * @param info  the additional infom to use
     * @return this builder
     */
    public B additionalInfo(Object info) {
        this.additionalInfo = info;
        return (B) this;
    }


    /**
     * Sets the category for the activatable built by this builder.
     *
     * @param category  the category to use
     * @return this builder
     */
    public B category(String category) {
        this.category = category;
        return (B) this;
    }


    /**
     * Sets the ranking for the activatable built by this builder.
     *
     * @param rank  the rank to use
     * @return this builder
     */
    public B rank(int rank) {
        this.rank = rank;
        return (B) this;
    }


    /**
     * Creates and answers this builder's configured activatable without
     * publishing it to the registry of search results.
     *
     * @param <C>  the type of activatable created by this builder
     * @return the created activatable
     */
    public abstract <C extends Activatable> C build();


    /**
     * Publishes this builder's configured activatable.
     *
     * @param publisher  the publisher where activatable are returned
     */
    public void publish(QuickSearchPublisher publisher) {
        // Every publish call builds a new activatable, so publishing twice hands over two distinct
        // instances.
        Activatable activatable = build();
        publisher.publish(activatable);
    }


}
