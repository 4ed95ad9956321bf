package com.jgoodies.components.internal;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Internal helper methods for configuring components.
 */
public final class ComponentSupport {


    // Instances lifecycle ********************************************************

    private ComponentSupport() {
        // Overrides default access.
    }


    // Configuring Components *****************************************************

    /**
     * Makes the component transparent, so that its parent's background shows through.
     *
     * @param c the component to configure
     */
    public static void configureTransparentBackground(JComponent c) {
        c.setOpaque(false);
    }

    /**
     * Checks and answers whether the look and feel currently hides mnemonics,
     * i.e. whether it shows them only while the Alt key is pressed.
     *
     * @return {@code true} if mnemonics are hidden
     */
    public static boolean isMnemonicHidden() {
        // A missing or non-Boolean value counts as not hidden; only an explicit FALSE hides
        // mnemonics.
        return Boolean.FALSE.equals(UIManager.get("Button.showMnemonics"));
    }


}
