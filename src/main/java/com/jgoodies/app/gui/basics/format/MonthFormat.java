/*
 * Converts between a LocalDate and month text such as '4/2008', using AppFormats.formatMonth for
 * output. A number alone parses to the first day of that month in the current year; any other text
 * gets a day of 1 prepended and slashes turned into dots, then goes to the default date parser.
 */
package com.jgoodies.app.gui.basics.format;

import com.jgoodies.common.base.Strings;
import com.jgoodies.common.internal.DateUtils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.time.LocalDate;
import java.util.Date;

/**
 * A format for (typographically) formatting months, e.g. '4/2008'.
 */
public final class MonthFormat extends Format {

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        // A null value appends nothing instead of failing.
        if (obj == null) return toAppendTo;
        if (!(obj instanceof LocalDate)) {
            throw new ClassCastException("The object to format must be a LocalDate.");
        }
        toAppendTo.append(AppFormats.formatMonth((LocalDate) obj));
        return toAppendTo;
    }


    // Parsing ************************************************************

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        if (Strings.isNumeric(source)) {
            return parseMonth(source, pos);
        }
        // For example, "4/2008" becomes "1.4.2008" before parsing.
        String sourceWithDay = "1." + source.replace('/', '.');
        ParsePosition newPos = new ParsePosition(0);
        Date date = DateFormat.getDateInstance().parse(sourceWithDay, newPos);
        // The whole input is marked consumed only when parsing succeeded.
        if (date != null)
            pos.setIndex(source.length());
        return date == null ? null : DateUtils.toLocalDate(date);
    }

    private static LocalDate parseMonth(String source, ParsePosition pos) {
        try {
            int month = Integer.parseInt(source);
            // This range check keeps withMonth from throwing, so months outside 1 to 12 yield
            // null.
            if ((month < 1) || (month > 12)) {
                return null;
            }
            pos.setIndex(source.length());
            return LocalDate.now().withMonth(month).withDayOfMonth(1);
        } catch (NumberFormatException ex) {
            // Digit strings too large for an int land here.
            return null;
        }
    }

}
