package com.jgoodies.f.component;

import com.jgoodies.f.decision.Condition;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A button whose opacity is determined by a decision.
 */
public class DecisionButton extends JButton {
    
    private Condition decision;
    
    
    public DecisionButton() {
        super();
    }


    public DecisionButton(String text) {
        super(text);
    }


    public DecisionButton(Action a) {
        super(a);
    }

    

    // Accessors ***********************************************************

    public final Condition getDecision() {
        return decision;
    }


    public final void setDecision(Condition decision) {
        this.decision = decision;
        if (getDecision() != null)
            setOpaque(
                    getDecision().evaluate());
    }

    
    // Overriding inherited Methods ****************************************

    /**
     * Updates the UI and the opacity, if a decision is set.
     */
    public void updateUI() {
        super.updateUI();
        if (getDecision() != null)
            setOpaque(
                    getDecision().evaluate());
    }
}
