package com.jgoodies.dialogs.basics.choice.list_builder;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.common.swing.Listeners;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.basics.BasicDialogResources;

import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListSelectionEvent;

/**
 * Abstract super for visual ListBuilder components.
 * The panel is built with a ListBuilderPanelBuilder.
 *
 * Subclasses must provide implementations for the {@link #createDefaultOptionsView}
 * and {@link #createDefaultBuiltListView} methods, and can overwrite other<code>create</code> methods.
 * Subclasses can customize the created items either themselves in their overridden <code>create</code> / <code>buildPanel</code> method,
 * or with the {@link #setOptionsView(JComponent)}, {@link #setBuiltListView(JComponent)} methods.
 *
 * @param <E>   the type of objects stored in the Built List
 * @param <LBM> the type of ListBuilder models to be used
 * @param <OV>  the type of options views to be used, e.g. JTree, JList or JTable
 * @param <BLV> the type of built list views to be used, e.g. JList or JTable
 *
 * @see ListBuilderPanelBuilder
 */
public abstract class AbstractListBuilderView<E, LBM extends AbstractListBuilderModel<E>, OV extends JComponent, BLV extends JComponent> extends Bean {

    /**
     * Property names fired by the visibility setters; they take effect only in the next buildPanel
     * call.
     */
    public static final String PROPERTY_ADD_ALL_REMOVE_ALL_VISIBLE = "addAllRemoveAllVisible";
    public static final String PROPERTY_MOVE_UP_MOVE_DOWN_VISIBLE = "moveUpMoveDownVisible";

    /**
     * One resource map shared by all instances, used for the default label texts.
     */
    private static final ResourceMap RESOURCES = Application.getResourceMap(BasicDialogResources.class);

    protected final LBM model;

    private final ListBuilderPanelBuilder panelBuilder;

    private JGComponentFactory factory;

    private JComponent optionsLabel;
    private OV optionsView;

    private JComponent builtListLabel;
    private BLV builtListView;

    private JButton addButton;
    private JButton removeButton;
    private JButton addAllButton;
    private JButton removeAllButton;
    private JButton moveUpButton;
    private JButton moveDownButton;

    /**
     * Set it before initComponents runs to affect the button names; later calls only rename
     * components that are named afterwards.
     */
    private String namePrefix = "ListBuilderView";

    private MouseListener optionsDoubleClickListener;
    private MouseListener builtListDoubleClickListener;

    private boolean addAllRemoveAllVisible = false;
    private boolean moveUpMoveDownVisible = false;


    // Instance Creation **************************************************************************************************

    public AbstractListBuilderView(LBM model) {
        this.model = model;
        panelBuilder = new ListBuilderPanelBuilder();
        // Buttons are created first and get their actions only afterwards, once a non-null model
        // is known.
        initComponents();
        // A null model yields a view whose buttons have no actions and whose double-click
        // listeners stay null.
        if (model != null) {
            optionsDoubleClickListener = Listeners.mouseDoubleClicked(model::onOptionsMouseDoubleClicked);
            builtListDoubleClickListener = Listeners.mouseDoubleClicked(model::onBuiltListMouseDoubleClicked);
            initEventHandling();
        }
    }

    private void initComponents() {
        // Takes the factory through getFactory, which falls back to the current factory when none
        // has been set yet, so setFactory has no effect on these buttons.
        JGComponentFactory factory = getFactory();
        addButton = factory.createButton();
        removeButton = factory.createButton();
        addAllButton = factory.createButton();
        removeAllButton = factory.createButton();
        moveUpButton = factory.createButton();
        moveDownButton = factory.createButton();

        // Button names use the prefix that is in effect now, at construction time.
        setName(addButton, "addButton");
        setName(removeButton, "removeButton");
        setName(addAllButton, "addAllButton");
        setName(removeAllButton, "removeAllButton");
        setName(moveUpButton, "moveUpButton");
        setName(moveDownButton, "moveDownButton");
    }
    private void initEventHandling() {
        addButton.setAction(model.getAddAction());
        removeButton.setAction(model.getRemoveAction());
        addAllButton.setAction(model.getAddAllAction());
        removeAllButton.setAction(model.getRemoveAllAction());
        moveDownButton.setAction(model.getMoveDownAction());
        moveUpButton.setAction(model.getMoveUpAction());

        // These listeners call the handleBuiltList hooks, which are empty here, for subclasses to
        // override.
        model.getBuiltListDataModel().addListDataListener(Listeners.listData(this::onBuiltListListDataChanged));
        // Only non-adjusting events are forwarded, so a drag selection triggers one update, not
        // one per step.
        model.getBuiltListSelectionModel().addListSelectionListener(Listeners.nonAdjustingListSelection(this::onBuiltListListSelectionChanged));
    }


