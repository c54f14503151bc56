/*
 * Drives the call screens through a shared ring() helper, which starts the chat helper, delivers
 * an incoming video call, and builds the answer screen from the intent the application recorded.
 * screenController keeps that screen so a test can run its teardown later. Each test starts by
 * resetting the router on its own application and ends with a far-side hang-up, so no call stays
 * busy in the shared AVChatState. Taps go through performClick or Hospital.touch, then the main
 * looper is idled and the next started activity or service is read. wordLine compares text
 * baselines on screen.
 */
package com.wellebex.avchat.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.wellebex.avchat.R;
import com.wellebex.avchat.activity.avchat_audio.AVChatAudioActivity;
import com.wellebex.avchat.activity.avchat_video.AVChatVideoActivity;
import com.wellebex.avchat.activity.avchat_video_incomming.AVChatVideoIncommingActivity;
import com.wellebex.avchat.entity.VideoBundleData;
import com.wellebex.avchat.service.FloatingAVChatVideoService;
import com.wellebex.bridge.manager.AvChatHelper;
import com.wellebex.testsupport.Hospital;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** An incoming video call (NIM stand-in) opens the answer screen by its route; answering or refusing goes through the call controller; an incoming audio call opens the audio screen, the caller's picture above 拒绝 and 接听 side by side, and is refused by finger; a call shrinks to the floating window, and the call it returns to shows its quality choice, which closes by its mark, and its 挂断 asks again once its question is backed out of. */
@RunWith(RobolectricTestRunner.class)
public class HsAVChatManagerTest {

    /**
     * Set by ring(); the receiver test uses it to pause, stop and destroy the answer screen.
     */
    private ActivityController<AVChatVideoIncommingActivity> screenController;

    private AVChatVideoIncommingActivity ring() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The helper gets its context and starts the chat before the call arrives, so the incoming
        // call is routed to a screen.
        AvChatHelper.getInstance().setContext(app);
        AvChatHelper.getInstance().startChat();
        // callerName in the JSON extra is what the screen later shows as the doctor's name.
        AVChatManager.getInstance().receiveIncomingCall("doc01", AVChatType.VIDEO, "{\"callerName\":\"Dr Li\",\"orderId\":\"9\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(AVChatVideoIncommingActivity.class.getName(), screen.getComponent().getClassName());
        // The call counts as busy as soon as it rings.
        assertTrue(AVChatState.getInstance().getBusy());
        // All four permissions are granted so a tap on answer goes straight on. The permission
        // test denies them again afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        screenController = Robolectric.buildActivity(AVChatVideoIncommingActivity.class, screen).setup();
        AVChatVideoIncommingActivity a = screenController.get();
        assertEquals("Dr Li", ((TextView) a.findViewById(R.id.docNameTxt)).getText().toString());
        Thread.sleep(500); // the click listener drops taps closer than 500 ms (wall clock) to the last one
        return a;
    }

