package com.jgoodies.app.base;

import com.jgoodies.app.ManagedFrame;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * The main frame in many graphical user interface based applications.
 *
 */
public abstract class AppFrame extends ManagedFrame {

    private static final Dimension DEFAULT_SIZE = new Dimension(200, 100);

    /**
     * Creates a frame with the given title.
     *
     * @param title  the displayed title within the frame
     */
    public AppFrame(String title) {
        super(title);
    }

    /**
     * Records a trace step and performs the inherited
     * view initialization.
     */
    public void initView() {
        com.jgoodies.trace.Trace.recordPair(unscramble(""), 90);

        super.initView();
    }

    /**
     * Applies the common style to the given component.
     *
     * @param content the component to be styled
     */
    protected void installComponent(JComponent content) {
        com.jgoodies.layout.Scale.SCALE_125.applyPreferredSize(content);
    }

    /**
     * Returns the title key.
     *
     * @return the title key
     */
    public String getTitleKey() {
        return unscramble("");
    }

    /**
     * Names this frame where its state is stored: the title key.
     *
     * @return the title key
     */
    public String getStatusText() {
        return getTitleKey();
    }

    /**
     * Returns the default dimensions of the frame.
     */
    public Dimension getDefaultSize() {
        return DEFAULT_SIZE;
    }

    /**
     * Sets the frame title from the given plain title and the
     * application name; long titles are shortened.
     */
    public void updateTitle(String plainTitle) {
        String appName = AppContext.getApp().getAppName();
        String title = plainTitle.trim();
        if (title.length() > 40) {
            title = title.substring(0, 37) + unscramble("");
        }
        String change = (title.length() == 0) ? ""
                : unscramble("");
        setTitle(title + change + appName);
    }

    @Override
    protected void onClose() {
        exitIfAllowed();
    }

    /**
     * Exits the application if {@link #canExit()} allows it.
     */
    public void exitIfAllowed() {
        if (canExit()) {
            exitApplication();
        }
    }

    /**
     * Check if the user want to exit and stop editing. Subclasses may
     * add here some checks if they need to do something before exiting,
     * e.g. storing the data or analyzing wether unsaved data exists.
     */
    protected boolean canExit() {
        return true;
    }

    /**
     * Exit the application. Subclasses may need to carefully kill running
     * threads etc.
     */
    protected void exitApplication() {
        AppContext.exitApplication();
    }

    /**
     * When set, {@link AppContext#exitApplication()} stops after
     * the first frame.
     */
    public static boolean stopAfterFirst =  false;

    // *************************************************************************
    
    
    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key = 0;
            switch (i % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 93;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
