/*
 * Wraps one java.util.Calendar, which starts at the current instant, and exposes it as separate
 * date fields, formatted text and millisecond arithmetic. Static factories build an instance and
 * then set fields on its calendar. Instance getters read the same calendar back, and the
 * day-shifting instance methods return new instances instead of changing this one. Month numbering
 * differs by method: of, month() and the text getters use 1–12, while setFields, setDateTime,
 * setTimestamp and isDayOutOfRange pass the month straight to Calendar as 0–11. A separate group
 * of static helpers turns millisecond spans or past timestamps into Chinese-labelled text.
 */
package com.wellebex.core.util;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

public class DateFields
{
    /**
     * The only state of an instance. Every getter reads it, and the setters and factories write
     * it, so an instance is a mutable date that methods such as isDayOutOfRange also change.
     */
    private Calendar calendar;

    private DateFields()
    {
        // Starts at the current time in the default time zone and locale, so any field a factory
        // does not set keeps the current value.
        calendar = Calendar.getInstance();
    }

    public static String formatDate(int year, int month, int day)
    {
        // The month argument is 0-based and shifted by one for display, so a month of 0 is written
        // as 1.
        return new StringBuffer().append(year).append("-").append(StringUtils2.toTwoDigits(month + 1)).append("-").append(StringUtils2.toTwoDigits(day)).toString();
    }

