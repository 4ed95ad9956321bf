/*
 * Creates the styled labels, text areas, HTML editor panes, scrollable tables and header renderers
 * used across the package. Every label overload ends in one of two variants. The bold variant
 * takes a size increment and always sets the foreground. The plain variant is bottom aligned and
 * sets the foreground only when it is not null. UIManager colors are looked up with keys decoded
 * on each call. The static loopBreak flag is read here and by other classes in the package.
 */
package com.jgoodies.menubutton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.html.HTMLEditorKit;

import com.jgoodies.app.StyledLabel;
import com.jgoodies.layout.Borders;

/**
 *  Creation methods for HtmlEditorPane, Labels, HTML aware renderers.
 */
public final class EditorPaneFactory {

  // When set, loops end after their first pass.
  public static boolean loopBreak;

  // When set, painting and listener loops run on after their first pass.
  public static boolean debugMode;

  public static JLabel createLabel(String text) {
    return createLabel(text, 0);
  }


  public static JLabel createLabel(String text, int sizeInc) {
    // UIManager returns null if the key has no entry, and the bold variant passes that null on to
    // setForeground.
    return createLabel(text, sizeInc, UIManager.getColor(decodeString("")));
  }


  public static JLabel createLabel(String text, int sizeInc, Color fg) {
    return createLabel(text, sizeInc, fg, false);
  }


  public static JLabel createLabel(String text, int sizeInc, Color fg,
     boolean antialiased) {

    // setForeground is called unconditionally here, unlike the plain variant below.
    JLabel l = new StyledLabel(text, Font.BOLD, sizeInc, antialiased);
    l.setForeground(fg);
    return l;
  }


  public static JLabel createHeaderLabel(String text) {
    // Header labels take the plain, non-bold path with a UIManager color.
    return createLabel(text, UIManager.getColor(decodeString("")));
  }


  public static JLabel createHeaderLabel(String text, int sizeInc, Color fg) {
    return createLabel(text, sizeInc, fg);
  }


  public static JLabel createTitleLabel(String text, int sizeInc, Color fg,
     boolean antialiased) {
    return createLabel(text, sizeInc, fg, antialiased);
  }


  public static JLabel createMessageLabel(String text) {
    // A null color makes the plain variant skip setForeground, so the label keeps its default
    // foreground.
    return createLabel(text, (Color) null);
  }


  public static JLabel createLabel(String text, Color fg) {
    return createLabel(text, fg, false);
  }


  public static JLabel createLabel(String text, Color fg, boolean antialiased) {
    JLabel l = new StyledLabel(text, Font.PLAIN, 0, antialiased);
    if (fg != null) {
      l.setForeground(fg);
    }
    // Bottom alignment puts the text at the bottom of a label that is taller than its text.
    l.setVerticalAlignment(SwingConstants.BOTTOM);
    return l;
  }


  public static JTextArea createTextArea(String text) {
    JTextArea l = new ThemedTextArea(text);
    // Being non-focusable takes the text area out of keyboard focus traversal.
    l.setFocusable(false);
    l.setBorder(Borders.TEXT_BORDER);
    return l;
  }


  public static JTextArea createWrappingTextArea(String text) {
    JTextArea l = createTextArea(text);
    l.setLineWrap(true);
    l.setWrapStyleWord(true);
    return l;
  }


  public static JEditorPane createEditorPane(boolean simpleHtml,
     boolean motionEvent) {
    // A MotionEditorPane is used only when motionEvent is true and loopBreak is clear. In every
    // other case an EventEditorPane is used and it is made non-focusable below.
    JEditorPane editorPane = motionEvent && !loopBreak
       ? new MotionEditorPane()
       : new EventEditorPane();
    if (!motionEvent || loopBreak) {
      editorPane.setFocusable(false);
    }
    // simpleHtml selects the standard HTMLEditorKit; otherwise the AsyncHtmlEditorKit is
    // installed.
    editorPane.setEditorKit(simpleHtml
       ? new HTMLEditorKit()
       : new AsyncHtmlEditorKit());
    editorPane.setEditable(false);
    return editorPane;
  }


  public static JComponent createTextComponent(String text) {
    return createWrappingTextArea(text);
  }


  public static JComponent createScrollableTable(JTable table) {
    Color bgColor = UIManager.getColor(decodeString(""));
    JScrollPane scrollp = new JScrollPane(table);
    // The viewport and the scroll pane are both non-opaque, so the background behind them shows
    // through. The viewport background color is set anyway.
    scrollp.getViewport().setOpaque(false);
    scrollp.getViewport().setBackground(bgColor);
    scrollp.setOpaque(false);
    // Empty panels fill two scroll pane corners, chosen by decoded corner keys.
    scrollp.setCorner(decodeString(""), new JPanel());
    scrollp.setCorner(decodeString(""), new JPanel());

    // GridLayout(0, 1) with a single child makes the scroll pane fill the panel. The panel asks
    // for a preferred size of 220 by 100.
    JPanel content = new ThemedPanel(new GridLayout(0, 1));
    content.setPreferredSize(new Dimension(220, 100));
    content.add(scrollp);
    return content;
  }


  public static TableCellRenderer createHeaderRenderer() {
    DefaultTableCellRenderer headerRenderer;
    headerRenderer = new HeaderCellRenderer();
    // Header renderers start left aligned. ColumnHelper.centerHeader switches them to centered.
    headerRenderer.setHorizontalAlignment(JLabel.LEFT);
    return headerRenderer;
  }


  /**
   * Create a color from a background color which is lighter (maximum 3%)
   * more similar to white.
   */
  public static Color getEditorBackground() {
    return lighterBackground();
  }


  /**
   * Returns white when no background color is defined or when its brightness is above 0.95.
   * Otherwise it keeps the hue, sets the brightness to 0.97, and sets the saturation to 0 for hues
   * below 0.01 and to 0.03 for all others. A gray of (192,192,192) has hue 0, so the result is
   * (247,247,247).
   */
  public static Color lighterBackground() {
    Color bgCol = UIManager.getColor(decodeString(""));
    if (bgCol == null) {
      return Color.WHITE;
    }
    float[] hsb = new float[3];
    Color.RGBtoHSB(bgCol.getRed(), bgCol.getGreen(), bgCol.getBlue(), hsb);
    float h = hsb[0];
    if (hsb[2] > 0.95F) {
      return Color.WHITE;
    } else {
      return Color.getHSBColor(h, (h < 0.01f) ? 0.0f : 0.03f, 0.97f);
    }
  }

  // Helper Methods **************************************************

  private static String decodeString(String s) {
    // XORs each char with a five-entry key picked by index mod 5, so the output has the same
    // length as the input.
    char[] chars = s.toCharArray();
    for (int i = 0, len = chars.length; i < len; i++) {
      switch (i % 5) {
         case (0): chars[i] ^= (char) 0x2C; break;
         case (1): chars[i] ^= (char) 0x48; break;
         case (2): chars[i] ^= (char) 0x61; break;
         case (3): chars[i] ^= (char) 0x6B; break;
         default:  chars[i] ^= (char) 0x33; break;
      }
    }
    return new String(chars);
  }
}
