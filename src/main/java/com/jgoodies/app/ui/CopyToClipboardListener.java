package com.jgoodies.app.ui;

import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyToClipboardListener implements ActionListener {

    private final AboutDialog report;

    CopyToClipboardListener(AboutDialog dialog) {
        this.report = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        String data = AboutDialog.getDetailsText(report);
        StringSelection content = new StringSelection(data);
        report.getToolkit().getSystemClipboard().setContents(content, content);
    }
}
