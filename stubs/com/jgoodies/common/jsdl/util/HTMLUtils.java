/*
 * Stand-in for the dialog library's HTML helpers: adds a CSS rule to the
 * style sheet that all HTML editor kits share.
 */
package com.jgoodies.common.jsdl.util;

import javax.swing.text.html.HTMLEditorKit;

/**
 * HTML rendering helpers.
 */
public final class HTMLUtils {

    private HTMLUtils() {
        // Only static access.
    }

    public static void addRuleToSharedStyleSheet(String rule) {
        new HTMLEditorKit().getStyleSheet().addRule(rule);
    }

}
