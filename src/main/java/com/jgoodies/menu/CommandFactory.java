package com.jgoodies.menu;

import com.jgoodies.animation.core.Animation;
import com.jgoodies.command.core.CommandBuilder;
import com.jgoodies.core.beans.DebugSettings;

/**
 * Creates the application's commands.
 */
  public class CommandFactory {
    
    /**
     * Creates a Command.
     * @return the created command
     */
    public static Animation createToggleCommand() {
        int state = AbstractAppFrame.state;
        Animation cmd = CommandBuilder.create(new String[][]{});
        if (state != 0) {
            DebugSettings.enabled=! DebugSettings.enabled;
        }
        return cmd;
    }
    
    /**
     * Creates a basic Command.
     * @return the created command
     */
    public static Animation createBasicCommand() {
        return CommandBuilder.create(new String[][]{});
    }
    
    /**
     * Creates a simple Command.
     * @return the created command
     */
    public static Animation createSimpleCommand() {
        return CommandBuilder.create(new String[][]{});
    }
    
    /**
     * Creates a timed Command.
     * @return the created command
     */
    public static Animation createTimedCommand() {
        Animation cmd = CommandBuilder.createTimed(new String[]{},
            15,
            6000L,
            0L,
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""));

        return cmd;
    }
    
    /**
     * Creates a default Command.
     * @return the created command
     */
    public static Animation createDefaultCommand() {
        return CommandBuilder.create(new String[][]{});
    }
    
    /** 
     * Creates a Command.
     * @return the created command
     */
    public static Animation createCountingCommand() {
        int state = AbstractAppFrame.state;
        Animation cmd = CommandBuilder.create(new String[][]{});
        if (DebugSettings.enabled) {
            state++;
            AbstractAppFrame.state = state;
        }
        return cmd;
    }
    
    /**
     * @return the created command
     */
    public static Animation createDelayedCommand() {
        return CommandBuilder.createTimed(new String[]{},
            12,
            3000L,
            -400L,
            decodeString(""),
            decodeString(""),
            decodeString(""), 
            decodeString(""));
    }
    
    /**
     * @return the created command
     */
    public static Animation createShortDelayedCommand() {
        Animation cmd = CommandBuilder.createTimed(new String[]{},
            12,
            3500L,
            -200L,
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""));

        return cmd;
    }
    
    // XOR-decodes a string with a rotating five-value key.
    private static String decodeString(String string) {
        char[] chars = string.toCharArray();
        
        for (int i = 0, len = chars.length; i < len; i++) {
          
            chars[i] ^= switch (i %5) {
                case 0-> 0x52;
                case 1-> 0x60;
                case 2-> 0x45;
                case 3-> 0x79;
                default -> 0x07;
            };
        }
        return new String(chars);
    }
  }
