/*
 * Builds a tabbed pane of measure panels: a chart panel, a view-mode panel, two statistics panels
 * and an optional third. The selected tab's key lives in a value holder that a ValueSelectionModel
 * reads and writes. The constructor first registers listeners on the application model and its
 * chart settings, then adds the tabs, installs the selection model and hooks the selection
 * listeners. Printing, the title and the export name all go through getSelectedPanel.
 * syncSelection copies the model's selection keyword into the holder and refreshes the visible
 * panel.
 */
package com.jgoodies.chart.ui;

import java.util.ArrayList;

import javax.swing.JTabbedPane;
import javax.swing.SingleSelectionModel;
import javax.swing.SwingUtilities;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.print.DocumentPrintable;
import com.jgoodies.app.util.TabBorder;
import com.jgoodies.core.value.ValueHolder;
import com.jgoodies.common.platform.PlatformUtils;
import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.chart.settings.ShadingSettings;
import com.jgoodies.swing.ValueSelectionModel;
import com.jgoodies.menu.AbstractAppFrame;

/**
 * A JTabbedPane with the chart and table panels as tabs.
 */
public abstract class ChartTabbedPane extends JTabbedPane
{
   // Fields ***************************************************************

   /** Holds the key of the selected tab. */
   private final ValueHolder selectionModel;

   /**
    * Filled by addTabs during construction; extraPanel stays null unless showsExtraTab answers
    * true.
    */
   private AbstractChartPanel tablePanel;
   private AbstractViewModePanel viewModePanel;
   private AbstractStatisticsPanel summaryPanel;
   private AbstractStatisticsPanel detailPanel;
   private AbstractStatisticsPanel extraPanel;

   // Creation *************************************************************

   public ChartTabbedPane()
   {
      // The ValueSelectionModel built in createTabModel later shares this holder, so the initial
      // key decides the first selected index.
      this.selectionModel = new ValueHolder(toggleCharBits(""));

      // Both calls run inside the constructor, so subclass overrides of the abstract hooks run
      // before the subclass's own fields are initialized and must not depend on them.
      registerListeners();
      initialize();
   }

   /**
    * Initializes the Chart Panels, the SingleSelectionModel, and border.
    */
   private void initialize()
   {
      addTabs();
      setModel(createTabModel());
      addSelectionListener();

      if (!PlatformUtils.usesNativeFrames())
         setBorder(new TabBorder(1));
   }

   /**
    * Tab order here must match the key order in createTabModel, because the selection model maps
    * indexes to keys by position.
    */
   protected void addTabs()
   {
      add(tablePanel = createTablePanel(), toggleCharBits(""));
      add(viewModePanel = createViewModePanel(), toggleCharBits(""));
      add(summaryPanel = new SummaryStatisticsPanel(), toggleCharBits(""));
      add(detailPanel = new DetailStatisticsPanel(), toggleCharBits(""));

      // showsExtraTab is asked again in createTabModel and refreshAll, so it has to give the same
      // answer each time.
      if (showsExtraTab())
         add(extraPanel = new TrendStatisticsPanel(), toggleCharBits(""));
   }

   protected abstract AbstractChartPanel createTablePanel();

   protected abstract AbstractViewModePanel createViewModePanel();

   protected abstract boolean showsSecondaryTab();

   protected abstract boolean showsExtraTab();

   public String getTitle()
   {
      return getSelectedPanel().getModel();
   }

   /**
    * Returns the selected TabbedPanel.
    */
   protected AbstractMeasurePanel getSelectedPanel()
   {
      String key = getSelectedKey();

      // The tab keys are blank and equal: the selected tab tells them apart.
      if (getSelectedComponent() instanceof AbstractMeasurePanel)
         return (AbstractMeasurePanel) getSelectedComponent();

      // Reached only when the selected component is not a measure panel; a key matching none of
      // the branches throws, with the key embedded in the message.
      if (toggleCharBits("").equals(key))
         return tablePanel;
      else if (toggleCharBits("").equals(key))
         return viewModePanel;
      else if (toggleCharBits("").equals(key))
         return summaryPanel;
      else if (toggleCharBits("").equals(key))
         return detailPanel;
      else if (toggleCharBits("").equals(key))
         return extraPanel;
      else
         throw new IllegalStateException( toggleCharBits("") + key + toggleCharBits("") );
   }

