/*
 * Builds a controller for an incoming audio call with a view that records each method name called
 * on it, then delivers a hang-up from the far side. The test passes only if onCallStart appears
 * among the recorded events.
 */
package com.wellebex.avchat.controller.impl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.wellebex.avchat.manager.AVChatState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.avchat.AvChatStateCallback;

@RunWith(RobolectricTestRunner.class)
public class AVChatControllerTest {

    @Test
    public void callEndsWhenFarSideHangsUp() {
        List<String> events = new ArrayList<>();
        // The dynamic proxy implements the state callback and appends each method's name to
        // events.
        AvChatStateCallback view = (AvChatStateCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AvChatStateCallback.class}, (p, m, a) -> events.add(m.getName()));
        AVChatState.getInstance().setContext(RuntimeEnvironment.getApplication());
        AVChatData call = AVChatManager.getInstance().receiveIncomingCall("doc01", AVChatType.AUDIO, "{\"callerName\":\"Dr Li\",\"orderId\":\"9\"}");
        AVChatController controller = new AVChatController(RuntimeEnvironment.getApplication(), "doc01", view, call, false, false);
        // Observers are registered before the hang-up arrives, so the controller receives it.
        controller.registerObservers();

        AVChatManager.getInstance().receiveHangUp();
        shadowOf(Looper.getMainLooper()).idle();

        // The recorded events form the failure message.
        assertTrue(events.toString(), events.contains("onCallStart"));
    }
}
