package com.jgoodies.dialogs.core.pane.property;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.swing.MnemonicUtils;
import com.jgoodies.components.JGCardPanel;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.components.renderer.JGDefaultListCellRenderer;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.CoreDialogResources;
import com.jgoodies.dialogs.core.internal.PropertyPaneAction;
import com.jgoodies.dialogs.core.internal.TabInfo;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.layout.layout.Sizes;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;

/**
 * A property pane that lets the user select a property in a list; the property
 * value is shown in an associated card.
 * <p>
 * This is an alternative to the tabbed property pane.
 *
 */
public final class ListPropertyPane extends PropertyPane {

	private static final String UI_CLASS_ID = "JSDL.ListPropertyPaneUI";

	// Fields ********************************************************************

	/**
	 * Holds the displayed tab properties whose tab text is plain and whose title
	 * text may be marked (mnemonic enabled via the marker prefix).
	 */
	private final DefaultListModel<TabInfo> listModel = new DefaultListModel<TabInfo>();

	/**
	 * The <code>JList</code> that shows the property names to choose.
	 */
	private JList<TabInfo> tabList;

	/**
	 * The property <code>JLabel</code> displayed to the right of the list.
	 */
	private JLabel titleLabel;

	/**
	 * The <code>JGCardPanel</code> that shows the selected property values.
	 */
	private JGCardPanel cardPanel;

	// Instance Creation ****************************************************

	/**
	 * Constructs a <code>ListPropertyPane</code> with OK and Cancel commit
	 * objects.
	 */
	public ListPropertyPane() {
		this(CommandValue.OK, CommandValue.CANCEL);
	}

	/**
	 * Constructs a <code>ListPropertyPane</code> with an OK and Cancel button using
	 * the provided labels.
	 *
	 * @param okObject the label for the OK button, often of type
	 *                 <code>CommandValue</code>
	 * @param cancelObject the label for the Cancel button, often of type
	 *                     <code>CommandValue</code>
	 */
	public ListPropertyPane(final Object okObject, final Object cancelObject) {
		this(new Object[] { okObject, cancelObject });
	}

	/**
	 * Constructs a <code>ListPropertyPane</code> with OK, Cancel, and Apply
	 * buttons using the provided labels.
	 *
	 * @param okObject the label for the OK button, often of type
	 *                 <code>CommandValue</code>
	 * @param cancelObject the label for the Cancel button, often of type
	 *                     <code>CommandValue</code>
	 * @param applyObject the label for the Apply button, often of type
	 *                    <code>CommandValue</code>
	 */
	public ListPropertyPane(final Object okObject, final Object cancelObject, final Object applyObject) {
		this(new Object[] { okObject, cancelObject, applyObject });
	}

	/**
	 * Constructs a <code>ListPropertyPane</code> using the OK, Cancel, and Apply
	 * actions created for the specified property pane model.
	 *
	 * @param model the model of the OK, Cancel, and Apply command actions
	 */
	public ListPropertyPane(final PropertyPaneModel model) {
		this(PropertyPaneAction.createOKCancelApplyActionsFor(model));
	}

	/**
	 * All public constructors end here, so the commit object checks in PropertyPane apply to every
	 * list pane.
	 */
	private ListPropertyPane(final Object[] commitObjects) {
		// Passes null content because the list, title and cards are built afterwards and installed
		// through setContent.
		super(null, commitObjects);
		// buildContent must run before any addTab call, since addTabImpl uses cardPanel and
		// tabList, which it creates.
		setContent(buildContent());
	}

	/**
	 * Adds a tab with the specified text.
	 *
	 * @param plainTabText the text shown in the tab and used as card key
	 * @param tabComponent the card content for that tab text
	 */
	public void addTab(final String plainTabText, final JComponent tabComponent) {
		addTabImpl(plainTabText, null, tabComponent);
	}

	/**
	 * Adds a tab with the specified plain text, a marked title, and the given tab
	 * component.
	 *
	 * @param plainTabText  the text shown in the tab and used as card key
	 * @param markedTitleText the title text displayed to the right of the list;
	 *                        may contain a mnemonic marker
	 * @param tabComponent the card content for that tab text
	 */
	public void addTab(final String plainTabText, final String markedTitleText, final JComponent tabComponent) {
		// Only this overload requires a title; the two-argument addTab passes null, so the plain
		// tab text is shown instead.
		Preconditions.checkNotBlank(markedTitleText, "The %s must not be null, empty, or whitespace.", "marked title text");
		addTabImpl(plainTabText, markedTitleText, tabComponent);
	}

	// API **************************************************************************

