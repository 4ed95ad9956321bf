/*
 * Builds a form that edits five buffered properties of a ShadingSettings object and previews them
 * in a pie chart and a bar chart placed side by side. The constructor's order matters:
 * createModels wraps each property in a BufferedValueModel tied to the shared valueSection
 * channel, createControls binds spinners and sliders to those models, and layoutForm places the
 * controls and creates the charts, drawing them once. attachListeners then registers one
 * RefreshListener on four of the models, so each change calls updateCharts. That method rebuilds
 * the slice list in buildChartData and hands the same list to both charts.
 */
package com.jgoodies.demo.settings;

import com.jgoodies.chart.BarChart;
import com.jgoodies.chart.PieChart2;
import com.jgoodies.chart.SliceData;
import com.jgoodies.j.application.ChartHelper;
import com.jgoodies.chart.settings.ShadingSettings;
import com.jgoodies.swing.PercentValueModel;
import com.jgoodies.layout.layout.FormLayout;
import com.jgoodies.binding.adapter.BoundedRangeAdapter;
import com.jgoodies.binding.adapter.SpinnerAdapterFactory;
import com.jgoodies.binding.beans.PropertyAdapter;
import com.jgoodies.core.value.AbstractValueModel;
import com.jgoodies.core.value.BufferedValueModel;
import com.jgoodies.core.value.ValueModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;

/** Edits the chart settings and previews them in a pie chart and a bar chart. */

public final class ChartSettingsPanel extends JPanel {

    // Model ********************************************************************

    private AbstractValueModel                  sizeModel;
    private AbstractValueModel                  rangeModel;
    private AbstractValueModel                  opacityModel;
    private AbstractValueModel                  thicknessModel;

    /**
     * Bound to the count spinner; no refresh listener is attached to it, so its changes alone
     * don't redraw the charts.
     */
    private AbstractValueModel                  countModel;

    // Components ***************************************************************

    private Component                       sizeSpinner;
    /**
     * Text placed in column 5 after the size spinner; the range and count labels below fill the
     * same role for their rows.
     */
    private String                          sizeLabel;

    private Component                       rangeSpinner;
    private String                          rangeLabel;

    private Component                       countSpinner;
    private String                          countLabel;

    private Component                       thicknessSlider;
    private Component                       opacitySlider;


    /**
     * Both charts are created in createChartPanel and stay null until layoutForm has run, which
     * updateCharts relies on.
     */
    private PieChart2             pieChart;
    private BarChart                     barChart;


    // Instance creation ********************************************************

    public ChartSettingsPanel(ShadingSettings model, ValueModel valueSection) {
        createModels(model, valueSection);
        createControls(model, valueSection);
        layoutForm();
        attachListeners();
    }

    // Building *****************************************************************
    
    private void createModels(ShadingSettings model, ValueModel valueSection) {
        // Each model holds edits in a buffer that the shared valueSection channel commits to, or
        // discards from, the settings object, so all five controls apply or revert together.
        sizeModel      = new BufferedValueModel(
                            new PropertyAdapter(
                                model,
                                unscramble("")),
                            valueSection);
        rangeModel     = new BufferedValueModel(
                            new PropertyAdapter(
                                model,
                                unscramble("")),
                            valueSection);
        countModel     = new BufferedValueModel(
                            new PropertyAdapter(model,
                                unscramble("")),
                            valueSection);
        opacityModel   = new BufferedValueModel(
                            new PropertyAdapter(model, unscramble("")),
                            valueSection);
        thicknessModel = new BufferedValueModel(
                            new PropertyAdapter(model, unscramble("")),
                            valueSection);
    }

    /**
     * Creates the controls and stores them in unique named fields.
     */
    private void createControls(ShadingSettings model, ValueModel valueSection) {
       // buildChartData casts this model's value to Integer, so the spinner must keep writing
       // Integer values into sizeModel.
       sizeSpinner       = new JSpinner(SpinnerAdapterFactory.createNumberAdapter(sizeModel, 5, 20, 1));
       sizeLabel         = (unscramble(""));
       // The spinner edits the PercentValueModel view of rangeModel, while buildChartData reads
       // rangeModel.floatValue() unconverted.
       rangeSpinner      = new JSpinner(SpinnerAdapterFactory.createNumberAdapter(new PercentValueModel(rangeModel), Math.round(0), Math.round(10), 1));
       rangeLabel        = (unscramble(""));
       countSpinner      = new JSpinner(SpinnerAdapterFactory.createNumberAdapter(countModel, 1, 10, 1));
       countLabel        = (unscramble(""));
       // BoundedRangeAdapter takes extent, minimum and maximum, so this slider has extent 0 and
       // runs from 10 to 100 on the percent view of opacityModel.
       opacitySlider     = new JSlider(new BoundedRangeAdapter(
                                new PercentValueModel(opacityModel),
                                0, Math.round(10), Math.round(100)));
       // Same scheme as the opacity slider, with a minimum of 30 and a maximum of 100.
       thicknessSlider   = new JSlider(new BoundedRangeAdapter(
                                new PercentValueModel(thicknessModel),
                                0, Math.round(30.0F), Math.round(100)));
    }

