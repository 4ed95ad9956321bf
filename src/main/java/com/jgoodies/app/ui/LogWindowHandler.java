/*
 * Turns logging records of level WARNING or above into Swing dialogs whose parent is the
 * application's main frame. publish filters by level, then shows a plain message dialog for
 * records without a throwable and a two-button option dialog for the others. Choosing the second
 * button builds a text report of the message and stack trace and opens it through
 * com.jgoodies.g.c.o. The shared flag RegistrationManager.logAfterDialog changes both the
 * fall-through after the message dialog and how many properties appendProperties writes.
 */
package com.jgoodies.app.ui;

import com.jgoodies.app.base.AppContext;
import com.jgoodies.app.base.AppFrame;

import java.awt.Frame;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.swing.JOptionPane;

/**
 * Shows a dialog for Level.WARNING or higher messages. For records with
 * a throwable the user may choose to open a report that contains the
 * message and the stack trace.<p>
 *
 */
public final class LogWindowHandler extends Handler {


    public LogWindowHandler(String appName) {
        this.appName = appName;
    }

    
    // Logging *****************************************************************

    /**
     * Passed to the report dialog.
     */
    private final String appName;


    // Logging *****************************************************************

    /**
     * Publishes a LogRecord of level WARNING or higher. Records without
     * a throwable are shown in a message dialog, the others in an option
     * dialog that may open a report.
     */
    public void publish(LogRecord record) {
        // Levels compare by intValue, so INFO (800) returns here while WARNING (900) and SEVERE
        // (1000) go on; this filter applies even when the handler's own level is lower.
        if (record.getLevel().intValue() < Level.WARNING.intValue()) {
            return;
        }
        String message = record.getMessage();
        Throwable thrown = record.getThrown();
        if (thrown == null)
        {
            JOptionPane.showMessageDialog(
                getParentFrame(),
                message,
                getLabel(record.getLevel()),
                getMessageType(record.getLevel()));
            // Without the shared flag a plain message ends here; with it, the record also goes on
            // to the option dialog.
            if (!RegistrationManager.logAfterDialog)
            {
                return;
            }
        }
        showErrorDialog(record.getLevel(), message, thrown);
    }

    /**
     * Supports pluggability, does nothing.
     */
    public void close() { /* Do nothing. */ }


    /**
     * Supports pluggability, does nothing.
     */
    public void flush() { /* Do nothing. */ }


    // Helper Code *************************************************************

    private int getMessageType(Level level) {
        // Only the exact SEVERE and WARNING levels get their own message types; any other level
        // that reaches here, such as a custom one above WARNING, shows as information.
        if (Level.SEVERE.equals(level)) {
            return JOptionPane.ERROR_MESSAGE; 
        }
        if (Level.WARNING.equals(level)) {
            return JOptionPane.WARNING_MESSAGE;
        }
        return JOptionPane.INFORMATION_MESSAGE;
    }

    /**
     * Builds the report window's title from a fixed prefix followed by the level label.
     */
    private String getTitle(Level level) {
        return unscramble("") + getLabel(level); 
    }

    private String getLabel(Level level) {
        if (Level.SEVERE.equals(level)) {
            return unscramble(""); 
        }
        if (Level.WARNING.equals(level)) {
            return unscramble(""); 
        }
        return unscramble(""); 
    }


    private void sendReport(Level level, String message, Throwable exception)
    {
        // The report text is the message, a newline and any listed system properties. When an
        // exception is present, a fixed separator and the full stack trace follow.
        StringWriter buffer = new StringWriter();
        buffer.write(message);
        buffer.write("\n");
        // With an empty key array, appendProperties writes nothing.
        appendProperties(buffer, new String[] {});
        if (exception != null) {
            buffer.write(unscramble(""));
            exception.printStackTrace(new PrintWriter(buffer));
        }
        // The parent frame, appName, title and assembled text go to this constructor, and open()
        // is called right after.
        com.jgoodies.g.c.o about =
                new com.jgoodies.g.c.o(
                        getParentFrame(),
                        appName,
                        getTitle(level),
                        buffer.toString());
        about.open();
    }

    /**
     * For each key whose system property is set, writes a new line of the key, fixed text and the
     * value. With the logAfterDialog flag set, the loop returns after the first key whether or not
     * that key had a value.
     */
    private void appendProperties(final StringWriter buffer, String[] keys)
    {
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            String value = System.getProperty(key);
            if (value != null) {
                buffer.write("\n");
                buffer.write(key);
                buffer.write(""); 
                buffer.write(value);
            }
            if (RegistrationManager.logAfterDialog)
            {
                return;
            }
        }
    }


    private void showErrorDialog(
        Level level,
        String message,
        Throwable exception)
    {
        int messageType = getMessageType(level);
        String title = getLabel(level);
        // The dialog text puts the record message and the throwable's localized message on two
        // lines.
        String text = message + "\n" + exception.getLocalizedMessage();
        // With DEFAULT_OPTION and an explicit options array, showOptionDialog returns the index of
        // the chosen button, or CLOSED_OPTION (-1) when the dialog is closed.
        int option =
            JOptionPane.showOptionDialog(
                getParentFrame(),
                text,
                title,
                JOptionPane.DEFAULT_OPTION,
                messageType,
                null,
                new Object[] {
                    // Blank labels; the option pane tells them apart by identity.
                    new StringBuffer(unscramble("")),
                    new StringBuffer(unscramble(""))
                },
                unscramble(""));
        // NO_OPTION equals 1, so only the second of the two buttons opens the report; the first
        // button (0) or closing the dialog (-1) does nothing more.
        if (option == JOptionPane.NO_OPTION)
        {
            sendReport(level, message, exception);
        }
    }

    private Frame getParentFrame() {
        AppFrame appFrame = AppContext.getFrame(); 
        // Before a main frame is registered in AppContext, a fresh invisible Frame serves as the
        // parent so that the dialogs can still appear.
        return appFrame == null ? new Frame() : appFrame;
    }

    /**
     * XORs each character with a key picked by index modulo 5 (37, 29, 55, 27, 108); index 5 wraps
     * back to key 37, and applying it twice returns the input.
     */
    private static String unscramble(String string) {
        char[] chars = string.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key = 0;
            switch (i % 5) {
                case 0:
                    key = 37;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 108;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
