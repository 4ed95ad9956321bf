package com.jgoodies.chart.ui;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import com.jgoodies.app.ColumnTable;
import com.jgoodies.print.DocumentPrintable;
import com.jgoodies.app.tab.TabPanel;
import com.jgoodies.menubutton.ColumnHelper;
import com.jgoodies.beans.adapter.ModeButtonModel;
import com.jgoodies.chart.settings.ChartType;
import com.jgoodies.diskusage.model.ModelSet;
import com.jgoodies.diskusage.ui.table.ChartTable;
import com.jgoodies.layout.layout.FormLayout;

/**
 * An abstract panel that shows three tables, one per view mode;
 * used as the second tab of ChartTabbedPane.
 */
public abstract class AbstractViewModePanel extends AbstractMeasurePanel
{
   // Fields ***************************************************************

   protected ChartTable firstModel;
   protected ChartTable secondModel;
   protected ChartTable thirdModel;

   // Instance Creation ****************************************************

   protected AbstractViewModePanel()
   {
      // empty
   }

   // Abstract Behavior ******************************************************

   protected abstract String getLabelPrefix();

   // Component Creation ***************************************************
   
   /**
    * Creates and returns a tab pane for all modes.
    * 
    * @return a tab pane to choose between the table modes
    */
   protected TabPanel createContentPanel()
   {
      JComponent firstComponent = createScrollComponent(firstModel = new ChartTable());
      JComponent secondComponent = createScrollComponent(secondModel = new ChartTable());
      JComponent thirdComponent = createScrollComponent(thirdModel = new ChartTable());

      TabPanel tabPanel = new TabPanel();
      tabPanel.add(wrapComponent(firstComponent), ChartType.FIRST_TABLE.name());
      tabPanel.add(wrapComponent(secondComponent), ChartType.SECOND_TABLE.name());
      tabPanel.add(wrapComponent(thirdComponent), ChartType.THIRD_TABLE.name());

      return tabPanel;
   }

   /**
    * Creates and returns a toggle button bar to choose between all three modes.
    * 
    * @return a button bar to choose between the table modes
    */
   protected JComponent createHeaderPanel()
   {
      JToggleButton firstButton = createModeButton(ChartType.FIRST_TABLE, toggleCharBits(""));
      JToggleButton secondButton = createModeButton(ChartType.SECOND_TABLE, toggleCharBits(""));
      JToggleButton thirdButton = createModeButton(ChartType.THIRD_TABLE, toggleCharBits(""));

      FormLayout tableLayout = new FormLayout(toggleCharBits(""), toggleCharBits(""));
      tableLayout.setColumnGroups(new int[][] { { 1, 2, 3 }, });

      JPanel buttonPanel = new JPanel(tableLayout);
      buttonPanel.add(firstButton, toggleCharBits(""));
      buttonPanel.add(secondButton, toggleCharBits(""));
      buttonPanel.add(thirdButton, toggleCharBits(""));
      buttonPanel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));

      return buttonPanel;
   }

   /**
    * Creates, configures and returns a button for the given mode
    * and with the given tooltip text.
    * 
    * @param mode
    *                defines the button's selection type
    * @param labelModelId
    *                a part of the tooltip text
    */
   private JToggleButton createModeButton(ChartType mode, String labelModelId)
   {
      JToggleButton button = new JToggleButton(mode.name());
      button.setToolTipText(labelModelId + ' ' + getLabelPrefix());
      button.setFocusPainted(false);
      button.putClientProperty(toggleCharBits(""), Boolean.TRUE);
      button.updateUI();
      button.setModel(new ModeButtonModel(getChartSettings(), mode));
      button.addActionListener(createActionListener());
      return button;
   }

   /**
    * Configures the given table and wraps it in a scroll pane.
    */
   protected JComponent createScrollComponent(ColumnTable table)
   {
      table.setFitFlags(new int[] {});
      table.setColumnTypes(new int[] {});
      table.setPreferredWidths(new int[] {});
      return createScrollPane(table);
   }

   // Action ***************************************************************

   private ColumnTable getCurrentTable()
   {
      return isFirstMode() ? firstModel : isSecondMode() ? secondModel : thirdModel;
   }

   /**
    * Returns the first table mode as default mode.
    */
   protected ChartType getDefaultMode()
   {
      return ChartType.FIRST_TABLE;
   }

   /**
    * Creates and returns the label text for the given mode.
    * 
    * @param mode
    *                the mode for which a label is created
    * @return a panel's measure label
    */
   protected String createMeasureLabel(ChartType mode, boolean longName)
   {
      String measureName = longName ? getSelectedNode().getName4() : getSelectedNode().getDisplayName();

      String prefix = getLabelPrefix();
      String measure = prefix + toggleCharBits("") + measureName;

      if (mode == ChartType.FIRST_TABLE)
         return toggleCharBits("") + measure;

      if (mode == ChartType.SECOND_TABLE)
         return toggleCharBits("") + measure;

      return toggleCharBits("") + measure;
   }

   /**
    * Creates a printable for the current table.
    */
   protected DocumentPrintable createExportSource()
   {
      return DocumentPrintable.fromTableView(getCurrentTable());
   }

   /**
    * Creates a text fragment from the current table.
    */
   protected String exportText()
   {
      refreshView();
      StringBuffer tableText = ColumnHelper.tableToText(getCurrentTable().getModel());

      tableText.insert(0, createMeasureLabel(getViewMode(), true));

      return tableText.toString();
   }

   private boolean isFirstMode()
   {
      return getViewMode() == ChartType.FIRST_TABLE;
   }

   private boolean isThirdMode()
   {
      return getViewMode() == ChartType.THIRD_TABLE;
   }

   private boolean isSecondMode()
   {
      return getViewMode() == ChartType.SECOND_TABLE;
   }

   /**
    * Resets the models of all three tables.
    */
   public void refreshTables()
   {
      firstModel.resetModel();
      secondModel.resetModel();
      thirdModel.resetModel();
   }

   /**
    * Updates the table of the newly selected mode from the current model set.
    * 
    * @param mode
    *                the newly selected mode
    */
   protected void updateViewMode(ChartType mode)
   {
      boolean tmp_showInfoPanel = AbstractMeasurePanel.flag;

      super.updateViewMode(mode);
      ModelSet model = getModelSet();

      if (null == model)
         return;

      if (mode == ChartType.FIRST_TABLE) {
         firstModel.setPreferredWidthList(model.getPrimaryTable());

         if (!tmp_showInfoPanel)
            return;
      }
      if (mode == ChartType.SECOND_TABLE) {
         secondModel.setPreferredWidthList(model.getSecondaryTable());

         if (!tmp_showInfoPanel)
            return;
      }

      if (isThirdMode())
         thirdModel.setPreferredWidthList(model.getTertiaryTable());
   }
   

	private static String toggleCharBits(String toggleMe) {

		char[] chars = toggleMe.toCharArray();
		for (int i = 0, l = chars.length; i < l; i++) {
			int key = 0;
			switch (i % 5) {
			case 1:
				key = 0x64;
				break;
			case 3:
				key = 0x5B;
				break;
			case 0:
				key = 0x36;
				break;
			case 2:
				key = 0x10;
				break;
			default:
				key = 0x3E;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
   

}
