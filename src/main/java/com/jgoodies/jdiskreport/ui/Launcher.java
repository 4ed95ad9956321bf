package com.jgoodies.jdiskreport.ui;

import com.jgoodies.app.base.ActionManager;
import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.base.AppFrame;
import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.g.b.h;
import com.jgoodies.j.application.Actions;
import com.jgoodies.j.application.BaseApplication;
import com.jgoodies.jdiskreport.report.ReportController;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

/**
 * Starts the application: creates the main frame and its controller,
 * installs the actions and starts the controller before the frame's
 * content is built.
 */
public final class Launcher extends BaseApplication {

    /**
     * Launches the application. The first argument, if any, is the path
     * of a folder to scan.
     *
     * @param args  the command line arguments
     */
    public static void main(String[] args) {
        // Set before launch, so the first argument, a folder to scan, is there once the
        // application runs.
        ApplicationModel.setParameters(args);
        new Launcher().launch(createConfig());
    }


    /**
     * Creates the launch configuration. Its texts are blank; the version
     * is the one the build writes into the <code>build</code> resource.
     */
    private static h createConfig() {
        // Throws a MissingResourceException if the build resource or its version key is missing,
        // before any frame exists.
        String version = ResourceBundle.getBundle("com.jgoodies.jdiskreport.ui.build").getString("version");
        return new h("", "", version,
                "", "", "", "", "", "", "", "", "");
    }


    protected AppFrame createMainFrame() {
        return new MainApp();
    }


    /**
     * Registers the exit action (its name is blank like every command
     * name), creates the controller, hands it to the frame, installs the
     * frame's and the application's actions, starts the controller and
     * builds the frame's content.
     */
    protected void prepareUi() {
        // The cast relies on createMainFrame answering a MainApp; final so the exit action can
        // reach it.
        final MainApp frame = (MainApp) AppContext.getFrame();
        ActionManager.register("", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                frame.exitIfAllowed();
            }
        });
        ReportController controller = new ReportController();
        // Order: the frame gets its controller first, then the frame's and the application's
        // actions are installed, and the content is built last.
        frame.setModel(controller);
        frame.installActions();
        Actions.installActions(controller);
        frame.buildFrame();
    }

}
