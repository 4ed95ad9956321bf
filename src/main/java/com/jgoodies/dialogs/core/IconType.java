/*
 * Names three icon kinds whose keys double as resource keys; getDescription looks each key up, for
 * example "errorIcon".
 */
package com.jgoodies.dialogs.core;

public enum IconType {

    ERROR("errorIcon"),
    WARNING("warningIcon"),
    HELP("questionIcon");

    private final String key;

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return CoreDialogResources.getString(key);
    }

    IconType(String key) {
        this.key = key;
    }
}