	void addTabImpl(final String plainTabText, final String markedTitleText, final JComponent tabComponent) {
		// The plain text is also the card key, so a blank value could not select a card.
		Preconditions.checkNotBlank(plainTabText, "The %s must not be null, empty, or whitespace.", "tab text");
		Preconditions.checkNotNull(tabComponent, "The %s must not be null.", "tab component");

		// The list entry is added before its card. A listener fired during this step would find no
		// card under that key yet.
		listModel.addElement(new TabInfo(plainTabText, markedTitleText));
		// Duplicate tab texts add a second list entry under a key that already has a card, so the
		// two entries share one key.
		cardPanel.add(plainTabText, tabComponent);

		// Selects the first tab once it exists. Selecting index 0 in initComponents has no effect
		// while the list is empty.
		if (listModel.getSize() == 1) {
			// This fires onListSelectionChanged, which sets the title and shows the first card.
			tabList.setSelectedIndex(0);
		}
	}

	@Override
	protected String layoutGroup() {
		return ListPropertyPane.class.getSimpleName();
	}

	/**
	 * Instantiates and configures the label for the property, the list of
	 * properties, and the panel that shows the corresponding value panel.
	 */
	private void initComponents() {
		final JGComponentFactory factory = JGComponentFactory.getCurrent();

		tabList = new JList<TabInfo>(listModel);
		// The list shows only the plain tab text; marked titles appear only in titleLabel.
		tabList.setCellRenderer(new JGDefaultListCellRenderer<TabInfo>(TabInfo::getTabText));
		tabList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabList.setSelectedIndex(0);
		tabList.setBorder(new EmptyBorder(2, 2, 2, 2));
		// The row height follows dialog units: 12 vertical DLU converted to pixels for this list's
		// font.
		tabList.setFixedCellHeight(Sizes.dialogUnitYAsPixel(12, tabList));
		tabList.getAccessibleContext().setAccessibleName(CoreDialogResources.getString("ListPropertyPane.tabList.accessibleName"));
		tabList.getAccessibleContext().setAccessibleDescription(CoreDialogResources.getString("ListPropertyPane.tabList.accessibleDescription")); // $NON-NLS-1$

		// This is only a placeholder; the first selection replaces it.
		titleLabel = factory.createLabel("Tab Title");
		titleLabel.setFont(UIManager.getFont("ListPropertyPane.tabTitle.font"));
		titleLabel.setForeground(UIManager.getColor("ListPropertyPane.tabTitle.foreground"));

		cardPanel = new JGCardPanel();
		cardPanel.setOpaque(false);
	}

	private void initEventHandling() {
		tabList.getSelectionModel().addListSelectionListener(this::onListSelectionChanged);
	}

	private JComponent buildContent() {
		initComponents();
		// Must follow initComponents, because the listener is attached to the tabList created
		// there.
		initEventHandling();
		final int gapListTabs = UIManager.getInt("ListPropertyPane.default.gap.listTabs");
		final int gapTitleTabs = UIManager.getInt("ListPropertyPane.default.gap.titleTabs");
		// @formatter:off
		final FormBuilder builder = new FormBuilder()
			.columns("[75dlu,pref], %sdlu, pref:grow", gapListTabs) //$NON-NLS-1$
			.rows("p, %sdlu, fill:[180dlu,p]:grow", gapTitleTabs); //$NON-NLS-1$
		// The list spans rows 1 to 3, so it sits beside both the title and the card panel, which
		// share column 3.
		builder
			.add(tabList).xywh(1,  1, 1, 3)
			.add(titleLabel).xy(3, 1)
			.add(cardPanel).xy(3, 3);
		// @formatter:on

		return builder.build();
	}

	// PropertyPane Overrides ******************************************************

	@Override
	public String getUIClassID() {
		return UI_CLASS_ID;
	}

	private void onListSelectionChanged(final ListSelectionEvent evt) {
		// Skips intermediate events while a selection is being changed, so title and card are
		// updated once per final selection.
		if (evt.getValueIsAdjusting()) {
			return;
		}
		final TabInfo tabInfo = getSelectedTab();
		// With SINGLE_SELECTION the value is null only when nothing is selected; title and card
		// are then left unchanged.
		if (tabInfo != null) {
			setTabTitle(tabInfo);
			setTab(tabInfo);
		}
	}

	private TabInfo getSelectedTab() {
		final TabInfo tabInfo = tabList.getSelectedValue();
		return tabInfo;
	}

	/**
	 * Shows the title of the selected property in the title label. A marked title
	 * also configures the label's mnemonic; otherwise the plain tab text is shown.
	 */
	private void setTabTitle(final TabInfo info) {
		// A marked title takes precedence. MnemonicUtils strips the marker and sets the mnemonic;
		// a plain title sets the text only.
		if (info.getMarkedTitleText() != null) {
			MnemonicUtils.configure(titleLabel, info.getMarkedTitleText());
		} else {
			titleLabel.setText(info.getTabText());
		}
	}

	/**
	 * Shows the card that belongs to the selected property.
	 */
	private void setTab(final TabInfo info) {
		cardPanel.showCard(info.getTabText());
	}

}
