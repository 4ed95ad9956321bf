package com.jgoodies.navigation.internal;

import com.jgoodies.navigation.views.FocusTracker;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Provides tracking and requesting of the focus on a component hierarchy. Can
 * request the initial focus on an ancestor container. If a descendant of
 * the container has been focused most recently, that one is
 * selected. Otherwise the component chosen by a
 * focus traversal policy is requested.
 * <p>
 * It provides static methods to trace the focus as well as to check and mark
 * the initial focus requesting.
 * <p>
 * Intended to be used by implementations of {@code FocusTracker},
 * like views and related abstractions.
 *
 */
public final class FocusTrackerSupport {

	/**
	 * Holds the most recently focused component in the tracked hierarchy.
	 * Used to decide which component to focus when requesting the initial focus.
	 */
	private WeakReference<Component> mostRecentFocusOwnerRef;

	private static final String PERMANENT_FOCUS_OWNER_PROPERTY =
		"permanentFocusOwner";


	/**
	 * Requests the focus on a descendant component of the given container.
	 * Checks if the initial focus requesting is marked as requested - see
	 * {@link #isInitialFocusRequested(Container)}.
	 *
	 * @param c   the container that should start focus traversal
	 */
	public void requestInitialFocus(Container c) {
		// An unmarked JComponent counts as requested. Only an explicit Boolean.FALSE marker, or a
		// container that is not a JComponent, stops the request.
		if (!isInitialFocusRequested(c)) {
			return;
		}
		// A remembered focus owner takes precedence over the traversal policy, so returning to a
		// view restores the last focused field.
		Component focusOwner = getMostRecentFocusOwner(c);
		if (focusOwner != null) {
			focusOwner.requestFocusInWindow();
		}
	}

	/**
	 * Checks if the initial focus should be requested on a descendant
	 * of the given container. Returns {@code true} if the container
	 * is a {@link JComponent} and its client property
	 * {@code "initialFocusRequested"} is not {@code Boolean.FALSE};
	 * returns {@code false} in all other cases.
	 *
	 * @param c the container to check
	 * @return {@code true} if {@code c} is a {@code JComponent} and the client
	 *     property value doesn't equal {@code Boolean.FALSE}
	 */
	public static boolean isInitialFocusRequested(Container c) {
		// A missing client property (null) yields true. Only the exact value Boolean.FALSE turns
		// the request off.
		return c instanceof JComponent &&
			!Boolean.FALSE.equals(((JComponent) c).getClientProperty("initialFocusRequested"));
	}

	/**
	 * Marks whether the initial focus should be requested on a descendant
	 * of the given container. Stores the boolean value as client property
	 * {@code "initialFocusRequested"}.
	 *
	 * @param c  the container to mark
	 * @param b  the value to mark the focus initialization with
	 * @see #isInitialFocusRequested(Container)
	 */
	public static void setInitialFocusRequested(Container c, boolean b) {
			if (!(c instanceof JComponent)) {
				return;
			}
			((JComponent) c).putClientProperty("initialFocusRequested", b);
	}

	/**
	 * Falls back to the policy's choice when no owner was recorded, or when the weakly held owner
	 * has been collected.
	 */
	private Component getMostRecentFocusOwner(Container container) {
		if (mostRecentFocusOwnerRef != null) {
			Component mostRecentFocusOwner = mostRecentFocusOwnerRef.get();
			if (mostRecentFocusOwner != null) {
				return mostRecentFocusOwner;
			}
		}
		return getInitialFocusOwner(container);
	}

	/**
	 * Never returns null: when there is no policy, no window ancestor or no initial component, the
	 * container itself is the target.
	 */
	private static Component getInitialFocusOwner(Container c) {
		FocusTraversalPolicy policy = getFocusTraversalPolicy(c);
		if (policy == null) {
			return c;
		}
		Window window = SwingUtilities.getWindowAncestor(c);
		if (window == null) {
			return c;
		}
		// The initial component is asked for the whole window, not just for the container.
		Component initialComponent = policy.getInitialComponent(window);
		if (initialComponent != null) {
			return initialComponent;
		}
		return c;
	}

	/**
	 * A container that provides its own policy wins. Otherwise the search climbs the focus cycle
	 * roots, skipping each root that is not showing, focusable and enabled. It returns null when
	 * no qualifying root remains.
	 */
	private static FocusTraversalPolicy getFocusTraversalPolicy(Container c) {
		if (c.isFocusTraversalPolicyProvider()) {
			return c.getFocusTraversalPolicy();
		}
		Container rootAncestor = c.getFocusCycleRootAncestor();
		Component comp = c;
		while (rootAncestor != null
				&& !(rootAncestor.isShowing() && rootAncestor.isFocusable() && rootAncestor.isEnabled())) {
			comp = rootAncestor;
			rootAncestor = comp.getFocusCycleRootAncestor();
		}
		if (rootAncestor == null) {
			return null;
		}
		return rootAncestor.getFocusTraversalPolicy();
	}

	/**
	 * Keeps the most recently focused component in the container's hierarchy,
	 * so that it can be focused on the next initial focus request.
	 */
	public void setMostRecentFocusOwner(Container container, Component newFocusOwner) {
		// Owners outside the container's hierarchy are ignored, so focus moving elsewhere keeps
		// the previous remembered owner. A null container or a null owner changes nothing.
		if (container != null && container.isAncestorOf(newFocusOwner)) {
			mostRecentFocusOwnerRef = new WeakReference<>(newFocusOwner);
		}
	}

    /**
     * Registers a property change listener, which tracks the focus
     * on a {@link FocusTracker}.
     */
    public static void trackFocusFor(FocusTracker tracker) {
            // Each call registers another listener with the global focus manager. The listener
            // holds the tracker only weakly, so the tracker can still be collected.
            KeyboardFocusManager.getCurrentKeyboardFocusManager()
                    .addPropertyChangeListener(PERMANENT_FOCUS_OWNER_PROPERTY, new WeakPCL(tracker));
    }

    /**
     * A property change listener that acts as focus listener, storing the most
     * recently focused component back in the provided focus tracker.
     * Holds only a weak reference to the provided tracker;
     * if the tracker gets collected, the listener removes itself from the
     * keyboard focus manager.
     */
    private static class WeakPCL implements PropertyChangeListener {
        private final WeakReference<FocusTracker> trackerRef;

        WeakPCL(FocusTracker tracker) {
            trackerRef = new WeakReference<>(tracker);
        }

        @Override
        public void propertyChange(PropertyChangeEvent ev) {
            // The listener is registered only for this property, so no other events arrive here.
            assert ev.getPropertyName().equals(PERMANENT_FOCUS_OWNER_PROPERTY);
            FocusTracker tracker = trackerRef.get();
            // The tracker has been collected, so the listener unregisters itself on the next focus
            // change.
            if (tracker == null) {
                KeyboardFocusManager.getCurrentKeyboardFocusManager()
                        .removePropertyChangeListener(PERMANENT_FOCUS_OWNER_PROPERTY, this);
                return;
            }
            // The new value is null when no component holds the permanent focus. Trackers receive
            // that null.
            tracker.setMostRecentFocusOwner((Component) ev.getNewValue());
        }

    }

}
