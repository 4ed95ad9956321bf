package com.jgoodies.dialogs.core.pane.property;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.core.internal.BasicPropertyPaneBuilder;
import com.jgoodies.layout.builder.FormBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Supports building property panes with a tab tree on the left hand side and
 * to the right of it - for each tree node - an associated tab with contents.
 *
 * @see TreePropertyPane
 */
public final class TreePropertyPaneBuilder
        extends BasicPropertyPaneBuilder<TreePropertyPane, TreePropertyPaneBuilder> {

  /**
   * Expands all top level tree nodes.
   *
   * @return this builder
   */
  public TreePropertyPaneBuilder expandTopLevel() {
    pane.expandTopLevel();
    return this;
  }


  /**
   * Enables/disables showing root handles for tree nodes.
   *
   * @param b if {@code true} root handles will be shown
   * @return this builder
   */
  public TreePropertyPaneBuilder showRootHandles(boolean b) {
    pane.setShowRootHandles(b);
    return this;
  }


  /**
   * Sets the row of the initial selected tab in the tab tree.
   *
   * @param rowIndex the row of the initial selected tab
   * @return this builder
   */
  public TreePropertyPaneBuilder selectionRow(int rowIndex) {
    pane.setSelectionRow(rowIndex);
    return this;
  }


  /**
   * Begins building and adding a tab to the tab list.
   *
   * @return the adder for the tab.
   */
  public Adder beginTab() {
    return new Adder(this);
  }


  // Instance Creation ****************************************************

  /**
   * Creates and answers a new {@code TreePropertyPane}.
   * <p>
   * We override this method because we're building a TreePropertyPane
   * instead of a regular/basic PropertyPane.
   *
   * @return a new {@code TreePropertyPane} instance
   */
  @Override
  protected TreePropertyPane createPane() {
    return new TreePropertyPane();
  }


  DefaultMutableTreeNode addTab(
          DefaultMutableTreeNode parent, String tabText, String tabTitle, JComponent tabComponent) {
    // Goes straight to addTabImpl, which skips the public addTab checks, so a null title or null
    // parent is accepted here.
    return pane.addTabImpl(parent, tabText, tabTitle, tabComponent);
  }


  // Tab Adder *********************************************************

  /**
   * An abstraction of tab adders.
   *
   * @param <A> the type of the adder
   */
  public static abstract class AbstractAdder<A extends AbstractAdder<?>> {

    protected String text;
    protected String title;
    protected EmptyBorder padding;
    protected boolean paddingSet;
    protected JComponent content;

    /**
     * Children are collected first and only added to the pane when the top-level tab ends, because
     * a child's tree node needs its parent's node to exist.
     */
    protected final List<ChildAdder<?>> childAdders = new ArrayList<>();


    /**
     * Sets the plain (unmarked) tab text for a tab.
     *
     * @param plainText the tab text with no ampersand markers
     * @param args      the optional plain text arguments
     * @return this adder
     */
    public A text(String plainText, Object... args) {
      this.text = Strings.get(plainText, args);
      return (A) this;
    }


    /**
     * Sets the possibly marked title for a tab.
     *
     * @param markedTitle the tab title with optional ampersand markers
     * @param args        the optional marked title arguments
     * @return this adder
     */
    public A title(String markedTitle, Object... args) {
      this.title = Strings.get(markedTitle, args);
      return (A) this;
    }


    /**
     * Sets the tab's optional padding.
     *
     * @param padding the padding that shall be set on the tab
     * @return this adder
     */
    public A padding(EmptyBorder padding) {
      this.padding = padding;
      this.paddingSet = true;
      return (A) this;
    }


    /**
     * Sets the tab's content.
     *
     * @param tabContent the content of the tab
     * @return this adder
     */
    public A content(JComponent tabContent) {
      this.content = tabContent;
      return (A) this;
    }


    public A content(String text, Object... args) {
      var factory = JGComponentFactory.getCurrent();
      var staticText = factory.createStaticText(text, args);
      // Wraps the static text in a transparent one-cell form that fills the available width.
      var content = new FormBuilder()
              .columns("fill:pref:grow")
              .rows("p")
              .opaque(false)
              .add(staticText).xy(1, 1)
              .build();

      return this.content(content);
    }


    protected JComponent getContent() {
      // The border is applied when the content is fetched, so padding and content may be set in
      // either order; setting padding to null clears any existing border.
      if (paddingSet) {
        this.content.setBorder(this.padding);
      }
      return this.content;
    }


    protected void addChild(ChildAdder<?> child) {
      this.childAdders.add(child);
    }


    protected void addTabs(TreePropertyPaneBuilder builder, DefaultMutableTreeNode parentNode) {
      for (ChildAdder<?> childAdder : this.childAdders) {
        // Children are added depth-first in the order their endTab calls ran, so siblings appear
        // in that order.
        var node = builder.addTab(parentNode, childAdder.text, childAdder.title, childAdder.getContent());
        childAdder.addTabs(builder, node);
      }
    }
  }


  public static final class Adder extends AbstractAdder<Adder> {

    private final TreePropertyPaneBuilder builder;


    Adder(TreePropertyPaneBuilder builder) {
      this.builder = builder;
    }


    /**
     * Begins building and adding a child-tab to this tab.
     *
     * @return the adder for the child-tab.
     */
    public ChildAdder<Adder> beginTab() {
      return new ChildAdder<>(this);
    }


    /**
     * Finishes building this tab.
     *
     * @return the builder that the tab was added to
     */
    public TreePropertyPaneBuilder endTab() {
      Preconditions.checkNotBlank(this.text, "The %s must not be null, empty, or whitespace.", "tab text");
      // A tab without children must have content. A parent tab may omit it and then gets an empty
      // transparent panel, because every tab needs a card.
      if (this.childAdders.isEmpty()) {
        Preconditions.checkNotNull(this.content, "The %s must not be null.", "tab content");
      } else if (this.content == null) {
        var empty = new JPanel(null);
        empty.setOpaque(false);
        this.content(empty);
      }
      // The top-level node is added first, then its collected children beneath it, so the first
      // child added triggers the initial selection in addTabImpl.
      var node = this.builder.addTab(null, this.text, this.title, this.getContent());
      this.addTabs(this.builder, node);
      return this.builder;
    }
  }


  public static final class ChildAdder<P extends AbstractAdder<?>> extends AbstractAdder<ChildAdder<P>> {

    private final P parent;


    ChildAdder(P parent) {
      this.parent = parent;
    }


    /**
     * Begins building and adding a child-tab to this tab.
     *
     * @return the adder for the child-tab.
     */
    public ChildAdder<ChildAdder<P>> beginTab() {
      return new ChildAdder<>(this);
    }


    /**
     * Finishes building this tab.
     *
     * @return the parent that the tab was added to
     */
    public P endTab() {
      Preconditions.checkNotBlank(this.text, "The %s must not be null, empty, or whitespace.", "tab text");
      // Child tabs always need their own content, even when they have children of their own.
      Preconditions.checkNotNull(this.content, "The %s must not be null.", "tab content");
      // The child is only registered with its parent here; it reaches the pane when the outermost
      // Adder's endTab runs.
      this.parent.addChild(this);
      return this.parent;
    }
  }
}
