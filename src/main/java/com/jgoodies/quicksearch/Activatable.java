package com.jgoodies.quicksearch;

import java.util.EventObject;

import javax.swing.Icon;

/**
 * A model for a potential search result which may be activated after a
 * successful search.
 */
public interface Activatable {

    /**
     * Activates this result.
     */
    void activate(EventObject e);


	/**
	 * May be null, because AbstractActivatable does not require an icon.
	 */
	Icon getIcon();


    /**
     * Answers a display string used for the presentation of this result.
     */
    String getDisplayString();


	/**
	 * May be null. AbstractActivatable narrows this to its type parameter.
	 */
	Object getAdditionalInfo();

    /**
     * Answers a category string used for the presentation of this result.
     */
    String getCategory();


    /**
     * Answers a rank value used for the order of presentation of this result.
     */
    int getRank();


}
