package com.jgoodies.navigation.views;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.bean.Bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * A model that observes a set of views and selects one of them.
 *
 * @param <V>  the type of views this model observes
 *
 * @see AbstractFrame
 */
public abstract class AbstractViewModel<V extends View> extends Bean {

    public static final String PROPERTY_VIEWS   = "views";
    public static final String PROPERTY_SELECTED_INDEX = "selectedIndex";
    public static final String PROPERTY_SELECTED_VIEW = "selectedView";

    private final List<V> views;
    private int selectedIndex;

    public AbstractViewModel() {
        views = new ArrayList<>();
        // -1 means no selection. It is the only allowed value outside 0..size()-1.
        selectedIndex = -1;
    }



    // VIEW MANAGEMENT

    /**
     * Add a view at the insertion index of this model.
     * If this is the first view, select it, which requests the focus, if
     * the selected view is a {@link FocusTracker}.
     *
     * @param view  the view to add; must not be null
     */
    protected void add(V view) {
        add(insertionIndex(), view);
    }

    /**
     * Add a view at the specified position.
     * If this is the first view, select it, which requests the focus, if
     * the selected view is a {@link FocusTracker}.
     *
     * @param index  the index to add the view at.
     * @param view   the view to add; must not be null
     */
    protected void add(int index, V view) {
        Preconditions.checkNotNull(view, "The %s must not be null.", "view");

        // Throws IndexOutOfBoundsException for an index outside 0..size(), before any state or
        // event changes.
        views.add(index, view);
        int oldSelectedIndex = selectedIndex;
        // Inserting at or before the selection moves the selected view up one place, so the index
        // follows it. For example, selection 2 with an insert at 1 gives selection 3 and the same
        // view. With no selection (-1), a valid index never shifts it.
        if (index <= selectedIndex) {
            selectedIndex++;
            firePropertyChange(PROPERTY_SELECTED_INDEX, oldSelectedIndex, selectedIndex);
            firePropertyChange(PROPERTY_SELECTED_VIEW, null, getSelectedView());
        }
        // The first view added to an empty model becomes selected.
        if (size() == 1) {
            setSelectedIndex(0); // calls requestInitialFocus
        }
        firePropertyChange(PROPERTY_VIEWS, null, getViews());
        // The hook runs after all events for this add have been fired.
        updateIndicesOnAdd(index);
    }

    /**
     * Removes the provided view from the model and selects another one
     * if the selected view has been removed. When the selected view gets selected,
     * it requests the initial focus, if it is a {@link FocusTracker}.
     *
     * @param view  the view to remove; must not be null
     */
    protected void remove(V view) {
        Preconditions.checkNotNull(view, "The %s must not be null.", "view");
        // Matches by equals; only the first equal view is removed.
        int oldViewIndex = views.indexOf(view);
        if (oldViewIndex == -1) {
            return;
        }
        // The hook runs before the list changes, while oldViewIndex is still valid.
        updateIndicesOnRemove(oldViewIndex);
        int oldSelectedIndex = selectedIndex;
        // Removing before the selection shifts the index down without firing selection events. For
        // example, selection 3 with removal at 1 gives selection 2.
        if (oldViewIndex < oldSelectedIndex) {
            selectedIndex--;
            views.remove(view);
        } else if (oldViewIndex == oldSelectedIndex) {
            views.remove(view);
            // Removing the only view gives min(-1, 0) = -1, which means no selection. Only
            // selectedView is fired here, not selectedIndex, and updateIndicesOnSelect is not
            // called.
            selectedIndex = selectionIndexAfterRemove(oldSelectedIndex, view);
            firePropertyChange(PROPERTY_SELECTED_VIEW, view, getSelectedView());
            // request the initial focus after the new selected view is visible
            requestInitialFocus();
        } else {
            views.remove(view);
        }
        firePropertyChange(PROPERTY_VIEWS, null, getViews());
    }

