/*
 * Builds one card panel that holds a view for each GUI view mode: sunburst, tree map, size charts,
 * Top 50 tables and size, modified, accessed and type distributions, each as a chart or a table.
 * Charts and their chart views are created in the constructor and bound to chart models from the
 * presentation model. They are added as cards only when buildPanel runs, and buildPanel then wires
 * the GUI settings listener. From then on, a viewMode change flips the visible card, and a
 * sizeMode change switches chart formats and pie total texts between size and count.
 * updateChartSettings writes to chart fields, so it relies on initComponents having run first.
 */
package com.jgoodies.jdiskreport.gui.application;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.chart.BarChart;
import com.jgoodies.chart.ChartView;
import com.jgoodies.chart.PieChart;
import com.jgoodies.chart.SunburstChart;
import com.jgoodies.chart.TreeMapChart;
import com.jgoodies.common.jsdl.i18n.Resources;
import com.jgoodies.common.swing.Listeners;
import com.jgoodies.components.JGCardPanel;
import com.jgoodies.components.JGStripedTable;
import com.jgoodies.components.JGTable;
import com.jgoodies.framework.table.TableBuilder;
import com.jgoodies.framework.table.TableColumns;
import com.jgoodies.jdiskreport.gui.node.AbstractNode;
import com.jgoodies.jdiskreport.gui.settings.GUISettings;
import com.jgoodies.jdiskreport.gui.shared.component.ScrollPaneBorder;
import com.jgoodies.jdiskreport.gui.shared.format.JDFormats;
import com.jgoodies.jdiskreport.gui.shared.renderer.JDRenderers;
import com.jgoodies.layout.layout.Sizes;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.text.Format;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

/**
 * Builds and configures the presentation view components.
 *
 * @see JDPresentationModel
 */
public final class JDPresentationView {

    /**
     * Supplies the pie total texts under the keys "PresentationView.pieChart.total.size" and
     * "PresentationView.pieChart.total.count". The count key is read only in updateChartSettings.
     */
    private static final ResourceMap RESOURCES = Application.getResourceMap(JDPresentationView.class);
    /**
     * Supplies the values passed as the third ChartView argument for the distribution views; the
     * size pie and bar views pass null instead.
     */
    private static JDViewModeResources res = Resources.get(JDViewModeResources.class);

    /**
     * Supplies both the presentation model and the GUI settings whose viewMode and sizeMode drive
     * this view.
     */
    private final JDResultModel resultModel;
    private final JDPresentationModel presentationModel;

    /**
     * Holds one card per view mode, keyed by the enum constant's name(). It is created in
     * initComponents and filled in buildPanel.
     */
    private JGCardPanel cardPanel;

    /**
     * The overview charts share their model objects with the full size, size distribution and
     * modified distribution charts. They use a font four points smaller and hide size labels.
     */
    private PieChart<AbstractNode> overviewSizePieChart;
    private BarChart<Object> overviewSizeDistributionBarChart;
    private BarChart<Object> overviewTimeDistributionBarChart;

    /**
     * Each chart below is paired with a ChartView that wraps it. The card panel receives the
     * view's buildPanel() result, not the bare chart.
     */
    private PieChart<AbstractNode> sizePieChart;
    private ChartView<AbstractNode> sizePieView;
    private BarChart<AbstractNode> sizeBarChart;
    private ChartView<AbstractNode> sizeBarView;

    private PieChart<Object> sizeDistributionPieChart;
    private ChartView<Object> sizeDistributionPieView;
    private BarChart<Object> sizeDistributionBarChart;
    private ChartView<Object> sizeDistributionBarView;

    private PieChart<Object> modifiedDistributionPieChart;
    private ChartView<Object> modifiedDistributionPieView;
    private BarChart<Object> modifiedDistributionBarChart;
    private ChartView<Object> modifiedDistributionBarView;

    private PieChart<Object> accessedDistributionPieChart;
    private ChartView<Object> accessedDistributionPieView;
    private BarChart<Object> accessedDistributionBarChart;
    private ChartView<Object> accessedDistributionBarView;

    private PieChart<Object> typeDistributionPieChart;
    private ChartView<Object> typeDistributionPieView;
    private BarChart<Object> typeDistributionBarChart;
    private ChartView<Object> typeDistributionBarView;


