package com.jgoodies.dialogs.core.pane.property;

import com.jgoodies.common.base.Strings;
import com.jgoodies.dialogs.core.internal.BasicPropertyPaneBuilder;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

/**
 * Builds tabbed property panes by successively adding tabs (separate pairs of
 * title and content).
 *
 */
public final class TabbedPropertyPaneBuilder extends BasicPropertyPaneBuilder<TabbedPropertyPane, TabbedPropertyPaneBuilder> {

  /** For building a tab. */
  public Adder beginTab() {
    // A new Adder for each tab; the tab reaches the pane only through endTab.
    return new Adder(this);
  }

  /** Creates an empty tabbed pane. */
  @Override
  protected TabbedPropertyPane createPane() {
    return new TabbedPropertyPane();
  }

  /**
   * Adds tab title and a component to the pane.
   *
   * @param tabTitle
   *          the markable tab title (often marker=mnemonic enabled)
   * @param tabComponent
   *          the tab component
   */
  void addTab(final String tabTitle, final JComponent tabComponent) {
    // The tabbed pane rejects a null component or a blank plain title, so these errors surface
    // only when endTab is called.
    pane.addTab(tabTitle, tabComponent);
  }

  // ===============================================================================

  /**
   * Used to build a tab within tabbed pane.
   */
  public static final class Adder {

    private final TabbedPropertyPaneBuilder builder;
    private String title;
    private EmptyBorder padding;
    private boolean paddingSet;
    private JComponent content;

    Adder(final TabbedPropertyPaneBuilder builder) {
      this.builder = builder;
    }

    /**
     * Configures the tab title, possibly containing markers like {@code &}
     * and format arguments that will be replaced in order of occurrence.
     *
     * @param plainTitle
     *          the desired tab title.
     * @param args
     *          the format arguments.
     * @return this, to enable call chaining
     */
    public Adder title(final String plainTitle, final Object... args) {
      title = Strings.get(plainTitle, args);
      return this;
    }

    /**
     * Sets the padding for the tab content.
     *
     * @param padding
     *          the <code>EmptyBorder</code> border representing the padding
     * @return this, to enable call chaining
     */
    public Adder padding(final EmptyBorder padding) {
      // paddingSet distinguishes an explicit padding, even a null one, from no call at all.
      this.padding = padding;
      paddingSet = true;
      return this;
    }

    public Adder content(final JComponent tabContent) {
      content = tabContent;
      return this;
    }
    
    /** Completes the tab building and returns its parent tabbed pane builder for additional actions. */
    public TabbedPropertyPaneBuilder endTab() {
      // Call content(...) before endTab when padding is set; otherwise setBorder runs on null.
      if (paddingSet) {
        content.setBorder(padding);
      }
      builder.addTab(title, content);
      return builder;
    }

  }

  /** Used to complete a tab. */
  @SuppressWarnings("hiding")
  public static final class TabAdder {

    private final TabbedPropertyPaneBuilder builder;
    private final String tabTitle;
    private EmptyBorder padding;
    private boolean paddingSet;

    TabAdder(final TabbedPropertyPaneBuilder builder, final String tabTitle) {
      this.builder = builder;
      this.tabTitle = tabTitle;
    }

    /**
     * Sets the padding for the tab content.
     *
     * @param padding
     *          the <code>EmptyBorder</code> border representing the padding
     * @return this, to enable call chaining
     */
    public TabAdder padding(final EmptyBorder padding) {
      this.padding = padding;
      paddingSet = true;
      return this;
    }

    /** Adds the tab with the given content and returns the parent builder. */
    public TabbedPropertyPaneBuilder content(final JComponent tabContent) {
      // Applies the border before the tab is added; tabContent must not be null when padding is
      // set.
      if (paddingSet) {
        tabContent.setBorder(padding);
      }
      builder.addTab(tabTitle, tabContent);
      return builder;
    }

  }

}
