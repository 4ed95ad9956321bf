/*
 * Stand-in for the component library's card panel: a panel with a card
 * layout that shows one named card at a time.
 */
package com.jgoodies.components;

import java.awt.CardLayout;

import javax.swing.JPanel;

public class JGCardPanel extends JPanel {

    public JGCardPanel() {
        super(new CardLayout());
    }

    /**
     * Shows the card added under {@code name}.
     */
    public void showCard(String name) {
        ((CardLayout) getLayout()).show(this, name);
    }

}
