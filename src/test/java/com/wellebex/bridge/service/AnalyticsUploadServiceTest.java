/*
 * Checks that a batch kept by LocalLogStorage reaches the log server when AnalyticsUploadService
 * runs. One batch holding {"page":"home"} is stored under visit_app1_0. The service is started
 * once. The test then waits for the server's analytics collection to fill and reads the page field
 * of its first record.
 */
package com.wellebex.bridge.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.wellebex.analytics.impl.Base64Encoder;
import com.wellebex.analytics.impl.LocalLogStorage;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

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
        // try-with-resources closes the server even when an assertion fails.
        try (HospitalServer server = Hospital.start()) {
            Application app = RuntimeEnvironment.getApplication();
            // LocalLogStorage keeps batches on external storage, which a device has mounted and Robolectric has not.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            LocalLogStorage storage = new LocalLogStorage();
            storage.setContext(app);
            storage.move("visit_app1_0", new Base64Encoder().read("{\"page\":\"home\"}"));

            // One start request with flags 0 and start id 1.
            Robolectric.buildService(AnalyticsUploadService.class).create().startCommand(0, 1);
            assertTrue(Hospital.until(() -> !server.store.list("analytics").isEmpty()));
            assertEquals("home", server.store.list("analytics").get(0).get("page").getAsString());
        }
    }
}
