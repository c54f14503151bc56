package com.wellebex.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.request.UserRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudUtilTest {
    private HttpServer server;
    private String path, body;
    private String result;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void verifyCodeRequestReachesTheServerAndItsEnvelopeReachesTheListener() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            path = ex.getRequestURI().toString();
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream is = ex.getRequestBody();
            for (int b; (b = is.read()) != -1; ) in.write(b);
            body = in.toString("UTF-8");
            byte[] out = "{\"result\":true,\"msg\":\"sent\",\"data\":\"{\\\"seconds\\\":60}\"}".getBytes("UTF-8");
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Application app = RuntimeEnvironment.getApplication();
        DebugConfig.putString2(app, DebugConfig.KEY_SERVER_REST, host);
        DebugConfig.putString2(app, DebugConfig.KEY_SERVER_UDB, host);
        DebugConfig.putString2(app, DebugConfig.KEY_SERVER_AUTH_UDB, host);
        DebugConfig.putString2(app, "wellebexServerHosId", "2002");
        DebugConfig.setDebugEnabled(app, true);
        new WellebexServerManager().attach(app);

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

        assertEquals("/rest/2002/20009/002", path);
        assertTrue(body, body.contains("13800000000"));
        assertEquals("ok:{\"seconds\":60}:true", result);
    }
}
