package com.jgoodies.chart.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.jgoodies.app.ColumnTable;
import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.tab.TabPanel;
import com.jgoodies.chart.ChartPanel;
import com.jgoodies.chart.DonutChart;
import com.jgoodies.chart.settings.ChartType;
import com.jgoodies.core.value.ValueHolder;
import com.jgoodies.core.value.ValueModel;
import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.diskusage.model.ModelSet;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.j.application.ChartHelper;
import com.jgoodies.menu.AbstractAppFrame;
import com.jgoodies.print.DocumentPrintable;

/**
 * Base of the tabs of the ChartTabbedPane: a panel that shows the selected
 * node measured in one of several view modes. The chart and table panels
 * build a header and a tab panel with one tab per mode; the statistics
 * panels build their own content.
 */
public abstract class AbstractMeasurePanel extends JPanel {

    /** Opaque flag read by the subclasses; stays false. */
    public static boolean flag;

    /** The modes in the order of their tabs. */
    private static final ChartType[] MODES = {
            ChartType.KIND_1, ChartType.KIND_2, ChartType.KIND_3,
            ChartType.KIND_4, ChartType.KIND_5, ChartType.KIND_6,
            ChartType.KIND_7, ChartType.KIND_8, ChartType.KIND_9,
            ChartType.KIND_10 };

    /** Holds the selected view mode. */
    private final ValueHolder viewModeModel;

    private final ViewOptions viewOptions = new ViewOptions();

    /** The charts among the tabs, filled with the selected node's rows. */
    private final List charts = new ArrayList();

    private TabPanel tabPanel;

    private JLabel titleLabel;
    private JLabel measureLabel;
    private JLabel sortLabel;
    private JLabel infoLabel;

    // Instance Creation ****************************************************

