/*
 * Computes, once when the class loads, static millisecond timestamps for the start of today and
 * for points stepping back from it, for subclasses to compare dates against. The day-based marks
 * are stacked on one Calendar, each step moving further back from the last; the year-based marks
 * restart from the midnight value and stack the same way. Because they are static, every subclass
 * instance sees the same boundaries, fixed at the time of class loading rather than of each scan.
 * resetEntries rebuilds the entries through UsageModel.initEntries.
 */
package com.jgoodies.diskusage.model;

import java.util.Calendar;
import java.util.Date;

/**
 * Provides common time window boundaries for subclasses.
 */
public abstract class TimeWindowModel extends UsageModel {


    // Time Windows **********************************************************

    static {
        // The fields below have no initializers, so declaring them after this block does not
        // overwrite the values it assigns.
        initTimestamps();
    }

    protected static long todayStart;
    protected static long yesterdayStart;
    protected static long weekAgo;
    protected static long monthAgo;
    protected static long threeMonthsAgo;
    protected static long sixMonthsAgo;
    protected static long oneYearAgo;
    protected static long twoYearsAgo;
    protected static long threeYearsAgo;
    protected static long fiveYearsAgo;
    protected static long tenYearsAgo;


    // Initialisation ********************************************************

    /**
     * Builds various date/time calculations.
     */
    private static void initTimestamps() {
        long now = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        Calendar calMidnight = Calendar.getInstance();
        cal.setTime(new Date(now));
        calMidnight.set(Calendar.HOUR_OF_DAY, 0);
        calMidnight.set(Calendar.MINUTE, 0);
        calMidnight.set(Calendar.SECOND, 0);
        cal.setTime(calMidnight.getTime());
        todayStart = cal.getTime().getTime();

        // Steps are cumulative: yesterday is 1 day before today, the week mark 7 days, the month
        // mark 30 days.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        yesterdayStart = cal.getTime().getTime();

        cal.add(Calendar.DAY_OF_MONTH, -6);
        weekAgo = cal.getTime().getTime();

        cal.add(Calendar.DAY_OF_MONTH, -23);
        monthAgo = cal.getTime().getTime();

        // Continuing the chain, three months means 90 days and six months 180 days back from
        // today's start.
        cal.add(Calendar.DAY_OF_MONTH, -60);
        threeMonthsAgo = cal.getTime().getTime();

        cal.add(Calendar.DAY_OF_MONTH, -90);
        sixMonthsAgo = cal.getTime().getTime();

        // Years restart from the midnight value and stack to 1, 2, 3, 5 and 10 years back;
        // Calendar.add handles leap years and month lengths.
        cal.setTime(calMidnight.getTime());
        cal.add(Calendar.YEAR, -1);
        oneYearAgo = cal.getTime().getTime();

        cal.add(Calendar.YEAR, -1);
        twoYearsAgo = cal.getTime().getTime();

        cal.add(Calendar.YEAR, -1);
        threeYearsAgo = cal.getTime().getTime();

        cal.add(Calendar.YEAR, -2);
        fiveYearsAgo = cal.getTime().getTime();

        cal.add(Calendar.YEAR, -5);
        tenYearsAgo = cal.getTime().getTime();
    }


    // Accessors for Subclasses **********************************************

    /**
     * Returns the array of labels for the resource categories.
     * Used to pre-create entries and to merge categories from another
     * instance.
     *
     * @return an array of entry names
     */
    protected abstract String[] getItemNames();


    // Resetting *************************************************************

    /**
     * Resets all entries to zero.
     *
     * @see #initEntries()
     */
    public void resetEntries() {
        // initEntries replaces the array with fresh zero entries named by getItemNames and leaves
        // it unchanged when the names are null.
        initEntries();
    }

}
