package com.jgoodies.dialogs.basics.accessibility;

import com.jgoodies.binding.binder.BeanBinder;
import com.jgoodies.binding.binder.Binders;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.jsdl.i18n.Resources;
import com.jgoodies.common.swing.Listeners;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.core.AspectRatio;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.PreferredWidth;
import com.jgoodies.dialogs.core.pane.task.TaskPane;
import com.jgoodies.dialogs.core.pane.task.TaskPaneBuilder;
import com.jgoodies.layout.builder.FormBuilder;

import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JRadioButton;

/**
 * Shows the accessible components of an application or rich client. To show the
 * visible components this view uses a {@link ControlListModel}, which
 * encapsulates a calculated {@code List} of all displayed components. The
 * entries may be listed in the order they have been collected, or
 * alphabetically.
 * <p>
 * This view is typically shown when the user invokes the keyboard accelerator
 * for the action {@link ControlList#ACTION_SHOW}.
 * <p>
 * The keyboard accessible list {@code JList elementNameList} displays the
 * accessible names of visible components. The user can switch between the sort
 * modes by activating the associated radio buttons. The lists selection index
 * is bound to the models selected Element.
 */
final class ControlListView {

	/**
	 * Name of the Boolean-valued client property that is set on the dialog's
	 * {@code JRootPane}. It marks the dialog as a ControlListView so that the
	 * ControlList is not shown for its own dialog.
	 */
	static final String DIALOG_MARKER = "ControlListView";

	/** Holds all GUI-neutral data. */
	private final ControlListModel model;

	private final ControlListResources resources;

//  Components ******************************************************************

	private JList<String> elementNameList;
	private JRadioButton sortByFocusOrderRadio;
	private JRadioButton sortByNameRadio;

	// Instance Creation *******************************************************

	/**
	 * Constructs a {@code ControlListView} based on the specified model.
	 *
	 * @param model
	 *            the model to be used by this view
	 */
	ControlListView(ControlListModel model) {
		// Must precede initComponents, which reads the texts and accessible names from these
		// resources.
		this.resources = Resources.get(ControlListResources.class);
		this.model = Preconditions.checkNotNull(model, "The %s must not be null.", "model");
		// Components must exist before initBindings and initEventHandling attach to them.
		initComponents();
		initBindings();
		initEventHandling();
	}

	/**
	 * Creates and configures the element names list and the sort mode radio
	 * buttons.
	 */
	private void initComponents() {
		JGComponentFactory factory = JGComponentFactory.getCurrent();
		// Starts empty; the binding below supplies the element names.
		elementNameList = factory.createList(new String[0]);
		elementNameList.getAccessibleContext().setAccessibleName(
				resources.list_accessibleName);
		sortByFocusOrderRadio = factory.createRadioButton(
				resources.sortByFocusOrder_text,
				resources.sortByFocusOrder_accessibleName);
		sortByNameRadio = factory.createRadioButton(
				resources.sortByName_text,
				resources.sortByName_accessibleName);
	}

	/**
	 * Binds the element names and their selection to the list, and the
	 * sort mode to the two radio buttons.
	 */
	private void initBindings() {
		BeanBinder binder = Binders.binderFor(model);
		// Binds both the names and the selection, so a list selection is what getSelectedElement
		// later reads.
		binder.bind(model.getElementNamesModel(), model.getElementNamesSelectionModel()).to(elementNameList);
		// Both radios share the sortMode property. Each radio is selected while sortMode equals
		// its value, and choosing one calls setSortMode, which swaps the displayed list.
		binder.bindProperty("sortMode").to(
				sortByFocusOrderRadio,
				ControlListModel.SortMode.FOCUS_TRAVERSAL_ORDER);
		binder.bindProperty("sortMode").to(
				sortByNameRadio,
				ControlListModel.SortMode.ALPHABETICAL);
	}

	/**
	 * Initializes event handling. Adds a mouse listener that closes the dialog
	 * if the user double-clicks a list element.
	 */
	private void initEventHandling() {
		// A double-click closes the dialog via the model instead of waiting for a button.
		elementNameList.addMouseListener(
				Listeners.mouseDoubleClicked(model::onMouseDoubleClicked));
	}

	// View Access (Dialog) ****************************************************

	/**
	 * Shows the dialog created for this view and disposes it after it has
	 * been closed.
	 *
	 * @param evt
	 *            the source's event for which the dialog shall be shown
	 * @return true if the dialog has been committed; false if it was
	 *         cancelled
	 */
	boolean showDialog(EventObject evt) {
		TaskPaneBuilder builder = new TaskPaneBuilder()
				.owner(evt)
				.title(resources.title)
				.mainInstructionText(resources.mainInstruction)
				.mainInstructionLabelsContent(true)
				.content(buildContent())
				.commitCommands(CommandValue.OK, CommandValue.CLOSE)
				.preferredWidth(PreferredWidth.LARGE)
				.aspectRatio(AspectRatio.NARROW)
				.marginContentTop(0);
		TaskPane pane = builder.build();
		JDialog dialog = builder.createDialog();
		// Set before setVisible, so ControlList.isControlListDialog recognizes this dialog and
		// does not open a list for it.
		dialog.getRootPane().putClientProperty(
				DIALOG_MARKER,
				Boolean.TRUE);
		dialog.setVisible(true);
		// The pane's cancel state is read after disposal, so dispose may come first.
		dialog.dispose();
		return !pane.isCancelled();
	}

	// Building ****************************************************************

	/**
	 * Builds the panel that holds the view's content: the element names list
	 * and below it the sort mode label with the sort mode radio buttons.
	 *
	 * @return the content for the dialog
	 */
	private JComponent buildContent() {
		// The list spans all three columns and grows vertically. The bottom row holds the label in
		// column 1 and the radio bar in column 3.
		return new FormBuilder()
				.columns("p, $lcgap, fill:pref:grow")
				.rows("f:d:g, $rg, p")
				.add(elementNameList).xyw(1, 1, 3)
				.add(resources.sortBy).xy(1, 3)
				.addBar(new JRadioButton[] { sortByFocusOrderRadio, sortByNameRadio }).xy(3, 3)
				.build();
	}

}