    protected AbstractMeasurePanel() {
        super(new BorderLayout());
        viewModeModel = new ValueHolder(getDefaultMode());
        // These create methods are overridable and run here, before any subclass field
        // initializers; overrides must not rely on those fields.
        JComponent header = createHeaderPanel();
        tabPanel = createContentPanel();
        // Without a tab panel the constructor stops here: the header is not added and no mode or
        // settings listeners are registered, leaving the subclass to build its content.
        if (null == tabPanel)
            return;
        if (null != header)
            add(header, BorderLayout.NORTH);
        add(tabPanel, BorderLayout.CENTER);
        tabPanel.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Tab 0 shows the default mode, so the tab index is offset by that mode's position
                // in MODES.
                int index = modeIndex(getDefaultMode()) + tabPanel.getSelectedIndex();
                // Ignores tabs beyond the end of MODES.
                if (0 <= index && index < MODES.length)
                    viewModeModel.setValue(MODES[index]);
            }
        });
        viewModeModel.addValueChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                updateViewMode((ChartType) evt.getNewValue());
            }
        });
        // Reads the chart settings through the application frame, so AppContext must already hold
        // the frame when the panel is built.
        addSettingsListeners();
    }

    // Abstract Behavior ****************************************************

    protected abstract DocumentPrintable createExportSource();

    protected abstract String exportText();

    protected abstract String createMeasureLabel(ChartType mode, boolean longName);

    // Component Creation ***************************************************

    /**
     * Returns the header above the tabs; none by default.
     */
    protected JComponent createHeaderPanel() {
        return null;
    }

    /**
     * Returns the tab panel with one tab per mode; none by default.
     */
    protected TabPanel createContentPanel() {
        return null;
    }

    protected JComponent createHeaderTitle() {
        return titleLabel = new JLabel();
    }

    protected JComponent createHeaderMeasure() {
        return measureLabel = new JLabel();
    }

    protected JComponent createHeaderSort() {
        return sortLabel = new JLabel();
    }

    protected JComponent createHeaderInfo() {
        return infoLabel = new JLabel();
    }

    /**
     * Wraps a tab's component; keeps the charts to fill them later.
     */
    protected JComponent wrapComponent(JComponent component) {
        // Only chart panels are kept; tables and other components are returned unchanged.
        if (component instanceof ChartPanel)
            charts.add(component);
        return component;
    }

    /**
     * Configures the given table and wraps it in a scroll pane.
     */
    protected JComponent createScrollPane(ColumnTable table) {
        configureTable(table);
        return new JScrollPane(table);
    }

    /**
     * Configures a table of this panel.
     */
    protected void configureTable(JTable table) {
        table.getTableHeader().setReorderingAllowed(false);
    }

    protected void addSettingsListeners() {
        // Any change of the chart settings refreshes the view for the current mode.
        getChartModel().chartSettings().addPropertyChangeListener(
                new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        refresh();
                    }
                });
    }

    /**
     * Actions from this listener refresh the view for the current mode.
     */
    protected ActionListener createActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refreshView();
            }
        };
    }

    // Modes ****************************************************************

    protected ChartType getDefaultMode() {
        return ChartType.DEFAULT;
    }

    public ChartType getViewMode() {
        return (ChartType) viewModeModel.getValue();
    }

    /**
     * Returns the model that holds the view mode.
     */
    protected ValueModel getChartSettings() {
        // The holder is the view mode, not the chart settings of the application model.
        return viewModeModel;
    }

    protected ViewOptions getViewOptions() {
        return viewOptions;
    }

    protected boolean isLeftActive() {
        return getViewMode() == ChartType.LEFT_CHART;
    }

    protected boolean isRightActive() {
        return getViewMode() == ChartType.RIGHT_CHART;
    }

    protected boolean isBottomActive() {
        return getViewMode() == ChartType.BOTTOM_CHART;
    }

    /**
     * Returns 0 for a mode not in MODES, the same as the first mode.
     */
    private static int modeIndex(ChartType mode) {
        for (int i = 0; i < MODES.length; i++)
            if (MODES[i] == mode)
                return i;
        return 0;
    }

    /**
     * Shows the tab of the given mode, fills the charts with the rows
     * of the selected node, and updates the header.
     */
    protected void updateViewMode(ChartType mode) {
        // Maps the mode to its tab, relative to the default mode; modes before the default or
        // beyond the tab count leave the selection unchanged.
        int index = modeIndex(mode) - modeIndex(getDefaultMode());
        // Reselecting the shown tab is skipped; a selection change feeds back into the view mode
        // through the tab listener.
        if (null != tabPanel && 0 <= index && index < tabPanel.getTabCount()
                && index != tabPanel.getSelectedIndex())
            tabPanel.setSelectedIndex(index);

        // Without a selected node only the tab changes; charts and header labels keep their
        // previous content.
        Node node = getSelectedNode();
        if (null == node)
            return;

        // The current measure must be computed before the charts read their rows.
        getChartModel().ensureMeasureIsComputed(getChartModel().getMeasure());
        ChartHelper helper = getDataCoordinator();
        for (Iterator i = charts.iterator(); i.hasNext();) {
            ChartPanel chart = (ChartPanel) i.next();
            // Donut charts get colors by depth, all other charts colors for the selection.
            chart.setItems(chart.getChart() instanceof DonutChart
                    ? helper.depthColors()
                    : helper.colorsForSelection());
        }
        // Each label exists only if the subclass's header called its create method.
        if (null != titleLabel)
            titleLabel.setText(createMeasureLabel(mode, false));
        if (null != measureLabel)
            measureLabel.setText(getChartModel().getMeasure().getLabel());
        if (null != sortLabel)
            sortLabel.setText(String.valueOf(getChartModel().presentationSettings().getSortMode()));
        if (null != infoLabel)
            infoLabel.setText(node.formatRow(getChartModel().getMeasure()));
    }

    /**
     * Updates the view for the current mode.
     */
    protected void refreshView() {
        refresh();
    }

    protected void refresh() {
        updateViewMode(getViewMode());
    }

    /**
     * Returns the label of the current mode.
     */
    protected String updateView(boolean longName) {
        // Computes the label only; nothing in the view is changed.
        return createMeasureLabel(getViewMode(), longName);
    }

    /**
     * Returns the name of the current view mode, kept in a selection.
     */
    public String getModel() {
        // The view mode's enum name.
        return getViewMode().name();
    }

    // Model Access *********************************************************

    protected Node getSelectedNode() {
        return getApplicationModel().getSelectedNode();
    }

    /**
     * Null while no node is selected.
     */
    protected ModelSet getModelSet() {
        Node node = getSelectedNode();
        return null == node ? null : node.getModels();
    }

    protected AbstractAppFrame getApplication() {
        // Throws ClassCastException unless the frame is an AbstractAppFrame.
        return (AbstractAppFrame) AppContext.getFrame();
    }

    protected ApplicationModel getApplicationModel() {
        return getApplication().getTree();
    }

    /**
     * Returns the same model as getApplicationModel, as does getUsageModel.
     */
    protected ApplicationModel getChartModel() {
        return getApplicationModel();
    }

    protected ApplicationModel getUsageModel() {
        return getApplicationModel();
    }

    protected ChartHelper getDataCoordinator() {
        return getApplication().getModel().getChartHelper();
    }

    // Helper Class *********************************************************

    /**
     * Whether the charts show tool tips.
     */
    protected static final class ViewOptions {

        /**
         * Both options are fixed to true.
         */
        private final boolean tooltips = true;
        private final boolean summaryTooltips = true;

        public boolean showsTooltips() {
            return tooltips;
        }

        public boolean showsSummaryTooltips() {
            return summaryTooltips;
        }
    }

}
