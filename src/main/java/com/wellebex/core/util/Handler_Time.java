/*
 * Wraps a Calendar in the default time zone and reads the year, month and day from it.
 */
package com.wellebex.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The year, month (1-12) and day of a date given as "yyyy-MM-dd" text or epoch milliseconds. */
public class Handler_Time {

    private final Calendar calendar = Calendar.getInstance();

    public static Handler_Time getInstance(long millis) {
        Handler_Time time = new Handler_Time();
        time.calendar.setTimeInMillis(millis);
        return time;
    }

    public static Handler_Time getInstance(String date) {
        try {
            // The text is parsed and read in the same default zone, so the fields match it. A text
            // that cannot be parsed throws IllegalArgumentException carrying that text.
            return getInstance(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        // Calendar counts months from 0, so January's 0 is returned as 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
