/*
 * Walks the gesture-lock flow through the safety center with a HospitalServer running. draw feeds
 * a fixed touch path to whichever gesture pad the screen holds, and the tests assert on prompts,
 * on finishing and on the gesture kept under the fingerpasswd preference. The first test starts
 * with that preference empty and sets a gesture by drawing it twice. It then opens SplashActivity
 * to reach the verify screen and tries a wrong gesture and then a right one. The second test
 * starts with a gesture already kept, turns the lock off and on again from its own screen, and
 * checks that nothing more is started once the new gesture is saved.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.SplashActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.GestureEditActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.GestureVerifyActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Gesture lock: set in the safety center (drawn twice), then asked for at start; a wrong gesture is refused. */
@RunWith(RobolectricTestRunner.class)
public class UserSafecenterActivityTest {

    /** Draws dots 0,1,2 then 5 (or 4 when wrong) on the screen's gesture pad. */
    private static void draw(Activity screen, boolean wrong) {
        // The pad is taken as the container's first child. Measuring and laying it out at 300 by
        // 300 pixels fixes the size the touch coordinates below refer to.
        View pad = ((ViewGroup) screen.findViewById(R.id.gesture_container)).getChildAt(0);
        pad.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 300, 300);
        // With the pad split in thirds, dot centres sit at 50, 150 and 250. The right path crosses
        // dots 0, 1 and 2 along the top and ends at 5 on the middle right, which is read back
        // later as 0125. The wrong path ends at the centre instead, dot 4.
        float[][] path = {{50, 50}, {150, 50}, {250, 50}, wrong ? new float[]{150, 150} : new float[]{250, 150}};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < path.length; i++) {
            pad.onTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, path[i][0], path[i][1], 0));
        }
        // The up event is sent at the last point, path[3], which ends the gesture.
        pad.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, path[3][0], path[3][1], 0));
        // Runs the main-looper tasks due within two seconds, so whatever the screen posts after
        // the gesture has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void gestureSetTwiceIsAskedAtStartAndAWrongOneIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (HospitalServer server = Legacy.start()) {
            Legacy.signIn(server, "13800000002", "secret88");
            // An empty gesture makes the safety center's entry open the guide screen. The second
            // test keeps 0125 instead and gets UserFingerPasswordActivity.
            PreferUtils.setPrefString(app, "fingerpasswd", "");
            UserSafecenterActivity center = Legacy.safeCenter();
            Thread.sleep(600);
            center.findViewById(R.id.fragment_my_fingerpassword_layout).performClick();
            UserPasswdGuideActivity guide = Robolectric.buildActivity(UserPasswdGuideActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
            Thread.sleep(600);
            guide.findViewById(R.id.user_questiontip_button).performClick();
            GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
            draw(edit, false);
            // After one drawing the screen asks for the same gesture again rather than saving it.
            assertEquals("请再次绘制手势密码", ((TextView) edit.findViewById(R.id.text_tip)).getText().toString());
            draw(edit, false);
            assertTrue(edit.isFinishing());
            assertEquals("0125", PreferUtils.getPrefString(app, "fingerpasswd", ""));

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent ask = shadowOf(splash).getNextStartedActivity();
            assertEquals(GestureVerifyActivity.class.getName(), ask.getComponent().getClassName());
            GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class, ask).setup().get();
            // A wrong gesture leaves the verify screen open with the error tip; the right one
            // afterwards opens MainActivity and finishes the verify screen.
            draw(verify, true);
            assertEquals("密码错误", ((TextView) verify.findViewById(R.id.text_tip)).getText().toString());
            assertFalse(verify.isFinishing());
            draw(verify, false);
            assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
            assertTrue(verify.isFinishing());
        }
    }

    @Test
    public void gestureSetAgainOnItsScreenStaysOnWithoutAskingToClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (HospitalServer server = Legacy.start()) {
            Legacy.signIn(server, "13800000003", "secret88");
            PreferUtils.setPrefString(app, "fingerpasswd", "0125");
            UserSafecenterActivity center = Legacy.safeCenter();
            Thread.sleep(600);
            center.findViewById(R.id.fragment_my_fingerpassword_layout).performClick();
            UserFingerPasswordActivity screen = Robolectric.buildActivity(UserFingerPasswordActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
            screen.findViewById(R.id.pushSwitch).performClick(); // close: asked for the gesture, drawn right
            draw(Robolectric.buildActivity(GestureVerifyActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get(), false);
            // Turning the switch off and drawing the kept gesture clears the preference to empty.
            assertEquals("", PreferUtils.getPrefString(app, "fingerpasswd", ""));
            screen.findViewById(R.id.pushSwitch).performClick(); // open again: a new gesture drawn twice
            Intent set = shadowOf(screen).getNextStartedActivity();
            GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class, set).setup().get();
            draw(edit, false);
            draw(edit, false);
            // The edit screen's result code is handed to the switch screen by hand, with no
            // intent. After that, no further screen may have been started.
            shadowOf(screen).receiveResult(set, shadowOf(edit).getResultCode(), null);
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertEquals("0125", PreferUtils.getPrefString(app, "fingerpasswd", ""));
        }
    }
}
