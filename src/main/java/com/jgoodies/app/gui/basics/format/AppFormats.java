package com.jgoodies.app.gui.basics.format;

import com.jgoodies.app.domain.CodeName;
import com.jgoodies.app.domain.address.BaseAddress;
import com.jgoodies.app.domain.contact.ContactData;
import com.jgoodies.app.domain.user.UserAccount;
import com.jgoodies.app.domain.user.UserRole;
import com.jgoodies.common.base.Strings;
import com.jgoodies.common.internal.DateUtils;
import com.jgoodies.common.jsdl.internal.CommonFormats;

import java.text.DateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.Date;
import java.util.Locale;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

/**
 * A collection of formatters for the App.
 */
public class AppFormats extends CommonFormats {

    /**
     * Formats dates using the default locale's short style.
     */
    public static final DateFormat DATE_FORMAT = DateFormat.getDateInstance(DateFormat.SHORT);
    /**
     * These DateFormat instances are shared statically, but DateFormat is not thread-safe, so
     * format only on one thread, such as the event dispatch thread.
     */
    private static final DateFormat SHORTCUT_DATE_FORMAT =
        new RelativeDateFormat(DATE_FORMAT, true, true);
    private static final DateFormat TIME_FORMAT = DateFormat.getTimeInstance(DateFormat.SHORT);
    private static final DateFormat DATE_TIME_FORMAT =
        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
    private static final DateFormat SHORTCUT_DATE_TIME_FORMAT =
        new RelativeDateTimeFormat(SHORTCUT_DATE_FORMAT, TIME_FORMAT);

    // Software Design *****************************************************

    /**
     * Suppresses default constructor, ensuring non-instantiability.
     */
    protected AppFormats() {
    }


    /**
     * Formats the given date using German typographical rules
     * if the default locale is German, otherwise using the
     * default short date format without shortcuts.
     *
     * @param ld a date object
     * @return a string representation of the given date
     */
    public static String formatDate(LocalDate ld) {
        // German locales take the typographic form and non-German ones the plain short form; a
        // null date gives "" either way.
        if (isGerman(Locale.getDefault())) {
            return formatTypoDate(ld);
        }
        return formatDate(ld, false);
    }


    public static String formatDate(LocalDate ld, boolean shortcuts) {
        if (ld == null) {
            return "";
        }
        return (shortcuts ? SHORTCUT_DATE_FORMAT : DATE_FORMAT).format(DateUtils.toDate(ld));
    }

    public static String formatDate(LocalDateTime ldt, boolean shortcuts) {
        if (ldt == null) {
            return "";
        }
        return formatDate(ldt.toLocalDate(), shortcuts);
    }

    public static String formatDateTime(LocalDateTime datetime, boolean shortcuts) {
        if (datetime == null) {
            return "";
        }
        return (shortcuts ? SHORTCUT_DATE_TIME_FORMAT : DATE_TIME_FORMAT)
            .format(DateUtils.toDate(datetime));
    }

    public static String formatTime(LocalDateTime datetime) {
        if (datetime == null) {
            return "";
        }
        return TIME_FORMAT.format(DateUtils.toDate(datetime));
    }




    // Local specific dates ***********************************************

    /**
     * Formats the given date using German typographical rules,
     * e.g. "4.<thin space>1.<thin space>2011".
     *
     * @param d a date object
     * @return a German typographical representation of the given date
     */
    public static String formatTypoDate(LocalDate d) {
        if (d == null) {
            return "";
        }
        if (!isGerman(Locale.getDefault())) {
            return formatDate(d, false);
        }
        return String.format("%1$te.\u202f%2$d.\u202f%1$tY", d, d.getMonthValue());
    }

    /**
     * Formats the given date using German typographical rules, but ignore the year when
     * the date is in the current year, e.g.
     * "18.<thin space>2.<thin space>1981" becomes "18.<thin space>2."
     *
     * @param d a date object
     * @return a German typographical representation of the given date
     */
    public static String formatTypoDateShort(LocalDate d) {
        if (d == null) {
            return "";
        }
        if (!isGerman(Locale.getDefault())) {
            return formatDate(d, false);
        }
        return DateUtils.isThisYear(d)
            ? String.format("%1$te.\u202f%2$d.", d, d.getMonthValue())
            : String.format("%1$te.\u202f%2$d.\u202f%1$ty", d, d.getMonthValue());
    }

