package com.jgoodies.dialogs.basics.accessibility;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.jsdl.action.I18nActionBuilder;
import com.jgoodies.components.JGHyperlink;
import com.jgoodies.components.JGSearchField;
import com.jgoodies.dialogs.basics.BasicDialogResources;
import com.jgoodies.dialogs.core.util.JSDLUtils;

import java.awt.AWTEvent;
import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.text.JTextComponent;

/**
 * Shows a list of the accessible controls of a window and activates the
 * control the user has chosen.
 */
public final class ControlList {

	/**
	 * Holds the single ControlList instance; null unless the ControlList is
	 * installed.
	 */
	private static ControlList INSTANCE;

	/**
	 * Used as the action id and as the prefix of the accelerator resource key read in install().
	 */
	private static final String ACTION_SHOW = "ControlList.Show";
	/**
	 * Client property keys stored on the components themselves, so the marks stay with a component
	 * for its lifetime.
	 */
	private static final String KEY_ELEMENT_LIST_EXCLUDE = "ControlList.exclude";
	private static final String KEY_ELEMENT_LIST_COMPONENT_TYPE = "ControlList.componentType";

	/** Used to filter traversed components. */
	private final Predicate<Component> componentVisitorFilter;

	/** Used to compute Strings for each visible component. */
	private final ControlListRenderer renderer;

	private final Action showAction;

	/**
	 * The second part of the installation. This listener handles the user
	 * keyboard input.
	 */
	private AWTEventListener showDialogHandler;

	/**
	 * Creates a ControlList that visits traversed components and uses the
	 * specified filter and renderer.
	 *
	 * @param componentVisitorFilter
	 *            used to decide for which components an entry should
	 *            be displayed
	 * @param renderer
	 *            used to create a text representation for each visible
	 *            component
	 */
	public ControlList(
			Predicate<Component> componentVisitorFilter,
			ControlListRenderer renderer) {
		this.componentVisitorFilter = componentVisitorFilter;
		this.renderer = renderer;
		showAction = new I18nActionBuilder()
			.handler(this::onShowPerformed)
			.resources(BasicDialogResources.getResourceMap())
			.id(ACTION_SHOW)
			.build();
	}

// Installation Handling ********************************************************

	/**
	 * Answers the current ControlList instance. <code>null</code> if the list
	 * is not installed.
	 *
	 * @return the current ControlList instance; or <code>null</code> if the
	 *         list has not been installed
	 */
	public static ControlList getInstance() {
		return INSTANCE;
	}

	/**
	 * Installs a ControlList for the current Application. The ControlList is
	 * shown if the user presses the accelerator of the show action as
	 * configured in the resources.
	 * <p>
	 * Applications can use the other <code>install</code> signature to
	 * specify a different key stroke.
	 *
	 * @see #install(KeyStroke)
	 */
	public static void install() {
		ResourceMap resources = Application.getResourceMap(BasicDialogResources.class);
		KeyStroke keyStroke = resources.getKeyStroke(ACTION_SHOW + ".Action.accelerator");
		install(keyStroke);
	}

	/**
	 * Installs the default ControlList for the current Application. The list is
	 * shown if the user presses the specified key {@code showDialogKey}.
	 *
	 * @param showDialogKey
	 *            the keyStroke used to show the list
	 */
	public synchronized static void install(KeyStroke showDialogKey) {
		ResourceMap resources = Application.getResourceMap(BasicDialogResources.class);
		// The type filter picks interactive component kinds. DefaultControlListFilter then demands
		// a name or tooltip, enabled, focusable and not excluded.
		Predicate<Component> filter = new AccessibilityUtils.DefaultInputElementFilter()
				.and(new DefaultControlListFilter());
		install(
				showDialogKey,
				new ControlList(filter, new DefaultControlListRenderer(resources)));
	}

	/**
	 * Performs the installation. Adds the listener that will show
	 * {@code ControlListView}s if the specified keyStroke is typed.
	 *
	 * @param showDialogKey the user keyStroke used to show the list
	 * @param controlList the ControlList to install
	 */
	public synchronized static void install(
			KeyStroke showDialogKey,
			ControlList controlList) {

		// INSTANCE must be assigned before getShowAction() below, which returns null while no
		// instance is set.
		INSTANCE = controlList;
		// KEY_EVENT_MASK delivers every key event of the application, in all windows.
		// ShowDialogHandler picks out the one matching key stroke.
		INSTANCE.showDialogHandler = new ShowDialogHandler(showDialogKey);
		Toolkit.getDefaultToolkit().addAWTEventListener(
				INSTANCE.showDialogHandler,
				AWTEvent.KEY_EVENT_MASK);
		// Sets the accelerator on the show action, so menus or buttons built from it display the
		// same key stroke.
		getShowAction().putValue(Action.ACCELERATOR_KEY, showDialogKey);
	}

