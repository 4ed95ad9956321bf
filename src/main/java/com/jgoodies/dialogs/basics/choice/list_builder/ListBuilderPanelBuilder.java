package com.jgoodies.dialogs.basics.choice.list_builder;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.layout.util.FocusTraversalType;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * A ListBuilderPanelBuilder helps to build a ListBuilderPanel from its various parts.
 */
public final class ListBuilderPanelBuilder {

    private static final String FILTER_GAP_ROW = "1dlu";
    private static final String SUMMARY_GAP_ROW = "$rg";
    /**
     * The bounded size means at least 100dlu, or the preferred width if that is larger, and the
     * column grows. The row spec below works the same way with 120dlu.
     */
    private static final String LIST_VIEW_COLUMN = "fill:[100dlu, default]:grow";
    private static final String LIST_VIEW_ROW = "fill:[120dlu, default]:grow";


    private JComponent optionsLabel;
    private JComponent optionsFilterView;
    private JComponent optionsView;
    private JComponent optionsSummaryView;

    private JButton[] buttons;

    private JComponent builtListLabel;
    private JComponent builtListFilterView;
    private JComponent builtListView;
    private JComponent builtListSummaryView;

    /**
     * These start from the defaults above and can be replaced only by non-blank specs.
     */
    private String listViewColumn;
    private String listViewRow;

    // Instance Creation *************************************************************

    public ListBuilderPanelBuilder() {
        listViewColumn = LIST_VIEW_COLUMN;
        listViewRow = LIST_VIEW_ROW;
    }

    // Building **********************************************************************

    /**
     * Sets the options label component.
     *
     * @param optionsLabel the new options label
     * @return this builder
     */
    public ListBuilderPanelBuilder optionsLabel(JComponent optionsLabel) {
        this.optionsLabel = Preconditions.checkNotNull(optionsLabel, "The %s must not be null.", "options label");
        return this;
    }

    /**
     * Sets the options filter component.
     *
     * @param optionsFilterView the new options filter
     * @return this builder
     */
    public ListBuilderPanelBuilder optionsFilterView(JComponent optionsFilterView) {
        this.optionsFilterView = Preconditions.checkNotNull(optionsFilterView, "The %s must not be null.", "options filter view");
        return this;
    }

    /**
     * Sets the options view component.
     *
     * @param optionsView the new options view
     * @return this builder
     */
    public ListBuilderPanelBuilder optionsView(JComponent optionsView) {
        this.optionsView = Preconditions.checkNotNull(optionsView, "The %s must not be null.", "options view");
        return this;
    }

    /**
     * Sets the options summary component.
     *
     * @param optionsDetailsView the new options summary view
     * @return this builder
     */
    public ListBuilderPanelBuilder optionsSummaryView(JComponent optionsDetailsView) {
        this.optionsSummaryView = Preconditions.checkNotNull(optionsDetailsView, "The %s must not be null.", "options details view");
        return this;
    }

    /**
     * Sets the built list label component.
     *
     * @param builtListLabel the new built list label
     * @return this builder
     */
    public ListBuilderPanelBuilder builtListLabel(JComponent builtListLabel) {
        this.builtListLabel = Preconditions.checkNotNull(builtListLabel, "The %s must not be null.", "built list label");
        return this;
    }

    /**
     * Sets the built list filter component.
     *
     * @param builtListFilterView the new built list filter
     * @return this builder
     */
    public ListBuilderPanelBuilder builtListFilterView(JComponent builtListFilterView) {
        this.builtListFilterView = Preconditions.checkNotNull(builtListFilterView, "The %s must not be null.", "built list filter view");
        return this;
    }

    /**
     * Sets the built list view component.
     *
     * @param builtListView the new built list view
     * @return this builder
     */
    public ListBuilderPanelBuilder builtListView(JComponent builtListView) {
        this.builtListView = Preconditions.checkNotNull(builtListView, "The %s must not be null.", "built list view");
        return this;
    }