    /**
     * Formats the given date using German typographical rules using shortcuts,
     * e.g. "Heute", "Montag" or similar.
     *
     * @param d a date
     * @return a German typographical representation of the given date
     */
    public static String formatTypoDateAbbreviated(LocalDate d) {
        if (d == null) {
            return "";
        }
        if (!isGerman(Locale.getDefault())) {
            return formatDate(d);
        }
        // The checks run narrowest first, so today wins over this week and this week over this
        // month.
        if (DateUtils.isToday(d)) {
            return "Heute";
        }
        if (DateUtils.isThisWeek(d)) {
            // The weekday name comes from the default locale, which is German on this path.
            return String.format("%ta", d);
        }
        if (DateUtils.isThisMonth(d)) {
            return String.format("%1$ta %1$te.", d);
        }
        return formatTypoDateShort(d);
    }

    public static String formatTypoDateAbbreviated(LocalDateTime d) {
        if (d == null) {
            return "";
        }
        // Uses the locale's short time format, not the typographic one; a date without shortcuts
        // still gets a time appended.
        return formatTypoDateAbbreviated(d.toLocalDate()) + ' ' + formatTime(d);
    }

    /**
     * Formats the given "from" and "to" time representations using German
     * typographical rules.
     *
     * @param from a "from" time representation
     * @param to   a "to" time representation
     * @return a German typographical representation of the time range
     */
    public static String formatTypoTimeFromTo(String from, String to) {
        return String.format("%1$s\u202f\u2013\u202f%2$s\u202fUhr", from, to);
    }

    /**
     * Formats the given "from" and "to" time representations using German
     * typographical rules but without suffix.
     *
     * @param from a "from" time representation
     * @param to   a "to" time representation
     * @return a German typographical representation of the time range
     */
    public static String formatTypoTimeFromToShort(String from, String to) {
        return String.format("%1$s\u202f\u2013\u202f%2$s", from, to);
    }

    /**
     * Formats the given date to a month representation
     * using German typographical rules,
     * e.g. "4/2011".
     *
     * @param d a date object
     * @return a German typographical representation of the given month
     */
    public static String formatMonth(LocalDate d) {
        if (d == null) {
            return "";
        }
        int month = d.getMonthValue();
        int year = d.getYear();
        // Month without padding, e.g. April 2011 gives "4/2011"; MonthFormat parses this shape
        // back.
        return String.format("%1$d/%2$d", month, year);
    }

    public static String formatCode(CodeName object) {
        return object == null ? "" : object.getCode();
    }

    public static String formatName(CodeName object) {
        return object == null ? "" : object.getName();
    }

    public static String formatCodeName(CodeName object) {
        return object == null ? "" : object.getCode() + " - " + object.getName();
    }

    /**
     * Formats a given address in a multiline output using '\n' for line breaks.
     *
     * @param address     the address to format
     * @param defaultLine1 line1 value that is omitted from the output
     * @return the formatted address
     */
    public static String formatAddress(Optional<BaseAddress<?>> address, String defaultLine1) {
        return address.isPresent() ? formatAddress(address.get(), defaultLine1) : "";
    }