	/**
	 * Removes any installed ControlList and restores the initial state.
	 */
	public synchronized static void uninstall() {
		// Null-safe, so uninstall may be called repeatedly or before any install.
		if (INSTANCE != null) {
			Toolkit.getDefaultToolkit().removeAWTEventListener(INSTANCE.showDialogHandler);
		}
		INSTANCE = null;
	}

	/**
	 * Excludes the specified {@code JComponent} from the {@code ControlList}
	 * entries.
	 *
	 * @param c
	 *            the component to exclude
	 */
	public static void exclude(JComponent c) {
		c.putClientProperty(KEY_ELEMENT_LIST_EXCLUDE, Boolean.TRUE);
	}

	/**
	 * Checks and answers if the specified component is excluded from the
	 * {@code ControlList} entries. A component is excluded from the
	 * ControlList-entries, if the following conditions are met
	 * <p>
	 * <li>if the component is a {@code JComponent}
	 * <li>if the component is marked as 'excluded', see {@link #exclude(JComponent)}.
	 *
	 * @param c
	 *            the component to check
	 * @return true if the component is a 'JComponent' and is marked as
	 *         'excluded'
	 */
	public static boolean isExcluded(Component c) {
		if (!(c instanceof JComponent)) {
			return false;
		}
		JComponent jc = (JComponent) c;
		// Any non-null value marks the component as excluded, not only Boolean.TRUE.
		return jc.getClientProperty(KEY_ELEMENT_LIST_EXCLUDE) != null;
	}

	/**
	 * Installs the specified component type string.
	 *
	 * @param c
	 *            the component for which the type is set
	 * @param type
	 *            the display string for the specified component
	 */
	public static void setTypeString(JComponent c, String type) {
		c.putClientProperty(KEY_ELEMENT_LIST_COMPONENT_TYPE, type);
	}

	/**
	 * Answers the type String of the specified component as set by
	 * {@link #setTypeString(JComponent, String)}.
	 *
	 * @param c
	 *            the component to query
	 * @return the component's type String, or {@code null} if none is set
	 */
	public static String getTypeString(Component c) {
		if (!(c instanceof JComponent)) {
			return null;
		}
		JComponent jc = (JComponent) c;
		Object value = jc.getClientProperty(KEY_ELEMENT_LIST_COMPONENT_TYPE);
		// Values that are not Strings are ignored, so typeString falls back to the resource-based
		// type.
		return value instanceof String
				? (String) value
				: null;
	}

// Actions *********************************************************************

	public static Action getShowAction() {
		// Null before install and after uninstall.
		return getInstance() != null
				? getInstance().showAction
				: null;
	}


	/**
	 * Guards against a second dialog opening while one is already shown by the key listener or the
	 * action.
	 */
	private boolean temporarilyDisabled = false;

	/**
	 * Handles user keyboard events. If the user triggers the keyboard event we
	 * open a dialog which displays a keyboard accessible list of the
	 * components with an accessible name or tooltip text. The user can
	 * activate a selected component by committing the dialog.
	 *
	 * @param evt
	 *            the keyboard event
	 */
	private void onKeyTyped(KeyEvent evt) {
		showDialogAndActivateSelectedComponent(evt);
	}

	/**
	 * Handles the show action. If the action is performed we
	 * open a dialog which displays a keyboard accessible list of the
	 * components with an accessible name or tooltip text. The user can
	 * activate a selected component by committing the dialog.
	 *
	 * @param evt
	 *            the action event
	 */
	private void onShowPerformed(ActionEvent evt) {
		showDialogAndActivateSelectedComponent(evt);
	}

	/**
	 * Shows the main dialog of the ControlList using the invoker of the specified
	 * EventObject. If the user regularly closes the dialog
	 * - the default if the OK button - then the selected component is activated.
	 *
	 * @param evt
	 *            the event that initiated the showing of the list
	 */
	private void showDialogAndActivateSelectedComponent(EventObject evt) {
		// Re-entry check. The accelerator can still fire while the dialog is open, because the AWT
		// listener sees events of every window.
		if (temporarilyDisabled) {
			return;
		}
		// Temporarily disable the ControlList features while the dialog is shown.
		temporarilyDisabled = true;
		Window window = getWindow(evt);
		if (window == null || isControlListDialog(window)) {
			temporarilyDisabled = false;
			return;
		}
		List<Component> elements = AccessibilityUtils.visitAndCollectComponents(
				window,
				componentVisitorFilter);
		ControlListModel model = new ControlListModel(
				renderer,
				elements);
		// showDialog disposes the dialog before it returns, so activation below happens after the
		// list dialog is gone.
		boolean proceed = new ControlListView(model).showDialog(evt);
		// Activate the ControlList again
		EventQueue.invokeLater(() -> temporarilyDisabled = false);
		if (proceed) {
			// The selection may be empty; activate ignores null.
			activate(model.getSelectedElement());
		}
	}

