/*
 * Builds and hands out the table and chart models that show the currently selected directory, plus
 * its file statistics and distributions. Each table model and the tree chart model is a delegating
 * wrapper whose inner model is swapped, while views keep the same outer reference. Chart models
 * read rows from those delegating tables and fire a state change on every table event, and size
 * and type charts are further wrapped by filtered and then colored models. Swaps happen when the
 * navigation selection changes or when sort mode, size mode or file display changes; colors and
 * item limits follow the chart settings. The constructor must assign the table models before the
 * chart models that read them, and hooks listeners only at its end.
 */
package com.jgoodies.jdiskreport.gui.application;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.chart.AbstractChartModel;
import com.jgoodies.chart.AbstractTreeChartModel;
import com.jgoodies.chart.ChartModel;
import com.jgoodies.chart.ColoredChartModel;
import com.jgoodies.chart.FilteredChartModel;
import com.jgoodies.chart.TreeChartModel;
import com.jgoodies.framework.builder.PopupMenuBuilder;
import com.jgoodies.jdiskreport.gui.node.AbstractNode;
import com.jgoodies.jdiskreport.gui.node.DirectoryNode;
import com.jgoodies.jdiskreport.gui.node.FileNode;
import com.jgoodies.jdiskreport.gui.settings.ChartSettings;
import com.jgoodies.jdiskreport.gui.settings.GUISettings;
import com.jgoodies.jdiskreport.gui.statistic.Statistics;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;

import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A shared presentation model of the JDiskReport 
 * main screen, or rather the view part of it.
 * Encapsulates presentation logic and presentation state.<p>
 * 
 * A shared presentation model is a simple way to provide and use 
 * data models while ensuring valid data for views. It's often applied 
 * in complex data models where data model classes may not be instantiated 
 * in a well-defined order, especially if there's shared and connected state.
 * 
 * @see	JDApplicationModel
 */
public final class JDPresentationModel {

	/**
	 * Supplies the collapsed-item text and color for the filtered charts and the popup item label
	 * in onLargestFileContextMenuRequested.
	 */
	private static final ResourceMap RESOURCES = 
			Application.getResourceMap(JDPresentationModel.class);
	
	
	// Instance fields ********************************************************
	
	/**
	 * The root model that acts as central repository and provides
	 * the scan result after the scanning has finished.
	 */
	private final JDResultModel resultModel;
	
	/**
	 * Views hold this one instance; updateSelection only replaces its delegate, so no view needs
	 * to be rewired.
	 */
	private final DelegatingTreeChartModel<AbstractNode> treeChartModel;
    
	// Directory Tree Table Model
    private final DelegatingTableModel sizeTableModel;
    
	// Directory Tree Chart Model
    private final ChartModel<AbstractNode> sizeChartModel;
    /**
     * Only the size chart and the type distribution chart pass through a filter; the other
     * distribution charts go straight to coloring.
     */
    private final FilteredChartModel<AbstractNode> filteredSizeChartModel;
    /**
     * Outermost layer of the size chart chain; getSizeChartModel returns this, not sizeChartModel.
     */
    private final ColoredChartModel<AbstractNode> coloredSizeChartModel;
	
	// Statistics Table Models
	private final DelegatingTableModel largestFilesTableModel;
    /**
     * Selection for the largest-files table, read by onOpenFolderInFileViewPerformed to find the
     * chosen file.
     */
    private final ListSelectionModel largestFilesSelectionModel;
    /**
     * Not final: updateSelection replaces it together with the largest-files table delegate, so a
     * selected row index maps into the list of the directory currently shown.
     */
    private Statistics largestFilesStatistics;
	private final DelegatingTableModel leastRecentlyModifiedFilesTableModel;
    private final DelegatingTableModel mostRecentlyModifiedFilesTableModel;
	private final DelegatingTableModel leastRecentlyAccessedFilesTableModel;
    private final DelegatingTableModel mostRecentlyAccessedFilesTableModel;
	private final DelegatingTableModel leastRecentlyUsedFilesTableModel;
    private final DelegatingTableModel mostRecentlyUsedFilesTableModel;
	/**
	 * Each distribution table model feeds both its table view and the matching
	 * DistributionChartModel.
	 */
	private final DelegatingTableModel sizeDistributionTableModel;
	private final DelegatingTableModel modifiedDistributionTableModel;
	private final DelegatingTableModel accessedDistributionTableModel;
	private final DelegatingTableModel typeDistributionTableModel;

