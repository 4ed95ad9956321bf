package com.jgoodies.dialogs.core.pane;

import com.jgoodies.common.base.Strings;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.internal.BasicStyledPaneBuilder;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * {@link TabbedStyledPane} builder to be used from JSDL core dialog builders.
 *
 */
public final class TabbedStyledPaneBuilder extends BasicStyledPaneBuilder<TabbedStyledPane, TabbedStyledPaneBuilder> {

  /**
   * Creates a new {@link Adder} object to configure a tab and add it to this builder.
   * 
   * @return the new object to configure
   */
  public Adder beginTab() {
    return new Adder(this);
  }

  @Override
  protected TabbedStyledPane createPane() {
    // The pane starts with a single CLOSE command, so tabbed styled panes offer no accept or
    // cancel choice; the content starts as null and is filled by tabs.
    return new TabbedStyledPane(MessageType.PLAIN, null, new Object[] { CommandValue.CLOSE });
  }

  void addTab(String tabTitle, JComponent tabComponent) {
    // Package-private: tabs reach the pane only through Adder.endTab or TabAdder.content, which
    // apply any explicit padding first.
    pane.addTab(tabTitle, tabComponent);
  }

  /**
   * Used to configure a tab to add it directly if the content was already computed. If the content must be first
   * computed then a {@link TabAdder} must be used instead.
   *
   */
  public static final class Adder {

    /**
     * The {@link TabbedStyledPaneBuilder} from which this object was created and to which it is to add its parent tab.
     */
    private final TabbedStyledPaneBuilder builder;

    /**
     * The factory is captured when the Adder is created, so a later change of the current factory
     * does not affect scrolledContent.
     */
    private final JGComponentFactory factory = JGComponentFactory.getCurrent();

    /**
     * Stores the tab title.
     */
    private String title;

    /**
     * Stores the padding of the tab border.
     */
    private EmptyBorder padding;

    /**
     * Tells if the padding was explicitly set.
     */
    private boolean paddingSet;

    /**
     * Stores the content of this tab.
     */
    private JComponent content;

    Adder(TabbedStyledPaneBuilder builder) {
      this.builder = builder;
    }

    /**
     * Set the tab title.
     * <p>
     * The title is resolved via {@link Strings#get(String, Object...)} using the given arguments.
     *
     * @param plainTitle
     *          the tab title or its format
     * @param args
     *          the potential parameters for additional terms
     * @return this {@link Adder} for chaining method calls
     */
    public Adder title(String plainTitle, Object... args) {
      // The title is resolved eagerly here; a later call replaces it, and without any call endTab
      // passes a null title.
      this.title = Strings.get(plainTitle, args);
      return this;
    }

    /**
     * Set the tab border to use.
     *
     * @param padding
     *          the border to apply for the tab
     * @return this {@link Adder} for chaining method calls
     */
    public Adder padding(EmptyBorder padding) {
      this.padding = padding;
      // A separate flag is kept so that an explicit padding of null still overwrites the content's
      // border in endTab.
      this.paddingSet = true;
      return this;
    }

    /**
     * Set the given component as the content of this tab.
     *
     * @param tabContent
     *          the tab content to set
     * @return this {@link Adder} for chaining method calls
     */
    public Adder content(JComponent tabContent) {
      this.content = tabContent;
      return this;
    }

    /**
     * Set the given component as the content of this tab inside a scroll pane.
     *
     * @param tabContent
     *          the tab content to set inside a scroll pane
     * @return this {@link Adder} for chaining method calls
     */
    public Adder scrolledContent(JComponent tabContent) {
      JScrollPane scrollPane = factory.createStrippedScrollPane(tabContent);
      // Both the scroll pane and its viewport are made non-opaque so the tab background shows
      // through around short content.
      scrollPane.setOpaque(false);
      scrollPane.getViewport().setOpaque(false);
      return this.content(scrollPane);
    }

    /**
     * Ends this tab creation and add it to the {@link TabbedStyledPaneBuilder} from which this object was created.
     * 
     * @return the original {@link TabbedStyledPaneBuilder} itself to chain its own method calls
     */
    public TabbedStyledPaneBuilder endTab() {
      // The padding is applied to whatever content was set last, which for scrolledContent is the
      // scroll pane rather than the inner component.
      if (paddingSet) {
        this.content.setBorder(this.padding);
      }
      // Content must have been set before endTab when padding is set, otherwise setBorder is
      // called on null.
      this.builder.addTab(this.title, this.content);
      return this.builder;
    }
  }

  /**
   * Used to set the content of a tab to add it after its computation. If the content was already computed then an
   * {@link Adder} instance must be used instead.
   *
   */
  public static final class TabAdder {

    /**
     * The {@link TabbedStyledPaneBuilder} from which this object was created and to which it is to add its parent tab.
     */
    private final TabbedStyledPaneBuilder builder;

    /**
     * Stores the plain title of the parent tab.
     */
    private final String tabTitle;

    /**
     * Stores the padding of the tab border.
     */
    private EmptyBorder padding;

    /**
     * Tells if the padding was explicitly set.
     */
    private boolean paddingSet;

    TabAdder(TabbedStyledPaneBuilder builder, String tabTitle) {
      this.builder = builder;
      this.tabTitle = tabTitle;
    }

    /**
     * Set the tab border to use.
     *
     * @param padding
     *          the border to apply for the tab
     * @return this {@link TabAdder} for chaining method calls
     */
    public TabAdder padding(EmptyBorder padding) {
      this.padding = padding;
      this.paddingSet = true;
      return this;
    }

    /**
     * Set the given component as the content of this tab and ends this tab creation to add it to the
     * {@link TabbedStyledPaneBuilder} from which this object was created.
     *
     * @param tabContent
     *          the tab content to set.
     * @return the original {@link TabbedStyledPaneBuilder} itself to chain its own method calls
     */
    public TabbedStyledPaneBuilder content(JComponent tabContent) {
      // TabAdder sets content and ends the tab in one step, so padding must be configured before
      // this call.
      if (paddingSet) {
        tabContent.setBorder(padding);
      }
      this.builder.addTab(this.tabTitle, tabContent);
      return this.builder;
    }
  }
}