    /**
     * Removes all added views from the model and sets the selected index to -1.
     * Fires a selectedView and a views change.
     */
    protected void clear() {
        views.clear();
        selectedIndex = -1;
        updateIndicesOnClear();
        firePropertyChange(PROPERTY_SELECTED_VIEW, null, getSelectedView());
        firePropertyChange(PROPERTY_VIEWS, null, getViews());
    }

    /**
     * Returns the number of views in the model.
     *
     * @return the number of views in the model
     */
    protected int size() {
        return views.size();
    }

    /**
     * Tests whether the model has no views.
     *
     * @return true if the model is empty
     */
    protected boolean isEmpty() {
        return views.isEmpty();
    }

    /**
     * Returns the view at the given index.
     *
     * @param index  the index of the view
     * @return the view at the index.
     * @throws IndexOutOfBoundsException if the index is invalid
     */
    protected V get(int index) {
        return views.get(index);
    }

    /**
     * Returns the index of a given view, or {@code -1}.
     *
     * @param view  the view to get the index for
     * @return the view's index or {@code -1}
     */
    protected int indexOf(V view) {
        return view == null ? -1 : views.indexOf(view);
    }



    // SELECTION

    protected int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Sets the selected index to the provided value; ignored if identical with the current index.
     * Requires an index within this model's index bounds and fires a selectedIndex and a selectedView change.
     * When the selected view is a {@link FocusTracker}, it requests the initial focus.
     *
     * @param newValue  the index to select, either in the range [{@code 0..size()-1}] or {@code -1}.
     * @throws IndexOutOfBoundsException if the provided {@code newValue} is invalid
     */
    protected void setSelectedIndex(int newValue) {
        // Reselecting the current index fires nothing and does not request focus again.
        if (newValue == this.selectedIndex) {
            return;
        }
        // The old view is captured before the index changes, for the selectedView event.
        View oldView= getSelectedView();
        final int viewCount = views.size();
        // -1 is accepted and clears the selection.
        if (newValue < -1 || newValue >= viewCount) {
            throw new IndexOutOfBoundsException(String.format(
                "The index %1$s is invalid for %2$s views.", newValue, viewCount));
        }
        // This local shadows the field and holds the old index for the event.
        int selectedIndex= this.selectedIndex;
        this.selectedIndex = newValue;
        firePropertyChange(PROPERTY_SELECTED_INDEX, selectedIndex, newValue);
        firePropertyChange(PROPERTY_SELECTED_VIEW, oldView, getSelectedView());
        // request the initial focus after the new selected view is visible
        requestInitialFocus();
        // The hook receives the new index, after the events and the focus request.
        updateIndicesOnSelect(this.selectedIndex);
    }

    /**
     * Returns the selected view or {@code null} if no view is selected.
     *
     * @return the view for the {@code #getSelectedIndex() index} or {@code null}
     */
    protected V getSelectedView() {
        return selectedIndex == -1 ? null : views.get(selectedIndex);
    }

    /**
     * Sets the selectedIndex for the provided view. If the
     * model doesn't contain this view, the selection is cleared.
     *
     * @see #setSelectedIndex(int)
     * @see #indexOf(View)
     *
     * @param newValue  the view to select
     */
    protected final void setSelectedView(V newValue) {
        // A null or unknown view maps to -1 and clears the selection.
        setSelectedIndex(indexOf(newValue));
    }

    /**
     * Selects a view by the given parameter. The default implementation
     * selects the index if the parameter is an {@code Integer}.
     * Override to support other parameters.
     *
     * @param parameter  an index usually
     * @return if the selection succeeded
     */
    protected boolean selectByParameter(Object parameter) {
     if (parameter instanceof Integer) {
         // An out-of-range Integer throws IndexOutOfBoundsException rather than returning false.
         setSelectedIndex((Integer) parameter);
         return true;
     }
     return false;
    }


    // VIEWS OBSERVING