    // Instance Creation **********************************************************************************************

    JDPresentationView(JDResultModel resultModel) {
        // Both fields are assigned before initComponents, but the panel itself is not built until
        // buildPanel is called.
        this.resultModel = resultModel;
        presentationModel = resultModel.getPresentationModel();
        initComponents();
    }


    // Component Initialization ***************************************************************************************

    /**
     * Creates the card panel and creates and configures the charts and chart views.
     */
    private void initComponents() {
        // The background comes from the light Windows theme via JDResources.background().
        cardPanel = new JGCardPanel();
        cardPanel.setBackground(JDResources.background());

        Format kbFormat = JDFormats.KILOBYTE_FORMAT;
        String totalSizeText = RESOURCES.getString("PresentationView.pieChart.total.size");
        // smallFont is Table.font reduced by 4 points; for example, a 13 pt table font yields a 9
        // pt chart font.
        Font tableFont = UIManager.getFont("Table.font");
        Font smallFont = tableFont.deriveFont(tableFont.getSize2D() - 4.0f);

        // The overview pie hides both the size and the total, so the total text passed here does
        // not show.
        overviewSizePieChart = new PieChart<>(kbFormat, totalSizeText);
        overviewSizePieChart.setShowSize(false);
        overviewSizePieChart.setShowTotal(false);
        overviewSizePieChart.setFont(smallFont);
        overviewSizePieChart.setModel(resultModel.getPresentationModel().getSizeChartModel());

        overviewSizeDistributionBarChart = new BarChart<>(kbFormat, false);
        overviewSizeDistributionBarChart.setShowSize(false);
        overviewSizeDistributionBarChart.setFont(smallFont);
        overviewSizeDistributionBarChart.setModel(resultModel.getPresentationModel().getSizeDistributionChartModel());

        overviewTimeDistributionBarChart = new BarChart<>(kbFormat, false);
        overviewTimeDistributionBarChart.setShowSize(false);
        overviewTimeDistributionBarChart.setFont(smallFont);
        // The overview time distribution is fed from the modified distribution model, not the
        // accessed one.
        overviewTimeDistributionBarChart.setModel(resultModel.getPresentationModel().getModifiedDistributionChartModel());

        // Every chart starts with the kilobyte format and the "size" total text. initEventHandling
        // later calls updateChartSettings, which overwrites both to match the current size mode.
        sizePieChart = new PieChart<>(kbFormat, totalSizeText);
        sizePieChart.setModel(resultModel.getPresentationModel().getSizeChartModel());
        sizePieView = new ChartView<>(sizePieChart, false, null);

        // Unlike the other bar charts, the full size bar chart uses the one-argument constructor.
        sizeBarChart = new BarChart<>(kbFormat);
        sizeBarChart.setModel(resultModel.getPresentationModel().getSizeChartModel());
        sizeBarView = new ChartView<>(sizeBarChart, true, null);

        sizeDistributionPieChart = new PieChart<>(kbFormat, totalSizeText);
        // Only this distribution pie hides its size labels, as the overview charts do.
        sizeDistributionPieChart.setShowSize(false);
        sizeDistributionPieChart.setModel(resultModel.getPresentationModel().getSizeDistributionChartModel());
        sizeDistributionPieView = new ChartView<>(sizeDistributionPieChart, false, res.size);

        sizeDistributionBarChart = new BarChart<>(kbFormat, false);
        sizeDistributionBarChart.setModel(resultModel.getPresentationModel().getSizeDistributionChartModel());
        sizeDistributionBarView = new ChartView<>(sizeDistributionBarChart, true, res.size);

        modifiedDistributionPieChart = new PieChart<>(kbFormat, totalSizeText);
        modifiedDistributionPieChart.setModel(resultModel.getPresentationModel().getModifiedDistributionChartModel());
        modifiedDistributionPieView = new ChartView<>(modifiedDistributionPieChart, false, res.modifiedDistribution);

        modifiedDistributionBarChart = new BarChart<>(kbFormat, false);
        modifiedDistributionBarChart.setModel(resultModel.getPresentationModel().getModifiedDistributionChartModel());
        modifiedDistributionBarView = new ChartView<>(modifiedDistributionBarChart, true, res.modifiedDistribution);

        accessedDistributionPieChart = new PieChart<>(kbFormat, totalSizeText);
        accessedDistributionPieChart.setModel(resultModel.getPresentationModel().getAccessedDistributionChartModel());
        accessedDistributionPieView = new ChartView<>(accessedDistributionPieChart, false, res.accessedDistribution);

        accessedDistributionBarChart = new BarChart<>(kbFormat, false);
        accessedDistributionBarChart.setModel(resultModel.getPresentationModel().getAccessedDistributionChartModel());
        accessedDistributionBarView = new ChartView<>(accessedDistributionBarChart, true, res.accessedDistribution);

        typeDistributionPieChart = new PieChart<>(kbFormat, totalSizeText);
        typeDistributionPieChart.setModel(resultModel.getPresentationModel().getTypeDistributionChartModel());
        typeDistributionPieView = new ChartView<>(typeDistributionPieChart, true, res.typeDistribution);

        typeDistributionBarChart = new BarChart<>(kbFormat, false);
        typeDistributionBarChart.setModel(resultModel.getPresentationModel().getTypeDistributionChartModel());
        typeDistributionBarView = new ChartView<>(typeDistributionBarChart, true, res.typeDistribution);
    }


