package com.jgoodies.dialogs.core.pane.property;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.swing.MnemonicUtils;
import com.jgoodies.components.JGCardPanel;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.CoreDialogResources;
import com.jgoodies.dialogs.core.internal.PropertyPaneAction;
import com.jgoodies.dialogs.core.internal.TabInfo;
import com.jgoodies.layout.builder.FormBuilder;

import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A property pane with a tab tree on the left hand side and to the right of
 * it - for each tree node - an associated tab with contents.
 *
 * @see TreePropertyPaneBuilder
 */
public final class TreePropertyPane extends PropertyPane {

  private static final String UI_CLASS_ID = "JSDL.TreePropertyPaneUI";

  // Instance Creation ****************************************************

  private final DefaultMutableTreeNode rootNode;
  private final DefaultTreeModel treeModel;

  private JTree tabTree;
  private JLabel titleLabel;
  private JGCardPanel cardPanel;


  /**
   * Creates a {@code TreePropertyPane} with
   * an OK action mapped to {@code CommandValue.OK}
   * and a Cancel action mapped to {@code CommandValue.CANCEL}.
   */
  public TreePropertyPane() {
    this(CommandValue.OK, CommandValue.CANCEL);
  }


  /**
   * Creates a {@code TreePropertyPane} with
   * an OK action mapped to the given OK commit object
   * and a Cancel action mapped to the given Cancel commit object.
   *
   * @param okObject   the object used to signal a commit()
   * @param cancelObject the object used to signal a cancel()
   */
  public TreePropertyPane(Object okObject, Object cancelObject) {
    this(new Object[]{okObject, cancelObject});
  }


  /**
   * Creates a {@code TreePropertyPane} with
   * an OK action mapped to the given OK commit object,
   * a Cancel action mapped to the given Cancel commit object
   * and an Apply action mapped to the given Apply commit object.
   *
   * @param okObject    the object used to signal a commit()
   * @param cancelObject the object used to signal a cancel()
   * @param applyObject  the object used to signal an apply()
   */
  public TreePropertyPane(Object okObject, Object cancelObject, Object applyObject) {
    this(new Object[]{okObject, cancelObject, applyObject});
  }


  /**
   * Creates a TreePropertyPane with an OK, Cancel and Model Apply action.
   *
   * @param model the model of the pane
   */
  public TreePropertyPane(PropertyPaneModel model) {
    this(PropertyPaneAction.createOKCancelApplyActionsFor(model));
  }


  private TreePropertyPane(Object[] commitObjects) {
    super(null, commitObjects);
    // The root node is hidden (setRootVisible(false)), so its TabInfo text never shows; it only
    // anchors the top-level tabs.
    this.rootNode = new DefaultMutableTreeNode(new TabInfo("Root", null));
    this.treeModel = new DefaultTreeModel(this.rootNode);
    // buildContent creates tabTree, titleLabel and cardPanel, so no tab can be added before this
    // call returns.
    setContent(buildContent());
  }


  // Overriding and Implemented Methods *******************************

  @Override
  public String getUIClassID() {
    return UI_CLASS_ID;
  }


  /**
   * Adds a tab with the given tab/titleText and component to the tree.
   *
   * @param plainTabText  used to label the tab
   * @param tabComponent the tab's component
   * @return the tab tree node
   */
  public DefaultMutableTreeNode addTab(String plainTabText, JComponent tabComponent) {
    return addTabImpl(null, plainTabText, null, tabComponent);
  }


  /**
   * Adds a tab with the given tab/titleText and component to the tree.
   *
   * @param plainTabText  the tab text is used to address the tab
   * @param markedTitleText the tab's title text with optional mnemonic ampersand marker
   * @param tabComponent the tab's component
   * @throws IllegalArgumentException if {@code markedTitleText} is {@code null},
   *                                  empty, or whitespace
   * @return the tab tree node
   */
  public DefaultMutableTreeNode addTab(String plainTabText, String markedTitleText, JComponent tabComponent) {
    Preconditions.checkNotBlank(markedTitleText, "The %s must not be null, empty, or whitespace.", "title text");
    return addTabImpl(null, plainTabText, markedTitleText, tabComponent);
  }


