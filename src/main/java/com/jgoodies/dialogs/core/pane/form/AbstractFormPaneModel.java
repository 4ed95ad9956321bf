package com.jgoodies.dialogs.core.pane.form;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.dialogs.core.CloseRequestHandler;
import com.jgoodies.dialogs.core.CommandValue;

import java.awt.event.ActionEvent;

/**
 * The default base class for implementing the form pane model.
 * Provides defaults for the properties and the handler methods
 * for the commit buttons, and fires property changes for
 * the accept text and the apply enablement.
 *<p>
 * <strong>Handler methods</strong>
 * The accept and apply handler methods must be implemented by
 * concrete FormPaneModel implementers to specify the accept
 * and apply behavior. In contrast, the cancel handler method
 * should generally not be overridden. It delegates to the
 * pane close callback that abandons the current content.
 */
public abstract class AbstractFormPaneModel extends Bean
                                            implements FormPaneModel {

    private String markedAcceptText;
    private final boolean applyVisible;
    private boolean applyEnabled;

    public AbstractFormPaneModel() {
        this(CommandValue.SAVE);
    }

    public AbstractFormPaneModel(final CommandValue acceptValue) {
        // The marked text of the command value becomes the accept text, for example SAVE gives the
        // SAVE command's marked label.
        this(Preconditions.checkNotNull(acceptValue, "The %s must not be null.", "accept value").getMarkedText());
    }

    public AbstractFormPaneModel(final String markedAcceptText) {
        this(markedAcceptText, false, false);
    }

    public AbstractFormPaneModel(final CommandValue acceptValue, final boolean applyVisible, final boolean applyEnabled) {
        this(Preconditions.checkNotNull(acceptValue, "The %s must not be null.", "accept value").getMarkedText(), applyVisible, applyEnabled);
    }

    public AbstractFormPaneModel(final String markedAcceptText, final boolean applyVisible, final boolean applyEnabled) {
        // Every constructor ends here, so the accept text is never null, empty or whitespace.
        this.markedAcceptText = Preconditions.checkNotBlank(markedAcceptText, "The %s must not be null, empty, or whitespace.", "accept text");
        this.applyVisible = applyVisible;
        this.applyEnabled = applyEnabled;
    }

    @Override
    public final String getAcceptText() {
        return markedAcceptText;
    }

    /**
     * Updates the marked accept-text.
     *
     * @param newMarkedAcceptText a new non-blank marked accept text
     */
    public void setAcceptText(final String newMarkedAcceptText) {
        // The check runs before any state change, so a blank text leaves the old text and fires no
        // event.
        Preconditions.checkNotBlank(newMarkedAcceptText, "The %s must not be null, empty, or whitespace.", "accept text");

        final String oldText = this.getAcceptText();

        this.markedAcceptText = newMarkedAcceptText;

        // Listeners, such as the accept action of a FormPane, update their button label from this
        // event.
        this.firePropertyChange(FormPaneModel.PROPERTY_ACCEPT_TEXT, oldText, newMarkedAcceptText);
    }

    @Override
    public final boolean isApplyVisible() {
        return applyVisible;
    }

    @Override
    public boolean isApplyEnabled() {
        return applyEnabled;
    }

    /**
     * Updates the enablement of the apply action.
     *
     * @param b true for enabling the apply action
     */
    public void setApplyEnabled(final boolean b) {
        // Bean's firePropertyChange fires nothing when old and new values are equal, so repeated
        // calls cost no updates.
        final boolean oldValue = this.isApplyEnabled();
        this.applyEnabled = b;

        this.firePropertyChange(FormPaneModel.PROPERTY_APPLY_ENABLED, oldValue, b);
    }

    /**
     * Uses {@link #onPaneClosing(java.util.EventObject, java.lang.Runnable)} for processing a cancel action.
     *
     * @param e the event that has triggered the cancel operation
     */
    @Override
    public void onCancelPerformed(final ActionEvent e) {
        // Cancel is routed through the close-request path with a no-op follow-up, so cancel and
        // window closing share one handler.
        this.onPaneClosing(e, CloseRequestHandler.NO_OPERATION);
    }
}
