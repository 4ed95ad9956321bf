package com.jgoodies.dialogs.core.pane.wizard;

import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.internal.JSDLCoreStyleChecker;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Implements some functionality that can be used by wizard page builders.
 * This implementation builds the dialog content and may manage other details.
 */
public abstract class AbstractWizardPage<PM extends WizardPageModel> implements WizardPage {

    private final PM pageModel;
    private final Icon mainInstructionIcon;
    private final String mainInstructionText;
    private boolean mainInstructionLabelsContent;
    private JComponent pageContent;
    private JComponent additionalCommandContent;
    private boolean additionalCommandContentBuilt;
    private Component defaultFocusOwner;


    /**
     * Constructs a wizard page with the specified page model.
     * No main instruction and no icon will be set.
     * The page needs to be added to a wizard before showing the pane.
     *
     * @param pageModel the page model the view shall use
     */
    public AbstractWizardPage(PM pageModel) {
        this(pageModel, null, null);
    }

    /**
     * Constructs a wizard page with the specified page model and
     * main instruction text. No icon will be set.
     * The page needs to be added to a wizard before showing the pane.
     *
     * @param pageModel the page model this page view shall use
     * @param mainInstructionText the main instruction text
     */
    public AbstractWizardPage(PM pageModel, String mainInstructionText) {
        this(pageModel, null, mainInstructionText);
    }

    /**
     * Constructs a wizard page with the specified page model and
     * the main icon and instruction text.
     * The page needs to be added to a wizard before showing the pane.
     *
     * @param pageModel the page model this page view shall use
     * @param mainInstructionIcon the main instruction icon
     * @param mainInstructionText the main instruction text
     */
    public AbstractWizardPage(PM pageModel, Icon mainInstructionIcon, String mainInstructionText) {
        this.pageModel = pageModel;
        this.mainInstructionIcon = mainInstructionIcon;
        this.mainInstructionText = mainInstructionText;

        // Checked as plain message text; null is allowed, as in the one-argument constructor.
        JSDLCoreStyleChecker.getInstance().checkMainInstruction(mainInstructionText, MessageType.PLAIN);
    }


    // Implementing the Wizard Page Interface ***************************************

    @Override
    public final PM getPageModel() {
        return pageModel;
    }

    @Override
    public final Icon getMainInstructionIcon() {
        return mainInstructionIcon;
    }

    @Override
    public final String getMainInstructionText() {
        return mainInstructionText;
    }

    @Override
    public final boolean getMainInstructionLabelsContent() {
        return mainInstructionLabelsContent;
    }

    /**
     * Defines whether the main instruction area labels the content.
     *
     * @param newValue the new labels-content property value
     */
    public final void setMainInstructionLabelsContent(boolean newValue) {
        mainInstructionLabelsContent = newValue;
    }

    @Override
    public final JComponent getPageContent() {
        // Built lazily once and then cached; this relies on buildPageContent never returning null,
        // or it would run again on each call.
        if (pageContent == null) {
            pageContent = buildPageContent();
        }
        return pageContent;
    }

    @Override
    public final JComponent getAdditionalCommandContent() {
        // A separate flag is needed because null is a valid result, meaning no command area;
        // without the flag the build would repeat on every call.
        if (!additionalCommandContentBuilt) {
            additionalCommandContent = buildAdditionalCommandContent();
            additionalCommandContentBuilt = true;
        }
        return additionalCommandContent;
    }

    @Override
    public final Component getDefaultFocusOwner() {
        return defaultFocusOwner;
    }


    // Default Implementation and Convenience Methods *******************************

    /**
     * Sets the component that shall receive the focus if the page is added to a wizard.
     *
     * @param component the component that shall receive the focus
     */
    public final void setDefaultFocusOwner(Component component) {
        defaultFocusOwner = component;
    }


    // Component Creation ***********************************************************

    /**
     * Creates and returns the page's content component.
     *
     * @return the page's content component
     */
    protected abstract JComponent buildPageContent();

    /**
     * Creates and returns the component shown in the wizard's command button area.
     * May return {@code null} to show no command area.
     *
     * @return the additional command area button component
     */
    protected JComponent buildAdditionalCommandContent() {
        // Returns null by default, so pages show no additional command area unless they override
        // this method.
        return null;
    }



    // Default Change Event Handling ************************************************

    @Override
    public void onActivating() {
    }

    @Override
    public void onActivated() {
    }

    @Override
    public void onDeactivating() {
    }

}
