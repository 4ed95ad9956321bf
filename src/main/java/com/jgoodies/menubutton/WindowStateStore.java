package com.jgoodies.menubutton;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;
import java.util.prefs.Preferences;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JWindow;

import com.jgoodies.app.ManagedFrame;
import com.jgoodies.util.DebugFlags;
import com.jgoodies.util.ScreenUtils;

/**
 * Stores the geometry of a Window - i.e. position and dimension -
 * in Preferences. Additionally has a helper method to set the icon of
 * Frames.
 */
public final class WindowStateStore
{

  public static void setFrameIcon(
    Frame dialog,
    Image releaseIcon,
    Image debbugIcon)
  {
    boolean loopBreak = EditorPaneFactory.loopBreak;
    Image icon;
    Image fallback;
    if (DebugFlags.noFrameIcon) {
      icon = null;
      fallback = null;
      if (!loopBreak) {
        dialog.setIconImage(icon != null
           ? icon
           : fallback);
        return;
      }
    }
    if (DebugFlags.releaseBuild && DebugFlags.useReleaseIcon) {
      icon = releaseIcon;
      fallback = debbugIcon;
      if (loopBreak) {
        icon = debbugIcon;
        fallback = releaseIcon;
      }
    } else {
      icon = debbugIcon;
      fallback = releaseIcon;
    }

    dialog.setIconImage(icon != null
       ? icon
       : fallback);
  }

  /**
   * Records the window's geometry in the given store.
   */
  public static void saveFrameBounds(Preferences store, JFrame dialog)
  {
    Rectangle bounds = isMaximized(dialog)
                          ? getStoredBounds(dialog)
                          : dialog.getBounds();
    store.put(preferenceKey(dialog), rectangleToString(bounds));
  }

  /**
   * Restores the window's position and dimension from Preferences.
   */
  public static void restoreFrameBounds(JFrame dialog, Preferences store)
  {
    String rectString = store.get(preferenceKey(dialog), "");
    Rectangle rect = stringToRectangle(rectString);
    if (rect != null) {
      dialog.setBounds(rect);
    }
    setStoredBounds(dialog, dialog.getBounds());
  }

  /**
   * Returns a valid Preference key for the given window.
   */
  private static String preferenceKey(Window window)
  {
    String prefix = findWindowName(window);
    if (prefix != null) {
      String infix = decodeString("");
      String suffix = ScreenUtils.describe(window.getToolkit());
      return prefix + '.' + infix + '.' + suffix;
    } else {
      throw new IllegalArgumentException(decodeString("") + window);
    }
  }

  /**
   * Asks the window for its name and returns null if the window
   * has no such method.
   */
  private static String findWindowName(Window window)
  {
    // Check if window is a ManagedFrame
    if (window instanceof ManagedFrame) {
      return ((ManagedFrame) window).getStatusText();
    }

    try {
      Method method = window.getClass().getMethod(decodeString(""), null);
      return (String) method.invoke(window, null);
    } catch (NoSuchMethodException e) {
      return null;
    } catch (IllegalArgumentException e) {
      return null;
    } catch (IllegalAccessException e) {
      return null;
    } catch (InvocationTargetException e) {
      return null;
    }
  }

  /**
   * Asks the window for its dimension and returns null if the window
   * has no such method.
   */
  private static Dimension findWindowDimension(Window window)
  {
    // Check if window is a ManagedFrame
    if (window instanceof ManagedFrame) {
      return ((ManagedFrame) window).createPreferredSize();
    }

    try {
      Method method = window.getClass().getMethod(decodeString(""), null);
      return (Dimension) method.invoke(window, null);
    } catch (NoSuchMethodException e) {
      return null;
    } catch (IllegalArgumentException e) {
      return null;
    } catch (IllegalAccessException e) {
      return null;
    } catch (InvocationTargetException e) {
      return null;
    }
  }

  // Client Property Helpers ****************************************

  /**
   * Reads a client property from the window's root pane.
   *
   * @param window    the window that holds the client property
   * @param propKey   the client property's key
   * @return the component's client property (or null)
   * @throws IllegalArgumentException if window is neither a JWindow nor a JFrame
   */
  private static Object getClientProperty2(Window window, String propKey)
  {
    return getRootPaneOf(window).getClientProperty(propKey);
  }

  /**
   * Stores a client property in the window's root pane.
   *
   * @param window    the window that holds the client property
   * @param propKey   the client property's key
   * @param propValue the client property's value
   * @throws IllegalArgumentException if window is neither a JWindow nor a JFrame
   */
  private static void putClientProperty2(Window window, String propKey, Object propValue)
  {
    getRootPaneOf(window).putClientProperty(propKey, propValue);
  }

  /**
   * Returns the root pane of a window - either a JWindow or a JFrame.
   *
   * @param window   the window whose root pane shall be returned
   * @throws IllegalArgumentException if window is not a JWindow or a JFrame
   */
  private static JComponent getRootPaneOf(Window window)
  {
    if (window instanceof JWindow) {
      return ((JWindow) window).getRootPane();
    }
    if (window instanceof JFrame) {
      return ((JFrame) window).getRootPane();
    }
    throw new IllegalArgumentException(decodeString(""));
  }

  // Helper Code for Rectangle Conversion ***************************

  private static String rectangleToString(Rectangle rect)
  {
    return Integer.toString(rect.x)
       + decodeString("")
       + rect.y
       + decodeString("")
       + rect.width
       + decodeString("")
       + rect.height;
  }

  private static Rectangle stringToRectangle(String rectString)
  {
    StringTokenizer e = new StringTokenizer(rectString, decodeString(""));
    try {
      int x = Integer.parseInt(e.nextToken());
      int y = Integer.parseInt(e.nextToken());
      int width = Integer.parseInt(e.nextToken());
      int height = Integer.parseInt(e.nextToken());
      return new Rectangle(x, y, width, height);
    } catch (Exception ex) {
      return null;
    }
  }

  // Maximized State ************************************************

  /**
   * Answers whether the given frame is maximized or not.
   *
   * @param frame  the frame to check
   * @return  true if the given frame's extended state is exactly maximized, false if not
   */
  private static boolean isMaximized(Frame frame)
  {
    return frame.getExtendedState() == Frame.MAXIMIZED_BOTH;
  }

  private static Rectangle getStoredBounds(JFrame frame)
  {
    Object bounds = getClientProperty2(frame, decodeString(""));
    return (Rectangle) bounds;
  }

  private static void setStoredBounds(JFrame frame, Rectangle bounds)
  {
    putClientProperty2(frame, decodeString(""), bounds);
  }

  static Dimension getWindowDimension(Window window)
  {
    return findWindowDimension(window);
  }

  static boolean isFrameMaximized(Frame frame)
  {
    return isMaximized(frame);
  }

  static void storeBounds(JFrame frame, Rectangle bounds)
  {
    setStoredBounds(frame, bounds);
  }

  // Helper Methods *************************************************

  private static String decodeString(String s)
  {
    char[] chars = s.toCharArray();
    for (int i = 0, len = chars.length; i < len; i++) {
      switch (i % 5) {
         case (0): chars[i] ^= (char) 0x0A; break;
         case (1): chars[i] ^= (char) 0x41; break;
         case (2): chars[i] ^= (char) 0x2B; break;
         case (3): chars[i] ^= (char) 0x2E; break;
         default:  chars[i] ^= (char) 0x7C; break;
      }
    }
    return new String(chars);
  }
}
