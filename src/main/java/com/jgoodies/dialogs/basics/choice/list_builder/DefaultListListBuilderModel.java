/*
 * Keeps the options of a list builder in a private filtered list model and exposes its items, data
 * model, selection model and filter to views and to the inherited builder logic. The constructor
 * creates that model first and then switches it to multiple-interval selection. The inner model
 * reports its own changes back: a data listener it registers in its constructor leads to
 * handleOptionsDataChanged, and its selection hook leads to handleOptionsSelectionChange.
 * Selection and emptiness queries used by the parent class are answered from the same model.
 */
package com.jgoodies.dialogs.basics.choice.list_builder;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.jsdl.list.FilteredListViewModel;
import com.jgoodies.common.swing.Listeners;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListSelectionEvent;

/**
 * The default list builder model implementation that holds the options
 * in a filtered list view model.
 *
 * @param <E> the type of elements displayed in the lists
 */
public class DefaultListListBuilderModel<E> extends AbstractListBuilderModel<E> {

    private final FilteredListViewModel<E> optionsListModel;

    public DefaultListListBuilderModel() {
        this.optionsListModel = new OptionsListModel();
        setOptionsSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    public final List<E> getOptionsItems() {
        return optionsListModel.getItems();
    }

    public final void setOptionsItems(E... options) {
        // A null varargs array becomes an empty list, so it passes the null check below; for
        // example, calling setOptionsItems((E[]) null) clears the items.
        setOptionsItems(options == null ? Collections.emptyList() : Arrays.asList(options));
    }

    public final void setOptionsItems(List<E> options) {
        // A null List, unlike a null array, is rejected here.
        Preconditions.checkNotNull(options, "The %s must not be null.", "options list items");
        optionsListModel.setItems(options);
    }

    public final void setOptionsSelectionMode(int selectionMode) {
        optionsListModel.setSelectionMode(selectionMode);
    }

    public final void setOptionsFilter(Predicate<E> filter) {
        optionsListModel.setFilter(filter);
    }

    public final void filterOptions() {
        optionsListModel.filter();
    }

    public final ListModel<E> getOptionsDataModel() {
        return optionsListModel.getDataModel();
    }

    public final ListSelectionModel getOptionsSelectionModel() {
        return optionsListModel.getSelectionModel();
    }

    final void onOptionsListDataChanged(ListDataEvent evt) {
        handleOptionsDataChanged();
    }

    protected final void onOptionsListSelectionChanged(ListSelectionEvent evt) {
        handleOptionsSelectionChange();
    }

    // Implementing the Remaining ListBuilderModel Behavior **************************

    @Override
    protected boolean getOptionsHasSelection() {
        return optionsListModel.hasSelection();
    }

    @Override
    protected boolean getOptionsNotEmpty() {
        // This uses filteredIsEmpty, not the item list that getAllOptions returns.
        return !optionsListModel.filteredIsEmpty();
    }

    @Override
    public final List<E> getAllOptions() {
        return optionsListModel.getItems();
    }

    @Override
    public final List<E> getSelectedOptions() {
        return optionsListModel.getSelectedItems();
    }

    @Override
    protected void selectOptions(List<E> items) {
        optionsListModel.setSelectedItems(items);
    }

    private final class OptionsListModel extends FilteredListViewModel<E> {

        OptionsListModel() {
            // The listener is added to the inner model's own data model, so every data event
            // reaches the builder model.
            getDataModel()
                    .addListDataListener(Listeners.listData(DefaultListListBuilderModel.this::onOptionsListDataChanged));
        }

        @Override
        protected void onListSelectionChanged(ListSelectionEvent evt) {
            // Selection changes come in through this overridden hook, not through a listener.
            DefaultListListBuilderModel.this.onOptionsListSelectionChanged(evt);
        }
    }
}
