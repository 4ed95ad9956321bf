package com.jgoodies.dialogs.core.pane.wizard;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.jsdl.action.AbstractMnemonicAction;
import com.jgoodies.common.swing.focus.JGLayoutFocusTraversalPolicy;
import com.jgoodies.components.JGCardPanel;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.components.util.TextComponentUtils;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.CoreDialogResources;
import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.internal.JSDLAccessibleRole;
import com.jgoodies.dialogs.core.pane.AbstractStyledPane;
import com.jgoodies.dialogs.core.pane.AbstractStyledPaneVisualConfiguration;
import com.jgoodies.dialogs.core.util.JSDLUtils;
import com.jgoodies.layout.builder.ButtonBarBuilder;
import com.jgoodies.layout.builder.FormBuilder;
import com.jgoodies.layout.factories.Paddings;
import com.jgoodies.layout.layout.CellConstraints;
import com.jgoodies.layout.layout.Sizes;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.EventObject;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.accessibility.AccessibleRole;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A dialog pane that displays arbitrary wizard pages.
 * This pane expects an optional main instruction,
 * followed by arbitrary content, and adds command buttons for paging.<br>
 * The main instruction may consist of label & (optional) icon which
 * make up the appearances of a {@link MessagePane}.<br>
 * The arbitrary content is encapsulated in a {@link JPanel}.<br>
 * The command buttons are responsible for the navigation inside the wizard
 * and normally consist of back, next, finish and cancel.<br>
 * One of the wizard nodes is displayed at a time.<br>
 * Each of the wizard nodes is represented by a {@link WizardPage} instance.
 * Note that a wizard page does not have an appearance by itself
 * (like {@link MessagePane} and {@link InputPane}).
 * Instead the {@link WizardPane} builds a card panel for a given {@linkplain WizardPage}.
 */
public final class WizardPane extends AbstractStyledPane<AbstractStyledPaneVisualConfiguration> {

    /**
     * Property name fired by setBackText; listeners receive the old and new back text.
     */
    public static final String PROPERTY_BACK_TEXT = "backText";


    // Instance Fields ******************************************************************

    /**
     * The text displayed on the back button. The back button's mnemonic depends on that.
     */
    private String backText;

    /* Counter for page ids */
    private int pageNo;

    /**
     * Maps the {@link WizardPage WizardPages} to identifiers that represent the wizard page
     * inside the {@link #getCardPanel() card panel}.
     * This map is needed to show a wizard page and to check if it has already been added.
     * @see #addPage(WizardPage)
     */
    private final Map<WizardPage, String> pageMap;

    /* The JGoodies wizard model MVC model that holds the views wizard state */
    private WizardModel wizardModel;

    /* The wizard action to button up the back command. */
    private WizardAction backAction;

    /* The wizard action to button up the next command. */
    private WizardAction nextAction;

    /* The wizard action to button up the finish command. */
    private WizardAction finishAction;

    /* The wizard action to button up the cancel command. */
    private WizardAction cancelAction;

    /**
     * Kept as one instance so the exact same listener can be removed from the old page model and
     * added to the new one; a fresh method reference each time would not be equal and could not be
     * removed.
     */
    private final PropertyChangeListener actionEnablementHandler;


    // Used by the WizardPaneBuilder
    WizardPane() {
        // Leaves the wizard model unset so the builder can supply it later through
        // initWizardModel; until then getWizardModel() returns null and page methods must not be
        // called.
        this(null, null);
    }

    /**
     * Constructs a wizard with the given wizard model.
     * The {@link WizardPageModelBase WizardPageModel} as pendant for each {@link WizardPage}
     * will be asked to provide the button texts (but not the button mnemonics).
     *
     * @param wizardModel
     */
    public WizardPane(WizardModel wizardModel) {
        this(wizardModel, null);
    }


