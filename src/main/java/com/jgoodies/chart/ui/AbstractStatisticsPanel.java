/*
 * Shows the statistics of the selected node in interchangeable view cards, chosen by a ChartType
 * view mode. The constructor takes the default mode from the subclass, wraps the panel's own
 * property in a ValueModel and registers the card-switching listener. It then builds the layout: a
 * status label, a content card panel and the subclass's toolbar. Mode toggle buttons are bound to
 * that ValueModel through RadioButtonAdapter. Their action listeners reselect the current node and
 * call refresh. refresh syncs the mode from the selection, picks either the views card or the
 * statistics text card, and passes the mode to onViewModeChanged so subclasses can fill their
 * views.
 */
package com.jgoodies.chart.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.j.application.ChartHelper;
import com.jgoodies.diskusage.model.ModelSet;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.chart.settings.ChartType;
import com.jgoodies.menu.AbstractAppFrame;
import com.jgoodies.core.beans.DebugSettings;
import com.jgoodies.binding.beans.PropertyAdapter;
import com.jgoodies.binding.adapter.RadioButtonAdapter;
import com.jgoodies.core.value.ValueModel;
import com.jgoodies.layout.Borders;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;
import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.base.Resources;
import com.jgoodies.menubutton.EditorPaneFactory;
import com.jgoodies.ui.panels.CardPanel;
import com.jgoodies.print.DocumentPrintable;
import com.jgoodies.f.component.DecisionToggleButton;

/**
 * Base panel for statistics views that can switch between several view modes.
 */
public abstract class AbstractStatisticsPanel extends AbstractMeasurePanel {

	/**
	 * Shows the short title from formatTitle and is rewritten on each refresh.
	 */
	protected JLabel statusLabel;
	/**
	 * Holds the cards built by the subclass, one per view mode; ViewModeChangeListener reaches
	 * this private field through presentationOf.
	 */
	private CardPanel cardPanel;
	/**
	 * Holds cardPanel at index 0 and the statistics text panel at index 1; refresh chooses between
	 * them by index, so the add order in initComponents must stay.
	 */
	private CardPanel contentPanel;
	/**
	 * Current mode. setViewMode fires only when the value changes, because
	 * Component.firePropertyChange skips equal non-null old and new values.
	 */
	private ChartType viewMode;
	/**
	 * PropertyAdapter on this panel, shared as the source of every mode toggle button's
	 * RadioButtonAdapter.
	 */
	private ValueModel viewModel;

	/**
	 * Static switch read by initComponents and by the subclass's onViewModeChanged. When true, it
	 * toggles DebugSettings and lets onViewModeChanged fill later views as well as the active one.
	 */
	public static boolean verbose = false;

	public AbstractStatisticsPanel() {
        // Runs before subclass fields are set, so overrides must not depend on instance state; the
        // shown overrides return constants.
        viewMode  = createDefaultViewMode();
        // The true flag makes the adapter observe this panel's property changes, so the bound
        // buttons follow a mode set directly through setViewMode.
        viewModel = new PropertyAdapter(
                this,
                decodeText(""), true);
        // Registered before initComponents creates cardPanel, so no view-mode change may fire
        // until construction has finished.
        registerListeners();
        initComponents();
    }

    // Building *********************************************

   protected abstract CardPanel createCardPanel();


    /**
     * Builds and returns the content component.
     *
     * @return the content component
     */
	protected abstract JComponent createContent();

	protected abstract ChartType createDefaultViewMode();

	protected abstract String formatTitle(ChartType viewMode, boolean detailed);

	protected abstract DocumentPrintable createSelectionModel();

	protected abstract String buildTitleText();

	/**
	 * Returns the card of the given view mode: the cards' names are blank,
	 * so the card panel selects the card itself.
	 */
	protected abstract JComponent getViewCard(ChartType viewMode);

