/*
 * Stand-in for the dialog library's action resource: the text, icons and
 * accelerator that describe an action, made with a builder.
 */
package com.jgoodies.common.jsdl.internal;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Describes the visible properties of an action.
 */
public final class ActionResource {

    private final String text;
    private final Icon icon;
    private final Icon rolloverIcon;
    private final KeyStroke accelerator;

    private ActionResource(Builder builder) {
        this.text = builder.text;
        this.icon = builder.icon;
        this.rolloverIcon = builder.rolloverIcon;
        this.accelerator = builder.accelerator == null ? null : KeyStroke.getKeyStroke(builder.accelerator);
    }

    /**
     * Builds action resources.
     */
    public static final class Builder {

        private String text;
        private Icon icon;
        private Icon rolloverIcon;
        private String accelerator;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder icon(Icon icon) {
            this.icon = icon;
            return this;
        }

        public Builder rolloverIcon(Icon rolloverIcon) {
            this.rolloverIcon = rolloverIcon;
            return this;
        }

        /**
         * Sets the accelerator in {@link KeyStroke#getKeyStroke(String)} form.
         */
        public Builder accelerator(String accelerator) {
            this.accelerator = accelerator;
            return this;
        }

        public ActionResource build() {
            return new ActionResource(this);
        }
    }

}
