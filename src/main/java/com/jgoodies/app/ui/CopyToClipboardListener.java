/*
 * Each action takes the string from com.jgoodies.g.c.o.a(report) and wraps it in a
 * StringSelection. That selection is put on the system clipboard as both the contents and the
 * owner.
 */
package com.jgoodies.app.ui;

import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CopyToClipboardListener implements ActionListener {

    private final com.jgoodies.g.c.o report;

    public CopyToClipboardListener(com.jgoodies.g.c.o dialog) {
        this.report = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        String data = com.jgoodies.g.c.o.a(report);
        StringSelection content = new StringSelection(data);
        report.getToolkit().getSystemClipboard().setContents(content, content);
    }
}