    // API ************************************************************************************************************


    /**
     * Replaces the default JGComponentFactory with the provided one.
     *
     * @param factory the JGComponentFactory for creating the basic Swing components
     */
    public final void setFactory(JGComponentFactory factory) {
        this.factory = factory;
    }

    /**
     * Specifies the common prefix for the names of visible view elements.
     *
     * @param prefix the prefix for the names of visible view elements
     */
    public final void setNamePrefix(String prefix) {
        this.namePrefix = prefix;
    }

    /**
     * Answers the <em>Options</em> label.
     *
     * @return the <em>Options</em> label
     */
    public final JComponent getOptionsLabel() {
        if (optionsLabel == null) {
            // Lazily creates the default label on first access, so label text set before this call
            // wins.
            setOptionsLabel(createDefaultOptionsLabel());
        }
        return optionsLabel;
    }

    /**
     * Replaces the <em>Options</em> label.
     *
     * @param optionsLabel the new <em>Options</em> label
     */
    public final void setOptionsLabel(JComponent optionsLabel) {
        this.optionsLabel = Preconditions.checkNotNull(optionsLabel, "The %s must not be null.", "options label");
        // Names only components without a name, so caller-assigned names survive.
        overrideNameIfBlank(optionsLabel, "optionsLabel");
    }

    /**
     * Sets the text for the (default) <em>Options</em> label.
     *
     * @param markedText markedText for the <em>Options</em> to be resolved with Strings.get
     * @param args       the optional arguments used by Strings.get
     */
    public final void setOptionsLabelText(String markedText, Object... args) {
        setOptionsLabel(getFactory().createLabel(Strings.get(markedText, args)));
    }


    /**
     * Specifies an Options filter view.
     *
     * @param view the Options filter view
     */
    public final void setOptionsFilterView(JComponent view) {
        panelBuilder.optionsFilterView(view);
    }

    /**
     * Answers the <em>Options</em> view.
     *
     * @return the <em>Options</em> view
     */
    public final OV getOptionsView() {
        if (optionsView == null) {
            // Created lazily, so subclass state used by createDefaultOptionsView must be ready
            // before the first call to this getter, not at construction time.
            setOptionsView(createDefaultOptionsView());
        }
        return optionsView;
    }


    /**
     * Replaces the <em>Options</em> view.
     *
     * @param newOptionsView the new <em>Options</em> view
     */
    public void setOptionsView(OV newOptionsView) {
        Preconditions.checkNotNull(newOptionsView, "The %s must not be null.", "options view");
        overrideNameIfBlank(newOptionsView, "optionsView");
        if (optionsView != null) {
            // Moves the double-click listener from the old view to the new one, so only the
            // current view adds options.
            optionsView.removeMouseListener(optionsDoubleClickListener);
        }
        optionsView = newOptionsView;
        // With a null model the listener is null; per the AWT contract, adding a null listener is
        // a no-op.
        optionsView.addMouseListener(optionsDoubleClickListener);
    }

    /**
     * Specifies an Options summary view.
     *
     * @param view the Options summary view
     */
    public final void setOptionsSummaryView(JComponent view) {
        panelBuilder.optionsSummaryView(view);
    }


    // Built List

