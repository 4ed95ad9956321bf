package com.jgoodies.dialogs.core.pane.form;

import com.jgoodies.common.bean.ObservableBean;
import com.jgoodies.dialogs.core.CloseRequestHandler;

import java.awt.event.ActionEvent;

/**
 * A model for handling the accept, apply and close interactions
 * of a form pane.
 * In specific this model is responsible for specifying
 * what to do when the accept button is pressed,
 * what to do with the pane when is closed, how to react on apply.
 */
public interface FormPaneModel extends CloseRequestHandler, ObservableBean {

    public static final String PROPERTY_ACCEPT_TEXT  = "acceptText";
    public static final String PROPERTY_APPLY_ENABLED = "applyEnabled";
    // API ******************************************************************

    /** the confirm button accept text.
     * 
     * @return the marked accept text
     */
    String getAcceptText();

    /**
     * Read only once, when the actions are created; a later change does not add or remove the
     * apply button.
     */
    boolean isApplyVisible();

    /**
     * Read when the apply action is built and again on each apply-enabled property change.
     */
    boolean isApplyEnabled();

    /**
     * Handles the accept action.
     * 
     */
    void onAcceptPerformed(final ActionEvent e);

    /**
     * Handles the cancel action.
     * 
     */
    void onCancelPerformed(final ActionEvent e);

    /**
     * Handles the apply action.
     * 
     */
    void onApplyPerformed(final ActionEvent e);

}
