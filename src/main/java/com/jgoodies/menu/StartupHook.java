/*
 * Runs as an exit handler. It logs one info message through a named java.util.logging logger, then
 * fetches the application frame's menu panel and discards the result.
 */
package com.jgoodies.menu;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.startup.ExitHandler;

import java.util.logging.Logger;

public class StartupHook implements ExitHandler {

    public void execute() {
        Logger.getLogger(decodeString("")).info(
                decodeString(""));
        ((AbstractAppFrame) AppContext.getFrame()).getMenuPanel();
    }

    // XOR-decodes a string with a rotating five-value key.
    private static String decodeString(String string) {
        char[] chars = string.toCharArray();
        
        for (int i = 0, len = chars.length; i < len; i++) {
          
            // The key index is i % 5, so index 6 gives 1 and uses 0x0a; running the method on its
            // own output restores the input.
            chars[i] ^= switch (i %5) {
                case 0-> 0x73;
                case 1-> 0x0a;
                case 2-> 0x68;
                case 3-> 0x7e;
                default -> 0x17;
            };
        }
        return new String(chars);
    }
}
