package com.wellebex.bridge.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import com.wellebex.analytics.impl.Base64Encoder;
import com.wellebex.analytics.impl.LocalLogStorage;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.udb.config.DebugConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadServiceTest {
    @Test
    public void storedBatchIsSentToTheLogServer() throws Exception {
        try (LocalServer server = new LocalServer(p -> "")) {
            Application app = RuntimeEnvironment.getApplication();
            // LocalLogStorage keeps batches on external storage, which a device has mounted and Robolectric has not.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            DebugConfig.putString2(app, DebugConfig.KEY_SERVER_LOG, server.host + "log/intercept");
            DebugConfig.setDebugEnabled(app, true);
            LocalLogStorage storage = new LocalLogStorage();
            storage.setContext(app);
            storage.move("visit_app1_0", new Base64Encoder().read("{\"page\":\"home\"}"));

            Robolectric.buildService(AnalyticsUploadService.class).create().startCommand(0, 1);
            server.await("/log/intercept");
            assertEquals("/log/intercept", server.last());
            assertEquals("[{\"page\":\"home\"}]", server.bodies.get(server.bodies.size() - 1));
        }
    }
}