	/**
	 * Activates the specified component - focuses it and clicks the component
	 * if the component's type is a {@code AbstractButton}.
	 *
	 * @param c
	 *            the component to activate
	 */
	private static void activate(Component c) {
		if (c == null) {
			return;
		}
		// Every target gets the focus request. Only buttons are also clicked, and other types such
		// as text fields or lists are just focused.
		c.requestFocusInWindow();
		if (c instanceof AbstractButton) {
			((AbstractButton) c).doClick();
		}
	}

	/**
	 * Answers the window that owns the specified {@code EventObject}'s source.
	 *
	 * @param e
	 *            the event whose window is queried
	 * @return the {@code Window} that owns the specified event's source
	 */
	private static Window getWindow(EventObject e) {
		// Sources that are not Components, as for some action events, are passed on as null.
		Object source = e.getSource();
		Component c = source instanceof Component
				? (Component) source
				: null;
		return JSDLUtils.getWindowFor(c);
	}

	/**
	 * Checks and answers whether the specified window is a container for a
	 * ControlList. See {@link ControlListView} documentation.
	 *
	 * @param w
	 *            the window to check
	 * @return true if w is the container for a ControlList view
	 */
	private static boolean isControlListDialog(Window w) {
		// Only a JDialog's root pane can carry the marker that ControlListView.showDialog sets.
		if (!(w instanceof JDialog)) {
			return false;
		}
		JRootPane rootPane = ((JDialog) w).getRootPane();
		return rootPane != null
				&& Boolean.TRUE.equals(rootPane.getClientProperty(ControlListView.DIALOG_MARKER));
	}

// Helper Classes **************************************************************

	/** Listens to key events and forwards the open key stroke to {@code ControlList#onKeyTyped}. */
	private static final class ShowDialogHandler implements AWTEventListener {

		private final KeyStroke openKeyStroke;

		ShowDialogHandler(KeyStroke openKeyStroke) {
			this.openKeyStroke = openKeyStroke;
		}

		@Override
		public void eventDispatched(AWTEvent event) {
			// getAWTKeyStrokeForEvent keeps the event kind (pressed, released or typed), so a key
			// stroke matches only events of its own kind.
			if (event instanceof KeyEvent
					&& openKeyStroke.equals(
							AWTKeyStroke.getAWTKeyStrokeForEvent(
									(KeyEvent) event))) {
				// This dispatches to the current INSTANCE, not to the ControlList this handler was
				// created for.
				getInstance().onKeyTyped((KeyEvent) event);
			}
		}

	}

	/** Holds a filter that accepts enabled, focusable, non-excluded components with accessible info. */
	public static final class DefaultControlListFilter implements Predicate<Component> {

		@Override
		public boolean test(Component c) {
			// Checks accessible info first. Components without a name or tooltip would render with
			// no label in the list.
			return AccessibilityUtils.hasAccessibleInfo(c)
					&& c.isEnabled()
					&& c.isFocusable()
					&& !isExcluded(c);
		}

	}

	public interface ControlListRenderer {

		/**
		 * Answers the String displayed for the specified component.
		 *
		 * @param component the component to describe
		 * @return the display String
		 */
		String displayString(Component component);
	}

	/**
	 * Formats a display String for a component. This implementation composes
	 * <p>
	 * <li>the component's accessible name (such as a label text)
	 * <li>the component's type
	 * <li>if applicable the component's state (selected, text content, etc)
	 * <p>
	 * For example, a checkbox that is named <em>Create new Folder</em> and is
	 * selected (checked) results in the displayed String
	 *
	 * <pre>
	 *  Create new Folder CheckBox selected
	 * </pre>
	 */
	public static class DefaultControlListRenderer implements ControlListRenderer {

		private final ResourceMap resources;
		/**
		 * A spare list passed to combo box cell renderers, which need a JList argument. It is
		 * reused for every call.
		 */
		private final JList<?> comboRendererList = new JList<>();

		/**
		 * Constructs a DefaultControlListRenderer that uses the specified
		 * resources.
		 *
		 * @param resources
		 *            the resource to use. Must provide appropriate strings for
		 *            each component type.
		 */
		public DefaultControlListRenderer(ResourceMap resources) {
			this.resources = Preconditions.checkNotNull(resources, "The %s must not be null.", "resources");
		}

		@Override
		public String displayString(Component c) {
			// Layout is info, type, state, each part separated by one space. A JSlider named
			// "Volume" at 40 has no type key, so it yields "Volume 40".
			StringBuilder builder = new StringBuilder();
			builder.append(AccessibilityUtils.getAccessibleInfo(c));
			String type = typeString(c);
			if (type != null) {
				builder.append(" ");
				builder.append(type);
			}
			Object state = getState(c);
			if (state != null) {
				builder.append(" ");
				builder.append(state.toString());
			}
			return builder.toString();
		}

