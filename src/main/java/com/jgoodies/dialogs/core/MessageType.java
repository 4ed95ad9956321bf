/*
 * Maps each message kind to an optional IconType and a JRootPane window decoration style;
 * getDescription prefixes the key, so QUESTION_CRITICAL reads "MessageType.question-critical" from
 * the dialog resources.
 */
package com.jgoodies.dialogs.core;

import javax.swing.JRootPane;

/**
 * Describes JGoodies Dialogs message types.
 *
 */
public enum MessageType {

    PLAIN("plain", null, JRootPane.PLAIN_DIALOG),
    ERROR("error", IconType.ERROR, JRootPane.ERROR_DIALOG),
    WARNING("warning", IconType.WARNING, JRootPane.WARNING_DIALOG),
    /**
     * PLAIN, INFORMATION and QUESTION carry no icon type, so iconType() returns null for them.
     */
    INFORMATION("information", null, JRootPane.INFORMATION_DIALOG),
    QUESTION("question", null, JRootPane.QUESTION_DIALOG),
    /**
     * Shares QUESTION's decoration style and differs from it only by the WARNING icon type; HELP
     * below pairs the plain style with the HELP icon.
     */
    QUESTION_CRITICAL("question-critical", IconType.WARNING, JRootPane.QUESTION_DIALOG),
    HELP("help", IconType.HELP, JRootPane.PLAIN_DIALOG);

    private final String key;
    private final IconType iconType;
    private final int windowDecorationStyle;

    public String getDescription() {
        return CoreDialogResources.getString("MessageType." + key);
    }

    public IconType iconType() {
        return iconType;
    }

    public int windowDecorationStyle() {
        return windowDecorationStyle;
    }

    MessageType(String key, IconType iconType, int windowDecorationStyle) {
        this.key = key;
        this.iconType = iconType;
        this.windowDecorationStyle = windowDecorationStyle;
    }
}
