package com.jgoodies.dialogs.basics.choice.list_builder;

import com.jgoodies.common.base.Preconditions;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * In addition to an <code>optionsDataModel</code>, this bean owns an
 * additional TreeSelectionModel.
 * Just like a TreeModel, it can be switched to another instance.
 * This bean fires two kinds of PropertyChangeEvents: The former one
 * indicates that the model has changed; the latter one, indicates
 * a selection model change -
 * the selection changes when its instance changes;
 * you need listen to the TreeListeners to get notifications about
 * changes in the selection.
 */
public abstract class AbstractTreeListBuilderModel<E> extends AbstractListBuilderModel<E> {

    /**
     * The name of the property that indicates a change in the <em>Options</em> list.
     *
     * @see #getOptionsDataModel()
     * @see #setOptionsDataModel(TreeModel)
     */
    public static final String PROPERTY_OPTIONS_DATA_MODEL = "optionsDataModel";

    /**
     * The name of the property that indicates a change in the <em>Options</em> list selection.
     *
     * @see #getOptionsSelectionModel()
     * @see #setOptionsSelectionModel(TreeSelectionModel)
     */
    public static final String PROPERTY_OPTIONS_SELECTION_MODEL = "optionsSelectionModel";

    // Event handling
    private final TreeModelListener optionsTreeModelListener = new OptionsTreeModelListener();
    /**
     * Kept in a field so the very same instance can be removed when the selection model is
     * replaced.
     */
    private final TreeSelectionListener optionsTreeSelectionListener = this::onOptionsTreeSelectionChanged;

    private TreeModel optionsTreeModel;
    private TreeSelectionModel optionsTreeSelectionModel;


    // Instance Creation ****************************************************************

    /**
     * Constructs a TreeListBuilderModel.
     */
    public AbstractTreeListBuilderModel() {
        // Options data model stays null until setOptionsDataModel is called; only the selection
        // model is set up here.
        setOptionsSelectionModel(createDefaultOptionsSelectionModel());
    }


    // Additional API *******************************************************************

    /**
     * Returns the current tree data model for the <em>Options</em> list.
     *
     * @return the tree data model for the <em>Options</em> list
     */
    public final TreeModel getOptionsDataModel() {
        return optionsTreeModel;
    }

    /**
     * Sets the tree data model for the <em>Options</em> lists.
     *
     * @param newDataModel the tree data model for the <em>Options</em> lists
     */
    public final void setOptionsDataModel(TreeModel newDataModel) {
        Preconditions.checkNotNull(newDataModel, "The %s must not be null.", "options tree model");

        TreeModel oldDataModel = optionsTreeModel;

        if (oldDataModel != null) {
            // Detaches from the old model, so events from a replaced tree model no longer update
            // this one.
            oldDataModel.removeTreeModelListener(optionsTreeModelListener);
        }

        optionsTreeModel = newDataModel;
        // Refreshes "add all" at once for the new model, before its first change event arrives.
        handleOptionsDataChanged();

        optionsTreeModel.addTreeModelListener(optionsTreeModelListener);

        // Old and new values are both passed, so listeners see which model was replaced.
        firePropertyChange(PROPERTY_OPTIONS_DATA_MODEL, oldDataModel, newDataModel);
    }

    /**
     * Returns the current selection model for the <em>Options</em> list.
     *
     * @return the selection model for the <em>Options</em> list
     */
    public final TreeSelectionModel getOptionsSelectionModel() {
        return optionsTreeSelectionModel;
    }

    /**
     * Sets the selection model for the <em>Options</em> lists.
     *
     * @param newSelectionModel the selection model for the <em>Options</em> lists
     */
    public final void setOptionsSelectionModel(TreeSelectionModel newSelectionModel) {
        Preconditions.checkNotNull(newSelectionModel, "The %s must not be null.", "options tree selection model");

        if (optionsTreeSelectionModel != null) {
            optionsTreeSelectionModel.removeTreeSelectionListener(optionsTreeSelectionListener);
        }

        optionsTreeSelectionModel = newSelectionModel;
        // Refreshes the "add" action for whatever the new selection model already holds.
        handleOptionsSelectionChange();

        optionsTreeSelectionModel.addTreeSelectionListener(optionsTreeSelectionListener);

        // The old value is always null, so the event fires even when the same instance is set
        // again.
        firePropertyChange(PROPERTY_OPTIONS_SELECTION_MODEL, null, newSelectionModel);
    }

    /**
     * Proxy the selection mode for the current <em>Options</em> selection model.
     *
     * @param mode for the <em>Options</em> selection model
     */
    public final void setOptionsSelectionMode(int mode) {
        // Changes the current selection model only; a model set later keeps its own mode.
        getOptionsSelectionModel().setSelectionMode(mode);
    }


    // Event Handling *******************************************************************

    private void onOptionsTreeSelectionChanged(TreeSelectionEvent e) {
        handleOptionsSelectionChange();
    }


    // Helper Code **********************************************************************

    /**
     * Creates and returns a default options selection model;
     * here a {@code DefaultTreeSelectionModel}.
     *
     * @return a default options selection model
     */
    protected TreeSelectionModel createDefaultOptionsSelectionModel() {
        return new DefaultTreeSelectionModel();
    }


    /**
     * Every kind of tree change is treated the same way: it re-checks whether options exist, which
     * drives the "add all" action.
     */
    private final class OptionsTreeModelListener implements TreeModelListener {

        @Override
        public void treeNodesChanged(TreeModelEvent evt) {
            handleOptionsDataChanged();
        }

        @Override
        public void treeNodesInserted(TreeModelEvent evt) {
            handleOptionsDataChanged();
        }

        @Override
        public void treeNodesRemoved(TreeModelEvent evt) {
            handleOptionsDataChanged();
        }

        @Override
        public void treeStructureChanged(TreeModelEvent evt) {
            handleOptionsDataChanged();
        }
    }

}
