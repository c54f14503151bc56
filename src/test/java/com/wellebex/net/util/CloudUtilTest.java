package com.wellebex.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.udb.request.UserRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudUtilTest {
    private LocalServer server;
    private String result;

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void verifyCodeRequestReachesTheServerAndItsEnvelopeReachesTheListener() throws Exception {
        server = new LocalServer(path -> "{\"result\":true,\"msg\":\"sent\",\"data\":\"{\\\"seconds\\\":60}\"}");
        Application app = RuntimeEnvironment.getApplication();

        UserRequest.sendVerifyCode(app, "13800000000", "1", new IHttpRequestListener<Object>() {
            @Override
            public void onSuccess(Object data, List<Object> list, String content) {
                result = "ok:" + data + ":" + content.contains("\"msg\":\"sent\"");
            }

            @Override
            public void onFail(String code, String msg) {
                result = "fail:" + code + ":" + msg;
            }
        });
        for (int i = 0; i < 500 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("/rest/2002/20009/002", server.last());
        assertTrue(server.bodies.get(0), server.bodies.get(0).contains("13800000000"));
        assertEquals("ok:{\"seconds\":60}:true", result);
    }
}
