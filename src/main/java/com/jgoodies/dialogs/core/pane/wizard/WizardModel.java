package com.jgoodies.dialogs.core.pane.wizard;

import com.jgoodies.common.bean.ObservableBean2;

import java.util.EventObject;

/**
 * {@code WizardModel}s are notified about the finish or cancel commands
 * and hold the wizard page currently being shown. They work together
 * with concrete {@link WizardPage}s, which are the components the user
 * interacts with.
 * <p>
 * All concrete wizard models should fire property changes if the value of any
 * of its bean properties has changed, including the shown
 * {@link #PROPERTY_WIZARD_PAGE page}.
 * 
 * @see AbstractWizardModel
 * @see DefaultWizardModel
 * @see WizardPageModel
 * @see WizardPage
 */
public interface WizardModel extends ObservableBean2 {
    
    /**
     * The name of the displayed wizard page property.
     * 
     * @see #setWizardPage(WizardPage)
     * @see #getWizardPage()
     */
    String PROPERTY_WIZARD_PAGE = "wizardPage";

    /**
     * Returns the wizard page currently being shown.
     *
     * @return the current wizard page
     */
    WizardPage getWizardPage();
    
    /**
     * Sets the currently displayed wizard page to the given one.
     * 
     * @param newPage   the page to show
     */
    void setWizardPage(WizardPage newPage);
    
    /**
     * Finishes the assisted task in the context of the current wizard model.
     * 
     * @param evt  the event that triggered finishing the page
     */
    void onFinishPerformed(EventObject evt);

    /**
     * Cancels the assisted task in the context of the current wizard model.
     * 
     * @param evt  the event that triggered cancelling the page
     */
    void onCancelPerformed(EventObject evt);


}
