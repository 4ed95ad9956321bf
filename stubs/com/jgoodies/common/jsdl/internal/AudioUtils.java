/*
 * Stand-in for the dialog library's auditory cues: an action map whose
 * actions play the look-and-feel sounds (OptionPane.*Sound), and a way to
 * trigger them.
 */
package com.jgoodies.common.jsdl.internal;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Arrays;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;

/**
 * Plays the sounds of the current look and feel.
 */
public final class AudioUtils {

    private static final String[] SOUND_KEYS = {
        "OptionPane.errorSound",
        "OptionPane.informationSound",
        "OptionPane.questionSound",
        "OptionPane.warningSound"
    };

    private AudioUtils() {
        // Only static access.
    }

    /**
     * Installs the shared map of sound actions, kept in the UIManager under
     * {@code mapKey}, as the UI action map of {@code c}.
     */
    public static void installSharedActionMap(JComponent c, String mapKey) {
        ActionMap map = (ActionMap) UIManager.get(mapKey);
        if (map == null) {
            map = new ActionMapUIResource();
            for (String key : SOUND_KEYS) {
                map.put(key, new AudioAction(key));
            }
            UIManager.getLookAndFeelDefaults().put(mapKey, map);
        }
        SwingUtilities.replaceUIActionMap(c, map);
    }

    /**
     * Plays the sound registered under {@code key} in the action map of {@code c}.
     */
    public static void playSound(JComponent c, String key) {
        Action action = c.getActionMap().get(key);
        if (action != null) {
            action.actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, key));
        }
    }

    /**
     * Plays the sound that the look and feel names under a key, if the key is
     * in the look and feel's list of auditory cues to play.
     */
    private static final class AudioAction extends AbstractAction {

        private final String key;

        AudioAction(String key) {
            super(key);
            this.key = key;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            Object[] playList = (Object[]) UIManager.get("AuditoryCues.playList");
            if (playList == null || !Arrays.asList(playList).contains(key)) {
                return;
            }
            Object sound = UIManager.get(key);
            if (sound instanceof Runnable) {
                ((Runnable) sound).run();
            } else if (sound instanceof String) {
                Object desktopSound = Toolkit.getDefaultToolkit().getDesktopProperty((String) sound);
                if (desktopSound instanceof Runnable) {
                    ((Runnable) desktopSound).run();
                } else {
                    playFile((String) sound);
                }
            }
        }

        private static void playFile(String resource) {
            Class<?> lafClass = UIManager.getLookAndFeel().getClass();
            InputStream in = lafClass.getResourceAsStream(resource);
            if (in == null) {
                in = LookAndFeel.class.getResourceAsStream(resource);
            }
            if (in == null) {
                return;
            }
            try (AudioInputStream audio = AudioSystem.getAudioInputStream(new BufferedInputStream(in))) {
                Clip clip = AudioSystem.getClip();
                clip.open(audio);
                clip.start();
            } catch (Exception ex) {
                // No audio device or an unreadable file: the cue is skipped.
            }
        }
    }

}