    /**
     * Returns an unmodifiable list view of the views.
     */
    protected final List<V> getViews() {
        // Read-only, but backed by the live list, so later adds and removes show through.
        return Collections.unmodifiableList(views);
    }



    // FOCUS REQUESTING

    /**
     * Requests the focus on the {@code selectedView} if it is a
     * {@link FocusTracker}.
     */
    public final void requestInitialFocus() {
        if (getSelectedView() instanceof FocusTracker) {
            ((FocusTracker) getSelectedView()).requestInitialFocus();
        }
    }



    // ADDING AND REMOVING - OVERRIDABLE

    /**
     * Override for another insertion index.
     * Default is at the current size.
     *
     * @return the index to insert a new view, between 0 and size, inclusive
     */
    protected int insertionIndex() {
        // Overrides must return a value in 0..size(); any other value makes add throw.
        return size();
    }

    /**
     * Override to return another selection index after the selected view has been removed.
     * Default implementation uses the old selected index, limited to the
     * last valid index.
     *
     * @param oldSelectedIndex  the previous selected index - the removal index
     * @param oldView   the previous selected view
     * @return the index to select - valid for the current view count
     */
    protected int selectionIndexAfterRemove(int oldSelectedIndex, V oldView) {
        // Called after the removal, so size() is already reduced. For example, with 3 views and
        // the selected index 2 removed, min(1, 2) = 1.
        return Math.min(size() - 1, oldSelectedIndex);
    }

    
    
    // MAINTAINING SLAVE INDICES
    
    /**
     * To let slave indices be updated, override these notification methods
     * to let slaves and other highly coupled abstractions know what's
     * going on.
     *
     * @param index  the index the view was added to
     * @see #add(View)
     */
    protected void updateIndicesOnAdd(int index) {
        // empty by default
    }

    protected void updateIndicesOnRemove(int oldViewIndex) {
        // empty by default
    }

    protected void updateIndicesOnClear() {
        // empty by default
    }

    protected void updateIndicesOnSelect(int index) {
        // empty by default
    }


    // INTERNAL HELPER METHODS

		/**
		 * Returns the index of the first view whose id, as provided by
		 * {@code idGetter}, equals the given {@code id}, or -1.
		 */
    protected final int indexOf(Object id, Function<V, Object> idGetter) {
	    if (id != null) {
		    int index= 0;
		    for (V view : views) {
			    // A null id gives -1; views whose getter returns null never match.
			    if (id.equals(idGetter.apply(view))) {
				    return index;
			    }
			    index++;
		    }
	    }
	    return -1;
    }





	// BUILDER

	public static abstract class AbstractBuilder<V extends View, M extends AbstractViewModel<V>, B extends AbstractBuilder<V, M, B>> {
		private final M target;
		public AbstractBuilder() {
			// createTarget runs inside this constructor, before subclass builder fields are
			// initialized.
			this.target= createTarget();
		}
		public AbstractBuilder(M target) {
			this.target= target;
		}
		public final B add(V view) {
			Preconditions.checkNotNull(view, "The %s must not be null.", "view");
			target.add(view);
			// Unchecked cast: B must be the concrete builder's own type for chaining to work.
			return (B) this;
		}

		public final B add(V... views) {
			Preconditions.checkNotNull(views, "The %s must not be null.", "views");
			return add(Arrays.asList(views));
		}

		public final B add(List<V> views) {
			Preconditions.checkNotNull(views, "The %s must not be null.", "views");
			for (V view: views) {
				// Each view passes the model's null check. A null element fails there after
				// earlier elements were already added.
				target.add(view);
			}
			return (B) this;
		}

		public final B select(int index) {
			target.setSelectedIndex(index);
			return (B)this;
		}

		public final B select(V view) {
			target.setSelectedView(view);
			return (B)this;
		}

		protected final M getTarget() {
			return target;
		}

		/**
		 * Creates the target model; called by the no-arg constructor.
		 */
		protected abstract M createTarget();

	}

}
