package com.jgoodies.dialogs.basics.choice.list_builder;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.common.jsdl.action.ActionBuilder;
import com.jgoodies.common.jsdl.list.FilteredListViewModel;
import com.jgoodies.common.swing.Listeners;
import com.jgoodies.dialogs.core.CoreDialogResources;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.Action;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListSelectionEvent;

/**
 * An abstract model for the model part of a list builder view.
 * Limitations:
 * <UL>
 *     <LI>The {@code List} of all options must be provided by subclasses.</LI>
 *     <LI>The {@code List} of selected options must be provided by subclasses.</LI>
 * </UL>
 *
 * The mouse-button-double-clicked and selection-changed events for the options list and the built list
 * are handled by the model, which knows about the options and the built list,
 * for example their size or whether there is a single selection.
 * Subclasses can implement application specific handling for such events.
 *
 * @param <E> The type of the elements stored in the {@code builtList}.
 * @see FilteredListViewModel
 */
public abstract class AbstractListBuilderModel<E> extends Bean {

    /**
     * Created as a field initializer, so it exists before the constructor calls
     * setBuiltListSelectionMode on it.
     */
    private final FilteredListViewModel<E> builtListModel = new BuiltListModel();
    private final Action addAction;
    private final Action addAllAction;
    private final Action removeAction;
    private final Action removeAllAction;
    private final Action moveDownAction;
    private final Action moveUpAction;
    private Predicate<E> addOperationFilter;

    public AbstractListBuilderModel() {
        setBuiltListSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The default filter reads the built list of this very model, so an add never inserts an
        // element that is already present; replace it with AcceptDuplicatesFilter to allow
        // repeats.
        addOperationFilter = new RejectDuplicatesFilter<E>(this);
        // All actions start disabled; they are enabled only by later selection or data change
        // handlers, so nothing can fire against an empty model.
        addAction = buildAction(this::onAddPerformed, "common.add.list_builder");
        addAllAction = buildAction(this::onAddAllPerformed, "common.add_all.list_builder");
        removeAction = buildAction(this::onRemovePerformed, "common.remove.list_builder");
        removeAllAction = buildAction(this::onRemoveAllPerformed, "common.remove_all.list_builder");
        moveUpAction = buildAction(this::onMoveUpPerformed, "common.move_up");
        moveDownAction = buildAction(this::onMoveDownPerformed, "common.move_down");
    }


    // API ************************************************************************************************************

    // Built list ....................................................................................................

    /**
     * Returns the current List of items in the <em>Built List</em>.
     * Note: The list instances may vary, thus do not cache the returned instance.
     *
     * @return the List with the items of the <em>Built List</em>.
     */
    public final List<E> getBuiltListItems() {
        // Delegates to the list view model, which may hand out a different List instance after
        // each change.
        return builtListModel.getItems();
    }

    /**
     * Sets an Array of elements as the content of the <em>Built List</em>.
     *
     * @param builtListItems An Array holding the items of the new <em>Built List</em>. May be null or empty.
     */
    public final void setBuiltListItems(E... builtListItems) {
        // A null array is treated like an empty one, so the one-argument overload never sees null
        // from here.
        setBuiltListItems(builtListItems == null ? Collections.emptyList() : Arrays.asList(builtListItems));
    }

    /**
     * Sets a List of elements as the content of the <em>Built List</em>.
     *
     * @param builtListItems A List holding the items of the new <em>Built List</em>.
     */
    public final void setBuiltListItems(List<E> builtListItems) {
        // Rejects null with an exception, while the varargs overload accepts null.
        Preconditions.checkNotNull(builtListItems, "The %s must not be null.", "built list items");
        builtListModel.setItems(builtListItems);
    }

    /**
     * Returns the List of selected items of the <em>Built List</em>.
     *
     * @return the List with the selected items of the <em>Built List</em>.
     */
    public final List<E> getSelectedBuiltListItems() {
        return builtListModel.getSelectedItems();
    }

    /**
     * Specifies some list selection mode for the Built List.
     *
     * @param selectionMode the selection mode, as defined in {@link javax.swing.ListSelectionModel}.
     */
    public final void setBuiltListSelectionMode(int selectionMode) {
        builtListModel.setSelectionMode(selectionMode);
    }

    /**
     * Sets a Predicate used to filter the <em>Built List</em>.
     *
     * @param listFilter A Predicate used to filter the <em>Built List</em>.
     */
    public final void setBuiltListFilter(Predicate<E> listFilter) {
        builtListModel.setFilter(listFilter);
    }

