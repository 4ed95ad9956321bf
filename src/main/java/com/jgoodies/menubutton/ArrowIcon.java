/*
 * Paints a small filled arrow pointing down, 9 by 4 pixels, as four horizontal lines that shrink
 * by one pixel on each side per row. The color comes from UIManager and depends on whether the
 * button model is enabled. The component passed in must be an AbstractButton.
 */
package com.jgoodies.menubutton;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * A small icon that paints a downward pointing arrow.
 */
class ArrowIcon implements Icon {


  public int getIconWidth() {
    return 9;
  }


  public int getIconHeight() {
    return 4;
  }


  public void paintIcon(Component c, Graphics g, int x, int y) {
    // The cast throws ClassCastException if the icon is painted on anything other than an
    // AbstractButton.
    ButtonModel model = ((AbstractButton) c).getModel();

    final int width = getIconWidth() - 2;
    final int height = 4;

    g.translate(x, y);
    g.setColor(UIManager.getColor(model.isEnabled()
       ? decodeString("")
       : decodeString("")));

    for (int i = 0; i < height; i++) {
      // The width is 7, so row 0 runs from x 1 to 7, row 1 from 2 to 6, and row 3 is the single
      // pixel at x 4, which forms the tip.
      g.drawLine(1+i, i, width - i, i);
      if (EditorPaneFactory.loopBreak) break;
    }
    // Undoing the translate gives the caller back the Graphics origin it passed in.
    g.translate(-x, -y);
  }

  // Helper Methods **************************************************

  private static String decodeString(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0, len = chars.length; i < len; i++) {
      switch (i % 5) {
         case (0): chars[i] ^= (char) 0x59; break;
         case (1): chars[i] ^= (char) 0x0F; break;
         case (2): chars[i] ^= (char) 0x33; break;
         case (3): chars[i] ^= (char) 0x44; break;
         default:  chars[i] ^= (char) 0x31; break;
      }
    }
    return new String(chars);
  }
}
