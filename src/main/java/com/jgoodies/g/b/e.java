/*
 * Logs an info message through c's shared logger, then runs c.a(), which calls get() on each
 * ActionTask registered in c's map and stops after the first one when m.c_2 is set.
 */
package com.jgoodies.g.b;

/**
 * Logs a message and calls the update hook of all registered actions.
 *
 */
public class e implements com.jgoodies.startup.ExitHandler {

    public void execute() {

        c.b().info(a(""));
        // Runs after the log call, so the message is written before any registered entry does its
        // work.
        c.a();
    }

    // XOR-decodes a string constant.
    private static String a(final String string)
    {
        final char[] chars = string.toCharArray();
        for (int _i = 0, length = chars.length; _i < length; ++_i)
        {
            char decodeChar = chars[_i];
            final int distance;
            // The key repeats every five characters, so index 7 uses case 2; an empty input gives
            // an empty string.
            switch(_i % 5)
            {
                case 0:
                    distance = 0x70;
                    break;
                case 1:
                    distance = 0x56;
                    break;
                case 2:
                    distance = 0x66;
                    break;
                case 3:
                    distance = 0x28;
                    break;
                default:
                    distance = 0x7b;
                    break;
            }
            decodeChar ^= distance;
            chars[_i] = decodeChar;
        }
        return new String(chars);
    }

}
