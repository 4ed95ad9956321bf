package com.jgoodies.dialogs.basics.choice.list_builder;

import java.beans.PropertyChangeEvent;

import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * Implements the default behavior of a tree list-builder view.
 *
 * @param <E> the type of elements displayed in the lists
 */
public class DefaultTreeListBuilderView<E>
        extends AbstractListBuilderView<E, AbstractTreeListBuilderModel<E>, JTree, JList<E>> {

    private final TreeModelListener optionsTreeDataListener;

    public DefaultTreeListBuilderView(AbstractTreeListBuilderModel<E> model) {
        super(model);
        // The listener is kept in a field so that this same instance can later be removed from a
        // replaced tree model.
        this.optionsTreeDataListener = new OptionsTreeModelListener();
        initEventHandling();
    }

    /**
     * Initializes the event handling by adding required listeners.
     */
    private void initEventHandling() {
        model.getOptionsSelectionModel().addTreeSelectionListener(this::onOptionsTreeSelectionChanged);
        // This fires only when the whole tree model is replaced. Changes inside a model arrive
        // through optionsTreeDataListener.
        model.addPropertyChangeListener("optionsDataModel", this::onOptionsDataModelChanged);
        TreeModel initialDataModel = model.getOptionsDataModel();
        if (initialDataModel != null) {
            initialDataModel.addTreeModelListener(optionsTreeDataListener);
        }
    }

    /**
     * Sets the renderer that paints the cell for the unselected options tree.
     *
     * @param cellRenderer the new cell renderer
     */
    public final void setOptionsCellRenderer(TreeCellRenderer cellRenderer) {
        // This affects only the options tree. The built list uses setBuiltListCellRenderer.
        getOptionsView().setCellRenderer(cellRenderer);
    }

    /**
     * Sets whether or not the tree root should be visible.
     */
    public final void setOptionsRootVisible(boolean newValue) {
        getOptionsView().setRootVisible(newValue);
    }

    /**
     * Sets whether or not the root node should have 'handles' displayed
     * which can be used to display/hide child nodes.
     */
    public final void setOptionsShowsRootHandles(boolean newValue) {
        getOptionsView().setShowsRootHandles(newValue);
    }

    /**
     * Sets the renderer that paints the cells of the built list.
     *
     * @param cellRenderer the new cell renderer
     */
    public final void setBuiltListCellRenderer(ListCellRenderer<? super E> cellRenderer) {
        getBuiltListView().setCellRenderer(cellRenderer);
    }

    @Override
    protected JTree createDefaultOptionsView() {
        JTree optionsTree = new JTree();
        // The default tree shares the builder model's data and selection models, so its selection
        // is the selection the model reads.
        updateTreeModels(optionsTree);
        return optionsTree;
    }

    @Override
    protected JList<E> createDefaultBuiltListView() {
        return createDefaultBuiltListList();
    }

    /**
     * Intercepts a change of the options tree selection model
     * and invokes {@link #handleOptionsSelectionChanged()}.
     *
     * @param evt the change describing the changed tree selection paths
     */
    private void onOptionsTreeSelectionChanged(TreeSelectionEvent evt) {
        handleOptionsSelectionChanged();
    }

    /**
     * Intercepts a new data model for the options tree, manages
     * registering and unregistering the tree model listener,
     * and invokes {@link #handleOptionsDataChanged()}.
     *
     * @param evt the change describing the new data model for the options tree
     */
    private void onOptionsDataModelChanged(PropertyChangeEvent evt) {
        // The tree is rebound first, so it already shows the new model when subclasses react in
        // handleOptionsDataChanged.
        updateTreeModels(getOptionsView());
        TreeModel oldModel = (TreeModel) evt.getOldValue();
        // The old value may be null, and then there is no listener to remove.
        if (oldModel != null) {
            oldModel.removeTreeModelListener(optionsTreeDataListener);
        }
        // The new model is read from the builder model, not from the event. If it is null,
        // addTreeModelListener throws a NullPointerException.
        TreeModel newModel = model.getOptionsDataModel();
        newModel.addTreeModelListener(optionsTreeDataListener);
        handleOptionsDataChanged();
    }

    /**
     * Can be overridden to perform additional operations on an options tree data change.
     * This implementation is empty.
     */
    protected void handleOptionsDataChanged() {
        // This is a hook for subclasses; this implementation does nothing.
    }

    /**
     * Can be overridden to perform additional operations on an options tree selection change.
     * This implementation is empty.
     */
    protected void handleOptionsSelectionChanged() {
        // This is a hook for subclasses; this implementation does nothing.
    }

    /**
     * Ensures that the tree models are synchronized
     * with the models of the underlying list builder model.
     *
     * @param tree the tree which data model and tree selection model
     *             are synchronized with the tree models of the builder module
     */
    public final void updateTreeModels(JTree tree) {
        // A custom options tree can be passed here to share the same data and selection models.
        tree.setModel(model.getOptionsDataModel());
        tree.setSelectionModel(model.getOptionsSelectionModel());
    }

    /**
     * All four kinds of tree change map to the single data-changed hook; the event details are not
     * inspected.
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
