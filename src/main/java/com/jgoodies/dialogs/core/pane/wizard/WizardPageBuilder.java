package com.jgoodies.dialogs.core.pane.wizard;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.jsdl.util.IconUtils;
import com.jgoodies.components.JGComponentFactory;
import com.jgoodies.dialogs.core.internal.JSDLCoreStyleChecker;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Builder class for creating wizard page objects. 
 * 
 * @see WizardPage
 */
public final class WizardPageBuilder {

    /**
     * One mutable page per builder; build returns this same instance, so using the builder after
     * build changes an already returned page.
     */
    private final DefaultWizardPage<WizardPageModel> page = new DefaultWizardPage<>();


    // Configuring the Page *******************************************************************

    public WizardPageBuilder model(WizardPageModel model) {
        page.setPageModel(model);
        return this;
    }

    public WizardPageBuilder mainInstructionIcon(Icon icon) {
        page.setMainInstructionIcon(icon);
        return this;
    }

    /**
     * @param icon       the main instruction icon to crop if desired
     * @param cropInsets the insets used to crop the icon
     * @see com.jgoodies.common.jsdl.util.IconUtils#crop(Icon,Insets)
     */
    public WizardPageBuilder mainInstructionIcon(Icon icon, Insets cropInsets) {
        // The icon is cropped once, here; the page stores only the cropped result.
        page.setMainInstructionIcon(IconUtils.crop(icon, cropInsets));
        return this;
    }

    /**
     * Takes a plain text or format string with arguments.
     * 
     * @param text   plain text or format string
     * @param args   optional format arguments
     */
    public WizardPageBuilder mainInstructionText(String text, Object... args) {
        // Formats the text with Strings.get before the page's style check runs.
        page.setMainInstructionText(Strings.get(text, args));
        return this;
    }

    public WizardPageBuilder mainInstructionLabelsContent(boolean b) {
        page.setMainInstructionLabelsContent(b);
        return this;
    }

    public WizardPageBuilder content(JComponent c) {
        page.setPageContent(c);
        return this;
    }

    /**
     * Uses the current JGComponentFactory to create a static text
     * from the formatted plain or HTML text as page content.
     */
    public WizardPageBuilder content(String plainOrHTMLText, Object... args) {
        // The static text component is created at call time from the factory current at that
        // moment.
        JComponent c = JGComponentFactory.getCurrent().createStaticText(Strings.get(plainOrHTMLText, args));    
        page.setPageContent(c);
        return this;
    }

    public WizardPageBuilder additionalCommandContent(JComponent c) {
        page.setAdditionalCommandContent(c);
        return this;
    }

    public WizardPageBuilder defaultFocusOwner(JComponent c) {
        page.setDefaultFocusOwner(c);
        return this;
    }


    public WizardPage build() {
        // Model and content are mandatory. The main instruction text is only style-checked, and it
        // is checked here, at build time.
        Preconditions.checkNotNull(page.getPageModel(), "The %s must not be null.", "page model");
        Preconditions.checkNotNull(page.getPageContent(), "The %s must not be null.", "page content");
        JSDLCoreStyleChecker.getInstance().checkWizardPageMainInstructionNotBlank(page.getMainInstructionText());
        return page;
    }

}
