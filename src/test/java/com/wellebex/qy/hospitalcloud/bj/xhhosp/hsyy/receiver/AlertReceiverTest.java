/*
 * Sends the alert broadcast for queue q7 after a reminder is set for that queue. It checks that a
 * service is started by the action com.wellebex.xhyy.FxService with the same payload, and that the
 * device vibrates.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import org.robolectric.RuntimeEnvironment;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertReceiverTest {

    @Test
    public void queueAlertStartsFloatWindowAndVibratesAsTheReminderWasSet() {
        Application app = RuntimeEnvironment.getApplication();
        // q7 here matches the queueId in the broadcast content below.
        AppConfig.setRmdAlert(app, "q7", true, false);
        String content = "{\"queueId\":\"q7\",\"num\":\"12\"}";
        app.sendBroadcast(new Intent(app.getString(R.string.alert_broadcast)).putExtra("content", content));
        // Idling the main looper delivers the broadcast and runs the receiver before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.wellebex.xhyy.FxService", started.getAction());
        // The content extra is passed on unchanged, the whole JSON string included.
        assertEquals(content, started.getStringExtra("content"));
        assertTrue(shadowOf((Vibrator) app.getSystemService(Application.VIBRATOR_SERVICE)).isVibrating());
    }
}
