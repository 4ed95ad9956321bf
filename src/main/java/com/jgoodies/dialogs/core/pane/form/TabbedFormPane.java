package com.jgoodies.dialogs.core.pane.form;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.swing.MnemonicUtils;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.core.internal.JSDLCoreStyleChecker;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SingleSelectionModel;
import javax.swing.UIManager;

/**
 * A form pane whose content is a tabbed pane.
 * It provides the ability to add tabs with form sections, and provides access to its internal tabbed pane for user custom requirements.
 */
public final class TabbedFormPane extends FormPane {

  /**
   * The key to fetch the UI classId.
   */
  private static final String UI_CLASS_ID = "JSDL.TabbedFormPaneUI";

  /**
   * Creates a new {@link TabbedFormPane} with a default {@link FormPaneModel} and default commands.
   * The default model and its associated commands are here for presentation and test purpose only, providing either a
   * default and empty behavior for each command.
   */
  public TabbedFormPane() {
    this(new DefaultFormPaneModel());
  }

  /**
   * Creates a new {@link TabbedFormPane} with the given {@link FormPaneModel}.
   *
   * @param model
   *          the model to handle this pane interactions
   */
  public TabbedFormPane(final FormPaneModel model) {
    this(createFormPaneActions(model));
    this.setCloseRequestHandler(model);
  }

  private TabbedFormPane(final Object[] commitObjects) {
    // The content is always a JTabbedPane, which getTabbedPane relies on for its cast.
    super(JGComponentFactory.getCurrent().createTabbedPane(), commitObjects);

    /* Changes the background color to match the Tabbed panel of the look. */
    this.setBackground(UIManager.getColor("TabbedFormPane.background"));
    /* Resets the command area of the visual configuration. */
    this.getVisualConfiguration().setCommandArea(null);
  }

  /**
   * Adds the given tab to this pane and computes its mnemonic from the given title.
   *
   * @param markedTitle
   *          the marked title to use (mnemonic is computed)
   * @param component
   *          the content of the tab
   */
  public void addTab(final String markedTitle, final JComponent component) {
    Preconditions.checkNotNull(component, "The %s must not be null.", "tab component");

    final String plainTitle = MnemonicUtils.plainText(markedTitle);
    // Checked after stripping the mnemonic marker, so a title that is only a marker fails.
    Preconditions.checkNotBlank(plainTitle, "The %s must not be null.", "plain tab title");
    // Check the title style
    JSDLCoreStyleChecker.getInstance().checkTabTitle(plainTitle);
    this.getTabbedPane().addTab(plainTitle, component);
    // Set the mnemonic from the marked title
    MnemonicUtils.configure(this.getTabbedPane(), this.getTabbedPane().getTabCount() - 1, markedTitle);
  }

  /**
   * Returns the {@link SingleSelectionModel}.
   * Provides access to the currently active page.
   *
   * @return the single selection model
   */
  public SingleSelectionModel getTabModel() {
    return this.getTabbedPane().getModel();
  }

  /**
   * Returns the usual internal tabbed pane for this form pane.
   *
   * @return the tabbed pane used as the content of this form pane
   */
  protected JTabbedPane getTabbedPane() {
    return (JTabbedPane) this.getContent();
  }

  @Override
  protected String layoutGroup() {
    return "TabbedFormPane";
  }

  @Override
  public String getUIClassID() {
    return UI_CLASS_ID;
  }
}
