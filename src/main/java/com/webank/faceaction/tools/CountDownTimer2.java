package com.webank.faceaction.tools;

import android.os.CountDownTimer;

/** A count-down on the main looper: onTick every interval, then onFinish. */
public abstract class CountDownTimer2 extends CountDownTimer {
    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