    /**
     * Constructs a wizard with the given wizard model and back button text.
     * The {@link WizardPageModelBase WizardPageModel} as pendant for each {@link WizardPage}
     * will be asked to provide the button texts for next, finish and cancel.
     *
     * @param wizardModel
     * @param backText the text to be displayed on the back button
     */
    public WizardPane(WizardModel wizardModel, String backText) {
        super(MessageType.PLAIN, new JGCardPanel());
        getCardPanel().setOpaque(false);
        // The back text must be set before initWizardModel, because the back action takes its
        // marked text from getBackText() when it is created.
        setBackText(backText != null ? backText : CoreDialogResources.getString("common.wizard.back"));

        // A null model is skipped here, so the actions and the page listener stay unset until
        // initWizardModel is called with a model.
        initWizardModel(wizardModel);

        this.pageNo = 0;
        this.pageMap = new HashMap<>();

        // Created after initWizardModel, but that is safe: the handler is only attached on the
        // first page change, which can only happen once addPage runs after construction.
        this.actionEnablementHandler = this::onWizardPageModelPropertyChange;

        updateUI();
    }


    // Page switching *******************************************************************

    /**
     * Adds a new wizard page to this wizard. If no wizard page is shown yet,
     * e.g. this is the first one, and the {@link WizardPage} also is the first one,
     * it will become visible.
     *
     * @param page
     * @throws NullPointerException     when the {@code page} {@code null}
     * @throws IllegalArgumentException when the {@code page} has already been added
     */
    public void addPage(WizardPage page) {
        Preconditions.checkNotNull(page, "The %s must not be null.", "wizard page to add");

        // Ids are consecutive decimal strings, e.g. the first three pages get "0", "1", "2"; the
        // counter advances even if the duplicate check below then fails.
        String pageId = String.valueOf(pageNo++);
        JComponent card = buildCard(page);
        getCardPanel().add(pageId, card);
        // The duplicate check happens after the card was already added, so adding a page twice
        // leaves an extra card in the panel even though IllegalArgumentException is thrown.
        String previousId = pageMap.put(page, pageId);
        Preconditions.checkArgument(previousId == null,
                "You must not add a wizard page twice.\nMain instruction=%s", page.getMainInstructionText());

        // when it's the first wizard page, dispatch the initial wizard model change
        if (getWizardPage() == null) {
            // Setting the first page fires the model's "wizardPage" change, which runs
            // onWizardPageChange and shows this page's card; the card and map entry must already
            // exist or changePage fails its state check.
            getWizardModel().setWizardPage( page);
        }
    }


    /**
     * Adds a new wizard pages to this wizard. If no wizard page is shown yet,
     * e.g. this is the first one, and the {@link WizardPage} also is the first one,
     * it will become visible.
     *
     * @param pages
     * @throws NullPointerException if the {@code pages} {@code null}
     * @throws IllegalArgumentException if any of {@code pages} has already been added
     */
    public void addPages(WizardPage... pages) {
        Preconditions.checkNotNull( pages, "The %s must not be null.", "pages");
        // Delegates element by element; a null element fails inside addPage, and pages before it
        // remain added.
        addPages( Arrays.asList( pages) );
    }


    /**
     * Adds a new wizard pages to this wizard. If no wizard page is shown yet,
     * e.g. this is the first one, and the {@link WizardPage} also is the first one,
     * it will become visible.
     *
     * @param pages
     * @throws NullPointerException if one the {@code page} {@code null}
     * @throws IllegalArgumentException if any of {@code pages} has already been added
     */
    public void addPages(List<WizardPage> pages) {
        Preconditions.checkNotNull(pages, "The %s must not be null.", "pages");

        for (WizardPage wizardPage : pages) {
            // Each page goes through the same duplicate and first-page handling; only the first
            // page added to an empty wizard becomes current.
            addPage( wizardPage);
        }
    }


    // Back Text ************************************************************************

    /**
     * Returns the text displayed on the back button.
     *
     * @return the text displayed on the back button
     */
    public String getBackText() {
        return backText;
    }


    /**
     * Sets the text displayed on the back button.
     * The back button's mnemonic is extracted from the text to be displayed on the button.
     * 
     * @param newText the text displayed on the back button
     * @throws NullPointerException when the {@code newText} {@code null}
     * @throws IllegalArgumentException when the {@code newText} is empty or whitespace
     */
    public void setBackText(String newText) {
        // Blank text is rejected because the back button's mnemonic is derived from this text.
        Preconditions.checkNotBlank( newText, "The %s must not be null, empty, or whitespace.", "Back text");

        String oldText = getBackText();
        backText = newText;
        firePropertyChange(PROPERTY_BACK_TEXT, oldText, newText);
    }


    // Getter ***************************************************************************

    /**
     * Returns the wizard model that this view is based on. 
     *
     * @return this wizard's wizard model
     */
    public WizardModel getWizardModel() {
        return wizardModel;
    }


