package com.jgoodies.chart.ui;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellRenderer;

import com.jgoodies.app.ColumnTable;
import com.jgoodies.app.CommandAction;
import com.jgoodies.app.base.ActionManager;
import com.jgoodies.print.DocumentPrintable;
import com.jgoodies.app.tab.TabPanel;
import com.jgoodies.menubutton.ColumnHelper;
import com.jgoodies.core.beans.DebugSettings;
import com.jgoodies.chart.ChartPanel;
import com.jgoodies.chart.PieChart;
import com.jgoodies.common.panel.HeaderPanel;
import com.jgoodies.chart.settings.ChartType;
import com.jgoodies.swing.ListTableModel;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.diskusage.model.RootNode;
import com.jgoodies.diskusage.ui.table.ChartTable;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.layout.Borders;
import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.FormLayout;

/**
 * An abstract chart panel that shows three charts and a summary table
 * as tabs; used as the first tab of ChartTabbedPane.
 */
public abstract class AbstractChartPanel extends AbstractMeasurePanel 
{
    // Fields ***************************************************************

    /**
     * Chart shown in the first tab.
     */
    protected ChartPanel leftTable;

    /**
     * Chart shown in the second tab.
     */
    protected ChartPanel rightTable;

    /**
     * Chart shown in the third tab.
     */
    protected ChartPanel bottomTable;

    /**
     * Contains text-based table representation of the selected node.
     */
    protected ChartTable summaryTable;

    /**
     * Holds the child rows of the selected node shown in the summary table.
     */
    protected ListTableModel tableModel;


    public abstract PieChart getBottomModel();

    public abstract PieChart getLeftModel();

    public abstract PieChart getRightModel();
    
    public abstract ChartPanel createTable( PieChart model );

    /**
     * Configures the tables and adds mouse listeners.
     */
    protected void configureTable(JTable table) {
        super.configureTable(table);
        table.addMouseListener(createMouseListener());
        table.addMouseMotionListener(createMouseMotionListener());
    }

    /**
     * Creates and returns the bottom chart, used as the third tab.
     */
    private JComponent createBottomComponent() {
        bottomTable = createTable(  getBottomModel() );
        bottomTable.addChartMotionListener();
        bottomTable.addChangeListener(createChangeListener());
        return bottomTable;
    }

    /**
     * Creates and returns a tab panel with the three
     * charts and the summary table, each wrapped.
     */
    protected TabPanel createContentPanel() {
        JComponent scrollComponent = createScrollComponent(summaryTable = new ChartTable());
        TabPanel tabbedPane = new TabPanel();

        tabbedPane.add(wrapComponent(createLeftComponent()),
                ChartType.LEFT_CHART.name());

        tabbedPane.add(wrapComponent(createRightComponent()),
                ChartType.RIGHT_CHART.name());

        tabbedPane.add(wrapComponent(createBottomComponent()),
                ChartType.BOTTOM_CHART.name());

        tabbedPane.add(wrapComponent(scrollComponent),
                ChartType.SUMMARY_TABLE.name());

        return tabbedPane;
    }

    /**
     * Overridden to add a checkbox for a toggle action
     * next to the header.
     */
    protected JComponent createHeaderPanel() {
        boolean tmp_showInfoPanel = AbstractMeasurePanel.flag;

        HeaderPanel header = new HeaderPanel("");
        header.setBorder(Borders.PANEL_BORDER);

        header.add(createHeaderTitle());
        header.add(createHeaderMeasure());
        header.add(createHeaderSort());
        header.add(createHeaderInfo());

        // A blank command name may answer an action of another kind:
        // the check box then keeps its own button model.
        Action toggleAction = ActionManager
                .getAction(toggleCharBits(""));

        JCheckBox check = new JCheckBox(toggleAction);
        if (toggleAction instanceof CommandAction)
            check.setModel(((CommandAction) toggleAction).getModel());
        check.setFocusPainted(false);
        check.setToolTipText(null);

        FormLayout layout = new FormLayout(toggleCharBits(""),
                toggleCharBits(""));
        PanelBuilder builder = new PanelBuilder(layout);
        builder.add(header, new CellConstraints(1, 1));
        builder.add(check, new CellConstraints(3, 1));

        JPanel panel = builder.getPanel();

        if (DebugSettings.enabled)
            AbstractMeasurePanel.flag = !tmp_showInfoPanel;

        return panel;
    }

    /**
     * Creates and returns a table cell renderer that uses icons
     * to represent the Node types.
     */
    private TableCellRenderer createCellRenderer() {
        return new MeasureIconRenderer(this);
    }

    private JComponent createLeftComponent() {
        leftTable = createTable(  getLeftModel() );
        leftTable.addChartMotionListener();
        leftTable.addChangeListener(createChangeListener());
        leftTable.setMinimumSize(new Dimension(150, 100));
        return leftTable;
    }

    private JComponent createRightComponent() {
        rightTable = createTable( getRightModel()  );
        rightTable.addChartMotionListener();
        rightTable.addChangeListener(createChangeListener());
        rightTable.setMinimumSize(new Dimension(150, 100));
        return rightTable;
    }

