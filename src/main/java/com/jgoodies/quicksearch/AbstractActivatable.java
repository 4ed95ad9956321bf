package com.jgoodies.quicksearch;

import com.jgoodies.common.base.Preconditions;

import javax.swing.Icon;

/**
 * An abstract super class for activatables that centralizes category,
 * display string, icon, and additional-info handling.
 *
 * @param <T>  the additional info type
 */
public abstract class AbstractActivatable<T> implements Activatable {

    // Instance Fields ******************************************************

    private final String category;
    private final String displayString;
    private final int    rank;

    private final Icon   icon;
    private final T      additionalInfo;


    // Instance Creation ****************************************************

    /**
     * Constructs an <em>AbstractActivatable</em> that has the given category,
     * displays the given string, has no icon, and with the given rank.
     *
     * @param category   the category this activatable belongs to
     * @param displayString a text representation of this activatable
     * @param rank      the rank used for presentation order
     *
     * @throws IllegalArgumentException if the given category or display
     *     string is {@code null}, empty, or whitespace.
     */
    public AbstractActivatable(
        String category,
        String displayString,
        int rank
    ) {
        // Passes a null icon and null additional info. The blank checks for category and display
        // string happen in the five-argument constructor.
        this(category, displayString, rank, null, null);
    }


    /**
     * Constructs an <em>AbstractActivatable</em> that has the given category,
     * displays the given string, has the given icon, and the given rank.
     *
     * @param category   the category this activatable belongs to
     * @param displayString a text representation of this activatable
     * @param rank      the rank used for presentation order
     * @param icon      an icon representation
     *
     * @throws IllegalArgumentException if the given category or display
     *     string is {@code null}, empty, or whitespace.
     */
    public AbstractActivatable(
        String category,
        String displayString,
        int rank,
        Icon icon
    ) {
        this(category, displayString, rank, icon, null);
    }


    /**
     * Constructs an <em>AbstractActivatable</em> that has the given category,
     * displays the given string, has the given icon, the given rank,
     * and the given additional information.
     *
     * @param category   the category this activatable belongs to
     * @param displayString a text representation of this activatable
     * @param rank      the rank used for presentation order
     * @param icon      an icon representation
     * @param additionalInfo  additional information represented by this activatable
     *
     * @throws IllegalArgumentException if the given category or display
     *     string is {@code null}, empty, or whitespace.
     */
    public AbstractActivatable(
        String category,
        String displayString,
        int rank,
        Icon icon,
        T additionalInfo
    ) {
        // checkNotBlank returns the checked value, so validation and assignment are one step. A
        // null, empty or whitespace category throws IllegalArgumentException before any field is
        // set.
        this.category      = Preconditions.checkNotBlank(category, "The %s must not be null, empty, or whitespace.", "category");
        this.displayString = Preconditions.checkNotBlank(displayString, "The %s must not be null, empty, or whitespace.", "display string");
        // Rank is not range-checked, so any int, including a negative one, is accepted.
        this.rank          = rank;
        // Icon and additional info may be null. Only category and display string are validated.
        this.icon          = icon;
        this.additionalInfo= additionalInfo;
    }


    // Public API ***********************************************************

    /**
     * Public accessor for the immutable "category".
     */
    public final String getCategory() {
        return category;
    }


    /**
     * Public accessor for the immutable "display string".
     */
    public final String getDisplayString() {
        return displayString;
    }


    /**
     * Public accessor for the immutable "rank".
     */
    public final int getRank() {
        return rank;
    }


    /**
     * Public accessor for the immutable "icon".
     */
    public final Icon getIcon() {
        return icon;
    }


    /**
     * Unlike the other accessors, this one is not final, so subclasses may override it. It narrows
     * the interface's Object return type to T.
     */
    public T getAdditionalInfo() {
        return additionalInfo;
    }

}
