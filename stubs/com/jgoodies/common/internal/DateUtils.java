/*
 * Stand-in for the common-utility library's date helpers: conversions
 * between Date and the java.time types in the default time zone
 * (null gives null), and tests of a date against today.
 */
package com.jgoodies.common.internal;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.WeekFields;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
        // Static members only.
    }


    public static Date toDate(LocalDate date) {
        return date == null ? null : Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }


    public static Date toDate(LocalDateTime dateTime) {
        return dateTime == null ? null : Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant());
    }


    public static LocalDate toLocalDate(Date date) {
        return date == null ? null : date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }


    public static boolean isToday(LocalDate date) {
        return LocalDate.now().equals(date);
    }


    public static boolean isThisWeek(LocalDate date) {
        WeekFields week = WeekFields.of(Locale.getDefault());
        LocalDate today = LocalDate.now();
        return date != null
                && date.get(week.weekOfWeekBasedYear()) == today.get(week.weekOfWeekBasedYear())
                && date.get(week.weekBasedYear()) == today.get(week.weekBasedYear());
    }


    public static boolean isThisMonth(LocalDate date) {
        return isThisYear(date) && date.getMonth() == LocalDate.now().getMonth();
    }


    public static boolean isThisYear(LocalDate date) {
        return date != null && date.getYear() == LocalDate.now().getYear();
    }

}