    /**
     * Initializes the {@link #wizardModel} and related fields.
     *
     * @param model the wizard model used to fill all fields
     */
    void initWizardModel(WizardModel model) {
        if (model == null) {
            return; // if you initialize the wizard model later
        }
        this.wizardModel = model;
        // Only the back action gets its text here; the other three are named per page in
        // changePage from the page model's texts.
        this.backAction     = new WizardAction( CommandValue.BACK,   model, getBackText());
        this.nextAction     = new WizardAction( CommandValue.NEXT,   model, null);
        this.finishAction   = new WizardAction( CommandValue.FINISH, model, null);
        this.cancelAction   = new WizardAction( CommandValue.CANCEL, model, null);
        // The pane reacts to page switches only through this listener; calling this twice
        // registers a second listener and creates new actions.
        wizardModel.addPropertyChangeListener("wizardPage", this::onWizardPageChange);
    }


    /**
     * Returns the wizard page currently displayed on this wizard pane.
     *
     * @return the current wizard page
     */
    public WizardPage getWizardPage() {
        // Throws NullPointerException while no wizard model has been set.
        return getWizardModel().getWizardPage();
    }


    /**
     * Returns the wizard page model of the {@linkplain #getWizardPage() wizard page}
     * currently displayed on this wizard pane.
     *
     * @return the current wizard page model
     */
    public WizardPageModel getWizardPageModel() {
        return getWizardPage() == null ? null : getWizardPage().getPageModel();
    }


    // Event handling *******************************************************************

    /**
     * Forwards the window closing event to the current wizard page model, if any.
     *
     * @param e the {@code EventObject} describing the event.
     */
    @Override
    protected void windowClosing(EventObject e) {
        WizardPageModel pageModel = getWizardPageModel();
        if (pageModel != null) {
            pageModel.onWindowClosing(e);
        }
    }


    // Updating UI **********************************************************************

    /**
     * Sets the commit buttons, uses the first one as default button,
     * and rebuilds the command bar.
     *
     * @param commitButtons
     */
    @Override
    protected void setCommitButtons(JButton... commitButtons) {
        this.commitButtons = commitButtons;
        // An empty array leaves no default button.
        this.defaultButton = commitButtons.length == 0 ? null : commitButtons[0];
        setCommandBar( buildDefaultCommandBar());
    }


    /**
     * Builds and returns the standard button bar panel.
     * Checks the button preconditions before.
     *
     * @return the command bar built upon {@link #getCommitButtons()}.
     * @see #checkValidButtons()
     */
    @Override
    protected JComponent buildDefaultCommandBar() {
        checkValidButtons(); // throws IllegalStateException when button precondition fails
        ButtonBarBuilder builder = new ButtonBarBuilder();
        // Throws NullPointerException if a model is set but no page is current yet.
        if ((getWizardModel() != null) && getWizardPage().getAdditionalCommandContent() != null) {
            // The 9 dlu gap separates page-specific content from the commit buttons that follow
            // the growing gap.
            builder.addFixed( getWizardPage().getAdditionalCommandContent()).addGap(Sizes.DLU9);
        }
        builder.addGrowingGap();
        for (int i = 0; i < commitButtons.length; i++) {
            if (i > 0) {
                builder.addRelatedGap();
            }
            builder.addButton(commitButtons[i]);
        }
        final JPanel buttonBar = builder.build();
        // Set a custom focus policy that doesn't move across the wizard pages.
        buttonBar.setFocusTraversalPolicy(new JGLayoutFocusTraversalPolicy());
        // Makes the bar supply its own focus order, so Tab cycles through the buttons instead of
        // jumping into the hidden cards.
        buttonBar.setFocusTraversalPolicyProvider(true);
        return buttonBar;
    }


    @Override
    public Component getInitialFocusOwner() {
        // May return null when the page has no default focus owner; throws if no page is current.
        return getWizardPage().getDefaultFocusOwner();
    }


    @Override
    protected String layoutGroup() {
        return "WizardPane";
    }


    @Override
    public String getUIClassID() {
        return "JSDL.WizardPaneUI";
    }


    // Helper Code **********************************************************************
    /**
     * Returns the pane's card panel, which holds the model panels for all nodes.
     *
     * @return the pane's card panel
     */
    private JGCardPanel getCardPanel() {
        return (JGCardPanel) getContent();
    }