    /**
     * Formats a given address in a multiline output using '\n' for line breaks.
     *
     * @param address     the address to format
     * @param defaultLine1 line1 value that is omitted from the output
     * @return the formatted address
     */
    public static String formatAddress(BaseAddress<?> address, String defaultLine1) {
        if (address == null) {
            return "";
        }
        final boolean hasCountry = (address.getCountry() != null)
            && Strings.isNotBlank(address.getCountry().getName());
        // A US country name puts the zip after the city; the match is exact and case-sensitive.
        final boolean zipIsSuffix = hasCountry && address.getCountry().getName().equals("USA");
        StringBuilder buf = new StringBuilder();
        if (Strings.isNotBlank(address.getLine1()) && !address.getLine1().equals(defaultLine1)) {
            buf.append(address.getLine1()).append('\n');
        }
        if (Strings.isNotBlank(address.getLine2())) {
            buf.append(address.getLine2()).append('\n');
        }
        if (Strings.isNotBlank(address.getStreetline1())) {
            buf.append(address.getStreetline1()).append('\n');
        }
        if (Strings.isNotBlank(address.getStreetline2())) {
            buf.append(address.getStreetline2()).append('\n');
        }
        // Zip and city are written only as a pair; if either one is blank, both are omitted.
        if (!Strings.isBlank(address.getZipCode()) && !Strings.isBlank(address.getCity())) {
            if (!zipIsSuffix) {
                buf.append(address.getZipCode()).append(' ').append(address.getCity());
            } else {
                // city, zipcode for US addresses
                buf.append(address.getCity()).append(", ").append(address.getZipCode());
            }
        }
        // The country follows the city line after a comma, upper-cased, and only for a country
        // other than the default.
        if (hasCountry && !address.getCountry().isDefault()) {
            buf.append(", ").append(address.getCountry().getName().toUpperCase());
        }
        return buf.toString();
    }

    public static String formatContactType(ContactData.ContactType type) {
        switch (type) {
            case PHONE: return "Telefon";
            case EMAIL: return "Email";
            case FACEBOOK: return "Facebook";
            case WEB: return "Web";
            default: throw new IllegalArgumentException("Unknown ContactType " + type);
        }
    }

    public static String formatCityAndCountry(BaseAddress<?> address) {
        // Unlike the other formatters this has no null check: a null address, city or country
        // throws.
        StringBuilder builder = new StringBuilder(address.getCity());
        if (!address.getCountry().isDefault()) {
            builder.append(", ").append(address.getCountry());
        }
        return builder.toString();
    }

    public static String formatZipCityTableCell(BaseAddress<?> adresse) {
        if (adresse == null) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        b.append(adresse.getZipCode()).append(' ');
        if (!adresse.getCountry().isDefault()) {
            b.append(adresse.getCity().toUpperCase());
        } else {
            b.append(adresse.getCity());
        }
        return b.toString();
    }

    public static String formatUserRoles(UserAccount konto) {
        return
            konto.getRollen().stream()
                 .map(UserRole::getName)
                 .collect(Collectors.joining(", "));
    }

    /**
     * Returns a formatted prototype date that can be used as prototype display value.
     *
     * @return a formatted prototype date
     */
    public static String prototypeDate() {
        // A fixed date is formatted in the medium style to give a representative width for sizing,
        // not for showing a value.
        Date date = DateUtils.toDate(LocalDate.of(2020, 11, 11));
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    public static String stripWhitespace(String formatted) {
        StringBuilder builder = new StringBuilder();
        // Keeps only the matched runs and joins them, so the output is whatever WHITESPACE_PATTERN
        // matches, not the input with whitespace removed.
        Matcher matcher = WHITESPACE_PATTERN.matcher(formatted);
        while (matcher.find()) {
            builder.append(matcher.group());
        }
        return builder.toString();
    }

    /**
     * Formats the given date of birth prefixed with an asterisk, e.g:
     * *<thin space>1.<thin space>2.<thin space>2011
     *
     * @param dateOfBirth the date of birth
     * @return a string representation of the born date
     */
    public static String formatBorn(LocalDate dateOfBirth) {
        // A null date still yields the prefix, because formatTypoDate returns "" for null.
        return "*\u202f" + formatTypoDate(dateOfBirth);
    }

    public static String formatAge(LocalDate dateOfBirth) {
        // Counts completed years only, e.g. born 2000-06-01, on 2020-05-31 gives 19.
        final int years = Period.between(dateOfBirth, LocalDate.now()).getYears();
        return String.format("%s Jahre", years);
    }


    // Helper Code ********************************************************

    /**
     * Checks and answers whether the given locale is "de".
     *
     * @param l a locale
     * @return true if the given locale is "de", false otherwise.
     */
    private static boolean isGerman(Locale l) {
        return l.getLanguage().equals("de");
    }

}
