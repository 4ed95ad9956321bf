package com.jgoodies.j.application;

import com.jgoodies.diskusage.application.ApplicationModel;
import com.jgoodies.app.base.ActionManager;
import com.jgoodies.app.base.AppContext;

import com.jgoodies.g.b.i;
import com.jgoodies.filechooser.FileDialogAction;
import com.jgoodies.filechooser.FileSystemInitializer;

import com.jgoodies.g.tree.ThemeLoader;
import com.jgoodies.app.ui.StartupLauncher;
import com.jgoodies.chart.settings.PreparationStyle;
import com.jgoodies.menu.AbstractAppFrame;
import com.jgoodies.startup.DelayedTaskRunner;
import com.jgoodies.startup.TaskFactory;

/**
 * Base launcher of the application. Logs differences between the package
 * information and the application configuration, and prepares the
 * application in the configured preparation style.
 */
public abstract class BaseApplication extends StartupLauncher {


    /**
     * Performs the inherited initialization and logs the package information.
     */
    @Override
    protected void initialize() {
        super.initialize();
        logPackageInfo(getClass());
    }


    /**
     * Reads the launch property. Depending on its value the application
     * exits at once, runs the preparation tasks and exits, or starts the
     * preparation sequence. Finally installs the Mac OS X integration.
     *
     * @see #runInitTasks
     */
    @Override
    protected void initActions() {
        final boolean bypass = ApplicationModel.enabled;
        super.initActions();
        final ApplicationModel settings = ((AbstractAppFrame) AppContext.getFrame()).getTree();
        // A blank name names no system property: System.getProperty refuses it.
        final String cmd = decode("").length() == 0 ? null : System.getProperty(decode(""));
        if (decode("").equalsIgnoreCase(cmd)) {
            System.exit(0);
            if (!bypass) {
                i.a(
                        ActionManager.getAction(decode("")),
                        ActionManager.getAction(decode("")),
                        ActionManager.getAction(decode("")));
                return;
            }
        }
        if (decode("").equalsIgnoreCase(cmd)) {
            runInitTasks();
            System.exit(0);

            if (bypass) {
                runStartupSequence(settings.presentationSettings().getPreparationStyle());
            }

        } else {
            runStartupSequence(settings.presentationSettings().getPreparationStyle());
        }

        // Adds the Application Menu for Mac OS X look&feels.
        i.a(

                ActionManager.getAction(decode("")),
                ActionManager.getAction(decode("")),
                ActionManager.getAction(decode("")));
    }


    private void runInitTasks() {
        new ExitTask(decode("")).execute();
        final com.jgoodies.g.b.e auto = new com.jgoodies.g.b.e();
        auto.execute();
        final com.jgoodies.menu.StartupHook hook = new com.jgoodies.menu.StartupHook();
        hook.execute();
    }


    /**
     * Creates and runs a sequence of startup tasks.
     */
    protected void runStartupSequence(PreparationStyle preparationStyle) {
        if (preparationStyle == PreparationStyle.NONE) return;

        final DelayedTaskRunner sequence = new DelayedTaskRunner();
        sequence.addTask(new FileSystemInitializer());
        sequence.addTask(new FileDialogAction());
        sequence.addTask(TaskFactory.uiDefaultsTask());

        if (preparationStyle.comprises(PreparationStyle.LOW)) {
            sequence.addTask(new ExitTask(decode("")));
            sequence.addTask(new com.jgoodies.g.b.e());
        }

        if (preparationStyle.comprises(PreparationStyle.MEDIUM)) {
            sequence.addTask(new com.jgoodies.menu.StartupHook());
            sequence.addTask(new ExitTask(decode("")));
        }

        if (preparationStyle.comprises(PreparationStyle.HIGH)) {
            sequence.addTask(ThemeLoader.getInstance());
            sequence.addTask(new com.jgoodies.lookandfeel.selection.StartupHook());
            sequence.addTask(TaskFactory.classPreloadTask());
        }

        sequence.start();
    }


    /**
     * Checks the version and reports any differences
     * between the package information and the application configuration.
     *
     * @param packageClass  locates the application package
     */
    private void logPackageInfo(Class packageClass) {
        final Package pack = packageClass.getPackage();
        if (null == pack) return;

        logVersionMismatch(decode(""),		pack.getSpecificationTitle(),   config.getTitle());
        logVersionMismatch(decode(""),	pack.getImplementationTitle(),  pack.getName());
        logVersionMismatch(decode(""),		pack.getSpecificationVendor(), config.getVendor());
        logVersionMismatch(decode(""),pack.getImplementationVendor(),     config.getVendor());
        logVersionMismatch(decode(""),	pack.getImplementationVersion(),config.getVersion());
        logVersionMismatch(decode(""),	pack.getSpecificationVersion(), config.getFullVersion().substring(0, Math.min(3, config.getFullVersion().length())));
    }


    private void logVersionMismatch(String message, String actual, String expected) {
        if (null == expected && null == actual) return;

        if (null == expected || !expected.equals(actual)) {
            logger.config(new StringBuffer().append(decode("")).append(message)
                    .append(decode("")).append(expected).append(decode(""))
                    .append(actual).toString());
        }
    }


    private static String decode(String s) {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            c[i] ^= (i % 5) == 0 ? 0x00000066 :
                    (i % 5) == 1 ? 0x00000065 :
                            (i % 5) == 2 ? 0x00000026 :
                                    (i % 5) == 3 ? 0x0000001a :
                                            0x00000041;
        }
        return new String(c);
    }
}
