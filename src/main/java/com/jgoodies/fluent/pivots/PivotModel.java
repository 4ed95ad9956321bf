package com.jgoodies.fluent.pivots;

import com.jgoodies.navigation.views.AbstractViewModel;

import java.util.List;

/**
 * Manages the pivots and the selection.
 */
public final class PivotModel extends AbstractViewModel<Pivot> {

    /**
     * Adds the given pivot at the end of the model.
     *
     * @param pivot the pivot to add
     */
    public void addPivot(Pivot pivot) {
        // Goes through the superclass so that listeners are notified, unlike direct edits to
        // getPivots().
        super.add(pivot);
    }

    /**
     * Adds the given pivot at the specified position of the model.
     *
     * @param index the position to add the pivot at
     * @param pivot the pivot to add
     */
    public void addPivot(int index, Pivot pivot) {
        super.add(index, pivot);
    }

    /**
     * Removes the given pivot from this model.
     *
     * @param pivot the pivot to remove
     */
    public void removePivot(Pivot pivot) {
        super.remove(pivot);
    }

    /**
     * Removes all pivots from this model.
     */
    public void clearPivots() {
        super.clear();
    }

    /**
     * Returns the number of pivots this model contains.
     * @return the count of pivots this model contains
     */
    @Override
    public int size() {
        // This and the following overrides only delegate; they exist to document the
        // pivot-specific contract.
        return super.size();
    }

    /**
     * Answers if this model contains any pivots.
     * @return true if this model contains pivots, otherwise false
     */
    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * Returns the live list of pivots - do not change directly.
     * Used to build the pivot bar view. If you change the list,
     * no events will be fired - old listeners may not be removed.
     * Try {@code addPivot}, {@code removePivot}, etc.
     * Changing this list directly should only be done if you implement your
     * own pivot bar component for some good reason.
     *
     * @return the live views list
     */
    public List<Pivot> getPivots() {
        // Returns the live list, not a copy; edits to it skip all change events.
        return getViews();
    }

    /**
     * Answers the currently selected pivot. Returns null, if there is no selected view model.
     *
     * @return the currently selected pivot
     */
    public Pivot getSelectedPivot() {
        // Null when no pivot is selected.
        return getSelectedView();
    }

    /**
     * Selects the given pivot. This will fire an  {@code acceptNavigation()}
     * event: If the event is denied by throwing the {@code NavigationDeniedException},
     * the {@code onNavigatedFrom()} will not be invoked and the passed pivot
     * won't be selected.
     *
     * @param pivot the pivot to select
     */
    public void setSelectedPivot(Pivot pivot) {
        // If acceptNavigation throws NavigationDeniedException, the previous selection stays in
        // place.
        setSelectedView(pivot);
    }

    /**
     * Answers the selected index of the pivot. Returns -1, if there is no selected pivot.
     *
     * @return the currently selected pivot index
     */
    @Override
    public int getSelectedIndex() {
        return super.getSelectedIndex();
    }

    /**
     * Selects the pivot at the specified index. This will fire an {@code acceptNavigation()}
     * event: If the event is denied by throwing the {@code NavigationDeniedException},
     * the{@code onNavigatedFrom()} will not be invoked and the pivot won't be selected.
     *
     * @param index the pivot index to select
     */
    @Override
    public void setSelectedIndex(int index) {
        super.setSelectedIndex(index);
    }

    /**
     * Selects a pivot by the first pivot that accepts the given parameter.
     * The traversal orders is the list order.
     *
     * @param parameter the parameter object to use for selection
     * @return true, if a suitable pivot was found, otherwise false
     */
    @Override
    public boolean selectByParameter(Object parameter) {
        return super.selectByParameter(parameter);
    }


    /**
     * A builder to create pivot models.
     */
    @SuppressWarnings("unchecked")
    public final static class Builder extends AbstractViewModel.AbstractBuilder<Pivot, PivotModel, Builder> {

        /**
         * Begins the assembly of a pivot; builds the pivot, adds it
         * to this model and answers the adder to add content.
         *
         * @return The pivot adder.
         */
        public Pivot.Adder<Builder> beginPivot() {
            // this::add hands the finished pivot to the builder, which puts it into the target
            // model.
            return new Pivot.Adder<Builder>(this::add);
        }

        public PivotModel build() {
            // Answers the model that beginPivot() added pivots to.
            return getTarget();
        }

        @Override
        protected PivotModel createTarget() {
            // Hook the superclass calls to obtain the model it fills.
            return new PivotModel();
        }
    }
}
