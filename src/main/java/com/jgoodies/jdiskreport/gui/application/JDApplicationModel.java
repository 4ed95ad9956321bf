package com.jgoodies.jdiskreport.gui.application;

import com.jgoodies.jdiskreport.gui.node.DirectoryNode;
import com.jgoodies.jdiskreport.gui.node.FileNode;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

/**
 * Handles the application-wide actions of the report screens.
 *
 * @see JDPresentationModel
 */
public final class JDApplicationModel {

    private JDApplicationModel() {
        // Suppresses default constructor, ensuring non-instantiability.
    }


    /**
     * Opens the folder that holds the given file in the platform's file view.
     * Does nothing where the platform can't open folders.
     *
     * @param evt   the triggering event
     * @param node  the file whose folder shall be opened
     */
    public static void onOpenFileInFileView(ActionEvent evt, FileNode node) {
        DirectoryNode parent = node.getParent();
        // Without a parent node, the folder is taken from the node's own path. A path with no
        // parent, such as "a.txt", gives null, and nothing is opened.
        File folder = parent == null ? new File(node.getPath()).getParentFile() : parent.getFile();
        // Checked before getDesktop, which throws UnsupportedOperationException where the desktop
        // isn't supported.
        if (folder == null
                || !Desktop.isDesktopSupported()
                || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            return;
        }
        try {
            // Throws IllegalArgumentException if the folder no longer exists, and IOException if
            // no application can open it.
            Desktop.getDesktop().open(folder);
        } catch (IOException | IllegalArgumentException ex) {
            // The folder no longer exists or can't be opened; nothing to show.
        }
    }

}
