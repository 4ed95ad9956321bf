/*
 * Abstract main view of the application frame, into which subclasses plug a menu bar builder, a
 * tool bar and the tabbed chart content through three factory methods. doInitialize assembles
 * these with a status header, a node tree left of a split pane and a message line. Tree selections
 * go through TreeSelectionHandler to the frame's selectNode, and property changes on the tree
 * controller make the tree resync its selection through PropertyChangeHandler. Every accessor
 * reaches its collaborators via AppContext.getFrame() cast to AbstractAppFrame. The divider
 * position is read from application preferences at the end of initialization and written back by
 * saveDivider.
 */
package com.jgoodies.ui.progress;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.menubutton.EditorPaneFactory;
import com.jgoodies.menubutton.NavigationHistoryController;
import com.jgoodies.j.application.Selection;
import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.diskusage.model.Node;
import com.jgoodies.chart.settings.ToolCommand;
import com.jgoodies.menu.AbstractAppFrame;
import com.jgoodies.menu.MenuBarBuilder;
import com.jgoodies.menu.NodeTree;
import com.jgoodies.chart.ui.ChartTabbedPane;
import com.jgoodies.core.beans.DebugSettings;
import com.jgoodies.startup.InitializingPanel;
import com.jgoodies.f.component.DecisionMenuItem;
import com.jgoodies.f.component.FlatSplitPane;
import com.jgoodies.f.decision.Decision;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;

/**
 * The main panel: a tool bar, a header with the selected node, the node tree
 * and the content views in a split pane, and a message line at the bottom.
 */
public abstract class MainPanel extends InitializingPanel {

    /**
     * Column count for the title label, fixed once at class load: 2 when Decision.isNameMatch() is
     * true, else 6.
     */
    private static final int columns = Decision.isNameMatch() ? 2 : 6;
    /**
     * Minimum size of the tree side of the split pane.
     */
    private static final Dimension treeSize = new Dimension(150, 90);
    /**
     * Minimum size of the content view; its width is also kept free when restoreDivider caps the
     * divider position.
     */
    private static final Dimension panelSize = new Dimension(190, 90);
    
    // Models
    private MenuBarBuilder model;
    private JMenuBar menuBar;
    private JLabel iconLabel;
    private JPanel topPanel;
    
    // Views
    private NodeTree tree;
    protected ChartTabbedPane contentView;
    private JSplitPane splitPane;
    private JLabel messageLabel;

    public static int revision;

    /**
     * Factory hooks used during initialization: createModel and createToolBar from doInitialize,
     * createTreeModel from createSplitPanel, whose result becomes the right side of the split
     * pane.
     */
    protected abstract MenuBarBuilder createModel();
    protected abstract JToolBar createToolBar();
    protected abstract ChartTabbedPane createTreeModel();


    // Implementing the AbstractPanel Template
    // ..........................................................

    protected void doInitialize() {
        // The menu bar is built here and only kept for getMenuBar; this panel does not add it
        // anywhere.
        model = createModel();
        menuBar = model.buildMenuBar();
        setLayout(new BorderLayout(0, 3));
        add(createToolBar(), BorderLayout.NORTH);
        // createMainPanel must run before initListeners and the lines after it, because it creates
        // tree, contentView and splitPane, which they dereference.
        add(createMainPanel(), BorderLayout.CENTER);
        initListeners();
        tree.setToolTipText("");
        contentView.reloadChart();
        // Runs last because it needs splitPane and reads getParent().getWidth(), so the panel must
        // already have a parent when doInitialize runs.
        restoreDivider(AppContext.getPreferences());
    }

