package com.jgoodies.jdiskreport.gui.application;

import com.jgoodies.jdiskreport.gui.node.RootNode;
import com.jgoodies.jdiskreport.gui.settings.GUISettings;

/**
 * Holds the result of a scan, the root node, together with the settings
 * it is presented with, the navigation through its directories,
 * and the presentation of the selected directory.
 *
 * @see JDNavigationModel
 * @see JDPresentationModel
 */
public final class JDResultModel {

    private final RootNode rootNode;
    private final GUISettings guiSettings;
    private final JDNavigationModel navigationModel;
    private final JDPresentationModel presentationModel;


    public JDResultModel(RootNode rootNode, GUISettings guiSettings) {
        this.rootNode = rootNode;
        this.guiSettings = guiSettings;
        // Created before the presentation model, which receives this object while it is still
        // being constructed. Any field it reads from it must already be set, so the order of these
        // assignments matters.
        this.navigationModel = new JDNavigationModel(rootNode, guiSettings);
        this.presentationModel = new JDPresentationModel(this);
    }


    public RootNode getRootNode() {
        return rootNode;
    }

    public GUISettings getGuiSettings() {
        return guiSettings;
    }

    public JDNavigationModel getNavigationModel() {
        return navigationModel;
    }

    public JDPresentationModel getPresentationModel() {
        return presentationModel;
    }

}
