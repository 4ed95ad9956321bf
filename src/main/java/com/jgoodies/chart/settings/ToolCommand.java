/*
 * Represents a user-defined external command with a display label, the program to run and a
 * whitespace-separated list of argument templates, and runs it as a separate process for the given
 * parameters. The constructor trims all three parts, so every other method sees trimmed text.
 * execute fills each template with MessageFormat and passes the results as separate arguments.
 * encode joins the three parts into one string, and decodeFrom builds a command from the first
 * three tokens of a string.
 */
package com.jgoodies.chart.settings;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;

import com.jgoodies.util.DebugFlags;
import com.jgoodies.filechooser.FileSystemFacade;

/**
 * A customized command line to be executed on a file or folder.
 */
public final class ToolCommand {

    /**
     * Logger for failed launches, registered under a name given by unmask.
     */
    private static final Logger logger = Logger.getLogger(unmask(""));

    private final String label;
    private final String command;
    private final String parameterFormat;


    /**
     * Trims each argument; a null argument throws NullPointerException from trim.
     */
    public ToolCommand(String label, String command, String parameterFormat) {
        this.label           = label.trim();
        this.command         = command.trim();
        this.parameterFormat = parameterFormat.trim();
    }


    /**
     * Decodes and returns an command encoded in the given string.
     *
     * @param encoded   a string containing an command encoded by #encode
     * @return the decoded command
     * @see #encode()
     */
    public static ToolCommand decodeFrom(String encoded) {
                // Any failure, such as fewer than three tokens raising NoSuchElementException,
                // makes this return null instead of throwing, so callers must check the result.
                try {
                    StringTokenizer tokenizer = new StringTokenizer(encoded,
                    "");
                    String string1 = tokenizer.nextToken();
                    String string2 = tokenizer.nextToken();
                    String string3 = tokenizer.nextToken();
                    return new ToolCommand(string1, string2, string3);
                } catch (Exception ex) {
                    return null;
                }
                        }


    public String encode() {
                // Joins label, command and parameter format with '@' and does no escaping of the
                // parts.
                return new StringBuffer().append(label).append('@')
                .append(command).append('@').append(parameterFormat).toString();
                        }


    public void execute(Object[] parameters) {
                // The default StringTokenizer delimiters split the format at spaces, tabs and line
                // breaks, so a single template cannot contain a space.
                StringTokenizer formats = new StringTokenizer(parameterFormat);
                // Slot 0 holds the program and each later slot holds one filled template. For
                // example, the format "-v {0}" gives length 3: the command, "-v" and the text of
                // the first parameter. Single quotes in a template act as MessageFormat quoting.
                String[] commandLine = new String[formats.countTokens() + 1];
                commandLine[0] = command;
                for (int i = 1; i < commandLine.length; i++)
                    commandLine[i] = MessageFormat.format(formats.nextToken(), parameters);
                try {
                    // The array form starts the program directly with each element as one
                    // argument, not through a shell, and the call does not wait for the process to
                    // end.
                    Runtime.getRuntime().exec(commandLine);
                } catch (IOException ex) {
                    // A launch failure is logged at WARNING with the command line joined by spaces
                    // and is not rethrown, so execute returns normally either way.
                    logger.log(Level.WARNING, new StringBuffer()
                    .append(unmask("")).append(String.join(" ", commandLine))
                    .toString(), ex);
                }
                        }


    /**
     * Checks and answers whether this command is okay.
     *
     * @return true if at least the label and the actual command are not empty.
     */
    public boolean isValid() {
                // Works on the trimmed values, so a label or command made only of spaces counts as
                // empty. The parameter format may be empty.
                return label.length() > 0 && command.length() > 0;
                        }


    public String getLabel() {
                return label;
                        }


    public String getCommand() {
                return command;
                        }


    public String getParameterFormat() {
                return parameterFormat;
                                        }


    public Icon getIcon() {
                // Returns null when the debug flag turns icons off, or when the command does not
                // name an existing file, such as a bare program name that is not a file in the
                // working directory.
                if (!DebugFlags.showIcons)
                    return null;
                File commandFile = new File(getCommand());
                return commandFile.exists()
                ? FileSystemFacade.getInstance().
                getTreeIcon(commandFile) : null;
                                }


    // Helper Methods *************************************************************

    private static String unmask(String arg) {
                // Same positional five-key XOR scheme, with this class's own keys.
                char[] result = arg.toCharArray();
                char k;
                for (int i = 0, d = result.length; i < d; i++) {
                    switch (i % 5) {
                    case 0:
                        k = 50;
                        break;
                    case 1:
                        k = 32;
                        break;
                    case 2:
                        k = 37;
                        break;
                    case 3:
                        k = 4;                    
                        break;
                    default:
                        k = 64;
                        break;
                    }
                    result[i] = (char) (result[i] ^ k);
                }
                return new String(result);
                        }

}
