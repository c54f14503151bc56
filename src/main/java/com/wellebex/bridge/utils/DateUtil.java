package com.wellebex.bridge.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates of the schedule and record screens: "yyyy-MM-dd[ HH:mm[:ss]]" strings as millis, week headers, refresh windows. */
public class DateUtil {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** Millis of the date, or null when it is in none of the patterns. */
    public static Long parseTime(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** As parseTime, 0 for a text that is no date. */
    public static long parseToMillis(String text) {
        Long time = parseTime(text);
        return time == null ? 0L : time;
    }

    /** "MM-dd" of the day that lies the given number of days after nowDate (0: nowDate itself). */
    public static String getTwoDateInWeek(String nowDate, int day) {
        Calendar calendar = Calendar.getInstance();
        Long now = parseTime(nowDate);
        if (now != null) {
            calendar.setTimeInMillis(now);
        }
        calendar.add(Calendar.DAY_OF_YEAR, day);
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /** Whether interval millis have passed since lastTime (in DATE_FORMAT); true when lastTime is no date. */
    public static boolean isIntervalPassed(String lastTime, long interval) {
        Long last = parseTime(lastTime);
        return last == null || new Date().getTime() - last >= interval;
    }
}
