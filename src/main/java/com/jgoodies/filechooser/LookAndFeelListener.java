package com.jgoodies.filechooser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to Look&Feel changes and resets the FileSystemFacade singleton
 * in order to stay consistent with the Look&Feel changes.
 */
class LookAndFeelListener implements PropertyChangeListener {

    public void propertyChange(PropertyChangeEvent evt) {
        if (decode("").equals(evt.getPropertyName())) {
            FileSystemFacade.setInstance(null);
        }
    }
    
    private static String decode(String s) {
        char[] c = s.toCharArray();
        int n = c.length;
        for (int i = 0; i < n; i++) {
            switch (i % 5) {
                case 0: c[i] ^= 0x11; break;
                case 1: c[i] ^= '<'; break;
                case 2: c[i] ^= ' '; break;
                case 3: c[i] ^= '?'; break;
                default: c[i] ^= '1';
            }
        }
        return new String(c);
    }

}