	// Statistics Chart Models
	private final ChartModel<Object> sizeDistributionChartModel; 
	/**
	 * Each colored distribution chart is returned by its accessor instead of the raw
	 * DistributionChartModel.
	 */
	private final ColoredChartModel<Object> coloredSizeDistributionChartModel; 
	private final ChartModel<Object> modifiedDistributionChartModel; 
	private final ColoredChartModel<Object> coloredModifiedDistributionChartModel; 
	private final ChartModel<Object> accessedDistributionChartModel; 
	private final ColoredChartModel<Object> coloredAccessedDistributionChartModel; 
	private final ChartModel<Object> typeDistributionChartModel; 
	private final FilteredChartModel<Object> filteredTypeDistributionChartModel; 
	private final ColoredChartModel<Object> coloredTypeDistributionChartModel; 	
	

	
	// Instance Construction **************************************************

	JDPresentationModel(JDResultModel resultModel) {
		// Must be assigned first, since getTreeChartModel(DirectoryNode) and
		// getSizeTableModel(DirectoryNode) read the GUI settings through resultModel.
		this.resultModel = resultModel;
		// Starts with the root directory; the selection hook at the end of the constructor may
		// replace it at once.
		treeChartModel = 
				new DelegatingTreeChartModel<>(getTreeChartModel(resultModel.getRootNode()));
		
		String collapsedText   = RESOURCES.getString("PresentationModel.filter.collapsedText");
		Color	collapsedColor = RESOURCES.getColor("PresentationModel.filter.collapsedColor");
		
		ChartSettings chartSettings = resultModel.getGuiSettings().chartSettings();
		// The element limit serves twice: as the filters' item limit and as the color count of
		// every colored model.
		int itemLimit = chartSettings.getElementLimit();
		float itemThreshold = chartSettings.getElementThreshold();
		float saturation = chartSettings.getSaturation();
		float	brightness = chartSettings.getBrightness();
		
		// Built before sizeChartModel, which reads rows from it and registers a listener on it.
		sizeTableModel = new DelegatingTableModel(getSizeTableModel(resultModel.getRootNode()));
		// The chart listens to the delegating wrapper rather than a node's own table, so every
		// later delegate swap reaches the chart.
		sizeChartModel = new SizeChartModel(
				sizeTableModel,
				resultModel.getGuiSettings());
		
		filteredSizeChartModel = new FilteredChartModel<>(
				sizeChartModel,
				itemLimit,
				itemThreshold,
				collapsedText,
				collapsedColor);
		coloredSizeChartModel = new ColoredChartModel<>(
				filteredSizeChartModel,
				itemLimit,
				saturation,
				brightness);
		
		// Statistics of the root serve as the initial source for all statistic tables.
		Statistics rootStatistics = resultModel.getRootNode().getStatistics();
		
		largestFilesTableModel = new DelegatingTableModel(
				rootStatistics.getLargestFiles().getTableModel());
		largestFilesSelectionModel = new DefaultListSelectionModel();
		// Kept in step with the largest-files table delegate, so a row index maps into this
		// object's list.
		largestFilesStatistics = rootStatistics;
		// Single selection makes getMinSelectionIndex the one selected row, or -1 when nothing is
		// selected.
		largestFilesSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		leastRecentlyModifiedFilesTableModel = new DelegatingTableModel(
				rootStatistics.getLeastRecentlyModifiedFiles().getTableModel());
		mostRecentlyModifiedFilesTableModel = new DelegatingTableModel(
				rootStatistics.getMostRecentlyModifiedFiles().getTableModel());
		
		leastRecentlyAccessedFilesTableModel = new DelegatingTableModel(
				rootStatistics.getLeastRecentlyAccessedFiles().getTableModel());
		mostRecentlyAccessedFilesTableModel = new DelegatingTableModel(
				rootStatistics.getMostRecentlyAccessedFiles().getTableModel());
		
		leastRecentlyUsedFilesTableModel = new DelegatingTableModel(
				rootStatistics.getLeastRecentlyUsedFiles().getTableModel());
		mostRecentlyUsedFilesTableModel = new DelegatingTableModel(
				rootStatistics.getMostRecentlyUsedFiles().getTableModel());
		
		sizeDistributionTableModel = new DelegatingTableModel(
				rootStatistics.getSizeDistribution().getTableModel());
		sizeDistributionChartModel = new DistributionChartModel(
				sizeDistributionTableModel,
				resultModel.getGuiSettings());
		coloredSizeDistributionChartModel = new ColoredChartModel<>(
				sizeDistributionChartModel,
				itemLimit,
				saturation,
				brightness);
		
		modifiedDistributionTableModel = new DelegatingTableModel(
				rootStatistics.getModifiedDistribution().getTableModel());
		modifiedDistributionChartModel = new DistributionChartModel(
				modifiedDistributionTableModel,
				resultModel.getGuiSettings());
		coloredModifiedDistributionChartModel = new ColoredChartModel<>(
				modifiedDistributionChartModel,
				itemLimit,
				saturation,
				brightness);
		
		accessedDistributionTableModel = new DelegatingTableModel(
				rootStatistics.getAccessedDistribution().getTableModel());
		accessedDistributionChartModel = new DistributionChartModel(
				accessedDistributionTableModel,
				resultModel.getGuiSettings());
		coloredAccessedDistributionChartModel = new ColoredChartModel<>(
				accessedDistributionChartModel,
				itemLimit,
				saturation,
				brightness);
				
		// Type distribution uses the by-size table here and in updateSelection alike, so both stay
		// consistent.
		typeDistributionTableModel = new DelegatingTableModel(
				rootStatistics.getTypeDistribution().getTableModelBySize());
		typeDistributionChartModel = new DistributionChartModel(
				typeDistributionTableModel,
				resultModel.getGuiSettings());
		filteredTypeDistributionChartModel = new FilteredChartModel<>(
				typeDistributionChartModel,
				itemLimit,
				itemThreshold,
				collapsedText,
				collapsedColor);			
		coloredTypeDistributionChartModel = new ColoredChartModel<>(
				filteredTypeDistributionChartModel,
				itemLimit,
				saturation,
				brightness);			
				
				
		// Runs last because the listeners and the initial updateSelection call touch every field
		// assigned above.
		initEventHandling();
	}
	
	
	// Accessors **************************************************************
	