		/**
		 * Answers the String the represents the specified value's type.
		 *
		 * @param c
		 *            the value for which the type String shall be returned
		 * @return a String which represents the specified component's type
		 */
		protected String typeString(Component c) {
			// An explicit type string set via setTypeString overrides the resource lookup.
			String componentType = ControlList.getTypeString(c);
			if (componentType != null) {
				return componentType;
			}
			String key = typeStringResourceKey(c);
			if (key == null) {
				return null;
			}
			// For an editable JTextField the key is
			// "ControlListRenderer.type.JTextField.editable".
			return resources.getString("ControlListRenderer.type." + key);
		}

		/**
		 * Answers the resource key that represents the specified value's type.
		 *
		 * @param c
		 *            the value for which the type String shall be returned
		 * @return a String which represents the specified value's type
		 */
		protected String typeStringResourceKey(Component c) {
			// The first matching instanceof wins. Specific types must stay above JTextComponent
			// and AbstractButton, or they would get the generic key.
			if (c instanceof JGSearchField) {
				return "JGSearchField";
			}
			if (c instanceof JTextField) {
				JTextField tf = (JTextField) c;
				return "JTextField." + (tf.isEditable()
					? "editable"
					: "nonEditable");
			}
			if (c instanceof JTextArea) {
				JTextArea txa = (JTextArea) c;
				return "JTextArea." + (txa.isEditable()
						? "editable"
						: "nonEditable");
			}
			if (c instanceof JTextComponent) {
				return "JTextComponent";
			}
			if (c instanceof JCheckBox) {
				return "JCheckBox";
			}
			if (c instanceof JRadioButton) {
				return "JRadioButton";
			}
			if (c instanceof JButton) {
				return "JButton";
			}
			if (c instanceof JMenu) {
				return "JMenu";
			}
			if (c instanceof JGHyperlink) {
				return "HyperLink";
			}
			if (c instanceof AbstractButton) {
				return "AbstractButton";
			}
			if (c instanceof JComboBox) {
				JComboBox<?> combo = (JComboBox<?>) c;
				return "JComboBox." + (combo.isEditable()
						? "editable"
						: "nonEditable");
			}
			if (c instanceof JSpinner) {
				return "JSpinner";
			}
			if (c instanceof JList) {
				return "JList";
			}
			if (c instanceof JTable) {
				return "JTable";
			}
			if (c instanceof JTree) {
				return "JTree";
			}
			return null;
		}

		/**
		 * Answers a String to appear in the display String.
		 * For example, the state of a checkbox.
		 *
		 * @param c
		 *            the value to query
		 * @return a String that describes the specified value's state
		 */
		protected Object getState(Component c) {
			// Plain JButtons never report a state. Other buttons report "selected" only when
			// selected; otherwise the method falls through to null.
			if (c instanceof AbstractButton) {
				if (!(c instanceof JButton)) {
					AbstractButton b = (AbstractButton) c;
					if (b.isSelected()) {
						return resources.getString("ControlListRenderer.state.selected");
					}
				} // EMPTY otherwise.
			} else if (c instanceof JTextComponent) {
				JTextComponent tc = (JTextComponent) c;
				return toSingleLine(tc.getText());
			} else if (c instanceof JComboBox) {
				JComboBox<?> cb = (JComboBox<?>) c;
				ListCellRenderer renderer = cb.getRenderer();
				// The item is rendered as if selected and without focus. Only the renderer's
				// accessible name is used, not its painting.
				Component rc = renderer.getListCellRendererComponent(
						comboRendererList,
						cb.getSelectedItem(),
						cb.getSelectedIndex(),
						true,
						false);
				String rendererAccessibleName = rc.getAccessibleContext().getAccessibleName();
				// Falls back to the selected item itself, which may be null, in which case no
				// state is appended.
				return Strings.isNotBlank(rendererAccessibleName)
						? rendererAccessibleName
						: cb.getSelectedItem();
			} else if (c instanceof JSlider) {
				JSlider sl = (JSlider) c;
				// Boxed value; displayString appends its toString().
				return sl.getValue();
			} else if (c instanceof JSpinner) {
				JSpinner sp = (JSpinner) c;
				return sp.getValue();
			} else {
				return null;
			}
			return null;
		}

// Internal Helper Methods *****************************************************

		/**
		 * Replaces new-line characters in the specified String with
		 * space characters.
		 *
		 * @param multiLineText
		 *            the text to process
		 * @return a one-line representation of the specified String
		 */
		protected String toSingleLine(String multiLineText) {
			// Only '\n' is replaced, e.g. "Line 1\nLine 2" becomes "Line 1 Line 2".
			return multiLineText.replace('\n', ' ');
		}

	}

}