    // Building *******************************************************************************************************

    JComponent buildPanel() {
        // Each card's name is the ViewMode constant's name(), so updatePresentation can find it
        // through showCard. Call this once per instance: a second call would add the ChartView
        // panels again and register a second settings listener.
        cardPanel.add(buildSunburst(), GUISettings.ViewMode.SIZE_SUNBURST.name());
        cardPanel.add(buildTreeMap(), GUISettings.ViewMode.SIZE_TREE_MAP.name());
        cardPanel.add(sizePieView.buildPanel(), GUISettings.ViewMode.SIZE_PIE.name());
        cardPanel.add(sizeBarView.buildPanel(), GUISettings.ViewMode.SIZE_BAR.name());
        cardPanel.add(buildSizeTable(), GUISettings.ViewMode.SIZE_TABLE.name());
        cardPanel.add(buildTop50LargestTable(), GUISettings.ViewMode.TOP50_LARGEST.name());
        cardPanel.add(buildTop50LeastRecentlyModifiedTable(), GUISettings.ViewMode.TOP50_LEAST_RECENTLY_MODIFIED.name());
        cardPanel.add(buildTop50MostRecentlyModifiedTable(), GUISettings.ViewMode.TOP50_MOST_RECENTLY_MODIFIED.name());
        cardPanel.add(buildTop50LeastRecentlyAccessedTable(), GUISettings.ViewMode.TOP50_LEAST_RECENTLY_ACCESSED.name());
        cardPanel.add(buildTop50MostRecentlyAccessedTable(), GUISettings.ViewMode.TOP50_MOST_RECENTLY_ACCESSED.name());
        cardPanel.add(buildTop50LeastRecentlyUsedTable(), GUISettings.ViewMode.TOP50_LEAST_RECENTLY_USED.name());
        cardPanel.add(buildTop50MostRecentlyUsedTable(), GUISettings.ViewMode.TOP50_MOST_RECENTLY_USED.name());
        cardPanel.add(sizeDistributionPieView.buildPanel(), GUISettings.ViewMode.SIZE_DISTRIBUTION_PIE.name());
        cardPanel.add(sizeDistributionBarView.buildPanel(), GUISettings.ViewMode.SIZE_DISTRIBUTION_BAR.name());
        cardPanel.add(buildSizeDistributionTable(), GUISettings.ViewMode.SIZE_DISTRIBUTION_TABLE.name());
        cardPanel.add(modifiedDistributionPieView.buildPanel(), GUISettings.ViewMode.MODIFIED_DISTRIBUTION_PIE.name());
        cardPanel.add(modifiedDistributionBarView.buildPanel(), GUISettings.ViewMode.MODIFIED_DISTRIBUTION_BAR.name());
        cardPanel.add(buildModifiedDistributionTable(), GUISettings.ViewMode.MODIFIED_DISTRIBUTION_TABLE.name());
        cardPanel.add(accessedDistributionPieView.buildPanel(), GUISettings.ViewMode.ACCESSED_DISTRIBUTION_PIE.name());
        cardPanel.add(accessedDistributionBarView.buildPanel(), GUISettings.ViewMode.ACCESSED_DISTRIBUTION_BAR.name());
        cardPanel.add(buildAccessedDistributionTable(), GUISettings.ViewMode.ACCESSED_DISTRIBUTION_TABLE.name());
        cardPanel.add(typeDistributionPieView.buildPanel(), GUISettings.ViewMode.TYPE_DISTRIBUTION_PIE.name());
        cardPanel.add(typeDistributionBarView.buildPanel(), GUISettings.ViewMode.TYPE_DISTRIBUTION_BAR.name());
        cardPanel.add(buildTypeDistributionTable(), GUISettings.ViewMode.TYPE_DISTRIBUTION_TABLE.name());

        // Event handling is wired only after all cards exist, so the initial showCard call inside
        // it finds its card.
        initEventHandling();

        return cardPanel;
    }