	TreeChartModel<AbstractNode> getTreeChartModel() {
		return treeChartModel;
	}

	/**
	 * Hands out the colored wrapper, the end of the size to filtered to colored chain.
	 */
	ChartModel<AbstractNode> getSizeChartModel() {
		return coloredSizeChartModel;
	}
	
	TableModel getSizeTableModel() {
		return sizeTableModel;
	}
	
	TableModel getLargestFilesTableModel() {
		return largestFilesTableModel;
	}
	
	ListSelectionModel getLargestFilesSelectionModel() {
		return largestFilesSelectionModel;
	}
	
	
	TableModel getLeastRecentlyModifiedFilesTableModel() {
		return leastRecentlyModifiedFilesTableModel;
	}
	
	TableModel getMostRecentlyModifiedFilesTableModel() {
		return mostRecentlyModifiedFilesTableModel;
	}
	
	TableModel getLeastRecentlyAccessedFilesTableModel() {
		return leastRecentlyAccessedFilesTableModel;
	}
	
	TableModel getMostRecentlyAccessedFilesTableModel() {
		return mostRecentlyAccessedFilesTableModel;
	}
	
	TableModel getLeastRecentlyUsedFilesTableModel() {
		return leastRecentlyUsedFilesTableModel;
	}
	
	TableModel getMostRecentlyUsedFilesTableModel() {
		return mostRecentlyUsedFilesTableModel;
	}
	
