package com.jgoodies.dialogs.basics.accessibility;

import com.jgoodies.common.base.Strings;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

/**
 * Helper methods to deal with Swing accessibility.
 */
public final class AccessibilityUtils {

	private AccessibilityUtils() {
		// Prevents instantiation.
	}

	/**
	 * Checks and answers if the specified component has non blank accessible
	 * info, i.e. an accessible name or a tooltip text.
	 *
	 * @param c
	 *            the component to check
	 * @return true if c has non blank accessible info
	 */
	public static boolean hasAccessibleInfo(final Component c) {
		// Null, empty and whitespace-only info all count as absent. A tooltip counts too, because
		// getAccessibleInfo falls back to it.
		return Strings.isNotBlank(getAccessibleInfo(c));
	}

	/**
	 * Answers the accessible info of the specified component. Note that by
	 * contract we treat the empty String as equivalent to null.
	 *
	 * @param component
	 *            the component to check
	 * @return the trimmed accessible name without a trailing colon if non-blank,
	 *         the tooltip text, or null
	 */
	public static String getAccessibleInfo(final Component component) {
		// The name wins over the tooltip once it is non-blank. Only the name is trimmed, and only
		// one trailing colon is removed, e.g. " First name: " gives "First name".
		String accessibleName = component.getAccessibleContext().getAccessibleName();
		if (Strings.isNotBlank(accessibleName)) {
			String trimmedName = accessibleName.trim();
			return trimmedName.endsWith(":")
				? trimmedName.substring(0, trimmedName.length() - 1)
				: trimmedName;
		}
		// The tooltip is returned as is: untrimmed, possibly blank or null. Components that are
		// not JComponents have no tooltip and yield null.
		return component instanceof JComponent
			? ((JComponent) component).getToolTipText()
			: null;
	}

	/**
	 * Visits the showing components below the specified root container and
	 * collects the subcomponents that are accepted by the specified filter.
	 * The children of accepted components are not visited.
	 *
	 * @param root
	 *            the parent that contains subcomponents
	 * @param filter
	 *            a filter to sort out the components of interest
	 * @return a list of filtered subcomponents
	 * @see DefaultInputElementFilter
	 */
	public static List<Component> visitAndCollectComponents(
			final Container root,
			final Predicate<Component> filter) {
		List<Component> result = new ArrayList<>();
		// Depth-first in getComponents order, which the ControlListModel presents as focus
		// traversal order. Components that are not showing are skipped together with their whole
		// subtree. An empty root yields an empty list.
		for (Component child : root.getComponents()) {
			if (!child.isShowing()) {
				continue;
			}
			if (filter.test(child)) {
				result.add(child);
			} else if (child instanceof Container) {
				result.addAll(visitAndCollectComponents(
						(Container) child,
						filter));
			}
		}
		return result;
	}

// Helper Classes **************************************************************

	/**
	 * Supports view filtering - evaluates <code>true</code> if the argument is
	 * a component that typically allows for user interaction; no matter whether
	 * the component is enabled or not.
	 * <p>
	 * Evaluates <code>true</code> for
	 * <ul>
	 * <li>{@code JTextComponent}s with {@code requestFocusEnabled} being
	 * {@code true}
	 * <li>{@code AbstractButton}s, except {@code JMenu}s
	 * <li>{@code JSlider}s, {@code JSpinner}s, {@code JComboBox}es
	 * <li>{@code JList}s, {@code JTable}s, {@code JTree}s
	 * </ul>
	 */
	public static final class DefaultInputElementFilter implements Predicate<Component> {

		@Override
		public boolean test(Component c) {
			// && binds tighter than ||, so each line is a separate alternative. The focus flag
			// only narrows text components, and JMenus are the only AbstractButtons rejected.
			return c instanceof JTextComponent		&& ((JTextComponent) c).isRequestFocusEnabled()
				|| c instanceof AbstractButton		&& !(c instanceof JMenu)
				|| c instanceof JSlider
				|| c instanceof JSpinner
				|| c instanceof JComboBox
				|| c instanceof JList
				|| c instanceof JTable
				|| c instanceof JTree;
		}

	}

}
