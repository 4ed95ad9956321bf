/*
 * Holds the pieces of one wizard page (page model, main instruction icon and text, content, extra
 * command content and the default focus owner) in plain mutable fields that setters fill and
 * getters return. WizardPageBuilder fills them and its build method rejects a null model or
 * content, while this class itself accepts null for every field. The three lifecycle hooks do
 * nothing unless a subclass overrides them.
 */
package com.jgoodies.dialogs.core.pane.wizard;

import com.jgoodies.dialogs.core.MessageType;
import com.jgoodies.dialogs.core.internal.JSDLCoreStyleChecker;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Represents a single page in a series of wizard pages.
 */
public class DefaultWizardPage<PM extends WizardPageModel> implements WizardPage {
    
    private PM pageModel;
    private Icon mainInstructionIcon;
    private String mainInstructionText;
    private boolean mainInstructionLabelsContent;
    private JComponent pageContent;
    private JComponent additionalCommandContent;
    private Component defaultFocusOwner;

    // Accessors ************************************************************

    @Override
    public final PM getPageModel() {
        return pageModel;
    }
    public final void setPageModel(PM model) {
        this.pageModel = model;
    }

    @Override
    public final Icon getMainInstructionIcon() {
        return mainInstructionIcon;
    }
    public final void setMainInstructionIcon(Icon icon) {
        this.mainInstructionIcon = icon;
    }
    
    @Override
    public final String getMainInstructionText() {
        return mainInstructionText;
    }
    public final void setMainInstructionText(String text) {
        // The style check runs before the assignment, so a check that fails by throwing leaves the
        // previous text in place.
        JSDLCoreStyleChecker.getInstance().checkMainInstruction(text, MessageType.PLAIN);
        this.mainInstructionText = text;
    }

    @Override
    public final boolean getMainInstructionLabelsContent() {
        return mainInstructionLabelsContent;
    }
    public final void setMainInstructionLabelsContent(boolean newValue) {
        this.mainInstructionLabelsContent = newValue;
    }

    /**
     * Unlike most getters here this one is not final, so a subclass can override it to supply
     * content other than the value stored by setPageContent; the same holds for
     * getAdditionalCommandContent.
     */
    @Override
    public JComponent getPageContent() {
        return pageContent;
    }
    public final void setPageContent(JComponent pageContent) {
        this.pageContent = pageContent;
    }

    @Override
    public JComponent getAdditionalCommandContent() {
        return additionalCommandContent;
    }
    public final void setAdditionalCommandContent(JComponent additionalCommandContent) {
        this.additionalCommandContent = additionalCommandContent;
    }

    @Override
    public final Component getDefaultFocusOwner() {
        return defaultFocusOwner;
    }
    public final void setDefaultFocusOwner(Component c) {
        this.defaultFocusOwner = c;
    }

    /**
     * Empty hooks let a subclass override only the stages it needs.
     */
    @Override
    public void onActivating() {
        // Empty here; to be overridden if needed
    }

    @Override
    public void onActivated() {
        // Empty here; to be overridden if needed
    }

    @Override
    public void onDeactivating() {
        // Empty here; to be overridden if needed
    }
}
