package com.wellebex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.main.R;
import com.wellebex.testsupport.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

/** The privacy policy page opens by its action and asks the hospital server for the "privacyPolicy" page config. */
@RunWith(RobolectricTestRunner.class)
public class UserSecretPolicyActivityTest {
    private LocalServer server;

    @Before
    public void localServer() throws Exception {
        server = new LocalServer(path -> "");
        Application app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void policyPageAsksForThePrivacyPolicyPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(MainActionConstants.ACTION_MAIN_SECRETPOLICY.val()).setPackage(app.getPackageName());
        assertEquals(UserSecretPolicyActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        UserSecretPolicyActivity a = Robolectric.buildActivity(UserSecretPolicyActivity.class, intent).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.removeEmpowerLL).getVisibility());
        for (int i = 0; i < 250 && server.paths.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(server.paths.toString(), 1, server.paths.size());
        assertEquals("/rest/2002/20001/000", server.paths.get(0));
        assertTrue(server.bodies.get(0), server.bodies.get(0).contains("privacyPolicy"));
    }
}