    /**
     * Configures the given table and wraps it in a scroll pane.
     */
    protected JComponent createScrollComponent(ColumnTable table) {
        table.setColumnTypes(new int[]{});
        return createScrollPane(table);
    }

    private MouseMotionAdapter createMouseMotionListener() {
        return new RowHoverListener(this);
    }

    private MouseAdapter createMouseListener() {
        return new RowClickListener(this);
    }

    private ChangeListener createChangeListener() {
        return new TableSelectionListener(this);
    }

    protected ChartType getDefaultMode() {
        return ChartType.LEFT_CHART;
    }

    /**
     * Overridden to include the current measure's name into the label,
     * except for the summary table.
     *
     * @param mode  the mode for which a label is created
     * @return a panel's measure label
     */
    protected String createMeasureLabel(ChartType mode, boolean longName) {
        Node node = getSelectedNode();

        String measure = mode == ChartType.SUMMARY_TABLE
                ? toggleCharBits("")
                : getChartModel().getMeasure().getName() + toggleCharBits("");

        return measure + (longName ? node.getName4() : node.getDisplayName());
    }

    protected DocumentPrintable createExportSource() {
        if (isLeftActive())
            return new DocumentPrintable(leftTable, false);
        if (isBottomActive())
            return new DocumentPrintable(bottomTable, false);
        if (isRightActive())
            return new DocumentPrintable(rightTable, false);

        return DocumentPrintable.fromTableView(summaryTable);
    }

    protected String exportText() {
        getChartModel().ensureAllMeasuresAreComputed();
        getChartModel().ensureMeasureIsComputed(
                getChartModel().getExportMeasure());

        List measures = getChartModel().getAllMeasures();
        measures.remove(0);

        measures.add(0, getChartModel().getExportMeasure());

        List rows = getSelectedNode().getChildRows(measures,
                getChartModel().getMeasure(),
                getChartModel().presentationSettings().getSortMode(),
                getChartModel().presentationSettings().isShowingLeafs());

        tableModel.setRows(rows);

        StringBuffer label = ColumnHelper.tableToText(summaryTable.getModel());
        label.insert(0, createMeasureLabel(ChartType.SUMMARY_TABLE, true));

        return label.toString();
    }

    public void reloadData() {
        leftTable.setTooltipEnabled(true);
        bottomTable.setTooltipEnabled(true);
        rightTable.setTooltipEnabled(true);

        RootNode root = getChartModel().getRoot();
        // The panel may be built before the first scan: the summary
        // table is then set up with the first report, see #clearData.
        if (null == root)
            return;

        summaryTable.setPreferredWidthList(root.getColumnWidths(getChartModel().getAllMeasures()));

        tableModel = new ListTableModel(root.getColumnTitles(getChartModel()
                .getAllMeasures()));

        summaryTable.setModel(tableModel);

        summaryTable.getColumnModel().getColumn(0).setCellRenderer(
                createCellRenderer());
    }

    public void clearData() {
        if (null == tableModel)
            reloadData();
        bottomTable.clearSelection();
        leftTable.clearSelection();
        if (null != tableModel)
            tableModel.setRows(new ArrayList());
    }

    protected void addSettingsListeners() {
        super.addSettingsListeners();
        getChartModel().presentationSettings().addPropertyChangeListener(new ViewRefreshListener(this, null));
    }

    protected boolean isChartEnabled() { return false; }

    protected void updateViewMode(ChartType hm) {
        boolean tmp_showInfoPanel = AbstractMeasurePanel.flag;

        super.updateViewMode(hm);

        if (isLeftActive()) {
            leftTable.setTooltipEnabled(getViewOptions().showsTooltips());

            if (!tmp_showInfoPanel)
                return;
        }
        if (isBottomActive()) {
            bottomTable.setTooltipEnabled(getViewOptions().showsTooltips());

            if (!tmp_showInfoPanel)
                return;
        }
        if (isRightActive()) {
            rightTable.setTooltipEnabled(getViewOptions().showsSummaryTooltips());

            if (!tmp_showInfoPanel)
                return;
        }

        getChartModel().ensureAllMeasuresAreComputed();

        List rows = getSelectedNode().getChildRows(getChartModel()
                .getAllMeasures(),
                getChartModel().getMeasure(),
                getChartModel()
                        .presentationSettings().getSortMode(),
                getChartModel().presentationSettings().isShowingLeafs());

        tableModel.setRows(rows);
    }
    

	private static String toggleCharBits(String toggleMe) {

		char[] chars = toggleMe.toCharArray();
		for (int i = 0, l = chars.length; i < l; i++) {
			int key = 0;
			switch (i % 5) {
			case 1:
				key = 0x6F;
				break;
			case 3:
				key = 0x1;
				break;
			case 0:
				key = 0x44;
				break;
			case 2:
				key = 0x56;
				break;
			default:
				key = 0x4C;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
    
}
