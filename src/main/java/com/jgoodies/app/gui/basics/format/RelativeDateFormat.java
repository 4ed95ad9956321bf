package com.jgoodies.app.gui.basics.format;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/**
 * A date formatter that prints today's and yesterday's date as a shortcut
 * ("Heute", "Gestern"), if enabled, and any other date using a date format.<p>
 *
 * <strong>The format methods treat a {@code null} date
 * as a blank date</strong> and return the output buffer unchanged.<p>
 *
 * <strong>This format can't parse.</strong>
 * Unlike the super class {@code java.text.Format},
 * this implementation does not throw an exception
 * but an {@code UnsupportedOperationException}.
 */
public final class RelativeDateFormat extends DateFormat {

    private static final String TODAY     = "Heute";
    private static final String YESTERDAY = "Gestern";

    /**
     * A null delegate fails only for dates that no shortcut covers.
     */
    private final DateFormat dateFormat;
    private final boolean todayShortcut;
    private final boolean yesterdayShortcut;

    public RelativeDateFormat(DateFormat dateFormat, boolean todayShortcut, boolean yesterdayShortcut) {
        this.dateFormat = dateFormat;
        this.todayShortcut = todayShortcut;
        this.yesterdayShortcut = yesterdayShortcut;
    }

    @Override
    public StringBuffer format(
            Date date,
            StringBuffer toAppendTo,
            FieldPosition pos) {
        if (date == null) {
            return toAppendTo;
        }
        // Uses the system zone like LocalDate.now(), so both dates are compared on one calendar.
        LocalDate day = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        LocalDate today = LocalDate.now();
        if (todayShortcut && day.equals(today)) {
            return toAppendTo.append(TODAY);
        }
        // minusDays crosses month and year ends: on the 1st of a month, yesterday is the last day
        // of the month before.
        if (yesterdayShortcut && day.equals(today.minusDays(1))) {
            return toAppendTo.append(YESTERDAY);
        }
        // The shortcuts leave the field position untouched; only the delegate sets it.
        return dateFormat.format(date, toAppendTo, pos);
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        // parse(String) ends up here too, so callers get this exception instead of a
        // ParseException.
        throw new UnsupportedOperationException("This format can't parse.");
    }

}
