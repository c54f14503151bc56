/*
 * Runs an Android CountDownTimer and turns the milliseconds left at each tick into zero-padded
 * hour, minute and second strings, which it hands to the TextCallback through onResult. When the
 * countdown ends, onFinish is forwarded to the same callback. The constructors only store the
 * duration, the tick interval, the two format strings and the listener. start() builds the timer
 * and keeps it in a field, and cancel() stops that timer. Each tick overwrites the hours, minutes
 * and seconds fields.
 */
package com.wellebex.bridge.utils;

import android.os.CountDownTimer;

import app.callback2.TextCallback;

public class CountDownHelper {
    private Long millisInFuture;
    private Long countDownInterval;
    private CountDownTimer timer;
    private TextCallback listener;

    private Long hours;
    private Long minutes;
    private Long seconds;

    private Long hourMillis = 3600000L;
    private Long minuteMillis = 60000L;
    private Long secondMillis = 1000L;
    private String hourFormat;
    private String minuteSecondFormat;

    public CountDownHelper(Long millisInFuture, Long countDownInterval, TextCallback listener) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.hourFormat = "%s:%s:%s";
        this.minuteSecondFormat = "%s:%s";
        this.listener = listener;
    }

    public CountDownHelper(Long millisInFuture, Long countDownInterval, String hourFormat,
                           String minuteSecondFormat, TextCallback listener) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.hourFormat = hourFormat;
        this.minuteSecondFormat = minuteSecondFormat;
        this.listener = listener;
    }


    /**
     * Valid only after start(), since the timer is created there.
     */
    public void cancel(){
        timer.cancel();
    }
    public void start() {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is split by integer division, and leftover fractions are
                // dropped. For 3,725,400 ms: hours is 1, minutes is (3,725,400 − 3,600,000) /
                // 60,000 = 2, and seconds is (125,400 − 120,000) / 1,000 = 5.
                hours = millisUntilFinished / hourMillis;
                minutes = (millisUntilFinished - hourMillis * hours) / minuteMillis;
                seconds = (millisUntilFinished - hourMillis * hours - minuteMillis * minutes) / secondMillis;

                // Values below 10 get a leading zero, so 5 becomes "05". Hours of 100 or more
                // print in full.
                String hourStr = hours < 10 ? "0" + hours : "" + hours;
                String minStr = minutes < 10 ? "0" + minutes : "" + minutes;
                String secStr = seconds < 10 ? "0" + String.valueOf(seconds) : "" + String.valueOf(seconds);

                // From one hour up, hourFormat is used with three strings (h, m, s). Below that,
                // minuteSecondFormat is used with two (m, s). The five-argument constructor sets
                // these formats; the three-argument one uses colon-separated defaults.
                if (millisUntilFinished >= hourMillis) {
                    listener.onResult(String.format(hourFormat, hourStr, minStr, secStr));
                } else {
                    listener.onResult(String.format(minuteSecondFormat, minStr, secStr));
                }
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }
}