	ChartModel<Object> getSizeDistributionChartModel() {
		return coloredSizeDistributionChartModel;
	}
	
	TableModel getSizeDistributionTableModel() {
		return sizeDistributionTableModel;
	}

	ChartModel<Object> getModifiedDistributionChartModel() {
		return coloredModifiedDistributionChartModel;
	}
	
	TableModel getModifiedDistributionTableModel() {
		return modifiedDistributionTableModel;
	}

	ChartModel<Object> getAccessedDistributionChartModel() {
		return coloredAccessedDistributionChartModel;
	}
	
	TableModel getAccessedDistributionTableModel() {
		return accessedDistributionTableModel;
	}
	
	ChartModel<Object> getTypeDistributionChartModel() {
		return coloredTypeDistributionChartModel;
	}
	
	TableModel getTypeDistributionTableModel() {
		return typeDistributionTableModel;
	}
	
	/**
	 * Reads the sort, size and file settings on every call, so after a settings change the same
	 * directory yields a model built with the new modes.
	 */
	private TableModel getSizeTableModel(DirectoryNode directoryNode) {
	    GUISettings.SortMode sortMode  = resultModel.getGuiSettings().getSortMode();
	    GUISettings.SizeMode sizeMode  = resultModel.getGuiSettings().getSizeMode();
	    boolean  showFiles = resultModel.getGuiSettings().getShowFiles();
	    return directoryNode.getTableModel(sortMode, sizeMode, showFiles);		
	}
	
	private TreeChartModel<AbstractNode> getTreeChartModel(DirectoryNode directoryNode) {
	    GUISettings.SortMode sortMode  = resultModel.getGuiSettings().getSortMode();
	    GUISettings.SizeMode sizeMode  = resultModel.getGuiSettings().getSizeMode();
	    boolean  showFiles = resultModel.getGuiSettings().getShowFiles();
	    return directoryNode.getTreeChartModel(sortMode, sizeMode, showFiles);		
	}
	
	
	// Event Handling *********************************************************
	
	private void initEventHandling() {
		// Registered for all properties; onGuiSettingsChanged filters by name.
		resultModel.getGuiSettings().addPropertyChangeListener(this::onGuiSettingsChanged);
		resultModel.getGuiSettings().chartSettings().addPropertyChangeListener(this::onChartSettingsChanged);	
		resultModel.getNavigationModel().addPropertyChangeListener("selection", this::onNavigationSelectionChanged);
		// Applies the current navigation selection immediately; a null selection leaves the root
		// models in place.
		updateSelection(resultModel.getNavigationModel().getSelection());
	}
	
    /**
     * Shows a popup with a single item that opens the selected largest file in the file view.
     */
    void onLargestFileContextMenuRequested(MouseEvent evt) {
		new PopupMenuBuilder()
			.item(JDPresentationModel.RESOURCES.getString("OpenFileInFileView.Action.text"), this::onOpenFolderInFileViewPerformed)
			.show(evt);
	}

    private void onOpenFolderInFileViewPerformed(ActionEvent evt) {
    	// With no selection the index is -1 and nothing opens.
    	int index = largestFilesSelectionModel.getMinSelectionIndex();
    	if (index < 0)
    		return;
    	// The selected row index is used directly as an index into the largest-files list of
    	// largestFilesStatistics.
    	FileNode node = largestFilesStatistics.getLargestFiles().get(index);
    	JDApplicationModel.onOpenFileInFileView(evt, node);
    }

