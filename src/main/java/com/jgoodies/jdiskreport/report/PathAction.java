/*
 * A Swing action tied to a fixed path string. When fired, it fetches the ReportController from the
 * application's main frame and asks it to select that path.
 */
package com.jgoodies.jdiskreport.report;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.jdiskreport.ui.MainApp;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class PathAction extends AbstractAction {

    private final String path;


    public PathAction(String path) {
        this.path = path;
    }

    public void actionPerformed(ActionEvent e) {
        // Assumes the frame from AppContext is a MainApp and its controller a ReportController. If
        // either is not, the cast throws ClassCastException.
        ReportController controller = (ReportController) ((MainApp) AppContext.getFrame()).getController();
        controller.selectPath(path);
    }

}
