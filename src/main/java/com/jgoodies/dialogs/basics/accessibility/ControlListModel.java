package com.jgoodies.dialogs.basics.accessibility;

import com.jgoodies.application.Application;
import com.jgoodies.binding.list.IndirectListModel;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.dialogs.core.util.JSDLUtils;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * Represents the data held by a {@link ControlListView}, such as the names of
 * visible UI components, the index of a selected component, and the mode used
 * to sort the elements.
 * <p>
 * The sort mode can be one of the following:
 * <p>
 * <li><b>alphabetical</b> - displayed in ascending lexicographical order of
 * their display strings,
 * <li><b>focus traversal order</b> - listed in the order in which the
 * elements have been collected.
 * <p>
 * This model uses two additional elements - a {@code ListSelectionModel} and an
 * {@code IndirectListModel} - to present and index the element names in either
 * sort-mode.
 *
 * @see IndirectListModel
 * @see DefaultListSelectionModel
 */
public final class ControlListModel extends Bean {

	static final String PROPERTY_SORT_MODE = "sortMode";

	private static final String KEY_SORT_MODE = "control_list.sort_mode";

	private final List<Component> elements;
	private final List<String> elementNamesSortedByFocus;
	private final List<String> elementNamesSortedByName;
	private final IndirectListModel<String> elementNamesModel;
	private final ListSelectionModel elementNamesSelectionModel;

	//  Construction ************************************************************

	/**
	 * Constructs the {@code ControlListModel}, initialized with the arguments.
	 *
	 * @param renderer
	 *            used to calculate the presentation display of each element
	 * @param elements
	 *            the UI components displayed by this {@code ControlList}
	 */
	ControlListModel(
			ControlList.ControlListRenderer renderer,
			List<Component> elements) {
		// Indexes in elements and elementNamesSortedByFocus correspond one-to-one, since
		// allDisplayStrings keeps the stream order.
		this.elements = elements;
		this.elementNamesSortedByFocus = allDisplayStrings(renderer, elements);
		// Sorted copy in natural String order, which is case-sensitive: "Zip" sorts before
		// "address".
		this.elementNamesSortedByName = new ArrayList<>();
		this.elementNamesSortedByName.addAll(elementNamesSortedByFocus);
		Collections.sort(elementNamesSortedByName);
		this.elementNamesModel = new IndirectListModel<>();
		this.elementNamesSelectionModel = new DefaultListSelectionModel();
		// Single selection, so the min selection index is the selected row.
		elementNamesSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		initEventHandling();
	}

	/**
	 * Initializes all event handling.
	 */
	private void initEventHandling() {
		// The listener fires only on changes. The explicit call fills the list initially; without
		// it the list stays empty until the mode is switched.
		addPropertyChangeListener(PROPERTY_SORT_MODE, this::onSortModeChanged);
		// Fills the element names list using the stored sort-mode.
		onSortModeChanged(null);
	}

	//  Properties **************************************************************

	/**
	 * Answers the selected component.
	 *
	 * @return the selected component
	 * @see #getElementNamesSelectionModel()
	 */
	public Component getSelectedElement() {
		// Null if nothing is selected, which ControlList.activate ignores.
		if (getElementNamesSelectionModel().isSelectionEmpty()) {
			return null;
		}
		int selectionIndex = getElementNamesSelectionModel().getMinSelectionIndex();
		int originalIndex = mapSortedToOriginalIndex(selectionIndex);
		return elements.get(originalIndex);
	}

	/**
	 * Answers the {@code ListModel} that holds the names of all visible
	 * elements.
	 *
	 * @return the element names list model
	 */
	public ListModel<String> getElementNamesModel() {
		return elementNamesModel;
	}

	/**
	 * Answers the {@code ListSelectionModel} that represents the selected
	 * component of the {@code ControlListModel}.
	 *
	 * @return the element names list selection model
	 */
	public ListSelectionModel getElementNamesSelectionModel() {
		return elementNamesSelectionModel;
	}

	/**
	 * Answers the current sort-mode - either {@link SortMode#ALPHABETICAL} or
	 * {@link SortMode#FOCUS_TRAVERSAL_ORDER}.
	 *
	 * @return the current sort-mode
	 */
	public SortMode getSortMode() {
		// Read from the user preferences on every call, so the mode persists and is shared by all
		// ControlList dialogs. The default is focus traversal order.
		Preferences userRoot = Application.getInstance().getContext().getUserPreferences();
		return SortMode.valueOf(userRoot.get(KEY_SORT_MODE, SortMode.FOCUS_TRAVERSAL_ORDER.name()));
	}

	/**
	 * Changes the sort-mode of this model to the specified value, either
	 * {@link SortMode#ALPHABETICAL} or {@link SortMode#FOCUS_TRAVERSAL_ORDER},
	 * and stores it in the user preferences.
	 *
	 * @param newValue
	 *            either ALPHABETICAL | FOCUS_TRAVERSAL_ORDER
	 */
	public void setSortMode(SortMode newValue) {
		// The old value is read before the put, so listeners receive the previous mode.
		SortMode oldValue = getSortMode();
		Preferences userRoot = Application.getInstance().getContext().getUserPreferences();
		userRoot.put(KEY_SORT_MODE, newValue.name());
		firePropertyChange(PROPERTY_SORT_MODE, oldValue, newValue);
	}

	//  Behavior ****************************************************************

	/**
	 * Closes the specified mouse event's source pane's dialog.
	 */
	void onMouseDoubleClicked(MouseEvent evt) {
		JSDLUtils.closePaneFor(evt);
	}

	//  Helper Code ************************************************************

	/**
	 * Whenever the sort-mode changes we refresh the element names list.
	 */
	private void onSortModeChanged(PropertyChangeEvent evt) {
		// Only swaps which prebuilt list is shown; no display string is recomputed.
		this.elementNamesModel.setList(
				isFocusOrder()
						? elementNamesSortedByFocus
						: elementNamesSortedByName);
	}

	private boolean isFocusOrder() {
		return getSortMode() == ControlListModel.SortMode.FOCUS_TRAVERSAL_ORDER;
	}

	// Helper Code *************************************************************

	/** Computes all display Strings of the specified components. */
	private static List<String> allDisplayStrings(
			ControlList.ControlListRenderer renderer,
			List<Component> components) {
		return components.stream()
			.map(c -> renderer.displayString(c))
			.collect(Collectors.toList());
	}

	/**
	 * Maps an index of the sorted list to an index of the unsorted (original)
	 * list. The original is always sorted by focus traversal order.
	 *
	 * @param selectionIndex
	 *            the index in the currently sorted list
	 * @return the corresponding index in the original list
	 */
	private int mapSortedToOriginalIndex(int selectionIndex) {
		if (isFocusOrder()) {
			return selectionIndex;
		}
		// Maps through the display string. With focus order ["b", "a"] and name order ["a", "b"],
		// index 0 gives "a", which is focus index 1.
		String selectedElementName = elementNamesSortedByName.get(selectionIndex);
		return elementNamesSortedByFocus.indexOf(selectedElementName);
	}

	// Helper Classes **********************************************************

	/**
	 * Describes alphabetical and focus traversal sort modes.
	 */
	enum SortMode {

		/**
		 * Sorts the element names in ascending alphabetical order.
		 */
		ALPHABETICAL,

		/**
		 * Keeps the element names in the order in which the elements have
		 * been collected.
		 */
		FOCUS_TRAVERSAL_ORDER;
	}

}