	private void onGuiSettingsChanged(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		// Re-applying the current selection rebuilds the tree chart and size table delegates with
		// the new sort mode, size mode or file setting; other property names are ignored.
		if ("sortMode".equals(propertyName) || "sizeMode".equals(propertyName) || "showFiles".equals(propertyName))
			updateSelection(resultModel.getNavigationModel().getSelection());
	}

	private void onChartSettingsChanged(PropertyChangeEvent evt) {
		// Only these three property names cause an update; any other chart setting change is
		// ignored here.
		switch (evt.getPropertyName()) {
		case "brightness"   :
		case "saturation"   : 
			updateColoredModels();
			break;
		case "elementLimit" : 
			updateFilteredModels();
			break;
		}
	}

	private void onNavigationSelectionChanged(PropertyChangeEvent evt) {
		// The navigation model's selection value is taken to be a DirectoryNode or null.
		DirectoryNode selection = (DirectoryNode) evt.getNewValue();
		updateSelection(selection);
	}
	
	private void updateSelection(DirectoryNode selection) {
		// A null selection leaves every delegate and largestFilesStatistics unchanged.
		if (selection == null) {
			return;
		}
		TreeChartModel<AbstractNode> aTreeChartModel = getTreeChartModel(selection);
		// setDelegate fires only when a different instance arrives, so a node handing back the
		// same model causes no repaint.
		treeChartModel.setDelegate(aTreeChartModel);
		TableModel aSizeTableModel = getSizeTableModel(selection);
		sizeTableModel.setDelegate(aSizeTableModel);
		Statistics statistics = selection.getStatistics();
		// When the node has no statistics, only the tree chart and size table change, and the
		// statistic tables keep showing the previously selected directory.
		if (statistics != null) {
			// Assigned before the largest-files delegate so the open-file action reads the same
			// list the table now shows.
			largestFilesStatistics = statistics;
			largestFilesTableModel.setDelegate(statistics.getLargestFiles().getTableModel());
			leastRecentlyModifiedFilesTableModel.setDelegate(statistics.getLeastRecentlyModifiedFiles().getTableModel());
			mostRecentlyModifiedFilesTableModel.setDelegate(statistics.getMostRecentlyModifiedFiles().getTableModel());
			leastRecentlyAccessedFilesTableModel.setDelegate(statistics.getLeastRecentlyAccessedFiles().getTableModel());
			mostRecentlyAccessedFilesTableModel.setDelegate(statistics.getMostRecentlyAccessedFiles().getTableModel());
			leastRecentlyUsedFilesTableModel.setDelegate(statistics.getLeastRecentlyUsedFiles().getTableModel());
			mostRecentlyUsedFilesTableModel.setDelegate(statistics.getMostRecentlyUsedFiles().getTableModel());
			TableModel sizeDistTableModel = statistics.getSizeDistribution().getTableModel();
			sizeDistributionTableModel.setDelegate(sizeDistTableModel);
			TableModel modifiedDistTableModel = statistics.getModifiedDistribution().getTableModel();
			modifiedDistributionTableModel.setDelegate(modifiedDistTableModel);
			TableModel accessedDistTableModel = statistics.getAccessedDistribution().getTableModel();
			accessedDistributionTableModel.setDelegate(accessedDistTableModel);
			TableModel typeDistTableModel = statistics.getTypeDistribution().getTableModelBySize();
			typeDistributionTableModel.setDelegate(typeDistTableModel);
		}
	}
	
