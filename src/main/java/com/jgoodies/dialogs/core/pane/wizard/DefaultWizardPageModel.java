package com.jgoodies.dialogs.core.pane.wizard;

/**
 * A default implementation of the {@link WizardPageModel} interface, intended mainly for
 * wizard page models to be directly used and subclassed to add further properties.
 * Adds the ability to set back page and next page things.
 */
public class DefaultWizardPageModel<WM extends WizardModel> extends AbstractWizardPageModel<WM> {
    
    /**
     * Set only by goNext on the page that was just left. It stays as it is when navigating back.
     */
    private WizardPage previousPage;
    private WizardPage backPage;
    private WizardPage nextPage;

    // Instance Creation ****************************************************

    /**
     * Instantiates a new wizard page model with the given properties.
     * 
     * @param wizardModel      the page's wizard model
     * @param visibleButtons   the set of buttons that are initially visible
     */
    public DefaultWizardPageModel(WM wizardModel, WizardButton... visibleButtons) {
        this(wizardModel, new Buttons(visibleButtons));
    }

    /**
     * Instantiates a new wizard page model with the given properties.
     * 
     * @param wizardModel    the page's wizard model
     * @param buttons        a button config object with wizard button setup
     * @throws NullPointerException     if {@code wizardModel} or {@code buttons} is {@code null}
     */
    public DefaultWizardPageModel(WM wizardModel, Buttons buttons) {
        super(wizardModel, buttons);
    }

    // Selecting the Default Command *******************************************

    /**
     * Returns the default page command, which might be null. The default
     * implementation returns {@code NEXT}, if the next button is visible,
     * {@code FINISH}, if the finish button is visible, and {@code null} in all other cases.
     * 
     * @return the default page command, might be null
     */
    @Override
    public PageCommand getDefaultCommand() {
        // Next takes priority when both next and finish are visible. Enablement is not considered.
        if (isNextVisible()) {
            return PageCommand.NEXT;
        }
        if (isFinishVisible()) {
            return PageCommand.FINISH;
        }
        return null;
    }

    // Assiting the Back/Next Navigation ****************************************
    
    /**
     * Returns the page that was shown before this page was reached via
     * {@link #goNext()}. Used as back page if no explicit back page is set.
     */
    public final WizardPage getPreviousPage() {
        return previousPage;
    }

    /**
     * Package-private, so only goNext in this package keeps it up to date.
     */
    void setPreviousPage(WizardPage previousPage) {
        this.previousPage = previousPage;
    }

    @Override
    public WizardPage getBackPage() {
        // An explicit back page takes precedence. If neither an explicit back page nor a previous
        // page exists, the result is null and goBack throws.
        return (backPage != null)
                ? backPage
                : getPreviousPage();
    }
    public final void setBackPage(WizardPage backPage) {
        this.backPage = backPage;
    }

    @Override
    public WizardPage getNextPage() {
        // Null unless set, in which case goNext throws IllegalStateException.
        return this.nextPage;
    }
    public final void setNextPage(WizardPage nextPage) {
        this.nextPage = nextPage;
    }

}
