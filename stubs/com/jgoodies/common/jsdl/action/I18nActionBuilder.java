/*
 * Stand-in for the dialog library's action builder that reads the action's
 * texts, icon and accelerator from a resource map under "<id>.Action.*" keys.
 */
package com.jgoodies.common.jsdl.action;

import java.awt.event.ActionEvent;
import java.util.function.Consumer;

import javax.swing.Action;

import com.jgoodies.application.ResourceMap;

/**
 * Builds an action whose properties come from resources.
 */
public class I18nActionBuilder {

    private Consumer<ActionEvent> handler;
    private ResourceMap resources;
    private String id;

    public I18nActionBuilder handler(Consumer<ActionEvent> handler) {
        this.handler = handler;
        return this;
    }

    public I18nActionBuilder resources(ResourceMap resources) {
        this.resources = resources;
        return this;
    }

    public I18nActionBuilder id(String id) {
        this.id = id;
        return this;
    }

    public Action build() {
        String prefix = id + ".Action.";
        ActionBuilder builder = new ActionBuilder()
            .handler(handler)
            .text(resources.getString(prefix + "text"))
            .accessibleName(resources.getString(prefix + "accessibleName"))
            .shortDescription(resources.getString(prefix + "shortDescription"))
            .smallIcon(resources.getIcon(prefix + "smallIcon"))
            .accelerator(resources.getKeyStroke(prefix + "accelerator"));
        return builder.build();
    }

}
