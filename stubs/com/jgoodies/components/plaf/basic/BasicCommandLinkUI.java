/*
 * Stand-in for the component library's basic command link delegate: paints a
 * command link flat, fills it only while the mouse is over it, and hides the
 * mnemonic underline when the look and feel hides mnemonics.
 */
package com.jgoodies.components.plaf.basic;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class BasicCommandLinkUI extends BasicButtonUI {

    public static ComponentUI createUI(JComponent c) {
        return new BasicCommandLinkUI();
    }

    @Override
    protected void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        b.setBorderPainted(false);
        b.setContentAreaFilled(false);
        b.setRolloverEnabled(true);
        b.setOpaque(false);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        ButtonModel model = ((AbstractButton) c).getModel();
        if (model.isRollover() || model.isPressed()) {
            Color highlight = UIManager.getColor("List.selectionBackground");
            g.setColor(highlight != null ? highlight : Color.LIGHT_GRAY);
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
        super.paint(g, c);
    }

    @Override
    protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
        int mnemonicIndex = isMnemonicHidden() ? -1 : b.getDisplayedMnemonicIndex();
        g.setColor(b.isEnabled() ? b.getForeground() : UIManager.getColor("Button.disabledText"));
        g.setFont(b.getFont());
        BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex,
            textRect.x + getTextShiftOffset(),
            textRect.y + g.getFontMetrics().getAscent() + getTextShiftOffset());
    }

    /**
     * Checks whether mnemonics are hidden; never in this basic implementation.
     */
    protected boolean isMnemonicHidden() {
        return false;
    }

}