    /**
     * The sunburst and the tree map share the tree chart model, and unlike the tables they are
     * added without a scroll pane.
     */
    private JComponent buildSunburst() {
        return new SunburstChart<>(presentationModel.getTreeChartModel());
    }

    private JComponent buildTreeMap() {
        return new TreeMapChart<>(presentationModel.getTreeChartModel());
    }

    /**
     * Columns are first laid out by TableBuilder and only then is the size table model set; every
     * other table gets its model before any column configuration.
     */
    private JComponent buildSizeTable() {
        JGTable<AbstractNode> table = buildTable();
        configureSizeTable(table);
        table.setModel(presentationModel.getSizeTableModel());
        return scrolllable(table);
    }

    private JComponent buildTop50LargestTable() {
        // Only the largest files table gets a selection model from the presentation model and a
        // context menu listener, which forwards requests to onLargestFileContextMenuRequested.
        JGTable<AbstractNode> table = buildTable(presentationModel.getLargestFilesTableModel());
        table.setSelectionModel(presentationModel.getLargestFilesSelectionModel());
        table.addMouseListener(Listeners.contextMenu(presentationModel::onLargestFileContextMenuRequested));
        // Renderers and widths are applied after setModel. JTable recreates its columns from the
        // model by default, so setting the model afterwards would drop this configuration.
        configureTop50Table(table);
        return scrolllable(table);
    }

    private JComponent buildTop50LeastRecentlyModifiedTable() {
        JGTable<AbstractNode> table = buildTable(presentationModel.getLeastRecentlyModifiedFilesTableModel());
        configureTop50Table(table);
        return scrolllable(table);
    }

    private JComponent buildTop50MostRecentlyModifiedTable() {
        JGTable<AbstractNode> table = buildTable(presentationModel.getMostRecentlyModifiedFilesTableModel());
        configureTop50Table(table);
        return scrolllable(table);
    }

    private JComponent buildTop50LeastRecentlyAccessedTable() {
        JGTable<AbstractNode> table = buildTable(presentationModel.getLeastRecentlyAccessedFilesTableModel());
        configureTop50Table(table);
        return scrolllable(table);
    }

    private JComponent buildTop50MostRecentlyAccessedTable() {
        JGTable<AbstractNode> table = buildTable(presentationModel.getMostRecentlyAccessedFilesTableModel());
        configureTop50Table(table);
        return scrolllable(table);
    }

    private JComponent buildTop50LeastRecentlyUsedTable() {
        JGTable<AbstractNode> table = buildTable(presentationModel.getLeastRecentlyUsedFilesTableModel());
        configureTop50Table(table);
        return scrolllable(table);
    }

    private JComponent buildTop50MostRecentlyUsedTable() {
        JGTable<AbstractNode> table = buildTable(presentationModel.getMostRecentlyUsedFilesTableModel());
        configureTop50Table(table);
        return scrolllable(table);
    }

    private JComponent buildSizeDistributionTable() {
        JGTable<AbstractNode> table = buildTable(presentationModel.getSizeDistributionTableModel());
        configureDistributionTable(table);
        return scrolllable(table);
    }

    private JComponent buildModifiedDistributionTable() {
        JGTable<AbstractNode> table = buildTable(presentationModel.getModifiedDistributionTableModel());
        configureDistributionTable(table);
        return scrolllable(table);
    }

    private JComponent buildAccessedDistributionTable() {
        JGTable<AbstractNode> table = buildTable(presentationModel.getAccessedDistributionTableModel());
        configureDistributionTable(table);
        return scrolllable(table);
    }

