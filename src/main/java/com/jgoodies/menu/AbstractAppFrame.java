/*
 * A Swing application frame whose content is a card panel holding a tree panel, a menu panel and a
 * progress panel, switched together with the frame's menu bar. Subclasses supply the tree and menu
 * panels, while data and commands come from the controller passed to setModel. setModel must run
 * before buildContent, installActions, installListeners, close and beforeClose, because each of
 * them reaches the controller through getModel or getTree. Navigation history and
 * presentation-setting commands are registered with ActionManager under keys that decode produces.
 * updateView chooses which card and menu bar to show, using the static state and the menuHidden
 * flag.
 */
package com.jgoodies.menu;

import com.jgoodies.app.CommandAction;
import com.jgoodies.app.ExpandableTree;
import com.jgoodies.app.base.ActionManager;
import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.base.AppFrame;
import com.jgoodies.menubutton.NavigationHistoryController;
import com.jgoodies.menubutton.PopupMenuMouseAdapter;
import com.jgoodies.ui.panels.CardPanel;
import com.jgoodies.binding.beans.PropertyAdapter;
import com.jgoodies.j.application.ApplicationController;
import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.j.application.Selection;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.diskusage.model.RootNode;
import com.jgoodies.chart.settings.NodeTextMode;
import com.jgoodies.chart.settings.SortMode;
import com.jgoodies.chart.settings.TreeChartSettings;
import com.jgoodies.chart.tasks.TaskController;
import com.jgoodies.ui.progress.MainPanel;
import com.jgoodies.ui.progress.ProgressPanel;
import com.jgoodies.diskusage.menu.progress.TreePanel;
import com.jgoodies.layout.Scale;
import com.jgoodies.util.ScreenUtils;
import com.jgoodies.trace.Trace;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public abstract class AbstractAppFrame extends AppFrame {

	/**
	 * Returned by getDefaultSize; the content's own preferred size comes from computePreferredSize
	 * instead.
	 */
	private static final Dimension DEFAULT_FRAME_SIZE = new Dimension(500, 410);

	private ApplicationController model;

	protected TreePanel treePanel;

	protected MainPanel menuPanel;

	protected ProgressPanel toolBar;

	protected NavigationHistoryController actions;

	/**
	 * Starts true, is cleared on updateView's reload path and is set again by hideMenu; updateView
	 * reads it to choose the tree card over the menu card.
	 */
	protected boolean menuHidden = true;

	private PopupMenuMouseAdapter observer;

	/**
	 * Static, so every frame shares it; updateView compares its value at entry with 0 to decide
	 * whether to return early.
	 */
	public static int state;

	public AbstractAppFrame() {
		super(AppContext.getApp().getTitle());
		// The history is built with capacity argument 10 and given an empty selection before
		// installListeners attaches its listener.
		actions = new NavigationHistoryController(10);
		actions.setValue(Selection.empty());
	}

	public void setModel(ApplicationController model) {
		this.model = model;
	}

	public ApplicationController getModel() {
		return model;
	}

	/**
	 * Returns the controller of this frame, see {@link #getModel()}.
	 */
	public ApplicationController getController() {
		return getModel();
	}

	/**
	 * Returns the settings of this frame's controller, see {@link #getTree()}.
	 */
	public ApplicationModel getSettings() {
		return getTree();
	}

	/**
	 * Shows the report whose root has been set, reloading the view if loaded.
	 */
	public void setReportLoaded(boolean loaded) {
		updateView(loaded);
	}


	@Override
	protected JComponent buildContent() {
		// Trace pairs are recorded between build steps, so the order of panel creation shows in
		// the trace.
		Trace.recordPair(decode(""), 50);
		treePanel = createTreePanel();
		treePanel.initialize();
		Trace.recordPair(decode(""), 80);
		menuPanel = createMenuPanel();
		Trace.recordPair(decode(""), 90);
		// The progress panel is driven by the controller's task commands, so a null controller
		// here fails the build.
		toolBar = new ProgressPanel(getToolBarModel());
		CardPanel content = new CardPanel();
		content.add(treePanel, decode(""));
		content.add(menuPanel, decode(""));
		content.add(toolBar, decode(""));
		// computePreferredSize sets the preferred size on the card panel, independently of
		// DEFAULT_FRAME_SIZE.
		content.setPreferredSize(computePreferredSize());
		return content;
	}

	private Dimension computePreferredSize() {
		// The width is 700 on a large screen, 600 on a medium one and 575 otherwise, and Scale
		// turns it into a dimension; a medium screen, for example, gives dimensionForWidth(600).
		int width = ScreenUtils.isLarge() ? 700 : ScreenUtils.isMedium() ? 600 : 575;
		return Scale.DEFAULT.dimensionForWidth(width);
	}

	protected abstract TreePanel createTreePanel();

	protected abstract MainPanel createMenuPanel();

	@Override
	public Dimension getDefaultSize() {
		return DEFAULT_FRAME_SIZE;
	}

	@Override
	public void close() {
		super.close();
		// After the superclass closes the frame, control passes to the controller through
		// handleStartup.
		model.handleStartup();
	}

	public void installActions() {
		ActionManager.register(decode(""), actions.getUndoAction());
		ActionManager.register(decode(""), actions.getRedoAction());
		ActionManager.register(decode(""), actions.getApplyAction());
		// The true argument makes each adapter observe the settings bean, so commands track
		// changes made elsewhere.
		PropertyAdapter sortModes = new PropertyAdapter(getPresentationSettings(), decode(""), true);
		// Both sort commands share one adapter, and each writes its own SortMode constant.
		ActionManager.register(decode(""), CommandAction.create(sortModes, SortMode.FIRST));
		ActionManager.register(decode(""), CommandAction.create(sortModes, SortMode.SECOND));
		ActionManager.register(decode(""),
				CommandAction.create(new PropertyAdapter(getPresentationSettings(), decode(""), true)));
		PropertyAdapter textModes = new PropertyAdapter(getPresentationSettings(), decode(""), true);
		// Both text-mode commands share one adapter and pass NodeTextMode.FIRST as their second
		// value.
		ActionManager.register(decode(""), CommandAction.create(textModes, NodeTextMode.SECOND, NodeTextMode.FIRST));
		ActionManager.register(decode(""), CommandAction.create(textModes, NodeTextMode.THIRD, NodeTextMode.FIRST));
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		// Presentation, model and history changes each get a listener that is built with this
		// frame and null.
		getTree().presentationSettings().addPropertyChangeListener(decode(""),
				new ChangeRelay(this, null));
		getTree().addPropertyChangeListener(new ModelPropertyListener(this, null));
		actions.addPropertyChangeListener(decode(""),
				new SelectionChangeListener(this, null));
	}

	public PopupMenuMouseAdapter getObserver() {
		// The ContextMenu is created on first use and reused after that.
		if (observer == null) {
			observer = new ContextMenu(this);
		}
		return observer;
	}

	public String getWindowTitle() {
		return getMenuPanel().getTitle();
	}

	public String getRootName() {
		return getTree().getRoot().getDisplayName();
	}

	public void setRoot(RootNode root) {
		getMenuPanel().getTree().resetModel(root);
	}

	protected void refreshTree() {
		// Whether a node is selected is noted before sorting, because setRoot installs a fresh
		// DefaultTreeModel; the selection event is re-fired only when a node was selected.
		int selected = getTree().getSelectedNode() != null ? 1 : 0;
		getTree().deepSortTree();
		setRoot(getTree().getRoot());
		if (selected != 0)
			getTree().fireSelectionChange();
	}

	protected void openDialog() {
		new SortModeAction(this).start();
	}

	public void enableEditing() {
		getMenuPanel().getNavigationModel().enable();
		treePanel.enableEditing();
	}

	public void disableEditing() {
		getMenuPanel().getNavigationModel().disable();
		treePanel.disableEditing();
	}

	/**
	 * This expects a selected node; the first action is enabled only when that node has a parent,
	 * and the other two only when it has models.
	 */
	private void updateMenuState() {
		getMenuPanel().updateStatus();
		Node selectedNode = getTree().getSelectedNode();
		boolean hasModels = selectedNode.getModels() != null;
		ActionManager.getAction(decode("")).setEnabled(selectedNode.getParent() != null);
		ActionManager.getAction(decode("")).setEnabled(hasModels);
		ActionManager.getAction(decode("")).setEnabled(hasModels);
	}

	public void showHelp() {
		updateTitle("");
	}

	/**
	 * With reload true, the view is rebuilt, menuHidden is cleared and the method returns if state
	 * was 0; otherwise the menu bar, selection and title are applied a second time. With reload
	 * false and menuHidden true, the tree card is shown and the method returns if state was 0;
	 * otherwise it falls through to the menu card.
	 */
	public void updateView(boolean reload) {
		// state is copied first so that both early-return checks use its value at entry.
		int previousState = state;
		RootNode root = getTree().getRoot();
		if (reload) {
			getModel().show();
			// A fresh NodeCellRenderer is installed so that it uses the newly shown model.
			getMenuPanel().getTree().installRenderer();
			selectNode(getTree().getAutoDivedNode(root));
			reset();
			refreshTree();
			menuHidden = false;
			showMenuBar();
			updateTitle(getRootName());
			if (previousState == 0)
				return;
		}
		if (menuHidden) {
			hideMenu();
			if (previousState == 0)
				return;
		}
		showMenuBar();
		selectNode(getTree().getAutoDivedNode(root));
		updateTitle(getRootName());
	}

	public void saveState() {
		getMenuPanel().refresh();
	}

	public void clearActions() {
		actions.resetModel();
	}

	public void reset() {
		getMenuPanel().resetView();
	}

	public void selectNode(Node node) {
		getTree().setSelection(getMenuPanel().createNodeInfo(node));
	}

	public void showMenuBar() {
		menuPanel.initialize();
		// initialize runs before the card switch, so the menu card is never shown uninitialized.
		getRootPanel().select(menuPanel); // the cards' names are blank
		JMenuBar bar = getMenuPanel().getMenuBar();
		// If the bar is already installed, validate and repaint are skipped.
		if (bar == getJMenuBar())
			return;
		setJMenuBar(bar);
		validate();
		repaint();
	}

	public void hideMenuBar() {
		toolBar.reset();
		getRootPanel().select(toolBar); // the cards' names are blank
		if (null == getJMenuBar())
			return;
		setJMenuBar(null);
		validate();
		// paintImmediately paints synchronously, so the progress card appears without waiting for
		// a queued repaint.
		getRootPanel().paintImmediately(getRootPanel().getBounds());
	}

	public void hideMenu() {
		getRootPanel().select(treePanel); // the cards' names are blank
		updateTitle("");
		menuHidden = true;
		if (null == getJMenuBar())
			return;
		setJMenuBar(null);
		validate();
		repaint();
	}

	@Override
	protected void beforeClose() {
		super.beforeClose();
		// getMenuPanel would initialize the panel just to save its divider, so the divider is
		// saved only if the panel was already initialized.
		if (menuPanel.isInitialized()) {
			getMenuPanel().saveDivider(AppContext.getPreferences());
		}
		treePanel.storeState();
		// Panel state is stored first, and then the controller saves and flushes.
		getModel().saveAndFlush();
	}

	/**
	 * Restores the frame's bounds, see {@link #getDefaultSize()}.
	 */
	@Override
	public void restoreState() {
		super.restoreState();
	}

	public NavigationHistoryController getActions() {
		return actions;
	}

	private TaskController getToolBarModel() {
		return getModel().getCommands();
	}

	protected CardPanel getRootPanel() {
		// This relies on the content pane being the CardPanel that buildContent returned.
		return (CardPanel) getContentPane();
	}

	public ApplicationModel getTree() {
		return getModel().getSettings();
	}

	private TreeChartSettings getPresentationSettings() {
		return getTree().presentationSettings();
	}

	public MainPanel getMenuPanel() {
		// initialize is called on every access, so callers always receive an initialized panel.
		menuPanel.initialize();
		return menuPanel;
	}

	/**
	 * A package-level accessor that lets helper classes read the private presentation settings.
	 */
	static TreeChartSettings presentationOf(AbstractAppFrame frame) {
		return frame.getPresentationSettings();
	}

	/**
	 * A package-level accessor for the private updateMenuState.
	 */
	static void updateMenuStateOf(AbstractAppFrame frame) {
		frame.updateMenuState();
	}

	// Decodes a string obfuscated with a repeating five-value XOR key.
	private static String decode(String s) {
		// toCharArray returns a copy, so the argument is left unchanged, and because XOR is its
		// own inverse, decoding the output restores the input.
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char c = chars[index];
			int key;
			switch (i % 5) {
			case 0:
				key = 22;
				break;
			case 1:
				key = 90;
				break;
			case 2:
				key = 60;
				break;
			case 3:
				key = 58;
				break;
			default:
				key = 20;
				break;
			}
			chars[index] = (char) (c ^ key);
		}
		return new String(chars);
	}

}