    public static String formatDuration(long duration)
    {
        // Splits a millisecond span into whole days and then the leftover hours, minutes and
        // seconds; milliseconds below one second are dropped. The int products, up to 86,400,000,
        // stay within int range.
        long days = (duration / (1000 * 60 * 60 * 24));
        long hours = (duration % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (duration % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (duration % (1000 * 60)) / 1000;

        String format = "";
        // Parts are prepended from seconds upward and zero parts are skipped, so 90,061,000 ms
        // gives 1天1小时1分1秒, 3,600,000 ms gives 1小时, and anything under one second gives an empty
        // string.
        if (seconds != 0)
        {
            format = seconds + "秒" + format;
        }
        if (minutes != 0)
        {
            format = minutes + "分" + format;
        }
        if (hours != 0)
        {
            format = hours + "小时" + format;
        }
        if (days != 0)
        {
            format = days + "天" + format;
        }

        return format;
    }

    public static DateFields plusEightHours(DateFields df)
    {
        // Changes the given instance in place and returns it. month() is 1-based, so subtracting
        // one restores Calendar's 0-based form, and an hour past 23 rolls into the next day
        // through Calendar's lenient field handling.
        df.setFields(df.year(), df.month() - 1, df.dayOfMonth(), df.hour() + 8, df.minute(), df.second());
        return df;
    }

    public static String now()
    {
        // Timestamp.toString yields yyyy-mm-dd hh:mm:ss followed by a fraction; the first 19
        // characters keep the text up to whole seconds.
        return DateFields.getInstance().toTimestamp().toString().substring(0, 19);
    }

    public static DateFields getInstance()
    {
        return new DateFields();
    }

    public static DateFields of(int year, int month, int day)
    {
        DateFields df = new DateFields();
        df.calendar.set(Calendar.YEAR, year);
        // Converts the 1-based month to Calendar's 0-based value; hour, minute, second and
        // millisecond keep the current time's values.
        df.calendar.set(Calendar.MONTH, month - 1);
        df.calendar.set(Calendar.DAY_OF_MONTH, day);
        return df;
    }

    public static DateFields ofMillis(long millis)
    {
        DateFields df = new DateFields();
        df.setMillis(millis);
        return df;
    }

    public void setField(int field, int value)
    {
        calendar.set(field, value);
    }

    /**
     * Reads fixed positions of a yyyy-MM-dd HH:mm:ss layout without checking the separator
     * characters. Each later field is read only when the text is long enough; otherwise it
     * defaults to the first month, day 1 or zero. For example, the text 1999-05 reads only year
     * and month and leaves day 1 at 00:00:00.
     */
    public static DateFields parse(String dateText)
    {
        int len = dateText.length();
        // Text shorter than the four year digits gives null. Non-digits in a position that is read
        // throw NumberFormatException.
        if (len < 4)
            return null;
        DateFields df = new DateFields();
        df.setFields(
                Integer.parseInt(dateText.substring(0, 4)), //1999
                len >= 7 ? Integer.parseInt(dateText.substring(5, 7)) - 1 : 0, // MONTH: 0-11
                len >= 10 ? Integer.parseInt(dateText.substring(8, 10)) : 1, // DATE: 1-31
                len >= 13 ? Integer.parseInt(dateText.substring(11, 13)) : 0, // HOUR: 0-23
                len >= 16 ? Integer.parseInt(dateText.substring(14, 16)) : 0, // MINUTE: 0-59
                len == 19 ? Integer.parseInt(dateText.substring(17, 19)) : 0 // SECOND: 0-59
        );
        return df;
    }

    //返回当前日历, 已设置了year、month
    public static DateFields ofYearMonth(String year, String month)
    {
        DateFields df = new DateFields();
        // A null or empty argument, or the literal text null, skips all changes and leaves the
        // current date.
        if (year != null && !year.equals("") && !year.equals("null") && month != null && !month.equals("") && !month.equals("null"))
        {
            int day = df.calendar.get(Calendar.DAY_OF_MONTH);
            // The day is set to 1 before year and month change, so the new month is resolved
            // without spilling over. The saved day is then clamped to that month's length: with a
            // current day of 31 and month 2 of a non-leap year, the result is day 28.
            df.calendar.set(Calendar.DAY_OF_MONTH, 1);
            df.calendar.set(Calendar.YEAR, Integer.parseInt(year));
            df.calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
            df.calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, df.calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return df;
    }

    //返回当前日历, 已设置了year、month、day
    public static DateFields ofYearMonthDay(String year, String month, String day)
    {
        DateFields df = new DateFields();
        // Uses the same absent-value rule as ofYearMonth, but sets the day as given without
        // clamping, so a day past the month's end is carried into the next month by the lenient
        // Calendar.
        if (year != null && !year.equals("") && !year.equals("null") && month != null && !month.equals("") && !month.equals("null") && day != null && !day.equals("") && !day.equals("null"))
        {
            df.calendar.set(Calendar.YEAR, Integer.parseInt(year));
            df.calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
            df.calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
        }
        return df;
    }

    /**
     * Picks the largest unit that the elapsed time strictly exceeds and truncates: 90 minutes ago
     * gives 1小时前, and exactly 24 hours gives 24小时前. A zero timestamp gives 未知, and a future time,
     * whose distance is negative, falls through to 1分钟内.
     */
    public static String describeAgo(long millis)
    {
        long now = System.currentTimeMillis();
        long distance = now - millis;
        if (millis == 0)
            return "未知";

        long oneDay = 24 * 60 * 60 * 1000;

        if (distance > oneDay)
        {
            long ago = distance / oneDay;
            return ago + "天前";
        }

        long oneHour = 60 * 60 * 1000;
        if (distance > oneHour)
        {
            long ago = distance / oneHour;
            return ago + "小时前";
        }

        long oneMinute = 60 * 1000;
        if (distance > oneMinute)
        {
            long ago = distance / oneMinute;
            return ago + "分钟前";
        }

        return "1分钟内";
    }

    /**
     * Returns whole elapsed days, truncated. It returns 0 for a zero timestamp, for anything up to
     * one day and for future times.
     */
    public static int daysAgo(long millis)
    {
        long now = System.currentTimeMillis();
        long distance = now - millis;
        if (millis == 0)
            return 0;

        long oneDay = 24 * 60 * 60 * 1000;

        if (distance > oneDay)
        {
            long ago = distance / oneDay;
            return (int) ago;
        }

        return 0;
    }

    /** milliseconds from now until the given time, held to the int range */
    public static int getInterval(Long millis)
    {
        // The subtraction runs in long and is clamped before the cast, so a time about 25 days or
        // more ahead yields Integer.MAX_VALUE instead of wrapping. A null argument fails on
        // unboxing.
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, millis - System.currentTimeMillis()));
    }

    /**
     * Returns how much of a limit window that began at millis is left, plus one. With limit 60,000
     * and 10,000 ms elapsed it returns 50,001, and once the elapsed time reaches the limit it
     * returns 0.
     */
    public static long remainingMillis(long millis, int limit)
    {
        long now = System.currentTimeMillis();
        long ago = now - millis;
        return ago >= limit ? 0 : limit - ago + 1;
    }

    public int prevMonth()
    {
        // Works on the 1-based month and wraps month 1 back to 12; prevYear supplies the matching
        // year.
        return month() == 1 ? 12 : month() - 1;
    }

    public String monthText()
    {
        return StringUtils2.toTwoDigits(month());
    }

    /**
     * Does not read the calendar; it formats a millisecond span as hours, minutes and seconds,
     * subtracting each whole unit before computing the next. For 3,725,000 ms it computes 1 hour,
     * 2 minutes and 5 seconds. A zero hour or minute is written as the literal 00:, and hours are
     * not wrapped at 24.
     */
    public String formatClock(long dv)
    {
        StringBuffer sb = new StringBuffer();
        long hours = dv / 1000 / 3600;
        if (hours > 0)
        {
            sb.append(StringUtils2.toTwoDigits((int) hours));
            sb.append(":");
            dv -= (hours * 3600) * 1000;
        } else
        {
            sb.append("00:");
        }
        long mins = dv / 1000 / 60;
        if (mins > 0)
        {
            sb.append(StringUtils2.toTwoDigits((int) mins));
            sb.append(":");
            dv -= (mins * 60) * 1000;
        } else
        {
            sb.append("00:");
        }
        long secs = dv / 1000;
        sb.append(StringUtils2.toTwoDigits((int) secs));
        return sb.toString();
    }

    public int second()
    {
        return calendar.get(Calendar.SECOND);
    }

    public String secondText()
    {
        return StringUtils2.toTwoDigits(second());
    }

    public DateFields tomorrow()
    {
        // Adds a fixed 86,400,000 ms rather than one calendar day, so the wall-clock time can
        // shift where the zone's offset changes.
        long tomorrow = millis() + 86400000;
        return DateFields.ofMillis(tomorrow);
    }

    public DateFields plusDays(int days)
    {
        // Moves by whole 24-hour spans of milliseconds into a new instance and leaves this one
        // unchanged; a negative count moves the other way.
        long nextDay = millis() + days * 24 * 3600 * 1000L;
        return DateFields.ofMillis(nextDay);
    }

    public DateFields minusDays(int days)
    {
        long nextDay = millis() - days * 24 * 3600 * 1000L;
        return DateFields.ofMillis(nextDay);
    }

    public DateFields yesterday()
    {
        long yesterday = millis() - 86400000;
        return DateFields.ofMillis(yesterday);
    }

    public long millis()
    {
        return calendar.getTimeInMillis();
    }

    public int epochSeconds()
    {
        // Truncates to whole seconds since the epoch and narrows the result to int.
        return (int) (millis() / 1000);
    }

    public Timestamp toTimestamp()
    {
        return new Timestamp(calendar.getTimeInMillis());
    }

    public Timestamp setTimestamp(int year, int month, int day, int hour, int minute)
    {
        // The month is 0-based here, and seconds are zeroed while milliseconds keep their value.
        // This instance's calendar is changed as well as the returned Timestamp.
        calendar.set(year, month, day, hour, minute, 0);
        return new Timestamp(calendar.getTimeInMillis());
    }

    public Timestamp offsetTimestamp(long offsetMillis)
    {
        // Builds a shifted Timestamp without changing the calendar.
        return new Timestamp(calendar.getTimeInMillis() + offsetMillis);
    }

    public String timestampText()
    {
        return new Timestamp(calendar.getTimeInMillis()).toString().substring(0, 19);
    }

    public String fullText()
    {
        String tmp = new Timestamp(calendar.getTimeInMillis()).toString();
        // Timestamp.toString drops trailing zeros from the fraction, so a whole second ends in .0.
        // Padding to 23 characters turns that into .000, and .5 into .500.
        while (tmp.length() < 23)
        {
            tmp = tmp + '0';
        }
        return tmp;
    }

    public String yearMonthText()
    {
        return new StringBuffer().append(yearText()).append("-").append(monthText()).toString();
    }

    public String dateText()
    {
        return new StringBuffer().append(yearText()).append("-").append(monthText()).append("-").append(dayText()).toString();
    }

    public String chineseDateText()
    {
        return new StringBuffer().append(yearText()).append("年").append(monthText()).append("月").append(dayText()).append("日").toString();
    }

    public String tomorrowText()
    {
        return tomorrow().dateText();
    }

    public String plusDaysText(int days)
    {
        return plusDays(days).dateText();
    }

    public String minusDaysText(int days)
    {
        return minusDays(days).dateText();
    }

    public String yesterdayText()
    {
        return yesterday().dateText();
    }

    public String chineseYearMonthText()
    {
        return new StringBuffer().append(yearText()).append("年").append(monthText()).append("月").toString();
    }

    public String nextMonthText()
    {
        int year = year();
        int month = nextMonth();
        // A next month of 1 means the current month is 12, so the year moves forward.
        if (month == 1)
            year += 1;
        return new StringBuffer().append(year).append("-").append(StringUtils2.toTwoDigits(month)).toString();
    }

    public String prevMonthText()
    {
        int year = year();
        int month = prevMonth();
        // A previous month of 12 means the current month is 1, so the year moves back.
        if (month == 12)
            year -= 1;
        return new StringBuffer().append(year).append("-").append(StringUtils2.toTwoDigits(month)).toString();
    }

    //校验day是否超出指定日期的最大日数
    public boolean isDayOutOfRange(int year, int month, int day)
    {
        // Overwrites this instance's year, month and day (month 0-based) to measure that month, so
        // the object no longer holds its earlier date afterwards. For example, year 2023, month 1
        // and day 29 give a maximum of 28 and return true.
        calendar.set(year, month, 1); //设定当月
        int max = calendar.getActualMaximum(Calendar.DATE); //获取最大日数
        return day > max;
    }

    public int year()
    {
        return calendar.get(Calendar.YEAR);
    }

    public int nextYear()
    {
        // Returns the year of the month after this one, matching nextMonth.
        return month() == 12 ? year() + 1 : year();
    }

    public int prevYear()
    {
        // Returns the year of the month before this one, matching prevMonth.
        return month() == 1 ? year() - 1 : year();
    }

    public Calendar getCalendar()
    {
        // Returns the live Calendar, not a copy, so changes made through it alter this instance.
        return calendar;
    }

    public int rocYear()
    {
        int year = calendar.get(Calendar.YEAR);
        // Subtracts the century floor, from 1700 up to 2000, so 2015 gives 15 and 1999 gives 99,
        // while 2100 gives 100.
        int base = year >= 2000 ? 2000 : year >= 1900 ? 1900 : year >= 1800 ? 1800 : 1700;
        return year - base;
    }

    public Date toDate()
    {
        return new Date(millis());
    }

    public String rocYearText()
    {
        return StringUtils2.toTwoDigits(rocYear());
    }

    public int dayOfMonth()
    {
        return calendar.get(Calendar.DATE);
    }

    public String yearText()
    {
        return String.valueOf(year());
    }

    public int dayOfWeek()
    {
        // Uses Calendar's numbering, with Sunday as 1 and Saturday as 7.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public String yearMonthLabel()
    {
        // Unlike monthText, this appends the month as a bare number, with spaces around the
        // Chinese labels.
        return new StringBuffer().append(yearText()).append(" 年 ").append(month()).append(" 月 ").toString();
    }

    public String weekdayText()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("星期");
        String weekday = "";
        // Maps Calendar's day-of-week constant to a Chinese numeral, writing Sunday as 日, and
        // appends it after 星期.
        switch (calendar.get(Calendar.DAY_OF_WEEK))
        {
            case Calendar.MONDAY:
                weekday = "一";
                break;
            case Calendar.TUESDAY:
                weekday = "二";
                break;
            case Calendar.WEDNESDAY:
                weekday = "三";
                break;
            case Calendar.THURSDAY:
                weekday = "四";
                break;
            case Calendar.FRIDAY:
                weekday = "五";
                break;
            case Calendar.SATURDAY:
                weekday = "六";
                break;
            case Calendar.SUNDAY:
                weekday = "日";
                break;
        }
        sb.append(weekday);
        return sb.toString();
    }

    public String dayText()
    {
        return StringUtils2.toTwoDigits(dayOfMonth());
    }

    public int hour()
    {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public String hourText()
    {
        return StringUtils2.toTwoDigits(hour());
    }

    public void setDateTime(int year, int month, int day, int h, int m)
    {
        // The month is 0-based and passed straight to Calendar; seconds are set to zero while
        // milliseconds keep their value.
        calendar.set(year, month, day, h, m, 0);
    }

    public void setFields(int year, int month, int day, int hour, int minute, int second)
    {
        // All arguments go straight to Calendar, so the month is 0-based and out-of-range values
        // roll over into the next field; plusEightHours relies on this rollover.
        calendar.set(year, month, day, hour, minute, second);
    }

    public void setMillis(long millis)
    {
        calendar.setTimeInMillis(millis);
    }

    @Override
    public String toString()
    {
        // Returns fullText, which is always padded to 23 characters.
        return fullText();
    }

    public String monthDayText()
    {
        return new StringBuffer().append(monthText()).append("月").append(dayText()).append("日").toString();
    }

    public int maxDayOfMonth()
    {
        // Gives the length of the month currently held, such as 29 for month 2 of a leap year.
        return calendar.getActualMaximum(Calendar.DATE);
    }

    public int minute()
    {
        return calendar.get(Calendar.MINUTE);
    }
    public String minuteText()
    {
        return StringUtils2.toTwoDigits(minute());
    }

    public int month()
    {
        // Calendar counts months from 0; adding one gives the 1–12 value that the text and
        // wrap-around methods expect.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int nextMonth()
    {
        return month() == 12 ? 1 : month() + 1;
    }
}