    /**
     * Filters the <em>Built List</em> with the Predicate set in {@link #setBuiltListFilter}.
     */
    public final void filterBuiltList() {
        builtListModel.filter();
    }

    /**
     * Returns a List data model for the Built List.
     *
     * @return a List data model for the Built List
     */
    public final ListModel<E> getBuiltListDataModel() {
        return builtListModel.getDataModel();
    }

    /**
     * Returns a List selection model for the Built List.
     *
     * @return a List selection model for the Built List.
     */
    public final ListSelectionModel getBuiltListSelectionModel() {
        return builtListModel.getSelectionModel();
    }


    // Add operation filter ..............................................................................................................

    /**
     * Returns the predicate used in {@link #addOptionsToBuiltList(List)} to filter the given options list.
     * If options are accepted they will be added to the <em>Built List</em>,
     * otherwise they will not be added.
     *
     * @return the predicate for filtering the given options list
     */
    public final Predicate<E> getAddOperationFilter() {
        return addOperationFilter;
    }

    /**
     * Sets the predicate used in {@link #addOptionsToBuiltList(List)} to filter the given option list.
     *
     * @param predicate the predicate for filtering options
     */
    public final void setAddOperationFilter(Predicate<E> predicate) {
        // Null is rejected because filterOptionsForAdd passes the predicate straight to
        // Stream.filter.
        this.addOperationFilter = Preconditions.checkNotNull(predicate, "The %s must not be null.", "add operation filter");
    }


    // Actions on built list items ...........................................................................................................................

    /**
     * Returns the {@code Action} to move the selected options to the <em>Built List</em>.
     *
     * @return the action to move the selected options to the <em>Built List</em>
     */
    public final Action getAddAction() {
        return addAction;
    }

    /**
     * Returns the {@code Action} to move all options to the <em>Built List</em>.
     *
     * @return the action to move all options to the <em>Built List</em>
     */
    public final Action getAddAllAction() {
        return addAllAction;
    }

    /**
     * Returns the {@code Action} to remove the selected items from the <em>Built List</em>.
     *
     * @return the action to remove the selected items from the <em>Built List</em>
     */
    public final Action getRemoveAction() {
        return removeAction;
    }

    /**
     * Returns the {@code Action} to remove all items from the <em>Built List</em>.
     *
     * @return the action to remove all items from the <em>Built List</em>
     */
    public final Action getRemoveAllAction() {
        return removeAllAction;
    }

    /**
     * Returns the {@code Action} to move the selected items in the <em>Built List</em> up one entry.
     * By default it is enabled, if one item is selected and that item is not the first.
     *
     * @return the Action to move the selected items in the <em>Built List</em> up one entry
     */
    public final Action getMoveUpAction() {
        return moveUpAction;
    }

    /**
     * Returns the {@code Action} to move the selected items in the <em>Built List</em> down one entry.
     * By default it is enabled, if one item is selected and that item is not the last.
     *
     * @return the Action to move the selected items in the <em>Built List</em> down one entry
     *
     * @see #onBuiltListListSelectionChanged(ListSelectionEvent).
     */
    public final Action getMoveDownAction() {
        return moveDownAction;
    }

    //--------------------------------------------------------------------------------------------------------------------------


    /**
     * Invoked if a Options associated mouse button double-click event occurred.
     * Adds the selected options to the built list.
     *
     * @param evt the event to handle
     */
    public final void onOptionsMouseDoubleClicked(MouseEvent evt) {
        // Double-clicking adds the selected options, if any:
        if (getOptionsHasSelection()) {
            // Guarded by the options selection, so a double-click on empty space adds nothing.
            addSelectedOptionsToBuiltList();
        }
    }

    /**
     * Invoked if the data (items) of the list changed.
     * Refreshes the enablement of the "remove all" action.
     *
     * @param evt the event to handle
     */
    protected final void onBuiltListListDataChanged(ListDataEvent evt) {
        // Uses the filtered contents, so "remove all" is disabled while a filter hides every item,
        // even if the unfiltered list is not empty.
        removeAllAction.setEnabled(!builtListModel.filteredIsEmpty());
    }

