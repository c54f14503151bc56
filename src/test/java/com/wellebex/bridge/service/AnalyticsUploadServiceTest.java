package com.wellebex.bridge.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.analytics.impl.Base64Encoder;
import com.wellebex.analytics.impl.LocalLogStorage;
import com.wellebex.udb.config.DebugConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadServiceTest {
    private volatile String path, body;

    @Test
    public void storedBatchIsSentToTheLogServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream is = ex.getRequestBody();
            for (int b; (b = is.read()) != -1; ) in.write(b);
            body = in.toString("UTF-8");
            path = ex.getRequestURI().toString();
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // LocalLogStorage keeps batches on external storage, which a device has mounted and Robolectric has not.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            DebugConfig.putString2(app, DebugConfig.KEY_SERVER_LOG, "http://127.0.0.1:" + server.getAddress().getPort() + "/log/intercept");
            DebugConfig.setDebugEnabled(app, true);
            LocalLogStorage storage = new LocalLogStorage();
            storage.setContext(app);
            storage.move("visit_app1_0", new Base64Encoder().read("{\"page\":\"home\"}"));

            Robolectric.buildService(AnalyticsUploadService.class).create().startCommand(0, 1);
            for (int i = 0; i < 500 && path == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("/log/intercept", path);
            assertEquals("[{\"page\":\"home\"}]", body);
        } finally {
            server.stop(0);
        }
    }
}