	/**
	 * Order matters: cardPanel must exist before contentPanel adds it and before the default card
	 * is selected.
	 */
	public void initComponents() {
		// Local copy of the static flag, read once for the toggle at the end.
		boolean verbose = AbstractStatisticsPanel.verbose;
        statusLabel = createLabel(" ");
        cardPanel   = createCardPanel();

        // The add order fixes the indices that refresh relies on: 0 is cardPanel and 1 is the
        // statistics text panel.
        contentPanel  = new CardPanel();
        contentPanel .add(cardPanel, decodeText(""));
        contentPanel .add(
                createStatisticsPanel(),
                decodeText(""));

        FormLayout  layout  = new FormLayout(
                decodeText(""),
                decodeText(""));
        // The builder lays out directly on this panel: label, content and toolbar go to rows 1, 3
        // and 5 of column 1.
        PanelBuilder builder = new PanelBuilder(this, layout);
        builder.setDefaultBorder();
        CellConstraints cc = new CellConstraints();
        builder.add(statusLabel,    cc.xy    (1, 1));
        builder.add(contentPanel,   cc.xy    (1, 3));
        builder.add(createContent(),cc.xy    (1, 5, decodeText("")));

        // Shows the default mode's card at start-up. It calls createDefaultViewMode again rather
        // than reading viewMode, which gives the same value for the shown constant-returning
        // overrides.
        cardPanel.select(getViewCard(createDefaultViewMode()));
        // The application's observer gets mouse events on the whole panel; decorateComponent and
        // attachMouseListener add it to the inner views.
        addMouseListener(getApplication().getObserver());

		// Toggles rather than sets, so each panel built while verbose flips the debug flag again;
		// two such panels leave it as it was.
		if (verbose) {
			DebugSettings.enabled = !DebugSettings.enabled;
		}
	}

    /**
     * Builds the second contentPanel card, shown when the selected node has no model set. The
     * depth in its text is read once at build time.
     */
    protected JComponent createStatisticsPanel() {
        int    itemCount = getApplicationModel().presentationSettings()
                                 .getStatisticsDepth();

        String text             = new StringBuffer()
                .append(decodeText(""))
                .append(itemCount).append("").toString();
        JPanel statisticsPanel  = new JPanel(new BorderLayout());
        statisticsPanel.add(EditorPaneFactory.createWrappingTextArea(text),
                            BorderLayout.CENTER);
        statisticsPanel.setBorder(Borders.DIALOG_BORDER);
        return statisticsPanel;
    }


	/**
	 * Each mode button binds viewModel to one ChartType: clicking it writes that type, and it
	 * shows as selected whenever the model holds it. The adapter stores the value before the
	 * action listener runs. This button binds ChartType.a with the list icon.
	 */
	protected JToggleButton createTreeModeButton() {
		JToggleButton b;
		b = new DecisionToggleButton(listIcon());
		b.setToolTipText(decodeText(""));
		b.setModel(new RadioButtonAdapter(getViewModel(),
				ChartType.a));
		b.addActionListener(new TreeModeActionListener(this));
		return b;
	}

	/**
	 * Binds ChartType.b with the grid icon.
	 */
	protected JToggleButton createListModeButton() {
		JToggleButton b;
		b = new DecisionToggleButton(gridIcon());
		b.setToolTipText(decodeText(""));
		b.setModel(new RadioButtonAdapter(getViewModel(),
				ChartType.b));
		b.addActionListener(new ListModeActionListener(this));
		return b;
	}

	/**
	 * Binds ChartType.d with the chart icon.
	 */
	protected JToggleButton createGridModeButton() {
		JToggleButton b;
		b = new DecisionToggleButton(chartIcon());
		b.setToolTipText(decodeText(""));
		b.setModel(new RadioButtonAdapter(getViewModel(),
				ChartType.d));
		b.addActionListener(new GridModeActionListener(this));
		return b;
	}

	/**
	 * Wraps the table for scrolling and gives the table itself the application's mouse observer.
	 */
	protected JComponent wrapTable(JTable table) {
		JComponent component = EditorPaneFactory.createScrollableTable(table);
		attachMouseListener(table);
		return component;
	}

	/**
	 * Reselects the current node and refreshes, the same as the mode buttons' listeners.
	 */
	protected ActionListener createActionListener() {
		return new MainActionListener(this);
	}

	/**
	 * Binds ChartType.c with the tree icon; isGridMode tests this same constant.
	 */
	protected JToggleButton createChartModeButton() {
		JToggleButton b;
		b = new DecisionToggleButton(treeIcon());
		b.setToolTipText(decodeText(""));
		b.setModel(new RadioButtonAdapter(getViewModel(),
				ChartType.c));
		b.addActionListener(new ChartModeActionListener(this));
		return b;
	}

	/**
	 * Centered label with 4 pixels of empty space below.
	 */
	protected JLabel createLabel(String text) {
		JLabel label = EditorPaneFactory.createLabel(text);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		return label;
	}

	/**
	 * Returns its argument so calls can be nested inside add.
	 */
	protected JComponent decorateComponent(JComponent c) {
		c.addMouseListener(getApplication().getObserver());
		return c;
	}

	protected void attachMouseListener(JTable table) {
		table.addMouseListener(getApplication().getObserver());
	}

	protected Icon treeIcon() {
		return Resources.getIcon(decodeText(""));
	}

	protected Icon listIcon() {
		return Resources.getIcon(decodeText(""));
	}