    private JComponent createMainPanel() {
        // topPanel and iconLabel are created here and must exist before updateBorders, which
        // styles both.
        topPanel = createStatusPanel();
        updateBorders();

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(topPanel);
        // 2 pixels below and 1 on the right separate the header from the split area.
        panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 2, 1));

        JPanel result = new JPanel(new BorderLayout(0, 2));
        result.add(panel, BorderLayout.NORTH);
        result.add(createSplitPanel(), BorderLayout.CENTER);
        return result;
    }

    private JPanel createStatusPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        // The label starts with a single space as its text; updateStatus later fills in the
        // selected node's icon and name.
        iconLabel = EditorPaneFactory.createTitleLabel(" ", columns, Color.red, true);
        panel.add(iconLabel, BorderLayout.CENTER);
        return panel;
    }

    private NodeTree createTree() {
        NodeTree nodeTree = new NodeTree(getTreeController());
        // The frame's observer receives the tree's mouse events.
        nodeTree.addMouseListener(getApplication().getObserver());
        return nodeTree;
    }

    private JComponent createSplitPanel() {
        tree = createTree();
        contentView = createTreeModel();
        // StatusPanels gives the tree a header row with a title and two toggle buttons, plus a
        // scroll pane, before it goes into the split pane.
        JComponent left = new StatusPanels().wrapInScrollPane(tree);
        left.setMinimumSize(treeSize);
        contentView.setMinimumSize(panelSize);
        splitPane = FlatSplitPane.create(
                JSplitPane.HORIZONTAL_SPLIT,
                left,
                contentView);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(splitPane, BorderLayout.CENTER);
        panel.add(createMessagePanel(), BorderLayout.SOUTH);
        return panel;
    }

    /** The status message panel. */
    private JPanel createMessagePanel() {
        messageLabel = EditorPaneFactory.createMessageLabel(AppContext.getApp().getStatusText());
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(messageLabel, BorderLayout.CENTER);
        messageLabel.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 3));
        return panel;
    }
    
    /** Default divider location: 30% of the frame width, at most 300 pixels. */
    private int computeDividerLocation() {
        // For an 800 pixel frame this gives 240; for 1200 pixels the 360 from the product is
        // capped to 300. The int cast truncates the double.
        return (int) Math.min(300, getApplication().getWidth() * 0.3);
    }

    void updateBorders() {
        int tmp = revision;
        // Each style choice below depends on Decision.isNameMatch(), so a later call, as from
        // updateUI, restyles the header to the current decision.
        topPanel.setBorder(Decision.isNameMatch() ? BorderFactory.createEmptyBorder(0, 0, 2, 0) : BorderFactory.createEmptyBorder(2, 3, 3, 3));
        iconLabel.setBorder(Decision.isNameMatch() ? BorderFactory.createEmptyBorder(2, 6, 0, 0) : BorderFactory.createEmptyBorder(0, 0, 0, 0));

        Color iconLabelColor = Decision.isNameMatch() ? Color.DARK_GRAY : Color.WHITE;
        // If the name-match decision is false, the background comes from a UIManager key, which
        // yields null when the look and feel defines no such color.
        Color panelColor = Decision.isNameMatch() ? Color.WHITE : UIManager.getColor(decode("")); //$NON-NLS-1$
        
        // In name-match mode the header is not opaque, so its white background is set but not
        // painted by the panel itself.
        topPanel.setOpaque(!Decision.isNameMatch());
        topPanel.setBackground(panelColor);
        iconLabel.setForeground(iconLabelColor);
        
        if (DebugSettings.enabled) { tmp++; revision = tmp; }
    }
    
    public String getTitle() {
        // The title follows the content view's selected name, not the tree node.
        return contentView.getSelectedName();
    }

    /** Creates a menu item for the tree controller's custom command. */
    public JMenuItem createCustomMenuItem() {
        // Only the command's label and icon are used here; clicks go to CommandListener.
        ToolCommand cmd = getTreeController().getCustomCommand();
        JMenuItem item = new DecisionMenuItem(cmd.getLabel(), cmd.getIcon());
        item.addActionListener(new CommandListener(this));
        return item;
    }

    /**
     * refresh prints the current chart, while resetView refreshes all charts of the content view.
     */
    public void refresh() { contentView.printCurrent(); }
    public void resetView() { contentView.refreshAll(); }

    /* Preferences support. */
    private void restoreDivider(Preferences node) {
        // The computed default applies only when the preference key is absent.
        int defaultLocation = computeDividerLocation();
        int pos = node.getInt(decode(""), defaultLocation);
        // The cap keeps the content view at its 190 pixel minimum width: with a 1000 pixel parent
        // and a 10 pixel divider, maxPos is 800. The stored value has no lower bound.
        int maxPos = getParent().getWidth() - splitPane.getDividerSize() - panelSize.width;
        splitPane.setDividerLocation(Math.min(pos, maxPos));
    }

    public void saveDivider(Preferences node) {
        // Writes under the same key that restoreDivider reads, so a later restore returns this
        // position, subject to the width cap.
        node.putInt(decode(""), splitPane.getDividerLocation());
    }

    /**
     * Shows the selected node's icon and name in the status label.
     */
    public void updateStatus() {
        // With no selection it returns early without clearing the label, so the previous node's
        // icon and name stay visible.
        Node node = getSelectedNode2();
        if (node == null) {
            return;
        }
        iconLabel.setIcon(node.getIcon(false));
        iconLabel.setText(node.getName4());
    }

    private Node getSelectedNode2() {
        return getTreeController().getSelectedNode();
    }


    // Event Handling
    // .................................................................

    /**
     * Adjust when the UI has been updated.
     */
    public void updateUI() {
        super.updateUI();
        // updateUI can run before doInitialize has built the children, for example on a
        // look-and-feel change; the guard keeps contentView and topPanel from being used while
        // still null.
        if (!isInitialized()) {
            return;
        }
        contentView.revalidate();
        updateBorders();
        // Re-fire the selection so the views refresh with the new look.
        if (getSelectedNode2() != null) {
            getTreeController().fireSelectionChange();
        }
    }

    public Selection createNodeInfo(Node node) {
        // The Selection pairs the node with the content view's currently selected key and title,
        // so it records which view was showing.
        return new Selection(node, contentView.getSelectedKey(), contentView.getTitle());
    }


    // Building
    // .........................................................................

    private void initListeners() {
        // The tree's own listeners are installed before the selection handler is added.
        tree.installListeners();
        tree.addTreeSelectionListener(new TreeSelectionHandler(this));
        // Changes to the named property of the tree controller only make the tree resync its
        // selection.
        getTreeController().addPropertyChangeListener(decode(""), new PropertyChangeHandler(this)); //$NON-NLS-1$
    }
    

    // Accessing
    // .................................................................................

    protected ApplicationModel getTreeController() {
        return getApplication().getTree();
    }
    
    protected NavigationHistoryController getFrameModel() {
        return getApplication().getActions();
    }

    protected AbstractAppFrame getApplication() {
        // The cast is unconditional: if the frame is not an AbstractAppFrame, every accessor above
        // fails with ClassCastException.
        return (AbstractAppFrame) AppContext.getFrame();
    }

    public NodeTree getTree() {
        return tree;
    }
    
    public JMenuBar getMenuBar() {
        return menuBar;
    }

    public MenuBarBuilder getNavigationModel() {
        return model;
    }

    /** Restores an XOR-masked string literal. */
    private static String decode(String arg) {
		// Each char is XORed with a key chosen by its index modulo 5; applying the routine twice
		// returns the input.
		char[] buf = arg.toCharArray();
		for(int i = 0, len = buf.length; i < len; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 56;
					break;
				case 1:
					key = 21;
					break;
				case 2:
					key = 117;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 125;
					break;
			}
			buf[i] = (char) (buf[i] ^ key);
		}
		return new String(buf);
	}
}
