package com.jgoodies.dialogs.basics;

import com.jgoodies.application.Application;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.dialogs.core.Verification;

import java.util.Locale;
import java.util.prefs.Preferences;

/**
 * An abstract base for <em>verification</em>s that are backed by preferences.
 *
 * @see #getPreferencesRoot()
 *
 */
public abstract class AbstractPreferencesVerification implements Verification {

    private final String textKey;
    private final Preferences prefs;
    private final String prefsKey;
    private final boolean selectedDefault;


    /**
     * Create a new verification with the given text key, preferences root and prefs key. Users
     * shall take care that the preferences root and key are usable, i.e. neither one of them is
     * <code>null</code>.
     *
     * @param textKey         the verification text gets localized using this key
     * @param prefs           preferences / root to store the selection
     * @param prefsKey        the key in the preferences used to store the selection
     * @param selectedDefault the initial default
     *
     * @throws NullPointerException if the textKey, prefs root or prefs key is <code>null</code>
     * @throws IllegalArgumentException if the textKey or prefsKey is blank
     */
    protected AbstractPreferencesVerification(
            String textKey,
            Preferences prefs,
            String prefsKey,
            boolean selectedDefault) {
        // Checks run in this order, so when several arguments are invalid the text key failure is
        // the one reported.
        this.textKey = Preconditions.checkNotBlank(textKey, "The %s must not be null, empty, or whitespace.", "text key");
        this.prefs = Preconditions.checkNotNull(prefs, "The %s must not be null.", "preferences");
        this.prefsKey = Preconditions.checkNotBlank(prefsKey, "The %s must not be null, empty, or whitespace.", "preferences key");
        this.selectedDefault = selectedDefault;
    }

    // Support for Verification ***********************************************

    /**
     * Checks and answers whether this verification has been selected by the user.
     *
     * @return <code>true</code> if selected, <code>false</code> otherwise
     */
    @Override
    public final boolean isSelected() {
        // A key that has never been stored reads as selectedDefault.
        return prefs.getBoolean(prefsKey, selectedDefault);
    }

    /**
     * Allows you to set the user's verification selection.
     *
     * @param selected the user's verification selection to store
     */
    @Override
    public final void setSelected(boolean selected) {
        // Writes through to the preferences node, so every verification using the same node and
        // key sees the new value.
        prefs.putBoolean(prefsKey, selected);
    }

    /**
     * Returns the rich text used as marked text.
     *
     * @return rich text used as marked text
     */
    @Override
    @SuppressWarnings("UnusedParameters")
    public final String getMarkedText() {
        // Resolved against the JVM default locale at each call, so a later Locale.setDefault
        // changes the returned text.
        return getMarkedText(Locale.getDefault());
    }

    /**
     * Returns the rich text used as marked text.
     *
     * @param locale The desired locale for the localized rich text
     *
     * @return rich text used as marked text
     */
    public final String getMarkedText(Locale locale) {
        return toDisplayString(this.textKey, locale);
    }

    // Public Methods *********************************************************

    /**
     * Converts key into the localized rich text display string.
     *
     * @param key The key of the text to display
     * @param locale The desired locale for the localized rich text
     *
     * @return the rich text display string
     */
    protected abstract String toDisplayString(String key, Locale locale);


    /**
     * Overwrites the user's stored selection with the default given at construction.
     */
    public void reset() {
        setSelected(this.selectedDefault);
    }

    /**
     * A human readable debugging string.
     *
     * @return Basic debugging string
     */
    @Override
    public String toString() {
        // For example,
        // "com.jgoodies.dialogs.basics.BasicVerification[textKey=dialogs.dontAskAgain.text;
        // prefsKey=confirm_exit]".
        StringBuilder builder = new StringBuilder(getClass().getName());
        builder.append("[");
        buildParamString(builder);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Appends the parameters of this verification to the given builder.
     *
     * @param builder the builder to use
     */
    @SuppressWarnings("StringBufferReplaceableByString")
    protected void buildParamString(StringBuilder builder) {
        builder.append("textKey=");
        builder.append(textKey);
        builder.append("; prefsKey=");
        builder.append(prefsKey);
    }

    // Helper Code **********************************************************

    /**
     * Provides the {@code verification} node of the application's user preferences, used to
     * store verification selections.
     *
     * @return the {@code verification} node of the user preferences
     */
    protected static Preferences getPreferencesRoot() {
        // Requires the application instance and its context to be available. node() takes a
        // relative path here and creates the child node if it does not exist.
        final Preferences userRoot = Application.getInstance().getContext().getUserPreferences();
        return userRoot.node("verification");
    }
}
