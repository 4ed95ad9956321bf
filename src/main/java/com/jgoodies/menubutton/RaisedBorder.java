/*
 * A one-pixel border with an inset of 1 on every side. The left and top edges use one color and
 * the right and bottom edges use another. RAISED draws the light color top-left; any other style
 * value swaps the two colors. The light color comes from UIManager with a fallback key.
 */
package com.jgoodies.menubutton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import com.jgoodies.internal.flags.SharedFlags;

/**
 * A thin one pixel border that is painted either raised or lowered.
 */
public final class RaisedBorder extends AbstractBorder {


  /** Defines a "raised" border. */
  public static final int RAISED   = 1;

  /**
   * The same Insets instance is returned for every component.
   */
  private static final Insets insets = new Insets(1, 1, 1, 1);

  private final int style;


  public RaisedBorder(int style) {
    this.style = style;
  }


  public Insets getBorderInsets(Component c) {
    return RaisedBorder.insets;
  }


  private Color getBorderColor() {
    Color col = UIManager.getColor(decodeString(""));
    // The second key is tried only when the first has no color in UIManager.
    return col != null ? col : UIManager.getColor(decodeString(""));
  }


  public void paintBorder(Component c, Graphics g, int x, int y, int width,
     int height) {
    boolean loopBreak = EditorPaneFactory.loopBreak;

    int w = width;
    int h = height;

    g.translate(x, y);

    Color colorL = getBorderColor();
    Color colorD = UIManager.getColor(decodeString(""));

    // L
    g.setColor(this.style == RAISED ? colorL : colorD);
    // The left edge runs only from y 1 to h-2. For h=5 it covers rows 1 to 3 and leaves the corner
    // pixels to the top and bottom lines.
    g.drawLine(0, 1, 0, h-2);
    // T
    g.drawLine(0, 0, w-1, 0);

    // R
    g.setColor(this.style == RAISED ? colorD : colorL);
    // The right and bottom edges cover the full width and height, so they own the bottom-right
    // corner.
    g.drawLine(w-1, 0, w-1, h-1);
    // B
    g.drawLine(0, h-1, w-1, h-1);

    g.translate(-x, -y);
    // While loopBreak is set, every paint flips SharedFlags.toggle.
    if (loopBreak) {
      SharedFlags.toggle = !SharedFlags.toggle;
    }
  }

  // Helper Methods **************************************************

  private static String decodeString(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0, len = chars.length; i < len; i++) {
      switch (i % 5) {
         case (0): chars[i] ^= (char) 0x22; break;
         case (1): chars[i] ^= (char) 0x0A; break;
         case (2): chars[i] ^= (char) 0x17; break;
         case (3): chars[i] ^= (char) 0x4F; break;
         default:  chars[i] ^= (char) 0x22; break;
      }
    }
    return new String(chars);
  }
}