	private void updateColoredModels() {
		ChartSettings chartSettings = resultModel.getGuiSettings().chartSettings();
		// Color count comes from the element limit, matching the constructor's use of itemLimit
		// for the colored models.
		int colorCount = chartSettings.getElementLimit();
		float saturation = chartSettings.getSaturation();
		float brightness = chartSettings.getBrightness();
		coloredSizeChartModel.setColorCount(colorCount);
		coloredSizeChartModel.setSaturation(saturation);
		coloredSizeChartModel.setBrightness(brightness);
		coloredSizeDistributionChartModel.setColorCount(colorCount);
		coloredSizeDistributionChartModel.setSaturation(saturation);
		coloredSizeDistributionChartModel.setBrightness(brightness);
		coloredModifiedDistributionChartModel.setColorCount(colorCount);
		coloredModifiedDistributionChartModel.setSaturation(saturation);
		coloredModifiedDistributionChartModel.setBrightness(brightness);
		coloredAccessedDistributionChartModel.setColorCount(colorCount);
		coloredAccessedDistributionChartModel.setSaturation(saturation);
		coloredAccessedDistributionChartModel.setBrightness(brightness);
		coloredTypeDistributionChartModel.setColorCount(colorCount);
		coloredTypeDistributionChartModel.setSaturation(saturation);
		coloredTypeDistributionChartModel.setBrightness(brightness);
	}
	
	/**
	 * Only the size and type charts carry a filter, so only these two receive the new limit.
	 */
	private void updateFilteredModels() {
		ChartSettings chartSettings = resultModel.getGuiSettings().chartSettings();
		int elementLimit = chartSettings.getElementLimit();
		filteredSizeChartModel.setItemLimit(elementLimit);
		filteredTypeDistributionChartModel.setItemLimit(elementLimit);
	}
	
	/**
	 * Turns the rows of the size table into chart items, reading the node from column 0 and
	 * refiring on each table change through ChartUpdater.
	 */
	private static final class SizeChartModel extends AbstractChartModel<AbstractNode> {

		private final TableModel tableModel;
		private final GUISettings guiSettings;
		
		SizeChartModel(TableModel tableModel, GUISettings guiSettings) {
			this.tableModel = tableModel;
			this.guiSettings = guiSettings;
			tableModel.addTableModelListener(new ChartUpdater(this));
		}

		@Override
		public int getItemCount() {
			return tableModel.getRowCount();
		}

		@Override
		public AbstractNode getData(int index) {
			return (AbstractNode) tableModel.getValueAt(index, 0);
		}

		@Override
		public Icon getIcon(int index) {
			return getData(index).getIcon(false);
		}

		@Override
		public String getText(int index) {
			AbstractNode node = getData(index);
			String name = node.getName();
			// Directories get a leading separator, e.g. a folder named docs shows as /docs where
			// the separator is a slash, while files keep their bare name.
			return node.isFileLeaf() ? name : File.separator + name;
		}

		@Override
		public long getSize(int index) {
			GUISettings.SizeMode sizeMode = guiSettings.getSizeMode();
			// In SIZE mode the slice is the node's size; in any other mode it is its file count,
			// e.g. a folder holding 3 files has size 3 in that mode.
			return sizeMode == GUISettings.SizeMode.SIZE
				? getData(index).getSize()
				: getData(index).getFileCount();
		}

		@Override
		public Color getColor(int index) {
			// Supplies no color of its own.
			return null;
		}

	}
	
	
	/**
	 * Adapts a distribution table to chart items: text from column 0, size from column 1 or 3
	 * depending on the size mode.
	 */
	public static final class DistributionChartModel extends AbstractChartModel<Object> {
		
		private final TableModel tableModel;
		private final GUISettings guiSettings;

		DistributionChartModel(TableModel tableModel, GUISettings guiSettings) {
			this.tableModel = tableModel;
			this.guiSettings = guiSettings;
			initEventHandling();
		}
		
		private void initEventHandling() {
			tableModel.addTableModelListener(this::onTableChanged);
		}

		@Override
		public int getItemCount() {
			return tableModel.getRowCount();
		}

		@Override
		public Object getData(int index) {
			// Distribution items carry no data object, only text and size.
			return null;
		}

		@Override
		public Icon getIcon(int index) {
			return null;
		}

		@Override
		public String getText(int index) {
			return (String) tableModel.getValueAt(index, 0);
		}