    /**
     * Handles the event caused by a change in the list's selection state.
     * Refreshes the state of the affected actions.
     *
     * @param evt the event to handle
     */
    protected void onBuiltListListSelectionChanged(ListSelectionEvent evt) {
        // The items to be removed may have been selected in the BuiltList only:
        removeAction.setEnabled(builtListModel.hasSelection());
        /*
         * Moving down or up requires a single selection.
         */
        /*
         * Enable the "move down" action if one item is selected and that is not the
         * last.
         */
        moveDownAction.setEnabled(builtListModel.isSingleSelection() && !builtListModel.isSelectedLast());

        /*
         * Enable the "move up" action if one item is selected and that is not the
         * first.
         */
        moveUpAction.setEnabled(builtListModel.isSingleSelection() && !builtListModel.isSelectedFirst());
    }

    /**
     * Invoked if a Built List associated mouse button double-click event occurred.
     * Removes the selected items from the built list.
     *
     * @param evt the event to handle
     */
    protected final void onBuiltListMouseDoubleClicked(MouseEvent evt) {
        // Double-clicking removes the selected built list items, if any:
        if (builtListModel.hasSelection()) {
            // Guarded by the selection, so a double-click without a selected item removes nothing.
            removeSelectionFromBuiltList();
        }
    }


    // Action handling ...............................................................................................................................................

    private void onAddPerformed(ActionEvent evt) {
        addSelectedOptionsToBuiltList();
    }

    private void onRemovePerformed(ActionEvent evt) {
        removeSelectionFromBuiltList();
    }

    private void onAddAllPerformed(ActionEvent evt) {
        // Adds all options to the built list, applying the add operation filter.
        addAllOptionsToBuiltList();
    }

    private void onRemoveAllPerformed(ActionEvent evt) {
        removeAllFromBuiltList();
    }

    /*
     * Swap the selected entry with its successor stored at index + 1.
     */
    private void onMoveDownPerformed(ActionEvent evt) {
        builtListModel.moveSelectedItemDown();
    }


    /*
     * Swap the selected entry with its predecessor stored at index - 1.
     */
    private void onMoveUpPerformed(ActionEvent evt) {
        builtListModel.moveSelectedItemUp();
    }


    // Event handling for the Options list ..........................................................................

    /**
     * Invoked if the options data changed.
     * Is triggered by a model when the data of the options changed.
     */
    protected void handleOptionsDataChanged() {
        addAllAction.setEnabled(getOptionsNotEmpty());
    }

    /**
     * Invoked if the options selection changed.
     * Is triggered by a model when the selection of options changed.
     */
    protected void handleOptionsSelectionChange() {
        addAction.setEnabled(getOptionsHasSelection());
    }


    // Add/RemoveOperations to/from the built list .............................................................

    /**
     * Adds the selected options to the <em>Built List</em>.
     */
    protected final void addSelectedOptionsToBuiltList() {
        addOptionsToBuiltList(getSelectedOptions());
    }

    /**
     * Adds all options to the <em>Built List</em>.
     */
    protected final void addAllOptionsToBuiltList() {
        addOptionsToBuiltList(getAllOptions());
    }


    /**
     * Adds the provided List of options to the <em>Built List</em>.
     *
     * @param options the List of options to be added
     */
    protected void addOptionsToBuiltList(List<E> options) {
        // Filtering happens before any insert, so the duplicate check compares against the built
        // list as it was before this add.
        List<E> filteredOptions = filterOptionsForAdd(options);
        if (filteredOptions.isEmpty()) {
            return; // Nothing left to add.
        }

        // Is exactly one element selected in the built list?
        if (builtListModel.isSingleSelection()) {

            // Insert elements at the selection index 
            // -> selected elements will be pushed to the right.
            builtListModel.addAll(builtListModel.getSelectedIndex(), filteredOptions);

        } else {
            // Add all elements at the end
            builtListModel.addAll(filteredOptions);
        }
        // Select just the added items in the target list:
        builtListModel.setSelectedItems(filteredOptions);
    }