    /**
     * Sets the built list summary component.
     *
     * @param builtListDetailsView the new built list summary view
     * @return this builder
     */
    public ListBuilderPanelBuilder builtListSummaryView(JComponent builtListDetailsView) {
        this.builtListSummaryView = Preconditions.checkNotNull(builtListDetailsView, "The %s must not be null.", "built list details view");
        return this;
    }

    /**
     * Sets a new column specification that is shared by both list views and can contain a resizable width.
     *
     * @param columnSpecification the new value of the property
     * @return this builder
     */
    public ListBuilderPanelBuilder listViewColumn(String columnSpecification) {
        this.listViewColumn = Preconditions.checkNotBlank(columnSpecification, "The %s must not be null, empty, or whitespace.", "list view column specification.");
        return this;
    }

    /**
     * Sets a new row specification that is shared by both list views and can contain a resizable height.
     *
     * @param rowSpecification the new value of the property
     * @return this builder
     */
    public ListBuilderPanelBuilder listViewRow(String rowSpecification) {
        this.listViewRow = Preconditions.checkNotBlank(rowSpecification, "The %s must not be null, empty, or whitespace.", "list view row specification.");
        return this;
    }

    /**
     * Sets the buttons that are stacked between the two list views.
     *
     * @param buttons the new buttons
     * @return this builder
     */
    public ListBuilderPanelBuilder buttons(JButton... buttons) {
        this.buttons = Preconditions.checkNotNull(buttons, "The %s must not be null.", "buttons");
        return this;
    }

    /**
     * Builds the view using the list views, buttons, and other components,
     * previously configured via this builder.
     *
     * @return the built view
     */
    public JComponent build() {
        // Only the summary views are optional here. Labels, list views and buttons are added
        // unconditionally.
        boolean hasOptionsSummary = optionsSummaryView != null;
        boolean hasBuiltListSummary = builtListSummaryView != null;

        //noinspection SimplifiableConditionalExpression
        String summaryGapRow = (!hasOptionsSummary && !hasBuiltListSummary) ? "0" : SUMMARY_GAP_ROW;

        // %1$s reuses one spec for columns 1 and 5, and columnGroup(1, 5) keeps them equally wide.
        // The rows are: label 1, gap 2, lists 3, summary gap 4, summaries 5. honorsVisibility lets
        // hidden components give up their space. Container-order focus follows the order of the
        // add calls below: options first, then buttons, then the built list.
        return new FormBuilder().
                columns("%1$s, $rgap, $button, $rgap, %1$s", listViewColumn).
                rows("p, $lcg, %1$s, %2$s, p", listViewRow, summaryGapRow).
                honorsVisibility(true).
                columnGroup(1, 5).
                focusTraversalType(FocusTraversalType.CONTAINER_ORDER).
                add(optionsLabel).xy(1, 1).
                add(buildOptionsContent()).xy(1, 3).
                add(hasOptionsSummary, optionsSummaryView).xy(1, 5).
                addStack(buttons).xy(3, 3, "center, center").
                add(builtListLabel).xy(5, 1).
                add(buildBuiltListContent()).xy(5, 3).
                add(hasBuiltListSummary, builtListSummaryView).xy(5, 5).
                build();
    }

    private JComponent buildOptionsContent() {
        return buildFilterWithListView(optionsFilterView, optionsView);
    }

    private JComponent buildBuiltListContent() {
        return buildFilterWithListView(builtListFilterView, builtListView);
    }

    /**
     * This builds a one-column nested form: filter, gap, list. Without a filter the gap row is 0
     * and row 1 stays empty. The list row "f:0:g" starts at zero height and takes all remaining
     * space, so the outer list row spec decides the final size.
     */
    private static JComponent buildFilterWithListView(JComponent filterView, JComponent listView) {
        boolean hasFilter = filterView != null;
        String filterGapRow = hasFilter ? FILTER_GAP_ROW : "0";
        return new FormBuilder().columns("fill:0:grow").
                rows("p, %s, f:0:g", filterGapRow).
                add(hasFilter, filterView).xy(1, 1).
                add(listView).xy(1, 3).
                build();
    }

}
