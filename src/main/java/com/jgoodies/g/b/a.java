package com.jgoodies.g.b;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

import java.awt.event.ActionEvent;

/**
 * Listens for and handles Apple's Aqua about, preferences, quit actions.
 * <em>This class accesses classes of the Apple that are not
 * available for other platforms than Mac OS X. Do not call this
 * class on other operating systems.</em>
 * 
 */
final class a extends ApplicationAdapter {

    public void handleAbout(ApplicationEvent e) {
    	if (i.a != null) {
	        e.setHandled(true);
	        i.a.actionPerformed(new ActionEvent(this, 0, a("")));
    	}
    }

    public void handlePreferences(ApplicationEvent event) {
        if (i.b != null) {
            event.setHandled(true);
            i.b.actionPerformed(new ActionEvent(this, 0, a("")));
        }
    }
    public void handleQuit(ApplicationEvent e) {
        if (i.c != null) {      	
	        e.setHandled(false);
	    	i.c.actionPerformed(new ActionEvent(this, 0, a("")));
        }
    }
    
    static void register() {
        Application macApp = new Application();
        macApp.addApplicationListener(new a());
        macApp.setEnabledPreferencesMenu(
        		(i.b != null));
    }

    // XOR-decodes a string constant.
    private static String a(final String string)
    {
        final char[] chars = string.toCharArray();
        for (int _i = 0, length = chars.length; _i < length; ++_i)
        {
            char decodeChar = chars[_i];
            final int distance;
            switch(_i % 5)
            {
                case 0:
                    distance = 0x32;
                    break;
                case 1:
                    distance = 0x68;
                    break;
                case 2:
                    distance = 0x50;
                    break;
                case 3:
                    distance = 0x20;
                    break;
                default:
                    distance = 0x4a;
                    break;
            }
            decodeChar ^= distance;
            chars[_i] = decodeChar;
        }
        return new String(chars);
    }

}