    /**
     * Answers the <em>Built List</em> label.
     *
     * @return the <em>Built List</em> label
     */
    public final JComponent getBuiltListLabel() {
        if (builtListLabel == null) {
            setBuiltListLabel(createDefaultBuiltListLabel());
        }
        return builtListLabel;
    }

    /**
     * Replaces the <em>Built List</em> label.
     *
     * @param builtListLabel the new <em>Built List</em> label
     */
    public final void setBuiltListLabel(JComponent builtListLabel) {
        this.builtListLabel = Preconditions.checkNotNull(builtListLabel, "The %s must not be null.", "built list label");
        overrideNameIfBlank(builtListLabel, "builtListLabel");
    }

    /**
     * Sets the text for the (default) <em>Built List</em> label.
     *
     * @param markedText markedText for the <em>Built List</em> to be resolved with Strings.get
     * @param args       the optional arguments used by Strings.get
     */
    public final void setBuiltListLabelText(String markedText, Object... args) {
        setBuiltListLabel(getFactory().createLabel(Strings.get(markedText, args)));
    }


    /**
     * Specifies a Built List filter view.
     *
     * @param view the Built List filter view
     */
    public final void setBuiltListFilterView(JComponent view) {
        panelBuilder.builtListFilterView(view);
    }

    /**
     * Answers the <em>Built List</em> view.
     *
     * @return the <em>Built List</em> view
     */
    public final BLV getBuiltListView() {
        if (builtListView == null) {
            setBuiltListView(createDefaultBuiltListView());
        }
        return builtListView;
    }

    /**
     * Replaces the <em>Built List</em> view.
     *
     * @param newBuiltListView the view for the <em>Built List</em>
     */
    public void setBuiltListView(BLV newBuiltListView) {
        Preconditions.checkNotNull(newBuiltListView, "The %s must not be null.", "built list view");
        overrideNameIfBlank(newBuiltListView, "builtListView");
        if (builtListView != null) {
            // Moves the double-click listener from the old view to the new one, so only the
            // current view removes items.
            builtListView.removeMouseListener(builtListDoubleClickListener);
        }
        builtListView = newBuiltListView;
        builtListView.addMouseListener(builtListDoubleClickListener);
    }


    /**
     * Specifies a Built List summary view.
     *
     * @param view the Built List summary view
     */
    public final void setBuiltListSummaryView(JComponent view) {
        panelBuilder.builtListSummaryView(view);
    }


    /**
     * Sets the column specification for the list view section.
     *
     * @param columnSpecification the column specification
     */
    public final void setListViewColumn(String columnSpecification) {
        panelBuilder.listViewColumn(columnSpecification);
    }

    /**
     * Sets the row specification for the list view section.
     *
     * @param rowSpecification the row specification
     */
    public final void setListViewRow(String rowSpecification) {
        panelBuilder.listViewRow(rowSpecification);
    }

    /**
     * Determines whether the "Add all" and "Remove all" buttons are visible.
     *
     * @return true for visible, false for invisible
     */
    public final boolean isAddAllRemoveAllVisible() {
        return addAllRemoveAllVisible;
    }

    /**
     * Specifies whether the "Add all" and "Remove all" buttons are visible.
     *
     * @param newValue true for visible, false for invisible
     */
    public final void setAddAllRemoveAllVisible(boolean newValue) {
        boolean oldValue = addAllRemoveAllVisible;
        addAllRemoveAllVisible = newValue;
        // Fires only on a real change; an unchanged value sends no event.
        firePropertyChange(PROPERTY_ADD_ALL_REMOVE_ALL_VISIBLE, oldValue, newValue);
    }

    /**
     * Determines whether the "Move up" and "Move down" buttons are visible.
     *
     * @return true for visible, false for invisible
     */
    public final boolean isMoveUpMoveDownVisible() {
        return moveUpMoveDownVisible;
    }


    /**
     * Specifies whether the "Move up" and "Move down" buttons are visible.
     *
     * @param newValue true for visible, false for invisible
     */
    public final void setMoveUpMoveDownVisible(boolean newValue) {
        boolean oldValue = moveUpMoveDownVisible;
        moveUpMoveDownVisible = newValue;
        firePropertyChange(PROPERTY_MOVE_UP_MOVE_DOWN_VISIBLE, oldValue, newValue);
    }

