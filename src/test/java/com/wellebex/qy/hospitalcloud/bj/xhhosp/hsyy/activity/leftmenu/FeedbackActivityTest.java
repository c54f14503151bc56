/*
 * Runs the feedback screen from the main screen's menu against the local HospitalServer: a submit
 * with nothing typed must only raise the prompt toast, and a submit after typing must close the
 * screen and leave the typed text as the first stored opinion.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.leftmenu;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback from the left menu: an empty opinion is asked for; a written one is sent and kept by the hospital. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Test
    public void writtenOpinionIsKept() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            MainActivity main = Legacy.openMain();
            Legacy.menu(main, "软件使用反馈");
            FeedbackActivity feedback = Legacy.open(FeedbackActivity.class, main);
            // Submitted before any text is entered, so the prompt toast is the expected outcome.
            Legacy.tap(feedback.findViewById(R.id.feedback_submit_button));
            assertEquals("请填写您的意见！", Legacy.toast());

            ((EditText) feedback.findViewById(R.id.feedback_content_edit)).setText("挂号页面打开较慢");
            Legacy.tap(feedback.findViewById(R.id.feedback_submit_button));
            // Waiting until the screen finishes keeps the store check below from running before
            // the sent opinion is stored.
            Hospital.until(feedback::isFinishing);
            assertEquals("挂号页面打开较慢", server.store.list("legacy_opinions").get(0).get("content").getAsString());
        }
    }
}