	protected Icon gridIcon() {
		return Resources.getIcon(decodeText(""));
	}

	protected Icon chartIcon() {
		return Resources.getIcon(decodeText(""));
	}

	String getSelectionText() {
		return cardPanel.getSelectedName();
	}

	String getTitle(boolean detailed) {
		return formatTitle(getViewMode(), detailed);
	}

	/**
	 * Reads the application's current selection on each call; nothing is cached here.
	 */
	protected Node getSelectedNode() {
		return getApplicationModel().getSelection().getNode();
	}

	/**
	 * May return null. refresh and onViewModeChanged treat null as a node with no data to show.
	 */
	protected ModelSet getSelectedSubgroup() {
		return getSelectedNode().getModels();
	}

	public ChartType getViewMode() {
		return viewMode;
	}

	/**
	 * A change here makes ViewModeChangeListener select the card for the new mode.
	 */
	public void setViewMode(ChartType viewMode) {
		ChartType oldVal = this.viewMode;
		this.viewMode = viewMode;
		firePropertyChange(decodeText(""), oldVal, viewMode);
	}

	protected ValueModel getViewModel() {
		return viewModel;
	}

	/**
	 * Each test matches exactly one constant; ChartType.d matches none of the three.
	 */
	protected boolean isGridMode() {
		return getViewMode() == ChartType.c;
	}

	protected boolean isTreeMode() {
		return getViewMode() == ChartType.a;
	}

	protected boolean isListMode() {
		return getViewMode() == ChartType.b;
	}

	/**
	 * On each change of the named property, the listener selects getViewCard(getViewMode()) in
	 * cardPanel.
	 */
	protected void registerListeners() {
		addPropertyChangeListener(decodeText(""),
						new ViewModeChangeListener(this));
	}

	/**
	 * Subclasses may return false to keep the views card even when the node has no model set.
	 */
	protected boolean shouldShowStatus() {
		return true;
	}

    // Rendering    *****************************************************

    protected void refresh() {
        // The selection's prefix must be the name of a ChartType. valueOf throws
        // IllegalArgumentException otherwise, and a null prefix fails on equals.
        String selectedName = getApplicationModel().getSelection().getPrefix();
        if (!selectedName.equals(
                getViewMode().name())) {
            // Writing through the view model, not the field, keeps the bound toggle buttons in
            // step with the selection.
            getViewModel().setValue(ChartType.valueOf(selectedName));
        }
        statusLabel.setText(formatTitle(viewMode,false));

        // The cards' names are blank: the status card is the second one.
        Component contentCard = shouldShowStatus() && getSelectedSubgroup() == null
                ? contentPanel.getComponent(1)
                : cardPanel;
        // Example: with the status shown and getSelectedSubgroup() null, the text card at index 1
        // appears; if the subgroup is non-null, cardPanel appears.
        contentPanel.select(contentCard);

        // Runs last, once the cards are chosen, so subclasses fill the views with the current
        // node's data.
        onViewModeChanged(viewMode);
    }


    protected void onViewModeChanged(ChartType newValue) {
        // No action.
        // Override this method to react to view mode changes.
    }

    protected ApplicationModel getApplicationModel() {
        return getApplication().getTree();
    }

	/**
	 * Casts the application's frame; a frame of another type throws ClassCastException.
	 */
	protected AbstractAppFrame getApplication() {
		return (AbstractAppFrame) AppContext.getFrame();
	}

	/**
	 * Chart helper that subclasses use to colorize rows in transformRows.
	 */
	protected ChartHelper getDataCoordinator() {
		return getApplication().getModel().getChartHelper();
	}

	protected DocumentPrintable createExportSource() {
		return createSelectionModel();
	}

	protected String exportText() {
		return buildTitleText();
	}

	protected String createMeasureLabel(ChartType mode, boolean longName) {
		return formatTitle(mode, longName);
	}

	static CardPanel presentationOf(AbstractStatisticsPanel panel) {
		return panel.cardPanel;
	}

	/**
	 * XORs each char with one of five fixed masks chosen by the index modulo 5; for example, index
	 * 7 uses the case 2 mask. Applying it twice returns the input.
	 */
	private static String decodeText(String text) {
		char[] chars = text.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c = chars[i];
			int mask;
			switch (i % 5) {
				case 0:
					mask = 98;
					break;
				case 1:
					mask = 5;
					break;
				case 2:
					mask = 101;
					break;
				case 3:
					mask = 79;
					break;
				default:
					mask = 40;
					break;
			}
			chars[i] = (char) (c ^ mask);
		}
		return new String(chars);
	}

}
