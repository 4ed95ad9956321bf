package com.jgoodies.dialogs.core.pane.wizard;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.jsdl.action.ActionBean;
import com.jgoodies.dialogs.core.CommandValue;
import com.jgoodies.dialogs.core.CoreDialogResources;
import com.jgoodies.dialogs.core.PreferredWidth;
import com.jgoodies.dialogs.core.pane.task.TaskPaneBuilder;

import java.awt.event.ActionEvent;
import java.util.EventObject;

/**
 * An abstract implementation of the {@code WizardPageModel} interface, useful
 * to reduce the effort to implement a concrete {@code WizardPageModel}.
 */
public abstract class AbstractWizardPageModel<WM extends WizardModel> extends ActionBean
        implements WizardPageModel {

    /**
     * Fixed at construction; getWizardModel is final, so every page transition and finish or
     * cancel goes to this same model.
     */
    private final WM wizardModel;

    /**
     * Visibility flags are final and have no setters, so a page cannot show or hide a button after
     * it is built. Only the enabled state, texts and cancelAllowed can change.
     */
    private final boolean backVisible;
    private boolean       backEnabled;

    private final boolean nextVisible;
    private boolean       nextEnabled;
    private String        nextText;

    private final boolean finishVisible;
    private boolean       finishEnabled;
    private String        finishText;

    private final boolean cancelVisible;
    private boolean       cancelEnabled;
    private String        cancelText;

    /**
     * Lets a window-closing request cancel the wizard even when the cancel button is hidden or
     * disabled; see onWindowClosing.
     */
    private boolean cancelAllowed;

    // Instance Creation ****************************************************

    /**
     * Instantiates a new wizard page with the given properties.
     *
     * @param wizardModel    the page's wizard model
     * @param buttons        a button config object with wizard button setup
     * @throws NullPointerException     if {@code wizardModel} or {@code buttons} is {@code null}
     */
    public AbstractWizardPageModel(WM wizardModel, Buttons buttons) {
        // Both arguments are checked before any field is copied, so a null setup fails fast and
        // never leaves a partly configured page.
        this.wizardModel = Preconditions.checkNotNull(wizardModel, "The %s must not be null.", "wizard model");
        Preconditions.checkNotNull(buttons, "The %s must not be null.", "button setup");

        // Copies values out of the Buttons object, so changing that Buttons instance later does
        // not affect this page.
        backVisible = buttons.backVisible;
        backEnabled = buttons.backEnabled;

        nextVisible = buttons.nextVisible;
        nextEnabled = buttons.nextEnabled;
        nextText = buttons.nextText;

        finishVisible = buttons.finishVisible;
        finishEnabled = buttons.finishEnabled;
        finishText = buttons.finishText;

        cancelVisible = buttons.cancelVisible;
        cancelEnabled = buttons.cancelEnabled;
        cancelText = buttons.cancelText;

        cancelAllowed = buttons.cancelAllowed;
    }

    /**
     * Nested class to describe the properties of the back, next,
     * finish, and cancel buttons, and the cancel support.
     *
     * @see AbstractWizardPageModel#AbstractWizardPageModel(com.jgoodies.dialogs.core.pane.wizard.WizardModel, Buttons)
     */
    public static final class Buttons {

        /**
         * Every button starts hidden and enabled; the constructor's varargs turn on visibility,
         * and the _DISABLED variants also clear enablement.
         */
        private boolean backVisible = false;
        private boolean backEnabled = true;

        private boolean nextVisible = false;
        private boolean nextEnabled = true;
        private String  nextText;

        private boolean finishVisible = false;
        private boolean finishEnabled = true;
        private String  finishText;

        private boolean cancelVisible = false;
        private boolean cancelEnabled = true;
        private String  cancelText;

        /**
         * Defaults to true, so unless told otherwise, closing the window cancels the wizard.
         */
        private boolean cancelAllowed = true;

        /**
         * Constructs a configuration object where the given buttons are visible;
         * the {@code _DISABLED} variants are initially disabled, all others enabled.
         *
         * @param visibleButtons   the set of buttons that are initially visible
         */
        public Buttons(WizardButton... visibleButtons) {
            // An empty varargs array passes this check and leaves all four buttons hidden.
            Preconditions.checkNotNull(visibleButtons, "The %s must not be null.", "set of visible buttons");
            // Default texts are set before visibility is configured, so the text setters called
            // later override them.
            nextText = CoreDialogResources.getString("common.wizard.next");
            finishText = CoreDialogResources.getString("common.wizard.finish");
            cancelText = CommandValue.CANCEL.getMarkedText();
            configureVisibilityAndInitialEnablement(visibleButtons);
        }

        public Buttons backVisible(boolean visible) {
            backVisible = visible;
            return this;
        }

        /**
         * Specifies whether the back button is initially enabled.
         * Initially is {@code true}.
         *
         * @param enabled is the back button initially enabled
         * @return this configuration
         */
        public Buttons backEnabled(boolean enabled) {
            backEnabled = enabled;
            return this;
        }

        public Buttons nextVisible(boolean visible) {
            nextVisible = visible;
            return this;
        }

        /**
         * Specifies whether the next button is initially enabled.
         * Initially is {@code true}.
         *
         * @param enabled is the next button initially enabled
         * @return this configuration
         */
        public Buttons nextEnabled(boolean enabled) {
            nextEnabled = enabled;
            return this;
        }

        /**
         * Not checked for blank here, unlike setNextText on the page model. A null or blank value
         * reaches the page unvalidated.
         */
        public Buttons nextText(String text) {
            nextText = text;
            return this;
        }
        /**
         * Stores the command's marked text, not the CommandValue itself.
         */
        public Buttons nextText(CommandValue value) {
            return nextText(value.getMarkedText());
        }

        public Buttons finishVisible(boolean visible) {
            finishVisible = visible;
            return this;
        }

        /**
         * Specifies whether the finish button is initially enabled.
         * Initially is {@code true}.
         *
         * @param enabled is the finish button initially enabled
         * @return this configuration
         */
        public Buttons finishEnabled(boolean enabled) {
            finishEnabled = enabled;
            return this;
        }

        public Buttons finishText(String text) {
            finishText = text;
            return this;
        }
        public Buttons finishText(CommandValue value) {
            return finishText(value.getMarkedText());
        }

        public Buttons cancelVisible(boolean visible) {
            cancelVisible = visible;
            return this;
        }

        /**
         * Specifies whether the cancel button is initially enabled.
         * Initially is {@code true}.
         *
         * @param enabled is the cancel button initially enabled
         * @return this configuration
         */
        public Buttons cancelEnabled(boolean enabled) {
            cancelEnabled = enabled;
            return this;
        }

        public Buttons cancelText(String text) {
            cancelText = text;
            return this;
        }
        public Buttons cancelText(CommandValue value) {
            return cancelText(value.getMarkedText());
        }

        /**
         * Independent of cancelVisible and cancelEnabled; onWindowClosing ORs it with their
         * combined state.
         */
        public Buttons cancelAllowed(boolean allowed) {
            cancelAllowed = allowed;
            return this;
        }

        // Helping the Buttons Constructor **********************************

        private void configureVisibilityAndInitialEnablement(WizardButton... visibleButtons) {
            // Duplicates are harmless and order matters only when both a plain and a _DISABLED
            // variant are given: the _DISABLED one always wins, because nothing sets enabled back
            // to true. For example, NEXT, NEXT_DISABLED and NEXT_DISABLED, NEXT both leave next
            // visible but disabled. A null element makes the switch throw NullPointerException.
            for (WizardButton wizardButton : visibleButtons) {
                switch (wizardButton) {
                case BACK:
                    backVisible = true;
                    break;
                case BACK_DISABLED:
                    backVisible = true;
                    backEnabled = false;
                    break;
                case NEXT:
                    nextVisible = true;
                    break;
                case NEXT_DISABLED:
                    nextVisible = true;
                    nextEnabled = false;
                    break;
                case FINISH:
                    finishVisible = true;
                    break;
                case FINISH_DISABLED:
                    finishVisible = true;
                    finishEnabled = false;
                    break;
                case CANCEL:
                    cancelVisible = true;
                    break;
                case CANCEL_DISABLED:
                    cancelVisible = true;
                    cancelEnabled = false;
                    break;
                // Catches constants added to WizardButton without a matching case here.
                default:
                    throw new IllegalStateException(
                        "Unknown button type: " + wizardButton);
                }
            }
        }
    }


    /**
     * Describes the supported wizard buttons that can be addressed
     * when creating a wizard page.
     */
    public enum WizardButton {
        BACK,
        /**
         * Each _DISABLED constant also makes its button visible, so it must not be listed together
         * with its plain form to mean "enabled".
         */
        BACK_DISABLED, // includes BACK
        NEXT,
        NEXT_DISABLED, // includes NEXT
        FINISH,
        FINISH_DISABLED, // includes FINISH
        CANCEL,
        CANCEL_DISABLED; // includes CANCEL
    }


    // Implementing the Page Transition Events **********************************

    /**
     * Sent to the page before the page becomes active.
     * The default implementation does nothing.
     */
    @Override
    public void onPageActivating() {
        // Empty here; to be overridden if needed
    }

    @Override
    public void onPageActivated() {
        // Empty here; to be overridden if needed
    }

    @Override
    public void onPageDeactivating() {
        // Empty here; to be overridden if needed
    }

    /**
     * Goes back to the back page.
     *
     * @param evt  the action event that initiated the transition
     */
    @Override
    public void onBackPerformed(ActionEvent evt) {
        // Throws IllegalStateException when getBackPage returns null.
        goBack();
    }

    /**
     * Goes forward to the next page.
     *
     * @param evt  the action event that initiated the transition
     */
    @Override
    public void onNextPerformed(ActionEvent evt) {
        // Throws IllegalStateException when getNextPage returns null.
        goNext();
    }

    /**
     * Finishes the assisted task via the wizard model.
     *
     * @param evt  the action event that initiated the finishing
     */
    @Override
    public void onFinishPerformed(ActionEvent evt) {
        doFinish(evt);
    }

    /**
     * Cancels the assisted task via the wizard model.
     *
     * @param evt  the action event that initiated the cancellation
     */
    @Override
    public void onCancelPerformed(ActionEvent evt) {
        doCancel(evt);
    }

    /**
     * Cancels if the current model allows to cancel the dialog,
     * otherwise calls {@link #rejectWindowClosing}:
     *
     * <ul>
     * <li>If a cancel button is visible and enabled, the action is allowed</li>
     * <li>If {@link #isCancelAllowed()} returns {@code true}, the action is allowed
     *     even if the cancel button is not visible or not enabled.</li>
     * </ul>
     */
    @Override
    public void onWindowClosing(EventObject evt) {
        // && binds tighter than ||: the closing request cancels when the cancel button is both
        // visible and enabled, or whenever cancelAllowed is true. For example, hidden cancel with
        // cancelAllowed true still cancels, while visible but disabled cancel with cancelAllowed
        // false is rejected.
        if (isCancelVisible() && isCancelEnabled() || isCancelAllowed()) {
            // Goes through onCancelPerformed rather than doCancel, so subclasses that override the
            // cancel handler also see window closing. The new event keeps the original source.
            onCancelPerformed(
                    new ActionEvent(evt.getSource(),
                                    ActionEvent.ACTION_PERFORMED,
                                    "window closing"));
        } else {
            rejectWindowClosing(evt);
        }
    }


    /**
     * Invoked by {@link #onWindowClosing(java.util.EventObject)} if the current model
     * does not allow to cancel. Shows a message that the window cannot be closed now.
     *
     * @param evt    the event that triggered the window closing request
     */
    protected void rejectWindowClosing(EventObject evt) {
        // The rejection dialog itself allows cancelling, so the user can dismiss it with the
        // window close box as well.
        new TaskPaneBuilder()
                .owner(evt)
                .title(CoreDialogResources.getString("dialogs.wizard.rejectWindowClosing.title"))
                .mainInstructionText(CoreDialogResources.getString("dialogs.wizard.rejectWindowClosing.mainInstruction"))
                .contentText(CoreDialogResources.getString("dialogs.wizard.rejectWindowClosing.supplementalInstruction"))
                .commitCommands(CommandValue.CLOSE)
                .cancelAllowed(true)
                .preferredWidth(PreferredWidth.MEDIUM)
                .showDialog();
    }


    // Enabling Page Navigation *********************************************

    /**
     * Transitions the parent wizard model to the back page.
     *
     * @throws IllegalStateException  if the back page is {@code null}
     */
    public void goBack() {
        WizardPage backPage = getBackPage();
        // The back page is resolved before the wizard model changes, so a null page leaves the
        // current page shown.
        Preconditions.checkState(       backPage != null,
                    "Cannot go back to a null page; previous page must not be null.");
        getWizardModel().setWizardPage(backPage);
    }

    /**
     * Transitions the parent wizard model to the next page. If the next page's
     * model is a {@code DefaultWizardPageModel}, the current page is recorded
     * as its previous page.
     *
     * @throws IllegalStateException  if the next page is {@code null}
     */
    public void goNext() {
        WizardPage newPage = getNextPage();
        Preconditions.checkState( newPage != null,
                    "Cannot go forward to a null page; next page must not be null.");

        // The old page must be read before setWizardPage replaces it, otherwise the previous-page
        // link would point at the new page itself.
        WizardPage oldPage = getWizardModel().getWizardPage();
        // Only DefaultWizardPageModel records a previous page. Other models get no automatic back
        // link, so their getBackPage must supply one.
        if (newPage.getPageModel() instanceof DefaultWizardPageModel) {
            ((DefaultWizardPageModel) newPage.getPageModel())
                    .setPreviousPage(oldPage);
        }
        getWizardModel().setWizardPage(newPage);
    }


    /**
     * Must return non-null when goBack runs, or that method throws.
     */
    protected abstract WizardPage getBackPage();


    /**
     * Must return non-null when goNext runs, or that method throws.
     */
    protected abstract WizardPage getNextPage();


    /**
     * Finishes the assisted task in the context of the current wizard model.
     *
     * @param evt  the event that triggered finishing the page
     */
    public void doFinish(EventObject evt) {
        getWizardModel().onFinishPerformed(evt);
    }

    /**
     * Cancels the assisted task in the context of the current wizard model.
     *
     * @param evt  the event that triggered cancelling the page
     */
    public void doCancel(EventObject evt) {
        getWizardModel().onCancelPerformed(evt);
    }

    // WizardPageModel Implementation ***************************************

    @Override
    public final WM getWizardModel() {
        return wizardModel;
    }

    @Override
    public final boolean isBackEnabled() {
        return backEnabled;
    }
    /** Fires a property change. */
    public final void setBackEnabled(boolean newValue) {
        // firePropertyChange is given the old and new value; setting the same value again passes
        // equal values.
        boolean oldValue = isBackEnabled();
        backEnabled = newValue;
        firePropertyChange(PROPERTY_BACK_ENABLED, oldValue, newValue);
    }

    @Override
    public final boolean isBackVisible() {
        return backVisible;
    }

    @Override
    public final boolean isNextEnabled() {
        return nextEnabled;
    }
    /** Fires a property change. */
    public final void setNextEnabled(boolean newValue) {
        boolean oldValue = isNextEnabled();
        nextEnabled = newValue;
        firePropertyChange(PROPERTY_NEXT_ENABLED, oldValue, newValue);
    }

    @Override
    public final boolean isNextVisible() {
        return nextVisible;
    }

    @Override
    public final String getNextText() {
        return nextText;
    }
    /** Fires a property change. */
    public final void setNextText(String newText) {
        // Rejects null, empty or whitespace text before the state changes, so a failed call leaves
        // the old text and fires no event.
        Preconditions.checkNotBlank(newText, "The %s must not be null, empty, or whitespace.", "Next text");
        String oldText = getNextText();
        nextText = newText;
        firePropertyChange(PROPERTY_NEXT_TEXT, oldText, newText);
    }
    /** Fires a property change. */
    public final void setNextText(CommandValue nextValue) {
        // Stores the marked text of the command, which then goes through the same blank check.
        setNextText(nextValue.getMarkedText());
    }

    @Override
    public final boolean isFinishEnabled() {
        return finishEnabled;
    }
    /** Fires a property change. */
    public final void setFinishEnabled(boolean newValue) {
        boolean oldValue = isFinishEnabled();
        finishEnabled = newValue;
        firePropertyChange(PROPERTY_FINISH_ENABLED, oldValue, newValue);
    }

    @Override
    public final boolean isFinishVisible() {
        return finishVisible;
    }

    @Override
    public final String getFinishText() {
        return finishText;
    }
    /** Fires a property change. */
    public final void setFinishText(String newText) {
        // Same blank check as setNextText; the field is only replaced after it passes.
        Preconditions.checkNotBlank(newText, "The %s must not be null, empty, or whitespace.", "Finish text");
        String oldText = getFinishText();
        finishText = newText;
        firePropertyChange(PROPERTY_FINISH_TEXT, oldText, newText);
    }
    /** Fires a property change. */
    public final void setFinishText(CommandValue finishValue) {
        setFinishText(finishValue.getMarkedText());
    }

    @Override
    public final boolean isCancelEnabled() {
        return cancelEnabled;
    }
    /** Fires a property change. */
    public final void setCancelEnabled(boolean newValue) {
        boolean oldValue = isCancelEnabled();
        cancelEnabled = newValue;
        firePropertyChange(PROPERTY_CANCEL_ENABLED, oldValue, newValue);
    }

    @Override
    public final boolean isCancelVisible() {
        return cancelVisible;
    }

    @Override
    public final String getCancelText() {
        return cancelText;
    }
    /** Fires a property change. */
    public final void setCancelText(String newText) {
        // Same blank check as setNextText; the field is only replaced after it passes.
        Preconditions.checkNotBlank(newText, "The %s must not be null, empty, or whitespace.", "Cancel text");
        String oldText = getCancelText();
        cancelText = newText;
        firePropertyChange(PROPERTY_CANCEL_TEXT, oldText, newText);
    }
    /** Fires a property change. */
    public final void setCancelText(CommandValue cancelValue) {
        setCancelText(cancelValue.getMarkedText());
    }

    @Override
    public final boolean isCancelAllowed() {
        return cancelAllowed;
    }
    /** Fires a property change. */
    public final void setCancelAllowed(boolean newValue) {
        // Changes how the next window-closing request is handled; the cancel button's own state is
        // untouched.
        boolean oldValue = isCancelAllowed();
        cancelAllowed = newValue;
        firePropertyChange(PROPERTY_CANCEL_ALLOWED, oldValue, newValue);
    }

}