    /**
     * Builds and answers the card based on the given WizardPage.
     *
     * @param page the WizardPage as pendant for the card
     * @return the card representing the given WizardPage
     */
    private JComponent buildCard(WizardPage page) {
        return new WizardPageUIBuilder(this, page).build();
    }


    /**
     * Requests keyboard {@link #getFocusOwner() focus} at the
     * {@linkplain WizardPage#getDefaultFocusOwner() default focus owner}.
     *
     * @see WizardPage#getDefaultFocusOwner()
     */
    private void transferFocusToPage() {
        if (getWizardPage().getDefaultFocusOwner() != null) {
            getWizardPage().getDefaultFocusOwner().requestFocusInWindow();
            return;
        }
        // No page specific default focus owner.
        // Use the default of a dialog: the cancel button or the default button.
        JSDLUtils.transferFocusToDefaultOwner(this, commandButtons(), defaultButton);
    }


    /**
     * Updated the commit commands, the cancel command, and default command.
     * Checks visibility of the various navigation commands, and of the default command.
     *
     * @throws IllegalStateException when an invisible button is to be default
     */
    private void updateCommitButtons() {
        // Button order follows insertion order: back, next, finish, cancel.
        List<Action> commitActions = new LinkedList<>();
        WizardPageModel model = getWizardPageModel();
        if (model.isBackVisible())   commitActions.add( backAction);
        if (model.isNextVisible())   commitActions.add( nextAction);
        if (model.isFinishVisible()) commitActions.add( finishAction);
        if (model.isCancelVisible()) commitActions.add( cancelAction);
        // Setting the commit commands first matters because the default command set below must
        // refer to an action already in the bar.
        setCommitCommands( commitActions.toArray() );

        if (model.isCancelVisible()) {
            // Cancel is registered as the cancel command only when visible; an invisible cancel
            // leaves any earlier cancel command untouched.
            setCancelCommand( cancelAction);
        }
        WizardPageModel.PageCommand defaultCommand = model.getDefaultCommand();
        if (defaultCommand == null) {
            setDefaultButton( null);
            return;
        }
        switch( defaultCommand ) {
            case BACK:
                // A default button that is invisible is a page model error and throws
                // IllegalStateException.
                checkVisibleDefaultButton( model.isBackVisible(), "Back");
                setDefaultCommand( backAction);
                break;
            case NEXT:
                checkVisibleDefaultButton( model.isNextVisible(), "Next");
                setDefaultCommand( nextAction);
                break;
            case FINISH:
                checkVisibleDefaultButton( model.isFinishVisible(), "Finish");
                setDefaultCommand( finishAction);
                break;
            case CANCEL:
                checkVisibleDefaultButton(model.isCancelVisible(), "Cancel");
                setDefaultCommand( cancelAction);
                break;
            default:
                throw new IllegalStateException("Unknown default command: " + defaultCommand);
        }
        // Re-applies the default button chosen by setDefaultCommand so the pane's root pane picks
        // it up.
        setDefaultButton( defaultButton);
    }


    private static void checkVisibleDefaultButton(boolean expression, String buttonName) {
        Preconditions.checkState(expression,"The wizard page's default button %s is invisible.", buttonName);
    }


    /**
     * Changes the wizard pane for an other wizard page including the translation of wizard
     * page specific setting (as button state) to the wizard pane.
     *
     * @param oldPage the page that will cease to be visible
     * @param newPage the page that will become visible
     */
    private void changePage(WizardPage oldPage, WizardPage newPage) {
        // got new page, update action names and enable state
        WizardPageModel newPageModel = newPage.getPageModel();
        // Names and enablement are copied before the buttons are rebuilt so the new buttons show
        // the new page's state immediately.
        nextAction.setName(     newPageModel.getNextText());
        finishAction.setName(   newPageModel.getFinishText());
        cancelAction.setName(   newPageModel.getCancelText());
        backAction.setEnabled(  newPageModel.isBackEnabled());
        nextAction.setEnabled(  newPageModel.isNextEnabled());
        finishAction.setEnabled(newPageModel.isFinishEnabled());
        cancelAction.setEnabled(newPageModel.isCancelEnabled());
        updateCommitButtons(); // regenerates list of default buttons

        String pageId = pageMap.get( newPage);
        // Reached when the model is switched to a page never passed to addPage; actions are
        // already updated when this throws.
        Preconditions.checkState( pageId != null,
                "A wizard page shall become visible that has not been added to the wizard. \nWizard page=%s",
                newPage);
        // Showing the card by its id from pageMap; the card was built once in addPage and is
        // reused.
        getCardPanel().showCard(pageId);

        // inform new pane of becoming visible, yielding also initial transfer focus
        EventQueue.invokeLater(this::transferFocusToPage);
    }


