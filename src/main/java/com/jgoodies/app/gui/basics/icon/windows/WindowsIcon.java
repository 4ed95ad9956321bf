/*
 * Lists the glyphs of a TrueType icon font bundled on the classpath, and each constant stores its
 * code point. As a GlyphIconValue and DynamicIconValue, each constant supplies the base font and
 * code that GlyphIcon needs to render it at a size and color. The font is loaded on the first
 * getBaseFont call and kept in a static field shared by every constant. of(String) and getName()
 * convert between "windows:name-with-dashes" text and constant names by changing case and swapping
 * dashes and underscores. Each toIcon variant turns a logical size into physical pixels through
 * ScreenScaling before building the GlyphIcon.
 */
package com.jgoodies.app.gui.basics.icon.windows;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.jsdl.icon.DynamicIconValue;
import com.jgoodies.common.jsdl.icon.GlyphIcon;
import com.jgoodies.common.jsdl.icon.GlyphIconValue;
import com.jgoodies.common.swing.ScreenScaling;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.swing.Icon;

@SuppressWarnings("SpellCheckingInspection")
public enum WindowsIcon implements GlyphIconValue, DynamicIconValue {

    /**
     * Each char is the glyph's code point in the bundled font. getName maps constant names to
     * dashed lowercase, for example CHECK_MARK to "check-mark".
     */
    ACCEPT('\uE8FB'),
    ACCOUNTS('\uE910'),
    ACTION_CENTER('\uE91C'),
    ACTION_CENTER_NOTIFICATION('\uE7E7'),
    ADD('\uE710'),
    ADD_TO('\uECC8'),
    AIRPLANE('\uE709'),
    ALL_APPS('\uE71D'),
    APPS('\uED35'),
    ASTERISK('\uEA38'),
    ATTACH('\uE723'),
    BACK('\uE72B'),
    BANK('\uE825'),
    BARCODE_SCANNER('\uEC5A'),
    BROOM('\uEA99'),
    BULLETED_LIST('\uE8FD'),
    BUS('\uE806'),
    CALCULATOR('\uE8EF'),
    CALENDAR('\uE787'),
    CALENDAR_DAY('\uE8BF'),
    CALENDAR_WEEK('\uE8C0'),
    CANCEL('\uE711'),
    CAR('\uE804'),
    CHECKED_LIST('\uE133'),
    CHECK_MARK('\uE73E'),
    CHEVRON_DOWN('\uE70D'),
    CHEVRON_DOWN_MED('\uE972'),
    CHEVRON_DOWN_SMALL('\uE96E'),
    CHEVRON_LEFT('\uE76B'),
    CHEVRON_RIGHT('\uE76C'),
    CHEVRON_UP('\uE70E'),
    CHEVRON_UP_MED('\uE971'),
    CHEVRON_UP_SMALL('\uE96D'),
    CLOSE_PANE('\uE89F'),
    CODE('\uE943'),
    COLLAPSE_CONTENT('\uF165'),
    COLLAPSE_CONTENT_SINGLE('\uF166'),
    COLOR('\uE790'),
    COMMENT('\uE90A'),
    COMMUNICATIONS('\uE95A'),
    COMPLETED('\uE930'),
    COMPONENT('\uE950'),
    CONTACT('\uE77B'),
    CONTACT2('\uE8D4'),
    CONTACT_INFO('\uE779'),
    DATE_TIME('\uEC92'),
    DELETE('\uE74D'),
    DEVELOPER_TOOLS('\uEC7A'),
    DEVICE_MONITOR_NO_PIC('\uE7FB'),
    DIAGNOSTIC('\uE9D9'),
    DIALPAD('\uE75F'),
    DISLIKE('\uE8E0'),
    DOCUMENT('\uE8A5'),
    DOWNLOAD('\uE896'),
    DRAW('\uEC87'),
    EAR('\uF270'),
    EDIT('\uE70F'),
    ERROR('\uE783'),
    ERROR_BADGE('\uEA39'),
    EXPLORE_CONTENT('\uECCD'),
    EXPLORE_CONTENT_SINGLE('\uF164'),
    FAVICON('\uE737'),
    FAVORITE_STAR('\uE734'),
    FAVORITE_STAR_FILL('\uE735'),
    FERRY('\uE7E3'),
    FILTER('\uE71C'),
    FLAG('\uE7C1'),
    FLASHLIGHT('\uE754'),
    FORWARD('\uE72A'),
    FULL_CIRCLE_MASK('\uE91F'),
    GLOBAL_NAV_BUTTON('\uE700'),
    GLOBE('\uE774'),
    GROUP('\uE902'),
    GROUP_LIST('\uF168'),
    HEALTH('\uE95E'),
    HELP('\uE897'),
    HISTORY('\uE81C'),
    HOME('\uE80F'),
    INFO('\uE946'),
    INTERNET_SHARING('\uE704'),
    IOT('\uF22C'),
    KEYBOARD_12KEY('\uF26C'),
    KEYBOARD_ONE_HANDED('\uED4C'),
    LED_LIGHT('\uEF81'),
    LIBRARY('\uE8F1'),
    LIGHT('\uE793'),
    LIKE('\uE8E1'),
    LIST('\uEA37'),
    MAG_STRIPE_READER('\uEC5C'),
    MAIL('\uE715'),
    MAIL_FORWARD('\uE89C'),
    MAP_PIN('\uE707'),
    MESSAGE('\uE8BD'),
    MORE('\uE712'),
    MULTITASK_EXPANDED('\uEB91'),
    NEW_WINDOW('\uE78B'),
    OEM('\uE74C'),
    OPEN_FILE('\uE1A5'),
    OPEN_IN_NEW_WINDOW('\uE8A7'),
    OPEN_PANE('\uE127'),
    PACKAGE('\uE7B8'),
    PAGE('\uE7C3'),
    PEOPLE('\uE716'),
    PERMISSIONS('\uE8D7'),
    PIE_SINGLE('\uEB05'),
    PIN('\uE718'),
    PHONE('\uE717'),
    PLAP('\uEC19'),
    PLAY('\uE768'),
    POWER_BUTTON('\uE7E8'),
    PRINT('\uE749'),
    PROGRESS_RING_DOTS('\uF16A'),
    PROJECT('\uEBC6'),
    PROJECTOR('\uE95D'),
    PUZZLE('\uEA86'),
    RECENT('\uE823'),
    REFRESH('\uE72C'),
    RELATIONSHIP('\uF003'),
    REMOVE('\uE738'),
    REMOVE_FROM('\uECC9'),
    REPAIR('\uE90F'),
    REPORT_DOCUMENT('\uE9F9'),
    RINGER('\uEA8F'),
    RINGER_SILENT('\uE7ED'),
    SAVE('\uE74E'),
    SAVE_AS('\uE792'),
    SAVE_COPY('\uEA35'),
    SCAN('\uE8FE'),
    SEARCH('\uE721'),
    SEARCH_MEDIUM('\uF78B'),
    SETTINGS('\uE713'),
    SHARE('\uE72D'),
    SIGNAL_NOT_CONNECTED('\uE871'),
    SHOP('\uE719'),
    SHOPPING_CART('\uE7BF'),
    SORT('\uE8CB'),
    START_POINT('\uE819'),
    STOP('\uE71A'),
    SYSTEM('\uE770'),
    TAG('\uE8EC'),
    TILES('\uECA5'),
    TRACKERS('\uEADF'),
    TRAIN('\uE7C0'),
    TRIM('\uE78A'),
    UP('\uE74A'),
    VIEW('\uE890'),
    VIEW_ALL('\uE8A9'),
    WALK('\uE805'),
    WARNING('\uE7BA'),
    WHEEL('\uEE94'),
    WORK('\uE821'),
    ;