    /**
     * Builds the panel layout and arranges the enclosed components.
     */
    private void layoutForm() {
        FormLayout layout =
            new FormLayout(unscramble(""),
                      unscramble(""));
        // Passing this makes the builder add directly into the panel, so nothing is returned or
        // added afterwards.
        com.jgoodies.forms.builder.PanelBuilder builder = new com.jgoodies.forms.builder.PanelBuilder(this, layout);
        builder.setDefaultBorder();
        com.jgoodies.layout.layout.CellConstraints cc = new com.jgoodies.layout.layout.CellConstraints();

        // Separators span columns 1 and 2, while the content sits in column 2 only, which indents
        // it below each heading.
        builder.addSeparator(unscramble(""), cc.xywh(1,1,2,1));
        builder.add(buildSpinnerPanel(), cc.xy(2,3));
        builder.addSeparator(unscramble(""), cc.xywh(1,5,2,1));
        // createChartPanel also creates the charts and draws them for the first time, so it must
        // run before attachListeners.
        builder.add(createChartPanel(), cc.xy(2,7));
    }
    
    private Component buildSpinnerPanel() {
        FormLayout layout =
            new FormLayout(unscramble(""),
                      unscramble(""));
        // Rows 2, 4, 6 and 8 get equal height, so the spinner rows and the opacity row line up;
        // row 10 is outside the group.
        layout.setRowGroups(new int [][]{{2,4,6,8}});
        com.jgoodies.forms.builder.PanelBuilder builder = new com.jgoodies.forms.builder.PanelBuilder(layout);
        com.jgoodies.layout.layout.CellConstraints cc = new com.jgoodies.layout.layout.CellConstraints();

        builder.addLabel(unscramble(""), cc.xy(1, 2));
        builder.add(sizeSpinner, cc.xy(3, 2));
        builder.addLabel(sizeLabel, cc.xy(5, 2));

        builder.addLabel(unscramble(""), cc.xy(1, 4));
        builder.add(rangeSpinner, cc.xy(3, 4));
        builder.addLabel(rangeLabel, cc.xy(5, 4));

        builder.addLabel(unscramble(""), cc.xy(1, 6));
        builder.add(countSpinner, cc.xy(3, 6));
        builder.addLabel(countLabel, cc.xy(5, 6));

        builder.addLabel(unscramble(""), cc.xy(1, 8));
        // The sliders span columns 3 to 5 because their rows have no trailing text label.
        builder.add(opacitySlider, cc.xywh(3, 8, 3, 1));

        builder.addLabel(unscramble(""), cc.xy(1, 10));
        builder.add(thicknessSlider, cc.xywh(3, 10, 3, 1));

        return builder.getPanel();
    }

    private JPanel createChartPanel() {
        // One row and two columns split the width equally between the charts, with a 10 pixel
        // horizontal gap.
        JPanel chartPanel = new JPanel(new GridLayout(1,2,10,0));
		// Used as both minimum and preferred size, so each chart asks for 130 by 180 pixels.
		Dimension compactChartSize = new Dimension(130, 180);
        pieChart = new PieChart2();
        pieChart.setMinimumSize(compactChartSize);
        pieChart.setPreferredSize(compactChartSize);
        pieChart.setToolTipText("");
        pieChart.setAnimated(false);
        chartPanel.add(pieChart);
        barChart = new BarChart();
        barChart.setMinimumSize(compactChartSize);
        barChart.setPreferredSize(compactChartSize);
        barChart.setToolTipText("");
        chartPanel.add(barChart);
        // Drawing here gives the charts data before any value change; it relies on createModels
        // having run first, because buildChartData reads the models.
        updateCharts();
        return chartPanel;
    }
    
    private List buildChartData() {
        List list = new ArrayList();
        // The unboxing cast fails on a null or non-Integer value in sizeModel.
        final int count = (Integer) sizeModel.getValue();
        // Counts i down from count to 1, so slice values fall while their labels rise: for count 3
        // the values are 3*3*15+200 = 335 (label "1"), 260 (label "2") and 215 (label "3").
        for (int i = count; i > 0; i--) {
            list.add(
                    new SliceData(
                            unscramble(""),
                            i*i*15 + 200,
                            null,
                            "" + (count + 1 - i)));
	    // When SettingsPage.toggled is true, the loop stops after the first slice, leaving a
	    // one-element list.
	    if(SettingsPage.toggled) break;
        }
        // The charts receive the list that ChartHelper.applyColorRange returns, computed from the
        // slices and the current size, range, opacity and thickness values.
        return ChartHelper.applyColorRange(list,
					   sizeModel.intValue(),
					   rangeModel.floatValue(),
					   opacityModel.floatValue(),
					   thicknessModel.floatValue());
    }

    private void attachListeners() {
        // A single listener instance serves all four models; the SettingsTag argument is passed as
        // null.
        RefreshListener refreshListener = new RefreshListener(this, null);
        sizeModel.addValueChangeListener(refreshListener);
        rangeModel.addValueChangeListener(refreshListener);
        opacityModel.addValueChangeListener(refreshListener);
        thicknessModel.addValueChangeListener(refreshListener);
    }


    // Chart Handling ***********************************************************

    private void updateCharts() {
        // One list is built and shared by both charts, so they always show the same slices.
        List chartData = buildChartData();
        pieChart.setSlices(chartData);
        barChart.setSlices(chartData);
        pieChart.repaint();
        barChart.repaint();
    }
    
    
    // Event Handling ***********************************************************
    
    static void refreshCharts(ChartSettingsPanel p) {
        p.updateCharts();
    }


    /** decrypt string */

    private static String unscramble(String in) {
      char[] chars = in.toCharArray();
      for(int i=0, length=chars.length; i <length; i++) {
	chars[i]^= i%5 == 0? 'k': i%5 ==1? 'h': i%5 ==2? 'Z': i%5 == 3? 93: 93;
      }
      return new String(chars);
    }

}
