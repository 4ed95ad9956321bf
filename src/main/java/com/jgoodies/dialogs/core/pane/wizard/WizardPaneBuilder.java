package com.jgoodies.dialogs.core.pane.wizard;

import com.jgoodies.dialogs.core.pane.AbstractStyledPaneBuilder;

public final class WizardPaneBuilder
        extends AbstractStyledPaneBuilder<WizardPane, WizardPaneBuilder> {


    public WizardPaneBuilder() {
        // Passes no pane; the superclass is expected to obtain it from createPane.
        super(null);
    }


    /**
     * Sets the given wizard model to the pane to be built.
     * A {@code null} model is ignored.
     *
     * @param wizardModel the wizard model used by the pane.
     * @return this builder instance
     */
    public WizardPaneBuilder model(WizardModel wizardModel) {
        // A null model is ignored, so calling model(null) keeps any earlier model.
        pane.initWizardModel(wizardModel);
        return this;
    }


    /**
     * Sets the given wizard pages to the pane to be built.
     *
     * @param pages the wizard pages
     * @return this builder instance
     * @throws NullPointerException when {@code pages} or any of its elements is null
     */
    public WizardPaneBuilder addPages(WizardPage... pages) {
        // Needs a model to be set first, because adding the first page makes it current through
        // the model.
        pane.addPages(pages);
        return this;
    }


    /**
     * Sets the margin to be added between the bottom of the main area
     * and the top of the button bar.
     *
     * @param dlu the margin to be added in Dialog Layout Units
     * @return this builder
     */
    public WizardPaneBuilder marginContentBottom(int dlu) {
        pane.getVisualConfiguration().setMarginContentBottom( dlu);
        return this;
    }


    @Override
    public WizardPane build() {
        // Returns the same pane each time; building twice does not create a new one.
        return pane;
    }


    @Override
    protected WizardPane createPane() {
        return new WizardPane();
    }

}