    /**
     * This logical size is used by toIcon() and toIcon(Color) before screen scaling.
     */
    private static final int DEFAULT_SIZE         = 14;
    /**
     * The path is resolved against the current thread's context class loader, not the loader of
     * this class.
     */
    private static final String FONT_PATH    = "com/jgoodies/app/gui/basics/icon/windows/SegoeIcons.ttf";
    /**
     * The field is null until the first successful load and is then shared by all constants.
     */
    private static Font         segoeFluentIconsFont;

    private final char code;

    private static Font getSegoeFluentIconsFont() {
        // The font is loaded only while the field is null, so later calls return the cached font
        // without reading the resource again.
        if (segoeFluentIconsFont == null) {
            try (InputStream stream = Thread.currentThread().getContextClassLoader()
                        .getResourceAsStream(FONT_PATH)) {
                // Font.createFont returns a plain font of size 1, so any real size has to be
                // derived later from the base font.
                segoeFluentIconsFont = Font.createFont(Font.TRUETYPE_FONT, stream);
            } catch (FontFormatException | IOException ffe) {
                // The checked font and IO exceptions are wrapped in an unchecked one. The field
                // stays null, so the next call tries the load again.
                throw new RuntimeException(ffe);
            }
        }
        return segoeFluentIconsFont;
    }

    WindowsIcon(char code) {
        this.code = code;
    }

    public static WindowsIcon of(String familyNameSize) {
        // Exactly two parts are required, so a size suffix such as "windows:add:16" is rejected
        // here, although SymbolIconResourceConverter accepts one.
        String[] split = familyNameSize.split(":");
        Preconditions.checkArgument(split.length == 2,
            "The required format is \"windows:<name>\".");
        String family = split[0].toLowerCase(Locale.ENGLISH);
        Preconditions.checkArgument(family.equals("windows"),
            "The family must be \"windows\".");
        // For example, "Windows:Check-Mark" gives the family "windows" and the name CHECK_MARK.
        String name = split[1].toUpperCase(Locale.ENGLISH).replace('-', '_');
        // An unknown name throws IllegalArgumentException.
        return valueOf(name);
    }

    // Our Methods

    @Override
    public Font getBaseFont() {
        return getSegoeFluentIconsFont();
    }

    @Override
    public char getCode() {
        return code;
    }

    @Override
    public String getName() {
        // This reverses the name mapping in of(), for example ACTION_CENTER_NOTIFICATION becomes
        // "action-center-notification".
        return name().toLowerCase(Locale.ENGLISH).replace('_', '-');
    }

    @Override
    public Icon toIcon() {
        // The 14 logical units are converted to physical pixels for the current screen scaling.
        return new GlyphIcon(this, ScreenScaling.toPhysical(DEFAULT_SIZE));
    }

    public Icon toIcon(Color color) {
        return new GlyphIcon(this, ScreenScaling.toPhysical(DEFAULT_SIZE), color);
    }

    @Override
    public Icon toIcon(int effectiveSize, Color color) {
        // The color may be null, for example when SymbolIconResourceConverter gets a size but no
        // color. GlyphIcon decides how to handle that.
        return new GlyphIcon(this, ScreenScaling.toPhysical(effectiveSize), color);
    }
}
