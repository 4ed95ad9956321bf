/*
 * Startup exit handler that logs an info message and makes sure the FileSystemFacade singleton
 * exists, which builds its JFileChooser, loads icons and installs the look-and-feel listener.
 */
package com.jgoodies.filechooser;

import com.jgoodies.startup.ExitHandler;

import java.util.logging.Logger;

/**
 * Logs a message and creates the FileSystemFacade singleton.
 */

public class FileSystemInitializer implements ExitHandler {

    /* (non-Javadoc)
     * @see com.jgoodies.startup.ExitHandler#execute()
     */
    public void execute() {
        Logger.getLogger(decode(""))
            .info(decode(""));
        // Only the first call builds the facade; later calls return the cached instance until a
        // look-and-feel change clears it.
        FileSystemFacade.getInstance();
    }
    
    
    private static String decode(String s) {
        char[] c = s.toCharArray();
        int n = c.length;
        for (int i = 0; i < n; i++) {
            switch (i % 5) {
                case 0: c[i] ^= ' '; break;
                case 1: c[i] ^= 0x1f; break;
                case 2: c[i] ^= '}'; break;
                case 3: c[i] ^= '{'; break;
                default: c[i] ^= '3';
            }
        }
        return new String(c);
    }

}
