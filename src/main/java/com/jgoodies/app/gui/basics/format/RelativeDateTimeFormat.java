package com.jgoodies.app.gui.basics.format;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;

/**
 * A date and time formatter that prints a date using a date format,
 * followed by a space character, followed by a time format.<p>
 *
 * <strong>The format methods treat a {@code null} date
 * as a blank date</strong> and return the output buffer unchanged.<p>
 *
 * <strong>This format can't parse.</strong>
 * Unlike the super class {@code java.text.Format},
 * this implementation does not throw an exception
 * but an {@code UnsupportedOperationException}.
 *
 */
public final class RelativeDateTimeFormat extends DateFormat {

    private final DateFormat dateFormat;
    private final DateFormat timeFormat;

    public RelativeDateTimeFormat(DateFormat dateFormat, DateFormat timeFormat) {
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
    }

    @Override
    public StringBuffer format(
            Date date,
            StringBuffer toAppendTo,
            FieldPosition pos) {
        // A null date appends nothing, not even the separating space.
        if (date == null) {
            return toAppendTo;
        }
        // Both formats write into the same buffer and FieldPosition, so the date part comes first,
        // then one space, then the time part.
        dateFormat.format(date, toAppendTo, pos);
        toAppendTo.append(' ');
        timeFormat.format(date, toAppendTo, pos);
        return toAppendTo;
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        // Always throws, whatever the source or position, so parse(String) inherited from
        // DateFormat fails too.
        throw new UnsupportedOperationException("This format can't parse.");
    }

}
