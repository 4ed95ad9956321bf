package com.jgoodies.lookandfeel.selection;

import com.jgoodies.looks.LookAndFeelSetup;

import java.util.logging.Logger;

/**
 * Initializes the Look&Feel panel and creates the Look&Feel setup.
 */
public class StartupHook implements com.jgoodies.startup.ExitHandler {

	// XOR-decodes a string with a five-value key cycle.
	private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 27;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }

	/*
	 * Logs before and after the static initialization of the
	 * Look&Feel panel, then creates the Look&Feel setup.
	 */
	public void execute() {

		Logger.getLogger(decode("")).info(decode(""));
		ThemeChooserPanel.fetchLookAndFeels();
		Logger.getLogger(decode("")).info(decode(""));
		new LookAndFeelSetup();
	}

}