    /** Where the text's baseline lies on the screen. */
    private static int wordLine(View v) {
        // Screen y of the view's top plus its baseline offset. A view at y 500 with baseline 30
        // gives 530. Callers compare two such values within 2 px.
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1] + v.getBaseline();
    }

    /** ARouter keeps the application of the first test that started it; routes here start on this test's application. */
    @Before
    public void routesOnThisApplication() {
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void farSideHangsUp() {
        // Ends any call a test left open, so the next test does not start busy.
        AVChatManager.getInstance().receiveHangUp();
    }

    @Test
    public void answeringOpensTheVideoCall() throws InterruptedException {
        AVChatVideoIncommingActivity a = ring();
        a.findViewById(R.id.answerTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AVChatVideoActivity.class.getName(), next.getComponent().getClassName());
        // The answer screen closes once it hands over to the video call.
        assertTrue(a.isFinishing());
    }

    /**
     * A fixed 360x640 dp screen gives views real sizes and places for the touches and layout
     * checks in these tests.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void answeringOnceTheSystemDialogGrantsThePermissionsOpensTheVideoCall() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AVChatVideoIncommingActivity a = ring();
        // Denied after ring() so the answer tap has to ask for them.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Hospital.touch(a.findViewById(R.id.answerTV));
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions); // the user allows them in the system dialog
        // The zero-filled array reads as all granted, since PERMISSION_GRANTED is 0.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AVChatVideoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void shrinkingTheCallFloatsItAndATapOnTheWindowReturnsToTheCall() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ring().findViewById(R.id.answerTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The video call is built from the intent the answer tap started.
        AVChatVideoActivity call = Robolectric.buildActivity(AVChatVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // With density d the lower bound is 48·d px, for example 96 px at d = 2.
        assertTrue(call.findViewById(R.id.onlineVideoHangUpTV).getHeight() >= 48 * app.getResources().getDisplayMetrics().density); // 挂断 on its plate
        int word = wordLine(call.findViewById(R.id.onlineVideoHangUpTV));
        assertTrue(Math.abs(word - wordLine(call.findViewById(R.id.onlineCarSwitchLayout))) <= 2 && Math.abs(word - wordLine(call.findViewById(R.id.onlineShrinkSwitchLayout))) <= 2); // 挂断's word level with 切换摄像头 and 缩小
        // Overlays are allowed, so shrinking goes to the floating window instead of asking.
        ShadowSettings.setCanDrawOverlays(true);
        // Waits out the click listener's 500 ms gap since the answer tap.
        Thread.sleep(500);
        call.findViewById(R.id.onlineShrinkSwitchLayout).performClick();

        Intent floating = shadowOf(app).getNextStartedService();
        assertEquals(FloatingAVChatVideoService.class.getName(), floating.getComponent().getClassName());
        assertTrue(call.isFinishing());
        // Starting the service adds its floating window.
        ServiceController<FloatingAVChatVideoService> window = Robolectric.buildService(FloatingAVChatVideoService.class, floating).create().startCommand(0, 1);
        // The window manager's most recently added view is the floating window.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View root = windows.get(windows.size() - 1);
        // The remote video renderer must now sit in the window's remote area.
        assertTrue(((ViewGroup) root.findViewById(R.id.frame_remote_area)).getChildAt(0) instanceof AVChatSurfaceViewRenderer);

        root.performClick();
        assertTrue(shadowOf(window.get()).isStoppedBySelf());
        // The service is destroyed before the next started activity is read.
        window.destroy();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(AVChatVideoActivity.class.getName(), back.getComponent().getClassName());
        // The returning call is flagged as resumed in its VideoBundleData.
        assertEquals(Boolean.TRUE, ((VideoBundleData) back.getParcelableExtra("videoData")).isResume());

        AVChatVideoActivity resumed = Robolectric.buildActivity(AVChatVideoActivity.class, back).setup().get();
        Hospital.touch(resumed.findViewById(R.id.qualityView)); // the resumed call's quality choice
        Dialog quality = ShadowDialog.getLatestDialog();
        Hospital.touch(quality.findViewById(R.id.closeIV));
        assertFalse(quality.isShowing()); // closed by its mark

        Hospital.touch(resumed.findViewById(R.id.onlineVideoHangUpTV));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing()); // 挂断 asks first
        confirm.onBackPressed(); // the user backs out of it
        assertFalse(confirm.isShowing());
        // A second tap after backing out must open a new confirmation.
        Hospital.touch(resumed.findViewById(R.id.onlineVideoHangUpTV));
        assertNotEquals(confirm, ShadowDialog.getLatestDialog()); // 挂断 still answers: it asks again
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void incomingAudioCallOpensTheAudioScreenToAnswer() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AvChatHelper.getInstance().setContext(app);
        // Same start-up as ring(), but the call is audio.
        AvChatHelper.getInstance().startChat();
        AVChatManager.getInstance().receiveIncomingCall("doc01", AVChatType.AUDIO, "{\"callerName\":\"Dr Li\",\"orderId\":\"9\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        // An audio call opens the audio screen, not the video answer screen.
        assertEquals(AVChatAudioActivity.class.getName(), screen.getComponent().getClassName());
        AVChatAudioActivity a = Robolectric.buildActivity(AVChatAudioActivity.class, screen).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.answerTV).getVisibility());
        assertEquals("接听", ((TextView) a.findViewById(R.id.answerTV)).getText().toString());
        View picture = a.findViewById(R.id.docLogoRiv), refuse = a.findViewById(R.id.refuseTV), answer = a.findViewById(R.id.answerTV);
        int[] p = new int[2], r = new int[2], s = new int[2];
        picture.getLocationOnScreen(p);
        refuse.getLocationOnScreen(r);
        answer.getLocationOnScreen(s);
        assertTrue(picture.getHeight() > 0 && p[1] + picture.getHeight() < r[1]); // the caller's picture above the controls
        assertTrue(r[1] == s[1] && r[0] + refuse.getWidth() <= s[0]); // 拒绝 and 接听 side by side in one row
        // Both buttons must be at least 48 dp tall and equal in height.
        assertTrue(refuse.getHeight() >= 48 * app.getResources().getDisplayMetrics().density && answer.getHeight() == refuse.getHeight());
        assertNotEquals(((GradientDrawable) refuse.getBackground().getCurrent()).getColor().getDefaultColor(), ((GradientDrawable) answer.getBackground().getCurrent()).getColor().getDefaultColor()); // 拒绝 and 接听 on plates of two colours
        Hospital.touch(refuse);
        assertTrue(a.isFinishing()); // refused by finger
    }

    @Test
    public void refusingHangsUpAndClosesTheScreen() throws InterruptedException {
        AVChatVideoIncommingActivity a = ring();
        a.findViewById(R.id.refuseTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(a.isFinishing());
        // Refusing clears the busy state and starts no other screen.
        assertFalse(AVChatState.getInstance().getBusy());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void closingTheAnswerScreenDropsItsNetworkReceiver() throws InterruptedException {
        ring().findViewById(R.id.refuseTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Runs the answer screen's teardown, where it should drop its receiver.
        screenController.pause().stop().destroy();

        // Matching by prefix also catches nested and anonymous receiver classes of the screen,
        // such as Outer$1.
        for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            assertFalse(r.getClass().getName(), r.getClass().getName().startsWith(AVChatVideoIncommingActivity.class.getName()));
        }
    }
}