		@Override
		public long getSize(int index) {
			GUISettings.SizeMode sizeMode = guiSettings.getSizeMode();
			// SIZE mode reads column 1, any other mode column 3; the value is cast to Long and
			// unboxed, so a null cell would throw a NullPointerException.
			int columnIndex = sizeMode == GUISettings.SizeMode.SIZE ? 1 : 3;
			return (Long) tableModel.getValueAt(index, columnIndex);
		}

		@Override
		public Color getColor(int index) {
			return null;
		}
		
		/**
		 * Any table event, including a delegate swap in the wrapper, makes the chart report a
		 * state change.
		 */
		void onTableChanged(TableModelEvent evt) {
			fireStateChanged();
		}

	}

	
	// Helper Code ************************************************************
	
	private static final class ChartUpdater implements TableModelListener {
        
        /**
         * Chart to notify; each table event triggers its fireStateChanged.
         */
        private final AbstractChartModel<?> chartModel;
        
        ChartUpdater(AbstractChartModel<?> chartModel) {
            this.chartModel = chartModel;
        }

		@Override
		public void tableChanged(TableModelEvent e) {
            this.chartModel.fireStateChanged();
		}
	}
	
	/**
	 * Delegates all methods to a delegate.
	 * Replacements of the delegate are transparent to
	 * other objects accessing this model and allow other
	 * models to updates as copies of this model.
	 */
	private static final class DelegatingTreeChartModel<T> extends AbstractTreeChartModel<T> {
		
		/**
		 * Replaced by setDelegate; every read forwards to whatever instance is current.
		 */
		private TreeChartModel<T> delegate;
		
		DelegatingTreeChartModel(TreeChartModel<T> delegate) {
			this.delegate = delegate;
		}
		
        void setDelegate(TreeChartModel<T> newDelegate) {
        	TreeChartModel<T> oldDelegate = delegate;
            // The check is by identity: an equal but distinct model still counts as new and fires.
            if (oldDelegate == newDelegate)
                return;
            this.delegate = newDelegate;
            // Listeners learn of the swap only through this event, since the wrapper instance
            // itself stays the same.
            fireStateChanged();
        }

		@Override
		public T getRoot() {
			return delegate.getRoot();
		}

		@Override
		public int getChildCount(T node) {
			return delegate.getChildCount(node);
		}

		@Override
		public T getChild(T node, int index) {
			return delegate.getChild(node, index);
		}

		@Override
		public long getSize(T node) {
			return delegate.getSize(node);
		}

		@Override
		public boolean isLeaf(T node) {
			return delegate.isLeaf(node);
		}
		
	}
	
	/**
	 * Delegates all methods to a delegate.
	 * Replacements of the delegate are transparent to
	 * other objects accessing this model and allow other
	 * models to updates as copies of this model.
	 */
	private static final class DelegatingTableModel extends AbstractTableModel {

        /**
         * Replaced by setDelegate; all row, column and value reads forward to the current
         * instance.
         */
        private TableModel delegate;
		
		DelegatingTableModel(TableModel delegate) {
			this.delegate = delegate;
		}
		
        void setDelegate(TableModel newDelegate) {
        	TableModel oldDelegate = delegate;
            if (oldDelegate == newDelegate)
                return;
            this.delegate = newDelegate;
            // Signals a data change rather than a structure change, so listeners such as
            // SizeChartModel and DistributionChartModel refire and tables reload rows without
            // rebuilding columns.
            fireTableDataChanged();
        }

		@Override
		public int getColumnCount() {
			return delegate.getColumnCount();
		}

		@Override
		public String getColumnName(int columnIndex) {
			return delegate.getColumnName(columnIndex);
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			return delegate.getColumnClass(columnIndex);
		}

		@Override
		public int getRowCount() {
			return delegate.getRowCount();
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			return delegate.getValueAt(rowIndex, columnIndex);
		}
		
	}
	
}
