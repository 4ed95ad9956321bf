package com.jgoodies.dialogs.core.pane.wizard;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Represents a single page in a series of wizard pages.
 */
public interface WizardPage {

    /**
     * May be null; nothing shown requires an icon.
     */
    Icon getMainInstructionIcon();

    /**
     * The main instruction text may contain plain text, or HTML content.
     * In the latter case, the text should start with the "&lt;html>" tag.
     * 
     * @return the text shown in a label at the top of the wizard page
     */
    String getMainInstructionText();
    
    /**
     * Answers if the main instruction label also labels the page's content or command component. 
     * If the page has such a label/content relation, the user can click the main instruction
     * label to transfer the focus to the first focusable component in this page.
     */
    boolean getMainInstructionLabelsContent();

    /**
     * Must be non-null for pages built with WizardPageBuilder.
     */
    JComponent getPageContent();
    
    /**
     * The additional command content is typically used to provide convenience actions 
     * that can't be executed on the same level as the wizard buttons. If no such
     * additional actions are available, this method returns {@code null}.
     * 
     * @return the content with additional commands; or {@code null} if no such content is available
     */
    JComponent getAdditionalCommandContent();
    
    /**
     * May be null; no focus owner is required.
     */
    Component getDefaultFocusOwner();
    
    /**
     * Returns the model that drives this page's buttons and navigation.
     */
    WizardPageModel getPageModel();
    
    /**
     * Called before the page becomes active.
     */
    void onActivating();
    
    /**
     * Called after the page has become active.
     */
    void onActivated();
    
    /**
     * Called when the page is being transitioned away from.
     */
    void onDeactivating();

}
