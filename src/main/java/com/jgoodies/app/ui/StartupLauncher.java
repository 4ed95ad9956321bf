/*
 * Supplies the concrete startup steps of an AbstractLauncher: file logging, a splash window
 * installed as the trace delegate, look-and-feel registration, and creation of the main frame
 * followed by the registration check. initActions fixes the order of these steps. The log window
 * is installed first, then the main frame is created and stored in AppContext. Subclass UI
 * preparation, the completion hook and the registration check follow, and the frame is displayed
 * last. Subclasses provide the frame and the UI preparation.
 */
package com.jgoodies.app.ui;

import com.jgoodies.app.base.AbstractLauncher;
import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.base.AppFrame;
import com.jgoodies.app.base.Resources;
import com.jgoodies.lookandfeel.selection.LookAndFeels;

import java.awt.Image;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

/**
 * The Launcher takes care to initialize an application.
 *
 */
public abstract class StartupLauncher extends AbstractLauncher {


    // Startup steps ***********************************************************

    protected void initLookAndFeel() {
        // The root logger's level becomes WARNING, so lower records are dropped before they reach
        // any handler, including the file and log-window handlers.
        Logger logger = Logger.getLogger("");
        logger.setLevel(Level.WARNING);
        try {
            String logFileName = getLogFileName();
            // The parent directory is ensured before FileHandler opens the file. An IOException or
            // IllegalArgumentException from either step is printed to standard error, and startup
            // continues without file logging.
            ensureParentDirectory(logFileName);
            logger.addHandler(new FileHandler(logFileName));
        }
        catch (IOException | IllegalArgumentException e) {
            System.err.println(
                    unscramble("")
                            + e.getLocalizedMessage());
        }
    }

    protected String getLogFileName() {
        // Concatenates a fixed prefix, the configured vendor and a fixed suffix; FileHandler then
        // treats the result as its file pattern.
        return new StringBuffer()
            .append(unscramble(""))
            .append(config.getVendor())
            .append(unscramble(""))
            .toString();
    }

    protected void initResources() {
        javax.swing.ImageIcon splashIcon = Resources.getIcon(unscramble(""));
        // Resources.getIcon returns null when the key or its image is missing, and then no splash
        // is installed.
        if (splashIcon == null) {
            return; // the splash image named by a blank key is absent: no splash
        }
        Image splashImage = splashIcon.getImage();

        // A splash with a visible progress bar becomes the trace delegate.
        com.jgoodies.trace.Trace.setDelegate(new SplashWindow(splashImage, true));
    }

    protected void installLogWindow() {
        Logger rootLogger = Logger.getLogger(""); 
        // The handler receives config.getTempDir() as its appName.
        rootLogger.addHandler(new LogWindowHandler(config.getTempDir()));
    }

    protected void initActions() {
        // Installed before the frame is built, so warnings raised during frame creation already
        // appear as dialogs.
        installLogWindow();
        com.jgoodies.trace.Trace.recordPair(unscramble(""), 30);
        final AppFrame applicationFrame = createMainFrame();
        // Stored before prepareUi and finishStartup, because LogWindowHandler and
        // RegistrationManager read the frame from AppContext.
        AppContext.setFrame(applicationFrame);
        com.jgoodies.trace.Trace.recordPair(unscramble(""), 40);

        prepareUi();
        // The frame is displayed only after the registration check; when that check fails, exitApp
        // is called before display is reached.
        finishStartup();
        applicationFrame.display();
        // initView runs after display; AppFrame's version records trace value 90 first.
        applicationFrame.initView();
    }

    protected abstract AppFrame createMainFrame();
    
    protected abstract void prepareUi();

    protected void initWindows() {
        // A system property is set before the look and feels are installed. Afterwards, the
        // launcher's class loader is registered with UIManager under a fixed key.
        System.getProperties().setProperty(
                unscramble(""),
                unscramble(""));
        LookAndFeels.installLookAndFeels();
        UIManager.put(unscramble(""),
                (launcherClass == null? launcherClass = StartupLauncher.class : launcherClass).getClassLoader());

    }

    protected void finishStartup() {
        onStartupComplete();
        // The hook runs before the check; a declined or cancelled registration calls exitApp.
        if (!RegistrationManager.checkRegistration()) {
            exitApp();
        }
    }
    
    
    /**
     * Overwrite this method to perform further startup activities.
     */
    protected void onStartupComplete() {
        // do nothing
    }

    // Helpers *****************************************************************

    static Class launcherClass;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, keeping only its message.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * XORs each character with a key chosen by index modulo 5 (75, 103, 126, 39, 67); for example,
     * index 8 gives 8 % 5 = 3 and key 39.
     */
    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key = 0;
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 67;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    
}