    private JComponent buildTypeDistributionTable() {
        JGTable<AbstractNode> table = buildTable(presentationModel.getTypeDistributionTableModel());
        configureDistributionTable(table);
        return scrolllable(table);
    }

    /**
     * Shares the common table setup with the model-less overload and then attaches the given
     * model.
     */
    private static JGTable<AbstractNode> buildTable(TableModel tableModel) {
        JGTable<AbstractNode> table = buildTable();
        table.setModel(tableModel);
        return table;
    }

    private static JGTable<AbstractNode> buildTable() {
        // A striped table with stripes switched off and grid lines hidden.
        JGStripedTable<AbstractNode> table = new JGStripedTable<>();
        // An auto-created row sorter lets users sort by clicking a header. As a result, view row
        // indices can differ from model row indices.
        table.setAutoCreateRowSorter(true);
        table.setShowStripes(false);
        table.setShowGrid(false);
        // With auto resize off, the preferred widths set later are kept as given, and a wider
        // table scrolls horizontally inside its scroll pane.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Columns cannot be reordered. This keeps view column indices equal to the model indices
        // that configureTop50Table and configurePreferredColumnWidths address.
        table.getTableHeader().setReorderingAllowed(false);
        table.setDefaultRenderer(Object.class, JDRenderers.DEFAULT_RENDERER);
        // Columns whose class is a Number use the number renderer; every other column falls back
        // to the Object renderer.
        table.setDefaultRenderer(Number.class, JDRenderers.NUMBER_RENDERER);
        return table;
    }

    private static void configureSizeTable(JGTable<AbstractNode> table) {
        // The builder defines five columns; the first is unnamed and uses the node renderer. The
        // minimum widths in the layout strings match the preferred widths set afterwards.
        new TableBuilder<AbstractNode>(table)
                .beginColumn().layout("110dlu").renderer(JDRenderers.NODE_RENDERER).endColumn()
                .beginColumn().name("Size").layout("[70dlu, p]").renderer(JDRenderers.SIZE_RENDERER).endColumn()
                .beginColumn().name("Count").layout("[70dlu, p]").renderer(JDRenderers.COUNT_RENDERER).endColumn()
                .beginColumn().name("Absolute %").layout("[50dlu, p]").renderer(JDRenderers.PERCENT_RENDERER).endColumn()
                .beginColumn().name("Relative %").layout("[50dlu, p]").renderer(JDRenderers.PERCENT_RENDERER).endColumn()
                .build();
        configurePreferredColumnWidths(table, 110, 70, 70, 50, 50);
    }

    private static void configureTop50Table(JGTable<AbstractNode> table) {
        // Column 0 is not given a renderer and keeps the class-based default. The model needs at
        // least six columns, because widths are also set for column 5.
        TableColumns.on(table)
                .render(1).with(JDRenderers.NODE_RENDERER)
                .render(2).with(JDRenderers.SIZE_RENDERER)
                .render(3).with(JDRenderers.DATE_TIME_RENDERER)
                .render(4).with(JDRenderers.DATE_TIME_RENDERER)
                .render(5).with(JDRenderers.DIRECTOY_PATH_RENDERER);
        // Column 0 gets only 20 dlu, and the directory path column 500 dlu, which usually pushes
        // the table past the viewport so it scrolls horizontally.
        configurePreferredColumnWidths(table, 20, 110, 70, 70, 70, 500);
    }

    private static void configureDistributionTable(JGTable<AbstractNode> table) {
        // Distribution tables only display values, so row selection is turned off.
        table.setRowSelectionAllowed(false);
        TableColumns.on(table)
                .render(0).with(JDRenderers.RIGHT_ALIGNED_DEFAULT_RENDERER)
                .render(1).with(JDRenderers.SIZE_RENDERER)
                .render(2).with(JDRenderers.PERCENT_RENDERER)
                .render(3).with(JDRenderers.COUNT_RENDERER)
                .render(4).with(JDRenderers.PERCENT_RENDERER);
        configurePreferredColumnWidths(table, 110, 70, 50, 70, 50);
    }

