package com.jgoodies.dialogs.core.pane.wizard;

import com.jgoodies.common.bean.ObservableBean2;

import java.awt.event.ActionEvent;
import java.util.EventObject;

/**
 * A {@code WizardPageModel} models the presentation state at the level of
 * a {@code WizardPage}. This involves distinct actions for all buttons:
 * back and next can navigate, and finish and cancel trigger the wizard's 
 * ultimate disposition.
 * <p>
 * All concrete wizard page models should fire property changes if the value of
 * any of its bean properties has changed. To provide standard implementations of this
 * behavior, extend an abstract wizard page model such as {@link AbstractWizardPageModel}
 * or {@link DefaultWizardPageModel}.
 * 
 * @see WizardModel
 */
public interface WizardPageModel extends ObservableBean2 {
    
    /**  Indicates that back state has changed. */
    String PROPERTY_BACK_ENABLED = "backEnabled";
    /**  Indicates that back state has changed. */
    String PROPERTY_BACK_VISIBLE = "backVisible";
    /**  Indicates that next state has changed. */
    String PROPERTY_NEXT_ENABLED = "nextEnabled";
    /**  Indicates that next state has changed. */
    String PROPERTY_NEXT_VISIBLE = "nextVisible";
    /**  Indicates that next label has changed. */
    String PROPERTY_NEXT_TEXT = "nextText";
    /**  Indicates that finish state has changed. */
    String PROPERTY_FINISH_ENABLED = "finishEnabled";
    /**  Indicates that finish state has changed. */
    String PROPERTY_FINISH_VISIBLE = "finishVisible";
    /**  Indicates that finish label has changed. */
    String PROPERTY_FINISH_TEXT = "finishText";
    /**  Indicates that cancel state has changed. */
    String PROPERTY_CANCEL_ENABLED = "cancelEnabled";
    /**  Indicates that cancel state has changed. */
    String PROPERTY_CANCEL_VISIBLE = "cancelVisible";
    /**  Indicates that cancel label has changed. */
    String PROPERTY_CANCEL_TEXT = "cancelText";
    /**  Indicates that cancelAllowed state has changed, affecting window closing requests. */
    String PROPERTY_CANCEL_ALLOWED = "cancelAllowed";
    

    /**
     * Describes the commands of a wizard page that typically can be attached
     * to one of the wizard buttons, for example BACK, NEXT, FINISH, CANCEL.
     */
    public enum PageCommand {
        /**
         * BACK and CANCEL are never returned by DefaultWizardPageModel.getDefaultCommand; only
         * NEXT, FINISH or null are.
         */
        BACK,
        NEXT,
        FINISH,
        CANCEL;
    }

    /**
     * Returns the parent wizard model which holds this page.
     *
     * @return the wizard model for this page
     */
    WizardModel getWizardModel();
    
    /**
     * Returns whether the back button is enabled.
     * 
     * @return the <code>enabled</code> property
     */
    boolean isBackEnabled();

    /**
     * Returns whether the back button is visible.
     * 
     * @return the <code>visible</code> property
     */
    boolean isBackVisible();

    /**
     * Returns whether the next button is enabled.
     * 
     * @return the <code>enabled</code> property
     */
    boolean isNextEnabled();

    /**
     * Returns whether the next button is visible.
     * 
     * @return the <code>visible</code> property
     */
    boolean isNextVisible();

    /**
     * Returns the next button's visible text.
     * 
     * @return the <code>text</code> property
     */
    String getNextText();

    /**
     * Returns whether the finish button is enabled.
     * 
     * @return the <code>enabled</code> property
     */
    boolean isFinishEnabled();

    /**
     * Returns whether the finish button is visible.
     * 
     * @return the <code>visible</code> property
     */
    boolean isFinishVisible();

    /**
     * Returns the finish button's visible text.
     * 
     * @return the <code>text</code> property
     */
    String getFinishText();

    /**
     * Returns whether the cancel button is enabled.
     * 
     * @return the <code>enabled</code> property
     */
    boolean isCancelEnabled();

    /**
     * Returns whether the cancel button is visible.
     * 
     * @return the <code>visible</code> property
     */
    boolean isCancelVisible();

    /**
     * Returns the cancel button's visible text.
     * 
     * @return the <code>text</code> property
     */
    String getCancelText();

    /**
     * Answers if the user is allowed to cancel at any time during the 
     * assisted task. 
     * 
     * @return the <code>cancelAllowed</code> property
     */
    boolean isCancelAllowed();

    /**
     * Returns the default page command that should be attached to the
     * Enter key, returning {@code null} if no default command can be
     * found.
     *
     * @return the default page command
     */
    PageCommand getDefaultCommand();

    /**
     * Called by the parent wizard before the page becomes active.
     * <p>
     * Concrete page models may override this method to configure the back, next,
     * finish, and cancel commands.
     */
    void onPageActivating();

    /**
     * Called by the parent wizard when the page becomes active. 
     * <p>
     * Concrete page models may override this method.
     */
    void onPageActivated();

    /**
     * Called by the parent wizard when the page becomes inactive. 
     * <p>
     * Concrete page models may override this method.
     */
    void onPageDeactivating();

    /**
     * Invoked by the parent wizard when the user clicked the back button while
     * the page is shown. Possibly transitions to another page; for example,
     * the previous one.
     * 
     * @param evt  the event that initiated the transition
     */
    void onBackPerformed(ActionEvent evt);

    /**
     * Invoked by the parent wizard when the user clicked the next button while
     * the page is shown. Possibly transitions to another page; for example,
     * the following one.
     * 
     * @param evt  the event that initiated the transition
     */
    void onNextPerformed(ActionEvent evt);

    /**
     * Invoked by the parent wizard when the user clicked the finish button while
     * the page is shown. 
     * 
     * @param evt  the event that initiated the finishing
     */
    void onFinishPerformed(ActionEvent evt);

    /**
     * Invoked by the parent wizard when the user clicked the cancel button while
     * the page is shown. 
     * 
     * @param evt  the event that initiated the cancellation
     */
    void onCancelPerformed(ActionEvent evt);

    /**
     * Called if a window closing request is targeted at the possibly shown dialog.
     * 
     * @param evt    the event that triggered the window closing request
     */
    void onWindowClosing(EventObject evt);

    
}
