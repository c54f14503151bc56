/*
 * Robolectric test that sends a verification-code request through the user request helper to the
 * local hospital server. It checks that the server logged the call with the phone number, that the
 * success callback got data true and a body containing "result":true, and that the server stored
 * an SMS record for that phone.
 */
package com.wellebex.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;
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
    private HospitalServer server;
    /**
     * Set by whichever listener method runs. The wait polls it until it is non-null, and its ok or
     * fail prefix decides the final assertion.
     */
    private String result;

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void verifyCodeRequestReachesTheServerAndItsEnvelopeReachesTheListener() throws Exception {
        server = Hospital.start();
        Application app = RuntimeEnvironment.getApplication();

        UserRequest.sendVerifyCode(app, "13800000000", "1", new IHttpRequestListener<Object>() {
            @Override
            public void onSuccess(Object data, List<Object> list, String content) {
                // With data true and a body holding "result":true, this yields "ok:true:true".
                result = "ok:" + data + ":" + content.contains("\"result\":true");
            }

            @Override
            public void onFail(String code, String msg) {
                result = "fail:" + code + ":" + msg;
            }
        });
        assertTrue(Hospital.until(() -> result != null));

        assertEquals("13800000000", server.calls("/20009/002").get(0).str("phone"));
        assertEquals("ok:true:true", result);
        assertEquals("13800000000", server.store.list("sms").get(0).get("phone").getAsString());
    }
}
