package com.wellebex.avchat.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.wellebex.avchat.R;
import com.wellebex.avchat.activity.avchat_video.AVChatVideoActivity;
import com.wellebex.avchat.activity.avchat_video_incomming.AVChatVideoIncommingActivity;
import com.wellebex.bridge.manager.AvChatHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An incoming video call (NIM stand-in) opens the answer screen by its route; answering or refusing goes through the call controller. */
@RunWith(RobolectricTestRunner.class)
public class HsAVChatManagerTest {

    private AVChatVideoIncommingActivity ring() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AvChatHelper.getInstance().setContext(app);
        AvChatHelper.getInstance().startChat();
        AVChatManager.getInstance().receiveIncomingCall("doc01", AVChatType.VIDEO, "{\"callerName\":\"Dr Li\",\"orderId\":\"9\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(AVChatVideoIncommingActivity.class.getName(), screen.getComponent().getClassName());
        assertTrue(AVChatState.getInstance().getBusy());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        AVChatVideoIncommingActivity a = Robolectric.buildActivity(AVChatVideoIncommingActivity.class, screen).setup().get();
        assertEquals("Dr Li", ((TextView) a.findViewById(R.id.docNameTxt)).getText().toString());
        Thread.sleep(500); // the click listener drops taps closer than 500 ms (wall clock) to the last one
        return a;
    }

    /** ARouter keeps the application of the first test that started it; routes here start on this test's application. */
    @Before
    public void routesOnThisApplication() {
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void farSideHangsUp() {
        AVChatManager.getInstance().receiveHangUp();
    }

    @Test
    public void answeringOpensTheVideoCall() throws InterruptedException {
        AVChatVideoIncommingActivity a = ring();
        a.findViewById(R.id.answerTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AVChatVideoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusingHangsUpAndClosesTheScreen() throws InterruptedException {
        AVChatVideoIncommingActivity a = ring();
        a.findViewById(R.id.refuseTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(a.isFinishing());
        assertFalse(AVChatState.getInstance().getBusy());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
