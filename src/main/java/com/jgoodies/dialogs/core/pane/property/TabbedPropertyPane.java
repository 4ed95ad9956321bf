package com.jgoodies.dialogs.core.pane.property;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.swing.MnemonicUtils;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.internal.JSDLCoreStyleChecker;
import com.jgoodies.dialogs.core.internal.PropertyPaneAction;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SingleSelectionModel;
import javax.swing.UIManager;

/**
 * A property pane that shows a tabbed component.
 *
 */
public final class TabbedPropertyPane extends PropertyPane {

	private static final String UI_CLASS_ID = "JSDL.TabbedPropertyPaneUI";

	/**
	 * Constructs a <code>TabbedPropertyPane</code> with OK and Cancel commit
	 * objects.
	 */
	public TabbedPropertyPane() {
		this(CommandValue.OK, CommandValue.CANCEL);
	}

	/**
	 * Constructs a <code>TabbedPropertyPane</code> with an OK and Cancel button
	 * using the provided labels.
	 *
	 * @param okObject the label for the OK button, often of type
	 *                 <code>CommandValue</code>
	 * @param cancelObject the label for the Cancel button, often of type
	 *                     <code>CommandValue</code>
	 */
	public TabbedPropertyPane(final Object okObject, final Object cancelObject) {
		this(new Object[] { okObject, cancelObject });
	}

	/**
	 * Constructs a <code>TabbedPropertyPane</code> with OK, Cancel, and Apply
	 * buttons using the provided labels.
	 *
	 * @param okObject the label for the OK button, often of type
	 *                 <code>CommandValue</code>
	 * @param cancelObject the label for the Cancel button, often of type
	 *                     <code>CommandValue</code>
	 * @param applyObject the label for the Apply button, often of type
	 *                    <code>CommandValue</code>
	 */
	public TabbedPropertyPane(final Object okObject, final Object cancelObject, final Object applyObject) {
		this(new Object[] { okObject, cancelObject, applyObject });
	}

	/**
	 * Constructs a <code>TabbedPropertyPane</code> using the OK, Cancel, and
	 * Apply actions created for the specified property pane model.
	 *
	 * @param model the model of the OK, Cancel, and Apply command actions
	 */
	public TabbedPropertyPane(final PropertyPaneModel model) {
		this(PropertyPaneAction.createOKCancelApplyActionsFor(model));
	}

	private TabbedPropertyPane(final Object[] commitObjects) {
		// The tabbed pane is the content; getTabbedPane casts getContent back to JTabbedPane, so
		// the content must not be replaced by another component type.
		super(JGComponentFactory.getCurrent().createTabbedPane(), commitObjects);
		setBackground(UIManager.getColor("TabbedPropertyPane.background"));
		// Removes the command area from this pane's visual configuration.
		getVisualConfiguration().setCommandArea(null);
	}

	/**
	 * Adds the specified component to the list of tabs, using the
	 * specified <code>markedTitle</code> as the tab title.
	 *
	 * @param markedTitle
	 *          the tab title, possibly including a mnemonic marker
	 * @param component
	 *          component to be used for the tab being added
	 *
	 */
	public void addTab(final String markedTitle, final JComponent component) {
		Preconditions.checkNotNull(component, "The %s must not be null.", "tab component");
		// The title is stripped of its mnemonic marker first, so the blank check and the style
		// check see the text as it will be displayed.
		final String plainTitle = MnemonicUtils.plainText(markedTitle);
		// A title that is only a marker, or only whitespace, is rejected here.
		Preconditions.checkNotBlank(plainTitle, "The %s must not be null.", "plain tab title");
		JSDLCoreStyleChecker.getInstance().checkTabTitle(plainTitle);
		getTabbedPane().addTab(plainTitle, component);
		// The tab count minus one is the index of the tab just added, so the mnemonic is set on
		// that tab.
		MnemonicUtils.configure(getTabbedPane(), getTabbedPane().getTabCount() - 1, markedTitle);
	}

	/**
	 * Returns the selection model of the tabbed pane.
	 *
	 * @return the model of this tabbed pane
	 */
	public SingleSelectionModel getTabModel() {
		return getTabbedPane().getModel();
	}

	/**
	 * Returns the tabbed pane that this class manages.
	 *
	 * @return tabbed pane that this class manages
	 *
	 */
	protected JTabbedPane getTabbedPane() {
		return (JTabbedPane) getContent();
	}

	// PropertyPane Overrides ************************************************

	/**
	 * Returns the layout group of this pane.
	 */
	@Override
	protected String layoutGroup() {
		return TabbedPropertyPane.class.getSimpleName();
	}

	@Override
	public String getUIClassID() {
		return UI_CLASS_ID;
	}

}
