package com.jgoodies.dialogs.basics.misc;

import java.net.URL;

/**
 * Provides the data model to be used by the {@code TipOfTheDayPane}.
 * Supports only a forward cursor that holds one of a fixed number of
 * tips. The tips may be stored in a list, an array, a resource bundle,
 * database, etc.
 * <p>
 * This model also contains a read/write cursor for persisting the
 * currently used tip. It ensures that the {@code TipOfTheDayPane}
 * always starts with a tip in a round robin fashion.
 */
public interface TipOfTheDayModel {

    /**
     * Returns the next tip and updates the tip cursor to
     * ensure it points to the next tip.
     *
     * @return the next tip URL
     */
    URL nextTip();

}
