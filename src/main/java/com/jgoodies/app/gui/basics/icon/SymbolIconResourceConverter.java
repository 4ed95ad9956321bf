/*
 * Converts Icon resource values. A value containing a colon is read as
 * family:member[:size[:color]] and becomes a WindowsIcon glyph icon. Any other value goes to the
 * Icon converter that existed before this one. register() installs an instance into
 * ResourceConverters, and that call is what makes the converter take effect.
 */
package com.jgoodies.app.gui.basics.icon;

import com.jgoodies.app.gui.basics.icon.windows.WindowsIcon;
import com.jgoodies.application.ResourceConverter;
import com.jgoodies.application.ResourceConverters;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.application.internal.Exceptions;

import java.awt.Color;
import java.util.Locale;

import javax.swing.Icon;

public final class SymbolIconResourceConverter implements ResourceConverter {

    /**
     * The delegate is looked up when the instance is created, and in register() that happens
     * before the instance is registered, so it refers to the earlier Icon converter.
     */
    private final ResourceConverter delegate = ResourceConverters.forType(Icon.class);

    private SymbolIconResourceConverter() {
        // Suppresses default constructor, ensuring non-instantiability.
    }

    public static void register() {
        ResourceConverters.register(new SymbolIconResourceConverter());
    }

    @Override
    public boolean supportsType(Class<?> type) {
        return type == Icon.class;
    }

    @Override
    public Object convert(
            ResourceMap r, String key, String value, Class<?> returnType) {
        // For example, "windows:check-mark:16" gives the family "windows", the member CHECK_MARK,
        // size 16 and a null color, while a value without a colon stays one part.
        String[] split = value.split(":");
        if (split.length == 1) {
            return delegate.convert(r, key, value, returnType);
        }
        String family = split[0].toLowerCase(Locale.ENGLISH);
        String member = split[1].toUpperCase(Locale.ENGLISH).replace('-', '_');
        // A size of -1 means no size was given and selects the default-sized toIcon(). Any parts
        // after the fourth are ignored.
        int size = split.length < 3
                ? -1
                : toInt(split[2], r, key, value);
        Color color = split.length < 4
                ? null
                : (Color) ResourceConverters.forType(Color.class).convert(r, key, split[3], Color.class);

        if (family.equals("windows")) {
            // An unknown member name throws IllegalArgumentException from valueOf, not a
            // ResourceConversionException.
            WindowsIcon iconEnum = WindowsIcon.valueOf(member);
            return size == -1
                    ? iconEnum.toIcon()
                    : iconEnum.toIcon(size, color);
        }
        throw new Exceptions.ResourceConversionException(
                "Unknown symbol icon family " + family, r, key, value);
    }

    /**
     * The NumberFormatException is wrapped so that the error reports the resource map, the key and
     * the full value.
     */
    private static int toInt(
            String sizeStr, ResourceMap r, String key, String value) {
        try {
            return Integer.parseInt(sizeStr);
        } catch (NumberFormatException ex) {
            throw new Exceptions.ResourceConversionException(
                    "Wrong number format in symbol icon description.",
                    r, key, value);
        }
    }

}
