package com.jgoodies.quicksearch;

import java.awt.event.ActionEvent;
import java.util.EventObject;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * An {@code Activatable} that is defined by an action provided in the constructor.
 *
 * @param <T>  the additional info type
 */
public final class ActionActivatable<T> extends AbstractActivatable<T> {

    // Instance Fields ******************************************************

    private final Action action;


    // Instance Creation ****************************************************

    /**
     * Constructs an <em>ActionActivatable</em> that takes icon and display
     * string of the given action.
     *
     * @param category   the category this activatable belongs to
     * @param action      the action representing this activatable
     * @param rank      the rank used for presentation order
     */
    public ActionActivatable(String category, Action action, int rank) {
        this(category, action, rank, null);
    }


    /**
     * Constructs an <em>ActionActivatable</em> that takes icon and display
     * string of the given action.
     *
     * @param category   the category this activatable belongs to
     * @param action      the action representing this activatable
     * @param rank      the rank used for presentation order
     * @param additionalInfo additional information represented by this activatable
     */
    public ActionActivatable(String category, Action action, int rank, T additionalInfo) {
        // NAME and SMALL_ICON are read once, here. A null action throws NullPointerException, and
        // later changes to the action's name or icon are not reflected.
        this(category, action, rank,
			(String) action.getValue(Action.NAME),
			(Icon)   action.getValue(Action.SMALL_ICON),
			additionalInfo);
    }


    /**
     * Constructs an <em>ActionActivatable</em> that defines its payload ("activation behavior")
     * by executing the given action; it has the given category, display string,
     * icon, and rank.
     *
     * @param category   the category this activatable belongs to
     * @param action      the action representing this activatable
     * @param rank      the rank used for presentation order
     * @param displayString  the display string of this activatable
     * @param icon      an icon representation (may be {@code null})
     * @param additionalInfo additional information represented by this activatable
     */
    public ActionActivatable(
        String category,
        Action action,
        int rank,
        String displayString,
        Icon icon,
		T additionalInfo
    ) {
        // A non-null argument takes precedence over the action's value. If both the argument and
        // the action's NAME are null, the super constructor throws IllegalArgumentException.
        super(
            category,
            displayString != null ? displayString : (String) action.getValue(Action.NAME),
            rank,
            icon != null ? icon : (Icon) action.getValue(Action.SMALL_ICON),
			additionalInfo
        );

        this.action   = action;
    }


    // Public API ***********************************************************

    /**
     * Performs this activatable's action.
     */
    @Override
    public void activate(EventObject e) {
        // Other event types are wrapped in an ActionEvent with the same source, the
        // ACTION_PERFORMED id and the command "activate". A null e throws NullPointerException at
        // getSource().
        ActionEvent ae = e instanceof ActionEvent ? (ActionEvent)e : new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "activate");
        action.actionPerformed(ae);
    }

}