  /**
   * Adds a tab with the given tab name and tab component
   * to the given parent tree node (or the root node if {@code null}).
   *
   * @param parent        parent tree node of the tab (null means tree root)
   * @param plainTabText  the tab text is used to address the tab
   * @param tabComponent the tab's component
   * @return the tab tree node
   */
  public DefaultMutableTreeNode addTab(DefaultMutableTreeNode parent, String plainTabText, JComponent tabComponent) {
    return addTabImpl(parent, plainTabText, null, tabComponent);
  }


  /**
   * Adds a tab with the given tab name, tab title and tab component
   * to the given parent tree node.
   *
   * @param parent        parent tree node of the tab, must not be null
   * @param plainTabText  the tab text is used to address the tab
   * @param markedTitleText the tab's title text with optional mnemonic ampersand marker
   * @param tabComponent the tab's component
   * @return the tab tree node
   */
  public DefaultMutableTreeNode addTab(DefaultMutableTreeNode parent, String plainTabText, String markedTitleText, JComponent tabComponent) {
    Preconditions.checkNotNull(parent, "The %s must not be null.", "parent");
    Preconditions.checkNotBlank(markedTitleText, "The %s must not be null, empty, or whitespace.", "title text");
    return addTabImpl(parent, plainTabText, markedTitleText, tabComponent);
  }


  DefaultMutableTreeNode addTabImpl(DefaultMutableTreeNode parent, String plainTabText, String markedTitleText, JComponent tabComponent) {
    Preconditions.checkNotNull(tabComponent, "The %s must not be null.", "tab component");
    Preconditions.checkNotBlank(plainTabText, "The %s must not be null, empty, or whitespace.", "tab text");
    // The card is keyed by the plain tab text, and setTab later shows it by that same text, so two
    // tabs with equal text address one card slot.
    cardPanel.add(plainTabText, tabComponent);
    DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(new TabInfo(plainTabText, markedTitleText));
    if (parent == null) {
      parent = rootNode;
    }
    parent.add(newNode);
    // The new node was just appended, so its index is the last one; the model must be told, or the
    // tree keeps its old row layout and never shows the node.
    treeModel.nodesWereInserted(parent, new int[]{parent.getChildCount() - 1});
    // The first tab added under a non-root parent is selected and its parent expanded, giving an
    // initial selection. Top-level tabs never trigger this, so a pane built only from them starts
    // with no selection until setSelectionRow is called.
    if (parent != rootNode && tabTree.getSelectionCount() == 0) {
      tabTree.expandPath(new TreePath(parent.getPath()));
      tabTree.setSelectionPath(new TreePath(newNode.getPath()));
    }
    // Display all child nodes
    tabTree.setVisibleRowCount(tabTree.getRowCount());
    return newNode;
  }


