/*
 * Static helpers for the picker: a relative label for a timestamp, the default display's pixel
 * size, and a duration as a clock string. The helpers share no state.
 */
package com.wellebex.garsario.imagepicker.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MediaUtils2 {

    public static String formatDateLabel(long timeMills) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(timeMills);

        // Checks go from narrowest to widest, so a time from today gets the today label even
        // though it also lies in this week and month; each check also compares the year.
        if (calendar.get(Calendar.DAY_OF_YEAR) == calendar1.get(Calendar.DAY_OF_YEAR) && calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)) {
            return "今天";
        } else if (calendar.get(Calendar.WEEK_OF_YEAR) == calendar1.get(Calendar.WEEK_OF_YEAR) && calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)) {
            return "本周";
        } else if ( calendar.get(Calendar.MONTH) == calendar1.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) ) {
            return "本月";
        } else {
            Date date = new Date(timeMills);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM");
            return simpleDateFormat.format(date);
        }
    }



    public static int[] getScreenSize(Context context){

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics( dm );

        // Returned as {width, height} in pixels.
        return new int[]{ dm.widthPixels, dm.heightPixels };
    }

    public static String formatDuration(long duration) {

        // Anything under one second, including zero or negative input, shows as one second.
        if(duration<1000){

            return "00:01";
        }

        // Milliseconds are truncated: 3725000 gives 3725 s, which is 1 h 2 min 5 s and "1:02:05";
        // 65000 gives "01:05".
        long totalSeconds = duration / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }

        return String.format("%02d:%02d", minutes, seconds);
    }

}
