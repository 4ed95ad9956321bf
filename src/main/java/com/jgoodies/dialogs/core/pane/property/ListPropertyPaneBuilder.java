package com.jgoodies.dialogs.core.pane.property;

import com.jgoodies.common.base.Strings;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.core.internal.BasicPropertyPaneBuilder;
import com.jgoodies.layout.builder.FormBuilder;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

/**
 * Builds list property panes by successively adding tabs (separate pairs of
 * title text and content).
 *
 */
public final class ListPropertyPaneBuilder extends BasicPropertyPaneBuilder<ListPropertyPane, ListPropertyPaneBuilder> {

  /** For building a tab. */
  public Adder beginTab() {
    // Each call starts a fresh Adder; nothing is added to the pane until endTab.
    return new Adder(this);
  }

  /** Creates an empty list pane. */
  @Override
  protected ListPropertyPane createPane() {
    return new ListPropertyPane();
  }

  /**
   * Adds tab plain text and title, and a component to the pane.
   *
   * @param tabText
   *          the displayed plain tab text
   * @param tabTitle
   *          the markable tab title (often marker=mnemonic enabled)
   * @param tabComponent
   *          the tab component
   */
  void addTab(final String tabText, final String tabTitle, final JComponent tabComponent) {
    // Calls addTabImpl directly, so a null title is accepted and the list then shows the plain
    // text as the title.
    pane.addTabImpl(tabText, tabTitle, tabComponent);
  }

  // ===============================================================================

  /**
   * Used to build a list tab.
   */
  public static final class Adder {

    private final ListPropertyPaneBuilder builder;
    private String text;
    private String title;
    private EmptyBorder padding;
    private boolean paddingSet;
    private JComponent content;

    Adder(final ListPropertyPaneBuilder builder) {
      this.builder = builder;
    }

    /**
     * Configures the tab text (shows up in the list).
     *
     * @param plainText
     *          the plain tab text not including markers like &amp; and format
     *          arguments
     * @param args
     *          the format arguments
     * @return this
     */
    public Adder text(final String plainText, final Object... args) {
      // Formats the plain text with args; the result becomes the list entry and the card key.
      text = Strings.get(plainText, args);
      return this;
    }

    /**
     * Configures the tab title. Will show up above the tab content.
     *
     * @param markedTitle
     *          the desired tab title, possibly including the mnemonic marker
     *          character, plus format arguments
     * @param args
     *          the format arguments
     * @return this
     */
    public Adder title(final String markedTitle, final Object... args) {
      title = Strings.get(markedTitle, args);
      return this;
    }

    /**
     * Sets the padding for the tab content.
     *
     * @param padding
     *          the <code>EmptyBorder</code> border representing the padding
     * @return this
     */
    public Adder padding(final EmptyBorder padding) {
      this.padding = padding;
      // A separate flag records that padding was set, so explicitly setting a null padding still
      // replaces the content's border.
      paddingSet = true;
      return this;
    }

    public Adder content(final JComponent tabContent) {
      content = tabContent;
      return this;
    }

    /** Uses a non-opaque panel with the formatted static text as tab content. */
    public Adder content(final String text, final Object... args) {
      // Uses the current component factory, so the static text follows the active factory's style.
      final JGComponentFactory factory = JGComponentFactory.getCurrent();
      final JComponent staticText = factory.createStaticText(text, args);
      // @formatter:off
      final JComponent content = new FormBuilder()
        .columns("fill:pref:grow")
        .rows("p")
        .opaque(false)
        .add(staticText).xy(1, 1)
        .build();
      // @formatter:on
      return content(content);
    }

    /** Completes the tab building and returns its parent list builder for additional actions. */
    public ListPropertyPaneBuilder endTab() {
      // content must be set before endTab when padding is set; otherwise setBorder runs on null.
      if (paddingSet) {
        content.setBorder(padding);
      }
      // Text, title and content are checked only here, in addTabImpl: text must not be blank and
      // content must not be null.
      builder.addTab(text, title, content);
      return builder;
    }

  }

  /**
   * Not created anywhere in this class. It takes its tab text once in the constructor and adds the
   * tab when content is given.
   */
  @SuppressWarnings("hiding")
  public static final class TabAdder {

    private final ListPropertyPaneBuilder builder;
    private final String tabText;
    private String tabTitle;
    private EmptyBorder padding;
    private boolean paddingSet;

    TabAdder(final ListPropertyPaneBuilder builder, final String tabText) {
      this.builder = builder;
      this.tabText = tabText;
    }

    public TabAdder title(final String title, final Object... args) {
      tabTitle = Strings.get(title, args);
      return this;
    }

    public TabAdder padding(final EmptyBorder padding) {
      this.padding = padding;
      paddingSet = true;
      return this;
    }

    /** Adds the tab with the given content and returns the parent builder. */
    public ListPropertyPaneBuilder content(final JComponent tabContent) {
      // Padding is applied before the tab is added, so the component enters the card panel with
      // its border.
      if (paddingSet) {
        tabContent.setBorder(padding);
      }
      builder.addTab(tabText, tabTitle, tabContent);
      return builder;
    }

  }

}
