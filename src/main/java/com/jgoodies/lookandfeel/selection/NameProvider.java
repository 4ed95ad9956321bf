package com.jgoodies.lookandfeel.selection;

/**
 * Defines the behavior of a name provider - a class that returns
 * the default Look&Feel name.
 * It is used by the LookAndFeels class to choose the initial
 * Look&Feel if the preferences name none.
 *
 * @see NameProviders
 * @see LookAndFeels
 */
public interface NameProvider {

    /**
     * Returns the name of the preferred Look&Feel.
     *
     * @return the name of the preferred Look&Feel.
     */
    String getName();

}