  /**
   * Expands all top level tree nodes.
   */
  public void expandTopLevel() {
    // Only direct children of the root are expanded; deeper nodes keep their expanded state.
    Enumeration<?> e = rootNode.children();
    while (e.hasMoreElements()) {
      DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) e.nextElement();
      tabTree.expandPath(new TreePath(treeNode.getPath()));
    }
  }


  /**
   * Enables/disables showing root handles for tree nodes.
   *
   * @param b if {@code true} root handles will be shown
   */
  public void setShowRootHandles(boolean b) {
    tabTree.setShowsRootHandles(b);
  }


  /**
   * Sets the row of the initial selected tab in the tab tree.
   *
   * @param rowIndex the row of the initial selected tab
   */
  public void setSelectionRow(int rowIndex) {
    // The row index counts visible rows only, since the root is hidden; row 0 is the first
    // top-level tab. Rows under collapsed nodes cannot be addressed.
    tabTree.setSelectionRow(rowIndex);
  }


  // PropertyPane Implementation **************************************

  @Override
  protected String layoutGroup() {
    // The layout group shares the list pane's key, matching the ListPropertyPane UIManager keys
    // read below for font, colour and gaps.
    return "ListPropertyPane";
  }


  // Creating Components **********************************************

  private void initComponents() {
    tabTree = new TabTree(treeModel);
    // Single selection lets getSelectedTab read just one path and map it to exactly one card.
    tabTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    tabTree.setRootVisible(false);
    tabTree.setBorder(new EmptyBorder(2, 2, 2, 2));
    tabTree.setShowsRootHandles(true);
    tabTree.setCellRenderer(new TabTreeCellRenderer());
    tabTree.getAccessibleContext().setAccessibleName(CoreDialogResources.getString("TreePropertyPane.tabTree.accessibleName"));
    tabTree.getAccessibleContext().setAccessibleDescription(CoreDialogResources.getString("TreePropertyPane.tabTree.accessibleDescription"));

    titleLabel = JGComponentFactory.getCurrent().createLabel("Tab Title");
    titleLabel.setFont(UIManager.getFont("ListPropertyPane.tabTitle.font"));
    titleLabel.setForeground(UIManager.getColor("ListPropertyPane.tabTitle.foreground"));

    // Holds one card per tab, addressed by the plain tab text
    cardPanel = new JGCardPanel();
    cardPanel.setOpaque(false);

  }


  private void initEventHandling() {
    tabTree.getSelectionModel().addTreeSelectionListener(this::onTreeSelectionChanged);
  }


  private JComponent buildContent() {
    initComponents();
    initEventHandling();

    // Both gaps come from UIManager and are inserted as dialog units, e.g. a value of 7 becomes
    // "7dlu"; a missing key yields 0.
    int gapListTabs = UIManager.getInt("ListPropertyPane.default.gap.listTabs");
    int gapTitleTabs = UIManager.getInt("ListPropertyPane.default.gap.titleTabs");

    // The tree spans all three rows of column 1; the title sits above the card panel in column 3,
    // which takes the extra width and height.
    return new FormBuilder().
            columns("[75dlu,pref], %sdlu, pref:grow", gapListTabs).
            rows("p, %sdlu, fill:[180dlu,p]:grow", gapTitleTabs).
            add(tabTree).xywh(1, 1, 1, 3).
            add(titleLabel).xy(3, 1).
            add(cardPanel).xy(3, 3).
            build();
  }


  // Event handling  **************************************************

  private void onTreeSelectionChanged(TreeSelectionEvent evt) {
    TabInfo tab = getSelectedTab();
    // Clearing the selection yields null here; the title and the shown card then stay as they
    // were.
    if (tab != null) {
      setTabTitle(tab);
      setTab(tab);
    }
  }


  private TabInfo getSelectedTab() {
    TreePath selectionPath = tabTree.getSelectionPath();
    if (selectionPath == null) {
      return null;
    }
    Object selection = selectionPath.getLastPathComponent();
    if (selection == null) {
      return null;
    }
    DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) selection;
    // Every node in the model carries a TabInfo, because addTabImpl and the constructor are the
    // only places that create nodes.
    return (TabInfo) selectedNode.getUserObject();
  }


  private void setTabTitle(TabInfo info) {
    // A marked title sets text and mnemonic from its ampersand marker; without one the plain tab
    // text is shown unchanged.
    if (info.getMarkedTitleText() != null) {
      MnemonicUtils.configure(titleLabel, info.getMarkedTitleText());
    } else {
      titleLabel.setText(info.getTabText());
    }
  }


  private void setTab(TabInfo info) {
    cardPanel.showCard(info.getTabText());
  }


  // Internal Tree Renderer Class **************************************

  /**
   * Custom JTree subclass providing specific tree node rendering.
   */
  final static class TabTree extends JTree {

    TabTree(TreeModel model) {
      super(model);
    }


    @Override
    public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row,
                                     boolean hasFocus) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
      TabInfo info = (TabInfo) node.getUserObject();
      // Nodes are rendered by their plain tab text, not the TabInfo object, so the tree label
      // matches the card key rather than the title.
      return super.convertValueToText(info.getTabText(), selected, expanded, leaf, row, hasFocus);
    }

  }


  /**
   * Tree cell renderer that shows no node icons.
   */
  final static class TabTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * Clearing all three icons leaves only the text, whether a node is open, closed or a leaf.
     */
    TabTreeCellRenderer() {
      setOpenIcon(null);
      setClosedIcon(null);
      setLeafIcon(null);
    }
  }

}