   public String getSelectedKey()
   {
      return (String) selectionModel.getValue();
   }

   public String getSelectedName()
   {
      // For the chart panel this recomputes all measures and refills its summary table model
      // before rendering the text.
      return getSelectedPanel().exportText();
   }

   /**
    * Creates, initializes and returns a SingleSelectionModel for this Tabbed
    * Pane. Stores the selectable tab names (keys) in a List.
    */
   private SingleSelectionModel createTabModel()
   {
      // With both optional keys the list holds six entries, and with neither it holds four; the
      // extra key always comes before the secondary one.
      ArrayList titles = new ArrayList();

      titles.add(toggleCharBits(""));
      titles.add(toggleCharBits(""));
      titles.add(toggleCharBits(""));
      titles.add(toggleCharBits(""));

      if (showsExtraTab()) {
         titles.add(toggleCharBits(""));
      }
      if (showsSecondaryTab()) {
         titles.add(toggleCharBits(""));
      }

      return new ValueSelectionModel(selectionModel, titles.toArray());
   }

   public void reloadChart()
   {
      tablePanel.reloadData();
   }

   public void printCurrent()
   {
      DocumentPrintable ps = getSelectedPanel().createExportSource();

      // updateView is called twice, with true for the header and false for the title.
      ps.setHeader(getSelectedPanel().updateView(true));

      ps.setFooter(toggleCharBits("") + AppContext.getApp().getName());
      ps.setTitle(getSelectedPanel().updateView(false));
      ps.printWithDialog();
   }

   protected void registerListeners()
   {
      // The model listener is limited to one named property, while the chart-settings listener
      // receives every property change.
      getChartModel().addPropertyChangeListener(toggleCharBits(""),
              new SelectionRefreshListener(this, null));
      getChartOptions().addPropertyChangeListener(
              new SelectionRefreshListener(this, null));
   }

   private void addSelectionListener()
   {
      selectionModel.addValueChangeListener(new SelectedNodeListener(this));
      // Blank keys are equal, so neither the holder nor the selection
      // reports a change of tab: the tab model's own change event does,
      // before its holder is set, hence later.
      getModel().addChangeListener(e -> SwingUtilities.invokeLater(this::syncSelection));
   }

   public void refreshAll()
   {
      // clearData sets up the summary table model first if none exists yet, then empties its rows.
      tablePanel.clearData();

      viewModePanel.refreshTables();

      summaryPanel.refresh();
      detailPanel.refresh();

      if (showsExtraTab())
         extraPanel.refresh();

      // Nothing else refills the cleared charts of a selected chart panel.
      getSelectedPanel().refreshView();
   }

   public void syncSelection()
   {
      String key = getChartModel().getSelection().getKeyword();

      // The holder is set only on a real change, which avoids a redundant value event; the panel
      // refresh below runs either way.
      if (!key.equals(getSelectedKey()))
         selectionModel.setValue(key);

      getSelectedPanel().refreshView();
   }

   protected AbstractAppFrame getPresentationModel()
   {
      // The cast fails with a ClassCastException if the application frame is not an
      // AbstractAppFrame.
      return (AbstractAppFrame) AppContext.getFrame();
   }

   protected ApplicationModel getChartModel()
   {
      return getPresentationModel().getTree();
   }

   private ShadingSettings getChartOptions()
   {
      return getChartModel().chartSettings();
   }
   

	/**
	 * XORs each char with a key chosen by index modulo 5; for example index 7 gives 7 % 5 = 2 and
	 * key 0x20. Applying it twice restores the input.
	 */
	private static String toggleCharBits(String toggleMe) {

		char[] chars = toggleMe.toCharArray();
		for (int i = 0, l = chars.length; i < l; i++) {
			int key = 0;
			switch (i % 5) {
			case 1:
				key = 0x7B;
				break;
			case 3:
				key = 0x19;
				break;
			case 0:
				key = 0x18;
				break;
			case 2:
				key = 0x20;
				break;
			default:
				key = 0x6E;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
   

}
