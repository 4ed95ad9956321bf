package com.jgoodies.lookandfeel.selection;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import com.jgoodies.core.beans.DebugSettings;

/**
 * Installs, activates and stores the Look&Feels used in applications.
 *
 * @see LookAndFeelEntry
 * @see LookAndFeelRegistry
 * @see javax.swing.UIManager
 */
public final class LookAndFeels {

	private static final Logger LOGGER = Logger.getLogger(decode(""));
	private static com.jgoodies.core.settings.SettingsManager manager;
	private static NameProvider nameProvider = NameProviders.CONDITIONAL;


    // Creating and Installation *******************************************

    /**
     * Activates the given Look&Feel with the given value and creates
     * an entry for it.
     *
     * @param lookAndFeel   the Look&Feel to activate
     * @param value         the setting
     * @return the LookAndFeel entry, or <code>null</code> if the
     *     Look&Feel is not supported
     */
    private static LookAndFeelEntry createEntry(LookAndFeel lookAndFeel, Object value) {
        try {
            LOGGER.info(decode("")
                    + lookAndFeel.getName());
            com.jgoodies.plaf.e.a(lookAndFeel, value);
            LookAndFeelEntry entry = new LookAndFeelEntry(lookAndFeel, value);
            return entry;
        } catch (UnsupportedLookAndFeelException e) {
            LOGGER.warning(
                decode("")
                + lookAndFeel.getName());
            return null;
        }
    }


    // Preference Handling *************************************************

    /**
     * Saves the state of the registry into the given preferences.
     */
    private static void savePreferences(Preferences prefs) {
        ((LookAndFeelRegistry) getManager().getSettings()).savePreferences(prefs);
    }


    // Helper Code *********************************************************

    /**
     * Creates a LookAndFeelRegistry from the application preferences.
     *
     * @return an instance of LookAndFeelRegistry
     */
    private static LookAndFeelRegistry createRegistry() {
        return LookAndFeelRegistry.fromPreferences(com.jgoodies.app.base.AppContext.getPreferences());
    }

    /**
     * Activates the current LookAndFeel and its setting, updates all
     * windows and stores the state in the preferences.
     */
    private static void reloadPreferences() {
        LookAndFeelRegistry registry = (LookAndFeelRegistry) getManager().getSettings();
        LookAndFeelEntry entry = registry.getCurrentEntry();
        createEntry(entry.getLookAndFeel(), entry.getValue());
        com.jgoodies.menubutton.SwingUpdater.updateAllWindows();
        savePreferences(com.jgoodies.app.base.AppContext.getPreferences());
    }


    // Refreshing **********************************************************

    /**
     * Activates the current LookAndFeel, updates all windows
     * and stores the state in the preferences.
     */
    static void refresh() {
        reloadPreferences();
    }


    // Access further LookAndFeel Settings *********************************

    /**
     * Creates a LookAndFeel instance for the class name that belongs
     * to the passed key.
     *
     * @param nameKey   identifies the name of the LookAndFeel
     * @return the new LookAndFeel, or <code>null</code> if it could not be created
     */
    public static LookAndFeel loadLookAndFeel(String nameKey) {
        String className = com.jgoodies.plaf.f.a(nameKey);
        try {
            return (LookAndFeel) Class.forName(className).newInstance();
        } catch (Throwable e) {
            String message = new StringBuffer().append(decode("")).append(nameKey).append(decode("")).append(className).toString();
            LOGGER.log(Level.WARNING, message, e);
            return null;
        }
    }


    // Look&Feel Setup *****************************************************

    /**
     * Installs additional Look&Feels, creates the registry and the
     * settings manager and activates the current Look&Feel.
     */
    public static void installLookAndFeels() {
        int localState=ThemeChooserPanel.loopFlag;
        UIManager.installLookAndFeel(decode(""), decode(""));
        UIManager.installLookAndFeel(decode(""), decode(""));

        UIManager.put(decode(""), Boolean.TRUE);
        LookAndFeelRegistry registry = createRegistry();

        // install SettingsManager
        manager = new com.jgoodies.core.settings.DefaultSettingsManager();
        manager.setSettings(registry);

        // activate current LAF and load our LAFs individual settings
        LookAndFeelEntry currentEntry = registry.getCurrentEntry();
        createEntry(currentEntry.getLookAndFeel(), currentEntry.getValue());

        // refresh whenever a setting changes
        getManager().addPropertyChangeListener(new RefreshOnChangeListener(null));
        if(localState!=0)DebugSettings.enabled=!DebugSettings.enabled;
    }

    // XOR-decodes a string with a five-value key cycle.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 104;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }

    /**
     * Answers our SettingsManager instance. Lazily creates it
     * if it has not yet been created.
     *
     * @return the used SettingsManager
     */
    static com.jgoodies.core.settings.SettingsManager getManager() {
        if (manager == null) {
            LookAndFeelRegistry registry = createRegistry();
            manager = new com.jgoodies.core.settings.DefaultSettingsManager();
            manager.setSettings(registry);
        }
        return manager;
    }

    /**
     * Returns the name provider used to get the default Look&Feel.
     *
     * @return the Look&Feel name provider.
     */
    public static NameProvider getNameProvider() {
        return nameProvider;
    }

}
