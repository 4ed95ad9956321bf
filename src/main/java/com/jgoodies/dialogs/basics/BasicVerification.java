package com.jgoodies.dialogs.basics;

import com.jgoodies.dialogs.core.CoreDialogResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.prefs.Preferences;

/**
 * The verifications used by JGoodies Swing Dialogs.
 *
 * @see AbstractPreferencesVerification#getPreferencesRoot()
 *
 */
@SuppressWarnings("WeakerAccess")
public final class BasicVerification extends AbstractPreferencesVerification {

    /**
     * Every verification made through create() is added here and never removed. That includes
     * application-defined ones, so resetAll() also resets them. It must stay declared above the
     * constants below: static initializers run in textual order, and create() would otherwise add
     * to a null list.
     */
    private static final List<BasicVerification> VALUES = new ArrayList<>();


    /**
     * Writes each verification's default back into the preferences, discarding all stored user
     * choices.
     */
    public static void resetAll() {
        VALUES.forEach(BasicVerification::reset);
    }

    // Text keys for common verifications
    public static final String KEY_DONT_SHOW_AGAIN = "dialogs.dontShowAgain.text";
    public static final String KEY_DONT_ASK_AGAIN = "dialogs.dontAskAgain.text";

    /**
     * Creating these constants calls getPreferencesRoot(), so merely loading this class already
     * reads Application.getInstance() and its user preferences.
     */
    public static final BasicVerification CONFIRM_DELETE = create(KEY_DONT_SHOW_AGAIN, "confirm_delete", false);
    public static final BasicVerification CONFIRM_EXIT = create(KEY_DONT_ASK_AGAIN, "confirm_exit", false);
    public static final BasicVerification CONFIRM_WARNINGS = create(KEY_DONT_SHOW_AGAIN, "confirm_warnings", false);
    public static final BasicVerification SHOW_TIPS_ON_STARTUP = create("dialogs.showTipsOnStartup.text",
                                                                        "show_tips_on_startup", true);


    /**
     * Create a new verification with the given text key, preferences and prefs key.
     *
     * @param textKey         the verification text will be localized using this key
     * @param prefs           the preferences used to store the selection
     * @param prefsKey        the key in the preferences used to store the selection
     * @param selecedDefault  the initial default
     *
     * @throws NullPointerException if the textKey or prefs key is <code>null</code>
     * @throws IllegalArgumentException if the textKey or prefsKey is blank
     */
    private BasicVerification(String textKey, Preferences prefs, String prefsKey, boolean selecedDefault) {
        super(textKey, prefs, prefsKey, selecedDefault);
    }

    /**
     * Creates and registers a verification backed by the user preferences with the relative
     * node {@code verification}, see {@link #getPreferencesRoot()}.
     */
    public static BasicVerification create(String textKey, String prefsKey, boolean selectedDefault) {
        // Each call registers a new object. Two calls with the same prefsKey yield distinct
        // verifications that share one stored value.
        final BasicVerification verification = new BasicVerification(textKey, getPreferencesRoot(), prefsKey,
                                                                      selectedDefault);
        VALUES.add(verification);
        return verification;
    }

    /**
     * Returns the core display string for {@code key} localized to {@code locale}.
     *
     * @param key    the key to convert into a display string
     * @param locale the desired locale for the localized display string
     *
     * @return the core display string for key localized to {@code locale}
     */
    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    protected String toDisplayString(String key, Locale locale) {
        // Texts come from the core dialog resources, not from BasicDialogResources.
        return CoreDialogResources.getString(key, locale);
    }
}
