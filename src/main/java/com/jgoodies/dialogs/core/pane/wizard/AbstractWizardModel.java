package com.jgoodies.dialogs.core.pane.wizard;

import com.jgoodies.common.jsdl.action.ActionBean;

/**
 * An abstract pluggable WizardModel implementation. Provides specific support
 * for implementing classes: a PropertyChange support.
 */
public abstract class AbstractWizardModel extends ActionBean implements WizardModel {

    private WizardPage wizardPage;


    // Access to Wizard Pages *******************************************************

    @Override
    public final WizardPage getWizardPage() {
        return wizardPage;
    }

    /**
     * Sets a new wizard page and fires a property change for the
     * {@code wizardPage} property.
     */
    @Override
    public final void setWizardPage(WizardPage newPage) {
        // Ordering rule: the old page gets its deactivating calls before the field changes, the
        // new page gets its activating calls before listeners hear of the change, and its
        // activated calls come after. For the old page the view is notified before its model; for
        // the new page the model is notified before the view.
        WizardPage oldPage = getWizardPage();
        if (oldPage != null) {
            oldPage.onDeactivating();
            oldPage.getPageModel().onPageDeactivating();
        }
        wizardPage = newPage;
        if (newPage != null) {
            newPage.getPageModel().onPageActivating();
            newPage.onActivating();
        }

        // Listeners see the new page already installed and activating, but not yet activated.
        firePropertyChange("wizardPage", oldPage, newPage);

        // Passing null deactivates the current page and activates nothing.
        if (newPage != null) {
            newPage.getPageModel().onPageActivated();
            newPage.onActivated();
        }
    }

}
