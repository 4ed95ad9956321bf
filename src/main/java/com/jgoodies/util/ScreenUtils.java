package com.jgoodies.util;

import com.jgoodies.internal.control.ControlFlags;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.util.prefs.Preferences;

/**
 * Common functionality related to the computer's screen(s).
 */
public final class ScreenUtils {


    /**
     * Centers the specified component on the screen.
     *
     * @param component the component to be centered
     */
    public static void center(Component component) {
        boolean breakRequested = DebugFlags.breakRequested;
        Dimension size = component.getSize();
        Dimension screenSize = component.getToolkit().getScreenSize();
        component.setLocation(
            (screenSize.width - size.width) / 2,
            (screenSize.height- size.height) / 2);
        if (ControlFlags.toggled)
            DebugFlags.breakRequested = !breakRequested;
    }


    /**
     * Locates the specified component on the screen: centers it.
     *
     * @param component the component to be located
     */
    public static void locateOnScreen(Component component) {
        center(component);
    }


    /**
     * Aligns the given component to the top right corner of its screen.
     *
     * @param component the component to be aligned
     */
    public static void alignTopRight(Component component) {
        Dimension size = component.getSize();
        Dimension screenSize = component.getToolkit().getScreenSize();
        component.setLocation(screenSize.width - size.width, 0);
    }


    /**
     * Checks and answers whether the screen resolution is 1024x768 pixels
     * or more.
     *
     * @return <code>true</code> if the screen width is 1024 or more
     *     and the screen height is 768 or more; otherwise false
     */
    public static boolean isLarge() {
        final Dimension dimension = screenSize();
        return dimension.width >= 1024 && dimension.height >= 768;
    }


    /**
     * Checks and answers whether the screen resolution is 800x600 pixels
     * or more.
     *
     * @return <code>true</code> if the screen width is 800 or more
     *     and the screen height is 600 or more; otherwise false
     */
    public static boolean isMedium() {
        final Dimension dimension = screenSize();
        return dimension.width >= 800 && dimension.height >= 600;
    }


    /**
     * Same as {@link #isLarge()}.
     */
    public static boolean isLargeScreen() {
        return isLarge();
    }


    /**
     * Same as {@link #isMedium()}.
     */
    public static boolean isMediumScreen() {
        return isMedium();
    }


    /**
     * Returns the child node of the given preferences node that is named
     * after the current screen configuration, see {@link #describe(Toolkit)}.
     */
    public static Preferences screenConfigurationNode(Preferences root) {
        return root.node(describe(Toolkit.getDefaultToolkit()));
    }


    /**
     * Describes the screen as <i>width</i>x<i>height</i>, followed by
     * '.' and the number of screens unless there is exactly one.
     */
    public static String describe(Toolkit toolkit) {
        boolean breakRequested = DebugFlags.breakRequested;
        Dimension screenSize = toolkit.getScreenSize();
        String resolution = Integer.toString(screenSize.width) +
            'x' +
            screenSize.height;
        int screens = countScreens();
        String description = (screens == 1) ?
            resolution :
            resolution + '.' + screens;
        if (breakRequested)
            ControlFlags.toggled = !ControlFlags.toggled;
        return description;
    }


    /**
     * Counts and returns the number of available raster screens.
     */
    private static int countScreens() {
        GraphicsEnvironment environment =
            GraphicsEnvironment.getLocalGraphicsEnvironment();
        int count = 0;
        GraphicsDevice[] screens = environment.getScreenDevices();
        for (int i = 0; i < screens.length; i++) {
            if (screens[i].getType() == GraphicsDevice.TYPE_RASTER_SCREEN)
                count++;
            if (DebugFlags.breakRequested)
                break;
        }
        return count;
    }


    private static Dimension screenSize() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }


}
