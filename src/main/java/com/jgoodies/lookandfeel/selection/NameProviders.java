package com.jgoodies.lookandfeel.selection;

/**
 * Public constants to identify the provided name providers.
 *
 * @see NameProvider
 * @see PlatformNameProvider
 */
public final class NameProviders {

    /**
     * Identifies a name provider that returns a fixed Look&Feel name
     * or the platform Look&Feel name, depending on a condition.
     */
    public static final NameProvider CONDITIONAL = new ConditionalNameProvider(null);

    /**
     * Identifies a name provider that always returns the name of
     * this platform's Look&Feel.
     */
    public static final NameProvider PLATFORM = new PlatformNameProvider(null);

    /**
     * Identifies a name provider that always returns a fixed Look&Feel name.
     */
    public static final NameProvider FIXED = new FixedNameProvider(null);


    /**
     * The default name provider. Same as {@link #FIXED}.
     */
    public static final NameProvider DEFAULT = FIXED;

    /**
     * Identifies a name provider that always returns another fixed
     * Look&Feel name.
     */
    public static final NameProvider LABEL = new LabelNameProvider(null);

}
