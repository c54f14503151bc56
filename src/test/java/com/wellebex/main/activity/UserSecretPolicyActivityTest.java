/*
 * Resolves the privacy-policy action to UserSecretPolicyActivity and opens the screen. It checks
 * that removeEmpowerLL is GONE and that the screen's WebView gets the text the hospital server
 * returns for the privacyPolicy page. A fresh server is started before each test and closed after
 * it.
 */
package com.wellebex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.main.R;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

/** The privacy policy page opens by its action, asks the hospital server for the "privacyPolicy" page and shows its text. */
@RunWith(RobolectricTestRunner.class)
public class UserSecretPolicyActivityTest {
    private HospitalServer server;

    @Before
    public void startServer() throws Exception {
        server = Hospital.start();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void policyPageAsksForThePrivacyPolicyPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so the assertion below checks this app's own
        // manifest entry.
        Intent intent = new Intent(MainActionConstants.ACTION_MAIN_SECRETPOLICY.val()).setPackage(app.getPackageName());
        assertEquals(UserSecretPolicyActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        UserSecretPolicyActivity a = Robolectric.buildActivity(UserSecretPolicyActivity.class, intent).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.removeEmpowerLL).getVisibility());
        WebView web = findWebView(a.getWindow().getDecorView());
        // The page is loaded only after the server answers on another thread, so this polls until
        // the shadow records a loadDataWithBaseURL call.
        assertTrue(server.log.toString(), Hospital.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        // The first recorded request to this path must have asked for the privacyPolicy page type.
        assertEquals("privacyPolicy", server.calls("/20001/000").get(0).str("pageType"));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("用户隐私政策"));
    }

    /**
     * Depth-first in child order; returns the first WebView found, or null when the tree has none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = findWebView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }
}
