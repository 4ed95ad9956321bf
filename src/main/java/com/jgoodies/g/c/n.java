/*
 * Runs a two-card dialog: the first card is the caller's content with a Next and cancel bar, the
 * second is the HelpPanel d_2 with Back, Finish and default buttons. Stepping forward through C
 * selects the next card and loads a page named by a resource string into d_2; B selects the
 * previous card. confirm branches on d_2's selection state, and both cancel and A ask a yes/no
 * question before the superclass cancel runs. The static a and b let code outside the instance
 * trigger those steps.
 */
package com.jgoodies.g.c;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class n extends com.jgoodies.app.RegistrationDialog {

    public n(com.jgoodies.app.ManagedFrame owner,
            String appName,
            JComponent content,
            com.jgoodies.app.ui.HelpPanel licenseAgreement) {
        // The title is the application name followed by a decoded suffix.
        super(owner,
                new StringBuffer()
                        .append(appName).append(b("")).toString());
        this.c = content;
        this.d_2 = licenseAgreement;
    }

    @Override
    protected JComponent createMainPanel() {
        // The cards are added under decoded names; onClose compares the selected card's name
        // against one of them.
        com.jgoodies.ui.panels.CardPanel panel = new com.jgoodies.ui.panels.CardPanel();
        panel.add(u(), b(""));
        panel.add(v(), b(""));
        // The same 600-wide size is set as minimum, preferred and current size, so all three
        // agree.
        Dimension d = com.jgoodies.layout.Scale.DEFAULT.dimensionForWidth(600);
        panel.setMinimumSize(d);
        panel.setPreferredSize(d);
        panel.setSize(d);
        return panel;
    }

    private JComponent u() {
        ((com.jgoodies.app.ui.ComponentReceiver) c).setComponent(y());
        return c;
    }

    private JComponent v() {
        // d_2 builds its own layout around the bar from z.
        d_2.buildLayout(z());
        return d_2;
    }

    @Override
    protected Border createBorder() {
        return com.jgoodies.layout.Borders.DIALOG_BORDER;
    }

    @Override
    protected void addComponents(JComponent root) {
        com.jgoodies.layout.Scale.DEFAULT.applyPreferredSize(root);
    }

    private JButton w() {
        JButton button = new JButton(b(""));
        button.setMnemonic('B');
        button.addActionListener(new com.jgoodies.app.ui.BackwardListener(this));
        return button;
    }

    private JButton x() {
        com.jgoodies.f.component.DecisionButton button = new com.jgoodies.f.component.DecisionButton(b(""));
        button.setMnemonic('N');
        // Both the Next button and the cancel button in y get Decision.NOT_NAME_MATCH.
        button.setDecision(com.jgoodies.f.decision.Decision.NOT_NAME_MATCH);
        button.addActionListener(new com.jgoodies.app.ui.ForwardListener(this));
        return button;
    }

    private JComponent y() {
        com.jgoodies.f.component.DecisionButton cancelButton = createDefaultButton();
        cancelButton.setDecision(com.jgoodies.f.decision.Decision.NOT_NAME_MATCH);
        JPanel panel = com.jgoodies.panels.buttonbar.ButtonBarFactory.buildBar(
                x(),
                cancelButton);
        panel.setOpaque(false);
        return panel;
    }

    private JComponent z() {
        JButton finishButton = createButton(b(""), false);
        finishButton.setMnemonic('F');
        return com.jgoodies.panels.buttonbar.ButtonBarFactory.buildBar(w(), finishButton,
                createDefaultButton());
    }

    @Override
    public void confirm() {
        // Three cases: the first selection confirms through the superclass, the second asks
        // through A, and neither shows a notice while the dialog stays open.
        if (d_2.isFirstSelected()) {
            super.confirm();
        } else if (d_2.isSecondSelected()) {
            A();
        } else {
            JOptionPane.showMessageDialog(
                    this,
                    b(""),
                    getTitle(),
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    protected void onClose() {
        // Only on the card with the matching name does cancel run first; it then returns unless
        // g.d is set. On any other card, or when g.d is set, C advances.
        if (b("").
                equals(D().getSelectedName())) {
            cancel();
            if (!g.d) {
                return;
            }
        }
        C();
    }

    public void cancel() {
        int answer = JOptionPane.showConfirmDialog(
                this,
                b(""),
                getTitle(),
                JOptionPane.YES_NO_OPTION);
        // Only YES cancels; NO or closing the question box keeps the dialog open.
        if (JOptionPane.YES_OPTION == answer) {
            super.cancel();
        }
    }

    private void A() {
        // The same yes/no rule as cancel, but the question comes from a resource string.
        int answer = JOptionPane.showConfirmDialog(
                this,
                com.jgoodies.app.base.Resources.getString(b("")),
                getTitle(),
                JOptionPane.YES_NO_OPTION);
        if (JOptionPane.YES_OPTION == answer) {
            super.cancel();
        }
    }


    // Helper Methods ********************************************************

    private void B() {
        D().selectPrevious();
    }

    private void C() {
        // The license page is reloaded on every forward step, after the next card has been
        // selected.
        D().selectNext();
        E();
    }

    private com.jgoodies.ui.panels.CardPanel D() {
        // The cast assumes the content pane is the CardPanel from createMainPanel.
        return (com.jgoodies.ui.panels.CardPanel) getContentPane();
    }

    private void E() {
        URL url = F();
        try {
            d_2.loadPage(url);
        } catch (IOException e) {
            // A failed load is logged with its URL; the card stays selected.
            Logger.getLogger(b(""))
                    .log(Level.WARNING, new StringBuffer()
                            .append(b("")).append(url).append("").toString(), e);
        }
    }

    private URL F() {
        // A resource string names the page, and that name is then resolved as a resource.
        String name = com.jgoodies.app.base.Resources.getString(b(""));
        return com.jgoodies.app.base.Resources.getResource(name);
    }


    // Static Event Handling **************************************************

    public static void a(n dialog) {
        // a steps back through B; b steps forward through C.
        dialog.B();
    }

    public static void b(n dialog) {
        dialog.C();
    }


    // String Decoding ********************************************************

    // Decodes an obfuscated string literal with a rotating XOR key.
    private static String b(String text) {
        // Same XOR scheme with its own keys: index 4 falls to the default, key 74.
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 74;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars);
    }


    // Instance Fields ********************************************************

    private final JComponent c;
    private final com.jgoodies.app.ui.HelpPanel d_2;

}
