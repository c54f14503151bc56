/*
 * Checks that the row a user taps on CaseHistoryWheelDialog's wheel is the one its OK button
 * reports. The dialog is shown over a bare Robolectric activity with three entries. Its callback
 * adds the chosen entries to a list. The test taps near the bottom of the wheel with a down/up
 * pair at one time and place, then clicks OK.
 */
package com.wellebex.bridge.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wellebex.bridge.R;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.ui.wheel.WheelVerticalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaseHistoryWheelDialogTest {

    @Test
    public void tappedRowIsWhatOkReports() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CaseHistoryEnum> picked = new ArrayList<>();
        CaseHistoryWheelDialog dialog = new CaseHistoryWheelDialog(activity, Arrays.asList(
                new CaseHistoryEnum("1", "China"), new CaseHistoryEnum("2", "Japan"), new CaseHistoryEnum("3", "Korea")), picked::addAll);
        dialog.show();
        // Runs the main looper's queued work so the dialog is laid out before the tap height is
        // taken from the wheel.
        shadowOf(Looper.getMainLooper()).idle();
        WheelVerticalView wheel = dialog.findViewById(R.id.patDialogWVOne);
        // Five rows with item 0 in the middle: the bottom row holds item 2.
        float y = wheel.getHeight() * 0.9f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        dialog.findViewById(R.id.patDialogOK).performClick();

        // The tap alone moves the wheel to index 2, the third entry.
        assertEquals(2, wheel.getCurrentItem());
        assertEquals(1, picked.size());
        // The single reported entry is the third one, whose access row id is "3".
        assertEquals("3", picked.get(0).getAccessRowId());
    }
}
