package com.jgoodies.app.base;

import com.jgoodies.g.b.b;
import com.jgoodies.g.b.h;

import java.util.logging.Logger;

/**
 * Launches an application: sets the launch configuration, the resource
 * bundle, the trace and the actions' bundle in the order of {@link b},
 * and runs the four startup steps of subclasses.
 */
public abstract class AbstractLauncher extends b {

    /**
     * Holds the launch configuration.
     */
    protected h config;

    /**
     * The application's logger.
     */
    protected Logger logger;


    // Launching **************************************************************

    /**
     * Starts the application with the given configuration.
     * Reports any error and exits in that case.
     *
     * @param launchConfig  the launch configuration
     */
    public void launch(h launchConfig) {
        a(launchConfig);
    }


    /**
     * Takes over the configuration and the logger and initializes.
     */
    @Override
    protected final void b() {
        // Set before initialize() so the steps that run from it already see both fields.
        config = b_2;
        logger = a_2;
        initialize();
    }


    /**
     * Runs the initialization steps and the startup steps in a fixed order.
     */
    protected void initialize() {
        // Calls the inherited b(), not the final override above, which would recurse. An override
        // of initialize must call super.initialize(), or the inherited b() never runs.
        super.b();
    }


    /**
     * The hooks are final so subclasses implement the named init methods instead.
     */
    @Override
    protected final void c() {
        initLookAndFeel();
    }

    @Override
    protected final void d() {
        initResources();
    }

    /**
     * f() maps to initWindows and e() to initActions; the order they run in is set by the
     * superclass.
     */
    @Override
    protected final void f() {
        initWindows();
    }

    @Override
    protected final void e() {
        initActions();
    }


    // Startup Steps **********************************************************

    /**
     * Called right after the system properties have been set.
     */
    protected abstract void initLookAndFeel();

    /**
     * Called after the configuration and the resource bundle have been set.
     */
    protected abstract void initResources();

    /**
     * Called after the actions' bundle has been loaded.
     */
    protected abstract void initWindows();

    /**
     * Called last.
     */
    protected abstract void initActions();


    // Helpers ****************************************************************

    /**
     * Stops the trace and exits the application.
     */
    protected void exitApp() {
        a();
    }


    /**
     * Ensures that the parent directory of the given path exists.
     *
     * @param path  a path with optional placeholders, using / as separator
     */
    protected void ensureParentDirectory(String path) {
        a(path);
    }

}
