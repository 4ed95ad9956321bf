/*
 * Startup exit handler that logs an info message and then initializes, without showing, a
 * FileChooserDialog that has no owner frame.
 */
package com.jgoodies.filechooser;

import com.jgoodies.startup.ExitHandler;

import java.util.logging.Logger;

/**
 * Logs a message and initializes a FileChooserDialog.
 */

public class FileDialogAction implements ExitHandler {
    
    /* (non-Javadoc)
     * @see com.jgoodies.startup.ExitHandler#execute()
     */
    public void execute() {
        Logger.getLogger(decode(""))
            .info(decode("")); 
        FileChooserDialog.initDialog(new FileChooserDialog(null, null));            
    }
    

    /**
     * Same position-keyed XOR scheme as the other decode helpers, with its own five keys.
     */
    private static String decode(String s) {
        char[] c = s.toCharArray();
        int n = c.length;
        for (int i = 0; i < n; i++) {
            switch (i % 5) {
                case 0: c[i] ^= 'p'; break;
                case 1: c[i] ^= 0x0e; break;
                case 2: c[i] ^= 'e'; break;
                case 3: c[i] ^= 0x08; break;
                default: c[i] ^= 'N';
            }
        }
        return new String(c);
    }
}
