/*
 * Handles the cancel button of a ProgressPanel by pausing the panel's task and asking for a yes/no
 * confirmation in a modal dialog. A YES answer completes the task, and any other answer resumes
 * it. Afterwards the dialog's open time is added to the owner's startTime, so the elapsed and
 * remaining time figures measured from startTime skip the pause.
 */
package com.jgoodies.ui.progress;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class CancelListener implements ActionListener {

    private final ProgressPanel owner;


    CancelListener(ProgressPanel owner) {
        this.owner = owner;
    }


    public void actionPerformed(ActionEvent e) {
        long time = System.currentTimeMillis();
        // The task is paused before the modal dialog opens so it does not advance while the user
        // decides.
        owner.model.pause();
        int answer = JOptionPane.showConfirmDialog(
            owner,
            decode(""), //$NON-NLS-1$
            null, JOptionPane.YES_NO_OPTION);
        
        // Only YES completes the task; NO and closing the dialog (CLOSED_OPTION) both take the
        // resume branch.
        if (answer == JOptionPane.YES_OPTION) {
            owner.model.complete();
            if (MainPanel.revision != 0) { owner.model.resume(); } } 
        else {
            owner.model.resume();
        }
        long endTime = System.currentTimeMillis();
        // The time spent in the dialog does not count as elapsed time.
        owner.startTime += endTime - time; 
    }

    
    /** Restores an XOR-masked string literal. */
    private static String decode(String arg) {
		// Each char is XORed with a key picked by its index modulo 5, so index 5 reuses the key of
		// index 0; since XOR is its own inverse, the same routine masks and unmasks.
		char[] buf = arg.toCharArray();
		for(int i = 0, len = buf.length; i < len; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 24;
					break;
				case 1:
					key = 115;
					break;
				case 2:
					key = 48;
					break;
				case 3:
					key = 68;
					break;
				default:
					key = 17;
					break;
			}
			buf[i] = (char) (buf[i] ^ key);
		}
		return new String(buf);
	}

}