    // create the ListBuilder panel ................................................................................................

    /**
     * Builds and answers the view, here, the panel for the ListBuilder.
     *
     * @return the panel for a Options/Built List builder
     */
    public JComponent buildPanel() {
        // A null entry marks a gap between button groups for the panel builder; with both flags
        // on, the list is [add, remove, null, addAll, removeAll, null, moveUp, moveDown].
        List<JButton> buttons = new ArrayList<>();
        buttons.add(addButton);
        buttons.add(removeButton);
        if (addAllRemoveAllVisible) {
            buttons.add(null);
            buttons.add(addAllButton);
            buttons.add(removeAllButton);
        }
        if (moveUpMoveDownVisible) {
            buttons.add(null);
            buttons.add(moveUpButton);
            buttons.add(moveDownButton);
        }
        // Calls the lazy getters, so default labels and views are created here at the latest.
        return panelBuilder
                .optionsLabel(getOptionsLabel()).optionsView(getOptionsView())
                .builtListLabel(getBuiltListLabel()).builtListView(getBuiltListView())
                .buttons(buttons.toArray(new JButton[buttons.size()]))
                .build();
    }


    // Event Handling *************************************************************************************************

    private void onBuiltListListDataChanged(ListDataEvent evt) {
        handleBuiltListDataChanged();
    }

    private void onBuiltListListSelectionChanged(ListSelectionEvent evt) {
        handleBuiltListSelectionChanged();
    }

    protected void handleBuiltListDataChanged() {
    }

    protected void handleBuiltListSelectionChanged() {
    }


    // Creating the List Builder UIComponents ********************************************************************************************

    /* Abstract methods for the creation of list components. */
    protected abstract OV createDefaultOptionsView();

    protected abstract BLV createDefaultBuiltListView();

    /**
     * Creates and configures a default label for the <em>Options</em> view.
     *
     * @return the default, configured <em>Options</em> label
     */
    protected JComponent createDefaultOptionsLabel() {
        return getFactory().createLabel(RESOURCES.getString("ListBuilder.defaultOptionsLabel.text"));
    }

    /**
     * Creates and configures a default label for the <em>Built List</em> view.
     *
     * @return the default, configured <em>Built List</em> label
     */
    protected JComponent createDefaultBuiltListLabel() {
        return getFactory().createLabel(RESOURCES.getString("ListBuilder.defaultBuiltListLabel.text"));
    }

    /**
     * Creates a JList instance and sets the Built List data and selection models.
     *
     * @return the JList for the Built List.
     */
    protected final JList<E> createDefaultBuiltListList() {
        // The empty array only satisfies the factory; the model and selection model are replaced
        // right away by the shared built list models.
        JList<E> list = getFactory().createList(new Object[0]);
        list.setModel(model.getBuiltListDataModel());
        list.setSelectionModel(model.getBuiltListSelectionModel());
        return list;
    }


    // Helper Methods  ***************************************************************************************************************************

    /**
     * Answers the GUI Factory, uses the current one if none has been provided.
     *
     * @return the Factory to be used for component creation
     */
    protected final JGComponentFactory getFactory() {
        if (factory == null) {
            factory = JGComponentFactory.getCurrent();
        }
        return factory;
    }

    /**
     * Sets the component's name to the name prefix plus the given suffix,
     * if the component's name is blank. Custom names are left in place.
     *
     * @param component the component the name will be added to
     * @param suffix    will be appended to the namePrefix for the name
     */
    protected void overrideNameIfBlank(JComponent component, String suffix) {
        if (component != null && Strings.isBlank(component.getName())) {
            setName(component, suffix);
        }
    }

    private void setName(JComponent component, String suffix) {
        // For example the prefix "ListBuilderView" and the suffix "addButton" give
        // "ListBuilderView.addButton".
        component.setName(namePrefix + '.' + suffix);
    }

}