    /**
     * Removes the current selection from the <em>Built List</em>,
     * selects the removed elements in the options and selects the item
     * at the former minimal selection index in the <em>Built List</em>, if any.
     */
    protected void removeSelectionFromBuiltList() {
        // Save selection and indices of the to be moved built list items
        List<E> selectedElements = builtListModel.getSelectedItems();
        // Indices are read before any removal, because each remove shifts the indices of later
        // items.
        List<Integer> selectedIndices = builtListModel.getSelectedIndices();
        // Save minimal selection index, used to compute the new selection index
        int builtListMinSelectionIndex = builtListModel.getMinSelectionIndex();

        // Remove items from builtListModel (decreasing index order)
        for (int i = selectedIndices.size() - 1; i >= 0; i--) {
            // Removing from the highest index down keeps the lower saved indices valid; for
            // selected indices [1, 3], removing 3 first leaves index 1 pointing at the same item.
            int index = selectedIndices.get(i);
            builtListModel.remove(index);
        }

        // Update the built list selection if the index is still valid.
        if (builtListMinSelectionIndex < builtListModel.size()) {
            // Selects the item that moved into the first removed slot; when the removed items were
            // at the end, for example index 4 of a 5-item list, the new size is 4 and nothing is
            // selected.
            builtListModel.setSelectedIndex(builtListMinSelectionIndex);
        }

        // Select the (restored) items in the optionsDataList          
        selectOptions(selectedElements);
    }


    /**
     * Removes all items from the <em>Built List</em>.
     */
    protected void removeAllFromBuiltList() {
        // Save selection of the to be moved built list items
        List<E> selectedElements = builtListModel.getSelectedItems();
        // Remove items from builtListModel
        builtListModel.clear();
        // Select the (restored!) items in the optionsDataList:
        selectOptions(selectedElements);
    }


    // Options handling for subclasses ........................................................................

    /**
     * Checks and answers whether there's a selection in the options list.
     *
     * @return whether there's an active options selection
     **/
    protected abstract boolean getOptionsHasSelection();

    /**
     * Checks and answers whether the options are not empty.
     *
     * @return whether the options are not empty
     */
    protected abstract boolean getOptionsNotEmpty();

    /**
     * Returns the options.
     *
     * @return the options.
     */
    public abstract List<E> getAllOptions();

    /**
     * Returns the selected options.
     *
     * @return the selected options.
     *
     * @see #getOptionsHasSelection().
     */
    public abstract List<E> getSelectedOptions();

    /**
     * Selects the given options.
     *
     * @param elements the elements to be selected.
     */
    protected abstract void selectOptions(List<E> elements);


    // Helper Code ***************************************************************************************************************************

    /**
     * Filters the given options with the add operation filter.
     *
     * @param optionsToAdd List of options to be filtered
     * @return List of filtered contents
     */
    private List<E> filterOptionsForAdd(List<E> optionsToAdd) {
        // Builds a new list, so the caller's options list is never modified.
        return optionsToAdd.stream().filter(addOperationFilter).collect(Collectors.toList());
    }

    private static Action buildAction(Consumer<ActionEvent> handler, String resourceKey) {
        // Every action shares the same setup, differing only in handler and resource key, and
        // starts disabled.
        return new ActionBuilder()
                .handler(handler)
                .text(CoreDialogResources.getString(resourceKey))
                .disabled()
                .build();
    }

    /**
     * Accepts all elements for adding.
     *
     * @param <T> the type of elements
     */
    public static final class AcceptDuplicatesFilter<T> implements Predicate<T> {

        @Override
        public boolean test(T t) {
            // Accepts every element, so the same option can be added several times.
            return true;
        }

    }

    /**
     * Rejects all elements for adding that are already contained in the <em>Built List</em>.
     *
     * @param <T> the type of elements
     */
    public static final class RejectDuplicatesFilter<T> implements Predicate<T> {

        private final AbstractListBuilderModel<T> model;

        public RejectDuplicatesFilter(AbstractListBuilderModel<T> model) {
            this.model = model;
        }

        @Override
        public boolean test(T element) {
            // Reads the built list at the moment of each test, so an element added within the same
            // batch is not seen yet.
            return !model.builtListModel.contains(element);
        }
    }

    /**
     * Holds the data for the <em>Built List</em>.
     */
    private final class BuiltListModel extends FilteredListViewModel<E> {

        private BuiltListModel() {
            // Registers in the constructor so that every data change, including those made by the
            // model's own operations, refreshes the "remove all" action.
            getDataModel().addListDataListener(Listeners.listData(
                    AbstractListBuilderModel.this::onBuiltListListDataChanged));
        }

        @Override
        protected void onListSelectionChanged(ListSelectionEvent evt) {
            // Forwards to the outer model, so subclasses can override
            // onBuiltListListSelectionChanged to change which actions are enabled.
            AbstractListBuilderModel.this.onBuiltListListSelectionChanged(evt);
        }

    }

}