    /**
     * If the current wizard page changes, then we
     * <ul>
     *     <li>move the page model property change handler to the new page model</li>
     *     <li>set the page specific button texts and enablement</li>
     *     <li>show the card corresponding to the page</li>
     * </ul>
     *
     * @param evt the property change that indicates the new wizard page
     */
    private void onWizardPageChange(PropertyChangeEvent evt) {
        WizardPage oldPage = (WizardPage) evt.getOldValue();
        WizardPage newPage = (WizardPage) evt.getNewValue();

        // remove property change handler for now
        if (oldPage != null) {
            WizardPageModel oldPageModel = oldPage.getPageModel();
            // Detach first, so events from the page that is no longer shown cannot change the
            // actions.
            oldPageModel.removePropertyChangeListener( actionEnablementHandler);
        }

        // change the page
        try {
            // A null new page throws NullPointerException, both here and in the finally block.
            changePage(oldPage, newPage);

        } finally {

            // even in case of Exception, attach the page property change handler again
            WizardPageModel newPageModel = newPage.getPageModel();
            // The handler is attached even if changePage threw, so later enablement changes on the
            // new page still reach the actions.
            newPageModel.addPropertyChangeListener( actionEnablementHandler);
        }
    }


    /**
     * Updates the enablement and names of the wizard actions
     * when the corresponding property of the wizard page model changes.
     *
     * @param evt the property change fired by a wizard page model
     */
    private void onWizardPageModelPropertyChange(PropertyChangeEvent evt) {
        WizardPageModel pageModel = (WizardPageModel) evt.getSource();
        // Other property names are ignored; back text has no case because it is fixed per pane,
        // not per page.
        switch( evt.getPropertyName()) {
            case "backEnabled":
                backAction.setEnabled(pageModel.isBackEnabled());
                break;

            case "nextEnabled":
                nextAction.setEnabled( pageModel.isNextEnabled());
                break;

            case "finishEnabled":
                finishAction.setEnabled( pageModel.isFinishEnabled());
                break;

            case "cancelEnabled":
                cancelAction.setEnabled( pageModel.isCancelEnabled() );
                break;

            case "nextText":
                nextAction.setName( pageModel.getNextText());
                break;

            case "finishText":
                finishAction.setName( pageModel.getFinishText());
                break;

            case "cancelText":
                cancelAction.setName( pageModel.getCancelText());
                break;
        }
    }


    // Nested Classes *******************************************************************

    final static class WizardAction extends AbstractMnemonicAction {

        private final CommandValue commandValue;
        private final WizardModel wizardModel;


        WizardAction(CommandValue commandValue, WizardModel wizardModel, String markedText) {
            super( markedText);
            this.commandValue = commandValue;
            this.wizardModel = wizardModel;
        }


        /**
         * Transmit ActionEvent to the wizard page model of the current wizard page.
         *
         * @param e the actionEvent indicating the pressed button
         */
        @Override
        public void actionPerformed(final ActionEvent e) {
            // Commits any pending text edit so the page model sees the typed value before handling
            // the command.
            TextComponentUtils.commitImmediately();
            // Always dispatches to the model's current page, not the page the button was created
            // for.
            WizardPageModel pageModel = wizardModel.getWizardPage().getPageModel();
            if (commandValue == CommandValue.BACK)          pageModel.onBackPerformed( e);
            else if (commandValue == CommandValue.NEXT)     pageModel.onNextPerformed( e);
            else if (commandValue == CommandValue.FINISH)   pageModel.onFinishPerformed( e);
            else if (commandValue == CommandValue.CANCEL)   pageModel.onCancelPerformed( e);
            else
                throw new IllegalStateException("unknown case:" + commandValue);
        }


        /**
         * Returns a string representation of this wizard action.
         *
         * @return a string representation
         */
        @Override
        public String toString() {
            return getClass().getName() + "[" + commandValue + "]";
        }
    }