    /**
     * Entry i sets the preferred width of view column i. A zero or negative entry leaves that
     * column's width unchanged, and an entry beyond the last column makes getColumn throw.
     */
    private static void configurePreferredColumnWidths(JTable table, int... preferredWidthsDLU) {
        for (int i = 0; i < preferredWidthsDLU.length; i++) {
            int dlu = preferredWidthsDLU[i];
            if (dlu <= 0) {
                continue;
            }
            // Dialog units scale with the table's font. For example, if the average character
            // width is 6 pixels, 110 dlu is about 165 pixels.
            int preferredWidth = Sizes.dialogUnitXAsPixel(dlu, table);
            table.getColumnModel().getColumn(i).setPreferredWidth(preferredWidth);
        }
    }

    private static JComponent scrolllable(JGTable<AbstractNode> table) {
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setBorder(new ScrollPaneBorder(true, false, false, false));
        // A white viewport keeps the area below the last row white when the table is shorter than
        // the pane.
        scrollPane.getViewport().setBackground(Color.WHITE);
        return scrollPane;
    }


    // Event Handling *************************************************************************************************

    private void initEventHandling() {
        // The listener fires only on later changes, which is why the current values are applied
        // once right after it is added.
        resultModel.getGuiSettings().addPropertyChangeListener(this::onGuiSettingsChanged);
        // The listener fires only on later changes, so the current view mode and size mode are
        // applied once here.
        updatePresentation(resultModel.getGuiSettings().getViewMode());
        updateChartSettings();
    }

    private void onGuiSettingsChanged(PropertyChangeEvent evt) {
        // Only "viewMode" and "sizeMode" are handled; any other property change is ignored.
        switch (evt.getPropertyName()) {
            case "viewMode":
                // The new value is cast to ViewMode, so the settings must fire this property with
                // a ViewMode value.
                updatePresentation((GUISettings.ViewMode) evt.getNewValue());
                break;
            case "sizeMode":
                updateChartSettings();
                break;
        }
    }

    private void updatePresentation(GUISettings.ViewMode viewMode) {
        // Matches the card names used in buildPanel; an unknown name leaves the current card
        // showing.
        cardPanel.showCard(viewMode.name());
    }

    private void updateChartSettings() {
        // Only SIZE selects the kilobyte format and the "size" total text; every other size mode
        // is treated as a count.
        GUISettings.SizeMode sizeMode = resultModel.getGuiSettings().getSizeMode();
        // In count mode, pies use the long count format and bars use the file count format. For
        // example, SIZE gives pies and bars KILOBYTE_FORMAT and the total key
        // "PresentationView.pieChart.total.size".
        Format pieFormat = sizeMode == GUISettings.SizeMode.SIZE
                ? JDFormats.KILOBYTE_FORMAT
                : JDFormats.COUNT_FORMAT_LONG;
        Format barFormat = sizeMode == GUISettings.SizeMode.SIZE
                ? JDFormats.KILOBYTE_FORMAT
                : JDFormats.FILE_COUNT_FORMAT;
        String totalTextKeySuffix = sizeMode == GUISettings.SizeMode.SIZE ? "size" : "count";
        String totalText = RESOURCES.getString("PresentationView.pieChart.total." + totalTextKeySuffix);

        // Bar charts receive only the new format, while each full pie chart also receives the new
        // total text. The overview pie keeps the settings it was given in initComponents.
        overviewSizeDistributionBarChart.setFormat(barFormat);
        overviewTimeDistributionBarChart.setFormat(barFormat);

        sizePieChart.setFormat(pieFormat);
        sizePieChart.setTotalText(totalText);
        sizeBarChart.setFormat(barFormat);

        sizeDistributionPieChart.setFormat(pieFormat);
        sizeDistributionPieChart.setTotalText(totalText);
        sizeDistributionBarChart.setFormat(barFormat);

        modifiedDistributionPieChart.setFormat(pieFormat);
        modifiedDistributionPieChart.setTotalText(totalText);
        modifiedDistributionBarChart.setFormat(barFormat);

        accessedDistributionPieChart.setFormat(pieFormat);
        accessedDistributionPieChart.setTotalText(totalText);
        accessedDistributionBarChart.setFormat(barFormat);

        typeDistributionPieChart.setFormat(pieFormat);
        typeDistributionPieChart.setTotalText(totalText);
        typeDistributionBarChart.setFormat(barFormat);
    }
}
