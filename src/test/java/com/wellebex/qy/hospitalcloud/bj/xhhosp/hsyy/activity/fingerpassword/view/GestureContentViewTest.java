/*
 * Drives the gesture lock view with synthetic touch events and records its callbacks as text.
 * draw() lays the view out at 300 by 300, presses on the first dot, moves across three more and
 * lifts. It then returns the reported code followed by success or fail.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gesture lock: a drawn gesture is the dot indexes in order, and it passes only when it equals the saved one. */
@RunWith(RobolectricTestRunner.class)
public class GestureContentViewTest {

    /**
     * The callbacks append the drawn code and a space, then success or fail, so one draw yields
     * text such as 0125 success.
     */
    private static String draw(String saved) {
        final StringBuilder result = new StringBuilder();
        GestureContentView view = new GestureContentView(RuntimeEnvironment.getApplication(), true, saved,
                new GestureDrawline.GestureCallBack() {
                    @Override
                    public void onGestureCodeInput(String inputCode) {
                        result.append(inputCode).append(' ');
                    }

                    @Override
                    public void checkedSuccess() {
                        result.append("success");
                    }

                    @Override
                    public void checkedFail() {
                        result.append("fail");
                    }
                });
        // Measuring and laying out at an exact 300 square gives the dots fixed positions for the
        // touch points to hit.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        // Taking the dots as a 3 by 3 grid over the 300 square, these points are cell centres for
        // top-left, top-middle, top-right and middle-right; row by row that gives indexes 0, 1, 2
        // and 1*3+2=5.
        float[][] path = {{50, 50}, {150, 50}, {250, 50}, {250, 150}};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < path.length; i++) {
            view.onTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, path[i][0], path[i][1], 0));
        }
        // Lifting ends the gesture, and the drawn code is then reported and compared with the
        // saved one.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 250, 150, 0));
        return result.toString();
    }

    @Test
    public void theSavedGesturePassesAnyOtherFails() {
        assertEquals("0125 success", draw("0125"));
        // The same path checked against 0124 still reports 0125 as drawn and then fail.
        assertEquals("0125 fail", draw("0124"));
    }
}