    /**
     * Builds the card panel for a given wizard page.
     * The card panel consists of a main instruction text, maybe with main instruction
     * icon, and one arbitrary content part.
     * The main instruction text and the main instruction icon are arranged to lay over
     * the content part with an offset on the left side.
     */
    private static class WizardPageUIBuilder {

        private final WizardPane wizardPane;
        private final WizardPage page;


        WizardPageUIBuilder(WizardPane wizardPane, WizardPage page) {
            this.wizardPane = wizardPane;
            this.page = page;
        }


        JComponent build() {
            // When the instruction labels the content, the top margin is dropped so the label sits
            // directly above what it labels.
            int marginContentTop  = page.getMainInstructionLabelsContent()
                    ? 0 : wizardPane.getVisualConfiguration().getMarginContentTop();
            // Columns hold icon and text; rows are header, header bottom margin, content top
            // margin, and the growing content.
            FormBuilder builder = new FormBuilder()
                    .columns("pref, fill:0:grow")
                    .rows("p, %1$sdlu, %2$sdlu, f:d:g",
                            wizardPane.getVisualConfiguration().getMarginHeaderBottom(),
                            marginContentTop
                    );

            Component mainInstructionComponent = null;
            if (hasMainInstructionText()) {
                Component mainIcon = null;
                if (page.getMainInstructionIcon() != null) {
                    mainIcon = buildMainIcon();
                    builder.add(mainIcon).xy(1, 1, "right, top");
                }

                mainInstructionComponent = buildMainInstruction();
                FontMetrics fontMetrics = mainInstructionComponent.getFontMetrics(mainInstructionComponent.getFont());
                int descent = fontMetrics.getDescent();
                // Raises the text by twice its descent less one pixel, e.g. descent 4 gives
                // yOffset -6, to line the text up with the icon top.
                int yOffset = (descent - 1) * -2;
                if (mainIcon != null) {
                    int mainIconHeight = mainIcon.getPreferredSize().height;
                    int mainInstructionHeight = mainInstructionComponent.getPreferredSize().height;
                    if (mainIconHeight > mainInstructionHeight) {
                        // With an icon taller than the text no shift is applied, since the text is
                        // vertically centered in the taller row.
                        yOffset = 0;
                    }
                }
                Insets mainOffset = new Insets(yOffset, 0, 0, 0);
                CellConstraints mainConstraints
                        = new CellConstraints(2, 1, 1, 1,
                        CellConstraints.DEFAULT, CellConstraints.CENTER, mainOffset);
                builder.add(mainInstructionComponent).at(mainConstraints);
            }

            // Content sits in column 2 only, so it is indented by the icon column's width.
            builder.add(page.getPageContent()).xy(2, 4);
            return builder.build();
        }


        /**
         * Builds and answers the main icon with a gap to the main instruction text.
         *
         * @return the built main icon
         */
        private Component buildMainIcon() {
            final JLabel label = new JLabel( page.getMainInstructionIcon());
            int gap = UIManager.getInt( "WizardPane.default.gap.mainInstruction.iconText");
            // Pads the icon on the right so the gap to the instruction text comes from the look
            // and feel, in dlu.
            label.setBorder( Paddings.createPadding("0, 0, 0, %sdlu", gap));
            return label;
        }


        /**
         * Builds and answers the main instruction component.
         * If the main instruction labels the content, it's a label,
         * otherwise a static text.
         *
         * @return the built main instruction component
         */
        private JComponent buildMainInstruction() {
            JGComponentFactory factory = JGComponentFactory.getCurrent();
            // A label keeps the label-for association with the content; static text is used
            // otherwise.
            JComponent c = page.getMainInstructionLabelsContent()
                    ? factory.createLabel(page.getMainInstructionText())
                    : factory.createStaticText(page.getMainInstructionText());
            c.setFont( wizardPane.getVisualConfiguration().getHeaderFont());
            c.setForeground( wizardPane.getVisualConfiguration().getHeaderForeground());
            return c;
        }


        private boolean hasMainInstructionText() {
            // Blank or whitespace text leaves out both the instruction and its icon.
            return Strings.isNotBlank(page.getMainInstructionText());
        }

    }


    // Overriding Methods ***************************************************************

    @Override
    protected AccessibleRole getAccessibleRole() {
        return JSDLAccessibleRole.WIZARD_PANE;
    }

}
