/*
 * Stand-in for the dialog library's action that hands its events to a
 * Consumer.
 */
package com.jgoodies.common.jsdl.action;

import java.awt.event.ActionEvent;
import java.util.function.Consumer;

/**
 * A mnemonic action that delegates to an event consumer.
 */
public class ConsumerAction extends AbstractMnemonicAction {

    private final Consumer<ActionEvent> handler;

    public ConsumerAction(String markedText, Consumer<ActionEvent> handler) {
        super(markedText);
        this.handler = handler;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        handler.accept(e);
    }

}
